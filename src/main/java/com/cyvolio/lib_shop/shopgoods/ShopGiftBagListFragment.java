/*
 * Shows gift-bag goods from SupplyShopViewModel in a two-column grid and starts a Google Play
 * purchase through the host activity. Tapping an item checks the cached balance for currency 3
 * against a cap of 100, claims the activity's GoogleBillHelper paying flag, and asks the view
 * model to create an order. createOderObserver then passes the goods id, order id and dollar price
 * to onClickGooglePlay. Balances are cached in moneyData by accountObserver, and onResume reloads
 * both goods and balances. The host must be a SupplyShopTabActivity, because the click and order
 * paths cast to it.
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
import com.cyvolio.common.bean.GoodsBean;
import com.cyvolio.common.bean.ShopRefreshAccount;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.lib_shop.GoodsItemDecorator;
import com.cyvolio.lib_shop.R;
import com.cyvolio.lib_shop.SupplyShopTabActivity;
import com.cyvolio.lib_shop.SupplyShopViewModel;
import com.cyvolio.lib_shop.databinding.FragmentTabShopListBinding;
import com.cyvolio.lib_shop.dialog.BuyGoodsLimiDialog;
import com.cyvolio.lib_shop.googlepay.GoogleBillHelper;
import com.cyvolio.lib_shop.util.ShopShuShuManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopGiftBagListFragment extends BaseNormalListVFragment<SupplyShopViewModel, FragmentTabShopListBinding> implements View.OnClickListener {

    public static ShopGiftBagListFragment getInstance(String key) {
        ShopGiftBagListFragment shopGiftBagListFragment = new ShopGiftBagListFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        shopGiftBagListFragment.setArguments(args);
        return shopGiftBagListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_shop_list;
    }

    @Override
    protected SupplyShopViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(SupplyShopViewModel.class);
    }

    private SingleDataBindingNoPUseAdapter<GoodsBean> mAdapter;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SingleDataBindingNoPUseAdapter<GoodsBean>(R.layout.item_shop_goods_info) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsBean item) {
                super.convert(helper, item);
                // Goods bought with currency 0 show only the name. Others append "*" and the
                // quantity, for example a name followed by "*10".
                if (item.getBuy_currency() == 0) {
                    helper.setText(R.id.tvGoodsNameNum, item.getGoods_name());
                } else {
                    helper.setText(R.id.tvGoodsNameNum, item.getGoods_name() + "*" + item.getGoods_num());
                }
                TextView tvBuyCharge = helper.getView(R.id.tvBuyCharge);
                // buy_amount is in cents, so 1999 is shown as "$19.99".
                tvBuyCharge.setText("$" + String.format("%.2f", item.getBuy_amount() / 100.0));
                helper.getView(R.id.llPowerGoods).setBackgroundResource(com.cyvolio.lib_res.R.drawable.bg_shop_goods);
                String showUrl = item.getShow_url();
                // Images get 10dp rounded corners, show a placeholder while loading, and are kept
                // in Glide's disk cache.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
                Glide.with(ShopGiftBagListFragment.this).load(showUrl).apply(options).placeholder(com.cyvolio.lib_res.R.drawable.icon_diamond).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.imgGoods));
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ViewUtil.isFastClick()) return;
                GoodsBean bean = mAdapter.getData().get(position);
                // goods_num is a string parsed as an int, so non-numeric text throws here.
                // Example: a cached balance of 95 plus "10" gives 105, which is over 100, so the
                // limit dialog is built and no order is made. Before balances load, the cached
                // balance counts as 0.
                if (getAccountMoneyNum(3) + Integer.parseInt(bean.getGoods_num()) > 100) {
                    new BuyGoodsLimiDialog(requireContext(),3);
                    return;
                }

                // The activity's paying flag works as a lock: if a payment is already running, the
                // tap is dropped. Without an attached activity the check is skipped and the order
                // is still requested.
                if (getActivity() != null) {
                    GoogleBillHelper billHelper = ((SupplyShopTabActivity) getActivity()).getBillProxy();
                    if (!billHelper.isPaying()) {
                        billHelper.setPaying(true);
                    } else {
                        return;
                    }
                }
                getViewModel().createOrder(bean).observe(ShopGiftBagListFragment.this, createOderObserver);
            }
        });
        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvGoodsList;
    }

    private Observer<List<GoodsBean>> goodsListObserver;

    @Override
    protected void initPageData() {
        // goodsListObserver is assigned in initObserver, so this must run after initViews has
        // called it.
        getViewModel().getGifBagList().observe(this, goodsListObserver);
    }

    private String sceneKey = "";

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mBinding.setViewModel(viewModel);
        initObserver();
        initClicks();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mBinding.rvGoodsList.setLayoutManager(layoutManager);
        mBinding.rvGoodsList.addItemDecoration(new GoodsItemDecorator());
        if (getArguments() != null) {
            sceneKey = getArguments().getString("key");
        }
        onRefresh();
        // The loading view stays visible until a non-empty list arrives; an empty or null list
        // leaves it showing.
        mBinding.llLoading.setVisibility(View.VISIBLE);
    }

    private Observer<List<AccountMoneyBean>> accountObserver;
    private Observer<Integer> exchangeObserver;
    private Observer<GoodsBean> createOderObserver;
    int pageSize = 50;
    private int total = -1;

    private void initObserver() {
        // A null or empty result keeps the previous cached balances rather than clearing them.
        accountObserver = (list) -> {
            if (list != null && list.size() > 0) {
                moneyData.clear();
                moneyData.addAll(list);
            }
        };
        goodsListObserver = (goodsBeans) -> {
            // An empty list is ignored, so the adapter keeps showing the earlier goods.
            if (goodsBeans != null && goodsBeans.size() > 0) {
                mBinding.llLoading.setVisibility(View.GONE);
                mAdapter.setNewData(goodsBeans);
            }
        };
        exchangeObserver = (type) -> {
            // A result of 0 means success: it shows a toast, asks account subscribers to refresh,
            // and reloads this list. Any other value shows the failure text.
            if (type == 0) {
                ToastUtils.showShort("兑换成功");
                EventBus.getDefault().post(new ShopRefreshAccount());
                onRefresh();
            } else {
                ToastUtils.showShort("兑换失败");
            }

        };
        // Converts the price from cents to dollars, so 499 becomes 4.99. The cast requires the
        // fragment to still be attached to a SupplyShopTabActivity when the order arrives.
        createOderObserver = (goodsBean) -> ((SupplyShopTabActivity) getActivity()).onClickGooglePlay(String.valueOf(goodsBean.getGoods_id()), goodsBean.getOrderId(), goodsBean.getBuy_amount() / 100d);
    }

    /**
     * Returns the balance of the first cached entry with the matching currency, or 0 if none
     * matches or balances have not loaded yet.
     */
    private long getAccountMoneyNum(int buy_currency_type) {
        for (AccountMoneyBean bean : moneyData) {
            if (buy_currency_type == bean.getCurrency()) {
                return bean.getBalance();
            }
        }
        return 0;
    }

    private void initClicks() {

    }

    private List<AccountMoneyBean> moneyData = new ArrayList<>();

    private void refreshAccountMoney() {
        getViewModel().balanceDetail().observe(this, accountObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
        refreshAccountMoney();
        ShopShuShuManager.mall_page_show("diamond");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

}
