/*
 * Converts stored chat-history JSON records into lists of ChatMoreActionMessage, folding
 * consecutive pieces from the same speaker into one entry. Three entry points, getMessageRecord,
 * getLocalInsertMessage and getJumpStepMessage, walk a JSONArray and pick a builder for each
 * record. The choice rests on the speaker flag, the role field or marker strings in the record.
 * Each builder starts from getBaseSendMessage or getBaseReceiveMessage and maps the numeric type
 * through getMsgType. Every built message goes through mergeMessageRecord, which either appends it
 * or merges it into the previous entry, using the updateLastSeq overloads to keep track of
 * absorbed seq values. All methods are static and hold no state; they only change the lists and
 * messages passed in.
 */
package com.cyvolio.lib_chat.MessageUtil;

import android.text.TextUtils;

import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.lib_chat.actionChat.parse.MessageCreateUtils;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * @Description:消息记录工具类
 */
public class MessageRecordUtil {
    /**
     * Base for user-side messages: fromNpc 0, current time and the "messageRecord" origin tag.
     * Unlike the receive base it sets no sent status, so the message keeps whatever default its
     * class has.
     */
    private static ChatMoreActionMessage getBaseSendMessage(MsgType msgType, int sessionId, int npcId) {
        ChatMoreActionMessage sendTextMessage = new ChatMoreActionMessage();
        sendTextMessage.setFromNpc(0);
        sendTextMessage.setTime(System.currentTimeMillis());
        sendTextMessage.setMsgType(msgType);
        sendTextMessage.setSessionId(sessionId);
        sendTextMessage.setNpcId(npcId);
        sendTextMessage.setFrom("messageRecord");
        return sendTextMessage;
    }

    /**
     * Base for NPC-side messages: fromNpc 1 and sent status SENT, so a reply rebuilt from history
     * is never shown as pending.
     */
    private static ChatMoreActionMessage getBaseReceiveMessage(MsgType msgType, int sessionId, int npcId) {
        ChatMoreActionMessage receiveTextMessage = new ChatMoreActionMessage();
        receiveTextMessage.setFromNpc(1);
        receiveTextMessage.setTime(System.currentTimeMillis());
        receiveTextMessage.setMsgType(msgType);
        receiveTextMessage.setSessionId(sessionId);
        receiveTextMessage.setSentStatus(MsgSendStatus.SENT);
        receiveTextMessage.setNpcId(npcId);
        receiveTextMessage.setFrom("messageRecord");
        return receiveTextMessage;
    }

    /**
     * Passes an empty role, so only the numeric type decides the result.
     */
    private static MsgType getMsgType(int type) {
        return getMsgType(type,"");
    }

    /**
     * A role of "system" overrides any type. Otherwise the range check runs before the switch. For
     * example, type 105 gives SYSTEM from the range, 97 gives SYSTEM from the switch, 1 and 99
     * give IMAGE, 2 gives WAIT_RECEIVE, and 0 or any unlisted value falls to TEXT.
     */
    private static MsgType getMsgType(int type,String role) {
        if (!TextUtils.isEmpty(role) && "system".equals(role)){
            return MsgType.SYSTEM;
        }

        if (type >= 100 && type <=119){
            return MsgType.SYSTEM;
        }
        switch (type) {
            case 1:
                return MsgType.IMAGE;
            case 2:
                return MsgType.WAIT_RECEIVE;
            case 100:
                return MsgType.SYSTEM;
            case 97:
                return MsgType.SYSTEM;
            case 99:
                return MsgType.IMAGE;
            case 110:
                return MsgType.SYSTEM;
            case 105:
                return MsgType.SYSTEM;
            case 115:
                return MsgType.SYSTEM;
            default:
                return MsgType.TEXT;
        }
    }

    /**
     * 合并对话交互信息
     * @param sessionId  会话id
     * @param npcId      npcid
     * @param messageArray  对话交互数据
     * @param storyData  剧本信息数据
     */
    public static List<ChatMoreActionMessage> getMessageRecord(int sessionId, int npcId, JSONArray messageArray,StoryEntity storyData) {
        //对话交互数据不存在，直接返回空列表
        if (sessionId < 1 || messageArray == null) {
            // A sessionId below 1 or a null array yields a new empty list rather than null, so
            // callers can always iterate the result.
            return new ArrayList<>();
        }
        List<ChatMoreActionMessage> messageList = new ArrayList<>();
        try {

            //数组倒序遍历
            for (int i = messageArray.length() - 1; i > -1; i--) {
                ChatMoreActionMessage messageEntity = null;
                // Because the loop runs from the last index down, the record at index length-1
                // becomes the first list entry. Each later record is then merged against the entry
                // built from the next higher index.
                JSONObject data = messageArray.getJSONObject(i);
                //fromNpc：1-接收的消息，0-用户消息
                int fromNpc = data.optInt("fromNpc");
                Timber.tag("mergeMessageRecord").d("getMessageRecord:" + fromNpc + "     data：" + data.toString());
                // The roles are re-read for every record. The first selected role counts as the
                // user and the last as the NPC, so with a single role both ids are equal. An empty
                // role list or a null storyData throws here, and the outer catch then returns
                // whatever was built so far.
                ArrayList<StoryEntity.SelectRoles> selectRoles = storyData.getSelectRoles();
                int userRoleId = selectRoles.get(0).getOriRoleId();
                int npcRoleId = selectRoles.get(selectRoles.size() - 1).getOriRoleId();
                //判断是不是club_weilai动作信息
                if (data.toString().contains("club_weilai")) {
                    // This branch is taken when "club_weilai" appears anywhere in the serialized
                    // record, whether in content or in any other field. The content is then parsed
                    // as action XML instead of going through the plain builders.
                    String content = data.optString("content");
                    int seqId = data.optInt("seq");
                    JSONObject msgs = MessageParseActionUtils.readClubWeiLaiActionXML(content);
                    // is_m_a is true when the content has no "<narration>" tag. It is passed only
                    // to the NPC-side builder.
                    boolean is_m_a = !content.contains("<narration>");
                    if (msgs != null) {
                        JSONArray messages = msgs.optJSONArray("chatList");
                        if (messages != null) {
                            // Each chatList entry becomes its own message carrying the same record
                            // seq. One record can therefore yield several entries, and each is
                            // merged separately, so two entries from the same role may collapse
                            // into one.
                            for (int index = 0; index < messages.length(); index++) {
                                ChatMoreActionMessage messageAction;
                                JSONObject chat = messages.getJSONObject(index);
                                String role = chat.optString("roleName");
                                JSONArray dataList = chat.optJSONArray("data");
                                if (fromNpc == 0) {
                                    //用户消息
                                    messageAction = MessageCreateUtils.createSendActionMessage(dataList, npcId, Collections.singletonList(seqId), sessionId, role);
                                } else {
                                    // The NPC side passes 0 where the user side passes npcId.
                                    messageAction = MessageCreateUtils.createActionMessage(dataList, 0, is_m_a, Collections.singletonList(seqId), sessionId, role);
                                }
                                // A non-empty roleName overrides whatever the builder set.
                                // mergeMessageRecord compares this name when the previous entry's
                                // roleId is 0.
                                if (messageAction != null && !TextUtils.isEmpty(role)) {
                                    messageAction.setRoleName(role);
                                }
                                if (messageAction != null) {
                                    mergeMessageRecord(messageAction, messageList);
                                }
                            }
                        }
                    }
                    //dm_xml_v1格式的消息体
                } else if (data.toString().contains("dm_xml_v1")) {
                    // dm_xml_v1 records go to the XML builder regardless of fromNpc; that builder
                    // resolves the role id by matching role names.
                    messageEntity = createXmlRecordReceiveMessage(sessionId, npcId, data.toString(), selectRoles);
                    if (messageEntity != null) {
                        mergeMessageRecord(messageEntity, messageList);
                    }
                } else {
                    // For plain records, fromNpc 1 means an NPC reply tagged with the last role's
                    // id. Any other value, including a missing field (optInt defaults to 0),
                    // builds a user message tagged with the first role's id.
                    if (fromNpc == 1) {
                        messageEntity = createMessageRecordReceiveMessage(sessionId, npcId, data.toString(), npcRoleId, selectRoles);
                        if (messageEntity != null) {
                            mergeMessageRecord(messageEntity, messageList);
                        }
                    } else {
                        messageEntity = createMessageRecordSendTextMessage(sessionId, npcId, data.toString(), userRoleId);
                        if (messageEntity != null) {
                            mergeMessageRecord(messageEntity, messageList);
                        }
                    }

                }
            }

            return messageList;
        } catch (Exception error) {
            // Any exception, such as a non-object array element or missing roles, ends the loop
            // early. The messages built up to the failure are still returned.
            error.printStackTrace();
        }
        return messageList;
    }
    /**
     * dm_xml_v1格式的消息体
     * @param sessionId 会话id
     * @param npcId     npcId
     * @param originalData 原始数据
     * @param selectRoles  原始角色信息
     */
    public static ChatMoreActionMessage createXmlRecordReceiveMessage(int sessionId, int npcId, String originalData, ArrayList<StoryEntity.SelectRoles> selectRoles) {
        try {
            JSONObject data = new JSONObject(originalData);
            int type = data.optInt("type", 0);
            int seq = data.optInt("seq");
            String content = data.optString("content");
            String ext_data = data.optString("ext");
            // Records of type 96 are dropped before anything is built.
            if (type == 96) {
                return null;
            }
            ChatMoreActionMessage receiveMessageEntity = getBaseReceiveMessage(MessageRecordUtil.getMsgType(type), sessionId, npcId);

            // Empty content returns null, and the base message created just above is discarded.
            if (TextUtils.isEmpty(content)) {
                Timber.tag("mergeMessageRecord").d("content is null:" + content);
                return null;
            }
            // When the filtered marker is present, the whole content is replaced by a fixed notice
            // string. That notice is what gets parsed and stored from here on.
            if (!TextUtils.isEmpty(content) && content.contains("<kk>filtered</kk>")) {
                content = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】";
            }
            // Only the first parsed entry supplies action, dialog and role. If parsing yields no
            // entries, the method returns null.
            JSONArray dataMsgLists = MessagePackUtil.readMoreMessageXML(content);
            if (dataMsgLists.length() < 1) {
                return null;
            }
            JSONObject dataAssistant =  dataMsgLists.getJSONObject(0);
            String action = dataAssistant.optString("action");
            String dialog = dataAssistant.optString("dialog");
            String role = dataAssistant.optString("role");
            receiveMessageEntity.setContent(content);
            receiveMessageEntity.setMessageList(MessagePackUtil.getDMMessageContent(action, dialog, seq));
            receiveMessageEntity.setRole(role);
            // The role name is matched against every selected role, and the last match wins. With
            // no match, roleId keeps the message's default.
            for (StoryEntity.SelectRoles roles : selectRoles) {
                if (roles.getName().equals(role)) {
                    receiveMessageEntity.setRoleId(roles.getOriRoleId());
                }
            }
            // Here the log content is the possibly replaced message text, whereas the plain
            // receive builder logs the whole original record.
            receiveMessageEntity.setLogContent(content);
            receiveMessageEntity.setSeq(seq);
            receiveMessageEntity.setType(type);
            receiveMessageEntity.setSentStatus(MsgSendStatus.SENT);
            // ext is itself a JSON string. Its index and count default to 0 when absent, and msgs
            // may be null. Malformed ext throws, and the catch makes the whole method return null.
            if (!TextUtils.isEmpty(ext_data)) {
                JSONObject extData = new JSONObject(ext_data);
                int index = extData.optInt("index");
                int count = extData.optInt("count");
                JSONObject msgs = extData.optJSONObject("msgs");
                receiveMessageEntity.setIndex(index);
                receiveMessageEntity.setCount(count);
                receiveMessageEntity.setAllAssistant(msgs);
            }
            return receiveMessageEntity;
        } catch (Exception error) {
            error.printStackTrace();
        }
        return null;
    }
    /**
     * 生成接收的消息体
     * @param sessionId 会话id
     * @param npcId    npcId
     * @param originalData   原始数据
     * @param roleId   角色id
     * @param selectRoles  原始角色信息
     */
    public static ChatMoreActionMessage createMessageRecordReceiveMessage(int sessionId, int npcId, String originalData, int roleId, ArrayList<StoryEntity.SelectRoles> selectRoles) {
        try {
            JSONObject data = new JSONObject(originalData);
            int type = data.optInt("type", 0);
            int seq = data.optInt("seq");
            String content = data.optString("content");
            String ext_data = data.optString("ext");
            Timber.tag("mergeMessageRecord").d("createMessageRecordReceiveMessage type:" + type + "  content" );
            // Type 96 records are skipped, as in the XML builder.
            if (type == 96) {
                return null;
            }
            ChatMoreActionMessage receiveMessageEntity = getBaseReceiveMessage(MessageRecordUtil.getMsgType(type), sessionId, npcId);
            // Empty or absent content yields null and logs the raw record.
            if (TextUtils.isEmpty(content)) {
                Timber.tag("mergeMessageRecord").d("content is null:" + originalData);
                return null;
            }
            if (!TextUtils.isEmpty(content) && content.contains("<kk>filtered</kk>")) {
                content = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】";
            }
            receiveMessageEntity.setContent(content);
            // The bean list is built from the text and seq. mergeMessageRecord only merges when
            // this list holds a single dialog-only or action-only bean.
            receiveMessageEntity.setMessageList(MessagePackUtil.getMessageContent(content, seq));
            receiveMessageEntity.setLogContent(originalData);
            receiveMessageEntity.setSeq(seq);
            receiveMessageEntity.setType(type);
            // The role id comes from the caller, here the last selected role, and is not looked up
            // by name.
            receiveMessageEntity.setRoleId(roleId);
            receiveMessageEntity.setSentStatus(MsgSendStatus.SENT);
            if (!TextUtils.isEmpty(ext_data)) {
                JSONObject extData = new JSONObject(ext_data);
                int index = extData.optInt("index");
                int count = extData.optInt("count");
                JSONObject msgs = extData.optJSONObject("msgs");
                receiveMessageEntity.setIndex(index);
                receiveMessageEntity.setCount(count);
                receiveMessageEntity.setAllAssistant(msgs);
            }
            return receiveMessageEntity;
        } catch (Exception error) {
            error.printStackTrace();
        }
        return null;
    }
    //用户消息体
    public static ChatMoreActionMessage createMessageRecordSendTextMessage(int sessionId, int npcId, String originalData, int roleId) {
        try {
            Timber.tag("MessageSendText").d("content:" + originalData );
            JSONObject data = new JSONObject(originalData);
            int type = data.optInt("type", 0);
            int seq = data.optInt("seq");
            // The kk_cmd marker is removed before the empty check, so a record holding only that
            // marker yields null.
            String content = data.optString("content").replace("<kk_cmd>kk_empty</kk_cmd>","");
            if(TextUtils.isEmpty(content)){
                return null;
            }
            if (type == 96) {
                return null;
            }
            // The message type is always TEXT whatever the record's type; the raw type is still
            // stored on the message.
            ChatMoreActionMessage sendTextMessage = getBaseSendMessage(MsgType.TEXT, sessionId, npcId);
            sendTextMessage.setContent(content);
            sendTextMessage.setType(type);
            sendTextMessage.setRoleId(roleId);
            sendTextMessage.setMessageList(MessagePackUtil.getMessageContent(content, seq));
            sendTextMessage.setSeq(seq);
            return sendTextMessage;
        } catch (Exception error) {
            error.printStackTrace();
        }
        return null;
    }

    /**合并消息详情**/

    public static void mergeMessageRecord(ChatMoreActionMessage messageEntity, List<ChatMoreActionMessage> messageList) {
        // An empty list simply receives the message as its first entry.
        if (messageList.size() > 0) {
            //判断已有列表中，旧的一条如果和新的角色一样就合并内容
            ChatMoreActionMessage lastMessage = messageList.get(messageList.size() - 1);
            // Merging requires both messages to be non-SYSTEM, from the same fromNpc side and from
            // the same speaker. The speaker is compared by roleName when the previous roleId is 0,
            // and by roleId otherwise.
            boolean needMerge = false;
            //角色id为0时按角色名判断是否同一角色
            if (lastMessage.getRoleId() == 0) {
                //新的不为系统消息，旧的不为系统消息，判断是不是同一类消息
                needMerge = MsgType.SYSTEM != messageEntity.getMsgType() && MsgType.SYSTEM != lastMessage.getMsgType()
                        && lastMessage.getFromNpc() == messageEntity.getFromNpc() && lastMessage.getRoleName().equals(messageEntity.getRoleName());
            } else {
                //新旧都不为系统消息，且角色id相同
                needMerge = MsgType.SYSTEM != messageEntity.getMsgType() && MsgType.SYSTEM != lastMessage.getMsgType()
                        && lastMessage.getFromNpc() == messageEntity.getFromNpc() && lastMessage.getRoleId() == messageEntity.getRoleId();
            }
            //如果需要合并
            if (needMerge) {
                List<ActionMessageBean> lastMessageList = lastMessage.getMessageList();
                List<ActionMessageBean> newMessageList = messageEntity.getMessageList();
                //两条消息都只含单条对白或单条动作时才合并
                if (!isOnlyMessageOrAction(lastMessageList) || !isOnlyMessageOrAction(newMessageList)) {
                    // If either side holds more than one bean, or a bean that is neither
                    // dialog-only nor action-only, the new message stays a separate entry even for
                    // the same speaker.
                    messageList.add(messageEntity);
                    return;
                }
                //合并对白动作数据
                mergeMessageContent(lastMessageList, newMessageList);
                // After its beans are folded into the previous entry, the new message itself is
                // not added. Its seq becomes the previous entry's seq, and the old seq moves into
                // that entry's seqList.
                updateLastSeq(lastMessage, messageEntity);

            } else {
                messageList.add(messageEntity);
            }
        } else {
            messageList.add(messageEntity);
        }
    }

    private static boolean isOnlyMessageOrAction(List<ActionMessageBean> data) {
        // True only for a list of exactly one bean typed onlyMessage or onlyAction. For example, a
        // list of two beans, or one bean of any other type, returns false.
        return (data.size() == 1 && ("onlyMessage".equals(data.get(0).getMessageType()) || "onlyAction".equals(data.get(0).getMessageType())));
    }

    public static void mergeMessageContent(List<ActionMessageBean> nowList, List<ActionMessageBean>  newList) {
        // If either list is empty, nothing changes and not even the new beans are appended.
        if (nowList.size() >= 1 && newList.size() >= 1) {
            ActionMessageBean lastBean = nowList.get(nowList.size() - 1);
            ActionMessageBean nowBean = newList.get(0);
            // A dialog-only bean followed by an action-only bean, or the reverse, is completed in
            // place. The new bean is removed from newList so the addAll below does not add it
            // again. newList is changed by this step.
            if ("onlyMessage".equals(lastBean.getMessageType()) && "onlyAction".equals(nowBean.getMessageType())) {
                lastBean.setAction(nowBean.getAction());
                newList.remove(0);
                updateLastSeq(lastBean,nowBean);
            } else if ("onlyAction".equals(lastBean.getMessageType())  && "onlyMessage".equals(nowBean.getMessageType())) {
                lastBean.setMessage(nowBean.getMessage());
                newList.remove(0);
                updateLastSeq(lastBean,nowBean);
            }

            // For two beans of the same kind nothing was removed, so the new bean is appended. The
            // previous message then holds two beans, which fails isOnlyMessageOrAction, so the
            // next same-speaker message becomes a separate entry.
            nowList.addAll(newList);
        }
    }

    public static void mergeMessageBean(List<ActionMessageBean> nowList,ActionMessageBean nowBean) {
        // nowList must be non-empty; an empty list throws IndexOutOfBoundsException here. Beans
        // that cannot complete the last one are appended.
        ActionMessageBean lastBean = nowList.get(nowList.size() - 1);
        if ("onlyMessage".equals(lastBean.getMessageType()) && "onlyAction".equals(nowBean.getMessageType())) {
            lastBean.setAction(nowBean.getAction());
            updateLastSeq(lastBean,nowBean);
        } else if ("onlyAction".equals(lastBean.getMessageType())  && "onlyMessage".equals(nowBean.getMessageType())) {
            lastBean.setMessage(nowBean.getMessage());
            updateLastSeq(lastBean,nowBean);
        } else {
            nowList.add(nowBean);
        }
    }

    public static void updateLastSeq(ChatMoreActionMessage lastMessage,ChatMoreActionMessage messageEntity) {
        // The current seq is recorded before being replaced. Example: with seq 5 and an empty
        // seqList, merging seq 6 gives seqList [5] and seq 6; merging seq 7 next gives [5, 6] and
        // seq 7. A seq of 0 or below is never recorded, and a value already in the list is not
        // added twice.
        List<Integer> seqList = lastMessage.getSeqList();
        int seq = lastMessage.getSeq();
        if (seq > 0 && !seqList.contains(seq)) {
            seqList.add(seq);
        }
        lastMessage.setSeq(messageEntity.getSeq());
    }

    /**
     * Same bookkeeping at bean level, so each completed bean keeps the seq values of the pieces it
     * absorbed.
     */
    public static void updateLastSeq(ActionMessageBean lastMessage,ActionMessageBean messageEntity) {
        List<Integer> seqList = lastMessage.getSeqList();
        int seq = lastMessage.getSeq();
        if (seq > 0 && !seqList.contains(seq)) {
            seqList.add(seq);
        }
        lastMessage.setSeq(messageEntity.getSeq());
    }

    /**
     * 合并本地插入的对话交互信息
     * @param sessionId  会话id
     * @param npcId      npcid
     * @param messageArray  对话交互数据
     * @param storyData  剧本信息数据
     */
    public static List<ChatMoreActionMessage> getLocalInsertMessage(int sessionId, int npcId, JSONArray messageArray,StoryEntity storyData) {
        //对话交互数据不存在，直接返回空列表
        if (sessionId < 1 || messageArray == null) {
            // Same guard as getMessageRecord: a bad sessionId or a null array gives an empty list.
            return new ArrayList<>();
        }
        List<ChatMoreActionMessage> messageList = new ArrayList<>();
        try {

            //数组倒序遍历
            for (int i = messageArray.length() - 1; i > -1; i--) {
                ChatMoreActionMessage messageEntity = null;
                JSONObject data = messageArray.getJSONObject(i);
                //fromNpc：1-接收的消息，0-用户消息
                int fromNpc = data.optInt("fromNpc",1);
                Timber.tag("mergeMessageRecord").d("getMessageRecord:" + fromNpc + "     data：" + data.toString());
                ArrayList<StoryEntity.SelectRoles> selectRoles = storyData.getSelectRoles();
                int userRoleId = selectRoles.get(0).getOriRoleId();
                int npcRoleId = selectRoles.get(selectRoles.size() - 1).getOriRoleId();
                if (fromNpc == 1) {
                    messageEntity = createMessageRecordReceiveMessage(sessionId, npcId, data.toString(), npcRoleId, selectRoles);
                } else {
                    messageEntity = createMessageRecordSendTextMessage(sessionId, npcId, data.toString(), userRoleId);
                }
                if (messageEntity != null) {
                    mergeMessageRecord(messageEntity, messageList);
                }
            }

            return messageList;
        } catch (Exception error) {
            error.printStackTrace();
        }
        return messageList;
    }


    public static List<ChatMoreActionMessage> getJumpStepMessage(int sessionId, int npcId, JSONArray messageArray, StoryEntity storyData) {
        //对话交互数据不存在，直接返回空列表
        Timber.tag("JumpStepActivity").d("messageArray:" + messageArray );
        // Only a null array is rejected; sessionId is not checked on this path.
        if ( messageArray == null) {
            return new ArrayList<>();
        }
        List<ChatMoreActionMessage> messageList = new ArrayList<>();
        try {
            //数组正序遍历
            for (int i = 0; i < messageArray.length(); i++) {
                ChatMoreActionMessage messageEntity = null;
                // The loop runs forward, so the first record becomes the first entry, unlike the
                // two reverse-order methods above.
                JSONObject data =  messageArray.getJSONObject(i);
                String role = data.optString("role");
                ArrayList<StoryEntity.SelectRoles> selectRoles = storyData.getSelectRoles();
                int userRoleId = selectRoles.get(0).getOriRoleId();
                int npcRoleId = selectRoles.get(selectRoles.size() - 1).getOriRoleId();
                // Any role other than "assistant" or "system", including a missing one (optString
                // gives ""), is treated as the user. Each record gets the synthetic seq i+10, so
                // index 0 gets 10 and index 3 gets 13.
                if (!role.equals("assistant") && !role.equals("system") ) {
                    //role是用户
                    messageEntity = createSendJumpMessage(sessionId, npcId, data.toString(), userRoleId , i+10);
                } else {
                    //role是AI
                    messageEntity = createReceiveJumpMessage(sessionId, npcId, data.toString(), npcRoleId , i+10);
                }
                if (messageEntity != null) {
                    mergeMessageRecord(messageEntity, messageList);
                }
            }
            return messageList;
        } catch (Exception error) {
            error.printStackTrace();
        }
        return messageList;
    }

    public static ChatMoreActionMessage createSendJumpMessage(int sessionId, int npcId, String originalData, int roleId, int seq ) {
        try {
            Timber.tag("JumpStepActivity").d("content:" + originalData );
            JSONObject data = new JSONObject(originalData);
            // The text comes from "template", not "content", and no type is read. An empty
            // template yields null.
            String bodyData = data.optString("template");
            if(TextUtils.isEmpty(bodyData)){
                return null;
            }
            Timber.tag("JumpStepActivity").d("bodyData:" +  bodyData);
            ChatMoreActionMessage sendTextMessage = getBaseSendMessage(MsgType.TEXT, sessionId, npcId);
            sendTextMessage.setContent(bodyData);
            sendTextMessage.setRoleId(roleId);
            sendTextMessage.setMessageList(MessagePackUtil.getMessageContent(bodyData, seq));
            sendTextMessage.setSeq(seq);
            return sendTextMessage;
        } catch (Exception error) {
            error.printStackTrace();
        }
        return null;
    }

    /**
     * 跳转消息用的，直接接收AI回复
     */
    public static ChatMoreActionMessage createReceiveJumpMessage(int sessionId, int npcId, String originalData, int roleId, int seq) {
        try {
            JSONObject data = new JSONObject(originalData);
            String content = data.optString("template");
            // With type fixed at 0, the message type is SYSTEM when role is "system" and TEXT
            // otherwise. That SYSTEM type stops mergeMessageRecord from merging system entries.
            ChatMoreActionMessage receiveMessageEntity = getBaseReceiveMessage(getMsgType(0,data.optString("role")), sessionId, npcId);
            if (TextUtils.isEmpty(content)) {
                Timber.tag("JumpStepActivity").d("content is null:" + originalData);
                return null;
            }
            receiveMessageEntity.setContent(content);
            // The bean list is built with seq -1, while the message itself carries the synthetic
            // seq passed in.
            receiveMessageEntity.setMessageList(MessagePackUtil.getMessageContent(content, -1));
            receiveMessageEntity.setLogContent(originalData);
            receiveMessageEntity.setRoleId(roleId);
            receiveMessageEntity.setSentStatus(MsgSendStatus.SENT);
            receiveMessageEntity.setSeq(seq);
            return receiveMessageEntity;
        } catch (Exception error) {
            error.printStackTrace();
        }
        return null;
    }
}
