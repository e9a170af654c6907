/*
 * Shows a quick message generated from a prompt for a chat session, and lets the user regenerate
 * it or pick it and return it to the caller. initViews reads the session, scene, npc and prompt
 * extras and starts a tool chat request. The view model's receive LiveData then streams chunks
 * into the text: seq 0 opens a generation, and seq above 2 or below 0 closes it. One shared
 * Runnable re-enables the Regenerate and Finish buttons, and regenerating first runs an account
 * check. When Finish was pressed, finish() hands the shown text back through setResult.
 */
package com.cyvolio.lib_chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.db.bean.ReceiveRecordBean;
import com.cyvolio.common.dialog.CommonDialog;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.service.ServiceManager;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.FileUtil;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.common.utils.ToastImgUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.lib_api.ShopService;
import com.cyvolio.lib_api.ShowNoEnoughPowerCallback;
import com.cyvolio.lib_chat.MessageUtil.ChatShuShuManager;
import com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil;
import com.cyvolio.lib_chat.MessageUtil.MessagePackUtil;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.EventUpdatePower;
import com.cyvolio.lib_chat.bean.ToolsCallbackBean;
import com.cyvolio.lib_chat.databinding.ActivityToolsMessageBinding;
import com.cyvolio.lib_chat.dialog.ChatPowerChargeDialog;
import com.cyvolio.lib_chat.view.ChatWebViewManager;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：快捷消息
 */
public class ToolsMessageActivity extends BaseNormalVActivity<ToolsViewModel, ActivityToolsMessageBinding> implements View.OnClickListener {

    /**
     * Kept in fields so each new LiveData from toolChat or checkAccount can reuse the same handler
     * on every refresh.
     */
    private Observer<ToolsCallbackBean> toolsObserver;
    private Observer<AccountMoneyBean> checkAccountObserver;
    private String currentUnionId;
    private String mPrompt;
    private String mPromptName;
    private String tempStr;

    /**
     * Holds the latest message list from the stream; the Finish button checks it, and
     * setFinishResult copies it.
     */
    private List<ActionMessageBean> newData;
    private int type;
    private boolean isSetNew = false;

    /**
     * These -1 defaults are overwritten in initViews, where missing extras become 0 instead.
     */
    private int sessionId = -1;
    private int sceneId = -1;
    private int npcId = -1;
    private ChatWebViewManager chatWebViewManager;
    private boolean isUpdating = true;
    /**
     * Watchdog delay in milliseconds (30 s): if no end-of-stream chunk arrives, setEnable still
     * runs this long after the last reschedule.
     */
    private int delayedTime = 30 * 1000;

    private boolean mNetworkAvailable=false;
    /**
     * Returns the screen to its idle state and posts EventUpdatePower so other screens can refresh
     * the displayed power. It runs from postDelayed either at once (failure, or a stream end) or
     * after delayedTime.
     */
    private final Runnable setEnable = new Runnable() {
        @Override
        public void run() {
            mBinding.tvRefresh.setEnabled(true);
            mBinding.tvFinish.setEnabled(true);
            mBinding.tvRefresh.setAlpha(1.0F);
            mBinding.tvFinish.setAlpha(1.0F);
            mBinding.tvRefresh.setText("重新生成");
            mBinding.waitReceive.setVisibility(View.GONE);
            isUpdating = false;
            EventBus.getDefault().post(new EventUpdatePower());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tools_message;
    }

    @Override
    protected ToolsViewModel onCreateViewModel() {
        // Scoped to this activity, so the view model lives as long as this screen.
        return new ViewModelProvider(this).get(ToolsViewModel.class);
    }


    /**
     * Stored only from the first successful toolChat reply after each isNeedPost reset; the
     * end-of-stream toast reads its pay amount and currency.
     */
    private ToolsCallbackBean toolsCallbackBean;

    /**
     * Makes toolsObserver act once per request; it is set back to true when a refresh passes the
     * account check.
     */
    private boolean isNeedPost = true;

    /**
     * Each bean with a non-empty message, or else a non-empty action, replaces the text, so the
     * last such bean in the list is what stays shown. Both are parsed as compact HTML.
     */
    private void setToolsMessageShow(List<ActionMessageBean> data) {

        for (ActionMessageBean bean: data) {
            if (!TextUtils.isEmpty(bean.getMessage())) {

                mBinding.tvToolsMessage.setText(Html.fromHtml(bean.getMessage(), Html.FROM_HTML_MODE_COMPACT));
                continue;
            }
            if (!TextUtils.isEmpty(bean.getAction())) {
                mBinding.tvToolsMessage.setText(Html.fromHtml(bean.getAction(), Html.FROM_HTML_MODE_COMPACT));
            }
        }
    }

    /**
     * Removing first keeps at most one pending setEnable, so each call restarts the timer. For
     * example, seq 0 at t=0 schedules idle at t=30s, but an end chunk at t=5s reschedules it with
     * delay 0.
     */
    private void postDelayed(int delay) {

        mBinding.tvRefresh.removeCallbacks(setEnable);
        mBinding.tvRefresh.postDelayed(setEnable, delay);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        // Seeds the last known network state, so the network observer only toasts on a real
        // change.
        mNetworkAvailable=NetworkHelper.isNetworkAvailable();
        sessionId = getIntent().getIntExtra("sessionId", 0);
        sceneId = getIntent().getIntExtra("sceneId", 0);
        npcId = getIntent().getIntExtra("npcId", 0);
        mPromptName = getIntent().getStringExtra("promptName");
        mPrompt = getIntent().getStringExtra("prompt");

        mBinding.tvTitle.setText(mPromptName);
        loadImg();

        // Observers must be built before onRefreshTools, which passes toolsObserver to observe.
        initObserver();
        initClicks();
        onRefreshTools();
        // The screen starts in the busy state until setEnable runs.
        mBinding.tvRefresh.setEnabled(false);
        mBinding.tvFinish.setEnabled(false);
        mBinding.tvRefresh.setAlpha(0.6F);
        mBinding.tvFinish.setAlpha(0.6F);
        mBinding.tvRefresh.setText("生成中...");


    }

    private void initObserver() {

        toolsObserver = new Observer<ToolsCallbackBean>() {
            @Override
            public void onChanged(ToolsCallbackBean toolsCallbackBean) {
                // A null reply or a non-zero code counts as failure; postDelayed(0) re-enables the
                // buttons at once so the user can retry.
                if (toolsCallbackBean == null || toolsCallbackBean.getCode() != 0) {
                    ToastUtils.showShort("快捷功能调用失败");
                    postDelayed(0);
                    return;
                }
                if (isNeedPost) {
                    ToolsMessageActivity.this.toolsCallbackBean = toolsCallbackBean;
                    postDelayed(delayedTime);
                    isNeedPost = false;
                }
            }
        };
        checkAccountObserver = new Observer<AccountMoneyBean>() {
            @Override
            public void onChanged(AccountMoneyBean accountMoneyBean) {
                if (accountMoneyBean == null) {
                    ToastUtils.showShort("数据异常,请退出重试");
                    return;
                }
                // A passed check with type 9, the type the Regenerate button sends, starts a new
                // toolChat. In every passed case the watchdog is re-armed and isNeedPost is
                // reopened for the coming reply.
                if (accountMoneyBean.isPass()) {
                    //刷新
                    if (accountMoneyBean.getType() == 9) {
                        onRefreshTools();
                    }
                    postDelayed(delayedTime);
                    isNeedPost = true;
                } else {
                    // On failure the buttons are freed at once, and the dialog shown depends on
                    // ChatPowerChargeDialog.getCostType. Cost type 2 shows the gold dialog with
                    // the balance, and any other type shows the power dialog. Confirming either
                    // dialog opens the shop list with ShowPage 1, with isVip 0 for gold and 1 for
                    // power.
                    postDelayed(0);
                    int costType = ChatPowerChargeDialog.getCostType(accountMoneyBean.getType());

                    if (costType == 2) {
                        ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughGoldDialog(accountMoneyBean.getBalance(), new ShowNoEnoughPowerCallback() {
                            @Override
                            public void onShowNoEnoughPowerCallback(boolean isConfirm) {
                                if (!isConfirm) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putInt("ShowPage", 1);
                                bundle.putInt("isVip", 0);
                                RouterManager.getInstance().open(ToolsMessageActivity.this, "supply/shop/list", bundle);

                            }
                        });
                    } else {
                        ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughPowerDialog(new ShowNoEnoughPowerCallback() {
                            @Override
                            public void onShowNoEnoughPowerCallback(boolean isConfirm) {
                                if (!isConfirm) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putInt("ShowPage", 1);
                                bundle.putInt("isVip", 1);
                                RouterManager.getInstance().open(ToolsMessageActivity.this, "supply/shop/list", bundle);
                                // Only the power path also reports the shortage for this session
                                // and scene.
                                ChatShuShuManager.chatNoEnoughPower(sessionId, sceneId, "chat");
                            }
                        });
                    }
                }
            }
        };

        viewModel.getHttpReceiveLiveData().observe(this, new Observer<ChatMoreActionMessage>() {
            @Override
            public void onChanged(ChatMoreActionMessage chatMoreActionMessage) {
                // A null message ends waiting with an error text, but it does not call
                // postDelayed, so the buttons stay disabled until the pending timer fires.
                if (chatMoreActionMessage == null) {
                    mBinding.tvToolsMessage.setText("数据异常,请退出重试");
                    mBinding.waitReceive.setVisibility(View.GONE);
                    return;
                }
                newData = chatMoreActionMessage.getMessageList();
                type = chatMoreActionMessage.getType();
                // Seq outside 0..2 closes the stream and frees the buttons now. Only seq above 2
                // shows the cost toast, and only if a toolChat reply has been stored.
                if (chatMoreActionMessage.getSeq() > 2 || chatMoreActionMessage.getSeq() < 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            postDelayed(0);
                        }
                    });
                    if (chatMoreActionMessage.getSeq() > 2) {
                        if (toolsCallbackBean == null) {
                            return;
                        }
                        ToastImgUtils utils = ToastImgUtils.init(ToolsMessageActivity.this);
                        utils.setBackground(com.cyvolio.lib_res.R.drawable.icon_chat_tools_toast);
                        utils.setTextSize(12);
                        utils.setTextColor(getResources().getColor(com.cyvolio.lib_res.R.color.color_85571c));
                        utils.setPosition(Gravity.CENTER);
                        ToastImgUtils.show(String.format("消耗%d个%s", toolsCallbackBean.getPayAmount(), ShopUtil.getChargeType(toolsCallbackBean.getPayCurrency())));
                    }

                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Seq 0 puts the screen back in the busy state and shows the chunk, and
                        // the re-armed timer guards against a stream that never sends an end seq.
                        if (chatMoreActionMessage.getSeq() == 0) {
                            mBinding.tvRefresh.setEnabled(false);
                            mBinding.tvFinish.setEnabled(false);
                            mBinding.tvRefresh.setText("生成中...");
                            mBinding.tvRefresh.setAlpha(0.6F);
                            mBinding.tvFinish.setAlpha(0.6F);
                            mBinding.waitReceive.setVisibility(View.VISIBLE);
                            isUpdating = true;
                            setToolsMessageShow(newData);
                            postDelayed(delayedTime);
                        }
                    }
                });
            }

        });

        NetworkHelper.getIsNetworkAvailable().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isNetworkAvailable) {

                // Changes while paused are ignored entirely, so isFirstShow stays true until a
                // change arrives while resumed.
                if(!onResume){
                    return;
                }
                if (mNetworkAvailable != isNetworkAvailable) {
                    ToastUtils.showShort(isNetworkAvailable ? "网络重新连接" : "网络断开连接");
                }

                mNetworkAvailable = isNetworkAvailable;
                // Losing the network clears isFirstShow, so the next reconnect goes to the resume
                // branch below.
                if (!mNetworkAvailable) {
                    //无网络
                    isFirstShow = false;
                    return;
                }

                // On reconnect, all receive tasks are stopped first. Then, on the UI thread,
                // chatWatch resumes from this session's stored record, passing its traceparent,
                // its content and the content's byte length in the platform default charset.
                if (!isFirstShow) {

                    HttpReceiveUtil.INSTANCE.stopAllTak(new HttpReceiveUtil.StopCallback() {
                        @Override
                        public void onStopCallback() {
                            ToolsMessageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ReceiveRecordBean receiveRecord = HttpReceiveUtil.INSTANCE.getReceiveRecord(sessionId);
                                    byte[] contentBytes=receiveRecord.getContent().getBytes();

                                    viewModel.chatWatch(sessionId, npcId, receiveRecord.getTraceparent(), receiveRecord.getContent(), contentBytes.length);
                                }
                            });
                        }
                    });
                } else {
                    // The first change seen while resumed only clears isFirstShow and sends no
                    // request.
                    isFirstShow = false;
                }
            }
        });

    }

    private boolean isFirstShow = true;
    private boolean onResume=false;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-arms the watchdog, so the buttons are re-enabled within delayedTime even
        // if a stream stalled while paused.
        postDelayed(delayedTime);
        onResume=true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        onResume=false;

    }

    private void initClicks() {
        mBinding.imgClose.setOnClickListener(view -> cancelDialog());

        mBinding.tvRefresh.setOnClickListener(view -> {
            // ViewUtil.isFastClick filters repeated taps. Otherwise the screen enters the busy
            // state with the text cleared, and the actual regeneration waits for
            // checkAccountObserver.
            if (ViewUtil.isFastClick()) {
                return;
            }
            mBinding.tvRefresh.setEnabled(false);
            mBinding.tvFinish.setEnabled(false);
            mBinding.tvRefresh.setText("生成中...");
            mBinding.tvRefresh.setAlpha(0.6F);
            mBinding.tvFinish.setAlpha(0.6F);
            mBinding.tvToolsMessage.setText("");
            mBinding.waitReceive.setVisibility(View.VISIBLE);
            getViewModel().checkAccount(9, sessionId, mPrompt, -1).observe(ToolsMessageActivity.this, checkAccountObserver);

        });
        mBinding.tvFinish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // A disabled Regenerate button means generation is still running, so picking is
                // refused until setEnable has run.
                if (!mBinding.tvRefresh.isEnabled()) {
                    ToastUtils.showShort("请等待消息生成完成");
                    return;
                }
                if (MessagePackUtil.isActionMessageNull(newData)) {
                    ToastUtils.showShort("不能选择失败的消息");
                    return;
                }
                // Only this path sets isSetNew, so closing by any other route returns no result.
                isSetNew = true;

                finish();
            }
        });
    }

    private void onRefreshTools() {

        // A fresh millisecond timestamp is sent as the union id of each request.
        currentUnionId = String.valueOf(System.currentTimeMillis());
        getViewModel().toolChat(sessionId, npcId, mPrompt, sceneId, currentUnionId).observe(this, toolsObserver);
    }

    private void setFinishResult() {
        // The result must be set before super.finish. Blocked replies are recognised by either
        // marker text and return an empty content, while type still carries the last stream type.
        if (isSetNew) {
            String tvMessage = mBinding.tvToolsMessage.getText().toString();
            // 被屏蔽的回复不回传内容
            if (!TextUtils.isEmpty(tvMessage) && (tvMessage.contains("当前回复由于包含不当词汇已被屏蔽") || tvMessage.contains("<kk>filtered</kk>"))) {
                tvMessage = "";
            }
            Intent intent = new Intent();
            ArrayList<ActionMessageBean> toolMessageBeans = new ArrayList<>(newData);
            intent.putExtra("content", tvMessage);
            intent.putExtra("type", type);
            setResult(RESULT_OK, intent);


        }
    }

    @Override
    public void finish() {
        // Cancels any receive still in progress and hides the content before the result is built.
        HttpReceiveUtil.INSTANCE.cancelRequest();
        mBinding.clContent.setVisibility(View.GONE);
        setFinishResult();
        super.finish();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN gets an extra chance to close the screen via isShouldHide and is then
        // dispatched normally. Other actions go to the window first and fall back to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHide(ev)) {
                finish();
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Builds the bounds of clToolsContent in window coordinates from getLocationInWindow plus its
     * size, for comparison with the raw event x and y.
     */
    public boolean isShouldHide(MotionEvent event) {
        View v = mBinding.clToolsContent;
        int[] l = {0, 0};
        v.getLocationInWindow(l);
        int left = l[0],
                top = l[1],
                bottom = top + v.getHeight(),
                right = left + v.getWidth();
        if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
            return false;
        } else {
            return false;
        }
    }


    private void cancelDialog() {
        // The dialog attaches to the application's current activity, and requireNonNull throws if
        // there is none.
        final CommonDialog cancelDialog = new CommonDialog(Objects.requireNonNull(CommonApplication.getInstance().getCurActivity()));
        cancelDialog.show("", "是否退出", "退出", "继续", CommonDialog.BtnColorStyles.NORMAL);
        cancelDialog.setOnBtnClickListener((dialog, which) -> {
            // Any button index other than 2 closes the screen; the dialog is dismissed either way,
            // and null satisfies the Kotlin Unit return.
            if (2 != which) {
                finish();
            }
            dialog.dismiss();
            return null;
        });

    }

    private void loadImg() {
        StringBuilder stringBuilder = new StringBuilder();
        // Loads the scene image <external dir>/resources/scene/<prompt>_blue.png at 50x43 dp. If
        // that load fails, the bundled icon from getRes is used.
        stringBuilder.append(FileUtil.getAppExternalStorageDirectory())
                .append("/resources/scene/")
                .append(mPrompt).append("_blue.png");
        Glide.with(this).load(stringBuilder.toString())
                .error(getRes(mPrompt))
                .override(DipPixelUtil.dip2px(50.0F), DipPixelUtil.dip2px(43.0F))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mBinding.imgToolsType);
    }

    /**
     * Three known prompt keys map to their own icons, and any other value, null included, gets the
     * view icon.
     */
    public int getRes(String type) {
        if ("dreamlink_location_0".equals(type)) {
            return com.cyvolio.lib_res.R.drawable.icon_chat_tools_location_img;
        } else if ("dreamlink_continue_0".equals(type)) {
            return com.cyvolio.lib_res.R.drawable.icon_chat_tools_continue_img;
        } else if ("dreamlink_feeling_0".equals(type)) {
            return com.cyvolio.lib_res.R.drawable.icon_chat_tools_feeling_img;
        } else {
            return com.cyvolio.lib_res.R.drawable.icon_chat_tools_view_img;
        }

    }

    private void checkFinishEnable() {

    }

    @Override
    public boolean isShowNavigationBar() {
        // This screen is shown without the navigation bar.
        return false;
    }
}
