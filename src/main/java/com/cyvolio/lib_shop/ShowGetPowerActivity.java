/*
 * Claims the free strength item and plays a reward animation, then closes. initViews builds two
 * observers and watches mallFreeStrength. A goods item with status 1 leads to drawActionExchange,
 * and its result goes to the second observer. A positive amount plays a PAG animation naming the
 * amount, and the page closes when it ends; any other status or amount closes it at once. The
 * animation view runs on an offscreen EGL context that the activity builds itself and releases in
 * onDestroy.
 */
package com.cyvolio.lib_shop;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.bean.GoodsBean;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.lib_shop.databinding.ActivityShowGetPowerBinding;

import org.libpag.PAGFile;
import org.libpag.PAGText;
import org.libpag.PAGView;

public class ShowGetPowerActivity extends BaseNormalVActivity<SupplyShopViewModel, ActivityShowGetPowerBinding>
        implements View.OnClickListener {
    /**
     * Both observers are assigned in initObserver, which must run before the observe call in
     * initViews or a null observer would be registered.
     */
    private Observer<GoodsBean> goodsListObserver;
    private Observer<Integer> drawActionExchangeObserver;
    private SingleDataBindingNoPUseAdapter<NpcBean> mAdapter;


    private int mPosition = -1;
    private int total = -1;
    /**
     * A non-null value marks that the animation has started and blocks a second start.
     */
    PAGView pagView;
    /**
     * Created by eglSetup and released in onDestroy; null means there is nothing to release.
     */
    private EGLDisplay eglDisplay = null;
    private EGLSurface eglSurface = null;
    private EGLContext eglContext = null;
    private int textureID = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_get_power;
    }

    @Override
    protected SupplyShopViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(SupplyShopViewModel.class);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        initObserver();
        initClicks();

        viewModel.mallFreeStrength().observe(this, goodsListObserver);
    }

    private void initObserver() {
        // A null item is ignored and leaves the page open; status 1 starts the exchange with the
        // item's group and goods ids, and any other status closes the page.
        goodsListObserver = goodsBean -> {
            if (goodsBean != null) {
                if (goodsBean.getStatus() == 1) {
                    viewModel.drawActionExchange(goodsBean.getGroup_id(), goodsBean.getGoods_id()).observe(this, drawActionExchangeObserver);
                } else {
                    finish();
                }
            }
        };
        drawActionExchangeObserver = integer -> {
            // The value is the strength gained; for example 5 plays the animation with its text
            // set to "体力*5". Zero or negative closes the page with a failure toast.
            if (integer > 0) {
                startPag(integer);
            } else {
                finish();
                ToastUtils.showShort("兑换失败");
            }

        };
    }

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to the foreground, not only after creation.
        onRefresh();
    }

    private void initClicks() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Surface and context are destroyed before the display is terminated because both belong
        // to it; nulling each handle prevents releasing it twice.
        if (eglDisplay != null) {
            if (eglSurface != null) {
                EGL14.eglDestroySurface(eglDisplay, eglSurface);
                eglSurface = null;
            }
            if (eglContext != null) {
                EGL14.eglDestroyContext(eglDisplay, eglContext);
                eglContext = null;
            }
            EGL14.eglTerminate(eglDisplay);
            eglDisplay = null;
        }
    }

    /**
     * 播放获得体力的动画，播放结束后关闭页面
     */
    private void startPag(int strength) {
        // A repeated exchange result cannot add a second view or build a second EGL context.
        if (pagView != null) {
            return;
        }
        // Must run before the PAGView is built, because the view takes the new context in its
        // constructor.
        eglSetup();

        pagView = new PAGView(this, eglContext);
        pagView.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                // Clears the container before finishing, so the page closes right after the single
                // play.
                mBinding.containerView.removeAllViews();
                finish();
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {

            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {

            }
        });
        pagView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        PAGFile pagFile = PAGFile.Load(getAssets(), "pag_image.pag");
        int size = pagFile.numTexts();
        // Only the first text layer is replaced; a file without text layers plays unchanged.
        if (size > 0) {//替换一个layer文本内容
            PAGText textData = pagFile.getTextData(0);
            textData.text = "体力*" + strength;
            pagFile.replaceText(0, textData);
        }
        pagView.setComposition(pagFile);
        // One play, so onAnimationEnd fires and closes the page.
        pagView.setRepeatCount(1);

        // The empty listener makes the view clickable, so it consumes taps instead of passing them
        // to views beneath it.
        pagView.setOnClickListener(v -> {
        });
        mBinding.containerView.addView(pagView);
        pagView.play();
    }

    private void eglSetup() {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] major = new int[2];
        int[] minor = new int[2];
        // The version numbers are written to major[0] and minor[1].
        EGL14.eglInitialize(eglDisplay, major, 0, minor, 1);
        EGL14.eglBindAPI(EGL14.EGL_OPENGL_ES_API);

        // Requests an ES2-renderable config with 8-bit RGBA, an 8-bit stencil and 4x
        // multisampling; the list must end with EGL_NONE.
        int[] config = new int[]{
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_STENCIL_SIZE, 8,
                EGL14.EGL_SAMPLE_BUFFERS, 1,
                EGL14.EGL_SAMPLES, 4,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // At most one matching config is returned, and configs[0] is used for both the context and
        // the surface.
        EGL14.eglChooseConfig(eglDisplay, config, 0, configs, 0, 1, numConfigs, 0);

        int[] contextAttribs = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
        };
        // An ES 2 context that shares objects with no other context.
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        int[] surfaceAttribs = {
                EGL14.EGL_WIDTH, 1,
                EGL14.EGL_HEIGHT, 1,
                EGL14.EGL_NONE
        };
        // A 1x1 pbuffer gives the context an offscreen surface with no window.
        eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, configs[0], surfaceAttribs, 0);
    }



}
