/*
 * Builds ChatMoreActionMessage objects for the chat list from server payloads and stored history
 * records, and builds the Gson payloads sent back to the server. Incoming text arrays are joined
 * and cleaned by getActionMessage. The createActionMessage overloads then wrap that text in a
 * message whose direction comes from the base builders: fromNpc 0 for the user's side and 1 for
 * the other side. History records are read in one of two ways. User envelopes
 * (<club_weilai_user_input> or <club_weilai_user_plan>) are read by getClubMessageContent, and
 * other records are split into one message per chatList entry. The outgoing builders write the
 * same tag layout that the history parsing reads back, and every method is static with no shared
 * state.
 */
package com.cyvolio.lib_chat.actionChat.parse;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.lib_chat.MessageUtil.MessagePackUtil;
import com.cyvolio.lib_chat.MessageUtil.MessageParseActionUtils;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class MessageCreateUtils {

    /**
     * Starts a message from the user's side (fromNpc 0), stamped with the current time. The sent
     * status is left for the caller to set. This overload stores the int id as the NPC id, while
     * the next overload stores a role name instead.
     */
    private static ChatMoreActionMessage getBaseSendMessage(MsgType messageType, int sessionId, int roleId) {
        ChatMoreActionMessage message = new ChatMoreActionMessage();
        message.setFromNpc(0);
        message.setTime(System.currentTimeMillis());
        message.setMsgType(messageType);
        message.setSessionId(sessionId);
        message.setNpcId(roleId);
        return message;
    }

    private static ChatMoreActionMessage getBaseSendMessage(MsgType messageType, int sessionId, String roleName) {
        ChatMoreActionMessage message = new ChatMoreActionMessage();
        message.setFromNpc(0);
        message.setTime(System.currentTimeMillis());
        message.setMsgType(messageType);
        message.setSessionId(sessionId);
        message.setRoleName(roleName);
        return message;
    }

    /**
     * Starts a message from the other side (fromNpc 1) that is already marked SENT. Callers may
     * overwrite the status afterwards.
     */
    private static ChatMoreActionMessage getBaseReceiveMessage(MsgType messageType, int sessionId, String roleName) {
        ChatMoreActionMessage message = new ChatMoreActionMessage();
        message.setFromNpc(1);
        message.setTime(System.currentTimeMillis());
        message.setMsgType(messageType);
        message.setSessionId(sessionId);
        message.setSentStatus(MsgSendStatus.SENT);
        message.setRoleName(roleName);
        return message;
    }

    /**
     * Passes an empty messageType, so only the numeric rules below decide the result.
     */
    private static MsgType getMsgType(int type) {
        return getMsgType(type, "");
    }
    private static MsgType getMsgType(int type, String messageType) {
        // A messageType of exactly "system" wins over any numeric type.
        if(!TextUtils.isEmpty(messageType) && "system".equals(messageType)){
            return MsgType.SYSTEM;
        }
        // The whole range 100..119 maps to SYSTEM before the switch is reached. For example, 112
        // is SYSTEM even though no case lists it.
        if (type >= 100 && type <= 119) {
            return MsgType.SYSTEM;
        }
        // Examples: 2 gives WAIT_RECEIVE, 1 or 99 gives IMAGE, 97 gives SYSTEM and 1001 gives
        // REMARK_MESSAGE. Any other value, such as 0 or 3, falls to TEXT.
        switch (type) {
            case 2:
                return MsgType.WAIT_RECEIVE;
            case 1:
            case 99://图片
                return MsgType.IMAGE;
            case 97://系统消息
            case 100:
            case 105:
            case 110:
            case 115:
                return MsgType.SYSTEM;
            case 1001:
                return MsgType.REMARK_MESSAGE;
            default:
                return MsgType.TEXT;
        }
    }

    /**
     * The string messageType picks the direction and kind. "userMsg" builds an outgoing TEXT
     * message, "systemMsg" builds an incoming SYSTEM message, and anything else (including null)
     * builds an incoming TEXT message. The method returns null when result is null or when any
     * step throws.
     */
    public static ChatMoreActionMessage createActionMessage(JSONArray result, int sentStatus, String messageType, List<Integer> list, int sessionId, String roleName) {
        ChatMoreActionMessage message = null;
        try {
            if (result != null) {
                if ("userMsg".equals(messageType)) {
                    message = getBaseSendMessage(MsgType.TEXT, sessionId, roleName);
                } else if ("systemMsg".equals(messageType)) {
                    message = getBaseReceiveMessage(MsgType.SYSTEM, sessionId, roleName);
                } else {
                    message = getBaseReceiveMessage(MsgType.TEXT, sessionId, roleName);
                }
                List<ActionMessageBean> messageList = getActionMessage(result);
                message.setMessageList(messageList);
                // The seq depends on sentStatus. With sentStatus 0 it is the last element of list,
                // for example [5, 7] gives 7, or 2 when list is null or empty. Any other
                // sentStatus gives seq 0. The whole list is still stored as seqList.
                if (sentStatus == 0) {
                    if (list != null && list.size() > 0) {
                        message.setSeq(list.get(list.size() - 1));
                    } else {
                        message.setSeq(2);
                    }
                } else {
                    message.setSeq(0);
                }
                message.setSeqList(list);
                message.setType(0);
                // A sentStatus of 0 means SENT, and any other value means SENDING.
                message.setSentStatus(sentStatus == 0 ? MsgSendStatus.SENT : MsgSendStatus.SENDING);
                Timber.tag("TT-HttpReceiveUtil").d("createHttpReceiveMessage   type:" + message.getMsgType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return message;
    }

    /**
     * The message is always incoming. The numeric type both chooses the MsgType through getMsgType
     * and is stored unchanged as the message's type. The seq and status rules match the string
     * overload above.
     */
    public static ChatMoreActionMessage createActionMessage(JSONArray result, int sentStatus, int type, List<Integer> list, int sessionId, String roleName) {
        ChatMoreActionMessage message = null;
        try {
            if (result != null) {
                message = getBaseReceiveMessage(getMsgType(type), sessionId, roleName);
                List<ActionMessageBean> messageList = getActionMessage(result);
                message.setMessageList(messageList);
                if (sentStatus == 0) {
                    if (list != null && list.size() > 0) {
                        message.setSeq(list.get(list.size() - 1));
                    } else {
                        message.setSeq(2);
                    }
                } else {
                    message.setSeq(0);
                }
                message.setSeqList(list);
                message.setType(type);
                message.setSentStatus(sentStatus == 0 ? MsgSendStatus.SENT : MsgSendStatus.SENDING);
                Timber.tag("TT-HttpReceiveUtil").d("createHttpReceiveMessage   type:" + message.getMsgType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return message;
    }

    /**
     * The message is always incoming. isText chooses TEXT or SYSTEM, and unlike the other two
     * overloads this one never sets the type field.
     */
    public static ChatMoreActionMessage createActionMessage(JSONArray result, int sentStatus,boolean isText, List<Integer> list, int sessionId,String roleName) {
        ChatMoreActionMessage message = null;
        try {
            if (result != null) {
                message = getBaseReceiveMessage(isText?MsgType.TEXT:MsgType.SYSTEM, sessionId, roleName);
                List<ActionMessageBean> messageList = getActionMessage(result);
                message.setMessageList(messageList);
                if (sentStatus == 0) {
                    if (list != null && list.size() > 0) {
                        message.setSeq(list.get(list.size() - 1));
                    } else {
                        message.setSeq(2);
                    }
                } else {
                    message.setSeq(0);
                }
                message.setSeqList(list);
                message.setSentStatus(sentStatus == 0 ? MsgSendStatus.SENT : MsgSendStatus.SENDING);
                Timber.tag("TT-HttpReceiveUtil").d("createHttpReceiveMessage   type:" + message.getMsgType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return message;
    }

    /**
     * The status here is always SENT. The seq is only set when seqList has entries, otherwise it
     * keeps the message's default. The role id is passed where the builder expects a session id
     * and is then stored as the session id again.
     */
    public static ChatMoreActionMessage createSendActionMessage(JSONArray actionArr, int sentStatus, List<Integer> seqList, int roleId, String roleName) {
        ChatMoreActionMessage message = null;
        try {
            if (actionArr != null) {
                message = getBaseSendMessage(MsgType.TEXT, roleId, roleName);
                message.setRoleName(roleName);
                List<ActionMessageBean> messageList = getActionMessage(actionArr);
                message.setMessageList(messageList);
                if (seqList != null && seqList.size() > 0) {
                    message.setSeq(seqList.get(seqList.size() - 1));
                }
                message.setSessionId(roleId);
                message.setSeqList(seqList);
                message.setSentStatus(MsgSendStatus.SENT);
                Timber.tag("TT-HttpReceiveUtil").d("createHttpReceiveMessage   type:" + message.getMsgType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return message;
    }

    /**
     * Joins every string in data into one text and cleans it into a single ActionMessageBean. A
     * null data or a non-string element throws inside the try. In that case the list comes back
     * empty, because the add at the end is never reached.
     */
    public static List<ActionMessageBean> getActionMessage(JSONArray data) {
        List<ActionMessageBean> messageList = new ArrayList<>();
        StringBuilder dataBuilder = new StringBuilder();
        ActionMessageBean bean = new ActionMessageBean();
        try {
            for (int i = 0; i < data.length(); i++) {
                String message = data.getString(i);
                dataBuilder.append(message);
            }
            String content = dataBuilder.toString();
            // When the counts of '[' and ']' differ, everything from the last '[' onward is
            // dropped. For example, "[kk_dialog]Hi[kk_act" has two '[' but one ']', so it is cut
            // to "[kk_dialog]Hi". The marker removal below then leaves "Hi".
            int dataFrontCount = MessageParseActionUtils.countCharOccurrences(content, '[');
            int dataBackCount = MessageParseActionUtils.countCharOccurrences(content, ']');
            if (dataFrontCount != dataBackCount) {
                int lastIndex = content.lastIndexOf('[');
                if (lastIndex >= 0) {
                    content = content.substring(0, lastIndex);
                }
            }
            // Only these exact marker tags are removed. Any other bracketed text stays in the
            // message.
            content = content.replace("[kk_dialog]", "");
            content = content.replace("[kk_object_event]", "");
            content = content.replace("[kk_action]", "");
            content = content.replace("[kk_emotion]", "");
            content = content.replace("[kk_line]", "");
            content = content.trim();
            // Only one "<br>" is removed, and only after the trim. For example,
            // "[kk_dialog]Hello<br>" ends as "Hello". Whitespace that sat before that "<br>" is
            // kept.
            if (content.endsWith("<br>")) {
                content = content.substring(0, content.length() - 4);
            }
            bean.setMessage(content);
            messageList.add(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageList;
    }

    /**
     * Turns a history array into display messages. It returns an empty list when sessionId is
     * below 1 or the array is null. User envelopes become one outgoing message each. Other records
     * are parsed into one incoming or outgoing message per chatList entry, according to each
     * entry's messageType.
     */
    public static List<ChatMoreActionMessage> getMessageRecord(int sessionId, int roleId, JSONArray messageArray, StoryEntity entityVideo) {
        if (sessionId < 1 || messageArray == null) return new ArrayList<>();
        List<ChatMoreActionMessage> packMessageData = new ArrayList<>();
        try {
            // The loop walks from the last index down to 0, so the output order is the reverse of
            // the array order.
            for (int i = messageArray.length() - 1; i > -1; i--) {
                JSONObject data = messageArray.getJSONObject(i);
                int fromNpc = data.optInt("fromNpc");
                int seq = data.optInt("seq");
                String content = data.optString("content");
                Timber.tag("mergeMessageRecord").d("getMessageRecord:" + fromNpc + "     data：" + data.toString());
                // Tool messages and the scene's opening (type 96, shown from playBefore) are left
                // out of the history entirely.
                if (content.contains("<weilai_tools>") || data.optInt("type") == 96) {
                    continue;
                }
                // The role name is the text between the first "<role>" and the first "</role>". If
                // either tag is missing, substring throws and the catch below ends the whole loop.
                if (content.contains("<club_weilai_user_input>") || content.contains("<club_weilai_user_plan>")) {
                    int roleStartIndex = content.indexOf("<role>");
                    int roleEndIndex = content.indexOf("</role>");
                    String tag = "<role>";
                    String roleName = content.substring(roleStartIndex + tag.length(), roleEndIndex);
                    ChatMoreActionMessage message = getBaseSendMessage(MsgType.TEXT, sessionId, roleId);
                    message.setContent(content);
                    message.setType(0);
                    message.setRoleName(roleName);
                    message.setSeq(seq);
                    if (content.contains("<club_weilai_user_input>"))
                        message.setActionChatInput("club_weilai_user_input");
                    else if (content.contains("<club_weilai_user_plan>"))
                        message.setActionChatInput("club_weilai_user_plan");
                    message.setMessageList(getClubMessageContent(content));
                    packMessageData.add(message);
                } else {
                    // Records that are not user envelopes are parsed into a chatList. Each entry
                    // carries a roleName, a messageType and a data array of strings for
                    // getActionMessage.
                    JSONObject dataJsonObject = MessageParseActionUtils.readReceiveClubWeiLaiActionXML(content);
                    JSONArray chatList = dataJsonObject.optJSONArray("chatList");
                    if (chatList!=null) {
                        for (int k = 0; k < chatList.length(); k++) {
                            JSONObject roleJson = chatList.getJSONObject(k);
                            String roleName = roleJson.optString("roleName");
                            String messageType = roleJson.optString("messageType");
                            JSONArray jsonArray = roleJson.optJSONArray("data");
                            // A singleton list [seq] with sentStatus 0 makes the message SENT,
                            // with seq equal to this record's seq.
                            ChatMoreActionMessage message = MessageCreateUtils.createActionMessage(jsonArray, 0, messageType, Collections.singletonList(seq), sessionId, roleName);
                            if (message != null) {
                                packMessageData.add(message);
                            }
                        }
                    }

                }
            }

        } catch (Exception e) {
            // An exception in any record stops the loop, and the messages collected so far are
            // still returned.
            e.printStackTrace();
        }
        return packMessageData;
    }

    /**
     * A result of null means the record was skipped (type 96), had empty content, or failed to
     * parse. An empty list means the parser gave no object. Otherwise the list holds one incoming
     * message per chatList entry.
     */
    public static List<ChatMoreActionMessage> createMessageRecordReceiveMessage(int sessionId, int roleId,String messageResult, int sendMessageRoleId, ArrayList<StoryEntity.SelectRoles> selectRole) {
        try {
            List<ChatMoreActionMessage> list = new ArrayList<>();
            JSONObject showMessage = new JSONObject(messageResult);
            int type = showMessage.optInt("type", 0);
            int seq = showMessage.optInt("seq");
            String content = showMessage.optString("content");
            showMessage.optString("ext");
            Timber.tag("mergeMessageRecord").d("createMessageRecordReceiveMessage type:"+type+"  content");

            if (type == 96) {
                return null;
            }
            if (TextUtils.isEmpty(content)) {
                Timber.tag("mergeMessageRecord").d("content is null:" + messageResult);
                return null;
            }
            JSONObject dataJsonObject;
            dataJsonObject = MessageParseActionUtils.readClubWeiLaiActionXML(content);
            if (dataJsonObject==null){
                return list;
            }
            JSONArray chatList = dataJsonObject.optJSONArray("chatList");
            if (chatList!=null) {
                for (int k = 0; k < chatList.length(); k++) {
                    JSONObject roleJson = chatList.getJSONObject(k);
                    String roleName = roleJson.optString("roleName");
                    JSONArray jsonArray = roleJson.optJSONArray("data");
                    // The record's numeric type flows into getMsgType. For example, type 97
                    // produces SYSTEM messages and 0 produces TEXT.
                    ChatMoreActionMessage message = MessageCreateUtils.createActionMessage(jsonArray, 0, type, Collections.singletonList(seq), sessionId, roleName);
                    if (message != null) {
                        list.add(message);
                    }
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rebuilds one outgoing message from a stored JSON record. It returns null for empty content,
     * for type 96, or on any parse error. The npc id comes from roleId, while the role id is set
     * from sendMessageRoleId.
     */
    public static ChatMoreActionMessage createMessageRecordSendTextMessage(int sessionId, int roleId, String messageResult, int sendMessageRoleId) {
        try {
            Timber.tag("MessageSendText").d("content:" + messageResult);
            JSONObject showMessage = new JSONObject(messageResult);
            int type = showMessage.optInt("type", 0);
            int seq = showMessage.optInt("seq");
            String content = showMessage.optString("content");
            // The kk_empty command is removed before the emptiness check. So content that held
            // only that command is treated as empty and yields null.
            content = content.replace("<kk_cmd>kk_empty</kk_cmd>", "");
            if (TextUtils.isEmpty(content)) return null;
            if (type == 96) {
                return null;
            }
            ChatMoreActionMessage message = getBaseSendMessage(MsgType.TEXT, sessionId, roleId);
            message.setContent(content);
            message.setType(type);
            message.setRoleId(sendMessageRoleId);
            List<ActionMessageBean> messageList;
            // Content that contains the input envelope name is read by getClubMessageContent. All
            // other content goes to MessagePackUtil with the record's seq.
            if (content.contains("club_weilai_user_input")) {
                messageList = getClubMessageContent(content);
            } else {
                messageList = MessagePackUtil.getMessageContent(content, seq);
            }
            message.setMessageList(messageList);
            message.setSeq(seq);
            return message;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Always returns a list with exactly one bean, whose action and message may stay unset. Only
     * the first occurrence of each tag is read, so an envelope with several <dialog> parts keeps
     * just the first.
     */
    private static List<ActionMessageBean> getClubMessageContent(String content) {
        List<ActionMessageBean> messageList = new ArrayList<>();
        ActionMessageBean bean = new ActionMessageBean();
        String action = "";
        if (content.contains("<action>") && content.contains("</action>")) {
            String tag = "<action>";
            int actionStartIndex = content.indexOf(tag);
            int actionEndIndex = content.indexOf("</action>");
            action = content.substring(actionStartIndex + tag.length(), actionEndIndex);
            if (!TextUtils.isEmpty(action)) {
                bean.setAction(action);
            }
        }
        String message = "";
        if (content.contains("<dialog>") && content.contains("</dialog>")) {
            String tag = "<dialog>";
            int messageStartIndex = content.indexOf(tag);
            int messageEndIndex = content.indexOf("</dialog>");
            message = content.substring(messageStartIndex + tag.length(), messageEndIndex);
            if (!TextUtils.isEmpty(message)) {
                bean.setMessage(message);
            }
        }
        // A non-empty <title> overrides a dialog that was already read. For example,
        // "<dialog>hi</dialog><title>Plan</title>" gives the message "Plan". This is how plan
        // envelopes from getQiShiSendMessageContent are read back.
        if (content.contains("<title>") && content.contains("</title>")) {
            String tag = "<title>";
            int messageStartIndex = content.indexOf(tag);
            int messageEndIndex = content.indexOf("</title>");
            message = content.substring(messageStartIndex + tag.length(), messageEndIndex);
            if (!TextUtils.isEmpty(message)) {
                bean.setMessage(message);
            }
        }
        messageList.add(bean);
        return messageList;
    }

    /**
     * Appends actionMessage to the end of actionMessages in every branch, so each call grows the
     * list by one. Both arguments must be non-null, because the size and type checks dereference
     * them.
     */
    public static void mergeMessageRecord(ChatMoreActionMessage actionMessage, List<ChatMoreActionMessage> actionMessages) {
        if (actionMessages.size() > 0) {
            ChatMoreActionMessage lastActionMessage = actionMessages.get(actionMessages.size() - 1);
            if (MsgType.SYSTEM != actionMessage.getMsgType() && MsgType.SYSTEM != lastActionMessage.getMsgType()) {
                if (lastActionMessage.getFromNpc() == actionMessage.getFromNpc() && Objects.equals(lastActionMessage.getRoleName(), actionMessage.getRoleName())) {
                    actionMessages.add(actionMessage);
                } else {
                    actionMessages.add(actionMessage);
                }

            } else {
                actionMessages.add(actionMessage);
            }
        } else {
            actionMessages.add(actionMessage);
        }
    }

    /**
     * Passes -1 as the type, which the full overload clamps to 0.
     */
    public static JsonArray getSendMessageContent(String messageContent, List<ActionMessageBean> messageList) {
        return getSendMessageContent(messageContent, messageList, -1);
    }

    /**
     * Sends the raw text as the content of a single {type: 0, content} object, with no envelope
     * tags.
     */
    public static JsonArray getSendMessageContent(String messageContent) {
        JsonArray messageJsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", 0);
        jsonObject.addProperty("content", messageContent);
        messageJsonArray.add(jsonObject);
        return messageJsonArray;
    }

    /**
     * Wraps the beans in a <club_weilai_user_input> envelope with messageContent as the <role>
     * text. That is the layout getMessageRecord later reads the role and parts from. Values are
     * inserted as they are, without escaping.
     */
    public static JsonArray getSendMessageContent(String messageContent, List<ActionMessageBean> messageList, int type) {
        JsonArray messageJsonArray = new JsonArray();
        StringBuilder roleChatTemp = new StringBuilder();
        roleChatTemp.append("<club_weilai_user_input>");
        roleChatTemp.append("<role>");
        roleChatTemp.append(messageContent);
        roleChatTemp.append("</role>");
        roleChatTemp.append("<data>");
        // Each bean adds its action, then its dialog, and empty or null parts are skipped. For
        // example, a bean with action "waves" and an empty message adds only
        // "<action>waves</action>".
        for (ActionMessageBean single : messageList) {
            String action = single.getAction();
            String dialog = single.getMessage();
            if (!TextUtils.isEmpty(action)) {
                roleChatTemp.append("<action>");
                roleChatTemp.append(action);
                roleChatTemp.append("</action>");
            }
            if (!TextUtils.isEmpty(dialog)) {
                roleChatTemp.append("<dialog>");
                roleChatTemp.append(dialog);
                roleChatTemp.append("</dialog>");
            }
        }
        roleChatTemp.append("</data>");
        roleChatTemp.append("</club_weilai_user_input>");
        JsonObject jsonObject = new JsonObject();
        // A negative type becomes 0. For example, -1 sends 0 and 3 sends 3.
        jsonObject.addProperty("type", Math.max(type, 0));
        jsonObject.addProperty("content", roleChatTemp.toString());
        messageJsonArray.add(jsonObject);
        return messageJsonArray;
    }

    /**
     * Builds a <club_weilai_user_plan> envelope whose single <title> holds the message. It is sent
     * as one object with type 0.
     */
    public static JsonArray getQiShiSendMessageContent(String roleName, String message) {
        JsonArray messageJsonArray = new JsonArray();
        StringBuilder roleChatTemp = new StringBuilder();
        roleChatTemp.append("<club_weilai_user_plan>");
        roleChatTemp.append("<role>");
        roleChatTemp.append(roleName);
        roleChatTemp.append("</role>");
        roleChatTemp.append("<data>");
        roleChatTemp.append("<title>");
        roleChatTemp.append(message);
        roleChatTemp.append("</title>");
        roleChatTemp.append("</data>");
        roleChatTemp.append("</club_weilai_user_plan>");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", 0);
        jsonObject.addProperty("content", roleChatTemp.toString());
        messageJsonArray.add(jsonObject);
        return messageJsonArray;
    }

    /**
     * Builds a single type-0 task envelope with ins inserted as is between the <ins> tags.
     */
    public static JsonArray getSendToolsMessage(String ins) {
        JsonArray messageJsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", 0);
        jsonObject.addProperty("content", "<weilai_v1_task><task>weilai_tools</task><ins>" + ins + "</ins></weilai_v1_task>");
        messageJsonArray.add(jsonObject);
        return messageJsonArray;
    }

    /**
     * Concatenates each bean's action followed by its message. A null field appends the text
     * "null" through StringBuilder. A null or empty list gives "".
     */
    public static String getMessageContent(ChatMoreActionMessage message) {
        List<ActionMessageBean> messageBeans = message.getMessageList();
        StringBuilder content = new StringBuilder();
        if (messageBeans != null && messageBeans.size() > 0) {
            for (ActionMessageBean singBean : messageBeans) {
                content.append(singBean.getAction());
                content.append(singBean.getMessage());
            }
        }
        return content.toString();
    }
}
