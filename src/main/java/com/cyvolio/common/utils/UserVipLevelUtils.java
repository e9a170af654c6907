/*
 * Stores the user's membership record as JSON in Config and notifies observers when its level
 * changes. Each read re-parses the stored JSON into accountUserMember, so the field mirrors the
 * last read rather than the last write. refreshUser and setNewLevel post to the LiveData only when
 * the new level differs from the stored one. The login checks only test whether an access token is
 * stored.
 */
package com.cyvolio.common.utils;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.bean.AccountUserMember;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

public class UserVipLevelUtils {

    private AccountUserMember accountUserMember;

    public static UserVipLevelUtils INSTANCE = new UserVipLevelUtils();

    /**
     * postValue delivers on the main thread, and several posts made before delivery collapse to
     * the last value.
     */
    MutableLiveData<AccountUserMember> accountUserMemberLiveData = new MutableLiveData<>();


    public void refreshUser(String userMemberJson) {
        // This must run before Config is overwritten, or the comparison would see the new level.
        int level = getUserLevel();
        Config.setValue(BaseConfigKey.ACCOUNT_USER_MEMBER,userMemberJson);
        if (!TextUtils.isEmpty(userMemberJson)) {
            accountUserMember = JsonUtils.fromJson(userMemberJson,AccountUserMember.class);
            if (accountUserMember != null && accountUserMember.getMemberInfo() != null){
                // A stored level of 2 and a new level of 3 posts, while equal levels do not. JSON
                // that parses to null or lacks member info is still saved but never posted.
                if (level != accountUserMember.getMemberInfo().getLevel()) {
                    accountUserMemberLiveData.postValue(accountUserMember);
                }
            }
        } else {
            // Empty input always posts null, even when nothing was stored.
            accountUserMember = null;
            accountUserMemberLiveData.postValue(null);
        }
    }

    public void setNewLevel(int level){
        // This also reloads accountUserMember, so the edit below targets the stored record.
        int oldLevel = getUserLevel();
        if (accountUserMember != null && accountUserMember.getMemberInfo() != null) {
            accountUserMember.getMemberInfo().setLevel(level);
            Config.setValue(BaseConfigKey.ACCOUNT_USER_MEMBER,JsonUtils.toJson(accountUserMember));
        }
        // With nothing stored, oldLevel is 0, so any nonzero level posts null.
        if(oldLevel != level){
            accountUserMemberLiveData.postValue(accountUserMember);
        }
    }

    public MutableLiveData<AccountUserMember> getAccountUserMemberLiveData() {
        return accountUserMemberLiveData;
    }

    public int getUserLevel() {
        String userMemberJson = (String) Config.getValue(BaseConfigKey.ACCOUNT_USER_MEMBER);
        accountUserMember = JsonUtils.fromJson(userMemberJson,AccountUserMember.class);
        if (accountUserMember != null && accountUserMember.getMemberInfo() != null){
            return accountUserMember.getMemberInfo().getLevel();
        }
        return 0;
    }

    public AccountUserMember getUserMember() {
        String userMemberJson = (String) Config.getValue(BaseConfigKey.ACCOUNT_USER_MEMBER);
        accountUserMember = JsonUtils.fromJson(userMemberJson,AccountUserMember.class);
        return accountUserMember;
    }

    private UserVipLevelUtils(){

    }

    /**
     * 判断是否已登录，未登录时打开 logout 路由
     */
    public static boolean checkLogin(){
        // isEmpty treats a null token the same as an empty one.
        String token = (String) Config.getValue(BaseConfigKey.ACCESS_TOKEN);
        if (TextUtils.isEmpty(token)){
            RouterManager.getInstance().open(CommonApplication.getInstance(),"logout");
            return false;
        }else {
            return true;
        }
    }

    public static boolean isLogin() {
        String token = (String) Config.getValue(BaseConfigKey.ACCESS_TOKEN);
        if (TextUtils.isEmpty(token)) {
           return false;
        } else {
            return true;
        }
    }
}
