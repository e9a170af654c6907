/*
 * Shows a list of revelation prompts taken from intent extras and returns a choice to the caller.
 * Depending on the extras, a tapped prompt is either returned as is or sent to the view model to
 * generate an action and a message. initViews reads the extras and sets up the layout, then
 * getRevelationTitle fills mData, fetching some titles asynchronously by index. A tap moves
 * currentType from 1 to 2, and refreshTop swaps the list for the content panel. The live-data
 * observer fills that panel and enables the confirm button; confirm checks the stored power before
 * returning the pair.
 */
package com.cyvolio.lib_chat.revelation;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.db.bean.ReceiveRecordBean;
import com.cyvolio.common.service.ServiceManager;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.common.utils.StatusBarUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.lib_api.ShopService;
import com.cyvolio.lib_api.ShowNoEnoughPowerCallback;
import com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil;
import com.cyvolio.lib_chat.MessageUtil.MessageFunctionUtil;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.EventUpdatePower;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.databinding.ActivityChatRevelationBinding;
import com.cyvolio.lib_chat.dialog.ChatPowerChargeDialog;
import com.cyvolio.lib_chat.utils.WrapContentLinearLayoutManager;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class RevelationActivity extends BaseNormalListVActivity<RevelationViewModel, ActivityChatRevelationBinding> implements View.OnClickListener {
    /**
     * Backing list handed to the adapter; its indexes are the positions used by item clicks and by
     * the asynchronous title callbacks.
     */
    private ArrayList<RevelationBean> mData = new ArrayList<>();
    private SingleDataBindingNoPUseAdapter<RevelationBean> mAdapter;
    /**
     * Stays -1 until initViews reads "sessionId", and is passed as is to every view-model request.
     */
    private int mSessionId = -1;
    private WrapContentLinearLayoutManager layoutManager;
    private StoryEntity.SelectRoles role;

    private String userList;
    private String qishiList;
    private String revelationStr;

    private int textScaleSize = 14;
    private int textLineHeight = 4;

    /**
     * Only the item-click path assigns it, and only to 2, so once generation starts the list is
     * not shown again; refreshTop, getMarginTop and onNetRestore all branch on it.
     */
    private int currentType = 1;// 1 表示显示启示列表 2表示显示生成内容

    /**
     * Header name and avatar URL for generation mode; they stay empty if neither role nor userList
     * yields them.
     */
    private String name = "";
    private String url = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_revelation;
    }

    @Override
    protected RevelationViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(RevelationViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SingleDataBindingNoPUseAdapter<RevelationBean>(R.layout.item_revelation) {
            @Override
            protected void convert(BaseViewHolder holder, RevelationBean bean) {
                super.convert(holder, bean);
                LottieAnimationView animView = holder.getView(R.id.waitRevelation);
                TextView tvRevelation = holder.getView(R.id.tvRevelation);
                // A null or empty titleShow means the text has not arrived yet, so the Lottie wait
                // animation is shown in place of the text.
                if (bean.getTitleShow() != null && bean.getTitleShow().size() > 0) {
                    animView.setVisibility(View.GONE);
                    String message = bean.getTitleShow().get(0);
                    // At most one leading and one trailing asterisk are removed before trimming,
                    // e.g. "* go left *" becomes " go left " and then "go left".
                    if (message.startsWith("*")) {
                        message = message.substring(1);
                    }
                    if (message.endsWith("*")) {
                        message = message.substring(0, message.length() - 1);
                    }
                    tvRevelation.setText(message.trim());
                    tvRevelation.setVisibility(View.VISIBLE);
                } else {
                    animView.setVisibility(View.VISIBLE);
                    tvRevelation.setVisibility(View.GONE);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops rapid repeat taps so one tap cannot start two generations or two results.
                if (ViewUtil.isFastClick()) return;
                RevelationBean bean = mData.get(position);
                // Items whose text has not loaded only get the loading toast.
                if (bean.getTitleShow() != null && bean.getTitleShow().size() >= 1) {
                    // With no userList the activity generates in place for this position;
                    // otherwise the tapped text is handed back under "title" and the activity
                    // closes.
                    if (TextUtils.isEmpty(userList)) {
                        // 走启示代码
                        String message = bean.getTitleShow().get(0);
                        getViewModel().revelationChat(mSessionId, position, message);
                        currentType = 2;
                        refreshTop();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("title", bean.getTitleShow().get(0));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    ToastUtils.showShort("内容加载中...");
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvRevelation;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SECURE);
        // The observers are registered before any request that could feed them is made.
        initObserver();
        mBinding.setViewModel(viewModel);
        role = getIntent().getParcelableExtra("role");
        userList = getIntent().getStringExtra("userList");
        qishiList = getIntent().getStringExtra("qishiList");
        revelationStr = getIntent().getStringExtra("revelationStr");
        // Either a role or a userList is required; without both the activity closes and returns
        // early, skipping the rest of setup.
        if (role == null && TextUtils.isEmpty(userList)) {
            ToastUtils.showShort("剧本没有启示");
            finish();
            return;
        }
        // A role takes precedence. Otherwise the name and avatar come from the first object of the
        // userList JSON, and a parse failure leaves them empty.
        if (role != null) {
            name = role.getName();
            url = role.getAvatar();
        } else if (!TextUtils.isEmpty(userList)) {
            try {
                name = new JSONArray(userList).getJSONObject(0).optString("userRoleName");
                url = new JSONArray(userList).getJSONObject(0).optString("userRoleImg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.clSendSure.getLayoutParams();
        // The confirm container sits 32dp plus the navigation bar height from its top.
        params.topMargin = DipPixelUtil.dip2px(32) + StatusBarUtil.getNavigationBarHeight(mBinding.clSendSure);
        mBinding.clSendSure.setLayoutParams(params);
        // Confirm starts disabled and dimmed; only a SENT status from the live data enables it.
        mBinding.clSendSure.setEnabled(false);
        mBinding.clSendSure.setAlpha(0.3F);
        mSessionId = getIntent().getIntExtra("sessionId", -1);
        // Shows the cost for code 11 as a negative number, e.g. a cost of 5 reads "-5".
        mBinding.tvRevelationPower.setText("-" + ChatPowerChargeDialog.getCost(11) + "");
        layoutManager = new WrapContentLinearLayoutManager(RevelationActivity.this, RecyclerView.VERTICAL, false);
        mBinding.rvRevelation.setLayoutManager(layoutManager);
        mBinding.rvRevelation.setItemAnimator(null);
        mAdapter.setNewData(mData);
        // Configured reading size and line spacing replace the defaults 14 and 4 before
        // setTextStyle applies them to the four text views.
        textScaleSize = (int) Config.getValue(BaseConfigKey.CHAT_READ_SIZE);
        textLineHeight = (int) Config.getValue(BaseConfigKey.CHAT_READ_LINE_HEIGHT);

        Drawable hongshiDrawable = ShopUtil.getChargeDrawable(RevelationActivity.this, ChatPowerChargeDialog.getCostType(11));
        // setCompoundDrawables draws only a drawable with bounds, so the icon is given a 12dp
        // square first.
        hongshiDrawable.setBounds(0, 0, DipPixelUtil.dip2px(12), DipPixelUtil.dip2px(12));
        mBinding.tvToolsTips.setCompoundDrawables(null, null, hongshiDrawable, null);
        mBinding.tvToolsTips.setText("每使用一次消耗" + ChatPowerChargeDialog.getCost(11) + ShopUtil.getChargeType(ChatPowerChargeDialog.getCostType(11)));
        setTextStyle(mBinding.tvAction);
        setTextStyle(mBinding.tvActionContent);
        setTextStyle(mBinding.tvMessage);
        setTextStyle(mBinding.tvMessageContent);
        initClicks();
        // Runs last, after the adapter, layout manager and text styles are ready.
        getRevelationTitle();
    }

    private void setUserInfo() {
        // Loads the avatar with 10dp rounded corners and caches all variants on disk.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
        Glide.with(RevelationActivity.this.mContext)
                .load(url)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mBinding.userHead);
    }

    /**
     * Fills mData from one of two sources. With qishiList, each string of the JSON array becomes
     * an item that is already loaded. Otherwise revelationStr must be an array of objects with
     * "title", and each entry's shown text is requested by index. Any parse error is caught and
     * printed, leaving whatever items were added.
     */
    private void getRevelationTitle() {
        try {
            if (!TextUtils.isEmpty(qishiList)) {
                JSONArray jsonArray = new JSONArray(qishiList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String revelation = jsonArray.optString(i);
                    RevelationBean revelationBean = new RevelationBean();
                    List<String> message = new ArrayList<>();
                    message.add(revelation);
                    revelationBean.setTitleShow(message);
                    mData.add(revelationBean);
                }

            } else {
                JSONArray jsonArray = new JSONArray(revelationStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String title = jsonArray.getJSONObject(i).optString("title");
                    RevelationBean bean = new RevelationBean(title);
                    mData.add(bean);
                    // Each request carries index i, and the callback's position is matched against
                    // mData indexes to find the item to update.
                    getViewModel().revelationChatGetTitle(mSessionId, i, new RevelationViewModel.RevelationChatCallback() {
                        @Override
                        public void OnRevelationChatCallback(int position, List<String> messageList) {
                            // The callback's thread is not fixed here, so list and adapter changes
                            // are moved onto the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (int index = 0; index < mData.size(); index++) {
                                        RevelationBean bean = mData.get(index);
                                        if (position == index) {
                                            bean.setTitleShow(messageList);
                                            // A null payload makes the adapter fully rebind the
                                            // row, so convert hides the wait animation and shows
                                            // the text.
                                            mAdapter.notifyItemChanged(index, null);
                                        }
                                    }
                                }
                            });
                        }
                    });

                }
            }
            // Rebinds the filled list and recomputes the panel margin now that the row count is
            // known.
            mAdapter.setNewData(mData);
            refreshTop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the RecyclerView so the heights read in getMarginTop come from a finished layout
     * pass. Mode 1 shows the list under the header "启示"; mode 2 shows the generated panel, the
     * confirm button, and the avatar with the role name.
     */
    private void refreshTop() {
        mBinding.rvRevelation.post(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.clContent.getLayoutParams();
                params.topMargin = getMarginTop();
                mBinding.clContent.setLayoutParams(params);
                if (currentType == 1) {
                    mBinding.rvRevelation.setVisibility(View.VISIBLE);
                    mBinding.clMessageContent.setVisibility(View.GONE);
                    mBinding.clSendSure.setVisibility(View.GONE);
                    mBinding.tvUserName.setText("启示");
                    mBinding.userHead.setVisibility(View.GONE);
                } else {
                    mBinding.tvUserName.setText(name);
                    setUserInfo();
                    mBinding.rvRevelation.setVisibility(View.GONE);
                    mBinding.clMessageContent.setVisibility(View.VISIBLE);
                    mBinding.clSendSure.setVisibility(View.VISIBLE);
                    mBinding.userHead.setVisibility(View.VISIBLE);
                    mBinding.tvToolsTips.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * In mode 2 the panel height is the larger of 274dp and the background height minus 90dp, and
     * the margin is the screen height minus that. E.g. at density 2, a background of 800px gives
     * max(548, 620) = 620, so a 2000px screen yields 1380. In mode 1 the margin is the screen
     * height minus the list height, 96dp, the navigation bar and the tips view, so the panel sits
     * at the bottom.
     */
    private int getMarginTop() {
        int navigationHeight = StatusBarUtil.getNavigationBarHeight(mBinding.rvRevelation);
        float screenHeight = DensityUtil.getScreenHeight(RevelationActivity.this);
        if (currentType == 2) {
            int height = Math.max(DipPixelUtil.dip2px(184 + 90), mBinding.imgBg.getHeight() - DipPixelUtil.dip2px(90));
            return (int) screenHeight - height;
        }
        return (int) (DensityUtil.getScreenHeight(RevelationActivity.this) - mBinding.rvRevelation.getHeight() - DipPixelUtil.dip2px(6 + 90)) - navigationHeight - mBinding.tvToolsTips.getHeight();
    }

    public void setTextStyle(TextView textView) {
        // Size is in sp; spacing adds textLineHeight dp per line with multiplier 1.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textScaleSize);
        textView.setLineSpacing(DipPixelUtil.dip2px(textLineHeight), 1);
    }

    private void initObserver() {
        getViewModel().getHttpReceiveLiveData().observe(this, new Observer<ChatMoreActionMessage>() {
            @Override
            public void onChanged(ChatMoreActionMessage message) {
                // Null messages are ignored. The confirm button tracks whether the status is SENT,
                // and only SENT records function type 11, asks for a power refresh and hides both
                // wait animations.
                if (message != null) {
                    mBinding.clSendSure.setEnabled(message.getSentStatus() == MsgSendStatus.SENT);
                    mBinding.clSendSure.setAlpha(message.getSentStatus() == MsgSendStatus.SENT ? 1F : 0.3F);
                    if (message.getSentStatus() == MsgSendStatus.SENT) {
                        MessageFunctionUtil.saveFunctionTypeAndSeq(new JsonArray(), 11, new ArrayList<>());
                        EventBus.getDefault().post(new EventUpdatePower());
                        mBinding.waitRevelationAction.setVisibility(View.GONE);
                        mBinding.waitRevelationMessage.setVisibility(View.GONE);
                    }
                    // Each bean with non-empty action or message text overwrites the panel text,
                    // so the last such bean wins. The same stripping as in the list rows applies.
                    List<ActionMessageBean> messageBeanList = message.getMessageList();
                    for (ActionMessageBean bean : messageBeanList) {
                        if (!TextUtils.isEmpty(bean.getAction())) {
                            String actionText = bean.getAction();

                            if (actionText.startsWith("*")) {
                                actionText = actionText.substring(1);
                            }
                            if (actionText.endsWith("*")) {
                                actionText = actionText.substring(0, actionText.length() - 1);
                            }
                            mBinding.tvActionContent.setText(actionText.trim());
                            mBinding.waitRevelationAction.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(bean.getMessage())) {
                            String messageText = bean.getMessage();
                            if (messageText.startsWith("*")) {
                                messageText = messageText.substring(1);
                            }
                            if (messageText.endsWith("*")) {
                                messageText = messageText.substring(0, messageText.length() - 1);
                            }
                            mBinding.tvMessageContent.setText(messageText.trim());
                            mBinding.waitRevelationMessage.setVisibility(View.GONE);
                        }
                        // Each processed bean observes the balance live data with the shared
                        // accountObserver, which is assigned below and runs only when the balance
                        // emits.
                        getViewModel().balanceDetail().observe(RevelationActivity.this, accountObserver);
                    }
                }
            }
        });
        // Only currency 1 is used; its balance is stored, cast to int, as USE_CHAT_POWER, which
        // the confirm check reads. Other currencies and empty lists change nothing.
        this.accountObserver = accountMoneyBeans -> {
            if (accountMoneyBeans != null && accountMoneyBeans.size() > 0) {
                for (AccountMoneyBean bean : accountMoneyBeans) {
                    int currency = bean.getCurrency();
                    long balance = bean.getBalance();
                    bean.getLimit();
                    if (currency == 1) {    // 使用心动力的逻辑
                        Config.setValue(BaseConfigKey.USE_CHAT_POWER, (int) balance);

                    }
                }
            }
        };
    }

    private Observer<List<AccountMoneyBean>> accountObserver;

    boolean onResume = true;

    /**
     * Each resume posts EventUpdatePower so power shown elsewhere is refreshed.
     */
    @Override
    public void onResume() {
        super.onResume();
        onResume = true;
        EventBus.getDefault().post(new EventUpdatePower());
    }

    @Override
    protected void onPause() {
        super.onPause();
        onResume = false;
    }

    private void initClicks() {
        // Empty listeners make these containers clickable, so taps on them are consumed instead of
        // passing through.
        mBinding.clPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mBinding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mBinding.llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.clSendSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored power below the cost for code 2 opens the no-power dialog. If the user
                // picks the store, the shop list is opened with ShowPage 1 and isVip 1, and
                // nothing is returned.
                int power = (int) Config.getValue(BaseConfigKey.USE_CHAT_POWER);
                int cost = ChatPowerChargeDialog.getCost(2);
                if (power < cost) {
                    ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughPowerDialog(new ShowNoEnoughPowerCallback() {
                        @Override
                        public void onShowNoEnoughPowerCallback(boolean showPowerStore) {
                            if (!showPowerStore) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("ShowPage", 1);
                            bundle.putInt("isVip", 1);
                            RouterManager.getInstance().open(RevelationActivity.this, "supply/shop/list", bundle);
                        }
                    });
                    return;
                }
                Intent intent = new Intent();
                ArrayList<ActionMessageBean> beans = new ArrayList<>();
                ActionMessageBean bean = new ActionMessageBean();
                String action = mBinding.tvActionContent.getText().toString();
                String actionMessage = mBinding.tvMessageContent.getText().toString();
                // At least one of the two generated texts must exist; the pair is returned as a
                // one-element list under "messageList".
                if (TextUtils.isEmpty(action) && TextUtils.isEmpty(actionMessage)) {
                    ToastUtils.showShort("请等待生成完成");
                    return;
                }
                bean.setAction(action);
                bean.setMessage(actionMessage);
                beans.add(bean);
                intent.putParcelableArrayListExtra("messageList", beans);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initPageData() {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }

    @Override
    public void finish() {
        mBinding.clContent.setVisibility(View.GONE);
        mBinding.imgTop.setVisibility(View.GONE);
        RevelationUtils.setWaveCurrentFloat(-1);
        super.finish();
        overridePendingTransition(com.cyvolio.lib_res.R.anim.activity_anim_no, com.cyvolio.lib_res.R.anim.activity_anim_fade_out_down);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNetRestore() {
        super.onNetRestore();
        // After the network returns, an empty list in mode 1 reloads the titles. In mode 2 the
        // saved receive record for the session is resent through chatWatch.
        if (currentType == 1 && mData.size() < 1) {
            getRevelationTitle();
        } else if (currentType == 2) {
            ReceiveRecordBean receiveRecordBean = HttpReceiveUtil.INSTANCE.getReceiveRecord(mSessionId);
            // The length sent is in bytes under the platform default charset, not in characters,
            // e.g. "abc" gives 3.
            byte[] bytes = receiveRecordBean.getContent().getBytes();
            getViewModel().chatWatch(
                    mSessionId, -1,
                    receiveRecordBean.getTraceparent(),
                    receiveRecordBean.getContent(),
                    bytes.length);
        }
    }
}
