/*
 * Shows purchasable charge goods in a two-column grid and drives their purchase. The goods list
 * reaches mAdapter through goodsListObserver. A tap checks the paying flag on the activity's
 * billing proxy, compares the balance held in moneyData against a purchase limit, reports the
 * click and asks the view model to create an order. createOderObserver then hands that order to
 * the hosting SupplyShopTabActivity for Google Play payment. Goods and balances reload on every
 * onResume, and a gift image is shown or hidden from the user's VIP level whenever that level
 * changes.
 */
package com.cyvolio.lib_shop.shopgoods;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVFragment;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.AccountUserMember;
import com.cyvolio.common.bean.GoodsBean;
import com.cyvolio.common.bean.ShopRefreshAccount;
import com.cyvolio.common.utils.AdjustEventManger;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ReportUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.lib_shop.GoodsItemDecorator;
import com.cyvolio.lib_shop.R;
import com.cyvolio.lib_shop.SupplyShopTabActivity;
import com.cyvolio.lib_shop.SupplyShopViewModel;
import com.cyvolio.lib_shop.databinding.FragmentTabShopListBinding;
import com.cyvolio.lib_shop.dialog.BuyGoodsLimiDialog;
import com.cyvolio.lib_shop.googlepay.GoogleBillHelper;
import com.cyvolio.lib_shop.util.ShopShuShuManager;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

public class ShopChargeListFragment extends BaseNormalListVFragment<SupplyShopViewModel, FragmentTabShopListBinding> implements View.OnClickListener {
    private Observer<List<GoodsBean>> goodsListObserver;
    private Observer<Integer> exchangeObserver;
    private Observer<GoodsBean> createOderObserver;
    private Observer<List<AccountMoneyBean>> accountObserver;
    private SingleDataBindingNoPUseAdapter<GoodsBean> mAdapter;
    /**
     * Latest non-empty balance list from balanceDetail, read by getAccountMoneyNum during the
     * limit check; until the first response arrives, every balance reads as 0.
     */
    private List<AccountMoneyBean> moneyData = new ArrayList();
    private int total = -1;
    private String sceneKey = "";
    int pageSize = 50;

    /**
     * Attaches an empty argument bundle, so getArguments is non-null but holds no "key" value.
     */
    public static ShopChargeListFragment getInstance() {
        ShopChargeListFragment fragment = new ShopChargeListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_shop_list;
    }

    @Override
    protected SupplyShopViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(SupplyShopViewModel.class);
    }

    /**
     * Builds the goods adapter and its click handler; the handler observes with
     * createOderObserver, which initObserver sets up.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        /**自定义载荷item*/
        mAdapter = new SingleDataBindingNoPUseAdapter<GoodsBean>(R.layout.item_shop_charge_goods_info) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsBean item) {
                super.convert(helper, item);
                // Goods with buy_currency 0 show only their name; any other value appends the
                // count, so name X with goods_num 100 shows as X*100.
                if (item.getBuy_currency() == 0) {
                    helper.setText(R.id.tvGoodsNameNum, item.getGoods_name());
                } else {
                    helper.setText(R.id.tvGoodsNameNum, item.getGoods_name() + "*" + item.getGoods_num());
                }
                ((TextView) helper.getView(R.id.tvBuyCharge)).setText("$" + String.format("%.2f", item.getBuy_amount() / 100d));
                helper.getView(R.id.llPowerGoods).setBackgroundResource(com.cyvolio.lib_res.R.drawable.bg_shop_charge_goods);
                String goodsShowUrl = item.getShow_url();
                // Corners are rounded by 10dp converted to pixels. The load below is tied to this
                // fragment's lifecycle, and both the original and the transformed image are cached
                // on disk.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10))); //圆角
                //绘图
                Glide.with(ShopChargeListFragment.this)
                        .load(goodsShowUrl)
                        .apply(requestOptions)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) helper.getView(R.id.imgGoods));

            }
        };
        /**点击支付*/
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeat taps are dropped before any state changes.
                if (ViewUtil.isFastClick()) return;
                GoodsBean data = mAdapter.getData().get(position);
                // Assumes the host is a SupplyShopTabActivity; the cast fails for any other host.
                GoogleBillHelper billProxy = ((SupplyShopTabActivity) getActivity()).getBillProxy();
                ShopShuShuManager.mallListItemClick(3, data.getGoods_num());
                if (getActivity() != null) {
                    // The paying flag lives on the activity's billing proxy. A tap while it is set
                    // is refused with a toast; otherwise it is set here and cleared below only
                    // when the limit check rejects the purchase.
                    if (billProxy.isPaying()) {
                        ToastUtils.showShort("还有商品未支付完成，请稍后");
                        return;
                    } else {
                        billProxy.setPaying(true);
                    }
                }
                AdjustEventManger.onEvent("eyd6u5");

                long balanceNum = getAccountMoneyNum(3);
                // The projected balance must not exceed the limit for currency 3. With a balance
                // of 900, a goods_num of 200 and a limit of 1000, the sum 1100 is over the limit,
                // so the limit dialog opens and the paying flag is cleared. goods_num must be a
                // numeric string, or parseInt throws.
                if (balanceNum + Integer.parseInt(data.getGoods_num()) > BuyGoodsLimiDialog.getLimitNum(3)) {
                    //钻石超限
                    new BuyGoodsLimiDialog(requireContext(), 3);
                    billProxy.setPaying(false);
                    return;
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("goods_name", data.getBuy_currency() == 0 ? data.getGoods_name() : data.getGoods_name() + "*" + data.getGoods_num());
                        ReportUtil.reportEvent("diamond_buy_click", jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The created order reaches createOderObserver, which starts the Google Play
                    // payment.
                    viewModel.createOrder(data).observe(ShopChargeListFragment.this, createOderObserver);
                }
            }
        });


        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return ((FragmentTabShopListBinding) mBinding).rvGoodsList;
    }

    /**
     * Observes the charge list with goodsListObserver, which initObserver must already have set.
     */
    @Override
    protected void initPageData() {
        // 商品列表
        viewModel.getChargeList().observe(this, goodsListObserver);
    }


    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        mBinding.setViewModel(viewModel);
        // initObserver runs before the refresh below, so the observer fields exist before any
        // later step observes with them.
        initObserver();
        initClicks();
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        ((FragmentTabShopListBinding) mBinding).rvGoodsList.setLayoutManager(manager);
        ((FragmentTabShopListBinding) mBinding).rvGoodsList.addItemDecoration(new GoodsItemDecorator());
        Bundle bundle = getArguments();
        // With the bundle from getInstance, "key" is absent and getString returns null, so
        // sceneKey becomes null.
        if (bundle != null)
            sceneKey = getArguments().getString("key");
        onRefresh();
        ((FragmentTabShopListBinding) mBinding).llLoading.setVisibility(View.VISIBLE);
        // Applies the gift visibility for the current level right away, before any level update
        // arrives.
        setGiftShow();
    }

    private void initObserver() {
        // A null or empty balance list is ignored, so the last known balances stay in place.
        accountObserver = itemObjects -> {
            if (itemObjects != null && itemObjects.size() > 0) {
                moneyData.clear();
                moneyData.addAll(itemObjects);
            }

        };

        /**商品列表*/
        goodsListObserver = goodsBeans -> {
            // The loading view hides only for a non-empty list; a null or empty result leaves it
            // visible and the adapter unchanged.
            if (goodsBeans != null && goodsBeans.size() > 0) {
                ((FragmentTabShopListBinding) mBinding).llLoading.setVisibility(View.GONE);
                mAdapter.setNewData(goodsBeans);
            }
        };

        exchangeObserver = code -> {
            if (code == 0) {
                ToastUtils.showShort("兑换成功");
                EventBus.getDefault().post(new ShopRefreshAccount());
                onRefresh();
            } else {
                ToastUtils.showShort("兑换失败");
            }
        };

        // For each created order it reports the goods name and orderId, logs the order id, and
        // passes the goods id, order id and price converted from hundredths to the activity's
        // Google Play flow. Nothing happens if the fragment is detached.
        createOderObserver = goodsBean -> {
            if (getActivity() != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("goods_name", goodsBean.getBuy_currency() == 0 ? goodsBean.getGoods_name() : goodsBean.getGoods_name() + "*" + goodsBean.getGoods_num());
                    jsonObject.put("orderId", goodsBean.getOrderId());
                    ReportUtil.reportEvent("diamond_buy_click_create_order", jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Timber.tag("GoogleBillHelper").e("创建 业务订单Id : " + goodsBean.getOrderId());
                ((SupplyShopTabActivity) getActivity()).onClickGooglePlay(String.valueOf(goodsBean.getGoods_id()), goodsBean.getOrderId(), goodsBean.getBuy_amount() / 100d);
            }
        };

        // Re-evaluates the gift image whenever the shared member data changes while this fragment
        // is at least started.
        UserVipLevelUtils.INSTANCE.getAccountUserMemberLiveData().observe(this, new Observer<AccountUserMember>() {
            @Override
            public void onChanged(AccountUserMember bean) {
                //配置礼包显示与否
                setGiftShow();
            }
        });


    }

    /**
     * Returns the balance of the first entry whose currency matches, or 0 when moneyData has no
     * such entry.
     */
    private long getAccountMoneyNum(int currency) {
        for (int i = 0; i < moneyData.size(); i++) {
            AccountMoneyBean accountMoneyBean = moneyData.get(i);
            if (currency == accountMoneyBean.getCurrency())
                return accountMoneyBean.getBalance();
        }
        return 0;
    }

    private void refreshAccountMoney() {
        // Requests fresh balances, which reach moneyData through accountObserver.
        viewModel.balanceDetail().observe(this, accountObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads goods and balances on every resume, so the limit check uses the balances from
        // the latest resume once they arrive.
        onRefresh();
        refreshAccountMoney();
        ShopShuShuManager.mall_page_show("diamond");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void initClicks() {
        ((FragmentTabShopListBinding) mBinding).imgChargeGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 2);
                // Opens the routed dialog at image/action/dialog with from set to 2.
                RouterManager.getInstance().open(getActivity(), "image/action/dialog", bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    private void setGiftShow() {
        // A level of 0 or below shows the gift image, and any positive level hides it.
        int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
        /*
        level 0 -显示
        level 1 -隐藏
         */
        ((FragmentTabShopListBinding) mBinding).imgChargeGift.setVisibility(userLevel > 0 ? View.GONE : View.VISIBLE);

    }


}
