/*
 * Shows the start screen for one scene and sends the user into a chat for it. Setup reads sceneId
 * and customId from the intent and requests a UI JSON that fills the role cards. It also requests
 * the scene's existing session id, and that answer triggers the scene-detail request. The detail
 * supplies the title, the background, a description typed out one character at a time on a
 * single-thread executor, and the default user and NPC roles collected in roleData. The start
 * buttons begin a new chat or resume the old session, choose a route from the configured scene
 * string, customId, engine type and roleData size, and then finish. A role picker whose result
 * comes back through launcher can replace the shown user role or the NPC role.
 */
package com.cyvolio.npc_list.manager;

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
import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.common.bean.SceneRoleBean;
import com.cyvolio.common.bean.SceneStoryBean;
import com.cyvolio.common.bean.StoryDetailBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.db.ActionRoleDaoUtilsStore;
import com.cyvolio.common.db.bean.ActionRoleNameImageBean;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.common.utils.StatusBarUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.databinding.ActivityStartActionSceneBinding;
import com.cyvolio.npc_list.dialog.StartNewActionChatDialog;
import com.cyvolio.npc_list.util.MainPageShuShuManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 剧情开始页面
 */
public class StartActionSceneActivity extends BaseNormalVActivity<StartNewSceneViewModel, ActivityStartActionSceneBinding> implements View.OnClickListener {
    /**
     * Scene id from the intent extra; -1 means it was missing, and the screen closes during setup.
     */
    private int sceneId = -1;

    /**
     * Id of the first story in the scene detail, sent with every new-start bundle.
     */
    private int storyId = -1;
    /**
     * Member level the scene requires, from the detail; a start is refused while it is greater
     * than the user's level, for example 2 against 1.
     */
    private int sceneLevel = -1;
    /**
     * Sessions listed in the scene detail, read by isSameSession.
     */
    private ArrayList<ChatSceneBean.SceneSessionBean> sessions;
    /**
     * recRole id of the default user role, taken from the detail.
     */
    private int defaultUserRoleId = -1;
    /**
     * User role from the detail: the last entry of the first story's role list when that list
     * holds at least two roles, otherwise null.
     */
    private SceneRoleBean mainRole;
    /**
     * NPC role from the detail, set to the last non-user role the detail loop visits; a picker
     * result for the NPC side rewrites its fields in place.
     */
    private SceneRoleBean npcRole;
    private int defaultNpcRoleId = -1;
    /**
     * Cleared once a usable scene detail has been applied.
     */
    private boolean isFirstLoad = true;
    /**
     * Flag copied from the first content item's param of the first story.
     */
    private boolean previous_judge = false;
    /**
     * Last known network state, compared with each new value so a toast appears only when the
     * state flips.
     */
    private boolean mNetworkAvailable = false;
    /**
     * True when the detail's engine type equals the XML multiplayer value; this forces the
     * three-role chat route for new and resumed chats.
     */
    private boolean isUserXml = false;
    /**
     * Observers are built in initObserver and must be assigned before setup passes them to
     * observe.
     */
    private Observer<Integer> sceneSessionObserver;
    private Observer<ChatSceneBean> sceneDetailObserver;
    private Observer<String> uiObserver;
    /**
     * Full description text; descShowLast writes it once typing ends or is skipped.
     */
    private String sceneDesc;
    /**
     * Roles sent as "roles" to the chat. The detail fills it with NPC roles, and a start inserts
     * mainRole at index 0; its size then chooses between the story chat and the three-role chat.
     */
    ArrayList<SceneRoleBean> roleData = new ArrayList<>();
    /**
     * Adapter for the UI role cards; it is rebuilt on each setNpcRole call and refreshed in
     * onResume.
     */
    SingleDataBindingNoPUseAdapter<SceneRoleBean> mRoleAdapter;
    /**
     * Role cards parsed from the UI JSON roleList; they are only displayed and are not sent to the
     * chat.
     */
    ArrayList<SceneRoleBean> uiRoleData = new ArrayList<>();
    /**
     * Starts as the intent extra and is replaced by the detail's customId, so routing uses the
     * detail value, while the UI request uses the intent value.
     */
    private String customId;
    /**
     * User role shown in the header, from the UI JSON userList or from a picker result with
     * position -1.
     */
    private SceneRoleBean uiMainRole;
    /**
     * Whether the second new-chat button is slid out; a tap while closed opens it, and a tap while
     * open asks for confirmation.
     */
    private boolean isStartNewOpen = false;
    /**
     * Guards setSceneDesc so the typing effect starts at most once, even when the detail is
     * delivered again.
     */
    boolean  isShow = false;
    private ActivityResultLauncher launcher;
    /**
     * State of the description toggle; true means three lines, false means eight.
     */
    private boolean isCollapsed = true;
    /**
     * Role passed by the caller as "roleBean"; it can replace the first NPC slot of a two-role
     * story.
     */
    private NpcBean startNpc;
    /**
     * Positive id of an earlier chat for this scene; it switches the bottom bar to resume and
     * second new-chat buttons.
     */
    private int oldSessionId = -1;

    /**
     * Returns an intent with no extras; the caller must add a non-negative int "sceneId" or the
     * screen closes at once, and may add "customId" and "roleBean".
     */
    public static Intent getIntents(Context context) {
        return new Intent(context, StartActionSceneActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_action_scene;
    }

    @Override
    protected StartNewSceneViewModel onCreateViewModel() {
        // The view model is scoped to this activity through ViewModelProvider.
        return new ViewModelProvider(this).get(StartNewSceneViewModel.class);
    }

    /**
     * Resets a role in place to an unselected, empty slot; any list holding the same object sees
     * the cleared fields.
     */
    private void deleteRole(SceneRoleBean sceneRoleBean) {
        if (sceneRoleBean == null) {
            return;
        }
        sceneRoleBean.setName("");
        sceneRoleBean.setRecRoleAvatar("");
        sceneRoleBean.setRecRole(0);
        sceneRoleBean.setParams("");
        sceneRoleBean.setSelected(false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        sceneId = getIntent().getIntExtra("sceneId", -1);
        customId = getIntent().getStringExtra("customId");
        // finish only schedules closing, so the return skips the setup below, which would run
        // with sceneId -1.
        if (sceneId < 0) {
            ToastUtils.showShort("数据异常");
            finish();
            return;
        }
        // May be null, in which case the detail's own NPC fields are kept.
        startNpc = getIntent().getParcelableExtra("roleBean");
        // Seeds the value the network observer compares against, so the first emission toasts only
        // if the state already changed.
        mNetworkAvailable = NetworkHelper.isNetworkAvailable();
        mBinding.setViewModel(viewModel);
        StatusBarUtils.transparentBar(this, true);
        // The tip text is replaced only when the configured charge string is non-empty; otherwise
        // the layout's text stays.
        String superGoodsCharge = (String) Config.getValue(BaseConfigKey.SUPER_GOODS_CHARGE);
        if (!TextUtils.isEmpty(superGoodsCharge)) {
            String vipTips = superGoodsCharge + "美元激活会员，试试换个角色";
            mBinding.tvGetVipTips.setText(vipTips);
        }
        initObserver();
        initClicks();
        // Uses the intent customId, which may be null; the detail replaces customId later.
        getViewModel().uiHttpRequest(0, customId).observe(this, uiObserver);
        // The detail request runs from this observer, so the scene detail loads only after the
        // session lookup answers.
        getViewModel().sceneSession(sceneId).observe(this, sceneSessionObserver);
        // AndroidX requires registering before the activity is STARTED, so this has to stay in
        // setup.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                    // The picker returns "npcBean" and "position"; a result without a role, or not
                    // RESULT_OK, changes nothing.
                    NpcBean npcBean = result.getData().getParcelableExtra("npcBean");
                    if (npcBean != null) {
                        int type = data.getIntExtra("position", 0);
                        // Position -1 targets the user role shown in the header; any other value,
                        // including the default 0, rewrites npcRole.
                        if (type == -1) {
                            if (uiMainRole == null) {
                                uiMainRole = new SceneRoleBean();
                            }
                            uiMainRole.setName(npcBean.getName());
                            uiMainRole.setRecRoleAvatar(npcBean.getAvatar());
                            uiMainRole.setRecRole(npcBean.getId());
                            uiMainRole.setParams(npcBean.getOneWords());
                            uiMainRole.setSelected(true);
                            setMainRole();
                        } else {
                            // npcRole is edited in place, so the same object already held in
                            // roleData carries the new role into the chat bundle.
                            npcRole.setName(npcBean.getName());
                            npcRole.setRecRoleAvatar(npcBean.getAvatar());
                            npcRole.setRecRole(npcBean.getId());
                            npcRole.setParams(npcBean.getOneWords());
                            npcRole.setSelected(true);
                            // With fewer than two entries, roleData is reset to just npcRole; for
                            // example an empty list becomes [npcRole].
                            if (roleData.size() < 2) {
                                roleData.clear();
                                roleData.add(npcRole);
                            }
                        }
                        HashMap<String, String> params = new HashMap<>();
                        params.put("scene_id", String.valueOf(sceneId));
                        params.put("selected_role_id", String.valueOf(npcBean.getId()));
                        // is_user_role is sent as "true" or "false".
                        params.put("is_user_role", String.valueOf(type == -1));
                        ShuShuEventManager.onEvent("start_scene_role_select", params);
                        // Refreshes which start buttons are visible.
                        checkSameSession();
                    }
                }
            }
        });

    }


    /**
     * True only when both roles exist and both are flagged selected.
     */
    private boolean isAllSelected() {
        return mainRole != null && npcRole != null && mainRole.isSelected() && npcRole.isSelected();
    }

    private void initObserver() {
        sceneSessionObserver = sessionId -> {
            // Ids of zero or below leave oldSessionId at -1, so only the single new-chat button
            // shows.
            if (sessionId > 0) {
                oldSessionId = sessionId;
            }
            getViewModel().sceneDetail(sceneId).observe(this, sceneDetailObserver);
        };
        sceneDetailObserver = bean -> {
            // A null detail is ignored and leaves the screen as it was.
            if (bean != null) {
                mBinding.tvTitle.setText(bean.getTitle());
                sessions = bean.getSessions();
                sceneLevel = bean.getLevel();
                customId = bean.getCustomId();
                // A null engine type leaves isUserXml unchanged, false unless set earlier.
                if (bean.getEngineType() != null)
                    isUserXml = bean.getEngineType().equals("menglian_xml_multiplayer");
                MainPageShuShuManager.sceneDetailShow(sceneId, bean.getTitle());
                Glide.with(this).load(bean.getImg())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(mBinding.imageBg);
                List<SceneStoryBean> beanStory = bean.getStory();
                // Only the first story is used; a detail with no stories closes the screen.
                if (beanStory != null && beanStory.size() > 0) {
                    SceneStoryBean sceneBean = beanStory.get(0);
                    sceneDesc = sceneBean.getDesc();
                    setSceneDesc(sceneDesc);
                    storyId = sceneBean.getId();
                    List<SceneRoleBean> beanRole = sceneBean.getRole();
                    List<StoryDetailBean> content = sceneBean.getContent();
                    if (content != null && content.size() > 0 && content.get(0).getParam() != null) {
                        // Only the first content item is consulted.
                        previous_judge = content.get(0).getParam().isPrevious_judge();
                    }
                    // The last role is the user role. With a single role, mainRole stays null and
                    // every start button answers with the missing-role toast.
                    if (beanRole.size() > 1) {
                        mainRole = beanRole.get(beanRole.size() - 1); //主角
                        mainRole.setSelected(true);
                        defaultUserRoleId = mainRole.getRecRole();
                    }
                    // Every role but the last is treated as an NPC; for roles [A, B, C], A and B
                    // join roleData, npcRole ends as B and mainRole is C.
                    for (int i = 0; i < beanRole.size(); i++) {
                        SceneRoleBean role = beanRole.get(i);
                        if (i == beanRole.size() - 1) {
                            break;
                        }
                        // The caller's role replaces slot 0 only in a two-role story, and only
                        // when its id differs from the user role's recRole.
                        if (beanRole.size() < 3) {
                            if (startNpc != null && mainRole != null) {
                                if (i == 0 && startNpc.getId() != mainRole.getRecRole()) {
                                    role.setName(startNpc.getName());
                                    role.setRecRoleAvatar(startNpc.getAvatar());
                                    role.setRecRole(startNpc.getId());
                                    role.setParams(startNpc.getOneWords());
                                }
                            }
                        }
                        // A role counts as selected only with a positive recRole and a non-empty
                        // avatar.
                        role.setSelected(role.getRecRole() > 0 && !TextUtils.isEmpty(role.getRecRoleAvatar()));
                        npcRole = role;
                        // contains relies on SceneRoleBean equality, so delivering the same role
                        // objects again does not add them twice.
                        if (!roleData.contains(role)) {
                            roleData.add(role);
                        }
                        defaultNpcRoleId = npcRole.getRecRole();
                    }
                    // The bottom bar stays hidden until a detail with a story arrives.
                    mBinding.llBottom.setVisibility(View.VISIBLE);
                    isFirstLoad = false;
                    checkSameSession();
                } else {
                    // Closes the screen, then shows the error toast.
                    finish();
                    ToastUtils.showShort("数据异常");
                }
            }
        };
        //监听网络变化
        NetworkHelper.getIsNetworkAvailable().observe(this, (network) -> {
            if (mNetworkAvailable != network) {
                ToastUtils.showShort(network ? "网络重新连接" : "网络断开连接");
            }
            mNetworkAvailable = network;
            if (mNetworkAvailable && mainRole == null) {
                getViewModel().sceneDetail(sceneId).observe(this, sceneDetailObserver);
            }

        });
        // Parses the UI JSON; an empty string is ignored, and a parse error is logged. An error
        // inside roleList leaves uiRoleData partly filled without rebuilding the cards.
        uiObserver = uiStr -> {
            if (TextUtils.isEmpty(uiStr)) {
                return;
            }
            try {
                JSONObject uiJson = new JSONObject(uiStr);
                String title = uiJson.optString("title");
                JSONArray roleList = uiJson.optJSONArray("roleList");
                if (roleList != null && roleList.length() > 0) {
                    uiRoleData.clear();
                    for (int i = 0; i < roleList.length(); i++) {
                        JSONObject jsonObj = roleList.getJSONObject(i);
                        String roleName = jsonObj.optString("roleName");
                        String roleImage = jsonObj.optString("roleImage");
                        String roleGender = jsonObj.optString("roleGender");
                        SceneRoleBean sceneRoleBean = new SceneRoleBean();
                        sceneRoleBean.setName(roleName);
                        sceneRoleBean.setRecRoleAvatar(roleImage);
                        // The gender string maps to sex code 5 or 6; any other value leaves the
                        // bean's default sex, which selects the neutral images.
                        if ("男".equals(roleGender)) {
                            sceneRoleBean.setSex(5);
                        } else if ("女".equals(roleGender)) {
                            sceneRoleBean.setSex(6);
                        }
                        uiRoleData.add(sceneRoleBean);
                    }
                    setNpcRole();
                }
                JSONArray userList = uiJson.optJSONArray("userList");
                if (userList != null && userList.length() > 0) {
                    // Only the first userList entry is used, and it replaces any earlier
                    // uiMainRole.
                    JSONObject userRole = userList.getJSONObject(0);
                    String userRoleName = userRole.optString("userRoleName");
                    String userRoleImg = userRole.optString("userRoleImg");
                    String roleGender = userRole.optString("roleGender");
                    uiMainRole = new SceneRoleBean();
                    uiMainRole.setName(userRoleName);
                    uiMainRole.setSelected(true);
                    uiMainRole.setRecRoleAvatar(userRoleImg);
                    if ("男".equals(roleGender)) {
                        uiMainRole.setSex(5);
                    } else if ("女".equals(roleGender)) {
                        uiMainRole.setSex(6);
                    }
                    setMainRole();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
    }

    private void setMainRole() {
        if (uiMainRole == null) {
            return;
        }
        int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
        // An unselected role shows the placeholder text instead of its name.
        mBinding.tvUserRoleName.setText(uiMainRole.isSelected() ? uiMainRole.getName() : "选择填充");
        mBinding.tvUserRoleName.setSelected(uiMainRole.isSelected());
        loadImg(uiMainRole.getRecRoleAvatar(), mBinding.imgMainHeader, uiMainRole.getSex());
    }

    private void setNpcRole() {
        // Tips show only with more than one UI role. The member button hides when there is more
        // than one role or the level is above 0; one role at level 0 shows it.
        mBinding.clMoreRoleTips.setVisibility(uiRoleData.size() > 1 ? View.VISIBLE : View.GONE);
        boolean isVip = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;
        mBinding.imgGetVip.setVisibility(uiRoleData.size() > 1 || isVip ? View.GONE : View.VISIBLE);
        mRoleAdapter = new SingleDataBindingNoPUseAdapter<SceneRoleBean>(R.layout.item_action_chat_start_scene_npc_role_detail) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, SceneRoleBean sceneRoleBean) {
                ImageView roleHeader = baseViewHolder.getView(R.id.imgRoleHeader);
                ImageView imgUserNameBg = baseViewHolder.getView(R.id.imgUserNameBg);
                // The name background follows sex code 5 or 6 and uses the neutral one otherwise.
                if (sceneRoleBean.getSex() == 5) {
                    imgUserNameBg.setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_action_chat_start_scene_man_role_name_bg);
                } else if (sceneRoleBean.getSex() == 6) {
                    imgUserNameBg.setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_action_chat_start_scene_woman_role_name_bg);
                } else {
                    imgUserNameBg.setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_action_chat_start_scene_role_name_bg);
                }
                TextView roleName = baseViewHolder.getView(R.id.tvRoleName);
                roleName.setText(sceneRoleBean.getName());
                loadImg(sceneRoleBean.getRecRoleAvatar(), roleHeader, sceneRoleBean.getSex());
            }
        };
        mRoleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mRoleAdapter.setNewData(uiRoleData);
        mBinding.rvNpcRoleList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvNpcRoleList.setAdapter(mRoleAdapter);
    }

    /**
     * Loads an avatar with 8 dp rounded corners, using a default head chosen by sex code as the
     * error image.
     */
    private void loadImg(String imgUrl, ImageView imageView, int sex) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(8)));
        int  defaultImage;
        if (sex == 5) {
            defaultImage =com.cyvolio.lib_res.R.drawable.icon_action_chat_start_scene_default_man_head;
        } else if (sex == 6) {
            defaultImage=com.cyvolio.lib_res.R.drawable.icon_action_chat_start_scene_default_woman_head;
        } else {
            defaultImage=com.cyvolio.lib_res.R.drawable.icon_action_chat_start_scene_default_head;
        }
        Glide.with(this).load(imgUrl).apply(options).error(defaultImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            protected void setResource(@Nullable Drawable resource) {

            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // The default head is set after super so it ends up as the shown image on failure.
                imageView.setImageResource(defaultImage);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                // setResource is empty, so super does not show the image; this call is what puts
                // the loaded drawable on the view.
                imageView.setImageDrawable(resource);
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
        mBinding.imgMainHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mBinding.clStartNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: both roles present, then member level against sceneLevel.
                int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
                if (mainRole == null || npcRole == null) {
                    ToastUtils.showShort("还有未选择角色");
                    return;
                }
                if (sceneLevel > userLevel) {
                    ToastUtils.showShort("请提升会员等级");
                    return;
                }
                // Inserts the user role once at the front; for roleData [npc] it becomes [main,
                // npc], size 2, so the story chat opens unless isUserXml is true.
                if (!roleData.contains(mainRole)) {
                    roleData.add(0, mainRole);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("sceneId", sceneId);
                bundle.putInt("storyId", storyId);
                bundle.putString("customId", customId);
                bundle.putString("title", mBinding.tvTitle.getText().toString());
                bundle.putParcelableArrayList("roles", roleData);
                String actionScene = (String) Config.getValue(BaseConfigKey.CHAT_STORY_SCENE);
                // If the quoted customId appears in the configured scene string, the action chat
                // is opened. Otherwise a chat with two roles or fewer
                // that is not the XML multiplayer engine opens the story chat, and anything else
                // opens the three-role chat.
                if (actionScene.contains("\"" + customId + "\"")){
                    RouterManager.getInstance().open(getActivity(), "open/action/chat", bundle);
                } else {
                    RouterManager.getInstance().open(getActivity(), !isUserXml && roleData.size() <= 2 ? "open/story/chat" : "open/three/chat", bundle);
                }
                // The start screen closes after every successful start.
                finish();
            }
        });
        // Second new-chat button, used when an old session exists: the first tap slides it out,
        // and a tap while open confirms and starts over.
        mBinding.clStartNewSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
                if (mainRole == null || npcRole == null) {
                    ToastUtils.showShort("还有未选择角色");
                    return;
                }
                if (sceneLevel > userLevel) {
                    ToastUtils.showShort("请提升会员等级");
                    return;
                }
                // The fast-click filter runs after the role and level checks, so those toasts
                // still appear on rapid taps.
                if (ViewUtil.isFastClick()) {
                    return;
                }
                if (isStartNewOpen) {
                    new StartNewActionChatDialog(StartActionSceneActivity.this, new StartNewActionChatDialog.StartCallback() {
                        @Override
                        public void onStartCallback() {
                            // Clears the old session on the server; success and failure are both
                            // ignored, and routing goes ahead without waiting for either.
                            ChatHttpMethods.getInstance().clearSession(oldSessionId).subscribe(result -> { }, error -> { });
                            if (!roleData.contains(mainRole)) {
                                roleData.add(0, mainRole);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("sceneId", sceneId);
                            bundle.putInt("storyId", storyId);
                            bundle.putString("customId", customId);
                            bundle.putString("title", mBinding.tvTitle.getText().toString());
                            bundle.putParcelableArrayList("roles", roleData);
                            String actionScene = (String) Config.getValue(BaseConfigKey.CHAT_STORY_SCENE);
                            if (actionScene.contains("\"" + customId + "\"")){
                                RouterManager.getInstance().open(getActivity(), "open/action/chat", bundle);
                            } else {
                                RouterManager.getInstance().open(getActivity(), !isUserXml && roleData.size() <= 2 ? "open/story/chat" : "open/three/chat", bundle);
                            }
                            finish();
                        }
                    });
                } else {
                    // isStartNewOpen is set before the animation because startNewAnimation reads
                    // it to pick the direction.
                    isStartNewOpen = true;
                    startNewAnimation();
                    mBinding.viewCover.setVisibility(View.VISIBLE);
                }
            }
        });
        mBinding.viewCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                // Reset before animating, so the button slides back from -80 dp to 0.
                isStartNewOpen = false;
                mBinding.viewCover.setVisibility(View.GONE);
                startNewAnimation();
            }
        });
        mBinding.clStartOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainRole == null || npcRole == null) {
                    ToastUtils.showShort("还有未选择角色");
                    return;
                }
                // Resuming passes only the session id and customId, not the roles. roleData, with
                // the user role counted as on a new start, still decides between the story chat
                // and the three-role chat.
                if (oldSessionId > 0) {
                    if (!roleData.contains(mainRole)) {
                        roleData.add(0, mainRole);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("sessionId", oldSessionId);
                    bundle.putString("customId", customId);
                    String actionScene = (String) Config.getValue(BaseConfigKey.CHAT_STORY_SCENE);
                    if (actionScene.contains("\"" + customId + "\"")){
                        RouterManager.getInstance().open(getActivity(), "open/action/chat", bundle);
                    } else {
                        RouterManager.getInstance().open(getActivity(), !isUserXml && roleData.size() <= 2 ? "open/story/chat" : "open/three/chat", bundle);
                    }
                    finish();
                }
            }
        });
        // Toggles the description between three and eight lines and swaps the arrow icon to match.
        mBinding.imgArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        mBinding.imgGetVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the member dialog route with from set to 1.
                bundle.putInt("from",1);
                RouterManager.getInstance().open(StartActionSceneActivity.this,"image/action/dialog",bundle);
            }
        });
        mBinding.tvSkipDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Skip drops the queued prefixes and interrupts the sleeping one. That interrupted
               // task throws inside submit, so the exception stays in its Future. The loop then
               // blocks the UI thread in 50 ms steps until no task can still post a prefix, then
               // posts the full text, so it comes after any prefix a task had already posted.
               if (executor!=null){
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
     * Slides the second new-chat button over 200 ms: when opening from 0 to -80 dp, when closing
     * from -80 dp back to 0.
     */
    private void startNewAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(ObjectAnimator.ofFloat(mBinding.clStartNewSecond, "translationX", isStartNewOpen ? 0 : -DipPixelUtil.dip2px(80), isStartNewOpen ? -DipPixelUtil.dip2px(80) : 0));
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * Queues one task per character. Each task sleeps 50 ms and then posts a longer prefix; the
     * single thread keeps them in order, so a 40-character text takes about 2 s. An empty text
     * queues nothing, so descShowLast never runs and the skip button stays.
     */
    private void setSceneDesc(String desc) {
        if (!isShow) {
            isShow = true;
          for (int i=0;i<desc.length();i++){
              String showStr = desc.substring(0, i + 1);
              startUpdate(i==desc.length()-1,showStr, desc, new DescShowCallback() {
                  @Override
                  public void onDescShowCallback(boolean isLast, String show, String desc) {
                      runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              // The final step calls descShowLast instead of setting the prefix,
                              // so scrolling and the arrow are set up as well.
                              if (isLast) {
                                  descShowLast();
                              } else {
                                  mBinding.tvSceneDesc.setText(show);
                              }
                          }
                      });
                  }
              });

          }
        }
    }

    /**
     * Shows the full text with scrolling. Text under four lines is disabled and loses its arrow;
     * longer text shows the close arrow. isCollapsed becomes false, so the next arrow tap sets
     * three lines.
     */
    private void descShowLast() {
        mBinding.tvSceneDesc.setText(sceneDesc);
        mBinding.tvSceneDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (mBinding.tvSceneDesc.getLineCount() < 4) {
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
     * Called from the executor thread, so implementations must move to the UI thread before
     * touching views.
     */
    public interface DescShowCallback {
        void onDescShowCallback(boolean isLast, String show, String desc);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The level is read again on each resume, so a change made on another screen updates the
        // member button.
        boolean isVip = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;
        mBinding.imgGetVip.setVisibility(isVip ? View.GONE : View.VISIBLE);
        setMainRole();
        if (mRoleAdapter != null) {
            mRoleAdapter.notifyDataSetChanged();
        }
        // Paired with the page-end event in onPause.
        ShuShuEventManager.onPageStart("start_scene");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShuShuEventManager.onPageEnd("start_scene");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued typing tasks and interrupts the running one, so no prefix is posted after
        // destruction.
        executor.shutdownNow();
    }

    /**
     * Only oldSessionId decides the layout: a positive id shows resume and second new-chat,
     * otherwise only the single new-chat button.
     */
    private void checkSameSession() {
        mBinding.clStartOld.setVisibility(oldSessionId > 0 ? View.VISIBLE : View.GONE);
        mBinding.clStartNew.setVisibility(oldSessionId > 0 ? View.GONE : View.VISIBLE);
        mBinding.clStartNewSecond.setVisibility(oldSessionId > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds [mainRole id, npcRole id] and returns true at the first session whose role ids match
     * them in order. With sessions present, both roles must be non-null.
     */
    private boolean isSameSession() {
        if (sessions != null && sessions.size() > 0) {
            ArrayList<Integer> selectRole = new ArrayList<>();
            selectRole.add(mainRole.getRecRole());
            selectRole.add(npcRole.getRecRole());
            for (int i = 0; i < sessions.size(); i++) {
                ChatSceneBean.SceneSessionBean sceneChat = sessions.get(i);
                ArrayList<Integer> chatRoleList = new ArrayList<>();
                List<StoryEntity.SelectRoles> roles = sceneChat.getRoles();
                for (StoryEntity.SelectRoles roleChat : roles) {
                    chatRoleList.add(roleChat.getOriRoleId());
                }
                if (isSameRoleId(selectRole, chatRoleList))
                    return true;
            }

        }
        return false;
    }

    /**
     * Compares by position over list1's length only, so extra entries in list2 are ignored: [3, 7]
     * against [3, 7, 9] is true, [7, 3] against [3, 7] is false.
     */
    private boolean isSameRoleId(ArrayList<Integer> list1, ArrayList<Integer> list2) {
        for (int i = 0; i < list1.size(); i++) {
            if (list1.get(i).intValue() != list2.get(i).intValue()){
                return false;
            }
        }
        return true;
    }

    /**
     * Inserts one record per role with the gender string from code 5 or 6, the name and the image;
     * nothing here prevents duplicate records.
     */
    public void initActionRoles(ArrayList<SceneRoleBean> outList) {
        for (SceneRoleBean sceneRole : outList) {
            ActionRoleNameImageBean actionRole = new ActionRoleNameImageBean();
            if (5 == sceneRole.getSex()) {
                actionRole.setRoleGender("男");
            } else if (6 == sceneRole.getSex()) {
                actionRole.setRoleGender("女");
            }
            actionRole.setRoleName(sceneRole.getName());
            actionRole.setRoleImage(sceneRole.getRecRoleAvatar());
            ActionRoleDaoUtilsStore.getInstance().insert(actionRole);
        }
    }

    /**
     * Returns the first stored record with that name, or null when none is found.
     */
    private ActionRoleNameImageBean getActionRoles(String roleName) {
        List<ActionRoleNameImageBean> actionRoleNameImageBeans = ActionRoleDaoUtilsStore.getInstance().queryByRoleName(roleName);
        if (actionRoleNameImageBeans != null && actionRoleNameImageBeans.size() > 0) {
            return actionRoleNameImageBeans.get(0);
        }
        return null;
    }

    /**
     * Single thread, so prefix tasks run one after another in submission order.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    private void startUpdate(boolean isLast, String str, String desc, DescShowCallback descShowCallback) {

        // After a skip shuts the executor down, a fresh one is created so later submissions are
        // accepted.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The delay sets the typing speed; an interrupt from shutdownNow ends the task
                    // with an exception kept in its Future.
                    Thread.sleep(50);
                    if (descShowCallback != null){
                        descShowCallback.onDescShowCallback(isLast,str, desc);
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });

    }
}
