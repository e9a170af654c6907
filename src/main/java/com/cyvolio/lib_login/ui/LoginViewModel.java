/*
 * Exposes login-screen data to the UI as LiveData and forwards the Google login actions to an
 * ILoginService. Requests go through the shared OpHttpMethods and UserHttpMethods singletons, or
 * through a one-off OkHttp request in stopService. Each success handler parses the reply and posts
 * the result into a LiveData field held by the view model, and every failure handler does nothing.
 * Each getter starts a request and returns the same LiveData instance on every call, so an
 * observer attached once also receives the results of later calls. clientStopService and
 * stopService both post into stopServiceLiveData.
 */
package com.cyvolio.lib_login.ui;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.OpHttpMethods;
import com.cyvolio.common.Methods.UserHttpMethods;
import com.cyvolio.common.bean.SplashImageBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.lib_login.ui.api.ILoginService;
import com.cyvolio.lib_login.ui.api.LoginService;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class LoginViewModel extends BaseViewModel {

    private ILoginService loginService;
    MutableLiveData<List<SplashImageBean>> getImageLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> loginLiveData = new MutableLiveData<>();
    MutableLiveData<String> stopServiceLiveData = new MutableLiveData<>();
    MutableLiveData<String> smsAuthRegions = new MutableLiveData<>();
    public LoginViewModel(){
        loginService = new LoginService();
    }

    public MutableLiveData<List<SplashImageBean>> getSplashImage() {

        OpHttpMethods.getInstance().getSplashImage()
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object response) {
                        try {
                            JSONObject respJson = new JSONObject(response.toString());
                            String imagesStr = respJson.optString("images");
                            // optString yields an empty string when "images" is absent, so a
                            // missing key posts nothing. A malformed list throws and is only
                            // printed, which leaves the previous value in place.
                            if (!TextUtils.isEmpty(imagesStr)){
                                List<SplashImageBean> imageBeans = JsonUtils.fromJson(imagesStr, new TypeToken<List<SplashImageBean>>(){});
                                getImageLiveData.postValue(imageBeans);
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onFail(ErrorMsgBean model) {
                    }
                });

        return getImageLiveData;
    }

    /**
     * Both Google methods hand the type string "google" to LoginService, which maps it to a
     * provider id before calling LoginHelper.
     */
    public void googleThirdLogin(Activity activity){
        loginService.thirdLogin(activity,"google");
    }

    public void clearLoginCache(Activity activity){
        loginService.clearLoginCache(activity,"google");
    }

    public void clientDevice() {

        // Fire-and-forget: the success result and the failure result are both discarded.
        OpHttpMethods.getInstance().clientDevice()
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object response) {

                    }

                    @Override
                    protected void onFail(ErrorMsgBean model) {
                    }
                });


    }

    /**
     * 客户端停服
     */
    public MutableLiveData<String> clientStopService() {

        OpHttpMethods.getInstance().clientStopService().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object response) {
                // Posts the whole reply as text without parsing it, so observers must interpret it
                // themselves.
                stopServiceLiveData.postValue(response.toString());
            }

            @Override
            protected void onFail(ErrorMsgBean model) {
            }
        });

        return stopServiceLiveData;
    }
   public MutableLiveData<String> getSmsAthRegions() {

        UserHttpMethods.getInstance().getSmsAthRegions().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // If "list" is missing, optString gives an empty string and that empty string
                    // is still posted, unlike getSplashImage, which posts nothing in that case.
                    String regionsStr = jsonObject.optString("list");
                    smsAuthRegions.postValue(regionsStr);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean model) {
            }
        });

        return smsAuthRegions;
    }

    /**
     * 客户端停服
     */
    public MutableLiveData<String> stopService(String url) {
        // Fetches the given URL with a new OkHttpClient on each call and posts the body text into
        // stopServiceLiveData, the same LiveData that clientStopService fills. The method returns
        // before the request finishes.
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(url)
                .build();

        // 执行请求
        Call call = client.newCall(request);
        // OkHttp runs these callbacks on a background thread, so the result must go through
        // postValue rather than setValue. A failed request posts nothing.
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                String.valueOf(response.body().contentType());
                response.body().contentLength();
                InputStream inputStream = null;
                try {
                    inputStream = response.body().byteStream();
                    InputStreamReader isr = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(isr);
                    // Reading line by line and joining with the platform separator normalises line
                    // endings and drops a trailing newline: on Android a body "a\r\nb\n" becomes
                    // "a\nb".
                    String result = bufferedReader.lines().collect(Collectors.joining(System.lineSeparator()));
                    stopServiceLiveData.postValue(result);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed in finally, so it is released whether the reading
                    // succeeds or throws.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        call.enqueue(callback);

        return stopServiceLiveData;
    }

}
