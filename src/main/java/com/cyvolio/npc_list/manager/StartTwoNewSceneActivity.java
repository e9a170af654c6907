/*
 * Prepares a story scene before chat starts. It takes a scene id from the launching intent, asks
 * the view model first for the user's existing session id and then for the scene details. From
 * those it fills in the title, level icon, background, a typed-out description and a user/NPC role
 * pair. A VIP user can swap either role through a selector screen, whose result edits the role
 * objects in place. Because the same objects sit in roleData, the "new" start button sends the
 * edited pair to the chat route, while the "old" button reopens the stored session id.
 */
package com.cyvolio.npc_list.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.common.bean.SceneRoleBean;
import com.cyvolio.common.bean.SceneStoryBean;
import com.cyvolio.common.bean.StoryDetailBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.AdjustEventManger;
import com.cyvolio.common.utils.AnimationUtils;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.common.utils.StatusBarUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_res.R;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.databinding.ActivityStartTwoNewSceneBinding;
import com.cyvolio.npc_list.util.MainPageShuShuManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The screen state lives in fields that the observers fill and that the click handlers and Glide
 * callbacks read. Most handlers therefore check mainRole or npcRole for null before they act.
 */
public class StartTwoNewSceneActivity extends BaseNormalVActivity<StartNewSceneViewModel, ActivityStartTwoNewSceneBinding> implements View.OnClickListener {
    /**
     * The intent carries no extras. The caller must add an int "sceneId", or initViews finishes at
     * once, and may add a parcelable "roleBean" to preset the first NPC slot.
     */
    public static Intent getIntents(Context mContext) {
        Intent intent = new Intent(mContext, StartTwoNewSceneActivity.class);
        return intent;
    }

    /**
     * 场景ID
     */
    private int sceneId = -1;
    /**
     * 主题ID
     */
    private int storyId = -1;
    /**
     * 场景等级
     */
    private int sceneLevel = -1;
    /**
     * 用户角色ID
     */
    private int defaultUserRoleId = -1;
    /**
     * NPC角色ID
     */
    private int defaultNpcRoleId = -1;
    /**
     * 场景描述
     */
    private String sceneDesc;
    /**
     * SessionId集合
     */
    private ArrayList<ChatSceneBean.SceneSessionBean> sessions;
    /**
     * 是否是第一次加载出来
     */
    private boolean isFirstLoad = true;
    /**
     * 是否是连载剧情
     */
    private boolean previous_judge = false;
    /**
     * 网络监测
     */
    private boolean mNetworkAvailable = false;
    private int loadCount = 0;
    /**
     * This is the optional NPC from the "roleBean" extra. When present, it overwrites the first
     * story role unless it is already the user's character.
     */
    private NpcBean startNpc;
    /**
     * This is the last entry of the story's role list, and the same object placed at index 0 of
     * roleData. Edits from the selector therefore reach the bundle sent to chat.
     */
    private SceneRoleBean mainRole;
    /**
     * The role loop assigns it on each pass. With several NPC roles only the last one visited ends
     * up shown and editable here.
     */
    private SceneRoleBean npcRole;

    @Override
    protected int getLayoutId() {
        return com.cyvolio.npc_list.R.layout.activity_start_two_new_scene;
    }

    @Override
    protected StartNewSceneViewModel onCreateViewModel() {
        // The provider is scoped to this activity, so the view model outlives configuration
        // changes.
        return new ViewModelProvider(this).get(StartNewSceneViewModel.class);
    }

    /**
     * Clears a role's identity fields and its selected flag, which makes isAllSelected false and
     * makes setMainRole/setNpcRole show the placeholder label. A null role is ignored.
     */
    private void deleteRole(SceneRoleBean role) {
        if (role == null) {
            return;
        }
        role.setName("");
        role.setRecRoleAvatar("");
        role.setRecRole(0);
        role.setParams("");
        role.setSelected(false);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // -1 is the default when the extra is missing. Any negative id stops the screen before a
        // request is made.
        sceneId = getIntent().getIntExtra("sceneId", -1);
        if (sceneId < 0) {
            ToastUtils.showShort("数据异常");
            finish();
            return;
        }
        // This may be null, in which case the role loop keeps the server's first NPC.
        startNpc = getIntent().getParcelableExtra("roleBean");
        // This snapshot lets the network observer toast only when the state really changes from
        // what it was at start.
        mNetworkAvailable = NetworkHelper.isNetworkAvailable();
        mBinding.setViewModel(getViewModel());
        StatusBarUtils.transparentBar(this, true);

        // A null or empty config value leaves the layout's own tip text in place.
        String charge = (String) Config.getValue(BaseConfigKey.SUPER_GOODS_CHARGE);
        if (!TextUtils.isEmpty(charge)) {
            String vipTips = charge + "美元激活会员，试试换个角色";
            mBinding.tvGetVipTips.setText(vipTips);
        }

        // initObserver must run before the observe call below, which passes sceneSessionObserver;
        // that field is only assigned inside initObserver.
        setHeadShow();
        initObserver();
        initClicks();
        // This starts the load chain: the session id comes first, and its observer then requests
        // the scene details.
        getViewModel().sceneSession(sceneId).observe(this, sceneSessionObserver);

        // The launcher is registered during creation, because activity-result launchers must be
        // registered before the activity is started.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                // A cancelled selection or a result without data leaves both roles unchanged.
                if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                    NpcBean npcBean = result.getData().getParcelableExtra("npcBean");
                    if (npcBean != null) {
                        // -1 comes from the user header click and 1 from the NPC header click. A
                        // missing extra defaults to 0, which also falls into the NPC branch.
                        int position = data.getIntExtra("position", 0);
                        if (position == -1) {
                            // This mutates the shared mainRole object, so roleData and the next
                            // "new" start carry the new character without being rebuilt.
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
                            setNpcRole();
                        }
                        // An analytics event records which slot changed and which character was
                        // chosen.
                        HashMap<String, String> parameters = new HashMap<>();
                        parameters.put("scene_id", String.valueOf(sceneId));
                        parameters.put("selected_role_id", String.valueOf(npcBean.getId()));
                        parameters.put("is_user_role", String.valueOf(position == -1 ? true : false));//是否点击的用户头像，否为npc头像
                        ShuShuEventManager.onEvent("start_scene_role_select", parameters);

                        // The start buttons are re-laid out after a role change.
                        checkSameSession();
                    }
                }
            }
        });
    }

    /**
     * The header click handlers use this launcher. It is assigned in initViews, so the clicks only
     * work after that has run.
     */
    private ActivityResultLauncher launcher;

    private void setHeadShow() {
        // Sizes are scaled from a 375-wide design. For a 1080 px screen: commonHeight =
        // 333*1080/375 = 959, headerReduce = 547, red 517x431, yellow 442x528. The two pieces
        // always add up to commonHeight in each direction.
        int screenWidth = DensityUtil.getScreenWidth(mContext);
        int commonHeight = (int) (333 * screenWidth * 1.0f / 375);

        int headerReduce = (int) (190 * screenWidth * 1.0f / 375);
        int redWidth = (int) (0.54 * commonHeight);
        int redHeight = (int) (0.45 * commonHeight);
        int yellowWidth = commonHeight - redWidth;
        int yellowHeight = commonHeight - redHeight;
        mBinding.ldder1.setViewSize(redWidth, redHeight, headerReduce);
        mBinding.ldder2.setViewSize(yellowWidth, yellowHeight, headerReduce);
    }

    /**
     * Both observers are created in initObserver. sceneDetailObserver can be attached by the
     * session observer and again by the network observer, so its body guards against repeated
     * deliveries.
     */
    private Observer<Integer> sceneSessionObserver;
    private Observer<ChatSceneBean> sceneDetailObserver;
    /**
     * 角色数据
     */
    ArrayList<SceneRoleBean> roleData = new ArrayList<>();
    /**
     * 是否已开始显示场景描述
     */
    boolean isShow = false;

    /**
     * Returns true only when both roles exist and both carry the selected flag. A null role gives
     * false instead of throwing.
     */
    private boolean isAllSelected() {
        return mainRole != null && npcRole != null && mainRole.isSelected() && npcRole.isSelected();
    }

    private void initObserver() {
        // A null bean is ignored. A bean with no stories ends the screen in the else branch below.
        sceneDetailObserver = chatSceneBean -> {
            if (chatSceneBean != null) {
                mBinding.tvTitle.setText(chatSceneBean.getTitle());
                sessions = chatSceneBean.getSessions();
                sceneLevel = chatSceneBean.getLevel();
                mBinding.tvTitle.setCompoundDrawablePadding(15);
                // Levels 0 to 2 each get an icon. Any other level leaves the title's drawables
                // unchanged.
                if (sceneLevel == 0) {
                    mBinding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_chat_scene_level_0, 0, 0, 0);
                } else if (sceneLevel == 1) {
                    mBinding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_chat_scene_level_1, 0, 0, 0);
                } else if (sceneLevel == 2) {
                    mBinding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_chat_scene_level_2, 0, 0, 0);
                }

                MainPageShuShuManager.sceneDetailShow(sceneId, chatSceneBean.getTitle());
                Glide.with(this).load(chatSceneBean.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mBinding.imageBg);
                List<SceneStoryBean> stories = chatSceneBean.getStory();
                if (stories != null && stories.size() > 0) {
                    //一个主题
                    SceneStoryBean sceneStoryBean = stories.get(0);
                    // The description is kept in a field because descShowLast reads the field, not
                    // a parameter.
                    sceneDesc = sceneStoryBean.getDesc();
                    setSceneDesc(sceneDesc);
                    storyId = sceneStoryBean.getId();
                    List<SceneRoleBean> roles = sceneStoryBean.getRole();
                    List<StoryDetailBean> contents = sceneStoryBean.getContent();
                    if (contents != null && contents.size() > 0) {
                        //是否是连载剧情
                        previous_judge = contents.get(0).getParam().isPrevious_judge();
                        for (StoryDetailBean content : contents) {
                            String template = content.getTemplate();
                            // The first content template that starts with this marker and contains
                            // this key is shown as a toast, and the loop stops there.
                            if (template.startsWith("<kk_config_v1>") && template.contains("dreamlink_vip")) {
                                ToastUtils.showShort(template);
                                break;
                            }
                        }
                    }
                    /*角色集合里的最后一个为当前选中用户的角色*/
                    if (roles.size() > 1) {
                        // With only one role, mainRole stays null. The role loop below then sees
                        // no user role, and the start buttons report an unselected role.
                        mainRole = roles.get(roles.size() - 1);
                        mainRole.setSelected(true);
                        defaultUserRoleId = mainRole.getRecRole();
                        setMainRole();
                        /*判断是否已经添加进角色集合中*/
                        if (!roleData.contains(mainRole)) {
                            // Inserting at 0 keeps the user role first, even if NPC roles were
                            // added on an earlier delivery.
                            roleData.add(0, mainRole);
                        }
                    }
                    /* 因为默认是选中的用户角色，所以循环role中npc角色集合*/
                    for (int i = 0; i < roles.size(); i++) {
                        SceneRoleBean sceneRole = roles.get(i);
                        // The last entry is the user role set above, so the loop stops before
                        // treating it as an NPC.
                        if (i == roles.size() - 1) {
                            break;
                        }
                        // Only the first NPC slot takes the passed-in NPC, and only when its id
                        // differs from the user's current character. This avoids the same
                        // character on both sides.
                        if (startNpc != null && mainRole != null && i == 0) {
                            if (startNpc.getId() != mainRole.getRecRole()) {
                                sceneRole.setName(startNpc.getName());
                                sceneRole.setRecRoleAvatar(startNpc.getAvatar());
                                sceneRole.setRecRole(startNpc.getId());
                                sceneRole.setParams(startNpc.getOneWords());
                            }
                        }
                        // A role counts as filled only with a positive id and a non-empty avatar.
                        // For example, recRole 0 leaves it unselected, and setNpcRole then shows
                        // the placeholder label.
                        sceneRole.setSelected(sceneRole.getRecRole() > 0 && !TextUtils.isEmpty(sceneRole.getRecRoleAvatar()));
                        npcRole = sceneRole;
                        if (!roleData.contains(npcRole)) {
                            roleData.add(npcRole);
                        }
                        // These default ids go to the selector as "defaultRoleId" for each slot.
                        defaultNpcRoleId = npcRole.getRecRole();
                        setNpcRole();
                    }
                    mBinding.llBottom.setVisibility(View.VISIBLE);
                    isFirstLoad = false;

                    checkSameSession();
                } else {
                    // The screen closes first, and the toast still shows because it is not tied to
                    // this activity's views.
                    finish();
                    ToastUtils.showShort("数据异常");
                }
            }
        };

        // A positive id is kept as oldSessionId, which enables the "continue" button. Zero or
        // negative keeps -1. In either case the details are requested next, so details always
        // follow the session lookup.
        sceneSessionObserver = sessionId -> {
            if (sessionId > 0) {
                oldSessionId = sessionId;
            }
            getViewModel().sceneDetail(sceneId).observe(this, sceneDetailObserver);
        };

        // On a change in connectivity the user gets a toast. After a reconnect, the details are
        // requested again only while mainRole is still null, that is, when the first load gave no
        // usable user role.
        NetworkHelper.getIsNetworkAvailable().observe(this, isNetworkAvailable -> {
            if (mNetworkAvailable != isNetworkAvailable) {
                ToastUtils.showShort(isNetworkAvailable ? "网络重新连接" : "网络断开连接");
            }
            mNetworkAvailable = isNetworkAvailable;
            if (mNetworkAvailable) {
                if (mainRole == null) {
                    getViewModel().sceneDetail(sceneId).observe(this, sceneDetailObserver);
                }
            }
        });
    }

    /**
     * The switch icon looks active only for a VIP user (level above 0) on a non-serial story,
     * which matches the conditions the header click checks. This method requires mainRole to be
     * non-null.
     */
    private void setMainRole() {
        int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
        boolean activateVip = userLevel > 0;
        mBinding.imgMainSelect.setImageResource(!previous_judge && activateVip ? R.drawable.icon_start_scene_select_role : R.drawable.icon_start_scene_close_select_role);
        mBinding.tvMainRole.setText(mainRole.isSelected() ? mainRole.getName() : "选择填充");
        mBinding.tvMainRole.setSelected(mainRole.isSelected());
        loadImg(mainRole.getRecRoleAvatar(), mBinding.imgMainHeader);
    }

    /**
     * This mirrors setMainRole for the NPC slot and requires npcRole to be non-null.
     */
    private void setNpcRole() {
        int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
        boolean activateVip = userLevel > 0;
        mBinding.imgNpcSelect.setImageResource(!previous_judge && activateVip ? R.drawable.icon_start_scene_select_role : R.drawable.icon_start_scene_close_select_role);
        mBinding.tvNpcRole.setText(npcRole.isSelected() ? npcRole.getName() : "选择填充");
        mBinding.tvNpcRole.setSelected(npcRole.isSelected());
        loadImg(npcRole.getRecRoleAvatar(), mBinding.imgNpcHeader);
    }

    /**
     * Loads an avatar with 10 dp rounded corners and a default-head error image, using a custom
     * target. The header only gets its picture in onResourceReady, where each successful load also
     * counts toward the two-avatar entrance animation.
     */
    private void loadImg(String url, ImageView imageView) {
        RequestOptions option = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
        Glide.with(this).load(url).apply(option).error(R.drawable.icon_user_default_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }

            // This is left empty because onResourceReady sets the drawable itself. The base class
            // still calls this on success, so an empty body avoids setting the image twice.
            @Override
            protected void setResource(@Nullable Drawable resource) {

            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                view.setImageDrawable(resource);
                // loadCount counts successful avatar loads for both headers together. A failed load
                // never raises it, so the headers become visible and the animation starts only
                // after two successes. Later reloads after a role change push it past 2 and do not
                // replay the animation.
                loadCount++;
                // Both avatars loaded: show them and start the entrance animation
                if (loadCount == 2) {
                    mBinding.imgMainHeader.setVisibility(View.VISIBLE);
                    mBinding.imgNpcHeader.setVisibility(View.VISIBLE);
                    AnimationUtils.startSceneAnimator(mBinding.ldder1, mBinding.ldder2, mBinding.imgSplit);
                }
            }
        });
    }

    private void initClicks() {
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Swapping the user role needs VIP level above 0 and a non-serial story. The selector gets
        // the NPC's id as "otherRoleId" so it can keep the two sides different.
        mBinding.imgMainHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainRole == null) {
                    return;
                }
                int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
                boolean activateVip = userLevel > 0;
                if (!activateVip) {
                    ToastUtils.showShort("请提升vip等级");
                } else {
                    if (previous_judge) {
                        ToastUtils.showShort("连载剧情不支持角色切换，请直接进入游玩");
                    } else {
                        Class clz = RouterManager.getInstance().getRouterModel("game/npc/select").getClz();
                        Intent intent = new Intent(StartTwoNewSceneActivity.this, clz);
                        intent.putExtra("position", -1);
                        intent.putExtra("otherRoleId", npcRole.getRecRole()); //不能选和另一个npc一样的npc头像
                        intent.putExtra("roleId", mainRole.getRecRole());
                        intent.putExtra("sex", mainRole.getSex());
                        intent.putExtra("defaultRoleId", defaultUserRoleId);
                        launcher.launch(intent);
                        AdjustEventManger.onEvent("meedd4");
                        overridePendingTransition(R.anim.activity_anim_fade_in_down, R.anim.activity_anim_no);
                    }

                }
            }
        });
        // This mirrors the user header with position 1, sending the user's id as the excluded
        // character.
        mBinding.imgNpcHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (npcRole == null) {
                    return;
                }

                int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
                boolean activateVip = userLevel > 0;
                if (!activateVip) {
                    ToastUtils.showShort("请提升vip等级");
                } else {
                    if (previous_judge) {
                        ToastUtils.showShort("连载剧情不支持角色切换，请直接进入游玩");
                    } else {
                        Class clz = RouterManager.getInstance().getRouterModel("game/npc/select").getClz();
                        Intent intent = new Intent(StartTwoNewSceneActivity.this, clz);
                        intent.putExtra("position", 1);
                        intent.putExtra("otherRoleId", mainRole.getRecRole()); //不能选和另一个npc一样的npc头像
                        intent.putExtra("roleId", npcRole.getRecRole());
                        intent.putExtra("defaultRoleId", defaultNpcRoleId);
                        intent.putExtra("sex", npcRole.getSex());
                        launcher.launch(intent);
                        AdjustEventManger.onEvent("meedd4");
                        overridePendingTransition(R.anim.activity_anim_fade_in_down, R.anim.activity_anim_no);
                    }
                }
            }
        });
        // A new session needs both roles loaded and a user level at least the scene level. For
        // example, a level-2 scene with a level-1 user only shows a toast. The bundle passes
        // roleData, so any swaps made here are included.
        mBinding.clStartNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();

                if (mainRole == null || npcRole == null) {
                    ToastUtils.showShort("还有未选择角色");
                } else {
                    if (sceneLevel > userLevel) {
                        ToastUtils.showShort("请提升会员等级");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("sceneId", sceneId);
                    bundle.putInt("storyId", storyId);
                    bundle.putString("title", mBinding.tvTitle.getText().toString());
                    bundle.putParcelableArrayList("roles", roleData);
                    RouterManager.getInstance().open(getActivity(), "open/story/chat", bundle);

                    finish();
                }
            }
        });
        // This reopens the stored session. With oldSessionId still -1, the click does nothing.
        mBinding.clStartOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainRole == null || npcRole == null) {
                    ToastUtils.showShort("还有未选择角色");
                } else {
                    if (oldSessionId > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("sessionId", oldSessionId);
                        RouterManager.getInstance().open(getActivity(), "open/story/chat", bundle);
                        finish();
                    }
                }
            }
        });
        // This toggles between 3 and 6 visible lines. After descShowLast sets isCollapsed to
        // false, the first tap shrinks the text to 3 lines and shows the up arrow.
        mBinding.imgArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollapsed) {
                    mBinding.tvSceneDesc.setMaxLines(6);
                    isCollapsed = false;
                    mBinding.imgArrow.setImageResource(R.drawable.icon_start_scene_desc_arrow_bottom);
                } else {
                    mBinding.tvSceneDesc.setMaxLines(3);
                    isCollapsed = true;
                    mBinding.imgArrow.setImageResource(R.drawable.icon_start_scene_desc_arrow_top);
                }
            }
        });
        // Opens the VIP dialog route with from=1. The button is hidden for VIP users in onResume.
        mBinding.imgGetVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 1);
                RouterManager.getInstance().open(StartTwoNewSceneActivity.this, "image/action/dialog", bundle);
            }
        });
        mBinding.tvSkipDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shutdownNow interrupts the step that is sleeping and drops the queued ones. The
                // wait below lets the last running step finish before the full text is written, and
                // a prefix it already posted is dropped once the executor is shut down.
                if (executor != null) {
                    executor.shutdownNow();
                    while (!executor.isTerminated()) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }

                    }
                    // The full text is written even if typing was only partly done.
                    descShowLast();
                }
            }
        });
    }

    // Shows the description character by character, one step every 50 ms
    private void setSceneDesc(String sceneDesc) {
        // Each prefix is submitted as its own task to the single-thread executor, so the prefixes
        // appear in order. For "abc", the prefixes "a", "ab" and "abc" follow 50 ms apart, and the
        // last one calls descShowLast. An empty description submits nothing, so the skip button
        // and arrow stay as laid out.
        if (!isShow) {
            isShow = true;
            for (int i = 0; i < sceneDesc.length(); i++) {
                String newStrShow = sceneDesc.substring(0, i + 1);
                boolean isLast = i == sceneDesc.length() - 1;
                startUpdate(isLast, newStrShow, sceneDesc, new DescShowCallback() {
                    @Override
                    public void onDescShowCallback(boolean isLast, String newStrShow, String sceneDesc) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Posts that arrive after a skip or after onDestroy are dropped,
                                // so they cannot overwrite the full text.
                                if (executor.isShutdown()) {
                                    return;
                                }
                                if (isLast) {
                                    descShowLast();
                                } else {
                                    mBinding.tvSceneDesc.setText(newStrShow);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Writes the full description and enables scrolling. Under 4 lines, the text view is disabled
     * and the arrow hidden; otherwise the down arrow shows. The skip button is hidden in both
     * cases.
     */
    private void descShowLast() {
        mBinding.tvSceneDesc.setText(sceneDesc);
        mBinding.tvSceneDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (mBinding.tvSceneDesc.getLineCount() < 4) {
            mBinding.tvSceneDesc.setEnabled(false);
            mBinding.imgArrow.setVisibility(View.GONE);
        } else {
            mBinding.imgArrow.setVisibility(View.VISIBLE);
            mBinding.imgArrow.setImageResource(R.drawable.icon_start_scene_desc_arrow_bottom);
        }
        mBinding.tvSkipDesc.setVisibility(View.GONE);
        isCollapsed = false;
    }

    /**
     * VIP state is re-read on each resume, so returning from a purchase hides the VIP button. Page
     * timing starts here and ends in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
        boolean activateVip = userLevel > 0;
        mBinding.imgGetVip.setVisibility(activateVip ? View.GONE : View.VISIBLE);
        ShuShuEventManager.onPageStart("start_scene");
    }

    /**
     * Worker tasks call this off the main thread, so implementers must post any UI work
     * themselves, as setSceneDesc does.
     */
    public interface DescShowCallback {
        void onDescShowCallback(boolean isLast, String newStrShow, String sceneDesc);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShuShuEventManager.onPageEnd("start_scene");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        executor.shutdownNow();
    }

    /**
     * A single thread keeps the typing steps in submission order. startUpdate replaces the
     * executor when it finds it shut down.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    private boolean isCollapsed = true;
    /**
     * This stays -1 until the session observer receives a positive id, and both start buttons read
     * it.
     */
    private int oldSessionId = -1;

    /**
     * The "continue" button shows only with a stored session. The "new" button uses the short
     * background when both buttons show and the long one when it stands alone.
     */
    private void checkSameSession() {
        if (previous_judge) {
            mBinding.clStartOld.setVisibility(oldSessionId <= 0 ? View.GONE : View.VISIBLE);
            mBinding.clStartNew.setBackgroundResource(oldSessionId > 0 ? R.drawable.bg_icon_start_scene_short : R.drawable.bg_icon_start_scene_long);
        } else {
            mBinding.clStartOld.setVisibility(oldSessionId <= 0 ? View.GONE : View.VISIBLE);
            mBinding.clStartNew.setBackgroundResource(oldSessionId > 0 ? R.drawable.bg_icon_start_scene_short : R.drawable.bg_icon_start_scene_long);
        }
    }

    /**
     * Builds [user id, NPC id] and compares it in order with each stored session's original role
     * ids, returning true at the first match. Null or empty sessions give false. Order matters:
     * [5, 9] does not match [9, 5].
     */
    private boolean isSameSession() {
        if (sessions != null && sessions.size() > 0) {
            ArrayList<Integer> chatRoles = new ArrayList<>();
            chatRoles.add(mainRole.getRecRole());
            chatRoles.add(npcRole.getRecRole());

            for (int i = 0; i < sessions.size(); i++) {
                ChatSceneBean.SceneSessionBean sceneSessionBean = sessions.get(i);
                ArrayList<Integer> oldChatRoles = new ArrayList<>();
                List<StoryEntity.SelectRoles> roles = sceneSessionBean.getRoles();

                for (StoryEntity.SelectRoles role : roles) {
                    oldChatRoles.add(role.getOriRoleId());

                }
                //判断是否是相同的角色组合
                if (isSameRoleId(chatRoles, oldChatRoles)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares by position over the length of chatRoles only, so extra trailing ids in
     * oldChatRoles are ignored.
     */
    private boolean isSameRoleId(ArrayList<Integer> chatRoles, ArrayList<Integer> oldChatRoles) {
        for (int i = 0; i < chatRoles.size(); i++) {
            if (chatRoles.get(i).intValue() != oldChatRoles.get(i).intValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each task sleeps 50 ms on the worker thread and then calls the callback there. Consecutive
     * tasks therefore space out the typing steps.
     */
    private void startUpdate(boolean isLast, String newStrShow, String sceneDesc, DescShowCallback descShowCallback) {
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(50);
                    if (descShowCallback != null) {
                        descShowCallback.onDescShowCallback(isLast, newStrShow, sceneDesc);
                    }
                } catch (InterruptedException e) {
                    // An interrupt from shutdownNow becomes a RuntimeException inside the task.
                    // Because the task was given to submit, the exception is held in its Future
                    // rather than reaching the thread.
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
