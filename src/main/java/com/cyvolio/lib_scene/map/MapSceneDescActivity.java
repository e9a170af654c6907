/*
 * Shows the details of one map location: it keeps only the scenes from the intent that are
 * available, selects the first, and asks the view model for its details. One observer, built by
 * initObserver before any request, fills the title, image and description and picks the player and
 * NPC roles each time a scene's detail arrives. Choosing another address in the filter pop-up runs
 * the same lookup again. The start button then opens an existing chat session, a pre-story screen
 * when a story JSON file exists for the scene, or a new chat. A touch outside the background image
 * closes the activity.
 */
package com.cyvolio.lib_scene.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.SceneRoleBean;
import com.cyvolio.common.bean.SceneStoryBean;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.FileUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UriUtil;
import com.cyvolio.lib_scene.ChatSceneViewModel;
import com.cyvolio.lib_scene.R;
import com.cyvolio.lib_scene.bean.ClickEventSceneBean;
import com.cyvolio.lib_scene.bean.MapSessionBean;
import com.cyvolio.lib_scene.databinding.ActivitySceneMapDescBinding;
import com.cyvolio.lib_scene.dialog.MapAddressFilterPopWindow;
import com.cyvolio.lib_scene.util.MapUtils;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.List;

public class MapSceneDescActivity extends BaseNormalVActivity<ChatSceneViewModel, ActivitySceneMapDescBinding> implements View.OnClickListener {

    /**
     * Both are set from the latest scene detail and passed on when a new chat is opened.
     */
    private int sceneId, storyId;

    /**
     * Location label from the intent, sent on as "addr1".
     */
    private String tag;
    /**
     * Set only by onActivityResult; stays null otherwise and is still sent as "path".
     */
    private String path;

    private String mapId;

    private int mCurrentRoleId;
    private SceneRoleBean npcRole;
    private SceneRoleBean mainRole;

    /**
     * The scenes from the intent that passed the availability filter in initViews, in their
     * original order.
     */
    private ArrayList<ClickEventSceneBean> sceneList = new ArrayList<>();
    /**
     * These three fields describe the scene now selected. The start button and the session lookup
     * read them.
     */
    private String currentAddress = "";
    private String currentCustomId = "";
    private String currentDesc = "";

    /**
     * Replaced in initViews by the parsed session store for this map, which may be null;
     * checkHaveChatRecord allows for that.
     */
    private List<MapSessionBean> mSessionData = new ArrayList<>();

    private Observer<Integer> checkObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_map_desc;
    }

    @Override
    protected ChatSceneViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(ChatSceneViewModel.class);
    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        mBinding.setViewModel(viewModel);
        mBinding.clickRoleTips.setImageAssetsFolder("lottie/map");
        // The observer must exist before the first sceneDetail call below passes it to observe.
        initObserver();
        initClicks();
        mapId = getIntent().getStringExtra("mapId");

        boolean isNew = getIntent().getBooleanExtra("isNew", false);
        ArrayList<ClickEventSceneBean> scene = getIntent().getParcelableArrayListExtra("scene");
        tag = getIntent().getStringExtra("tag");

        // Loaded before the scene checks so the button label below can tell whether a session
        // already exists.
        mSessionData = JsonUtils.fromJson(MapUtils.getMapSession(mapId), new TypeToken<List<MapSessionBean>>() {
        });

        if (scene == null || scene.size() < 1) {
            finish();
            return;
        }
        //判断scene集合中的数据
        String statusStr = MapUtils.getMapStatus(mapId);
        // A scene is kept if it is the first scene, if its custom id appears anywhere in the
        // stored status string (a substring check), or if it is unlocked.
        for (ClickEventSceneBean clickEventSceneBean : scene) {
            if (clickEventSceneBean.getFirst_scene() == 1 ||
                    statusStr.contains(clickEventSceneBean.getCustomId()) ||
                    clickEventSceneBean.getUnlock() == 1) {
                sceneList.add(clickEventSceneBean);
            }
        }
        if (sceneList.size() < 1) {
            finish();
            return;
        }
        // The arrow and the lottie hint only matter when there is more than one address to choose
        // from, and the hint is shown only on a new visit.
        mBinding.imgArrow.setVisibility(sceneList.size() > 1 ? View.VISIBLE : View.GONE);
        mBinding.clickRoleTips.setVisibility(sceneList.size() > 1 && isNew ? View.VISIBLE : View.GONE);

        // The first available scene is the initial selection.
        ClickEventSceneBean clickEventSceneBean = sceneList.get(0);

        currentAddress = clickEventSceneBean.getAddress();
        mBinding.tvFilterTag.setText(currentAddress);
        currentCustomId = clickEventSceneBean.getCustomId();
        currentDesc = clickEventSceneBean.getDesc();
        // The label reads "continue" when a stored session matches the scene, otherwise "start".
        if (checkHaveChatRecord(currentCustomId) > 0) {
            mBinding.tvStartTips.setText("继续聊天");
        } else {
            mBinding.tvStartTips.setText("开始聊天");
        }
        // Without a custom id no detail is requested, so the title and image stay empty.
        if (TextUtils.isEmpty(clickEventSceneBean.getCustomId())) {
            return;
        }
        viewModel.sceneDetail(clickEventSceneBean.getCustomId()).observe(this, chatSessionListObserver);
    }

    /**
     * Returns the id of the first stored session whose story belongs to the given scene, or -1
     * when there is no store, it is empty or the id is empty. Callers treat only values above 0 as
     * an existing session, so a session id of 0 counts as none.
     */
    private int checkHaveChatRecord(String currentCustomId) {
        if (mSessionData != null && mSessionData.size() >= 1
                && !TextUtils.isEmpty(currentCustomId)) {
            for (MapSessionBean mSessionDatum : mSessionData) {
                if (currentCustomId.equals(mSessionDatum.getStoryEntity().getSceneCustomId())) {
                    return mSessionDatum.getId();
                }
            }
        }
        return -1;
    }

    private void initObserver() {
        // Runs for every scene detail that arrives, including after each address switch, so every
        // field it touches is overwritten or reset on each run.
        chatSessionListObserver = chatSceneBean -> {
            if (chatSceneBean == null) {
                return;
            }
            sceneId = chatSceneBean.getId();
            mBinding.tvSceneTitle.setText(chatSceneBean.getTitle());

            // Scene images get 16 dp corners and the NPC avatar gets 25 dp.
            setImg(chatSceneBean.getImg(), mBinding.imgScene, 16);

            List<SceneStoryBean> story = chatSceneBean.getStory();
            // A scene with no story cannot be started, so the screen closes with a data-error
            // toast.
            if (story == null || story.size() <= 0) {
                finish();
                ToastUtils.showShort("数据异常");
                return;
            }
            SceneStoryBean sceneStoryBean = story.get(0);
            String desc = sceneStoryBean.getDesc();
            // The description shown comes from the selected map scene, not from the story.
            mBinding.tvSceneDesc.setText(currentDesc);
            storyId = sceneStoryBean.getId();

            List<SceneRoleBean> role = sceneStoryBean.getRole();
            List<com.cyvolio.common.bean.StoryDetailBean> content = sceneStoryBean.getContent();

            // The last role is the player's role. With a single role, mainRole and npcRole stay
            // null and the NPC avatar and name are cleared.
            mainRole = null;
            npcRole = null;
            // The avatar and name are reset because the previous scene's NPC would otherwise stay
            // visible after a switch.
            Glide.with(this).clear(mBinding.imgUserHead);
            mBinding.tvNpcName.setText("");
            if (role.size() > 1) {
                mainRole = role.get(role.size() - 1);
                mainRole.setSelected(true);
            }
            // Every role except the last is visited in turn, so npcRole ends up as the last
            // non-player role. For roles [A, B, C], C is the player, npcRole is B, and the avatar
            // is loaded for A and then for B.
            for (int i = 0; i < role.size(); i++) {
                SceneRoleBean sceneRoleBean = role.get(i);
                if (i == role.size() - 1) {
                    break;
                }
                // An NPC is marked selected only when it has a recommended role id above 0 and a
                // non-empty avatar.
                sceneRoleBean.setSelected(sceneRoleBean.getRecRole() > 0 && !TextUtils.isEmpty(sceneRoleBean.getRecRoleAvatar()));
                npcRole = sceneRoleBean;
                setImg(npcRole.getRecRoleAvatar(), mBinding.imgUserHead, 25);
                mBinding.tvNpcName.setText(npcRole.getName());
            }
        };
    }

    /**
     * Converts the dp radius to pixels for the rounded-corner transform and caches both the source
     * and the transformed image on disk.
     */
    private void setImg(String url, ImageView imageView, int radius) {
        RequestOptions error_image = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(radius)));
        Glide.with(this).load(url).apply(error_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Shared by every sceneDetail call, so each new LiveData feeds the same UI update.
     */
    private Observer<ChatSceneBean> chatSessionListObserver;

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initClicks() {
        //开始聊天
        mBinding.clStartScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An existing session is reopened directly with only its id and the location
                // labels.
                int needSessionId = checkHaveChatRecord(currentCustomId);
                if (needSessionId > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("sessionId",
                            needSessionId);
                    bundle.putString("mapId", mapId);
                    bundle.putString("addr1", tag);
                    bundle.putString("addr2", currentAddress);
                    RouterManager.getInstance().open(MapSceneDescActivity.this.getActivity(),
                            "open/story/chat", bundle);
                } else {
                    // The story JSON for the scene is looked up inside the unpacked map resources.
                    // Its presence decides between the pre-story screen and a direct new chat.
                    String mergeJsonPath = FileUtil
                            .getZipPath("/resources/map/", mapId, "story/" + currentCustomId, "json");
                    String json = FileUtil.readJsonFile(mergeJsonPath);

                    // Ordered player first, then NPC; either entry is whatever the last detail
                    // update left, possibly null.
                    ArrayList<SceneRoleBean> selectRoles = new ArrayList<>();
                    selectRoles.add(mainRole);
                    selectRoles.add(npcRole);

                    if (!TextUtils.isEmpty(json)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mapId", mapId);
                        bundle.putInt("sceneId", sceneId);
                        bundle.putInt("storyId", storyId);
                        bundle.putString("addr1", tag);
                        bundle.putString("addr2", currentAddress);
                        bundle.putString("customId", currentCustomId);
                        bundle.putString("path", path);
                        bundle.putString("title", mBinding.tvSceneTitle.getText().toString());
                        bundle.putParcelableArrayList("roles", selectRoles);
                        RouterManager.getInstance().open(MapSceneDescActivity.this.getActivity(), "scene/map/before", bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("sceneId", sceneId);
                        bundle.putInt("storyId", storyId);
                        bundle.putString("title", mBinding.tvSceneTitle.getText().toString());
                        bundle.putString("mapId", mapId);
                        bundle.putString("addr1", tag);
                        bundle.putString("addr2", currentAddress);
                        bundle.putBoolean("isFirstMap", getIntent().getBooleanExtra("isFirstMap", false));
                        bundle.putParcelableArrayList("roles", selectRoles);
                        RouterManager.getInstance().open(MapSceneDescActivity.this.getActivity(),
                                "open/story/chat", bundle);
                    }
                }
                // The activity closes after any of the three routes, so the next screen replaces
                // it.
                finish();
            }
        });

        mBinding.imgScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //筛选弹框
        mBinding.clFilterTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up opens only when there are at least two scenes and the arrow is not
                // turning. The arrow turns 180° on open and 180° again on dismiss, which brings it
                // back to where it started.
                if (!isAnimationing && sceneList.size() >= 2) {
                    arrowAnimation(mBinding.imgArrow);
                    mBinding.clickRoleTips.setVisibility(View.GONE);

                    MapAddressFilterPopWindow.OnPopWindowSelectCitySureListener listener = new MapAddressFilterPopWindow.OnPopWindowSelectCitySureListener() {
                        @Override
                        public void OnPopWindowSelectCitySureListener(String adcode) {
                            try {
                                currentAddress = adcode;
                                mBinding.tvFilterTag.setText(currentAddress);

                                // The scene lookup is posted to the main thread's queue, so it
                                // runs after the current callback returns.
                                mBinding.clFilterTag.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The first scene whose address matches becomes the
                                        // selection. With an empty custom id the loop returns
                                        // before requesting details, and the previous scene's
                                        // details stay on screen.
                                        for (ClickEventSceneBean item : sceneList) {
                                            if (!currentAddress.equals(item.getAddress())) {
                                                continue;
                                            }
                                            currentCustomId = item.getCustomId();
                                            currentDesc = item.getDesc();
                                            if (checkHaveChatRecord(currentCustomId) > 0) {
                                                mBinding.tvStartTips.setText("继续聊天");
                                            } else {
                                                mBinding.tvStartTips.setText("开始聊天");
                                            }
                                            if (TextUtils.isEmpty(item.getCustomId())) {
                                                return;
                                            }
                                            viewModel.sceneDetail(item.getCustomId())
                                                    .observe(MapSceneDescActivity.this, chatSessionListObserver);
                                            break;
                                        }
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    MapAddressFilterPopWindow mapAddressFilterPopWindow = new MapAddressFilterPopWindow(MapSceneDescActivity.this, listener);
                    mapAddressFilterPopWindow.showAddressSelectorPopup(mBinding.clFilterTag, sceneList, currentAddress, new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            arrowAnimation(mBinding.imgArrow);
                        }
                    });
                }
            }
        });
        mBinding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Set true and false by the animation listener so that a click on the filter during a turn is
     * ignored.
     */
    boolean isAnimationing = false;

    /**
     * Rotates the view 180° from its current angle, so repeated calls alternate 0°→180°→360°. The
     * 1 ms duration makes the turn look instant.
     */
    private void arrowAnimation(View view) {
        if (isAnimationing) return;
        float rotation = view.getRotation();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", rotation, 180 + rotation);
        animatorSet.play(rotationAnimator);
        animatorSet.setDuration(1);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimationing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimationing = false;
            }
        });
        animatorSet.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only to request 10999 with data. It keeps persistable read and write access to
        // the returned URI and stores its resolved file path for the start button.
        if (resultCode == Activity.RESULT_OK && requestCode == 10999 && data != null) {
            Uri uri = data.getData();
            getContentResolver().takePersistableUriPermission(
                    uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            path = UriUtil.getPathFromUri(this, uri);
        }
    }

    @Override
    public void finish() {
        // The content panel is hidden first, so it is already gone when the fade-out-down exit
        // transition plays.
        mBinding.clContent.setVisibility(View.GONE);
        super.finish();
        overridePendingTransition(com.cyvolio.lib_res.R.anim.activity_anim_no, com.cyvolio.lib_res.R.anim.activity_anim_fade_out_down);
    }

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press outside the background image the activity starts closing, but the event is
        // still dispatched so the window handles the whole gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean isShouldHide = isShouldHide(event);
            if (isShouldHide) {
                finish();
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Compares the raw event coordinates with the image's position in the window; both are
     * window-relative. The bounds are strict, so a touch exactly on an edge counts as outside. For
     * an image at (40, 200) sized 1000×800, a touch stays inside only when 40 < x < 1040 and 200 <
     * y < 1000.
     */
    public boolean isShouldHide(MotionEvent event) {
        View v = mBinding.imgBg;
        int[] location = {0, 0};
        v.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        if (event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom) {
            return false;
        } else {
            return true;
        }
    }
}
