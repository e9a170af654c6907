/*
 * Shows the task list with claim buttons, the account balances and a once-a-second countdown.
 * onRefresh leads to initPageData, whose list result replaces mData in place and rebuilds the IDs
 * of claimable tasks (status 0). Tapping a claimable row draws its reward, and tapping an
 * unfinished one (status -1) hands off to TaskSkipUtil. Every draw result shows a toast, reloads
 * the list, clears the loading state and fetches balances again. A Timer runs only between onStart
 * and onStop and sends the time left to the adapter.
 */
package com.cyvolio.lib_shop.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.Reward;
import com.cyvolio.common.bean.TaskBean;
import com.cyvolio.common.utils.DateTimeUtils;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.NumberUtils;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.lib_shop.R;
import com.cyvolio.lib_shop.bean.TaskDrawBean;
import com.cyvolio.lib_shop.databinding.ActivityTaskBinding;
import com.cyvolio.lib_shop.task.adpter.TaskAdapter;
import com.cyvolio.lib_shop.util.ShopShuShuManager;
import com.cyvolio.library.router.RouterManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class TaskActivity extends BaseNormalListVActivity<TaskViewModel, ActivityTaskBinding> implements View.OnClickListener {


    private Timer timer;


    public static Intent getIntents(Context context){
       return new Intent(context, TaskActivity.class);
    }


    /**
     * The same list object is given to TaskAdapter, so the clear and addAll calls in the list
     * observer change what the adapter shows.
     */
    private List<TaskBean> mData=new ArrayList<>();

    /**
     * Caches the latest balances so getAccountMoneyNum can read the current strength when checking
     * the 1000 cap.
     */
    private List<AccountMoneyBean> moneyData=new ArrayList<>();

    private TaskAdapter mAdapter;

    private Observer<List<TaskBean>> taskListListObserver;
    private Observer<TaskDrawBean> drawTaskObserver;
    private Observer<List<AccountMoneyBean>> accountObserver;
    /**
     * Holds the IDs of tasks with status 0, rebuilt by getFinishTask, and stays null until the
     * first non-empty task list arrives.
     */
    private JsonArray finishTaskJsonArray;
    private Observer<String> commitTaskObserver;
    /**
     * Index of the row whose single claim is in progress. -1 means no single claim, so a draw
     * result then counts as the bulk claim.
     */
    private int                     loadingPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    protected TaskViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(TaskViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new TaskAdapter(this, R.layout.item_task, mData);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Quick repeated taps are dropped so one tap cannot send two draw or skip
                // requests.
                if(ViewUtil.isFastClick()){
                    return;
                }
                TaskBean taskBean = mData.get(position);

                if (view.getId() == R.id.llGetReward) {
                            ShopShuShuManager.taskDetailClick(taskBean.getTask_id());
                            // Status 0 means the reward can be claimed now. The row is marked
                            // loading and its position remembered so drawTaskObserver can clear
                            // the flag when the result arrives.
                            if (taskBean.getStatus()==0) {
                                JsonArray jsonArray = new JsonArray();
                                jsonArray.add(taskBean.getTask_id());
                                getViewModel().taskDraw(false, jsonArray).observe(TaskActivity.this, drawTaskObserver);
                                taskBean.setLoading(true);
                                loadingPosition = position;
                            }else if (taskBean.getStatus()==-1){
                                // TaskSkipUtil reports status 0 when the review flow finished, -1
                                // when it did not, and 1 for other events. Recharge events never
                                // call back.
                                TaskSkipUtil.taskSkip(TaskActivity.this,  taskBean.getTask_id(), new TaskSkipUtil.DrawTaskCallback() {
                                    @Override
                                    public void onDrawTaskCallback(String eventName, int status) {
                                        // The callback can arrive from the review flow on any
                                        // thread, and LiveData.observe must be called on the main
                                        // thread, so the work is posted there.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Check-in is committed whatever the status. A
                                                // review is committed only after a finished flow.
                                                // Scene and strength tasks close this screen when
                                                // the fallback status 1 comes back.
                                                if("daily_check_in".equals(eventName)){
                                                    getViewModel().eventCommit("daily_check_in").observe(TaskActivity.this,commitTaskObserver);
                                                }else if("play_comment_event".equals(eventName)) {
                                                    if(status==0) {
                                                        getViewModel().eventCommit("play_comment_event").observe(TaskActivity.this, commitTaskObserver);
                                                    }
                                                }else if(status==1&&("daily_open_scene".equals(eventName)||"strength_consume".equals(eventName))){
                                                        finish();
                                                }

                                            }
                                        });


                                    }
                                });
                            }
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvGoodsList;
    }

    @Override
    protected void initPageData() {
        getViewModel().taskList().observe(TaskActivity.this, taskListListObserver);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mBinding.setViewModel(viewModel);
        initClicks();
        initObserver();
        ShopShuShuManager.taskDetailShow();

        mBinding.rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        onRefresh();

    }
    private void initClicks() {
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.tvSelfReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopShuShuManager.taskDetailClick(2);
                RouterManager.getInstance().open(TaskActivity.this, "get/draw/reward");
            }
        });
        mBinding.tvGetPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopShuShuManager.taskDetailClick(3);
                // The bulk claim sends every status-0 ID in one call with true as the first
                // argument, where a single-row claim passes false.
                if(finishTaskJsonArray==null||finishTaskJsonArray.size()<=0)
                    return;
                getViewModel().taskDraw(true,finishTaskJsonArray).observe(TaskActivity.this, drawTaskObserver);

            }
        });

    }
    private void getFinishTask(){
        // An empty list leaves the previous IDs and button state unchanged.
        if (mData.size()<1)
            return;
        finishTaskJsonArray=new JsonArray();
        for (TaskBean bean:mData){
            if (bean.getStatus()==0){
              finishTaskJsonArray.add(bean.getTask_id());
            }
        }

        // With nothing to claim, the bulk button is dimmed to 0.4 alpha and disabled.
        mBinding.tvGetPower.setAlpha(finishTaskJsonArray.size()>0? 1.0f : 0.4f);
        mBinding.tvGetPower.setEnabled(finishTaskJsonArray.size()>0);
    }
    private void initObserver() {

        taskListListObserver=datas->{
            if (datas!=null&&datas.size()>0){
                // The old rows are deep-copied through a JSON round trip before mData is cleared,
                // so notifyDiffChat compares the new rows against the previous contents and not
                // against the cleared list. Empty or null results are ignored and the current rows
                // stay.
                List<TaskBean> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData),new TypeToken<List<TaskBean>>() {});
                mData.clear();
                mData.addAll(datas);
                mAdapter.notifyDiffChat(oldData, mData);
                getFinishTask();
            }
        };


        drawTaskObserver=(data)->{


            // Reward amounts are summed, and the currency shown is the last reward's. For example,
            // rewards of 10 and 20 give "*30".
            int totalStrength = 0;
            int currency = 1;

            if(data!=null&&data.getRewardList()!=null&&data.getRewardList().size()>0) {
                for (Reward reward : data.getRewardList()) {
                    totalStrength += reward.getNum();
                    currency = reward.getGet_currency();
                }

                // The sum is added to the cached currency-1 balance. For example, 980 + 30 = 1010
                // is over 1000, so the cap toast shows before the gain toast.
                if((totalStrength+getAccountMoneyNum(1))>1000L){
                    ToastUtils.showShort("当前体力达1000最大上限值，请进行对话消耗使用~");
                }
                // The message prefix depends on isAll in the response.
                ToastUtils.showShort((data.isAll()?"累计获得":"恭喜获得")+ShopUtil.getChargeType(currency)+"*"+totalStrength);

            }
            else {
                ToastUtils.showShort("领取失败");
            }


            // The list reloads after every result, success or failure, so statuses and the bulk
            // button follow the server.
            onRefresh();
            // A single claim clears its row's loading flag. Otherwise the result counts as the
            // bulk claim and the overall imgLoading is hidden.
            if(loadingPosition>-1){
                TaskBean taskBean = mData.get(loadingPosition);
                taskBean.setLoading(false);
                loadingPosition=-1;
            }else{
                mBinding.imgLoading.setVisibility(View.GONE);
            }

            refreshAccountMoney();

        };

        // Currency 1 shows balance/limit, currencies 2 and 3 show the balance only, and other
        // codes are only cached.
        accountObserver=data->{
            if (data!=null&&data.size()>0){
                moneyData.clear();
                moneyData.addAll(data);
                for (AccountMoneyBean bean:data){
                    int currency =bean.getCurrency();
                    long balance=bean.getBalance();//余额
                    int limit =bean.getLimit();//上限
                    if (currency==1) {
                        mBinding.tvMoneyPower.setText(NumberUtils.showNums (balance) +"/"+limit);
                    }else if (currency==2){
                        mBinding.tvMoneyGold.setText(NumberUtils.showNums(balance));
                    }else if (currency==3){
                        mBinding.tvMoneyDiamond.setText(NumberUtils.showNums(balance));
                    }
                }
            }
        };
        // A check-in commit result draws its reward at once, passing the event name as the ID. Any
        // other non-empty result shows a completion toast and reloads the list. Empty or null
        // results are ignored.
        commitTaskObserver=data->{
            if(!TextUtils.isEmpty(data)) {
                if(("daily_check_in").equals(data)) {
                    JsonArray jsonArray = new JsonArray();
                    jsonArray.add(data);
                    getViewModel().taskDraw(false, jsonArray).observe(this, drawTaskObserver);
                }else{
                    ToastUtils.showShort("任务完成");
                    onRefresh();
                }
            }
        };
    }

    private void refreshAccountMoney(){
        getViewModel().balanceDetail().observe(this,accountObserver);

    }


    /**
     * Returns 0 when that currency is not cached yet, for example before the first balance
     * response.
     */
    private long getAccountMoneyNum(int type){
        for(AccountMoneyBean bean:moneyData){
            if(type==bean.getCurrency()){
                return bean.getBalance();
            }
        }
        return 0;
    }


    /**
     * The first onResume skips onRefresh because initViews already called it. Balances are fetched
     * on every resume.
     */
    boolean isFirstOnResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        refreshAccountMoney();
        if(!isFirstOnResume) {
            onRefresh();
        }
        isFirstOnResume=false;
    }


    /**
     * The Timer thread fires at once and then every 1000 ms. showTime is posted to the UI thread
     * because it touches the adapter and calls onRefresh.
     */
    private void startTimer() {

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTime();
                    }
                });
            }
        }, 0, 1000);
    }
    /**
     * The current time is formatted in GMT+08 and turned back into milliseconds by DateTimeUtils.
     * That value is subtracted from getZeroTime to get the milliseconds left, which are clamped at
     * 0 and trigger a list reload when the countdown runs out.
     */
    private void showTime() {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        long nowTime = DateTimeUtils.getTimeZoneTimeStr(
                format.format(new Date()),
                "GMT+0800"
        );
        long zeroTime = DateTimeUtils.getZeroTime() - nowTime;
        //如果倒计时结束刷新界面
        if (zeroTime<=0){
            zeroTime=0;
            onRefresh();
        }

        String formatTime = DateTimeUtils.formatDuration(zeroTime);

        // The formatted time left goes to the adapter each tick.
        mAdapter.notifyTime(formatTime);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // A new Timer is created on each start, because a cancelled java.util.Timer cannot
        // schedule tasks again.
        startTimer();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling in onStop stops the ticks and reloads while the screen is not visible.
        if(null != timer){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
