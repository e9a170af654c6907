/*
 * Turns chat scene markup into JSON for the chat UI and fetches new UI markup from a server.
 * readClubWeiLaiUIXML walks a UI description with a pull parser and gathers roles, options, tools,
 * roster users and default inputs into JSON arrays. setUserRole stores that JSON per session and
 * copies the roster role names into the shared static roleList, which
 * readReceiveClubWeiLaiActionXML uses to tell the user's own lines from others. Both chat-stream
 * readers cut the text into segments and pass each to parseStrToHtml, which turns bracket markup
 * into HTML strings. startUpdate runs that parse on one background executor after an optional
 * delay, httpRequest posts to the UI endpoint and returns the reply's data string, and
 * cancelRequest stops both.
 */
package com.cyvolio.lib_chat.MessageUtil;

import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.ThreadPool;
import com.cyvolio.common.net.interceptor.HttpErrorInterceptor;
import com.cyvolio.common.utils.APKUtil;
import com.cyvolio.common.utils.AppInfo;
import com.cyvolio.lib_chat.actionChat.ActionChatSharedPreferences;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.interceptor.HttpLogInterceptor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import timber.log.Timber;

/**
 * Parsing helpers are static; only the request state (executor and mCall) belongs to the single
 * INSTANCE.
 */
public class MessageParseActionUtils {

    public static MessageParseActionUtils INSTANCE = new MessageParseActionUtils();

    /**
     * Private so INSTANCE stays the one object that owns the executor and the pending call.
     */
    private MessageParseActionUtils() {
    }

    /**
     * Routes each element by nodeType, the last section element opened (roles, options, tools,
     * user, roster, qishi). nodeType is never reset on end tags, so later elements keep going to
     * that section until another one opens. The result holds title and bg when present, plus
     * roleList, opList, toolList, userList, defaultInput, and qishiList only if non-empty. The
     * arrays are put only after the loop, so if parsing throws, the caller gets only the title and
     * bg read up to that point.
     */
    public static JSONObject readClubWeiLaiUIXML(String xmlData) {
        XmlPullParser pullParser = Xml.newPullParser(); // 获得pull解析器对象
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray roleList = new JSONArray();
            JSONArray opList = new JSONArray();
            JSONArray toolList = new JSONArray();
            JSONArray userList = new JSONArray();
            JSONArray defaultInputList = new JSONArray();
            JSONArray userInputList = new JSONArray();

            // getBytes uses the default charset, which is UTF-8 on Android and so matches the
            // encoding passed to setInput.
            byte[] xmlByte = xmlData.getBytes();
            ByteArrayInputStream bis = new ByteArrayInputStream(xmlByte);
            pullParser.setInput(bis, "UTF-8");// 为Pull解释器设置要解析的XML数据
            int eventType = pullParser.getEventType();//触发第一个事件
            // Stays empty until a section opens; hint and qishi_template seen before any roster
            // section then go to the default input path.
            String nodeType = "";
            JSONArray qishiList = new JSONArray();
            JSONObject roleObject = null;
            JSONObject optionObject = null;
            JSONObject toolObject = null;
            JSONObject userObject = null;
            JSONObject defaultInputObject = null;
            JSONObject userInputObject = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {// 如果没有到xml文件底部
                switch (eventType) {
                    case XmlPullParser.START_TAG:  // 开始元素事件
                        String startName = pullParser.getName();
                        if ("roles".equals(startName)) {
                            nodeType = "roles";
                        } else if ("options".equals(startName)) {
                            nodeType = "options";
                        } else if ("tools".equals(startName)) {
                            nodeType = "tools";
                        } else if ("user".equals(startName)) {
                            nodeType = "user";
                        } else if ("roster".equals(startName)) {
                            nodeType = "roster";
                        } else if ("qishi".equals(startName)) {
                            nodeType = "qishi";
                        } else if ("op".equals(startName)) {
                            // An op starts a new option object only under options; under qishi its
                            // text is stored directly; anywhere else it is ignored.
                            if ("options".equals(nodeType)) {
                                optionObject = new JSONObject();
                            } else if ("qishi".equals(nodeType)) {
                                // nextText reads through the element's end tag, so the loop never
                                // sees END_TAG for any element read this way; only container ends
                                // such as input and character reach the END_TAG case.
                                String qishi = pullParser.nextText().trim();
                                qishiList.put(qishi);
                            }
                        } else if ("button".equals(startName)) {
                            toolObject = new JSONObject();
                        }

                        // A second, case-insensitive chain on the same name; section names matched
                        // above find no branch here.
                        if (startName.equalsIgnoreCase("role")) {
                            if ("roles".equals(nodeType)) {
                                // Each role element starts a new role whose text is its name, so
                                // image and gender must follow their own role.
                                roleObject = new JSONObject();
                                roleObject.put("roleName", pullParser.nextText().trim());
                            }
                        } else if (startName.equalsIgnoreCase("name")) {
                            if ("roster".equals(nodeType)) {
                                // A roster name starts a new user and a fresh userInputList, so
                                // each user collects only its own inputs.
                                userObject = new JSONObject();
                                userInputList = new JSONArray();
                                userObject.put("userRoleName", pullParser.nextText().trim());
                            }
                        } else if (startName.equalsIgnoreCase("image")) {
                            if ("roles".equals(nodeType)) {
                                if (roleObject != null) {
                                    roleObject.put("roleImage", pullParser.nextText().trim());
                                }
                                // A role is added to roleList only when its image arrives, so a
                                // role with no image is left out. JSONArray keeps the object
                                // reference, so a gender read after the image still appears in the
                                // listed role.
                                roleList.put(roleObject);
                            }
                        } else if (startName.equalsIgnoreCase("gender")) {
                            if ("roles".equals(nodeType)) {
                                if (roleObject != null) {
                                    roleObject.put("roleGender", pullParser.nextText().trim());
                                }
                            }
                        } else if (startName.equalsIgnoreCase("icon")) {
                            if (toolObject != null) {
                                toolObject.put("toolsIcon", pullParser.nextText().trim());
                            }
                        } else if (startName.equalsIgnoreCase("alter")) {
                            if (toolObject != null) {
                                toolObject.put("toolsAlter", pullParser.nextText().trim());
                            }
                        } else if (startName.equalsIgnoreCase("img")) {
                            if ("roster".equals(nodeType)) {
                                if (userObject != null) {
                                    userObject.put("userRoleImg", pullParser.nextText().trim());
                                }
                            }
                        } else if (startName.equalsIgnoreCase("control")) {
                            if ("roster".equals(nodeType)) {
                                if (userObject != null) {
                                    userObject.put("userControl", pullParser.nextText().trim());
                                }
                            }
                        } else if (startName.equalsIgnoreCase("qishi_template")) {
                            // Starts an empty input object: a roster user's input under roster,
                            // otherwise a default input.
                            if ("roster".equals(nodeType)) {
                                userInputObject = new JSONObject();
                            } else {
                                defaultInputObject = new JSONObject();
                            }
                        } else if (startName.equalsIgnoreCase("hint")) {
                            // hint replaces the current input object with a new one carrying the
                            // hint, so fields set earlier on the template object are dropped.
                            // Order within an input: hint creates the object, kk_tag adds it to
                            // its list, and ins after that still lands on the listed object.
                            if ("roster".equals(nodeType)) {
                                userInputObject = new JSONObject();
                                userInputObject.put("userInputHint", pullParser.nextText().trim());
                            } else {
                                defaultInputObject = new JSONObject();
                                defaultInputObject.put("inputHint", pullParser.nextText().trim());
                            }
                        } else if (startName.equalsIgnoreCase("kk_tag")) {
                            if ("roster".equals(nodeType) && userInputObject != null) {
                                // Bracket markup becomes HTML tags, e.g. "[b]go[/b]" turns into
                                // "<b>go</b>".
                                userInputObject.put("userInputTag", pullParser.nextText().trim().replaceAll("\\[", "<").replaceAll("\\]", ">"));
                                userInputList.put(userInputObject);
                            } else if (defaultInputObject != null) {
                                defaultInputObject.put("inputTag", pullParser.nextText().trim().replaceAll("\\[", "<").replaceAll("\\]", ">"));
                                defaultInputList.put(defaultInputObject);
                            }
                        } else if (startName.equalsIgnoreCase("title")) {
                            if ("options".equals(nodeType)) {
                                // Under options an op must come before title and ins, because
                                // optionObject is used here without a null check; an exception
                                // ends the whole parse.
                                optionObject.put("opTitle", pullParser.nextText().trim());
                            } else if ("tools".equals(nodeType)) {
                                toolObject.put("toolsTitle", pullParser.nextText().trim());
                            } else {
                                // A title outside options and tools becomes the top-level title;
                                // if several appear, the last one is kept.
                                jsonObject.put("title", pullParser.nextText().trim());
                            }
                        } else if (startName.equalsIgnoreCase("bg")) {
                            jsonObject.put("bg", pullParser.nextText().trim());
                        } else if (startName.equalsIgnoreCase("ins")) {
                            // ins closes an option or a tool: both are added to their lists only
                            // here, so an op or button without ins is not listed. Under roster and
                            // user, ins only fills the input object, which kk_tag has already
                            // listed.
                            if ("options".equals(nodeType)) {
                                optionObject.put("opIns", pullParser.nextText().trim());
                                opList.put(optionObject);
                            } else if ("tools".equals(nodeType)) {
                                toolObject.put("toolsIns", pullParser.nextText().trim());
                                toolList.put(toolObject);
                            } else if ("roster".equals(nodeType)) {
                                if (userInputObject != null) {
                                    userInputObject.put("userInputIns", pullParser.nextText().trim());
                                }
                            } else if ("user".equals(nodeType)) {
                                if (defaultInputObject != null) {
                                    defaultInputObject.put("inputIns", pullParser.nextText().trim());
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        //结束元素事件
                        String endName = pullParser.getName();
                        // All inputs collected so far for the current roster user are attached to
                        // that user when an input element closes.
                        if (endName.equalsIgnoreCase("input")) {
                            if ("roster".equals(nodeType)) {
                                if (userObject != null) {
                                    userObject.put("userInput", userInputList);
                                }
                            }
                            // Breaking here keeps an input end from also being checked as a
                            // character end.
                            break;
                        }
                        if (endName.equalsIgnoreCase("character")) {
                            if (userObject != null) {
                                // Each character end adds the current roster user, carrying the
                                // userInput array set at its input end.
                                userList.put(userObject);
                            }
                        }
                        break;
                }
                eventType = pullParser.next();//pull解析器进入下一个元素并触发相应事件
            }
            jsonObject.put("roleList", roleList);
            jsonObject.put("opList", opList);
            jsonObject.put("toolList", toolList);
            jsonObject.put("userList", userList);
            jsonObject.put("defaultInput", defaultInputList);
            // Callers must treat a missing qishiList key as an empty list.
            if (qishiList.length() > 0) {
                jsonObject.put("qishiList", qishiList);
            }
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Role names of the roster users in the current session's UI, written by setUserRole and read
     * by readReceiveClubWeiLaiActionXML; it is shared across all sessions.
     */
    private static List<String> roleList = new ArrayList<>();

    /**
     * With empty uiInfo, reloads the string saved for sessionId; otherwise saves the new string
     * first. The string is expected to be the JSON from readClubWeiLaiUIXML, and only its userList
     * userRoleName values are used. roleList is replaced only when userList is non-empty, so UI
     * with no users keeps the previous names, and invalid JSON leaves them unchanged.
     */
    public static void setUserRole(int sessionId, String uiInfo) {
        try {

            if (TextUtils.isEmpty(uiInfo)) {
                uiInfo = ActionChatSharedPreferences.getUiStr(sessionId);
            } else {
                ActionChatSharedPreferences.setUiStr(sessionId, uiInfo);
            }
            JSONObject jsonObject = new JSONObject(uiInfo);
            JSONArray jsonUserList = jsonObject.optJSONArray("userList");
            if (jsonUserList != null && jsonUserList.length() > 0) {
                roleList.clear();
                for (int i = 0; i < jsonUserList.length(); i++) {
                    JSONObject userObject = jsonUserList.getJSONObject(i);
                    // optString yields "" for a user with no name, so "" is added.
                    String userRoleName = userObject.optString("userRoleName");
                    roleList.add(userRoleName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the stream on "</data>" and turns each piece that contains [kk_tag] into one chat
     * entry. The type is userMsg when the role is in roleList, receiveMsg for any other role,
     * systemMsg for narration, and absent otherwise. Example with roleList ["A"]:
     * "<role>A</role><data>[kk_html_view][kk_tag][b]hi[/b]</data>" gives {roleName:"A",
     * messageType:"userMsg", data:["<b>hi</b>"]}.
     */
    public static JSONObject readReceiveClubWeiLaiActionXML(String xmlData) {
        JSONObject jsonObject = new JSONObject();
        try {
            String[] chatStreamInfoList = xmlData.split("</data>");

            List<String> showTypeList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray();
            if (xmlData.contains("soliloquy")) {
                Log.e("parseStrToHtml", "readReceiveClubWeiLaiActionXML:" + xmlData);
            }
            for (String chatStreamInfo : chatStreamInfoList) {
                String showType = "";
                if (chatStreamInfo.contains("[kk_tag]")) {
                    JSONObject receiveDataObject = new JSONObject();
                    if (chatStreamInfo.contains("<role>") && chatStreamInfo.contains("</role>")) {
                        int startIndex = chatStreamInfo.indexOf("<role>");
                        // Takes the text between the first <role> and the first </role> in the
                        // piece.
                        String roleName = chatStreamInfo.substring(startIndex + "<role>".length(), chatStreamInfo.indexOf("</role>"));
                        // Exact, case-sensitive match against the roster names.
                        showType = roleList.contains(roleName) ? "userMsg" : "receiveMsg";
                        showTypeList.add(showType);
                        receiveDataObject.put("roleName", roleName);
                        receiveDataObject.put("messageType", showType);
                    } else if (chatStreamInfo.contains("<narration>")) {
                        showType = "systemMsg";
                        showTypeList.add(showType);
                        receiveDataObject.put("messageType", showType);
                    }
                    // If the piece has no <data>, indexOf gives -1 and the substring starts at
                    // index 5 (-1 + 6), skipping only the first five characters.
                    int dataIndex = chatStreamInfo.indexOf("<data>");
                    JSONArray jsonHtmlArray = parseStrToHtml(chatStreamInfo.substring(dataIndex + "<data>".length()));
                    // Pieces that yield no HTML strings are not added.
                    if (jsonHtmlArray != null && jsonHtmlArray.length() > 0) {
                        receiveDataObject.put("data", jsonHtmlArray);
                        jsonArray.put(receiveDataObject);
                    }
                }
            }
            jsonObject.put("chatList", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * With role tags, each role is paired with the data text after it. Without role tags, only the
     * first single-line <data>...</data> is used. Either way, entries whose data yields no HTML
     * are dropped. Tag/value pairs after the last </chatstream> are then copied onto the result as
     * extra top-level keys.
     */
    public static JSONObject readClubWeiLaiActionXML(String xmlData) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject receiveDataObject;
            if (xmlData.contains("<role>") && xmlData.contains("</role>")) {
                // The lazy data group stops at the next </data>, </chatstream>, <role> or the end
                // of input, so an unclosed data block still yields its text so far. [\s\S] lets
                // data span lines.
                String regex = "<role>(.*?)</role>\\s*<data>([\\s\\S]*?)(?=(?:</data>|</chatstream>|<role>|\\Z))";

                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(xmlData);
                while (matcher.find()) {
                    String roleName = matcher.group(1);
                    String dataValue = matcher.group(2).trim();
                    if (!TextUtils.isEmpty(roleName) && !TextUtils.isEmpty(dataValue)) {
                        receiveDataObject = new JSONObject();
                        receiveDataObject.put("roleName", roleName);
                        JSONArray jsonHtmlArray = parseStrToHtml(dataValue);
                        if (jsonHtmlArray != null && jsonHtmlArray.length() > 0) {
                            receiveDataObject.put("data", jsonHtmlArray);
                            jsonArray.put(receiveDataObject);
                        }
                    }
                }
            } else {
                receiveDataObject = new JSONObject();
                // Here "." does not match a line break, so data that spans lines is not found.
                String regexData = "<data>(.*?)</data>";
                Pattern patternData = Pattern.compile(regexData);
                Matcher matcherData = patternData.matcher(xmlData);
                if (matcherData.find()) {
                    String dataValue = matcherData.group(1);
                    JSONArray jsonHtmlArray = parseStrToHtml(dataValue);
                    if (jsonHtmlArray != null && jsonHtmlArray.length() > 0) {
                        receiveDataObject.put("data", jsonHtmlArray);
                        jsonArray.put(receiveDataObject);
                    }
                }
            }
            jsonObject.put("chatList", jsonArray);

            // With no </chatstream>, lastIndexOf gives -1 and the tail starts at index 12 (-1 +
            // 13), so everything after the first 12 characters is scanned.
            int endChatstreamIndex = xmlData.lastIndexOf("</chatstream>");
            String chatStreamAfterInfo = xmlData.substring(endChatstreamIndex + "</chatstream>".length());
            // Trailing text is read only if it contains neither "role" nor "data" anywhere.
            if (!TextUtils.isEmpty(chatStreamAfterInfo)
                    && !chatStreamAfterInfo.contains("role")
                    && !chatStreamAfterInfo.contains("data")) {
                // Matches an opening tag and its text up to the next '<': "<score>5</score>" gives
                // score = 5. A closing tag followed by text also matches, with a key such as
                // "/score". Later keys overwrite earlier ones.
                String regexAfter = "<([^>]+)>([^<]+)<";
                Pattern patternAfter = Pattern.compile(regexAfter);
                Matcher matcherAfter = patternAfter.matcher(chatStreamAfterInfo);
                while (matcherAfter.find()) {
                    String afterKey = matcherAfter.group(1).trim();
                    String afterValue = matcherAfter.group(2).trim();
                    if (!TextUtils.isEmpty(afterKey)
                            && !TextUtils.isEmpty(afterValue)) {
                        jsonObject.put(afterKey, afterValue);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Returns an empty array unless "kk_html_view" occurs. Otherwise splits on the literal
     * "[kk_html_view]", keeps only the text after the first [kk_tag] in each piece, turns brackets
     * into angle brackets and tidies the result with changeHtml. Pieces without [kk_tag] are
     * skipped.
     */
    public static JSONArray parseStrToHtml(String originDataInfo) {
        if (!originDataInfo.contains("kk_html_view")) {
            return new JSONArray();
        }
        List<String> dataList = splitByDelimiter(originDataInfo, "[kk_html_view]");

        JSONArray receiveDataArray = new JSONArray();
        for (String data : dataList) {
            if (!TextUtils.isEmpty(data) && data.contains("[kk_tag]")) {
                // Any text before [kk_tag] in a piece is discarded.
                String tagData = data.substring(data.indexOf("[kk_tag]") + "[kk_tag]".length());
                String htmlData = tagData
                        .replaceAll("\\[","<")
                        .replaceAll("\\]",">");
                htmlData = changeHtml(htmlData);
                receiveDataArray.put(htmlData);
            }
        }
        return receiveDataArray;
    }

    /**
     * Trims the text and removes both real line breaks and literal backslash-n pairs. For each
     * listed opening tag with no closing tag anywhere, it appends that closing tag. The check only
     * tests presence, so "<b>a</b><b>b" is left as is. Closings are appended in this fixed order,
     * not nesting order, so "<b><i>x" becomes "<b><i>x</b></i>". Finally "</br>" becomes "<br>".
     */
    private static String changeHtml(String htmlMsg) {
        // The regex "\n" matches a line break character; "\\n" matches a backslash followed by n.
        String newHtmlMsg = htmlMsg.trim().replaceAll("\\n", "").replaceAll("\\\\n", "");
        if (newHtmlMsg.contains("<small>") && !newHtmlMsg.contains("</small>")) {
            newHtmlMsg += "</small>";
        }
        if (newHtmlMsg.contains("<font") && !newHtmlMsg.contains("</font>")) {
            newHtmlMsg += "</font>";
        }
        if (newHtmlMsg.contains("<b>") && !newHtmlMsg.contains("</b>")) {
            newHtmlMsg += "</b>";
        }
        if (newHtmlMsg.contains("<i>") && !newHtmlMsg.contains("</i>")) {
            newHtmlMsg += "</i>";
        }
        if (newHtmlMsg.contains("<u>") && !newHtmlMsg.contains("</u>")) {
            newHtmlMsg += "</u>";
        }
        if (newHtmlMsg.contains("<s>") && !newHtmlMsg.contains("</s>")) {
            newHtmlMsg += "</s>";
        }
        if (newHtmlMsg.contains("<strong>") && !newHtmlMsg.contains("</strong>")) {
            newHtmlMsg += "</strong>";
        }
        if (newHtmlMsg.contains("<em>") && !newHtmlMsg.contains("</em>")) {
            newHtmlMsg += "</em>";
        }
        if (newHtmlMsg.contains("<big>") && !newHtmlMsg.contains("</big>")) {
            newHtmlMsg += "</big>";
        }
        if (newHtmlMsg.contains("</br>")) {
            newHtmlMsg = newHtmlMsg.replaceAll("</br>", "<br>");
        }
        return newHtmlMsg;
    }

    /**
     * 按分隔符拆分字符串，相同分隔符连续时，可分隔出空字符串
     *
     * @param str       待拆分的字符串
     * @param delimiter 分隔符（按原文匹配，不作为正则）
     * @return 拆分结果
     */
    public static List<String> splitByDelimiter(String str, String delimiter) {
        // j marks the start of the current piece and i the next delimiter found from j; the
        // delimiter must be non-empty. Example: "[x]a[x]b" with "[x]" gives "" (leading case),
        // then "a", then the tail "b". "a[x]" gives "a" and then an empty tail from the final
        // substring.
        List<String> strList = new ArrayList<>();
        int i = 0, j = 0, len = delimiter.length();
        if ((i = str.indexOf(delimiter)) == 0) {
            strList.add("");
            j = i + len;
            i = str.indexOf(delimiter, j);
        }
        while (i != -1) {
            strList.add(str.substring(j, i));
            j = i + len;
            i = str.indexOf(delimiter, j);
        }
        strList.add(str.substring(j));
        if (str.endsWith(delimiter) && j < str.length()) {
            strList.add("");
        }
        return strList;
    }

    /**
     * The call from the latest httpRequest, set on a pool thread and used by cancelRequest; each
     * new request replaces it.
     */
    private Call mCall;

    /**
     * shutdownNow drops queued parse tasks and interrupts a running one; a sleep in progress then
     * throws and is caught, so no callback follows. startUpdate makes a new executor next time. A
     * cancelled call sees isCanceled in onFailure and reports nothing.
     */
    public void cancelRequest() {
        executor.shutdownNow();
        if (mCall != null) {
            mCall.cancel();
        }
    }

    /**
     * Receives the JSON text built by readReceiveClubWeiLaiActionXML, on the executor thread.
     */
    public interface ParseCallback {
        void onParseCallback(String parseInfoStr);
    }

    /**
     * Receives the reply's data string, or "" when the request fails or cannot be built.
     */
    public interface ActionChatRequestCallback {
        void onActionChatRequestCallback(String dataStr);
    }

    /**
     * One thread, so parse tasks run one at a time in submit order and their delays add up: tasks
     * with 500 ms and 300 ms sleeps finish about 800 ms after the first starts.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Text whose '<'/'>' or '['/']' counts differ is dropped without a callback. For example, the
     * partial chunk "<role>A</ro" has two '<' but one '>'.
     */
    public void startUpdate(String text, ParseCallback callback) {
        try {

            // Needed after cancelRequest, since a shut-down executor rejects new tasks.
            if (executor.isShutdown()) {
                executor = Executors.newSingleThreadExecutor();
            }

            int hasLeftTagsCount = countCharOccurrences(text, '<');
            int hasRightTagsCount = countCharOccurrences(text, '>');

            int hasLeftDividerCount = countCharOccurrences(text, '[');
            int hasRightDividerCount = countCharOccurrences(text, ']');

            // 标签或分隔符不成对时不解析
            if (hasLeftTagsCount != hasRightTagsCount
                    || hasLeftDividerCount != hasRightDividerCount) {
                return;
            }
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        int sleepTime = 0;
                        String parseStr = text;
                        // A delay applies only when the text ends with </sleep>. The text from the
                        // last <sleep> is stripped of both tags and read as milliseconds, so
                        // "...<sleep>200</sleep>" waits 200 ms. A non-numeric value throws and is
                        // caught, so no callback is made.
                        if (parseStr.endsWith("</sleep>")) {
                            String sleepStr = parseStr.substring(parseStr.lastIndexOf("<sleep>"));
                            sleepStr = sleepStr
                                    .replace("<sleep>", "")
                                    .replace("</sleep>", "");
                            sleepTime = Integer.parseInt(sleepStr);
                        }
                        // Math.max turns a negative delay into no wait.
                        Thread.sleep(Math.max(sleepTime, 0));
                        if (parseStr.contains("</sleep>")) {
                            // Every sleep element is removed before parsing, including any not at
                            // the end, which caused no delay.
                            parseStr = parseStr.replaceAll("<sleep>.*?</sleep>", "");
                        }
                        JSONObject jsonObject = readReceiveClubWeiLaiActionXML(parseStr);
                        callback.onParseCallback(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int countCharOccurrences(String str, char target) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == target) {
                count++;
            }
        }
        return count;
    }

    /**
     * Headers come from Config at call time, and X-Ts is the current time in milliseconds.
     * DEVICE_ID must be set or requireNonNull throws. OPEN_STREAM_DELAY must be set, since its
     * value is unboxed; when true, a 50 stream-delay header is added.
     */
    public Request.Builder getRequestBuilder() {
        Request.Builder builder = new Request.Builder();
        String accessToken = Config.getValue(BaseConfigKey.ACCESS_TOKEN);
        builder.addHeader("authorization", accessToken);
        builder.addHeader("platform", "an");
        builder.addHeader("channel", Config.getValue(BaseConfigKey.APP_CHANNEL));
        String version = APKUtil.getVersion(CommonApplication.getInstance());
        builder.addHeader("client-version", version);
        builder.addHeader("Did", Objects.requireNonNull(Config.getValue(BaseConfigKey.DEVICE_ID)));
        long timestamp = System.currentTimeMillis();
        builder.addHeader("X-Ts", timestamp + "");
        builder.addHeader("Cache-Control", "no-cache");
        builder.addHeader("Currentversion", AppInfo.getVersionName());
        builder.addHeader("x-chat-stream", "v1");
        builder.addHeader("Accept", "text/event-stream");
        builder.addHeader("magic", "MTAwMDwvdmVyPg==");
        if ((Boolean) Config.getValue(BaseConfigKey.OPEN_STREAM_DELAY)) {
            builder.addHeader("x-chat-stream-delay", "50");
        }
        return builder;
    }

    /**
     * Runs on a pool thread and posts {userid, sessionid, scene} as JSON. A new client is built
     * for each call, limited to HTTP/1.1, with 2 s connect, 2 s write and 3 s read timeouts. Any
     * exception while building or sending the request reports "" at once.
     */
    public void httpRequest(int sessionId, String scene, ActionChatRequestCallback requestCallback) {
        ThreadPool.getNewThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    long userId = Config.getValue(BaseConfigKey.USER_ID);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userid", userId);
                    jsonObject.put("sessionid", sessionId);
                    jsonObject.put("scene", scene);
                    final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    Request.Builder builder = getRequestBuilder();
                    Request request = builder.url("https://api.chat-service.example/weilai/weilai_update_ui")
                            .post(RequestBody.create(JSON, jsonObject.toString()))
                            .build();

                    List<Protocol> protocols = new ArrayList<>();
                    //降级http1.1
                    protocols.add(Protocol.HTTP_1_1);
                    // Application interceptors run in the order added: error handling, then the
                    // local server interceptor, then logging.
                    OkHttpClient httpClient = new OkHttpClient.Builder()
                            .protocols(protocols)
                            .addInterceptor(new HttpErrorInterceptor())
                            .addInterceptor(new com.cyvolio.common.net.interceptor.LocalServerInterceptor())
                            .addInterceptor(new HttpLogInterceptor())
                            .connectTimeout(2, TimeUnit.SECONDS)
                            .writeTimeout(2, TimeUnit.SECONDS)
                            .readTimeout(3, TimeUnit.SECONDS)
                            .build();
                    mCall = httpClient.newCall(request);
                    // Callbacks run on the client's own threads. A failure other than a cancel
                    // reports "", but a response with empty data or an unparsable body reports
                    // nothing.
                    mCall.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Timber.tag("MessageParseActionUtils").d("httpRequest onFailure:%s", e.getMessage());
                            // Cancellation through cancelRequest ends here silently, so callers
                            // don't get "" for a call they stopped.
                            if (call.isCanceled()) {
                                return;
                            }
                            requestCallback.onActionChatRequestCallback("");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                // Reads the whole body; the callback gets only the top-level
                                // "data" field as a string.
                                String strResp = response.body().string();
                                Timber.tag("MessageParseActionUtils").d("httpRequest onResponse:%s", strResp);
                                JSONObject respObj = new JSONObject(strResp);
                                strResp = respObj.optString("data");
                                Timber.tag("MessageParseActionUtils").d("httpRequest strResp:%s", strResp);
                                if (!TextUtils.isEmpty(strResp)) {
                                    requestCallback.onActionChatRequestCallback(strResp);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    requestCallback.onActionChatRequestCallback("");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Classifies a message by role and content. An assistant message containing <narration> is
     * systemMsg. A user message carrying the club_weilai_user_input marker, or starting with the
     * chatstream instruction prefix, is userMsg. Everything else, including plain user text and
     * unknown roles, is receiveMsg.
     */
    public static String getReceiveMsgType(String role, String msgStr) {
        boolean isUserHtml = "user".equals(role)
                && (msgStr.contains("club_weilai_user_input") || msgStr.startsWith("<club_weilai><instruction><chatstream"));
        boolean isSystem = "assistant".equals(role)
                && msgStr.contains("<narration>");
        if (isSystem) {
            return "systemMsg";
        } else if (isUserHtml) {
            return "userMsg";
        } else {
            return "receiveMsg";
        }
    }

}
