/*
 * Application-lifecycle hook whose onCreate sets up logging, registers the home route, initialises
 * the database manager and requests night mode off. It then observes the app's foreground and
 * background state. On each switch to the foreground it records a start time, logs an event and
 * fetches the user's model preference from the server. On each switch to the background it logs
 * the whole seconds elapsed since that start. getPreference stores the server's model locally when
 * it differs from the stored one, and shows a toast naming the matching model's title. afterInit
 * and onFirstActivityCreated have empty bodies.
 */
package com.cyvolio.aichat;

import android.app.Activity;
import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.db.DaoManager;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.AppUtils;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.common.utils.TimberUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.library.base.ApplicationLifecycle;
import com.cyvolio.library.base.BaseApplication;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;
import com.cyvolio.library.router.RouterManager;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class MainModule implements ApplicationLifecycle {

    protected Application m_app;
    private boolean isOnCreate = true;
    private boolean isFirst = true;
    /**
     * Epoch milliseconds of the latest switch to the foreground. A value of 0 means no session is
     * open, which the BACKGROUND branch checks before logging a duration.
     */
    private long startTime = 0;
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onCreate(Application app) {
        TimberUtils.getInstance();
        Timber.d("MainModule");
        m_app = app;
        RouterManager.getInstance().register("home/main",HomeActivity.class);
        DaoManager.getInstance().init(m_app);
        AppUtils.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // observeForever takes no lifecycle owner, so the observer keeps receiving state changes
        // until removed, and nothing here removes it.
        BaseApplication.getInstance().getAppStateLiveData().observeForever(appState -> {
            switch (appState){
                case FOREGROUND:
                    Timber.d("app切换至前台");
                    startTime = System.currentTimeMillis();
                    ShuShuEventManager.onEvent("foreground_appuse");
                    getPreference();
                    break;
                case BACKGROUND:
                    isOnCreate = false;
                    Timber.d("app切换至后台");
                    if(startTime>0){
                        long endTime = System.currentTimeMillis();
                        HashMap<String, String> obj_map = new HashMap<>();
                        // Seconds are truncated: a start of 1,000,000 ms and an end of 1,095,700
                        // ms give 95700/1000 = 95, sent as "95".
                        obj_map.put("duration",String.valueOf((int) ((endTime-startTime)/1000)));
                        ShuShuEventManager.onEvent("background_appuse",obj_map);
                        // Resetting to 0 stops a repeated BACKGROUND state without a new
                        // FOREGROUND from logging a second duration.
                        startTime = 0;
                    }
                    break;
                default:
                    break;
            }
        });
    }
    private void getPreference(){
        // The request is made on each return to the foreground. onFail is empty, so a failed call
        // leaves the stored preference unchanged.
        ChatHttpMethods.getInstance().getUserPreference().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object object) {
                try {
                    JSONObject response = new JSONObject(object.toString());
                    // Only a response with code 0 is applied. A missing code also reads as 0,
                    // because optInt defaults to 0.
                    if(response.optInt("code")==0){
                        String currentModel = Config.getValue(BaseConfigKey.USER_PREFERENCE);
                        JSONObject preference = response.optJSONObject("preference");
                        String preModel = preference.optString("model");
                        // The model list is read only when the server's model differs from the
                        // local one. A null local value throws here and ends in the catch block.
                        if (!currentModel.equals(preModel)) {
                            String chatModels = Config.getValue(BaseConfigKey.CHAT_MODELS);
                            // CHAT_MODELS is parsed as a JSON array of objects with name and title
                            // fields. A value that is not valid JSON throws JSONException, which
                            // is caught below.
                            JSONArray chatModelsArray = new JSONArray(chatModels);
                            for (int i = 0; i < chatModelsArray.length(); i++) {
                                JSONObject item = chatModelsArray.getJSONObject(i);
                                String name = item.optString("name");
                                String title = item.optString("title");
                                // The toast uses the title of the entry whose name equals the
                                // server's model. For example, name "m1" with title "Model One"
                                // shows "当前模型为:Model One".
                                if (preModel.equals(name)) {
                                    ToastUtils.showShort("当前模型为:"+title);
                                }
                                Config.setValue(BaseConfigKey.USER_PREFERENCE, preModel);
                            }
                        }
                    }
                }catch (Exception e){
                    // Parsing and lookup errors are printed and otherwise ignored.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
    }

    @Override
    public void afterInit(Application app) {

    }

    @Override
    public void onFirstActivityCreated(Activity activity) {

    }

}
