/*
 * Fetches a chat scene's details, opens a scene session, checks an account and requests scene UI
 * data, posting each result into a LiveData field that the caller gets back at once, before the
 * request finishes. Each method returns the same field on every call, so repeated calls feed one
 * stream, and values are set with postValue because they arrive on background callbacks. After
 * scene details arrive, the scene's resource archive is downloaded and unzipped. The UI request
 * runs on a pool thread with its own OkHttp client and headers from getRequestBuilder. Its
 * response carries XML in "data", which readClubWeiLaiUIXML turns into a JSON string for
 * observers.
 */
package com.cyvolio.npc_list.manager;

import android.text.TextUtils;
import android.util.Xml;

import androidx.lifecycle.MutableLiveData;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.Methods.AccountHttpMethods;
import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.ThreadPool;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.net.interceptor.HttpErrorInterceptor;
import com.cyvolio.common.utils.APKUtil;
import com.cyvolio.common.utils.AppInfo;
import com.cyvolio.common.utils.FileUtil;
import com.cyvolio.common.utils.HttpDownloadUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;
import com.cyvolio.library.net.interceptor.HttpLogInterceptor;
import com.cyvolio.library.router.RouterManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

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

public class StartNewSceneViewModel extends BaseViewModel {
    /**
     * Latest scene parsed by sceneDetail; it is left unchanged when the response has no "info" or
     * cannot be parsed.
     */
    MutableLiveData<ChatSceneBean> sceneBeanLiveData = new MutableLiveData<>();
    /**
     * Session id from sceneSession, or -1 when the response lacks "sessionId" or the request
     * fails.
     */
    MutableLiveData<Integer> sceneSessionLiveData = new MutableLiveData<>();
    /**
     * Account result from checkAccount; it is set to null on a nonzero code, a parse error or a
     * failed request.
     */
    MutableLiveData<AccountMoneyBean> checkAccountLiveData = new MutableLiveData<>();
    /**
     * JSON string built from the UI XML; an empty string marks any failure in uiHttpRequest.
     */
    MutableLiveData<String> uiLiveData = new MutableLiveData<>();

    /**
     * Subscribes to the scene detail call and returns sceneBeanLiveData right away, so observers
     * get the bean later, or nothing if "info" is empty or the body fails to parse.
     */
    public MutableLiveData<ChatSceneBean> sceneDetail(final int sceneId) {
        ChatHttpMethods.getInstance().sceneDetail(sceneId)
                .subscribe(new NullAbleObserver<Object>(){
                    @Override
                    protected void onSuccess(Object data) {
                        try {
                            // The body object is turned back into text and parsed again as JSON;
                            // any exception is only printed, so nothing is posted.
                            JSONObject json = new JSONObject(data.toString());
                            String info = json.optString("info");
                            if (!TextUtils.isEmpty(info)) {
                                ChatSceneBean chatSceneBean = JsonUtils.fromJson(info, ChatSceneBean.class);
                                sceneBeanLiveData.postValue(chatSceneBean);
                                // The bean is posted before the download starts, so observers do
                                // not wait for the archive.
                                downloadResources(chatSceneBean.getResource());
                            }

                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(ErrorMsgBean t) {
                        // A 401 opens the "logout" route; any other failure code is ignored and
                        // nothing is posted.
                        if (t.getCode() == 401) {
                            RouterManager.getInstance().open(CommonApplication.getInstance(), "logout");
                        }
                    }
                });

        return sceneBeanLiveData;
    }

    /**
     * Starts a session for the scene; observers always get a value, either the id or -1.
     */
    public MutableLiveData<Integer> sceneSession(int sceneId) {
        ChatHttpMethods.getInstance().sceneSession(sceneId)
                .subscribe(new NullAbleObserver<Object>(){
                    @Override
                    protected void onSuccess(Object data) {
                        try {
                            JSONObject json = new JSONObject(data.toString());
                            // With -1 as the default, a body with no "sessionId" looks the same to
                            // observers as a failed request.
                            int sessionId = json.optInt("sessionId", -1);
                            sceneSessionLiveData.postValue(sessionId);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(ErrorMsgBean t) {
                        if (t.getCode() == 401) {
                            RouterManager.getInstance().open(CommonApplication.getInstance(), "logout");
                        }
                        // Posted for every failure, including a 401 after the logout route is
                        // opened.
                        sceneSessionLiveData.postValue(-1);
                    }
                });

        return sceneSessionLiveData;
    }

    /**
     * Posts the account bean only when the body's "code" is 0; every other outcome posts null, so
     * observers must check for null.
     */
    public MutableLiveData<AccountMoneyBean> checkAccount(int userId) {
        AccountHttpMethods.getInstance().checkAccount(userId)
                .subscribe(new NullAbleObserver<Object>(){
                    @Override
                    protected void onSuccess(Object data) {
                        try {
                            JSONObject json = new JSONObject(data.toString());
                            int code = json.optInt("code");
                            if (code == 0) {
                                // The whole body, not a nested field, is mapped onto
                                // AccountMoneyBean.
                                AccountMoneyBean accountMoneyBean = JsonUtils.fromJson(data.toString(), AccountMoneyBean.class);
                                checkAccountLiveData.postValue(accountMoneyBean);
                            } else {
                                checkAccountLiveData.postValue(null);
                            }
                        } catch (Exception e){
                            checkAccountLiveData.postValue(null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(ErrorMsgBean t) {
                        checkAccountLiveData.postValue(null);
                    }
                });

        return checkAccountLiveData;
    }

    /**
     * Downloads the archive into "/resources/scene" and unzips it into the directory that
     * isExistDir returns for the same path. The progress and failure callbacks are empty, so a
     * failed download has no visible effect.
     */
    private void downloadResources(String resourceUrl) {
        HttpDownloadUtil.INSTANCE.download(resourceUrl, "/resources/scene",
                new HttpDownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file, boolean isSkip) {
                        try {
                            FileUtil.unzip(file.getAbsolutePath(), HttpDownloadUtil.INSTANCE.isExistDir("/resources/scene"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDownloading(long downloadBytes, long total, int progress, String apkPath) {

                    }

                    @Override
                    public void onDownloadFailed() {

                    }
                });
    }

    /**
     * Overwritten by each uiHttpRequest call, so it always refers to the most recent request only.
     */
    private Call mCall;
    /**
     * Builds and sends the UI request on a pool thread, then returns uiLiveData at once. Failures
     * post "", but a reply whose "data" is empty posts nothing.
     */
    public MutableLiveData<String> uiHttpRequest(int sessionId, String scene) {
        ThreadPool.getNewThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The stored user id must be a Long; any other type, or null, throws here, and
                    // the outer catch posts "".
                    long userId = (long)Config.getValue(BaseConfigKey.USER_ID);
                    JSONObject paramsObj = new JSONObject();
                    paramsObj.put("userid",  userId);
                    // The session id and scene text are sent as given, with no check for -1 or
                    // null.
                    paramsObj.put("sessionid", sessionId);
                    paramsObj.put("scene", scene);

                    MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                    // getRequestBuilder supplies the auth, device and streaming headers, and the
                    // JSON body goes in as a UTF-8 POST.
                    final Request request = getRequestBuilder().url("https://api.scene-service.example/weilai/weilai_update_ui")
                            .post(RequestBody.create(mediaType, paramsObj.toString()))
                            .build();

                    // The new client is pinned to HTTP/1.1 and built afresh for each call with the
                    // three interceptors. The 2-second connect and write timeouts and the 3-second
                    // read timeout send slow replies to onFailure, which posts "".
                    List<Protocol> protocolList = new ArrayList<>();
                    protocolList.add(Protocol.HTTP_1_1);
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .protocols(protocolList)
                            .addInterceptor(new com.cyvolio.common.net.interceptor.LocalServerInterceptor())
                            .addInterceptor(new HttpErrorInterceptor())
                            .addInterceptor(new HttpLogInterceptor())
                            .connectTimeout(2, TimeUnit.SECONDS)
                            .writeTimeout(2, TimeUnit.SECONDS)
                            .readTimeout(3, TimeUnit.SECONDS).build();
                    final Call newCall = okHttpClient.newCall(request);
                    mCall = newCall;

                    // enqueue runs the call on OkHttp's dispatcher, so the pool thread ends right
                    // after this point and the callbacks post the result.
                    newCall.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Timber.tag("MessageParseActionUtils").d("httpRequest onFailure:" + e.getMessage());
                            uiLiveData.postValue("");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                // body().string() reads the whole reply; the XML is expected as a
                                // string in the reply's "data" field.
                                String result = response.body().string();
                                Timber.tag("MessageParseActionUtils").d("httpRequest onResponse:" + result);
                                JSONObject json = new JSONObject(result);
                                String strResp = json.optString("data");
                                Timber.tag("MessageParseActionUtils").d("httpRequest strResp:" + strResp);
                                // An empty "data" posts nothing, so observers keep the previous
                                // value instead of getting "".
                                if (!TextUtils.isEmpty(strResp)) {
                                    JSONObject jsonObject = readClubWeiLaiUIXML(strResp);
                                    uiLiveData.postValue(jsonObject.toString());
                                }
                            } catch (Exception e) {
                                uiLiveData.postValue("");
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Reached when building the request throws, for example on a missing config
                    // value, so observers still get the failure signal.
                    uiLiveData.postValue("");
                    e.printStackTrace();
                }
            }
        });

        return uiLiveData;
    }

    /**
     * Returns a fresh builder with the client headers. X-Ts is stamped when the builder is made,
     * in milliseconds. The stream-delay header of "50" is added only when OPEN_STREAM_DELAY is
     * true.
     */
    public Request.Builder getRequestBuilder() {
        Request.Builder builder = new Request.Builder();
        builder.addHeader("authorization", (String) Config.getValue(BaseConfigKey.ACCESS_TOKEN));
        builder.addHeader("platform", "an");
        builder.addHeader("channel", (String) Config.getValue(BaseConfigKey.APP_CHANNEL));
        builder.addHeader("client-version", APKUtil.getVersion(CommonApplication.getInstance()));
        // requireNonNull throws when no device id is stored; inside uiHttpRequest that exception
        // is caught and "" is posted.
        builder.addHeader("Did", Objects.requireNonNull((String) Config.getValue(BaseConfigKey.DEVICE_ID)));
        builder.addHeader("X-Ts", "" + System.currentTimeMillis());
        builder.addHeader("Cache-Control", "no-cache");
        builder.addHeader("Currentversion", AppInfo.getVersionName());
        builder.addHeader("x-chat-stream", "v1");
        builder.addHeader("Accept", "text/event-stream");
        builder.addHeader("magic", "MTAwMDwvdmVyPg==");
        // The value is unboxed, so a missing OPEN_STREAM_DELAY entry throws instead of counting as
        // false.
        if ((boolean)Config.getValue(BaseConfigKey.OPEN_STREAM_DELAY)) {
            builder.addHeader("x-chat-stream-delay", "50");
        }

        return builder;
    }

    /**
     * Walks the parser events once and builds an object with "title", "roleList", "opList",
     * "toolList", "userList" and "defaultInput". On an exception it stops and returns whatever was
     * filled in so far, without the list keys if the end was never reached. Text is read with
     * nextText, which moves the parser onto that element's end tag; the following next() steps
     * past it, so the END_TAG case never sees those leaf elements.
     */
    public static JSONObject readClubWeiLaiUIXML(String strXML){
        XmlPullParser parser = Xml.newPullParser();
        JSONObject jsonObject = new JSONObject();
        try {
            // Create arrays to store roleList, opList, toolList, userList, defaultInput and the roster's userInput
            JSONArray roleListArr = new JSONArray();
            JSONArray opListArr = new JSONArray();
            JSONArray toolListArr = new JSONArray();
            JSONArray userListArr = new JSONArray();
            JSONArray jsonInputListArr = new JSONArray();
            JSONArray userInputArr = new JSONArray();

            // Get XML File into Stream
            InputStream inputStream = new ByteArrayInputStream(strXML.getBytes());
            // Set Stream into Pull Parser and Set Encoding
            parser.setInput(inputStream, "UTF-8");

            // Get Event Type from Pull Parser
            int eventType = parser.getEventType();
            // Section currently being parsed: roles, options, tools, user or roster
            String strTag = "";

            JSONObject jsonRole = null; // item in roleList
            JSONObject jsonUser = null; // item in userList
            JSONObject jsonOp = null; // item in opList
            JSONObject jsonTool = null; // item in toolList
            JSONObject jsonUserInput = null; // item in userInput
            JSONObject jsonDetailDefault = null; // item in defaultInput

            // Loop until End Of Document
            while (eventType != XmlPullParser.END_DOCUMENT) {

                // Switch cases according to Tags
                switch (eventType) {
                    // when Event Type is Start Tag
                    case XmlPullParser.START_TAG:
                        // Get name of the tag
                        String tagName = parser.getName();

                        // Section names are matched case-sensitively, while the child tags below
                        // use equalsIgnoreCase.
                        if ("roles".equals(tagName)) {
                            strTag = "roles";
                        } else if ("options".equals(tagName)) {
                            strTag = "options";
                        } else if ("tools".equals(tagName)) {
                            strTag = "tools";
                        } else if ("user".equals(tagName)) {
                            strTag = "user";
                        } else if ("roster".equals(tagName)) {
                            strTag = "roster";
                        } else if ("op".equals(tagName)) {
                            // An op or button tag starts a new item; the item is added to its list
                            // later, at its "ins" tag.
                            jsonOp = new JSONObject();  // for opList
                        } else if ("button".equals(tagName)) {
                            jsonTool = new JSONObject();  // for toolList
                        }

                        // What a child tag means depends on strTag, so the same name, such as
                        // "title" or "ins", fills different fields in different sections.
                        if (tagName.equalsIgnoreCase("role")) {
                            if ("roles".equals(strTag)) {
                                jsonRole = new JSONObject();
                                jsonRole.put("roleName", parser.nextText().trim());
                            }
                        } else if (tagName.equalsIgnoreCase("name")) {
                            if ("roster".equals(strTag)) {
                                jsonUser = new JSONObject();
                                jsonUser.put("userRoleName", parser.nextText().trim());
                            }
                        } else if (tagName.equalsIgnoreCase("image")) {
                            if ("roles".equals(strTag)) {
                                if (jsonRole != null) {
                                    jsonRole.put("roleImage", parser.nextText().trim());
                                }
                                // A role is added to roleList at its image tag. A gender tag that
                                // comes later still lands in the same object, because the array
                                // holds that object's reference.
                                roleListArr.put(jsonRole);
                            }
                        } else if (tagName.equalsIgnoreCase("gender")) {
                            if ("roles".equals(strTag) && jsonRole != null) {
                                jsonRole.put("roleGender", parser.nextText().trim());
                            }
                        } else if (tagName.equalsIgnoreCase("icon")) {
                            if (jsonTool != null) {
                                jsonTool.put("toolsIcon", parser.nextText().trim());
                            }
                        } else if (tagName.equalsIgnoreCase("alter")) {
                            if (jsonTool != null) {
                                jsonTool.put("toolsAlter", parser.nextText().trim());
                            }
                        } else if (tagName.equalsIgnoreCase("img")) {
                            if ("roster".equals(strTag) && jsonUser != null) {
                                jsonUser.put("userRoleImg", parser.nextText().trim());
                            }
                        } else if (tagName.equalsIgnoreCase("control")) {
                            if ("roster".equals(strTag) && jsonUser != null) {
                                jsonUser.put("userControl", parser.nextText().trim());
                            }
                        } else if (tagName.equalsIgnoreCase("hint")) {
                            // A hint starts a new item: in the roster it begins a user input,
                            // anywhere else it begins a default input.
                            if ("roster".equals(strTag)) {
                                jsonUserInput = new JSONObject();
                                jsonUserInput.put("userInputHint", parser.nextText().trim());
                            } else {
                                jsonDetailDefault = new JSONObject();
                                jsonDetailDefault.put("inputHint", parser.nextText().trim());
                            }
                        } else if (tagName.equalsIgnoreCase("kk_tag")) {
                            // Square brackets in the tag text stand for angle brackets
                            if ("roster".equals(strTag) && jsonUserInput != null) {
                                // For example "[b]go[/b]" is stored as "<b>go</b>". This tag also
                                // adds the item to its list, so an item is listed only when it has
                                // a kk_tag.
                                jsonUserInput.put("userInputTag", parser.nextText().trim()
                                        .replaceAll("\\[", "<").replaceAll("\\]", ">"));
                                userInputArr.put(jsonUserInput);
                            } else if (jsonDetailDefault != null) {
                                jsonDetailDefault.put("inputTag", parser.nextText().trim()
                                        .replaceAll("\\[", "<").replaceAll("\\]", ">"));
                                jsonInputListArr.put(jsonDetailDefault);
                            }
                        } else if (tagName.equalsIgnoreCase("title")) {
                            if ("options".equals(strTag)) {
                                jsonOp.put("opTitle", parser.nextText().trim());
                            } else if ("tools".equals(strTag)) {
                                jsonTool.put("toolsTitle", parser.nextText().trim());
                            } else {
                                // Outside options and tools, each title overwrites the top-level
                                // "title", so the last one wins.
                                jsonObject.put("title", parser.nextText().trim());
                            }
                        } else if (tagName.equalsIgnoreCase("ins")) {
                            if ("options".equals(strTag)) {
                                jsonOp.put("opIns", parser.nextText().trim());
                                opListArr.put(jsonOp);
                            } else if ("tools".equals(strTag)) {
                                jsonTool.put("toolsIns", parser.nextText().trim());
                                toolListArr.put(jsonTool);
                            } else if ("roster".equals(strTag) && jsonUserInput != null) {
                                // Roster and user items were already added to their lists at
                                // kk_tag, so "ins" only adds a field to that same object.
                                jsonUserInput.put("userInputIns", parser.nextText().trim());
                            } else if ("user".equals(strTag) && jsonDetailDefault != null) {
                                jsonDetailDefault.put("inputIns", parser.nextText().trim());
                            }
                        }

                        break;
                    // when Event Type is End Tag
                    case XmlPullParser.END_TAG:
                        // End tags only matter for the roster: input closes a character's input
                        // list, and character closes the character itself.
                        String endTagName = parser.getName();

                        if (endTagName.equalsIgnoreCase("input") && "roster".equals(strTag)) {
                            if (jsonUser != null) {
                                // The array is stored by reference, so inputs added before the
                                // character ends still appear under "userInput".
                                jsonUser.put("userInput", userInputArr);
                            }
                        } else if (endTagName.equalsIgnoreCase("character")) {
                            if (jsonUser != null) {
                                // For example, two character elements, each with a name and one
                                // hint and kk_tag pair, give two users, each with a one-item
                                // "userInput" array.
                                userListArr.put(jsonUser);
                            }
                            // The array is swapped out instead of cleared, so the previous user
                            // keeps its own inputs and the next character starts empty.
                            userInputArr = new JSONArray();
                        }
                        break;
                }
                // Set the event type again from Parser
                eventType = parser.next();
            }

            // Put roleList, opList, toolList, userList and defaultInput into one JSON Object
            jsonObject.put("roleList", roleListArr);
            jsonObject.put("opList", opListArr);
            jsonObject.put("toolList", toolListArr);
            jsonObject.put("userList", userListArr);
            jsonObject.put("defaultInput", jsonInputListArr);

            // close the stream when finished
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;   // Return created JSON Object
    }
}
