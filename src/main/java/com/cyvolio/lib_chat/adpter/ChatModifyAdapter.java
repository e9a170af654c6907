/*
 * Shows a conversation as editable rows. Sent messages use a read-only role label, and NPC
 * messages (fromNpc == 1) use a role spinner. Both kinds bind action and message text into
 * EditTexts. initRoles must be called before any row is bound, because both the spinner list and
 * getRoles read the role lists it fills. Child-click registration depends on the message's seq and
 * type.
 */
package com.cyvolio.lib_chat.adpter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.bean.ChatMessage;
import com.cyvolio.lib_chat.bean.MsgBody;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.bean.TextMsgBody;

import java.util.ArrayList;
import java.util.List;

/**
 * desc 聊天信息adapter
 */
public class ChatModifyAdapter extends BaseQuickAdapter<ChatMessage, BaseViewHolder> {
    //个人发送消息的type
    private static final int TYPE_UN_EDIT = 1;
    //系统回复消息的type
    private static final int TYPE_EDIT = 2;


    /**
     * Sent messages use the un-edit layout and NPC messages use the edit layout, matching the
     * delegate in the constructor.
     */
    private static final int UN_EDIT = R.layout.item_chat_modify_un_edit;
    private static final int EDIT = R.layout.item_chat_modify_edit;
    private List<StoryEntity.SelectRoles> mRoles = new ArrayList<>();
    private List<String> roleNameList = new ArrayList<>();
    /**
     * This public constant is not read within this class.
     */
    public static final int UPDATE_MESSAGE_CONTENT = 1;

    private Context mContext;

    public ChatModifyAdapter(Context context, List<ChatMessage> datas) {
        super(datas);
        this.mContext = context;
        setMultiTypeDelegate(new MultiTypeDelegate<ChatMessage>() {

            @Override
            protected int getItemType(ChatMessage chatMessage) {
                if(chatMessage.getFromNpc() != 1){
                    return TYPE_UN_EDIT;
                }
                return TYPE_EDIT;
            }
        });

        getMultiTypeDelegate().registerItemType(TYPE_UN_EDIT, UN_EDIT)
                .registerItemType(TYPE_EDIT, EDIT);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessage item) {
        setContent(helper, item);
        setOnClick(helper, item);
    }


    /**
     * This override is empty, so a notify carrying payloads leaves the row's views unchanged
     * instead of rebinding it through convert.
     */
    @Override
    protected void convertPayloads(BaseViewHolder helper, ChatMessage item, List<Object> payloads) {
    }


    private void setContent(BaseViewHolder helper, ChatMessage item) {
        boolean isSend = item.getFromNpc() != 1;
        if(!isSend){

            Spinner modifySpinner = helper.getView(R.id.modifySpinner);
            // A new ArrayAdapter over the shared roleNameList is built on every bind, so the
            // spinner reflects the list as it is when the row is bound.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, roleNameList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            modifySpinner.setAdapter(adapter);
            // Selects the entry matching this message's role. For example, with roles [A, B], the
            // list is [A, B, 旁白], and a type-4 NPC message selects index 2.
            int index = roleNameList.indexOf(getRoles(item));
            modifySpinner.setSelection(index);
        }else {
            TextView roleName = helper.getView(R.id.tvRoleName);
            roleName.setText(getRoles(item));
        }
        EditText action = helper.getView(R.id.editAction);
        EditText edtMessage = helper.getView(R.id.editMessage);
        action.setText(item.getAction());
        // Every row is assumed to carry a TextMsgBody.
        edtMessage.setText(((TextMsgBody)item.getBody()).getMessage());
    }

    private void setOnClick(BaseViewHolder helper, ChatMessage item) {
        MsgBody body = item.getBody();

        // Rows with seq 1 or lower register no child clicks. Other SYSTEM messages get only delete
        // and edit, and other text messages also get refresh and insert.
        if(item.getSeq() > 1 && item.getMsgType() == MsgType.SYSTEM){
            helper.addOnClickListener(R.id.imgActionDelete);
            helper.addOnClickListener(R.id.imgActionEdit);
        }else {
            if (item.getSeq() > 1 && body instanceof TextMsgBody) {
                helper.addOnClickListener(R.id.imgActionRefresh);
                helper.addOnClickListener(R.id.imgActionDelete);
                helper.addOnClickListener(R.id.imgActionInsert);
                helper.addOnClickListener(R.id.imgActionEdit);
            }
        }
    }

    private void setUserInfo(BaseViewHolder helper, ChatMessage item){

    }

    /**
     * Replaces both lists and appends 旁白 last, so the narration label is always selectable in the
     * spinner after the role names.
     */
    public void initRoles(List<StoryEntity.SelectRoles> roles){
        mRoles.clear();
        roleNameList.clear();
        mRoles.addAll(roles);
        for(StoryEntity.SelectRoles role : roles){
            roleNameList.add(role.getName());
        }
        roleNameList.add("旁白");
    }

    /**
     * Sent messages take the first role's name. NPC messages of type 4 take 旁白, and all other NPC
     * messages take the second role's name. This needs at least two roles.
     */
    private String getRoles(ChatMessage item){
        if(item.getFromNpc() != 1){
            return mRoles.get(0).getName();
        }
        if(item.getType() == 4){
            return "旁白";
        }
        return mRoles.get(1).getName();
    }
}
