/*
 * Builds ChatMoreActionMessage objects for the chat's more-action screen: outgoing text messages,
 * and incoming messages made from fixed text, backend JSON strings, streamed HTTP chunks or
 * action/dialog JSON payloads. Every public factory starts from one of two private base builders,
 * which stamp the current time, the message type, the session id and the npc id, and set fromNpc
 * to 0 for outgoing or 1 for incoming. The factories then fill in content, seq, role and status.
 * getMsgType turns a numeric type code, plus an optional role, into a MsgType. Every factory
 * except createSendTextMessage catches any exception, prints its stack trace and returns null, so
 * callers must handle a null result.
 */
package com.cyvolio.lib_chat.MessageUtil;

import android.text.TextUtils;

import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class MoreActionMessageCreateUtil {

    /**
     * 根据消息类型、好友id、npcid获取 更多界面的消息 基础消息体
     *
     * @param friendId    好友id
     * @param botProtocol 机器人标识Id
     */
    private static ChatMoreActionMessage getBaseSendMessage(MsgType msgType, int friendId, int botProtocol) {
        ChatMoreActionMessage chatMessage = new ChatMoreActionMessage();
        // fromNpc 0 marks the message as outgoing. The friendId argument becomes the session id
        // and botProtocol becomes the npc id.
        chatMessage.setFromNpc(0);
        chatMessage.setTime(System.currentTimeMillis());
        chatMessage.setMsgType(msgType);
        chatMessage.setSessionId(friendId);
        chatMessage.setNpcId(botProtocol);
        return chatMessage;
    }

    /**
     * Incoming counterpart of getBaseSendMessage: fromNpc is 1 and the status starts as SENT,
     * which the wait, receive and HTTP factories later overwrite with SENDING.
     */
    private static ChatMoreActionMessage getBaseReceiveMessage(MsgType msgType, int friendId, int botProtocol) {
        ChatMoreActionMessage chatReceiveMessage = new ChatMoreActionMessage();
        chatReceiveMessage.setFromNpc(1);
        chatReceiveMessage.setTime(System.currentTimeMillis());
        chatReceiveMessage.setMsgType(msgType);
        chatReceiveMessage.setSessionId(friendId);
        chatReceiveMessage.setSentStatus(MsgSendStatus.SENT);
        chatReceiveMessage.setNpcId(botProtocol);
        return chatReceiveMessage;
    }

    /**
     * 根据type获取消息类型
     */
    private static MsgType getMsgType(int type) {
        // Passes an empty role, so only the numeric code decides the type.
        return getMsgType(type, "");
    }

    /**
     * 根据type获取消息类型
     *
     * @param type the type of the chat message
     * @return the message type
     */
    private static MsgType getMsgType(int type, String role) {
        // A "system" role wins over any code, so getMsgType(0, "system") yields SYSTEM instead of
        // TEXT.
        if (!TextUtils.isEmpty(role) && "system".equals(role)) {
            return MsgType.SYSTEM;
        }
        // The whole 100–119 range is checked before the switch, so every code in it maps to
        // SYSTEM.
        if (type >= 100 && type <= 119) {
            return MsgType.SYSTEM;
        }
        // Codes with no case, negative ones included, fall to default and give TEXT; for example,
        // 3 gives TEXT. Codes 1 and 99 both give IMAGE.
        switch (type) {
            case 0:
            default:
                return MsgType.TEXT;
            case 1:
                return MsgType.IMAGE;
            case 2:
                return MsgType.WAIT_RECEIVE;
            case 97:
                return MsgType.SYSTEM;
            case 99:
                return MsgType.IMAGE;
            case 100:
                return MsgType.SYSTEM;
            case 1002:
                return MsgType.RECEIVE_ERROR;
            case 1001:
                return MsgType.REMARK_MESSAGE;

        }
    }


    /**
     * 创建系统消息
     */
    public static ChatMoreActionMessage createSystemMessage(int sessionId, int friendId, String content) {
        try {
            // The "system" role forces the SYSTEM type. sessionId becomes the session id and
            // friendId becomes the npc id, the same mapping every factory here uses.
            ChatMoreActionMessage chatReceiveMessage = getBaseReceiveMessage(getMsgType(0, "system"), sessionId, friendId);
            // The text is packed with seq -1, the same seq this message then carries.
            chatReceiveMessage.setMessageList(MessagePackUtil.getMessageContent(content, -1));
            chatReceiveMessage.setLogContent(content);
            chatReceiveMessage.setSeq(-1);
            chatReceiveMessage.setSentStatus(MsgSendStatus.SENT);
            chatReceiveMessage.setRole("system");
            return chatReceiveMessage;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 创建接收出错的系统消息
     */
    public static ChatMoreActionMessage createReceiveErrorMessage(int sessionId, int friendId, String content) {
        try {
            // Code 1002 gives RECEIVE_ERROR. Unlike createSystemMessage, the text is stored only
            // as log content, with no message list or content field.
            ChatMoreActionMessage chatReceiveMessage = getBaseReceiveMessage(getMsgType(1002), sessionId, friendId);
            chatReceiveMessage.setLogContent(content);
            chatReceiveMessage.setSeq(-1);
            chatReceiveMessage.setSentStatus(MsgSendStatus.SENT);
            chatReceiveMessage.setRole("system");
            return chatReceiveMessage;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     *  系统图片消息
     */
    public static ChatMoreActionMessage createSystemImageMessage(int sessionId, int friendId, String content){
        try {
            // Code 99 gives IMAGE. The raw content string is stored as both content and log
            // content, with seq 1.
            ChatMoreActionMessage chatReceiveMessage = getBaseReceiveMessage(getMsgType(99, ""), sessionId, friendId);
            chatReceiveMessage.setContent(content);
            chatReceiveMessage.setLogContent(content);
            chatReceiveMessage.setSeq(1);
            chatReceiveMessage.setSentStatus(MsgSendStatus.SENT);
            chatReceiveMessage.setRole("system");
            return chatReceiveMessage;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 创建备注消息
     */
    public static ChatMoreActionMessage createRemarkMessage(int sessionId, int friendId, String content) {
        try {
            // Code 1001 gives REMARK_MESSAGE.
            ChatMoreActionMessage chatReceiveMessage = getBaseReceiveMessage(getMsgType(1001), sessionId, friendId);
            chatReceiveMessage.setContent(content);
            chatReceiveMessage.setLogContent(content);
            chatReceiveMessage.setSeq(1);
            // Resets the incoming fromNpc 1 from the base builder to 0, so the remark is not
            // marked as coming from the npc, while the status stays SENT.
            chatReceiveMessage.setFromNpc(0);
            chatReceiveMessage.setSentStatus(MsgSendStatus.SENT);
            return chatReceiveMessage;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据seq  创建出错结束的系统消息
     *
     * @param receiveMessage 后台返回json串
     */
    public static ChatMoreActionMessage createErrorEndSystemMessage(String receiveMessage) {
        try {
            // Invalid JSON throws here and the method returns null. Missing keys read as 0 or an
            // empty string.
            JSONObject receiveJson = new JSONObject(receiveMessage);
            receiveJson.optInt("type", 0);
            String content = receiveJson.optString("content");
            int seq = receiveJson.optInt("seq");
            int sessionId = receiveJson.optInt("sessionId");
            int friendId = receiveJson.optInt("npcId");
            String ext = receiveJson.optString("ext");
            // 敏感词时本地包一层提示语
            if (seq == -2 || seq == -3) {
                content = "当前回复涉及敏感词汇，请换个说法试试呢~";
            }
            // The "system" role makes the type SYSTEM whatever the JSON type field holds.
            ChatMoreActionMessage chatReceiveMessage = getBaseReceiveMessage(getMsgType(0, "system"), sessionId, friendId);
            chatReceiveMessage.setMessageList(MessagePackUtil.getMessageContent(content, seq));
            // Log content keeps the raw JSON string, not the text that may have been replaced
            // above.
            chatReceiveMessage.setLogContent(receiveMessage);
            chatReceiveMessage.setSeq(seq);
            chatReceiveMessage.setSentStatus(MsgSendStatus.SENT);
            chatReceiveMessage.setRole("system");
            // ext is a JSON string nested inside the outer object. When it is present, index,
            // count and the msgs object are copied; missing keys give 0, 0 and null. Invalid ext
            // JSON throws and the whole message becomes null.
            if (!TextUtils.isEmpty(ext)) {
                JSONObject extJson = new JSONObject(ext);
                int index = extJson.optInt("index");
                int count = extJson.optInt("count");
                JSONObject allAssistant = extJson.optJSONObject("msgs");
                chatReceiveMessage.setIndex(index);
                chatReceiveMessage.setCount(count);
                chatReceiveMessage.setAllAssistant(allAssistant);
            }
            return chatReceiveMessage;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * @param sessionId
     * @param friendId
     * @Description 等待回复的消息模板
     */
    public static ChatMoreActionMessage createWaitReceiveDescMessage(int sessionId, int friendId) {
        // Type 0 resolves to TEXT.
        return createWaitReceiveDescMessage(sessionId, friendId, 0);
    }

    /**
     * @param sessionId
     * @param friendId
     * @Description 等待回复的消息模板
     */
    public static ChatMoreActionMessage createWaitReceiveDescMessage(int sessionId, int friendId, int type) {
        try {
            ChatMoreActionMessage chatReceiveMessage = getBaseReceiveMessage(getMsgType(type), sessionId, friendId);
            // The placeholder has no content and is marked SENDING instead of the base builder's
            // SENT.
            chatReceiveMessage.setSentStatus(MsgSendStatus.SENDING);
            return chatReceiveMessage;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 根据内容，和好友id等获取本地发送消息
     */
    public static ChatMoreActionMessage createSendTextMessage(String content, int sessionId, int friendId) {
        // Not wrapped in try/catch, so any exception here reaches the caller instead of turning
        // into null. The text is packed with seq 0.
        ChatMoreActionMessage chatMessage = getBaseSendMessage(MsgType.TEXT, sessionId, friendId);
        chatMessage.setMessageList(MessagePackUtil.getMessageContent(content, 0));
        return chatMessage;
    }


    /**
     * 根据后台返回Json串内容  生成本地ChatMessage
     *
     * @param receiveMessage 后台返回json串
     * @param content        消息内容
     * @return LocalChatMessage
     */
    public static ChatMoreActionMessage createReceiveMessage(String receiveMessage, String content) {
        try {
            JSONObject receiveJson = new JSONObject(receiveMessage);
            // A missing type defaults to 0, which maps to TEXT.
            int type = receiveJson.optInt("type", 0);
            int seq = receiveJson.optInt("seq");
            int sessionId = receiveJson.optInt("sessionId");
            int friendId = receiveJson.optInt("npcId");
            String ext = receiveJson.optString("ext");
            // The displayed text comes from the content argument, decoded, not from any field of
            // the JSON.
            String unicodeContent = StringUtil.unicodeToString(content);
            // If the decoded text contains the filter tag anywhere, the whole text is replaced
            // with a fixed local notice.
            if (!TextUtils.isEmpty(unicodeContent) && unicodeContent.contains("<kk>filtered</kk>")) {
                unicodeContent = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】";
            }
            ChatMoreActionMessage chatReceiveMessage = getBaseReceiveMessage(getMsgType(type), sessionId, friendId);
            // The content field is set only when seq is above 2; for seq 2, only the message list
            // gets the text. The message list is set for every seq.
            if (seq > 2) {
                chatReceiveMessage.setContent(unicodeContent);
            }
            chatReceiveMessage.setMessageList(MessagePackUtil.getMessageContent(unicodeContent, seq));
            chatReceiveMessage.setLogContent(receiveMessage);
            chatReceiveMessage.setSeq(seq);
            // The raw numeric code is kept next to the resolved MsgType.
            chatReceiveMessage.setType(type);
            // The status is SENDING, unlike the SENT used for error-end and system messages.
            chatReceiveMessage.setSentStatus(MsgSendStatus.SENDING);
            if (!TextUtils.isEmpty(ext)) {
                JSONObject extJson = new JSONObject(ext);
                int index = extJson.optInt("index");
                int count = extJson.optInt("count");
                JSONObject allAssistant = extJson.optJSONObject("msgs");
                chatReceiveMessage.setIndex(index);
                chatReceiveMessage.setCount(count);
                chatReceiveMessage.setAllAssistant(allAssistant);
            }
            return chatReceiveMessage;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据后台返回内容  生成本地ChatMessage
     *
     * @param receiveMessage 后台返回内容
     * @param sseState       0 表示接收完成
     * @return LocalChatMessage
     */
    public static ChatMoreActionMessage createHttpReceiveMessage(List<String> receiveMessage, int sseState, int type, List<Integer> codes, int sessionId, int friendId) {
        try {
            // The message list is packed from the whole list of received chunks.
            ChatMoreActionMessage chatReceiveMessage = getBaseReceiveMessage(getMsgType(type), sessionId, friendId);
            chatReceiveMessage.setMessageList(MessagePackUtil.getHttpMessage(receiveMessage));
            // sseState 0 means receiving is finished. In that case seq is the last code, so codes
            // [0, 1, 5] give seq 5, and an empty list gives 2. Any other sseState gives seq 0. A
            // null codes list with sseState 0 throws here, so the method returns null.
            if (sseState == 0) {
                if (codes.size() > 0) {
                    chatReceiveMessage.setSeq(codes.get(codes.size() - 1));
                } else {
                    chatReceiveMessage.setSeq(2);
                }
            } else {
                chatReceiveMessage.setSeq(0);
            }
            chatReceiveMessage.setSeqList(codes);
            chatReceiveMessage.setType(type);
            // The SENT or SENDING status follows the same finished test as seq.
            chatReceiveMessage.setSentStatus(sseState == 0 ? MsgSendStatus.SENT : MsgSendStatus.SENDING);
            // Logs the resolved MsgType under a fixed tag for tracing streamed replies.
            Timber.tag("TT-HttpReceiveUtil").d("createHttpReceiveMessage" + "   type:" + chatReceiveMessage.getMsgType());
            return chatReceiveMessage;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据后台返回Json串内容  生成本地ChatMessage
     *
     * @param receiveMessage 后台返回json串
     * @param seq            对应的seq
     * @return LocalChatMessage
     */
    public static ChatMoreActionMessage createXmlHttpReceiveMessage(String receiveMessage, int seq, ArrayList<StoryEntity.SelectRoles> roles, int type, int sessionId, int friendId) {
        try {
            JSONObject receiveJson = new JSONObject(receiveMessage);
            String action = receiveJson.optString("action");
            String dialog = receiveJson.optString("dialog");
            String role = receiveJson.optString("role");
            // The MsgType always comes from code 0, which is TEXT. The type argument is stored
            // only through setType below.
            ChatMoreActionMessage chatReceiveMessage = getBaseReceiveMessage(getMsgType(0), sessionId, friendId);
            // action and dialog are checked separately. Each one that contains the filter tag is
            // replaced with the notice, and the other is passed through unchanged.
            chatReceiveMessage.setMessageList(MessagePackUtil.getDMMessageContent(!TextUtils.isEmpty(action) && action.contains("<kk>filtered</kk>") ? "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】" : action,
                    !TextUtils.isEmpty(dialog) && dialog.contains("<kk>filtered</kk>") ? "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】" : dialog, seq));
            chatReceiveMessage.setRole(role);
            // Roles are scanned in order for the first entry whose name equals the JSON role. With
            // no match, roleId is left unset and fromNpc stays 1. A null roles list, or a null
            // name reached before a match, throws and gives null.
            int size = roles.size();
            for (int i = 0; i < size; i++) {
                StoryEntity.SelectRoles selectRoles = roles.get(i);
                if (selectRoles.getName().equals(role)) {
                    chatReceiveMessage.setRoleId(selectRoles.getOriRoleId());
                    // 第一个角色视为用户自己
                    if (i == 0) {
                        chatReceiveMessage.setFromNpc(0);
                    }
                    // Stops at the first match, so with duplicate names the earliest entry wins,
                    // along with its index-0 check.
                    break;
                }
            }
            // Log content keeps the raw JSON, before any filter replacement.
            chatReceiveMessage.setLogContent(receiveMessage);
            chatReceiveMessage.setSeq(seq);
            chatReceiveMessage.setType(type);
            // The status is SENT whatever seq is passed in.
            chatReceiveMessage.setSentStatus(MsgSendStatus.SENT);
            return chatReceiveMessage;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
