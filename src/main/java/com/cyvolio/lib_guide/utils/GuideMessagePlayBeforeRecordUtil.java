package com.cyvolio.lib_guide.utils;

import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.lib_guide.bean.GuideChatMessage;
import com.cyvolio.lib_guide.bean.GuideMsgSendStatus;
import com.cyvolio.lib_guide.bean.GuideMsgType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the guide's messages: the scripted opening (playBefore of /chat/open) and the user's
 * draft while typing.
 */
public class GuideMessagePlayBeforeRecordUtil {

    /**
     * The prompt entries before the first "start", in order. Character lines (role other than
     * "user") come from the last selected role; the user's lines (fromNpc 0) from the first, and
     * the guide fills them into the inputs. When the session already has messages (showIntro), a
     * trailing user line is dropped so the script ends on the character.
     */
    public static List<GuideChatMessage> getPlayBeforeMessage(int sessionId, JSONArray jsa, boolean showIntro, StoryEntity storyEntity) {
        List<GuideChatMessage> list = new ArrayList<>();
        if (sessionId < 1 || jsa == null) {
            return list;
        }
        try {
            ArrayList<StoryEntity.SelectRoles> selectRoles = storyEntity.getSelectRoles();
            int userRoleId = selectRoles.get(0).getOriRoleId();
            int npcRoleId = selectRoles.get(selectRoles.size() - 1).getOriRoleId();
            for (int i = 0; i < jsa.length(); i++) {
                JSONObject jsonObject = jsa.getJSONObject(i);
                String action = jsonObject.optString("action");
                if ("start".equals(action)) {
                    break;
                }
                if (!"prompt".equals(action) || "hide".equals(jsonObject.optString("type"))) {
                    continue;
                }
                String role = jsonObject.optString("role");
                boolean user = "user".equals(role);
                String content = jsonObject.optString("template");
                GuideChatMessage item = new GuideChatMessage();
                item.setSessionId(sessionId);
                item.setMsgType("system".equals(role) ? GuideMsgType.SYSTEM : GuideMsgType.TEXT);
                item.setFromNpc(user ? 0 : 1);
                item.setRoleId(user ? userRoleId : npcRoleId);
                item.setRole(role);
                item.setContent(content);
                item.setLogContent(jsonObject.toString());
                item.setMessageList(GuideMessagePackUtil.INSTANCE.getMessageContent(content, 1));
                item.setSeq(1);
                item.setSentStatus(GuideMsgSendStatus.SENT);
                item.setTime(System.currentTimeMillis());
                list.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (showIntro && list.size() > 0 && list.get(list.size() - 1).getFromNpc() != 1) {
            list.remove(list.size() - 1);
        }
        return list;
    }

    /**
     * The user's draft bubble (TEXT_EDIT) holding the message typed so far.
     */
    public static GuideChatMessage createSendTextMessage(String message, int sessionId) {
        GuideChatMessage item = new GuideChatMessage();
        item.setSessionId(sessionId);
        item.setMsgType(GuideMsgType.TEXT_EDIT);
        item.setFromNpc(0);
        item.setSentStatus(GuideMsgSendStatus.SENDING);
        item.setTime(System.currentTimeMillis());
        ActionMessageBean bean = new ActionMessageBean();
        bean.setMessage(message);
        List<ActionMessageBean> messageList = new ArrayList<>();
        messageList.add(bean);
        item.setMessageList(messageList);
        item.setContent(message);
        return item;
    }

    /**
     * Puts the two inputs, action and message, into the draft.
     */
    public static void getNewMessage(GuideChatMessage chatMessage, String action, String message) {
        ActionMessageBean bean = new ActionMessageBean();
        bean.setAction(action.trim());
        bean.setMessage(message.trim());
        List<ActionMessageBean> messageList = new ArrayList<>();
        messageList.add(bean);
        chatMessage.setMessageList(messageList);
        chatMessage.setContent((action.trim().isEmpty() ? "" : "*" + action.trim() + "*") + message.trim());
    }
}
