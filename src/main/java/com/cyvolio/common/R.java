package com.cyvolio.common;


public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {}

        public static int amplitudeRatio = 2130903095;
        public static int behindWaveColor = 2130903193;
        public static int btn_close_bg = 2130903218;
        public static int btn_left_right_padding = 2130903219;
        public static int btn_open_bg = 2130903220;
        public static int btn_slide_bg = 2130903221;
        public static int canLoop = 2130903241;
        public static int centerTextColor = 2130903262;
        public static int columnNum = 2130903412;
        public static int curValue = 2130903493;
        public static int drawItemCount = 2130903543;
        public static int edge_position = 2130903562;
        public static int edge_width = 2130903563;
        public static int frontWaveColor = 2130903721;
        public static int initPosition = 2130903783;
        public static int lineColor = 2130903927;
        public static int loadingViewId = 2130903947;
        public static int maxCount = 2130904035;
        public static int minCount = 2130904053;
        public static int progress_background = 2130904191;
        public static int progress_image = 2130904192;
        public static int progress_max = 2130904193;
        public static int progress_radius = 2130904194;
        public static int realtimeBlurRadius = 2130904215;
        public static int realtimeDownsampleFactor = 2130904216;
        public static int realtimeOverlayColor = 2130904217;
        public static int requestDisallowInterceptTouchEventType = 2130904224;
        public static int showWave = 2130904289;
        public static int stepValue = 2130904429;
        public static int textSize = 2130904566;
        public static int topBottomTextColor = 2130904629;
        public static int waveLengthRatio = 2130904702;
        public static int waveShiftRatio = 2130904707;
        public static int waveWaterLevel = 2130904710;
    }

    public static final class id {
        private id() {}
        public static int always = 2131296348;
        public static int appinfo_item_icon = 2131296361;
        public static int appinfo_item_name = 2131296362;
        public static int banner_img = 2131296379;
        public static int base_sheet_btn_back = 2131296383;
        public static int base_sheet_btn_close = 2131296384;
        public static int base_sheet_container = 2131296385;
        public static int base_sheet_content_root = 2131296386;
        public static int base_sheet_title = 2131296387;
        public static int btn_cancel = 2131296416;
        public static int btn_clear = 2131296417;
        public static int btn_confirm = 2131296419;
        public static int btn_end = 2131296420;
        public static int btn_first = 2131296421;
        public static int btn_second = 2131296422;
        public static int btn_start = 2131296423;
        public static int btn_sure = 2131296424;
        public static int cancel = 2131296429;
        public static int cb_content = 2131296435;
        public static int clBottom = 2131296478;
        public static int clContent = 2131296491;
        public static int clEmail = 2131296500;
        public static int clJoin = 2131296511;
        public static int click = 2131296575;
        public static int container = 2131296600;
        public static int container_picker = 2131296601;
        public static int container_toolbar = 2131296602;
        public static int desc = 2131296636;
        public static int dialogRootView = 2131296642;
        public static int dialog_view = 2131296644;
        public static int edit_input = 2131296682;
        public static int icon = 2131296769;
        public static int ifNeed = 2131296772;
        public static int imgBg = 2131296815;
        public static int imgClose = 2131296841;
        public static int imgTitle = 2131297029;
        public static int img_res_tag_id = 2131297062;
        public static int includeTitle = 2131297065;
        public static int item_first = 2131297081;
        public static int item_second = 2131297082;
        public static int lin_bg = 2131297114;
        public static int llClose = 2131297128;
        public static int ll_height = 2131297198;
        public static int logo = 2131297211;
        public static int mWebViewContainer = 2131297217;
        public static int nav_bar = 2131297292;
        public static int netErrorInfoTv = 2131297306;
        public static int netErrorView = 2131297307;
        public static int news_title = 2131297313;
        public static int none = 2131297317;
        public static int p_bot_iv = 2131297358;
        public static int p_cover_iv = 2131297359;
        public static int picker_day = 2131297372;
        public static int picker_hour = 2131297373;
        public static int picker_meridian = 2131297374;
        public static int picker_minute = 2131297375;
        public static int picker_month = 2131297376;
        public static int picker_year = 2131297377;
        public static int popuplayout = 2131297380;
        public static int poster_area = 2131297383;
        public static int qrcode = 2131297409;
        public static int rlContent = 2131297431;
        public static int sharePopupWindow_close = 2131297511;
        public static int sharePopupWindow_gridView = 2131297512;
        public static int status_bar_space = 2131297568;
        public static int statusbarutil_fake_status_bar_view = 2131297569;
        public static int statusbarutil_translucent_view = 2131297570;
        public static int text = 2131297608;
        public static int tipTextView = 2131297636;
        public static int title = 2131297637;
        public static int toast_custom_iv = 2131297643;
        public static int toast_custom_tv = 2131297644;
        public static int toolbar = 2131297646;
        public static int toolbar_title = 2131297647;
        public static int topBack = 2131297649;
        public static int topLeft = 2131297650;
        public static int topRight = 2131297653;
        public static int topRightImage = 2131297654;
        public static int topSubTitle = 2131297656;
        public static int topTitle = 2131297657;
        public static int top_title = 2131297662;
        public static int tvDesc = 2131297726;
        public static int tvJoin = 2131297771;
        public static int tvRetry = 2131297861;
        public static int tvSendEmail = 2131297888;
        public static int web_view = 2131298026;
    }

    public static final class layout {
        private layout() {}
        public static int activity_promote_web = 2131492918;
        public static int alert_notitle_noicon_twice = 2131492946;
        public static int appinfo_item = 2131492947;
        public static int base_title_mvvm_layout = 2131492950;
        public static int common_view_request_error_view = 2131492961;
        public static int common_web_activity = 2131492962;
        public static int dialog_base_sheet = 2131492980;
        public static int dialog_bottom_btn_sheet = 2131492982;
        public static int dialog_bottom_input = 2131492983;
        public static int dialog_common_buttons = 2131492995;
        public static int dialog_common_check = 2131492996;
        public static int dialog_common_list = 2131492997;
        public static int dialog_common_loading = 2131492998;
        public static int dialog_http_error = 2131493005;
        public static int dialog_net_error = 2131493016;
        public static int dialog_poster = 2131493024;
        public static int layout_date_picker = 2131493237;
        public static int layout_date_picker_inverted = 2131493238;
        public static int layout_stripe_progress_bar = 2131493243;
        public static int layout_time_picker = 2131493244;
        public static int loading_dialog_layout = 2131493245;
        public static int popupwindow = 2131493335;
        public static int share_dialog = 2131493364;
        public static int toast_view = 2131493374;
        public static int view_net_error_layout = 2131493384;
    }

    public static final class style {
        private style() {}
        public static int AnimUp = 2131951620;
        public static int Animation = 2131951621;
        public static int BottomSheetDialog_Def = 2131951916;
        public static int BottomSheetDialog_Def_No_Style = 2131951917;
        public static int BottomSheet_Def = 2131951918;
        public static int CommonDialog = 2131951923;
        public static int CustomDialog = 2131951924;
        public static int FadeInPopWin = 2131951928;
        public static int NoAnimationAppTheme = 2131951972;
        public static int circleDialog = 2131952908;
        public static int loading_dialog_translucent = 2131952922;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131886110;
        public static int facebook_app_id = 2131886205;
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131034146;
        public static int purple_200 = 2131035275;
        public static int purple_500 = 2131035276;
        public static int purple_700 = 2131035277;
        public static int teal_200 = 2131035314;
        public static int teal_700 = 2131035315;
        public static int text_282c55 = 2131035316;
        public static int text_333 = 2131035317;
        public static int text_EF5252 = 2131035318;
        public static int white = 2131035366;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int shape_corner_15dp_white = 2131166654;
        public static int shape_corner_20dp_half_white = 2131166655;
        public static int toast_bg = 2131166677;
        public static int toggle_close_background = 2131166678;
        public static int toggle_open_background = 2131166679;
        public static int toggle_slide_background = 2131166680;
    }

    public static final class styleable {

        private styleable() {
        }

        public static int[] EdgeTransparentView = {
                attr.edge_position,
                attr.edge_width
        };
        public static int EdgeTransparentView_edge_position = 0;
        public static int EdgeTransparentView_edge_width = 1;


        public static int[] GridRadioGroup = {
                attr.columnNum
        };
        public static int GridRadioGroup_columnNum = 0;

        public static int[] LoopView = {
                attr.canLoop,
                attr.centerTextColor,
                attr.drawItemCount,
                attr.initPosition,
                attr.lineColor,
                attr.textSize,
                attr.topBottomTextColor
        };
        public static int LoopView_canLoop = 0;
        public static int LoopView_centerTextColor = 1;
        public static int LoopView_drawItemCount = 2;
        public static int LoopView_initPosition = 3;
        public static int LoopView_lineColor = 4;
        public static int LoopView_textSize = 5;
        public static int LoopView_topBottomTextColor = 6;

        public static int[] RealtimeBlurView = {
                attr.realtimeBlurRadius,
                attr.realtimeDownsampleFactor,
                attr.realtimeOverlayColor
        };
        public static int RealtimeBlurView_realtimeBlurRadius = 0;
        public static int RealtimeBlurView_realtimeDownsampleFactor = 1;
        public static int RealtimeBlurView_realtimeOverlayColor = 2;

        public static int[] StepCountView = {
                attr.curValue,
                attr.maxCount,
                attr.minCount,
                attr.stepValue,
        };
        public static int StepCountView_curValue = 0;

        public static int StepCountView_maxCount = 1;
        public static int StepCountView_minCount = 2;
        public static int StepCountView_stepValue = 3;

        public static int[] StripeProgressBar = {
                attr.progress_background,
                attr.progress_image,
                attr.progress_max,
                attr.progress_radius
        };

        public static int StripeProgressBar_progress_background = 0;
        public static int StripeProgressBar_progress_image = 1;
        public static int StripeProgressBar_progress_max = 2;
        public static int StripeProgressBar_progress_radius = 3;

        public static int[] ToggleButton = {
                attr.btn_close_bg,
                attr.btn_left_right_padding,
                attr.btn_open_bg,
                attr.btn_slide_bg
        };
        public static int ToggleButton_btn_close_bg = 0;
        public static int ToggleButton_btn_left_right_padding = 1;
        public static int ToggleButton_btn_open_bg = 2;
        public static int ToggleButton_btn_slide_bg = 3;

        public static int[] WaveView = {
                attr.amplitudeRatio,
                attr.behindWaveColor,
                attr.frontWaveColor,
                attr.showWave,
                attr.waveLengthRatio,
                attr.waveShiftRatio,
                attr.waveWaterLevel
        };
        public static int WaveView_amplitudeRatio = 0;
        public static int WaveView_behindWaveColor = 1;
        public static int WaveView_frontWaveColor = 2;
        public static int WaveView_showWave = 3;
        public static int WaveView_waveLengthRatio = 4;
        public static int WaveView_waveShiftRatio = 5;
        public static int WaveView_waveWaterLevel = 6;

        public static int[] XLRecyclerView = {
                attr.requestDisallowInterceptTouchEventType
        };
        public static int XLRecyclerView_requestDisallowInterceptTouchEventType = 0;

        public static int[] XLSwipeRefreshLayout = {
                attr.loadingViewId
        };
        public static int XLSwipeRefreshLayout_loadingViewId = 0;

    }

    public static final class xml {
        private xml() {
        }

        public static int provider_paths = 2132082697;
    }

}
