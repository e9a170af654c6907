/*
 * Sends one feedback entry through FeedBackService from a singleton, created on first use, that
 * holds one service built by ServiceGenerator.createService. commit puts type and desc in a
 * HashMap and adds email and inlineImages only when they are present. It then composes the
 * returned Observable with ServiceGenerator.uiScheduler() and then ServiceGenerator.toJsonText().
 */
package com.cyvolio.common.Methods;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.cyvolio.common.api.FeedBackService;
import com.cyvolio.common.net.ServiceGenerator;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

public class FeedbackHttpMethods {
    /**
     * Built once in the private constructor and shared by every commit call.
     */
    private final FeedBackService feedbackService;

    private FeedbackHttpMethods() {
        this.feedbackService = ServiceGenerator.createService(FeedBackService.class,
                "https://feedback.service.example", true);
    }

    /**
     * Holder class: INSTANCE is created on the first getInstance call, and class initialization
     * makes that happen once.
     */
    private static class SingleMethod {
        private static final FeedbackHttpMethods INSTANCE = new FeedbackHttpMethods();
    }

    public static FeedbackHttpMethods getInstance() {
        return SingleMethod.INSTANCE;
    }

    /**
     * 提交|创建一个反馈
     *
     * @param type     反馈类型 0 bug，1 建议
     * @param desc     反馈描述文字
     * @param email    反馈邮件地址
     * @param inlineImages 已上传的图片信息base64(可多张)
     */
    public Observable<Object> commit(int type, String desc, String email, JsonArray inlineImages) {
        HashMap<String, Object> map = new HashMap<>();
        // type and desc are always sent, even when desc is null or empty.
        map.put("type", type);
        map.put("desc", desc);
        if (!TextUtils.isEmpty(email))
            map.put("email", email);
        // A null or empty images array is left out, so no empty inlineImages field reaches the
        // server.
        if (inlineImages != null && inlineImages.size() > 0)
            map.put("inlineImages", inlineImages);
        return feedbackService.commit(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }
}
