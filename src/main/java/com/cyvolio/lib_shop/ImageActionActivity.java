/*
 * Shows a full-screen promotional offer page and runs its one-tap in-app purchase. On start it
 * loads the background image, registers for EventBus events, and watches the view model for the
 * promoted goods and the account balances. A tap on the center view creates a server order, and
 * its observer passes the order to the billing helper to start the purchase. The purchase-result
 * observer then consumes the purchase, records that the package was bought, and closes the page.
 * The helper's paying flag is shared between the click handler and that result observer and blocks
 * repeat purchases.
 */
package com.cyvolio.lib_shop;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.DrawActionBean;
import com.cyvolio.common.bean.GoodsBean;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.IntentUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.lib_shop.bean.ChargeRefresh;
import com.cyvolio.lib_shop.databinding.ActivityImageActionBinding;
import com.cyvolio.lib_shop.googlepay.GoogleBillHelper;
import com.cyvolio.lib_shop.util.ShopShuShuManager;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ImageActionActivity extends BaseNormalVActivity<SupplyShopViewModel, ActivityImageActionBinding> implements View.OnClickListener{
    public static final String imageActionPath = "imageAction.png";
    /**
     * Stays -1 until a balance entry with currency 1 arrives, so the limit check in the
     * purchase-result observer works from -1 until then.
     */
    private long power = -1;
    /**
     * Stays null until the promotion observer delivers goods, and the purchase click does nothing
     * while it is null.
     */
    private GoodsBean mGoodsBean;
    private GoogleBillHelper billProxy = new GoogleBillHelper();
    private String mOrderId;
    private String mGoodsId;
    private double mMoney;
    private Observer<GoodsBean> createOderObserver;
    private Observer<Purchase> checkOderObserver;
    private Observer<GoodsBean> promotionObserver;
    private Observer<List<AccountMoneyBean>> accountObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_action;
    }

    @Override
    protected SupplyShopViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(SupplyShopViewModel.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        Timber.tag("GIFT").d("ImageActionActivity init");
        ShopShuShuManager.newUserGiftShow(getIntent().getIntExtra("from",1));
        EventBus.getDefault().register(this);
        String imgUrl = (String) Config.getValue(BaseConfigKey.IMAGE_ACTION_URL);
        // Loads the background with a 3000 ms timeout at a fixed 315 x 655 dp size, converted to
        // pixels. The bundled drawable is shown while it loads and also if it fails.
        Glide.with(this)
                .load(imgUrl)
                .timeout(3000)
                .placeholder(com.cyvolio.lib_res.R.drawable.bg_image_action)
                .override(DipPixelUtil.dip2px(315), DipPixelUtil.dip2px(655))
                .error(com.cyvolio.lib_res.R.drawable.bg_image_action)
                .into(new CustomViewTarget<ImageView, Drawable>(mBinding.imgBg) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        mBinding.imgBg.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mBinding.imgBg.setImageDrawable(resource);
                        Timber.tag("GIFT").d("ImageActionActivity image ready");
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {

                    }
                });
        // Must run before the two observe calls below, because they pass the observer fields,
        // which are only assigned inside initObserver.
        initObserver();
        initClicks();
        getViewModel().getPromotion().observe(this, promotionObserver);
        getViewModel().balanceDetail().observe(this, accountObserver);
    }

    private void initObserver() {
        // A null promotion means there is no offer to sell, so the page closes instead of showing
        // a button that cannot buy anything.
        promotionObserver = goodsBean -> {
            if (goodsBean != null){
                mGoodsBean = goodsBean;
            }else {
                finish();
            }
        };
        // Only entries with currency 1 update power; if several match, the last one wins. A null
        // or empty list leaves the previous value.
        accountObserver = data -> {
            if (data != null && data.size() > 0) {
                for (AccountMoneyBean item : data) {
                    int type = item.getCurrency();
                    long amount = item.getBalance();
                    item.getLimit();
                    if (type == 1) {
                        power = amount;
                    }
                }

            }
        };
        createOderObserver = orderBean -> {
            if (getActivity() != null){
                // buy_amount is divided by 100 into a decimal amount; for example 600 becomes 6.0.
                onClickGooglePlay(String.valueOf(orderBean.getGoods_id()), orderBean.getOrderId(), orderBean.getBuy_amount() / 100d);
            }
        };
        checkOderObserver = verify -> {
            if (verify != null){
                // Warns when this purchase would push the value past 1000. For example, power 960
                // gives 960 + 50 = 1010, so the toast shows, but the purchase still completes.
                if (power + 50 > 1000) {
                    ToastUtils.showShort("当前体力达1000最大上限值，请进行对话消耗使用~");
                }
                // Consumes the purchase and clears the paying flag so another purchase can start.
                // It then tells other screens through DrawActionBean and stores that the package
                // was bought before closing.
                billProxy.onConsumeAsync(null, verify);
                billProxy.setPaying(false);
                EventBus.getDefault().post(new DrawActionBean());
                Config.setValue(BaseConfigKey.IS_BUY_SUPER_VALUE,true);
                ShopShuShuManager.newUserGiftPayResult("success");
                finish();
            }else {
                ToastUtils.showShort("购买失败请联系客服");
                ShopShuShuManager.newUserGiftPayResult("fail");
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initClicks() {
        mBinding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageActionActivity.this.finish();
            }
        });
        mBinding.centerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The paying flag blocks double taps from creating two orders. It is set before
                // the order request, so a second tap during the request is ignored.
                if (!billProxy.isPaying() && mGoodsBean != null) {
                    ShopShuShuManager.newUserGiftClick(1);
                    //创建google订单
                    billProxy.setPaying(true);
                    getViewModel().createOrder(mGoodsBean).observe(ImageActionActivity.this, createOderObserver);
                }
            }
        });
        // Reports a click of type 2 and opens the support chat page in a browser.
        mBinding.bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopShuShuManager.newUserGiftClick(2);
                IntentUtils.open(ImageActionActivity.this, "https://chat.example/support");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so a destroyed activity no longer receives
        // ChargeRefresh events.
        EventBus.getDefault().unregister(this);
    }

    public GoogleBillHelper getBillProxy() {
        return billProxy;
    }

    /**
     * Keeps the order details, then starts the billing helper's product lookup for an "inapp" item
     * with this order id and amount.
     */
    public void onClickGooglePlay(String goodsId, String orderId, double money) {
        mOrderId = orderId;
        mGoodsId = goodsId;
        mMoney = money;
        billProxy.onQuerySkuDetailsAsync(null, orderId, money, "inapp", goodsId);
        //在google支付token记录中追加订单号
        String token = (String) Config.getValue(BaseConfigKey.GOOGLE_PAY_TOKEN);
        // Appends the order id on a new line to the stored token record. If nothing is stored yet,
        // Java string concatenation writes "null" before it.
        Config.setValue(BaseConfigKey.GOOGLE_PAY_TOKEN, token + "\norderId:" + orderId);
    }


    /**
     * Any ChargeRefresh event posted elsewhere closes this page on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeRefresh msg){
        finish();
    }

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }

}
