/*
 * Binds MemoryBean items to two selectable chat-row layouts: the receive layout when getFromNpc()
 * is 1, the send layout otherwise. A full bind runs convert into setContent, which fills the role
 * header, renders the messages and then sets the selected indicator from item.isSelected().
 * convertPayloads lets a caller refresh only that indicator by notifying the item with the
 * UPDATE_MESSAGE_SELECT payload, which skips the rest of the bind. mRoles must be filled through
 * initRoles before any row binds, because setContent always looks a role up.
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

public class SelectCoverAdapter extends BaseQuickAdapter<MemoryBean, BaseViewHolder> {

    /**
     * Integer payload that convertPayloads recognises; notifying an item with it limits the rebind
     * to its selection state.
     */
    public static final int UPDATE_MESSAGE_SELECT = 1;
    private static final int TYPE_SEND_TEXT = 1;
    private static final int TYPE_RECEIVE_TEXT = 2;
    private Context mContext;
    private static final int SEND_TEXT = R.layout.item_text_selecte_cover_send;
    private static final int RECEIVE_TEXT = R.layout.item_text_select_cover_receive;
    private List<StoryEntity.SelectRoles> mRoles = new ArrayList<>();

    public SelectCoverAdapter(Context context, List<MemoryBean> data) {
        super(data);
        mContext = context;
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
    @Override
    protected void convertPayloads(BaseViewHolder helper, MemoryBean item, List<Object> payloads) {
        // With no payloads the holder needs a complete bind, so this falls back to convert.
        if (payloads.size() < 1) {
            convert(helper, item);
        } else {
            for (Object payload : payloads) {
                // Any payload other than the Integer 1 is skipped, so an item notified only with
                // such payloads is not rebound at all.
                if (payload instanceof Integer && (int) payload == UPDATE_MESSAGE_SELECT) {
                    //更新数据
                    TextView tvSelected = helper.getView(R.id.selected);
                    tvSelected.setSelected(item.isSelected());
                }
            }
        }
    }


    /**
     * The container is cleared so a recycled holder drops the rows of its previous item. One
     * inflated row is then added per message, in list order. If the layout has no
     * llMessageContent, nothing happens.
     */
    private void setMessageContentShow(BaseViewHolder helper,List<ActionMessageBean> messageList) {
        View llMessageContent = helper.getView(R.id.llMessageContent);
        if (llMessageContent != null) {
            ((LinearLayout) llMessageContent).removeAllViews();
            for (int i = 0; i < messageList.size(); i++) {
                ActionMessageBean bean = messageList.get(i);
                View layout = LayoutInflater.from(mContext).inflate(R.layout.item_receive_message_detail, ((LinearLayout) llMessageContent), false);
                LinearLayout llAction = layout.findViewById(R.id.llAction);
                TextView chatAction = layout.findViewById(R.id.chatAction);
                TextView chatMessage = layout.findViewById(R.id.chatMessage);
                View space = layout.findViewById(R.id.space);
                chatAction.setText(bean.getAction());
                chatMessage.setText(bean.getMessage());
                llAction.setVisibility(TextUtils.isEmpty(bean.getAction()) ? View.GONE : View.VISIBLE);
                chatMessage.setVisibility(TextUtils.isEmpty(bean.getMessage()) ? View.GONE : View.VISIBLE);
                // The spacer is hidden only for the first row, so n messages show n−1 spacers.
                space.setVisibility(i == 0 ? View.GONE : View.VISIBLE);

                ((LinearLayout) llMessageContent).addView(layout);
            }
        }
    }

    private void setContent(BaseViewHolder helper,  MemoryBean item) {
        boolean isReceiveType = (item.getFromNpc() != 1);

        // True only when getFromNpc() is 1, which matches the receive layout type chosen in the
        // constructor.
        boolean isReceive = !isReceiveType;

        // Runs for both item types, so tvRoleName and chat_item_header must exist in both layouts,
        // and mRoles must hold at least one role.
        setUserInfo(helper, item);

        List<ActionMessageBean> messageList = item.getMessageList();
        if (isReceive) {
            setMessageContentShow(helper,messageList);
        }else {
            // The send layout shows only the first message; with an empty list nothing in this
            // branch is set.
            if (messageList.size() > 0) {
                ActionMessageBean bean = messageList.get(0);
                TextView textView = helper.getView(R.id.chat_item_content_text);
                textView.setText(bean.getMessage());
                TextView tvAction = helper.getView(R.id.item_tv_action);
                tvAction.setVisibility(TextUtils.isEmpty(bean.getAction()) ? View.GONE : View.VISIBLE);
                // A non-empty action gets one trailing space before the message, e.g. "nods"
                // becomes "nods ".
                tvAction.setText(TextUtils.isEmpty(bean.getAction()) ? "" : bean.getAction() + " ");
                helper.getView(R.id.chat_item_layout_content).setVisibility(TextUtils.isEmpty(bean.getMessage()) ? View.GONE : View.VISIBLE);
            }
        }


        TextView tvSelected = helper.getView(R.id.selected);

        // Set on every full bind because a recycled holder would otherwise keep the previous
        // item's selected state; the payload path updates the same flag.
        tvSelected.setSelected(item.isSelected());
        tvSelected.setVisibility(View.VISIBLE);

    }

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
     * A getFromNpc() of 1 maps to the last role and any other value to the first; an empty mRoles
     * makes get throw IndexOutOfBoundsException.
     */
    private StoryEntity.SelectRoles getRoles(int fromNpc) {
        if (fromNpc != 1) {
            return mRoles.get(0);
        }
        return mRoles.get(mRoles.size()-1);
    }


}
