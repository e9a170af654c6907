/*
 * Sends chat requests to the server, reads the streamed reply and turns it into paced message
 * updates for callbacks. Each request method builds a JSON body and calls httpRequest, which opens
 * an OkHttp call and, after every chunk it reads, parses the whole text received so far in
 * getChatData. getChatData splits that text into open, begin and close commands and message
 * pieces, trimming pieces with the start and end filters that readXML loads. dealWithFinalStr then
 * turns growth of the last message into one-character steps. startUpdate queues each step on a
 * single-thread executor that sleeps before each delivery. The singleton's fields (session id,
 * lastCount, isFirstOpen, messageType, resp, messageList) are shared by every request made through
 * it.
 */
package com.cyvolio.lib_chat.MessageUtil;

import android.text.TextUtils;
import android.util.Xml;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.ThreadPool;
import com.cyvolio.common.db.ReceiveMessageDaoUtilsStore;
import com.cyvolio.common.db.bean.ReceiveRecordBean;
import com.cyvolio.common.net.interceptor.HttpErrorInterceptor;
import com.cyvolio.common.utils.APKUtil;
import com.cyvolio.common.utils.AppInfo;
import com.cyvolio.lib_api.HttpReceiveCallback;
import com.cyvolio.lib_api.HttpReceiveService;
import com.cyvolio.lib_chat.dialog.ChatSettingDialog;
import com.cyvolio.lib_chat.utils.SortByLengthComparator;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.utils.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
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
import org.xmlpull.v1.XmlPullParser;

import timber.log.Timber;

public class HttpReceiveUtil implements HttpReceiveService {
    /**
     * The only instance, since the constructor is private; all request methods and parsing state
     * go through it.
     */
    public static HttpReceiveUtil INSTANCE = new HttpReceiveUtil();
    private HttpReceiveUtil() {
    }
    /**
     * Session whose data is delivered; getChatData, dealWithFinalStr and startUpdate drop work for
     * any other session id, except -1, which always passes.
     */
    int currentSessionId;
    /**
     * The "resp" field of the latest open command, handed to every callback.
     */
    String resp;
    /**
     * Set to 1 when a body starts or an open command arrives, 0 on a close command, and -1 on
     * failure, error code 200003 or a parse exception.
     */
    int mStatus = 0;
    /**
     * When true and needSkip is set, startUpdate only delivers text that
     * MessagePackUtil.readMoreMessageXML turns into at least one role.
     */
    private boolean isMoreRole =false;

    /**
     * Returns the empty string until a close command has been parsed, because only that step fills
     * the stringBuilder field with the full stream text.
     */
    public String getLastMessage(){
        if(stringBuilder != null){
            return "userId:"+  Config.getValue( BaseConfigKey.USER_ID)+"\nSessionId:"
                    + currentSessionId + "\n"+
                    stringBuilder.toString();
        }
        return "";
    }
    /**
     * Call this before starting a request so its chunks pass the session checks; once it changes,
     * later chunks of the old session are dropped.
     */
    public void setCurrentSessionId(int currentSessionId,boolean isMoreRole){
        this.currentSessionId = currentSessionId;
        this.isMoreRole = isMoreRole;
    }
    /**
     * Builds a fresh builder on each call so X-Ts holds this request's time in milliseconds;
     * requireNonNull throws if no device id is stored.
     */
    public Request.Builder getRequestBuilder(){
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("authorization", Config.getValue(BaseConfigKey.ACCESS_TOKEN));
        requestBuilder.addHeader("platform", "an");
        requestBuilder.addHeader("channel", Config.getValue(BaseConfigKey.APP_CHANNEL));
        requestBuilder.addHeader("client-version", APKUtil.getVersion(CommonApplication.getInstance()));
        requestBuilder.addHeader("Did", Objects.requireNonNull(Config.getValue(BaseConfigKey.DEVICE_ID)));
        requestBuilder.addHeader("X-Ts", System.currentTimeMillis()+"");
        requestBuilder.addHeader("Cache-Control", "no-cache");
        requestBuilder.addHeader("Currentversion", AppInfo.getVersionName());
        requestBuilder.addHeader("x-chat-stream", "v1");
        requestBuilder.addHeader("Accept", "text/event-stream");
        requestBuilder.addHeader("magic", "MTAwMDwvdmVyPg==");


        // The cast unboxes the stored config value, so the delay header is added only when that
        // option is true.
        if((Boolean) Config.getValue( BaseConfigKey.OPEN_STREAM_DELAY)){
            //需要延迟
            requestBuilder.addHeader( "x-chat-stream-delay","50");
        }
        return requestBuilder;
    }

    //OkHttp
    private Call mCall;
    /**
     * Field copy of the finished stream text, written only on a close command; the parsing in
     * httpRequest uses its own local builder.
     */
    private StringBuilder stringBuilder;
    /**
     * Runs on a pool thread: posts the body to url, reads the reply as it streams, and calls
     * getChatData after each chunk with all text so far, so callbacks fire many times per request.
     */
    public void httpRequest(JsonObject map, int sessionId, String url,String lastContent,HttpReceiveCallback httpReceiveCallback){
        ThreadPool.getNewThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final int mSessionId = sessionId;
                // Local buffer for the whole reply; lastContent seeds it, so text already received
                // before a resume is parsed again together with the new data.
                StringBuilder stringBuilder = new StringBuilder();
                if(!TextUtils.isEmpty(lastContent)){
                    stringBuilder.append(lastContent);
                }

                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                RequestBody requestBody = RequestBody.create(mediaType,map.toString());

                Request request = getRequestBuilder()
                        .url(url)
                        .post(requestBody)
                        .build();
                // The client is built per request with HTTP/1.1 only; the ten-minute read timeout
                // lets a slow stream wait a long time between chunks.
                List protocols = new ArrayList<>();
                protocols.add(Protocol.HTTP_1_1);
                OkHttpClient okHttpClient = new OkHttpClient.Builder().protocols(protocols).
                        addInterceptor(new HttpErrorInterceptor())
                        .addInterceptor(new com.cyvolio.common.net.interceptor.LocalServerInterceptor())
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(50, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.MINUTES)
                        .build();

                // Kept in a field so cancelRequest can cancel it; a newer request overwrites it.
                mCall = okHttpClient.newCall(request);
                mCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Timber.tag("TT-HttpReceiveUtil").d("httpRequest onFailure:" + e.getMessage());
                        mStatus = -1;
                        // A failure before any body arrives reports -1 with an empty list and an
                        // empty sequence array.
                        httpReceiveCallback.onHttpReceiveCallback(mStatus,messageType,"",new ArrayList<>(),new JSONArray());
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream inputStream = null;

                        byte[] bytes = new byte[2048];
                        int bytesRead;
                        List<Byte> byteList = new ArrayList<>();

                        try {
                            // Reset for each response, so the new stream waits for its own begin
                            // command and its first pass is sent whole rather than compared with
                            // the old length.
                            isFirstOpen = false;
                            lastCount = -1;
                            Headers headers = response.headers();
                            int size = headers.size();
                            String traceparent = "";
                            // The name comparison is exact, so only a header spelled "Traceparent"
                            // is picked up; otherwise each saved record gets the empty string.
                            for (int i = 0; i < size; i++) {
                                if ("Traceparent".equals(headers.name(i))) {
                                    traceparent = headers.value(i);  //不是Traceparent头标题将没有返回值
                                }
                            }
                            Timber.tag("TT-HttpReceiveUtil").d("traceparent" + traceparent);

                            inputStream = response.body().byteStream();
                            mStatus = 1;
                            // Each read returns up to 2048 bytes; after every read the whole
                            // accumulated text is parsed again, not only the new part.
                            while ((bytesRead = inputStream.read(bytes)) != -1) {
                                String str = new String(bytes, 0, bytesRead, Charset.defaultCharset());
                                // A multi-byte character split across two reads decodes as garbled
                                // text, so those bytes are held back instead of appended.
                                if(StringUtil.isMessyCode(str)){
                                    // Collect bytes until the buffered text decodes cleanly
                                    for (int i = 0; i < bytesRead; i++) {
                                        byteList.add(bytes[i]);
                                    }
                                    // The held bytes are joined and decoded; once the result is
                                    // clean it is appended and the holding list cleared, otherwise
                                    // it waits for the next read.
                                    byte[] resultBytes = new byte[byteList.size()];
                                    for (int i = 0; i < byteList.size(); i++) {
                                        resultBytes[i] = byteList.get(i);
                                    }
                                    String decoded = new String(resultBytes,Charset.defaultCharset());
                                    if(!StringUtil.isMessyCode(decoded)){
                                        byteList.clear();
                                        Timber.tag("TT-HttpReceiveUtil").d("111append" + decoded);
                                        stringBuilder.append(decoded);
                                    }
                                }else{
                                    Timber.tag("TT-HttpReceiveUtil").d("222append" + str);
                                    // A chunk that is a JSON body with code 200003 ends the
                                    // stream: -1 is reported and the finally block closes the
                                    // input.
                                    if(str.contains("code") && StringUtil.isJSONString(str)){
                                        JSONObject jsonObject = new JSONObject(str);
                                        int code = jsonObject.optInt("code");
                                        if(code == 200003){
                                            mStatus = -1;
                                            httpReceiveCallback.onHttpReceiveCallback(mStatus,messageType,resp,messageList,new JSONArray());
                                            return;
                                        }

                                    }
                                    stringBuilder.append(str);

                                }

                                // A "clear":true flag cuts the buffer from the last newline-led
                                // begin command to its end, so that round's text is rebuilt from
                                // later data.
                                if(stringBuilder.toString().contains("\"clear\":true")){
                                    Timber.tag("TT-HttpReceiveUtil").d("clear\":true" + stringBuilder.toString());
                                    int indexOf = stringBuilder.toString().lastIndexOf("\n{\"cmd\":\"begin\"");
                                    stringBuilder.replace(indexOf,stringBuilder.length(),"");
                                    Timber.tag("TT-HttpReceiveUtil").d("replace\":" + stringBuilder.toString());
                                }
                                // lastCount lets dealWithFinalStr work out how much of this full
                                // text is new since the previous chunk.
                                getChatData(mSessionId,stringBuilder.toString(),traceparent,httpReceiveCallback);
                            }
                        } catch (Exception e) {
                            // Any exception here, such as a failed JSON parse or an index error,
                            // reports -1 with the current message list.
                            e.printStackTrace();
                            mStatus = -1;
                            Timber.tag("TT-HttpReceiveUtil").d("Exception onResponse :" + e.getMessage());
                            httpReceiveCallback.onHttpReceiveCallback(mStatus,messageType,resp,messageList,new JSONArray());
                        } finally {
                            // Closing here also covers the early return after code 200003.
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                }

                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * Cancels only the latest call and shuts down the delivery executor, dropping queued steps;
     * startUpdate makes a new executor on its next use. shutdownNow also interrupts the step that
     * is sleeping.
     */
    public void cancelRequest(){
        if(mCall != null){
            mCall.cancel();
        }
        executor.shutdownNow();
    }


    /**
     * One thread, so paced updates run strictly in submission order, one sleep at a time.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set true by chatChat and reChatOnly and false by toolChat, revelationChat and
     * gameRoleFlushIntro; chatWatch leaves it as the previous request set it.
     */
    private boolean needSkip = true;

    /**
     * Queues one update: after the session check and optional multi-role check, a task sleeps for
     * half the read speed, then calls the pool listener, the given callback and the registered
     * session callback.
     */
    public void startUpdate(int status, int sessionId, List<String> messageList,JSONArray receiveSeq,HttpReceiveCallback httpReceiveCallback){
        Timber.tag("TT-HttpReceiveUtil").d("startUpdate data:" + messageList);
        if (sessionId != -1 && sessionId != currentSessionId) {
            return;
        }
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        // The copy is needed because dealWithFinalStr keeps changing its list after this returns,
        // while the task reads the data later.
        List<String> newData = new ArrayList<>();
        for (String str:messageList){
            newData.add(str);
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String str:newData){
            stringBuilder.append(str);
        }
        String str = stringBuilder.toString();
        try {
            // When no role can be read, the whole update is dropped, including its status and
            // receiveSeq.
            if(isMoreRole && needSkip){
                JSONArray roleArray = MessagePackUtil.readMoreMessageXML(str);
                if(roleArray == null || roleArray.length() < 1){
                    return;
                }
            }
            // With a read speed of 100 each task sleeps 50 ms, so a four-step replay takes about
            // 200 ms to deliver.
            executor.submit(() -> {
                try {
                    // Wait half of the configured read speed before delivering
                    int readSpeed =  Config.getValue(BaseConfigKey.CHAT_READ_SPEED);
                    Thread.sleep(readSpeed/2);
                    Timber.tag("TT-HttpReceiveUtil").d("sleep Callback:" + String.valueOf(newData));
                    if(mPoolsMessageCallback != null){
                        mPoolsMessageCallback.onOnReceiveMessageCallback(newData.toString());
                    }
                    httpReceiveCallback.onHttpReceiveCallback(status,messageType,resp,newData,receiveSeq);
                    if(mCurrentSessionReceiveCallback != null){
                        mCurrentSessionReceiveCallback.onCurrentSessionReceiveCallback(status,messageType,resp,newData,receiveSeq);
                    }
                } catch (InterruptedException e) {
                    // Rethrowing inside a submitted task stores the exception in the task's
                    // Future; the executor thread does not end.
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    private  Timer timer;
    /**
     * Schedules a single status-0 delivery 5000 ms later on a new Timer thread, replacing the
     * timer field each call.
     */
    private void timeEnd(List<String> newData,JSONArray receiveSeq,HttpReceiveCallback httpReceiveCallback){
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                httpReceiveCallback.onHttpReceiveCallback(0,messageType,resp,newData,receiveSeq);
            }
        };
        timer.schedule(task, 5000);
    }


    /**
     * Type from the latest begin command, 0 when absent.
     */
    int messageType;
    /**
     * Cleared and refilled on every parse pass.
     */
    List<String> messageList = new ArrayList<>();
    /**
     * Stays false until a begin command is seen in the current response; any text piece before
     * that ends the pass with nothing delivered.
     */
    private boolean isFirstOpen = false;

    /**
     * Parses the whole stream text into messageList, records commands in fields and local status,
     * and hands the result to dealWithFinalStr; several cases end the pass early with no update.
     */
    private void getChatData(int sessionId, String data,String traceparent,
                             HttpReceiveCallback httpReceiveCallback) {
        try {
            if (sessionId != -1 && sessionId != currentSessionId) {
                return;
            }

            int status = 0;
            // Inserts one record per chunk, each holding the full text so far.
            saveReceiveRecord(sessionId,traceparent,data);
            Timber.tag("TT-HttpReceiveUtil").d("getChatData data:" + data);
            if (mReceiveMessageCallback != null) {
                mReceiveMessageCallback.onOnReceiveMessageCallback(data);
            }

            // Example: a data value of {"cmd":"begin","type":0}, a newline, then "Hi there}" and a
            // newline splits into the begin command without its brace and "Hi there"; Java's split
            // drops the trailing empty piece.
            String[] outerSplit = data.split("\\}\n");
            JSONArray receiveSeq = new JSONArray();
            messageList.clear();
            for (String str : outerSplit) {
                // The brace lost in the split is put back, and "##" becomes "#" before any check.
                str = str.replace("##", "#")+"}";

                Timber.tag("TT-HttpReceiveUtil").d("rgetChatData str:"+str);
                // Pieces shorter than five characters, brace included, fall to the command branch
                // and match nothing, so text under four characters is ignored.
                if (str.length() >= 5 && !str.startsWith("{\"cmd")) {
                    // Text from the first "#{" past index 0 onward is dropped, and the end filters
                    // trim what remains.
                    if (str.indexOf("#{") > 0) {
                        str = endFilterMessage(str.substring(0, str.indexOf("#{")));
                    }
                    Timber.tag("TT-HttpReceiveUtil").d("startMaxFilter:" + startMaxFilter + "   str.length():" + str.length());
                    // This return leaves the whole pass, so no update is sent for this chunk.
                    if(!isFirstOpen){
                        return;
                    }
                    str = startFilterMessage(str);
                    if(str.contains("\"cmd\":")){
                        return;
                    }
                    Timber.tag("TT-HttpReceiveUtil").d("rgetChatData add:"+str);

                    if (str.endsWith("}")) {
                        str = str.substring(0, str.length() - 1);
                    }
                    // A piece ending in "#" also ends the pass with nothing delivered, so updates
                    // wait until more data follows it.
                    if(str.endsWith("#")){
                        return;
                    }
                    // A piece holding the filtered tag is replaced whole by a fixed notice text.
                    if (!TextUtils.isEmpty(str) && str.contains("<kk>filtered</kk>")) {
                        str = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】";
                    }
                    messageList.add(str);
                } else {
                    // Commands count only when the piece is valid JSON; a command line still
                    // arriving is skipped and seen again on a later chunk, since the whole text is
                    // reparsed.
                    if (str.startsWith("{\"cmd\":\"open\"") && StringUtil.isJSONString(str)) {
                        resp = new JSONObject(str).optString("resp");
                        mStatus = 1;
                        // status is local to the pass, so it stays 0 for any pass whose text holds
                        // no open command.
                        status = 1;
                    } else if (str.startsWith("{\"cmd\":\"begin\"") && StringUtil.isJSONString(str)) {
                        isFirstOpen = true;
                        messageType = new JSONObject(str).optInt("type", 0);
                    } else if (str.startsWith("{\"cmd\":\"close\"") && StringUtil.isJSONString(str)) {
                        // optJSONArray returns null when "msgs" is missing, and that null is
                        // passed on as receiveSeq.
                        receiveSeq = new JSONObject(str).optJSONArray("msgs");
                        mStatus = 0;
                        // Keeps the full text for getLastMessage.
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(data);
                        status = 0;
                    }
                }

            }
            // Reached only when no piece ended the pass early.
            dealWithFinalStr(status,sessionId,receiveSeq,httpReceiveCallback);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.tag("TT-HttpReceiveUtil").d("Exception getChatData :" + e.getMessage());
            mStatus = -1;
            httpReceiveCallback.onHttpReceiveCallback(mStatus, messageType, resp, messageList, new JSONArray());
        }

    }
    /**
     * Joined length at the previous delivery; -1 after a response starts, so the first pass is
     * sent as one update.
     */
    int lastCount = -1;
    // Delivers the growth of the last message one character step at a time
    private void dealWithFinalStr(int status, int sessionId, JSONArray receiveSeq,HttpReceiveCallback httpReceiveCallback){
        if (sessionId != -1 && sessionId != currentSessionId) {
            return;
        }
        StringBuilder allSb = new StringBuilder();
        for (int i = 0; i < messageList.size(); i++) {
            allSb.append(messageList.get(i));
        }
        String sb = allSb.toString();

        List<String> newMessageList = new ArrayList<>();
        newMessageList.addAll(messageList);

        // Length of every message but the last; with messages "ab" and "cde" it is 2, so the last
        // message starts at index 2 of the joined text.
        int lastTotalLength = 0;
        for (int i = 0; i < newMessageList.size(); i++) {
            String s = newMessageList.get(i);
            if(i !=  newMessageList.size()-1){
                lastTotalLength+=s.length();
            }
        }
        if(lastCount != -1 ){

            // needAddSize is how much the joined text grew since the last call. When it grew by
            // more than one, the last message is replayed in one-character steps. Example:
            // lastCount 10, new length 14, so needAddSize 4 and four updates end at lengths 11,
            // 12, 13 and 14. Only the final, whole step carries receiveSeq.
            int needAddSize =  sb.length()-lastCount;
            // Growth of one, zero or a negative amount, as after a clear cut, sends the list once
            // as is.
            if (needAddSize > 1){
                for (int i = 1; i <= needAddSize; i++) {
                    // Growth that also finished earlier messages replays the last one from empty
                    String str = sb.substring(lastTotalLength, Math.max(lastTotalLength, sb.length()-needAddSize+i));
                    // Swaps the last entry for this step's prefix; with lastTotalLength 2, joined
                    // length 14 and needAddSize 4, step 1 is substring(2, 11).
                    newMessageList.remove(newMessageList.size() - 1);
                    newMessageList.add(str);
                    JSONArray addReceiveSeq;
                    if(i != needAddSize){
                        addReceiveSeq = new JSONArray();
                    }else{
                        addReceiveSeq = receiveSeq;

                    }

                    // Each step goes through startUpdate, so each is queued and slept separately.
                    startUpdate(status, sessionId, newMessageList,addReceiveSeq,httpReceiveCallback);
                }
            }else{
                startUpdate(status, sessionId, newMessageList,receiveSeq,httpReceiveCallback);
            }
        }else{
            startUpdate(status, sessionId, newMessageList,receiveSeq,httpReceiveCallback);
        }
        // Remembers the joined length for the next chunk. It is reset when a new response
        // starts, so a later stream is not measured against the previous stream's length.
        lastCount =  sb.length();
    }

    /**
     * Static, so filters loaded by readXML apply to every request; readXML replaces them on each
     * load.
     */
    private static final List<String> startFilter = new ArrayList<>();
    private static final List<String> endFilter = new ArrayList<>();
    /**
     * Starts at 4 and readXML sets it to the length of the first start filter after sorting;
     * getChatData only logs it.
     */
    static int startMaxFilter = 4;
    /**
     * Removes the first matching prefix in list order. String.replace removes every occurrence of
     * that text, not just the leading one: prefix "A:" turns "A:hi A:" into "hi ".
     */
    public String startFilterMessage(String str){
        for (int i = 0; i < startFilter.size(); i++) {
            String prefix = startFilter.get(i);
            if (str.startsWith(prefix)) {
                str = str.replace(prefix,"");
                break;
            }
        }
        return str;
    }
    /**
     * Trims one matching suffix; the first match in list order wins, so the sort in readXML
     * decides which of overlapping suffixes is removed.
     */
    public String endFilterMessage(String str){

        for (int i = 0; i < endFilter.size(); i++) {
            String suffix = endFilter.get(i);
            if (str.endsWith(suffix)) {
                str = str.substring(0, str.length()-suffix.length());
                break;
            }
        }
        return str;
    }

    /**
     * Loads the start filters from kk-jump elements and the end filters from kk-tail elements of
     * an XML document.
     */
    public static void readXML(String response){
        XmlPullParser parser = Xml.newPullParser();
        try {
            // getBytes uses the default charset, which is UTF-8 on Android, matching the encoding
            // given to the parser.
            byte[] byteArray = response.getBytes();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(byteArray);
            parser.setInput(inputStream,"UTF-8");
            int eventType = parser.getEventType();

            while( eventType != XmlPullParser.END_DOCUMENT ){
                switch(eventType){
                    case XmlPullParser.START_DOCUMENT:
                        // Clearing at the document start makes each load replace the earlier
                        // filters.
                        startFilter.clear();
                        endFilter.clear();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if(name.equalsIgnoreCase("kk-jump")){
                            // nextText reads the element's text content as the filter string.
                            startFilter.add(parser.nextText());
                        }else if(name.equalsIgnoreCase("kk-tail")){
                            endFilter.add(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Sorting happens only when a dl end tag closes; filters from a document
                        // without one stay in read order.
                        if(parser.getName().equalsIgnoreCase("dl")){
                            startFilter.sort(new SortByLengthComparator());
                            endFilter.sort(new SortByLengthComparator());
                            // With no start filters, startMaxFilter keeps its earlier value.
                            if (startFilter.size() > 0) {
                                startMaxFilter = startFilter.get(0).length();
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one chunk's full text with its session and trace id.
     */
    public void saveReceiveRecord(int sessionId,String traceparent,String content){
        ReceiveRecordBean receiveRecordBean= new ReceiveRecordBean();
        receiveRecordBean.setSessionId(sessionId);
        receiveRecordBean.setTraceparent(traceparent);
        receiveRecordBean.setContent(content);
        ReceiveMessageDaoUtilsStore.getInstance().insert(receiveRecordBean);
    }
    /**
     * Reads back the stored record for a session from the same store.
     */
    public ReceiveRecordBean getReceiveRecord(int sessionId){
        return ReceiveMessageDaoUtilsStore.getInstance().queryBySessionId(sessionId);
    }


    /**
     * Sends a user chat turn; needSkip true turns on the multi-role check, and ext is the chat
     * settings JSON as a string, or "{}" when there are none.
     */
    public void chatChat(int sessionId, int npcId, JsonArray contentJsonArray, boolean isFirst,HttpReceiveCallback httpReceiveCallback){
        JSONObject chatSetting = ChatSettingDialog.getChatSetting();
        JsonObject jsonBody = new JsonObject();
        try {
            needSkip = true;
            jsonBody.addProperty( "sessionId",sessionId);
            jsonBody.addProperty( "npcId",npcId);
            jsonBody.addProperty( "type",0);
            jsonBody.add( "content",contentJsonArray);
            jsonBody.addProperty( "jumpCheck",true);
            jsonBody.addProperty( "ext",(chatSetting == null ? new JSONObject() : chatSetting).toString());
            jsonBody.addProperty( "isFirstSentence",isFirst);
            String chat = "https://api-one.example/chat/chat";
            httpRequest(jsonBody, sessionId, chat, "", httpReceiveCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a regenerated reply to a message; unionId is sent only when it is not empty, and
     * needSkip true keeps the multi-role check on.
     */
    public void reChatOnly(int sessionId, int msgId,String unionId,int msgStatus,String ext,HttpReceiveCallback httpReceiveCallback){
        JsonObject jsonBody = new JsonObject();
        try{
            needSkip = true;
            jsonBody.addProperty( "sessionId",sessionId);
            jsonBody.addProperty( "msgId",msgId);
            if(!TextUtils.isEmpty(unionId)){
                jsonBody.addProperty( "unionId",unionId);
            }
            jsonBody.addProperty( "msgStatus",msgStatus);
            jsonBody.addProperty( "ext",ext);
            String localChatOnly =  "https://api-one.example/chat/re_chat_only";
            httpRequest(jsonBody, sessionId, localChatOnly,"",httpReceiveCallback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Tool request with a fixed msgStatus of -3; needSkip false skips the multi-role check for its
     * updates.
     */
    public void toolChat(int sessionId, int npcId,String unionId,int sceneId,String promptId,HttpReceiveCallback httpReceiveCallback){
        JsonObject jsonBody = new JsonObject();
        try{
            needSkip  =false;//不需要
            jsonBody.addProperty( "sessionId",sessionId);
            jsonBody.addProperty( "npcId",npcId);
            if(!TextUtils.isEmpty(unionId)){
                jsonBody.addProperty( "unionId",unionId);
            }
            jsonBody.addProperty( "msgStatus",-3);
            jsonBody.addProperty( "promptId",promptId);
            jsonBody.addProperty( "sceneId",sceneId);
            String localToolChat =  "https://api-one.example/chat/tool_chat";
            httpRequest(jsonBody, sessionId, localToolChat,"",httpReceiveCallback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Requests revelation text for a session with title generation turned off; the multi-role
     * check is skipped.
     */
    public void revelationChat(int sessionId,int qishiIndex,String title,HttpReceiveCallback httpReceiveCallback){
        JsonObject jsonBody = new JsonObject();
        try {
            needSkip = false;
            jsonBody.addProperty("sessionId", sessionId);
            jsonBody.addProperty("qishiIndex", qishiIndex);
            jsonBody.addProperty("genTitle", false);
            jsonBody.addProperty("title",title);
            httpRequest(jsonBody,sessionId,"https://api-one.example/chat/qishi","",httpReceiveCallback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * Uses session id -1, so its chunks pass every session check whatever the current session is.
     */
    public void gameRoleFlushIntro(int roleId, int action,HttpReceiveCallback httpReceiveCallback){
        JsonObject jsonBody = new JsonObject();
        try {
            needSkip = false;
            jsonBody.addProperty("roleId", roleId);
            jsonBody.addProperty("action", action);

            httpRequest(jsonBody,-1,"https://api-two.example/game_role/flush_intro","",httpReceiveCallback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Resumes a stream by trace id and offset; lastContent seeds the buffer so earlier text is
     * parsed with the new chunks, and needSkip is left unchanged.
     */
    public void chatWatch(int sessionId, String traceparent,String lastContent, int offset,HttpReceiveCallback httpReceiveCallback){
        JsonObject jsonBody = new JsonObject();
        try {
            jsonBody.addProperty("traceparent", traceparent);
            jsonBody.addProperty("offset", offset);
            httpRequest(jsonBody,sessionId,"https://api-one.example/chat/watch",lastContent,httpReceiveCallback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Receives the raw full text on every chunk, before it is split.
     */
    public interface OnReceiveMessageCallback {
        void onOnReceiveMessageCallback(String sb);
    }

    /**
     * Receives the string form of each paced message list just before the main callback.
     */
    public interface OnPoolsMessageCallback {
        void onOnReceiveMessageCallback(String sb);
    }
    private OnReceiveMessageCallback mReceiveMessageCallback;
    private OnPoolsMessageCallback mPoolsMessageCallback;

    private CurrentSessionReceiveCallback mCurrentSessionReceiveCallback;

    /**
     * Gets the same arguments as the request's own callback, right after it.
     */
    public interface CurrentSessionReceiveCallback {
        void onCurrentSessionReceiveCallback(int status, int messageType, String resp, List<String> messageList,
                                   JSONArray receiveSeq);
    }
    /**
     * Only one listener is kept; a new registration replaces the old one.
     */
    public void registerReceive(CurrentSessionReceiveCallback currentSessionReceiveCallback) {
        mCurrentSessionReceiveCallback = currentSessionReceiveCallback;
    }


    public interface StopCallback {
        void onStopCallback();
    }
    /**
     * Shuts down the shared pool and blocks the calling thread, polling every 50 ms, until it has
     * terminated, then calls stopCallback; with no pool the callback runs at once.
     */
    public void stopAllTak(StopCallback stopCallback){
        ThreadPoolExecutor threadPool =ThreadPool.getThreadPoolExecutor();
        if(threadPool == null){
            stopCallback.onStopCallback();
            return;
        }
        threadPool.shutdownNow();
        while (!threadPool.isTerminated()) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        stopCallback.onStopCallback();
    }
    /**
     * Current pool thread count, or 0 when no pool exists.
     */
    public int getPooSize(){
        if(ThreadPool.getThreadPoolExecutor() == null){
            return 0;
        }else{
            return ThreadPool.getThreadPoolExecutor().getPoolSize();
        }
    }

    /**
     * One listener at a time; it is called from the network thread on every chunk.
     */
    public void setOnReceiveMessageCallback(OnReceiveMessageCallback mReceiveMessageCallback) {
        this.mReceiveMessageCallback = mReceiveMessageCallback;
    }

    /**
     * One listener at a time; it is called from the delivery executor thread.
     */
    public void setOnPoolMessageCallback(OnPoolsMessageCallback mPoolsMessageCallback) {
        this.mPoolsMessageCallback = mPoolsMessageCallback;
    }


}
