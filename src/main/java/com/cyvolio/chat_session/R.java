package com.cyvolio.chat_session;

public final class R {
  private R() {}

  public static final class id {
    public static int clChatCount = 2131296482;

    public static int clContent = 2131296491;

    public static int clSessionRecord = 2131296555;

    public static int clSessionRecordInfo = 2131296556;

    public static int icon = 2131296769;

    public static int imgArrow = 2131296812;

    public static int imgBg = 2131296815;

    public static int imgChatCount = 2131296830;

    public static int imgChatCountEmpty = 2131296831;

    public static int imgChatCounts = 2131296832;

    public static int imgChatTime = 2131296837;

    public static int imgChatTimeEmpty = 2131296838;

    public static int imgClose = 2131296841;

    public static int imgCloseTips = 2131296844;

    public static int imgCreateTime = 2131296852;

    public static int imgCreateTimeEmpty = 2131296853;

    public static int imgDelete = 2131296857;

    public static int imgEmpty = 2131296864;

    public static int imgGetVip = 2131296877;

    public static int imgNews = 2131296924;

    public static int imgOpenSession = 2131296941;

    public static int imgRecordBg = 2131296959;

    public static int imgRecordInfoBg = 2131296960;

    public static int imgRoleHead = 2131296972;

    public static int imgStartScene = 2131297007;

    public static int imgTop = 2131297034;

    public static int itemView = 2131297080;

    public static int llClose = 2131297128;

    public static int llDelete = 2131297131;

    public static int llErrorTips = 2131297140;

    public static int llHead = 2131297149;

    public static int llLoading = 2131297157;

    public static int llSessionInfo = 2131297179;

    public static int llSessionRecord = 2131297180;

    public static int llTipsBottom = 2131297185;

    public static int nestScroll = 2131297304;

    public static int realtimeBlurView = 2131297416;

    public static int rvChatSession = 2131297454;

    public static int rvRoles = 2131297472;

    public static int rvSessionRecord = 2131297475;

    public static int space = 2131297532;

    public static int swipRefresh = 2131297579;

    public static int tipTextView = 2131297636;

    public static int tvChatCount = 2131297703;

    public static int tvChatCounts = 2131297704;

    public static int tvChatGroupName = 2131297705;

    public static int tvChatTime = 2131297709;

    public static int tvChatUserLastMessage = 2131297710;

    public static int tvChatUserName = 2131297711;

    public static int tvCountTips = 2131297718;

    public static int tvCreateTime = 2131297720;

    public static int tvErrorTips = 2131297736;

    public static int tvGetVipTips = 2131297757;

    public static int tvGroupName = 2131297762;

    public static int tvLimitFive = 2131297777;

    public static int tvMoreInfo = 2131297804;

    public static int tvSceneName = 2131297878;

    public static int tvSessionSummary = 2131297890;

    public static int tvSessionSummaryDesc = 2131297891;

    public static int tvTime = 2131297923;

    public static int tvTitle = 2131297930;

    private id() {}
  }

  public static final class layout {
    public static int dialog_chat_session_info = 2131492990;

    public static int fragment_chat_session = 2131493040;

    public static int item_chat_session = 2131493113;

    public static int item_chat_session_new = 2131493114;

    public static int item_session_record = 2131493185;

    public static int item_session_role_detail = 2131493186;

    private layout() {}
  }

  public static final class string {
    public static int function_is_developing = 2131886216;

    public static int main_menu_bottom_mine = 2131886316;

    public static int sure_delete = 2131886556;

    public static int sure_delete_chat_session = 2131886557;

    public static int sure_delete_chat_session_cancel = 2131886558;

    public static int sure_delete_chat_session_desc = 2131886559;

    private string() {}
  }

  public static final class style {
    public static int SemicircleStyle = 2131952016;

    public static int SessionImageStyle = 2131952017;

    private style() {}
  }
}
