package com.cyvolio.create_npc.createugc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.create_npc.R;
import com.cyvolio.create_npc.databinding.ActivityUgcPreviewBinding;

/**
 *   UGC卡片预览的界面
 */
public class UgcPreviewActivity extends BaseNormalVActivity<SetUgcViewModel, ActivityUgcPreviewBinding>
        implements View.OnClickListener {

    /**
     * The intent carries no extras, so the preview gets no data through it.
     */
    public static Intent getIntents(Context context) {
        return new Intent(context, UgcPreviewActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ugc_preview;
    }

    @Override
    protected SetUgcViewModel onCreateViewModel() {
        // Scoped to this activity alone, so it is not shared with other screens.
        return new ViewModelProvider(this).get(SetUgcViewModel.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);

        initClicks();


    }

    @Override
    public void onClick(View v) {
        int id=v.getId();

    }


    private void initClicks(){


    }


}
