/*
 * Hosts the shop screen: a five-tab pager of shop fragments, a currency balance header, a recharge
 * agreement link and the Google Play purchase flow. initViews reads the intent extras, registers
 * for EventBus, wires clicks and observers, builds the tabs and starts a check for error orders.
 * Balances come from the view model's balanceDetail() and are kept in moneyData for
 * getAccountMoneyNum. A purchase starts in onClickGooglePlay, which stores the order, goods and
 * amount that the checkOderObserver and ChargeRefresh handlers later log. EventBus events refresh
 * balances, switch tabs or show the loading overlay until onDestroy unregisters.
 */
package com.cyvolio.lib_shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.Purchase;
import com.cyvolio.common.adapter.ViewPager2FragmentAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.AccountUserMember;
import com.cyvolio.common.bean.QueryPurchasesAsync;
import com.cyvolio.common.bean.ShopRefreshAccount;
import com.cyvolio.common.bean.ShopTabIndex;
import com.cyvolio.common.service.ServiceManager;
import com.cyvolio.common.utils.AdjustEventManger;
import com.cyvolio.common.utils.NumberUtils;
import com.cyvolio.common.utils.ReportUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.web.WebH5Activity;
import com.cyvolio.lib_api.ShopService;
import com.cyvolio.lib_shop.bean.ChargeRefresh;
import com.cyvolio.lib_shop.bean.EventPayTimeOut;
import com.cyvolio.lib_shop.databinding.ActivitySupplyShopTabBinding;
import com.cyvolio.lib_shop.googlepay.GoogleBillHelper;
import com.cyvolio.lib_shop.memberinfo.MemberInfoFragment;
import com.cyvolio.lib_shop.rechargerecords.RechargeRecordsActivity;
import com.cyvolio.lib_shop.rechargerecords.ShopRecordFragment;
import com.cyvolio.lib_shop.sceneshop.ShopSceneFragment;
import com.cyvolio.lib_shop.shopgoods.ShopChargeListFragment;
import com.cyvolio.lib_shop.shopgoods.SupplyShopGoodsFragment;
import com.cyvolio.lib_shop.util.ShopShuShuManager;
import com.cyvolio.lib_shop.view.ShopTitleView;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import timber.log.Timber;

public class SupplyShopTabActivity extends BaseNormalVActivity<SupplyShopViewModel, ActivitySupplyShopTabBinding> implements View.OnClickListener {
    /**
     * Fills the header balances from balanceDetail() and caches the list; it is assigned in
     * initObserver, which must run before refreshAccountMoney uses it.
     */
    private Observer<List<AccountMoneyBean>> accountObserver;
    /**
     * Handles the result of an order check: non-null is a verified purchase, null is a failure.
     */
    private Observer<Purchase> checkOderObserver;
    /**
     * Drawable ids of the tab titles; its size sets both the tab count and the pager's page count.
     */
    private ArrayList<Integer> mTabList = new ArrayList<>();
    /**
     * Last non-empty balance list, read by getAccountMoneyNum.
     */
    private List<AccountMoneyBean> moneyData = new ArrayList();
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Overwritten in initViews by the "ShowPage" extra, which defaults to 2.
     */
    private int selectedPosition =1;
    /**
     * From the "isVip" extra (default -1) and passed only to the goods page at position 1.
     */
    private int skipPage =0;
    /**
     * Highest member level seen; a level-change screen opens only when a larger level arrives.
     */
    private int currentLevel = 0;
    private boolean isDebug = false;
    /**
     * Debug toggles flipped by the records and feedback buttons while isDebug is set;
     * isBreakConsume skips consuming a verified purchase.
     */
    private boolean isBreakCheckOrder = false;
    private boolean isBreakConsume = false;
    /**
     * Adds no extras, so the screen opens on page 2 with skipPage -1.
     */
    public static Intent getIntents(Context context) {
        return new Intent(context, SupplyShopTabActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_shop_tab;
    }

    @Override
    protected SupplyShopViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(SupplyShopViewModel.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Intent extras are read before initIndicator, which uses both values to build the pages.
        selectedPosition = getIntent().getIntExtra("ShowPage",2);
        skipPage = getIntent().getIntExtra("isVip",-1);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        mBinding.setViewModel(viewModel);
        currentLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
        initAgreeTips();
        initClicks();
        initObserver();
        initIndicator();
        onRefresh();
        // Runs the error-order check at every screen start; a QueryPurchasesAsync event runs it
        // again.
        ServiceManager.INSTANCE.get(ShopService.class).checkErrorOrder();
    }


    private void initIndicator() {
        mTabList.add(com.cyvolio.lib_res.R.drawable.icon_recharge_recommendation);
        mTabList.add(com.cyvolio.lib_res.R.drawable.icon_value_exchange);
        mTabList.add(com.cyvolio.lib_res.R.drawable.icon_script_unlocking);
        mTabList.add(com.cyvolio.lib_res.R.drawable.icon_member_info);
        mTabList.add(com.cyvolio.lib_res.R.drawable.icon_recharge_record);
        // Adjust mode with weight 1 per title splits the bar width equally across the five tabs.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                if (mTabList == null) return 0;
                return mTabList.size(); //MagicIndicator的indicator数量；
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ShopTitleView titleView = new ShopTitleView(context);
                titleView.setTitle(mTabList.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap moves the indicator and the pager together, because swiping is
                        // disabled below.
                        mFragmentContainerHelper.handlePageSelected(index);
                        mBinding.viewPager.setCurrentItem(index);
                        String type="diamond";
                        // Analytics label: 0 is diamond, 1 gold, 2 strength, and 3, the records
                        // tab at 4 and any other index all report gift.
                        switch (index){
                            case 0:type="diamond";break;
                            case 1:type="gold";break;
                            case 2:type="strength";break;
                            case 3:
                            default:type="gift";break;
                        }
                        ShopShuShuManager.mall_btn_click(type);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the titles; the title views show the selection.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }
        });
        mBinding.magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(mBinding.magicIndicator);
        // A limit of 5 keeps all five pages alive, so switching tabs does not recreate fragments.
        mBinding.viewPager.setOffscreenPageLimit(5);
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mFragmentContainerHelper.handlePageSelected(position);
                mBinding.magicIndicator.onPageSelected(position);
            }
        });
        // Swipes are off, so pages change only through tab taps and setCurrentItem.
        mBinding.viewPager.setUserInputEnabled(false);
        mBinding.viewPager.setAdapter(new ViewPager2FragmentAdapter(this, mTabList.size(), new ViewPager2FragmentAdapter.OnCreateFragmentListener() {
            @Override
            public Fragment onCreateFragment(int position) {
                if (position == 0) {
                    return ShopChargeListFragment.getInstance();
                } else if (position == 1) {
                    return SupplyShopGoodsFragment.getInstance(skipPage);
                } else if (position == 2) {
                    return ShopSceneFragment.getInstance();
                } else if (position == 3) {
                    return MemberInfoFragment.getInstance();
                } else if (position == 4) {
                    return ShopRecordFragment.getInstance(0);
                }
                // Fallback for positions outside 0 to 4, which the page count of 5 does not reach.
                return MemberInfoFragment.getInstance();
            }


        }));
        // Marks tab 0 first; the setCurrentItem below moves to the requested page without
        // animation and the page callback then marks that tab. With the default extra, the screen
        // opens on page 2.
        mFragmentContainerHelper.handlePageSelected(0);
        mBinding.viewPager.setCurrentItem(selectedPosition,false);
    }

    private void initAgreeTips() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("充值代表已阅读并同意");
        // Colors only the plain prefix text; the link appended later keeps its own color.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#625E6F")), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString agreementLink = new SpannableString("《充值協議》");
        agreementLink.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                skipWebPage("充值協議", "https://image.shop.example/app/about/pay.html");
            }

            @Override
            public void updateDrawState(final TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(com.cyvolio.lib_res.R.color.color_FFD63E));
                ds.setUnderlineText(false);
            }
        }, 0, agreementLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(agreementLink);
        mBinding.tvAgreeTips.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would never get taps.
        mBinding.tvAgreeTips.setMovementMethod(LinkMovementMethod.getInstance()); // 设置可点击
        mBinding.tvAgreeTips.setHighlightColor(Color.TRANSPARENT); // 设置高亮色为透明色
    }

    private void skipWebPage(String title, String url) {
        startActivity(WebH5Activity.getIntents(this, url, title, "", false));
    }

    private void initClicks() {
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty listener makes the title bar clickable, so taps on it are used up and do
        // nothing.
        mBinding.llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mBinding.tvRechargeRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In debug mode the records button toggles the check-order flag instead of opening
                // the records screen.
                if (isDebug){
                    isBreakCheckOrder =!isBreakCheckOrder;
                    ToastUtils.showShort(isBreakCheckOrder?"不进行checkOrder调用":"进行checkOrder调用");
                }else {
                    startActivity(new Intent(SupplyShopTabActivity.this, RechargeRecordsActivity.class));
                    ShopShuShuManager.mall_btn_click("record");
                }
            }
        });
        mBinding.tvFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In debug mode the feedback button toggles isBreakConsume, which stops
                // checkOderObserver from consuming the purchase.
                if (isDebug){
                    isBreakConsume =!isBreakConsume;
                    ToastUtils.showShort(isBreakConsume?"不进行kConsume调用":"进行Consume调用");
                }else {
                    RouterManager.getInstance().open(SupplyShopTabActivity.this, "feed/back");
                    ShopShuShuManager.mall_btn_click("feedback");
                }


            }
        });
        // The loading overlay takes taps so nothing beneath it can be pressed while it shows.
        mBinding.llLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    private void initObserver() {
        accountObserver = accountMoneyBeans -> {
            // A null or empty list leaves the shown balances and moneyData unchanged.
            if (accountMoneyBeans != null && accountMoneyBeans.size() > 0) {
                moneyData.clear();
                moneyData.addAll(accountMoneyBeans);
                for (AccountMoneyBean bean : accountMoneyBeans) {
                    int type = bean.getCurrency();
                    long num= bean.getBalance();
                    int limit= bean.getLimit();
                    // Currency 1 shows balance and cap, for example a balance of 35 and a limit of
                    // 120 gives the formatted 35 followed by "/120"; currencies 2 and 3 show the
                    // balance only, and other types are ignored.
                    if (type == 1) {
                        mBinding.tvMoneyPower.setText(NumberUtils.showNums(num)+"/"+limit);
                    } else if (type == 2) {
                        mBinding.tvMoneyGold.setText(NumberUtils.showNums(num));
                    } else if (type == 3) {
                        mBinding.tvMoneyDiamond.setText(NumberUtils.showNums(num));
                    }
                }
            }
        };
        checkOderObserver= purchase ->{
            if(purchase!=null){
                Timber.tag("GoogleBillHelper").e("checkOder  success："+mGoodsId +"   mOrderId:"+mOrderId);
                // On success the balance is refreshed, the paying flag cleared and revenue
                // reported with the amount saved by onClickGooglePlay, all before the optional
                // consume.
                refreshAccountMoney();
                billProxy.setPaying(false);
                AdjustEventManger.onEventRevenue(mMoney);
                if(isBreakConsume)return;
                billProxy.onConsumeAsync(null,purchase);
                Timber.tag("ShopChargeListFragment").e("getPurchaseToken: " + purchase.getPurchaseToken());
                Timber.tag("ShopChargeListFragment").e("getSignature: " + purchase.getSignature());
            }else{
                ToastUtils.showShort("充值失败请联系客服");
                Timber.tag("GoogleBillHelper").e("checkOder fail："+mGoodsId +"   mOrderId:"+mOrderId);
            }
        };
        // Observes with this activity as the lifecycle owner, so updates arrive only while the
        // screen is active.
        UserVipLevelUtils.INSTANCE.getAccountUserMemberLiveData().observe(this, new Observer<AccountUserMember>() {
            @Override
            public void onChanged(AccountUserMember accountUserMember) {
                if(accountUserMember!=null){
                    // Only a rise opens the level screen: with currentLevel 2, an update with
                    // level 3 opens it with vip_level 3 and stores 3, so a later update at 3 does
                    // nothing.
                    if(currentLevel<accountUserMember.getMemberInfo().getLevel()){
                        currentLevel = accountUserMember.getMemberInfo().getLevel();
                        Bundle bundle = new Bundle();
                        bundle.putInt("vip_level",currentLevel);
                        RouterManager.getInstance().open(SupplyShopTabActivity.this, "vip/change/level", bundle);
                    }
                }
            }
        });
    }

    private void refreshAccountMoney() {
        // Observes with this activity as the lifecycle owner, so accountObserver stops getting
        // updates once the screen is destroyed.
        getViewModel().balanceDetail().observe(this, accountObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Balances reload each time the screen returns to the foreground, for example after the
        // records or web screens.
        refreshAccountMoney();
    }
    /**
     * 根据代币类型返回金额
     */
    public long getAccountMoneyNum(int type) {
        // The first entry with a matching currency wins; an unknown type or an empty list returns
        // 0.
        for (AccountMoneyBean bean : moneyData) {
            if (type == bean.getCurrency()) {
                return bean.getBalance();
            }
        }
        return 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopRefreshAccount event) {
        refreshAccountMoney();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeRefresh event) {
        // The balance refresh is started before the report, so a JSON error below cannot block it.
        refreshAccountMoney();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("getPurchaseToken", event.getPurchaseToken());
            jsonObject.put("signature", event.getSignature());
            // mOrderId and mGoodsId are the values stored by the last onClickGooglePlay call.
            jsonObject.put("orderId", mOrderId);
            jsonObject.put("mGoodsId", mGoodsId);
            ReportUtil.reportEvent("diamond_check_order_start",jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QueryPurchasesAsync event) {
        ServiceManager.INSTANCE.get(ShopService.class).checkErrorOrder();
    }

    /**
     * Delivered on a background thread, so the tab change is posted to the UI thread before it
     * touches the views.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(ShopTabIndex event) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFragmentContainerHelper.handlePageSelected(event.getIndex());
                mBinding.viewPager.setCurrentItem(event.getIndex());
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventPayTimeOut event) {
        // The overlay follows the event flag: VISIBLE while loading, GONE otherwise.
        mBinding.llLoading.setVisibility(event.isShowLoading() ? View.VISIBLE : View.GONE);
    }
    //Google支付相关
    private String mOrderId;
    private String mGoodsId;
    private double mMoney;
    /**
     * One helper per activity instance; fragments reach it through getBillProxy.
     */
    private GoogleBillHelper billProxy = new GoogleBillHelper();

    public GoogleBillHelper getBillProxy() {
        return billProxy;
    }
    /**
     * 谷歌支付
     */
    public void onClickGooglePlay(String goodsId, String orderId,double rmb){
        // Stored before the query starts so later handlers log and report this order.
        mOrderId =orderId;
        mGoodsId =goodsId;
        mMoney = rmb;
        // Starts the in-app product query for goodsId; the order id and amount are passed along
        // with it.
        billProxy.onQuerySkuDetailsAsync(null,orderId,rmb,"inapp",goodsId);
        String ordertoken=(String) Config.getValue(BaseConfigKey.GOOGLE_PAY_TOKEN);
        // Appends a newline and "orderId:" plus the order id to the stored value, so the value
        // grows by one entry per purchase attempt.
        Config.setValue(BaseConfigKey.GOOGLE_PAY_TOKEN,ordertoken+"\norderId:"+orderId);
    }
}
