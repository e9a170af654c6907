/*
 * Shows a bottom sheet of dialing regions read from the SMS_AUTH_REGIONS JSON in Config, each row
 * giving the region name and its code padded to 4 characters. Tapping a row reports that region's
 * numeric code through Feedback and then dismisses, while the close button dismisses and reports
 * -1. If the config is empty or parses to no regions, a toast appears and the sheet is not shown.
 * The sheet cannot be cancelled by back or outside taps, so the caller receives either a code or
 * -1.
 */
package com.cyvolio.lib_login.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.R;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.dialog.BaseSheetDialog;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.lib_login.ui.bean.SmsAuthRegionsBean;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.Arrays;
import java.util.List;

public class PhoneStartSelectedDialog extends BaseSheetDialog {
    private static final List<String> feedbackData = Arrays.asList("111","333");

    private RecyclerView recyclerView;

    /**
     * The sheet shows itself at the end of initBottomSheet unless the region config is missing or
     * empty.
     */
    public PhoneStartSelectedDialog(Activity activity, Feedback feedback) {
        super(activity, R.style.BottomSheetDialog_Def);
        initBottomSheet(activity, feedback);
    }

    public void initBottomSheet(Activity activity, Feedback feedback) {
        // Uses the same validation as PhoneLoginDialog, so both show the same toast when the
        // region list is missing.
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

        View view = LayoutInflater.from(activity).inflate(com.cyvolio.lib_login.R.layout.dialog_phone_start_selected, null, false);
        ConstraintLayout clContent = view.findViewById(com.cyvolio.lib_login.R.id.clContent);
        // Posted so it runs once the view is attached, then fixes the content height at 483dp
        // converted to pixels.
        clContent.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = clContent.getLayoutParams();
                layoutParams.height = DipPixelUtil.dip2px(483);
                clContent.setLayoutParams(layoutParams);
            }
        });
        ImageView imgClose = view.findViewById(com.cyvolio.lib_login.R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //关闭
                dismiss();
                // -1 means no region was picked; PhoneLoginDialog ignores any negative code. A
                // null feedback is allowed.
                if (feedback != null) {
                    feedback.onFeedback(-1);
                }
            }
        });
        recyclerView = view.findViewById(com.cyvolio.lib_login.R.id.rvFeedback);
        setRvFiles(activity, list, feedback);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        show();
    }

    /**
     * Binds the parsed region list; the click handler indexes the same list, so positions line up
     * with rows.
     */
    private void setRvFiles(Activity activity, List<SmsAuthRegionsBean> list, Feedback feedback) {
        SingleDataBindingNoPUseAdapter<SmsAuthRegionsBean> adapter = new SingleDataBindingNoPUseAdapter<SmsAuthRegionsBean>(com.cyvolio.lib_login.R.layout.item_tv_phone_start) {
            @Override
            protected void convert(BaseViewHolder helper, SmsAuthRegionsBean item) {
                helper.setText(com.cyvolio.lib_login.R.id.tvName, item.getName());

                //区号不足4位时前补0
                String code = "" + item.getCode();
                int size = code.length();
                // Pads to 4 characters: 44 becomes "0044", 1 becomes "0001", and 12345 stays as
                // is. Only the displayed text changes; the callback still receives the plain
                // number.
                if (size < 4){
                    for (int i = 0; i < 4 - size; i ++){
                        code = "0" + code;
                    }
                }
                helper.setText(com.cyvolio.lib_login.R.id.tvNum, code);
            }
        };

        adapter.setNewData(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (feedback != null) {
                    // Sends the region's dialing code, not the row index.
                    feedback.onFeedback(list.get(position).getCode());
                }
                // The callback runs before dismiss, while the sheet is still showing.
                dismiss();
            }
        });
    }

    /**
     * Receives the picked dialing code, or -1 when the sheet was closed without a choice.
     */
    public interface Feedback {
        void onFeedback(int code);
    }
}
