/*
 * Plays a map's prologue as a slideshow of text images, then turns one bottom button into the next
 * action. initViews reads the intent extras, and parseJson picks an entry from the map's prologue
 * JSON, fills imageData and prepares a hidden banner. Once the background bitmap is ready, it
 * waits one second before calling showText. showText and alphaScaleAnimator call each other: each
 * image fades in, holds and (unless it is the last) fades out, then currentShowIndex advances
 * until it passes the list. At that point the banner and a labelled button appear. The scene
 * detail observer fills sceneId, storyId, title and the two roles that the chat button passes on.
 */
package com.cyvolio.lib_scene.map.prologue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.SceneRoleBean;
import com.cyvolio.common.bean.SceneStoryBean;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.FileUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.lib_scene.R;
import com.cyvolio.lib_scene.bean.MapPrologueContinue;
import com.cyvolio.lib_scene.databinding.ActivityMapPrologueListBinding;
import com.cyvolio.lib_scene.map.SceneMapViewModel;
import com.cyvolio.lib_scene.util.MapUtils;
import com.cyvolio.library.router.RouterManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class MapPrologueActivity extends BaseNormalVActivity<SceneMapViewModel, ActivityMapPrologueListBinding>
        implements View.OnClickListener {

    /**
     * Adapter for the row of indicator dots: each item is 1 for the selected dot and 0 for the
     * others. It is bound to starList, which the code changes in place before notifying.
     */
    private SingleDataBindingNoPUseAdapter<Integer> starAdapter;
    /**
     * Full zip paths of the prologue text images, in JSON order; both the slideshow and the banner
     * read this list.
     */
    private List<String> imageData = new ArrayList<>();

    /**
     * Backs starAdapter; one entry is added per image shown, and the skip path rebuilds it to
     * exactly one entry per image.
     */
    private List<Integer> starList = new ArrayList<>();
    /**
     * Set in initViews for any custom id other than absent, empty or the literal string "null";
     * showText picks a non-default button label only when it is true.
     */
    private boolean isHaveCustomId = false;

    /**
     * Index into imageData of the image being shown; it is -1 until the delayed start after the
     * background loads, and equals imageData.size() once the slideshow is over.
     */
    private int currentShowIndex = -1;

    private String mMapId, mCustomId;

    /**
     * skip_line holds the chosen entry's value and is stored as the valentine step when that
     * prologue ends; map_address is sent on as addr1 by the chat button.
     */
    private String name, map_address, second_address,skip_line;

    //当前选中的页位置
    private int currentIndex = 0;

    /**
     * mainRole is the last role of the first story and npcRole the one before it; both stay null
     * if the observer never fills them or there are fewer than two roles.
     */
    private SceneRoleBean mainRole,npcRole;
    private int sceneId,storyId;
    private String title,mapState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_prologue_list;
    }

    @Override
    protected SceneMapViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(SceneMapViewModel.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        // mapId is used for every resource path and map flag below; customId selects the prologue
        // entry, and mapState is only stored on the "end" close path.
        mMapId = getIntent().getStringExtra("mapId");
        mCustomId = getIntent().getStringExtra("customId");
        mapState = getIntent().getStringExtra("mapState");

        // Must run before parseJson, which subscribes chatSessionListObserver to the view model;
        // before this call the field is still null.
        initObserver();

        String tvTitle = "";
        // Title choice, checked in order: "valentine" also records that the map's valentine
        // prologue was shown, "end" hides the header row, any other real id is a role story, and
        // an absent id falls back to the default prologue title.
        if ("valentine".equals(mCustomId)) { //情人节序章
            isHaveCustomId = true;
            MapUtils.setMapValentineShow(mMapId,true);
            tvTitle = "楔子";
        }else if ("end".equals(mCustomId)) {
            isHaveCustomId = true;
            mBinding.llHead.setVisibility(View.GONE);
            tvTitle = "序章";
        }else if (mCustomId!=null&&!"null".equals(mCustomId)&&!TextUtils.isEmpty(mCustomId)){
            isHaveCustomId = true;
            tvTitle = "角色剧情";
        }else {
            tvTitle = "序章";
        }

        mBinding.tvTitle.setText(tvTitle);
        // Runs after the title is set; on any failure it routes to the map screen through goMap
        // instead of showing the prologue.
        parseJson(mMapId,mCustomId);
        initRvStar();

        initClicks();
    }

    private void initObserver() {

        // Reads the first story of the returned scene and keeps the scene id, story id and title
        // for the chat button. It also marks which roles start selected. An empty or absent story
        // list closes the screen with a toast.
        chatSessionListObserver = new Observer<ChatSceneBean>() {
            @Override
            public void onChanged(ChatSceneBean chatSceneBean) {
                if (chatSceneBean != null) {
                    sceneId = chatSceneBean.getId();
                    title = chatSceneBean.getTitle();

                    List<SceneStoryBean> stories = chatSceneBean.getStory();
                    if (stories != null && stories.size() > 0) {
                        SceneStoryBean sceneStoryBean = stories.get(0);
                        String desc = sceneStoryBean.getDesc();
                        storyId = sceneStoryBean.getId();
                        List<SceneRoleBean> roles = sceneStoryBean.getRole();
                        List<com.cyvolio.common.bean.StoryDetailBean> content = sceneStoryBean.getContent();
                        // With at least two roles, the last one is taken as the main role and is
                        // always marked selected.
                        if (roles.size() > 1) {
                            mainRole = roles.get(roles.size()-1);
                            mainRole.setSelected(true);

                        }

                        // Every role except the last is visited, because the break skips the main
                        // role; npcRole therefore ends as the second-to-last role, e.g. with roles
                        // A, B, C it is B.
                        for (int i = 0; i < roles.size(); i++) {
                            SceneRoleBean roleBean = roles.get(i);
                            if (i == roles.size()-1) {
                                break;
                            }
                            // A non-main role is preselected only when getRecRole() is positive
                            // and getRecRoleAvatar() is not empty.
                            roleBean.setSelected(roleBean.getRecRole()>0&&!TextUtils.isEmpty(roleBean.getRecRoleAvatar()));
                            npcRole = roleBean;
                        }

                    } else {
                        finish();
                        ToastUtils.showShort("数据异常");
                    }

                }
            }
        };
    }

    /**
     * Loads the map's prologue JSON, picks the entry for customId (or the first entry when there
     * is none) and sets up the slideshow from it. A missing entry, missing background path, empty
     * texts array or any thrown exception sends the user to the map through goMap.
     */
    private void parseJson(String mapId, String customId) {
        try {

            String filePath = FileUtil.getZipPath("/resources/map/",mapId,"story/"+mapId+"_prologue","json");
            String jsonString = FileUtil.readJsonFile(filePath);
            JSONObject json = new JSONObject(jsonString);

            JSONArray prolog = json.optJSONArray("prolog");
            name = json.optString("name");
            map_address = json.optString("map_address");
            second_address = json.optString("second_address");

            imageData.clear();

            JSONObject object = null;
            // A real custom id must match an entry's customId exactly; if none matches, object
            // stays null and the map opens instead.
            if (!(TextUtils.isEmpty(customId)) && !"null".equals(customId)) {
                for (int i = 0; i < prolog.length(); i++) {
                    JSONObject temp = prolog.getJSONObject(i);
                    if (customId.equals(temp.optString("customId"))) {
                        object = temp;
                        break;
                    }
                }
            } else {
                // With no custom id, the first prolog entry is used; an empty array makes
                // getJSONObject throw, and the catch below handles it.
                object = prolog.getJSONObject(0);
            }

            if (object == null) {
                goMap();
                return;
            }

            String entryCustomId = object.optString("customId");
            JSONArray texts = object.optJSONArray("texts");
            String bk = object.optString("bk");
            String path = object.optString("path");
            skip_line = object.optString("skip_line");
            long destroy_time = object.optLong("destroy_time", 0);
            // Both a background path and at least one text image are needed; each text path
            // becomes a png path inside the same map zip.
            if (!TextUtils.isEmpty(path) && texts != null && texts.length()>=1) {
                for (int i = 0; i < texts.length(); i++) {
                    JSONObject jsonObject = texts.getJSONObject(i);
                    String text_path = jsonObject.optString("path");
                    imageData.add(FileUtil.getZipPath("/resources/map/", mapId, text_path, "png"));
                }
                // The background is loaded without memory or disk caching. The timed slideshow is
                // started only from its ready callback.
                Glide.with(MapPrologueActivity.this)
                        .asBitmap().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .load(FileUtil.getZipPath("/resources/map/", mapId, path, "png"))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mBinding.imgBg.setImageBitmap(resource);
                                // One second after the background appears, the slideshow starts. A
                                // single text image starts at index 1, already past the end, so
                                // showText goes straight to the banner and button without
                                // animating.
                                mBinding.imgBg.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (imageData.size() == 1) {
                                            currentShowIndex = 1;
                                        } else {
                                            currentShowIndex = 0;
                                        }
                                        showText();
                                    }
                                },1000);
                            }
                        });
                // mCustomId is replaced with the entry's own customId, so with no id in the intent
                // it becomes the first entry's id; showText and the click handler read this value.
                mCustomId = entryCustomId;
                initBanner(mBinding.banner, imageData);

                // The "end" entry requests no scene data, so the chat fields stay unset for it.
                if ("end".equals(entryCustomId)) {
                    return;
                }

                // Requests scene details for the entry's customId and observes them for as long as
                // this activity's lifecycle allows.
                getViewModel().sceneDetail(entryCustomId).observe(this,chatSessionListObserver);
            } else {
                goMap();
            }
        } catch (Exception e) {
            goMap();
            e.printStackTrace();
        }
    }

    /**
     * Opens the map route for the same mapId, using the no-animation enter and exit resources.
     */
    private void goMap() {
        Bundle bundle = new Bundle();
        bundle.putString("mapId", mMapId);
        bundle.putInt("anim_enter", com.cyvolio.lib_res.R.anim.activity_anim_no);
        bundle.putInt("anim_exit", com.cyvolio.lib_res.R.anim.activity_anim_no);
        RouterManager.getInstance()
                .open(MapPrologueActivity.this, "scene/xinyue/map", bundle);
    }

    private Observer<ChatSceneBean> chatSessionListObserver;

    /**
     * Shows the image at currentShowIndex or, once the index has passed the last image, ends the
     * slideshow. The end state shows the banner on its last page, hides the animated image and
     * reveals the button fully opaque. Its label is chosen from mCustomId, and the alpha of 1 is
     * what lets the click handler accept taps.
     */
    private void showText() {
        if (currentShowIndex >= imageData.size()) {
            mBinding.banner.setCurrentItem(imageData.size()-1);
            mBinding.banner.setVisibility(View.VISIBLE);
            mBinding.imageNow.setVisibility(View.GONE);
            mBinding.clStartScene.setAlpha(1f);
            mBinding.clStartScene.setVisibility(View.VISIBLE);
            String str = "开启聊天";
            // Labels by case: "end" closes, "valentine" also stores the entry's skip_line as the
            // valentine step and starts the journey, any other real id continues, and everything
            // else keeps the chat label.
            if (isHaveCustomId) {
                if ("end".equals(mCustomId)) {
                    str = "关闭";
                }else if ("valentine".equals(mCustomId)) { //情人节序章
                    MapUtils.setMapValentineStep(mMapId,skip_line);
                    str = "开启旅程";
                } else if (mCustomId!=null&&!"null".equals(mCustomId)&&!TextUtils.isEmpty(mCustomId)) {
                    str = "继续";
                }
            }
            mBinding.tvTips.setText(str);
            return;
        }

        // Stops the animation chain once the activity is destroyed, since each finished animation
        // set calls back into showText.
        if (isOnDestroy) {
            return;
        }

        // Adds a dot for this image before loading it, so the dot count grows by one per image
        // shown.
        addStart();

        Glide.with(this)
                .asBitmap().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(imageData.get(currentShowIndex))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mBinding.imageNow.setImageBitmap(resource);
                    }
                });

        // The animation starts without waiting for the asynchronous bitmap load above.
        alphaScaleAnimator(mBinding.imageNow);
    }

    private AnimatorSet set;

    /**
     * The first dot is added selected; later dots are inserted unselected at the front, so the
     * selected dot stays last, e.g. after three images the list is 0, 0, 1.
     */
    private void addStart() {
        if (starList.size() == 0) {
            starList.add(1);
        } else {
            starList.add(0, 0);
        }
        starAdapter.notifyDataSetChanged();
    }

    /**
     * Marks only the dot at the banner's selected page; an index outside the list leaves every dot
     * unselected.
     */
    private void updateStar(int currentIndex) {
        for (int i = 0; i < starList.size(); i++) {
            if (i == currentIndex) {
                starList.set(i, 1);
            } else {
                starList.set(i, 0);
            }
        }

        starAdapter.notifyDataSetChanged();
    }


    /**
     * Sets up a horizontal row whose item images follow the 1 or 0 values in starList.
     */
    private void initRvStar() {
        starAdapter = new SingleDataBindingNoPUseAdapter<Integer>(R.layout.item_prologue_start) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                ImageView imageView = (ImageView) helper.getView(R.id.imgStart);
                imageView.setImageDrawable(getResources().getDrawable(item.intValue() == 1
                        ? com.cyvolio.lib_res.R.drawable.prologue_indicator_selected
                        : com.cyvolio.lib_res.R.drawable.prologue_indicator_normal));
                // 第一个指示点不留左边距
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
                layoutParams.leftMargin = DipPixelUtil.dip2px(helper.getLayoutPosition() == 0 ? 0f : 5f);
                imageView.setLayoutParams(layoutParams);
            }
        };

        starAdapter.setNewData(starList);

        mBinding.rvStar.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mBinding.rvStar.setAdapter(starAdapter);
    }

    /**
     * Runs one image's timeline: a 1 s fade-in, a 6 s hold, then a 1 s fade-out, with the fade-out
     * dropped for the last image so it stays visible. When the whole set ends, the index advances
     * and showText runs again, which either animates the next image or switches to the end state.
     */
    private void alphaScaleAnimator(View objectAnimator) {
        set = new AnimatorSet();

        ObjectAnimator animatorlF = ObjectAnimator.ofFloat(objectAnimator, "alpha", new float[]{0, 1});
        animatorlF.setInterpolator(new LinearInterpolator());
        animatorlF.setDuration(1000);

        animatorlF.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After each fade-in, the button fades in over 500 ms only if it is still fully
                // transparent; later checks see a non-zero alpha and do nothing.
                if (starList.size()>0&&mBinding.clStartScene.getAlpha()==0){
                    ObjectAnimator animatorlC = ObjectAnimator.ofFloat(mBinding.clStartScene, "alpha", new float[]{0, 1});
                    animatorlC.setInterpolator(new LinearInterpolator());
                    animatorlC.setDuration(500);
                    animatorlC.start();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }
        });

        // Animating alpha from 1 to 1 serves only as a 6 second hold in the sequence.
        ObjectAnimator animatorlS = ObjectAnimator.ofFloat(objectAnimator, "alpha", new float[]{1, 1});
        animatorlS.setInterpolator(new LinearInterpolator());
        animatorlS.setDuration(6000);
        animatorlS.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }
        });

        ObjectAnimator animatorlE = ObjectAnimator.ofFloat(objectAnimator, "alpha", new float[]{1, 0});
        animatorlE.setInterpolator(new LinearInterpolator());
        animatorlE.setDuration(1000);
        animatorlE.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }
        });

        //动画全部结束才能进入下一个
        if (currentShowIndex == imageData.size()-1) {
            set.playSequentially(animatorlF,animatorlS);
        }else {
            set.playSequentially(animatorlF,animatorlS,animatorlE);
        }


        // Advancing here is what chains the slideshow. The skip handler removes this listener
        // before cancelling, so a cancelled set does not advance the index.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                currentShowIndex = currentShowIndex+1;
                showText();
            }
        });

        set.start();
    }

    /**
     * Prepares the banner for the end state: hidden, with no auto-loop, one page per text image,
     * and page changes driving the dot row. Does nothing for an empty list.
     */
    private void initBanner(Banner banner, List<String> dataList) {
        if (dataList == null || dataList.size() < 1) {
            return;
        }

        // The banner stays hidden until showText reaches the end state and makes it visible.
        banner.setVisibility(View.INVISIBLE);

        mBinding.indicator.setVisibility(View.INVISIBLE);
        banner.setIndicator(mBinding.indicator, false);

        //禁止轮播
        banner.isAutoLoop(false);
        //设置适配器
        banner.setAdapter(new MapPrologueAdapter(mContext, dataList), false);
        //设置页面改变图形切换
        banner.addOnPageChangeListener(new OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;

                updateStar(currentIndex);

            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Posted to run after the current message; it then moves the banner to its last page, e.g.
        // page 2 for three images.
        banner.post(new Runnable() {
            @Override
            public void run() {
                banner.setCurrentItem(dataList.size()-1);
            }
        });
    }

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public boolean isNeedShowNetErrorDialog() {
        return false;
    }

    /**
     * Empty override: the back key does nothing, so the screen is left only through the button,
     * the back image or the finish calls in code.
     */
    @Override
    public void onBackPressed() {
    }

    private boolean isOnDestroy = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isOnDestroy = true;
    }

    /**
     * The button acts on its current text, so the label set in showText decides what a tap does.
     */
    private void initClicks() {

        mBinding.clStartScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the button is fully opaque, which includes the whole 500
                // ms fade-in.
                if (mBinding.clStartScene.getAlpha()!=1) {
                    return;
                }
                String str = mBinding.tvTips.getText().toString();
                if ("跳过".equals(str)) {
                    // Listeners are removed before cancel because cancelling ends the set, which
                    // would otherwise advance the index and call showText a second time.
                    if (set != null) {
                        set.removeAllListeners();
                        set.cancel();
                    }

                    // Jumps past the last image and rebuilds the dots to one per image with the
                    // last one selected, e.g. 0, 0, 1 for three images, matching the banner's last
                    // page.
                    currentShowIndex = imageData.size();
                    mBinding.banner.setCurrentItem(imageData.size() - 1);
                    starList.clear();
                    for (int i = 0; i < imageData.size(); i++) {
                        if (i == imageData.size() - 1) {
                            starList.add(1);
                        } else {
                            starList.add(0);
                        }

                    }
                    starAdapter.notifyDataSetChanged();

                    showText();
                } else if ("开启聊天".equals(str)) {
                    // Passes the scene id, story id, address, title and the roles list (main role
                    // first, then npcRole) to the pre-chat route, then closes this screen five
                    // seconds later.
                    Bundle bundle = new Bundle();
                    bundle.putString("mapId", mMapId);
                    bundle.putBoolean("isFirstMap", true);
                    bundle.putInt("sceneId", sceneId);
                    bundle.putInt("storyId", storyId);
                    bundle.putString("addr1",map_address);
                    bundle.putString("customId",mCustomId);
                    bundle.putString("title",title);
                    ArrayList<SceneRoleBean> arrayList = new ArrayList<>();
                    arrayList.add(mainRole);
                    arrayList.add(npcRole);
                    bundle.putParcelableArrayList("roles",arrayList);
                    bundle.putInt("anim_enter", com.cyvolio.lib_res.R.anim.activity_anim_no);
                    bundle.putInt("anim_exit", com.cyvolio.lib_res.R.anim.activity_anim_no);
                    RouterManager.getInstance().open(getActivity(), "scene/map/before", bundle);

                    mBinding.clStartScene.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 5000);
                } else if ("开启旅程".equals(str)) {
                    // The valentine step was already stored in showText, so this label only closes
                    // the screen.
                    finish();
                } else {
                    // Covers the remaining labels "关闭" and "继续". A role entry records its unlock
                    // step as prologue and posts MapPrologueContinue, while the "end" entry stores
                    // mapState as the map status only when it is not empty.
                    if (!"end".equals(mCustomId)) {
                        MapUtils.setMapRoleUnlockStep(mMapId, mCustomId, "prologue");
                        EventBus.getDefault().post(new MapPrologueContinue());
                    } else {
                        if (!TextUtils.isEmpty(mapState)){
                            MapUtils.setMapStatus(mMapId,mapState);
                        }
                    }
                    finish();
                }
            }
        });

        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Hides the content before finishing and replaces the default transition with a fade-in and
     * fade-out pair.
     */
    @Override
    public void finish() {
        mBinding.clContent.setVisibility(View.GONE);
        super.finish();
        overridePendingTransition(com.cyvolio.lib_res.R.anim.activity_anim_fade_in_alpha, com.cyvolio.lib_res.R.anim.activity_anim_fade_out_alpha);
    }



}
