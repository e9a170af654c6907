/*
 * Lets the user pick one face from a two-column grid filled from the shared view model's face
 * list, loaded in initPageData. Next then records the face id in CreateNpcFragmentManager and
 * pushes CreateNpcFragment with the face's cover. Selection is kept in each FaceBean's flag plus
 * selectFace: the item click handler keeps at most one face flagged and enables next only while
 * one is flagged.
 */
package com.cyvolio.create_npc.simple;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVFragment;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.create_npc.CreateNpcViewModel;
import com.cyvolio.create_npc.R;
import com.cyvolio.create_npc.bean.FaceBean;
import com.cyvolio.create_npc.databinding.FragmentSetFaceBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName SetFaceFragment
 * @Description 脸型
 */
public class SetFaceFragment extends BaseNormalListVFragment<CreateNpcViewModel, FragmentSetFaceBinding> implements View.OnClickListener {

    private SingleDataBindingNoPUseAdapter<FaceBean> mAdapter;
    private Observer<List<FaceBean>> faceBeanListObserver;
    private List<FaceBean> mData = new ArrayList<>();
    /**
     * The face tapped last; it stays set even after a second tap deselects it, and in that case
     * its flag is false.
     */
    private FaceBean selectFace; //选中的脸型

    public SetFaceFragment() {
        super();
    }

    public static SetFaceFragment getInstance() {
        SetFaceFragment fragment = new SetFaceFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_face;
    }

    @Override
    protected CreateNpcViewModel onCreateViewModel() {
        return new ViewModelProvider(getActivity()).get(CreateNpcViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SingleDataBindingNoPUseAdapter<FaceBean>(R.layout.item_set_face) {
            @Override
            protected void convert(BaseViewHolder holder, FaceBean faceBean) {
                super.convert(holder, faceBean);
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
                // A 10 dp corner radius is converted to pixels; the avatar, not the cover, is what
                // the grid shows.
                Glide.with(SetFaceFragment.this).load(faceBean.getAvatar()).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) holder.getView(R.id.imgRole));
                // Hides the spacer for positions 0 and 1, the top row of the two-column grid.
                holder.getView(R.id.space).setVisibility(holder.getLayoutPosition() < 2 ? View.GONE : View.VISIBLE);
                View flSelect = holder.getView(R.id.flSelect);
                View imgSelect = holder.getView(R.id.imgSelect);
                flSelect.setVisibility(faceBean.isSelected() ? View.VISIBLE : View.GONE);
                imgSelect.setVisibility(faceBean.isSelected() ? View.VISIBLE : View.GONE);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mData directly, so mData must be in the same order as the
                // adapter's items.
                FaceBean faceBean = mData.get(position);
                // Runs only when a different face was flagged earlier: that face's position is
                // found through indexOf, its flag is cleared and its row is redrawn. Tapping the
                // same face skips this step and just toggles it below.
                if (selectFace != null && selectFace.getId() != faceBean.getId()) {
                    int idx = mData.indexOf(selectFace);
                    mData.get(idx).setSelected(false);
                    mAdapter.notifyItemChanged(idx);
                }
                selectFace = faceBean;
                // Toggles instead of setting: tapping A selects it, tapping A again deselects it
                // and disables next, and tapping B then clears A and selects B.
                selectFace.setSelected(!selectFace.isSelected());
                mBinding.tvNext.setEnabled(selectFace.isSelected());
                mAdapter.notifyItemChanged(position);
            }
        });
        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvFace;
    }

    @Override
    protected void initPageData() {
        getViewModel().getFaceList().observe(this , faceBeanListObserver);
    }

    @Override
    protected void initViews(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        mBinding.setViewModel(viewModel);
        initObserver();
        initClicks();
        // Two columns, which matches the position < 2 spacer check in convert.
        mBinding.rvFace.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        onRefresh();
    }

    private void initObserver() {
        faceBeanListObserver = new Observer<List<FaceBean>>() {
            @Override
            public void onChanged(List<FaceBean> faceBeans) {
                // A null or empty list leaves the grid unchanged.
                if (faceBeans != null && faceBeans.size() > 0) {
                    mData.clear();
                    mData.addAll(faceBeans);
                    replaceData(mData);
                }
            }
        };
    }

    private void initClicks() {
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads selectFace, which the item click handler sets before it enables this
                // button.
                CreateNpcFragmentManager.INSTANCE.setFaceId(selectFace.getId());
                // Pushes the final step with the tag "create_npc"; this fragment is hidden rather
                // than removed, so going back returns to it with its selection intact.
                CreateNpcFragmentManager.INSTANCE.addFragment(SetFaceFragment.this , CreateNpcFragment.getInstance(selectFace.getCover()) ,"create_npc");
            }
        });
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()){

        }
    }

}
