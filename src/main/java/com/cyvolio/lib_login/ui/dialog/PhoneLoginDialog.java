/*
 * Shows a modal phone-number login dialog. It reads the allowed dialing regions from Config and
 * prefills either a saved "code%number" entry or the first region's code. The dialing code, number
 * and typed SMS code live in three fields that the text watchers, region picker and buttons share.
 * The code button calls sendSmsAuth once checkSend passes, and the login button calls phoneLogin
 * with the three current values. A successful login stores the token and profile in Config, adds
 * the number to the saved history, posts a login-status event and dismisses, and the dismiss
 * listener posts EventLoginBlurShowBean(false).
 */
package com.cyvolio.lib_login.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.UserHttpMethods;
import com.cyvolio.common.R;
import com.cyvolio.common.bean.EventLoginStatuesBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.AdjustEventManger;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.NetErrorDialogManager;
import com.cyvolio.common.utils.PitayaLogUtil;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.lib_login.ui.bean.EventLoginBlurShowBean;
import com.cyvolio.lib_login.ui.bean.SmsAuthRegionsBean;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PhoneLoginDialog extends Dialog {
    /**
     * Dialing code without "+", set from history, the first region or the region picker; -1 means
     * none was chosen.
     */
    private int startCode = -1;
    /**
     * Parsed phone number, or -1 when the field is empty or unparsable; checkSend treats -1 as too
     * short because "-1" has only 2 characters.
     */
    private long phoneNum = -1;
    /**
     * Trimmed SMS code text; while it is empty the login button stays disabled.
     */
    private String authCode = "";

    /**
     * The dialog shows itself at the end of initDialog, so callers never call show(); if the
     * region config is missing or empty, only a toast appears and nothing is shown.
     */
    public PhoneLoginDialog(Activity activity, String historyPhone, ModifyBack modifyBack) {
        super(activity, R.style.CustomDialog);
        initDialog(activity, historyPhone, modifyBack);
    }

    public void initDialog(Activity activity, String historyPhone, ModifyBack modifyBack) {
        // SMS_AUTH_REGIONS holds a JSON array of SmsAuthRegionsBean; an empty string, a null parse
        // result or an empty list each stop setup before any view is inflated.
        String jsonCountrys = Config.getValue(BaseConfigKey.SMS_AUTH_REGIONS);
        if (TextUtils.isEmpty(jsonCountrys)) {
            ToastUtils.showShort("数据异常，请联系客服");
            return;
        }
        List<SmsAuthRegionsBean> list = JsonUtils.fromJson(jsonCountrys, new TypeToken<List<SmsAuthRegionsBean>>() {});
        if (list == null || list.size() < 1) {
            ToastUtils.showShort("数据异常，请联系客服");
            return;
        }

        View view = LayoutInflater.from(activity).inflate(com.cyvolio.lib_login.R.layout.dialog_phone_login, null, false);
        TextView tvLogin = view.findViewById(com.cyvolio.lib_login.R.id.tvLogin);
        TextView tvPhoneStart = view.findViewById(com.cyvolio.lib_login.R.id.tvPhoneStart);
        TextView tvPhoneNumTips = view.findViewById(com.cyvolio.lib_login.R.id.tvPhoneNumTips);
        TextView tvPhoneCodeGetTips = view.findViewById(com.cyvolio.lib_login.R.id.tvPhoneCodeGetTips);
        View viewLeftClick = view.findViewById(com.cyvolio.lib_login.R.id.viewLeftClick);
        setCanceledOnTouchOutside(false);

        EditText editPhone = view.findViewById(com.cyvolio.lib_login.R.id.editContent);
        TextView tvGetCode = view.findViewById(com.cyvolio.lib_login.R.id.tvGetCode);
        LinearLayout llClose = view.findViewById(com.cyvolio.lib_login.R.id.llClose);
        EditText editOther = view.findViewById(com.cyvolio.lib_login.R.id.editOther);

        if (!TextUtils.isEmpty(historyPhone)) {
            // historyPhone is split on "%", e.g. "44%7700900" gives startCode 44 and phoneNum
            // 7700900.
            String[] array = historyPhone.split("%");
            startCode = Integer.parseInt(array[0]);
            tvPhoneStart.setText("+" + startCode);
            phoneNum = Long.parseLong(array[1]);
            editPhone.setText(array[1]);
            // The watchers are attached further down, so this setText fires none of them, and the
            // send button has to be enabled here by hand.
            tvGetCode.setEnabled(checkSend());
        } else {
            startCode = list.get(0).getCode();
            tvPhoneStart.setText("+" + list.get(0).getCode());
        }

        // A negative code from a history entry returns before listeners are attached and before
        // show(), so the dialog never appears.
        if (startCode < 0){
            return;
        }

        // Limits the field to 11 characters; together with checkSend's 7-character minimum, a
        // usable number is 7 to 11 characters long.
        editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        //手机号输入框
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A successful parse hides the "code sent" tip because the number has changed;
                // text that Long.parseLong rejects resets phoneNum to -1, which disables the send
                // button.
                String num = editable.toString().trim();
                if(TextUtils.isEmpty(num)){
                    phoneNum = -1;
                }else{
                    try {
                        phoneNum = Long.parseLong(num);
                        tvPhoneCodeGetTips.setVisibility(View.INVISIBLE);
                    }catch (Exception e){
                        phoneNum = -1;
                        e.printStackTrace();
                    }
                }
                tvGetCode.setEnabled(checkSend());
                // Login needs both a long-enough number and a non-empty SMS code. The same test
                // runs in the code field's watcher, so whichever field changes last sets the
                // button; 0.4 alpha dims it while disabled.
                boolean canLogin = checkSend() && !authCode.isEmpty();
                tvLogin.setEnabled(canLogin);
                tvLogin.setAlpha(canLogin ? 1f : 0.4f);
            }
        });

        //验证码输入框
        editOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so a code of only spaces counts as empty and keeps login disabled.
                authCode = editable.toString().trim();
                if(checkSend() && !authCode.isEmpty()){
                    tvLogin.setEnabled(true);
                    tvLogin.setAlpha(1f);
                }else {
                    tvLogin.setEnabled(false);
                    tvLogin.setAlpha(0.4f);
                }
            }
        });
        // The picker dialog shows itself on construction; a picked code replaces startCode, while
        // closing it reports -1 and leaves the current code in place.
        viewLeftClick.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                //选择电话号码国籍区域
                PhoneStartSelectedDialog phoneStartSelectedDialog = new PhoneStartSelectedDialog(activity, new PhoneStartSelectedDialog.Feedback(){

                    @Override
                    public void onFeedback(int selectedCode) {
                        if (selectedCode < 0){
                            return;
                        }
                        startCode = selectedCode;
                        tvPhoneStart.setText("+" + startCode);

                    }
                });
            }
        });
        // Sends the current field values; the button can only be tapped while the watchers have
        // enabled it.
        tvLogin.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //登录
                phoneLogin(authCode, startCode, phoneNum);
            }
        });
        // With a number shorter than 7 characters, only the number tip is shown and no request is
        // sent.
        tvGetCode.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //获取验证码
                if(!checkSend()){
                    tvPhoneNumTips.setVisibility(View.VISIBLE);
                    return;
                }

                tvPhoneNumTips.setVisibility(View.INVISIBLE);
                sendSmsAuth(editOther, startCode, phoneNum, tvPhoneCodeGetTips);
            }
        });
        llClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //关闭
                dismiss();
            }
        });

        //恢复毛玻璃
        setOnDismissListener(new DialogInterface.OnDismissListener(){

            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().post(new EventLoginBlurShowBean(false));
            }
        });
        // The content view is set before the window attributes are read, and MATCH_PARENT makes
        // the dialog span the screen width.
        setContentView(view);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
        show();
    }

    /**
     * Tests the decimal length of phoneNum: 5550100 gives "5550100" (7, true), 555010 gives 6
     * (false), and -1 gives "-1" (false).
     */
    private boolean checkSend(){
        String phone = phoneNum + "";
        return phone.length() >= 7;
    }

    //发送验证码
    public void sendSmsAuth(EditText editOther, int phoneCode, long phoneNum, TextView tvPhoneCodeGetTips){
        // The response is read by parsing data.toString() as JSON; code 0 shows the "code sent"
        // tip and focuses the SMS field through a post on the tip view, and any other code,
        // including the -1 default when "code" is absent, toasts msg.
        UserHttpMethods.getInstance().sendSmsAuth(phoneCode,phoneNum).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    int code = jsonObject.optInt("code", -1);
                    String msg = jsonObject.optString("msg");
                    if (code == 0){
                        //成功
                        tvPhoneCodeGetTips.post(new Runnable(){
                            @Override
                            public void run() {
                                tvPhoneCodeGetTips.setVisibility(View.VISIBLE);
                                //验证码输入框 获取焦点
                                editOther.requestFocus();
                            }
                        });
                    } else {
                        //提示错误
                        ToastUtils.showShort(msg);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            protected void onFail(ErrorMsgBean error) {
            }
        });
    }

    //手机登录
    public void phoneLogin(String authCode, int phonecode, long phoneNum){
        // Only code 0 with a non-null "info" object and an id of at least 1 stores anything;
        // otherwise the callback returns without saving or dismissing.
        UserHttpMethods.getInstance().phoneLoginOauth(authCode, phonecode, phoneNum).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    int code = jsonObject.optInt("code", -1);
                    String msg = jsonObject.optString("msg");
                    if (code == 0){
                        //登录成功
                        AdjustEventManger.onEvent("vu9m1y");
                        String token = jsonObject.optString("token");
                        // The stored expiry is the response value times 1000, e.g. 3600 is saved
                        // as 3600000; a missing value stores 0.
                        long tokenExpires = jsonObject.optLong("tokenExpires", 0);
                        String ak = jsonObject.optString("awsSecret");
                        JSONObject infoJson = jsonObject.optJSONObject("info");
                        if (infoJson == null){//用户信息为空
                            return;
                        }
                        long userId = infoJson.optLong("id", -1);
                        if (userId < 1){
                            return;
                        }
                        String historyPhone = Config.getValue(BaseConfigKey.HISTORY_PHONE_NUM);

                        // History is stored as "code%number" entries joined by "&&", e.g.
                        // "1%5550100&&44%7700900". An entry is added only when it does not
                        // already match one of the stored entries.
                        if (!TextUtils.isEmpty(historyPhone)){
                            if (!Arrays.asList(historyPhone.split("&&")).contains(phonecode +"%" + phoneNum)){
                                Config.setValue(BaseConfigKey.HISTORY_PHONE_NUM, historyPhone + "&&" + phonecode +"%" + phoneNum);
                            }
                        }else {
                            Config.setValue(BaseConfigKey.HISTORY_PHONE_NUM, phonecode +"%" + phoneNum);
                        }

                        // The token and expiry are written only after the history entry, and only
                        // once info and id have passed their checks.
                        Config.setValue(BaseConfigKey.ACCESS_TOKEN, token);
                        Config.setValue(BaseConfigKey.TOKEN_EXPIRES, tokenExpires * 1000);

                        PitayaLogUtil.appendLog("触发登录 新token");

                        Config.setValue(BaseConfigKey.OSS_SECRETKEY_ID, ak);
                        String avatar = infoJson.optString("avatar");
                        String avatarType = infoJson.optString("avatarType");
                        Config.setValue(BaseConfigKey.USER_AVATAR_TYPE, avatarType);
                        int gender = infoJson.optInt("gender", -1);
                        //用户Id
                        long id = infoJson.optLong("id");
                        //用户昵称
                        String nickname = infoJson.optString("nickname");
                        //登录数数统计
                        ShuShuEventManager.shushuLogin(id);
                        Config.setValue(BaseConfigKey.USER_ID, id);
                        Config.setValue(BaseConfigKey.USER_NAME, nickname);
                        Config.setValue(BaseConfigKey.USER_AVATAR, avatar);
                        int phoneCode = infoJson.optInt("phoneCode", -1);
                        long mobileNumber = infoJson.optLong("mobileNumber");
                        //用户手机
                        Config.setValue(BaseConfigKey.USER_CURRENT_PHONE, "+" + phoneCode + " " + mobileNumber);
                        //设置数数公共属性
                        ShuShuEventManager.setSuperProperties();
                        // A missing gender (default -1) or 0 leaves any stored sex unchanged.
                        if (gender > 0){
                            Config.setValue(BaseConfigKey.USER_SEX, gender);
                        }
                        // Posts the status with code 0 before dismissing, and the dismiss then
                        // posts the blur event too.
                        EventBus.getDefault().post(new EventLoginStatuesBean(code));
                        PhoneLoginDialog.this.dismiss();
                    }else {
                        // For a non-zero code, the network error dialog appears only when
                        // NetworkHelper.getServerConnect() is not "success".
                        if (!"success".equals(NetworkHelper.getServerConnect())) {
                            NetErrorDialogManager.INSTANCE.showHttpError("");
                        }
                    }
                    // Runs for every positive code: msg "bad code" with code 1001 toasts "bad
                    // code#1001"; code 0 and the -1 default raise no toast.
                    if (code > 0){
                        ToastUtils.showShort(msg + "#" + code);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            protected void onFail(ErrorMsgBean error) {
            }
        });
    }

    /**
     * Callback type carrying a nickname; PhoneSelectedDialog passes empty implementations.
     */
    public interface ModifyBack {
        void onModifyBack(String nickName);
    }
}
