/*
 * Binds memory-detail entries to a RecyclerView through BaseQuickAdapter, picking a send or
 * receive row layout for each entry from its fromNpc value. convert passes each entry to
 * setContent, which first fills the role name and avatar from the list given to initRoles. It then
 * shows either every action/message pair as inflated sub-rows or only the first pair in fixed
 * views. initRoles must supply at least one role before any row is bound, because getRole indexes
 * that list directly.
 */
package com.cyvolio.npc_list.trammels.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.trammels.bean.MemoryDetailBean;

import java.util.ArrayList;
import java.util.List;

public class MemoryDetailAdapter extends BaseQuickAdapter<MemoryDetailBean, BaseViewHolder> {
    //发送文本
    private static final int TYPE_SEND_TEXT = 1;

    //接收文本
    private static final int TYPE_RECEIVE_TEXT = 2;

    //发送文本布局
    private static final int SEND_TEXT = R.layout.item_text_memory_detail_send;
    //接收文本布局
    private static final int RECEIVE_TEXT = R.layout.item_text_memory_detail_receive;

    public static final int UPDATE_MESSAGE_SELECT = 0x1;

    private Context mContext;
    /**
     * Roles in order: the first is used for sent entries and the last for received ones. It is
     * filled only by initRoles.
     */
    private List<StoryEntity.SelectRoles> mRoles = new ArrayList<>();

    public MemoryDetailAdapter(Context context, List<MemoryDetailBean> data) {
        super(data);
        this.mContext = context;
        //item类型判断，分发不同的布局
        setMultiTypeDelegate(new MultiTypeDelegate<MemoryDetailBean>() {
            @Override
            protected int getItemType(MemoryDetailBean baseEntity) {
                // Only the value 1 counts as received; 0, 2 or any other value is treated as sent.
                // setContent and getRole use the same test, so change all three together.
                if (baseEntity.getFromNpc() != 1) {
                    return TYPE_SEND_TEXT;
                } else {
                    return TYPE_RECEIVE_TEXT;
                }
            }
        });
        //这段代码就是绑定不同item类型所对应的布局文件了
        getMultiTypeDelegate()
                .registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemoryDetailBean item) {
        setContent(holder, item);
    }

    /**
     * Rebuilds the container from scratch on each bind; without removeAllViews, a recycled holder
     * would keep the previous entry's rows and append the new ones after them. It expects a
     * non-null list, and an empty list leaves the container empty. If the bound layout has no
     * llMessageContent view, nothing is drawn.
     */
    private void setMessageContentShow(BaseViewHolder holder, List<ActionMessageBean> actionMessageBeans) {
        LinearLayout llMessageContent = holder.getView(R.id.llMessageContent);
        if (llMessageContent == null) {
            return;
        }
        llMessageContent.removeAllViews();
        for (int i = 0; i < actionMessageBeans.size(); i++) {
            ActionMessageBean actionMessageBean = actionMessageBeans.get(i);
            View itemActionText = LayoutInflater.from(mContext).inflate(R.layout.item_receive_message_detail, llMessageContent, false);
            LinearLayout llAction = itemActionText.findViewById(R.id.llAction);
            TextView chatAction = itemActionText.findViewById(R.id.chatAction);
            TextView chatMessage = itemActionText.findViewById(R.id.chatMessage);
            View itemSpace = itemActionText.findViewById(R.id.space);
            chatAction.setText(actionMessageBean.getAction());
            chatMessage.setText(actionMessageBean.getMessage());
            // Each part hides when its text is empty, so an entry that has only an action shows no
            // blank message line.
            llAction.setVisibility(TextUtils.isEmpty(actionMessageBean.getAction()) ? View.GONE : View.VISIBLE);
            chatMessage.setVisibility(TextUtils.isEmpty(actionMessageBean.getMessage()) ? View.GONE : View.VISIBLE);
            // The spacer goes between rows, not above the first: for three messages it shows on
            // the second and third rows only.
            itemSpace.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            llMessageContent.addView(itemActionText);
        }
    }

    private void setContent(BaseViewHolder helper, MemoryDetailBean item) {

        //fromNpc等于1时使用接收布局，逐条显示全部消息；否则只显示第一条消息
        boolean isRight = item.getFromNpc() != 1;

        setUserInfo(helper, item);

        List<ActionMessageBean> actionMessageBeans = item.getMessageList();

        if (!isRight) {
            setMessageContentShow(helper, actionMessageBeans);
        } else {
            if (actionMessageBeans.size() > 0) {

                ActionMessageBean actionMessageBean = actionMessageBeans.get(0);

                ((TextView) helper.getView(R.id.chat_item_content_text)).setText(actionMessageBean.getMessage());
                TextView action = helper.getView(R.id.item_tv_action);
                action.setVisibility(TextUtils.isEmpty(actionMessageBean.getAction()) ? View.GONE : View.VISIBLE);
                // A trailing space separates the action from the message, e.g. action "waves"
                // becomes "waves "; an empty action gives empty text and a hidden view.
                action.setText(TextUtils.isEmpty(actionMessageBean.getAction()) ? "" : actionMessageBean.getAction() + " ");
                LinearLayout itemContent = helper.getView(R.id.chat_item_layout_content);
                // The bubble layout hides when the first message's text is empty.
                itemContent.setVisibility(TextUtils.isEmpty(actionMessageBean.getMessage()) ? View.GONE : View.VISIBLE);
            } else {
                // An empty list clears and hides the fixed views, so a recycled holder does not
                // keep showing the previous entry's text.
                helper.setText(R.id.chat_item_content_text, "");
                helper.setText(R.id.item_tv_action, "");
                helper.setGone(R.id.item_tv_action, false);
                helper.setGone(R.id.chat_item_layout_content, false);
            }
        }

        // setGone with false hides the selection marker for every entry, whichever layout was
        // used.
        helper.setGone(R.id.selected, false);
    }

    private void setUserInfo(BaseViewHolder helper, MemoryDetailBean item) {
        TextView tvRoleName = helper.getView(R.id.tvRoleName);
        ImageView headIcon = helper.getView(R.id.chat_item_header);

        StoryEntity.SelectRoles role = getRole(item.getFromNpc());

        tvRoleName.setText(role.getName());

        // The 10dp radius is converted to pixels for the current screen density.
        // DiskCacheStrategy.ALL keeps both the original and the transformed image on disk.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));

        Glide.with(mContext)
            .load(role.getAvatar())
            .apply(options)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(headIcon);
    }

    /**
     * Copies the given roles into the adapter's own list and replaces any earlier set. It does not
     * refresh rows already shown, so call it before binding or notify the adapter afterwards.
     */
    public void initRoles(List<StoryEntity.SelectRoles> roles) {
        mRoles.clear();
        mRoles.addAll(roles);
    }

    /**
     * Maps fromNpc to a role by position: with roles [A, B, C], fromNpc 1 gives C and any other
     * value gives A; with a single role, both cases give that role.
     */
    private StoryEntity.SelectRoles getRole(int fromNpc) {
        StoryEntity.SelectRoles role;

        if (fromNpc != 1) {
            role = mRoles.get(0);
        } else {
            role = mRoles.get(mRoles.size() - 1);
        }

        return role;
    }
}
