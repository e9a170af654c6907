/*
 * Reports chat, scene and share analytics by putting string fields into a HashMap and handing it
 * to ShuShuEventManager.onEvent under a fixed event name; the share and function-show events send
 * only a name. The only shared state is enterTime: chatEnter records it and chatExit reads it to
 * compute how long the user stayed, so chatExit reports nothing until chatEnter has run once. Most
 * methods catch any exception and print its stack trace, so a failing report does not reach the
 * caller. chatMessageFunctionClick and shareChannels have no try/catch, so their exceptions
 * propagate.
 */
package com.cyvolio.lib_chat.MessageUtil;

import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.MsgType;

import java.util.ArrayList;
import java.util.HashMap;

public class ChatShuShuManager {
	/**
	 * Wall-clock millis of the latest chatEnter; the initial -1 makes chatExit return without
	 * reporting. chatExit does not reset it, so a second exit without a new enter measures from
	 * the same earlier enter.
	 */
	private static long enterTime=-1;
	// 聊天功能点击
	public static void chatMessageFunctionClick(int sessionId, int seqId, String clickType, MsgType msgType, int msgFlag) {
		// msg_type is set only for SYSTEM and TEXT, so any other type sends the event without that
		// key; for TEXT a flag of 1 means receive and any other value means send.
		HashMap<String, String> objMap = new HashMap<>();
		if (MsgType.SYSTEM == msgType)
			objMap.put("msg_type", "system");
		else if (MsgType.TEXT == msgType)
			objMap.put("msg_type", msgFlag == 1 ? "receive" : "send");
		objMap.put("session_id", String.valueOf(sessionId));
		objMap.put("seq_id", String.valueOf(seqId));
		objMap.put("click_type", clickType);
		ShuShuEventManager.onEvent("chat_message_function_click", objMap);
	}

	// 聊天不足 耐力值
	public static void chatNoEnoughPower(int sessionId,int sceneId,String page) {
		try {
			HashMap<String, String> objMap = new HashMap<>();
			objMap.put("sceneId", String.valueOf(sceneId));
			objMap.put("sessionId", String.valueOf(sessionId));
			objMap.put("page", page);
			ShuShuEventManager.onEvent("no_enough_power", objMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 聊天 发送消息
	public static void chatSendMessage(int sessionId, ChatMoreActionMessage message) {
		try {
			HashMap<String, String> objMap = new HashMap<>();
			// finish_time is the moment of reporting, not a time taken from the message.
			objMap.put("finish_time", String.valueOf(System.currentTimeMillis()));
			objMap.put("session_id", String.valueOf(sessionId));
			objMap.put("seq_id", String.valueOf(message.getSeq()));
			// A null list leaves out the content key; otherwise content is whatever the list's
			// toString produces for its elements.
			if (message.getMessageList() != null)
				objMap.put("content", message.getMessageList().toString());

			ShuShuEventManager.onEvent("chat_message_send", objMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 进入 聊天场景
	public static void chatEnter(int seessionId, ArrayList<StoryEntity.SelectRoles> selectRoles) {
		try {
			HashMap<String, String> objMap = new HashMap<>();
			// The time is stored before the roles are read, so an empty or null role list (which
			// throws here and is caught) still arms chatExit even though no chat_enter event is
			// sent.
			enterTime= System.currentTimeMillis();
			objMap.put("enter_time", String.valueOf(enterTime));
			objMap.put("session_id", String.valueOf(seessionId));
			// The first role is reported as the user's role and the last as the partner role; with
			// a one-element list both fields carry the same id.
			objMap.put("user_role_id", String.valueOf(selectRoles.get(0).getOriRoleId()));
			objMap.put("role_id", String.valueOf(selectRoles.get(selectRoles.size() - 1).getOriRoleId()));
			ShuShuEventManager.onEvent("chat_enter", objMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 退出聊天场景
	public static void chatExit(int sessionId, int sceneId, String sceneTitle, ArrayList<StoryEntity.SelectRoles> selectRoles) {
		try {
			// The check passes only after chatEnter has stored a real timestamp, replacing the
			// initial -1.
			if(enterTime<1){
				return;
			}
			long exitTime= System.currentTimeMillis();
			HashMap<String, String> objMap = new HashMap<>();
			objMap.put("exit_time", String.valueOf(exitTime));
			objMap.put("session_id", String.valueOf(sessionId));
			objMap.put("scene_id", String.valueOf(sceneId));
			// The cast applies to the difference, then integer division truncates to whole
			// seconds: 95400 ms gives 95 and 999 ms gives 0.
			objMap.put("duration", String.valueOf((int)(exitTime-enterTime)/1000));
			objMap.put("user_role_id", String.valueOf(selectRoles.get(0).getOriRoleId()));
			objMap.put("role_id", String.valueOf(selectRoles.get(selectRoles.size() - 1).getOriRoleId()));
			objMap.put("scene_title", sceneTitle);
			ShuShuEventManager.onEvent("chat_exit", objMap);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 开始新的聊天
	public static void startNewChat(int sessionId,int sceneId,String sceneTitle) {
		try {
			HashMap<String, String> objMap = new HashMap<>();
			objMap.put("session_id", String.valueOf(sessionId));
			objMap.put("scene_id", String.valueOf(sceneId));
			objMap.put("scene_title", sceneTitle);
			ShuShuEventManager.onEvent("start_new_chat", objMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 开始旧的聊天
	public static void startOldChat(int sessionId,int sceneId,String sceneTitle) {
		try {
			HashMap<String, String> objMap = new HashMap<>();
			objMap.put("session_id", String.valueOf(sessionId));
			objMap.put("scene_id", String.valueOf(sceneId));
			objMap.put("scene_title", sceneTitle);
			ShuShuEventManager.onEvent("start_old_chat", objMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 聊天功能暴露
	public static void chatMessageFunctionShow() {
		ShuShuEventManager.onEvent("chat_message_function_show");
	}

	// 聊天完成 接收消息
	public static void chatMessageReceive(int sessionId, int seqId,String content) {
		try {
			HashMap<String, String> objMap = new HashMap<>();
			objMap.put("finish_time", String.valueOf(System.currentTimeMillis()));
			objMap.put("session_id", String.valueOf(sessionId));
			objMap.put("seq_id", String.valueOf(seqId));
			objMap.put("content", content);
			ShuShuEventManager.onEvent("chat_message_receive", objMap);
		}  catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 点击了刷新按钮
	public static void chatMessageRefreshClick(int sessionId, int seqId,int refreshNum) {
		try {
			HashMap<String, String> objMap = new HashMap<>();
			objMap.put("session_id", String.valueOf(sessionId));
			objMap.put("seq_id", String.valueOf(seqId));
			objMap.put("refresh_count", String.valueOf(refreshNum));
			ShuShuEventManager.onEvent("chat_message__refresh_btn_click", objMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 分享按钮点击
	public static void shareButtonClick() {
		ShuShuEventManager.onEvent("share_button_click");
	}

	// 分享页面暴露
	public static void shareimageContentShow() {
		ShuShuEventManager.onEvent("share_image_content_show");
	}

	// 预览图大图点击
	public static void previewImageClick() {
		ShuShuEventManager.onEvent("preview_image_click");
	}

	// 分享渠道
	public static void shareChannels(String appName) {
		// Unlike most methods here this one has no try/catch, so an exception from onEvent reaches
		// the caller.
		HashMap<String, String> objMap = new HashMap<>();
		objMap.put("app_name", appName);
		ShuShuEventManager.onEvent("share_channels", objMap);
	}
}
