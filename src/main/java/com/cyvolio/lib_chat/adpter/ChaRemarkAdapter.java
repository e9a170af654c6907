/*
 * Binds chat messages into a list, choosing one of ten layouts from the message kind (text, image,
 * video, file, audio) and its direction. A message whose fromNpc is 1 counts as received; any
 * other value counts as sent. For each row, convert fills the content, then the send-status
 * indicators, then registers child clicks. Text rows handle the typing effect on the newest
 * received message, the paging index, the summary and an optional log line. Image rows pick a
 * local thumbnail or a remote URL, while video, file and audio rows get their layout but no
 * content binding here.
 */
package com.cyvolio.lib_chat.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.bean.ChatMessage;
import com.cyvolio.lib_chat.bean.ImageMsgBody;
import com.cyvolio.lib_chat.bean.MsgBody;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.bean.TextMsgBody;
import com.cyvolio.lib_chat.utils.GlideUtils;
import com.cyvolio.lib_chat.utils.SkipTextShowUtil;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.io.File;
import java.util.List;

/**
 * desc 聊天信息adapter
 */
public class ChaRemarkAdapter extends BaseQuickAdapter<ChatMessage, BaseViewHolder> {

    //个人发送消息的type
    private static final int TYPE_SEND_TEXT = 1;
    //系统回复消息的type
    private static final int TYPE_RECEIVE_TEXT = 2;
    /**
     * Item-type codes returned by the delegate below; each pairs with the layout constant of the
     * same kind in the registration chain.
     */
    private static final int TYPE_SEND_IMAGE = 3;
    private static final int TYPE_RECEIVE_IMAGE = 4;
    private static final int TYPE_SEND_VIDEO = 5;
    private static final int TYPE_RECEIVE_VIDEO = 6;
    private static final int TYPE_SEND_FILE = 7;
    private static final int TYPE_RECEIVE_FILE = 8;
    private static final int TYPE_SEND_AUDIO = 9;
    private static final int TYPE_RECEIVE_AUDIO = 10;

    private static final int SEND_TEXT = R.layout.item_text_send;
    private static final int RECEIVE_TEXT = R.layout.item_text_remark_receive;
    private static final int SEND_IMAGE = R.layout.item_image_send;
    private static final int RECEIVE_IMAGE = R.layout.item_image_receive;
    private static final int SEND_VIDEO = R.layout.item_video_send;
    private static final int RECEIVE_VIDEO = R.layout.item_video_receive;
    private static final int SEND_FILE = R.layout.item_file_send;
    private static final int RECEIVE_FILE = R.layout.item_file_receive;
    private static final int RECEIVE_AUDIO = R.layout.item_audio_receive;
    private static final int SEND_AUDIO = R.layout.item_audio_send;


    /**
     * The context argument is not stored; image loading uses the mContext field inherited from
     * BaseQuickAdapter.
     */
    public ChaRemarkAdapter(Context context, List<ChatMessage> datas) {
        super(datas);

        setMultiTypeDelegate(new MultiTypeDelegate<ChatMessage>() {
            @Override
            protected int getItemType(ChatMessage chatMessage) {
                // Direction is derived only from fromNpc, so a row is treated as received only
                // when fromNpc is exactly 1.
                boolean isSend = chatMessage.getFromNpc() != 1;
                if (MsgType.TEXT == chatMessage.getMsgType()) {
                    return isSend ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
                } else if (MsgType.IMAGE == chatMessage.getMsgType()) {
                    return isSend ? TYPE_SEND_IMAGE : TYPE_RECEIVE_IMAGE;
                } else if (MsgType.VIDEO == chatMessage.getMsgType()) {
                    return isSend ? TYPE_SEND_VIDEO : TYPE_RECEIVE_VIDEO;
                } else if (MsgType.FILE == chatMessage.getMsgType()) {
                    return isSend ? TYPE_SEND_FILE : TYPE_RECEIVE_FILE;
                } else if (MsgType.AUDIO == chatMessage.getMsgType()) {
                    return isSend ? TYPE_SEND_AUDIO : TYPE_RECEIVE_AUDIO;
                }
                // Message types not listed above map to 0, which is not among the registered
                // types.
                return 0;
            }
        });
        // Each type code must be registered with a layout here, or the delegate cannot inflate
        // rows of that type.
        getMultiTypeDelegate().registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT)
                .registerItemType(TYPE_SEND_IMAGE, SEND_IMAGE)
                .registerItemType(TYPE_RECEIVE_IMAGE, RECEIVE_IMAGE)
                .registerItemType(TYPE_SEND_VIDEO, SEND_VIDEO)
                .registerItemType(TYPE_RECEIVE_VIDEO, RECEIVE_VIDEO)
                .registerItemType(TYPE_SEND_FILE, SEND_FILE)
                .registerItemType(TYPE_RECEIVE_FILE, RECEIVE_FILE)
                .registerItemType(TYPE_SEND_AUDIO, SEND_AUDIO)
                .registerItemType(TYPE_RECEIVE_AUDIO, RECEIVE_AUDIO);
    }

    /**
     * The order matters because setStatus and setOnClick rely on views that the layout chosen for
     * this row already contains.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChatMessage item) {
        setContent(helper, item);
        setStatus(helper, item);
        setOnClick(helper, item);
    }

    /**
     * Only text and image bodies get status indicators; other bodies leave the progress and fail
     * views untouched.
     */
    private void setStatus(BaseViewHolder helper, ChatMessage item) {
        MsgBody body = item.getBody();
        if (body instanceof TextMsgBody) {
            MsgSendStatus status = item.getSentStatus();
            boolean isSend = item.getFromNpc() != 1;
            // The progress indicator follows SENDING in both directions, but the fail marker is
            // updated only on sent rows.
            helper.setVisible(R.id.chat_item_progress, status == MsgSendStatus.SENDING);
            if (isSend) {
                helper.setVisible(R.id.chat_item_fail, status == MsgSendStatus.FAILED);
            }
        } else if (body instanceof ImageMsgBody) {
            if (item.getFromNpc() == 1) {
                return;//npc的图片不处理发送加载失败
            }
            MsgSendStatus status = item.getSentStatus();
            // For images the progress view is always hidden, and FAILED is the only status that
            // shows the fail marker.
            if (status == MsgSendStatus.SENDING) {
                helper.setVisible(R.id.chat_item_progress, false)
                        .setVisible(R.id.chat_item_fail, false);
            } else if (status == MsgSendStatus.FAILED) {
                helper.setVisible(R.id.chat_item_progress, false)
                        .setVisible(R.id.chat_item_fail, true);
            } else if (status == MsgSendStatus.SENT) {
                helper.setVisible(R.id.chat_item_progress, false)
                        .setVisible(R.id.chat_item_fail, false);
            }
        }
    }

    /**
     * Only TEXT and IMAGE messages get content; the casts below assume the body matches the
     * message type.
     */
    private void setContent(BaseViewHolder helper, ChatMessage item) {
        boolean isSend = item.getFromNpc() != 1;
        if (item.getMsgType().equals(MsgType.TEXT)) {
            TextMsgBody body = (TextMsgBody) item.getBody();
            TextView contentTv = helper.getView(R.id.chat_item_content_text);
            // The config value is unboxed to boolean, so the SHOW_CHAT_TXT_ANIM key must hold a
            // Boolean.
            boolean show_chat_txt_anim = (Boolean) Config.getValue(BaseConfigKey.SHOW_CHAT_TXT_ANIM);
            // The typing effect applies only to a received message bound at the last adapter
            // position. For example, with 5 items, only position 4 qualifies, and earlier rows get
            // their text set at once.
            if (!isSend && helper.getLayoutPosition() == getData().size() - 1) {
                if(show_chat_txt_anim){
                    // The view text is handed to SkipTextShowUtil together with 100L, instead of
                    // being set directly.
                    SkipTextShowUtil typeView = new SkipTextShowUtil(contentTv, body.getMessage(), 100L);
                }else{
                    contentTv.setText(body.getMessage());
                }

            } else {
                contentTv.setText(body.getMessage());
            }
            if (!isSend) {
                // The previous and next controls appear only when the message has alternatives
                // (count > 0), and the refresh control is always hidden on received text.
                helper.setVisible(R.id.chat_item_last, item.getCount() > 0)
                        .setVisible(R.id.chat_item_next, item.getCount() > 0)
                        .setVisible(R.id.chat_item_refresh, false);
                LinearLayout layout = helper.getView(R.id.llAction);
                layout.setVisibility(View.GONE);
                if(item.getCount() > 0){
                    // The index is shown 1-based against the count. For example, index 0 with
                    // count 3 shows "1|3".
                    helper.setText(R.id.tvMessageIndex,(item.getIndex() + 1) + "|" + item.getCount());
                }
                // Visibility is set after the text, so rows with count 0 hide the index view even
                // if a recycled holder still carries older text.
                helper.setVisible(R.id.tvMessageIndex,item.getCount() > 0);

                TextView chat_remark_text = helper.getView(R.id.chat_remark_text);
                // When the summary is empty the view's text is cleared.
                if (!TextUtils.isEmpty(item.getSummary())) {
                    chat_remark_text.setText("摘要：" + item.getSummary());
                } else {
                    chat_remark_text.setText("");
                }
            }
            //显示chat message log
            helper.setText(R.id.tvLogContent, (Boolean) Config.getValue(BaseConfigKey.SHOW_CHAT_MESSAGE_LOG)?item.getLogContent():"");

        } else if (item.getMsgType().equals(MsgType.IMAGE)) {
            // When the row is received, the log line is filled or cleared, like it is for text
            // rows.
            ImageMsgBody body = (ImageMsgBody) item.getBody();
            ImageView imgv = helper.getView(R.id.bivPic);
            if (!isSend) {
                helper.setText(R.id.tvLogContent, (Boolean) Config.getValue(BaseConfigKey.SHOW_CHAT_MESSAGE_LOG)?item.getLogContent():"");
            }
            // The thumbnail source is chosen in this order: the remote URL when no local path is
            // set, the local file when it exists on disk, and otherwise the remote URL again.
            if (TextUtils.isEmpty(body.getThumbPath())) {
                GlideUtils.loadChatImage(mContext, body.getThumbUrl(), imgv, body.getWidth(), body.getHeight());
            } else {
                if (new File(body.getThumbPath()).exists()) {
                    GlideUtils.loadChatImage(mContext, body.getThumbPath(), imgv, body.getWidth(), body.getHeight());
                } else {
                    GlideUtils.loadChatImage(mContext, body.getThumbUrl(), imgv, body.getWidth(), body.getHeight());
                }
            }
        }
    }


    /**
     * Only received text rows register their previous, next and refresh buttons, so child-click
     * callbacks come only from those rows.
     */
    private void setOnClick(BaseViewHolder helper, ChatMessage item) {
        if (item.getBody() instanceof TextMsgBody && item.getFromNpc() == 1) {
            helper.addOnClickListener(R.id.chat_item_last);
            helper.addOnClickListener(R.id.chat_item_next);
            helper.addOnClickListener(R.id.chat_item_refresh);
        }
    }
}
