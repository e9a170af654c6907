/*
 * Hosts a two-tab pager: a MagicIndicator title bar above a ViewPager2, kept in step in both
 * directions. initViews fills the titles through initIndicator first, then builds the pager
 * adapter with the title count, so the page count follows the title list. Swiping updates the
 * indicator through the page-change callback and FragmentContainerHelper, and tapping a title
 * updates the helper and moves the pager. Each resume passes the "square tab" label to
 * MainPageShuShuManager.appPageShow.
 */
package com.cyvolio.npc_list.square;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvolio.common.adapter.ViewPager2FragmentAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalVFragment;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.view.CommonPagerIndicator;
import com.cyvolio.common.view.SquarePagerTitleView;
import com.cyvolio.npc_list.NpcListViewModel;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.databinding.FragmentSquareNpcBinding;
import com.cyvolio.npc_list.util.MainPageShuShuManager;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SquareFragment extends
        BaseNormalVFragment<NpcListViewModel, FragmentSquareNpcBinding> implements View.OnClickListener {

    /**
     * Tab titles. Their count sets both the navigator's tab count and the size handed to the pager
     * adapter, and index i here matches page i.
     */
    private ArrayList<String> mTitleDataList = new ArrayList<>();
    /**
     * Drives the indicator's selection. It is attached to magicIndicator at the end of
     * initIndicator and told of every page change, from swipes and from title taps.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    /**
     * Factory used in place of the constructor; it attaches an empty argument Bundle so
     * getArguments() is non-null.
     */
    public static SquareFragment getInstance() {
        SquareFragment fragment = new SquareFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square_npc;
    }

    @Override
    protected NpcListViewModel onCreateViewModel() {
        return  new ViewModelProvider(this).get(NpcListViewModel.class);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mBinding.setViewModel(viewModel);
        initClicks();
        // Must run before the pager adapter is built below, because the adapter receives
        // mTitleDataList.size() when it is constructed; built earlier, it would be given a size of
        // 0.
        initIndicator();

        // Keeps the title bar in step when the user swipes: both the helper's selection and the
        // indicator's own state move to the new position.
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mFragmentContainerHelper.handlePageSelected(position);
                mBinding.magicIndicator.onPageSelected(position);
            }
        });

        mBinding.viewPager.setAdapter(new ViewPager2FragmentAdapter(getActivity(), mTitleDataList.size(), new ViewPager2FragmentAdapter.OnCreateFragmentListener() {
            @Override
            public Fragment onCreateFragment(int position) {
                // Position 1 is the second title added in initIndicator; every other position,
                // including 0, gets the hot list.
                if (position==1){
                    return NewsNpcListFragment.getInstance();
                }
                return HotNpcListFragment.getInstance();
            }
        }));

        // Puts the indicator and the pager on page 0 explicitly, so both start on the first title.
        mFragmentContainerHelper.handlePageSelected(0);
        mBinding.viewPager.setCurrentItem(0);
    }

    private void initIndicator() {
        mTitleDataList.add("最热");
        mTitleDataList.add("最新");
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode together with a title weight of 1.0 for every index splits the bar's width
        // evenly between the titles.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The list is created when the field is initialized, so this returns its size,
                // which is 2 after the two adds above.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SquarePagerTitleView simplePagerTitleView = new SquarePagerTitleView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#8a878d"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#212121"));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setHeight(DipPixelUtil.dip2px(25));
                // Tapping a title moves the pager; the page-change callback then fires and repeats
                // the indicator update for the same index.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFragmentContainerHelper.handlePageSelected(index);
                        mBinding.viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                new CommonPagerIndicator(context);
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        // The navigator is set first and the helper attached after, so the helper drives an
        // indicator that already has its titles.
        mBinding.magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(mBinding.magicIndicator);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this fragment passes the label again, not only on
        // first creation.
        MainPageShuShuManager.appPageShow("square tab");
    }

    private void initClicks() {

    }

}
