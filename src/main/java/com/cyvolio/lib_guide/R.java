package com.cyvolio.lib_guide;

public final class R {
  private R() {}

  public static final class drawable {
    public static int guide_click=0x7f07019a;

    public static int guide_dialog_animation=0x7f07019b;

    private drawable() {}
  }

  public static final class id {
    public static int animView=0x7f090062;

    public static int chatAction=0x7f0900be;

    public static int chatMessage=0x7f0900c1;

    public static int chat_function_tips=0x7f0900c4;

    public static int chat_item_fail=0x7f0900c6;

    public static int chat_item_header=0x7f0900c7;

    public static int chat_item_last=0x7f0900c8;

    public static int chat_item_next=0x7f0900ca;

    public static int clHead=0x7f0900fb;

    public static int clNoon=0x7f09010f;

    public static int clPower=0x7f090118;

    public static int etActionInput=0x7f0901b7;

    public static int etInput=0x7f0901bb;

    public static int guideView=0x7f0901f1;

    public static int imgActionDelete=0x7f090219;

    public static int imgActionEdit=0x7f09021a;

    public static int imgActionInsert=0x7f09021e;

    public static int imgActionRefresh=0x7f09021f;

    public static int imgActionSelect=0x7f090221;

    public static int imgBack=0x7f09022d;

    public static int imgChatHavePower=0x7f090241;

    public static int imgChatPowerProgress=0x7f090243;

    public static int imgClick=0x7f090248;

    public static int imgEdit=0x7f09025d;

    public static int imgMoney=0x7f090297;

    public static int imgRoleHead=0x7f0902cc;

    public static int imgSendMessage=0x7f0902e0;

    public static int imgSystemRefresh=0x7f0902f4;

    public static int imgTips=0x7f090304;

    public static int item_tv_system=0x7f09033d;

    public static int llAction=0x7f090362;

    public static int llBottom=0x7f090366;

    public static int llContent=0x7f090369;

    public static int llEdit=0x7f09036e;

    public static int llFastAction=0x7f090377;

    public static int llGuide=0x7f09037c;

    public static int llHead=0x7f09037d;

    public static int llMessageContent=0x7f090389;

    public static int llMessageShow=0x7f09038a;

    public static int llReward=0x7f090396;

    public static int llTips=0x7f0903a0;

    public static int llTop=0x7f0903a4;

    public static int llWaitReceiveMessage=0x7f0903ab;

    public static int ll_text_receive=0x7f0903b0;

    public static int ll_text_send=0x7f0903b1;

    public static int nestScrollContent=0x7f090419;

    public static int rvChatMessage=0x7f0904ac;

    public static int rvMoneyContents=0x7f0904b9;

    public static int rvRoles=0x7f0904c0;

    public static int selected=0x7f0904e5;

    public static int smegma=0x7f0904f5;

    public static int space=0x7f0904fc;

    public static int tvActionHint=0x7f090591;

    public static int tvDesc=0x7f0905be;

    public static int tvEditing=0x7f0905c4;

    public static int tvGptDesc=0x7f0905e1;

    public static int tvMoneyNum=0x7f090609;

    public static int tvRoleName=0x7f09064b;

    public static int tvSceneDesc=0x7f090652;

    public static int tvSkip=0x7f09066a;

    public static int tvStart=0x7f09066f;

    public static int tvTitle=0x7f09068a;

    public static int waitReceive=0x7f0906e1;

    public static int waitReceiveMessage=0x7f0906e2;

    private id() {}
  }

  public static final class layout {
    public static int activity_guide_chat_one=0x7f0c002b;

    public static int dialog_beginner_guidance=0x7f0c0075;

    public static int guidance_scene_1_1=0x7f0c00d6;

    public static int item_guidance_reward=0x7f0c0107;

    public static int item_guide_edit_send=0x7f0c0108;

    public static int item_guide_receive_message_detail=0x7f0c0109;

    public static int item_guide_role_detail=0x7f0c010a;

    public static int item_guide_send_message_detail=0x7f0c010b;

    public static int item_guide_system_receive=0x7f0c010c;

    public static int item_guide_text_receive=0x7f0c010d;

    public static int item_guide_text_send=0x7f0c010e;

    public static int item_guide_wait_receive=0x7f0c010f;

    private layout() {}
  }

  public static final class mipmap {
    public static int icon_guidance_tips_1=0x7f0f000d;

    public static int icon_guide_circle_click=0x7f0f000e;

    public static int icon_guide_circle_click_1=0x7f0f000f;

    public static int icon_guide_circle_click_2=0x7f0f0010;

    private mipmap() {}
  }
}
