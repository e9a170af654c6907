/*
 * Drives a loading screen for one map: it fetches map info, then past sessions, then downloads the
 * map's resources while drawing progress, and at 100 it routes the user on. Each stage's LiveData
 * observer starts the next request, so the chain runs map info, sessions, download. The festival
 * window from map info is written into shared Consts fields, and the background, the banner choice
 * and the adapter's styling all read it afterwards. The observers are created in initObserver,
 * which must run before any request is observed.
 */
package com.cyvolio.lib_scene.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.bean.MapInfoBean;
import com.cyvolio.common.utils.DateTimeUtils;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.lib_scene.R;
import com.cyvolio.lib_scene.databinding.ActivitySceneMapLoadingBinding;
import com.cyvolio.lib_scene.util.Consts;
import com.cyvolio.library.router.RouterManager;

import java.util.List;

import org.json.JSONArray;

public class SceneMapLoadingActivity extends BaseNormalVActivity<SceneMapViewModel,ActivitySceneMapLoadingBinding> {
    /**
     * Becomes true when the session list is non-empty; at 100% it selects the map screen instead
     * of the prologue.
     */
    private boolean isHaveRecord = false;
    private String mMapId;
    private MapInfoBean mapInfoBean;
    /**
     * Highest percentage shown so far, kept in 0..100, so the bar never moves backwards.
     */
    private int progress = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_map_loading;
    }

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }

    @Override
    protected SceneMapViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(SceneMapViewModel.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mMapId = getIntent().getStringExtra("mapId");
        // Without a map id nothing can be loaded, so the screen closes at once.
        if (TextUtils.isEmpty(mMapId)) {
            finish();
            return;
        }

        // The observer fields are only assigned here, so this must run before the first request
        // below is observed.
        initObserver();
        initClick();
        getViewModel().chatMapInfo(mMapId).observe(this, mapInfoObserver);
        // The tips animation starts with the screen, independent of load progress.
        mBinding.animTips.setPath("assets://map_loading_progress_tips.pag");
        mBinding.animTips.setRepeatCount(-1);
        mBinding.animTips.play();
    }

    private void setBg(){
        // When the current time falls inside the window held in Consts, the festival background
        // and white progress text are used; otherwise the normal background and the light blue
        // text.
        if(DateTimeUtils.isInLimitTime(Consts.ACTION_START_TIME,Consts.ACTION_END_TIME,"GMT+0800")){
            mBinding.imgBg.setBackgroundResource(com.cyvolio.lib_res.R.drawable.bg_scene_map_loading_limit);
            mBinding.tvProgress.setTextColor(mContext.getColor(com.cyvolio.lib_res.R.color.color_ffffff));
        }else{
            mBinding.tvProgress.setTextColor(mContext.getColor(com.cyvolio.lib_res.R.color.color_a9bcff));
            mBinding.imgBg.setBackgroundResource(com.cyvolio.lib_res.R.drawable.bg_scene_map_loading);
        }
    }

    private void initClick() {
        mBinding.rest.setVisibility(View.GONE);
        mBinding.rest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void initObserver(){
        mapInfoObserver = loadedMapInfo -> {
            if (loadedMapInfo != null) {
                mapInfoBean = loadedMapInfo;
                // Server times are in seconds, and multiplying by 1000L yields long milliseconds
                // without int overflow; a begin time of 3600 becomes 3600000.
                Consts.ACTION_START_TIME = mapInfoBean.getFestival().getBeginTime() * 1000L;
                Consts.ACTION_END_TIME = mapInfoBean.getFestival().getEndTime() * 1000L;
                //获取bg
                setBg();
                //banner list
                List<MapInfoBean.Album> bannerList = DateTimeUtils.isInLimitTime(Consts.ACTION_START_TIME,Consts.ACTION_END_TIME,"GMT+0800")?mapInfoBean.getFestival().getAlbum():mapInfoBean.getAlbum();
                // Inside the festival window the festival's albums fill the banner; otherwise the
                // map's own albums do.
                initBanner(bannerList);

                getViewModel().chatMapSessions(mMapId, "", "", -1).observe(this, mapSessionObserver);
            }
        };
        progressObserver = newProgress -> {
            // Exactly 100 routes onward and finishes the screen; any lower value only redraws
            // progress.
            if (newProgress == 100) {
                Bundle bundle = new Bundle();
                bundle.putString("mapId", mMapId);
                bundle.putInt("anim_enter", com.cyvolio.lib_res.R.anim.activity_anim_fade_in_alpha);
                bundle.putInt("anim_exit", com.cyvolio.lib_res.R.anim.activity_anim_fade_out_alpha);
                if (isHaveRecord) {
                    //跳转对话界面
                    RouterManager.getInstance().open(this, "scene/xinyue/map", bundle);
                } else {
                    RouterManager.getInstance().open(this, "map/scene/prologue", bundle);
                }
                finish();
                return;
            }
            // Lower values that arrive late are dropped, so the display never rewinds.
            if (newProgress < this.progress) {
                return;
            }
            this.progress = Math.min(Math.max(newProgress, 0), 100);
            mBinding.loadingProgress.setProgress(this.progress);
            mBinding.tvProgress.setText(this.progress + "%");
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.imgProgressTips.getLayoutParams();
            // Slides the tip marker along the bar using margin = progress × (bar width − 15dp) /
            // 100, so the marker stays inside at 100; with a 345px bar, 15dp = 45px and progress
            // 50, the margin is 150px.
            layoutParams.setMarginStart((int) (this.progress * (mBinding.loadingProgress.getWidth() - DipPixelUtil.dip2px(15f)) * 1f / 100));
            mBinding.imgProgressTips.setLayoutParams(layoutParams);
        };
        mapSessionObserver = mapSessions -> {
            if (mapSessions != null && mapSessions.length() > 0) {
                isHaveRecord = true;
            }
            // The download starts only after sessions answer, even with null or empty, so
            // isHaveRecord is settled before 100 is reached.
            getViewModel().downloadResources(mapInfoBean.getResource(), mMapId).observe(this, progressObserver);
        };
    }

    private void initBanner(List<MapInfoBean.Album> bannerList){
        // With no albums, no adapter is set and the banner is left as laid out.
        if (bannerList == null || bannerList.size() < 1) {
            return;
        }
        mBinding.banner.setVisibility(View.VISIBLE);
        mBinding.banner.setAdapter(new SceneMapLoadingAdapter(this, bannerList))
                .addBannerLifecycleObserver(this);
    }

    private Observer<MapInfoBean> mapInfoObserver;
    private Observer<Integer> progressObserver;
    private Observer<JSONArray> mapSessionObserver;

    @Override
    public void onNetRestore() {
        super.onNetRestore();
        // After the network comes back, map info is requested again if it never arrived; otherwise
        // sessions are requested again, and a response restarts the download.
        if (mapInfoBean == null) {
            getViewModel().chatMapInfo(mMapId).observe(this, mapInfoObserver);
            return;
        }
        getViewModel().chatMapSessions(mMapId, "", "", -1).observe(this, mapSessionObserver);
    }
}
