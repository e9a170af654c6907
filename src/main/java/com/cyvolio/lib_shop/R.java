package com.cyvolio.lib_shop;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int progress_background = 2130904191;
        public static int progress_image = 2130904192;
        public static int progress_max = 2130904193;
        public static int progress_radius = 2130904194;

        private attr() {
        }
    }

    public static final class id {
        public static int BottomSpace = 2131296263;
        public static int banner = 2131296376;
        public static int bgTitle = 2131296392;
        public static int bottomView = 2131296398;
        public static int centerView = 2131296440;
        public static int clActionExperience = 2131296472;
        public static int clAgree = 2131296474;
        public static int clBottom = 2131296478;
        public static int clChangePrice = 2131296480;
        public static int clContent = 2131296491;
        public static int clEdit = 2131296497;
        public static int clExperience = 2131296502;
        public static int clHead = 2131296507;
        public static int clItem = 2131296510;
        public static int clLockScene = 2131296514;
        public static int clNoon = 2131296527;
        public static int clResult = 2131296539;
        public static int clRightsTitle = 2131296541;
        public static int clRoot = 2131296546;
        public static int clSceneInfo = 2131296548;
        public static int clSceneNewTag = 2131296550;
        public static int clSure = 2131296562;
        public static int clUnLockScene = 2131296567;
        public static int clVipExperience = 2131296571;
        public static int clVipInfo = 2131296572;
        public static int container_view = 2131296603;
        public static int edgeChatMessage = 2131296670;
        public static int editNum = 2131296677;
        public static int etInput = 2131296699;
        public static int gameNpcHead = 2131296741;
        public static int goodsBg = 2131296747;
        public static int icon = 2131296769;
        public static int image = 2131296776;
        public static int imgActionExpGift = 2131296795;
        public static int imgActionExperience = 2131296796;
        public static int imgBack = 2131296813;
        public static int imgBg = 2131296815;
        public static int imgBuy = 2131296820;
        public static int imgChange = 2131296821;
        public static int imgChangeAdd = 2131296822;
        public static int imgChangeMax = 2131296823;
        public static int imgChangeMin = 2131296824;
        public static int imgChangeMinus = 2131296825;
        public static int imgChargeBg = 2131296826;
        public static int imgChargeGift = 2131296827;
        public static int imgChargeIcon = 2131296828;
        public static int imgClose = 2131296841;
        public static int imgCurrentLevel = 2131296854;
        public static int imgDiamond = 2131296858;
        public static int imgEmpty = 2131296864;
        public static int imgExchangeRecord = 2131296868;
        public static int imgExpGift = 2131296869;
        public static int imgExperienceSplit = 2131296870;
        public static int imgGetGoods = 2131296876;
        public static int imgGift = 2131296878;
        public static int imgGold = 2131296880;
        public static int imgGoods = 2131296883;
        public static int imgGoodsBg = 2131296884;
        public static int imgHead = 2131296885;
        public static int imgIcon = 2131296893;
        public static int imgLastLevel = 2131296905;
        public static int imgLevel = 2131296907;
        public static int imgLevelBg = 2131296908;
        public static int imgLoading = 2131296910;
        public static int imgMoney = 2131296919;
        public static int imgMoreRole = 2131296921;
        public static int imgNoGift = 2131296929;
        public static int imgNoSelectedBottom = 2131296930;
        public static int imgPower = 2131296948;
        public static int imgPowerAnimation = 2131296949;
        public static int imgPowerBg = 2131296950;
        public static int imgQrcode = 2131296957;
        public static int imgReward = 2131296964;
        public static int imgRightsTitle = 2131296966;
        public static int imgScene = 2131296977;
        public static int imgSceneLevel = 2131296979;
        public static int imgSceneNewTag = 2131296980;
        public static int imgSceneNewUpdate = 2131296981;
        public static int imgSelected = 2131296989;
        public static int imgSelectedBottom = 2131296990;
        public static int imgShopBg = 2131296997;
        public static int imgShopChatCustom = 2131296998;
        public static int imgSplit = 2131297003;
        public static int imgSplit1 = 2131297004;
        public static int imgSplit2 = 2131297005;
        public static int imgTaskRecord = 2131297014;
        public static int imgText = 2131297016;
        public static int imgTimeBg = 2131297027;
        public static int imgTips = 2131297028;
        public static int imgTitle = 2131297029;
        public static int imgType = 2131297035;
        public static int imgVipEquity = 2131297051;
        public static int imgVipEquityBg = 2131297052;
        public static int imgVipExperience = 2131297053;
        public static int imgVipIcon = 2131297054;
        public static int imgVipLevel = 2131297055;
        public static int imgVipLevelBg = 2131297056;
        public static int imgVipLevelNum = 2131297057;
        public static int imgVipText = 2131297058;
        public static int itemScene = 2131297079;
        public static int llAgree = 2131297123;
        public static int llAppUpdateProgress = 2131297124;
        public static int llClose = 2131297128;
        public static int llContent = 2131297129;
        public static int llDayPower = 2131297130;
        public static int llEmpty = 2131297139;
        public static int llExchangeNum = 2131297141;
        public static int llExchangeNumText = 2131297142;
        public static int llGetGoods = 2131297145;
        public static int llGetReward = 2131297146;
        public static int llGoods = 2131297147;
        public static int llHead = 2131297149;
        public static int llLimitPower = 2131297154;
        public static int llLoading = 2131297157;
        public static int llMoneyChange = 2131297163;
        public static int llPower = 2131297171;
        public static int llPowerGoods = 2131297172;
        public static int llRecordHead = 2131297173;
        public static int llReward = 2131297174;
        public static int llSearch = 2131297178;
        public static int llShopHead = 2131297181;
        public static int llTaskContent = 2131297183;
        public static int llTipsNewContent = 2131297186;
        public static int llTitle = 2131297187;
        public static int llTypeTitle = 2131297189;
        public static int llVipInfo = 2131297194;
        public static int lottieBg = 2131297212;
        public static int lottieOnce = 2131297213;
        public static int magic_indicator = 2131297219;
        public static int nestScroll = 2131297304;
        public static int rvGameNpcList = 2131297459;
        public static int rvGoodsList = 2131297461;
        public static int rvMoneyContents = 2131297465;
        public static int rvPrice = 2131297468;
        public static int rvRecordList = 2131297469;
        public static int rvScene = 2131297473;
        public static int rvTips = 2131297480;
        public static int space = 2131297532;
        public static int split = 2131297540;
        public static int swipRefresh = 2131297579;
        public static int taskProgress = 2131297606;
        public static int tipTextView = 2131297636;
        public static int topSpace = 2131297655;
        public static int tvAccountBefore = 2131297675;
        public static int tvAccountEnd = 2131297676;
        public static int tvActionExperienceNum = 2131297679;
        public static int tvActionExperienceTips = 2131297680;
        public static int tvAdDesc = 2131297685;
        public static int tvAgree = 2131297688;
        public static int tvAgreeTips = 2131297689;
        public static int tvBuyCharge = 2131297696;
        public static int tvCancel = 2131297698;
        public static int tvChargeNum = 2131297701;
        public static int tvContent = 2131297715;
        public static int tvDesc = 2131297726;
        public static int tvDescTips = 2131297728;
        public static int tvDisagree = 2131297730;
        public static int tvEquityDesc = 2131297734;
        public static int tvEquityName = 2131297735;
        public static int tvExchange = 2131297739;
        public static int tvFeedBack = 2131297740;
        public static int tvGameNpcName = 2131297749;
        public static int tvGetMoney = 2131297752;
        public static int tvGetPower = 2131297753;
        public static int tvGetPowerNum = 2131297754;
        public static int tvGetText = 2131297755;
        public static int tvGetTime = 2131297756;
        public static int tvGoodsNameNum = 2131297759;
        public static int tvGoogleOrderId = 2131297760;
        public static int tvGroupName = 2131297762;
        public static int tvLimitName = 2131297778;
        public static int tvLimitNum = 2131297779;
        public static int tvLimitTips = 2131297780;
        public static int tvMoneyDiamond = 2131297799;
        public static int tvMoneyGold = 2131297800;
        public static int tvMoneyNum = 2131297801;
        public static int tvMoneyPower = 2131297802;
        public static int tvNoRight = 2131297815;
        public static int tvOrderId = 2131297827;
        public static int tvPowerNum = 2131297839;
        public static int tvPrice = 2131297844;
        public static int tvProgress = 2131297848;
        public static int tvRechargeRecords = 2131297851;
        public static int tvRecordCode = 2131297852;
        public static int tvRecordDate = 2131297853;
        public static int tvRecordName = 2131297854;
        public static int tvRecordTime = 2131297855;
        public static int tvRefreshTimer = 2131297858;
        public static int tvRewardNum = 2131297864;
        public static int tvSceneName = 2131297878;
        public static int tvSceneNewTag = 2131297880;
        public static int tvSceneTag = 2131297881;
        public static int tvSearch = 2131297883;
        public static int tvSelfReward = 2131297886;
        public static int tvSessionSummary = 2131297890;
        public static int tvSessionSummaryDesc = 2131297891;
        public static int tvSure = 2131297913;
        public static int tvTaskDesc = 2131297917;
        public static int tvTaskName = 2131297918;
        public static int tvTextMin = 2131297922;
        public static int tvTimeHour = 2131297924;
        public static int tvTimeMin = 2131297925;
        public static int tvTimeSecond = 2131297926;
        public static int tvTips = 2131297927;
        public static int tvTitle = 2131297930;
        public static int tvUnlock = 2131297942;
        public static int tvVipExperienceNum = 2131297954;
        public static int tvVipExperienceTips = 2131297955;
        public static int tvVipMemberRight = 2131297956;
        public static int view = 2131297993;
        public static int viewJoinGroup = 2131297998;
        public static int viewMask = 2131298000;
        public static int viewPager = 2131298001;
        public static int vipTips = 2131298014;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_change_vip_level = 2131492892;
        public static int activity_image_action = 2131492908;
        public static int activity_recharge_records = 2131492919;
        public static int activity_reward_record_list = 2131492922;
        public static int activity_show_get_power = 2131492932;
        public static int activity_super_value_package = 2131492939;
        public static int activity_supply_shop_tab = 2131492940;
        public static int activity_task = 2131492941;
        public static int dialog_buy_goods_dialog = 2131492984;
        public static int dialog_buy_goods_limit = 2131492985;
        public static int dialog_get_vip_experience = 2131493004;
        public static int dialog_limit_time_gift = 2131493011;
        public static int dialog_member_tips = 2131493014;
        public static int dialog_no_enough_counts_dialog = 2131493017;
        public static int dialog_no_enough_gold_dialog = 2131493018;
        public static int dialog_no_enough_power_dialog = 2131493019;
        public static int dialog_no_power_get = 2131493020;
        public static int dialog_shop_feed_back = 2131493029;
        public static int dialog_shop_join = 2131493030;
        public static int dialog_shop_scene_info = 2131493031;
        public static int dialog_task_draw_reward_dialog = 2131493034;
        public static int dialog_welcome_dialog = 2131493038;
        public static int fragment_consumption_record_list = 2131493041;
        public static int fragment_exchange_record = 2131493046;
        public static int fragment_member_info = 2131493048;
        public static int fragment_member_right_list = 2131493049;
        public static int fragment_recharge_record_list = 2131493053;
        public static int fragment_shop_exchange = 2131493068;
        public static int fragment_shop_record_main = 2131493069;
        public static int fragment_shop_scene = 2131493070;
        public static int fragment_supply_shop_main = 2131493073;
        public static int fragment_tab_shop_list = 2131493075;
        public static int fragment_tab_shop_scene_list = 2131493076;
        public static int item_buy_limit = 2131493099;
        public static int item_exchange_price = 2131493121;
        public static int item_exchange_records_content = 2131493122;
        public static int item_gift_money = 2131493126;
        public static int item_level_rights = 2131493140;
        public static int item_limit_time_power = 2131493141;
        public static int item_recharge_records = 2131493156;
        public static int item_recharge_records_content = 2131493157;
        public static int item_recharge_records_content_id = 2131493158;
        public static int item_scene_detail = 2131493170;
        public static int item_shop_charge_goods_info = 2131493190;
        public static int item_shop_goods_info = 2131493191;
        public static int item_tab_shop_scene_ad = 2131493201;
        public static int item_tab_shop_scene_info = 2131493202;
        public static int item_task = 2131493203;
        public static int item_vip_equity = 2131493233;
        public static int member_title_layout = 2131493272;
        public static int shop_banner_image = 2131493365;
        public static int shop_scene_page_title_layout = 2131493366;
        public static int shop_title_layout = 2131493367;
        public static int show_get_gift_window = 2131493368;

        private layout() {
        }
    }

    public static final class style {
        public static int SemicircleJumpStyle = 2131952014;
        public static int SemicircleStyle = 2131952016;

        private style() {
        }
    }

    public static final class styleable {
        public static int StripeProgressBar_progress_background = 0;
        public static int StripeProgressBar_progress_image = 1;
        public static int StripeProgressBar_progress_max = 2;
        public static int StripeProgressBar_progress_radius = 3;
        public static int[] StripeProgressBar = {2130904191, 2130904192, 2130904193, 2130904194};

        private styleable() {
        }
    }
}
