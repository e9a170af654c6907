/*
 * Lists the user's recharge records in a paged recycler view, with one row per RecordBean.
 * initViews binds the view model, creates the list observer and the total observer, then calls
 * onRefresh. initPageData requests the page at pageIndex and pageSize. Every request returns the
 * view model's shared charge LiveData, observed with the same observer, so a first page replaces
 * the adapter data and later pages are appended. The server's total count decides when load-more
 * stops and whether the empty image shows.
 */
package com.cyvolio.lib_shop.rechargerecords;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVFragment;
import com.cyvolio.common.utils.DateTimeUtils;
import com.cyvolio.lib_shop.R;
import com.cyvolio.lib_shop.bean.RecordBean;
import com.cyvolio.lib_shop.databinding.FragmentRechargeRecordListBinding;

import java.util.List;

/**
 * Description:充值记录
 */
public class RechargeRecordsFragment extends BaseNormalListVFragment<RechargeRecordsViewModel, FragmentRechargeRecordListBinding>
        implements View.OnClickListener {

    /**
     * The bundle is empty, because this list needs no parameters.
     */
    public static RechargeRecordsFragment getInstance() {
        RechargeRecordsFragment fragment = new RechargeRecordsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_record_list;
    }

    @Override
    protected RechargeRecordsViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(RechargeRecordsViewModel.class);
    }

    private SingleDataBindingNoPUseAdapter<RecordBean> mAdapter;

    private Observer<List<RecordBean>> recordBeanListObserver;

    /**
     * Server total record count. It is -1 until the first response arrives, and while it is
     * negative initPageData never blocks a request.
     */
    private int total = -1;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SingleDataBindingNoPUseAdapter<RecordBean>(R.layout.item_recharge_records_content_id) {
            @Override
            protected void convert(BaseViewHolder holder, RecordBean item) {
                super.convert(holder, item);
                // pay_time is multiplied by 1000, which treats it as seconds and converts it to
                // milliseconds before local formatting. The long literal keeps the product from
                // overflowing int.
                String time = DateTimeUtils.utc2Local(item.getPay_time() * 1000L, DateTimeUtils.defaultFormat);
                holder.setText(R.id.tvRecordTime, time);
                holder.setText(R.id.tvRecordName, item.getGoods_desc());
                holder.setText(R.id.tvOrderId, String.format("订单ID:%s", item.getOrder_id()));
                holder.setText(R.id.tvGoogleOrderId, String.format("支付ID:%s", item.getPay_id()));
                String content;

                // Currency code 4 shows the amount as hundredths with a dollar sign, so 1999
                // becomes $19.99. Any other code shows the raw integer.
                if (item.getBuy_currency() == 4) {
                    content =  "$" + String.format("%.2f", item.getBuy_amount() / 100.0);
                }else {
                    content = String.valueOf(item.getBuy_amount());
                }
                holder.setText(R.id.tvChargeNum, content);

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
        // With a known total, the last page is total / pageSize + 1 in integer division. For
        // example, total 45 and pageSize 20 give page 3, so a request for page 4 only ends the
        // load-more state. A failed request posts total 0, which gives page 1, so every later
        // load-more stops.
        if (total > -1) {
            int page = total / pageSize + 1;
            if (pageIndex > page) {
                getStatusView().onFinishLoadMore();
                return;
            }
        }
        // The same observer and this fragment as owner are passed each time, so the observer is
        // registered once and every page arrives through the one LiveData.
        viewModel.rechargeRecord(pageIndex, pageSize).observe(this, recordBeanListObserver);

    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        mBinding.setViewModel(viewModel);
        initObserver();
        initClicks();
        onRefresh();
    }

    private void initObserver() {
        recordBeanListObserver = recordBeanList -> {
            if (recordBeanList != null) {
                // A pageIndex of 1 or less counts as a refresh: the list is replaced and llEmpty
                // follows the size of this page.
                if (pageIndex <= 1) {
                    mBinding.llEmpty.setVisibility(recordBeanList.size() == 0 ? View.VISIBLE : View.GONE);
                    mAdapter.setNewData(recordBeanList);
                    getStatusView().onFinishRefresh();
                } else {
                    mAdapter.addData(recordBeanList);
                    getStatusView().onFinishLoadMore();
                }
            } else {
                // A null list only hides llEmpty; the adapter is untouched and neither the refresh
                // nor the load-more state is finished.
                mBinding.llEmpty.setVisibility(View.GONE);
            }
            mBinding.llLoading.setVisibility(View.GONE);
        };

        viewModel.getChargeTotal().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                total = integer;
                // imgEmpty follows the total, separately from llEmpty, so a failed request that
                // posts 0 shows it.
                mBinding.imgEmpty.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    private void initClicks() {

    }
}
