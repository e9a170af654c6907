/*
 * Shows a scene's start page and launches its chat. The scene id from the launching intent drives
 * two view-model requests in order: first an earlier session id, then the scene detail. The
 * detail's first story fills the title, level icon, background, a typed-out description, the user
 * role and the NPC role list. A VIP user may swap a single NPC or the user role through a
 * selection screen, whose result rewrites the shared role beans. Counting finished avatar loads
 * starts a staged entry animation. Both start buttons route to one of three chat pages by config,
 * engine type and role count, then close this page.
 */
package com.cyvolio.npc_list.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.common.bean.SceneRoleBean;
import com.cyvolio.common.bean.SceneStoryBean;
import com.cyvolio.common.bean.StoryDetailBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.AdjustEventManger;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.common.utils.StatusBarUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.databinding.ActivityStartNewSceneBinding;
import com.cyvolio.npc_list.util.MainPageShuShuManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StartNewSceneActivity extends BaseNormalVActivity<StartNewSceneViewModel, ActivityStartNewSceneBinding> implements View.OnClickListener {

    /**
     * Single worker thread that runs the typing-effect tasks one after another in submission
     * order. The skip button and onDestroy shut it down, and startUpdate swaps in a new one if it
     * finds it shut down.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * -1 means "not yet known". sceneId must arrive in the intent as zero or more or the page
     * closes, while storyId, customId and sceneLevel are filled from the detail response.
     */
    private int sceneId = -1;
    private int storyId = -1;
    private String customId;
    private int sceneLevel = -1;
    /**
     * Builds a bare intent for this screen. Callers still have to add an int "sceneId" extra of
     * zero or more, and may add a parcelable "roleBean", or initViews closes the page.
     */
    public static Intent getIntents(Context context) {
        return new Intent(context, StartNewSceneActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_new_scene;
    }

    @Override
    protected StartNewSceneViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(StartNewSceneViewModel.class);
    }

    /**
     * Optional NPC passed in by the caller. In a story with exactly two roles it replaces the
     * first role, unless its id equals the user role's id.
     */
    private NpcBean startNpc;

    /**
     * These are the same objects held in the story's role list: mainRole is its last role and
     * npcRole is the last NPC entry in roleData. Setters on them therefore change what the list
     * shows and what the start bundle carries.
     */
    private SceneRoleBean mainRole, npcRole;
    private ArrayList<ChatSceneBean.SceneSessionBean> sessions; //场景session

    private void deleteRole(SceneRoleBean role) {
        if (role == null)
            return;
        role.setName("");
        role.setRecRoleAvatar("");
        role.setRecRole(0);
        role.setParams("");
        role.setSelected(false);
    }


    @Override
    protected void initViews(Bundle extras) {
        super.initViews(extras);
        // A missing or negative extra shows a toast and closes the screen before any observer or
        // launcher is set up.
        sceneId = getIntent().getIntExtra("sceneId", -1);
        if (sceneId < 0) {
            ToastUtils.showShort("数据异常");
            finish();
            return;
        }
        startNpc = getIntent().getParcelableExtra("roleBean");
        // Seeds the connectivity flag so the network observer only toasts when availability
        // actually changes.
        mNetworkAvailable = NetworkHelper.isNetworkAvailable();
        mBinding.setViewModel(getViewModel());
        StatusBarUtils.transparentBar(this, true);
        // The configured price text gets a fixed suffix. With no config value, the layout's own
        // text stays.
        String superVip = (String) Config.getValue(BaseConfigKey.SUPER_GOODS_CHARGE);
        if (!TextUtils.isEmpty(superVip)) {
            superVip += "美元激活会员，试试换个角色";
            mBinding.tvGetVipTips.setText(superVip);
        }
        initObserver();
        initClicks();
        // Starts the load chain: the session observer stores any earlier session and then requests
        // the scene detail.
        getViewModel().sceneSession(sceneId).observe(this, sceneSessionObserver);
        // The Activity Result API requires the launcher to be registered before the activity
        // reaches the started state, and registering later throws. That is why it must stay in
        // this setup path and not move into a click handler.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                    NpcBean npcBean = result.getData().getParcelableExtra("npcBean");
                    if (npcBean != null) {
                        int position = data.getIntExtra("position", 0);
                        // position comes back as it was sent: -1 for the user role, 1 for the NPC.
                        // A missing extra defaults to 0 and is handled as the NPC.
                        if (position == -1)  {
                            //用户选择
                            mainRole.setName(npcBean.getName());
                            mainRole.setRecRoleAvatar(npcBean.getAvatar());
                            mainRole.setRecRole(npcBean.getId());
                            mainRole.setParams(npcBean.getOneWords());
                            mainRole.setSelected(true);
                            setMainRole();
                        } else {
                            npcRole.setName(npcBean.getName());
                            npcRole.setRecRoleAvatar(npcBean.getAvatar());
                            npcRole.setRecRole(npcBean.getId());
                            npcRole.setParams(npcBean.getOneWords());
                            npcRole.setSelected(true);
                            // With at most one NPC entry, the list is reset to that bean and
                            // redrawn. Multi-NPC scenes never open the picker, because both click
                            // handlers return when roleData has more than one entry.
                            if (roleData.size() < 2) {
                                roleData.clear();
                                roleData.add(npcRole);
                                mRoleAdapter.notifyDataSetChanged();
                            }
                        }

                        // Tracking event; is_user_role is "true" only for the user-role pick.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("scene_id", String.valueOf(sceneId));
                        params.put("selected_role_id", String.valueOf(npcBean.getId()));
                        params.put("is_user_role", String.valueOf(position == -1));
                        ShuShuEventManager.onEvent("start_scene_role_select", params);
                        checkSameSession();
                    }
                }
            }
        });
    }

    /**
     * Read from the first content entry's parameter. When true, both role pickers refuse with a
     * toast instead of opening the selection screen.
     */
    private boolean previous_judge = false;   //连载场景标识
    private boolean mNetworkAvailable = false;
    /**
     * True when the detail's engine type equals the multiplayer value checked in the detail
     * observer. It forces the three-party chat route for both start buttons.
     */
    private boolean isUserXml = false;

    private boolean isAllSelected() {
        return mainRole != null && npcRole != null && mainRole.isSelected() && npcRole.isSelected();
    }

    /**
     * 是否是第一加载
     */
    private boolean isFirstLoad = true;
    private String sceneDesc;

    /**
     * Counts finished avatar loads, successful or failed. The entry animation starts when the
     * count equals roleData.size() + 1, which is the main avatar plus one per NPC row.
     */
    private int loadCount = 0;

    private void initObserver() {
        // Runs for each scene detail delivered. Title, level icon, background and tracking come
        // first; only levels 0, 1 and 2 get an icon. The first story then supplies the
        // description, story id, serialized flag and roles. A detail with no story closes the page
        // with a toast.
        sceneDetailObserver = data -> {
            if (data != null) {
                mBinding.tvTitle.setText(data.getTitle());
                sessions = data.getSessions();
                sceneLevel = data.getLevel();
                customId = data.getCustomId();
                if (null != data.getEngineType()) {
                    isUserXml = data.getEngineType().equals("menglian_xml_multiplayer");
                }
                mBinding.tvTitle.setCompoundDrawablePadding(15);
                if (sceneLevel == 0) {
                    mBinding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(com.cyvolio.lib_res.R.drawable.icon_chat_scene_level_0, 0, 0, 0);
                } else if (sceneLevel == 1) {
                    mBinding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(com.cyvolio.lib_res.R.drawable.icon_chat_scene_level_1, 0, 0, 0);
                } else if (sceneLevel == 2) {
                    mBinding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(com.cyvolio.lib_res.R.drawable.icon_chat_scene_level_2, 0, 0, 0);
                }
                MainPageShuShuManager.sceneDetailShow(sceneId, data.getTitle());
                Glide.with(this).load(data.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mBinding.imageBg);

                List<SceneStoryBean> stories = data.getStory();

                if (stories != null && stories.size() > 0) {
                    SceneStoryBean story = stories.get(0);
                    sceneDesc = story.getDesc();
                    setSceneDesc(sceneDesc);

                    storyId = story.getId();
                    List<SceneRoleBean> roles = story.getRole();
                    final List<StoryDetailBean> content = story.getContent();

                    if (null != content && content.size() > 0 && null != content.get(0).getParam()) {
                        previous_judge = content.get(0).getParam().isPrevious_judge();
                    }

                    // The story's last role becomes the user role and starts selected, and its id
                    // is kept as the picker's default. With a single role, mainRole stays null and
                    // no NPC is set, because the loop below breaks on its first pass.
                    if (roles.size() > 1) {
                        mainRole = roles.get(roles.size() - 1);
                        mainRole.setSelected(true);
                        defaultUserRoleId = mainRole.getRecRole();
                    }
                    // Every role before the last becomes an NPC row. Example: roles [A, U] with a
                    // start NPC whose id differs from U's give A that NPC's name, avatar, id and
                    // words, and roleData becomes [A]. Roles [A, B, U] keep their data, giving
                    // roleData [A, B] with npcRole = B.
                    for (int i = 0; i < roles.size(); i++) {
                        SceneRoleBean role = roles.get(i);
                        if (i == roles.size() - 1)
                            break;
                        if (roles.size() < 3 && startNpc != null && mainRole != null && i == 0) {
                            if (startNpc.getId() !=  mainRole.getRecRole()) {
                                role.setName(startNpc.getName());
                                role.setRecRoleAvatar(startNpc.getAvatar());
                                role.setRecRole(startNpc.getId());
                                role.setParams(startNpc.getOneWords());
                            }
                        }
                        // An NPC counts as selected only with a positive id and a non-empty avatar
                        // url.
                        role.setSelected(role.getRecRole() > 0 && !TextUtils.isEmpty(role.getRecRoleAvatar()));
                        npcRole = role;
                        // Keeps roleData from gaining a role it already holds when this observer
                        // runs again for a later delivery.
                        if (!roleData.contains(role))
                            roleData.add(role);
                        defaultNpcRoleId = npcRole.getRecRole();
                        // setNpcRole builds a new adapter on each pass, so the final pass leaves
                        // the complete list bound.
                        setNpcRole();
                    }
                    setMainRole();
                    mBinding.llBottom.setVisibility(View.VISIBLE);
                    isFirstLoad = false;
                    checkSameSession();
                } else {
                    finish();
                    ToastUtils.showShort("数据异常");
                }
            }
        };

        // A positive session id is kept for the continue button. Either way the detail is
        // requested next, so detail loading always waits for the session answer.
        sceneSessionObserver = sessionId -> {
            if (sessionId > 0) {
                oldSessionId = sessionId;
            }
            getViewModel().sceneDetail(sceneId).observe(this, sceneDetailObserver);
        };
        // Toasts only when availability flips. On reconnect while no user role exists yet, the
        // detail is requested again.
        NetworkHelper.getIsNetworkAvailable().observe(this, isAvailable -> {
            if (mNetworkAvailable != isAvailable) {
                ToastUtils.showShort(isAvailable ? "网络重新连接" : "网络断开连接");
            }
            mNetworkAvailable = isAvailable;
            if (isAvailable && mainRole == null) {
                getViewModel().sceneDetail(sceneId).observe(this, sceneDetailObserver);
            }
        });
    }

    /**
     * Redraws the user-role card. The change icon shows the locked or open image by VIP level and
     * is hidden when there are several NPCs. An unselected role shows a placeholder label. Each
     * call starts one more avatar load, which adds to loadCount.
     */
    private void setMainRole() {
        if (mainRole == null)
            return;

        boolean isVip = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;
        mBinding.imgUserRoleChangeStatus.setImageResource(!isVip ? com.cyvolio.lib_res.R.drawable.icon_start_scene_change_role_close : com.cyvolio.lib_res.R.drawable.icon_start_scene_change_role);
        mBinding.imgUserRoleChangeStatus.setVisibility(roleData.size() > 1 ? View.GONE : View.VISIBLE);
        mBinding.tvUserRoleName.setText(mainRole.isSelected() ? mainRole.getName() : "选择填充");
        mBinding.tvUserRoleName.setSelected(mainRole.isSelected());
        loadImg(mainRole.getRecRoleAvatar(), mBinding.imgMainHeader);
    }

    SingleDataBindingNoPUseAdapter<SceneRoleBean> mRoleAdapter;
    ArrayList<SceneRoleBean> roleData = new ArrayList<>();

    /**
     * Shows the tips and VIP hint for the single-NPC or multi-NPC case, then binds a new adapter
     * over roleData to a horizontal list. Item clicks open the picker with position 1 only for VIP
     * users in single-NPC, non-serialized scenes; otherwise they return or toast.
     */
    private void setNpcRole() {
        mBinding.imgNpcTips.setVisibility(roleData.size() > 1 ? View.GONE : View.VISIBLE);
        mBinding.clMoreRoleTips.setVisibility(roleData.size() > 1 ? View.VISIBLE : View.GONE);
        boolean isVip = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;
        mBinding.imgGetVip.setVisibility(roleData.size() > 1 || isVip ? View.GONE : View.VISIBLE);
        mRoleAdapter = new SingleDataBindingNoPUseAdapter<SceneRoleBean>(R.layout.item_start_scene_npc_role_detail) {
            @Override
            protected void convert(BaseViewHolder helper, SceneRoleBean item) {
                boolean isVip = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;
                // The first item hides its leading spacer so the row starts flush.
                helper.getView(R.id.space).setVisibility(helper.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
                ImageView imgRoleHeader = helper.getView(R.id.imgRoleHeader);
                ImageView imgStatus = helper.getView(R.id.imgRoleChangeStatus);
                imgStatus.setImageResource(!isVip ? com.cyvolio.lib_res.R.drawable.icon_start_scene_change_role_close : com.cyvolio.lib_res.R.drawable.icon_start_scene_change_role);
                imgStatus.setVisibility(roleData.size() > 1 ? View.GONE : View.VISIBLE);
                helper.<TextView>getView(R.id.tvRoleName).setText(item.getName());
                loadImg(item.getRecRoleAvatar(), imgRoleHeader);
            }
        };
        mRoleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (npcRole == null || roleData.size() > 1)
                    return;
                boolean isVip = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;
                if (isVip) {
                    if(previous_judge) {
                        ToastUtils.showShort("连载剧情不支持角色切换，请直接进入游玩");
                        return;
                    }
                    Class clazz = RouterManager.getInstance().getRouterModel("game/npc/select").getClz();
                    Intent intent = new Intent(StartNewSceneActivity.this, clazz);
                    intent.putExtra("position", 1);
                    // The picker receives the other side's id, the current id, the story's default
                    // NPC id and the role's sex.
                    intent.putExtra("otherRoleId", mainRole.getRecRole());
                    intent.putExtra("roleId", npcRole.getRecRole());
                    intent.putExtra("defaultRoleId", defaultNpcRoleId);
                    intent.putExtra("sex", npcRole.getSex());
                    launcher.launch(intent);
                    AdjustEventManger.onEvent("meedd4");
                    overridePendingTransition(com.cyvolio.lib_res.R.anim.activity_anim_fade_in_down, com.cyvolio.lib_res.R.anim.activity_anim_no);
                }
                else {
                    ToastUtils.showShort("请提升vip等级");
                }
            }

        });
        mRoleAdapter.setNewData(roleData);
        mBinding.rvNpcRoleList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvNpcRoleList.setAdapter(mRoleAdapter);
    }

    /**
     * Loads a url into the view with 10 dp rounded corners and full disk caching. The drawable is
     * set in the callbacks, and every finished load counts toward starting the entry animation.
     */
    private void loadImg(String url, ImageView view) {
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
        Glide.with(this).load(url).apply(requestOptions).error(com.cyvolio.lib_res.R.drawable.icon_user_default_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(new ImageViewTarget<Drawable>(view) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // On failure the launcher icon replaces the error drawable. The load still counts,
                // so one bad avatar does not hold back the animation.
                view.setImageResource(com.cyvolio.lib_res.R.mipmap.main_ic_launcher_2);
                loadCount++;
                if (loadCount == roleData.size() + 1) {
                    startSceneAnimator();
                }
            }

            // Left empty so the base class does not place the image itself; onResourceReady sets
            // it explicitly.
            @Override
            protected void setResource(@Nullable Drawable resource) {

            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                view.setImageDrawable(resource);
                loadCount++;
                // Because the test is equality, only the load that hits the exact count starts the
                // animation. Loads from later redraws push the count past it.
                if (loadCount == roleData.size() + 1) {
                    startSceneAnimator();
                }
            }
        });
    }


    /**
     * First stage: both side images grow from zero to full scale together over 500 ms. Its end
     * starts contentAlphaAnimator.
     */
    public void startSceneAnimator() {
        AnimatorSet setMerge = new AnimatorSet();
        ObjectAnimator showNpcRoleX = ObjectAnimator.ofFloat(mBinding.imgNpcRoleRight, "scaleX", 0f, 1f);
        ObjectAnimator showNpcRoleY = ObjectAnimator.ofFloat(mBinding.imgNpcRoleRight, "scaleY", 0f, 1f);

        ObjectAnimator showUserRoleX = ObjectAnimator.ofFloat(mBinding.imgUserLeft, "scaleX", 0f, 1f);
        ObjectAnimator showUserRoleY = ObjectAnimator.ofFloat(mBinding.imgUserLeft, "scaleY", 0f, 1f);
        setMerge.play(showNpcRoleX).with(showNpcRoleY).with(showUserRoleX).with(showUserRoleY);
        setMerge.setDuration(500);
        setMerge.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                contentAlphaAnimator();
            }
        });
        setMerge.start();
    }

    /**
     * Second stage. All parts start together, with delays given in ms from the stage start:
     * content fades 0-500, titles pop to 1.1 and settle 400-900, the NPC list and user card fade
     * 600-1100, and the merge views slide out 0-1000. The bottom bar, tips and VIP hint appear
     * 900-1400. When everything ends, the continue button fades in over 500 ms.
     */
    private void contentAlphaAnimator() {
        AnimatorSet setMerge = new AnimatorSet();

        ObjectAnimator contentAlpha = ObjectAnimator.ofFloat(mBinding.clUserContent, "alpha", 0f, 1f);
        ObjectAnimator contentNpcAlpha = ObjectAnimator.ofFloat(mBinding.clNpc, "alpha", 0f, 1f);
        contentAlpha.setDuration(500);
        contentNpcAlpha.setDuration(500);


        ObjectAnimator npcTitleScaleX = ObjectAnimator.ofFloat(mBinding.imgNpcTitle, "scaleX", 0.0F, 1.1F, 1.0F);
        npcTitleScaleX.setStartDelay(400);
        npcTitleScaleX.setDuration(500);
        ObjectAnimator npcTitleScaleY = ObjectAnimator.ofFloat(mBinding.imgNpcTitle, "scaleY", 0.0F, 1.1F, 1.0F);
        npcTitleScaleY.setStartDelay(400);
        npcTitleScaleY.setDuration(500);

        ObjectAnimator userTitleScaleX = ObjectAnimator.ofFloat(mBinding.imgUserTitle, "scaleX", 0.0F, 1.1F, 1.0F);
        userTitleScaleX.setStartDelay(400);
        userTitleScaleX.setDuration(500);

        ObjectAnimator userTitleScaleY = ObjectAnimator.ofFloat(mBinding.imgUserTitle, "scaleY", 0.0F, 1.1F, 1.0F);
        userTitleScaleY.setStartDelay(400);
        userTitleScaleY.setDuration(500);

        ObjectAnimator roleShow = ObjectAnimator.ofFloat(mBinding.rvNpcRoleList, "alpha", 0f, 1f);

        roleShow.setStartDelay(600);
        roleShow.setDuration(500);


        ObjectAnimator userShow = ObjectAnimator.ofFloat(mBinding.clUser, "alpha", 0f, 1f);
        userShow.setStartDelay(600);
        userShow.setDuration(500);


        // Slides each view by its own width, left for the NPC side and right for the user side.
        // The width is read when this runs, so a view not yet laid out would not move.
        ObjectAnimator npcMergeAnim = ObjectAnimator.ofFloat(mBinding.npcMerge, "translationX", 0f, -mBinding.npcMerge.getWidth());
        npcMergeAnim.setDuration(1000);

        ObjectAnimator userMergeAnim = ObjectAnimator.ofFloat(mBinding.userMerge, "translationX", 0f, mBinding.userMerge.getWidth());
        userMergeAnim.setDuration(1000);


        ObjectAnimator bottomScaleX = ObjectAnimator.ofFloat(mBinding.llBottom, "scaleX", 0.0F, 1.1F, 1.0F);
        bottomScaleX.setStartDelay(900);

        bottomScaleX.setDuration(500);

        ObjectAnimator bottomScaleY = ObjectAnimator.ofFloat(mBinding.llBottom, "scaleY", 0.0F, 1.1F, 1.0F);
        bottomScaleY.setStartDelay(900);
        bottomScaleY.setDuration(500);


        ObjectAnimator tvMoreTipsShow = ObjectAnimator.ofFloat(mBinding.clMoreRoleTips, "alpha", 0f, 1f);
        tvMoreTipsShow.setStartDelay(900);
        tvMoreTipsShow.setDuration(500);

        ObjectAnimator imgGetVipShow = ObjectAnimator.ofFloat(mBinding.imgGetVip, "alpha", 0f, 1f);
        imgGetVipShow.setStartDelay(900);
        imgGetVipShow.setDuration(500);


        setMerge.play(contentAlpha)
                .with(contentNpcAlpha)
                .with(npcTitleScaleX)
                .with(npcTitleScaleY)
                .with(userTitleScaleX)
                .with(userTitleScaleY)
                .with(roleShow)
                .with(userShow)
                .with(npcMergeAnim)
                .with(userMergeAnim)
                .with(bottomScaleX)
                .with(bottomScaleY)
                .with(tvMoreTipsShow)
                .with(imgGetVipShow)
        ;

        setMerge.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ObjectAnimator oldAlpha = ObjectAnimator.ofFloat(mBinding.clStartOld, "alpha", 0f, 1f);
                oldAlpha.setDuration(500);
                oldAlpha.start();
            }
        });
        setMerge.start();
    }


    private void initClicks() {
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Same gate as an NPC item click, but it sends position -1, which tells the result handler
        // to write the picked NPC into the user role.
        mBinding.imgMainHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainRole == null)
                    return;
                if (roleData.size() > 1)
                    return;

                boolean isVip = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;
                if (isVip) {
                    if (previous_judge) {
                        ToastUtils.showShort("连载剧情不支持角色切换，请直接进入游玩");
                        return;
                    }
                    Class clazz = RouterManager.getInstance().getRouterModel("game/npc/select").getClz();
                    Intent intent = new Intent(StartNewSceneActivity.this, clazz);
                    intent.putExtra("position", -1);
                    intent.putExtra("otherRoleId", npcRole.getRecRole());
                    intent.putExtra("roleId", mainRole.getRecRole());
                    intent.putExtra("sex", mainRole.getSex());
                    intent.putExtra("defaultRoleId", defaultUserRoleId);
                    launcher.launch(intent);
                    AdjustEventManger.onEvent("meedd4");
                    overridePendingTransition(com.cyvolio.lib_res.R.anim.activity_anim_fade_in_down, com.cyvolio.lib_res.R.anim.activity_anim_no);
                }
                else {
                    ToastUtils.showShort("请提升vip等级");
                }

            }
        });

        mBinding.clStartNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
                if (mainRole == null || npcRole == null) {
                    ToastUtils.showShort("还有未选择角色");
                    return;
                }

                // The scene's level may not exceed the user's VIP level; for example, a level 2
                // scene with user level 1 only shows a toast.
                if (sceneLevel > userLevel) {
                    ToastUtils.showShort("请提升会员等级");
                    return;
                }

                // Puts the user role first so "roles" carries it ahead of the NPCs; the check
                // stops a second insertion.
                if (!roleData.contains(mainRole))
                    roleData.add(0, mainRole);

                Bundle bundle = new Bundle();
                bundle.putInt("sceneId", sceneId);
                bundle.putInt("storyId", storyId);
                bundle.putString("customId", customId);
                bundle.putString("title", mBinding.tvTitle.getText().toString());
                bundle.putParcelableArrayList("roles", roleData);
                String chatSceneAB = (String) Config.getValue(BaseConfigKey.CHAT_STORY_SCENE);
                // This looks for the quoted customId in the config string. A customId listed
                // there routes to the serialized-story chat.
                if (chatSceneAB.contains("\"" + customId + "\"")) {
                    //新连载剧情场景
                    RouterManager.getInstance().open(getActivity(), "open/action/chat", bundle);
                } else {
                    // The count includes the inserted user role. [A] plus the user gives 2, which
                    // opens the story chat. [A, B] plus the user gives 3, which opens the
                    // three-party chat, as any multiplayer-engine scene also does.
                    RouterManager.getInstance().open(getActivity(), ((!isUserXml) && (roleData.size() <= 2)) ? "open/story/chat" : "open/three/chat", bundle);
                }
                finish();
            }
        });
        mBinding.clStartOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainRole == null || npcRole == null) {
                    ToastUtils.showShort("还有未选择角色");
                    return;
                }
                // Only an earlier session id can be continued; without one the tap does nothing.
                if (oldSessionId > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("sessionId", oldSessionId);
                    bundle.putString("customId", customId);
                    String chatSceneAB = (String) Config.getValue(BaseConfigKey.CHAT_STORY_SCENE);
                    if (chatSceneAB.contains("\"" + customId + "\"")) {
                        //新连载剧情场景
                        RouterManager.getInstance().open(getActivity(), "open/action/chat", bundle);
                    } else {
                        // Picks the route like the new-story button, but counts the user role
                        // without changing roleData: size if it is already inserted, size + 1
                        // otherwise.
                        RouterManager.getInstance().open(getActivity(), ((!isUserXml) && ((roleData.contains(mainRole) ? roleData.size() : roleData.size() + 1) <= 2)) ? "open/story/chat" : "open/three/chat", bundle);
                    }
                    finish();
                }

            }
        });

        mBinding.imgArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between 8 and 3 visible lines and swaps the arrow image. isCollapsed
                // records which change the next tap makes.
                if (isCollapsed) {
                    mBinding.tvSceneDesc.setMaxLines(8);
                    isCollapsed = false;
                    mBinding.imgArrow.setImageResource(com.cyvolio.lib_res.R.drawable.icon_start_scene_close_desc);
                } else {
                    mBinding.tvSceneDesc.setMaxLines(3);
                    isCollapsed = true;
                    mBinding.imgArrow.setImageResource(com.cyvolio.lib_res.R.drawable.icon_start_scene_open_desc);
                }
            }
        });
        // Opens the dialog route with from = 1.
        mBinding.imgGetVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 1);
                RouterManager.getInstance().open(StartNewSceneActivity.this, "image/action/dialog", bundle);
            }
        });

        // Skip stops the typing. shutdownNow interrupts the running task and drops the queued
        // ones. The loop then blocks the UI thread in 50 ms steps until the worker has stopped,
        // and only then is the full text posted, behind any prefix the worker had already posted.
        mBinding.tvSkipDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (executor != null) {
                    executor.shutdownNow();
                    while (!executor.isTerminated()) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    mBinding.tvSceneDesc.post(() -> descShowLast());
                }
            }
        });
    }

    /**
     * Queues one task per character, each carrying the prefix up to and including that character.
     * The single worker sleeps 50 ms before each task, so "abc" shows "a", then "ab", and its last
     * task calls descShowLast after about 150 ms. isShow makes this run once per screen, so a
     * repeated detail delivery does not restart the typing. An empty description queues nothing.
     */
    private void setSceneDesc(String sceneDesc) {
        if (!isShow) {
            isShow = true;
            for (int i = 0; i < sceneDesc.length(); i++) {
                String content = sceneDesc.substring(0, i + 1);
                boolean isLast = (i == sceneDesc.length() - 1);
                DescShowCallback callback = new DescShowCallback() {
                    @Override
                    public void onDescShowCallback(boolean isLast,String content,String sceneDesc) {
                        // The callback runs on the worker thread, and views may only be changed on
                        // the UI thread, so each step is posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isLast) {
                                    //标识为最后一段了，收工
                                    descShowLast();
                                } else {
                                    mBinding.tvSceneDesc.setText(content);
                                }
                            }
                        });
                    }
                };
                startUpdate(isLast, content, sceneDesc, callback);
            }
        }
    }

    /**
     * Shows the whole description with scrolling, then sets up the expander. Under four lines, the
     * text is disabled and the arrow hidden. Otherwise the arrow shows its close image and
     * isCollapsed is false, so the next tap shrinks the text to three lines. Both the skip button
     * and the last typing step end here, and the skip button is hidden.
     */
    private void descShowLast() {
        mBinding.tvSceneDesc.setText(sceneDesc);
        mBinding.tvSceneDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (mBinding.tvSceneDesc.getLineCount() < 4) {
            //代表描述就 三行，不用发送点击事件
            mBinding.tvSceneDesc.setEnabled(false);
            mBinding.imgArrow.setVisibility(View.GONE);
        } else {
            mBinding.imgArrow.setVisibility(View.VISIBLE);
            mBinding.imgArrow.setImageResource(com.cyvolio.lib_res.R.drawable.icon_start_scene_close_desc);
        }
        mBinding.tvSkipDesc.setVisibility(View.GONE);
        isCollapsed = false;
    }


    /**
     * Kept as fields so the same observer objects can be attached to the detail request from the
     * session answer and again from the network observer.
     */
    private Observer<Integer> sceneSessionObserver;
    private Observer<ChatSceneBean> sceneDetailObserver;
    /**
     * Ids the story first gave the user role and the last NPC. They are sent to the picker as its
     * default choice.
     */
    private int defaultUserRoleId = -1, defaultNpcRoleId = -1;

    private ActivityResultLauncher launcher;

    /**
     * Re-reads the VIP level and redraws the user card and NPC rows, so the VIP hint and change
     * icons follow the current level on each return. It also starts the page timer that onPause
     * ends.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean isVip = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;
        mBinding.imgGetVip.setVisibility(isVip ? View.GONE : View.VISIBLE);
        setMainRole();
        if (mRoleAdapter != null) {
            mRoleAdapter.notifyDataSetChanged();
        }
        ShuShuEventManager.onPageStart("start_scene");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShuShuEventManager.onPageEnd("start_scene");
    }

    /**
     * Set once typing has been queued, so setSceneDesc queues it only once.
     */
    boolean isShow = false;

    private boolean isCollapsed = true;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupts the typing worker and drops its queued steps, so no later step reaches the
        // views.
        executor.shutdownNow();
    }

    /**
     * Positive once the session request returns an earlier session; it enables the continue
     * button.
     */
    private int oldSessionId = -1;
    /**
     * Shows the continue button only when an earlier session id is known. For serialized scenes it
     * applies the same rule and returns at once.
     */
    private void checkSameSession() {
        //true 代表是连载， 不检测session了， 这样子的话就直接显示 继续故事
        if (previous_judge) {
            mBinding.clStartOld.setVisibility(oldSessionId > 0 ? View.VISIBLE : View.GONE);
            return;
        }

        mBinding.clStartOld.setVisibility(oldSessionId > 0 ? View.VISIBLE : View.GONE);
    }

    private boolean isSameSession() {
        if (sessions == null || sessions.size() <= 0)
            return false;
        ArrayList<Integer> roles = new ArrayList<>();
        roles.add(mainRole.getRecRole());
        roles.add(npcRole.getRecRole());
        for (int i = 0; i < sessions.size(); i++) {
            ChatSceneBean.SceneSessionBean beanSession = sessions.get(i);
            ArrayList<Integer> sceneRoles = new ArrayList<>();
            List<StoryEntity.SelectRoles> roleList = beanSession.getRoles();
            for (StoryEntity.SelectRoles sceneRole: roleList)
                sceneRoles.add(sceneRole.getOriRoleId());
            if (isSameRoleId(roles, sceneRoles)) {
                return true;
            }
        }
        return false;
    }

    private boolean isSameRoleId(ArrayList<Integer> role1, ArrayList<Integer> role2) {
        for (int i = 0; i < role1.size(); i++) {
            if (role1.get(i).intValue() != role2.get(i).intValue())
                return false;
        }
        return true;
    }

    // 定义回调接口
    public interface DescShowCallback {
        /**
         * Called on the worker thread with the prefix to show, or with isLast for the final step;
         * sceneDesc is the full text.
         */
        void onDescShowCallback(boolean isLast, String content, String sceneDesc);
    }

    /**
     * Submits one delayed step. If skip or onDestroy has shut the executor down, a new one is made
     * first, because submitting to a shut-down executor throws RejectedExecutionException.
     */
    private void startUpdate(boolean isLast, String content, String sceneDesc, DescShowCallback callback) {
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(50);
                    // 延时后回调并传递参数
                    if (callback != null) {
                        callback.onDescShowCallback(isLast, content, sceneDesc);
                    }

                } catch (InterruptedException e) {
                    // shutdownNow's interruption lands here. Because the task went through submit,
                    // this exception is held in the returned Future, which is not read, so no
                    // handler sees it.
                    throw new RuntimeException(e);
                }
            }
        });
    }

}
