/*
 * Shows the map screen for one map id. It reads the map's JSON, draws its layered images and
 * swinging light beams, and adds tappable hotspots with looping tip animations. For each building
 * it cross-fades between a locked and an unlocked image for the current role. Map-state, new-scene
 * and role-detail LiveData results run checkLock and checkHavePrologue, which may route to the
 * prologue, role-change or scene screens. dataMapScene, npcChangeBeanList, tipViewMap and
 * mCurrentRoleId are shared state, so parseJson must fill them before the observers can do useful
 * work. EventBus events switch the role or resume a pending role change, and a timed event
 * animation replays between onResume and onPause.
 */
package com.cyvolio.lib_scene.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.common.utils.DateTimeUtils;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.FileUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.NumberUtils;
import com.cyvolio.lib_scene.R;
import com.cyvolio.lib_scene.bean.ClickEventSceneBean;
import com.cyvolio.lib_scene.bean.MapChangeUserEvent;
import com.cyvolio.lib_scene.bean.MapPrologueContinue;
import com.cyvolio.lib_scene.bean.MapSceneClickEventBean;
import com.cyvolio.lib_scene.bean.MapStatusBean;
import com.cyvolio.lib_scene.databinding.ActivitySceneMapBinding;
import com.cyvolio.lib_scene.map.animation.AnimationImageBean;
import com.cyvolio.lib_scene.map.animation.MapAnimationView;
import com.cyvolio.lib_scene.map.npcchang.NpcChangeBean;
import com.cyvolio.lib_scene.util.Consts;
import com.cyvolio.lib_scene.util.MapUtils;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.libpag.PAGImageView;

import timber.log.Timber;

public class SceneMapActivity extends BaseNormalVActivity<SceneMapViewModel, ActivitySceneMapBinding> {


    /**
     * Distinct, non-empty line names from the map JSON's "scene_line" array; a role whose line is
     * not listed here is left out of npcChangeBeanList.
     */
    private List<String> sceneLine = new ArrayList<>();
    private Observer<NpcBean> npcInfoObserver;
    private Observer<List<AccountMoneyBean>> accountObserver;
    private Observer<List<MapStatusBean>> mapStateObserver;
    /**
     * Tip views keyed by their tag: "roleChange_tips" for the role-change Lottie, and "<building
     * tag>_tips" for each hotspot tip added by addClickView.
     */
    private HashMap<String, View> tipViewMap = new HashMap<String, View>();
    /**
     * -1 means no role is known yet, and checkLock returns early while this is negative.
     */
    private int mCurrentRoleId = -1;
    private String mMapId;
    private ArrayList<NpcChangeBean> npcChangeBeanList = new ArrayList<>();
    /**
     * The last role id that checkLock switched to unlocked; it is passed to the role-change screen
     * only when it is above 0 and a role step is pending.
     */
    private int unlockRoleId = -1;
    /**
     * One entry per "click_event" object in the map JSON, appended by parseJson in file order.
     */
    private List<MapSceneClickEventBean> dataMapScene = new ArrayList<>();
    private HashMap<String, View> lightMap = new HashMap<String, View>();
    /**
     * Guards the one-time offset and 45° rotation of the light container, because addLight's
     * posted runnable runs once for each of the three lights.
     */
    private boolean isSet = false;
    /**
     * The NpcChangeBean whose role_id equals mCurrentRoleId; checkLock compares its line with each
     * scene's line.
     */
    private NpcChangeBean currentRole;
    /**
     * Hides the full-map image; alpha() removes it from the queue when a fade starts and re-posts
     * it 100 ms after the fade ends, so overlapping fades keep the image until the last one
     * finishes.
     */
    private Runnable hideMapAll = new Runnable() {
        @Override
        public void run() {
            mBinding.imgMapAlL.setVisibility(View.GONE);
        }
    };
    /**
     * Lets the first onResume skip the map-state and session refetch, because initViews has just
     * made those calls.
     */
    boolean isFirst = true;
    /**
     * startTimer returns without scheduling while this is false, so the replay timer only runs
     * while the screen is resumed.
     */
    boolean isOnResume = false;
    /**
     * When non-empty, a tap on the role-change button opens the prologue for this custom id
     * instead of the role-change screen.
     */
    private String stepPrologCustomId;
    /**
     * Custom id whose role choice is still pending; it is passed as "customId" to the role-change
     * screen.
     */
    private String stepRoleCustomId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_map;
    }

    @Override
    protected SceneMapViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(SceneMapViewModel.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The role-change tip is stored under the same map as the hotspot tips, so the role-switch
        // event hides it together with them.
        mBinding.clickRoleTips.setImageAssetsFolder("maplottie/map");
        mBinding.clickRoleTips.setTag("roleChange_tips");
        tipViewMap.put("roleChange_tips", mBinding.clickRoleTips);

        // Every file path, stored status and route below is keyed on this map id.
        mMapId = getIntent().getStringExtra("mapId");
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // The observers must exist before they are handed to observe() on the next calls and in
        // parseJson.
        initObserver();
        initClick();


        // LiveData delivers values only once this activity is at least STARTED, so the observer
        // runs after parseJson below has filled dataMapScene and npcChangeBeanList.
        getViewModel().chatMapState(mMapId).observe(this, mapStateObserver);

        getViewModel().chatMapSessions(mMapId, "", "", -1);


        // Builds the map views, hotspots and role list, and starts loading the initial role.
        parseJson(mMapId);
    }


    @Override
    public boolean isShowNavigationBar() {
        return false;
    }


    private Timer timer;
    private PAGImageView.PAGImageViewListener valentineListener;

    /**
     * After one second, and then every second, the timer thread asks the UI thread to replay the
     * event animation whenever it is not already playing; view calls must run on the UI thread.
     */
    private void startTimer() {
        if (!isOnResume) {
            return;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mBinding.valentineAnima.isPlaying()) {
                        } else {
                            startAnimation();
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Each call swaps in a fresh listener and removes the previous one, so repeated replays from
     * the timer do not pile up listeners that toggle visibility.
     */
    private void startAnimation() {
        mBinding.valentineAnima.setPath("assets://map_scene_valentine.pag");
        // One repeat per play; the timer starts the next play once this one has stopped.
        mBinding.valentineAnima.setRepeatCount(1);
        mBinding.valentineAnima.removeListener(valentineListener);
        valentineListener = new PAGImageView.PAGImageViewListener() {
            @Override
            public void onAnimationStart(PAGImageView pagImageView) {
                mBinding.valentineAnima.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(PAGImageView pagImageView) {
                mBinding.valentineAnima.clearAnimation();
                mBinding.valentineAnima.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(PAGImageView pagImageView) {

            }

            @Override
            public void onAnimationRepeat(PAGImageView pagImageView) {

            }

            @Override
            public void onAnimationUpdate(PAGImageView pagImageView) {

            }
        };
        mBinding.valentineAnima.addListener(valentineListener);
        mBinding.valentineAnima.play();
    }

    private void initObserver() {
        // Records the selected role, picks its NpcChangeBean (the last match wins if role ids
        // repeat), shows the name and a 5 dp rounded avatar, and reveals the role-change bar. It
        // then re-runs checkLock, so the building images follow the new role.
        npcInfoObserver = bean -> {
            mCurrentRoleId = bean.getId();
            for (NpcChangeBean npcChangeBean : npcChangeBeanList) {
                if (npcChangeBean.getRole_id() == mCurrentRoleId) {
                    currentRole = npcChangeBean;
                }
            }
            mBinding.tvUserName.setText(bean.getName());
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(5)));
            Glide.with(this)
                    .load(bean.getAvatar())
                    .apply(requestOptions)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mBinding.imgHead);
            mBinding.clChangeRole.setVisibility(View.VISIBLE);
            checkLock();
        };
        // The list contents are not read here; any non-empty state result only triggers a fresh
        // checkLock.
        mapStateObserver = list -> {
            if (list != null && list.size() > 0) {
                checkLock();
            }
        };


        // A null scene still runs the prologue check with an empty id. Otherwise the first
        // non-first-scene entry whose customId matches decides which tip appears, and matching
        // entries with first_scene == 1 are skipped so the search goes on.
        getViewModel().getNewSceneLiveData().observe(this, new Observer<MapStatusBean>() {
            @Override
            public void onChanged(MapStatusBean mapStatusBean) {
                if (mapStatusBean == null) {
                    checkHavePrologue("");
                    return;
                }
                checkHavePrologue(mapStatusBean.getCustomId());
                for (MapSceneClickEventBean mapSceneClickEventBean : dataMapScene) {
                    List<ClickEventSceneBean> scene = mapSceneClickEventBean.getScene();
                    for (ClickEventSceneBean clickEventSceneBean : scene) {
                        if (clickEventSceneBean.getCustomId().equals(mapStatusBean.getCustomId())) {
                            // Example: if the matched scene belongs to role 3 and role 3's unlock
                            // is not 1, only the role-change tip is shown and lock becomes true.
                            if (clickEventSceneBean.getFirst_scene() != 1) {
                                boolean lock = false;

                                for (NpcChangeBean npcChangeBean : npcChangeBeanList) {
                                    if (clickEventSceneBean.getRole_id() == npcChangeBean.getRole_id()) {

                                        if (npcChangeBean.getUnlock() != 1) {
                                            if (tipViewMap.get("roleChange_tips") != null) {
                                                tipViewMap.get("roleChange_tips").setVisibility(View.VISIBLE);
                                                Timber.tag("checkHavePrologue").d("checkHavePrologue:  roleChange_tips  VISIBLE");
                                                lock = true;
                                            }
                                        }
                                        // Role ids are treated as unique here: the search stops at
                                        // the first role with the scene's role_id.
                                        break;
                                    }
                                }
                                Timber.tag("checkHavePrologue").d("checkHavePrologue:  roleChange_tips  VISIBLE：" + lock);
                                // checkHavePrologue above may already have made the role-change
                                // tip visible; in that case the building tip is not shown, so the
                                // player is sent to the role change first.
                                if (tipViewMap.get("roleChange_tips").getVisibility() == View.GONE) {
                                    String tag = mapSceneClickEventBean.getTag();
                                    if (tipViewMap.get(tag + "_tips") != null) {
                                        Timber.tag("checkHavePrologue").d("checkHavePrologue:  getTag  VISIBLE：" + mapSceneClickEventBean.getTag() + "_tips");
                                        tipViewMap.get(tag + "_tips").setVisibility(View.VISIBLE);
                                    }
                                }
                                // Only the first qualifying scene match is handled.
                                return;
                            }

                        }
                    }
                }
            }
        });


        // Currency 1 goes to the power label, 2 to gold and 3 to diamonds; any other currency is
        // ignored. Balances are formatted by NumberUtils.showNums.
        accountObserver = (List<AccountMoneyBean> list) -> {
            if (list != null && list.size() > 0) {
                for (AccountMoneyBean accountMoneyBean : list) {
                    int currency = accountMoneyBean.getCurrency();
                    long balance = accountMoneyBean.getBalance();
                    accountMoneyBean.getLimit();
                    if (currency == 1) {
                        mBinding.tvPower.setText(NumberUtils.showNums(balance));
                    } else if (currency == 2) {
                        mBinding.tvGold.setText(NumberUtils.showNums(balance));
                    } else if (currency == 3) {
                        mBinding.tvDiamond.setText(NumberUtils.showNums(balance));

                    }

                }

            }
        };
    }

    /**
     * A scene counts as reached when it is a first scene, when its customId occurs in the status
     * string, or when its own unlock flag is 1. Each reached scene unlocks its role in
     * npcChangeBeanList. A building becomes unlocked only when a reached scene belongs to the
     * current role and lies on that role's line.
     */
    private void checkLock() {
        Timber.tag("checkHavePrologue").d("checkHavePrologue checkLock:");
        String cdata = MapUtils.getMapStatus(mMapId);
        // A non-empty status held by the ViewModel takes priority over the stored status for this
        // map.
        if (!TextUtils.isEmpty(getViewModel().getTempMapStatus())) {
            cdata = getViewModel().getTempMapStatus();
        }
        // Without a role, no building or role state is touched.
        if (mCurrentRoleId < 0) {
            return;
        }
        Timber.tag("checkHavePrologue").d("cdata:" + cdata);


        for (MapSceneClickEventBean mapSceneClickEventBean : dataMapScene) {
            Timber.tag("checkHavePrologue").d("mapSceneClickEventBean:" + mapSceneClickEventBean.getTag());
            boolean isLock = true;
            for (ClickEventSceneBean clickEventSceneBean : mapSceneClickEventBean.getScene()) {
                Timber.tag("checkHavePrologue").d("11111clickEventSceneBean.getCustomId():" + clickEventSceneBean.getCustomId() + "    clickEventSceneBean.getUnlock():" + clickEventSceneBean.getUnlock());

                // The customId test is a substring search over the whole status string, not a
                // match against a split list.
                if (clickEventSceneBean.getFirst_scene() == 1 || cdata.contains(clickEventSceneBean.getCustomId()) || clickEventSceneBean.getUnlock() == 1) {
                    Timber.tag("checkHavePrologue").d("clickEventSceneBean.getCustomId():" + clickEventSceneBean.getCustomId() + "    clickEventSceneBean.getUnlock():" + clickEventSceneBean.getUnlock());

                    for (NpcChangeBean npcChangeBean : npcChangeBeanList) {
                        if (npcChangeBean.getRole_id() == mCurrentRoleId) {
                            currentRole = npcChangeBean;
                        }
                        Timber.tag("checkHavePrologue").d("role:" + clickEventSceneBean.getRole_id() + "    npcChangeBean.getRole_id():" + npcChangeBean.getRole_id());

                        if (clickEventSceneBean.getRole_id() == npcChangeBean.getRole_id()) {
                            // Unlocks are written into the shared list, so they reach the
                            // role-change screen through the bundle and are counted below.
                            if (npcChangeBean.getUnlock() != 1) {
                                unlockRoleId = clickEventSceneBean.getRole_id();
                                npcChangeBean.setUnlock(1);
                                Timber.tag("checkHavePrologue").d("checkHavePrologue setIsLock:" + npcChangeBean.getRole_id() + "   npcChangeBean:" + npcChangeBean.getUnlock());
                            }
                        }
                    }
                    // Example: if the current role is 2 on line "A", a reached scene for role 2 on
                    // line "B" leaves the building locked, while a reached scene on line "A"
                    // unlocks it and stops the scan.
                    if (clickEventSceneBean.getRole_id() == mCurrentRoleId && currentRole != null) {
                        if (clickEventSceneBean.getLine().equals(currentRole.getLine())) {
                            isLock = false;
                            Timber.tag("checkHavePrologue").d("tag:" + mapSceneClickEventBean.getTag() + "    un lock:" + mCurrentRoleId + "   customeid:" + clickEventSceneBean.getCustomId());

                            break;
                        }
                    }
                }
            }
            Timber.tag("checkHavePrologue").d("tag:" + mapSceneClickEventBean.getTag() + "    isLock:" + isLock);

            lockOrUn(mapSceneClickEventBean.getTag(), isLock);
        }
        // The switch icon appears only when two or more roles are unlocked; with one unlocked role
        // it is hidden, and a tap on the bar then does nothing beyond hiding the tip.
        int count = 0;
        for (NpcChangeBean npcChangeBean : npcChangeBeanList) {
            if (npcChangeBean.getUnlock() == 1) {
                count++;
            }
        }
        if (count <= 1) {
            mBinding.imgChange.setVisibility(View.GONE);
        } else {
            mBinding.imgChange.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each building has two images in the animation view: "<tag>_close" for locked and "<tag>" for
     * unlocked. If either is missing nothing changes; otherwise the hidden one fades out while the
     * other fades in.
     */
    private void lockOrUn(String tag, boolean lock) {
        View viewLock = mBinding.animation.getViewBugTag(tag + "_close");
        View viewUn = mBinding.animation.getViewBugTag(tag);
        if (viewLock == null || viewUn == null) {
            return;
        }
        if (lock) {
            alpha(viewUn, viewLock);
        } else {
            alpha(viewLock, viewUn);
        }
    }

    private void initClick() {
        mBinding.clChangeRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap always clears the role-change tip before deciding where to go.
                tipViewMap.get("roleChange_tips").setVisibility(View.GONE);
                // A pending prologue takes precedence over the role change and opens with an empty
                // map state.
                if (!TextUtils.isEmpty(stepPrologCustomId)) {
                    goToPrologue(stepPrologCustomId, "");
                } else if (View.GONE == mBinding.imgChange.getVisibility()) {
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("roleInfoString", npcChangeBeanList);
                    bundle.putInt("currentRoleId", mCurrentRoleId);
                    bundle.putString("mapId", mMapId);
                    // The pending custom id, and the role unlocked by checkLock, go along only
                    // when a role choice is pending.
                    if (!TextUtils.isEmpty(stepRoleCustomId)) {
                        bundle.putString("customId", stepRoleCustomId);
                        if (unlockRoleId > 0) {
                            bundle.putInt("unlockRoleId", unlockRoleId);
                        }
                    }
                    RouterManager.getInstance().open(SceneMapActivity.this, "map/npc/change", bundle);
                }
            }
        });
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBinding.imgGoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the shop route with page 0, isVip -1 and no transition animation.
                bundle.putInt("ShowPage", 0);
                bundle.putInt("isVip", -1);
                bundle.putInt("anim_enter", com.cyvolio.lib_res.R.anim.activity_anim_no);
                bundle.putInt("anim_exit", com.cyvolio.lib_res.R.anim.activity_anim_no);
                RouterManager.getInstance().open(SceneMapActivity.this, "supply/shop/list", bundle);

            }
        });
    }

    /**
     * 是否有未读的序章
     */
    private void checkHavePrologue(String customId) {
        // Uses the prologue JSON text, the stored role-unlock step for this custom id, and the
        // event's stored step and shown flag. An id found in the prologue either waits for a role
        // choice, opens the prologue, or, once the role was chosen, finishes the step. All other
        // cases may show the event or the role-change screen, then clear both pending steps and
        // save the ViewModel's status as this map's status.
        Timber.tag("checkHavePrologue").d("checkHavePrologue:" + customId);
        boolean mapValentineShow = MapUtils.getMapValentineShow(mMapId);

        String data = FileUtil.readJsonFile(FileUtil.getZipPath("/resources/map/", mMapId,
                "story/" + mMapId + "_prologue", "json"));
        // temp records whether the prologue for this custom id was seen ("prolog") and whether its
        // role was already chosen ("#ChangeRole").
        String temp = MapUtils.getMapRoleUnlockStep(mMapId, customId);
        String mapValentineStep = MapUtils.getMapValentineStep(mMapId);
        Timber.tag("checkHavePrologue").d("checkHavePrologue temp:" + temp);
        if (!TextUtils.isEmpty(data)) {
            //data是剧情json里面 所有的customId
            if (!TextUtils.isEmpty(customId) && data.contains(customId)) {
                if (temp.contains("prolog")) {
//                 temp里存储的是   序章    是否已经选过锁定角色的状态
                    if (temp.contains("#ChangeRole")) {
                        if (TextUtils.isEmpty(mapValentineStep) || mapValentineStep.contains("ChangeRole")) {//如果 不是情人节活动
                            // The event prologue opens at most once, and only while the current
                            // time in GMT+0800 lies between Consts.ACTION_START_TIME and
                            // Consts.ACTION_END_TIME.
                            if (!mapValentineShow && DateTimeUtils.isInLimitTime(Consts.ACTION_START_TIME, Consts.ACTION_END_TIME, "GMT+0800")) {
                                goToPrologue("valentine", "");
                                return;
                            }
                            stepPrologCustomId = "";
                            stepRoleCustomId = "";
                            Timber.tag("checkHavePrologue").d("setMapStatus222:");

                            // The step is complete, so the ViewModel's status becomes the saved
                            // status that checkLock reads.
                            MapUtils.setMapStatus(mMapId, getViewModel().getTempMapStatus());
                            return;
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("roleInfoString", npcChangeBeanList);
                            bundle.putInt("currentRoleId", mCurrentRoleId);
                            bundle.putString("mapId", mMapId);
                            // The event's stored step goes to the role-change screen as
                            // "sceneLine".
                            bundle.putString("sceneLine", mapValentineStep);
                            RouterManager.getInstance().open(SceneMapActivity.this, "map/npc/change", bundle);

                        }
                    } else {
                        stepPrologCustomId = "";
                        // The prologue was seen but no role was chosen yet, so the next bar tap
                        // opens the role-change screen for this id.
                        stepRoleCustomId = customId;

                        if (tipViewMap.get("roleChange_tips") != null) {
                            tipViewMap.get("roleChange_tips").setVisibility(View.VISIBLE);
                        }
                        // A MapPrologueContinue event sets isContinue; it is consumed once here by
                        // tapping the bar on the player's behalf.
                        if (isContinue) {
                            isContinue = false;
                            mBinding.clChangeRole.performClick();
                        }
                        Timber.tag("checkHavePrologue").d("ChangeRole:");

                    }
                } else {
                    Timber.tag("checkHavePrologue").d("goToPrologue:" + customId);
                    // The "end" id opens its prologue after one second, carrying the ViewModel's
                    // status, without needing a tap.
                    if ("end".equals(customId)) {
                        mBinding.clMap.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goToPrologue(customId, getViewModel().getTempMapStatus());
                            }
                        }, 1000);
                    } else {
                        // Other unseen prologues wait for the player: the tip appears, and the
                        // bar's click handler opens the prologue.
                        stepPrologCustomId = customId;
                        if (tipViewMap.get("roleChange_tips") != null) {
                            tipViewMap.get("roleChange_tips").setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                if (TextUtils.isEmpty(mapValentineStep) || mapValentineStep.contains("ChangeRole")) {//如果 不是情人节活动
                    if (!mapValentineShow && DateTimeUtils.isInLimitTime(Consts.ACTION_START_TIME, Consts.ACTION_END_TIME, "GMT+0800")) {
                        // The one-second delay lets the map finish appearing before the event
                        // prologue opens.
                        mBinding.clChangeRole.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goToPrologue("valentine", "");
                            }
                        }, 1000);

                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("roleInfoString", npcChangeBeanList);
                    bundle.putInt("currentRoleId", mCurrentRoleId);
                    bundle.putString("mapId", mMapId);
                    bundle.putString("sceneLine", mapValentineStep);
                    RouterManager.getInstance().open(SceneMapActivity.this, "map/npc/change", bundle);

                }
                stepPrologCustomId = "";
                stepRoleCustomId = "";
                MapUtils.setMapStatus(mMapId, getViewModel().getTempMapStatus());

            }
        } else {
            if (TextUtils.isEmpty(mapValentineStep) || mapValentineStep.contains("ChangeRole")) {//如果 不是情人节活动
                if (!mapValentineShow && DateTimeUtils.isInLimitTime(Consts.ACTION_START_TIME, Consts.ACTION_END_TIME, "GMT+0800")) {
                    mBinding.clChangeRole.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goToPrologue("valentine", "");
                        }
                    }, 1000);

                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("roleInfoString", npcChangeBeanList);
                bundle.putInt("currentRoleId", mCurrentRoleId);
                bundle.putString("mapId", mMapId);
                bundle.putString("sceneLine", mapValentineStep);
                RouterManager.getInstance().open(SceneMapActivity.this, "map/npc/change", bundle);

            }
            stepPrologCustomId = "";
            stepRoleCustomId = "";
            MapUtils.setMapStatus(mMapId, getViewModel().getTempMapStatus());

        }

    }

    /**
     * Opens the prologue route for this map with the given custom id and map state, using fade-in
     * and fade-out transitions.
     */
    private void goToPrologue(String customId, String mapStateStr) {
        Bundle bundle = new Bundle();
        bundle.putString("mapId", mMapId);
        bundle.putString("mapState", mapStateStr);
        bundle.putString("customId", customId);
        bundle.putInt("anim_enter", com.cyvolio.lib_res.R.anim.activity_anim_fade_in_alpha);
        bundle.putInt("anim_exit", com.cyvolio.lib_res.R.anim.activity_anim_fade_out_alpha);
        RouterManager.getInstance().open(SceneMapActivity.this, "map/scene/prologue", bundle);
    }

    /**
     * Parses "<mapid>_map" JSON in order: scene lines, then image layers for the animation view,
     * then click events and hotspots, then the role list, and finally the initial role. Any
     * exception, such as a missing array, stops parsing at that point with only a log line,
     * leaving the later sections empty.
     */
    private void parseJson(String mapid) {
        String data = FileUtil.readJsonFile(FileUtil.getZipPath("/resources/map/", mapid,
                "story/" + mapid + "_map", "json"));

        try {
            JSONObject dd = new JSONObject(data);

            JSONArray sceneLineJsonAry = dd.optJSONArray("scene_line");
            sceneLine.clear();
            for (int i = 0; i < sceneLineJsonAry.length(); i++) {
                String line = sceneLineJsonAry.optString(i);
                if (!TextUtils.isEmpty(line) && !sceneLine.contains(line)) {
                    sceneLine.add(line);
                }
            }

            JSONArray uiJsonAry = dd.optJSONArray("ui");
            List<AnimationImageBean> uiList = new ArrayList<>();
            for (int i = 0; i < uiJsonAry.length(); i++) {
                JSONObject jsonObject = uiJsonAry.getJSONObject(i);
                String name = jsonObject.optString("object");
                String path = jsonObject.optString("path");
                AnimationImageBean animationImageBean = new AnimationImageBean();
                animationImageBean.setTag(name);
                animationImageBean.setPath(path);
                uiList.add(animationImageBean);
            }
            mBinding.animation.setMapId(mapid);
            // When the background bitmap is ready, the callback posts to the view. It scrolls to a
            // quarter of the bitmap width (a 4000 px width scrolls to 1000), adds the three
            // lights, and sets the bitmap as the full-map image's background.
            mBinding.animation.showAnimation2(uiList, new MapAnimationView.BkLoad() {
                @Override
                public void onBkLoad(int width, int height, Bitmap bitmap) {
                    mBinding.animation.post(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.scrollView.scrollTo((int) (width * 1f / 4f), 0);


                            addLight("line1", com.cyvolio.lib_res.R.drawable.map_light_line_1);
                            addLight("line2", com.cyvolio.lib_res.R.drawable.map_light_line_2);
                            addLight("line3", com.cyvolio.lib_res.R.drawable.map_light_line_3);
                            mBinding.imgMapAlL.setBackgroundDrawable(new BitmapDrawable(bitmap));
                        }
                    });
                }
            });
            JSONArray clickEventJsonAry = dd.optJSONArray("click_event");
            for (int i = 0; i < clickEventJsonAry.length(); i++) {
                JSONObject jsonObject = clickEventJsonAry.getJSONObject(i);
                String tag = jsonObject.optString("object");
                JSONArray param = jsonObject.optJSONArray("param");

                // "scene" is kept as raw JSON text and parsed by Gson into the building's scene
                // list.
                String scene = jsonObject.optString("scene");
                List<ClickEventSceneBean> customIds = JsonUtils.fromJson(scene, new TypeToken<List<ClickEventSceneBean>>() {
                });

                for (ClickEventSceneBean npcChangeBean : customIds) {
                    Timber.tag("checkHavePrologue").d("bean:" + npcChangeBean.getCustomId() + "    npcChangeBean.getRole_id():" + npcChangeBean.getRole_id() + "  unloack:" + npcChangeBean.getUnlock());

                }
                MapSceneClickEventBean mapSceneClickEventBean = new MapSceneClickEventBean(tag, scene, param, customIds);
                dataMapScene.add(mapSceneClickEventBean);
                // A hotspot is created only when param holds exactly four numbers (x, y, width,
                // height); other click events are kept for lock logic but cannot be tapped.
                if (param != null) {
                    if (param.length() == 4) {
                        addClickView(tag, param);
                    }
                }
            }


            // "role_line" is read twice: as a JSONArray for its first entry's role_id, and as a
            // Gson list for the role beans.
            JSONArray roleListAry = dd.optJSONArray("role_line");
            String optString = dd.optString("role_line");
            List<NpcChangeBean> beanList = JsonUtils.fromJson(optString, new TypeToken<List<NpcChangeBean>>() {
            });

            npcChangeBeanList.clear();
            for (int i = 0; i < beanList.size(); i++) {
                NpcChangeBean bean = beanList.get(i);
                String line = bean.getLine();
                // Roles whose line is not listed in "scene_line" are dropped, as are duplicates by
                // equals().
                if (sceneLine.contains(line)) {
                    if (!npcChangeBeanList.contains(bean)) {
                        npcChangeBeanList.add(bean);
                    }
                }
            }

            if (roleListAry != null && roleListAry.length() > 0) {
                JSONObject roleListObject = roleListAry.getJSONObject(0);
                long role_id = roleListObject.optLong("role_id");

                // A stored current role above 0 overrides the first role in the file.
                if (MapUtils.getMapCurrentRole(mMapId) > 0) {
                    role_id = MapUtils.getMapCurrentRole(mMapId);
                }
                if (role_id > 0) {
                    // An id that is already set is kept; otherwise this role becomes current
                    // before its details arrive.
                    if (mCurrentRoleId < 0) {
                        mCurrentRoleId = (int) role_id;
                    }
                    LiveData<NpcBean> gameRoleDetail = getViewModel().getGameRoleDetail(role_id);
                    // The detail result runs npcInfoObserver, which sets the name and avatar and
                    // runs checkLock.
                    gameRoleDetail.observe(this, npcInfoObserver);
                }
            }


        } catch (Exception e) {
            Timber.tag("checkHavePrologue").d("Exception:" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Each light starts at its drawable's size (-2 is WRAP_CONTENT). After layout it is enlarged
     * and pivoted at the top centre, so rotation swings it like a beam. Example: a 200×300
     * measurement becomes 420×588 with pivot x 210.
     */
    private void addLight(String tag, int res) {
        ImageView img = new ImageView(this);
        img.setTag(tag);
        img.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        img.setImageResource(res);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        lightMap.put(tag, img);
        mBinding.flLight.addView(img);
        img.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) img.getLayoutParams();
                lp.width = (int) (img.getMeasuredWidth() * 2.1f);
                lp.height = (int) (img.getMeasuredHeight() * 1.96f);
                img.setLayoutParams(lp);
                img.setPivotY(0);
                img.setPivotX(lp.width / 2f);

                // All three addLight calls run in one runnable before any posted runnable, so
                // lightMap already holds line1 to line3 whenever this runs.
                startLight();
                if (!isSet) {
                    ConstraintLayout.LayoutParams rootLayoutParam = (ConstraintLayout.LayoutParams) mBinding.flLight.getLayoutParams();
                    // The first laid-out light sets the container's negative top and left margins
                    // to 20% of its new width (−84 px for 420 px), then tilts the container 45°.
                    rootLayoutParam.topMargin = (int) (-lp.width * 0.2f);
                    rootLayoutParam.leftMargin = (int) (-lp.width * 0.2f);
                    mBinding.flLight.setLayoutParams(rootLayoutParam);
                    mBinding.flLight.setRotation(45);
                    isSet = true;
                }

            }
        });
    }

    /**
     * 启动三条光效的摆动动画
     */
    private void startLight() {

        // line1 and line2 start at opposite ends of the ±5.6° swing, so they move against each
        // other.
        View line1 = lightMap.get("line1");
        final float[] line1Rotate = {-5.6f, 5.6f, -5.6f};
        float[] alpha = {0.2f, 0.3f, 0.6f, 0.3f, 0.2f};
        startLightAnimation(line1, line1Rotate, alpha);
        View line2 = lightMap.get("line2");


        final float[] line2Rotate = {5.6f, -5.6f, 5.6f};
        startLightAnimation(line2, line2Rotate, alpha);

        startLine3Animation(lightMap.get("line3"));

    }

    // 创建属性动画
    private void startLightAnimation(View view, float[] rotateArray, float[] alphaArray) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Rotation runs through the given angles over 12 seconds, reversing forever.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", rotateArray);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setDuration(12000);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", alphaArray);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setDuration(3000);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        animatorSet.play(objectAnimator);

        animatorSet.start();

    }

    /**
     * 第三条光效：摆动的同时透明度在0.1与0.3之间变化
     */
    private void startLine3Animation(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // line3 swings in step with line1.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", new float[]{-5.6f, 5.6f, -5.6f});
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setDuration(12000);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.1f, 0.3f});
        alphaAnimator1.setInterpolator(new LinearInterpolator());
        alphaAnimator1.setDuration(7000);
        alphaAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator1.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.3f, 0.1f,});
        alphaAnimator2.setInterpolator(new LinearInterpolator());
        alphaAnimator2.setDuration(5500);
        alphaAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator2.setRepeatMode(ValueAnimator.REVERSE);

        animatorSet.play(objectAnimator).with(alphaAnimator1).before(alphaAnimator2);
        animatorSet.start();
    }


    /**
     * param gives x, y, width and height in dp; x and y are shifted by 40 before conversion.
     * Example: [100, 200, 80, 60] makes an 80×60 dp hotspot with margins derived from 140 and 240.
     * The exception handler drops just this hotspot.
     */
    private void addClickView(String tag, JSONArray param) {
        try {
            Timber.tag("checkHavePrologue").d("mBinding.clClick:" + mBinding.clClick.getWidth() + "    dsdd：" + mBinding.clClick.getHeight());
            View view = new View(this);
            view.setTag(tag);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DipPixelUtil.dip2px(param.getInt(2)), DipPixelUtil.dip2px(param.getInt(3)));
            int leftMargin = DensityUtil.getDensityPix(this, DipPixelUtil.dip2px(param.getInt(0) + 40));
            int topMargin = DensityUtil.getDensityPix(this, DipPixelUtil.dip2px(param.getInt(1) + 40));
            lp.leftMargin = leftMargin;
            lp.topMargin = topMargin;
            view.setLayoutParams(lp);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = v.getTag().toString();
                    onViewClick(id);
                }
            });

            LottieAnimationView lottieView = new LottieAnimationView(this);
            lottieView.setImageAssetsFolder("maplottie/map");
            lottieView.setAnimation("maplottie/map_click_tips.json");
            lottieView.setTag(tag + "_tips");
            // The tip is 100 dp square, offset 20 dp right and 22 dp down from the hotspot. It
            // loops but stays hidden until another method shows it.
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(DipPixelUtil.dip2px(100), DipPixelUtil.dip2px(100));
            lp2.leftMargin = leftMargin + DipPixelUtil.dip2px(20);
            lp2.topMargin = topMargin + DipPixelUtil.dip2px(22);
            lottieView.setLayoutParams(lp2);
            lottieView.loop(true);
            lottieView.playAnimation();
            lottieView.setVisibility(View.GONE);
            tipViewMap.put(String.valueOf(lottieView.getTag()), lottieView);
            mBinding.clClick.addView(lottieView);

            // The hotspot is added after its tip, so it is drawn above the tip and receives the
            // tap.
            mBinding.clClick.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Collects the tapped building's scenes for the current role and opens the scene screen with
     * them. It does nothing if the tag is empty, no scene matches, the locked image is missing, or
     * the locked image is fully opaque.
     */
    private void onViewClick(String tag) {
        if (!TextUtils.isEmpty(tag)) {

            List<ClickEventSceneBean> sceneBeanList = new ArrayList<>();
            MapSceneClickEventBean clickedBuilding = null;
            for (MapSceneClickEventBean mapSceneClickEventBean : dataMapScene) {
                if (tag.equals(mapSceneClickEventBean.getTag())) {
                    clickedBuilding = mapSceneClickEventBean;
                    List<ClickEventSceneBean> scene = mapSceneClickEventBean.getScene();
                    if (scene != null && scene.size() >= 1) {
                        for (ClickEventSceneBean clickEventSceneBean : scene) {
                            if (clickEventSceneBean.getRole_id() == mCurrentRoleId) {
                                sceneBeanList.add(clickEventSceneBean);
                            }
                        }
                    }
                }
            }

            if (clickedBuilding == null || sceneBeanList.size() < 1) {
                return;
            }


            View view = mBinding.animation.getViewBugTag(tag + "_close");
            // A locked image at alpha 1 means the building is locked for this role, so the tap is
            // ignored.
            if (view == null || view.getAlpha() == 1f) {
                return;
            }
            boolean isNew = false;
            Object o = tipViewMap.get(tag + "_tips");
            if (o != null) {
                int visibility = tipViewMap.get(tag + "_tips").getVisibility();
                // "isNew" tells the scene screen whether the tip was showing; the tip is hidden
                // before the screen opens.
                isNew = visibility == View.VISIBLE;
                tipViewMap.get(tag + "_tips").setVisibility(View.GONE);
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("isNew", isNew);
            bundle.putString("tag", tag);
            bundle.putString("mapId", mMapId);
            bundle.putInt("currentRoleId", mCurrentRoleId);
            bundle.putParcelableArrayList("scene", (ArrayList<? extends Parcelable>) sceneBeanList);
            bundle.putInt("anim_enter", com.cyvolio.lib_res.R.anim.activity_anim_fade_in_down);
            bundle.putInt("anim_exit", com.cyvolio.lib_res.R.anim.activity_anim_no);
            RouterManager.getInstance().open(this, "scene/map/start", bundle);
        }

    }

    /**
     * Fades "hide" to 0 and "show" to 1 over 500 ms. Each starts at 0 or 1 based on its current
     * alpha, so an already finished state does not flash: alpha 0 stays 0, and alpha 1 stays 1.
     */
    private void alpha(View hide, View show) {
        AnimatorSet animatorSet = new AnimatorSet();

        mBinding.imgMapAlL.removeCallbacks(hideMapAll);

        ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(hide, "alpha", hide.getAlpha() == 0f ? 0f : 1f, 0f);

        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(show, "alpha", show.getAlpha() == 1f ? 1f : 0f, 1f);
        animatorSet.play(alphaAnimator1).with(alphaAnimator2);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //延迟关闭
                mBinding.imgMapAlL.postDelayed(hideMapAll, 100);
            }
        });

        animatorSet.setDuration(500);
        animatorSet.start();
    }


    /**
     * Each call observes the LiveData newly returned by balanceDetail, so the labels update on
     * every resume.
     */
    private void refreshAccountMoney() {
        LiveData<List<AccountMoneyBean>> chatState = getViewModel().balanceDetail();
        chatState.observe(SceneMapActivity.this, accountObserver);

    }

    /**
     * Set by MapPrologueContinue and cleared in checkHavePrologue once it has tapped the
     * role-change bar.
     */
    private boolean isContinue = false;

    @Override
    protected void onResume() {
        super.onResume();
        isOnResume = true;
        // Screens returned from may change the map state, so every later resume refetches state
        // and sessions.
        if (!isFirst) {

            getViewModel().chatMapState(mMapId).observe(this, mapStateObserver);

            getViewModel().chatMapSessions(mMapId, "", "", -1);
        }
        isFirst = false;
        refreshAccountMoney();

        // The event animation and its one-second replay timer run only inside the GMT+0800 time
        // window; outside it the view stays hidden.
        if (DateTimeUtils.isInLimitTime(Consts.ACTION_START_TIME, Consts.ACTION_END_TIME, "GMT+0800")) {
            startAnimation();
            startTimer();
            mBinding.valentineAnima.setVisibility(View.VISIBLE);
        } else {
            mBinding.valentineAnima.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnResume = false;
        mBinding.valentineAnima.clearAnimation();
        // Cancelling here stops the replay timer from touching views while the screen is paused;
        // onResume schedules a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MapChangeUserEvent shopEvent) {
        //切换NPC
        if (shopEvent.getRoleId() != mCurrentRoleId) {//中途切换角色
            int changeRoleId = shopEvent.getRoleId();
            if (changeRoleId > 0) {
                LiveData<NpcBean> gameRoleDetail = getViewModel().getGameRoleDetail(changeRoleId);
                gameRoleDetail.observe(this, npcInfoObserver);
            }
            for (Map.Entry<String, View> entry : tipViewMap.entrySet()) {
                entry.getValue().setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MapPrologueContinue shopEvent) {
        // Only flags the request; the role-change bar is tapped the next time checkHavePrologue
        // finds a pending role choice.
        isContinue = true;

    }
}
