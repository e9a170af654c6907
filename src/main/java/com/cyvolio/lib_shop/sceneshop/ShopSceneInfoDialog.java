/*
 * Builds and at once shows a modal for one shop scene. It holds the scene's group and title, its
 * price with an unlock or recharge action, a horizontal strip of related scenes, and a description
 * fetched for the selected one. A tap on the locked panel checks the VIP level. It then either
 * buys the scene through unlockScene, which on success switches to the unlocked panel and posts
 * refresh events, or it closes the dialog and asks the shop to switch to tab 1. The unlocked panel
 * opens a game route. Description requests carry a sequence number, so only the latest reply
 * updates the text.
 */
package com.cyvolio.lib_shop.sceneshop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.bean.SceneListRefresh;
import com.cyvolio.common.bean.SceneShopPlaceholdersListRefresh;
import com.cyvolio.common.bean.ShopRefreshAccount;
import com.cyvolio.common.bean.ShopTabIndex;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.lib_shop.R;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;
import com.cyvolio.library.router.RouterManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ShopSceneInfoDialog extends Dialog {

    private LinearLayout llClose;
    private TextView tvGroupName;
    private TextView tvSceneName;
    private TextView tvSessionSummary;
    private RecyclerView rvScene;
    private TextView tvBuyCharge;
    private TextView tvUnlock;

    private ConstraintLayout clLockScene;
    private ConstraintLayout clUnLockScene;

    private SingleDataBindingNoPUseAdapter<ShopSceneDialogBean> mSceneAdapter;
    /**
     * Position of the highlighted item in the scene strip; convert shows the highlight only at
     * this position.
     */
    private int currentIndex = 0;
    /**
     * Raised for every description request; replies whose number no longer matches are dropped.
     */
    private int descRequestSeq = 0;
    private boolean isHavePower = true;

    public ShopSceneInfoDialog(Activity activity, long svipScore, ShopSceneBean bean, List<ShopSceneDialogBean> list) {
        super(activity, com.cyvolio.common.R.style.CustomDialog);
        initDialog(activity, svipScore,bean, list);
    }

    public void initDialog(Activity activity, long svipScore,ShopSceneBean bean, List<ShopSceneDialogBean> list) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_shop_scene_info, null, false);
        llClose = view.findViewById(R.id.llClose);
        tvGroupName = view.findViewById(R.id.tvGroupName);
        tvSceneName = view.findViewById(R.id.tvSceneName);
        tvSessionSummary = view.findViewById(R.id.tvSessionSummary);
        rvScene = view.findViewById(R.id.rvScene);
        tvBuyCharge = view.findViewById(R.id.tvBuyCharge);
        tvUnlock = view.findViewById(R.id.tvUnlock);
        clLockScene = view.findViewById(R.id.clLockScene);
        clUnLockScene = view.findViewById(R.id.clUnLockScene);

        // The group name is bracketed and shown only when present; otherwise the view keeps its
        // layout text.
        if (!TextUtils.isEmpty(bean.getGroup_name())) {
            tvGroupName.setText("【"+ bean.getGroup_name() +"】");
        }
        tvSceneName.setText(bean.getTitle());

        int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
        // This is only a notice; the level is checked again when the panel is tapped.
        if(bean.getLevel()>userLevel){
            ToastUtils.showShort(String.format("此剧本需要%d及以上方可解锁",bean.getLevel()));
        }

        // The button state needs both enough balance and a high enough level. Example: balance 50
        // and price 80 give the red color and 前往充值 (go recharge). Balance 100, price 80, scene
        // level 2 and user level 3 give the normal color and 解锁 (unlock). Without a price, none of
        // these are set.
        if (bean.getPrice() != null) {
            boolean isAmountEnough = svipScore >= bean.getPrice().getAmount();
            tvBuyCharge.setTextColor(activity.getResources().getColor(isAmountEnough&&bean.getLevel()<=userLevel ? com.cyvolio.lib_res.R.color.sys_text_color : com.cyvolio.lib_res.R.color.color_e75050));
            tvBuyCharge.setText(String.valueOf(bean.getPrice().getAmount()));

            tvUnlock.setText( isAmountEnough&&bean.getLevel()<=userLevel ? "解锁" : "前往充值");

            // The currency picks the icon, and its bounds must be set by hand (here 23 dp square),
            // because setCompoundDrawables draws using the drawable's own bounds.
            Drawable drawable = ShopUtil.getChargeShadowDrawable(getContext(), bean.getPrice().getCurrency());
            drawable.setBounds(0, 0, DipPixelUtil.dip2px(23), DipPixelUtil.dip2px(23));
            tvBuyCharge.setCompoundDrawables(drawable, null, null, null);
        }
        initSceneList(activity, list);
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        clLockScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that follow the previous one too quickly are dropped.
                if (ViewUtil.isFastClick()) {
                    return;
                }

                // The level is read again at tap time, so an upgrade made while the dialog is open
                // counts.
                int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
                if(bean.getLevel()>userLevel){
                    ToastUtils.showShort(String.format("此剧本需要VIP%d及以上方可解锁",bean.getLevel()));
                    return;
                }

                // The action is chosen from the label set in initDialog, so the label text and
                // these comparisons must stay identical.
                String functionName = tvUnlock.getText().toString();
                if ("解锁".equals(functionName)) {
                    // The panel stays disabled until the purchase call answers, which stops a
                    // second tap from sending a second purchase; unlockScene enables it again on
                    // success or failure.
                    clLockScene.setEnabled(false);
                    unlockScene(bean.getCustomId());
                } else if ("前往充值".equals(functionName)) {
                    dismiss();
                    
                    // Asks the shop, through EventBus, to switch to tab index 1.
                    EventBus.getDefault().post(new ShopTabIndex(1));
                }
            }
        });
        clUnLockScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                dismiss();
                // Scenes whose custom id appears in the stored story-scene string open the action
                // route; all others open the start route. This looks for the quoted id, and the config
                // value must not be null.
                boolean isSceneInList = Config.<String>getValue(BaseConfigKey.CHAT_STORY_SCENE).contains("\"" + bean.getCustomId() + "\"");

                // The target screen receives the scene id, custom id and title under these keys.
                Bundle bundle = new Bundle();
                bundle.putInt("sceneId", bean.getId());
                bundle.putString("customId", bean.getCustomId());
                bundle.putString("sceneTitle", bean.getTitle());
                RouterManager.getInstance().open(activity, isSceneInList ? "game/action/scene" : "game/start/scene", bundle);
            }
        });

        // The content view must be set before show(); building the dialog ends by showing it.
        setContentView(view);

        show();
    }

    private void initSceneList(Context context, final List<ShopSceneDialogBean> list) {
        mSceneAdapter = new SingleDataBindingNoPUseAdapter<ShopSceneDialogBean>(R.layout.item_scene_detail) {
            @Override
            protected void convert(BaseViewHolder helper, final ShopSceneDialogBean item) {
                ImageView imgBg = helper.getView(R.id.imgBg);
                // Items that are not selected are INVISIBLE rather than GONE, so every item keeps
                // the same size.
                imgBg.setVisibility(helper.getLayoutPosition() == currentIndex ? View.VISIBLE : View.INVISIBLE);

                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
                final ImageView headImg = helper.getView(R.id.imgScene);
                Glide.with(mContext)
                        .load(item.getImg())
                        .apply(requestOptions)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new ImageViewTarget<Drawable>(headImg) {

                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }

                            // Left empty, so the base target's resource handling sets nothing; the
                            // loaded drawable is applied in onResourceReady below.
                            @Override
                            protected void setResource(Drawable resource) {


                            }

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                super.onResourceReady(resource, transition);
                                headImg.setImageDrawable(resource);
                            }
                        });
            }
        };

        mSceneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is remembered, the title and description follow the tapped item,
                // and a full redraw moves the highlight.
                currentIndex = position;
                ShopSceneDialogBean bean = list.get(position);
                tvSceneName.setText(bean.getTitle());
                getDesc(bean.getCustomId());

                mSceneAdapter.notifyDataSetChanged();
            }
        });

        mSceneAdapter.setNewData(list);
        rvScene.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvScene.setAdapter(mSceneAdapter);
        // The list must hold at least one item, since the first item's description is requested
        // when the dialog opens.
        getDesc(list.get(0).getCustomId());
    }

    /**
     * 获取剧本描述
     */
    private void getDesc(String customId) {
        // Example: opening the dialog issues request 1 and a tap issues request 2. If reply 1
        // arrives after that, its check sees 1 against 2 and leaves the text alone.
        final int requestSeq = ++descRequestSeq;
        ChatHttpMethods.getInstance().sceneDesc(-1, customId).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    final String desc = jsonObject.optString("desc");

                    // The text is set through post, so the update runs on the view's UI thread
                    // whatever thread the reply arrives on.
                    tvSessionSummary.post(new Runnable() {
                        @Override
                        public void run() {
                            if (requestSeq != descRequestSeq) {
                                return;
                            }
                            // An empty desc shows 数据更新中... (data updating) instead.
                            if (TextUtils.isEmpty(desc)) {
                                tvSessionSummary.setText("数据更新中...");
                            } else {
                                tvSessionSummary.setText(desc);
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                final String msg = errorMsgBean.getMsg();
                tvSessionSummary.post(new Runnable() {
                    @Override
                    public void run() {
                        if (requestSeq != descRequestSeq) {
                            return;
                        }
                        // A failed current request clears the old summary and shows the server
                        // message.
                        tvSessionSummary.setText("");
                        ToastUtils.showShort(msg);
                    }
                });
            }
        });
    }

    /**
     * 解锁剧本
     */
    private void unlockScene(final String customId) {
        ChatHttpMethods.getInstance().scenePurchase(customId).subscribe(new NullAbleObserver<Object>() {

            @Override
            protected void onSuccess(Object o) {
                try {
                    // The panel is enabled again before parsing, so it stays usable even if the
                    // reply cannot be parsed.
                    clLockScene.setEnabled(true);
                    JSONObject jsonObject = new JSONObject(o.toString());
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    // A code of 0 means success. Any other code only shows its msg and leaves the
                    // locked panel in place.
                    if (code == 0) {
                        clUnLockScene.post(new Runnable() {
                            @Override
                            public void run() {
                                clLockScene.setVisibility(View.GONE);
                                clUnLockScene.setVisibility(View.VISIBLE);

                                // These events ask other screens to refresh the account, the scene
                                // list and the placeholder entry for this custom id.
                                EventBus.getDefault().post(new ShopRefreshAccount());
                                EventBus.getDefault().post(new SceneListRefresh());
                                EventBus.getDefault().post(new SceneShopPlaceholdersListRefresh(customId));
                            }
                        });
                    } else {
                        ToastUtils.showShort(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                // On failure the server message is shown and the locked panel is enabled again for
                // another try.
                ToastUtils.showShort(errorMsgBean.getMsg());
                clLockScene.setEnabled(true);
            }
        });
    }
}
