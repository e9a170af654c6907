/*
 * Shows a 300dp side panel on the right edge of the activity's window, holding a three-column grid
 * of action tiles, and routes tile taps to feedback, shop, task and reward screens. showBottom
 * adds the window, reads the two purchase flags and builds the grid; hideBottom removes it and
 * drops the view references. The flags read at open time decide both how tiles are drawn and which
 * path a tap takes.
 */
package com.cyvolio.npc_list.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.Methods.MallHttpMethods;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.bean.ActionBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.service.ServiceManager;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.IntentUtils;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.lib_api.ShopService;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.bean.OpenActionBean;
import com.cyvolio.npc_list.menu.feedback.FeedBackActivity;
import com.cyvolio.npc_list.util.MainPageShuShuManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MenuRightManager {
    /**
     * Single shared instance; all panel state lives in its fields, so only one panel can be
     * tracked at a time.
     */
    public static MenuRightManager INSTANCE = new MenuRightManager();
    /**
     * Set after the window is added and cleared at the start of hideBottom; it blocks a second
     * showBottom and gates updateAction's refresh.
     */
    private boolean isShow = false;
    private View root;
    private Context mContext;
    private RecyclerView rvOpenAction;
    private ImageView imgJoinTips;
    private TextView tvJoinTelegram;
    /**
     * Snapshots of the config flags taken in showBottom; when both are false, tiles look disabled
     * and the two reward tiles open the image/action dialog instead.
     */
    private boolean isBuySuperValue = false;
    private boolean isPaying = false;

    private List<OpenActionBean> openActionBeanList = new ArrayList<>();

    public void showBottom(Activity activity, List<OpenActionBean> openActionBeanList) {
        // A repeat call while the panel is up returns early, so no second window is added on top
        // of the first.
        if(isShow){
            return;
        }
        isBuySuperValue = (Boolean) Config.getValue(BaseConfigKey.IS_BUY_SUPER_VALUE);
        isPaying = (Boolean) Config.getValue(BaseConfigKey.IS_PAYING);
        this.openActionBeanList = openActionBeanList;
        ShuShuEventManager.onPageStart("user_info_menu");

        mContext = activity;
        root = LayoutInflater.from(activity).inflate(R.layout.my_menu_right_layout, null);
        WindowManager windowManager = activity.getWindowManager();
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.windowAnimations = com.cyvolio.lib_res.R.style.dialog_animation_right_enter;
        // Full height and anchored right; FLAG_NOT_FOCUSABLE keeps key focus with the activity
        // below, and FLAG_LAYOUT_NO_LIMITS lets the panel lay out beyond the normal screen bounds.
        params.width = DipPixelUtil.dip2px(300);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.gravity = Gravity.RIGHT;
        windowManager.addView(root, params);

        rvOpenAction = root.findViewById(R.id.rvOpenAction);

        tvJoinTelegram = root.findViewById(R.id.tvJoinTelegram);
        imgJoinTips = root.findViewById(R.id.imgJoinTips);

        tvJoinTelegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.open(activity, "https://t.me/example_group");
            }
        });

        initOpenActionList(activity);

        isShow = true;

        MainPageShuShuManager.overviewPageShow();
    }

    private SingleDataBindingNoPUseAdapter<OpenActionBean> openActionAdapter;

    /**
     * Builds the tile adapter, its click dispatch and a 3-column grid whose span matches
     * ActionItemDecorator's spanCount of 3, so each tile gets its column's inset.
     */
    private void initOpenActionList(Activity activity){
        openActionAdapter = new SingleDataBindingNoPUseAdapter<OpenActionBean>(R.layout.item_open_action) {
            @Override
            protected void convert(BaseViewHolder helper, OpenActionBean item) {
                // With either flag set, each tile shows its own icon and the limit badge follows
                // isGet; otherwise two tiles, picked by exact name, get disabled-look drawables
                // and the badge is not touched.
                if (isBuySuperValue || isPaying){
                    helper.getView(R.id.imgBg).setBackgroundResource(item.getRes());
                    helper.getView(R.id.imgOpenLimit).setVisibility(item.isGet() ? View.VISIBLE : View.GONE);
                }else {
                    if ("元气补充".equals(item.getActionName())){
                        helper.getView(R.id.imgBg).setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_draw_action_start_un_able);
                    }else if ("限时领取".equals(item.getActionName())){
                        helper.getView(R.id.imgBg).setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_limit_time_action_un_able);
                    }else {
                        helper.getView(R.id.imgBg).setBackgroundResource(item.getRes());
                    }
                }
                helper.setText(R.id.tvActionName ,item.getActionName());
            }
        };

        openActionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OpenActionBean item = openActionBeanList.get(position);
                int res = item.getRes();
                String actionName = item.getActionName();
                // Three tiles are matched by display name first and two by icon resource id, so a
                // name match wins over the id checks; each branch reports a fixed click index from
                // 1 to 5.
                if("反馈中心".equals(actionName)){

                    activity.startActivity(FeedBackActivity.getIntents(activity));
                    MainPageShuShuManager.overviewPageClick(String.valueOf(4));

                }else if("补给商城".equals(actionName)){
                    MenuManager.goShop(activity, 0, true);
                    MainPageShuShuManager.overviewPageClick(String.valueOf(1));
                }else if("任务工坊".equals(actionName)){
                    RouterManager.getInstance().open(activity, "task/draw");
                    MainPageShuShuManager.overviewPageClick(String.valueOf(5));
                }else if(com.cyvolio.lib_res.R.drawable.icon_draw_action_start == res){

                    // Without a purchase flag the tile opens the image/action dialog with from=2;
                    // otherwise it goes to the reward flow, where isGet chooses between claiming
                    // and the no-power dialog.
                    if (!isBuySuperValue && !isPaying){
                        Bundle bundle = new Bundle();
                        bundle.putInt("from",2);
                        RouterManager.getInstance().open(activity, "image/action/dialog",bundle);
                    }else {
                        showGetPower(activity ,item.isGet());
                    }
                    MainPageShuShuManager.overviewPageClick(String.valueOf(2));
                }else if(com.cyvolio.lib_res.R.drawable.icon_limit_time_action == res){
                    // Checked before either path here, while the icon_draw_action_start branch
                    // relies on the check inside showGetPower, which only its purchase path
                    // reaches.
                    if(ViewUtil.isFastClick()){
                        return;
                    }

                    if (!isBuySuperValue && !isPaying){
                        Bundle bundle = new Bundle();
                        bundle.putInt("from",2);
                        RouterManager.getInstance().open(activity, "image/action/dialog",bundle);
                    }else {
                        //限时特惠活动。 act_type为1
                        mallGetActivityNew(1 ,false);
                    }
                    MainPageShuShuManager.overviewPageClick(String.valueOf(3));
                }
            }
        });
        openActionAdapter.setNewData(openActionBeanList);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOpenAction.setLayoutManager(gridLayoutManager);
        rvOpenAction.addItemDecoration(new ActionItemDecorator());
        rvOpenAction.setAdapter(openActionAdapter);
    }

    /**
     * Static so it needs no panel; a fast repeat tap returns before any event is reported, and
     * isGet picks the power claim route or the shop service's no-power dialog.
     */
    public static void showGetPower(Activity activity ,boolean isGet){
        if (ViewUtil.isFastClick()){
            return;
        }
        MainPageShuShuManager.randomRewardClick(isGet ? "draw" : "toast");
        if (isGet){
            //领取能量
            RouterManager.getInstance().open(activity, "show/get/power");
        }else {
            ServiceManager.INSTANCE.get(ShopService.class).showNoPowerGetDialog();
        }
    }

    /**
     * Swaps the stored list and refreshes only while the panel is open; before then the list is
     * kept, though showBottom replaces it with its own argument.
     */
    public void updateAction(List<OpenActionBean> openActionBeanList) {
        this.openActionBeanList = openActionBeanList;
        if (openActionAdapter != null && isShow){
            openActionAdapter.notifyDataSetChanged();
        }
    }

    public void hideBottom(Activity activity) {
        try {
            // Cleared first so a later showBottom is not blocked even if removeView throws;
            // nulling the views and adapter makes the next show inflate a new panel.
            isShow = false;
            if (root != null && activity != null) {
                ShuShuEventManager.onPageEnd("user_info_menu");
                activity.getWindowManager().removeView(root);
                root = null;
                mContext = null;
                rvOpenAction = null;
                imgJoinTips = null;
                tvJoinTelegram = null;
                openActionAdapter = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the offer of act_type; the dialog opens only for a response with code 0 and a
     * non-empty act_id, and parse errors and request failures show nothing.
     */
    public void mallGetActivityNew(int act_type, boolean isCheck) {
        MallHttpMethods.getInstance()
                .mallGetActivityNew(act_type)
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object res) {
                        try {
                            JSONObject obj = new JSONObject(res.toString());
                            // A response with no code field gets -1 and is treated as a failure.
                            int code = obj.optInt("code", -1);
                            if (code == 0) {
                                ActionBean actionBean = JsonUtils.fromJson(res.toString(), ActionBean.class);
                                // act_type and isCheck are not in the response; they are set on
                                // the bean before it is serialized back to JSON for
                                // showLimitTimeDialog.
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
                    protected void onFail(ErrorMsgBean errorMsgBean) {
                    }
                });
    }
}
