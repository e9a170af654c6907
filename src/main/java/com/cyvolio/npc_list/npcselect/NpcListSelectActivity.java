/*
 * Pages through the role list from NpcListViewModel and lets the user pick one role to return to
 * the caller. initViews reads the extras, builds the observer that marks the current role and
 * feeds each page to the list, tracks the total count, and then calls onRefresh. initPageData
 * requests one page per call and ends load-more once pageIndex passes the page count worked out
 * from total. Tapping a row's tvSure returns that NpcBean unless it is the other side's role. The
 * banner opens NpcPhotoListActivity only when the network is available.
 */
package com.cyvolio.npc_list.npcselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.npc_list.NpcListViewModel;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.adapter.NpcListSelectAdapter;
import com.cyvolio.npc_list.databinding.ActivityNpcListBinding;

import java.util.List;

/**
 * 选择剧情角色。
 * extras: position（原样带回），roleId（当前角色，标为已选），otherRoleId（另一方的角色，不可选），
 * defaultRoleId（剧情推荐的角色），sex（-1 不筛选）。
 * 结果: npcBean（Parcelable NpcBean）与 position。
 */
public class NpcListSelectActivity extends BaseNormalListVActivity<NpcListViewModel, ActivityNpcListBinding> {

    /**
     * Stays -1 until the ViewModel reports a total; while it is -1, initPageData never stops
     * load-more.
     */
    private int total = -1;
    private int position;
    private int roleId;
    private int otherRoleId;
    private int sex;

    private NpcListSelectAdapter mAdapter;
    private Observer<List<NpcBean>> getGameNpcListObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_npc_list;
    }

    @Override
    protected NpcListViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(NpcListViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Built with a null list; rows arrive later through updateListItems.
        mAdapter = new NpcListSelectAdapter(this, null);
        // -1 when the caller sent no defaultRoleId.
        mAdapter.setRoleSuggestId(getIntent().getIntExtra("defaultRoleId", -1));
        // The photos travel as a JSON string extra, which NpcPhotoListActivity parses back into
        // RolePhotoBean items.
        mAdapter.setOnBannerClick((itemPosition, rolePhotoList) -> {
            if (NetworkHelper.isNetworkAvailable()) {
                Intent intent = new Intent(NpcListSelectActivity.this, NpcPhotoListActivity.class);
                intent.putExtra("rolePhotoList", JsonUtils.toJson(rolePhotoList));
                startActivity(intent);
            } else {
                ToastUtils.showShort("网络异常，请检查网络");
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int itemPosition) {
                // Only the tvSure child makes a pick; other child clicks on the row do nothing
                // here.
                if (view.getId() == R.id.tvSure) {
                    selectNpc(mAdapter.getData().get(itemPosition));
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvGameNpcList;
    }

    @Override
    protected void initPageData() {
        if (total > -1) {
            // Integer division plus one: total 25 with pageSize 10 gives 3 pages, so a request for
            // page 4 only ends load-more instead of asking the ViewModel.
            int totalPage = total / pageSize + 1;
            if (pageIndex > totalPage) {
                getStatusView().onFinishLoadMore();
                return;
            }
        }
        // 2 selects the hot list, as on the main page.
        getViewModel().getGameRoleList(pageIndex, pageSize, 2, sex).observe(this, getGameNpcListObserver);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        // Read before onRefresh at the end of this method, since the observer uses roleId and
        // initPageData uses sex.
        position = getIntent().getIntExtra("position", 0);
        roleId = getIntent().getIntExtra("roleId", -1);
        otherRoleId = getIntent().getIntExtra("otherRoleId", -1);
        sex = getIntent().getIntExtra("sex", -1);
        getStatusView().setEnableLoadMore(true);
        getStatusView().setEnableRefresh(true);
        getGameNpcListObserver = list -> {
            if (list != null) {
                for (NpcBean npcBean : list) {
                    // Each row of a page is set to 1 when its id equals roleId and to 0 otherwise,
                    // overwriting whatever flag it came with.
                    npcBean.setIsSelected(npcBean.getId() == roleId ? 1 : 0);
                }
            }
            // Called even when list is null, so the base list class sees every result.
            updateListItems(list);
        };
        // Keeps total current for the page check in initPageData.
        getViewModel().getTotal().observe(this, newTotal -> total = newTotal);
        mBinding.imgBack.setOnClickListener(v -> finish());
        onRefresh();
    }

    private void selectNpc(NpcBean npcBean) {
        // The other party's role cannot be picked; the activity stays open.
        if (npcBean.getId() == otherRoleId) {
            ToastUtils.showShort("该角色已在剧情中");
            return;
        }
        Intent data = new Intent();
        data.putExtra("npcBean", npcBean);
        // position is sent back unchanged so the caller can tell which slot the pick is for.
        data.putExtra("position", position);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Every close, whether from imgBack or a pick, plays the same exit animation pair.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(com.cyvolio.lib_res.R.anim.activity_anim_no, com.cyvolio.lib_res.R.anim.activity_anim_fade_out_down);
    }
}
