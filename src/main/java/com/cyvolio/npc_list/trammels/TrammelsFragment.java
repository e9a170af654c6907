/*
 * Hosts a tab header and a ViewPager2 of memory list pages, with the two kept in step.
 * initIndicator fills mTitleDataList, whose size sets both the number of tabs and the page count
 * given to the pager adapter, so it runs before the adapter is created. Tab clicks and page
 * changes both pass through mFragmentContainerHelper and the indicator, so the header follows the
 * pager whichever side starts the change. Swiping is turned off, so pages change only from a tab
 * click or from code.
 */
package com.cyvolio.npc_list.trammels;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvolio.common.adapter.ViewPager2FragmentAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalVFragment;
import com.cyvolio.common.view.ScaleTransitionPagerTitleView;
import com.cyvolio.npc_list.NpcListViewModel;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.databinding.FragmentTrammelsBinding;
import com.cyvolio.npc_list.util.MainPageShuShuManager;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TrammelsFragment extends BaseNormalVFragment<NpcListViewModel, FragmentTrammelsBinding>
        implements View.OnClickListener {

    /**
     * Tab titles; the list's size is also the pager's page count.
     */
    private ArrayList<String> mTitleDataList = new ArrayList<>();
    /**
     * Drives the indicator's selection state once initIndicator attaches it.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static TrammelsFragment getInstance() {
        TrammelsFragment fragment = new TrammelsFragment();
        Bundle params = new Bundle();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trammels;
    }

    @Override
    protected NpcListViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(NpcListViewModel.class);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mBinding.setViewModel(viewModel);
        initClicks();
        // Must run before setAdapter, since the adapter takes mTitleDataList.size() when it is
        // built.
        initIndicator();
        // Forwards each page change, including ones made with setCurrentItem, to the helper and
        // the indicator so the selected tab matches the page.
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mFragmentContainerHelper.handlePageSelected(position);
                mBinding.magicIndicator.onPageSelected(position);
            }
        });
        // Disables swiping, so only a tab click or code can change the page.
        mBinding.viewPager.setUserInputEnabled(false);
        mBinding.viewPager.setAdapter(new ViewPager2FragmentAdapter(getActivity(), mTitleDataList.size(), new ViewPager2FragmentAdapter.OnCreateFragmentListener() {
            @Override
            public Fragment onCreateFragment(int position) {
                // Both branches return MemoryListFragment.getInstance(), so every position gets a
                // new MemoryListFragment.
                if (position == 1) {
                    return MemoryListFragment.getInstance();
                } else {
                    return MemoryListFragment.getInstance();
                }

            }
        }));

        /*初始化第一个位置*/
        mFragmentContainerHelper.handlePageSelected(0);
        // Shows the first page to match the selection set just above.
        mBinding.viewPager.setCurrentItem(0);
    }

    /**
     * 初始化FragmentContainerHelper
     *
     */
    private void initIndicator() {
        // Clearing first keeps repeated calls from adding the same title twice.
        mTitleDataList.clear();
        mTitleDataList.add("记忆");

        final CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Without adjust mode, titles keep their own width instead of being spread evenly across
        // the header.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows mTitleDataList, which holds one title, so a single tab is
                // shown.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                // Index 1 gets one colour and background, and every other index gets another;
                // within an index the normal and selected colours are the same.
                simplePagerTitleView.setNormalColor(Color.parseColor(index == 1 ? "#597BF2" : "#FF5656"));
                simplePagerTitleView.setSelectedColor(Color.parseColor(index != 1 ? "#FF5656" : "#597BF2"));
                int backgroundResourceId = index == 1 ? com.cyvolio.lib_res.R.drawable.bg_ddf3fb_4r : com.cyvolio.lib_res.R.drawable.bg_f8a0a0_4r;
                simplePagerTitleView.setBackgroundResource(backgroundResourceId);
                simplePagerTitleView.setTextSize(15F);
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Updates the helper before moving the pager, which then also fires
						// onPageSelected.
						mFragmentContainerHelper.handlePageSelected(index);
						mBinding.viewPager.setCurrentItem(index);

					}
				});
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the selected tab.
                return null;
            }

        });
        mBinding.magicIndicator.setNavigator(commonNavigator);
        // Attaching lets handlePageSelected update this indicator.
        mFragmentContainerHelper.attachMagicIndicator(mBinding.magicIndicator);
    }


    private void initClicks() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Logs the tab as shown each time the fragment resumes.
        MainPageShuShuManager.appPageShow("memory tab");
    }
}
