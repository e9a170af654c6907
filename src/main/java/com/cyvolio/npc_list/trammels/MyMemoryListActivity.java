/*
 * Shows a paged, refreshable list of memories, each card built from the memory's title, author,
 * publish time, highlighted chat lines and scene name. initViews starts at page index 0, creates
 * the observers and then calls onRefresh. initPageData checks the known total, then asks
 * MemoryListViewModel for a page and routes the list to updateListItems. The total observer stores
 * the server count in total, which later page requests check to stop loading more. Taps on a card,
 * its like view or its scene name open the detail route, send a like or open the scene route, with
 * events logged through ShuShuEventManager.
 */
package com.cyvolio.npc_list.trammels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.AuthorBean;
import com.cyvolio.common.bean.MemoryBean;
import com.cyvolio.common.bean.RecordsBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.utils.DateTimeUtils;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.databinding.ActivityMemoryListBinding;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MyMemoryListActivity extends BaseNormalListVActivity<MemoryListViewModel, ActivityMemoryListBinding>
        implements View.OnClickListener {
    /**
     * -1 means no total has arrived yet, and initPageData skips its end-of-list check until one
     * does.
     */
    private int total = -1;

    private static final List<String> chatMode = Arrays.asList("小狗养成", "小猫养成", "小猪养成", "小明sdasdas养成", "小红养成");
    private SingleDataBindingNoPUseAdapter<MemoryBean> mAdapter;
    /**
     * Built in initObserver; initViews calls initObserver before onRefresh so the observer exists
     * before the first page request.
     */
    private Observer<List<MemoryBean>> getGameNpcListObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memory_list;
    }

    @Override
    protected MemoryListViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(MemoryListViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        (mAdapter = new SingleDataBindingNoPUseAdapter<MemoryBean>(R.layout.item_memory_info) {
            @Override
            protected void convert(BaseViewHolder helper, MemoryBean item) {
                super.convert(helper, item);
                helper.setText(R.id.tvTitle, item.getTitle());

                AuthorBean author = item.getAuthor();
                // Rounds avatar corners by 10dp, converted to pixels for the current screen
                // density.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10f)));
                Glide.with(MyMemoryListActivity.this).load(author.getAvatar()).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.userHead));

                helper.setText(R.id.tvUserName, author.getNickname());
                // The publish time is in seconds; multiplying by 1000L gives milliseconds in long
                // arithmetic, since for example 1,700,000,000 × 1000 would overflow an int.
                helper.setText(R.id.tvCreateTime, "发布于 " + DateTimeUtils.getDate(item.getPubTime() * 1000L));

                LinearLayout ll = helper.getView(R.id.clContent);
                // Recycled view holders still hold rows from the item they last showed, so the
                // message area is emptied before it is refilled.
                ll.removeAllViews();

                StoryEntity.StoryInfo info = item.getStoryInfo();
                // Records whose role index equals the first selected role's target index are drawn
                // as sent messages, and all others as received ones.
                int targetRoleIndex = info.getSelectRoles().get(0).getTargetRoleIndex();

                for (RecordsBean record : item.getRecords()) {
                    LayoutInflater layoutInflater = LayoutInflater.from(MyMemoryListActivity.this);


                    boolean isUserSend = record.getRoleIndex() == targetRoleIndex;

                    for (RecordsBean.MsgsBean msg : record.getMsgs()) {

                        // Only highlighted messages appear on the card.
                        if(!msg.isHighlight()){
                            continue;
                        }

                        // Type 4 messages use the action layouts; every other type uses the plain
                        // message layouts.
                        boolean isAction = msg.getType() == 4;
                        int layout = 0;
                        if (isUserSend) {
                            layout = isAction ? R.layout.layout_memory_send_action : R.layout.layout_memory_send_message;
                        } else {
                            layout = isAction ? R.layout.layout_memory_receive_action : R.layout.layout_memory_receive_message;
                        }

                        // Inflating against ll with attachToRoot false gives the row LinearLayout
                        // params, which are adjusted before the row is added by hand.
                        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(layout, ll, false);

                        TextView chatContent = linearLayout.findViewById(R.id.chatContent);
                        chatContent.setText(msg.getContent());
                        // The cast holds because the parent passed to inflate is a LinearLayout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                        layoutParams.weight = -1f;
                        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        linearLayout.setLayoutParams(layoutParams);
                        ll.addView(linearLayout);

                    }

                }

                helper.setText(R.id.tvSenceName, info.getSceneTitle());

                helper.getView(R.id.tvLike).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The like flag sent from the card is always 1.
                        getViewModel().chatLikeMemory(item.getMemoryId(), 1);

                    }
                });

                helper.getView(R.id.tvSenceName).setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        Bundle params = new Bundle();
                        params.putInt("sceneId", item.getSceneId());
                        params.putString("sceneTitle", info.getSceneTitle());
                        // Opens the scene route with its id and title, then logs the click with
                        // action_page "list".
                        RouterManager.getInstance().open(MyMemoryListActivity.this.getActivity(), "game/start/scene", params);
                        HashMap<String, String> eventValue = new HashMap<>();
                        eventValue.put("scene_id", String.valueOf(item.getSceneId()));
                        eventValue.put("action_page", "list");
                        ShuShuEventManager.onEvent("memory_open_scene_click", eventValue);
                    }
                });
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data, so the tapped card's memoryId is
                // read from there.
                MemoryBean memoryBean = mAdapter.getData().get(position);

                Bundle params = new Bundle();
                params.putInt("memoryId", memoryBean.getMemoryId());
                RouterManager.getInstance().open(MyMemoryListActivity.this, "memory/detail", params);

                HashMap<String, String> eventValue = new HashMap<>();
                eventValue.put("memory_id", String.valueOf(memoryBean.getMemoryId()));
                ShuShuEventManager.onEvent("memory_list_click", eventValue);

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
        // Stops paging once pageIndex passes the last page: with total 25 and pageSize 10, 25/10+1
        // = 3, so pages 0 to 3 load and pageIndex 4 only finishes the load-more state.
        if(total>-1){
            if(pageIndex>total/pageSize+1){
                getStatusView().onFinishLoadMore();
                return;
            }
        }
        // Sort is always 1 and the user id comes from Config. Each page observes the same LiveData
        // with the same observer and owner, which LiveData accepts without adding a second
        // registration.
        getViewModel().chatExploreMemory(pageIndex, pageSize, 1, (Long) Config.getValue(BaseConfigKey.USER_ID)).observe(this, getGameNpcListObserver);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Page numbering starts at 0, which the end-of-list check above relies on.
        setDefaultStartPageIndex(0);
        mBinding.setViewModel(viewModel);
        getStatusView().setEnableLoadMore(true);
        getStatusView().setEnableRefresh(true);
        initObserver();
        initClicks();
        onRefresh();
    }

    /**
     * 初始化观察者
     */
    private void initObserver() {
        // Each posted list goes to updateListItems, including the null posted when a request
        // fails.
        getGameNpcListObserver = list -> {
            updateListItems(list);
        };
        getViewModel().getTotal().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer newTotal) {
                total = newTotal;

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end events are paired with resume and pause under the same page name.
        ShuShuEventManager.onPageStart("memory_list");
    }

    @Override
    public void onPause() {
        super.onPause();
        ShuShuEventManager.onPageEnd("memory_list");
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
        switch (v.getId()) {

            default:
                break;
        }
    }
}
