package com.cyvolio.lib_scene;

/** @noinspection ALL*/
public final class R {
  private R() {}

  public static final class id {
    public static int animTips = 2131296353;

    public static int animation = 2131296357;

    public static int banner = 2131296376;

    public static int bannerTitle = 2131296377;

    public static int cardViewPager = 2131296433;

    public static int clChangeRole = 2131296481;

    public static int clClick = 2131296486;

    public static int clCloseLevel = 2131296490;

    public static int clContent = 2131296491;

    public static int clEdit = 2131296497;

    public static int clFilterTag = 2131296504;

    public static int clItem = 2131296510;

    public static int clLevelContent = 2131296512;

    public static int clMap = 2131296515;

    public static int clMessage = 2131296518;

    public static int clNpcList = 2131296529;

    public static int clRole = 2131296542;

    public static int clSceneIndex = 2131296547;

    public static int clSceneNewTag = 2131296550;

    public static int clStartScene = 2131296561;

    public static int clSure = 2131296562;

    public static int clickRoleTips = 2131296577;

    public static int downStartAnima = 2131296653;

    public static int editContent = 2131296673;

    public static int editName = 2131296676;

    public static int editStoryDesc = 2131296681;

    public static int etEffect = 2131296697;

    public static int etInput = 2131296699;

    public static int etTitle = 2131296707;

    public static int flLight = 2131296728;

    public static int flSelect = 2131296729;

    public static int fl_ad_host = 2131296730;

    public static int gameNpcHead = 2131296741;

    public static int headAnima = 2131296756;

    public static int icon = 2131296769;

    public static int image = 2131296776;

    public static int imageNow = 2131296782;

    public static int imgActionSceneTitle = 2131296800;

    public static int imgArrow = 2131296812;

    public static int imgBack = 2131296813;

    public static int imgBefore = 2131296814;

    public static int imgBg = 2131296815;

    public static int imgChange = 2131296821;

    public static int imgClose = 2131296841;

    public static int imgDelete = 2131296857;

    public static int imgDiamond = 2131296858;

    public static int imgDown = 2131296860;

    public static int imgFilterBg = 2131296872;

    public static int imgGoShop = 2131296879;

    public static int imgGold = 2131296880;

    public static int imgHead = 2131296885;

    public static int imgHeadBg = 2131296886;

    public static int imgHeadShapeBg = 2131296888;

    public static int imgIndex = 2131296897;

    public static int imgIndexBg = 2131296898;

    public static int imgItemBg = 2131296900;

    public static int imgItemBgBottom = 2131296901;

    public static int imgItemBgBottom2 = 2131296902;

    public static int imgLevelBg = 2131296908;

    public static int imgMapAlL = 2131296914;

    public static int imgMerge = 2131296915;

    public static int imgMessageBg = 2131296916;

    public static int imgMoreRole = 2131296921;

    public static int imgNameBg = 2131296922;

    public static int imgNewsShow = 2131296925;

    public static int imgNoSelectedBottom = 2131296930;

    public static int imgNpcNameBg = 2131296934;

    public static int imgPeople = 2131296944;

    public static int imgPower = 2131296948;

    public static int imgProgressBg = 2131296954;

    public static int imgProgressTips = 2131296955;

    public static int imgRoleHead = 2131296972;

    public static int imgRv = 2131296976;

    public static int imgScene = 2131296977;

    public static int imgSceneLevel = 2131296979;

    public static int imgSceneNewTag = 2131296980;

    public static int imgSceneNewUpdate = 2131296981;

    public static int imgSceneTitle = 2131296982;

    public static int imgSceneTitleSplit = 2131296983;

    public static int imgSelected = 2131296989;

    public static int imgSelectedBottom = 2131296990;

    public static int imgStart = 2131297006;

    public static int imgStroke = 2131297008;

    public static int imgSure = 2131297009;

    public static int imgTitle = 2131297029;

    public static int imgTop = 2131297034;

    public static int imgUp = 2131297038;

    public static int imgUserHead = 2131297042;

    public static int imgUserHeadBg = 2131297043;

    public static int imgUserNameBg = 2131297047;

    public static int imgVoice = 2131297059;

    public static int indicator = 2131297068;

    public static int isGenerate = 2131297075;

    public static int isShowCheck = 2131297076;

    public static int itemScene = 2131297079;

    public static int iv_ad_01 = 2131297092;

    public static int llBottom = 2131297126;

    public static int llClose = 2131297128;

    public static int llContent = 2131297129;

    public static int llHead = 2131297149;

    public static int llLeft = 2131297152;

    public static int llLevelLimit = 2131297153;

    public static int llLoading = 2131297157;

    public static int llNickName = 2131297164;

    public static int llNpcInfo = 2131297167;

    public static int llSearch = 2131297178;

    public static int llTipsNewContent = 2131297186;

    public static int llUpdateContent = 2131297190;

    public static int ll_ad_host = 2131297197;

    public static int loadingProgress = 2131297206;

    public static int magic_indicator = 2131297219;

    public static int nestScrollContent = 2131297305;

    public static int publicCheckBox = 2131297408;

    public static int randomStartAnima = 2131297411;

    public static int rest = 2131297421;

    public static int roleName = 2131297436;

    public static int roleProfessional = 2131297440;

    public static int roleSpecial = 2131297441;

    public static int rootView = 2131297442;

    public static int rvActionScene = 2131297449;

    public static int rvChatSession = 2131297454;

    public static int rvChildCity = 2131297455;

    public static int rvGameNpcList = 2131297459;

    public static int rvGameSceneList = 2131297460;

    public static int rvLine = 2131297464;

    public static int rvRoleName = 2131297471;

    public static int rvScene = 2131297473;

    public static int rvStar = 2131297477;

    public static int sceneBg = 2131297488;

    public static int scrollView = 2131297493;

    public static int space = 2131297532;

    public static int spinner = 2131297537;

    public static int spinnerRole = 2131297538;

    public static int split = 2131297540;

    public static int sureAnima = 2131297578;

    public static int swipRefresh = 2131297579;

    public static int tipTextView = 2131297636;

    public static int tvActionTime = 2131297683;

    public static int tvActionTitle = 2131297684;

    public static int tvAdDesc = 2131297685;

    public static int tvAdd = 2131297686;

    public static int tvAddRole = 2131297687;

    public static int tvCancel = 2131297698;

    public static int tvChatMessageCount = 2131297706;

    public static int tvCreateNpc = 2131297719;

    public static int tvDelete = 2131297724;

    public static int tvDesc = 2131297726;

    public static int tvDiamond = 2131297729;

    public static int tvEpisode = 2131297733;

    public static int tvFilterTag = 2131297743;

    public static int tvFinish = 2131297744;

    public static int tvGameNpcDesc = 2131297748;

    public static int tvGameNpcName = 2131297749;

    public static int tvGold = 2131297758;

    public static int tvImport = 2131297766;

    public static int tvInsert = 2131297768;

    public static int tvLevelLimitTips = 2131297774;

    public static int tvMessage = 2131297792;

    public static int tvNewTitle = 2131297808;

    public static int tvNewsDesc = 2131297809;

    public static int tvNpcName = 2131297818;

    public static int tvOldDesc = 2131297824;

    public static int tvPower = 2131297836;

    public static int tvPrivacy = 2131297845;

    public static int tvProgress = 2131297848;

    public static int tvReadAssets = 2131297849;

    public static int tvRoleName = 2131297867;

    public static int tvSceneCloseTips = 2131297873;

    public static int tvSceneDesc = 2131297874;

    public static int tvSceneIndex = 2131297876;

    public static int tvSceneName = 2131297878;

    public static int tvSceneNameDesc = 2131297879;

    public static int tvSceneNewTag = 2131297880;

    public static int tvSceneTag = 2131297881;

    public static int tvSceneTitle = 2131297882;

    public static int tvSearch = 2131297883;

    public static int tvSkip = 2131297898;

    public static int tvSort = 2131297900;

    public static int tvStartTips = 2131297905;

    public static int tvStep = 2131297906;

    public static int tvSubtitle = 2131297912;

    public static int tvTagsTitle = 2131297915;

    public static int tvTips = 2131297927;

    public static int tvTipsTime = 2131297929;

    public static int tvTitle = 2131297930;

    public static int tvUpdateDesc = 2131297943;

    public static int tvUpdateTitle = 2131297944;

    public static int tvUserName = 2131297948;

    public static int valentineAnima = 2131297989;

    public static int viewPager = 2131298001;

    public static int whiteBg = 2131298028;

    private id() {}
  }

  public static final class layout {
    public static int activity_chat_scene = 2131492898;

    public static int activity_create_scene = 2131492901;

    public static int activity_create_story = 2131492902;

    public static int activity_jump_scene_list = 2131492910;

    public static int activity_map_prologue_list = 2131492912;

    public static int activity_npc_change = 2131492915;

    public static int activity_scene_map = 2131492923;

    public static int activity_scene_map_desc = 2131492924;

    public static int activity_scene_map_loading = 2131492925;

    public static int activity_scene_map_start_before = 2131492926;

    public static int activity_scene_story = 2131492927;

    public static int activity_tips = 2131492942;

    public static int banner_image = 2131492948;

    public static int cardviewpager_item = 2131492954;

    public static int change_role_banner_image_title = 2131492955;

    public static int dialog_edit_scene_role = 2131493002;

    public static int fragment_scene = 2131493055;

    public static int fragment_tab_scene_list = 2131493074;

    public static int image_bg_layout = 2131493080;

    public static int image_map_bg_layout = 2131493081;

    public static int item_action_scene_info = 2131493089;

    public static int item_jump_scene_info = 2131493139;

    public static int item_map_address_tags = 2131493142;

    public static int item_prologue_start = 2131493153;

    public static int item_role_line = 2131493167;

    public static int item_role_scene = 2131493168;

    public static int item_scene = 2131493169;

    public static int item_scene_role_desc = 2131493175;

    public static int item_scene_role_selected = 2131493176;

    public static int item_scene_story = 2131493177;

    public static int item_tab_scene_ad = 2131493199;

    public static int item_tab_scene_info = 2131493200;

    public static int item_tips_action = 2131493217;

    public static int item_tips_news = 2131493218;

    public static int item_tips_news_role_content = 2131493219;

    public static int item_tips_news_scene_content = 2131493220;

    public static int item_tips_update = 2131493221;

    public static int item_tips_update_content = 2131493222;

    public static int map_address_selector = 2131493256;

    public static int map_loading_image = 2131493257;

    public static int prologue_image = 2131493336;

    public static int scene_page_title_layout = 2131493359;

    private layout() {}
  }

  public static final class style {
    public static int SemicircleJumpStyle = 2131952014;

    public static int SemicircleMapChangeNpc = 2131952015;

    public static int SemicircleStyle = 2131952016;

    private style() {}
  }
}
