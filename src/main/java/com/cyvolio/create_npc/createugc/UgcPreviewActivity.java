/*
 * Shows a preview card built from the shared role draft and submits it when the start button is
 * pressed. The privacy checkbox starts at the draft's value and is copied back into the draft just
 * before SetUgcViewModel.createUgcRole sends the request. A positive role id ends the screen with
 * RESULT_OK. Any other value re-enables the button so the user can retry.
 */
package com.cyvolio.create_npc.createugc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.create_npc.R;
import com.cyvolio.create_npc.databinding.ActivityUgcPreviewBinding;

/**
 *   UGC卡片预览的界面
 */
public class UgcPreviewActivity extends BaseNormalVActivity<SetUgcViewModel, ActivityUgcPreviewBinding>
        implements View.OnClickListener {

    /**
     * No extras are added, because the screen reads everything from CreateUgcUtil.INSTANCE.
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
        return new ViewModelProvider(this).get(SetUgcViewModel.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);

        // The card shows the draft the create steps filled in.
        CreateUgcUtil draft = CreateUgcUtil.INSTANCE;
        mBinding.tvNpcName.setText(draft.getUgcRoleName());
        mBinding.tvRoleDesc.setText(draft.getRoleDesc());
        // Tags are joined with single spaces, and a null list shows an empty text. For example,
        // ["brave", "calm"] is shown as "brave calm".
        mBinding.tvTags.setText(draft.getFeatureList() == null ? "" : TextUtils.join(" ", draft.getFeatureList()));
        mBinding.privacyCheckBox.setChecked(draft.isPrivate());
        Glide.with(this).load(draft.getUgcBgUrl()).into(mBinding.imgBg);
        Glide.with(this).load(draft.getUgcRoleHeadUrl()).into(mBinding.imgHeader);
        initClicks();


    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id == R.id.imgBack) {
            finish();
        } else if (id == R.id.tvStart) {
            // This must happen before createUgcRole, because that method reads isPrivate from the
            // draft when it builds the request.
            CreateUgcUtil.INSTANCE.setPrivate(mBinding.privacyCheckBox.isChecked());
            // The button is disabled while the request runs so repeated taps do not send
            // duplicates. It is enabled again only on failure.
            mBinding.tvStart.setEnabled(false);
            viewModel.createUgcRole().observe(this, roleId -> {
                // The view model posts -1 on any failure, and any id that is zero or below is
                // treated the same way.
                if (roleId == null || roleId <= 0) {
                    mBinding.tvStart.setEnabled(true);
                    return;
                }
                ToastUtils.showShort("创建成功");
                // RESULT_OK tells the caller that the role was created.
                setResult(RESULT_OK);
                finish();
            });
        }

    }


    private void initClicks(){
        mBinding.imgBack.setOnClickListener(this);
        mBinding.tvStart.setOnClickListener(this);

    }


}
