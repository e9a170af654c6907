/*
 * Keeps one static instance that holds the host activity and container id used to stack the
 * creation steps as fragments, plus the values each step records for the final create request.
 * initSelectFragmentManger must run first: until a non-negative container id and an activity are
 * set, addFragment does nothing. A lifecycle observer clears the stored activity on destroy, but
 * only if it is still the same activity, so a later registration is not wiped.
 */
package com.cyvolio.create_npc.simple;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cyvolio.create_npc.bean.InterestsBean;
import com.cyvolio.lib_res.R;

import java.util.List;

public class CreateNpcFragmentManager {
    /**
     * Single static instance. The host activity is dropped when it is destroyed; other values stay
     * until they are overwritten, even across activities.
     */
    public static CreateNpcFragmentManager INSTANCE = new CreateNpcFragmentManager();
    private FragmentActivity activity; //创建fragment时的activity
    /**
     * -1 means not set, and addFragment returns early while it is negative.
     */
    private int rootId = -1; //fragment父容器
    private String nickName; //用户昵称
    private String girlFriendName; //女友名字
    /**
     * -1 means no role chosen yet; CreateNpcFragment sends the value as it is.
     */
    private int roleId = -1; //创建的女友id
    private int faceId = -1; //创建的女友pose id
    private List<InterestsBean> selectInterests; //创建的女友兴趣爱好

    /**
     * Each call adds a new observer to the given activity, and that observer removes itself when
     * the activity is destroyed.
     */
    public void initSelectFragmentManger(FragmentActivity activity, int mainLayoutId) {
        this.activity = activity;
        this.rootId = mainLayoutId;
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    if (CreateNpcFragmentManager.this.activity == source) {
                        CreateNpcFragmentManager.this.activity = null;
                    }
                }
            }
        });
    }

    //添加某个页面
    public void addFragment(Fragment lastF, Fragment currentF, String tag) {
        if (rootId < 0 || activity == null) {
            return;
        }

        // Adds the new step on top of the old one instead of replacing it: the old fragment is
        // hidden and capped at STARTED, so it pauses but keeps its view and state. The back stack
        // entry lets a back press or backLastFragment bring it back with the pop animations.
        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                R.anim.h_fragment_enter,
                R.anim.h_fragment_exit,
                R.anim.h_fragment_pop_enter,
                R.anim.h_fragment_pop_exit)
                .add(rootId, currentF, tag)
                .hide(lastF)
                .setMaxLifecycle(lastF, Lifecycle.State.STARTED)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * 返回到上一个Fragemnt
     */
    public void backLastFragment() {
        // Pops synchronously, so the previous step is already showing when this returns; it needs
        // an activity that was set by initSelectFragmentManger and has not been destroyed.
        activity.getSupportFragmentManager().popBackStackImmediate();
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGirlFriendName() {
        return girlFriendName;
    }

    public void setGirlFriendName(String girlFriendName) {
        this.girlFriendName = girlFriendName;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    /**
     * Returns the same list reference given to setSelectInterests, so later changes to that list
     * show up here.
     */
    public List<InterestsBean> getSelectInterests() {
        return selectInterests;
    }

    public void setSelectInterests(List<InterestsBean> selectInterests) {
        this.selectInterests = selectInterests;
    }
}
