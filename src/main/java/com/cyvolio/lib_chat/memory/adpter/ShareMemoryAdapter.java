/*
 * Binds MemoryBean items for a shared memory view in three layouts: text with getFromNpc() other
 * than 1, text with getFromNpc() of 1, and system messages. Text size and line spacing are read
 * from Config once in the constructor and applied to text views at bind time. Each bind runs
 * convert into setContent. setContent fills the role header, then shows either a single system
 * line or one detail row per ActionMessageBean, and finally sets the sequence label. Role headers
 * come from mRoles, which initRoles fills, and they are matched by role name rather than by
 * position.
 */
package com.cyvolio.lib_chat.memory.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.ArrayList;
import java.util.List;

public class ShareMemoryAdapter extends BaseQuickAdapter<MemoryBean, BaseViewHolder> {

    public static final int UPDATE_MESSAGE_SELECT = 1;
    private static final int TYPE_SEND_TEXT = 1;
    private static final int TYPE_RECEIVE_TEXT = 2;
    private static final int TYPE_RECEIVE_SYSTEM = 3;

    private Context mContext;
    private static final int SEND_TEXT = R.layout.item_text_share_send;
    private static final int RECEIVE_TEXT = R.layout.item_text_share_receive;
    private static final int RECEIVE_SYSTEM = R.layout.item_system_share_receive;
    private List<StoryEntity.SelectRoles> mRoles = new ArrayList<>();
    private int textScaleSize = 14;//默认字号
    private int textLineHeight = 4;//默认行间距


    public ShareMemoryAdapter(Context context, List<MemoryBean> data) {
        super(data);
        mContext = context;
        // Both defaults above are overwritten here. The casts unbox the stored values, so each
        // value must be an Integer; a null value throws a NullPointerException.
        textScaleSize = (int) Config.getValue(BaseConfigKey.CHAT_READ_SIZE);
        textLineHeight = (int) Config.getValue(BaseConfigKey.CHAT_READ_LINE_HEIGHT);

        setMultiTypeDelegate(new MultiTypeDelegate<MemoryBean>() {
            @Override
            protected int getItemType(MemoryBean memory) {
                // Comparing from the constant side means a null getMsgType() falls through to the
                // last branch instead of throwing. For TEXT items, getFromNpc() of 1 gives
                // TYPE_RECEIVE_TEXT and any other value gives TYPE_SEND_TEXT.
                boolean isReceiveType = (memory.getFromNpc() != 1);
                if (MsgType.TEXT.toString().equals(memory.getMsgType())) {
                    return isReceiveType ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
                } else if (MsgType.SYSTEM.toString().equals(memory.getMsgType())) {
                    return TYPE_RECEIVE_SYSTEM;
                } else {
                    return 0;
                }
            }
        });
        getMultiTypeDelegate().registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT)
                .registerItemType(TYPE_RECEIVE_SYSTEM, RECEIVE_SYSTEM);


    }

    @Override
    protected void convert(BaseViewHolder helper, MemoryBean item) {
        setContent(helper, item);

    }


    private void setContent(BaseViewHolder helper, MemoryBean item) {


        // Called before the type check; setUserInfo itself skips system items and layouts that
        // lack tvRoleName.
        setUserInfo(helper, item);

        List<ActionMessageBean> messageList = item.getMessageList();

        // Here equals is called on getMsgType() itself, so a null message type throws at this
        // point.
        if (item.getMsgType().equals(MsgType.SYSTEM.toString())) {
            TextView textView = helper.getView(R.id.item_tv_system);
            // Font size is applied in sp. setLineSpacing adds the dip2px result for textLineHeight
            // as extra pixels, and the multiplier 1 keeps the font's own spacing.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textScaleSize);
            textView.setLineSpacing(DipPixelUtil.dip2px(textLineHeight), 1f);
            if (messageList.size() > 0) {
                ActionMessageBean bean = messageList.get(0);
                // Falls back to the action when the message is empty, e.g. action "door opens"
                // with message "" shows "door opens". An empty list leaves the text unchanged.
                if (TextUtils.isEmpty(bean.getMessage())) {
                    textView.setText(bean.getAction());
                } else {
                    textView.setText(bean.getMessage());
                }

            }
        } else {
            setMessageContentShow(helper, item);
        }

        TextView tvMessageSeqId = helper.getView(R.id.tvMessageSeqId);
        // The label shows only for values above 1: seq 3 shows "seq:3", while 0 or 1 hide it.
        if (item.getSeq() > 1){
            tvMessageSeqId.setVisibility(View.VISIBLE);
            tvMessageSeqId.setText("seq:" + item.getSeq());
        }else {
            tvMessageSeqId.setVisibility(View.GONE);
        }

    }

    private void setMessageContentShow(BaseViewHolder helper, MemoryBean memoryBean) {
        View llMessageContent = helper.getView(R.id.llMessageContent);
        List<ActionMessageBean> messageList = memoryBean.getMessageList();
        // Uses the same getFromNpc() test as getItemType to pick the receive or send detail
        // layout; both layouts need a ConstraintLayout root for the cast below.
        boolean isReceive = memoryBean.getFromNpc() == 1;
        if (llMessageContent != null) {
            ((LinearLayout) llMessageContent).removeAllViews();
            for (int i = 0; i < messageList.size(); i++) {
                ActionMessageBean bean = messageList.get(i);
                ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(isReceive ? R.layout.item_receive_message_detail : R.layout.item_send_message_detail, ((LinearLayout) llMessageContent), false);
                TextView chatAction = layout.findViewById(R.id.chatAction);
                ImageView space = layout.findViewById(R.id.space);
                TextView chatMessage = layout.findViewById(R.id.chatMessage);
                // Every row gets the config-driven size and spacing, so both text views in a row
                // match the system line's styling.
                chatAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, textScaleSize);
                chatAction.setLineSpacing(DipPixelUtil.dip2px(textLineHeight), 1f);
                chatMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, textScaleSize);
                chatMessage.setLineSpacing(DipPixelUtil.dip2px(textLineHeight), 1f);
                chatAction.setText(bean.getAction());
                chatMessage.setText(bean.getMessage());
                chatAction.setVisibility(TextUtils.isEmpty(bean.getAction()) ? View.GONE : View.VISIBLE);
                // the separator only shows when both action and message are present
                space.setVisibility(TextUtils.isEmpty(bean.getMessage()) || TextUtils.isEmpty(bean.getAction()) ? View.GONE : View.VISIBLE);
                chatMessage.setVisibility(TextUtils.isEmpty(bean.getMessage()) ? View.GONE : View.VISIBLE);

                ((LinearLayout) llMessageContent).addView(layout);
            }
        }


    }

    private void setUserInfo(BaseViewHolder helper, MemoryBean item) {
        // Skips system items and any layout without tvRoleName, so only text rows get a header.
        if (helper.getView(R.id.tvRoleName) != null && !item.getMsgType().equals(MsgType.SYSTEM.toString())) {
            TextView tvRoleName = helper.getView(R.id.tvRoleName);
            ImageView image = helper.getView(R.id.chat_item_header);
            StoryEntity.SelectRoles role = getRoles(item.getRoleName());
            // When no role matches the name, the name and avatar views keep whatever they already
            // showed.
            if (role != null) {
                tvRoleName.setText(role.getName());
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
                Glide.with(mContext).load(role.getAvatar()).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
            }
        }
    }


    public void initRoles(List<StoryEntity.SelectRoles> roles) {
        mRoles.clear();
        mRoles.addAll(roles);
    }


    /**
     * Linear scan that returns the first role whose getName() equals the argument, so duplicate
     * names resolve to the earliest entry. It returns null when nothing matches. A null argument
     * throws a NullPointerException at equals.
     */
    private StoryEntity.SelectRoles getRoles(String fromNpc) {
        for (StoryEntity.SelectRoles item : mRoles) {
            if (fromNpc.equals(item.getName())) {
                return item;
            }
        }
        return null;
    }


}
