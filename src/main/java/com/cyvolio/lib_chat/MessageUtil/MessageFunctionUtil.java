/*
 * Turns chat edit, delete and scripted-jump actions into message seq lists and Gson JSON payloads,
 * and hands them to callers through callbacks or return values. The dialog entry points
 * (deleteMessageDialog, updateMessageDialog) open a dialog and, once the user confirms, either
 * report seqs to drop or produce edited ActionMessageBeans. Those beans are then fed to
 * updateMessageRecord, which splits them into seqs to delete, records to update by id and records
 * to insert. The insert and jump builders turn server JSON into insert records that all share one
 * sessionId, receiverId and behindId, with senderId read from Config. The saveFunctionTypeAndSeq
 * overloads wrap seqs or built records into a typed "msgs" entry.
 */
package com.cyvolio.lib_chat.MessageUtil;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.lib_chat.MessageUtil.api.MessageDeleteCallback;
import com.cyvolio.lib_chat.MessageUtil.api.MessageUpdateCallback;
import com.cyvolio.lib_chat.MessageUtil.api.MessageUpdateDialogCallback;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.dialog.ChatDeleteMessageDialog;
import com.cyvolio.lib_chat.dialog.ChatInsertSystemMessageDialog;
import com.cyvolio.lib_chat.dialog.ChatUpdateEditMessageDialog;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Holds no state: every member is static, and each call works only on its arguments and on the
 * user id read from Config.
 */
public class MessageFunctionUtil {


    /**
     * Opens the delete dialog for msg and reports back either the partial edit the dialog returns
     * or the full list of seqs to delete; messages and position must locate msg so that the
     * replies after it can be found.
     */
    public static void deleteMessageDialog(Activity context, ArrayList<StoryEntity.SelectRoles> selectRoles, ChatMoreActionMessage msg,
                                           List<ChatMoreActionMessage> messages, int position, MessageDeleteCallback messageDeleteCallback) {
        // The first role whose getOriRoleId matches the message's role id is used; if none
        // matches, null is passed on to the dialog.
        StoryEntity.SelectRoles selectRole = null;
        for (final StoryEntity.SelectRoles select : selectRoles) {
            if (select.getOriRoleId() == msg.getRoleId()) {
                selectRole = select;
                break;
            }
        }
        new ChatDeleteMessageDialog(context, selectRole, msg.getFromNpc() == 1, msg.getMessageList(), new ChatDeleteMessageDialog.DeleteMessageBack() {
            @Override
            public void onDeleteMessageBack(List<ActionMessageBean> actionMessageBeans) {
                // A non-empty result means only some parts were removed, so it goes to the update
                // callback and no seqs are deleted here.
                if (actionMessageBeans != null && actionMessageBeans.size() >= 1) {
                    if (messageDeleteCallback != null) {
                        messageDeleteCallback.onMessageDeleteUpdateCallback(actionMessageBeans);
                    }
                } else {
                    // The whole message is deleted. Its own seq is added to its seqList if
                    // missing, so the callback receives every record behind this bubble.
                    List<Integer> seqList = msg.getSeqList();
                    List<Integer> removeIndexs = new ArrayList<>();
                    if (!seqList.contains(msg.getSeq())) {
                        seqList.add(msg.getSeq());
                    }
                    // Only a user message pulls in its replies. The scan stops at the first
                    // non-NPC message, so only the NPC run directly below is collected. Example:
                    // [U seq 5, N seq 6 with seqList [7], N seq 8, U seq 9] at position 0 yields
                    // [5, 6, 7, 8], and seq 9 is kept.
                    if (msg.getFromNpc() != 1 && messages.size() > (position + 1)) {
                        List<ChatMoreActionMessage> chatMoreActionMessages = messages.subList(position + 1, messages.size());
                        for (ChatMoreActionMessage chatMoreMessage : chatMoreActionMessages) {
                            if (chatMoreMessage.getFromNpc() == 1) {
                                removeIndexs.add(messages.indexOf(chatMoreMessage));
                                if (!seqList.contains(chatMoreMessage.getSeq())) {
                                    seqList.add(chatMoreMessage.getSeq());
                                }
                                List<Integer> otherList = chatMoreMessage.getSeqList(); //AI消息中间有其他消息的情况
                                for (Integer seq : otherList) {
                                    if (!seqList.contains(seq)) {
                                        seqList.add(seq);
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    if (messageDeleteCallback != null) {
                        messageDeleteCallback.onMessageDeleteCallback(seqList);
                    }
                }
            }
        });
    }

    /**
     * After a delete the dialog asked for: deleting a user message also drops the NPC replies right
     * after it (the dialog deleted the whole run: each role's line, a continue's turns, inserted
     * narrator lines), each when its seq or seqList is among deletedSeqs. Removing the same object
     * twice is harmless. The message at position itself stays for the caller to remove.
     */
    public static void removeDeletedReplies(List<ChatMoreActionMessage> data, int position, List<Integer> deletedSeqs) {
        List<ChatMoreActionMessage> replies = new ArrayList<>();
        if (data.get(position).getFromNpc() != 1) {
            // Collects the contiguous run of NPC messages right after a user message into a
            // separate list, so that removing from data does not disturb this scan.
            for (int i = position + 1; i < data.size() && data.get(i).getFromNpc() == 1; i++) {
                replies.add(data.get(i));
            }
        }
        for (ChatMoreActionMessage reply : replies) {
            for (int msgId : deletedSeqs) {
                if (reply.getSeqList().contains(msgId) || reply.getSeq() == msgId) {
                    data.remove(reply);
                }
            }
        }
    }

    /**
     * Edits a message record. User messages go to updateUserMessageRecord. NPC messages are mapped
     * onto their seqs and reported as seqs to delete followed by id/content objects to update. Any
     * exception is only printed, and then neither callback fires.
     */
    public static void updateMessageRecord(ChatMoreActionMessage chatMoreMessage, List<ActionMessageBean> actionMessages, int sessionId, int receiverId, String role, MessageUpdateCallback messageDeleteCallback) {
        try {
            if (chatMoreMessage.getFromNpc() != 1) {
                updateUserMessageRecord(actionMessages, sessionId, receiverId, messageDeleteCallback);
                return;
            }
            List<Integer> messageSeqList = new ArrayList<>();
            JsonArray fromRoleMessageArray = new JsonArray();
            // With a role name, only the first bean is used: one record keyed by the message's own
            // seq, whose content wraps role, action and dialog in the tag template.
            if (!TextUtils.isEmpty(role) && actionMessages.size() > 0) {
                if (messageDeleteCallback != null) {
                    JsonObject roleMessage = new JsonObject();
                    roleMessage.addProperty("id", chatMoreMessage.getSeq());
                    ActionMessageBean actionMessageBean = actionMessages.get(0);
                    roleMessage.addProperty("content", String.format("<kk_dreamlink_data><dm_xml_v1><role>%s</role><action>%s</action><dialog>%s</dialog></dm_xml_v1>", role, actionMessageBean.getAction(), actionMessageBean.getMessage()));
                    fromRoleMessageArray.add(roleMessage);
                }
            } else {
                // Without a role, every stored seq (own seq included) is paired in order with the
                // flattened parts, where an action becomes "*action*" and a message stays as it
                // is; empty parts are dropped.
                List<Integer> seqList = chatMoreMessage.getSeqList();
                if (!seqList.contains(chatMoreMessage.getSeq())) {
                    seqList.add(chatMoreMessage.getSeq());
                }
                List<String> actionMessageStyles = new ArrayList<>();

                for (ActionMessageBean actionMessageBean : actionMessages) {
                    String action = actionMessageBean.getAction();
                    String message = actionMessageBean.getMessage();
                    if (!TextUtils.isEmpty(action)) {
                        actionMessageStyles.add("*" + action + "*");
                    }
                    if (!TextUtils.isEmpty(message)) {
                        actionMessageStyles.add(message);
                    }
                }
                // There are more seqs than parts: pair them one to one and delete the seqs left
                // over. Example: seqs [10, 11, 12] with parts ["*wave*", "hi"] give 10→"*wave*",
                // 11→"hi", and 12 is deleted. When there are no parts at all, every seq is
                // deleted.
                if (seqList.size() > actionMessageStyles.size()) {
                    for (int i = 0; i < actionMessageStyles.size(); i++) {
                        JsonObject object = new JsonObject();
                        object.addProperty("id", seqList.get(i));
                        object.addProperty("content", actionMessageStyles.get(i));
                        fromRoleMessageArray.add(object);
                    }

                    messageSeqList.addAll(seqList.subList(actionMessageStyles.size(), seqList.size()));
                } else {
                    // There are no more seqs than parts: each seq takes its own part, except the
                    // last seq, which takes all the remaining parts joined by newlines.
                    for (int i = 0; i < seqList.size(); i++) {
                        JsonObject object = new JsonObject();
                        object.addProperty("id", seqList.get(i));
                        if (i == seqList.size() - 1) {
                            List<String> subList = new ArrayList<>(actionMessageStyles.subList(seqList.size() - 1, actionMessageStyles.size()));
                            StringBuilder sb = new StringBuilder();
                            for (String string : subList) {
                                if (sb.length() > 0) {
                                    sb.append("\n");
                                    // A leading "-" is stripped from each joined piece except the
                                    // first. Example: seq [10] with parts ["*wave*", "hi", "-bye"]
                                    // gives content "*wave*\nhi\nbye".
                                    if (string.startsWith("-")) {
                                        string = string.substring(1);
                                    }
                                }
                                sb.append(string);
                            }
                            object.addProperty("content", sb.toString());
                        } else {
                            object.addProperty("content", actionMessageStyles.get(i));
                        }
                        fromRoleMessageArray.add(object);
                    }
                }
            }

            // The delete list is sent before the update array. It is sent even when empty, so
            // receivers must cope with an empty list.
            if (messageDeleteCallback != null) {
                messageDeleteCallback.onMessageDeleteCallback(messageSeqList);
            }
            if (messageDeleteCallback != null) {
                messageDeleteCallback.onMessageUpdateCallback(fromRoleMessageArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps each edited user bean onto at most two stored seqs, where the first holds the action
     * and the second the message. Depending on which parts are now empty, it updates, deletes or
     * inserts. The three callbacks fire in the order delete, update, insert, each even when its
     * collection is empty.
     */
    private static void updateUserMessageRecord(List<ActionMessageBean> actionMessages, int sessionId, int receiverId, MessageUpdateCallback messageDeleteCallback) {
        JsonArray jsonArray = new JsonArray();
        JsonArray insertJsonArray = new JsonArray();
        List<Integer> messageSeqList = new ArrayList<>();
        for (ActionMessageBean actionMessageBean : actionMessages) {
            String action = actionMessageBean.getAction();
            String message = actionMessageBean.getMessage();
            int seq = actionMessageBean.getSeq();
            List<Integer> seqList = actionMessageBean.getSeqList();
            // Adds the bean's own seq to its seqList if missing, so seqList.get(0) always exists
            // below.
            if (!seqList.contains(seq)) {
                seqList.add(seq);
            }
            if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(message)) {
                JsonObject actionObject = new JsonObject();
                actionObject.addProperty("id", seqList.get(0));
                actionObject.addProperty("content", "*" + action + "*");
                jsonArray.add(actionObject);

                // With exactly two seqs the message overwrites the second record. With any other
                // count the message has no record of its own, so a new type 1 record is queued
                // after seqList[0].
                if (seqList.size() == 2) {
                    JsonObject messageObject = new JsonObject();
                    messageObject.addProperty("id", seqList.get(1));
                    messageObject.addProperty("content", message);
                    jsonArray.add(messageObject);
                } else {
                    insertUserMessage(insertJsonArray, sessionId, receiverId, 1, seqList.get(0), message);
                }
            } else if (!TextUtils.isEmpty(action) && TextUtils.isEmpty(message)) {
                JsonObject actionObject = new JsonObject();
                actionObject.addProperty("id", seqList.get(0));
                actionObject.addProperty("content", "*" + action + "*");
                jsonArray.add(actionObject);
                if (seqList.size() == 2) {
                    messageSeqList.add(seqList.get(1));
                }
            } else if (TextUtils.isEmpty(action) && !TextUtils.isEmpty(message)) {
                if (seqList.size() == 2) {
                    messageSeqList.add(seqList.get(0));
                }
                JsonObject messageObject = new JsonObject();
                messageObject.addProperty("id", seqList.size() == 2 ? seqList.get(1) : seqList.get(0));
                messageObject.addProperty("content", message);
                jsonArray.add(messageObject);
            } else {
                // Both parts empty: every seq of the bean is deleted.
                messageSeqList.addAll(seqList);
            }
        }

        if (messageDeleteCallback != null) {
            messageDeleteCallback.onMessageDeleteCallback(messageSeqList);
        }
        if (messageDeleteCallback != null) {
            messageDeleteCallback.onMessageUpdateCallback(jsonArray);
        }
        if (messageDeleteCallback != null) {
            messageDeleteCallback.onMessageInsertCallback(insertJsonArray);
        }
    }


    /**
     * Appends one user-sent (fromNpc 0) insert record placed after behindId. Config must hold a
     * Long under USER_ID, otherwise the cast throws.
     */
    private static void insertUserMessage(JsonArray insertJsonArray, int sessionId, int receiverId, int type, int behindId, String message) {
        JsonObject object = new JsonObject();
        object.addProperty("sessionId", sessionId);
        object.addProperty("behindId", behindId);
        object.addProperty("type", type);
        object.addProperty("senderId", ((Long) Config.getValue(BaseConfigKey.USER_ID)).longValue());
        object.addProperty("receiverId", receiverId);
        object.addProperty("fromNpc", 0);
        object.addProperty("content", message);
        insertJsonArray.add(object);
    }


    /**
     * Same record shape as insertUserMessage, returned as a new one-element array for callers that
     * insert a single user message.
     */
    public static JsonArray getInsertUserMessage(int sessionId, int receiverId, int type, int behindId, String message) {
        JsonArray insertJsonArray = new JsonArray();
        JsonObject object = new JsonObject();
        object.addProperty("sessionId", sessionId);
        object.addProperty("behindId", behindId);
        object.addProperty("type", type);
        object.addProperty("senderId", ((Long) Config.getValue(BaseConfigKey.USER_ID)).longValue());
        object.addProperty("receiverId", receiverId);
        object.addProperty("fromNpc", 0);
        object.addProperty("content", message);
        insertJsonArray.add(object);
        return insertJsonArray;
    }

    /**
     * Builds NPC insert records from a response that holds either jump_screen_question.question or
     * jump_screen_transition.transition. It returns null when the chosen object or array is
     * missing or empty, and an empty array for empty text. A parse error is only printed and
     * returns whatever was already added.
     */
    public static JsonArray getInsertQuestionReceiveMessage(int sessionId, int receiverId, int behindId, String responseText) {
        JsonArray insertJsonArray = new JsonArray();
        try {
            if (!TextUtils.isEmpty(responseText)) {
                JSONObject object = new JSONObject(responseText);
                JSONArray content = null;

                // The branch is chosen by a plain substring test on the raw text, so the key
                // appearing anywhere in it selects the question path.
                if (responseText.contains("jump_screen_question")) {
                    JSONObject jumpScreenQuestion = object.optJSONObject("jump_screen_question");
                    if (jumpScreenQuestion == null) {
                        return null;
                    }
                    content = jumpScreenQuestion.optJSONArray("question");
                } else {
                    JSONObject jumpScreenTransition = object.optJSONObject("jump_screen_transition");
                    if (jumpScreenTransition == null) {
                        return null;
                    }
                    content = jumpScreenTransition.optJSONArray("transition");
                }
                if (content == null || content.length() < 1) {
                    return null;
                }
                // Walks the entries from last to first, so the output array lists them in reverse
                // order, all with the same behindId.
                for (int i = content.length() - 1; i > -1; i--) {
                    JSONObject entry = content.getJSONObject(i);
                    String role = entry.optString("role");
                    String data = entry.optString("template");
                    String action = entry.optString("action");

                    Timber.tag("initQuestionData").d("getInsertQuestionReceiveMessage:" + data);

                    JsonObject mObject = new JsonObject();
                    mObject.addProperty("sessionId", sessionId);
                    mObject.addProperty("behindId", behindId);
                    // Type rule: a system role gives 97; otherwise a template starting with "*"
                    // gives 94 and any other gives 93.
                    if ("system".equals(role)) {
                        mObject.addProperty("type", 97);
                    } else {
                        if (data.startsWith("*")) {
                            mObject.addProperty("type", 94);
                        } else {
                            mObject.addProperty("type", 93);
                        }
                    }
                    mObject.addProperty("senderId", ((Long) Config.getValue(BaseConfigKey.USER_ID)).longValue());
                    mObject.addProperty("receiverId", receiverId);
                    mObject.addProperty("fromNpc", 1);
                    mObject.addProperty("content", data);
                    insertJsonArray.add(mObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return insertJsonArray;
    }

    /**
     * Parses a top-level JSON array of entries into insert records, newest first, with a role
     * property and fromNpc 0 for user entries. Empty text gives an empty array and an empty JSON
     * array gives null.
     */
    public static JsonArray getJumpMessage(int sessionId, int receiverId, int behindId, String responseText, boolean hasUpdateId) {
        JsonArray insertJsonArray = new JsonArray();
        try {
            if (!TextUtils.isEmpty(responseText)) {
                JSONArray content = new JSONArray(responseText);
                if (content.length() < 1) {
                    return null;
                }

                boolean hasSentMessage = false;
                for (int i = content.length() - 1; i > -1; i--) {
                    JSONObject entry = content.getJSONObject(i);
                    String role = entry.optString("role");
                    String data = entry.optString("template");
                    String action = entry.optString("action");
                    String type = entry.optString("type");

                    Timber.tag("initQuestionData").d("getInsertQuestionReceiveMessage:" + data);
                    // user entries are skipped until a non-user entry has been added
                    if (!hasSentMessage && "user".equals(role)) {
                        continue;
                    }
                    // Once any entry has been added, later user entries are kept. Example: roles
                    // [system, npc, user, user] give npc then system, while [user, npc, user] give
                    // npc then user.
                    hasSentMessage = true;

                    JsonObject mObject = new JsonObject();
                    mObject.addProperty("sessionId", sessionId);
                    mObject.addProperty("behindId", behindId);
                    // A "hide" type takes priority and gives 96. Otherwise system gives 97; user
                    // entries give 4 for "*"-prefixed templates and 0 for others; all other roles
                    // give 94 or 93 by the same prefix rule.
                    if ("hide".equals(type)) {
                        mObject.addProperty("type", 96);
                    } else if ("system".equals(role)) {
                        mObject.addProperty("type", 97);
                    } else {
                        if ("user".equals(role)) {
                            if (data.startsWith("*")) {
                                mObject.addProperty("type", 4);
                            } else {
                                mObject.addProperty("type", 0);
                            }
                        } else {
                            if (data.startsWith("*")) {
                                mObject.addProperty("type", 94);
                            } else {
                                mObject.addProperty("type", 93);
                            }
                        }
                    }
                    mObject.addProperty("senderId", ((Long) Config.getValue(BaseConfigKey.USER_ID)).longValue());
                    mObject.addProperty("receiverId", receiverId);
                    mObject.addProperty("fromNpc", "user".equals(role) ? 0 : 1);
                    mObject.addProperty("content", data);
                    mObject.addProperty("role", role);
                    insertJsonArray.add(mObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return insertJsonArray;
    }


    /**
     * Same reverse walk and type rules as getJumpMessage, but no user entries are skipped, and
     * fromNpc is decided by template content rather than by role alone.
     */
    public static JsonArray getActionJumpMessage(int sessionId, int receiverId, int behindId, String responseText, boolean hasUpdateId) {
        JsonArray insertJsonArray = new JsonArray();
        try {
            if (!TextUtils.isEmpty(responseText)) {
                JSONArray content = new JSONArray(responseText);
                if (content.length() < 1) {
                    return null;
                }

                for (int i = content.length() - 1; i > -1; i--) {
                    JSONObject entry = content.getJSONObject(i);
                    String role = entry.optString("role");
                    String data = entry.optString("template");
                    String action = entry.optString("action");
                    String type = entry.optString("type");

                    Timber.tag("initQuestionData").d("getInsertQuestionReceiveMessage:" + data);

                    JsonObject mObject = new JsonObject();
                    mObject.addProperty("sessionId", sessionId);
                    mObject.addProperty("behindId", behindId);
                    if ("hide".equals(type)) {
                        mObject.addProperty("type", 96);
                    } else if ("system".equals(role)) {
                        mObject.addProperty("type", 97);
                    } else {
                        if ("user".equals(role)) {
                            if (data.startsWith("*")) {
                                mObject.addProperty("type", 4);
                            } else {
                                mObject.addProperty("type", 0);
                            }
                        } else {
                            if (data.startsWith("*")) {
                                mObject.addProperty("type", 94);
                            } else {
                                mObject.addProperty("type", 93);
                            }
                        }
                    }
                    mObject.addProperty("senderId", ((Long) Config.getValue(BaseConfigKey.USER_ID)).longValue());
                    mObject.addProperty("receiverId", receiverId);
                    // A user entry counts as user-sent (fromNpc 0) only when its template contains
                    // one of the two markers. Any other user entry is stored with fromNpc 1,
                    // though its type is still 0 or 4.
                    mObject.addProperty("fromNpc", "user".equals(role) && (data.contains("club_weilai_user_input") || data.contains("<club_weilai><instruction><chatstream")) ? 0 : 1);
                    mObject.addProperty("content", data);
                    mObject.addProperty("role", role);
                    insertJsonArray.add(mObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return insertJsonArray;
    }


    /**
     * Pulls jump_screen_question.question out of the response and delegates to getSKipMessage. Any
     * parse or lookup failure is printed and gives an empty list.
     */
    public static List<ChatMoreActionMessage> getQuestionMessage(int sessionId, int receiverId, String responseText, StoryEntity storyEntity) {
        try {
            JSONObject object = new JSONObject(responseText);
            JSONObject jumpScreenQuestion = object.optJSONObject("jump_screen_question");
            Timber.tag("initQuestionData").d("jumpScreenQuestion:" + jumpScreenQuestion.toString());
            JSONArray question = jumpScreenQuestion.optJSONArray("question");
            Timber.tag("initQuestionData").d("question:" + question.toString());
            return getSKipMessage(sessionId, receiverId, question, storyEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Transition counterpart of getQuestionMessage: it reads jump_screen_transition.transition,
     * and any failure gives an empty list.
     */
    public static List<ChatMoreActionMessage> getTransitionMessage(int sessionId, int receiverId, String responseText, StoryEntity storyEntity) {
        try {
            JSONObject object = new JSONObject(responseText);
            JSONObject jumpScreenTransition = object.optJSONObject("jump_screen_transition");
            JSONArray transition = jumpScreenTransition.optJSONArray("transition");
            return getSKipMessage(sessionId, receiverId, transition, storyEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Guards against a null or empty array, then delegates the conversion to
     * MessagePlayBeforeRecordUtil.getSkipMessage. An exception there is caught and turned into an
     * empty list, so callers never get null.
     */
    public static List<ChatMoreActionMessage> getSKipMessage(int sessionId, int receiverId, JSONArray content, StoryEntity storyEntity) {
        try {
            if (content == null || content.length() < 1) {
                return new ArrayList<>();
            }
            Timber.tag("initQuestionData").d("content:" + content.length());
            return MessagePlayBeforeRecordUtil.getSkipMessage(sessionId, receiverId, content, storyEntity);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Opens the matching edit dialog for a text or system message. Other message types, or a null
     * msg, do nothing.
     */
    public static void updateMessageDialog(Activity context, ArrayList<StoryEntity.SelectRoles> selectRoles, ChatMoreActionMessage msg, MessageUpdateDialogCallback callback) {
        if (msg != null) {
            if (msg.getMsgType() == MsgType.TEXT) {
                //选择性修改
                String action = "";
                String content = "";
                // When several beans carry an action or message, the last non-empty one of each is
                // used to prefill the dialog.
                for (ActionMessageBean bean : msg.getMessageList()) {
                    if (!TextUtils.isEmpty(bean.getAction())) {
                        action = bean.getAction();
                    }
                    if (!TextUtils.isEmpty(bean.getMessage())) {
                        content = bean.getMessage();
                    }
                }
                StoryEntity.SelectRoles selectRole = null;
                for (final StoryEntity.SelectRoles select : selectRoles) {
                    if (select.getOriRoleId() == msg.getRoleId()) {
                        selectRole = select;
                        break;
                    }
                }
                // A text message whose role is not in selectRoles opens no dialog at all.
                if (selectRole == null) {
                    return;
                }
                new ChatUpdateEditMessageDialog(context, selectRole, msg.getFromNpc() == 1, action, content, new ChatUpdateEditMessageDialog.ChatUpdateEditMessageBack() {
                    @Override
                    public void onChatUpdateEditMessageBack(int type, String newAction, String newMessage) {
                        // The edited bean carries the original seq and seqList, so
                        // updateMessageRecord can map it back onto the stored records.
                        ActionMessageBean actionMessageBean = new ActionMessageBean();
                        actionMessageBean.setAction(newAction);
                        actionMessageBean.setMessage(newMessage);
                        actionMessageBean.setSeq(msg.getSeq());
                        actionMessageBean.setSeqList(msg.getSeqList());
                        if (callback != null) {
                            callback.onMessageUpdateCallback(type, Collections.singletonList(actionMessageBean));
                        }
                    }
                });
            } else if (msg.getMsgType() == MsgType.SYSTEM) {
                // Assumes the system message has at least one bean; the first bean's text prefills
                // the dialog.
                List<ActionMessageBean> messageList = msg.getMessageList();
                new ChatInsertSystemMessageDialog(context, messageList.get(0).getMessage(), new ChatInsertSystemMessageDialog.ModifyBack() {
                    @Override
                    public void onModifyBack(String message) {
                        // Clearing the text does nothing. A non-empty edit is reported with type 0
                        // and without a seqList.
                        if (!TextUtils.isEmpty(message)) {
                            ActionMessageBean actionMessageBean = new ActionMessageBean();
                            actionMessageBean.setAction("");
                            actionMessageBean.setMessage(message);
                            actionMessageBean.setSeq(msg.getSeq());
                            if (callback != null) {
                                callback.onMessageUpdateCallback(0, Collections.singletonList(actionMessageBean));
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Appends {"type": type, "msgs": [seqs…]} to insertJsonArray, keeping the order of messages.
     */
    public static void saveFunctionTypeAndSeq(JsonArray insertJsonArray, int type, List<Integer> messages) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        JsonArray messageJsonArray = new JsonArray();
        for (Integer seq : messages) {
            messageJsonArray.add(seq);
        }
        jsonObject.add("msgs", messageJsonArray);
        insertJsonArray.add(jsonObject);
    }

    /**
     * Takes the seq of each record from behindId, falling back to id. This lets arrays from the
     * insert builders and from the update builders be passed in directly. Records with neither key
     * add nothing, and every element must be a JSON object or getAsJsonObject throws.
     */
    public static void saveFunctionTypeAndSeq(JsonArray insertJsonArray, int type, JsonArray array) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        JsonArray messageJsonArray = new JsonArray();
        for (int i = 0; i < array.size(); i++) {
            JsonObject object = array.get(i).getAsJsonObject();
            if (object.has("behindId")) {
                messageJsonArray.add(object.get("behindId"));
            } else if (object.has("id")) {
                messageJsonArray.add(object.get("id"));
            }
        }
        jsonObject.add("msgs", messageJsonArray);
        insertJsonArray.add(jsonObject);
    }

    /**
     * Joins "an_", the user id, notifyId and the current millisecond with underscores. Example:
     * user 42, notifyId 7 at millisecond 1000 gives "an_42_7_1000". Two calls with the same
     * notifyId in the same millisecond give the same string.
     */
    public static String getUpdateUnionId(int notifyId) {
        return "an_" + ((Long) Config.getValue(BaseConfigKey.USER_ID)).longValue() + "_" + notifyId + "_" + System.currentTimeMillis();
    }
}
