/*
 * Fetches account, mall, version, promotion and chat data from several HTTP method singletons and
 * hands the results on in two ways: parsed beans go out through the LiveData fields, and raw or
 * derived values are written to Config. Each method subscribes with a NullAbleObserver, parses the
 * response text with org.json, and catches any parsing exception, which only prints a stack trace.
 * A method that returns LiveData returns the same field on every call, so repeated requests share
 * one stream and observers see the latest posted value. chatSetting reads the user level from
 * UserVipLevelUtils, which accountUserMember refreshes, so it uses whatever level was last stored
 * there.
 */
package com.cyvolio.npc_list;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.AccountHttpMethods;
import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.Methods.MallHttpMethods;
import com.cyvolio.common.Methods.OpHttpMethods;
import com.cyvolio.common.Methods.OuHeHttpMethods;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.ActionBean;
import com.cyvolio.common.bean.GoodsBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;
import com.cyvolio.npc_list.bean.AppVersionBean;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class MainNpcViewModel extends BaseViewModel {

    /**
     * Shared output of mallGetActivity; every call posts into this same instance.
     */
    MutableLiveData<ActionBean> actionBeanMutableLiveData = new MutableLiveData<>();
    /**
     * Shared output of mallGetActivityNew, whatever act_type was requested.
     */
    MutableLiveData<ActionBean> actionBeanNewMutableLiveData = new MutableLiveData<>();
    /**
     * Result codes from mallDrawActivity: the server's code, or -1 on failure or when the response
     * has no code.
     */
    MutableLiveData<Integer> drawActionLiveData = new MutableLiveData<>();
    MutableLiveData<AppVersionBean> appVersionLiveData = new MutableLiveData<>();
    /**
     * Parsed account entries from balanceDetail.
     */
    MutableLiveData<List<AccountMoneyBean>> accountLiveData = new MutableLiveData<>();
    /**
     * Goods from mallFreeStrength; despite the name it holds a single GoodsBean.
     */
    MutableLiveData<GoodsBean> goodsListLiveData = new MutableLiveData<>();
    /**
     * Promotion goods from getPromotion, posted only on the isFirst path.
     */
    MutableLiveData<GoodsBean> promotionLiveData = new MutableLiveData<>();


    /**
     * Requests the balance detail, saves the paying flag and the raw account string to Config,
     * then parses that string as a list of AccountMoneyBean and posts it. The Config writes come
     * before the parse, so they still happen if the list fails to parse.
     */
    public MutableLiveData<List<AccountMoneyBean>> balanceDetail() {
        AccountHttpMethods.getInstance().balanceDetail().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());

                    // The account field is itself JSON text; optString yields an empty string when
                    // it is missing.
                    String account = jsonObject.optString("account");
                    List<AccountMoneyBean> list = null;
                    boolean paying = jsonObject.optBoolean("paying");
                    Config.setValue(BaseConfigKey.IS_PAYING, paying);
                    Config.setValue(BaseConfigKey.USER_ACCOUNT, account);
                    // The anonymous TypeToken subclass keeps the List element type, which erasure
                    // would otherwise lose for Gson.
                    TypeToken<List<AccountMoneyBean>> type = new TypeToken<List<AccountMoneyBean>>() {
                    };
                    list = JsonUtils.fromJson(account, type);
                    accountLiveData.postValue(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failure posts nothing, so accountLiveData keeps whatever it last held.
            @Override
            protected void onFail(ErrorMsgBean error) {

            }
        });
        return accountLiveData;
    }

    /**
     * Loads the current mall activity and posts it only when the response code is 0; the whole
     * response, not a sub-object, is deserialized into ActionBean.
     */
    public MutableLiveData<ActionBean> mallGetActivity() {

        MallHttpMethods.getInstance().mallGetActivity().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    // A missing code defaults to -1, so only an explicit 0 counts as success.
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        ActionBean actionBean = JsonUtils.fromJson(o.toString(), ActionBean.class);
                        actionBeanMutableLiveData.postValue(actionBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean error) {

            }
        });
        return actionBeanMutableLiveData;
    }

    /**
     * Same as mallGetActivity but for one activity type; the posted bean is stamped with act_type
     * and isCheck, which lets observers of the single shared LiveData tell which request a value
     * answers.
     */
    public MutableLiveData<ActionBean> mallGetActivityNew(int act_type, boolean isCheck) {
        MallHttpMethods.getInstance().mallGetActivityNew(act_type)
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        try {
                            JSONObject jsonObject = new JSONObject(o.toString());
                            int code = jsonObject.optInt("code", -1);
                            if (code == 0) {
                                ActionBean actionBean = JsonUtils.fromJson(o.toString(), ActionBean.class);
                                actionBean.setAct_type(act_type);
                                actionBean.setCheck(isCheck);
                                actionBeanNewMutableLiveData.postValue(actionBean);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(ErrorMsgBean error) {

                    }
                });
        return actionBeanNewMutableLiveData;
    }


    /**
     * Submits a draw for activity id with the given goods and count, and posts the resulting code.
     * A failed request and a response without a code both post -1, so observers cannot tell them
     * apart; any other code, including error codes, is posted as received.
     */
    public MutableLiveData<Integer> mallDrawActivity(int id, String goods_id, int goods_num) {
        MallHttpMethods.getInstance().mallDrawActivity(id, goods_id, goods_num)
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        try {
                            JSONObject jsonObject = new JSONObject(o.toString());
                            int code = jsonObject.optInt("code", -1);
                            drawActionLiveData.postValue(code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(ErrorMsgBean error) {
                        drawActionLiveData.postValue(-1);
                    }
                });
        return drawActionLiveData;
    }


    /**
     * Requests free strength goods with the fixed argument 1 and posts the goods object only if
     * the response has a non-empty goods field; otherwise nothing is posted.
     */
    public MutableLiveData<GoodsBean> mallFreeStrength() {
        MallHttpMethods.getInstance().mallFreeStrength(1)
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        try {
                            JSONObject jsonObject = new JSONObject(o.toString());
                            String goodsJson = jsonObject.optString("goods");
                            if (!TextUtils.isEmpty(goodsJson)) {
                                GoodsBean goodsBean = JsonUtils.fromJson(goodsJson, GoodsBean.class);
                                goodsListLiveData.postValue(goodsBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(ErrorMsgBean error) {

                    }
                });
        return goodsListLiveData;
    }

    /**
     * Fetches version info; the info field is parsed into AppVersionBean and posted only when it
     * is non-empty.
     */
    public MutableLiveData<AppVersionBean> getAppVersion() {
        OpHttpMethods.getInstance().getAppVersion().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    String infoJson = jsonObject.optString("info");
                    if (!TextUtils.isEmpty(infoJson)) {
                        AppVersionBean appVersionBean = JsonUtils.fromJson(infoJson, AppVersionBean.class);
                        appVersionLiveData.postValue(appVersionBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean error) {

            }
        });
        return appVersionLiveData;
    }


    /**
     * Fetches the promotion, records in Config the negation of visible and the raw goods JSON, and
     * when visible computes a two-decimal charge string from the goods' buy amount. isFirst only
     * gates the charge and the LiveData post; the two other Config writes happen on every
     * successful response.
     */
    public MutableLiveData<GoodsBean> getPromotion(boolean isFirst) {
        MallHttpMethods.getInstance().getPromotion().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    String goodsJson = jsonObject.optString("goods");
                    boolean visible = jsonObject.optBoolean("visible");
                    // Stored as the negation of visible, so a hidden promotion writes true.
                    Config.setValue(BaseConfigKey.IS_BUY_SUPER_VALUE, !visible);

                    if (visible) {
                        if (!TextUtils.isEmpty(goodsJson) && isFirst) {
                            GoodsBean goodsBean = JsonUtils.fromJson(goodsJson, GoodsBean.class);
                            // buy_amount is scaled by 0.01 and then rounded half-up to two places:
                            // for 1999 the double is about 19.99 and the stored charge is "19.99".
                            double amount = goodsBean.getBuy_amount() * 0.01;
                            // new BigDecimal(double) keeps the exact binary value of the double,
                            // so the setScale on the next line is what trims the floating-point
                            // error.
                            BigDecimal amountDecimal = new BigDecimal(amount);
                            BigDecimal charge = amountDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                            Config.setValue(BaseConfigKey.SUPER_GOODS_CHARGE, String.valueOf(charge));
                            promotionLiveData.postValue(goodsBean);
                        }
                    }
                    // Written outside the visible check, so it is refreshed even when the
                    // promotion is hidden, possibly with an empty string.
                    Config.setValue(BaseConfigKey.SUPER_GOODS, goodsJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean error) {

            }
        });
        return promotionLiveData;
    }




    /**
     * Passes the raw membership response to UserVipLevelUtils to refresh the stored user level;
     * there is no try block, so an exception from refreshUser is not caught here.
     */
    public void accountUserMember(){
        AccountHttpMethods.getInstance().accountUserMember().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                UserVipLevelUtils.INSTANCE.refreshUser(o.toString());
            }

            @Override
            protected void onFail(ErrorMsgBean error) {

            }
        });
    }

    /**
     * Stores the list field of the chat cost response in Config as raw text, without parsing it.
     */
    public void chatUseCosts() {
        ChatHttpMethods.getInstance().chatUseCosts().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    Config.setValue(BaseConfigKey.CHAT_USE_COST, jsonObject.optString("list"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean error) {

            }
        });
    }

    /**
     * Saves the cooldown for the current user's level and the raw models field to Config.
     */
    public void chatSetting(){
        ChatHttpMethods.getInstance().chatSetting().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                        JSONObject jsonObject = new JSONObject(o.toString());
                        JSONArray settings = jsonObject.optJSONArray("settings");
                        // If "settings" is absent, the level lookup is skipped and "models"
                        // below is still stored.
                        if(settings != null && settings.length() > 0){
                            // The settings array is indexed by user level: for level 2 and three
                            // entries, element 2's qishiCooldownSeconds is stored. A level outside
                            // the array stores nothing, and optLong gives 0 if the field is
                            // absent.
                            int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
                            // At most one index can match, so the loop acts like reading
                            // settings[userLevel] when that index is in range.
                            for (int j = 0; j < settings.length(); j++) {
                                if(j == userLevel){
                                    JSONObject jsonObjectGear = settings.getJSONObject(j);
                                    Config.setValue(BaseConfigKey.WAVE_DURATION, jsonObjectGear.optLong("qishiCooldownSeconds"));
                                }
                            }
                        }

                        String models = jsonObject.optString("models");
                        Config.setValue(BaseConfigKey.CHAT_MODELS, models);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean error) {

            }
        });
    }

    /**
     * Stores the model from the user's chat preference in Config.
     */
    public void chatPreference(){
        ChatHttpMethods.getInstance().getUserPreference().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    // Unlike the mall methods, a missing code defaults to 0 here and counts as
                    // success.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        // If preference is absent, optJSONObject returns null and the next line
                        // throws; the catch below absorbs it and nothing is stored.
                        JSONObject preference = jsonObject.optJSONObject("preference");
                        String model = preference.optString("model");
                        Config.setValue(BaseConfigKey.USER_PREFERENCE, model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean error) {

            }
        });
    }


    /**
     * Stores the weilai field of the story scene response in Config as raw text.
     */
    public void getStoryScene(){
        OuHeHttpMethods.getInstance().getStoryScene().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    Config.setValue(BaseConfigKey.CHAT_STORY_SCENE, jsonObject.optString("weilai"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean error) {
                // The only failure handler in this class that logs; it writes the error message
                // under the imouhe tag.
                Timber.tag("imouhe").e(error.getMsg());
            }
        });
    }






}
