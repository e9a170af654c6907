/*
 * Shows, in a two-column grid, the photos the shared view model returns for a character id: first
 * for the id passed in the arguments, then for any id typed into the text field when next is
 * pressed. Each load observes a new LiveData from imagePhotos with the same observer, which copies
 * a non-empty result into mData and passes it to the list base class through replaceData. The
 * selection marks on each item come from the PhotoBean's flag, and tapping an item does nothing
 * here.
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
import com.cyvolio.create_npc.bean.PhotoBean;
import com.cyvolio.create_npc.databinding.FragmentNpcPhotoBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName NpcPhotoFragment
 * @Description 照片
 */
public class NpcPhotoFragment extends BaseNormalListVFragment<CreateNpcViewModel, FragmentNpcPhotoBinding> implements View.OnClickListener {

    private SingleDataBindingNoPUseAdapter<PhotoBean> mAdapter;
    private Observer<List<PhotoBean>> photoListObserver;
    /**
     * Backing list reused across loads: it is cleared and refilled, never replaced.
     */
    private List<PhotoBean> mData = new ArrayList<>();
    private FaceBean selectFace; //选中的脸型
    /**
     * Stays 0 when the fragment has no arguments or the "npcId" key is missing, because getInt
     * defaults to 0.
     */
    private int npcId ; //创建的女友id

    public NpcPhotoFragment() {
        super();
    }

    /**
     * Stores the id under "npcId", the key initViews reads back.
     */
    public static NpcPhotoFragment getInstance(int npcId) {
        NpcPhotoFragment fragment = new NpcPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("npcId" , npcId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_npc_photo;
    }

    @Override
    protected CreateNpcViewModel onCreateViewModel() {
        return new ViewModelProvider(getActivity()).get(CreateNpcViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SingleDataBindingNoPUseAdapter<PhotoBean>(R.layout.item_set_face) {
            @Override
            protected void convert(BaseViewHolder holder, PhotoBean photoBean) {
                super.convert(holder, photoBean);
                // A 10 dp corner radius is converted to pixels for this screen;
                // DiskCacheStrategy.ALL caches both the source image and the rounded result.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
                Glide.with(NpcPhotoFragment.this).load(photoBean.getUrl()).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) holder.getView(R.id.imgRole));
                // Hides the spacer on positions 0 and 1, the top row of the two-column grid, so
                // only later rows get the gap above them.
                holder.getView(R.id.space).setVisibility(holder.getLayoutPosition() < 2 ? View.GONE : View.VISIBLE);
                View flSelect = holder.getView(R.id.flSelect);
                View imgSelect = holder.getView(R.id.imgSelect);
                flSelect.setVisibility(photoBean.isSelected() ? View.VISIBLE : View.GONE);
                imgSelect.setVisibility(photoBean.isSelected() ? View.VISIBLE : View.GONE);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvFace;
    }

    @Override
    protected void initViews(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        if (getArguments() != null) {
            npcId = getArguments().getInt("npcId");
        }
        mBinding.setViewModel(viewModel);
        initObserver();
        initClicks();
        // Two columns, which matches the position < 2 check in convert.
        mBinding.rvFace.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Observed with this fragment as the lifecycle owner, so updates stop once the fragment is
        // destroyed.
        getViewModel().imagePhotos(npcId).observe(this , photoListObserver);
    }

    @Override
    protected void initPageData() {
    }

    private void initObserver() {
        photoListObserver = new Observer<List<PhotoBean>>() {
            @Override
            public void onChanged(List<PhotoBean> photoBeans) {
                // A null or empty result leaves the current grid unchanged.
                if (photoBeans != null && photoBeans.size() > 0) {
                    mData.clear();
                    mData.addAll(photoBeans);
                    replaceData(mData);
                }
            }
        };
    }

    private void initClicks() {
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int typedNpcId;
                try {
                    // Integer.valueOf also throws for text outside the int range, such as
                    // "99999999999", so that input is ignored as well.
                    typedNpcId = Integer.valueOf(mBinding.etId.getText().toString());
                } catch (NumberFormatException e) {
                    // empty or non-numeric id
                    return;
                }
                // Each press observes another new LiveData with the same observer, and every
                // emission replaces the whole grid.
                getViewModel().imagePhotos(typedNpcId).observe(NpcPhotoFragment.this , photoListObserver);
            }
        });
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()){

        }
    }

}
