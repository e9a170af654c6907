/*
 * Converts a JSON array of opening-script entries into chat messages for one session, for showing
 * before the live chat begins. Entries are read in order until the first "start" action. Along the
 * way, "set" entries post tool and revelation updates through EventBus, "info" entries go to
 * HttpReceiveUtil.readXML, and visible "prompt" entries become user-side or NPC-side messages. The
 * receive builders parse the template in one of three formats: club_weilai XML, dm_xml_v1, or
 * plain text. mergePlayBeforeMessage folds consecutive messages from the same side and role into
 * one bubble and uses updateLastSeq to keep the absorbed seq. Other helpers scan backward to the
 * last "start" entry to read what follows it, or its option.
 */
package com.cyvolio.lib_chat.MessageUtil;

import android.text.TextUtils;

import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.lib_chat.actionChat.parse.MessageCreateUtils;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.EventChatRevelation;
import com.cyvolio.lib_chat.bean.EventChatTools;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.bean.PlayBeforeFirstMessageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class MessagePlayBeforeRecordUtil {

    /**
     * Builds the common shell for a user-side message: fromNpc 0 marks the user side and the
     * "playBefore" origin tag. Unlike the receive shell, it sets no send status.
     */
    private static ChatMoreActionMessage getBaseSendMessage(MsgType sendMsgType, int sessionId, int npcId) {
        ChatMoreActionMessage item = new ChatMoreActionMessage();
        item.setFromNpc(0);
        item.setTime(System.currentTimeMillis());
        item.setMsgType(sendMsgType);
        item.setSessionId(sessionId);
        item.setNpcId(npcId);
        item.setFrom("playBefore");
        return item;
    }

    /**
     * Builds the common shell for an NPC-side message: fromNpc 1 marks the NPC side. Callers set
     * the content, role and message list afterwards.
     */
    private static ChatMoreActionMessage getBaseReceiveMessage(MsgType receiveMsgType, int sessionId, int npcId) {
        ChatMoreActionMessage item = new ChatMoreActionMessage();
        item.setFromNpc(1);
        item.setTime(System.currentTimeMillis());
        item.setMsgType(receiveMsgType);
        item.setSessionId(sessionId);
        item.setSentStatus(MsgSendStatus.SENT);      //开场白默认成功
        item.setNpcId(npcId);
        item.setFrom("playBefore");
        return item;
    }

    /**
     * With an empty role, only the numeric code decides the type.
     */
    private static MsgType getMsgType(int code) {
        return getMsgType(code,"");
    }

    /**
     * A role of "system" always gives SYSTEM. Otherwise codes 100 to 119 give SYSTEM, and the
     * switch maps the rest. For example, code 1 or 99 gives IMAGE, 2 gives WAIT_RECEIVE, 97 gives
     * SYSTEM, and 0 gives TEXT. createGameReceiveMessage passes 0, so there the result is SYSTEM
     * for a system role and TEXT for any other.
     */
    private static MsgType getMsgType(int code, String role) {
        if (!TextUtils.isEmpty(role) && "system".equals(role)) {
            return MsgType.SYSTEM;
        } else {
            if (code >= 100 && code <= 119) {
                return MsgType.SYSTEM;
            }
        }
        switch (code) {
            case 1:
            case 99:
                return MsgType.IMAGE;
            case 2:
                return MsgType.WAIT_RECEIVE;
            case 97:
            case 100:
            case 105:
            case 110:
            case 115:
                return MsgType.SYSTEM;
            default:
                return MsgType.TEXT;
        }

    }

    /**
     * Used by the action receive builder: only streamed assistant content is TEXT and everything
     * else is SYSTEM. This matters because mergePlayBeforeMessage never merges a SYSTEM message
     * with its neighbours.
     */
    private static MsgType getMsgType(boolean hasChatStream) {
        if (hasChatStream){
            return MsgType.TEXT;
        }else {
            return MsgType.SYSTEM;
        }
    }

    /**
     * Returns an empty list when sessionId is below 1 or the array is null. hasReset suppresses
     * the "set" side effects, for example when replaying after a reset. needStep trims a trailing
     * user message. storyEntity must have at least one selected role; an empty list throws and
     * ends parsing early.
     */
    public static List<ChatMoreActionMessage> getPlayBeforeMessage(boolean hasReset, int sessionId, int npcId, JSONArray jsa, boolean needStep, StoryEntity storyEntity) {
        if (sessionId < 1 || jsa == null) {
            return new ArrayList<>();
        }

        List<ChatMoreActionMessage> list = new ArrayList<>();
        // Any exception inside the loop stops processing the remaining entries, and the messages
        // built so far are still returned.
        try {
            for (int i = 0; i < jsa.length(); i++) {
                JSONObject jsonObject = jsa.getJSONObject(i);
                String currentRole = jsonObject.optString("role");
                String action = jsonObject.optString("action");
                String type = jsonObject.optString("type");
                // A "set" entry without a "param" object throws here, which ends the loop through
                // the outer catch. A literal "null" string counts as absent for both settings.
                if ("set".equals(action)&&!hasReset) {
                    //如果有set，则更新设置里的select和question
                    JSONObject paramObj = jsonObject.optJSONObject("param");
                    String tools = paramObj.optString("tools");
                    if (!TextUtils.isEmpty(tools) && !"null".equals(tools)) {
                        //修改select
                        EventBus.getDefault().post(new EventChatTools(tools));
                    }
                    String qishi = paramObj.optString("qishi");
                    if (!TextUtils.isEmpty(qishi) && !"null".equals(qishi)) {
                        //修改question
                        EventBus.getDefault().post(new EventChatRevelation(qishi));
                    }
                }
                // Entries after the first "start" belong to the part after the opening;
                // getPlayBeforeFirstMessage reads those.
                if ("start".equals(action)) {
                    break;
                } else if ("info".equals(action)) {
                    String template = jsonObject.optString("template");
                    HttpReceiveUtil.readXML(template);
                } else if ("prompt".equals(action)) {
                    // Prompts typed "hide" produce no message.
                    if (!"hide".equals(type)) {
                        ChatMoreActionMessage item = null;
                        boolean user = "user".equals(currentRole);
                        // The first selected role's oriRoleId is used for user messages, and the
                        // last one's for NPC messages. With a single selected role, both are the
                        // same id.
                        ArrayList<StoryEntity.SelectRoles> selectRoles = storyEntity.getSelectRoles();
                        int oriRoleId = selectRoles.get(0).getOriRoleId();
                        int endRoleId = selectRoles.get(selectRoles.size() - 1).getOriRoleId();

                        // Every role other than "user", including "system" and "assistant", goes
                        // through the receive builder.
                        if (!user) {
                            //消息体,fromNpc
                            item = createGameReceiveMessage(sessionId, npcId, jsonObject.toString(), endRoleId, selectRoles);
                        } else {
                            item = createGameSendTextMessage(sessionId, npcId, jsonObject.toString(), oriRoleId);
                        }

                        if (item != null) {
                            // Merging instead of appending lets consecutive prompts from the same
                            // side and role appear as one message.
                            mergePlayBeforeMessage(item, list);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removes at most one message: if the last message is not from the NPC, it is dropped. For
        // example, [npc, user] becomes [npc]. Two adjacent user prompts merged into one are
        // removed together.
        if (needStep && list.size() > 0) {
            if (list.get(list.size() - 1).getFromNpc() != 1) {
                list.remove(list.size() - 1);
            }
        }
        return list;
    }

    /**
     * Same walk as getPlayBeforeMessage, with several differences. System-role prompts are
     * skipped. Classification comes from MessageParseActionUtils.getReceiveMsgType rather than the
     * role alone. Non-user prompts use the action receive builder. Each message is appended
     * without merging, so every prompt stays its own entry.
     */
    public static List<ChatMoreActionMessage> getActionPlayBeforeMessage(boolean hasReset,int sessionId,
                                                                         int npcId, JSONArray jsa,
                                                                         boolean needStep, StoryEntity storyEntity) {
        if (sessionId < 1 || jsa == null) {
            return new ArrayList<>();
        }
        List<ChatMoreActionMessage> msgList = new ArrayList<>();

        try {
            for (int playPosition = 0; playPosition < jsa.length(); playPosition++) {
                ChatMoreActionMessage playMessage = null;
                JSONObject jsonObject = jsa.getJSONObject(playPosition);
                String currentRole = jsonObject.optString("role");
                String action = jsonObject.optString("action");
                String type = jsonObject.optString("type");

                if ("set".equals(action)&&!hasReset) {
                    //如果有set，则更新设置里的select和question
                    JSONObject paramObj = jsonObject.optJSONObject("param");
                    String tools = paramObj.optString("tools");
                    if (!TextUtils.isEmpty(tools) && !"null".equals(tools)) {
                        //修改select
                        EventBus.getDefault().post(new EventChatTools(tools));
                    }
                    String qishi = paramObj.optString("qishi");
                    if (!TextUtils.isEmpty(qishi) && !"null".equals(qishi)) {
                        //修改question
                        EventBus.getDefault().post(new EventChatRevelation(qishi));
                    }
                }
                //获取到开场白起始点
                if ("start".equals(action)) {
                    break;
                }
                // The template is read before the action is checked, because both the "info" and
                // "prompt" branches use it.
                String template = jsonObject.optString("template");
                if ("info".equals(action)) {
                    HttpReceiveUtil.readXML(template);
                } else if ("prompt".equals(action)) {
                    if (!"system".equals(currentRole)) {
                        if (!"hide".equals(type)) {
                            String getActionMsgType = MessageParseActionUtils.getReceiveMsgType(currentRole, template);
                            ArrayList<StoryEntity.SelectRoles> selectRoles = storyEntity.getSelectRoles();
                            int oriRoleId = selectRoles.get(0).getOriRoleId();
                            int endRoleId = selectRoles.get(selectRoles.size() - 1).getOriRoleId();
                            // Only "userMsg" becomes a user-side message. "systemMsg" and any
                            // other result are built the same way as NPC-side messages.
                            if ("userMsg".equals(getActionMsgType)) {//user消息体
                                playMessage = createGameSendTextMessage(sessionId, npcId, jsonObject.toString(), oriRoleId);
                            } else if ("systemMsg".equals(getActionMsgType)) {
                                playMessage = createActionGameReceiveMessage(sessionId, npcId, jsonObject.toString(), endRoleId, selectRoles);
                            } else {
                                playMessage = createActionGameReceiveMessage(sessionId, npcId, jsonObject.toString(), endRoleId, selectRoles);
                            }
                            if (playMessage != null) {
                                msgList.add(playMessage);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As in getPlayBeforeMessage, one trailing non-NPC message is removed when needStep is
        // set.
        if (needStep && msgList.size() > 0) {
            if (msgList.get(msgList.size() - 1).getFromNpc() != 1) {
                msgList.remove(msgList.size() - 1);
            }
        }

        return msgList;
    }


    /**
     * Unlike the play-before walks, this one converts every entry. It ignores "action", does not
     * stop at "start", does not skip "hide" prompts and posts no settings. Merging still applies.
     * An exception keeps the messages built before it.
     */
    public static List<ChatMoreActionMessage> getSkipMessage(int sessionId, int npcId, JSONArray jsa, StoryEntity storyEntity) {
        if (sessionId < 1 || jsa == null) {
            return new ArrayList<>();
        }
        List<ChatMoreActionMessage> list = new ArrayList<>();
        try {
            for (int i = 0; i < jsa.length(); i++) {
                JSONObject jsonObject = jsa.getJSONObject(i);
                ChatMoreActionMessage item = null;
                boolean user = "user".equals(jsonObject.optString("role"));
                ArrayList<StoryEntity.SelectRoles> selectRoles = storyEntity.getSelectRoles();
                int oriRoleId = selectRoles.get(0).getOriRoleId();
                int endRoleId = selectRoles.get(selectRoles.size() - 1).getOriRoleId();
                if (!user) {
                    //消息体,fromNpc
                    item = createGameReceiveMessage(sessionId, npcId, jsonObject.toString(), endRoleId, selectRoles);
                } else {
                    item = createGameSendTextMessage(sessionId, npcId, jsonObject.toString(), oriRoleId);
                }
                if (item != null) {
                    mergePlayBeforeMessage(item, list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Timber.tag("initQuestionData").d("getSkipMessage:" + list.size());

        return list;
    }

    /**
     * Collects the entries that follow the last "start" entry, in their original order. Scanning
     * from the end and inserting each at index 0 keeps that order. For example, [a, start, b, c]
     * gives [b, c]. With no "start" entry, every entry is returned.
     */
    public static List<PlayBeforeFirstMessageBean> getPlayBeforeFirstMessage(JSONArray jsa) {
        if (jsa == null) {
            return new ArrayList<>();
        }
        List<PlayBeforeFirstMessageBean> list = new ArrayList<>();
        try {
            for (int i = jsa.length() - 1; i > -1; i--) {
                JSONObject jsonObject = jsa.getJSONObject(i);
                String action = jsonObject.optString("action");
                if ("start".equals(action)) {
                    break;
                }
                String role = jsonObject.optString("role");
                String type = jsonObject.optString("type");
                String template = jsonObject.optString("template");
                PlayBeforeFirstMessageBean bean = new PlayBeforeFirstMessageBean();
                bean.setRole(role);
                bean.setType(type);
                bean.setTemplate(template);
                list.add(0, bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the option of the latest "start" entry that has a non-empty option other than
     * "null". Start entries with an empty option are passed over, and the scan goes on to earlier
     * ones. When none qualifies, or an exception is thrown, including for a null array, the result
     * is the empty string.
     */
    public static String getPlayBeforeStartOption(JSONArray jsa) {
        try {
            for (int i = jsa.length() - 1; i > -1; i--) {
                JSONObject jsonObject = jsa.getJSONObject(i);
                String action = jsonObject.optString("action");
                if ("start".equals(action)) {
                    String option = jsonObject.optString("option");
                    if (!TextUtils.isEmpty(option) && !option.equals("null")) {
                        return option;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 收到的Action消息处理
     */
    public static ChatMoreActionMessage createActionGameReceiveMessage(int sessionId, int npcId, String content_json, int endRoleId, ArrayList<StoryEntity.SelectRoles> selectRoles) {
        //判断消息内容更新数据
        try {
            JSONObject json = new JSONObject(content_json);
            // If the raw JSON text contains "template" anywhere, the template field is used.
            // Otherwise the whole JSON string is treated as the content.
            String content = content_json;
            if (content_json.contains("template")) {
                content = json.optString("template");
            }
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            String ext = json.optString("ext");
            String role = json.optString("role");
            // Only an assistant message whose content contains the chatstream instruction counts
            // as streamed. That makes the message TEXT instead of SYSTEM.
            boolean hasChatStream = "assistant".equals(role)&&content.contains("<club_weilai><instruction><chatstream");
            ChatMoreActionMessage item = getBaseReceiveMessage(getMsgType(hasChatStream), sessionId, npcId);
            item.setContent(content);
            // For club_weilai content, each chatList entry's data array is rebuilt by
            // MessageCreateUtils.createActionMessage. Because item is reassigned on every pass,
            // the returned message reflects the last entry. If that call returns null, the setters
            // below throw and the method returns null.
            if (content.contains("club_weilai")) {
                JSONObject actionPracticeObj = MessageParseActionUtils.readClubWeiLaiActionXML(content);
                if (actionPracticeObj != null) {
                    JSONArray chatArray = actionPracticeObj.optJSONArray("chatList");
                    if (chatArray != null) {
                        for (int i = 0; i < chatArray.length(); i++) {
                            JSONObject chatObj = chatArray.getJSONObject(i);
                            String roleName = chatObj.optString("roleName");
                            if (!TextUtils.isEmpty(roleName)) {
                                item.setRoleName(roleName);
                            }
                            JSONArray playBeforeMsgArray = chatObj.optJSONArray("data");
                            item = MessageCreateUtils.createActionMessage(playBeforeMsgArray, 0, hasChatStream, Collections.singletonList(1), sessionId,roleName);
                        }
                    }
                }


            } else if (content.contains("dm_xml_v1")) {
                // dm_xml_v1 content carries separate action and dialog sections, which are
                // combined into the message list, and a role tag whose value is stored as the
                // role.
                String messageJson = MessagePackUtil.readMessageXML(content, "action");
                String dialogJson = MessagePackUtil.readMessageXML(content, "dialog");
                List<ActionMessageBean> data = MessagePackUtil.getDMMessageContent(messageJson, dialogJson, 1);
                item.setMessageList(data);
                String roleName = MessagePackUtil.readMessageXML(content, "role");
                item.setRole(roleName);
                // Looks up the role id by matching the role name against the selected roles. The
                // last match wins, and with no match the role id keeps its default.
                for (StoryEntity.SelectRoles s : selectRoles) {
                    if (s.getName().equals(roleName)) {
                        item.setRoleId(s.getOriRoleId());
                    }
                }
            } else {
                // Plain content always gets the last selected role's id.
                item.setMessageList(MessagePackUtil.getMessageContentPlayBefore(content, 1));
                item.setRole(role);
                item.setRoleId(endRoleId);
            }
            // Set again here because the club_weilai branch may have replaced the base item built
            // above.
            item.setNpcId(npcId);
            item.setLogContent(content_json);
            item.setSeq(1);        //开场白默认取系统id
            item.setSentStatus(MsgSendStatus.SENT);      //开场白默认成功
            // ext must be a JSON object string; anything else throws and the whole message is
            // dropped. Missing index or count read as 0, and a missing msgs object gives null.
            if (!TextUtils.isEmpty(ext)) {
                JSONObject extContent = new JSONObject(ext);
                int index = extContent.optInt("index");
                int count = extContent.optInt("count");
                JSONObject allAssistantObj = extContent.optJSONObject("msgs");
                item.setIndex(index);
                item.setCount(count);
                item.setAllAssistant(allAssistantObj);
            }
            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析收到消息内容
     */
    public static ChatMoreActionMessage createGameReceiveMessage(int sessionId, int npcId, String content_json,
                                                                 int endRoleId, ArrayList<StoryEntity.SelectRoles> selectRoles) {
        //判断消息内容更新数据
        try {
            JSONObject json = new JSONObject(content_json);
            String content = json.optString("template");
            String ext = json.optString("ext");
            String role = json.optString("role");
            ChatMoreActionMessage item;

            item = getBaseReceiveMessage(getMsgType(0, role), sessionId, npcId);
            item.setContent(content);
            if (content.contains("club_weilai")) {
                JSONObject actionPracticeObj = MessageParseActionUtils.readClubWeiLaiActionXML(content);
                if (actionPracticeObj != null) {
                    JSONArray chatArray = actionPracticeObj.optJSONArray("chatList");
                    if (chatArray != null) {
                        for (int i = 0; i < chatArray.length(); i++) {
                            JSONObject chatObj = chatArray.getJSONObject(i);
                            String roleName = chatObj.optString("roleName");//todo 不一定有
                            // roleName is set even when the entry has none, in which case
                            // optString gives an empty string.
                            item.setRoleName(roleName);
                            JSONArray playBeforeMsgArray = chatObj.optJSONArray("data");
                            item = MessageCreateUtils.createActionMessage(playBeforeMsgArray, 0, 0, Collections.singletonList(1), sessionId,roleName);
                        }
                    }
                }


            } else if (content.contains("dm_xml_v1")) {
                String messageJson = MessagePackUtil.readMessageXML(content, "action");
                String dialogJson = MessagePackUtil.readMessageXML(content, "dialog");
                List<ActionMessageBean> data = MessagePackUtil.getDMMessageContent(messageJson, dialogJson, 1);
                item.setMessageList(data);
                String roleName = MessagePackUtil.readMessageXML(content, "role");
                item.setRole(roleName);
                for (StoryEntity.SelectRoles s : selectRoles) {
                    if (s.getName().equals(roleName)) {
                        item.setRoleId(s.getOriRoleId());
                    }
                }
            } else {
                item.setMessageList(MessagePackUtil.getMessageContentPlayBefore(content, 1));
                item.setRole(role);
                item.setRoleId(endRoleId);
            }

            // The raw entry is kept as the log content so the original JSON stays available
            // alongside the parsed list.
            item.setLogContent(content_json);
            item.setSeq(1);        //开场白默认取系统id
            item.setSentStatus(MsgSendStatus.SENT);      //开场白默认成功

            // Reads the same index, count and msgs fields from ext as the action builder does. A
            // non-JSON ext makes the method return null.
            if (!TextUtils.isEmpty(ext)) {
                JSONObject extContent = new JSONObject(ext);
                int index = extContent.optInt("index");
                int count = extContent.optInt("count");
                JSONObject allAssistantObj = extContent.optJSONObject("msgs");
                item.setIndex(index);
                item.setCount(count);
                item.setAllAssistant(allAssistantObj);
            }
            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a user-side TEXT message from the template. For club_weilai content it pulls the
     * role, input kind and action/dialog parts out of tags with substring. A missing closing tag
     * makes indexOf return -1, which throws, and the method returns null.
     */
    public static ChatMoreActionMessage createGameSendTextMessage(int sessionId, int npcId, String content_json, int roleId) {
        //判断消息内容更新数据
        ChatMoreActionMessage item;
        try {
            JSONObject json = new JSONObject(content_json);
            String content = json.optString("template");
            item = getBaseSendMessage(MsgType.TEXT, sessionId, npcId);
            item.setContent(content);
            if (content.contains("club_weilai")) {
                // An explicit role tag takes priority and sets the role name. Without one, the
                // passed role id, the first selected role, is used instead.
                if (content.contains("<role>")) {
                    String roleName = content.substring(content.indexOf("<role>") + "<role>".length(),
                            content.indexOf("</role>"));
                    item.setRoleName(roleName);
                } else {
                    item.setRoleId(roleId);
                }
                // The input kind is detected in the raw JSON text, not just the template. Input
                // takes precedence over plan when both are present.
                if (content_json.contains("<club_weilai_user_input>")) {
                    item.setActionChatInput("club_weilai_user_input");
                } else if (content_json.contains("<club_weilai_user_plan>")) {
                    item.setActionChatInput("club_weilai_user_plan");
                }

                List<ActionMessageBean> messages = new ArrayList<>();
                // HTML content is cut from the "[kk_html_view]" marker up to "</data>" and parsed
                // into beans. Otherwise a single bean is built from the action and dialog tags,
                // which must both be present.
                if (content.contains("kk_tag") && content.contains("</data>")) {
                    String htmlStr = content.substring(content.indexOf("[kk_html_view]"),
                            content.indexOf("</data>"));
                    List<ActionMessageBean> actionMessage = MessageCreateUtils
                            .getActionMessage(MessageParseActionUtils.parseStrToHtml(htmlStr));

                    messages.addAll(actionMessage);
                } else {
                    //纯文本
                    ActionMessageBean bean = new ActionMessageBean();
                    String action = content.substring(content.indexOf("<action>") + "<action>".length(),
                            content.indexOf("</action>"));
                    String dialog = content.substring(content.indexOf("<dialog>") + "<dialog>".length(),
                            content.indexOf("</dialog>"));
                    bean.setAction(action);
                    bean.setMessage(dialog);
                    messages.add(bean);

                }

                item.setMessageList(messages);


            } else {
                // Non-club_weilai content is parsed the same way as plain receive content, with
                // the given role id.
                item.setRoleId(roleId);
                item.setMessageList(MessagePackUtil.getMessageContentPlayBefore(content, 1));
            }
            item.setNpcId(npcId);
            item.setSeq(1);        //开场白默认取系统id
            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //合并相邻消息
    public static void mergePlayBeforeMessage(ChatMoreActionMessage item, List<ChatMoreActionMessage> list) {
        if (list.size() > 0) {
            ChatMoreActionMessage itemPre = list.get(list.size() - 1);
            // A SYSTEM message, whether the new one or the previous one, always stays a separate
            // entry.
            if (MsgType.SYSTEM == item.getMsgType() || MsgType.SYSTEM == itemPre.getMsgType()) {//当前的是没经过种类解析就是系统
                list.add(item);
            } else {
                if (itemPre.getFromNpc() != item.getFromNpc() || itemPre.getRoleId() != item.getRoleId()) {
                    list.add(item);
                } else {
                    List<ActionMessageBean> preList = itemPre.getMessageList();
                    ActionMessageBean preLast = preList.get(preList.size() - 1);
                    List<ActionMessageBean> itemList = item.getMessageList();
                    ActionMessageBean itemLast = itemList.get(0);
                    // A message-only bean followed by an action-only bean is fused into one bean
                    // carrying both, and the rest of the new beans are appended after it.
                    if ("onlyMessage".equals(preLast.getMessageType()) && "onlyAction".equals(itemLast.getMessageType())) {
                        preLast.setAction(itemLast.getAction());
                        itemList.remove(0);
                        preList.addAll(itemList);
                    } else if ("onlyAction".equals(preLast.getMessageType()) && "onlyMessage".equals(itemLast.getMessageType())) {
                        preLast.setMessage(itemLast.getMessage());
                        itemList.remove(0);
                        preList.addAll(itemList);
                    } else if ("onlyMessage".equals(preLast.getMessageType()) && "onlyMessage".equals(itemLast.getMessageType())) {
                        preLast.setMessage(preLast.getMessage() + "\n" + itemLast.getMessage());
                        itemList.remove(0);
                        preList.addAll(itemList);
                    } else {
                        // Any other pairing keeps both beans side by side.
                        preList.addAll(itemList);
                    }
                    // Called only after folding, so the previous message tracks the seq of the
                    // message it absorbed.
                    updateLastSeq(itemPre, item);
                }
            }
        } else {
            list.add(item);
        }
    }

    /**
     * Records the previous message's current seq in its seq list, if the seq is positive and not
     * already listed, then adopts the new message's seq. For example, with seq 1 and an empty
     * list, the list becomes [1] and seq becomes the new item's seq. Every builder here sets seq
     * to 1, so repeated merges leave the list as [1].
     */
    public static void updateLastSeq(ChatMoreActionMessage itemPreLast, ChatMoreActionMessage itemNow) {
        List<Integer> seqList = itemPreLast.getSeqList();
        int seq = itemPreLast.getSeq();
        //seq 必须是大于0
        if (seq > 0 && !seqList.contains(seq)) {
            seqList.add(seq);
        }
        itemPreLast.setSeq(itemNow.getSeq());
    }
}
