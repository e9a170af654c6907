/*
 * Fetches guide chat data from the chat HTTP service and publishes the parsed result through
 * LiveData that the caller observes. sceneDetail requests one scene and posts the ChatSceneBean
 * decoded from the response's "info" field. skipChatScene opens a game chat and posts the
 * playBefore messages built by GuideMessagePlayBeforeRecordUtil. Each method returns its LiveData
 * field at once, before the request completes, so repeated calls share one instance and post into
 * it again. On a parse exception the error is printed and nothing is posted.
 */
package com.cyvolio.lib_guide.guidescene;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.lib_guide.bean.GuideChatMessage;
import com.cyvolio.lib_guide.utils.GuideMessagePlayBeforeRecordUtil;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class GuideChatViewModel extends BaseViewModel {
    /**
     * Holds the latest scene detail; it is set with postValue from the network callback, which
     * works from any thread.
     */
    MutableLiveData<ChatSceneBean> sceneBeanLiveData = new MutableLiveData<>();
    /**
     * Holds the message list from the most recent skipChatScene response.
     */
    MutableLiveData<List<GuideChatMessage>> skipChatLiveData = new MutableLiveData<>();

    public MutableLiveData<ChatSceneBean> sceneDetail(int sceneId) {
        ChatHttpMethods.getInstance().sceneDetail(sceneId).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onFail(ErrorMsgBean error) {

            }
            @Override
            protected void onSuccess(Object data) {
                try {
                    JSONObject resultJson = new JSONObject(data.toString());
                    String info = resultJson.optString("info");
                    // optString yields an empty string when "info" is absent, so a missing or
                    // empty field leaves the LiveData unchanged and observers see no new value.
                    if (!TextUtils.isEmpty(info)) {
                        ChatSceneBean chatSceneBean = JsonUtils.fromJson(info, ChatSceneBean.class);
                        sceneBeanLiveData.postValue(chatSceneBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return sceneBeanLiveData;
    }
    public MutableLiveData<List<GuideChatMessage>> skipChatScene(int sceneId, int storyId, int pid, int chapterId, JsonArray props){
        ChatHttpMethods.getInstance().openGameChat(sceneId, -1, -1, storyId,
                        pid, chapterId, props, null)
                .subscribe(new NullAbleObserver<Object>() {

                    @Override
                    protected void onFail(ErrorMsgBean bean) {
                        Timber.tag("ChatViewModel").e("onFail:%s",bean.getMsg());
                        // On failure the error is logged and a short toast shows the error code;
                        // no value is posted.
                        ToastUtils.showShort("开启会话错误：" + bean.getCode());
                    }

                    @Override
                    protected void onSuccess(Object data) {
                        List<GuideChatMessage> temp = new ArrayList<>();
                        try {
                            JSONObject resultJson = new JSONObject(data.toString());

                            // The raw open-chat response is saved in Config under
                            // OPEN_CHAT_RESPONSE before any further parsing, so it is stored even
                            // if a later step throws.
                            Config.setValue(BaseConfigKey.OPEN_CHAT_RESPONSE, resultJson.toString());

                            int sessionId = resultJson.optInt("sessionId");
                            StoryEntity storyEntity = JsonUtils.fromJson(resultJson.optString("storyEntity"), StoryEntity.class);
                            JSONArray jsonArrayPlayBefore = resultJson.optJSONArray("playBefore");
                            JSONArray jsonArrayMessages = resultJson.optJSONArray("messages");

                            // showIntro is true only when "messages" is a non-empty array; it is
                            // handed to the playBefore builder, and the messages themselves are
                            // not added to the list here.
                            boolean showIntro = jsonArrayMessages != null && jsonArrayMessages.length() > 0;

                            int curSessionId = resultJson.optInt("sessionId");

                            List<GuideChatMessage> playBefore = new ArrayList<>();
                            // With no playBefore array, or an empty one, the list stays empty and
                            // an empty list is still posted.
                            if (jsonArrayPlayBefore != null && jsonArrayPlayBefore.length() > 0) {
                                List<GuideChatMessage> groupChatBeans = GuideMessagePlayBeforeRecordUtil.getPlayBeforeMessage(curSessionId, jsonArrayPlayBefore, showIntro, storyEntity);
                                playBefore.addAll(groupChatBeans);
                            }
                            temp.addAll(playBefore);

                            Timber.tag("ChatViewModel").d("openGameChat temp:%d", temp.size());
                            skipChatLiveData.postValue(temp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        return skipChatLiveData;
    }
}
