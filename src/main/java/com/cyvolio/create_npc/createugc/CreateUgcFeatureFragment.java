/*
 * Third step: lets the user pick at most one tag per tag type across pages, mirrors the picks in
 * seven fixed slots and sends them to the preview. Pages are built once, when the first non-empty
 * title list arrives from the view model; each page reports its pick through a SelectedTag event,
 * and a slot's delete button removes the pick and posts DeleteTag. Picks live in selectedTags
 * keyed by tag type, which both the slots and the preview handler read. EventBus registration made
 * in initViews is dropped in onDestroy.
 */
package com.cyvolio.create_npc.createugc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvolio.common.base.mvvm.BaseNormalVFragment;
import com.cyvolio.create_npc.CreateNpcViewModel;
import com.cyvolio.create_npc.R;
import com.cyvolio.create_npc.bean.DeleteTag;
import com.cyvolio.create_npc.bean.SelectedTag;
import com.cyvolio.create_npc.databinding.FragmentCreateUgcFeatureBinding;
import com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding;
import com.cyvolio.create_npc.simple.CreateNpcFragmentManager;
import com.cyvolio.library.router.RouterManager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建UGC角色 第三步: 角色特征标签
 * One CreateUgcTagFragment page per tag type (titles from GET /ugc/config); the tag chosen on each
 * page shows in its slot (tagOne ... tagSeven, tag type 1 ... 7). Next keeps them in the draft and
 * opens the preview, where the role is created.
 */
public class CreateUgcFeatureFragment extends BaseNormalVFragment<CreateNpcViewModel, FragmentCreateUgcFeatureBinding> {

    /**
     * Page titles; filled once and capped at the slot count.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * Tag type (1 to 7) to chosen tag; a type with no pick has no key.
     */
    private final SparseArray<String> selectedTags = new SparseArray<>();
    /**
     * Slot index i shows tag type i + 1.
     */
    private ItemCreateUgcFeatureBinding[] tagViews;

    public static CreateUgcFeatureFragment getInstance() {
        CreateUgcFeatureFragment fragment = new CreateUgcFeatureFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_ugc_feature;
    }

    @Override
    protected CreateNpcViewModel onCreateViewModel() {
        return new ViewModelProvider(getActivity()).get(CreateNpcViewModel.class);
    }

    @Override
    protected void initViews(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.initViews(contentView, savedInstanceState);
        EventBus.getDefault().register(this);
        mBinding.setViewModel(viewModel);
        tagViews = new ItemCreateUgcFeatureBinding[]{mBinding.tagOne, mBinding.tagTwo, mBinding.tagThree,
                mBinding.tagFour, mBinding.tagFive, mBinding.tagSex, mBinding.tagSeven};
        for (int i = 0; i < tagViews.length; i++) {
            // Copied into a final local so each listener keeps its own type.
            final int tagType = i + 1;
            tagViews[i].imgDelete.setOnClickListener(v -> {
                selectedTags.remove(tagType);
                showTags();
                // Tells subscribers that this type's pick was removed from a slot.
                EventBus.getDefault().post(new DeleteTag(tagType));
            });
        }
        // Sets every slot to the add sign and disables Next before any pick.
        showTags();
        View.OnClickListener back = v -> CreateNpcFragmentManager.INSTANCE.backLastFragment();
        mBinding.imgBack.setOnClickListener(back);
        mBinding.tvLast.setOnClickListener(back);
        View.OnClickListener preview = v -> {
            List<String> features = new ArrayList<>();
            for (int i = 0; i < selectedTags.size(); i++) {
                // SparseArray keeps keys ascending, so features follow tag type order: picks for
                // types 3 and 1 give [type 1 tag, type 3 tag].
                features.add(selectedTags.valueAt(i));
            }
            CreateUgcUtil.INSTANCE.setFeatureList(features);
            // The draft is filled before the route opens.
            RouterManager.getInstance().open(getActivity(), "ugc/preview");
        };
        mBinding.imgPreview.setOnClickListener(preview);
        mBinding.tvNext.setOnClickListener(preview);
        viewModel.getUgcTagTitles().observe(this, list -> {
            // Later emissions are ignored once titles is filled, so pages are never rebuilt.
            if (list == null || list.isEmpty() || !titles.isEmpty()) {
                return;
            }
            // E.g. nine titles keep the first seven, one per slot.
            titles.addAll(list.subList(0, Math.min(list.size(), tagViews.length)));
            initPages();
        });
    }

    private void initPages() {
        mBinding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Page position p serves tag type p + 1, matching slot p.
                return CreateUgcTagFragment.getInstance(titles.get(position), position + 1);
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }
        });
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CreateUgcTagPagerTitleView titleView = new CreateUgcTagPagerTitleView(context);
                titleView.setText(titles.get(index));
                // Tapping a title switches page; swipes flow back to the titles through the
                // callback below.
                titleView.setOnClickListener(v -> mBinding.viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the titles.
                return null;
            }
        });
        mBinding.magicIndicator.setNavigator(navigator);
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted title in step with swipes.
                mBinding.magicIndicator.onPageSelected(position);
            }
        });
    }

    /**
     * A slot shows its type's chosen tag with a delete button, or the add sign when none is chosen.
     */
    private void showTags() {
        for (int i = 0; i < tagViews.length; i++) {
            // get returns null for a type with no pick, which isEmpty treats as no tag.
            String tag = selectedTags.get(i + 1);
            boolean has = !TextUtils.isEmpty(tag);
            tagViews[i].tvUgcTag.setText(has ? tag : "");
            tagViews[i].imgDelete.setVisibility(has ? View.VISIBLE : View.GONE);
            tagViews[i].imgAdd.setVisibility(has ? View.GONE : View.VISIBLE);
        }
        // Next and preview are enabled only while at least one tag is picked.
        mBinding.tvNext.setEnabled(selectedTags.size() > 0);
        mBinding.imgPreview.setEnabled(selectedTags.size() > 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectedTag selectedTag) {
        // Empty content means the page cleared its pick; otherwise the new tag replaces any
        // earlier one for that type.
        if (TextUtils.isEmpty(selectedTag.getContent())) {
            selectedTags.remove(selectedTag.getTagType());
        } else {
            selectedTags.put(selectedTag.getTagType(), selectedTag.getContent());
        }
        showTags();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
