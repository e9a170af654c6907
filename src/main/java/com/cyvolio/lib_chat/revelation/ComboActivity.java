/*
 * Runs a timed countdown screen for one chat session. The shared WaveHelper animation reports a
 * progress value from 0 to 1, and each report shows the seconds left out of a configured duration.
 * When the value reaches 1 while resumed, or while a no-power dialog was requested, the screen
 * posts EventRevelationAble and finishes. Taps on the click area are counted in 2-second windows
 * to raise the wave speed to 2x or 4x, and they also drive a combo counter, vibration and an icon
 * pulse; a 250 ms pause in tapping resets the combo and the speed. The power button asks the view
 * model to consume operation type 12, and a result other than success opens a no-power dialog that
 * can lead to the shop.
 */
package com.cyvolio.lib_chat.revelation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonArray;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.bean.AccountUserMember;
import com.cyvolio.common.service.ServiceManager;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.common.utils.StatusBarUtil;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.lib_api.ShopService;
import com.cyvolio.lib_api.ShowNoEnoughPowerCallback;
import com.cyvolio.lib_chat.MessageUtil.MessageFunctionUtil;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.bean.EventRevelationAble;
import com.cyvolio.lib_chat.databinding.ActivityChatComboBinding;
import com.cyvolio.lib_chat.dialog.ChatPowerChargeDialog;
import com.cyvolio.lib_chat.utils.ChatComboUtil;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.libpag.PAGFile;
import org.libpag.PAGImage;
import org.libpag.PAGView;

/**
 * Screen state is kept in plain fields, and most changes reach the views through runOnUiThread,
 * because the Timer thread also takes part in resetting the click count.
 */
public class ComboActivity extends BaseNormalVActivity<RevelationViewModel, ActivityChatComboBinding> implements View.OnClickListener {
    /**
     * Fully transparent colour; together with a 1 px width it is applied as the border of both
     * wave views.
     */
    private int mBorderColor = Color.parseColor("#00000000");
    private int mBorderWidth = 1;
    /**
     * Stays -1 when the intent has no "sessionId" extra; it is passed as-is to the consume request
     * and to getUpdateUnionId.
     */
    private int mSessionId = -1;
    /**
     * Created once in initObserver and attached to every LiveData the power button returns, so all
     * consume results are handled the same way.
     */
    private Observer<Integer> msgOperationConsumeObserver;
    /**
     * Holds what showNoEnoughPowerDialog returns; checkShow casts it to Dialog before dismissing
     * it.
     */
    private Object dialog;
    /**
     * Set when a consume result takes the dialog branch; it lets wave completion end the screen
     * even while paused, and tells checkShow to close the dialog.
     */
    private boolean isShowDialog = false;
    /**
     * Replaced by startSaveCount each time a new 2-second counting window opens.
     */
    private Timer timer ;
    /**
     * Taps in the current 2-second window; 0 means no window is open, so the next tap starts one.
     */
    private int clickCount = 0;//2秒
    /**
     * Current wave speed multiplier; only 1, 2 or 4 are set here.
     */
    private int mSpeed = 1;
    /**
     * Taps since the last 250 ms pause; the counter display shows this value minus one.
     */
    private int clickComboCount = 0;//连击总数
    /**
     * Posted 250 ms after every tap and removed by the next tap, so it runs only after a pause. It
     * clears the combo, hides the counter and drops the speed back to 1 if it was raised.
     */
    private final Runnable setEnable = new Runnable() {
        @Override
        public void run() {
            clickComboCount = 0;
            setStringNumShow(clickComboCount);
            if (mSpeed == 1) return;
            changeSpeed(1);
        }
    };

    /**
     * Rebuilt on each tap on API 26 and above; below that it stays null, and toggleVibration falls
     * back to a fixed 100 ms vibration.
     */
    private VibrationEffect vibrationEffect = null;
    private Vibrator mVibrator;
    /**
     * Set true on every tap and cleared by a delayed post one second later.
     */
    private volatile boolean isVibrate = false; // 震动是否运行中
    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_combo;
    }

    @Override
    protected RevelationViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(RevelationViewModel.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
       super.initViews(savedInstanceState);
        // FLAG_SECURE blocks screenshots and keeps the window content out of recent-app previews.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        mSessionId = getIntent().getIntExtra("sessionId", -1);
        // Must run before any click can happen, because the power button passes
        // msgOperationConsumeObserver to observe().
        initObserver();
        mBinding.setViewModel(viewModel);
        mVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        ViewGroup.LayoutParams layoutParams = mBinding.clContent.getLayoutParams();
        ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
        // Pulls the content below its constraint by 8 dp and then raises it by the navigation bar
        // height. Example: a 48 px bar with 8 dp = 24 px gives a bottom margin of 24 px.
        constraintLayoutParams.bottomMargin = -DipPixelUtil.dip2px(8) + StatusBarUtil.getNavigationBarHeight(mBinding.clContent);
        mBinding.clContent.setLayoutParams(constraintLayoutParams);
        viewLevelShow();
        mBinding.wave.setLeftRadius(14);
        mBinding.wave.setRightRadius(14);
        mBinding.wave.setBorder(mBorderWidth, mBorderColor);
        boolean revelationUsePower = RevelationUtils.getRevelationUsePower();//是否自动使用用户的星星去启动显现
        mBinding.checkAgree.setSelected(revelationUsePower);
        // Shows the charge type and cost for function type 12, joined by "-", which is the same
        // type the power button consumes.
        mBinding.tvCharge.setText(ShopUtil.getChargeType(ChatPowerChargeDialog.getCostType(12))+"-"+ChatPowerChargeDialog.getCost(12));
        mBinding.imgPower.setImageResource(ShopUtil.getChargeRes(ChatPowerChargeDialog.getCostType(12)));
        mBinding.waveLeft.setLeftRadius(14);
        mBinding.waveLeft.setRightRadius(14);
        mBinding.waveLeft.setBorder(mBorderWidth, mBorderColor);
        // Both wave views are driven by the WaveHelper singleton; the listener set below is
        // replaced whenever changeSpeed restarts the wave.
        WaveHelper.INSTANCE.initView(mBinding.wave,mBinding.waveLeft);
        WaveHelper.INSTANCE.setOnAnimationUpdate(new WaveHelper.OnWaveUpdate() {
            @Override
            public void onWaveUpdate(float value) {
                RevelationUtils.setWaveCurrentFloat(value);
                Object configValue = Config.getValue(BaseConfigKey.WAVE_DURATION);
                long WaveDuration=(long) configValue;
                // Remaining seconds are the duration minus the truncated elapsed part. Example: a
                // duration of 60 and a value of 0.25 give a startValue of 15, so "45s" is shown.
                int startValue = (int) (WaveDuration * value);
                // Only an update of exactly 1 while resumed, or while a no-power dialog was
                // requested, ends the screen. Any open no-power dialog is closed first, then the
                // event is posted.
                if (value == 1 && (onResume || isShowDialog)){
                    checkShow();
                    EventBus.getDefault().post(new EventRevelationAble());
                    finish();
                }
                // Runs on every update, including the final one after finish() was called.
                mBinding.tvCurrentValue.setText((WaveDuration - startValue)+ "s");
            }
        });
        WaveHelper.INSTANCE.start();
        mBinding.rocketAnima.setPath("assets://chat_combo_rocket.pag");
        // A repeat count of -1 makes the rocket PAG animation loop until the screen goes away.
        mBinding.rocketAnima.setRepeatCount(-1);
        mBinding.rocketAnima.play();

        initClicks();
    }

    /**
     * Runs on the Timer's own thread. After 2000 ms it posts the zeroing of clickCount to the main
     * thread and cancels this Timer, so the next click opens a new window with a new Timer.
     */
    private void startSaveCount(){
        // A new Timer for each window; the field then points at the latest one, which the task
        // cancels once it has run.
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        clickCount = 0;
                    }
                });
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 2000);
    }

    /**
     * Wires every control once. Click-area taps feed the speed and combo logic, the power button
     * sends a consume request, the close button and the outer parent finish the screen, and the
     * check image toggles the stored auto-use preference.
     */
    private void initClicks() {
        mBinding.clClickClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fireImageView();
                toggleVibration(true);
               // Cancelling the pending reset first means setEnable fires only 250 ms after the
               // last tap of a burst.
               mBinding.clClickClear.removeCallbacks(setEnable);
               // The first tap of a window starts its 2-second timer; the following taps in that
               // window only add to the count.
               if (clickCount==0){
                   startSaveCount();
               }
               clickCount++;
               clickComboCount++;
               setStringNumShow(clickComboCount);

                // The 4x test comes first so a fast burst can move from 2x to 4x. Example: the 6th
                // tap inside 2 s sets speed 2, and the 12th sets speed 4. Speed is never lowered
                // here; only setEnable does that.
                if (mSpeed < 4 && clickCount > 11) {// 2 秒内点击超过 11 次切换为 4 倍速
                    changeSpeed(4);
                } else if (mSpeed < 2 && clickCount > 5) {// 2 秒内点击超过 5 次切换为 2 倍速
                    changeSpeed(2);
                }
               // Re-arms the reset so the combo survives as long as taps stay less than 250 ms
               // apart.
               mBinding.clClickClear.postDelayed(setEnable, 250);
            }
        });
        mBinding.clPowerClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 能量加速
                JsonArray jsonArray = new JsonArray();
                // Fills the empty array with function type 12 and an empty sequence list before it
                // is sent with the request.
                MessageFunctionUtil.saveFunctionTypeAndSeq(jsonArray,12,new ArrayList<>());
                // Every tap makes a new request and a new LiveData, and each one is observed with
                // the same observer for as long as this activity lives.
                getViewModel().msgOperationConsume(12,mSessionId,MessageFunctionUtil.getUpdateUnionId(mSessionId), jsonArray).observe(ComboActivity.this
                ,msgOperationConsumeObserver) ;
            }
        });
        mBinding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The empty listener takes taps on the content panel, so they do not reach clParent, whose
        // listener closes the screen.
        mBinding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mBinding.clParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBinding.imgCheckBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops rapid repeat taps so the stored preference and the check mark are not
                // flipped twice.
                if (ViewUtil.isFastClick())return;
                boolean revelationUsePower = RevelationUtils.getRevelationUsePower();//是否自动使用用户的星星去启动显现
                // Updates the check mark and the stored preference from the same old value, so
                // they stay in step.
                mBinding.checkAgree.setSelected(!revelationUsePower);
                RevelationUtils.setRevelationUsePower(!revelationUsePower);
            }
        });
    }

    /**
     * Acts only when a no-power dialog was requested. It dismisses the dialog if it is showing,
     * finishes the foreground activity if its class name contains "ImageActionActivity", and
     * clears the flag so a second call does nothing.
     */
    private void checkShow() {
        if (isShowDialog) {
            if (dialog != null && ((Dialog) dialog).isShowing()){
                ((Dialog) dialog).dismiss();
            }
            if (CommonApplication.getInstance().getCurActivity().getClass().getName().contains("ImageActionActivity")){
                Activity currentActivity = CommonApplication.getInstance().getCurActivity();
                currentActivity.finish();
            }
            isShowDialog=false;
        }
    }

    /**
     * Posted to the UI thread and ignored when the speed is unchanged. Otherwise it stops the
     * wave, sets the new speed and installs a fresh update listener that matches the one in
     * initViews before it reinitialises and restarts the wave.
     */
    private void changeSpeed(final int speed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (speed == mSpeed) return;
                mSpeed = speed;
                WaveHelper.INSTANCE.waveEnd();
                WaveHelper.INSTANCE.setSpeed(speed);
                WaveHelper.INSTANCE.setOnAnimationUpdate(new WaveHelper.OnWaveUpdate() {
                    @Override
                    public void onWaveUpdate(float value) {
                        RevelationUtils.setWaveCurrentFloat(value);
                        Object configValue = Config.getValue(BaseConfigKey.WAVE_DURATION);
                        long WaveDuration=(long) configValue;
                        int startValue = (int) (WaveDuration * value);
                        if (value == 1  && (onResume || isShowDialog)){
                            checkShow();
                            EventBus.getDefault().post(new EventRevelationAble());
                            finish();
                        }
                        mBinding.tvCurrentValue.setText((WaveDuration - startValue)+ "s");
                    }
                });
                WaveHelper.INSTANCE.init(-1);
                WaveHelper.INSTANCE.start();
            }
        });
    }

    /**
     * Shows the combo minus one, drawn as up to three digit images in right-aligned slots.
     * Example: a combo of 13 shows "12", so imgCountTwo gets '1', imgCountThree gets '2' and
     * imgCountOne is hidden. A combo of 1 or 0 hides the display. Values with four or more digits
     * match no branch, so the images keep their previous digits.
     */
    private void setStringNumShow(final int show){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int realShow = show - 1;
                if (realShow<1){
                    mBinding.llClickCount.setVisibility(View.GONE);
                    mBinding.clClickCombo.setVisibility(View.GONE);
                }else {
                    mBinding.clClickCombo.setVisibility(View.VISIBLE);
                    mBinding.llClickCount.setVisibility(View.VISIBLE);
                    // The file is loaded on every visible update, but it is only set and started
                    // when the view is not already playing, so a running loop is not restarted.
                    PAGFile pagFile = PAGFile.Load(getAssets(), "chat_combo_click_rocket.pag");
                    if (!mBinding.waitReceiveMessage.isPlaying()){
                        mBinding.waitReceiveMessage.setComposition(pagFile);
                        mBinding.waitReceiveMessage.setRepeatCount(-1);
                        mBinding.waitReceiveMessage.play();
                    }
                    String showString = realShow+ "";
                    if (showString.length()==1){
                        String first = String.valueOf(showString.charAt(0));
                        mBinding.imgCountThree.setImageResource(ChatComboUtil.getNumRes(first));
                        mBinding.imgCountTwo.setVisibility(View.GONE);
                        mBinding.imgCountOne.setVisibility(View.GONE);
                    }else if (showString.length()==2){
                        String first = String.valueOf(showString.charAt(0));
                        mBinding.imgCountTwo.setImageResource(ChatComboUtil.getNumRes(first));
                        String two = String.valueOf(showString.charAt(1));
                        mBinding.imgCountThree.setImageResource(ChatComboUtil.getNumRes(two));
                        mBinding.imgCountTwo.setVisibility(View.VISIBLE);
                        mBinding.imgCountOne.setVisibility(View.GONE);
                    }else if (showString.length()==3){
                        String first = String.valueOf(showString.charAt(0));
                        mBinding.imgCountOne.setImageResource(ChatComboUtil.getNumRes(first));
                        String second = String.valueOf(showString.charAt(1));
                        mBinding.imgCountTwo.setImageResource(ChatComboUtil.getNumRes(second));
                        String three = String.valueOf(showString.charAt(2));
                        mBinding.imgCountThree.setImageResource(ChatComboUtil.getNumRes(three));
                        mBinding.imgCountTwo.setVisibility(View.VISIBLE);
                        mBinding.imgCountOne.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * Builds the consume-result observer and keeps the level views in sync with the member data.
     */
    private void initObserver() {
        msgOperationConsumeObserver = integer -> {
            // A result of 0 counts as success only while resumed; a 0 that arrives while paused
            // falls into the dialog branch.
            if (integer==0&&onResume) {//RESULT_SUCCESS
                WaveHelper.INSTANCE.waveEnd();
                // Records full progress before the event is posted, so readers of the stored value
                // see a finished wave.
                RevelationUtils.setWaveCurrentFloat(1);
                EventBus.getDefault().post(new EventRevelationAble());
                finish();
            } else {
                isShowDialog=true;
                dialog =   ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughPowerDialog(new ShowNoEnoughPowerCallback() {
                    @Override
                    public void onShowNoEnoughPowerCallback(boolean show) {
                        // When called with true, opens the shop list route with ShowPage 1 and
                        // isVip 1, using this activity as the origin.
                        if (!show) return;
                        Bundle bundle = new Bundle();
                        bundle.putInt("ShowPage", 1);
                        bundle.putInt("isVip", 1);
                        RouterManager.getInstance().open(ComboActivity.this, "supply/shop/list", bundle);
                    }
                });
            }
        };
        // Refreshes the level badge, the tip and the icon whenever the account member data changes
        // while this screen is alive.
        UserVipLevelUtils.INSTANCE.getAccountUserMemberLiveData().observe(this, new Observer<AccountUserMember>() {
            @Override
            public void onChanged(AccountUserMember accountUserMember) {
                viewLevelShow();
            }
        });
    }

    /**
     * A level of 0 or less shows the VIP tip and the disabled background. For the icon, level 1
     * uses the plane drawable, level 2 the rocket drawable, and any other level, including 0, the
     * balloon drawable.
     */
    private void viewLevelShow(){
        int level = UserVipLevelUtils.INSTANCE.getUserLevel();
        mBinding.tvClickVipTips.setVisibility(level>0?View.GONE:View.VISIBLE);
        //判断是否是VIP
        mBinding.imgLevelBg.setImageResource(level<1? com.cyvolio.lib_res.R.drawable.icon_jump_scene_vip_level_unable_bg:com.cyvolio.lib_res.R.drawable.icon_jump_scene_vip_level_bg);
        mBinding.imgSceneLevel.setImageDrawable(ShopUtil.getVipLeveNumIcon(this,level));
        if (level == 1){
            mBinding.imgRocket.setImageResource(com.cyvolio.lib_res.R.drawable.icon_chat_revelation_plane);
        }else if (level==2){
            mBinding.imgRocket.setImageResource(com.cyvolio.lib_res.R.drawable.icon_chat_revelation_rocket);
        }else {
            mBinding.imgRocket.setImageResource(com.cyvolio.lib_res.R.drawable.icon_chat_revelation_balloon);
        }
    }


    /**
     * Starts as true, so a result that arrives before the first onResume is still treated as
     * foreground.
     */
    boolean onResume = true;
    @Override
    public void onResume() {
        super.onResume();
        onResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        onResume = false;
    }

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }

    @Override
    public void finish() {
        // Removes the pending combo reset, hides the UI and stops the shared wave before the
        // activity closes. It can run more than once, because wave completion, a consume success
        // and the close controls all call it.
        mBinding.clClickClear.removeCallbacks(setEnable);
        mBinding.clParent.setVisibility(View.GONE);
        WaveHelper.INSTANCE.waveEnd();
        super.finish();
    }
            /**
             * Builds a six-step waveform whose third pulse and strength grow with the combo.
             * Example: a combo of 10 gives timings {0,10,10,12,10,10} and an amplitude of 40. The
             * amplitude reaches its cap of 255 from a combo of 64 upward, since 64 × 4 = 256.
             */
            private void getVibrator() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 震动轨迹
                    long[] mTimings = {0, 10, 10, 10 + clickComboCount / 5, 10, 10};
                    int tempComboCount = Math.min(clickComboCount * 4, 255);
                    // 震动强度, 0 为无震动, 255 为震动最大强度
                    // 注意amplitudes与timings必须保持同样长度
                    int[] mAmplitudes = {0, tempComboCount, 0, tempComboCount, 1, 1};
                    // A repeat index of -1 plays the waveform once.
                    vibrationEffect = VibrationEffect.createWaveform(mTimings, mAmplitudes, -1);
                }
            }
    /**
     * True vibrates once per tap, using the built waveform when there is one; false cancels any
     * vibration in progress.
     */
    public void toggleVibration( boolean showVibration) {
        if (showVibration) {
            getVibrator();
            isVibrate = true;
            if (vibrationEffect != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mVibrator.vibrate(vibrationEffect);
                }
            } else {
                //填写时长
                mVibrator.vibrate(100);
            }
            // Each tap posts its own reset, so the flag goes false one second after any tap, even
            // if later taps follow.
            mBinding.clContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isVibrate = false;
                }
            },  1 * 1000);
        } else {
            mVibrator.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private boolean isShowScale=false;
    /**
     * Pulses the icon to 1.5x and back over 50 ms. Taps that arrive while a pulse is running are
     * skipped rather than queued.
     */
    private void fireImageView() {
        if (isShowScale)return;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(mBinding.imgRocket, "scaleX",1.0f,1.5f, 1.0f),
                ObjectAnimator.ofFloat(mBinding.imgRocket, "scaleY",1.0f,1.5f, 1.0f));
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(50);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                isShowScale = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isShowScale = true;
            }
        });
        animatorSet.start();
    }


    PAGView pagView;
    boolean isShow = false;
    /**
     * Plays "combo_2.pag" once in containerView, with image layer 0 replaced by the digit bitmap
     * for count. A still-playing earlier overlay is removed first, and the view removes itself
     * when it ends.
     */
    private void startPAg(int count){
        if (isShow)mBinding.containerView.removeAllViews();
        // Creates the EGL context that is handed to the new PAGView below.
        eglSetup();
        pagView =new PAGView(this, eglContext);
        pagView.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {
               isShow = true;
            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                mBinding.containerView.removeAllViews();
                isShow = false;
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
        pagView.setLayoutParams(new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.MATCH_PARENT));
        PAGFile file = PAGFile.Load(getAssets(), "combo_2.pag");
        file.replaceImage(0, PAGImage.FromBitmap(BitmapFactory.decodeResource(getResources(),  ChatComboUtil.getNumRes(""+count))));
        pagView.setComposition(file);
        pagView.setRepeatCount(1);
        // The empty listener makes the overlay take taps that land on it.
        pagView.setOnClickListener(view -> {
        });
        mBinding.containerView.addView(pagView);
        pagView.play();
    }

    /**
     * Creates an OpenGL ES 2 context on the default display with 8-bit RGBA, an 8-bit stencil and
     * 4x multisampling, plus a 1×1 pbuffer surface. Only the first matching config is requested,
     * since the configs array has length 1.
     */
    private void eglSetup() {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(eglDisplay, version, 0, version, 1);
        EGL14.eglBindAPI(EGL14.EGL_OPENGL_ES_API);

        int[] attrib_list = {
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
        int[] numConfigs = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        EGL14.eglChooseConfig(eglDisplay, attrib_list, 0, configs, 0, configs.length, numConfigs, 0);

        int[] contextAttribs = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
        };
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);

        int[] surfaceAttribs = {
                EGL14.EGL_WIDTH, 1,
                EGL14.EGL_HEIGHT, 1,
                EGL14.EGL_NONE
        };
        eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, configs[0], surfaceAttribs, 0);
    }

    /**
     * Maps a speed to milliseconds: 2 gives 30000, 4 gives 15000, and anything else gives 60000,
     * so both 2 and 4 make speed × duration equal 60000.
     */
    private long getDuration(int speed) {
        if (speed == 2) {
            return 30000;
        }
        if (speed == 4) {
            return 15000;
        }
        return 60000;
    }

    /**
     * Filled in by eglSetup; eglContext is the one passed to each PAGView.
     */
    private EGLDisplay eglDisplay = null;
    private EGLSurface eglSurface = null;
    private EGLContext eglContext = null;
    private int textureID = 0;
}
