/*
 * Wraps the account endpoints of AccountService in a singleton that is created on first use and
 * holds one service built by ServiceGenerator.createService for a fixed base address. Each public
 * method fills a HashMap with request fields, or sends no map at all, and calls the matching
 * AccountService method. It then composes the returned Observable first with
 * ServiceGenerator.uiScheduler() and then with ServiceGenerator.toJsonText(), and gives it back
 * unchanged otherwise. The two checkAccount overloads share one path, because the short form
 * passes placeholder values that the long form leaves out of the request.
 */
package com.cyvolio.common.Methods;

import android.text.TextUtils;

import com.cyvolio.common.api.AccountService;
import com.cyvolio.common.net.ServiceGenerator;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

public class AccountHttpMethods {

    /**
     * Built once in the private constructor and then shared by every call made on the singleton.
     */
    private final AccountService accountService;

    /**
     * Private, so the only instance is the one the holder class creates.
     */
    private AccountHttpMethods() {
        this.accountService = ServiceGenerator.createService(AccountService.class,
                "https://account.service.example", true);
    }

    /**
     * Holder class: the JVM initializes it, and so builds INSTANCE, only on the first getInstance
     * call. Class initialization also makes that construction happen once even when several
     * threads call at the same time.
     */
    private static class SingleMethod {
        private static final AccountHttpMethods INSTANCE = new AccountHttpMethods();
    }

    public static AccountHttpMethods getInstance() {
        return SingleMethod.INSTANCE;
    }

    /**
     * 账户消耗记录
     */
    public Observable<Object> balanceDetail() {
        // The map stays empty, so the request carries no filter or paging fields.
        HashMap<String, Object> map = new HashMap<>();
        return accountService.balanceDetail(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 账户余额检查
     */
    public Observable<Object> checkAccount(int scene) {
        // Passes -1, "" and -1 so that the guards in the four-argument overload skip sessionId,
        // promptId and jumpIndex, which leaves scene as the only field.
        return checkAccount(scene, -1, "", -1);
    }

    /**
     * 账户余额检查
     */
    public Observable<Object> checkAccount(int scene, int sessionId, String promptId, int jumpIndex) {
        // Only scene is always sent. The other fields are added only when they hold a usable
        // value, so the server sees them as absent rather than as placeholders.
        HashMap<String, Object> map = new HashMap<>();
        map.put("scene", scene);
        // Zero and negative ids count as absent. For example, sessionId 0 is not sent.
        if (sessionId > 0) {
            map.put("sessionId", sessionId);
        }
        // Both null and "" leave promptId out of the request.
        if (!TextUtils.isEmpty(promptId)) {
            map.put("promptId", promptId);
        }
        // A jumpIndex of 0 is valid and is sent. Only negative values, such as the -1 default, are
        // dropped.
        if (jumpIndex > -1) {
            map.put("jumpIndex", jumpIndex);
        }
        return accountService.checkAccount(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 用户会员状态
     */
    public Observable<Object> accountUserMember() {
        return accountService.accountUserMember().compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 用户会员权益
     */
    public Observable<Object> accountMemberRights() {
        return accountService.accountMemberRights().compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 使用兑换码
     */
    public Observable<Object> consumeRedeemCode(String code) {
        HashMap<String, Object> map = new HashMap<>();
        // The code is forwarded exactly as given, with no check for null or empty.
        map.put("code", code);
        return accountService.consumeRedeemCode(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 已使用兑换码列表
     *
     * @param pageIndex pageIndex
     * @param pageSize  pageSize
     */
    public Observable<Object> consumedRedeemCodes(int pageIndex, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        // Paging values are passed through without a range check.
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        return accountService.consumedRedeemCodes(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 预览兑换码
     */
    public Observable<Object> openRedeemCode(String code) {
        HashMap<String, Object> map = new HashMap<>();
        // The preview request uses the same single code field as consumeRedeemCode.
        map.put("code", code);
        return accountService.openRedeemCode(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }
}
