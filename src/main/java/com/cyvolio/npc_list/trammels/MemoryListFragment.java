/*
 * Shows a paged feed of chat memories, each row a card with author, title, publish time, the
 * highlighted lines of the conversation and a scene link. initViews sets the start page to 0,
 * enables refresh and load-more, builds the observers, then refreshes. initPageData requests a
 * page from chatExploreMemory, and the list observer hands the results to updateListItems. A
 * separate observer keeps the latest total from the view model, which initPageData uses to stop
 * loading past the last page. Tapping a card opens the memory detail route, tapping the scene name
 * opens the scene route, and the like button calls chatLikeMemory.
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
import com.cyvolio.common.base.mvvm.BaseNormalListVFragment;
import com.cyvolio.common.bean.AuthorBean;
import com.cyvolio.common.bean.MemoryBean;
import com.cyvolio.common.bean.RecordsBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.utils.DateTimeUtils;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.databinding.FragmentMemoryListBinding;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MemoryListFragment extends
        BaseNormalListVFragment<MemoryListViewModel, FragmentMemoryListBinding> implements View.OnClickListener {
    private final static List<String> chatMode = Arrays.asList("小狗养成", "小猫养成", "小猪养成", "小明sdasdas养成", "小红养成");

    /**
     * Factory that attaches an empty argument Bundle, so getArguments() is non-null.
     */
    public static MemoryListFragment getInstance() {
        MemoryListFragment fragment = new MemoryListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_memory_list;
    }

    @Override
    protected MemoryListViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(MemoryListViewModel.class);
    }

    private SingleDataBindingNoPUseAdapter<MemoryBean> mAdapter;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // convert runs for each bound row, including recycled ones, so every view it touches is
        // reset or overwritten here.
        mAdapter = new SingleDataBindingNoPUseAdapter<MemoryBean>(R.layout.item_memory_info) {
            @Override
            protected void convert(BaseViewHolder helper, MemoryBean item) {
                super.convert(helper, item);
                helper.setText(R.id.tvTitle, item.getTitle());
                AuthorBean authorBean = item.getAuthor();
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
                Glide.with(MemoryListFragment.this)
                        .load(authorBean.getAvatar())
                        .apply(requestOptions)
                        .placeholder(com.cyvolio.lib_res.R.drawable.icon_user_default_head)
                        .error(com.cyvolio.lib_res.R.drawable.icon_user_default_head)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) helper.getView(R.id.userHead));
                helper.setText(R.id.tvUserName, "@" + authorBean.getNickname());
                helper.setText(R.id.tvCreateTime, "发布于 " + DateTimeUtils.getDate(item.getPubTime() * 1000L));

                LinearLayout clContent = helper.getView(R.id.clContent);
                // Recycled rows still hold message views from the item they showed before;
                // clearing first stops those rows from piling up.
                clContent.removeAllViews();
                List<StoryEntity.SelectRoles> selectRoles = item.getStoryInfo().getSelectRoles();
                // Requires at least one selected role. The first role's target index marks which
                // records use the send layouts.
                int index = selectRoles.get(0).getTargetRoleIndex();
                // Whether the previous record belonged to the target role. It starts false, and
                // the i != 0 check below keeps the first record from using it.
                boolean isPreRole = false;
                for (int i = 0; i < item.getRecords().size(); i++) {
                    int layoutId = -1;
                    RecordsBean recordsBean = item.getRecords().get(i);
                    boolean isRole = recordsBean.getRoleIndex() == index;
                    LayoutInflater inflater = LayoutInflater.from(MemoryListFragment.this.getContext());
                    List<RecordsBean.MsgsBean> msgsBeans = recordsBean.getMsgs();
                    // Child count before this record's messages are added, used to recognise the
                    // record's first visible row.
                    int rowsBefore = clContent.getChildCount();
                    for (int j = 0; j < msgsBeans.size(); j++) {
                        RecordsBean.MsgsBean msgsBean = msgsBeans.get(j);
                        // Only highlighted messages are shown on the card, so a record with none
                        // adds no rows.
                        if (!msgsBean.isHighlight()) {
                            continue;
                        }
                        int messageType = msgsBean.getType();
                        // Target-role records use the send layouts and the rest use the receive
                        // layouts; within each, type 4 picks the action layout and any other type
                        // the message layout.
                        if (isRole) {
                            layoutId = (messageType == 4) ? R.layout.layout_memory_send_action : R.layout.layout_memory_send_message;
                        } else {
                            layoutId = (messageType == 4) ? R.layout.layout_memory_receive_action : R.layout.layout_memory_receive_message;
                        }
                        LinearLayout linearLayout = (LinearLayout) inflater.inflate(layoutId, clContent, false);
                        TextView textView = linearLayout.findViewById(R.id.chatContent);
                        textView.setText(msgsBean.getContent());
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                        layoutParams.weight = -1;
                        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        // extra spacing where the speaking role changes
                        if (i != 0 && clContent.getChildCount() == rowsBefore && isPreRole != isRole) {
                            // Applies only to the first visible row of a record after the first,
                            // when its speaker differs from the previous record's. isPreRole is
                            // updated even for records that added no rows, so the comparison is
                            // with the record just before, shown or not. Example: records by
                            // target, other, other give the 12dp margin only on the second
                            // record's first row.
                            layoutParams.topMargin = DipPixelUtil.dip2px(12);
                        }
                        linearLayout.setLayoutParams(layoutParams);
                        clContent.addView(linearLayout);
                    }
                    isPreRole = isRole;
                }

                helper.setText(R.id.tvSenceName, item.getStoryInfo().getSceneTitle());

                helper.getView(R.id.tvLike).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends a like for this card's memory id with the value 1 on each tap; the
                        // list data is not changed here.
                        getViewModel().chatLikeMemory(item.getMemoryId(), 1);
                    }
                });


                // Opens the scene route and records the click with action_page "list"; unlike the
                // detail screen, this fragment stays open afterwards.
                helper.getView(R.id.tvSenceName).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("sceneId", item.getSceneId());
                        bundle.putString("sceneTitle", item.getStoryInfo().getSceneTitle());
                        RouterManager.getInstance().open(getActivity(), "game/start/scene", bundle);

                        HashMap<String, String> map = new HashMap<>();
                        map.put("scene_id",String.valueOf(item.getSceneId()));
                        map.put("action_page", "list");
                        ShuShuEventManager.onEvent("memory_open_scene_click", map);
                    }
                });
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the id is the tapped card's
                // memory id.
                MemoryBean memoryBean = mAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("memoryId", memoryBean.getMemoryId());
                RouterManager.getInstance().open(getContext(), "memory/detail", bundle);
                HashMap<String, String> map = new HashMap<>();
                map.put("memory_id",String.valueOf(memoryBean.getMemoryId()));
                ShuShuEventManager.onEvent("memory_list_click", map);
            }
        });
        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvGameNpcList;
    }

    private Observer<List<MemoryBean>> getGameNpcListObserver;

    @Override
    protected void initPageData() {
        // Stops load-more once the page index passes the last page. With total 25 and pageSize 10,
        // 25/10 + 1 = 3, so page 4 is refused. While total is still -1 the check is skipped, so
        // the first request always goes out.
        if (total > -1 && pageIndex > ((total/pageSize)+1)){
            getStatusView().onFinishLoadMore();
            return;
        }
        // Each call observes a new LiveData with the shared list observer; the arguments 1 and -1L
        // are passed as given.
        getViewModel().chatExploreMemory( pageIndex,pageSize,1,-1L).observe(this, getGameNpcListObserver);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Paging starts at 0; this is set before onRefresh is called.
        setDefaultStartPageIndex(0);
        mBinding.setViewModel(viewModel);
        getStatusView().setEnableLoadMore(true);
        getStatusView().setEnableRefresh(true);
        // The observers must exist before onRefresh, since initPageData passes
        // getGameNpcListObserver to observe.
        initObserver();
        initClicks();
        onRefresh();
    }

    /**
     * Total item count from the view model. It is -1 until getTotal first emits, which disables
     * the last-page check in initPageData.
     */
    private int total=-1;
    private void initObserver() {
      getGameNpcListObserver=list->{
          // Every page result goes straight to the base class's updateListItems.
          updateListItems(list);
      };
        getViewModel().getTotal().observe(this,new Observer<Integer>() {
            @Override
            public void onChanged(Integer newTotal) {
                total=newTotal;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same "memory_list" name.
        ShuShuEventManager.onPageStart("memory_list");
    }

    @Override
    public void onPause() {
        super.onPause();
        ShuShuEventManager.onPageEnd("memory_list");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    private void initClicks() {

    }
}
