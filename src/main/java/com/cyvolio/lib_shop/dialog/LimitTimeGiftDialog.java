/*
 * Shows a full-width dialog that lists the rewards of one timed activity, each with a button that
 * claims it through MallHttpMethods.mallDrawActivity. The constructor builds and shows the dialog
 * at once. initDialog returns before building anything while the static isShow flag marks another
 * instance as showing. Each row's button state comes from the server status plus the local
 * claimedRewardIds set. A successful claim (code 0) records the id, updates the button and posts a
 * DrawActionBean on the default EventBus.
 */
package com.cyvolio.lib_shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.Methods.MallHttpMethods;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.bean.ActionBean;
import com.cyvolio.common.bean.DrawActionBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.lib_shop.R;
import com.cyvolio.lib_shop.util.ShopShuShuManager;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class LimitTimeGiftDialog extends Dialog {

    private SingleDataBindingNoPUseAdapter<ActionBean.Rewards> mRoleAdapter;
    private RecyclerView recyclerView;
    /**
     * Reward ids claimed successfully while this dialog lives. convert checks this set on every
     * bind, because the item's own status field is not changed after a claim, so recycled or
     * rebound rows keep the claimed state.
     */
    private final Set<Integer> claimedRewardIds = new HashSet<>();

    /**
     * Shared by all instances. It is set once a dialog is shown and cleared on dismiss or when its
     * window is detached.
     */
    private static boolean isShow = false;

    /**
     * Building and showing happen inside the constructor, so callers need no show() call. When
     * another instance is showing, the dialog object is created but gets no content and is never
     * shown.
     */
    public LimitTimeGiftDialog(Context context, ActionBean actionBean) {
        super(context, com.cyvolio.common.R.style.CustomDialog);
        initDialog(context, actionBean);
    }

    public void initDialog(Context context, ActionBean actionBean) {
        // Stops dialogs from stacking: from show() until dismiss or detach, new instances skip the
        // whole body.
        if (isShow) return;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_limit_time_gift, null, false);
        recyclerView = view.findViewById(R.id.rvMoneyContents);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(actionBean.getAct_desc());

        // Runs before setContentView; it only needs recyclerView, which was just found in the
        // inflated view.
        initActionList(context, actionBean);

        LinearLayout llClose = view.findViewById(R.id.llClose);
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
            // Stretches the window to the full screen width; the height attribute is left as it
            // was.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }

        show();

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
            }
        });

        // From here on, the guard at the top of initDialog blocks other instances; the dismiss
        // listener and onDetachedFromWindow clear the flag again.
        isShow = true;

        //限时奖励页面曝光埋点
        ShopShuShuManager.limitTimeRewardPageShow();
    }

    private void initActionList(Context context, ActionBean actionBean) {
        // convert runs on every bind, including rebinds of recycled views, so it sets every view
        // state on each pass instead of relying on earlier values.
        mRoleAdapter = new SingleDataBindingNoPUseAdapter<ActionBean.Rewards>(R.layout.item_limit_time_power) {

            @Override
            protected void convert(BaseViewHolder holder, ActionBean.Rewards item) {

                // Number and name are joined with no separator between them.
                holder.setText(R.id.tvMoneyNum, item.getReward_num() + item.getReward_name());
                // Hides the spacer only for the first row, so rows are separated but the list does
                // not start with a gap.
                holder.getView(R.id.space).setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tvGetTime, item.getTimeLimit());

                // Rounds the corners by 10 dp converted to pixels. The placeholder drawable is
                // chosen by reward id and shows until the image at getUrl() loads.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10.0F)));
                Glide.with(context)
                        .load(item.getUrl())
                        .apply(requestOptions)
                        .placeholder(ShopUtil.getChargeDrawable(context, item.getReward_id())) // 占位图片
                        .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存策略
                        .into((ImageView) holder.getView(R.id.imgMoney));

                final TextView tvGetMoney = holder.getView(R.id.tvGetMoney);

                // Sets the default label first, because a recycled view may still carry the label
                // of another state.
                tvGetMoney.setText("\u9886\u53d6");
                // Status 2 or a local claim gets one label and status 3 gets another. Any other
                // status keeps the default label.
                if (item.getStatus() == 2 || claimedRewardIds.contains(item.getReward_id())) {
                    tvGetMoney.setText("\u5df2\u9886\u53d6");
                } else if (item.getStatus() == 3) {
                    tvGetMoney.setText("\u7a0d\u4f5c\u7b49\u5f85");
                }
                // The button is enabled only for status 1 that has not been claimed locally. For
                // example, status 1 with its id in claimedRewardIds is disabled, and status 2 or 3
                // is always disabled.
                tvGetMoney.setEnabled(item.getStatus() == 1 && !claimedRewardIds.contains(item.getReward_id()));

                tvGetMoney.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        //点击领取按钮埋点
                        ShopShuShuManager.limitTimeRewardClick();


                        // Passes amount 1 with the activity's act_id and this row's reward id.
                        LimitTimeGiftDialog.this.mallDrawActivity(1, actionBean.getAct_id(), item.getReward_id(), new DrawActionCallback() {
                            @Override
                            public void onDrawActionCallback(int code) {
                                // Only code 0 counts as success. Any other code, including -1 from
                                // a failed request, leaves the button enabled, so the user can tap
                                // again.
                                if (code == 0) {
                                    // The id is recorded before the view is changed, so a later
                                    // rebind of this row keeps it disabled.
                                    claimedRewardIds.add(item.getReward_id());
                                    tvGetMoney.setEnabled(false);
                                    tvGetMoney.setText("\u5df2\u9886\u53d6");
                                    EventBus.getDefault().post(new DrawActionBean());
                                }
                            }
                        });
                    }
                });
            }
        };

        mRoleAdapter.setNewData(actionBean.getRewards());

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mRoleAdapter);
    }

    @Override
    public void onDetachedFromWindow() {
        // This path also clears the flag when the window goes away without a dismiss, so later
        // instances are not blocked.
        super.onDetachedFromWindow();
        isShow = false;
    }

    /**
     * 领取活动奖励，回调返回接口结果中的 code（0 为领取成功），请求失败时回调 -1
     */
    public void mallDrawActivity(int amount, String act_id, int reward_id, DrawActionCallback drawActionCallback) {
        // onSuccess parses o.toString() as JSON, and a missing "code" field gives -1. If parsing
        // throws, the exception is printed and the callback is not called at all.
        MallHttpMethods.getInstance().mallDrawActivity(amount, act_id, reward_id).subscribe(new NullAbleObserver<Object>() {

            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    int code = jsonObject.optInt("code", -1);
                    drawActionCallback.onDrawActionCallback(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                drawActionCallback.onDrawActionCallback(-1);
            }
        });
    }

    public interface DrawActionCallback {
        void onDrawActionCallback(int code);
    }
}
