/*
 * Binds task rows in a list. Each row shows a progress bar, a description with a completed/needed
 * count, a reward icon and amount, and an action button styled by status. A section header appears
 * on row 0 when it is a long task (type 1) and on the first row of each daily (type 2) group.
 * Binding that daily row records its position, and notifyTime later updates the row's refresh
 * timer through a partial-update payload. Another payload stops the spinner started by
 * showDrawLoading. notifyDiffChat updates rows by comparing task ids and statuses instead of
 * rebinding the whole list.
 */
package com.cyvolio.lib_shop.task.adpter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.bean.Reward;
import com.cyvolio.common.bean.TaskBean;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.lib_shop.R;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    /**
     * These payload values are read in convertPayloads to update a single part of a row without a
     * full bind.
     */
    public final static int UPDATE_TYPE_TIME = 1;
    public final static int UPDATE_DRAW_LOADING = 2;

    private Context mContext;
    /**
     * Layout position of the first bound daily-task row. It stays -1 until such a row is bound,
     * and in that state notifyTime does nothing.
     */
    private int dayTypePosition = -1;

    public TaskAdapter(Context context, int layoutResId, @Nullable List<TaskBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {
        ConstraintLayout llTypeTitle = helper.getView(R.id.llTypeTitle);
        View space = helper.getView(R.id.space);
        // Example: for types [1,1,2,2], row 0 shows the long-task header, row 2 shows the daily
        // header and sets dayTypePosition to 2, and rows 1 and 3 hide the header.
        if (helper.getLayoutPosition() == 0 && item.getType() == 1) {
            helper.setImageResource(R.id.imgType, com.cyvolio.lib_res.R.drawable.icon_long_task_title);
            space.setVisibility(View.VISIBLE);
            llTypeTitle.setVisibility(View.VISIBLE);
        } else if ((helper.getLayoutPosition() == 0
                || getData().get(helper.getLayoutPosition() - 1).getType() != item.getType())
                && item.getType() == 2) {
            dayTypePosition = helper.getLayoutPosition();
            helper.setImageResource(R.id.imgType, com.cyvolio.lib_res.R.drawable.icon_day_task_title);
            space.setVisibility(View.VISIBLE);
            llTypeTitle.setVisibility(View.VISIBLE);
        } else {
            space.setVisibility(View.GONE);
            llTypeTitle.setVisibility(View.GONE);
        }
        TextView tvRefreshTimer = helper.getView(R.id.tvRefreshTimer);
        // The refresh timer and its background show only on the recorded daily header row.
        tvRefreshTimer.setVisibility(helper.getLayoutPosition() == dayTypePosition ? View.VISIBLE : View.GONE);
        ImageView imgTimerBg = helper.getView(R.id.imgTimeBg);
        imgTimerBg.setVisibility(helper.getLayoutPosition() == dayTypePosition ? View.VISIBLE : View.GONE);

        ProgressBar taskProgress = helper.getView(R.id.taskProgress);
        // The float math avoids integer division: 3 of 5 gives 0.6 × 100 = 60, and 2 of 3 gives
        // 66.66, cast down to 66.
        int progress = (int) ((item.getCompleted_num() * 1.0f / item.getNeed_complete_num()) * 100f);
        taskProgress.setProgress(progress);
        helper.setText(R.id.tvTaskName, item.getName());
        TextView tvTaskDesc = helper.getView(R.id.tvTaskDesc);
        tvTaskDesc.setText(item.getDesc() + String.format("(%d/%d)", item.getCompleted_num(), item.getNeed_complete_num()));
        ImageView imgReward = helper.getView(R.id.imgReward);
        Reward rewardBean = item.getReward();
        Glide.with(mContext)
                .load(ShopUtil.getChargeShadowDrawable(rewardBean.getGet_currency()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgReward);
        helper.setText(R.id.tvRewardNum, ShopUtil.getChargeType(rewardBean.getGet_currency()) + "× " + rewardBean.getNum());
        ConstraintLayout llGetReward = helper.getView(R.id.llGetReward);
        // Status -1 shows a go-to button, 0 shows a claim button and 1 shows the claimed look. Any
        // other value leaves the background and text as they were.
        if (item.getStatus() == -1) {
            llGetReward.setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_task__skip_page);
            // Only the task id daily_check_in gets its own label. Every other status -1 task
            // shares the go-to label.
            if ("daily_check_in".equals(item.getTask_id())) {
                helper.setText(R.id.tvGetText, "签到");
            } else {
                helper.setText(R.id.tvGetText, "前往");
            }
        } else if (item.getStatus() == 0) {
            llGetReward.setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_task_get_reward);
            helper.setText(R.id.tvGetText, "领取");
        } else if (item.getStatus() == 1) {
            llGetReward.setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_task_is_get_reward);
            helper.setText(R.id.tvGetText, "");
        }
        LinearLayout llReward = helper.getView(R.id.llReward);
        // Dims the reward area to 40% once the reward has been claimed.
        llReward.setAlpha(item.getStatus() == 1 ? 0.4f : 1.0f);

        setOnClick(helper, item);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, TaskBean item, List<Object> payloads) {
        // An empty payload list means a normal bind, so the whole row is rebound.
        if (payloads.size() < 1) {
            convert(helper, item);
            return;
        }
        for (Object o : payloads) {
            // Payloads that are not Integer, or are Integers other than the two constants, are
            // ignored.
            if (o instanceof Integer) {
                if ((int) o == UPDATE_TYPE_TIME) {
                    TextView tvRefreshTimer = helper.getView(R.id.tvRefreshTimer);
                    tvRefreshTimer.setText(item.getLastTimeStr() + "后刷新");
                    tvRefreshTimer.setVisibility(View.VISIBLE);
                } else if ((int) o == UPDATE_DRAW_LOADING) {
                    ImageView imgLoading = helper.getView(R.id.imgLoading);
                    // showDrawLoading stores the running animator in this view's tag under the
                    // imgLoading id. Cancelling it and clearing the tag stops the rotation and
                    // drops the reference.
                    Object loadingAnimator = imgLoading.getTag(R.id.imgLoading);
                    if (loadingAnimator instanceof ObjectAnimator) {
                        ((ObjectAnimator) loadingAnimator).cancel();
                        imgLoading.setTag(R.id.imgLoading, null);
                    }
                    imgLoading.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setOnClick(BaseViewHolder holder, TaskBean item) {
        // Clicks on llGetReward are reported through the adapter's child-click listener and are
        // not handled here.
        holder.addOnClickListener(R.id.llGetReward);
    }

    public void notifyTime(String timeStr) {
        if (dayTypePosition > -1 ) {
            // Stores the text on the data item as well as sending the payload, so convertPayloads
            // reads the new string from the item.
            mData.get(dayTypePosition).setLastTimeStr(timeStr);
            notifyItemChanged(dayTypePosition, UPDATE_TYPE_TIME);
        }
    }

    /**
     * The rotation repeats every 500 ms until the UPDATE_DRAW_LOADING payload hides the image
     * and cancels it.
     */
    public static void showDrawLoading(View imgLoading, boolean showLoading) {
        // A false argument does nothing; the spinner is hidden only through the
        // UPDATE_DRAW_LOADING payload.
        if (showLoading) {
            imgLoading.setVisibility(View.VISIBLE);
            // Cancels any earlier animator first, so repeated calls do not stack two rotations on
            // the same view.
            Object oldAnimator = imgLoading.getTag(R.id.imgLoading);
            if (oldAnimator instanceof ObjectAnimator) {
                ((ObjectAnimator) oldAnimator).cancel();
            }
            ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(imgLoading, "rotation", 0, 360);
            rotateAnimator.setDuration(500);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.start();
            imgLoading.setTag(R.id.imgLoading, rotateAnimator);
        }
    }

    public void notifyDiffChat(List<TaskBean> newList, List<TaskBean> oldList) {
        TaskDiffCallback<TaskBean> diffCallback = new TaskDiffCallback<TaskBean>(newList, oldList) {
            @Override
            protected boolean areItemsTheSame(TaskBean oldItem, TaskBean newItem) {
                // Rows are matched by task id and compared only by status. A row whose status is
                // unchanged is not reported as changed.
                return oldItem.getTask_id().equals(newItem.getTask_id());
            }

            @Override
            protected boolean areContentsTheSame(TaskBean oldItem, TaskBean newItem) {
                return oldItem.getStatus() == newItem.getStatus();
            }
        };
        // With move detection off, a reordered task shows up as a removal plus an insertion.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback, false);
        diffResult.dispatchUpdatesTo(this);
    }
}
