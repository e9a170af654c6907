/*
 * Builds the request bodies for the chat, session, scene and story, memory, map and scene purchase
 * endpoints of ChatService. The class is a singleton created on first use that holds one service
 * made by ServiceGenerator.createService. Each method turns its arguments into a HashMap,
 * sometimes with nested Gson JsonObject or JsonArray values, calls the matching ChatService
 * method, and composes the Observable with ServiceGenerator.uiScheduler() and then
 * ServiceGenerator.toJsonText(). Where an argument is optional, the method drops it from the map
 * instead of sending a placeholder: ids at or below zero, a negative jumpIndex, null JSON and
 * empty strings. Several scene methods also read the current user id from Config and add it only
 * when it is positive. The short overloads of openGameChat, chatMessage and sceneDetail all pass
 * into one full-argument form.
 */
package com.cyvolio.common.Methods;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvolio.common.api.ChatService;
import com.cyvolio.common.net.ServiceGenerator;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;

public class ChatHttpMethods {
    /**
     * Created once in the private constructor and reused by every request method of the singleton.
     */
    private final ChatService chatService;

    private ChatHttpMethods() {
        this.chatService = ServiceGenerator.createService(ChatService.class,
                "https://chat.service.example", true);
    }

    /**
     * Holder class: INSTANCE is built during this class's initialization, which the JVM runs once,
     * on the first getInstance call.
     */
    private static class SingleMethod {
        private static final ChatHttpMethods INSTANCE = new ChatHttpMethods();
    }

    public static ChatHttpMethods getInstance() {
        return SingleMethod.INSTANCE;
    }

    /**
     * 获取聊天历史记录
     *
     * @param paging seq 拉取的消息序号基准 一般传消息序号下限 无限制传0
     *               pageSize 拉取消息条数
     */
    public Observable<Object> openChatMsgList(int chatId, JsonObject paging) {
        HashMap<String, Object> map = new HashMap<>();
        // The chatId argument goes out under the key sessionId. paging is put in as given,
        // including null.
        map.put("sessionId", chatId);
        map.put("paging", paging);
        return chatService.openChatMsgList(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 打开聊天
     */
    public Observable<Object> openGameChat(int sessionId, int prevSessionId,
                                           int jumpIndex, int topicId, int sceneId, int storyId, JsonArray roles, JsonObject paging) {
        // Passes null for mapAddr, which the full overload then leaves out of the request.
        return openGameChat(sessionId, prevSessionId, jumpIndex, topicId, sceneId, storyId, roles, paging, null);
    }

    /**
     * 打开聊天
     *
     * @param sessionId       会话id
     * @param mapAddr         地图位置
     */
    public Observable<Object> openGameChat(int sessionId, int prevSessionId,
                                           int jumpIndex, int topicId, int sceneId, int storyId, JsonArray roles, JsonObject paging, JsonObject mapAddr) {
        // newVersion is the only field that is always sent, and it is always true. Every other
        // field depends on its guard below.
        HashMap<String, Object> map = new HashMap<>();
        // Ids of 0 or less are treated as absent. For example, sessionId 0 with topicId 5 sends
        // topicId only.
        if (sessionId > 0) {
            map.put("sessionId", sessionId);
        }
        if (topicId > 0) {
            map.put("topicId", topicId);
        }
        if (sceneId > 0) {
            map.put("sceneId", sceneId);
        }
        if (storyId > 0) {
            map.put("storyId", storyId);
        }
        map.put("newVersion", true);
        // An empty roles array is dropped just like null, so the server never receives "roles":
        // [].
        if (roles != null && roles.size() > 0) {
            map.put("roles", roles);
        }
        if (paging != null) {
            map.put("paging", paging);
        }
        if (mapAddr != null) {
            map.put("mapAddr", mapAddr);
        }
        if (prevSessionId > 0) {
            map.put("prevSessionId", prevSessionId);
        }
        // jumpIndex 0 is sent. Only negative values are omitted, the same rule checkAccount uses.
        if (jumpIndex > -1) {
            map.put("jumpIndex", jumpIndex);
        }
        return chatService.openChat(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 消息生成
     */
    public Observable<Object> chatMessage(int sessionId, int npcId, JsonArray content, String ext) {
        // isFirst defaults to false, so this form always sends isFirstSentence as false.
        return chatMessage(sessionId, npcId, content, ext, false);
    }

    /**
     * 消息生成
     */
    public Observable<Object> chatMessage(int sessionId, int npcId, JsonArray content, String ext, boolean isFirst) {
        // Unlike openGameChat, every field is sent without a guard, including a fixed type of 0
        // and jumpCheck true. ext is put in even when it is null or empty.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("npcId", npcId);
        map.put("type", 0);
        map.put("content", content);
        map.put("jumpCheck", true);
        map.put("ext", ext);
        map.put("isFirstSentence", isFirst);
        return chatService.chatMessage(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 修改消息
     */
    public Observable<Object> modifyMessage(int msgId, String content, int seq) {
        HashMap<String, Object> map = new HashMap<>();
        // msgId is sent under id and seq under index, so the server keys differ from the parameter
        // names.
        map.put("id", msgId);
        map.put("content", content);
        map.put("index", seq);
        return chatService.modifyMessage(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 重新生成聊天消息(前端撤回)
     *
     * @param msgId 要撤回的消息id
     */
    public Observable<Object> reChatMessage(int msgId, String unionId) {
        HashMap<String, Object> map = new HashMap<>();
        // The unionId argument is sent under the key ext, not under unionId.
        map.put("msgId", msgId);
        map.put("ext", unionId);
        return chatService.reChatMessage(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }


    /**
     * 只发送，不接收，
     *
     * @param sessionId 会话id
     * @param msgId     撤回的消息id
     * @param unionId   消息识别ID 每次传时间戳字符串
     * @param msgStatus 当前消息状态 0 失败 1成功 2 发送中
     */
    public Observable<Object> reChatMessageOnly(int sessionId, int msgId, String unionId, String ext, int msgStatus) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("msgId", msgId);
        // unionId is added only when it is non-empty, while ext and msgStatus are always sent.
        if (!TextUtils.isEmpty(unionId))
            map.put("unionId", unionId);
        map.put("msgStatus", msgStatus);
        map.put("ext", ext);
        map.put("sessionId", sessionId);
        return chatService.reChatMessageOnly(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 获取所有聊天列表
     */
    public Observable<Object> getAllChatSession(int pageIndex, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        // Paging values pass through unchecked, the same as consumedRedeemCodes in the account
        // methods.
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        return chatService.getAllChatSession(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 清除与目标角色的会话
     */
    public Observable<Object> clearSession(final int chatId) {
        HashMap<String, Object> map = new HashMap<>();
        // The chatId argument is sent as sessionId, the same key that openChatMsgList uses.
        map.put("sessionId", chatId);
        return chatService.clearSession(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 聊天记忆
     *
     * @param seq       限定拉取消息序号基准(seq=1.(1,10].(10,20]
     *                  seq=0.[1,10]
     *                  seq=10.[10,20])
     */
    public Observable<Object> getSummary(final int sessionId, final int seq) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        //限定拉取消息序号基准
        map.put("seq", seq);
        return chatService.getSummary(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 聊天记忆
     */
    public Observable<Object> getSummaryList(final int sessionId) {
        HashMap<String, Object> map = new HashMap<>();
        // Sends only the session id. Unlike getSummary, there is no seq bound.
        map.put("sessionId", sessionId);
        return chatService.getSummaryList(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    // ===============游戏场景相关==================

    /**
     * 创建场景
     *
     * @param id      场景id 有id指定为更新场景
     * @param title   自定义title
     * @param isPublic 是否公开 0 公开 1私有
     */
    public Observable<Object> sceneCreate(final int id, String title, final int isPublic) {
        HashMap<String, Object> map = new HashMap<>();
        // An id of 0 or less leaves the id key out, so the server receives only title and
        // is_public.
        if (id > 0) {
            map.put("id", id);
        }
        map.put("title", title);
        // The isPublic argument goes out under the snake_case key is_public.
        map.put("is_public", isPublic);
        return chatService.sceneCreate(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 创建故事线
     *
     * @param sceneId    场景id
     * @param storyId    故事线id 有id指定为更新故事线
     * @param storyIndex 故事线索引
     * @param storyDesc  故事线描述
     * @param storyTitle 故事线标题
     * @param role       给AI 的角色信息
     * @param content    戏剧背景(相当于system)json
     * @param roles      参与的角色id集 json
     */
    public Observable<Object> sceneStoryCreate(final int sceneId, final int storyId, final int storyIndex, String storyDesc, String storyTitle, JsonArray content, JsonArray role, JsonArray roles) {
        HashMap<String, Object> map = new HashMap<>();
        // The scene id stays at the top level under the snake_case key scene_id, while the story
        // fields are nested in a second HashMap under story.
        map.put("scene_id", sceneId);
        HashMap<String, Object> storyMap = new HashMap<>();
        // A storyId of 0 or less leaves id out of the nested story. The other six story fields are
        // always put in, even when null.
        if (storyId > 0)
            storyMap.put("id", storyId);
        storyMap.put("index", storyIndex);
        storyMap.put("role", role);
        storyMap.put("content", content);
        storyMap.put("desc", storyDesc);
        storyMap.put("roles", roles);
        storyMap.put("title", storyTitle);
        map.put("story", storyMap);
        return chatService.sceneStoryCreate(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 场景列表
     *
     * @param author    作者 0为官方
     */
    public Observable<Object> sceneList(final int author, final int pageIndex, final int pageSize, String filterTag) {
        HashMap<String, Object> map = new HashMap<>();
        if (author > 0) {
            map.put("author", author);
        }
        // The Object from Config.getValue is cast to long, which unboxes it as a Long. A null or
        // non-Long stored value therefore throws at this line. userId is sent only when positive,
        // so a value of 0 is left out.
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        if (userId > 0) {
            map.put("userId", userId);
        }
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // An empty or null filterTag sends no tag at all, rather than an empty one.
        if (!TextUtils.isEmpty(filterTag))
            map.put("filterTag", filterTag);
        // platform is always the literal "an" here, as it is in sceneGroupList, sceneDesc,
        // scenePurchase and scenePurchaseList.
        map.put("platform", "an");
        return chatService.sceneList(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 场景分组列表
     */
    public Observable<Object> sceneGroupList(String group) {
        HashMap<String, Object> map = new HashMap<>();
        // Follows the same Config lookup and positive-only rule for userId as sceneList. group is
        // sent unconditionally.
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        if (userId > 0) {
            map.put("userId", userId);
        }
        map.put("group", group);
        map.put("platform", "an");
        return chatService.sceneGroupList(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 场景详情
     */
    public Observable<Object> sceneDetail(int id) {
        // The empty customId is dropped by the full overload, so only id and, when positive,
        // userId are sent.
        return sceneDetail(id, "");
    }

    /**
     * 场景详情
     */
    public Observable<Object> sceneDetail(String customId) {
        // The -1 id is dropped by the full overload, so the scene is identified by customId alone.
        return sceneDetail(-1, customId);
    }

    /**
     * 场景详情
     */
    public Observable<Object> sceneDetail(int id, String customId) {
        // A positive id and a non-empty customId are both sent if both are given. If neither is,
        // the request carries only userId, and only when it is positive.
        HashMap<String, Object> map = new HashMap<>();
        if (id > 0) {
            map.put("id", id);
        }
        if (!TextUtils.isEmpty(customId)) {
            map.put("customId", customId);
        }
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        if (userId > 0) {
            map.put("userId", userId);
        }
        return chatService.sceneDetail(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 清除场景故事线
     */
    public Observable<Object> clearSceneStory(int sceneId, int storyId) {
        HashMap<String, Object> map = new HashMap<>();
        // Uses snake_case keys and omits any id that is not positive. Calling with 0 and 0
        // therefore sends an empty map.
        if (sceneId > 0) {
            map.put("scene_id", sceneId);
        }
        if (storyId > 0) {
            map.put("story_id", storyId);
        }
        return chatService.clearSceneStory(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 通过条件获取场景列表
     *
     * @param author    作者 0为官方
     */
    public Observable<Object> sceneListCondition(final int author, int roleId, final int pageIndex, final int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        if (author > 0) {
            map.put("author", author);
        }
        // roleId is sent even when it is 0 or negative, unlike author, which is dropped unless
        // positive.
        map.put("roleId", roleId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        return chatService.sceneListCondition(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 删除消息
     *
     * @param sessionId id
     * @param seqs      要删除的消息序号
     */
    public Observable<Object> deleteMessage(int sessionId, List<Integer> seqs) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // Copies the list into a Gson JsonArray in list order. An empty list sends an empty array,
        // and a null list throws NullPointerException in the loop.
        JsonArray jsonArray = new JsonArray();
        for (Integer index : seqs) {
            jsonArray.add(index);
        }
        map.put("seqs", jsonArray);
        return chatService.chatDeleteMsg(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 插入消息
     *
     * @param inserts 请求参数
     */
    public Observable<Object> chatInsertMessage(HashMap<String, Object> inserts) {
        // The caller's map is handed to the service as it is, so the caller decides every key and
        // value.
        return chatService.chatInsertMessage(inserts).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 插入消息
     *
     * @param inserts 要插入的消息列表
     */
    public Observable<Object> chatInsertArrayMessage(JsonArray inserts) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("inserts", inserts);
        // returns_inserted is always true, and inserts is passed through unchecked.
        map.put("returns_inserted", true);
        return chatService.chatInsertArrayMessage(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 更新消息
     *
     * @param sessionId id
     */
    public Observable<Object> chatUpdateMessage(int sessionId, JsonArray msgs) {
        HashMap<String, Object> map = new HashMap<>();
        // The caller builds the msgs array. This method adds only sessionId beside it.
        map.put("msgs", msgs);
        map.put("sessionId", sessionId);
        return chatService.chatUpdateMessage(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> chatRecordMemory(String title, int isPublic, int sessionId, JsonArray records) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", title);
        // isPublic goes out under the key public. All four fields are sent without guards.
        map.put("public", isPublic);
        map.put("sessionId", sessionId);
        map.put("records", records);
        return chatService.chatRecordMemory(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 记忆列表
     *
     * @param type      1个人,2官方,3社群,4好友
     */
    public Observable<Object> chatExploreMemory(int pageIndex, int pageSize, int type, long userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // userId is an explicit argument here, not read from Config, and it is dropped when not
        // positive.
        if (userId > 0)
            map.put("userId", userId);
        return chatService.chatExploreMemory(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 记忆详情
     */
    public Observable<Object> chatMemoryDetail(int memoryId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memoryId", memoryId);
        return chatService.chatMemoryDetail(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 记忆点赞
     */
    public Observable<Object> chatLikeMemory(int memoryId, int action) {
        HashMap<String, Object> map = new HashMap<>();
        // action is forwarded without a check on its value.
        map.put("action", action);
        map.put("memoryId", memoryId);
        return chatService.chatLikeMemory(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 消息消除 (生成超级文本 )
     */
    public Observable<Object> msgOperationConsume(int mainType, int sessionId, String unionId, JsonArray subType) {
        HashMap<String, Object> map = new HashMap<>();
        // All four fields are sent as given. unionId and subType are not checked for null or
        // empty.
        map.put("mainType", mainType);
        map.put("unionId", unionId);
        map.put("sessionId", sessionId);
        map.put("subType", subType);
        return chatService.msgOperationConsume(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 审核消息
     */
    public Observable<Object> sceneJudge(int sessionId, int sceneId, String content) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("session_id", sessionId);
        map.put("scene_id", sceneId);
        // Wraps content as one message object with role "user" and that content, inside a
        // one-element messages array. For example, "hi" becomes [{"role":"user","content":"hi"}].
        JsonArray jsonArray = new JsonArray();
        JsonObject object = new JsonObject();
        object.addProperty("role", "user");
        object.addProperty("content", content);
        jsonArray.add(object);
        map.put("messages", jsonArray);
        return chatService.sceneJudge(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 关闭会话
     */
    public Observable<Object> chatClose(int sessionId, int closeType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        // closeType is forwarded without a check on its value.
        map.put("closeType", closeType);
        return chatService.chatClose(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 场景会话
     */
    public Observable<Object> sceneSession(int sceneId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sceneId", sceneId);
        return chatService.sceneSession(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 会话置顶
     */
    public Observable<Object> updateTopSession(int sessionId, int action) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("action", action);
        return chatService.updateTopSession(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 检查场景是否免费
     */
    public Observable<Object> checkSceneByFree(int sceneId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("scene_id", sceneId);
        // scene_id is always sent, even when 0. userId follows the same Config rule as sceneList.
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        if (userId > 0) {
            map.put("userId", userId);
        }
        return chatService.checkSceneByFree(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 调用工具
     *
     * @param param 请求参数
     */
    public Observable<Object> toolChat(HashMap<String, Object> param) {
        // The caller's map is forwarded unchanged, like chatInsertMessage.
        return chatService.toolChat(param).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> chatUseCosts() {
        HashMap<String, Object> map = new HashMap<>();
        // The only field is a fixed invisible flag set to true.
        map.put("invisible", true);
        return chatService.chatUseCosts(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> sessionDetail(int sessionId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        return chatService.sessionDetail(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> chatSetting() {
        return chatService.chatSetting().compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }


    public Observable<Object> chatMapList() {
        return chatService.chatMapList().compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> chatMapInfo(String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        return chatService.chatMapInfo(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }


    /**
     * @param name   地图名
     * @param addr1  地址1，为空时不传
     * @param addr2  地址2，为空时不传
     */
    public Observable<Object> chatMapSessions(String name, String addr1, String addr2, int userRoleId) {
        HashMap<String, Object> map = new HashMap<>();
        // The address is a nested JsonObject under mapAddr. name is always set, while addr1 and
        // addr2 are set only when non-empty. For example, addr1 "A" and addr2 "" produce
        // {"name":...,"addr1":"A"}.
        JsonObject object = new JsonObject();
        object.addProperty("name", name);
        if (!TextUtils.isEmpty(addr1)) {
            object.addProperty("addr1", addr1);
        }
        if (!TextUtils.isEmpty(addr2)) {
            object.addProperty("addr2", addr2);
        }
        map.put("mapAddr", object);
        // userRoleId goes at the top level beside mapAddr, and only when it is positive.
        if (userRoleId > 0) {
            map.put("userRoleId", userRoleId);
        }
        return chatService.chatMapSessions(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> chatMapState(String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        return chatService.chatMapState(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> chatMapReset(String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        return chatService.chatMapReset(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getUserPreference() {
        return chatService.getUserPreference().compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 场景商品列表
     */
    public Observable<Object> scenePurchaseList(int pageIndex, int pageSize, String classify) {
        HashMap<String, Object> map = new HashMap<>();
        // userId follows the same Config rule as sceneList.
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        if (userId > 0) {
            map.put("userId", userId);
        }
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // ignorePlaceholders is always true. classify is added only when it is non-empty.
        map.put("ignorePlaceholders", true);
        if (!TextUtils.isEmpty(classify))
            map.put("classify", classify);
        map.put("platform", "an");
        return chatService.scenePurchaseList(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 场景占位角色介绍
     */
    public Observable<Object> scenePurchasePlaceholders() {
        return chatService.scenePurchasePlaceholders().compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 场景角色介绍
     */
    public Observable<Object> sceneDesc(int id, String customId) {
        HashMap<String, Object> map = new HashMap<>();
        // The scene id is sent under sceneId here, while sceneDetail uses id, even though both
        // take the same id and customId pair.
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        if (userId > 0) {
            map.put("userId", userId);
        }
        if (id > 0)
            map.put("sceneId", id);
        if (!TextUtils.isEmpty(customId))
            map.put("customId", customId);
        map.put("platform", "an");
        return chatService.sceneDesc(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * 场景购买(免费购买)
     */
    public Observable<Object> scenePurchase(String customId) {
        HashMap<String, Object> map = new HashMap<>();
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        if (userId > 0) {
            map.put("userId", userId);
        }
        // customId is sent even when it is null or empty, unlike in sceneDesc and sceneDetail.
        map.put("customId", customId);
        map.put("platform", "an");
        return chatService.scenePurchase(map).compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }
}
