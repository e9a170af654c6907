/*
 * Shows a full-width dialog that counts down hours, minutes and seconds to the value of
 * DateTimeUtils.getZeroTime. A java.util.Timer refreshes it once a second, and each tick is
 * forwarded to the activity's UI thread. A static isShow flag stops a second instance from
 * building while one is open. Dismiss and window detach both clear the flag and cancel the timer;
 * only dismiss also posts a DrawActionBean on the default EventBus.
 */
package com.cyvolio.lib_shop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.bean.DrawActionBean;
import com.cyvolio.common.utils.DateTimeUtils;
import com.cyvolio.lib_shop.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class NoPowerGetDialog extends Dialog {
    private TextView tvTimeHour;
    private TextView tvTimeMin;
    private TextView tvTimeSecond;
    private TextView tvTips;

    /**
     * Non-null only while the countdown runs. It is set to null after cancel, so neither cleanup
     * path cancels it twice.
     */
    private Timer timer;

    /**
     * Shared by all instances; it is true from show() until dismiss or detach.
     */
    private static boolean isShow = false;

    public NoPowerGetDialog(Activity activity) {
        super(activity, com.cyvolio.common.R.style.CustomDialog);
        initDialog(activity);
    }

    public void initDialog(Activity activity) {
        // When another instance is open, this one is created but never gets content, shown or
        // given a timer.
        if (isShow) return;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_no_power_get, null, false);
        LinearLayout llClose = view.findViewById(R.id.llClose);
        tvTimeHour = view.findViewById(R.id.tvTimeHour);
        tvTimeMin = view.findViewById(R.id.tvTimeMin);
        tvTimeSecond = view.findViewById(R.id.tvTimeSecond);
        tvTips = view.findViewById(R.id.tvTips);

        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }

        show();

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

                // Posted on every dismiss, whichever control triggered it. It is not posted when
                // the window detaches without a dismiss.
                EventBus.getDefault().post(new DrawActionBean());
            }
        });

        isShow = true;

        // The timer starts only after the dialog is shown and the flag is set. It keeps ticking
        // until dismiss or detach cancels it.
        startTimer(activity);
    }

    // The window can also be removed without a dismiss when the host activity is destroyed.
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isShow = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startTimer(Activity activity) {
        // The TimerTask runs on the timer's own background thread.
        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // showTime changes views, which may only be touched on the UI thread, so each tick
                // is posted there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTime();
                    }
                });
            }
        }, 0, 1000); // 0表示立即执行，1000表示每隔一秒执行一次
    }

    private void showTime() {
        // Formats the current instant as a UTC+8 wall-clock string. getTimeZoneTimeStr then turns
        // it back into the timestamp that is compared against getZeroTime.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        // 获取东八区的当前时间
        Date date = new Date();
        String formattedTime = dateFormat.format(date);
        long nowTime = DateTimeUtils.getTimeZoneTimeStr(formattedTime, "GMT+0800");

        // Target minus now, in the unit both DateTimeUtils calls share.
        long remainTime = DateTimeUtils.getZeroTime() - nowTime;

        // At or past the target, the tips text changes and the value is clamped, so formatDuration
        // never receives a negative duration.
        if (remainTime <= 0) {
            tvTips.setText("\u8bf7\u5173\u95ed\u9875\u9762\u91cd\u65b0\u9886\u53d6");
            remainTime = 0;
        }

        String[] timeParts = DateTimeUtils.formatDuration(remainTime).split(":");

        // If the formatted value has fewer than three colon-separated parts, this tick leaves the
        // previous digits on screen.
        if (timeParts.length < 3) return;

        // For example, a formatted "01:05:09" splits into "01", "05" and "09" for hours, minutes
        // and seconds.
        tvTimeHour.setText(timeParts[0]);
        tvTimeMin.setText(timeParts[1]);
        tvTimeSecond.setText(timeParts[2]);

    }
}
