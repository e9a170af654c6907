/*
 * A singleton that sends a chat request as JSON to a streaming endpoint and turns the growing
 * reply into list updates for the UI. httpRequest reads the body chunk by chunk into one buffer,
 * and after each chunk getChatData re-parses that whole buffer into open, begin and close command
 * lines and message pieces. dealWithFinalStr then pushes the pieces, letter by letter when several
 * characters arrived, through startUpdate, which paces the pushes on a single-thread executor. The
 * fields resp, messageType, mStatus, messageList, lastCount, mCall and executor live on the one
 * instance, so one stream runs at a time. Results for a session other than currentSessionId are
 * dropped unless the id is -1.
 */
package com.cyvolio.lib_chat.actionChat;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.ThreadPool;
import com.cyvolio.common.net.interceptor.HttpErrorInterceptor;
import com.cyvolio.common.utils.APKUtil;
import com.cyvolio.common.utils.AppInfo;
import com.cyvolio.lib_api.HttpReceiveCallback;
import com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil;
import com.cyvolio.lib_chat.dialog.ChatSettingDialog;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Http流接收处理
 */
public class HttpActionReceiveUtil {
    /**
     * The only instance, since the constructor is private; every caller shares the stream state
     * below.
     */
    public static HttpActionReceiveUtil INSTANCE = new HttpActionReceiveUtil();
    /**
     * Compared in getChatData, dealWithFinalStr and startUpdate, so a stream whose id differs and
     * is not -1 never reaches the callback.
     */
    int currentSessionId;
    /**
     * Reset to an empty string by httpRequest and passed unchanged to every callback, including
     * failure callbacks.
     */
    String resp;                        //open指令返回的resp
    /**
     * Set from the "type" field of a begin line, defaulting to 0, and never reset by httpRequest.
     */
    int messageType;                    //消息类型
    /**
     * Written from OkHttp callback threads as well as from getChatData; failure callbacks report
     * its current value.
     */
    int mStatus = 0;                    //当前消息状态：-1失败，0结束，1接收中
    /**
     * Cleared and rebuilt from the whole accumulated text on every chunk, so it always holds all
     * pieces so far, not just the new ones.
     */
    List<String> messageList = new ArrayList<>();
    private HttpReceiveUtil.OnReceiveMessageCallback mReceiveMessageCallback;
    private HttpReceiveUtil.OnPoolsMessageCallback mPoolsMessageCallback;
    private boolean isMoreRole = false;
    /**
     * Joined length of messageList at the previous push; -1 means nothing was pushed yet in this
     * stream, so the first push is sent whole.
     */
    int lastCount = -1;
    // 创建一个单线程执行器
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Holds only the latest call, so cancelRequest can stop just the most recent stream.
     */
    private Call mCall;

    private HttpActionReceiveUtil() {
    }

    /**
     * @param sessionId  会话id
     * @param isMoreRole 是否多角色
     */
    public void setCurrentSessionId(int sessionId, boolean isMoreRole) {
        // Set this before or while a stream runs; a request made with sessionId -1 passes the
        // check whatever is stored here.
        this.currentSessionId = sessionId;
        this.isMoreRole = isMoreRole;
    }

    /**
     * Builds the body with type 0 and jumpCheck true, and ext as the chat settings JSON text or
     * "{}" when there are none. It starts a stream with no prior content; if building the body
     * fails, the error is only printed and the callback never fires.
     */
    public void chatChat(int sessionId, int npcId, JsonArray content, boolean isFirstSentence, HttpReceiveCallback httpReceiveCallback) {
        JSONObject chatSetting = ChatSettingDialog.getChatSetting();
        JsonObject requestBodyJson = new JsonObject();
        try {
            requestBodyJson.addProperty("sessionId", sessionId);
            requestBodyJson.addProperty("npcId", npcId);
            requestBodyJson.addProperty("type", 0);
            requestBodyJson.add("content", content);
            requestBodyJson.addProperty("jumpCheck", true);
            requestBodyJson.addProperty("ext", (chatSetting == null ? new JSONObject() : chatSetting).toString());
            requestBodyJson.addProperty("isFirstSentence", isFirstSentence);

            httpRequest(requestBodyJson, sessionId, "https://chat-api.example/chat/chat", "", httpReceiveCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads its headers from Config on each call. DEVICE_ID must be non-null or requireNonNull
     * throws, and OPEN_STREAM_DELAY must hold a Boolean for the cast and unboxing. X-Ts carries
     * the current time in milliseconds.
     */
    public Request.Builder getRequestBuilder() {
        Request.Builder builder = new Request.Builder();
        builder.addHeader("authorization", (String) Config.getValue(BaseConfigKey.ACCESS_TOKEN));
        builder.addHeader("platform", "an");
        builder.addHeader("channel", (String) Config.getValue(BaseConfigKey.APP_CHANNEL));
        builder.addHeader("client-version", APKUtil.getVersion(CommonApplication.getInstance()));
        builder.addHeader("Did", Objects.requireNonNull((String) Config.getValue(BaseConfigKey.DEVICE_ID)));
        builder.addHeader("X-Ts", System.currentTimeMillis() + "");
        builder.addHeader("Cache-Control", "no-cache");
        builder.addHeader("Currentversion", AppInfo.getVersionName());
        builder.addHeader("x-chat-stream", "v1");
        builder.addHeader("Accept", "text/event-stream");
        builder.addHeader("magic", "MTAwMDwvdmVyPg==");
        // When the flag is on, the request asks for a stream delay with the value 50.
        if ((boolean) Config.getValue(BaseConfigKey.OPEN_STREAM_DELAY)) {
            builder.addHeader("x-chat-stream-delay", "50");
        }
        return builder;
    }

    /**
     * 发起流式聊天请求
     *
     * @param map                  参数
     * @param sessionId            会话id
     * @param url                  请求链接
     * @param lastContent          已接收的内容，拼接在新数据之前
     * @param httpReceiveCallback
     */
    public void httpRequest(JsonObject map, int sessionId, String url, String lastContent, HttpReceiveCallback httpReceiveCallback) {
        // Building the client runs on a pool thread, while the request itself is queued on
        // OkHttp's dispatcher through enqueue.
        ThreadPool.getNewThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Captured once, so the session checks in getChatData use the id this stream was
                // started with.
                int mSessionId = sessionId;
                // A new stream starts from nothing: an error chunk must not hand on the last
                // stream's resp and pieces, and growth is measured from this stream's start.
                resp = "";
                messageList.clear();
                lastCount = -1;
                // Holds everything received in this stream, prefixed with lastContent, because
                // every chunk triggers a full re-parse of the whole text.
                StringBuilder stringBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(lastContent)) {
                    stringBuilder.append(lastContent);
                }
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                Request request = getRequestBuilder()
                        .url(url)
                        .post(RequestBody.create(JSON, map.toString()))
                        .build();//创建Request 对象。

                // A fresh client is built per request, limited to HTTP/1.1, with a 10-minute read
                // timeout so long pauses in the stream do not end it.
                List<Protocol> protocols = new ArrayList<>();
                protocols.add(Protocol.HTTP_1_1);
                OkHttpClient client = new OkHttpClient.Builder()
                        .protocols(protocols)
                        .addInterceptor(new HttpErrorInterceptor())
                        .addInterceptor(new com.cyvolio.common.net.interceptor.LocalServerInterceptor())
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(50, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.MINUTES)
                        .build();//创建OkHttpClient对象。
                // Stored before enqueue so that cancelRequest can reach the call while it is in
                // flight.
                mCall = client.newCall(request);
                mCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp also calls this when the call is cancelled, so cancelRequest ends
                        // in a -1 callback.
                        Timber.tag("HttpActionReceiveUtil").d("httpRequest onFailure:" + e.getMessage());
                        // The caller is told that the request failed.
                        mStatus = -1;
                        httpReceiveCallback.onHttpReceiveCallback(mStatus, messageType, resp, messageList, new JSONArray());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Holds the value of a header named exactly "Traceparent"
                        // (case-sensitive); if it repeats, the last value wins. It is logged and
                        // handed on to getChatData.
                        String traceparent = "";
                        InputStream inputStream = null;
                        try {
                            List<Byte> bytesList = new ArrayList<>();
                            byte[] buf = new byte[2048];
                            int len;
                            Headers headers = response.headers();
                            int size = headers.size();
                            for (int i = 0; i < size; i++) {
                                if ("Traceparent".equals(headers.name(i))) {
                                    traceparent = headers.value(i);
                                }
                            }
                            Timber.tag("HttpActionReceiveUtil").d("traceparent" + traceparent);
                            inputStream = response.body().byteStream();
                            // Set once the body is available; later command lines in the text may
                            // change it again.
                            mStatus = 1;
                            while ((len = inputStream.read(buf)) != -1) {
                                // On Android the default charset is UTF-8, so a 2048-byte read can
                                // end inside a multi-byte character and decode badly.
                                String append = new String(buf, 0, len, Charset.defaultCharset());
                                // Bytes are kept from earlier bad chunks, and the whole buffer is
                                // decoded again each time. While the result still looks garbled,
                                // nothing is appended, but getChatData still runs on the unchanged
                                // text.
                                if (StringUtil.isMessyCode(append)) {
                                    // 多字节字符被截断时先缓存字节，凑齐后再解码
                                    for (int i = 0; i < len; i++) {
                                        bytesList.add(buf[i]);
                                    }
                                    byte[] bytes = new byte[bytesList.size()];
                                    for (int i = 0; i < bytesList.size(); i++) {
                                        bytes[i] = bytesList.get(i);
                                    }
                                    String decoded = new String(bytes, Charset.defaultCharset());
                                    if (!StringUtil.isMessyCode(decoded)) {
                                        bytesList.clear();
                                        Timber.tag("HttpActionReceiveUtil").d("111append" + decoded);
                                        stringBuilder.append(decoded);
                                    }
                                } else {
                                    Timber.tag("HttpActionReceiveUtil").d("222append" + append);
                                    // Only a chunk that is itself a whole JSON object containing
                                    // "code" is checked. Code 200003 reports -1 and breaks the
                                    // loop without appending, and finally then closes the stream;
                                    // any other code is appended as ordinary text.
                                    if (append.contains("code") && StringUtil.isJSONString(append)) {
                                        JSONObject jsonObject = new JSONObject(append);
                                        int code = jsonObject.optInt("code");
                                        if (code == 200003) {
                                            mStatus = -1;
                                            httpReceiveCallback.onHttpReceiveCallback(mStatus, messageType, resp, messageList, new JSONArray());
                                            break;
                                        }
                                    }
                                    stringBuilder.append(append);
                                }

                                // Once the text holds "clear":true, everything from the last
                                // newline followed by a begin command to the end is cut. For
                                // example, "A}\n{"cmd":"begin"...}\nB" keeps only "A}".
                                if (stringBuilder.toString().contains("\"clear\":true")) {
                                    Timber.tag("HttpActionReceiveUtil").d("clear\":true" + stringBuilder.toString());
                                    int i = stringBuilder.toString().lastIndexOf("\n{\"cmd\":\"begin\"");
                                    if (i != -1) {
                                        stringBuilder.replace(i, stringBuilder.length(), "");
                                    }
                                    Timber.tag("HttpActionReceiveUtil").d("replace\":" + stringBuilder.toString());
                                }
                                // Runs after every read, even when no new text was appended, and
                                // always with the full accumulated text.
                                getChatData(mSessionId, stringBuilder.toString(), traceparent, httpReceiveCallback);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mStatus = -1;
                            Timber.tag("HttpActionReceiveUtil").d("Exception onResponse :" + e.getMessage());
                            httpReceiveCallback.onHttpReceiveCallback(mStatus, messageType, resp, messageList, new JSONArray());
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException ignored) {

                                }
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * 数据处理
     * 接口返回状态指令open、begin、close，其余为文本返回体
     *
     * @param sessionId           会话id
     * @param str                 返回string
     * @param traceparent         响应头Traceparent
     * @param httpReceiveCallback
     */
    private void getChatData(int sessionId, String str, String traceparent, HttpReceiveCallback httpReceiveCallback) {
        try {
            // A stale stream is dropped silently once the user has switched to another session.
            if (sessionId != -1 && sessionId != currentSessionId) {
                return;
            }
            // This listener gets the raw accumulated text on every chunk, before any parsing.
            if (mReceiveMessageCallback != null) {
                mReceiveMessageCallback.onOnReceiveMessageCallback(str);
            }
            Timber.tag("HttpActionReceiveUtil").d("getChatData data:" + new StringBuilder(str));
            JSONArray msgJSONArray = new JSONArray();
            // Records end in "}" followed by a newline. Splitting removes the "}", and the next
            // step adds it back, even to a trailing partial piece. Empty trailing splits are
            // dropped by String.split, and an empty text gives one piece, "}", which matches no
            // command.
            String[] split = str.split("\\}\n");
            messageList.clear();
            // Starts at 0 on every call and becomes 1 only if an open line is present; a later
            // close line sets it back to 0.
            int status = 0;
            for (String string : split) {
                String s = string.replace("##", "#") + "}";

                Timber.tag("HttpActionReceiveUtil").d("rgetChatData str:" + s);
                // Pieces shorter than 5 characters, counting the added "}", go to the command
                // branch. If they match no command they are dropped; for example "ok" becomes
                // "ok}" and is skipped.
                if (s.length() < 5 || s.startsWith("{\"cmd")) {
                    //三元组状态
                    if (s.startsWith("{\"cmd\":\"open\"") && StringUtil.isJSONString(s)) {
                        JSONObject jsonObject = new JSONObject(s);
                        resp = jsonObject.optString("resp");
                        mStatus = 1;
                        status = 1;
                    } else if (s.startsWith("{\"cmd\":\"begin\"") && StringUtil.isJSONString(s)) {
                        JSONObject jsonObject = new JSONObject(s);
                        messageType = jsonObject.optInt("type", 0);
                    } else if (s.startsWith("{\"cmd\":\"close\"") && StringUtil.isJSONString(s) || str.contains("</club_weilai>")) {
                        Timber.tag("tttbbbb").d("endddd :" + new StringBuilder(str));
                        if (StringUtil.isJSONString(s)) {
                            JSONObject jsonObject = new JSONObject(s);
                            msgJSONArray = jsonObject.optJSONArray("msgs");
                        }
                        mStatus = 0;
                        status = 0;
                    }
                } else {
                    // Only a "#{" after position 0 is handled here; the text before it is filtered
                    // on its own.
                    if (s.indexOf("#{") > 0) {
                        String beforeMarker = s.substring(0, s.indexOf("#{"));
                        s = HttpReceiveUtil.INSTANCE.endFilterMessage(beforeMarker);
                    }
                    String extractContent = HttpReceiveUtil.INSTANCE.startFilterMessage(s);
                    // A piece still holding a command ends the whole call, so nothing is pushed
                    // for this chunk.
                    if ((extractContent.contains("\"cmd\":"))) {
                        return;
                    }
                    Timber.tag("HttpActionReceiveUtil").d("rgetChatData add:" + extractContent);
                    s = extractContent;
                    // Removes the "}" added during the split, or a real closing brace.
                    if (s.endsWith("}")) {
                        s = s.substring(0, s.length() - 1);
                    }
                    // A piece ending in "#" returns without any push; the next chunk parses the
                    // whole text again.
                    if (s.endsWith("#")) {
                        return;
                    }
                    // The whole piece is replaced by a fixed notice that the reply was blocked.
                    if (!TextUtils.isEmpty(s) && s.contains("<kk>filtered</kk>")) {
                        s = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】";
                    }
                    messageList.add(s);
                }
            }
            Timber.tag("HttpActionReceiveUtil").d("getChatData data。messageList:" + (messageList.toString()));
            // Runs only if no piece returned early above.
            dealWithFinalStr(status, sessionId, msgJSONArray, httpReceiveCallback);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.tag("HttpActionReceiveUtil").d("Exception getChatData :" + e.getMessage());
            // Reports -1 with whatever pieces were collected before the error.
            mStatus = -1;
            httpReceiveCallback.onHttpReceiveCallback(mStatus, messageType, resp, messageList, new JSONArray());
        }
    }

    /**
     * 通知ui层刷新
     *
     * @param status              消息状态
     * @param sessionId           session id
     * @param msgJSONArray        整个消息
     * @param httpReceiveCallback
     */
    private void dealWithFinalStr(int status, int sessionId, JSONArray msgJSONArray, HttpReceiveCallback httpReceiveCallback) {
        // Checked again because this is reached once per chunk and the current session can change
        // between chunks.
        if (sessionId != -1 && sessionId != currentSessionId) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < messageList.size(); i++) {
            stringBuilder.append(messageList.get(i));
        }
        String string = stringBuilder.toString();
        List<String> temp = new ArrayList<>();
        temp.addAll(messageList);
        // Sums the lengths of all but the last piece, which gives the offset in the joined text
        // where the last piece starts.
        int count = 0;
        for (int i = 0; i < temp.size(); i++) {
            String message = temp.get(i);
            if (i != temp.size() - 1) {
                count += message.length();
            }
        }
        Timber.tag("HttpActionReceiveUtil").d("dealWithFinalStr temp:" + (temp.toString()));
        // Example: lastCount 10 and a joined length of 14 give length 4. The last message is then
        // pushed with end offsets 11, 12, 13 and 14, and only the final push carries msgJSONArray.
        if (lastCount != -1 && string.length() - lastCount > 1) {
            // 新增多个字符时逐字推送最后一条消息
            int length = string.length() - lastCount;
            for (int i = 1; i <= length; i++) {
                // Skips end offsets before the last piece starts. For example, with count 12 the
                // offset 11 is skipped, and 12 pushes an empty last piece.
                if (string.length() - length + i < count) {
                    continue;
                }
                String last = temp.get(temp.size() - 1);
                String append = string.substring(count, string.length() - length + i);
                // The last element of temp is replaced in place; startUpdate copies the list, so
                // earlier queued pushes keep their own text.
                temp.remove(temp.size() - 1);
                temp.add(append);
                JSONArray array = new JSONArray();
                // Earlier pushes get an empty array, so the close line's msgs reach the UI only
                // once.
                if (i == length) {
                    array = msgJSONArray;
                }
                startUpdate(status, sessionId, temp, array, httpReceiveCallback);
            }
        } else {
            startUpdate(status, sessionId, temp, msgJSONArray, httpReceiveCallback);
        }
        // Saved after the pushes so the next chunk measures its growth from this text.
        lastCount = string.length();

    }

    /**
     * 取消mCall请求
     */
    public void cancelRequest() {
        if (mCall != null) {
            mCall.cancel();
        }
        // shutdownNow drops queued pushes and interrupts the running one; the next startUpdate
        // creates a fresh executor.
        executor.shutdownNow();
    }

    /**
     * 更新体验视图
     *
     * @param mStatus             状态
     * @param sessionId           会话id
     * @param data                数据集合
     * @param msgJSONArray        消息数组
     * @param httpReceiveCallback 回调
     */
    public void startUpdate(int mStatus, int sessionId, List<String> data, JSONArray msgJSONArray, HttpReceiveCallback httpReceiveCallback) {
        // The mStatus parameter hides the field, so the callback gets the status passed in, not
        // the field's value at delivery time.
        Timber.tag("TT-HttpReceiveUtil").d("startUpdate data:" + data);
        if (sessionId != -1 && sessionId != currentSessionId) {
            return;
        }
        // Replaces the executor after cancelRequest so that pushes from a later stream still run.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        // Only when the list's text holds both markers is an update queued; otherwise the call
        // returns without notifying anyone.
        if (data.toString().contains("[kk_html_view]") && data.toString().contains("[kk_tag]")) {
            if (sessionId != -1 && sessionId != currentSessionId) {
                return;
            }
            // Copied because dealWithFinalStr keeps changing temp after this push is queued.
            List<String> newData = new ArrayList<>();
            for (String item : data) {
                newData.add(item);
            }
            try {
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Each push waits half of CHAT_READ_SPEED, which must be a non-null
                            // Integer. On the single thread the waits add up: a value of 100 paces
                            // four pushes about 200 ms apart in total.
                            Thread.sleep((int) Config.getValue(BaseConfigKey.CHAT_READ_SPEED) / 2);
                            if (mPoolsMessageCallback != null) {
                                mPoolsMessageCallback.onOnReceiveMessageCallback(newData.toString());
                            }
                            httpReceiveCallback.onHttpReceiveCallback(mStatus, messageType, resp, newData, msgJSONArray);
                        } catch (InterruptedException e) {
                            // An interrupt from shutdownNow becomes this exception inside the
                            // task; submit keeps it in the unread Future, so nothing is thrown to
                            // the caller.
                            throw new RuntimeException(e);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }
    }

    /**
     * Keeps a single listener; setting a new one replaces the old, and null turns the raw-text
     * notices off.
     */
    public void setOnReceiveMessageCallback(HttpReceiveUtil.OnReceiveMessageCallback onReceiveMessageCallback) {
        this.mReceiveMessageCallback = onReceiveMessageCallback;
    }

    /**
     * Gets the string form of each paced list just before the main callback.
     */
    public void setOnPoolMessageCallback(HttpReceiveUtil.OnPoolsMessageCallback onPoolMessageCallback) {
        this.mPoolsMessageCallback = onPoolMessageCallback;
    }

    /**
     * Gets one message string per call.
     */
    public interface OnReceiveMessageCallback {
        void onOnReceiveMessageCallback(String message);
    }

    /**
     * Same shape as the interface above.
     */
    public interface OnPoolsMessageCallback {
        void onOnReceiveMessageCallback(String message);
    }
}
