/*
 * Builds and shows a dialog warning that an exchange would push one of three currency types past
 * its limit, chosen by limitType 1, 2 or 3. The header's name, amount and icon follow limitType,
 * and a vertical list shows the limit for each type. Names come from a built-in JSON list, while
 * each amount shown comes from getLimitNum, which reads a JSON string from Config.
 */
package com.cyvolio.lib_shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.lib_shop.R;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.lib_shop.bean.BuyLimitBean;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class BuyGoodsLimiDialog extends Dialog {

    private RecyclerView rvTips;
    private SingleDataBindingNoPUseAdapter<BuyLimitBean> mChargeAdapter;
    /**
     * Built-in list of the three types with their display names; its limitNum values are not
     * shown, because the rows bind their amounts through getLimitNum.
     */
    private String dataString="[{\"limitNum\":\"1000\",\"limitName\":\"体力最大上限值:\",\"limitType\":1},{\"limitNum\":\"500\",\"limitName\":\"星币最大上限值:\",\"limitType\":2},{\"limitNum\":\"100\",\"limitName\":\"梦辉最大上限值:\",\"limitType\":3}]";

    /**
     * 构造方法
     *
     * @param context
     */
    public BuyGoodsLimiDialog(Context context, int limitType) {
        super(context, com.cyvolio.common.R.style.CustomDialog);
        // Construction also shows the dialog.
        initDialog(context,limitType);
    }


    /**
     * 初始化弹窗并显示
     *
     * @param context
     */
    public void initDialog(Context context, int limitType) {
        // The list is parsed anew for each dialog, so the in-place reverse in initTipsList affects
        // only this instance's list.
        List<BuyLimitBean> mDataList=JsonUtils.fromJson(dataString, new TypeToken<List<BuyLimitBean>>() {
        });
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_buy_goods_limit,null,false);
        TextView tvContent=dialogView.findViewById(R.id.tvContent);
        TextView tvLimitTips=dialogView.findViewById(R.id.tvLimitTips);
        ImageView imgGoods=dialogView.findViewById(R.id.imgGoods);
        TextView tvGoodsNameNum=dialogView.findViewById(R.id.tvGoodsNameNum);
        // The header views are filled before the list is set up.
        setViewShow(tvContent,tvLimitTips,tvGoodsNameNum,imgGoods,limitType,mDataList);
        rvTips=dialogView.findViewById(R.id.rvTips);
        initTipsList(context,limitType,mDataList);
        LinearLayout llClose=dialogView.findViewById(R.id.llClose);
        setCanceledOnTouchOutside(true);

        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setContentView(dialogView);
        show();

    }

    private void initTipsList(Context context,int limitType,List<BuyLimitBean> mBean) {
        // Reverses in place, so the list shows type 3 first and type 1 last.
        Collections.reverse(mBean);
        (mChargeAdapter = new SingleDataBindingNoPUseAdapter<BuyLimitBean>(
                R.layout.item_buy_limit) {
            @Override
            protected void convert(BaseViewHolder holder, BuyLimitBean s) {
                holder.getLayoutPosition();
                TextView tvLimitName = holder.getView(R.id.tvLimitName);
                TextView tvLimitNum = holder.getView(R.id.tvLimitNum);
                holder.getView(R.id.topSpace);
                holder.getView(R.id.BottomSpace);

                tvLimitName.setText(s.getLimitName());
                // The amount is looked up by type from config rather than taken from the bean's
                // limitNum.
                tvLimitNum.setText(String.valueOf(getLimitNum(s.getLimitType())));
                // Text size is set to 12sp on every bind.
                tvLimitNum.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                ImageView imgType = holder.getView(R.id.imgType);
                // The icon is chosen by type through the int overload, which returns a resource
                // id.
                imgType.setImageResource(ShopUtil.getChargeShadowDrawable(s.getLimitType()));
            }
        }).setNewData(mBean);
        rvTips.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvTips.setAdapter(mChargeAdapter);
    }


    private void setViewShow(TextView tvContent,TextView tvLimitTips,TextView tvGoodsNameNum,ImageView imgGoods,int limitType,List<BuyLimitBean> mBean) {
        // Uses the same lookup as the list rows, so the header amount matches the row for this
        // type.
        String  maxNum=String.valueOf(getLimitNum(limitType));
        String typeName=getTypeName(limitType);
        tvContent.setText(String.format("%s上限提醒",typeName));
        tvGoodsNameNum.setText(typeName+"*"+maxNum);
        tvLimitTips.setText(String.format("兑换后的%s已达限额最大值，请进行消耗后在进行兑换",typeName));
        imgGoods.setImageResource(ShopUtil.getChargeShadowDrawable(limitType));
    }

    /**
     * Types other than 2 and 3 get the type-1 name.
     */
    private String getTypeName(int limitType){
        String typeName="体力";
        if (limitType==1){
            typeName="体力";
        }else if (limitType==2){
            typeName="星币";
        }else if (limitType==3){
            typeName="梦辉";
        }
        return typeName;
    }

    /**
     * Parses the config value as a JSON object and reads the key for the type: strength for 1,
     * gold_coin for 2, diamond for 3. optInt gives 0 when the key is missing or not numeric. A
     * type outside 1 to 3, or any exception such as unparsable config text, falls through to 100.
     * It is static, so it works without a dialog.
     */
    public static int getLimitNum(int type) {
        try {
            String dataString = (String) Config.getValue(BaseConfigKey.GOODS_LIMIT_STR);
            JSONObject jsonObject = new JSONObject(dataString);
            if (type == 1) {
                return jsonObject.optInt("strength");
            } else if (type == 2) {
                return jsonObject.optInt("gold_coin");
            } else if (type == 3) {
                return jsonObject.optInt("diamond");
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return 100;
    }

}
