/*
 * Shows a bottom sheet listing the phone numbers saved in HISTORY_PHONE_NUM, one "+code number"
 * row per "&&"-separated entry. Tapping a row dismisses the sheet and opens PhoneLoginDialog
 * prefilled with that raw "code%number" entry, while the add row opens it with an empty history.
 * Nothing is shown when no history is stored. Every dismissal posts EventLoginBlurShowBean(false).
 */
package com.cyvolio.lib_login.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.cyvolio.common.R;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.dialog.BaseSheetDialog;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.lib_login.ui.bean.EventLoginBlurShowBean;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhoneSelectedDialog extends BaseSheetDialog {
    /**
     * Shared by every instance and overwritten by setRvFiles before rows are bound, so the two
     * initial strings are never displayed; the row click reads it by position, matching the
     * adapter's data.
     */
    private static List<String> numList = Arrays.asList("show me a photo","hello");

    private RecyclerView recyclerView;

    /**
     * The sheet shows itself at the end of initBottomSheet unless the history is empty.
     */
    public PhoneSelectedDialog(Activity activity, Feedback feedback) {
        super(activity, R.style.BottomSheetDialog_Def);
        initBottomSheet(activity, feedback);
    }

    public void initBottomSheet(Activity activity, Feedback feedback) {
        String jsonNumArray = Config.getValue(BaseConfigKey.HISTORY_PHONE_NUM);
        // With no saved numbers, the method returns before inflating, so the sheet never appears.
        if (TextUtils.isEmpty(jsonNumArray)){
            return;
        }

        View view = LayoutInflater.from(activity).inflate(com.cyvolio.lib_login.R.layout.dialog_phone_selected, null, false);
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
        ConstraintLayout clAddPhone = view.findViewById(com.cyvolio.lib_login.R.id.clAddPhone);
        ImageView imgClose = view.findViewById(com.cyvolio.lib_login.R.id.imgClose);
        recyclerView = view.findViewById(com.cyvolio.lib_login.R.id.rvFeedback);
        // Back and outside taps are ignored, so only the close, add and row taps dismiss the
        // sheet.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setRvFiles(activity, feedback);
        setContentView(view);
        clAddPhone.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //添加号码
                dismiss();
                // Dismisses first; the empty history string makes PhoneLoginDialog prefill the
                // first region's code and leave the number blank.
                PhoneLoginDialog phoneLoginDialog = new PhoneLoginDialog(activity, "", new PhoneLoginDialog.ModifyBack() {
                    @Override
                    public void onModifyBack(String nickName) {
                    }
                });
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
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
        show();
    }

    private void setRvFiles(Activity activity, Feedback feedback) {
        // Splits the stored history, e.g. "1%5550100&&44%7700900" gives two rows.
        numList = Arrays.asList(((String) Config.getValue(BaseConfigKey.HISTORY_PHONE_NUM)).split("&&"));

        SingleDataBindingNoPUseAdapter<String> adapter = new SingleDataBindingNoPUseAdapter<String>(com.cyvolio.lib_login.R.layout.item_tv_phone) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Turns "44%7700900" into "+44 7700900".
                helper.setText(com.cyvolio.lib_login.R.id.tvNum, "+" + item.replace("%", " "));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(numList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //弹出填手机框
                dismiss();

                // Passes the raw entry, which PhoneLoginDialog splits on "%" into code and number.
                PhoneLoginDialog phoneLoginDialog = new PhoneLoginDialog(activity, numList.get(position), new PhoneLoginDialog.ModifyBack() {
                    @Override
                    public void onModifyBack(String nickName) {
                    }
                });
            }
        });
    }

    public interface Feedback {
        void onFeedback(String data);
    }
}
