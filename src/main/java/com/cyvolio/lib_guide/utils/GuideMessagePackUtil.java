/*
 * Splits reply text into ActionMessageBean items, separating actions marked by asterisks or by
 * half- or full-width brackets from the spoken text, and trims configured leading and trailing
 * strings from that text. setFilterRule parses an XML rule string into two static lists that
 * startFilterMessage and endFilterMessage apply; until it is called the lists are empty and text
 * passes through unchanged. getMessageContent uses both the splitters and the filters, and the two
 * null checks test the lists it produces.
 */
package com.cyvolio.lib_guide.utils;

import android.text.TextUtils;
import android.util.Xml;

import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.library.utils.StringUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import timber.log.Timber;

public class GuideMessagePackUtil {

    public static GuideMessagePackUtil INSTANCE = new GuideMessagePackUtil();

    private GuideMessagePackUtil() {
    }

    //过滤规则
    private static final List<String> startFilter = new ArrayList<>();
    /**
     * Both rule lists are static and shared by every caller; each readXML call replaces their
     * contents.
     */
    private static final List<String> endFilter = new ArrayList<>();
    /**
     * Set to the length of the first start rule after sorting; stays 4 until rules with at least
     * one kk-jump entry are loaded.
     */
    private int startMaxFilter = 4;

    /**
     * 外用获取列表
     *
     * @param message
     * @param sentSeq
     * @return
     */
    public List<ActionMessageBean> getMessageContent(String message, int sentSeq) {
        return getMessageContent(message, sentSeq, false);
    }

    /**
     * @param data        数据
     * @param sentSeq     存储用的伪seq————0:播放seq 1:播放完成
     * @param isMerge     是否是合并的消息
     * @return
     */
    public List<ActionMessageBean> getMessageContent(String data, int sentSeq, boolean isMerge) {
        // The filtered-reply marker becomes a fixed notice, which is then parsed like any other
        // text.
        String str = StringUtil.unicodeToString(data);
        Timber.tag("MessagePackUtil").d("data:" + str);
        if ("<kk>filtered</kk>".equals(str)) {
            str = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】";
        }
        List<String> splitArray = new ArrayList<>();
        List<ActionMessageBean> list = new ArrayList<>();
        // Asterisks take priority: text with both kinds of marker is split on "*" and its brackets
        // stay as text.
        if (str.contains("*")) {
            splitArray.addAll(splitFilterStart(str));
        } else if (str.contains("(")|| str.contains("（")) {
            splitArray.addAll(splitFilterBracket(str));
        } else {
            // With no marker the whole text becomes one bean; isMerge stores it as the action
            // instead of the message.
            ActionMessageBean actionMessageBean = new ActionMessageBean();
            str = GuideMessagePackUtil.INSTANCE.startFilterMessage(str.trim());
            str = GuideMessagePackUtil.INSTANCE.endFilterMessage(str.trim());
            str = str.trim();
            if (isMerge){
                actionMessageBean.setAction(str);
            }else{
                actionMessageBean.setMessage(str);
            }
            actionMessageBean.setSeq(sentSeq);
            list.add(actionMessageBean);
            Timber.tag("MessagePackUtil").d("no action:" + list.toString());
            return list;
        }
        // Segments alternate, even indices text and odd indices action; length is half the count
        // rounded up, so 3 segments give 2.
        int length = splitArray.size() / 2 + (((splitArray.size() % 2 == 0) ? 0 : 1));
        if (length > 0) {
            // A blank first segment means the text opened with an action: "*waves*Hello" splits
            // into ["", "waves", "Hello"], since String.split keeps a leading empty string but
            // drops trailing ones.
            boolean isMessageStart = !TextUtils.isEmpty(splitArray.get(0).trim())  ;
            Timber.tag("MessagePackUtil").d("isMessageStart:" + isMessageStart + "    splitArray:" + splitArray.toString());
            // Text-first branch: bean 0 holds only segment 0 and bean i pairs action 2i-1 with
            // text 2i. "Hi *nods* ok" gives ["Hi ", "nods", " ok"], loops twice and yields ("",
            // "Hi") and ("nods", "ok").
            for (int i = 0; i < (isMessageStart ? splitArray.size() / 2 + 1 : length); i++) {
                ActionMessageBean actionMessageBean = new ActionMessageBean();
                actionMessageBean.setSeq(sentSeq);
                if (isMessageStart) {
                    //起始随文本
                    if (i == 0) {
                        //长度为0
                        actionMessageBean.setAction("");
                    } else {
                        // Actions are kept as split, without trimming or filtering; only the text
                        // parts go through the filters.
                        if (i * 2 - 1 < splitArray.size()) {
                            String action = splitArray.get(i * 2 - 1);
                            if (!TextUtils.isEmpty(action)) {
                                actionMessageBean.setAction(action);
                            }
                        }
                    }
                    if (i * 2 < splitArray.size()) {
                        //起始随文本
                        String message = splitArray.get(i == 0 ? 0 : i * 2);
                        if (!TextUtils.isEmpty(message)) {
                            message = message.trim();
                            String content1 = GuideMessagePackUtil.INSTANCE.startFilterMessage(message);
                            content1 = content1.trim();
                            String content = GuideMessagePackUtil.INSTANCE.endFilterMessage(content1);
                            content = content.trim();
                            actionMessageBean.setMessage(content);
                        }
                    }
                    Timber.tag("MessagePackUtil").d("actionMessageBean 1:" + actionMessageBean.toString());
                } else {
                    //起始随动作
                    if (i * 2 + 1 < splitArray.size()) {
                        String action = splitArray.get(i * 2 + 1);
                        if (!TextUtils.isEmpty(action)) {
                            actionMessageBean.setAction(action);
                        }
                    }
                    if (i * 2 + 2 < splitArray.size()) {
                        String message = splitArray.get(i * 2 + 2);
                        if (!TextUtils.isEmpty(message)) {
                            String content1 = GuideMessagePackUtil.INSTANCE.startFilterMessage(message.trim());
                            content1 = content1.trim();
                            String content = GuideMessagePackUtil.INSTANCE.endFilterMessage(content1);
                            content = content.trim();
                            actionMessageBean.setMessage(content);
                        }
                    }
                    Timber.tag("MessagePackUtil").d("actionMessageBean 2:" + actionMessageBean.toString());
                }
                // Beans with neither part are left out, so blank segments between markers add
                // nothing.
                if (!TextUtils.isEmpty(actionMessageBean.getMessage())||!TextUtils.isEmpty(actionMessageBean.getAction())){
                    list.add(actionMessageBean);
                }
            }
        }
        Timber.tag("MessagePackUtil").d("final list action:" + list.toString());
        return list;
    }

    private static List<String> splitFilterStart(String text) {
        if (TextUtils.isEmpty(text)) {
            return new ArrayList<>();
        }
        return Arrays.asList(text.split("\\*"));
    }

    private static List<String> splitFilterBracket(String text) {
        if (TextUtils.isEmpty(text)) {
            return new ArrayList<>();
        }
        return getBracketSort(text);
    }

    /**
     * Every opening or closing bracket ends the current segment, even an empty one, and trailing
     * characters are added only when the text does not end on a bracket. "Hi(nods)ok" gives ["Hi",
     * "nods", "ok"] and "(nods)Hi" gives ["", "nods", "Hi"]. Half- and full-width brackets count
     * alike and need not match each other.
     */
    private static List<String> getBracketSort(String text) {
        List<String> list = new ArrayList<>();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '(' || c == '（') {
                list.add(b.toString());
                b = new StringBuilder();
            } else if (c == ')' || c == '）') {
                list.add(b.toString());
                b = new StringBuilder();
            } else {
                b.append(c);
                if (i == text.length() - 1) {
                    list.add(b.toString());
                }
            }
        }
        return list;
    }

    /**
     * True when every bean has both parts empty, and also for an empty list.
     */
    public static boolean isActionMessageNull (List<ActionMessageBean> message){
        for (ActionMessageBean bean:message) {
            if (!(TextUtils.isEmpty(bean.getAction())&& TextUtils.isEmpty(bean.getMessage()))){
                return false;
            }
        }
        return true;
    }

    /**
     * Looks only at the text part: true when no bean has a message, including for an empty list.
     */
    public  static boolean isMessageNull(List<ActionMessageBean> list){
        for (ActionMessageBean bean :list){
            if (!TextUtils.isEmpty(bean.getMessage())){
                return false;
            }
        }
        return true;
    }


    /**
     * 过滤字符
     *
     * @param message
     */
    public String startFilterMessage(String message) {
        Timber.tag("mergeMessageRecord").d(" startFilterMessage message:" + message);
        // Removes at most one prefix, from the first rule in list order that matches.
        for (int i = 0; i < startFilter.size(); i++) {
            String s = startFilter.get(i);
            Timber.tag("mergeMessageRecord").d(" startFilterMessage filterStr:" + s);
            if (message.startsWith(s)) {
                String content = message.substring(s.length());
                Timber.tag("mergeMessageRecord").d(" startFilterMessage return:" + content);
                return content;
            }
        }
        return message;
    }


    public String endFilterMessage(String message) {
        for (int i = 0; i < endFilter.size(); i++) {
            String s = endFilter.get(i);
            if (message.endsWith(s)) {
                // Likewise, only the first matching tail rule is cut.
                return message.substring(0, message.length() - s.length());
            }
        }
        return message;
    }

    public void setFilterRule(String s) {
        // Rules come as XML: each kk-jump element's text is a leading string to strip, each
        // kk-tail element's a trailing one.
        readXML(s);
    }

    private void readXML(String rule) {
        XmlPullParser parser = Xml.newPullParser();
        try {
            ByteArrayInputStream is = new ByteArrayInputStream(rule.getBytes());
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    // A new document clears the old rules, so each call replaces rather than adds;
                    // a parse error after this point leaves whatever was read before it.
                    case XmlPullParser.START_DOCUMENT:
                        //清空旧的过滤规则
                        startFilter.clear();
                        endFilter.clear();
                        break;
                    case XmlPullParser.START_TAG:
                        //得到节点名称
                        String name = parser.getName();
                        if (name.equalsIgnoreCase("kk-jump")) {
                            //开头过滤文本
                            startFilter.add(parser.nextText());
                        } else if (name.equalsIgnoreCase("kk-tail")) {
                            //结尾过滤文本
                            endFilter.add(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        // Sorting and startMaxFilter happen only when a closing dl tag is seen, so
                        // without that element the lists stay in document order.
                        if (name.equalsIgnoreCase("dl")) {
                            startFilter.sort(new SortByLengthComparator());
                            endFilter.sort(new SortByLengthComparator());
                            if (startFilter.size() > 0) {
                                startMaxFilter = startFilter.get(0).length();
                            }
                            Timber.tag("ReceiveMessageUtil").d("readXML startMaxFilter:" + startMaxFilter);
                            Timber.tag("ReceiveMessageUtil").d("readXML startFilter:" + startFilter);
                            Timber.tag("ReceiveMessageUtil").d("readXML endFilter:" + endFilter);
                            break;
                        }
                }
                eventType = parser.next();
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
