/*
 * Shows a blocking network-error dialog that loops through retries until connectivity checks pass.
 * The first display is a generic loading prompt. Each later tap on the bottom button runs
 * NetworkHelper.checkAllNet(), waits three seconds, then reads the results to show no network, a
 * failed ping on the login screen, or a failed server connection. When every check passes it asks
 * NetErrorDialogManager to hide the dialog.
 */
package com.cyvolio.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.R;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.NetErrorDialogManager;
import com.cyvolio.common.utils.ViewUtil;

public class NetErrorDialog extends Dialog {
    private LinearLayout llClose;
    private ImageView imgTitle;
    private TextView tvDesc, tvRetry;
    private ConstraintLayout clBottom;
    /**
     * Starts at 0 and becomes 1 after the first setCurrentShow call, so only the first state skips
     * all checks and shows the generic retry prompt.
     */
    private int currentShow = 0;
    private LottieAnimationView icon;


    public NetErrorDialog(Activity activity) {
        super(activity, R.style.CustomDialog);
        initDialog(activity);
    }

    public void initDialog(Activity activity) {
        currentShow = 0;
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_net_error, null, false);
        llClose = inflate.findViewById(R.id.llClose);
        imgTitle = inflate.findViewById(R.id.imgTitle);
        tvDesc = inflate.findViewById(R.id.tvDesc);
        clBottom = inflate.findViewById(R.id.clBottom);
        tvRetry = inflate.findViewById(R.id.tvRetry);
        icon = inflate.findViewById(R.id.icon);

        setCurrentShow(activity.getClass().getName());

        setCanceledOnTouchOutside(false);
        // Neither Back nor an outside tap closes it, and within this class the way out is the
        // manager's hide() once all checks pass.
        setCancelable(false);


        clBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) return;
                checkNet();
            }
        });

        setContentView(inflate);
    }


    /**
     * The class name is captured at tap time, so results are judged for the screen in front then;
     * with no current activity nothing happens. The button stays dimmed and disabled, with the
     * animation visible, for 3000 ms, which also blocks new checks. Results are read only when
     * that timer fires.
     */
    public void checkNet() {
        Activity activity = CommonApplication.getInstance().getCurActivity();
        if (activity == null) return;
        String className = activity.getClass().getName();
        icon.setVisibility(View.VISIBLE);
        clBottom.setAlpha(0.3f);
        clBottom.setEnabled(false);
        NetworkHelper.checkAllNet();
        // 等待网络检测完成后刷新提示
        clBottom.postDelayed(new Runnable() {
            @Override
            public void run() {
                icon.setVisibility(View.GONE);
                clBottom.setAlpha(1.0f);
                clBottom.setEnabled(true);
                setCurrentShow(className);
            }
        }, 3000);
    }

    /**
     * Checks run in a fixed order and the first failure decides the message: network availability,
     * then the ping result (only when the class name is the login activity), then the server
     * connection. Each result must equal "success" exactly. For example, on the login screen with
     * the network up and the ping failing, the server result is never looked at.
     */
    private void setCurrentShow(String currentClassName) {
        if (currentShow == 0) {
            imgTitle.setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_net_error_retry);
            tvDesc.setText("非常抱歉！正在努力加载中，请稍后...");
            tvRetry.setText("刷新一下");
            currentShow = 1;
            return;
        }
        if (!NetworkHelper.isNetworkAvailable()) {
            imgTitle.setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_net_error_check);
            tvDesc.setText("您的网路未连接，请检查网路连接");
            tvRetry.setText("重新加载");
            return;
        }

        if ("com.cyvolio.lib_login.ui.LoginActivity".equals(currentClassName)) {
            if (!"success".equals(NetworkHelper.getGooglePing())) {
                imgTitle.setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_net_error_check);
                tvDesc.setText("Google连接错误，请自行检查路径设置");
                tvRetry.setText("重新加载");
                return;
            }
        }

        if (!"success".equals(NetworkHelper.getServerConnect())) {
            imgTitle.setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_net_error_check);
            tvDesc.setText("服务器出了点小问题，请耐心等待修复喔");
            tvRetry.setText("重新加载");
            return;
        }

        NetErrorDialogManager.INSTANCE.hide();
    }
}
