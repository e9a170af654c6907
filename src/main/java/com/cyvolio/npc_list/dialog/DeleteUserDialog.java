/*
 * Builds and immediately shows a confirmation dialog for deleting the account. The dialog shows
 * the stored user id, the phone number if there is one, and the avatar. Confirming hides the menu
 * through an EventBus event, closes the dialog and routes to the "delete_user" page. The style
 * comes from the common module's R, while the layout and view ids are fully qualified to
 * npc_list's R.
 */
package com.cyvolio.npc_list.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.common.R;
import com.cyvolio.common.bean.ActionHideMenu;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import org.greenrobot.eventbus.EventBus;

public class DeleteUserDialog extends Dialog {
    /**
     * Constructing the dialog also shows it, so callers do not call show() themselves.
     */
    public DeleteUserDialog(Activity activity) {
        super(activity, R.style.CustomDialog);
        initDialog(activity);
    }

    public void initDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(com.cyvolio.npc_list.R.layout.dialog_delete_user, null, false);
        TextView tvCancel = view.findViewById(com.cyvolio.npc_list.R.id.tvCancel);
        ImageView imgUserHead = view.findViewById(com.cyvolio.npc_list.R.id.imgUserHead);
        TextView tvUserId = view.findViewById(com.cyvolio.npc_list.R.id.tvUserId);
        TextView tvUserOtherInfo = view.findViewById(com.cyvolio.npc_list.R.id.tvUserOtherInfo);
        //获取玩家的信息
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        String userHead = (String) Config.getValue(BaseConfigKey.USER_AVATAR);
        tvUserId.setText("UID: " + userId);
        String phone = (String) Config.getValue(BaseConfigKey.USER_CURRENT_PHONE);
        // A null or empty phone hides the row entirely instead of showing a blank line.
        if (!TextUtils.isEmpty(phone)) {
            tvUserOtherInfo.setText(phone);
            tvUserOtherInfo.setVisibility(View.VISIBLE);
        } else {
            tvUserOtherInfo.setVisibility(View.GONE);
        }
        // Corners are rounded by 10 dp converted to pixels, and the default head icon is shown
        // while the avatar loads.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
        Glide.with(activity)
                .load(userHead)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(com.cyvolio.lib_res.R.drawable.icon_user_default_head)
                .into(imgUserHead);
        TextView tvSure = view.findViewById(com.cyvolio.npc_list.R.id.tvSure);
        setCanceledOnTouchOutside(true);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before the dialog is dismissed and the page is routed to.
                EventBus.getDefault().post(new ActionHideMenu());
                dismiss();
                //跳转到注销账号页面
                RouterManager.getInstance().open(activity, "delete_user");
            }
        });
        setContentView(view);
        show();
    }
}
