package com.facebook.ads;

public final class R {

	public static final class bool {

		public static final int abc_action_bar_embed_tabs =	2130968576;
	}


	public static final class color {

		public static final int common_google_signin_btn_text_dark =	2131034156;
		public static final int common_google_signin_btn_text_dark_default =	2131034157;
		public static final int common_google_signin_btn_text_dark_disabled =	2131034158;
		public static final int common_google_signin_btn_text_dark_focused =	2131034159;
		public static final int common_google_signin_btn_text_dark_pressed =	2131034160;
		public static final int common_google_signin_btn_text_light =	2131034161;
		public static final int common_google_signin_btn_text_light_default =	2131034162;
		public static final int common_google_signin_btn_text_light_disabled =	2131034163;
		public static final int common_google_signin_btn_text_light_focused =	2131034164;
		public static final int common_google_signin_btn_text_light_pressed =	2131034165;
		public static final int notification_action_color_filter =	2131034206;
		public static final int notification_icon_bg_color =	2131034207;
		public static final int notification_material_background_media_default_color =	2131034208;
		public static final int primary_text_default_material_dark =	2131034214;
		public static final int ripple_material_light =	2131034219;
		public static final int secondary_text_default_material_dark =	2131034220;
		public static final int secondary_text_default_material_light =	2131034221;
	}


	public static final class dimen {

		public static final int compat_button_inset_horizontal_material =	2131099733;
		public static final int compat_button_inset_vertical_material =	2131099734;
		public static final int compat_button_padding_horizontal_material =	2131099735;
		public static final int compat_button_padding_vertical_material =	2131099736;
		public static final int compat_control_corner_material =	2131099737;
		public static final int fastscroll_default_thickness =	2131099778;
		public static final int fastscroll_margin =	2131099779;
		public static final int fastscroll_minimum_range =	2131099780;
		public static final int item_touch_helper_max_drag_scroll_per_frame =	2131099788;
		public static final int item_touch_helper_swipe_escape_max_velocity =	2131099789;
		public static final int item_touch_helper_swipe_escape_velocity =	2131099790;
		public static final int notification_action_icon_size =	2131099827;
		public static final int notification_action_text_size =	2131099828;
		public static final int notification_big_circle_margin =	2131099829;
		public static final int notification_content_margin_start =	2131099830;
		public static final int notification_large_icon_height =	2131099831;
		public static final int notification_large_icon_width =	2131099832;
		public static final int notification_main_column_padding_top =	2131099833;
		public static final int notification_media_narrow_margin =	2131099834;
		public static final int notification_right_icon_size =	2131099835;
		public static final int notification_right_side_padding_top =	2131099836;
		public static final int notification_small_icon_background_padding =	2131099837;
		public static final int notification_small_icon_size_as_large =	2131099838;
		public static final int notification_subtext_size =	2131099839;
		public static final int notification_top_pad =	2131099840;
		public static final int notification_top_pad_large_text =	2131099841;
	}


	public static final class drawable {

		public static final int common_full_open_on_phone =	2131165321;
		public static final int common_google_signin_btn_icon_dark =	2131165322;
		public static final int common_google_signin_btn_icon_dark_disabled =	2131165323;
		public static final int common_google_signin_btn_icon_dark_focused =	2131165324;
		public static final int common_google_signin_btn_icon_dark_normal =	2131165325;
		public static final int common_google_signin_btn_icon_dark_pressed =	2131165326;
		public static final int common_google_signin_btn_icon_light =	2131165327;
		public static final int common_google_signin_btn_icon_light_disabled =	2131165328;
		public static final int common_google_signin_btn_icon_light_focused =	2131165329;
		public static final int common_google_signin_btn_icon_light_normal =	2131165330;
		public static final int common_google_signin_btn_icon_light_pressed =	2131165331;
		public static final int common_google_signin_btn_text_dark =	2131165332;
		public static final int common_google_signin_btn_text_dark_disabled =	2131165333;
		public static final int common_google_signin_btn_text_dark_focused =	2131165334;
		public static final int common_google_signin_btn_text_dark_normal =	2131165335;
		public static final int common_google_signin_btn_text_dark_pressed =	2131165336;
		public static final int common_google_signin_btn_text_light =	2131165337;
		public static final int common_google_signin_btn_text_light_disabled =	2131165338;
		public static final int common_google_signin_btn_text_light_focused =	2131165339;
		public static final int common_google_signin_btn_text_light_normal =	2131165340;
		public static final int common_google_signin_btn_text_light_pressed =	2131165341;
		public static final int notification_action_background =	2131165372;
		public static final int notification_bg =	2131165373;
		public static final int notification_bg_low =	2131165374;
		public static final int notification_bg_low_normal =	2131165375;
		public static final int notification_bg_low_pressed =	2131165376;
		public static final int notification_bg_normal =	2131165377;
		public static final int notification_bg_normal_pressed =	2131165378;
		public static final int notification_icon_background =	2131165379;
		public static final int notification_template_icon_bg =	2131165380;
		public static final int notification_template_icon_low_bg =	2131165381;
		public static final int notification_tile_bg =	2131165382;
		public static final int notify_panel_notification_icon_bg =	2131165383;
	}


	public static final class id {

		public static final int action0 =	2131230726;
		public static final int action_container =	2131230734;
		public static final int action_divider =	2131230736;
		public static final int action_image =	2131230738;
		public static final int action_text =	2131230745;
		public static final int actions =	2131230746;
		public static final int adjust_height =	2131230759;
		public static final int adjust_width =	2131230760;
		public static final int async =	2131230767;
		public static final int auto =	2131230768;
		public static final int blocking =	2131230773;
		public static final int cancel_action =	2131230781;
		public static final int center =	2131230785;
		public static final int chronometer =	2131230792;
		public static final int dark =	2131230802;
		public static final int end_padder =	2131230819;
		public static final int forever =	2131230838;
		public static final int icon =	2131230846;
		public static final int icon_group =	2131230847;
		public static final int icon_only =	2131230848;
		public static final int info =	2131230851;
		public static final int italic =	2131230853;
		public static final int item_touch_helper_previous_elevation =	2131230854;
		public static final int light =	2131230857;
		public static final int line1 =	2131230858;
		public static final int line3 =	2131230859;
		public static final int media_actions =	2131230882;
		public static final int none =	2131230890;
		public static final int normal =	2131230891;
		public static final int notification_background =	2131230892;
		public static final int notification_main_column =	2131230893;
		public static final int notification_main_column_container =	2131230894;
		public static final int radio =	2131230906;
		public static final int right_icon =	2131230908;
		public static final int right_side =	2131230909;
		public static final int standard =	2131230950;
		public static final int status_bar_latest_event_content =	2131230952;
		public static final int text =	2131230960;
		public static final int text2 =	2131230961;
		public static final int time =	2131230968;
		public static final int title =	2131230969;
		public static final int wide =	2131230986;
		public static final int wrap_content =	2131230993;
	}


	public static final class integer {

		public static final int cancel_button_image_alpha =	2131296260;
		public static final int google_play_services_version =	2131296263;
		public static final int status_bar_notification_info_maxnum =	2131296266;
	}


	public static final class layout {

		public static final int notification_action =	2131361857;
		public static final int notification_action_tombstone =	2131361858;
		public static final int notification_media_action =	2131361859;
		public static final int notification_media_cancel_action =	2131361860;
		public static final int notification_template_big_media =	2131361861;
		public static final int notification_template_big_media_custom =	2131361862;
		public static final int notification_template_big_media_narrow =	2131361863;
		public static final int notification_template_big_media_narrow_custom =	2131361864;
		public static final int notification_template_custom_big =	2131361865;
		public static final int notification_template_icon_group =	2131361866;
		public static final int notification_template_lines_media =	2131361867;
		public static final int notification_template_media =	2131361868;
		public static final int notification_template_media_custom =	2131361869;
		public static final int notification_template_part_chronometer =	2131361870;
		public static final int notification_template_part_time =	2131361871;
	}


	public static final class string {

		public static final int accept =	2131558429;
		public static final int common_google_play_services_enable_button =	2131558476;
		public static final int common_google_play_services_enable_text =	2131558477;
		public static final int common_google_play_services_enable_title =	2131558478;
		public static final int common_google_play_services_install_button =	2131558479;
		public static final int common_google_play_services_install_text =	2131558480;
		public static final int common_google_play_services_install_title =	2131558481;
		public static final int common_google_play_services_notification_ticker =	2131558482;
		public static final int common_google_play_services_unknown_issue =	2131558483;
		public static final int common_google_play_services_unsupported_text =	2131558484;
		public static final int common_google_play_services_update_button =	2131558485;
		public static final int common_google_play_services_update_text =	2131558486;
		public static final int common_google_play_services_update_title =	2131558487;
		public static final int common_google_play_services_updating_text =	2131558488;
		public static final int common_google_play_services_wear_update_text =	2131558489;
		public static final int common_open_on_phone =	2131558490;
		public static final int common_signin_button_text =	2131558491;
		public static final int common_signin_button_text_long =	2131558492;
		public static final int create_calendar_message =	2131558493;
		public static final int create_calendar_title =	2131558494;
		public static final int debug_menu_ad_information =	2131558495;
		public static final int debug_menu_creative_preview =	2131558496;
		public static final int debug_menu_title =	2131558497;
		public static final int debug_menu_troubleshooting =	2131558498;
		public static final int decline =	2131558499;
		public static final int status_bar_notification_info_overflow =	2131558530;
		public static final int store_picture_message =	2131558531;
		public static final int store_picture_title =	2131558532;
	}


	public static final class style {

		public static final int TextAppearance_Compat_Notification =	2131624179;
		public static final int TextAppearance_Compat_Notification_Info =	2131624180;
		public static final int TextAppearance_Compat_Notification_Info_Media =	2131624181;
		public static final int TextAppearance_Compat_Notification_Line2 =	2131624182;
		public static final int TextAppearance_Compat_Notification_Line2_Media =	2131624183;
		public static final int TextAppearance_Compat_Notification_Media =	2131624184;
		public static final int TextAppearance_Compat_Notification_Time =	2131624185;
		public static final int TextAppearance_Compat_Notification_Time_Media =	2131624186;
		public static final int TextAppearance_Compat_Notification_Title =	2131624187;
		public static final int TextAppearance_Compat_Notification_Title_Media =	2131624188;
		public static final int Theme_IAPTheme =	2131624226;
		public static final int Widget_Compat_NotificationActionContainer =	2131624306;
		public static final int Widget_Compat_NotificationActionText =	2131624307;
	}


	public static final class attr {

		public static final int adSize	=	2130903077;
		public static final int adSizes	=	2130903078;
		public static final int adUnitId	=	2130903079;
		public static final int buttonSize	=	2130903121;
		public static final int circleCrop	=	2130903129;
		public static final int colorScheme	=	2130903146;
		public static final int fastScrollEnabled	=	2130903200;
		public static final int fastScrollHorizontalThumbDrawable	=	2130903201;
		public static final int fastScrollHorizontalTrackDrawable	=	2130903202;
		public static final int fastScrollVerticalThumbDrawable	=	2130903203;
		public static final int fastScrollVerticalTrackDrawable	=	2130903204;
		public static final int font	=	2130903205;
		public static final int fontProviderAuthority	=	2130903207;
		public static final int fontProviderCerts	=	2130903208;
		public static final int fontProviderFetchStrategy	=	2130903209;
		public static final int fontProviderFetchTimeout	=	2130903210;
		public static final int fontProviderPackage	=	2130903211;
		public static final int fontProviderQuery	=	2130903212;
		public static final int fontStyle	=	2130903213;
		public static final int fontWeight	=	2130903214;
		public static final int imageAspectRatio	=	2130903230;
		public static final int imageAspectRatioAdjust	=	2130903231;
		public static final int layoutManager	=	2130903244;
		public static final int reverseLayout	=	2130903404;
		public static final int scopeUris	=	2130903420;
		public static final int spanCount	=	2130903434;
		public static final int stackFromEnd	=	2130903440;
	}


	public static final class styleable {
		public static final int AdsAttrs_adSize	=	0;
		public static final int AdsAttrs_adSizes	=	1;
		public static final int AdsAttrs_adUnitId	=	2;
		public static final int[] AdsAttrs = {
			2130903077, 2130903078, 2130903079
		};

		public static final int[] FontFamily = {
			2130903207, 2130903208, 2130903209, 2130903210,
			2130903211, 2130903212
		};

		public static final int FontFamilyFont_android_font =	0;
		public static final int FontFamilyFont_android_fontWeight =	1;
		public static final int FontFamilyFont_android_fontStyle =	2;
		public static final int FontFamilyFont_font =	3;
		public static final int FontFamilyFont_fontStyle =	4;
		public static final int FontFamilyFont_fontWeight =	5;

		public static final int FontFamily_fontProviderAuthority =	0;
		public static final int FontFamily_fontProviderCerts =	1;
		public static final int FontFamily_fontProviderFetchStrategy =	2;
		public static final int FontFamily_fontProviderFetchTimeout =	3;
		public static final int FontFamily_fontProviderPackage =	4;
		public static final int FontFamily_fontProviderQuery =	5;
		public static final int[] FontFamilyFont = {
			16844082, 16844083, 16844095, 2130903205,
			2130903213, 2130903214
		};
		public static final int LoadingImageView_circleCrop =	0;
		public static final int LoadingImageView_imageAspectRatio =	1;
		public static final int LoadingImageView_imageAspectRatioAdjust =	2;
		public static final int[] LoadingImageView = {
				2130903129, 2130903230, 2130903231
		};
		public static final int RecyclerView_android_orientation =	0;
		public static final int RecyclerView_android_descendantFocusability =	1;
		public static final int RecyclerView_fastScrollEnabled =	2;
		public static final int RecyclerView_fastScrollHorizontalThumbDrawable =	3;
		public static final int RecyclerView_fastScrollHorizontalTrackDrawable =	4;
		public static final int RecyclerView_fastScrollVerticalThumbDrawable =	5;
		public static final int RecyclerView_fastScrollVerticalTrackDrawable =	6;
		public static final int RecyclerView_layoutManager =	7;
		public static final int RecyclerView_reverseLayout =	8;
		public static final int RecyclerView_spanCount =	9;
		public static final int RecyclerView_stackFromEnd =	10;
		public static final int[] RecyclerView = {
			16842948, 16842993, 2130903200, 2130903201,
			2130903202, 2130903203, 2130903204, 2130903244,
			2130903404, 2130903434, 2130903440
		};
		public static final int SignInButton_buttonSize =	0;
		public static final int SignInButton_colorScheme =	1;
		public static final int SignInButton_scopeUris =	2;
		public static final int[] SignInButton= {
				2130903121, 2130903146, 2130903420
		};
	}
}
