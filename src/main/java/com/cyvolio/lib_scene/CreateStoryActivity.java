/*
 * Edits one story of a chat scene, made of an ordered list of story steps (action, role, template
 * text, effect) and an ordered list of scene roles, and on finish turns both into JSON for the
 * view model's sceneStoryCreate. The step rows from createAdapter and the role rows from
 * initRoleList write every edit back into the shared lists roleDescBeans and sceneRoleBeanList,
 * indexed by the row's layout position. Template text holds '#'-delimited role tags: typing an
 * unpaired '#' opens a role picker that inserts a coloured role code, and pressing delete inside
 * or just after a tag removes the whole tag. initViews reads sceneId and storyId from the intent,
 * and when sceneId is positive it fills both lists from the story whose id equals storyId. Roles
 * come from an NPC selection screen opened through the router or from bundled assets, and steps
 * come from assets or from a picked file.
 */
package com.cyvolio.lib_scene;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.common.bean.SceneRoleBean;
import com.cyvolio.common.bean.SceneStoryBean;
import com.cyvolio.common.bean.StoryDetailBean;
import com.cyvolio.common.permission.PermissionListenerImpl;
import com.cyvolio.common.permission.PermissionManager;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.GetOsFileUtil;
import com.cyvolio.common.utils.KeyboardUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UriUtil;
import com.cyvolio.lib_scene.databinding.ActivityCreateStoryBinding;
import com.cyvolio.lib_scene.dialog.PickerViewManager;
import com.cyvolio.lib_scene.util.SceneUtil;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CreateStoryActivity extends BaseNormalListVActivity<ChatSceneViewModel, ActivityCreateStoryBinding> implements View.OnClickListener {

    /**
     * Values for each step's role spinner; a step's stored role string is matched back to a
     * spinner position with indexOf.
     */
    private final List<String> roleList = Arrays.asList("system", "assistant", "user");
    /**
     * Order matters: indexes 0 and 1 ("prompt", "plot") are the only actions that enable the role
     * spinner, and the only ones for which tvFinish writes a "role" property.
     */
    private final List<String> actionList = Arrays.asList("prompt", "plot", "jmpt", "jmpq", "start", "set");
    /**
     * Registered in initViews; tvAddRole and role-row clicks both launch the NPC selection screen
     * through it.
     */
    private ActivityResultLauncher<Intent> launcher;
    private SingleDataBindingNoPUseAdapter<StoryDetailBean> mAdapter;
    /**
     * Backs mAdapter; row callbacks index into it by layout position, so list order and adapter
     * order must stay the same.
     */
    private final List<StoryDetailBean> roleDescBeans = new ArrayList<>();
    /**
     * Backs mRoleAdapter and is handed to PickerViewManager to convert between role codes and
     * shown names; its order also gives each role's saved "index" (position + 1).
     */
    private final List<SceneRoleBean> sceneRoleBeanList = new ArrayList<>();
    /**
     * Built in initObserver, which runs before initViews starts observing sceneDetail with it.
     */
    private Observer<ChatSceneBean> scenceBeanObserver;
    /**
     * Set only by the asset import in tvReadAssets; otherwise it reaches sceneStoryCreate as null.
     */
    private String title;
    /**
     * Sent to sceneStoryCreate; stays 1 unless a matching story is loaded, then becomes the
     * scene's story count, e.g. 4 for a scene with four stories.
     */
    private int storyIndex = 1;
    /**
     * -1 when the intent carries no extra; the scene is only loaded for values above 0.
     */
    private int sceneId = -1;
    /**
     * Compared with each loaded story's id to pick the story to edit; -1 matches none unless a
     * story has that id.
     */
    private int storyId = -1;
    private SingleDataBindingNoPUseAdapter<SceneRoleBean> mRoleAdapter;

    /**
     * Puts no sceneId or storyId extras, so an activity opened this way keeps both at -1 and loads
     * no existing scene.
     */
    public static Intent getIntents(Context context) {
        Intent intent = new Intent(context, CreateStoryActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_story;
    }

    @Override
    protected ChatSceneViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(ChatSceneViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Each bind re-creates the spinner adapters, listeners and text watchers for the row, so a
        // recycled row stops acting on the bean it showed before.
        mAdapter = new SingleDataBindingNoPUseAdapter<StoryDetailBean>(R.layout.item_scene_role_desc) {
            @Override
            protected void convert(BaseViewHolder helper, StoryDetailBean bean) {
                Spinner roleSpinner = helper.getView(R.id.spinnerRole);
                Spinner actionSpinner = helper.getView(R.id.spinner);
                String action = (String) actionSpinner.getSelectedItem();
                // Only "prompt" or "plot" leave the role spinner usable at full opacity; any other
                // action disables it and dims it to 0.6.
                roleSpinner.setEnabled(actionList.indexOf(action) == 0 || actionList.indexOf(action) == 1);
                roleSpinner.setAlpha(actionList.indexOf(action) == 0 || actionList.indexOf(action) == 1 ? 1f : 0.6f);
                // Writes back through the current layout position rather than the bean passed to
                // convert, so it targets whatever step now sits in this row.
                initSpinner(roleSpinner, roleList, bean.getRole(), helper.getLayoutPosition(), new SelectedCallback() {
                    @Override
                    public void onSelectedCallback(String str) {
                        roleDescBeans.get(helper.getLayoutPosition()).setRole(str);
                    }
                });
                // Besides storing the action, re-applies the prompt/plot rule, e.g. choosing
                // "jmpt" (index 2) disables and dims the role spinner right away.
                initSpinner(actionSpinner, actionList, bean.getAction(), helper.getLayoutPosition(), new SelectedCallback() {
                    @Override
                    public void onSelectedCallback(String str) {
                        StoryDetailBean detailBean = roleDescBeans.get(helper.getLayoutPosition());
                        detailBean.setAction(str);
                        roleSpinner.setEnabled(actionList.indexOf(str) == 0 || actionList.indexOf(str) == 1);
                        roleSpinner.setAlpha(actionList.indexOf(str) == 0 || actionList.indexOf(str) == 1 ? 1f : 0.6f);
                    }
                });
                EditText editText = helper.getView(R.id.editContent);
                // True turns on the tag-deleting key handling for the template field.
                initEdit(editText, bean.getTemplate(), true, new SelectedCallback() {
                    @Override
                    public void onSelectedCallback(String str) {
                        StoryDetailBean detailBean = roleDescBeans.get(helper.getLayoutPosition());
                        int currentIndex = editText.getSelectionStart();
                        // Counts '#' in the whole text; an odd count means one tag has been opened
                        // but not closed.
                        int singLeNum = PickerViewManager.INSTANCE.getStrCount(str, '#');
                        // an unpaired '#' just typed opens the role picker
                        if (singLeNum % 2 != 0) {
                            // For text such as "hi #", the picker opens at the caret and the field
                            // is reset to "hi " passed through editShowStr; the early return keeps
                            // the bare '#' out of the bean.
                            if (str.endsWith("#")) {
                                showPickerView(editText, editText, editText.getSelectionStart());
                                editText.setText(PickerViewManager.INSTANCE.editShowStr(str.substring(0, str.length() - 1), sceneRoleBeanList));
                                return;
                            }
                            // A '#' typed mid-text, e.g. "ab#cd" with the caret at 3, is cut out
                            // to give "abcd" before the picker opens at that caret.
                            if (currentIndex > 0) {
                                if (str.charAt(currentIndex - 1) == '#') {
                                    String content = str.substring(0, currentIndex - 1) + str.substring(currentIndex);
                                    showPickerView(editText, editText, editText.getSelectionStart());
                                    editText.setText(PickerViewManager.INSTANCE.editShowStr(content, sceneRoleBeanList));
                                    return;
                                }
                            }
                        }
                        // Reached when the '#' count is even, or when the unpaired '#' is not
                        // right before the caret.
                        detailBean.setTemplate(str);
                    }
                });
                EditText etEffect = helper.getView(R.id.etEffect);
                // False: the effect text gets no tag handling and is stored as typed.
                initEdit(etEffect, bean.getEffect(), false, new SelectedCallback() {
                    @Override
                    public void onSelectedCallback(String str) {
                        StoryDetailBean detailBean = roleDescBeans.get(helper.getLayoutPosition());
                        detailBean.setEffect(str);
                    }
                });
                // Only the selection state of the two toggles mirrors the bean; no listeners are
                // attached to them here.
                helper.getView(R.id.isShowCheck).setSelected(bean.isShow());
                helper.getView(R.id.isGenerate).setSelected(bean.isGenerate());
                helper.getView(R.id.isGenerate).setSelected(bean.isGenerate());
                // Removes by current layout position and redraws the whole list, so the remaining
                // rows rebind to their new positions.
                helper.getView(R.id.imgDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        roleDescBeans.remove(helper.getLayoutPosition());
                        if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    }
                });
                helper.getView(R.id.tvInsert).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int currentIndex = editText.getSelectionStart();
                        // Passes caret + 1 because showPickerView subtracts one from positive
                        // indexes, e.g. caret 4 becomes 5 and the code is inserted at 4.
                        showPickerView(helper.getView(R.id.tvInsert), editText, currentIndex + 1);
                    }
                });
                helper.getView(R.id.imgUp).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int currentIndex = helper.getLayoutPosition();
                        adapterMove(true, currentIndex);
                    }
                });
                helper.getView(R.id.imgDown).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int currentIndex = helper.getLayoutPosition();
                        adapterMove(false, currentIndex);
                    }
                });
            }
        };
        return mAdapter;
    }

    /**
     * Moves are ignored at either end; otherwise the step swaps with its neighbour and only those
     * two rows are rebound, e.g. moving index 2 down in a five-step list swaps 2 and 3.
     */
    private void adapterMove(boolean isUp, int currentIndex) {
        if (isUp && currentIndex == 0) {//第一个不可上移
            return;
        }
        if (!isUp && currentIndex == roleDescBeans.size() - 1) {//最后一个不可下移
            return;
        }
        int otherIndex = isUp ? currentIndex - 1 : currentIndex + 1;

        Collections.swap(roleDescBeans, currentIndex, otherIndex); //这里是使用了集合的工具类Collections的swap(List,int ,int)方法,直接两两交换
        mAdapter.notifyItemChanged(currentIndex);
        mAdapter.notifyItemChanged(otherIndex);
    }

    /**
     * The view argument is used only to hide the keyboard; the index chosen here is captured
     * before the picker opens and used when a role is picked.
     */
    private void showPickerView(View view, EditText contentEdit, int currentIndex) {
        int finalCurrentIndex = currentIndex;
        // Positive indexes step back one: after typing "hi #" the caret is 4, so the code goes at
        // 3, where the removed '#' stood.
        if (currentIndex > 0) {
            finalCurrentIndex = currentIndex - 1;
        }
        int finalCurrentIndex2 = finalCurrentIndex;
        KeyboardUtil.hide(view);
        PickerViewManager.INSTANCE.showPickerView(this, sceneRoleBeanList, new PickerViewManager.PickerCallback() {
            @Override
            public void onPickerCallback(String content, String code) {
                // 使用SpannableStringBuilder
                SpannableStringBuilder builder = new SpannableStringBuilder(contentEdit.getText());
                SpannableString red = new SpannableString(code);
                // Styles the inserted code at 12dp in the colour resource; INCLUSIVE_EXCLUSIVE
                // lets text typed at the code's start join the span but not text typed at its end.
                red.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, DipPixelUtil.dip2px(12), ColorStateList.valueOf(getResources().getColor(com.cyvolio.lib_res.R.color.color_FF5F5F)), null), 0, code.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // If the text has since become shorter than the saved index, the code is appended
                // instead of inserted.
                if (finalCurrentIndex2 > builder.length()) {
                    builder.append(red);
                } else {
                    builder.insert(finalCurrentIndex2, red);
                }
                // Setting the text fires the field's text watcher, which stores the new content
                // through its callback.
                contentEdit.setText(builder);
            }
        });
    }

    /**
     * Shows the list through an ArrayAdapter, preselects the entry equal to value, and reports
     * each later choice to the callback as the selected item's text.
     */
    private void initSpinner(Spinner spinner, List<String> list, String value, int position, SelectedCallback selectedCallback) {
        ArrayAdapter<String> start = new ArrayAdapter<>(this, R.layout.item_scene_role_selected, list);
        start.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(start);
        spinner.setSelection(list.indexOf(value));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedCallback.onSelectedCallback(String.valueOf(spinner.getSelectedItem()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fills an EditText from value through getShowStr and reports every later change to the
     * callback. The active watcher is kept in the view's tag under R.id.editContent so it can be
     * removed before refilling; otherwise setText would fire the previous binding's callback into
     * another bean.
     */
    private void initEdit(EditText etEffect, String value, boolean isShowRole, SelectedCallback selectedCallback) {
        Object oldWatcher = etEffect.getTag(R.id.editContent);
        if (oldWatcher instanceof TextWatcher) {
            etEffect.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Null or empty values clear the field rather than leaving a recycled row's old text.
        if (!TextUtils.isEmpty(value)) {
            etEffect.setText(PickerViewManager.INSTANCE.getShowStr(value, sceneRoleBeanList));
        } else {
            etEffect.setText("");
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (selectedCallback != null) {
                    selectedCallback.onSelectedCallback(editable.toString());
                }
            }
        };
        // Added only after setText, so the initial fill is not reported as an edit.
        etEffect.addTextChangedListener(watcher);
        etEffect.setTag(R.id.editContent, watcher);
        // Only fields with isShowRole true, the step templates and the story description, get the
        // tag-deleting key listener.
        if (!isShowRole) return;
        // deleting next to a '#...#' tag removes the whole tag
        etEffect.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acts only on the key-down of the delete key; every other key falls through to
                // normal handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DEL) {
                    String s = etEffect.getText().toString();
                    int currentIndex = etEffect.getSelectionStart();
                    // With the caret at 0 there is nothing before it to delete.
                    if (currentIndex < 1) return false;
                    String beforeCaret = s.substring(0, currentIndex);
                    String afterCaret = s.substring(currentIndex);
                    int count = PickerViewManager.INSTANCE.getStrCount(beforeCaret, '#');
                    // Odd count before the caret means the caret is inside a tag: "a#Bob#c" with
                    // the caret at 4 gives before "a#Bo", after "b#c", and the result "ac";
                    // returning true consumes the key.
                    if (count % 2 != 0) {
                        int lastIndex = beforeCaret.lastIndexOf("#");
                        int firstIndex = afterCaret.indexOf("#");
                        String content = beforeCaret.substring(0, lastIndex) + afterCaret.substring(firstIndex + 1);
                        etEffect.setText(PickerViewManager.INSTANCE.editShowStr(content, sceneRoleBeanList));
                        return true;
                    } else {
                        // Even count with a '#' just before the caret means the caret sits after a
                        // closing '#': "a#Bob#c" with the caret at 6 also becomes "ac".
                        if (s.charAt(currentIndex - 1) == '#') {
                            beforeCaret = s.substring(0, currentIndex - 1);
                            int lastIndex = beforeCaret.lastIndexOf("#");
                            // With no opening '#' before it, the key is left for the normal
                            // delete.
                            if (lastIndex < 0) return false;
                            String content = beforeCaret.substring(0, lastIndex) + s.substring(currentIndex);
                            etEffect.setText(PickerViewManager.INSTANCE.editShowStr(content, sceneRoleBeanList));
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvScene;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        sceneId = getIntent().getIntExtra("sceneId", -1);
        storyId = getIntent().getIntExtra("storyId", -1);
        initObserver();
        initClicks();
        if (sceneId > 0)
            getViewModel().sceneDetail(sceneId).observe(this, scenceBeanObserver);
        initRoleList(this);
        mAdapter.setNewData(roleDescBeans);
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Handles the NPC selection result: position -2 (the value tvAddRole sends)
                // appends a new role, any other value replaces the role at that index, and a
                // missing position reads as 0.
                Intent data = result.getData();
                if (result.getResultCode() == RESULT_OK && data!= null) {
                    NpcBean npcBean = result.getData().getParcelableExtra("npcBean");
                    if (npcBean != null) {
                        int position = data.getIntExtra("position", 0);
                        SceneRoleBean roleBean = position == -2 ? new SceneRoleBean() : sceneRoleBeanList.get(position);
                        if (position == -2) {
                            sceneRoleBeanList.add(roleBean);
                        }
                        roleBean.setName(npcBean.getName());
                        roleBean.setRecRoleAvatar(npcBean.getAvatar());
                        roleBean.setRecRole(npcBean.getId());
                        roleBean.setParams(npcBean.getOneWords());
                        // The picked NPC's name, avatar, id and oneWords fill the role, and the
                        // role is marked as selected.
                        roleBean.setSelected(true);
                        if (position == -2) {
                            mRoleAdapter.notifyItemInserted(sceneRoleBeanList.size() - 1);
                        } else {
                            mRoleAdapter.notifyItemChanged(position);
                        }
                        // Step rows are redrawn too, because their shown tag names come from
                        // sceneRoleBeanList.
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void initObserver() {
        // Sets the public checkbox, then looks for the story whose id equals storyId; if none
        // matches, both lists and the fields stay as they are.
        scenceBeanObserver = chatSceneBean -> {
            if (chatSceneBean != null) {
                mBinding.publicCheckBox.setChecked(chatSceneBean.getIs_public() == 1);
                List<SceneStoryBean> scenes = chatSceneBean.getStory();
                if (scenes.size() > 0) {
                    for (int i = 0; i < scenes.size(); i++) {
                        SceneStoryBean sceneStoryBean = scenes.get(i);
                        if (sceneStoryBean.getId() == storyId) {
                            mBinding.tvTitle.setText(sceneStoryBean.getTitle());
                            storyIndex = scenes.size();
                            roleDescBeans.clear();
                            roleDescBeans.addAll(sceneStoryBean.getContent());
                            mAdapter.setNewData(roleDescBeans);
                            sceneRoleBeanList.clear();
                            sceneRoleBeanList.addAll(sceneStoryBean.getRole());
                            List<String> roles = sceneStoryBean.getRoles();
                            // Pre-names are applied by position only when the roles list exists
                            // and has the same length as the role list.
                            if (roles!=null && sceneRoleBeanList.size() == roles.size()) {
                                for (int j = 0; j < roles.size(); j++) {
                                    sceneRoleBeanList.get(j).setPreName(roles.get(j));
                                }
                            }
                            mRoleAdapter.setNewData(sceneRoleBeanList);
                            // The description gets tag handling but a null callback; its text is
                            // read straight from the field when the story is saved.
                            initEdit(mBinding.editStoryDesc, sceneStoryBean.getDesc(), true, null);
                            break;
                        }
                    }
                }
            }
        };
    }

    /**
     * False when there are no roles or any role has an empty name; the result decides whether
     * asset steps may replace the current ones.
     */
    private boolean checkSelectedRole() {
        for (SceneRoleBean bean : sceneRoleBeanList) {
            if (TextUtils.isEmpty(bean.getName())) {
                return false;
            }
        }
        if(sceneRoleBeanList.size() <1) return false;
        return true;
    }

    private void initClicks() {
        mBinding.tvAddRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Class<?> clz = RouterManager.getInstance().getRouterModel("game/npc/select").getClz();
                Intent intent = new Intent(CreateStoryActivity.this, clz);
                intent.putExtra("position", -2);
                launcher.launch(intent);
            }
        });
        // Two stages: a press with no roles loads roles, the description and the title from
        // assets; a later press, once every role has a name, replaces all steps with the asset
        // steps.
        mBinding.tvReadAssets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sceneRoleBeanList.size() < 1) {
                    sceneRoleBeanList.clear();
                    sceneRoleBeanList.addAll(SceneUtil.readRoleAssets(CreateStoryActivity.this));
                    mRoleAdapter.setNewData(sceneRoleBeanList);
                    mBinding.editStoryDesc.setText(SceneUtil.readDescAssets(CreateStoryActivity.this));
                    mBinding.tvTitle.setText(SceneUtil.readTitleAssets(CreateStoryActivity.this));
                    title = SceneUtil.readTitleAssets(CreateStoryActivity.this);
                    return;
                }
                if (!checkSelectedRole()) {
                    ToastUtils.showShort("请先选择好所有角色,再重新导入剧本");
                    return;
                }
                roleDescBeans.clear();
                roleDescBeans.addAll(SceneUtil.readAssets(CreateStoryActivity.this));
                mAdapter.setNewData(roleDescBeans);
            }
        });
        mBinding.tvImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermission();
            }
        });
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Adding a step needs at least one role; the new step starts with role "system" and no
        // action.
        mBinding.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sceneRoleBeanList.size() < 1) {
                    ToastUtils.showShort("请先选确认剧本角色");
                    return;
                }
                StoryDetailBean storyDetailBean = new StoryDetailBean();
                storyDetailBean.setRole("system");
                roleDescBeans.add(storyDetailBean);
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
            }
        });
        // Removes only the last step; does nothing on an empty list.
        mBinding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roleDescBeans.size() > 0) {
                    roleDescBeans.remove(roleDescBeans.size() - 1);
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                }
            }
        });
        // Builds three arrays in role-list order. For each step: action, role only for prompt or
        // plot, the template converted by getParamsStr, and a param object with temp, generate,
        // history, sum and an empty gentemp, or an empty param when the step has none. Roles carry
        // their 1-based index; preRoleArray holds the pre-names.
        mBinding.tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonArray jsonArray = new JsonArray();
                for (StoryDetailBean detailBean : roleDescBeans) {
                    JsonObject detailObject = new JsonObject();
                    detailObject.addProperty("action", detailBean.getAction());
                    if ("prompt".equals(detailBean.getAction()) || "plot".equals(detailBean.getAction())) {
                        detailObject.addProperty("role", detailBean.getRole());
                    }
                    detailObject.addProperty("template", PickerViewManager.INSTANCE.getParamsStr(detailBean.getTemplate(), sceneRoleBeanList));
                    StoryDetailBean.Param bean = detailBean.getParam();
                    JsonObject param = new JsonObject();
                    if (bean != null) {
                        param.addProperty("temp", bean.getTemp());
                        param.addProperty("generate", bean.getGenerate());
                        param.addProperty("history", bean.getHistory());
                        param.addProperty("sum", bean.getSum());
                        param.add("gentemp", new JsonArray());
                    }
                    detailObject.add("param", param);
                    jsonArray.add(detailObject);
                }
                JsonArray roleJsonArray = new JsonArray();
                for (int i = 0; i < sceneRoleBeanList.size(); i++) {
                    SceneRoleBean roleBean = sceneRoleBeanList.get(i);
                    JsonObject roleObject = new JsonObject();
                    roleObject.addProperty("name", roleBean.getName());
                    roleObject.addProperty("index", i + 1);
                    roleObject.addProperty("params", roleBean.getParams());
                    roleObject.addProperty("recRole", roleBean.getRecRole());
                    roleObject.addProperty("recRoleAvatar", roleBean.getRecRoleAvatar());
                    roleObject.addProperty("roleDesc", roleBean.getRoleDesc());
                    roleJsonArray.add(roleObject);
                }
                JsonArray preRoleArray = new JsonArray();
                for (int i = 0; i < sceneRoleBeanList.size(); i++) {
                    preRoleArray.add(sceneRoleBeanList.get(i).getPreName());
                }
                String desc = mBinding.editStoryDesc.getText().toString();
                // An empty description is the only check that blocks saving; the activity closes
                // right after the request is handed to the view model.
                if(TextUtils.isEmpty(desc)){
                    ToastUtils.showShort("请输入场景描述");
                    return;
                }
                getViewModel().sceneStoryCreate(sceneId, storyId, storyIndex, desc, title, jsonArray, roleJsonArray, preRoleArray);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * One-string callback shared by the spinners and text fields to push a changed value back into
     * the matching bean.
     */
    public interface SelectedCallback {
        void onSelectedCallback(String str);
    }

    @Override
    protected void initPageData() {

    }

    /**
     * Builds the role list adapter on sceneRoleBeanList and attaches it to rvRoleName; it must run
     * before anything calls mRoleAdapter.
     */
    private void initRoleList(Context context) {
        mRoleAdapter = new SingleDataBindingNoPUseAdapter<SceneRoleBean>(R.layout.item_role_scene) {
            @Override
            protected void convert(BaseViewHolder helper, SceneRoleBean bean) {
                String roleName = bean.getName();
                // With a pre-name the label reads "<preName>的扮演者：<name>", otherwise just the name.
                if (!TextUtils.isEmpty(bean.getPreName())) {
                    roleName = bean.getPreName()+"的扮演者："+bean.getName();
                }
                helper.setText(R.id.tvRoleName, roleName);
                helper.setText(R.id.editContent, bean.getRoleDesc());
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
                Glide.with(CreateStoryActivity.this).load(bean.getRecRoleAvatar())
                        .apply(options).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) helper.getView(R.id.imgRoleHead));
                EditText contentEdit = helper.getView(R.id.editContent);
                // Role descriptions have no tag handling; each edit is stored on the role at the
                // row's current position.
                initEdit(contentEdit, bean.getRoleDesc(), false, new SelectedCallback() {
                    @Override
                    public void onSelectedCallback(String str) {
                        SceneRoleBean roleBean = sceneRoleBeanList.get(helper.getLayoutPosition());
                        roleBean.setRoleDesc(str);
                    }
                });
                helper.getView(R.id.imgDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the role by layout position; step rows are not redrawn here.
                        sceneRoleBeanList.remove(helper.getLayoutPosition());
                        if (mRoleAdapter != null) mRoleAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        // Sends the clicked row's position, so the result handler replaces that role instead of
        // adding one.
        mRoleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Class<?> clz = RouterManager.getInstance().getRouterModel("game/npc/select").getClz();
                Intent intent = new Intent(CreateStoryActivity.this, clz);
                intent.putExtra("position", position);
                launcher.launch(intent);
            }
        });
        mRoleAdapter.setNewData(sceneRoleBeanList);
        mBinding.rvRoleName.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rvRoleName.setAdapter(mRoleAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10999 is the request code checkPermission hands to GetOsFileUtil; a picked file takes
        // persistable read and write access, then its parsed steps replace the whole step list.
        if (resultCode == RESULT_OK && requestCode == 10999 && data != null) {
            Uri uri = data.getData();
            getContentResolver().takePersistableUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            roleDescBeans.clear();
            roleDescBeans.addAll(SceneUtil.readFile(UriUtil.getPathFromUri(this, uri)));
            mAdapter.setNewData(roleDescBeans);
        }
    }

    /**
     * Once READ_EXTERNAL_STORAGE is granted, opens a file chooser with request code 10999, whose
     * result onActivityResult reads; when a rationale is due or access is denied, asks for the
     * permission again.
     */
    private void checkPermission() {
        PermissionManager.checkPermission(CreateStoryActivity.this, new PermissionListenerImpl() {
            @Override
            public void passPermission() {
                // 授权成功
                GetOsFileUtil.INSTANCE.getOsFile(CreateStoryActivity.this,
                        10999, null);
            }

            @Override
            public void showRequestPermissionRationale() {
                super.showRequestPermissionRationale();
                // 二次授权
                PermissionManager.askForPermission(CreateStoryActivity.this, "");
            }

            @Override
            public void deniedPermission() {
                super.deniedPermission();
                // 拒绝授权
                PermissionManager.askForPermission(CreateStoryActivity.this, "");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
