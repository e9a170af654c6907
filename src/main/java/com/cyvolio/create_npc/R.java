package com.cyvolio.create_npc;

public final class R {
    private R() {
    }

    public static final class id {
        public static int appbarLayout = 2131296360;
        public static int clContent = 2131296491;
        public static int clHead = 2131296507;
        public static int clName = 2131296523;
        public static int clSelectTag = 2131296553;
        public static int clUserInfo = 2131296570;
        public static int createProgress = 2131296618;
        public static int editContent = 2131296673;
        public static int editRoleDesc = 2131296679;
        public static int etBirthday = 2131296696;
        public static int etId = 2131296698;
        public static int etName = 2131296702;
        public static int etPickName = 2131296703;
        public static int etRoleDesc = 2131296704;
        public static int etRoleNickName = 2131296705;
        public static int etRoleSmallName = 2131296706;
        public static int etUserName = 2131296708;
        public static int flContent = 2131296727;
        public static int flSelect = 2131296729;
        public static int flowLayout = 2131296733;
        public static int haveBgImageView = 2131296755;
        public static int imageBall = 2131296777;
        public static int imageBg = 2131296778;
        public static int imageLine = 2131296780;
        public static int imageSetBg = 2131296784;
        public static int imageTxt = 2131296785;
        public static int imgAdd = 2131296804;
        public static int imgAddMain = 2131296807;
        public static int imgBack = 2131296813;
        public static int imgBg = 2131296815;
        public static int imgDelete = 2131296857;
        public static int imgEdit = 2131296861;
        public static int imgHeader = 2131296891;
        public static int imgPreview = 2131296952;
        public static int imgProfile = 2131296953;
        public static int imgRandomTag = 2131296958;
        public static int imgRole = 2131296968;
        public static int imgSelect = 2131296987;
        public static int imgUserAvatar = 2131297041;
        public static int indicator = 2131297068;
        public static int llContent = 2131297129;
        public static int llDesc = 2131297132;
        public static int llMan = 2131297159;
        public static int llOtherScene = 2131297170;
        public static int llWoman = 2131297196;
        public static int magic_indicator = 2131297219;
        public static int nestScroll = 2131297304;
        public static int privacyCheckBox = 2131297387;
        public static int rvFace = 2131297456;
        public static int rvFilterConfig = 2131297458;
        public static int rvStyle = 2131297478;
        public static int rvTags = 2131297479;
        public static int space = 2131297532;
        public static int tagContent = 2131297583;
        public static int tagFive = 2131297584;
        public static int tagFour = 2131297585;
        public static int tagOne = 2131297586;
        public static int tagSeven = 2131297587;
        public static int tagSex = 2131297588;
        public static int tagThree = 2131297589;
        public static int tagTwo = 2131297590;
        public static int tvAction = 2131297677;
        public static int tvAll = 2131297690;
        public static int tvBack = 2131297692;
        public static int tvBg = 2131297693;
        public static int tvBirthday = 2131297694;
        public static int tvCancel = 2131297698;
        public static int tvFilterName = 2131297742;
        public static int tvFinish = 2131297744;
        public static int tvGptDesc = 2131297761;
        public static int tvHead = 2131297763;
        public static int tvInterests = 2131297769;
        public static int tvLast = 2131297773;
        public static int tvMan = 2131297789;
        public static int tvMaxTokensName = 2131297791;
        public static int tvNext = 2131297810;
        public static int tvNickName = 2131297812;
        public static int tvNpcId = 2131297817;
        public static int tvNpcName = 2131297818;
        public static int tvObserve = 2131297823;
        public static int tvPickName = 2131297834;
        public static int tvPrivacy = 2131297845;
        public static int tvProfile = 2131297847;
        public static int tvProgress = 2131297848;
        public static int tvRoleDesc = 2131297865;
        public static int tvRoleName = 2131297867;
        public static int tvSayHello = 2131297870;
        public static int tvStart = 2131297903;
        public static int tvStepOne = 2131297907;
        public static int tvStepSplit = 2131297908;
        public static int tvStepTwo = 2131297909;
        public static int tvSubtitle = 2131297912;
        public static int tvTags = 2131297914;
        public static int tvTagsTitle = 2131297915;
        public static int tvTagsValue = 2131297916;
        public static int tvTitle = 2131297930;
        public static int tvType = 2131297940;
        public static int tvUgcTag = 2131297941;
        public static int tvWoman = 2131297957;
        public static int viewPager = 2131298001;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_create_npc = 2131492899;
        public static int activity_create_npc_fast = 2131492900;
        public static int activity_ugc_preview = 2131492944;
        public static int dialog_add_self_tag = 2131492979;
        public static int dialog_select_head_or_bg = 2131493027;
        public static int dialog_set_head_bg_all = 2131493028;
        public static int flow_layout = 2131493039;
        public static int fragment_create_npc = 2131493042;
        public static int fragment_create_ugc_desc = 2131493043;
        public static int fragment_create_ugc_feature = 2131493044;
        public static int fragment_create_ugc_info = 2131493045;
        public static int fragment_npc_photo = 2131493052;
        public static int fragment_set_basics = 2131493056;
        public static int fragment_set_face = 2131493057;
        public static int fragment_set_first_message = 2131493058;
        public static int fragment_set_girl_friend_name = 2131493059;
        public static int fragment_set_interests = 2131493060;
        public static int fragment_set_name = 2131493061;
        public static int fragment_set_style = 2131493062;
        public static int fragment_set_tags = 2131493063;
        public static int fragment_set_ugc_tag = 2131493064;
        public static int fragment_set_user_info = 2131493066;
        public static int item_create_ugc_feature = 2131493115;
        public static int item_npc_tags = 2131493150;
        public static int item_scene_filter = 2131493171;
        public static int item_set_face = 2131493187;
        public static int item_set_style = 2131493188;
        public static int tag_flow_layout = 2131493372;
        public static int tag_value_flow_layout = 2131493373;

        private layout() {
        }
    }
}
