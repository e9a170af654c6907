/*
 * Runs the login screen: animated splash backgrounds, an agreement checkbox with clickable terms
 * text, and buttons for temporary, invite-code, Google and phone login. initViews registers with
 * EventBus, builds the agreement text, creates observers and click handlers, and starts auto login
 * through LoginHelper. It also observes splash-image and SMS-region data from LoginViewModel. A
 * successful login reaches onLoginSuccess through LoginHelper's status LiveData or an
 * EventLoginStatuesBean; that method opens the home screen and finishes the activity. onResume
 * handles stop-service and logout extras, and onDestroy unregisters from EventBus and dismisses
 * the static popup.
 */
package com.cyvolio.lib_login.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.bean.EventLoginStatuesBean;
import com.cyvolio.common.bean.SplashImageBean;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.NetErrorDialogManager;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.common.web.WebH5Activity;
import com.cyvolio.lib_login.R;
import com.cyvolio.lib_login.databinding.ActivityLoginBinding;
import com.cyvolio.lib_login.ui.bean.EventLoginBlurShowBean;
import com.cyvolio.lib_login.ui.dialog.InvitedCenterDialog;
import com.cyvolio.lib_login.ui.dialog.LoginCustomDialog;
import com.cyvolio.lib_login.ui.dialog.NoAgreeDialog;
import com.cyvolio.lib_login.ui.dialog.PhoneLoginDialog;
import com.cyvolio.lib_login.ui.dialog.PhoneSelectedDialog;
import com.cyvolio.lib_login.ui.helper.LoginHelper;
import com.cyvolio.lib_login.ui.provider.GoogleLoginProvider;
import com.cyvolio.lib_login.ui.util.LoginAnimationUtils;
import com.cyvolio.lib_login.ui.util.LoginShuShuManager;
import com.cyvolio.lib_login.ui.util.StartActivityUtils;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

import timber.log.Timber;

public class LoginActivity extends BaseNormalVActivity<LoginViewModel, ActivityLoginBinding> implements View.OnClickListener {

    /**
     * Static because initDialogView is static and must check whether a stop-service popup is
     * already showing. onDestroy dismisses the popup and clears this field.
     */
    private static QuickPopup upgradeDialog;

    public static Intent getIntents(Context ctx) {
        return new Intent(ctx, LoginActivity.class);
    }

    /**
     * Keeps the logout toast in onResume to at most once per activity instance, even though
     * onResume runs on every return to the screen.
     */
    private boolean isShowToast = false;
    /**
     * initObserver assigns these observer fields. stopServiceObserver is attached in onResume, and
     * the other two in initViews.
     */
    private Observer<List<SplashImageBean>> splashImageListObserver;
    private Observer<String> stopServiceObserver;
    private Observer<String> getSmsAuthRegionsObserver;

    public LoginActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginViewModel onCreateViewModel() {
        // A ViewModelProvider scoped to this activity returns the same LoginViewModel across
        // configuration changes.
        return new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        EventBus.getDefault().register(this);

        // First built with white agreement text (isIs_white false). The splash-image observer
        // rebuilds it once the first image reports its flag.
        initAgreeTips(false);
        // Must run before the observe calls below and before onResume, because those calls pass
        // the observer fields it assigns.
        initObserver();
        initClicks();
        //去登陆
        LoginHelper.INSTANCE.autoLogin(LoginActivity.this, false, false);
        //获取动态启动起图
        getViewModel().getSplashImage().observe(this, splashImageListObserver);
        NetworkHelper.checkAllNet();

        //--------启动图动画---------
        mBinding.imgSplash.setBackgroundResource(R.drawable.login_splash_animation);
        // The cast needs the resource to inflate to an AnimationDrawable, or it throws
        // ClassCastException. setOneShot(false) makes the animation loop.
        AnimationDrawable splashAnimation = (AnimationDrawable) mBinding.imgSplash.getBackground();
        splashAnimation.setOneShot(false);//设置是否只动画一次
        splashAnimation.start();// 开启动画

        LoginAnimationUtils.centerPeopleAnimator(mBinding.imgPeople1, mBinding.clRole, mBinding.imgPeople3);

        mBinding.imgSplashTop.setBackgroundResource(R.drawable.login_splash_top_animation);
        AnimationDrawable splashTopAnimation = (AnimationDrawable) mBinding.imgSplashTop.getBackground();
        splashTopAnimation.setOneShot(false);//设置是否只动画一次
        splashTopAnimation.start();// 开启动画
        getViewModel().getSmsAthRegions().observe(this, getSmsAuthRegionsObserver);

    }


    private void initObserver() {
        splashImageListObserver = new Observer<List<SplashImageBean>>() {
            @Override
            public void onChanged(List<SplashImageBean> splashImageBeans) {
                // Only the first image's is_white flag is used: true gives black agreement text,
                // false gives white. A null or empty list leaves the text unchanged.
                if (splashImageBeans == null) return;
                if (splashImageBeans.size() > 0) {
                    SplashImageBean bean = splashImageBeans.get(0);
                    //设置协议文字颜色
                    initAgreeTips(bean.isIs_white());
                }
            }
        };
        LoginHelper.INSTANCE.getLoginStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Null and values of -1 or below are ignored. Any other value is passed on as the
                // login type; for example, 3 calls onLoginSuccess(3).
                if (integer == null || integer <= -1) return;
                onLoginSuccess(integer);
            }
        });

        stopServiceObserver = new Observer<String>() {
            @Override
            public void onChanged(String stringResponseInfoBean) {
                // The response is parsed as a JSON object, and a missing title or desc becomes an
                // empty string through optString. A malformed string is caught and only printed,
                // so no popup appears.
                if (TextUtils.isEmpty(stringResponseInfoBean)) return;
                try {
                    JSONObject jsonObject = new JSONObject(stringResponseInfoBean);
                    String title = jsonObject.optString("title");
                    String desc = jsonObject.optString("desc");
                    initDialogView(LoginActivity.this, title, desc);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        getSmsAuthRegionsObserver = new Observer<String>() {
            @Override
            public void onChanged(String stringInfoBean) {
                if (TextUtils.isEmpty(stringInfoBean)) return;
                // Stores the raw string under SMS_AUTH_REGIONS. An empty or null response leaves
                // the previously stored value in place.
                Config.setValue(BaseConfigKey.SMS_AUTH_REGIONS, stringInfoBean);
            }
        };
    }


    public static void initDialogView(Context context, String title, String desc) {
        // Returns without rebuilding while a popup is showing, so repeated stop-service responses
        // show one dialog. The popup ignores outside touches and the back key, so nothing here
        // dismisses it except onDestroy.
        if (upgradeDialog != null && upgradeDialog.isShowing()) return;
        upgradeDialog = QuickPopupBuilder.with(context)
                .contentView(R.layout.dialog_stop_service)
                .config(new QuickPopupConfig().gravity(Gravity.CENTER)
                        .outSideTouchable(false)
                        .outSideDismiss(false)
                        .backpressEnable(false)
                )
                .build();
        upgradeDialog.showPopupWindow();
        TextView tvTitle = upgradeDialog.getContentView().findViewById(R.id.tvTitle);
        TextView tvDesc = upgradeDialog.getContentView().findViewById(R.id.tvDesc);
        tvTitle.setText(title);
        // desc is parsed as HTML, so markup in the server text is rendered; title is set as plain
        // text.
        tvDesc.setText(Html.fromHtml(desc));
    }

    /**
     * Forwards type as the "type" extra. When the stored icon alias is "HomeActivity", it opens
     * the router's "home/main" route. Otherwise it builds the class name from the package prefix
     * plus StartActivityUtils.getCurrentLauncher, and a failed launch is only printed. The
     * activity finishes in both cases.
     */
    private void onLoginSuccess(int type) {
        String iconAlias = Config.getValue(BaseConfigKey.APP_ICON_ALIAS);
        if ("HomeActivity".equals(iconAlias)) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            RouterManager.getInstance().open(this, "home/main", bundle);
        } else {
            try {
                Intent intent = new Intent();
                String pkg = getPackageName();
                intent.putExtra("type", type);
                intent.setComponent(new ComponentName(pkg, "com.cyvolio.aichat" + StartActivityUtils.getCurrentLauncher(this)));
                this.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    private void initClicks() {
        mBinding.imgTempLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the saved token and sets the expiry to -1 before registering the device,
                // so this session starts without earlier credentials. Type 9 is passed to the home
                // screen.
                Config.setValue(BaseConfigKey.ACCESS_TOKEN, "");
                Config.setValue(BaseConfigKey.TOKEN_EXPIRES, -1L);
                getViewModel().clientDevice();
                String iconAlias = Config.getValue(BaseConfigKey.APP_ICON_ALIAS);
                if ("HomeActivity".equals(iconAlias)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 9);
                    RouterManager.getInstance().open(LoginActivity.this, "home/main", bundle);
                } else {
                    Intent intent = new Intent();
                    String pkg = getPackageName();
                    intent.putExtra("type", 9);
                    // The component is the prefix plus "." plus the alias; for example alias "X"
                    // gives "com.cyvolio.aichat.X".
                    intent.setComponent(new ComponentName(pkg, "com.cyvolio.aichat." + iconAlias));
                    LoginActivity.this.startActivity(intent);
                }

                // Unlike onLoginSuccess, this handler does not finish the activity.
                LoginShuShuManager.tempLogin();
            }
        });

        mBinding.tvInvitedLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every handler below starts with ViewUtil.isFastClick to drop rapid repeat taps.
                // The login handlers then require the agreement checkbox; when it is unchecked,
                // NoAgreeDialog offers to check it and saves the state under USER_PROTOCOL, and
                // the login does not continue.
                if (ViewUtil.isFastClick()) return;
                if (mBinding.checkAgree.isChecked()) {
                    new InvitedCenterDialog(LoginActivity.this, new InvitedCenterDialog.ModifyBack() {
                        @Override
                        public void onModifyBack(String icode) {
                            LoginHelper.INSTANCE.dreamLinkLogin("", icode);
                        }
                    });
                } else {
                    new NoAgreeDialog(LoginActivity.this, new NoAgreeDialog.SureBack() {
                        @Override
                        public void onSureBack() {
                            mBinding.checkAgree.setChecked(true);
                            Config.setValue(BaseConfigKey.USER_PROTOCOL, mBinding.checkAgree.isChecked());
                        }
                    });
                }
            }
        });

        //谷歌登录
        mBinding.tvLoginGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) return;
                //谷歌服务连接失败
                if (!"success".equals(NetworkHelper.getGooglePing())) {
                    ToastUtils.showShort("google服务连接失败");
                    NetErrorDialogManager.INSTANCE.show(LoginActivity.this);
                    return;
                }
                //服务器连接失败
                if (!"success".equals(NetworkHelper.getServerConnect())) {
                    ToastUtils.showShort("服务器连接失败");
                    NetErrorDialogManager.INSTANCE.showHttpError("");
                    return;
                }
                if (mBinding.checkAgree.isChecked()) {
                    // The device is registered before Google sign-in starts. onActivityResult
                    // handles the SIGN_LOGIN result.
                    getViewModel().clientDevice();
                    getViewModel().googleThirdLogin(LoginActivity.this);
                } else {
                    new NoAgreeDialog(LoginActivity.this, new NoAgreeDialog.SureBack() {
                        @Override
                        public void onSureBack() {
                            mBinding.checkAgree.setChecked(true);
                            Config.setValue(BaseConfigKey.USER_PROTOCOL, mBinding.checkAgree.isChecked());
                        }
                    });
                }
            }
        });
        //协议
        mBinding.viewAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) return;
                // Toggles the checkbox from the larger tap area and saves the new state, so the
                // choice survives beyond this screen.
                mBinding.checkAgree.setChecked(!mBinding.checkAgree.isChecked());
                Config.setValue(BaseConfigKey.USER_PROTOCOL, mBinding.checkAgree.isChecked());
            }
        });
        mBinding.imgCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) return;
                new LoginCustomDialog(LoginActivity.this, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mBinding.clBlur.setVisibility(View.GONE);
                    }
                });
                // The blur overlay is shown when the dialog opens and hidden again by the dialog's
                // dismiss listener.
                mBinding.clBlur.setVisibility(View.VISIBLE);
            }
        });

        mBinding.tvLoginPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) return;
                if (mBinding.checkAgree.isChecked()) {
                    mBinding.clBlur.setVisibility(View.VISIBLE);
                    //判断是存有储存的手机号
                    String num = Config.getValue(BaseConfigKey.HISTORY_PHONE_NUM);
                    if (TextUtils.isEmpty(num)) {
                        new PhoneLoginDialog(LoginActivity.this, "", new PhoneLoginDialog.ModifyBack() {
                            @Override
                            public void onModifyBack(String number) {
                                mBinding.clBlur.setVisibility(View.GONE);
                            }
                        });

                    } else {
                        new PhoneSelectedDialog(LoginActivity.this, new PhoneSelectedDialog.Feedback() {
                            @Override
                            public void onFeedback(String feedback) {
                            }
                        });

                    }
                } else {
                    new NoAgreeDialog(LoginActivity.this, new NoAgreeDialog.SureBack() {
                        @Override
                        public void onSureBack() {
                            mBinding.checkAgree.setChecked(true);
                            Config.setValue(BaseConfigKey.USER_PROTOCOL, mBinding.checkAgree.isChecked());
                        }
                    });
                }
            }
        });
    }

    // 谷歌登录授权结果处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // SIGN_LOGIN is the only request code handled here; other results are ignored.
            case GoogleLoginProvider.SIGN_LOGIN: {
                Timber.tag("LoginActivity").d("setActivityResultGoogle");
                // getResult throws ApiException when sign-in did not succeed. The failure is shown
                // as a toast and reported to LoginShuShuManager as "fail"; on success the account
                // is handed to LoginHelper.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    Timber.tag("LoginActivity").d("Id:" + account.getId() + "|Email:" + account.getEmail() +
                            "|getDisplayName:" + account.getDisplayName());

                    LoginHelper.INSTANCE.onAuthSuccessIdToken(account);
                } catch (ApiException e) {
                    e.printStackTrace();
                    Timber.tag("LoginActivity").e("ApiException:" + e.getMessage());
                    ToastUtils.showShort("谷歌授权失败:" + e.getMessage());
                    LoginShuShuManager.loginResult("fail", "谷歌授权失败:" + e.getMessage(), "");
                }
            }
            break;
        }
    }

    /**
     * 初始化协议
     */
    private void initAgreeTips(boolean isIs_white) {
        // Builds the agreement line. The lead-in text is black when isIs_white is true and white
        // otherwise. The two bracketed titles are clickable spans, drawn in color_FFD63E without
        // underline, that open the terms and privacy pages through skipWebPage.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String agree = "我已经阅读并同意";
        ssb.append(agree);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(isIs_white ? "#000000" : "#ffffff"));
        ssb.setSpan(foregroundColorSpan, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        SpannableString user = new SpannableString("《用户协议》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                skipWebPage("用户协议", "https://static.app.example/about/terms.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(com.cyvolio.lib_res.R.color.color_FFD63E));
                ds.setUnderlineText(false);
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps each link span limited to its own title when more text is
        // appended after it.
        user.setSpan(clickableSpan, 0, user.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(user);

        ssb.append("和");

        SpannableString privacy = new SpannableString("《隐私条款》");
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                skipWebPage("隐私条款", "https://static.app.example/about/policy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(com.cyvolio.lib_res.R.color.color_FFD63E));
                ds.setUnderlineText(false);
            }
        };
        privacy.setSpan(clickableSpanPrivacy, 0, privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append(privacy);
        mBinding.tvAgreeTips.setText(ssb);
        // Without LinkMovementMethod the ClickableSpans get no taps; a transparent highlight
        // removes the tap flash.
        mBinding.tvAgreeTips.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvAgreeTips.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShuShuEventManager.onPageStart("login_page");
        // The extras are read on every resume. A non-empty status_url starts a stop-service
        // request, and its JSON answer goes to stopServiceObserver, which may show the popup.
        String status_url = getIntent().getStringExtra("status_url");
        String msg = getIntent().getStringExtra("msg");
        int logoutCode = getIntent().getIntExtra("logoutCode", -1);
        if (!TextUtils.isEmpty(status_url)) {
            getViewModel().stopService(status_url).observe(this, stopServiceObserver);
        }
        // Shows the message only for logoutCode 100013 with a non-empty msg, and at most once, so
        // a later resume with the same intent does not repeat it. The toast reads the message, "#"
        // and the code.
        if (logoutCode == 100013 && !TextUtils.isEmpty(msg) && !isShowToast) {
            isShowToast = true;
            ToastUtils.showShort(msg + "#" + logoutCode);
        }
        // Both calls run on every resume, not only the first.
        getViewModel().clearLoginCache(this);
        CommonApplication.getInstance().closeOtherActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShuShuEventManager.onPageEnd("login_page");
    }


    private void skipWebPage(String title, String url) {
        startActivity(WebH5Activity.getIntents(this, url, title, "", false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the EventBus subscriber registered in initViews, then dismisses and clears
        // the static popup so it does not outlive this activity.
        EventBus.getDefault().unregister(this);
        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
            upgradeDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventLoginBlurShowBean event) {

        // Lets other components show or hide the blur overlay. The handler is delivered on the
        // main thread, so it can touch views directly.
        if (event.isShow()) {
            mBinding.clBlur.setVisibility(View.VISIBLE);
        } else {
            mBinding.clBlur.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventLoginStatuesBean event) {
        // Code 0 counts as success and opens home with type 9, the same type the temporary login
        // passes. Other codes are ignored.
        if (event.getCode() == 0) {
            onLoginSuccess(9);
        }

    }


}
