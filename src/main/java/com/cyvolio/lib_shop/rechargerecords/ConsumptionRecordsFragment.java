/*
 * A paged list of consumption records backed by RechargeRecordsViewModel. Each page request
 * observes the LiveData from consumeRecord with one shared observer. That observer replaces the
 * adapter data on page 1 and appends on later pages. A separate observer on the total count sets
 * the total field and shows or hides the empty image. initPageData uses that total to stop paging
 * once the last page is passed. Each row shows the local pay time, the goods description, the
 * amount and, except for currency 4, a currency icon.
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
import com.cyvolio.lib_shop.bean.RecordBean;
import com.cyvolio.lib_shop.databinding.FragmentConsumptionRecordListBinding;

import java.util.List;

public class ConsumptionRecordsFragment extends BaseNormalListVFragment<RechargeRecordsViewModel, FragmentConsumptionRecordListBinding>
        implements View.OnClickListener {

    private SingleDataBindingNoPUseAdapter<RecordBean> mAdapter;

    private Observer<List<RecordBean>> recordBeanListObserver;

    /**
     * -1 means the total has not arrived yet; while it stays -1, the paging guard in initPageData
     * never stops a request.
     */
    private int total = -1;

    public static ConsumptionRecordsFragment getInstance() {
        ConsumptionRecordsFragment fragment = new ConsumptionRecordsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consumption_record_list;
    }

    @Override
    protected RechargeRecordsViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(RechargeRecordsViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SingleDataBindingNoPUseAdapter<RecordBean>(R.layout.item_recharge_records_content) {
            @Override
            protected void convert(BaseViewHolder helper, RecordBean item) {
                super.convert(helper, item);
                // pay_time is in seconds. Multiplying by 1000L gives milliseconds as a long, so
                // the result does not overflow an int.
                String strTime = DateTimeUtils.utc2Local(item.getPay_time()*1000L, DateTimeUtils.defaultFormat);
                helper.setText(R.id.tvRecordTime, strTime);
                StringBuilder recordName = new StringBuilder();
                recordName.append(item.getGoods_name())
                        .append(item.getGoods_num() > 1 ? "*" + item.getGoods_num() : "");

                helper.setText(R.id.tvRecordName, item.getGoods_desc());
                String chargeNum = "" + item.getBuy_amount();
                helper.setText(R.id.tvChargeNum, chargeNum);
                ImageView imgChargeIcon = helper.getView(R.id.imgChargeIcon);
                // Rows with currency 4 get no drawable and have the icon hidden. Visibility is set
                // on every row because the holder may be reused from a row that showed an icon.
                if (item.getBuy_currency() != 4){
                    imgChargeIcon.setImageDrawable(ShopUtil.getChargeShadowDrawable(ConsumptionRecordsFragment.this.getContext(), item.getBuy_currency()));
                }
                imgChargeIcon.setVisibility(item.getBuy_currency() != 4 ? View.VISIBLE : View.GONE);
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
        // With total 45 and pageSize 20, 45/20+1 is 3, so page 3 still loads. Page 4 only ends the
        // load-more spinner and returns without a request.
        if (total > -1 && pageIndex > (total/pageSize) + 1) {
            getStatusView().onFinishLoadMore();
            return;
        }
        // The observer is tied to this fragment's lifecycle, so results that arrive after the view
        // is destroyed are not delivered.
        getViewModel().consumeRecord(pageIndex, pageSize).observe(this, recordBeanListObserver);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mBinding.setViewModel(viewModel);
        // initObserver runs before onRefresh, so recordBeanListObserver is assigned before any
        // page request here hands it to observe.
        initObserver();
        initClicks();
        onRefresh();
    }

    private void initObserver() {
        recordBeanListObserver = recordBeans -> {
            // A null list hides the empty view and loading view but calls neither finishRefresh
            // nor finishLoadMore.
            if (recordBeans != null) {
                // The first page replaces the adapter data; later pages are appended to it.
                if (pageIndex > 1) {
                    mAdapter.addData(recordBeans);
                    getStatusView().onFinishLoadMore();
                } else {
                    mAdapter.setNewData(recordBeans);
                    getStatusView().onFinishRefresh();
                }
                // The empty view depends on the whole adapter contents after the update, not on
                // the size of this page.
                mBinding.llEmpty.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
            } else {
                mBinding.llEmpty.setVisibility(View.GONE);
            }
            mBinding.llLoading.setVisibility(View.GONE);

        };

        getViewModel().getConsumeTotal().observe(this,  new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // total is unboxed from the Integer. It also feeds the paging guard, and the empty
                // image shows only when the server total is 0.
                total = integer;
                mBinding.imgEmpty.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
            }
        });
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
