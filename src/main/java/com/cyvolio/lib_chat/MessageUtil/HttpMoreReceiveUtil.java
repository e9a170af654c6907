/*
 * Streams a chat reply over HTTP and turns the text received so far into display lines.
 * httpRequest builds a POST with the headers from getRequestBuilder and runs it on a pool thread
 * through a new OkHttp client. It reads the body in 2048-byte chunks, appends the decoded text to
 * a buffer that starts with lastContent, and passes the whole buffer to the callback after every
 * chunk. getChatData splits that buffer into records, returns the first body line, and stores
 * fields from open, begin and close command records in the shared singleton. revelationChatTitle
 * builds a fixed request body and sends it through httpRequest.
 */
package com.cyvolio.lib_chat.MessageUtil;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.ThreadPool;
import com.cyvolio.common.net.interceptor.HttpErrorInterceptor;
import com.cyvolio.common.utils.APKUtil;
import com.cyvolio.common.utils.AppInfo;
import com.cyvolio.lib_api.HttpMoreReceiveCallback;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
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

public class HttpMoreReceiveUtil {

    /**
     * Single shared object whose fields are written both from the OkHttp callback thread in
     * httpRequest and from whatever thread calls getChatData.
     */
    public static HttpMoreReceiveUtil INSTANCE = new HttpMoreReceiveUtil();
    //首次打开
    private boolean isFirstOpen = false;
    //开启信息
    String resp;
    //消息类型
    int messageType;
    //当前的sessionId
    int currentSessionId;

    private HttpMoreReceiveUtil() {

    }

    /**
     * 设置当前的会话ID
     * @param currentSessionId 当前的会话ID
     */
    public void setCurrentSessionId(int currentSessionId) {
        this.currentSessionId = currentSessionId;
    }

    /**
     * Returns a new builder on each call, so X-Ts is the time of that call. The token, channel and
     * device id come from Config, and Objects.requireNonNull makes a missing device id throw
     * NullPointerException before any request is built.
     */
    public Request.Builder getRequestBuilder() {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("authorization", (String) Config.getValue(BaseConfigKey.ACCESS_TOKEN));
        requestBuilder.addHeader("platform", "an");
        requestBuilder.addHeader("channel", (String) Config.getValue(BaseConfigKey.APP_CHANNEL));
        requestBuilder.addHeader("client-version", APKUtil.getVersion(CommonApplication.getInstance()));
        requestBuilder.addHeader("Did", Objects.requireNonNull((String) Config.getValue(BaseConfigKey.DEVICE_ID)));
        requestBuilder.addHeader("X-Ts", System.currentTimeMillis() + "");
        requestBuilder.addHeader("Cache-Control","no-cache");
        requestBuilder.addHeader("Currentversion", AppInfo.getVersionName());
        requestBuilder.addHeader("x-chat-stream","v1");
        requestBuilder.addHeader("Accept","text/event-stream");
        requestBuilder.addHeader("magic","MTAwMDwvdmVyPg==");
        // The unboxing cast throws NullPointerException if the config value is null. When the
        // value is true, the header asks for a stream delay of 50.
        if ((Boolean)Config.getValue(BaseConfigKey.OPEN_STREAM_DELAY))
            requestBuilder.addHeader("x-chat-stream-delay", "50");//流模式下，延迟控制
        return requestBuilder;
    }

    /**
     * @param params        参数
     * @param sessionId     会话 ID
     * @param requestUrl    请求地址
     * @param lastContent   上次的消息
     * @param httpMoreReceiveCallback
     */
    public void httpRequest(JsonObject params,int sessionId, String requestUrl, String lastContent, HttpMoreReceiveCallback httpMoreReceiveCallback) {
        // The request and the client are both built on a pool thread, so the caller returns at
        // once and results arrive only through the callback. onFailure only logs, so the callback
        // is never called when the request fails.
        ThreadPool.getNewThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Holds the whole reply. Seeding it with lastContent lets a continuation add to
                // earlier text, so each callback carries all the text so far.
                StringBuilder stringBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(lastContent)){
                    stringBuilder.append(lastContent);
                }
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                Request request = getRequestBuilder()
                        .url(requestUrl)
                        .post(RequestBody.create(JSON, params.toString()))
                        .build();
                // Limits the client to HTTP/1.1. The ten-minute read timeout allows long gaps
                // between stream chunks.
                List<Protocol> protocols = new ArrayList<Protocol>();
                protocols.add(Protocol.HTTP_1_1);
                // A fresh client is built for every request, and its interceptors run in the order
                // they are added.
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .protocols(protocols)
                        .addInterceptor(new HttpErrorInterceptor())
                        .addInterceptor(new com.cyvolio.common.net.interceptor.LocalServerInterceptor())
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(50, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.MINUTES)
                        .build();
                // enqueue delivers onResponse on an OkHttp dispatcher thread, so the callback to
                // the UI also runs off the main thread.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Timber.tag("TT-HttpMoreReceiveUtil").d("httpRequest onFailure:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream inputStream = null;
                        byte[] buffer = new byte[2048]; // 缓冲区大小
                        List<Byte> messyCodeBytes = new ArrayList<>();
                        try {
                            // Reset for each new response; getChatData sets it to true once it
                            // sees a begin record.
                            isFirstOpen = false;
                            //流式输出内容
                            Headers headers = response.headers();
                            String traceparent = "";
                            // Matches the header name exactly, including case. If the header
                            // appears more than once, the last value wins, and it is only logged.
                            for (int i = 0, size = headers.size(); i < size; i++) {
                                if ("Traceparent".equals(headers.name(i))) {
                                    traceparent = headers.value(i);
                                }
                            }
                            Timber.tag("TT-HttpMoreReceiveUtil").d("traceparent" + traceparent);
                            inputStream = response.body().byteStream();
                            int bytesRead;
                            // Each read returns up to 2048 bytes and gives -1 at end of stream,
                            // which ends the loop. After every chunk, the callback gets the whole
                            // buffer, not just the new piece.
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                // Decodes with the platform default charset. A chunk that ends
                                // partway through a multi-byte character decodes to broken
                                // characters and goes to the carry branch below.
                                String content = new String(buffer, 0, bytesRead, Charset.defaultCharset());
                                //过滤掉乱码
                                if (StringUtil.isMessyCode(content)) {
                                    // Bytes of a broken chunk are kept in messyCodeBytes and
                                    // decoded together with later broken chunks. For example, a
                                    // character split across two chunks makes both chunks broken;
                                    // after the second, the carry holds both and decodes whole, so
                                    // it is appended and cleared. While the carry still decodes
                                    // broken, nothing is appended.
                                    for (int i = 0; i < bytesRead; i++) {
                                        messyCodeBytes.add(buffer[i]);
                                    }
                                    //将乱码byte转成 unicode字符
                                    byte[] messyCodeBuffer  = new byte[messyCodeBytes.size()];
                                    for (int i = 0; i < messyCodeBytes.size(); i++) {
                                        messyCodeBuffer [i] = messyCodeBytes.get(i);
                                    }
                                    String unicodeString = new String(messyCodeBuffer , Charset.defaultCharset());
                                    //如果没有乱码
                                    if (!StringUtil.isMessyCode(unicodeString)) {
                                        messyCodeBytes.clear();
                                        Timber.tag("TT-HttpMoreReceiveUtil").d("111append" + unicodeString);
                                        stringBuilder.append(unicodeString);
                                    }
                                } else {
                                    Timber.tag("TT-HttpMoreReceiveUtil").d("222append" + content);
                                    stringBuilder.append(content);
                                }

                                // Once the buffer contains "clear":true, everything from the last
                                // "\n{"cmd":"begin"" onward is removed. If that marker is absent,
                                // lastIndexOf gives -1 and replace throws, so the catch below logs
                                // it and reading stops.
                                if(stringBuilder.toString().contains("\"clear\":true")) {
                                    Timber.tag("TT-HttpMoreReceiveUtil").d("clear\":true" + stringBuilder.toString());
                                    //重置过滤数据
                                    int index = stringBuilder.toString().lastIndexOf("\n{\"cmd\":\"begin\"");
                                    //第几条开始替换为新的
                                    stringBuilder.replace(index, stringBuilder.length(), "");
                                    Timber.tag("TT-HttpMoreReceiveUtil").d("replace\":" + stringBuilder.toString());
                                }
                                // 将片段发送给 UI
                                httpMoreReceiveCallback.onHttpMoreReceiveCallback(stringBuilder.toString());
                            }
                        } catch (Exception e) {
                            // Any exception ends reading without telling the callback. The finally
                            // block still closes the stream.
                            e.printStackTrace();
                            Timber.tag("TT-HttpMoreReceiveUtil").d("Exception onResponse :" + e.getMessage());

                        } finally {
                            // 确保在异常情况下关闭流
                            if (inputStream != null) {
                                try {
                                    // Close errors are ignored because reading has already
                                    // finished or failed.
                                    inputStream.close();
                                } catch (IOException e) {
                                    // ignore exception
                                }
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * 返回响应内容
     *
     * @param data
     * @return
     */
    public List<String> getChatData(String data, List<String> list) {
        // Clears the caller's list, then splits on "}\n". For each record, "##" becomes "#" and
        // the brace removed by the split is put back. For example,
        // "{"cmd":"begin","type":2}\nHello" gives a begin record that sets messageType to 2, then
        // "Hello}", which is filtered, loses its trailing brace and is returned as the only list
        // entry.
        try {
            Timber.tag("TT-HttpMoreReceiveUtil").d("getChatData data:" + data);
            String[] textArray = data.split("\\}\n");
            JSONArray jsonArray = new JSONArray();
            list.clear();
            for (int i = 0, size = textArray.length; i < size; i++) {
                // Every record, including the last one, gets a "}" added. Body records remove it
                // again further down, and command records need it to parse as JSON.
                String str = textArray[i].replace("##", "#") + "}";
                Timber.tag("TT-HttpMoreReceiveUtil").d("rgetChatData str:" + str);
                //正文内容
                if (str.length() >= 5 && !str.startsWith("{\"cmd")) {
                    // indexOf > 0 means the text is cut only when "#{" appears after at least one
                    // character. The text before it then goes through the end filter.
                    if (str.indexOf("#{") > 0){
                        str = str.substring(0, str.indexOf("#{"));
                        str = HttpReceiveUtil.INSTANCE.endFilterMessage(str);
                    }
                    //过滤
                    str = HttpReceiveUtil.INSTANCE.startFilterMessage(str);
                    Timber.tag("TT-HttpMoreReceiveUtil").d("rgetChatData add:" + str);
                    if (str.endsWith("}")){
                        str = str.substring(0, str.length() - 1);
                    }
                    if (!TextUtils.isEmpty(str) && str.contains("<kk>filtered</kk>")) {
                        // When the filter tag appears, the whole line is replaced with the fixed
                        // blocked-content notice.
                        str = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】";
                    }

                    list.add(str);
                    // Returns at the first body record, so any command records after it in the
                    // data are not read.
                    return list;
                }
                // A command record only changes state if it parses as JSON. Otherwise it is
                // skipped without error.
                if (str.startsWith("{\"cmd\":\"open\"")) {
                    if (StringUtil.isJSONString(str)) {
                        JSONObject jsonObject = new JSONObject(str);
                        resp = jsonObject.optString("resp");
                    }
                } else if (str.startsWith("{\"cmd\":\"begin\"")) {
                    if (StringUtil.isJSONString(str)) {
                        isFirstOpen = true;
                        JSONObject jsonObject = new JSONObject(str);
                        messageType = jsonObject.optInt("type", 0);
                    }
                } else if (str.startsWith("{\"cmd\":\"close\"")) {
                    if (StringUtil.isJSONString(str)) {
                        JSONObject jsonObject = new JSONObject(str);
                        jsonArray = jsonObject.optJSONArray("msgs");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Timber.tag("TT-HttpMoreReceiveUtil").d("Exception getChatData :" + e.getMessage());

        }
        // Reached when no body record is found or when parsing throws. Callers then get null,
        // while their list has already been cleared.
        return null;
    }

    /**
     * Asks for a generated title by sending sessionId, qishiIndex and genTitle true through
     * httpRequest with no earlier content. The try only covers building the body; network errors
     * are handled inside httpRequest.
     */
    public void revelationChatTitle(int sessionId, int qishiIndex ,HttpMoreReceiveCallback httpMoreReceiveCallback) {

        try {
            String requestUrl = "https://api.chat.example/chat/qishi";
            //请求入参的json对象
            JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("sessionId", sessionId);
                jsonObject.addProperty("qishiIndex", qishiIndex);
                jsonObject.addProperty("genTitle", true);
                httpRequest(jsonObject,sessionId,requestUrl,"",httpMoreReceiveCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
