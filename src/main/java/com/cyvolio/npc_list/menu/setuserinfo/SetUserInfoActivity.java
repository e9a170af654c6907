/*
 * Lets the user change their avatar and nickname on a two-tab screen, posting a blur-show event on
 * start and its opposite in finish. A pending avatar is either a photo in headBitmap from
 * SetAccountPortraitHelper or a library avatar URL, with avatarType beside it. updateUserInfo
 * turns these and a name into one request through the view model, and updateObserver writes the
 * result into Config, the bottom menu and an EventBus event. Switching to the nickname tab throws
 * away an unsaved avatar choice, and a press outside the content panel closes the screen.
 */
package com.cyvolio.npc_list.menu.setuserinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.common.adapter.ViewPager2FragmentAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.image.select.SetAccountPortraitHelper;
import com.cyvolio.common.utils.Base64;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.FileUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.view.CommonPagerIndicator;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.bean.EventMainBlurShowBean;
import com.cyvolio.npc_list.bean.EventUpdateUser;
import com.cyvolio.npc_list.bean.EventUpdateUserChangeTab;
import com.cyvolio.npc_list.bean.UserAvatarLibBean;
import com.cyvolio.npc_list.databinding.ActivitySetUserInfoBinding;
import com.cyvolio.npc_list.menu.MenuManager;
import com.cyvolio.npc_list.util.MainPageShuShuManager;

import java.io.File;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class SetUserInfoActivity extends BaseNormalVActivity<SetUserInfoViewModel, ActivitySetUserInfoBinding> implements View.OnClickListener{


    private ArrayList<String> mTitleDataList = new ArrayList<>();
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    private SetAccountPortraitHelper mSetAccountPortraitHelper;

    /**
     * Read from the "userHeadUrl" intent extra; the avatar shown on screen comes from the stored
     * USER_AVATAR value instead.
     */
    private String userHeadUrl;
    private String userName;
    private String userAvatar ;
    private String userAvatarType ;

    /**
     * Absolute path of the last photo returned by the portrait helper; that file is deleted right
     * after the callback reads it, so only the bitmap in headBitmap is ever sent.
     */
    private String newHeadUrl;
    /**
     * Photo waiting to be uploaded; it is non-null only between a photo pick and the next save,
     * library pick or switch to the nickname tab.
     */
    private Bitmap headBitmap;
    /**
     * Avatar type sent with the next save and written to USER_AVATAR_TYPE when the save succeeds:
     * "custom" after a photo, the library category after a library pick, and null at start and
     * after the nickname-tab reset.
     */
    private String avatarType;

    /**
     * Name sent by the current save, kept until the response so the observer can store it; an
     * empty value means no name change is pending.
     */
    private String updateName = "";

    /**
     * One observer instance is reused for every save, so observing the view model's shared
     * LiveData again with this owner does not register it twice.
     */
    private Observer<String> updateObserver;
    /**
     * True while the activity is resumed; set in onResume and cleared in onPause.
     */
    boolean onResume = true;

    /**
     * Library avatar chosen last through setCategoryHead.
     */
    private UserAvatarLibBean.Avatarts currentAvatarts;

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_user_info;
    }

    @Override
    protected SetUserInfoViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(SetUserInfoViewModel.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Paired with the false event that finish posts.
        EventBus.getDefault().post(new EventMainBlurShowBean(true));
        mBinding.setViewModel(viewModel);
        mSetAccountPortraitHelper = new SetAccountPortraitHelper(this);
        // index picks the starting tab, 0 for avatar and 1 for nickname, and defaults to 0.
        userHeadUrl = getIntent().getStringExtra("userHeadUrl");
        int index = getIntent().getIntExtra("index",0);
        userName = (String) Config.getValue(BaseConfigKey.USER_NAME);
        userAvatar = (String) Config.getValue(BaseConfigKey.USER_AVATAR);
        setUserHead(userAvatar);
        setUserAvatarType();
        mBinding.tvUserName.setText(userName);
        // initIndicator must run before the adapter below is built, because the adapter's page
        // count is read from mTitleDataList, which initIndicator fills with two titles.
        initIndicator();
        initObserver();
        initClicks();
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the title indicator in step with the page shown, then reports a tab-click
                // analytics event named after the page position.
                mFragmentContainerHelper.handlePageSelected(position);
                mBinding.magicIndicator.onPageSelected(position);
                if (position == 1){
                    MainPageShuShuManager.appTabClick("square tab");
                }else if (position == 2){
                    MainPageShuShuManager.appTabClick("memory tab");
                }else {
                    MainPageShuShuManager.appTabClick("recommend tab");

                }
            }
        });
        // With swiping off, pages change only through the tab titles or setCurrentItem, so a swipe
        // cannot skip the nickname-tab reset in the title click handler.
        mBinding.viewPager.setUserInputEnabled(false);
        mBinding.viewPager.setAdapter(new ViewPager2FragmentAdapter(this, mTitleDataList.size(),
                new ViewPager2FragmentAdapter.OnCreateFragmentListener() {
                    @Override
                    public Fragment onCreateFragment(int position) {
                        // Page 1 is the nickname form; every other position, which here means page
                        // 0, is the avatar picker.
                        if (position == 1){
                            return SetUserNameFragment.getInstance();
                        }else {
                            return SetUserHeadFragment.getInstance();
                        }
                    }
                }));
        // The indicator and the pager both move to the intent's index without animation, so the
        // screen opens on the requested tab.
        mFragmentContainerHelper.handlePageSelected(index);
        mBinding.viewPager.setCurrentItem(index,false);
        // The view system does not save or restore the pager's current page.
        mBinding.viewPager.setSaveEnabled(false);
    }

    /**
     * Turns the stored avatar type into a label: "custom" and "default" get fixed labels, and any
     * other value, such as a library category, is shown followed by the avatar suffix.
     */
    private void setUserAvatarType(){
        userAvatarType = (String) Config.getValue(BaseConfigKey.USER_AVATAR_TYPE);
        if ("custom".equals(userAvatarType)){
            mBinding.tvUserHeadType.setText("自定义头像");
        }else if ("default".equals(userAvatarType)){
            mBinding.tvUserHeadType.setText("默认头像");
        }else {
            mBinding.tvUserHeadType.setText(userAvatarType+"头像");
        }
    }


    /**
     * Builds the two-title tab bar, avatar then nickname, and ties it to the pager through
     * mFragmentContainerHelper.
     */
    private void initIndicator() {
        mTitleDataList.clear();
        mTitleDataList.add("头像");
        mTitleDataList.add("昵称");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SetUserInfoTitleView titleView = new SetUserInfoTitleView(context);
                titleView.setText(mTitleDataList.get(index));
                titleView.setNormalColor(Color.parseColor("#212121"));
                titleView.setSelectedColor(Color.parseColor("#85571c"));
                titleView.setTextSize(14);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the nickname tab reloads the stored avatar, which drops any
                        // unsaved avatar preview together with its pending photo and type, so a
                        // name save sends neither.
                        if (index == 1){
                            userAvatar = (String) Config.getValue(BaseConfigKey.USER_AVATAR);
                            setUserHead(userAvatar);
                            setUserAvatarType();
                            headBitmap = null;
                            avatarType = null;
                            EventBus.getDefault().post(new EventUpdateUserChangeTab());
                        }
                        mFragmentContainerHelper.handlePageSelected(index);
                        mBinding.viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }



            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonPagerIndicator indicator = new CommonPagerIndicator(context);
                // The tab indicator drawable is drawn at a fixed 56 by 21 dp, converted to pixels.
                indicator.setDrawableHeight(DipPixelUtil.dip2px(21));
                indicator.setDrawableWidth(DipPixelUtil.dip2px(56));
                indicator.setIndicatorDrawable(getResources().getDrawable(com.cyvolio.lib_res.R.drawable.icon_set_user_info_tab));
                indicator.setMode(CommonPagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        mBinding.magicIndicator.setNavigator(commonNavigator);
        // From here on, handlePageSelected calls drive the indicator's selection.
        mFragmentContainerHelper.attachMagicIndicator(mBinding.magicIndicator);


    }

    /**
     * The view model posts an empty string for any failure and an avatar URL for success, so
     * emptiness alone decides which branch runs.
     */
    private void initObserver(){
        updateObserver = new Observer<String>() {
            @Override
            public void onChanged(String avatarUrl) {
                if (!TextUtils.isEmpty(avatarUrl)){
                    if (!TextUtils.isEmpty(updateName)){
                        // The pending name is stored, pushed to the bottom menu and shown, then
                        // cleared so a later avatar-only save does not resend it.
                        Config.setValue(BaseConfigKey.USER_NAME,updateName);
                        MenuManager.INSTANCE.updateBottom(updateName,avatarUrl);
                        mBinding.tvUserName.setText(updateName);
                        updateName = "";
                    }
                    if (!TextUtils.isEmpty(avatarUrl)){
                        Config.setValue(BaseConfigKey.USER_AVATAR,avatarUrl);
                        MenuManager.INSTANCE.updateBottom("",avatarUrl);

                    }
                    // Stores avatarType as it stands when the response arrives.
                    Config.setValue(BaseConfigKey.USER_AVATAR_TYPE,avatarType);
                    // Lets other screens refresh from the values just written to Config.
                    EventBus.getDefault().post(new EventUpdateUser());
                    //本地通知主界面底部更新
                }else {
                    // A refused name is dropped too, so a later avatar-only save does not store it.
                    updateName = "";
                    ToastUtils.showShort("设置失败，请重试");
                }

            }
        };
    }


    @Override
    public void onResume() {
        super.onResume();
        onResume = true;
        MainPageShuShuManager.profileEditPageShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onResume = false;
    }

    private void initClicks(){
        mBinding.llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Opens the portrait helper's photo picker; onActivityResult forwards every result to the
     * helper.
     */
    public void setUserAccountPortrait(final View view) {
        String photoName = System.currentTimeMillis() + ".jpg";
        mSetAccountPortraitHelper.setUserAccountPortrait(new SetAccountPortraitHelper.GetPhotoCallback() {

            @Override
            public void onGetPhotoCallback(File file, Bitmap bitmap) {
                Log.i("S3","onGetPhotoCallback："+file.exists()+" path:"+ file.getAbsolutePath() );

                // The photo becomes the pending upload and is previewed; the file can be deleted
                // right away because only the bitmap is used later.
                headBitmap = bitmap;
                newHeadUrl = file.getAbsolutePath();
                avatarType = "custom";
                mBinding.tvUserHeadType.setText("自定义头像");
                setUserHead(bitmap);
                FileUtil.deletePhotoFile(file.getName());
                // Re-enables the view passed in and makes it fully opaque again.
                view.setEnabled(true);
                view.setAlpha(1.0f);
            }

        });
    }
    /**
     * Previews a library avatar from baseUrl and its path joined with "/", e.g. "B" and "a/1.png"
     * give "B/a/1.png", and makes its category the pending type. The URL is not kept here, so a
     * save must receive it as headUrl.
     */
    public void setCategoryHead(String baseUrl, UserAvatarLibBean.Avatarts avatarts){
        currentAvatarts = avatarts;
        setUserHead(baseUrl+"/"+avatarts.getPath());
        avatarType = avatarts.getCategory();
        mBinding.tvUserHeadType.setText(avatarts.getCategory()+"头像");
        // Drops any picked photo so the next save sends the library avatar rather than uploading
        // the photo.
        headBitmap = null;
    }

    /**
     * 设置头像
     *
     * @param imgPath
     */
    public void setUserHead(Object imgPath) {
        // Accepts a URL, a file path or a Bitmap, and draws it with 15 dp rounded corners, showing
        // the default head while it loads.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(15)));
        Glide.with(this).load(imgPath).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(com.cyvolio.lib_res.R.drawable.icon_user_default_head).into(mBinding.imgUserHead);
    }

    /**
     * 更新用户信息
     * 1、修改用户昵称
     * 2、修改头像
     */
    public void updateUserInfo(String headUrl,String name){
        MainPageShuShuManager.profileEditBtnClick("save");
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        String openId = (String) Config.getValue(BaseConfigKey.OPEN_ID);
        // An empty base64 means no photo is sent; the MIME type sent is always image/png.
        String base64 = "";
        String mimType = "image/png";
        // The pending photo is encoded once and then cleared, so after a failed save it has to be
        // picked again before it is resent.
        if (headBitmap!=null){
            base64 = Base64.bitmapToBase64(headBitmap);
            headBitmap = null;
        }
        if (!TextUtils.isEmpty(name)){
            updateName = name;
        }

        // A library URL wins over a photo: with both set, only headUrl goes out, e.g. headUrl
        // "B/a/1.png" plus a bitmap sends just the URL.
        if (!TextUtils.isEmpty(headUrl)){
            headBitmap = null;
            base64 = "";
        }

        // With nothing to change there is no request and no observer call, e.g. an empty name, no
        // bitmap and an empty headUrl.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(base64) && TextUtils.isEmpty(headUrl) ){
            return;
        }

        // avatarType is sent as it stands, so a name-only save after the nickname-tab reset sends
        // null.
        viewModel.userUpdate(name,base64,headUrl,avatarType,mimType).observe(this,updateObserver);
    }

    @Override
    public void finish() {
        // Hides the content before finishing and replaces the exit animation with a downward
        // fade-out.
        mBinding.clAllContent.setVisibility(View.GONE);
        EventBus.getDefault().post(new EventMainBlurShowBean(false));
        super.finish();
        overridePendingTransition(com.cyvolio.lib_res.R.anim.activity_anim_no, com.cyvolio.lib_res.R.anim.activity_anim_fade_out_down);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press that starts outside the content panel closes the screen, and the event is still
        // dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHide(ev)) {
                finish();
            }

            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the event coordinates with the panel's position in the window, with exclusive
     * bounds, so a touch exactly on an edge counts as outside. For example, with the panel at left
     * 40 and width 1000, x 40 or x 1040 closes the screen, while x 41 keeps it open.
     */
    public  boolean isShouldHide(MotionEvent ev){
        View contentView = mBinding.clContent;
        int[] leftTop = {0,0};
        contentView.getLocationInWindow(leftTop);
        int left = leftTop[0];//左
        int top = leftTop[1];//上
        int bottom = top + contentView.getHeight();//下
        int right = left + contentView.getWidth();//右

        if (ev.getX()> left && ev.getX()< right
                && ev.getY()> top && ev.getY()< bottom){
            return false;
        }else {
            return true;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees each result before the base class does.
        mSetAccountPortraitHelper.activityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
