/*
 * Loads account balances, member info, member rights, the task list and task reward claims, and
 * publishes each parsed result on its own LiveData field. Each public method starts a request and
 * returns that field at once. The field is filled later by postValue when the response arrives, so
 * callers must observe the returned object. Every call reuses the same field, so observers from
 * earlier calls also get later results. Success handlers read the body as JSON, take one field
 * from it and convert that with JsonUtils. If parsing throws, the stack trace is printed and
 * nothing is posted.
 */
package com.cyvolio.lib_shop.memberinfo;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.AccountHttpMethods;
import com.cyvolio.common.Methods.TaskHttpMethods;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.AccountUserMember;
import com.cyvolio.common.bean.Reward;
import com.cyvolio.common.bean.TaskBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_shop.bean.MemberRightBean;
import com.cyvolio.lib_shop.bean.TaskDrawBean;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.List;

import org.json.JSONObject;

public class MemberInfoViewModel extends BaseViewModel {

    /**
     * One LiveData per request type, created with the ViewModel and shared by every call of the
     * matching method.
     */
    MutableLiveData<List< AccountMoneyBean>> accountLiveData = new MutableLiveData();
    MutableLiveData< AccountUserMember> userMemberLiveData = new MutableLiveData();
    MutableLiveData<List< TaskBean>> taskListLiveData = new MutableLiveData();
    MutableLiveData< TaskDrawBean> taskDrawLiveData = new MutableLiveData();
    MutableLiveData<List<MemberRightBean>> memberRightLiveData = new MutableLiveData();

    /**
     * 获取所有账户余额
     */
    public MutableLiveData<List< AccountMoneyBean>> balanceDetail(){
        // The subscription is asynchronous, so the return below happens before onSuccess. The
        // LiveData still holds its previous value, or none, until the response is posted.
        AccountHttpMethods.getInstance().balanceDetail().subscribe(new NullAbleObserver() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    // optString and optBoolean return defaults instead of throwing when a key is
                    // missing. Only a body that is not a JSON object reaches the catch block.
                    String account = jsonObject.optString("account");
                    boolean isPaying = jsonObject.optBoolean("paying");
                    // The raw account string and the paying flag are saved to Config before the
                    // list is parsed, so they are stored even if the conversion below fails.
                    Config.setValue(BaseConfigKey.USER_ACCOUNT, account);
                    Config.setValue(BaseConfigKey.IS_PAYING, Boolean.valueOf(isPaying));
                    List< AccountMoneyBean> accountMoneyBeans = JsonUtils.fromJson(account,new TypeToken<List< AccountMoneyBean>>(){});
                    // postValue is used because the callback may run off the main thread.
                    // Observers receive the value on the main thread.
                    accountLiveData.postValue(accountMoneyBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed balance request posts nothing, so observers keep the last list they saw.
            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return accountLiveData;
    }

    /**
     * 获取账号和用户会员信息
     */
    public MutableLiveData<AccountUserMember> accountUserMember(){
        AccountHttpMethods.getInstance().accountUserMember().subscribe(new NullAbleObserver() {
            @Override
            protected void onSuccess(Object o) {
                // Unlike the other handlers, this converts the whole body rather than one nested
                // field, and it has no try block around the conversion.
                AccountUserMember accountUserMember = JsonUtils.fromJson(o.toString(), AccountUserMember.class);
                userMemberLiveData.postValue(accountUserMember);
                // The same raw body is also passed to UserVipLevelUtils after the bean is posted.
                UserVipLevelUtils.INSTANCE.refreshUser(o.toString());
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return userMemberLiveData;
    }

    /**
     * 获取会员权益
     */
    public MutableLiveData<List<MemberRightBean>> accountMemberRights(){
        AccountHttpMethods.getInstance().accountMemberRights().subscribe(new NullAbleObserver() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    // Only the "memberRights" field of the body is converted into the list.
                    String rights = new JSONObject(o.toString()).optString("memberRights");
                    List<MemberRightBean> memberRightBeans = JsonUtils.fromJson(rights, new TypeToken<List<MemberRightBean>>(){});
                    memberRightLiveData.postValue(memberRightBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return memberRightLiveData;
    }

    /**
     * 获取任务列表
     */
    public MutableLiveData<List< TaskBean>> taskList(){
        TaskHttpMethods.getInstance().taskList(true).subscribe(new NullAbleObserver() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    // The tasks sit under the "list" field of the response.
                    String result = new JSONObject(o.toString()).optString("list");
                    List< TaskBean> taskBeans = JsonUtils.fromJson(result, new TypeToken<List< TaskBean>>(){});
                    taskListLiveData.postValue(taskBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return taskListLiveData;
    }

    /**
     * 任务领取
     */
    public MutableLiveData< TaskDrawBean> taskDraw(boolean isAll, JsonArray jsonArray){
        // isAll is not sent with the request; it is captured here and copied into the posted bean.
        // This lets the observer tell which kind of claim the rewards belong to.
        TaskHttpMethods.getInstance().taskDraw(jsonArray).subscribe(new NullAbleObserver() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    String result = new JSONObject(o.toString()).optString("reward");
                    List< Reward> rewardList = JsonUtils.fromJson(result, new TypeToken<List< Reward>>(){});
                    // The rewards from the "reward" field and the captured isAll flag are wrapped
                    // together, so one post carries both.
                    TaskDrawBean taskDrawBean = new  TaskDrawBean();
                    taskDrawBean.setAll(isAll);
                    taskDrawBean.setRewardList(rewardList);
                    taskDrawLiveData.postValue(taskDrawBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                // A failed claim posts null, which observers must handle. A parse failure in
                // onSuccess posts nothing at all.
                taskDrawLiveData.postValue(null);
            }
        });
        return taskDrawLiveData;
    }
}
