/*
 * Keeps a local store of purchase records (goods id, order id, purchase token, signature) whose
 * server check has not yet succeeded, and retries them. A caller saves a record with
 * saveCheckErrorOrder. reCheckOrder later reads pending records through getErrorOder and sends
 * each to MallHttpMethods.checkOrder. When the reply code is 0 or 1, it removes the record by
 * purchase token through deleteFinishOrder. The two toast methods build the same custom toast at
 * the top of the screen, titled for a purchase or an exchange, showing the VIP experience gained.
 */
package com.cyvolio.lib_shop.util;

import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.Methods.MallHttpMethods;
import com.cyvolio.common.db.ShopCheckErrorDaoUtilsStore;
import com.cyvolio.common.db.bean.ShopCheckErrorBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.lib_shop.R;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.List;

import org.json.JSONObject;

public class OrderUtil {

    //获取缓存的未校验成功的订单号
    private static List<ShopCheckErrorBean> getErrorOder(){
        // Passes 0 to the store query; 0 is also the status reCheckOrder sets on a record just
        // before deleting it, while new records are saved with -1.
        return ShopCheckErrorDaoUtilsStore.getInstance().queryByOntEqStatus(0);
    }
    
    //获取缓存的全部未校验成功的订单号
    public static List<ShopCheckErrorBean> getAllErrorOder(){
        return ShopCheckErrorDaoUtilsStore.getInstance().queryAll();
    }

    //保存未校验成功的订单号
    public static void saveCheckErrorOrder(String goodsId,String ordernum,String purchaseToken,String signature){
        try {
            ShopCheckErrorBean checkErrorBean = new ShopCheckErrorBean();
            checkErrorBean.setGoodsId(goodsId);
            checkErrorBean.setOrderId(ordernum);
            checkErrorBean.setPurchaseToken(purchaseToken);
            checkErrorBean.setSignature(signature);
            checkErrorBean.setStatus(-1);
            ShopCheckErrorDaoUtilsStore.getInstance().insert(checkErrorBean);
        }catch (Exception e){
            // A failed insert is only printed, so the caller gets no signal and the purchase is
            // not kept for a later retry.
            e.printStackTrace();
        }
    }

    //保存未校验成功的订单号
    private static void saveCheckErrorOrder(ShopCheckErrorBean checkErrorBean){
        try {
            ShopCheckErrorDaoUtilsStore.getInstance().insert(checkErrorBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //订单校验成功或者是有效订单，则删除
    public static void deleteFinishOrder(String purchaseToken){
        try {
            ShopCheckErrorDaoUtilsStore.getInstance().delete(purchaseToken);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //重新校验未校验成功订单
    public static void reCheckOrder(){
        List<ShopCheckErrorBean> errorOrder = getErrorOder();
        if (errorOrder == null || errorOrder.size() < 1) {
            return;
        }
        for (ShopCheckErrorBean shopCheckErrorBean : errorOrder) {
            // An entry with an empty order id is skipped; the entries after it are still sent.
            if (TextUtils.isEmpty(shopCheckErrorBean.getOrderId())) {
                continue;
            }
            MallHttpMethods.getInstance().checkOrder(shopCheckErrorBean.getOrderId(), shopCheckErrorBean.getPurchaseToken(), shopCheckErrorBean.getSignature())
                    .subscribe(new NullAbleObserver<Object>() {
                        @Override
                        protected void onSuccess(Object o) {
                            try {
                                // The reply is parsed as JSON from its toString(); a reply that is
                                // not valid JSON throws here and the record stays stored.
                                JSONObject exchangeGoodsBean = new JSONObject(o.toString());
                                int code = exchangeGoodsBean.optInt("code");
                                // Codes 0 and 1 both count as done; optInt also yields 0 when code
                                // is missing or not a number, so such replies delete the record
                                // too, while any other code keeps it for the next reCheckOrder.
                                if (code == 0 ||code == 1){
                                    // Only the in-memory bean gets status 0; the stored record
                                    // itself is removed by purchase token on the next line.
                                    shopCheckErrorBean.setStatus(0);
                                    deleteFinishOrder(shopCheckErrorBean.getPurchaseToken());
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void onFail(ErrorMsgBean errorMsgBean) {

                        }
                    });
        }
    }

    //获取体验VIPToast
    public static void initExperienceToast(String name, int
            exchangePoint) {
        // Inflated with no parent and with the application context, so the toast needs no
        // Activity.
        View view = LayoutInflater.from(CommonApplication.getInstance()).inflate(R.layout.dialog_get_vip_experience, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvActionExperienceNum = view.findViewById(R.id.tvActionExperienceNum);
        tvTitle.setText(String.format("购买%s成功", name));
        // Only the number sits inside the font tag, so only it is drawn in color; e.g. 50 gives 获得
        // <font color='#B48753'>50</font> VIP经验.
        tvActionExperienceNum.setText(Html.fromHtml("获得 <font color='#B48753'>" + exchangePoint + "</font> VIP经验"));
        Toast toast = new Toast(CommonApplication.getInstance());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 100);
        toast.show();
    }


    //获取体验VIPToast
    public static void initExchangeToast(String name, int
            exchangePoint) {
        // Builds the same toast as initExperienceToast, except that the title reads 兑换 where that
        // one reads 购买.
        View view = LayoutInflater.from(CommonApplication.getInstance()).inflate(R.layout.dialog_get_vip_experience, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvActionExperienceNum = view.findViewById(R.id.tvActionExperienceNum);
        tvTitle.setText(String.format("兑换%s成功", name));
        tvActionExperienceNum.setText(Html.fromHtml("获得 <font color='#B48753'>" + exchangePoint + "</font> VIP经验"));
        Toast toast = new Toast(CommonApplication.getInstance());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 100);
        toast.show();
    }
}
