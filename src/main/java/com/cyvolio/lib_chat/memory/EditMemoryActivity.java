/*
 * Lets the user give a name to a set of chat memories and submit them. The activity reads the
 * memory and role lists from its intent. The first four memories, or fewer if the list is shorter,
 * become highlighted cover items in the list. Tapping a cover sends the full list out with request
 * code 1001. The returned positions then rebuild the cover set and its highlight flags. The finish
 * button sends the title, the public/private toggle, the session id and every memory to
 * EditMemoryViewModel, and a result code of 0 closes the page. Page actions are reported as
 * analytics events, and a press inside the content area hides the keyboard.
 */
package com.cyvolio.lib_chat.memory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.dialog.CommonDialog;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.common.utils.keyboard.KeyboardHeightProvider;
import com.cyvolio.common.view.ToggleButton;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.bean.MemoryBean;
import com.cyvolio.lib_chat.databinding.ActivityEditMemoryBinding;
import com.cyvolio.lib_chat.memory.adpter.EditMemoryAdapter;
import com.cyvolio.lib_chat.utils.KerBoardUtils;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 描述：编辑选中的记忆卡片
 */
public class EditMemoryActivity extends BaseNormalListVActivity<EditMemoryViewModel , ActivityEditMemoryBinding> implements
        View.OnClickListener, KeyboardHeightObserver {

    private EditMemoryAdapter mAdapter;
    private ArrayList<StoryEntity.SelectRoles> roleList;
    private ArrayList<MemoryBean> mData;
    /**
     * The adapter is given this same list object. onActivityResult clears and refills it in place
     * before notifyDataSetChanged, so it must not be reassigned.
     */
    private ArrayList<MemoryBean> mCoverData = new ArrayList<>(); // 用于保存封面数据
    private String memoryTitle;
    private Observer<Integer> recordMessageObserver;
    /**
     * This is -1 when the intent has no "sessionId" extra, and it is passed to chatRecordMemory
     * unchanged.
     */
    private int sessionId;

    @Override
    protected int getLayoutId() {
        return com.cyvolio.lib_chat.R.layout.activity_edit_memory;
    }

    @Override
    protected EditMemoryViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(EditMemoryViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new EditMemoryAdapter(this, mCoverData);
        // A tap on any cover sends out the whole mData, not just the cover subset, so the selector
        // can pick from every memory.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("memoryList", mData);
            bundle.putParcelableArrayList("roleList", roleList);
            // This code must match the 1001 check in onActivityResult, or the returned positions
            // are ignored.
            bundle.putInt("REQUEST_CODE", 1001);
            RouterManager.getInstance().open(EditMemoryActivity.this, "select/cover/memory", bundle);
            reportEvent("preview", "");
        });
        return mAdapter;
    }

    /**
     * Rebuilds the holder's message container with one inflated detail row per ActionMessageBean.
     * The action or message text view is hidden when its text is empty. If the container view is
     * missing, nothing happens.
     */
    private void setMessageContentShow(BaseViewHolder baseViewHolder, List<ActionMessageBean> data) {
        LinearLayout llMessageContent  = baseViewHolder.getView(R.id.llMessageContent);
        if (llMessageContent != null) {
            llMessageContent.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                ActionMessageBean item = data.get(i);
                LinearLayout chatDetail = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_edit_memory_message_detail, llMessageContent, false);
                TextView chatAction = chatDetail.findViewById(R.id.chatAction);
                TextView chatMessage = chatDetail.findViewById(R.id.chatMessage);
                chatAction.setText(item.getAction());
                chatMessage.setText(item.getMessage());
                chatMessage.setVisibility(TextUtils.isEmpty(item.getMessage()) ? View.GONE : View.VISIBLE);
                chatAction.setVisibility(TextUtils.isEmpty(item.getAction()) ? View.GONE : View.VISIBLE);
                llMessageContent.addView(chatDetail);
            }
        }
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvChatMessage;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        // The toggle starts Open, which maps to anonymous value 1 in the upload and to "public" in
        // event parameters.
        mBinding.btnData.setToggleButtonState(ToggleButton.ToggleButtonState.Open);
        mData = getIntent().getParcelableArrayListExtra("memoryList");
        roleList = getIntent().getParcelableArrayListExtra("roleList");
        sessionId = getIntent().getIntExtra("sessionId", -1);
        // Both list extras are required. Returning right after finish keeps the adapter setup and
        // observers from running on null data.
        if (mData == null || roleList == null) {
            ToastUtils.showShort("数据异常");
            finish();
            return;
        }

        // For example, 7 memories give covers at indexes 0 to 3, and 3 memories all become covers.
        if (mData.size() > 4) {
            mCoverData.addAll(mData.subList(0, 4));
        } else {
            mCoverData.addAll(mData);
        }
        reportEvent("begin", "");
        // mCoverData holds the same MemoryBean objects as mData, so these flags reach the upload.
        // The view model copies each memory's highlight onto every message it sends.
        for (MemoryBean memoryBean : mCoverData) {
            memoryBean.setHighlight(true);
        }
        mAdapter.initRoles(roleList);
        mAdapter.setNewData(mCoverData);

        initObserver();
        initClicks();
        onRefresh();
    }

    private void initObserver() {
        // Code 0 shows a success toast and closes the page. Any other code, including the -1 the
        // view model posts on request failure, only shows the failure toast and the page stays
        // open.
        recordMessageObserver = integer -> {
            if (integer == 0) {
                ToastUtils.showShort("收录成功");
                finish();
            } else {
                ToastUtils.showShort("收录失败");
            }
        };
    }


    @Override
    public void onResume() {
        super.onResume();
        // Tracks whether the page is in the foreground. onPause sets it back to false.
        onResume = true;


    }

    @Override
    protected void onPause() {
        super.onPause();
        onResume = false;
    }

    private void initClicks() {
        mBinding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        mBinding.editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The title is trimmed, so input of only spaces leaves the finish button disabled.
                memoryTitle = s.toString().trim();
                mBinding.tvFinish.setEnabled(!TextUtils.isEmpty(memoryTitle));
            }
        });
        mBinding.tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An Open toggle sends 1 and any other state sends 2. The full mData list is
                // uploaded, with the highlight flags marking which memories are covers.
                getViewModel().chatRecordMemory(memoryTitle, mBinding.btnData.getCurrentState() == ToggleButton.ToggleButtonState.Open ? 1 : 2, sessionId, mData).observe(EditMemoryActivity.this, recordMessageObserver);
                reportEvent("confirm", "");
            }
        });
    }

    @Override
    protected void initPageData() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The keyboard height provider is set up only on the first gain of window focus. isInit
        // stops later focus changes from making a new one.
        if (hasFocus && !isInit) {
            isInit = true;
            keyboardHeightProvider = new KeyboardHeightProvider(this);
            keyboardHeightProvider.setKeyboardHeightObserver(this);
            keyboardHeightProvider.start();
        }
    }

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardHeight, int orientation) {

    }

    @Override
    public void finish() {
        super.finish();
        // This exit animation applies on every close path: bad intent data, successful upload and
        // the exit dialog.
        overridePendingTransition(com.cyvolio.lib_res.R.anim.activity_anim_no, com.cyvolio.lib_res.R.anim.activity_anim_fade_out_down);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press, isShouldHide is false when the touch lands inside clContent, so the keyboard
        // is hidden for presses within that area.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!isShouldHide(event)) {
                KerBoardUtils.hideKeyboard(mBinding.editName);
            }
            return super.dispatchTouchEvent(event);
        }
        // Other actions go to the window first and reach onTouchEvent only if no view consumed
        // them.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Returns true when the touch is outside clContent's bounds in window coordinates. The
     * comparisons are strict, so with left 0 and width 100, x = 0 counts as outside and x = 50
     * counts as inside.
     */
    public boolean isShouldHide(MotionEvent event) {
        View v = mBinding.clContent;
        int[] leftTop = {0, 0};
        v.getLocationInWindow(leftTop);
        int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
        return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked here. The "position" values are
        // indexes into mData.
        if (requestCode == 1001 && data != null) {
            ArrayList<Integer> list = data.getIntegerArrayListExtra("position");
            if (list != null) {
                // All highlights are cleared first, then only the returned indexes are set. For
                // example, [1,3,4,6] makes mData items 1, 3, 4 and 6 the covers, in that order.
                mCoverData.clear();
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setHighlight(false);
                }
                for (Integer i : list) {
                    mData.get(i).setHighlight(true);
                    mCoverData.add(mData.get(i));
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The provider was built with this activity and sits in a static field, so clearing the
        // observer and nulling the field drops that reference when the page is destroyed.
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(null);
            keyboardHeightProvider.close();
            keyboardHeightProvider = null;
        }
        super.onDestroy();
    }

    /**
     * Static, so it is shared by all instances of this activity.
     */
    static KeyboardHeightProvider keyboardHeightProvider;
    boolean onResume = true;    // 前后台的情况
    private int keyboardHeight = -1;
    private int screenHeight = -1;
    private boolean keyBoardShow = true;
    private int contentHeight = -1;
    /**
     * Guards the one-time keyboard provider setup in onWindowFocusChanged.
     */
    private boolean isInit = false; // 是否已经初始化过

    private void cancelDialog() {
        // The dialog is attached to the application's current activity. requireNonNull throws if
        // there is none.
        CommonDialog commonDialog = new CommonDialog(Objects.requireNonNull(CommonApplication.getInstance().getCurActivity()));
        commonDialog.show("", "已选好记忆啦，确定退出吗？", "退出", "继续编辑", CommonDialog.BtnColorStyles.NORMAL);
        commonDialog.setOnBtnClickListener((dialog, btnType) -> {
            // Button type 2 reports "cancel" and only dismisses the dialog. Any other type reports
            // "confirm" and closes the page.
            if (2 != btnType) {
                reportEvent("confirm", "confirm");
                finish();
            } else {
                reportEvent("confirm", "cancel");
            }
            dialog.dismiss();
            return null;
        });
    }

    /**
     * The "private_state" parameter reads the toggle at the time of the event. close_state is
     * added only when non-empty, so the "begin", "preview" and finish-button "confirm" events
     * carry none.
     */
    private void reportEvent(String actionType, String close_state) {
        HashMap<String, String> params = new HashMap<>();
        params.put("actionType", actionType);
        params.put("private_state", mBinding.btnData.getCurrentState() == ToggleButton.ToggleButtonState.Open ? "public" : "private");
        if (!TextUtils.isEmpty(close_state)) {
            params.put("close_state", close_state);
        }
        ShuShuEventManager.onEvent("record_memory_page_click", params);
    }
}
