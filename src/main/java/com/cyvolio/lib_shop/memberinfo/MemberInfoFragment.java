/*
 * Shows the member (VIP) page: the user's level, two progress bars (a charge-point track and an
 * active-time track) each with a reward gift icon, and a paged set of level rights with a tab per
 * level. The flow starts from cached values from UserVipLevelUtils, then the view model's LiveData
 * results overwrite them. When member info arrives, the task list is requested, and its tasks are
 * matched against each track's awarding task ids to choose the gift icon state. Tapping a gift
 * either shows a hint popup or draws the pending rewards, and a draw result refreshes the member
 * info and, after a delay, the balance.
 */
package com.cyvolio.lib_shop.memberinfo;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.adapter.ViewPager2FragmentAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalVFragment;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.AccountUserMember;
import com.cyvolio.common.bean.Reward;
import com.cyvolio.common.bean.TaskBean;
import com.cyvolio.common.utils.DateTimeUtils;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.view.StripeProgressBar;
import com.cyvolio.lib_shop.R;
import com.cyvolio.lib_shop.bean.MemberRightBean;
import com.cyvolio.lib_shop.bean.TaskDrawBean;
import com.cyvolio.lib_shop.databinding.FragmentMemberInfoBinding;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

/**
 * Observers are built once in initObserver and kept in fields, so every refresh re-subscribes the
 * same instance to the LiveData the view model returns.
 */
public class MemberInfoFragment extends BaseNormalVFragment<MemberInfoViewModel, FragmentMemberInfoBinding> implements View.OnClickListener {

    //余额信息
    private List<AccountMoneyBean> moneyData = new ArrayList<>();
    /**
     * Filled only by a non-empty balance result, so an empty or null result keeps the previous
     * balance list.
     */
    private Observer<List<AccountMoneyBean>> accountObserver;
    private AccountUserMember currentUserMember;
    private Observer<AccountUserMember> userMemberObserver;
    /**
     * Starts from the cached level and is replaced by each member result, and by the shared member
     * LiveData when that reports a higher level.
     */
    private int currentLevel = 0;

    private List<MemberRightBean> memberRightBeanList = new ArrayList<>();
    private Observer<List<MemberRightBean>> memberRightObserver;

    private SingleDataBindingNoPUseAdapter<MemberRightBean> memberRightAdapter;
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    private int currentSelectedLevel = 0;
    private Observer<List<TaskBean>> taskListListObserver;
    private Observer<TaskDrawBean> drawTaskObserver;
    /**
     * Holds what setExpGiftShow returned for the charge-point track: "unable", "getGift",
     * "finish", or "" when no task matched; the gift click handler branches on it.
     */
    private String expStatus = "";//unable待完成,getGift待领取,finish已完成
    /**
     * Passed into setExpGiftShow and filled in place with the reward and description of the first
     * not-yet-completable task, which the click handler shows as a hint.
     */
    private TaskBean expUnableTask = new TaskBean();
    /**
     * Task ids whose reward can be claimed now; cleared and refilled by setExpGiftShow and sent to
     * taskDraw on click.
     */
    private List<String> expTaskGetGift = new ArrayList<>();
    /**
     * Same meaning as expStatus, for the active-time track.
     */
    private String activeStatus = "";//unable待完成,getGift待领取,finish已完成
    private TaskBean activeUnableTask = new TaskBean();
    private List<String> activeTaskGetGift = new ArrayList<>();

    /**
     * The bundle is empty; no arguments are read back.
     */
    public static MemberInfoFragment getInstance() {
        MemberInfoFragment instance = new MemberInfoFragment();
        Bundle bundle = new Bundle();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_info;
    }

    @Override
    protected MemberInfoViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(MemberInfoViewModel.class);
    }

    /**
     * Cached level and member are drawn first so the header is not blank, then the observers must
     * exist before refreshUserMember and the rights request pass them to observe. The loading view
     * shown here is hidden by userMemberObserver.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mBinding.setViewModel(viewModel);
        currentLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
        currentUserMember = UserVipLevelUtils.INSTANCE.getUserMember();
        setViewShow();

        initObserver();
        initClicks();


        refreshUserMember();
        getViewModel().accountMemberRights().observe(this, memberRightObserver);
        mBinding.llLoading.setVisibility(View.VISIBLE);
    }

    private void initObserver() {

        // An empty or null list leaves moneyData unchanged rather than clearing it.
        accountObserver = accountMoneyBeans -> {
            if (accountMoneyBeans != null && accountMoneyBeans.size() > 0) {
                moneyData.clear();
                moneyData.addAll(accountMoneyBeans);
            }
        };

        // Requires member info to be present; otherwise only the loading view is hidden and the
        // old state stays.
        userMemberObserver = accountUserMember -> {
            if (accountUserMember != null && accountUserMember.getMemberInfo() != null) {
                //用户会员信息
                currentUserMember = accountUserMember;
                currentLevel = currentUserMember.getMemberInfo().getLevel();
                if (accountUserMember.getChargePoint() != null) {
                    String experienceTips = accountUserMember.getChargePoint().getDescription();
                    if (experienceTips == null)
                        experienceTips = "";
                    // A description such as "abc" followed by the marker character and more text
                    // gives i = 3, so characters 3 to 5 are drawn as the diamond drawable. A
                    // marker at index 0, or one with fewer than two characters from it to the end,
                    // leaves the plain text.
                    int i = experienceTips.indexOf("梦");
                    if (i > 0 && i + 2 <= experienceTips.length()) {
                        ImageSpan imgSpan = new ImageSpan(getContext(), com.cyvolio.lib_res.R.drawable.icon_min_diamond_2);
                        SpannableString spanString = new SpannableString(accountUserMember.getChargePoint().getDescription());
                        spanString.setSpan(imgSpan, i, i + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mBinding.tvVipExperienceTips.setText(spanString);
                    } else
                        mBinding.tvVipExperienceTips.setText(experienceTips);
                }
                if (accountUserMember.getActiveLevel() != null) {
                    mBinding.tvActionExperienceTips.setText(accountUserMember.getActiveLevel().getDescription());
                }
                setViewShow();
                // The task list is requested only after member info is stored, because matching
                // reads the awarding task ids from currentUserMember.
                getViewModel().taskList().observe(this, taskListListObserver);
            }
            mBinding.llLoading.setVisibility(View.GONE);
        };

        // A level of 0 or below is treated as level 1 for the rights list, and the first rights
        // bean is marked selected before the pager and tabs are built from the list.
        memberRightObserver = memberRightBeans -> {
            if (memberRightBeans != null && memberRightBeans.size() > 0) {
                memberRightBeanList.clear();
                memberRightBeanList.addAll(memberRightBeans);
                int level = currentLevel <= 0 ? 1 : currentLevel;
                setMemberRightList(level);
                if (memberRightBeanList.size() > 0) {
                    memberRightBeanList.get(0).setSelected(true);
                }
                //会员权益
                initIndicator();
            }
        };


        // Each task is placed on a track when its task id is among that track's awarding ids; a
        // task can land on both tracks, and a bean already collected (by TaskBean equality) is not
        // added twice.
        taskListListObserver = taskBeans -> {
            if (taskBeans != null && taskBeans.size() > 0) {

                List<String> activeTask = new ArrayList<>();
                if (currentUserMember.getActiveLevel() != null && currentUserMember.getActiveLevel().getAwardingTasks() != null && currentUserMember.getActiveLevel().getAwardingTasks().size() > 0) {
                    activeTask.addAll(currentUserMember.getActiveLevel().getAwardingTasks());
                }

                List<String> expTask = new ArrayList<>();
                if (currentUserMember.getChargePoint() != null && currentUserMember.getChargePoint().getAwardingTasks() != null && currentUserMember.getChargePoint().getAwardingTasks().size() > 0) {
                    expTask.addAll(currentUserMember.getChargePoint().getAwardingTasks());
                }

                List<TaskBean> activeTasks = new ArrayList<>();
                List<TaskBean> expTasks = new ArrayList<>();
                for (TaskBean taskBean : taskBeans) {
                    if (activeTask.contains(taskBean.getTask_id())) {
                        if (!activeTasks.contains(taskBean))
                            activeTasks.add(taskBean);
                    }
                    if (expTask.contains(taskBean.getTask_id())) {
                        if (!expTasks.contains(taskBean))
                            expTasks.add(taskBean);
                    }
                }

                // Each track passes its own icon, hint holder and claimable-id list, so the two
                // states stay independent.
                expStatus = setExpGiftShow(expTasks, mBinding.imgExpGift, expUnableTask, expTaskGetGift);
                activeStatus = setExpGiftShow(activeTasks, mBinding.imgActionExpGift, activeUnableTask, activeTaskGetGift);
            }
        };

        // Rewards are summed into one count and the currency of the last reward names the
        // currency; for example rewards of 5 and 3 in the same currency give "*8". A null or empty
        // reward list shows the failure toast.
        drawTaskObserver = taskDrawBean -> {
            if (taskDrawBean != null && taskDrawBean.getRewardList() != null && taskDrawBean.getRewardList().size() > 0) {

                int num = 0, chargeType = 1;

                for (Reward re : taskDrawBean.getRewardList()
                ) {
                    num += re.getNum();
                    chargeType = re.getGet_currency();
                }
                ToastUtils.showShort((taskDrawBean.isAll() ? "累计获得" : "恭喜获得") + ShopUtil.getChargeType(chargeType) + "*" + num);
            } else {
                ToastUtils.showShort("领取失败");
            }
            // Member info is refreshed in either case so the gift icons reflect the new task
            // states.
            refreshUserMember();
            //延时刷新余额
            mBinding.imgActionExpGift.postDelayed(() -> {
                refreshAccountMoney();
            }, 200);
        };

        // Reacts only to a level increase, so an equal or lower level from the shared LiveData
        // changes nothing here.
        UserVipLevelUtils.INSTANCE.getAccountUserMemberLiveData().observe(this, new Observer<AccountUserMember>() {
            @Override
            public void onChanged(AccountUserMember accountUserMember) {
                if (accountUserMember != null) {
                    if (currentLevel < accountUserMember.getMemberInfo().getLevel()) {
                        currentLevel = accountUserMember.getMemberInfo().getLevel();
                        refreshUserMember();
                        setMemberRightList(currentLevel);
                    }
                }
            }
        });
    }

    /**
     * Works from currentLevel and currentUserMember, so it can run both with cached values and
     * after a member result; the active track is drawn only when a charge-point object is also
     * present.
     */
    private void setViewShow() {

        mBinding.imgVipLevelNum.setImageResource(ShopUtil.getNumRes(String.valueOf(currentLevel)));
        mBinding.imgVipIcon.setImageResource(ShopUtil.getVipLeveBigIconRes(currentLevel));


        if (currentUserMember != null && currentUserMember.getChargePoint() != null) {
            setImgProgress(mBinding.imgVipExperience, mBinding.tvVipExperienceNum, currentUserMember.getChargePoint().getNeedPoint(),
                    currentUserMember.getChargePoint().getCompletedPoint());

            if (currentUserMember.getActiveLevel() != null) {
                //转化时间格式
                int need = DateTimeUtils.getDaysTime(currentUserMember.getActiveLevel().getNeedActive());
                int complete = DateTimeUtils.getDaysTime(currentUserMember.getActiveLevel().getCompletedActive());

                setImgProgress(mBinding.imgActionExperience, mBinding.tvActionExperienceNum, need, complete);
            }
        }
    }

    /**
     * Called from memberRightObserver each time it receives a non-empty list; the pager and the
     * tab navigator both take their count from memberRightBeanList, so page i and tab i always
     * refer to the same rights bean.
     */
    private void initIndicator() {
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mFragmentContainerHelper.handlePageSelected(position);
                mBinding.magicIndicator.onPageSelected(position);
                // Page positions start at 0 while levels start at 1, so position 0 maps to level
                // 1.
                setMemberRightList(position + 1);
            }
        });
        mBinding.viewPager.setUserInputEnabled(true);

        mBinding.viewPager.setAdapter(new ViewPager2FragmentAdapter(getActivity(), memberRightBeanList.size(),
                new ViewPager2FragmentAdapter.OnCreateFragmentListener() {
                    @Override
                    public Fragment onCreateFragment(int position) {
                        // Each page gets its own list holding that bean's rights, or an empty list
                        // when the bean has none.
                        ArrayList<MemberRightBean.RightContent> rightContents = new ArrayList<>();
                        if (memberRightBeanList.get(position).getRightContents() != null) {
                            rightContents.addAll(memberRightBeanList.get(position).getRightContents());
                        }

                        return MemBerRightListFragment.getInstance(rightContents);
                    }
                }));

        mFragmentContainerHelper.handlePageSelected(0);
        mBinding.viewPager.setCurrentItem(0);

        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return memberRightBeanList == null ? 0 : memberRightBeanList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MemberRightTabTitleView commonPagerTitleView = new MemberRightTabTitleView(context);
                commonPagerTitleView.setVipLevel(memberRightBeanList.get(index).getLevel());
                // A tab tap moves the pager; the page callback then updates the helper, indicator
                // and level, so both paths end in the same state.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mFragmentContainerHelper.handlePageSelected(index);
                        mBinding.viewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the tabs.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });

        mBinding.magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(mBinding.magicIndicator);

    }

    /**
     * Returns the rights of the first bean whose level matches, or null when no bean has that
     * level.
     */
    private List<MemberRightBean.RightContent> getRightContentList(int level) {
        for (MemberRightBean rightBean : memberRightBeanList
        ) {
            if (rightBean.getLevel() == level) {
                return rightBean.getRightContents();
            }
        }
        return null;
    }

    /**
     * Progress is complete/need as a percentage, cut to 0..100: 30 of 120 gives 25, 150 of 100
     * gives 150 then 100. With need 0 the float division yields infinity, which casts to the
     * largest int and becomes 100, or NaN for 0/0, which casts to 0.
     */
    private void setImgProgress(StripeProgressBar stripeProgressBar, TextView textView, int need, int complete) {
        textView.setText(complete + "/" + need);
        int progress = (int) ((((float) complete * 1.0f / need)) * 100);
        if (progress > 100) {
            progress = 100;
        } else if (progress < 1) {
            progress = 0;
        }
        stripeProgressBar.setProgress(progress);
    }

    private void refreshAccountMoney() {
        getViewModel().balanceDetail().observe(this, accountObserver);
    }

    private void refreshUserMember() {
        getViewModel().accountUserMember().observe(this, userMemberObserver);
    }

    /**
     * Member info and balance are reloaded every time the page becomes visible, not only on
     * creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserMember();
        refreshAccountMoney();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is held in a static field, so it is dismissed and released here to avoid
        // keeping a popup tied to this page.
        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
            upgradeDialog = null;
        }
    }


    private void initClicks() {
        mBinding.vipTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses currentUserMember, which is set from the cache in initViews before this
                // listener is attached.
                initDialogView(MemberInfoFragment.this.getContext(), currentUserMember.getDescription());
            }
        });
        mBinding.imgExpGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A finished track ignores taps; an unable track shows a hint only when the saved
                // task has both a reward and a description.
                if ("finish".equals(expStatus)) {
                    return;
                }
                if ("unable".equals(expStatus)) {
                    if (expUnableTask != null && expUnableTask.getReward() != null && !TextUtils.isEmpty(expUnableTask.getDesc())) {
                        Reward awardTask = expUnableTask.getReward();
                        showGetGiftPopWindow(mBinding.imgExpGift, expUnableTask.getDesc(), awardTask.getNum(), awardTask.getGet_currency());
                    }
                } else if ("getGift".equals(expStatus) && expTaskGetGift.size() > 0) {

                    JsonArray jsonArray = new JsonArray();
                    for (String str : expTaskGetGift
                    ) {
                        jsonArray.add(str);
                    }
                    // Sends all claimable ids in one draw request; drawTaskObserver handles the
                    // result.
                    getViewModel().taskDraw(true, jsonArray).observe(MemberInfoFragment.this, drawTaskObserver);
                }
            }
        });
        // Same logic as the charge-point gift, using the active-time track's state.
        mBinding.imgActionExpGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("finish".equals(activeStatus)) {
                    return;
                }
                if ("unable".equals(activeStatus)) {
                    if (activeUnableTask != null && activeUnableTask.getReward() != null && !TextUtils.isEmpty(activeUnableTask.getDesc())) {
                        Reward awardTask = activeUnableTask.getReward();
                        showGetGiftPopWindow(mBinding.imgActionExpGift, activeUnableTask.getDesc(), awardTask.getNum(), awardTask.getGet_currency());
                    }
                } else if ("getGift".equals(activeStatus) && activeTaskGetGift.size() > 0) {

                    JsonArray jsonArray = new JsonArray();
                    for (String str : activeTaskGetGift
                    ) {
                        jsonArray.add(str);
                    }
                    getViewModel().taskDraw(true, jsonArray).observe(MemberInfoFragment.this, drawTaskObserver);
                }
            }
        });
    }

    /**
     * A new popup helper is created for each tap.
     */
    private void showGetGiftPopWindow(View view, String desc, int diamondNum, int currency) {
        GetExpGiftWindow utilityWindow = new GetExpGiftWindow();
        utilityWindow.showGiftTipPopup(view, desc, diamondNum, currency);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    private static QuickPopup upgradeDialog;

    /**
     * A new popup is built only when none exists or the previous one has closed, so repeated taps
     * do not stack dialogs. Outside taps and the tvAgree button dismiss it, while the back key
     * does not.
     */
    public static void initDialogView(Context context, String desc) {
        if (upgradeDialog == null || !upgradeDialog.isShowing()) {
            upgradeDialog = QuickPopupBuilder.with(context)
                    .contentView(R.layout.dialog_member_tips)
                    .config(new QuickPopupConfig()
                            .gravity(Gravity.CENTER)
                            .outSideTouchable(true)
                            .outSideDismiss(true)
                            .backpressEnable(false)
                            .withClick(R.id.tvAgree, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    upgradeDialog.dismiss();
                                }
                            })
                    ).build();
            upgradeDialog.showPopupWindow();

            // The description is set after the popup is shown, and an empty description keeps the
            // layout's own text.
            if (!TextUtils.isEmpty(desc)) {
                ((TextView) upgradeDialog.getContentView().findViewById(R.id.tvDesc)).setText(desc);
            }
        }
    }

    /**
     * Status starts at "finish" and moves as tasks are scanned. Status 0 adds the task id and
     * forces "getGift", and -1 sets "unable" only while still "finish". So [-1, 0, -1] records the
     * first task as the hint, then ends "getGift" with one claimable id. An empty list returns ""
     * and leaves the icon and id list untouched.
     */
    private String setExpGiftShow(List<TaskBean> expTasks, ImageView imgExpGift, TaskBean expUnableTask, List<String> expTaskGetGift) {
        if (expTasks.size() < 1) {
            return "";
        }
        List<String> taskId = new ArrayList<>();

        String status = "finish";
        for (TaskBean expTask : expTasks
        ) {
            int taskStatus = expTask.getStatus();
            if (taskStatus == 0) {
                taskId.add(expTask.getTask_id());
                status = "getGift";
            }
            if (taskStatus == -1) {
                if (!"unable".equals(status) && !"getGift".equals(status)) {
                    expUnableTask.setReward(expTask.getReward());
                    expUnableTask.setDesc(expTask.getDesc());
                    status = "unable";
                }
            }
        }
        // The id list is replaced, not appended, so ids from an earlier scan are dropped.
        expTaskGetGift.clear();
        expTaskGetGift.addAll(taskId);
        if ("finish".equals(status)) {
            imgExpGift.setImageResource(com.cyvolio.lib_res.R.drawable.icon_vip_gift_finish);
        } else if ("getGift".equals(status)) {
            imgExpGift.setImageResource(com.cyvolio.lib_res.R.drawable.icon_vip_get_gift);
        } else if ("unable".equals(status)) {
            imgExpGift.setImageResource(com.cyvolio.lib_res.R.drawable.icon_vip_gift_un_able);
        }

        return status;
    }

    private void setMemberRightList(int selectLevel) {
    }
}
