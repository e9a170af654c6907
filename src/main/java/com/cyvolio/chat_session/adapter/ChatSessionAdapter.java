/*
 * Binds each chat session card in a list: it sizes the card from the screen width, shows either
 * session details or an empty placeholder, and fills two nested horizontal lists, one of role
 * avatars and one of numbered session records. Positions at or beyond showNum are locked: sliding
 * is disabled, taps show a toast, and the membership level needed to unlock them is computed from
 * levelShows. The adapter tracks the currently open LeftSlideView in mMenu, and view holders
 * register the adapter as the slide listener so one row's menu can be closed when another row is
 * touched. A static map keyed by list position remembers the record last chosen for a row, so
 * rebinding restores that selection.
 */
package com.cyvolio.chat_session.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.chat_session.R;
import com.cyvolio.chat_session.bean.ChatSessionBean;
import com.cyvolio.chat_session.bean.ChatSessionRecordBean;
import com.cyvolio.chat_session.util.ChatSessionUtil;
import com.cyvolio.chat_session.view.ChatRecordRecyclerView;
import com.cyvolio.chat_session.view.LeftSlideView;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.utils.DateTimeUtils;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.view.RealtimeBlurView;
import com.cyvolio.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatSessionAdapter extends BaseQuickAdapter<ChatSessionBean, ChatSessionAdapter.MyViewHolder>
        implements LeftSlideView.IonSlidingButtonListener {

    //点击上一次的记录
    private static HashMap<Integer, ChatSessionBean> selectedSessionRecord = new HashMap<>();
    //可使用的会话个数
    private int showNum = 5;
    /**
     * Ascending position thresholds read by getPositionLevel; setLevelShows copies the caller's
     * elements into this list.
     */
    private List<Integer> levelShows = new ArrayList<>();
    /**
     * The slide menu that is currently open, or null when none is; menuIsOpen tests exactly this
     * field.
     */
    private LeftSlideView mMenu = null;
    /**
     * Reassigned by initRoleList on every bind, so it only refers to the role adapter of the row
     * bound most recently.
     */
    private SingleDataBindingNoPUseAdapter<StoryEntity.SelectRoles> mRoleAdapter;
    private IonSlidingViewClickListener mClickListener;

    public ChatSessionAdapter(int chat_session_item, IonSlidingViewClickListener listener) {
        super(chat_session_item);
        this.mClickListener = listener;
    }

    @Override
    protected void convert(MyViewHolder helper, ChatSessionBean item) {
        boolean isClose = item.isClose();
        LeftSlideView itemView = helper.getView(R.id.itemView);
        ConstraintLayout clContent = helper.getView(R.id.clContent);
        // The card is the screen width minus 20dp, and its height keeps a 1067:565 ratio. For
        // example, a 1080px screen at density 3 gives a width of 1020 and a height of
        // 1020*565/1067 = 540 after integer division.
        clContent.getLayoutParams().width = DensityUtil.getScreenWidth(mContext) - DipPixelUtil.dip2px(20);
        clContent.getLayoutParams().height = clContent.getLayoutParams().width * 565 / 1067;

        clContent.setBackgroundResource(item.getIs_top() == 0 ? com.cyvolio.lib_res.R.drawable.bg_chat_session_item_normal
                : com.cyvolio.lib_res.R.drawable.bg_chat_session_item_top);
        helper.setVisible(R.id.imgNews, item.isNew());

        //是否禁止滑动(超出数量的会话,或者无会话人物,禁止滑动)
        ConstraintLayout llClose = helper.getView(R.id.llClose);
        // Sliding is allowed only for unlocked positions that also have a story; with showNum 5,
        // only positions 0 to 4 can slide.
        itemView.setScrollEnable(helper.getLayoutPosition() < showNum && item.getStoryEntity() != null);

        llClose.setVisibility(isClose ? View.VISIBLE : View.GONE);
        //显示整个会话区域的数据
        LinearLayout llSessionInfo = helper.getView(R.id.llSessionInfo);
        ConstraintLayout clChatCount = helper.getView(R.id.clChatCount);
        ConstraintLayout clSessionRecordInfo = helper.getView(R.id.clSessionRecordInfo);
        ConstraintLayout clSessionRecord = helper.getView(R.id.clSessionRecord);
        ConstraintLayout imgEmpty = helper.getView(R.id.imgEmpty);

        // A positive id marks a real session; with an id of 0 or below, only the imgEmpty
        // placeholder is shown.
        clChatCount.setVisibility(item.getId() > 0 ? View.VISIBLE : View.GONE);
        clSessionRecordInfo.setVisibility(item.getId() > 0 ? View.VISIBLE : View.GONE);
        clSessionRecord.setVisibility(item.getId() > 0 ? View.VISIBLE : View.GONE);
        llSessionInfo.setVisibility(item.getId() > 0 ? View.VISIBLE : View.GONE);
        imgEmpty.setVisibility(item.getId() > 0 ? View.GONE : View.VISIBLE);

        //显示多少次会话
        helper.setText(R.id.tvChatCounts, String.valueOf(item.getRound()));
        StringUtil.setTextUnderLine(helper.getView(R.id.tvMoreInfo), "查看更多");

        //置顶标记
        ImageView imgTop = helper.getView(R.id.imgTop);
        boolean isVipUser = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;
        // For unpinned rows (is_top 0) the pin icon is shown, in its disabled form for users whose
        // level is 0 or below; pinned rows show the unpin icon.
        imgTop.setImageResource(item.getIs_top() == 0 ? isVipUser ? com.cyvolio.lib_res.R.drawable.icon_chat_session_top :
                com.cyvolio.lib_res.R.drawable.icon_chat_session_top_unable : com.cyvolio.lib_res.R.drawable.icon_chat_session_un_top);

        // The lock tip is filled on every row, even when llClose is hidden, using the level
        // getPositionLevel computes for this row's position.
        helper.setText(R.id.imgCloseTips, String.format("激活会员V%d后解锁",
                getPositionLevel(helper.getLayoutPosition())));
        StoryEntity storyEntity = item.getStoryEntity();
        RealtimeBlurView realtimeBlurView = helper.getView(R.id.realtimeBlurView);
        ChatRecordRecyclerView sessionRecordRecyclerView = helper.getView(R.id.rvSessionRecord);

        if (item.getJumps() != null && item.getJumps().size() > 0) {
            sessionRecordRecyclerView.setVisibility(View.VISIBLE);
            //初始化最近的会话记录
            for (ChatSessionRecordBean record : item.getJumps()) {
                // When a record is remembered for this position, only the records whose sessionId
                // matches it are set to selected, and the other records keep their current flag.
                // With no remembered record, the selection follows this row's own session id.
                if (selectedSessionRecord.get(helper.getLayoutPosition()) != null) {
                    ChatSessionBean chatSessionBean = selectedSessionRecord.get(helper.getLayoutPosition());
                    if (record.getSessionId() == chatSessionBean.getId()) {
                        record.setSelected(true);
                    }
                } else {
                    if (record.getSessionId() == item.getId()) {
                        record.setSelected(true);
                    } else {
                        record.setSelected(false);
                    }
                }
            }
            // The record list is built only when there are jumps; otherwise the nested list is
            // hidden.
            initSessionRecordList(helper, item, item.getJumps());
        } else {
            sessionRecordRecyclerView.setVisibility(View.GONE);
        }

        if (storyEntity != null) {
            //显示人物名称
            helper.setText(R.id.tvChatUserName, storyEntity.getSceneTitle());
            // The group name is cleared first, so a recycled view does not show a previous row's
            // group when this story has none or its name is empty.
            helper.setText(R.id.tvChatGroupName, "");
            if (storyEntity.getSceneGroup() != null) {
                TextView tvChatGroupName = helper.getView(R.id.tvChatGroupName);
                if (!TextUtils.isEmpty(storyEntity.getSceneGroup().getGroup_name())) {
                    tvChatGroupName.setText("【" + storyEntity.getSceneGroup().getGroup_name() + "】");
                }
            }
            //显示最后一条消息
            String lastMessage = storyEntity.getDesc();
            // A non-empty summary replaces desc as the preview text. Any text containing the
            // filter marker is then replaced by a fixed notice.
            if (!TextUtils.isEmpty(storyEntity.getSummary())) {
                lastMessage = storyEntity.getSummary();
            }

            if (!TextUtils.isEmpty(lastMessage) && lastMessage.contains("<kk>filtered</kk>")) {
                lastMessage = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】";
            }

            helper.setText(R.id.tvChatUserLastMessage, lastMessage);
            //显示时间
            helper.setText(R.id.tvTime,
                    DateTimeUtils.showMD(storyEntity.getCreateTime() * 1000L));

            // The blur view is hidden only in this branch; rows without a story leave its
            // visibility as it was.
            realtimeBlurView.setVisibility(View.GONE);
            initRoleList(helper, item, storyEntity.getSelectRoles());
        }

        //点击ITEM
        clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While any slide menu is open, a tap only closes it. Otherwise a 1-based position
                // above showNum is locked; with showNum 5, position 5 gives 6 > 5, so it shows the
                // toast instead of calling the listener.
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    if (helper.getLayoutPosition() + 1 > showNum) {
                        ToastUtils.showShort("请提升会员等级解锁");
                    } else {
                        mClickListener.onItemClick(v, helper.getLayoutPosition());
                    }
                }
            }
        });

        //删除按钮
        helper.getView(R.id.imgDelete).setOnClickListener(v -> {
            // Unlike the top and open-session buttons, delete does not close an open menu
            // afterwards.
            mClickListener.onDeleteBtnClick(v, helper.getLayoutPosition());
        });

        //置顶按钮
        helper.getView(R.id.imgTop).setOnClickListener(v -> {
            // The listener is notified before the menu is closed.
            mClickListener.onTopBtnClick(v, helper.getLayoutPosition());
            if (menuIsOpen()) {
                closeMenu();
            }
        });

        //打开对应的会话记录
        helper.getView(R.id.imgOpenSession).setOnClickListener(v -> {
            mClickListener.onOpenSessionBtnClick(v, helper.getLayoutPosition());
            if (menuIsOpen()) {
                closeMenu();
            }
        });

    }

    //显示角色信息
    private void initRoleList(MyViewHolder helper, ChatSessionBean item, List<StoryEntity.SelectRoles> userList) {
        RecyclerView recyclerView = helper.getView(R.id.rvRoles);
        ConstraintLayout clContent = helper.getView(R.id.clContent);
        // A new role adapter and layout manager are created each time a row is bound.
        mRoleAdapter = new SingleDataBindingNoPUseAdapter<StoryEntity.SelectRoles>(R.layout.item_session_role_detail) {
            @Override
            protected void convert(BaseViewHolder helper, StoryEntity.SelectRoles item) {
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
                ImageView imgRoleHead = helper.getView(R.id.imgRoleHead);
                Glide.with(mContext).load(item.getAvatar())
                        .apply(requestOptions)
                        .placeholder(com.cyvolio.lib_res.R.drawable.ic_default_scence_bg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new ImageViewTarget<Drawable>(imgRoleHead) {
                            // setResource does nothing, so the loaded avatar reaches the view only
                            // through the explicit setImageDrawable call in onResourceReady.
                            @Override
                            protected void setResource(@Nullable Drawable resource) {
                            }

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                super.onResourceReady(resource, transition);
                                imgRoleHead.setImageDrawable(resource);
                            }
                        });


            }
        };
        mRoleAdapter.setNewData(userList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mRoleAdapter);
    }

    //显示列表记录
    private void initSessionRecordList(MyViewHolder helper, ChatSessionBean chatSessionBean
            , List<ChatSessionRecordBean> sessionRecordBeanList) {

        ChatRecordRecyclerView sessionRecordRecyclerView = helper.getView(R.id.rvSessionRecord);

        // The record adapter is rebuilt on every bind and captures chatSessionBean, so its
        // selected background depends on whether that session is pinned.
        SingleDataBindingNoPUseAdapter<ChatSessionRecordBean> mSessionRecordAdapter = new SingleDataBindingNoPUseAdapter<ChatSessionRecordBean>(R.layout.item_session_record) {
            @Override
            protected void convert(BaseViewHolder helper, ChatSessionRecordBean item) {
                ImageView imgBg = helper.getView(R.id.imgBg);
                LinearLayout llItem = helper.getView(R.id.llSessionRecord);
                //是否为普通会话
                boolean isNormal = chatSessionBean.getIs_top() == 0;
                boolean isSelected = item.isSelected();
                if (isSelected) {
                    if (isNormal) {
                        imgBg.setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_chat_session_record_selected_bg);
                    } else {
                        imgBg.setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_chat_session_record_selected_top_bg);
                    }
                } else {
                    imgBg.setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_chat_session_record_normal_bg);
                }

                // Records are numbered from 1 and padded to two digits; position 2 shows "03" and
                // position 11 shows "12".
                int num = helper.getLayoutPosition() + 1;
                String number = String.valueOf(num);
                if (num < 10) {
                    number = "0" + num;
                }
                setStringNumShow(llItem, number, -1, isSelected);
            }
        };

        // A click first reports the outer row position, the record index and the bean to the
        // listener. It then marks only the clicked record as selected and redraws the whole nested
        // list.
        mSessionRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ChatSessionRecordBean> data = mSessionRecordAdapter.getData();
                mClickListener.onSessionRecordClick(helper.getLayoutPosition(), position,
                        data.get(position));
                for (int i = 0; i < data.size(); i++) {
                    ChatSessionRecordBean recordBean = data.get(i);
                    if (i == position) {
                        recordBean.setSelected(true);
                    } else {
                        recordBean.setSelected(false);
                    }
                }
                mSessionRecordAdapter.notifyDataSetChanged();
            }
        });
        mSessionRecordAdapter.setNewData(sessionRecordBeanList);
        sessionRecordRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        //关闭列表条目动画
        if (sessionRecordRecyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) sessionRecordRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        sessionRecordRecyclerView.setItemAnimator(null);
        // Each character of the string becomes an ImageView whose drawable comes from
        // ChatSessionUtil.getNumRes. The selected state is passed on to each ImageView so its
        // drawable can reflect it. A numDip above 0 gives a fixed width in dp; -1 gives
        // WRAP_CONTENT.
        sessionRecordRecyclerView.setHasFixedSize(true);
        sessionRecordRecyclerView.setAdapter(mSessionRecordAdapter);
    }

    /*
     *  通过layout显示数字
     *  numDip 为-1 宽度为自动
     */
    private void setStringNumShow(LinearLayout layout, String numbers, int numDip, boolean isSelected) {
        // Empty text or a null layout leaves the layout untouched.
        if (TextUtils.isEmpty(numbers) || layout == null) {
            return;
        }
        // The old digit views are removed first because the same layout is refilled on every
        // rebind.
        layout.removeAllViews();
        for (int i = 0; i < numbers.length(); i++) {
            String src = String.valueOf(numbers.charAt(i));
            ImageView img = new ImageView(mContext);
            img.setImageResource(ChatSessionUtil.getNumRes(src));
            img.setSelected(isSelected);
            img.setLayoutParams(new LinearLayout.LayoutParams(numDip > 0 ? DipPixelUtil.dip2px(numDip) :
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // 添加view
            layout.addView(img);
        }
    }

    /**
     * The item's root view is cast to LeftSlideView, so the item layout's root must be one. The
     * adapter registers itself as that view's slide listener.
     */
    class MyViewHolder extends BaseViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
            ((LeftSlideView) itemView).setSlidingButtonListener(ChatSessionAdapter.this);
        }
    }

    @Override
    public void onMenuIsOpen(View view) {
        // Records which row's menu is now open, so that closeMenu and onDownOrMove can act on it.
        mMenu = (LeftSlideView) view;
    }


    @Override
    public void onDownOrMove(LeftSlideView slideView) {
        // Touching a different row closes the open menu; touching the row whose menu is open
        // leaves it open.
        if (menuIsOpen()) {
            if (mMenu != slideView)
                closeMenu();
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {

        // This does nothing when no menu is open; afterwards mMenu is null, so menuIsOpen returns
        // false.
        if (null != mMenu) {
            mMenu.closeMenu();
            mMenu = null;
        }
    }

    /**
     * 设置显示的个数
     */
    public void setShowNum(int num) {
        // This does not notify the adapter, so bound rows keep their old lock state until they are
        // rebound.
        this.showNum = num;
    }

    /**
     * 关闭item后,展示的等级列表
     */
    public void setLevelShows(List<Integer> levelList) {
        this.levelShows.clear();
        this.levelShows.addAll(levelList);
    }


    /**
     * 获取解锁该位置所需的会员等级
     */
    private int getPositionLevel(int position) {
        // With levelShows [5,10,20]: position 0 gives target 1 <= 5, so level 1; position 7 gives
        // target 8 <= 10, so level 2; position 15 gives target 16 <= 20, so level 3. Position 25
        // passes every threshold and falls back to 1, as does any position when the list has fewer
        // than two entries.
        int targetValue = position + 1;
        for (int i = 0; i < levelShows.size() - 1; i++) {
            int curValue = levelShows.get(i);
            int nextValue = levelShows.get(i + 1);
            if (curValue >= targetValue) {
                return i + 1;
            } else if (targetValue <= nextValue) {
                return i + 2;
            }
        }
        return 1;
    }

    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

    //更新上一次的会话选择状态
    public void updateLastRecord(int position, ChatSessionBean chatSessionBean) {
        // This overwrites any record already remembered for the position.
        selectedSessionRecord.put(position, chatSessionBean);
    }

    //获取上个会话的是数据
    public ChatSessionBean getLastRecord(int position) {
        // Returns null when no record has been remembered for this position.
        return selectedSessionRecord.get(position);
    }

    //对会话记录进行删除
    public void removeAll(int position) {
        // Removes only this position's entry; entries for later positions keep their old keys.
        selectedSessionRecord.remove(position);
    }


    /**
     * Every callback receives the layout position of the row. onSessionRecordClick also receives
     * the index of the clicked record within the nested list and the record itself.
     */
    public interface IonSlidingViewClickListener {
        /**
         * 点击事件
         */
        void onItemClick(View view, int position);

        /**
         * 删除会话
         */
        void onDeleteBtnClick(View view, int position);

        /**
         * 设置为置顶
         */
        void onTopBtnClick(View view, int position);

        /**
         * 显示对应的会话记录
         */
        void onOpenSessionBtnClick(View view, int position);

        /**
         * 点击会话记录
         */
        void onSessionRecordClick(int position, int itemPosition, ChatSessionRecordBean recordBean);

    }
}
