/*
 * Declares Retrofit calls across several path roots: /npc, /game_role, /ugc, /role, /face and
 * /image, all resolved from the host root. The four GET methods take no arguments, and every POST
 * serializes one request object as its JSON body. Each returns an untyped Observable<Object> that
 * runs its request when subscribed.
 */
package com.cyvolio.common.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface NpcService {
	
	/**
	 * 追加预设消息
	 */
	@Headers("Content-Type: application/json")
	@POST("/npc/append_prepare_msgs")
	Observable<Object> appendPrepareMsgs(@Body Object requestBody);

	/**
	 * 创建游戏角色
	 */
	@Headers("Content-Type: application/json")
	@POST("/game_role/create")
	Observable<Object> createGameCRole(@Body Object requestBody);

	/**
	 * 创建UGC角色
	 */
	@Headers("Content-Type: application/json")
	@POST("/ugc/createUGCRole")
	Observable<Object> createUGCRole(@Body Object requestBody);

	/**
	 * 刷新介绍
	 */
	@Headers("Content-Type: application/json")
	@POST("/game_role/flush_intro")
	Observable<Object> gameRoleFlushIntro(@Body Object requestBody);

	/**
	 * GET with no parameters, so every call to /face/list sends an identical request.
	 */
	@GET("/face/list")
	@Headers("Content-Type: application/json")
	Observable<Object> getFaceList();

	/**
	 * 获取游戏角色配置
	 */
	@GET("/game_role/config")
	@Headers("Content-Type: application/json")
	Observable<Object> getGameRoleConfig();

	/**
	 * 获取游戏角色详情
	 */
	@Headers("Content-Type: application/json")
	@POST("/game_role/detail")
	Observable<Object> getGameRoleDetail(@Body Object requestBody);

	/**
	 * 游戏角色列表(探索用)
	 */
	@Headers("Content-Type: application/json")
	@POST("/game_role/explore")
	Observable<Object> getGameRoleExplore(@Body Object requestBody);

	/**
	 * 游戏角色列表
	 */
	@Headers("Content-Type: application/json")
	@POST("/game_role/list")
	Observable<Object> getGameRoleList(@Body Object requestBody);

	/**
	 * GET /role/list. The Content-Type header is sent even though the request carries no body.
	 */
	@GET("/role/list")
	@Headers("Content-Type: application/json")
	Observable<Object> getRoleList();

	/**
	 * 获取UGC列表
	 */
	@Headers("Content-Type: application/json")
	@POST("/ugc/getUGCList")
	Observable<Object> getUGCList(@Body Object requestBody);

	@GET("/ugc/config")
	@Headers("Content-Type: application/json")
	Observable<Object> getUgcConfig();

	/**
	 * POSTs the body to /image/photos, the one call here under the /image root.
	 */
	@Headers("Content-Type: application/json")
	@POST("/image/photos")
	Observable<Object> imagePhotos(@Body Object requestBody);

	/**
	 * 创建角色
	 */
	@Headers("Content-Type: application/json")
	@POST("/npc/create")
	Observable<Object> npcCreate(@Body Object requestBody);

	/**
	 * 角色详情
	 */
	@Headers("Content-Type: application/json")
	@POST("/npc/detail")
	Observable<Object> npcDetail(@Body Object requestBody);

	/**
	 * POSTs to /role/info, a different root from the /npc/detail call above.
	 */
	@Headers("Content-Type: application/json")
	@POST("/role/info")
	Observable<Object> roleInfo(@Body Object requestBody);

}
