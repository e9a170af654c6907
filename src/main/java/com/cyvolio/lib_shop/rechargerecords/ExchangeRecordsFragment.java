/*
 * A paged list of redeem-code exchange records backed by ShopExChangeViewModel. Each page request
 * observes the LiveData from consumedRedeemCodes with one shared observer. That observer passes
 * non-empty pages to updateListItems. Paging ends by turning load-more off when a page comes back
 * shorter than pageSize, not by a total count. Each row shows the local consumption time, an
 * exchange label with currency and amount, the code, a plus-signed amount and, except for currency
 * 4, a currency icon.
 */
package com.cyvolio.lib_shop.rechargerecords;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVFragment;
import com.cyvolio.common.utils.DateTimeUtils;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.lib_shop.R;
import com.cyvolio.lib_shop.bean.RedeemCodeExchangeRecordBean;
import com.cyvolio.lib_shop.databinding.FragmentExchangeRecordBinding;
import com.cyvolio.lib_shop.shopgoods.ShopExChangeViewModel;

import java.util.List;

public class ExchangeRecordsFragment extends BaseNormalListVFragment<ShopExChangeViewModel, FragmentExchangeRecordBinding>
        implements View.OnClickListener {

    private SingleDataBindingNoPUseAdapter<RedeemCodeExchangeRecordBean> mAdapter;

    private Observer<List<RedeemCodeExchangeRecordBean>> recordBeanListObserver;

    private int total = -1;

    public static ExchangeRecordsFragment getInstance() {
        ExchangeRecordsFragment fragment = new ExchangeRecordsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_record;
    }

    @Override
    protected ShopExChangeViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(ShopExChangeViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SingleDataBindingNoPUseAdapter<RedeemCodeExchangeRecordBean>(R.layout.item_exchange_records_content) {
            @Override
            protected void convert(BaseViewHolder helper, RedeemCodeExchangeRecordBean item) {
                super.convert(helper, item);
                // consumedAt is in seconds. Multiplying by 1000L gives milliseconds as a long
                // before the time is converted to local time.
                String strTime = DateTimeUtils.utc2Local(item.getConsumedAt() *1000L, DateTimeUtils.defaultFormat);
                helper.setText(R.id.tvRecordTime, strTime);
                // The label is "兑换" followed by the currency name from ShopUtil, "*" and the
                // amount. For example, an amount of 50 ends in "*50".
                helper.setText(R.id.tvRecordName,"兑换" + ShopUtil.getChargeType(item.getCurrency()) + "*" + item.getAmount());
                helper.setText(R.id.tvRecordCode,item.getCode());
                String chargeNum = "" + item.getAmount();
                helper.setText(R.id.tvChargeNum, "+" + chargeNum );
                ImageView imgChargeIcon = helper.getView(R.id.imgChargeIcon);
                // Currency 4 rows get no drawable and a hidden icon. Visibility is set on every
                // row so reused holders do not keep an old icon.
                if (item.getCurrency() != 4){
                    imgChargeIcon.setImageDrawable(ShopUtil.getChargeDrawable(ExchangeRecordsFragment.this.getContext(), item.getCurrency()));
                }
                imgChargeIcon.setVisibility(item.getCurrency() != 4 ? View.VISIBLE : View.GONE);
            }
        };
        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvRecordList;
    }

    @Override
    protected void initPageData() {
        // Unlike the consumption list, there is no total check here; the load-more switch in the
        // observer is what stops further pages.
        getViewModel().consumedRedeemCodes(pageIndex, pageSize).observe(this, recordBeanListObserver);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mBinding.setViewModel(viewModel);
        // Load-more starts enabled; the observer turns it off after the first short page.
        mBinding.swipRefresh.setEnableLoadMore(true);
        initObserver();
        initClicks();
        onRefresh();
    }

    private void initObserver() {
        recordBeanListObserver = recordBeans -> {
            if (recordBeans != null && recordBeans.size() > 0) {
                updateListItems(recordBeans);
                // A page shorter than pageSize is taken as the last one. With pageSize 20, a page
                // of 7 turns load-more off, and a full page of 20 keeps it on.
                if (recordBeans.size() < pageSize){
                    mBinding.swipRefresh.setEnableLoadMore(false);
                }else {
                    mBinding.swipRefresh.setEnableLoadMore(true);
                }
            } else {
                mBinding.llEmpty.setVisibility(View.GONE);
                // An empty or null page steps pageIndex back, so the next load-more asks for the
                // same page number again.
                pageIndex--;
            }
            mBinding.llEmpty.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
            // Both the refresh and the load-more indicators are finished on every result, since
            // the observer cannot tell which gesture started the load.
            mBinding.swipRefresh.finishRefresh();
            mBinding.swipRefresh.finishLoadMore();
            mBinding.llLoading.setVisibility(View.GONE);
        };
    }

    private void initClicks() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
