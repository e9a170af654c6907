/*
 * Loads account balances, the task list, the draw-reward history, reward draws and task-event
 * commits from the server, and exposes each result through a LiveData field. Every public method
 * starts a request on a shared HTTP helper and returns its LiveData right away. The response
 * arrives later in onSuccess, where its string form is parsed as JSON and the result is pushed
 * with postValue. Each method reuses one field, so repeated calls feed the same observers, who see
 * only the latest posted value. A parse error in onSuccess is printed and posts nothing.
 */
package com.cyvolio.lib_shop.task;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.AccountHttpMethods;
import com.cyvolio.common.Methods.TaskHttpMethods;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.Reward;
import com.cyvolio.common.bean.TaskBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.lib_shop.bean.DrawRewardBean;
import com.cyvolio.lib_shop.bean.TaskDrawBean;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TaskViewModel extends BaseViewModel {

    /**
     * Balance entries parsed from the "account" field of the balance response.
     */
    MutableLiveData<List<AccountMoneyBean>> accountLiveData = new MutableLiveData<>();
    /**
     * Tasks parsed from the "list" field of the task-list response.
     */
    MutableLiveData<List<TaskBean>> taskListLiveData = new MutableLiveData<>();

    /**
     * One page of draw-reward history; it receives an empty list when the request fails.
     */
    MutableLiveData<List<DrawRewardBean>> DrawRewardListLiveData = new MutableLiveData<>();

    /**
     * Result of the latest draw, or null after a failed request.
     */
    MutableLiveData<TaskDrawBean> taskDrawLiveData = new MutableLiveData<>();
    /**
     * Total count of draw rewards: -1 when the response has no "total" field, 0 when the request
     * fails.
     */
    MutableLiveData<Integer> totalDrawRewardLiveData = new MutableLiveData<>();

    /**
     * Id of the committed task on success, or an empty string on failure.
     */
    MutableLiveData<String> commitLiveData = new MutableLiveData<>();


    public MutableLiveData<List<AccountMoneyBean>> balanceDetail() {
        AccountHttpMethods.getInstance().balanceDetail()
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object t) {
                        try {
                            JSONObject object = new JSONObject(t.toString());
                            String accountStr = object.optString("account");
                            boolean paying = object.optBoolean("paying");
                            // The raw account JSON and the paying flag are stored in Config before
                            // the list is converted. They stay saved even if the conversion below
                            // throws.
                            Config.setValue(BaseConfigKey.USER_ACCOUNT, accountStr);
                            Config.setValue(BaseConfigKey.IS_PAYING, paying);
                            List<AccountMoneyBean> list = JsonUtils.fromJson(accountStr, new TypeToken<List<AccountMoneyBean>>() {
                            });
                            accountLiveData.postValue(list);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(ErrorMsgBean errorMsgBean) {

                    }
                });
        return accountLiveData;
    }

    /**
     * Passes false to the request and posts the parsed "list" array. A failed request posts
     * nothing, so observers keep their previous list.
     */
    public MutableLiveData<List<TaskBean>> taskList() {
        TaskHttpMethods.getInstance()
                .taskList(false)
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object t) {
                        try {
                            JSONObject object = new JSONObject(t.toString());
                            String listStr = object.optString("list");
                            List<TaskBean> list = JsonUtils.fromJson(listStr, new TypeToken<List<TaskBean>>() {
                            });
                            taskListLiveData.postValue(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(ErrorMsgBean errorMsgBean) {

                    }
                });
        return taskListLiveData;
    }

    /**
     * The total and the list go to two separate LiveData fields. Callers read the total through
     * getDrawRewardTotal.
     */
    public MutableLiveData<List<DrawRewardBean>> taskDrawRewardList(int page, int size) {
        TaskHttpMethods.getInstance()
                .taskDrawRewardList(page, size)
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object t) {
                        try {
                            JSONObject object = new JSONObject(t.toString());
                            String listStr = object.optString("reward_list");
                            // optInt falls back to -1 when "total" is absent, which keeps that
                            // case apart from the 0 posted on failure.
                            int total = object.optInt("total", -1);
                            totalDrawRewardLiveData.postValue(total);
                            List<DrawRewardBean> list = JsonUtils.fromJson(listStr, new TypeToken<List<DrawRewardBean>>() {
                            });
                            DrawRewardListLiveData.postValue(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onFail(ErrorMsgBean errorMsgBean) {
                        // On failure both fields get a value, so observers of the total and of the
                        // list are each notified.
                        totalDrawRewardLiveData.postValue(0);
                        DrawRewardListLiveData.postValue(new ArrayList<>());
                    }
                });
        return DrawRewardListLiveData;
    }

    /**
     * Makes no request; it only holds a value after taskDrawRewardList has posted one.
     */
    public MutableLiveData<Integer> getDrawRewardTotal() {
        return totalDrawRewardLiveData;
    }

    /**
     * all is not sent with the request. It is only copied into the posted TaskDrawBean, so the
     * observer receives it together with the rewards.
     */
    public MutableLiveData<TaskDrawBean> taskDraw(boolean all, JsonArray array) {
        TaskHttpMethods.getInstance()
                .taskDraw(array)
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object t) {
                        try {
                            JSONObject object = new JSONObject(t.toString());
                            String listStr = object.optString("reward");
                            List<Reward> list = JsonUtils.fromJson(listStr, new TypeToken<List<Reward>>() {
                            });
                            TaskDrawBean drawBean = new TaskDrawBean();
                            drawBean.setAll(all);
                            drawBean.setRewardList(list);
                            taskDrawLiveData.postValue(drawBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onFail(ErrorMsgBean errorMsgBean) {
                        // Failure is signalled by posting null, so observers of taskDrawLiveData
                        // must handle a null value.
                        taskDrawLiveData.postValue(null);
                    }
                });
        return taskDrawLiveData;
    }

    public MutableLiveData<String> eventCommit(String taskId) {
        TaskHttpMethods.getInstance()
                .eventCommit(taskId)
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object t) {
                        try {
                            JSONObject object = new JSONObject(t.toString());
                            // optInt returns 0 when "code" is missing, so a response without a
                            // code is treated as a success and posts the task id.
                            int code = object.optInt("code");
                            if (code == 0){
                                commitLiveData.postValue(taskId);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(ErrorMsgBean errorMsgBean) {
                        // Posting an empty string instead of the id tells observers that this
                        // commit failed.
                        commitLiveData.postValue("");
                    }
                });
        return commitLiveData;
    }
}
