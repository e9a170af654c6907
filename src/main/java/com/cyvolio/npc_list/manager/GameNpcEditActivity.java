/*
 * Edits an existing NPC role: it loads the role's detail and the tag configuration through
 * GameNpcViewModel, fills the form and a list of tag groups, and on submit sends the collected
 * fields back through the same view model. The shared state is tagsParams. The detail observer
 * seeds it with the role's current tag values, keyed by role key. The adapter reads it to
 * highlight each group's chosen option. The submit handler adds the form fields to it and sends
 * the whole map as one request.
 */
package com.cyvolio.npc_list.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.common.bean.TagsBean;
import com.cyvolio.common.image.select.SetAccountPortraitHelper;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.view.FlowLayout;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.databinding.ActivityGameNpcEditBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameNpcEditActivity extends BaseNormalListVActivity<GameNpcViewModel, ActivityGameNpcEditBinding> implements View.OnClickListener {
    //   上传头像
    private SetAccountPortraitHelper mSetAccountPortraitHelper;
    /**
     * Avatar URL taken from the loaded role detail; submit refuses to continue while it is empty,
     * so the form cannot be sent before the detail has arrived.
     */
    private  String roleHeadImage;
    private  String inputNickName;
    private  String inputRoleDesc;
    // tags 数据
    private SingleDataBindingNoPUseAdapter<TagsBean> mAdapter;
    /**
     * Backing list kept for the adapter; each config update clears and refills it instead of
     * replacing the list object.
     */
    private  List<TagsBean>  mData = new ArrayList<>();
    // 用户选择的参数
    private HashMap<String, Object> tagsParams = new HashMap<>();
    // 角色信息
    private int roleId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_npc_edit;
    }

    @Override
    protected GameNpcViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(GameNpcViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Each row binds one TagsBean: the group title plus one inflated chip per option in the
        // group's FlowLayout.
        mAdapter = new SingleDataBindingNoPUseAdapter<TagsBean>(R.layout.item_edit_npc_tags) {
            @Override
            protected void convert(BaseViewHolder helper, TagsBean item) {
                super.convert(helper, item);
                helper.setText(R.id.tvTagsTitle, item.getShowName());
                FlowLayout flowLayout = helper.getView(R.id.flowLayout);
                // 先移除所有子 View（关键：防止复用导致重复添加）
                flowLayout.removeAllViews();
                // 为每个选项添加到 flowLayout（基于返回的 options 数据）
                for (TagsBean.TagsValueBean option : item.getOptions()) {
                    // attachToRoot is false because the chip is added explicitly with addView at
                    // the end of the loop.
                    LinearLayout tagView = (LinearLayout) LayoutInflater.from(GameNpcEditActivity.this).inflate(R.layout.tag_value_flow_layout, flowLayout, false);
                    TextView optionTextView = tagView.findViewById(R.id.tvTagsValue);
                    optionTextView.setText(option.getName());
                    // 关键：使用接口中的 name 显示选项，id 用于传递参数
                    option.setParentKey(item.getRoleKey()); // 设置父 key，便于创建角色时构建参数
                    // 高亮显示用户之前选中的选项（基于 tagsParams 恢复）
                    Object selectedId = tagsParams.get(item.getRoleKey());
                    // An option is highlighted when its id equals the value stored under its
                    // group's role key; for example, with tagsParams holding role_sex to 2, the
                    // role_sex option with id 2 is selected. Values stored under role keys must be
                    // Integer objects for this cast.
                    boolean isSelected = (selectedId != null && option.getId() == (Integer)selectedId);
                    // The flag is written to the option bean as well as to the chip view, so both
                    // agree after every bind.
                    option.setSelected(isSelected);
                    tagView.setSelected(isSelected);
                    flowLayout.addView(tagView);
                }
            }
        };
        return mAdapter;
    }
    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvTags;
    }
    @Override
    protected void initPageData() {
        // Each call fetches the tag configuration again and observes the returned LiveData with
        // the same observer field.
        viewModel.getGameRoleConfig().observe(this, tagsBeanListObserver);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        //从 Intent 中获取
        roleId = getIntent().getIntExtra("roleId", -1);
        mBinding.setViewModel(viewModel);
        mSetAccountPortraitHelper=new SetAccountPortraitHelper(GameNpcEditActivity.this);
        // Creates the observer fields that the observe call below passes in, so it has to run
        // before that call.
        initObserver();
        initClicks();
        viewModel.getGameRoleDetail(roleId).observe(this, npcBeanObserver);
        onRefresh();
    }

  private Observer<NpcBean>   npcBeanObserver;

    //角色选项tags
    private Observer<List<TagsBean>>  tagsBeanListObserver;

    private void initObserver() {
        npcBeanObserver = new Observer<NpcBean>() {
            @Override
            public void onChanged(NpcBean npcBean) {
                if(npcBean!=null){
                    // The avatar is drawn with corners rounded by 10dp, converted to pixels.
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10.0F)));
                    Glide.with(GameNpcEditActivity.this)
                            .load(npcBean.getAvatar())
                            .apply(options)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(mBinding.imgProfile);
                    mBinding.etPickName.setText(npcBean.getName());
                    mBinding.privacyCheckBox.setChecked(npcBean.getIs_private() == 1);
                    mBinding.editRoleDesc.setText(npcBean.getOneWords());
                    mBinding.tvGptDesc.setText(npcBean.getDesc());
                    roleHeadImage = npcBean.getAvatar();
                    // Any config group whose role key is one of these names shows the stored value
                    // as its selected option when it is next bound.
                    tagsParams.put("role_type", npcBean.getRole_type());
                    tagsParams.put("role_sex", npcBean.getRole_sex());
                    tagsParams.put("role_mainclass", npcBean.getRole_mainclass());
                    tagsParams.put("role_visual", npcBean.getRole_visual());
                    tagsParams.put("role_style", npcBean.getRole_style());
                    tagsParams.put("role_accessory", npcBean.getRole_accessory());
                    tagsParams.put("role_ssc", npcBean.getRole_ssc());
                    tagsParams.put("role_special", npcBean.getRole_special());
                    tagsParams.put("role_professional", npcBean.getRole_professional());
                    // The rows are rebound so that the highlights pick up the seeded values
                    // whether the config list or the detail arrives first.
                    mAdapter.notifyDataSetChanged();
                }
            }
        };

        tagsBeanListObserver = new Observer<List<TagsBean>>() {
            @Override
            public void onChanged(List<TagsBean> tagsBeans) {
                // A null or empty list is ignored, and the rows already shown stay in place.
                if(tagsBeans!=null && tagsBeans.size()>0){
                    mData.clear();
                    mData.addAll(tagsBeans);
                    mAdapter.setNewData(mData);
                }
            }
        };
    }

    private void initClicks() {
        mBinding.etPickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
               inputNickName = editable.toString().trim();
            }
        });
        //用户头像
        mBinding.imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
         // 提交按钮点击事件
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nick = mBinding.etPickName.getText().toString();
                String desc = mBinding.editRoleDesc.getText().toString();
                // A checked box maps to 1 and an unchecked box to 2; the detail observer treats
                // only 1 as private.
                int isPrivate = mBinding.privacyCheckBox.isChecked() ? 1 : 2;
                // 验证必填字段
                if (TextUtils.isEmpty(nick)) {
                    ToastUtils.showShort("请输入名字");
                    return;
                }
                if (TextUtils.isEmpty(roleHeadImage)) {
                    ToastUtils.showShort("请上传头像");
                    return;
                }
                if (TextUtils.isEmpty(desc)) {
                    ToastUtils.showShort("请输入角色的一句话描述");
                    return;
                }
                // Among the tag keys only role_type is required; if the detail stored null for it,
                // the submit stops here.
                if (tagsParams.get("role_type") == null) {
                    ToastUtils.showShort("请选择角色");
                    return;
                }
                // Form fields are merged into the same map as the tag values, so a single request
                // carries both; a repeated press overwrites these keys.
                tagsParams.put("id", roleId);
                tagsParams.put("name", nick);
                tagsParams.put("avatar", roleHeadImage);
                tagsParams.put("is_private", isPrivate);
                tagsParams.put("oneWords", desc);
                // The page closes right after the request starts; nothing here observes whether
                // the save succeeded.
                viewModel.createGameCRole(tagsParams);
                finish(); // 关闭页面
            }
        });
        // 返回按钮
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
      }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //接收选择头像的回调
        mSetAccountPortraitHelper.activityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
