/*
 * Fetches chat sessions from the server through ChatHttpMethods and publishes the results on
 * MutableLiveData fields that the UI observes. Each request method subscribes an observer and
 * returns at once the field that the observer will post to later, so callers receive values
 * asynchronously through postValue. getAllChatSession pages through the server list and drops
 * sessions whose scene id appears in the CHAT_STORY_SCENE config. It recurses until a page's worth
 * of sessions is collected or a page comes back empty, and it posts the counts read by getTotal,
 * getShowNum, getMaxNum and getLevelShowsLiveData. The other methods clear a session, pin or unpin
 * one, or load one session's detail.
 */
package com.cyvolio.chat_session;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.cyvolio.chat_session.bean.ChatAllSessionBean;
import com.cyvolio.chat_session.bean.ChatSessionBean;
import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Every LiveData field lives as long as the view model. Repeated calls to a method post into the
 * same instance, so an observer registered earlier still receives each new value.
 */
public class ChatSessionViewModel extends BaseViewModel {

    /**
     * Every posted bean carries a status: 0 with the collected list, -1 when parsing or filtering
     * throws, or the server error code from onFail.
     */
    MutableLiveData<ChatAllSessionBean> reChatLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> clearChatSessionLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> totalLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> showNumLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> maxNumLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> updateTopLiveData = new MutableLiveData<>();
    MutableLiveData<JSONArray> levelShowsLiveData = new MutableLiveData<>();

    MutableLiveData<ChatSessionBean> sessionDetailLiveData = new MutableLiveData<>();

    /**
     * tempSessionList accumulates across the recursive calls. Sessions already in it are not added
     * again, and the same list object becomes the session list of the posted result.
     */
    public MutableLiveData<ChatAllSessionBean> getAllChatSession(int targetPage, int pageSize, List<ChatSessionBean> tempSessionList) {
        ChatHttpMethods.getInstance().getAllChatSession(targetPage, pageSize).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {

                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    String sessions = jsonObject.optString("sessions");
                    // A missing key yields -1, and a missing levelShows yields null, so observers
                    // can tell absent values from zero.
                    int total = jsonObject.optInt("total", -1);
                    int showNum = jsonObject.optInt("showNum", -1);
                    int maxNum = jsonObject.optInt("maxNum", -1);
                    JSONArray levelShows = jsonObject.optJSONArray("levelShows");

                    //通知Activity修改总数
                    totalLiveData.postValue(total);
                    showNumLiveData.postValue(showNum);
                    maxNumLiveData.postValue(maxNum);
                    levelShowsLiveData.postValue(levelShows);

                    // Gson-style parsing of the "sessions" string. Any parse failure lands in the
                    // catch below, which posts a failure status to reChatLiveData.
                    List<ChatSessionBean> chatSessionList = JsonUtils.fromJson(sessions, new TypeToken<List<ChatSessionBean>>() {
                    });

                    //过滤掉故事属于service中故事的会话，未重复的加入临时列表
                    String serviceSceneIds = (String) Config.getValue(BaseConfigKey.CHAT_STORY_SCENE);

                    // If the config value is null, the contains call below throws a
                    // NullPointerException, which the catch turns into status -1.
                    for (ChatSessionBean chatSessionBean : chatSessionList) {
                        // String.contains looks for the quoted id in the config's JSON text, not a
                        // match against parsed ids.
                        if (!serviceSceneIds.contains("\"" + chatSessionBean.getStoryEntity().getSceneCustomId() + "\"")) {
                            // contains relies on ChatSessionBean.equals, so that method decides
                            // what counts as a duplicate.
                            if (!tempSessionList.contains(chatSessionBean)) {
                                tempSessionList.add(chatSessionBean);
                            }
                        }
                    }

                    // 过滤后的数据是否满足pageSize条，不满足且本页有数据则加载下一页数据
                    if (tempSessionList.size() < pageSize && chatSessionList.size() > 0) {
                        //重试接口
                        int nextPage = targetPage + 1;
                        // With pageSize 10, page 1 returns 10 sessions and 4 are filtered out,
                        // leaving 6, so page 2 is requested. If page 2 keeps 3 more the list
                        // reaches 9 and page 3 follows. An empty page 3 then posts the 9. The
                        // empty-page check is what stops the recursion once the server runs out.
                        getAllChatSession(nextPage, pageSize, tempSessionList);
                    } else { //满足pageSize条或没有更多数据了，回调给外面显示
                        ChatAllSessionBean reChatBean = new ChatAllSessionBean();
                        reChatBean.setSessionList(tempSessionList);
                        reChatBean.setStatus(0);
                        reChatLiveData.postValue(reChatBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ChatAllSessionBean reChatBean = new ChatAllSessionBean();
                    reChatBean.setStatus(-1);
                    reChatLiveData.postValue(reChatBean);
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsg) {
                //总数修改
                totalLiveData.postValue(0);
                ChatAllSessionBean reChatBean = new ChatAllSessionBean();
                reChatBean.setStatus(errorMsg.getCode());
                reChatLiveData.postValue(reChatBean);
            }
        });

        return reChatLiveData;
    }

    /**
     * position is the UI index, echoed back only on success. Nothing is posted on network failure
     * or when logging throws, so observers see only successful deletions.
     */
    public MutableLiveData<Integer> clearSession(int sessionId, int position) {
        ChatHttpMethods.getInstance().clearSession(sessionId).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {

                try {
                    Timber.tag("ChatViewModel").d("clearSession jsonObject:%s", data.toString());
                    //通知Activity删除的位置
                    clearChatSessionLiveData.postValue(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsg) {
            }
        });

        return clearChatSessionLiveData;
    }

    /**
     * type 2 is the unpin request, per its toast text, and any other type shows the pinned
     * message. The response code is posted whether it is 0, a server code, or -1 when missing.
     * Nothing is posted on network failure.
     */
    public MutableLiveData<Integer> updateTopSession(int sessionId, int type) {
        ChatHttpMethods.getInstance().updateTopSession(sessionId, type).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {

                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    int code = jsonObject.optInt("code", -1);
                    String msg = jsonObject.optString("msg");

                    Timber.tag("ChatViewModel").d("clearSession jsonObject:%s", data.toString());
                    if (code == 0) {
                        ToastUtils.showShort(type == 2 ? "已取消置顶" : "已置顶");
                    } else {
                        ToastUtils.showShort(msg);
                    }

                    //通知Activity置顶结果
                    updateTopLiveData.postValue(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsg) {
            }
        });

        return updateTopLiveData;
    }

    public MutableLiveData<ChatSessionBean> sessionDetail(int sessionId) {
        ChatHttpMethods.getInstance().sessionDetail(sessionId).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // The code is read but not used, so a non-zero code still leads to parsing
                    // info.
                    jsonObject.optInt("code", -1);
                    String info = jsonObject.optString("info");
                    ChatSessionBean chatSessionBean = JsonUtils.fromJson(info, ChatSessionBean.class);
                    // Parse errors are only printed, and onFail posts nothing, so in either case
                    // observers get no new value.
                    sessionDetailLiveData.postValue(chatSessionBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsg) {

            }
        });
        return sessionDetailLiveData;
    }

    /**
     * The getters start no request. Their values arrive only while getAllChatSession runs.
     */
    public MutableLiveData<Integer> getTotal() {
        return totalLiveData;
    }

    public MutableLiveData<Integer> getShowNum() {
        return showNumLiveData;
    }

    public MutableLiveData<Integer> getMaxNum() {
        return maxNumLiveData;
    }

    public MutableLiveData<JSONArray> getLevelShowsLiveData() {
        return levelShowsLiveData;
    }
}
