/*
 * Turns chat reply text into lists of ActionMessageBean holding an action part, a message part and
 * a sequence number. Replies are cleaned by trimming and running the HttpReceiveUtil start and end
 * filters in turn, and some paths replace a reply containing the <kk>filtered</kk> marker with a
 * fixed notice. Asterisks separate action text from spoken text: getMessageContent treats a whole
 * reply as one or the other, getLocalMessageContent splits it into alternating parts, and
 * getHttpMessage alternates by list position. For XML replies, getTag closes a cut-off last
 * element after the dm_xml_v1 marker, and readMoreMessageXML then turns role, action and dialog
 * elements into a JSONArray.
 */
package com.cyvolio.lib_chat.MessageUtil;

import android.text.TextUtils;
import android.util.Xml;

import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.library.utils.StringUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import timber.log.Timber;

public class MessagePackUtil {

    /**
     * Entry for received replies, with the filtered-marker check and HttpReceiveUtil filtering on
     * and local mode off.
     */
    public static List<ActionMessageBean> getMessageContent(String actionMessage,int seq) {
        return getMessageContent(actionMessage,seq,false,true,true);
    }

    /**
     * Differs from getMessageContent only by skipping the HttpReceiveUtil filtering and the trims
     * around it.
     */
    public static List<ActionMessageBean> getMessageContentPlayBefore(String actionMessage,int seq) {
        return getMessageContent(actionMessage,seq,false,true,false);
    }
    /**
     * For text the user sends: the filtered-marker replacement is off and the filtering stays on.
     */
    public static List<ActionMessageBean> getSendMessageContent(String actionMessage,int seq) {
        return getMessageContent(actionMessage,seq,false,false,true);
    }

    /**
     * Always builds exactly one bean. With isLocal set, or when the cleaned text starts with an
     * asterisk, the text becomes the action with one leading and one trailing asterisk stripped;
     * otherwise the text is the message unchanged. Example: "*smiles*" gives action "smiles",
     * while "hi *smiles*" stays a message.
     */
    public static List<ActionMessageBean> getMessageContent(String data,int seq,boolean isLocal,boolean showDirtyWord,boolean isHttp) {
        data = StringUtil.unicodeToString(data);
        Timber.tag("MessagePackUtil").d("data:" + data);
        // The marker check runs before filtering, so the notice replaces the whole reply and then
        // passes through the filters like any other text.
        if (showDirtyWord) {
            if (!TextUtils.isEmpty(data) && data.contains("<kk>filtered</kk>")) {
                data = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】";
            }
        }

        List<String> strings = new ArrayList<>();
        List<ActionMessageBean> messageBeans = new ArrayList<>();
        ActionMessageBean actionMessageBean = new ActionMessageBean();
        // Each filter's output is trimmed again before the next step and before the asterisk test,
        // so edge whitespace left by a filter cannot hide a leading asterisk.
        if (isHttp) {
            data = data.trim();
            data = HttpReceiveUtil.INSTANCE.startFilterMessage(data);
            data = data.trim();
            data = HttpReceiveUtil.INSTANCE.endFilterMessage(data);
            data = data.trim();
        }
        if (data.startsWith("*") || isLocal) {
            if (data.startsWith("*")) {
                data = data.substring(1);
            }
            if (data.endsWith("*")) {
                data = data.substring(0, data.length() - 1);
            }
            actionMessageBean.setAction(data);
        } else {
            actionMessageBean.setMessage(data);
        }

        actionMessageBean.setSeq(seq);
        messageBeans.add(actionMessageBean);
        Timber.tag("MessagePackUtil").d("no action:" + messageBeans.toString());
        return messageBeans;
    }
    /**
     * Filters both texts the same way and packs them into one bean, with the user's text as action
     * and the reply as message; no asterisk handling or filtered-marker check is done here.
     */
    public static List<ActionMessageBean> getDMMessageContent(String userMessage,String responseMessage,int seq) {

        List<String> strings = new ArrayList<>();
        List<ActionMessageBean> messageBeans = new ArrayList<>();
        ActionMessageBean actionMessageBean = new ActionMessageBean();
        userMessage = userMessage.trim();
        userMessage = HttpReceiveUtil.INSTANCE.startFilterMessage(userMessage);
        userMessage = userMessage.trim();
        userMessage = HttpReceiveUtil.INSTANCE.endFilterMessage(userMessage);
        userMessage = userMessage.trim();
        responseMessage = responseMessage.trim();
        responseMessage = HttpReceiveUtil.INSTANCE.startFilterMessage(responseMessage);
        responseMessage = responseMessage.trim();
        responseMessage = HttpReceiveUtil.INSTANCE.endFilterMessage(responseMessage);
        responseMessage = responseMessage.trim();

        actionMessageBean.setAction(userMessage);
        actionMessageBean.setMessage(responseMessage);
        actionMessageBean.setSeq(seq);
        messageBeans.add(actionMessageBean);
        Timber.tag("MessagePackUtil").d("no action:" + messageBeans.toString());
        return messageBeans;
    }

    /**
     * Reduces a reply mixing asterisk-delimited actions with spoken text to at most one bean.
     * Later action and message parts overwrite earlier ones, so only the last non-empty part of
     * each kind survives. Returns an empty list when no part carries text.
     */
    public static List<ActionMessageBean> getLocalMessageContent(String data,int seq) {
        data = StringUtil.unicodeToString(data);
        Timber.tag("MessagePackUtil").d("data:" + data);
        List<String> strings = new ArrayList<>();
        List<ActionMessageBean> messageBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(data) && data.contains("<kk>filtered</kk>")) {
            data = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】";
        }
        ActionMessageBean actionMessageBean = new ActionMessageBean();
        data = data.trim();
        data = HttpReceiveUtil.INSTANCE.startFilterMessage(data);
        data = data.trim();
        data = HttpReceiveUtil.INSTANCE.endFilterMessage(data);
        data = data.trim();
        actionMessageBean.setSeq(seq);
        // Text without any asterisk becomes the message as it is.
        if (data.contains("*")) {
            // String.split keeps a leading empty part when the text starts with an asterisk but
            // drops trailing empty parts. So "*waves*" gives ["", "waves"], and a lone "*" gives
            // an empty list, which skips the loop and returns no bean.
            List<String> splitArray = splitFilterStart(data);
            strings.addAll(splitArray);
            // Half the part count, rounded up.
            int size = strings.size() / 2 + (strings.size() % 2 == 0 ? 0 : 1);
            if (size > 0) {
                // True when the text opened with an asterisk: odd indexes are then actions and
                // even indexes from 2 are messages. When false, index 0 is leading speech and odd
                // indexes are the actions after it.
                boolean isMessageStart = TextUtils.isEmpty(splitArray.get(0).trim());
                Timber.tag("MessagePackUtil").d("isMessageStart:" + !isMessageStart + "    splitArray:" + splitArray.toString());
                // Trace for "hi *waves* bye", assuming the filters leave the parts alone: the
                // parts are ["hi ", "waves", " bye"] and the flag is false, so the loop runs for i
                // = 0 and 1. At i = 0 the message becomes "hi"; at i = 1 the action becomes
                // "waves" and the message "bye", and that is how the bean ends.
                for (int i = 0; i < (isMessageStart ? size : strings.size() / 2 + 1); i++) {
                    if (!isMessageStart) {
                        if (i == 0) {
                            actionMessageBean.setAction("");
                        } else if (i * 2 - 1 < strings.size()) {
                            String action = splitArray.get(i * 2 - 1);
                            if (!TextUtils.isEmpty(action)) {
                                actionMessageBean.setAction(action);
                            }
                        }
                        // Index 2i is read only while it is in range, so a trailing action needs no message.
                        String message = i * 2 < strings.size() ? splitArray.get(i == 0 ? 0 : (i * 2)) : "";
                        if (!TextUtils.isEmpty(message)) {
                            message = HttpReceiveUtil.INSTANCE.startFilterMessage(message.trim());
                            message = HttpReceiveUtil.INSTANCE.endFilterMessage(message.trim());
                            actionMessageBean.setMessage(message.trim());
                        }
                        Timber.tag("MessagePackUtil").d("actionMessageBean 1:" + actionMessageBean.toString());
                    } else {
                        if (i * 2 + 1 < strings.size()) {
                            String action = splitArray.get(i * 2 + 1);
                            if (!TextUtils.isEmpty(action)) {
                                actionMessageBean.setAction(action);
                            }
                        }
                        // Trace for "*nods* ok": the parts are ["", "nods", " ok"], so i = 0 sets
                        // action "nods" and message "ok". At i = 1, indexes 3 and 4 are out of
                        // range and nothing changes.
                        if (i * 2 + 2 < strings.size()) {
                            String message = splitArray.get(i * 2 + 2);
                            if (!TextUtils.isEmpty(message)) {
                                message = HttpReceiveUtil.INSTANCE.startFilterMessage(message.trim());
                                message = HttpReceiveUtil.INSTANCE.endFilterMessage(message.trim());
                                actionMessageBean.setMessage(message.trim());
                            }
                        }
                        Timber.tag("MessagePackUtil").d("actionMessageBean 2:" + actionMessageBean.toString());
                    }
                }
                // The bean is kept only if the loop left text in either field.
                if (!TextUtils.isEmpty(actionMessageBean.getMessage()) || !TextUtils.isEmpty(actionMessageBean.getAction())) {
                    messageBeans.clear();
                    messageBeans.add(actionMessageBean);
                } else {
                    messageBeans.clear();
                }
            }
        } else {
            actionMessageBean.setMessage(data);
            messageBeans.clear();
            messageBeans.add(actionMessageBean);
        }
        return messageBeans;
    }

    /**
     * Each list entry becomes its own bean with one leading and one trailing asterisk removed.
     * Position, not asterisks, decides the role: even positions are actions and odd ones are
     * messages. So ["*nods*", "hello"] gives one bean with action "nods" and another with message
     * "hello".
     */
    public static List<ActionMessageBean> getHttpMessage(List<String> messageList) {
        List<ActionMessageBean> actionMessageBeans = new ArrayList<>();
        for (int i = 0; i < messageList.size(); i++) {
            ActionMessageBean actionMessageBean = new ActionMessageBean();
            String data = messageList.get(i);
            if (data.startsWith("*")) {
                data = data.substring(1);
            }
            if (data.endsWith("*")) {
                data = data.substring(0, data.length() - 1);
            }
            if (i % 2 == 0) {
                actionMessageBean.setAction(data);
            } else {
                actionMessageBean.setMessage(data);
            }
            actionMessageBeans.add(actionMessageBean);
        }
        return actionMessageBeans;
    }

    /**
     * 多组动作和消息拆分
     */
    private static List<String> splitFilterStart(String data) {
        // Empty input gives a new mutable list; otherwise the result is a fixed-size list backed
        // by the split array.
        return TextUtils.isEmpty(data) ? new ArrayList<>() : Arrays.asList(data.split("\\*"));
    }

    /**
     * 拆分非动作中的括号内容
     */
    private static List<String> splitFilterBracket(String data) {
        return TextUtils.isEmpty(data) ? new ArrayList<>() : getBracketSort(data);
    }

    /**
     * 将带文本的括号进行拆分组装
     */
    private static List<String> getBracketSort(String data) {
        List<String> allBracketTextList = new ArrayList<>();
        StringBuilder allText = new StringBuilder();
        // Every ASCII or full-width parenthesis, opening or closing, flushes the collected text
        // even when it is empty. So "a(b)c" gives ["a", "b", "c"] and "(b)" gives ["", "b"].
        for (int i = 0; i < data.length(); i++) {
            char curChar = data.charAt(i);
            if (curChar == '(' || curChar == '（') {
                allBracketTextList.add(allText.toString());
                allText = new StringBuilder();
            } else if (curChar == ')' || curChar == '）') {
                allBracketTextList.add(allText.toString());
                allText = new StringBuilder();
            } else {
                allText.append(curChar);
                // Text after the last bracket is flushed only here, when the final character is
                // not a bracket.
                if (i == data.length() - 1) {
                    allBracketTextList.add(allText.toString());
                }
            }
        }
        return allBracketTextList;
    }

    /**
     * Returns true for a null or empty list and when every bean has neither action nor message;
     * the first bean with either field ends the scan with false.
     */
    public static boolean isActionMessageNull(List<ActionMessageBean> messageBeans) {
        boolean isMessageNull = true;
        if (messageBeans != null) {
            for (ActionMessageBean actionMessageBean : messageBeans) {
                if (TextUtils.isEmpty(actionMessageBean.getAction()) && TextUtils.isEmpty(actionMessageBean.getMessage())) {
                    continue;
                } else {
                    isMessageNull = false;
                    break;
                }
            }
        }
        return isMessageNull;
    }

    /**
     * Looks only at message fields, so a list whose beans hold just actions still counts as empty.
     */
    public static boolean isMessageNull(List<ActionMessageBean> actionMessageBeans) {
        for (ActionMessageBean actionMessageBean : actionMessageBeans) {
            if (!TextUtils.isEmpty(actionMessageBean.getMessage())) {
                return false;
            }
        }
        return true;
    }

    /**
     * XML解析Message
     */
    public static String readMessageXML(String xmlData, String message) {
        //得到xml解析器
        XmlPullParser parser = Xml.newPullParser();
        // Stays empty when no element matches or parsing fails, so callers get "" in both cases.
        String messageText = "";
        try {
            byte[] data = xmlData.getBytes();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
            //指定解析的xml和来源编码格式
            parser.setInput(inputStream, "UTF-8");
            //获取解析到的事件类型
            int eventType = parser.getEventType();
            //END_DOCUMENT文档结束
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        //返回第一个匹配节点的文本
                        if (parser.getName().equalsIgnoreCase(message)) {
                            // Names are compared ignoring case. nextText returns the element's
                            // text and needs the element to hold no child elements; otherwise the
                            // parser throws and the catch yields "".
                            return parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        //这个地方需要忽略，不处理
                        break;
                }
                eventType = parser.next();
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageText;
    }

    /**
     * 解析多组动作和消息
     */
    public static JSONArray readMoreMessageXML(String xmlData) {
        //得到xml解析器
        XmlPullParser parser = Xml.newPullParser();
        JSONArray actionList = new JSONArray();
        try {

            // getTag returns "" when the dm_xml_v1 marker is absent, and parsing that empty input
            // adds nothing, so the result is an empty array.
            byte[] data = getTag(xmlData).getBytes();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
            //指定解析的xml和来源编码格式
            parser.setInput(inputStream, "UTF-8");
            //获取解析到的事件类型
            int eventType = parser.getEventType();
            // Holds the object for the latest role; action and dialog values are written into it
            // until the next role starts a new one.
            JSONObject actionObj = null;
            //END_DOCUMENT文档结束
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String message = parser.getName();
                        //添加一组action和message
                        if (message.equalsIgnoreCase("role")) {
                            // Example: <role>A</role><action>x</action><dialog>y</dialog> yields
                            // one object with role A, action x and dialog y.
                            actionObj = new JSONObject();
                            actionObj.put("role", parser.nextText().trim());
                        }
                        if (message.equalsIgnoreCase("action")) {
                            if (actionObj != null) {
                                actionObj.put("action", parser.nextText().trim());
                            }
                            // Before any role, actionObj is still null, and that null reference is
                            // what gets put. A second action under the same role puts the same
                            // object again.
                            actionList.put(actionObj);
                        } else if (message.equalsIgnoreCase("dialog")) {
                            if (actionObj != null) {
                                actionObj.put("dialog", parser.nextText().trim());
                            }
                            // When the current object was already appended by its action, it is
                            // removed from the end and re-added so it appears once. A dialog with
                            // no preceding action simply appends the object.
                            if (actionList.length() > 0 && actionList.opt(actionList.length() - 1) == actionObj) {
                                actionList.remove(actionList.length() - 1);
                            }
                            actionList.put(actionObj);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        //这个地方需要忽略，不处理
                        break;
                }
                eventType = parser.next();
            }
            inputStream.close();
        } catch (Exception e) {
            // Entries appended before a parse exception stay in the returned array, so a reply
            // broken near its end still yields its earlier pairs.
            e.printStackTrace();
        }
        return actionList;
    }

    /**
     * Repairs a reply cut off inside its last element. Only text after the last dm_xml_v1 marker
     * is scanned for whole tags. If the last tag found is an opening one, its closing tag is
     * appended to the full input, after cutting a partial closing tag from the end. Input without
     * the marker gives "".
     */
    public static String getTag(String data) {
        if (!data.contains("<dm_xml_v1>")) {
            return "";
        }
        String tempData = data.substring(data.lastIndexOf("<dm_xml_v1>") + "<dm_xml_v1>".length());
        // 正则匹配内容，括号里面的是一个分组
        String regex = "<([^<>]*)>";
        String endMessage = "";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(tempData);
        List<String> messages = new ArrayList<>();
        while (m.find()) {
            messages.add(m.group(1));
        }
        if (messages.size() < 1) {
            return "";
        }
        // Only the last tag decides: endMessage is set exactly when that tag is not a closing one.
        for (int i = 0; i < messages.size(); i++) {
            String message = messages.get(i);
            if (!message.startsWith("/")) {
                if (i + 1 < messages.size()) {
                    String lastMessage = messages.get(i + 1);
                } else {
                    endMessage = "</" + message + ">";
                }
            }
        }

        // Trace: for data ending "<dialog>hi</dia", the last whole tag is dialog, so endMessage is
        // "</dialog>" (9 chars) and lastString is the last 9 chars, "g>hi</dia". It contains "</",
        // so it is cut at its first "<" to "g>hi", and the result ends "<dialog>hi</dialog>".
        if (!TextUtils.isEmpty(endMessage) && endMessage.length() < data.length()) {
            int lastIndex = data.length() - endMessage.length();
            String lastString = data.substring(lastIndex);
            if (lastString.contains("</") || (lastString.endsWith("<") && !lastString.endsWith("><"))) {
                String temp = lastString.substring(0, lastString.indexOf("<"));
                data = data.substring(0, lastIndex) + temp + endMessage;
            } else {
                // A tail holding no partial tag, such as "dialog>hi", gets the closing tag
                // appended directly.
                data = data + endMessage;
            }
        }else {
            // Returned unchanged when the last tag is a closing one or when the closing tag would
            // be at least as long as the whole input.
            return data;
        }
        return data;
    }
}
