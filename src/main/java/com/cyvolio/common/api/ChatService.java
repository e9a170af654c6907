/*
 * Maps the /chat and /scene server calls onto Retrofit methods. Each path begins with "/", so it
 * resolves from the host root and ignores any path in the base URL. Every method returns an
 * untyped Observable<Object>: the registered converter turns the response body into an Object, and
 * callers must interpret it themselves. With Retrofit's RxJava 3 call adapter, each Observable is
 * cold. Nothing is sent until subscription, and each new subscription issues a fresh request.
 */
package com.cyvolio.common.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ChatService {
	
	/**
	 * 标记关闭会话
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/close")
	Observable<Object> chatClose(@Body Object requestBody);

	/**
	 * 删除消息
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/delete_msg")
	Observable<Object> chatDeleteMsg(@Body Object requestBody);

	/**
	 * 探索记忆
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/explore_memory")
	Observable<Object> chatExploreMemory(@Body Object requestBody);

	/**
	 * 用户反馈
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/feedback")
	Observable<Object> chatFeedback(@Body Object requestBody);

	/**
	 * 插入消息列表
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/batch_insert_msg")
	Observable<Object> chatInsertArrayMessage(@Body Object requestBody);

	/**
	 * 插入一条消息
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/insert_msg")
	Observable<Object> chatInsertMessage(@Body Object requestBody);

	/**
	 * 标记收藏
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/like_memory")
	Observable<Object> chatLikeMemory(@Body Object requestBody);

	/**
	 * 地图点详情
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/map_info")
	Observable<Object> chatMapInfo(@Body Object requestBody);

	/**
	 * 地图列表
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/map_list")
	Observable<Object> chatMapList();

	/**
	 * 重置地图
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/map_reset")
	Observable<Object> chatMapReset(@Body Object requestBody);

	/**
	 * 地图对话列表
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/map_sessions")
	Observable<Object> chatMapSessions(@Body Object requestBody);

	/**
	 * 地图状态
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/map_state")
	Observable<Object> chatMapState(@Body Object requestBody);

	/**
	 * POSTs the given body to /chat/memory_detail and emits the converted response. Like the other
	 * body-taking methods, it fails at call time if requestBody is null.
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/memory_detail")
	Observable<Object> chatMemoryDetail(@Body Object requestBody);

	/**
	 * 对话
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/chat")
	Observable<Object> chatMessage(@Body Object requestBody);

	/**
	 * 记录聊天信息
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/record_memory")
	Observable<Object> chatRecordMemory(@Body Object requestBody);

	/**
	 * 获取基础配置
	 */
	@GET("/chat/settings")
	@Headers("Content-Type: application/json")
	Observable<Object> chatSetting();

	/**
	 * 更新消息列表
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/update_msgs")
	Observable<Object> chatUpdateMessage(@Body Object requestBody);

	/**
	 * 使用消耗
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/use_costs")
	Observable<Object> chatUseCosts(@Body Object requestBody);

	/**
	 * 是否可免费使用场景
	 */
	@Headers("Content-Type: application/json")
	@POST("/scene/check_scene_by_free")
	Observable<Object> checkSceneByFree(@Body Object requestBody);

	/**
	 * 清空故事
	 */
	@Headers("Content-Type: application/json")
	@POST("/scene/clear_story")
	Observable<Object> clearSceneStory(@Body Object requestBody);

	/**
	 * 清空会话
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/clear_session")
	Observable<Object> clearSession(@Body Object requestBody);

	/**
	 * 获取所有聊天信息
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/all_session")
	Observable<Object> getAllChatSession(@Body Object requestBody);

	/**
	 * 获取聊天总结
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/get_summary")
	Observable<Object> getSummary(@Body Object requestBody);

	/**
	 * 获取总结列表
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/summary_list")
	Observable<Object> getSummaryList(@Body Object requestBody);

	/**
	 * 获取用户聊天喜好
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/get_user_preference")
	Observable<Object> getUserPreference();

	/**
	 * 修改消息
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/modify_msg")
	Observable<Object> modifyMessage(@Body Object requestBody);

	/**
	 * 消息操作消耗
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/msg_operation_consume")
	Observable<Object> msgOperationConsume(@Body Object requestBody);

	/**
	 * OPEN会话信息
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/open")
	Observable<Object> openChat(@Body Object requestBody);

	/**
	 * 获取对话聊天信息
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/msg_list")
	Observable<Object> openChatMsgList(@Body Object requestBody);

	/**
	 * 重新对话
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/re_chat")
	Observable<Object> reChatMessage(@Body Object requestBody);

	/**
	 * 重新对话（单个消息）
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/re_chat_only")
	Observable<Object> reChatMessageOnly(@Body Object requestBody);
 
	/**
	 * 创建场景
	 */
	@Headers("Content-Type: application/json")
	@POST("/scene/create")
	Observable<Object> sceneCreate(@Body Object requestBody);

	/**
	 * 场景简述
	 */
	@Headers("Content-Type: application/json")
	@POST("/scene/desc")
	Observable<Object> sceneDesc(@Body Object requestBody);

	/**
	 * Sends the body to /scene/detail. The Observable emits one converted response, or an error
	 * when the request fails or, in the adapter's default body mode, when the server returns a
	 * non-2xx status.
	 */
	@Headers("Content-Type: application/json")
	@POST("/scene/detail")
	Observable<Object> sceneDetail(@Body Object requestBody);

	/**
	 * 场景分组列表
	 */
	@Headers("Content-Type: application/json")
	@POST("/scene/scene_group_list")
	Observable<Object> sceneGroupList(@Body Object requestBody);

	/**
	 * 场景预检
	 */
	@Headers("Content-Type: application/json")
	@POST("/scene/judge")
	Observable<Object> sceneJudge(@Body Object requestBody);

	/**
	 * 场景列表
	 */
	@Headers("Content-Type: application/json")
	@POST("/scene/list")
	Observable<Object> sceneList(@Body Object requestBody);

	/**
	 * 场景筛选条件
	 */
	@Headers("Content-Type: application/json")
	@POST("/scene/list_condition")
	Observable<Object> sceneListCondition(@Body Object requestBody);

	/**
	 * POSTs to /scene/purchase. Re-subscribing sends the request again, so a retry or repeat
	 * operator placed on this Observable issues the call to the server once per attempt.
	 */
	@Headers("Content-Type: application/json")
	@POST("/scene/purchase")
	Observable<Object> scenePurchase(@Body Object requestBody);

	/**
	 * 已购场景列表
	 */
	@Headers("Content-Type: application/json")
	@POST("/scene/purchase_list")
	Observable<Object> scenePurchaseList(@Body Object requestBody);

	/**
	 * 获取购买场景占位
	 */
	@Headers("Content-Type: application/json")
	@POST("/scene/purchase_placeholders")
	Observable<Object> scenePurchasePlaceholders();

	/**
	 * 进入OPEN的聊天信息
	 */
	@Headers("Content-Type: application/json")
	@POST("/scene/session")
	Observable<Object> sceneSession(@Body Object requestBody);

	/**
	 * 创建故事
	 */
	@Headers("Content-Type: application/json")
	@POST("/scene/create_strory")
	Observable<Object> sceneStoryCreate(@Body Object requestBody);

	/**
	 * 获取会话的详情
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/detail")
	Observable<Object> sessionDetail(@Body Object requestBody);

	/**
	 * 更新会话置顶
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/update_top_session")
	Observable<Object> updateTopSession(@Body Object requestBody);

	/**
	 * 工具对话
	 */
	@Headers("Content-Type: application/json")
	@POST("/chat/tool_chat")
	Observable<Object> toolChat(@Body Object requestBody);

}
