/*
 * Shows the user's reward draw records as a paged list. initViews sets up the observers before
 * calling onRefresh, because initPageData passes recordBeanListObserver to each page request and
 * needs it to exist. Each page comes from TaskViewModel.taskDrawRewardList and is either shown as
 * a fresh list or appended to the adapter. A separate total from getDrawRewardTotal sets how many
 * pages may be requested and whether the empty image shows.
 */
package com.cyvolio.lib_shop.task;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.utils.DateTimeUtils;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.lib_shop.R;
import com.cyvolio.lib_shop.bean.DrawRewardBean;
import com.cyvolio.lib_shop.databinding.ActivityRewardRecordListBinding;

import java.util.List;

public class GetRewardRecordsActivity extends BaseNormalListVActivity<TaskViewModel, ActivityRewardRecordListBinding>
        implements View.OnClickListener{

    public static GetRewardRecordsActivity getInstance() {
        GetRewardRecordsActivity activity = new GetRewardRecordsActivity();
        Bundle args = new Bundle();
        return activity;
    }

    private SingleDataBindingNoPUseAdapter<DrawRewardBean> mAdapter;
    private Observer<List<DrawRewardBean>> recordBeanListObserver;
    /**
     * Holds the server's record count, with -1 meaning no total has arrived yet; until then
     * initPageData does not limit paging.
     */
    private int total=-1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_record_list;
    }

    @Override
    protected TaskViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(TaskViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SingleDataBindingNoPUseAdapter<DrawRewardBean>(R.layout.item_recharge_records_content) {
            @Override
            protected void convert(BaseViewHolder helper, DrawRewardBean item) {
                super.convert(helper, item);

                // The draw time is multiplied by 1000L to turn seconds into the milliseconds
                // utc2Local takes; the L suffix makes the multiplication run in long arithmetic.
                String value = DateTimeUtils.utc2Local(item.getDraw_time()*1000L, DateTimeUtils.defaultFormat);
                helper.setText(R.id.tvRecordTime, value);

                helper.setText(R.id.tvRecordName, item.getName());
                String num = String.valueOf(item.getReward().getNum());
                helper.setText(R.id.tvChargeNum, "+ " + num);
                ImageView imgChargeIcon = helper.getView(R.id.imgChargeIcon);
                // Only currency codes 1 to 3 get an icon from ShopUtil. The else branch has to
                // hide the icon because RecyclerView reuses row views, so a reused row could
                // otherwise keep an icon from an earlier item.
                if (item.getReward().getGet_currency()>0&&item.getReward().getGet_currency()<4){
                    imgChargeIcon.setImageResource(ShopUtil.getChargeShadowDrawable(item.getReward().getGet_currency()));
                    imgChargeIcon.setVisibility(View.VISIBLE);
                }else {
                    imgChargeIcon.setVisibility(View.GONE);
                }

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
        // Once the total is known, a page past the last one ends the load-more spinner without a
        // request. For example, total 25 with pageSize 10 gives 25/10+1 = 3, so pages 1 to 3 load
        // and page 4 stops here.
        if(total>-1){
            if(pageIndex>total/pageSize+1){
                getStatusView().onFinishLoadMore();
                return;
            }
        }
        getViewModel().taskDrawRewardList(pageIndex,pageSize).observe(this,recordBeanListObserver);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        initObserver();
        initClicks();
        onRefresh();
    }
    private void initObserver() {
        // Page 1 replaces the adapter data and ends the refresh, and later pages append and end
        // load-more. A null result hides only llEmpty and leaves the status view as it is, while
        // llLoading is hidden in every case.
        recordBeanListObserver=datas->{
            if (datas!=null) {
                if (pageIndex==1) {
                    mBinding.llEmpty.setVisibility(datas.size()==0? View.VISIBLE: View.GONE);
                    mAdapter.setNewData(datas);
                    getStatusView().onFinishRefresh();
                } else {
                    mAdapter.addData(datas);
                    getStatusView().onFinishLoadMore();
                }
            }else{
                mBinding.llEmpty.setVisibility(View.GONE);
            }
            mBinding.llLoading.setVisibility(View.GONE);
        };

        getViewModel().getDrawRewardTotal().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                total = integer;
                // imgEmpty follows the server total. llEmpty follows the size of the first page.
                mBinding.imgEmpty.setVisibility(total==0?View.VISIBLE:View.GONE);
            }
        });
    }

    private void initClicks() {
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }




    @Override
    public void onClick(View v) {

        switch (v.getId()){
        }


    }

}
