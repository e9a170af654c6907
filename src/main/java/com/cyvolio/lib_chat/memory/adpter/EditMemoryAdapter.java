/*
 * Binds MemoryBean items to two chat-row layouts chosen by getFromNpc(): a value of 1 gets the
 * receive layout and any other value gets the send layout. Each bind runs convert into setContent.
 * For a value of 1, setContent rebuilds one detail row per ActionMessageBean inside
 * llMessageContent. Otherwise it shows only the first entry of the message list in fixed text
 * views. Role data lives in mRoles, which initRoles replaces, and getRoles picks its first or last
 * entry by the same getFromNpc() test.
 */
package com.cyvolio.lib_chat.memory.adpter;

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
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.bean.MemoryBean;

import java.util.ArrayList;
import java.util.List;

public class EditMemoryAdapter extends BaseQuickAdapter<MemoryBean, BaseViewHolder> {

    public static final int UPDATE_MESSAGE_SELECT = 1;
    private static final int TYPE_SEND_TEXT = 1;
    private static final int TYPE_RECEIVE_TEXT = 2;
    private Context mContext;
    private static final int SEND_TEXT = R.layout.item_text_edit_show_send;
    private static final int RECEIVE_TEXT = R.layout.item_text_edit_show_receive;


    /**
     * Replaced as a whole by initRoles; with a single role, getRoles returns the same entry for
     * both sides.
     */
    private List<StoryEntity.SelectRoles> mRoles = new ArrayList<>();

    public EditMemoryAdapter(Context context, List<MemoryBean> data) {
        super(data);
        mContext = context;
        // The type returned here must be one of the two registered below, because the adapter
        // looks up the layout to inflate by this type.
        setMultiTypeDelegate(new MultiTypeDelegate<MemoryBean>() {
            @Override
            protected int getItemType(MemoryBean memory) {
                return memory.getFromNpc() == 1 ? TYPE_RECEIVE_TEXT : TYPE_SEND_TEXT;
            }
        });
        getMultiTypeDelegate().registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT);


    }

    @Override
    protected void convert(BaseViewHolder helper, MemoryBean item) {
        setContent(helper,item);


    }

    /**
     * The container is cleared first because a recycled holder still carries rows from the item it
     * showed before. Rows are then inflated in list order. If the bound layout has no
     * llMessageContent, nothing happens.
     */
    private void setMessageContentShow(BaseViewHolder helper,List<ActionMessageBean> messageList) {
        View llMessageContent = helper.getView(R.id.llMessageContent);
        if (llMessageContent != null) {
            ((LinearLayout) llMessageContent).removeAllViews();
            for (int i = 0; i < messageList.size(); i++) {
                ActionMessageBean bean = messageList.get(i);
                // Inflating with the container as root but attachToRoot false gives the row the
                // container's layout params; the addView below actually places it.
                LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_no_head_receive_message_detail, ((LinearLayout) llMessageContent), false);
                LinearLayout llAction = layout.findViewById(R.id.llAction);
                TextView chatAction = layout.findViewById(R.id.chatAction);
                TextView chatMessage = layout.findViewById(R.id.chatMessage);
                View space = layout.findViewById(R.id.space);
                chatAction.setText(bean.getAction());
                chatMessage.setText(bean.getMessage());
                // Action and message are hidden independently, so a bean with only an action shows
                // just the action part.
                llAction.setVisibility(TextUtils.isEmpty(bean.getAction()) ? View.GONE : View.VISIBLE);
                chatMessage.setVisibility(TextUtils.isEmpty(bean.getMessage()) ? View.GONE : View.VISIBLE);
                // The spacer shows above every row except the first, so three messages give two
                // visible spacers.
                space.setVisibility(i == 0 ? View.GONE : View.VISIBLE);

                ((LinearLayout) llMessageContent).addView(layout);
            }
        }
    }

    private void setContent(BaseViewHolder helper,  MemoryBean item) {
        // isReceive ends up true only when getFromNpc() is 1, the same test that chose the receive
        // layout, so the views looked up in each branch belong to the layout being bound.
        boolean isReceiveType = (item.getFromNpc() != 1);
        boolean isReceive = !isReceiveType;

        List<ActionMessageBean> messageList = item.getMessageList();
        if (isReceive) {
            setMessageContentShow(helper,messageList);
            // Returning here keeps the send-layout views below from being looked up in the receive
            // layout.
            return;
        }
        // An empty message list clears and hides these views for that item.
        if (messageList.size() > 0) {
            // The send layout shows only the first message; later entries in the list are not
            // displayed.
            ActionMessageBean bean = messageList.get(0);
            TextView textView = helper.getView(R.id.chat_item_content_text);
            textView.setText(bean.getMessage());
            TextView tvAction = helper.getView(R.id.item_tv_action);
            tvAction.setVisibility(TextUtils.isEmpty(bean.getAction()) ? View.GONE : View.VISIBLE);
            // A non-empty action gets one trailing space so it stands apart from the message, e.g.
            // "smiles" becomes "smiles ".
            tvAction.setText(TextUtils.isEmpty(bean.getAction()) ? "" : bean.getAction() + " ");
            // The content bubble is hidden when the first message's text is empty, even if its
            // action is shown.
            helper.getView(R.id.chat_item_layout_content).setVisibility(TextUtils.isEmpty(bean.getMessage()) ? View.GONE : View.VISIBLE);
        } else {
            TextView textView = helper.getView(R.id.chat_item_content_text);
            textView.setText("");
            TextView tvAction = helper.getView(R.id.item_tv_action);
            tvAction.setText("");
            tvAction.setVisibility(View.GONE);
            helper.getView(R.id.chat_item_layout_content).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the role name and loads the avatar with Glide, rounding its corners by
     * DipPixelUtil.dip2px(10) and using DiskCacheStrategy.ALL.
     */
    private void setUserInfo(BaseViewHolder helper, MemoryBean item) {
        TextView tvRoleName = helper.getView(R.id.tvRoleName);
        ImageView chat_item_header = helper.getView(R.id.chat_item_header);
        StoryEntity.SelectRoles role = getRoles(item.getFromNpc());
        tvRoleName.setText(role.getName());
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
        Glide.with(mContext).load(role.getAvatar()).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into(chat_item_header);
    }


    public void initRoles(List<StoryEntity.SelectRoles> roles) {
        mRoles.clear();
        mRoles.addAll(roles);
    }


    /**
     * A getFromNpc() of 1 maps to the last role and any other value to the first; if mRoles is
     * empty, get throws IndexOutOfBoundsException.
     */
    private StoryEntity.SelectRoles getRoles(int fromNpc) {
        if (fromNpc != 1) {
            return mRoles.get(0);
        }
        return mRoles.get(mRoles.size()-1);
    }





}
