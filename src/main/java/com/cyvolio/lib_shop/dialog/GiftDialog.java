/*
 * Shows a dialog listing an activity's rewards in a horizontal row, each with its name, count and
 * a rounded image. Closing the dialog by any route, whether the confirm button, a touch outside or
 * a cancel, fires the dismiss listener. That listener sends mallDrawActivity for the activity id
 * with stage -1, and a reply that parses as JSON reports false to the ShowNoEnoughPowerCallback.
 */
package com.cyvolio.lib_shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.Methods.MallHttpMethods;
import com.cyvolio.lib_shop.R;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.bean.ActionBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.lib_api.ShowNoEnoughPowerCallback;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.List;

import org.json.JSONObject;

public class GiftDialog extends Dialog {
    private RecyclerView recyclerView;
    private SingleDataBindingNoPUseAdapter<ActionBean.Rewards> mRoleAdapter;

    /**
     * 构造方法
     *
     * @param context
     */
    public GiftDialog(Context context, ActionBean actionBean, ShowNoEnoughPowerCallback callback) {
        super(context, com.cyvolio.common.R.style.CustomDialog);
        // Construction also shows the dialog.
        initDialog(context,actionBean,callback);
    }


    /**
     * 初始化弹窗并显示
     *
     * @param context
     */
    public void initDialog(Context context, ActionBean actionBean, ShowNoEnoughPowerCallback callback) {
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_welcome_dialog,null,false);

        recyclerView=dialogView.findViewById(R.id.rvMoneyContents);
        // Rewards come straight from the ActionBean and are bound in their list order.
        initRoleList(context,actionBean.getRewards());

        TextView tvSure=dialogView.findViewById(R.id.tvSure);
        setCanceledOnTouchOutside(true);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing triggers the request set up by the dismiss listener below.
                dismiss();
            }
        });

        // Registered before show(), so each dismissal of this dialog sends one request.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mallDrawActivity(callback,actionBean.getAct_id(),-1);
            }
        });

        setContentView(dialogView);
        show();
    }

    private void initRoleList(Context context,List<ActionBean.Rewards> contentList){
        (mRoleAdapter=new SingleDataBindingNoPUseAdapter<ActionBean.Rewards>(R.layout.item_gift_money) {
            @Override
            protected void convert(BaseViewHolder holder, ActionBean.Rewards s) {
                holder.setText(R.id.tvMoneyNum,s.getReward_name()+"*"+s.getReward_num());
                View mSpace=holder.getView(R.id.space);
                // Hides the gap on the first item, so spacing appears only between items.
                mSpace.setVisibility(holder.getLayoutPosition()==0?View.GONE:View.VISIBLE);
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
                // The image loads from the reward URL with 10dp rounded corners, and the
                // placeholder shown meanwhile is chosen by reward id.
                Glide.with(context).load(s.getUrl()).apply(options).placeholder(ShopUtil.getChargeDrawable(context,s.getReward_id())).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) holder.getView(R.id.imgMoney));
            }
        }).setNewData(contentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(mRoleAdapter);
    }

    /**
     * stageNum is passed through unchanged; the dismiss listener always passes -1.
     */
    public void mallDrawActivity(ShowNoEnoughPowerCallback callback,String actId,int stageNum) {
        MallHttpMethods.getInstance()
                .mallDrawActivity(2,actId,stageNum)
                .subscribe(new NullAbleObserver<Object>() {

                    @Override
                    protected void onSuccess(Object bean) {
                        try {
                            // The reply is parsed as JSON first; if bean.toString() is not a JSON
                            // object the constructor throws, the error is logged and the callback
                            // is not called.
                            int code = new JSONObject(bean.toString()).optInt("code", -1);
                            if (callback != null) {
                                // Reported as false for every reply that parses.
                                callback.onShowNoEnoughPowerCallback(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onFail(ErrorMsgBean errorMsgBean) {

                        int code = errorMsgBean.getCode();

                    }
                });
    }
}
