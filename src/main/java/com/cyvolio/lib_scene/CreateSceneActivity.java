/*
 * Screen that either creates a scene or edits one, depending on the sceneId extra read in
 * initViews. When the id is positive, ChatSceneViewModel.sceneDetail fills the title field and the
 * public box. Tapping finish checks the trimmed title, then passes the id, the title and a 0/1
 * public flag to sceneCreate. Its LiveData result decides whether the story-list route opens, and
 * the screen closes in either case.
 */
package com.cyvolio.lib_scene;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.lib_scene.databinding.ActivityCreateSceneBinding;
import com.cyvolio.library.router.RouterManager;

/**
 * 创建场景 (route "create/scene"): a title and whether the scene is public. With a "sceneId" extra
 * the scene is loaded and updated instead. Once saved, its story list ("scene/story") opens.
 */
public class CreateSceneActivity extends BaseNormalVActivity<ChatSceneViewModel, ActivityCreateSceneBinding> implements View.OnClickListener {

    /**
     * Stays -1 unless the intent carries sceneId. It goes to sceneCreate unchanged, so -1 marks a
     * new scene and a positive id an edit.
     */
    private int sceneId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_scene;
    }

    @Override
    protected ChatSceneViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(ChatSceneViewModel.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        sceneId = getIntent().getIntExtra("sceneId", -1);
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvFinish.setOnClickListener(this);
        if (sceneId > 0) {
            // Only ids above zero load details, and a null bean leaves the fields as they are.
            getViewModel().sceneDetail(sceneId).observe(this, bean -> {
                if (bean != null) {
                    mBinding.etTitle.setText(bean.getTitle());
                    mBinding.publicCheckBox.setChecked(bean.getIs_public() == 1);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancel) {
            finish();
        } else if (id == R.id.tvFinish) {
            String title = mBinding.etTitle.getText().toString().trim();
            // The text is trimmed first, so a title made only of spaces is also rejected and
            // sceneCreate is never called.
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showShort("请输入场景名称");
                return;
            }
            // is_public is 1 for a public scene, as CreateStoryActivity reads it.
            getViewModel().sceneCreate(sceneId, title, mBinding.publicCheckBox.isChecked() ? 1 : 0).observe(this, newId -> {
                // A null or non-positive id opens nothing. For example, newId 42 sends sceneId 42
                // and the typed title to scene/story.
                if (newId != null && newId > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("sceneId", newId);
                    bundle.putString("sceneTitle", title);
                    RouterManager.getInstance().open(getActivity(), "scene/story", bundle);
                }
                // This runs on every result, so a failed save also closes the screen.
                finish();
            });
        }
    }
}
