/*
 * Shows a full-width confirmation dialog whose title is a sentence with two tappable links, one to
 * the user agreement and one to the privacy terms, each opened in WebH5Activity. The constructor
 * runs initDialog, which builds the title text through initAgreeTips, wires the buttons and shows
 * the dialog, so creating an instance displays it. Confirming calls the SureBack callback, when
 * one is given, before dismissing. Cancelling only dismisses, and tapping outside does nothing.
 */
package com.cyvolio.lib_login.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvolio.common.R;
import com.cyvolio.common.web.WebH5Activity;

public class NoAgreeDialog extends Dialog {

    public NoAgreeDialog(Activity activity, SureBack modifyBack) {
        super(activity, R.style.CustomDialog);
        initDialog(activity, modifyBack);
    }

    public void initDialog(Activity activity, SureBack modifyBack) {

        View view = LayoutInflater.from(activity).inflate(com.cyvolio.lib_login.R.layout.dialog_login_no_agree, null, false);

        TextView tvTitle = view.findViewById(com.cyvolio.lib_login.R.id.tvTitle);
        TextView tvCancel = view.findViewById(com.cyvolio.lib_login.R.id.tvCancel);
        TextView tvFinish = view.findViewById(com.cyvolio.lib_login.R.id.tvFinish);

        initAgreeTips(activity,tvTitle);

        setCanceledOnTouchOutside(false);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional and runs before dismiss.
                if (modifyBack != null) {
                    modifyBack.onSureBack();
                }
                dismiss();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        show();
    }


    /**
     * Builds the title from the lead-in phrase, the bracketed user agreement title, a joining word
     * and the bracketed privacy terms title. It attaches a ClickableSpan to each title so that a
     * tap opens the matching page in WebH5Activity, passing the page title.
     */
    private void initAgreeTips(final Activity activity, TextView userProtocolTv) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("我已经阅读并同意");
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.parseColor("#000000"));
        spannableStringBuilder.setSpan(fgcspan, 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString userAgreement = new SpannableString("《用户协议》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                activity.startActivity(WebH5Activity.getIntents(activity, "https://static.app.example/about/terms.html", "用户协议", "", false));
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(activity.getColor(com.cyvolio.lib_res.R.color.color_FFD63E));
                paint.setUnderlineText(false);
            }
        };
        // The span covers the whole bracketed title, characters 0 to 6, so the brackets are
        // tappable too. EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended later.
        userAgreement.setSpan(clickableSpan, 0, userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(userAgreement);
        spannableStringBuilder.append("和");
        SpannableString privacyTerms = new SpannableString("《隐私条款》");
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the privacy terms page in the same way as the agreement link.
                activity.startActivity(WebH5Activity.getIntents(activity, "https://static.app.example/about/policy.html", "隐私条款", "", false));
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(activity.getColor(com.cyvolio.lib_res.R.color.color_FFD63E));
                paint.setUnderlineText(false);
            }
        };
        privacyTerms.setSpan(clickableSpanPrivacy, 0, privacyTerms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(privacyTerms);
        userProtocolTv.setText(spannableStringBuilder);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links would render
        // but not respond.
        userProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the colored background that a tapped link would otherwise
        // flash.
        userProtocolTv.setHighlightColor(Color.TRANSPARENT);
    }

    public interface SureBack {
        public void onSureBack();
    }

}
