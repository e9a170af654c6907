/*
 * Runs a 300dp user menu that slides in from the left. It is added straight to the activity's
 * WindowManager rather than shown as a dialog. The class also offers shared helpers for opening
 * the shop, loading rounded images and showing confirm popups. showBottom inflates the layout,
 * attaches it, fills in the user details and builds a three-column grid of action tiles;
 * hideBottom removes the view and clears the view references. The singleton INSTANCE carries that
 * state between the two calls, and the isShow flag blocks a second attach. Showing and hiding are
 * announced through EventBus with EventBlurShowBean, and the back arrow and several tiles close
 * the menu by posting ActionHideMenu instead of calling hideBottom themselves.
 */
package com.cyvolio.npc_list.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.Methods.MallHttpMethods;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.bean.ActionBean;
import com.cyvolio.common.bean.ActionHideMenu;
import com.cyvolio.common.dialog.CommonDialog;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.service.ServiceManager;
import com.cyvolio.common.utils.AppInfo;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.common.web.WebH5Activity;
import com.cyvolio.lib_api.ShopService;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.library.utils.StringUtil;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.bean.EventBlurShowBean;
import com.cyvolio.npc_list.bean.EventMainBlurShowBean;
import com.cyvolio.npc_list.bean.OpenActionBean;
import com.cyvolio.npc_list.dialog.DeleteUserDialog;
import com.cyvolio.npc_list.dialog.JionDialog;
import com.cyvolio.npc_list.menu.setappicon.AppIconUtils;
import com.cyvolio.npc_list.util.MainPageShuShuManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

/**
 * Used through INSTANCE, so every field below belongs to the one menu this object drives at a
 * time; the static helpers keep no state of their own.
 */
public class MenuManager {


    /**
     * Shared instance used by callers; updateBottom also reaches its own image helpers through it.
     */
    public static MenuManager INSTANCE = new MenuManager();

    /**
     * Set at the end of showBottom and cleared by hideBottom or setHide; showBottom returns at
     * once while it is true.
     */
    private boolean isShow = false;
    private View root;
    /**
     * Activity the menu was shown in; updateBottom hands it to Glide, and hideBottom clears it so
     * the activity is not held.
     */
    private Context mContext;
    private TextView tvUserVipLevel;
    private LinearLayout tvLoginOut;
    private TextView tvPrivacyAgreement;
    private TextView tvUserAgreement;
    private TextView tvDeleteUser;
    private RecyclerView rvOpenAction;
    private TextView tvVersionName;
    private SingleDataBindingNoPUseAdapter<OpenActionBean> openActionAdapter;
    /**
     * The click handler indexes this list by adapter position; showBottom and updateAction replace
     * the reference rather than copying the contents.
     */
    private List<OpenActionBean> openActionBeanList = new ArrayList<>();
    private ConstraintLayout clBlur;
    /**
     * The buy and pay flags unlock the power and limited-time tiles. isBuySuperValue is read again
     * from Config on every bind and click, while isPaying is read once per showBottom and kept
     * until the next show.
     */
    private boolean isBuySuperValue = false;
    private boolean isPaying = false;
    /**
     * Kept so initDialogView can refuse to build a second join popup while this one is still
     * showing.
     */
    private QuickPopup joinPopup;


    /**
     * root is assigned before updateBottom and setAppIcon run, because both do nothing while it is
     * null. The act captured by the listeners below is the activity used for every route they
     * open.
     */
    public void showBottom(Activity act, List<OpenActionBean> list) {
        // A repeat call would register with EventBus a second time, which EventBus rejects with an
        // exception, and would add a second view to the window.
        if (isShow) return;
        ShuShuEventManager.onPageStart("user_info_menu");
        int level = UserVipLevelUtils.INSTANCE.getUserLevel();
        // Registration works because of the @Subscribe method at the end of the class; hideBottom
        // and setHide undo it.
        EventBus.getDefault().register(this);
        mContext = act;
        root = LayoutInflater.from(act).inflate(R.layout.my_menu_layout, null);
        // Snapshot for this show only; the tile click handler reads this field instead of Config.
        isPaying = (Boolean) Config.getValue(BaseConfigKey.IS_PAYING);
        openActionBeanList = list;
        WindowManager wm = act.getWindowManager();
        // Full height and pinned to the left edge. FLAG_NOT_FOCUSABLE leaves key focus with the
        // activity underneath, so the panel takes touches but not key events. The two layout flags
        // let it extend under the system bars.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.windowAnimations = com.cyvolio.lib_res.R.style.dialog_animation_left_enter;
        lp.width = DipPixelUtil.dip2px(300);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        lp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        lp.gravity = Gravity.LEFT;
        // Because the view is attached directly to the window manager, it stays until removeView
        // is called on that manager, which hideBottom does through act.getWindowManager().
        wm.addView(root, lp);
        MainPageShuShuManager.personalPageShow();
        MainPageShuShuManager.appPageShow("userinfo tab");
        // Empty name and image make updateBottom fall back to the stored user name and avatar.
        updateBottom("","");
        setAppIcon(act);

        TextView tvUserId = root.findViewById(R.id.tvUserId);
        tvUserId.setText("UID:"+Config.getValue(BaseConfigKey.USER_ID));
        tvPrivacyAgreement = root.findViewById(R.id.tvPrivacyAgreement);
        tvUserAgreement = root.findViewById(R.id.tvUserAgreement);
        tvDeleteUser = root.findViewById(R.id.tvDeleteUser);
        tvLoginOut = root.findViewById(R.id.tvLoginOut);
        clBlur = root.findViewById(R.id.clBlur);
        StringUtil.setTextUnderLine(tvPrivacyAgreement, "隐私政策");
        StringUtil.setTextUnderLine(tvUserAgreement, "用户使用条款");
        StringUtil.setTextUnderLine(tvDeleteUser, "删除帐号");
        tvVersionName = root.findViewById(R.id.tvVersionName);
        tvUserVipLevel = root.findViewById(com.cyvolio.npc_list.R.id.tvUserVipLevel);
        // For example, level 3 gives the label "VIP 3" with the start drawable that ShopUtil
        // returns for level 3.
        tvUserVipLevel.setText(String.format("VIP %d", level));
        Drawable drawable = ShopUtil.getVipLeveIcon(act, level);
        tvUserVipLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        tvUserVipLevel.setVisibility(View.VISIBLE);
        rvOpenAction = root.findViewById(com.cyvolio.npc_list.R.id.rvOpenAction);
        initOpenActionList(act);
        // Version name, version code and channel are joined by underscores after a fixed prefix.
        tvVersionName.setText("当前版本 v "+ AppInfo.getVersionName()+"_"+AppInfo.getVersionCode()+"_"+ Config.getValue(BaseConfigKey.APP_CHANNEL));

        root.findViewById(com.cyvolio.npc_list.R.id.imgEditUserInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The edit icon passes index 1 to the profile page; the head image below opens the
                // same route with an empty bundle.
                bundle.putInt("index",1);
                RouterManager.getInstance().open(act,"set/user/info",bundle);
                MainPageShuShuManager.personalItemClick("edit_profile");
            }
        });

        root.findViewById(com.cyvolio.npc_list.R.id.imgUserHead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                RouterManager.getInstance().open(act,"set/user/info",bundle);
                MainPageShuShuManager.personalItemClick("edit_profile");
            }
        });

        tvPrivacyAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page in the app's web activity, and the no-op animation is used for
                // both directions so no transition plays.
                act.startActivity(WebH5Activity.getIntents(act, "https://static.app.example/about/policy.html", "隐私条款", "", false));
                act.overridePendingTransition(com.cyvolio.lib_res.R.anim.activity_anim_no, com.cyvolio.lib_res.R.anim.activity_anim_no);
            }
        });

        tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.startActivity(WebH5Activity.getIntents(act, "https://static.app.example/about/terms.html", "用户协议", "", false));
                act.overridePendingTransition(com.cyvolio.lib_res.R.anim.activity_anim_no, com.cyvolio.lib_res.R.anim.activity_anim_no);
            }
        });

        tvLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounces taps so one quick double tap does not open two sign-out dialogs.
                if (ViewUtil.isFastClick()) return;
                loginOutDialog(act);
                MainPageShuShuManager.personalItemClick("sign_out");
            }
        });
        root.findViewById(com.cyvolio.npc_list.R.id.tvDeleteUser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) return;
                // The dialog object is not stored; the constructor is relied on to show it.
                new DeleteUserDialog(act);
                MainPageShuShuManager.personalItemClick("delete_account");
            }
        });

        root.findViewById(com.cyvolio.npc_list.R.id.clAppIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) return;
                // Leaves the menu open while the icon setting page is shown; setAppIcon only
                // refreshes the icon on the next showBottom.
                RouterManager.getInstance().open(act,"set/app/icon");
            }
        });

        root.findViewById(com.cyvolio.npc_list.R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewUtil.isFastClick()) return;
                // Closes the menu by posting the same hide event the tiles use, not by calling
                // hideBottom.
                EventBus.getDefault().post(new ActionHideMenu());
            }
        });

        // The flag and the blur-on event come last, after the view is attached and filled;
        // hideBottom posts the matching false event.
        isShow = true;
        EventBus.getDefault().post(new EventBlurShowBean(true));

    }

    /**
     * Builds the tile adapter, its click routing and a vertical 3-column grid. It runs once per
     * showBottom on a newly inflated RecyclerView, so the item decoration is added once per view.
     */
    private void initOpenActionList(final Activity act) {
        openActionAdapter = new SingleDataBindingNoPUseAdapter<OpenActionBean>(R.layout.item_open_action) {
            @Override
            protected void convert(BaseViewHolder helper, OpenActionBean openActionBean) {
                // Re-read on every bind, so a purchase made while the menu is open shows up the
                // next time the rows are redrawn, for example after updateAction.
                isBuySuperValue = (Boolean) Config.getValue(BaseConfigKey.IS_BUY_SUPER_VALUE);
                int vip = UserVipLevelUtils.INSTANCE.getUserLevel();
                boolean isVip = vip > 0;
                // Locked look for a user with neither the purchase flag nor a VIP level above 0.
                // The two tiles matched by name get their disabled artwork, and any other tile
                // keeps its own resource.
                if (!isBuySuperValue && !isVip) {
                    if ("元气补充".equals(openActionBean.getActionName())) {
                        helper.getView(R.id.imgBg).setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_draw_action_start_un_able);
                    } else if ("限时领取".equals(openActionBean.getActionName())) {
                        helper.getView(R.id.imgBg).setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_limit_time_action_un_able);
                    } else {
                        helper.getView(R.id.imgBg).setBackgroundResource(openActionBean.getRes());
                    }
                } else {
                    helper.getView(R.id.imgBg).setBackgroundResource(openActionBean.getRes());
                    // imgOpenLimit is set only in this unlocked branch, shown when isGet is true
                    // and gone otherwise.
                    helper.getView(R.id.imgOpenLimit).setVisibility(openActionBean.isGet() ? View.VISIBLE : View.GONE);
                }
                helper.setText(R.id.tvActionName, openActionBean.getActionName());
            }
        };
        openActionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // Tiles are routed by name first, and every named case returns. Only when no name
                // matches does the drawable resource decide, so the power and limited-time tiles
                // are identified by their res id, not their name.
                if (ViewUtil.isFastClick()) return;
                isBuySuperValue = (Boolean) Config.getValue(BaseConfigKey.IS_BUY_SUPER_VALUE);
                // Assumes openActionBeanList holds the same items, in the same order, as the
                // adapter's data.
                OpenActionBean openActionBean = openActionBeanList.get(position);
                int res = openActionBean.getRes();
                String actionName = openActionBean.getActionName();
                if ("补给商城".equals(actionName)){
                    // Page 0 means goShop skips its currency click event; the tile is reported
                    // separately on the next line.
                    goShop(act, 0, true);
                    // Each tile is reported with a fixed number: 1 for this one, 2 and 3 for the
                    // two res-matched tiles, and 5 for the task tile.
                    MainPageShuShuManager.overviewPageClick(String.valueOf(1));
                    EventBus.getDefault().post(new ActionHideMenu());
                    return;
                }
                if ("问题反馈".equals(actionName)){
                    // The hide event is posted before the route opens, so the menu is closing
                    // while the new page enters without animation.
                    EventBus.getDefault().post(new ActionHideMenu());
                    Bundle bundle = new Bundle();
                    bundle.putInt("anim_enter", com.cyvolio.lib_res.R.anim.activity_anim_no);
                    bundle.putInt("anim_exit", com.cyvolio.lib_res.R.anim.activity_anim_no);
                    RouterManager.getInstance().open(act, "feed/back",bundle);
                    return;
                }
                if ("客服电报".equals(actionName)){
                    // This tile and the next two open their target without posting ActionHideMenu,
                    // so the menu stays on screen behind them.
                    new JionDialog(act);
                    return;
                }
                if ("充值记录".equals(actionName)){
                    goShopRecord(act);
                    return;
                }
                if ("动态速递".equals(actionName)){
                    RouterManager.getInstance().open(act, "app/tips");
                    return;
                }
                if ("任务工坊".equals(actionName)){
                    EventBus.getDefault().post(new ActionHideMenu());
                    Bundle bundle = new Bundle();
                    bundle.putInt("anim_enter", com.cyvolio.lib_res.R.anim.activity_anim_no);
                    bundle.putInt("anim_exit", com.cyvolio.lib_res.R.anim.activity_anim_no);
                    RouterManager.getInstance().open(act, "task/draw",bundle);
                    MainPageShuShuManager.overviewPageClick(String.valueOf(5));
                    return;
                }
                // Power tile: a buyer or payer goes through showGetPower. Everyone else gets the
                // menu closed and the action dialog route with from=2. The click is reported with
                // 2 in both cases.
                if (com.cyvolio.lib_res.R.drawable.icon_draw_action_start == res) {
                    if (isBuySuperValue || isPaying) {
                        showGetPower(act, openActionBean.isGet());
                    } else {
                        EventBus.getDefault().post(new ActionHideMenu());
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 2);
                        RouterManager.getInstance().open(act, "image/action/dialog", bundle);
                    }
                    MainPageShuShuManager.overviewPageClick(String.valueOf(2));
                } else if (com.cyvolio.lib_res.R.drawable.icon_limit_time_action == res) {
                    // The limited-time tile always closes the menu first. A buyer or payer then
                    // fetches activity type 1 without the check flag; anyone else gets the same
                    // action dialog route with from=2.
                    EventBus.getDefault().post(new ActionHideMenu());
                    if (isBuySuperValue || isPaying) {
                        mallGetActivityNew(1, false);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 2);
                        RouterManager.getInstance().open(act, "image/action/dialog", bundle);
                    }
                    MainPageShuShuManager.overviewPageClick(String.valueOf(3));
                }
            }
        });
        openActionAdapter.setNewData(openActionBeanList);
        // Three columns, so for example six tiles fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvOpenAction.setLayoutManager(gridLayoutManager);
        rvOpenAction.addItemDecoration(new ActionItemDecorator());
        rvOpenAction.setAdapter(openActionAdapter);

    }

    /**
     * If isGet is true, the reward page opens and the menu closes. If isGet is false, the shop
     * service's no-power dialog is shown and the menu stays open.
     */
    public static void showGetPower(Activity act,boolean isGet) {
        // The click is reported as draw or toast before the branch runs.
        MainPageShuShuManager.randomRewardClick(isGet ? "draw" : "toast");
        if (isGet) {
            RouterManager.getInstance().open(act, "show/get/power");
            EventBus.getDefault().post(new ActionHideMenu());
        } else {
            ServiceManager.INSTANCE.get(ShopService.class).showNoPowerGetDialog();
        }
    }


    /**
     * Fetches the activity for act_type. A dialog appears only when the response has code 0 and a
     * non-empty act_id. Any other code, an empty id, a parse error or a failed request shows
     * nothing.
     */
    public void mallGetActivityNew(int act_type,boolean isCheck) {
        MallHttpMethods.getInstance().mallGetActivityNew(act_type).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object response) {
                try {
                    // The body is parsed twice: first as a raw JSONObject only to read code, which
                    // is -1 when the field is absent, then into ActionBean.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        ActionBean actionBean = JsonUtils.fromJson(response.toString(), ActionBean.class);
                        // act_type and isCheck are written after parsing, so the shop service
                        // receives them in the same JSON as the server fields.
                        actionBean.setAct_type(act_type);
                        actionBean.setCheck(isCheck);
                        if (!TextUtils.isEmpty(actionBean.getAct_id())){
                            ServiceManager.INSTANCE.get(ShopService.class).showLimitTimeDialog(JsonUtils.toJson(actionBean));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean msg) {

            }

        });
    }

    /**
     * Swaps the list the click handler reads and asks the adapter to redraw. The adapter is null
     * before the first show and after hideBottom, in which case only the list is stored for later.
     */
    public void updateAction(List<OpenActionBean> list) {
        openActionBeanList = list;
        if (openActionAdapter != null) {
            openActionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shortcut for the overload below with isactivity fixed at 0.
     */
    public static void goShop(Activity act, int page, boolean isvip) {
        goShop(act, page, 0, isvip);
    }

    /**
     * Opens the shop route with page under ShowPage and isactivity under the key isVip. Only a
     * non-zero page is logged. For example, goShop(act, 2, 1, false) logs page 2 and sends
     * ShowPage=2, isVip=1.
     */
    public static void goShop(Activity act, int page, int isactivity, boolean isvip) {
        if (page != 0) {
            MainPageShuShuManager.currencyAddClick(page);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("ShowPage", page);
        bundle.putInt("isVip", isactivity);
        bundle.putInt("anim_enter", com.cyvolio.lib_res.R.anim.activity_anim_no);
        bundle.putInt("anim_exit", com.cyvolio.lib_res.R.anim.activity_anim_no);
        RouterManager.getInstance().open(act, "supply/shop/list", bundle);
    }

    /**
     * Opens the same route as goShop with ShowPage 4 and isVip 0, but without the page log that
     * goShop makes for a non-zero page.
     */
    public static void goShopRecord(Activity act) {
        Bundle bundle = new Bundle();
        bundle.putInt("ShowPage", 4);
        bundle.putInt("isVip", 0);
        bundle.putInt("anim_enter", com.cyvolio.lib_res.R.anim.activity_anim_no);
        bundle.putInt("anim_exit", com.cyvolio.lib_res.R.anim.activity_anim_no);
        RouterManager.getInstance().open(act, "supply/shop/list",bundle);
    }

    public void hideNavigationBar(Window window) {
        // Hides the navigation bar once. The listener then re-applies the immersive sticky flags
        // on every system UI visibility change, so the bar hides again after the user swipes it
        // in.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
    }

    /**
     * Only sets the flag and unregisters from EventBus. Unlike hideBottom, it neither removes the
     * view nor posts the blur-off event.
     */
    public void setHide(boolean show) {
        isShow = show;
        EventBus.getDefault().unregister(this);
    }

    public void hideBottom(Activity act) {
        try {
            // The flag, the unregister and the blur-off event come before the null check, so they
            // happen even when root or act is null. Any exception thrown in the sequence is
            // printed and swallowed.
            isShow = false;
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().post(new EventBlurShowBean(false));
            if (root != null && act != null) {
                ShuShuEventManager.onPageEnd("user_info_menu");
                act.getWindowManager().removeView(root);
                // Clearing root makes a repeated hideBottom skip removeView. It also turns
                // updateBottom and setAppIcon into no-ops until the next show. The views, the
                // adapter and the context are let go too, so the activity is not kept; showBottom
                // sets them all again.
                root = null;
                mContext = null;
                tvUserVipLevel = null;
                tvLoginOut = null;
                tvPrivacyAgreement = null;
                tvUserAgreement = null;
                tvDeleteUser = null;
                rvOpenAction = null;
                tvVersionName = null;
                openActionAdapter = null;
                clBlur = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills in the avatar and the name. An empty image falls back to the stored avatar through
     * setUserHead. An empty name falls back to the stored name or, when that is also empty, a
     * fixed prefix plus the user id, which is then saved as the user name. For example, with no
     * stored name and user id 1024, the label shows the prefix followed by 1024, and that text
     * becomes USER_NAME.
     */
    public void updateBottom(String userName,String userHeadImage) {
        if (root != null) {
            ImageView imgUserHead = root.findViewById(R.id.imgUserHead);
            // A radius of 15 dp is converted to pixels inside setImg.
            if (! TextUtils.isEmpty(userHeadImage))
                MenuManager.INSTANCE.setImg(mContext, imgUserHead, userHeadImage, 15);
            else
                MenuManager.INSTANCE.setUserHead(mContext, imgUserHead, 15);

            TextView tvUserName = root.findViewById(R.id.tvUserName);
            if (TextUtils.isEmpty(userName)) {
                String screenName = Config.getValue(BaseConfigKey.USER_NAME);
                if (android.text.TextUtils.isEmpty(screenName)) {
                    screenName = "梦链_" + Config.getValue(BaseConfigKey.USER_ID);
                }
                tvUserName.setText(screenName);
                Config.setValue(BaseConfigKey.USER_NAME, screenName);
            } else {
                tvUserName.setText(userName);
            }
        }
    }

    /**
     * Loads the icon that AppIconUtils maps from the stored alias, with 10dp rounded corners. The
     * parameter shadows the mContext field, so the activity passed to showBottom is the one Glide
     * uses.
     */
    private void setAppIcon(Context mContext) {
        if (root != null) {
            String alias = Config.getValue(BaseConfigKey.APP_ICON_ALIAS);
            ImageView imgAppIcon = root.findViewById(R.id.imgAppIcon);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
            Glide.with(mContext)
                    .load(AppIconUtils.getIconRes(alias))
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgAppIcon);
        }
    }

    /**
     * Reads the stored avatar address on each call, so a changed avatar is picked up the next time
     * updateBottom runs.
     */
    public void setUserHead(Context mContext, ImageView img, int radius) {
        String headerUrl = Config.getValue(BaseConfigKey.USER_AVATAR);
        setImg(mContext, img, headerUrl, radius);
    }

    /**
     * radius is in dp and becomes pixels before RoundedCorners. url may be any model Glide can
     * load, and the default head drawable is shown while the load runs.
     */
    public void setImg(Context mContext, ImageView img, Object url, int radius) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(radius)));
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(com.cyvolio.lib_res.R.drawable.icon_user_default_head)
                .into(img);
    }

    /**
     * Builds a centred popup whose close and agree clicks go to the caller's listeners. A tap
     * outside or the back key dismisses it. A call while the previous popup is still showing is
     * ignored.
     */
    public void initDialogView(Context mContext, View.OnClickListener joinListener, View.OnClickListener sureListener) {
        if (joinPopup != null && joinPopup.isShowing()) {
            return;
        }
        joinPopup = QuickPopupBuilder.with(mContext)
                .contentView(R.layout.dialog_join)
                .config(
                        new QuickPopupConfig()
                                .gravity(Gravity.CENTER)
                                .outSideTouchable(false)
                                .outSideDismiss(true)
                                .backpressEnable(true)
                                .withClick(R.id.imgClose, joinListener)
                                .withClick(R.id.tvAgree, sureListener)
                )
                .build();
        joinPopup.showPopupWindow();
    }

    /**
     * Like joinPopup, kept to block a second popup while one is showing; its own button handlers
     * also dismiss it through this field.
     */
    private QuickPopup deleteUserPopup;

    private void loginOutDialog(Activity activity) {
        // The dialog is built on the application's current activity, not the one passed in, and
        // requireNonNull throws if there is none. The passed activity only serves to open the
        // logout route.
        CommonDialog dialog = new CommonDialog(Objects.requireNonNull(CommonApplication.getInstance().getCurActivity()));
        dialog.show("退出登录", "", "取消", "确认", CommonDialog.BtnColorStyles.NORMAL);
        dialog.setOnBtnClickListener(new Function2<CommonDialog, Integer, Unit>() {
            @Override
            public Unit invoke(CommonDialog commonDialog, Integer position) {
                // The buttons are given in the order cancel, confirm, and BTN_END is treated as
                // confirm. The dialog is dismissed for either button.
                if (CommonDialog.BTN_END == position) {
                    // The menu hide is posted and the sign-out event is logged with the open id
                    // before the logout route opens.
                    EventBus.getDefault().post(new ActionHideMenu());
                    HashMap<String, String> loginOutMap = new HashMap<>();
                    loginOutMap.put("open_id", Config.getValue(BaseConfigKey.OPEN_ID));
                    ShuShuEventManager.onEvent("sign_out", loginOutMap);
                    RouterManager.getInstance().open(activity, "logout");
                }
                commonDialog.dismiss();
                return null;
            }
        });

    }

    private void deleteUserDialog(Activity activity) {
        // Same shape as loginOutDialog: it is built on the current activity, and only the confirm
        // button routes to delete_user.
        CommonDialog dialog = new CommonDialog(Objects.requireNonNull(CommonApplication.getInstance().getCurActivity()));
        dialog.show("删除帐号", "", "取消", "确认", CommonDialog.BtnColorStyles.NORMAL);
        dialog.setOnBtnClickListener(new Function2<CommonDialog, Integer, Unit>() {
            @Override
            public Unit invoke(CommonDialog commonDialog, Integer position) {
                if (CommonDialog.BTN_END == position) {
                    RouterManager.getInstance().open(activity, "delete_user");
                }
                commonDialog.dismiss();
                return null;
            }
        });

    }

    /**
     * Cancel only dismisses the popup. Sure dismisses it and then opens delete_user with the
     * context passed in. A call while the popup is showing is ignored.
     */
    public void initDeleteUserPopup(Context mContext) {
        if (deleteUserPopup != null && deleteUserPopup.isShowing()) {
            return;
        }
        deleteUserPopup = QuickPopupBuilder.with(mContext)
                .contentView(R.layout.dialog_delete_user)
                .config(
                        new QuickPopupConfig()
                                .gravity(Gravity.CENTER)
                                .outSideTouchable(false)
                                .outSideDismiss(true)
                                .backpressEnable(true)
                                .withClick(R.id.tvCancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (deleteUserPopup != null && deleteUserPopup.isShowing()) {
                                            deleteUserPopup.dismiss();
                                        }
                                    }
                                })
                                .withClick(R.id.tvSure, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (deleteUserPopup != null && deleteUserPopup.isShowing()) {
                                            deleteUserPopup.dismiss();
                                        }
                                        RouterManager.getInstance().open(mContext, "delete_user");
                                    }
                                })
                )
                .build();
        deleteUserPopup.showPopupWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMainBlurShowBean eventBean) {

    }
}
