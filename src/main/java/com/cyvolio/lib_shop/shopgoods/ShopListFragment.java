/*
 * Shows one shop tab's goods in a two-column grid and runs the purchase flow when an item is
 * tapped. The tab label passed to getInstance is mapped in initViews to sceneKey, which selects
 * the goods list that initPageData requests and the purchase limit. Balances reach moneyData
 * through accountObserver, and goods reach the adapter through goodsListObserver, which also pulls
 * the exchange-rate item out into exchangerateGoodsBean. A tap checks the balance and the limit,
 * then opens BuyGoodsDialog, whose callback calls mallGoodsExchange. On success, exchangeObserver
 * reloads balances and goods and posts ShopRefreshAccount; initObserver must run before any
 * request is observed, since the observers are null until then.
 */
package com.cyvolio.lib_shop.shopgoods;

import android.graphics.drawable.Drawable;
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
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.lib_shop.GoodsItemDecorator;
import com.cyvolio.lib_shop.R;
import com.cyvolio.lib_shop.SupplyShopViewModel;
import com.cyvolio.lib_shop.databinding.FragmentTabShopListBinding;
import com.cyvolio.lib_shop.dialog.BuyGoodsDialog;
import com.cyvolio.lib_shop.dialog.BuyGoodsLimiDialog;
import com.cyvolio.lib_shop.util.ShopShuShuManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopListFragment extends BaseNormalListVFragment<SupplyShopViewModel, FragmentTabShopListBinding>
        implements View.OnClickListener {
    private SingleDataBindingNoPUseAdapter<GoodsBean> mAdapter;
    /**
     * Latest balances, searched by currency in getAccountMoneyNum; only a non-empty response
     * replaces them, so an empty reply keeps the old values.
     */
    private List<AccountMoneyBean> moneyData = new ArrayList<>();
    private Observer<List<AccountMoneyBean>> accountObserver;
    private Observer<List<GoodsBean>> goodsListObserver;
    private Observer<Integer> exchangeObserver;
    /**
     * Set when the goods list holds either of two specific goods ids; that item is kept out of the
     * grid and supplies the rate and target for amounts that match no grid price.
     */
    private GoodsBean exchangerateGoodsBean;
    private int total = -1;
    /**
     * Stays -1 until initViews reads the arguments, and initPageData makes no request while it is
     * -1.
     */
    private int sceneKey = -1;
    private String key="-1";
    int pageSize = 50;
    /**
     * The key travels in the arguments so initViews can map it to sceneKey.
     */
    public static ShopListFragment getInstance(String key) {
        ShopListFragment fragment = new ShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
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

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SingleDataBindingNoPUseAdapter<GoodsBean>(R.layout.item_shop_goods_info) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsBean goodsBean) {
                super.convert(helper, goodsBean);
                // Items bought with currency 0 show only the name; others append the count, e.g.
                // "Name*100".
                if (goodsBean.getBuy_currency() == 0) {
                    helper.setText(R.id.tvGoodsNameNum, goodsBean.getGoods_name());
                } else {
                    helper.setText(R.id.tvGoodsNameNum, goodsBean.getGoods_name() + "*" + goodsBean.getGoods_num());
                }
                TextView tvCharge = helper.getView(R.id.tvBuyCharge);
                tvCharge.setText(String.valueOf(goodsBean.getBuy_amount()));
                // setCompoundDrawables draws with the drawable's own bounds, so the price icon is
                // sized to 23dp square before it is attached.
                Drawable drawable = ShopUtil.getChargeShadowDrawable(ShopListFragment.this.getContext(), goodsBean.getBuy_currency());
                drawable.setBounds(0, 0, DipPixelUtil.dip2px(23), DipPixelUtil.dip2px(23));
                tvCharge.setCompoundDrawables(drawable, null, null, null);
                helper.getView(R.id.llPowerGoods).setBackgroundResource(com.cyvolio.lib_res.R.drawable.bg_shop_goods);
                String show_url = goodsBean.getShow_url();
                // Corners are rounded to 10dp, and Glide caches both the source and the
                // transformed image on disk.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
                Glide.with(ShopListFragment.this).load(show_url)
                        .apply(requestOptions)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) helper.getView(R.id.imgGoods));
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeated taps are dropped so the dialog cannot open twice.
                if (ViewUtil.isFastClick()) {
                    return;
                }
                GoodsBean mData = mAdapter.getData().get(position);
                ShopShuShuManager.mallListItemClick(sceneKey, mData.getGoods_num());
                // A currency with no balance entry reads as 0; with a balance of 30 and a price of
                // 50, left is -20, so a toast shows and nothing else happens.
                long consume = getAccountMoneyNum(mData.getBuy_currency());
                long left = consume - mData.getBuy_amount();
                // The goods_num string is parsed as an int and added to the balance already held
                // in the received currency.
                long already = getAccountMoneyNum(mData.getGet_currency()) + Integer.parseInt(mData.getGoods_num());
                // Only sceneKey 1 uses limit type 1; every other tab uses type 2.
                int limitNum = BuyGoodsLimiDialog.getLimitNum(sceneKey == 1 ? 1 : 2);
                if (left < 0) {
                    ToastUtils.showShort("没有足够的" + ShopUtil.getChargeType(mData.getBuy_currency()));
                    return;
                }
                // Passing the limit shows a dialog only on tabs 1 and 2 (see showLimitDialog); on
                // other tabs the tap just stops.
                if (already > limitNum) {
                    showLimitDialog();
                    return;
                }
                // Items priced in currency 0 pass the checks but open no dialog.
                if (mData.getBuy_currency() != 0) {
                    // Every grid price goes to the dialog, which reports the chosen one back
                    // through onBuyCallBack.
                    List<Integer> amountList = new ArrayList<>();
                    for (GoodsBean each : mAdapter.getData()) {
                        amountList.add(each.getBuy_amount());
                    }
                    // Integer division: goods_num "100" at buy_amount 10 gives a rate of 10; "15"
                    // at 10 gives 1.
                    // Without an exchange-rate item on this tab, the tapped item's own rate is used.
                    GoodsBean rateBean = exchangerateGoodsBean == null ? mData : exchangerateGoodsBean;
                    int exchangerate = Integer.parseInt(rateBean.getGoods_num()) / rateBean.getBuy_amount();
                    new BuyGoodsDialog(getActivity(), mData, consume, getAccountMoneyNum(mData.getGet_currency()), amountList, limitNum, exchangerate, new BuyGoodsDialog.OnBuyCallBack() {
                        @Override
                        public void onBuyCallBack(int amount) {
                            // Matches the chosen amount against grid prices; if two items share a
                            // price, the later one wins.
                            GoodsBean clickGoodsBean = null;
                            for (GoodsBean each : mAdapter.getData()) {
                                if (each.getBuy_amount() == amount) {
                                    clickGoodsBean = each;
                                }
                            }
                            // An amount that matches no grid price is bought through the
                            // exchange-rate item, with the amount as the count; a matched item is
                            // bought once, with a count of 1.
                            if (clickGoodsBean == null && exchangerateGoodsBean != null) {
                                getViewModel().mallGoodsExchange(exchangerateGoodsBean.getGroup_id(), exchangerateGoodsBean.getGoods_id(), amount)
                                        .observe(ShopListFragment.this, exchangeObserver);
                                return;
                            }
                            if (clickGoodsBean == null) {
                                ToastUtils.showShort("兑换失败");
                                return;
                            }
                            getViewModel().mallGoodsExchange(clickGoodsBean.getGroup_id(), clickGoodsBean.getGoods_id(), 1)
                                    .observe(ShopListFragment.this, exchangeObserver);
                        }
                    });
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvGoodsList;
    }

    @Override
    protected void initPageData() {
        // Requests wait until initViews has set sceneKey from the arguments.
        if(sceneKey>-1) {
            getViewModel().mallGoodsList(sceneKey).observe(this, goodsListObserver);
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mBinding.setViewModel(viewModel);
        initObserver();
        initClicks();
        // A vertical grid with two items per row.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvGoodsList.setLayoutManager(gridLayoutManager);
        mBinding.rvGoodsList.addItemDecoration(new GoodsItemDecorator());
        // The first tab label from SupplyShopGoodsFragment maps to 2 and the second to 1; any
        // other label, including a missing one, maps to 0.
        if (getArguments() != null) {
            key=getArguments().getString("key");
            if("星币兑换".equals(key)){
                sceneKey=2;
            }else if("体力补充".equals(key)){
                sceneKey=1;
            }else {
                sceneKey=0;
            }
        }
         // Runs last, so the observers and sceneKey are both ready before data is loaded.
         onRefresh();
    }

    private void initObserver(){
        accountObserver = new Observer<List<AccountMoneyBean>>() {
            @Override
            public void onChanged(List<AccountMoneyBean> accountMoneyBeans) {
                // A null or empty reply leaves the current balances in place.
                if (accountMoneyBeans != null && accountMoneyBeans.size() > 0) {
                    moneyData.clear();
                    moneyData.addAll(accountMoneyBeans);
                }
            }
        };
        goodsListObserver=new Observer<List<GoodsBean>>() {
            @Override
            public void onChanged(List<GoodsBean> goodsBeans) {
                // On an empty reply the adapter is left as it was; the empty image appears only on
                // tab 0, and the loading view hides in both cases.
                if(goodsBeans!=null&&goodsBeans.size()>0){
                    List<GoodsBean> goods=new ArrayList<>();
                    for(GoodsBean goodsBean:goodsBeans){
                        if(goodsBean.getGoods_id()==11000005||goodsBean.getGoods_id()==10000006){
                            exchangerateGoodsBean=goodsBean;
                        }else {
                            goods.add(goodsBean);
                        }
                    }
                    mAdapter.setNewData(goods);
                }else{
                    mBinding.imgNoGift.setVisibility(sceneKey==0?View.VISIBLE:View.GONE);
                }
                mBinding.llLoading.setVisibility(View.GONE);
            }
        };
        exchangeObserver=new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                // Code 0 means success: balances and goods are reloaded here, and the event lets
                // other screens refresh their balances.
                if(code==0){
                    refreshAccountMoney();
                    EventBus.getDefault().post(new ShopRefreshAccount());
                    onRefresh();
                    ToastUtils.showShort("兑换成功");
                }else{
                    ToastUtils.showShort("兑换失败");
                }
            }
        };
    }

    /**
     * Returns the first entry matching the currency, or 0 when there is none, so an unknown
     * currency counts as an empty balance.
     */
    private long getAccountMoneyNum(int currency){
        for(AccountMoneyBean accountMoneyBean:moneyData){
            if(currency==accountMoneyBean.getCurrency()){
                return accountMoneyBean.getBalance();
            }
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
        refreshAccountMoney();
        ShopShuShuManager.mall_page_show(sceneKey==1?"strength":sceneKey==2?"gold":"gift");
    }

    /**
     * Each call observes the LiveData newly returned by balanceDetail, tied to this fragment's
     * lifecycle.
     */
    private void refreshAccountMoney() {
        getViewModel().balanceDetail().observe(this, accountObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initClicks() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void showLimitDialog() {
        // Tab 0 has no limit dialog.
        if(sceneKey!=1&&sceneKey!=2){
            return;
        }
        new BuyGoodsLimiDialog(requireContext(),sceneKey);
    }
}
