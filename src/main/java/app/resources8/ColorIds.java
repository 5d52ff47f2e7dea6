package app.resources8;

/**
 * This declares IDs for resources of type "color"
 */
public final class ColorIds {

	/** @res-type color */
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;

	/** @res-type color */
    public static int abc_background_cache_hint_selector_material_light = 2131099649;

	/** @res-type color */
    public static int abc_btn_colored_borderless_text_material = 2131099650;

	/** @res-type color */
    public static int abc_btn_colored_text_material = 2131099651;

	/** @res-type color */
    public static int abc_color_highlight_material = 2131099652;

	/** @res-type color */
    public static int abc_decor_view_status_guard = 2131099653;

	/** @res-type color */
    public static int abc_decor_view_status_guard_light = 2131099654;

	/** @res-type color */
    public static int abc_hint_foreground_material_dark = 2131099655;

	/** @res-type color */
    public static int abc_hint_foreground_material_light = 2131099656;

	/** @res-type color */
    public static int abc_primary_text_disable_only_material_dark = 2131099657;

	/** @res-type color */
    public static int abc_primary_text_disable_only_material_light = 2131099658;

	/** @res-type color */
    public static int abc_primary_text_material_dark = 2131099659;

	/** @res-type color */
    public static int abc_primary_text_material_light = 2131099660;

	/** @res-type color */
    public static int abc_search_url_text = 2131099661;

	/** @res-type color */
    public static int abc_search_url_text_normal = 2131099662;

	/** @res-type color */
    public static int abc_search_url_text_pressed = 2131099663;

	/** @res-type color */
    public static int abc_search_url_text_selected = 2131099664;

	/** @res-type color */
    public static int abc_secondary_text_material_dark = 2131099665;

	/** @res-type color */
    public static int abc_secondary_text_material_light = 2131099666;

	/** @res-type color */
    public static int abc_tint_btn_checkable = 2131099667;

	/** @res-type color */
    public static int abc_tint_default = 2131099668;

	/** @res-type color */
    public static int abc_tint_edittext = 2131099669;

	/** @res-type color */
    public static int abc_tint_seek_thumb = 2131099670;

	/** @res-type color */
    public static int abc_tint_spinner = 2131099671;

	/** @res-type color */
    public static int abc_tint_switch_track = 2131099672;

	/** @res-type color */
    public static int accent_material_dark = 2131099673;

	/** @res-type color */
    public static int accent_material_light = 2131099674;

	/** @res-type color */
    public static int androidx_core_ripple_material_light = 2131099675;

	/** @res-type color */
    public static int androidx_core_secondary_text_default_material_light = 2131099676;

	/** @res-type color */
    public static int background_floating_material_dark = 2131099678;

	/** @res-type color */
    public static int background_floating_material_light = 2131099679;

	/** @res-type color */
    public static int background_material_dark = 2131099680;

	/** @res-type color */
    public static int background_material_light = 2131099681;

	/** @res-type color */
    public static int bright_foreground_disabled_material_dark = 2131099688;

	/** @res-type color */
    public static int bright_foreground_disabled_material_light = 2131099689;

	/** @res-type color */
    public static int bright_foreground_inverse_material_dark = 2131099690;

	/** @res-type color */
    public static int bright_foreground_inverse_material_light = 2131099691;

	/** @res-type color */
    public static int bright_foreground_material_dark = 2131099692;

	/** @res-type color */
    public static int bright_foreground_material_light = 2131099693;

	/** @res-type color */
    public static int button_material_dark = 2131099699;

	/** @res-type color */
    public static int button_material_light = 2131099700;

	/** @res-type color */
    public static int call_notification_answer_color = 2131099703;

	/** @res-type color */
    public static int call_notification_decline_color = 2131099704;

	/** @res-type color */
    public static int cardview_dark_background = 2131099709;

	/** @res-type color */
    public static int cardview_light_background = 2131099710;

	/** @res-type color */
    public static int cardview_shadow_end_color = 2131099711;

	/** @res-type color */
    public static int cardview_shadow_start_color = 2131099712;

	/** @res-type color */
    public static int color_accent = 2131099752;

	/** @res-type color */
    public static int color_accent_text = 2131099755;

	/** @res-type color */
    public static int color_button_background = 2131099764;

	/** @res-type color */
    public static int color_button_text = 2131099768;

	/** @res-type color */
    public static int color_content_background1 = 2131099772;

	/** @res-type color */
    public static int color_content_text1 = 2131099774;

	/** @res-type color */
    public static int color_content_text2 = 2131099775;

	/** @res-type color */
    public static int color_logo_background = 2131099783;

	/** @res-type color */
    public static int color_placeholder = 2131099803;

	/** @res-type color */
    public static int color_progressbar_background_tile = 2131099809;

	/** @res-type color */
    public static int color_swipe_background = 2131099823;

	/** @res-type color */
    public static int color_swipe_foreground = 2131099824;

	/** @res-type color */
    public static int color_tile_background_activated = 2131099831;

	/** @res-type color */
    public static int color_tile_future_background = 2131099832;

	/** @res-type color */
    public static int color_tile_past_background = 2131099834;

	/** @res-type color */
    public static int design_bottom_navigation_shadow_color = 2131099874;

	/** @res-type color */
    public static int design_box_stroke_color = 2131099875;

	/** @res-type color */
    public static int design_dark_default_color_background = 2131099876;

	/** @res-type color */
    public static int design_dark_default_color_error = 2131099877;

	/** @res-type color */
    public static int design_dark_default_color_on_background = 2131099878;

	/** @res-type color */
    public static int design_dark_default_color_on_error = 2131099879;

	/** @res-type color */
    public static int design_dark_default_color_on_primary = 2131099880;

	/** @res-type color */
    public static int design_dark_default_color_on_secondary = 2131099881;

	/** @res-type color */
    public static int design_dark_default_color_on_surface = 2131099882;

	/** @res-type color */
    public static int design_dark_default_color_primary = 2131099883;

	/** @res-type color */
    public static int design_dark_default_color_primary_dark = 2131099884;

	/** @res-type color */
    public static int design_dark_default_color_primary_variant = 2131099885;

	/** @res-type color */
    public static int design_dark_default_color_secondary = 2131099886;

	/** @res-type color */
    public static int design_dark_default_color_secondary_variant = 2131099887;

	/** @res-type color */
    public static int design_dark_default_color_surface = 2131099888;

	/** @res-type color */
    public static int design_default_color_background = 2131099889;

	/** @res-type color */
    public static int design_default_color_error = 2131099890;

	/** @res-type color */
    public static int design_default_color_on_background = 2131099891;

	/** @res-type color */
    public static int design_default_color_on_error = 2131099892;

	/** @res-type color */
    public static int design_default_color_on_primary = 2131099893;

	/** @res-type color */
    public static int design_default_color_on_secondary = 2131099894;

	/** @res-type color */
    public static int design_default_color_on_surface = 2131099895;

	/** @res-type color */
    public static int design_default_color_primary = 2131099896;

	/** @res-type color */
    public static int design_default_color_primary_dark = 2131099897;

	/** @res-type color */
    public static int design_default_color_primary_variant = 2131099898;

	/** @res-type color */
    public static int design_default_color_secondary = 2131099899;

	/** @res-type color */
    public static int design_default_color_secondary_variant = 2131099900;

	/** @res-type color */
    public static int design_default_color_surface = 2131099901;

	/** @res-type color */
    public static int design_error = 2131099902;

	/** @res-type color */
    public static int design_fab_shadow_end_color = 2131099903;

	/** @res-type color */
    public static int design_fab_shadow_mid_color = 2131099904;

	/** @res-type color */
    public static int design_fab_shadow_start_color = 2131099905;

	/** @res-type color */
    public static int design_fab_stroke_end_inner_color = 2131099906;

	/** @res-type color */
    public static int design_fab_stroke_end_outer_color = 2131099907;

	/** @res-type color */
    public static int design_fab_stroke_top_inner_color = 2131099908;

	/** @res-type color */
    public static int design_fab_stroke_top_outer_color = 2131099909;

	/** @res-type color */
    public static int design_icon_tint = 2131099910;

	/** @res-type color */
    public static int design_snackbar_background_color = 2131099911;

	/** @res-type color */
    public static int dim_foreground_disabled_material_dark = 2131099948;

	/** @res-type color */
    public static int dim_foreground_disabled_material_light = 2131099949;

	/** @res-type color */
    public static int dim_foreground_material_dark = 2131099950;

	/** @res-type color */
    public static int dim_foreground_material_light = 2131099951;

	/** @res-type color */
    public static int error_color_material_dark = 2131099953;

	/** @res-type color */
    public static int error_color_material_light = 2131099954;

	/** @res-type color */
    public static int foreground_material_dark = 2131099968;

	/** @res-type color */
    public static int foreground_material_light = 2131099969;

	/** @res-type color */
    public static int highlighted_text_material_dark = 2131099976;

	/** @res-type color */
    public static int highlighted_text_material_light = 2131099977;

	/** @res-type color */
    public static int lb_action_text_color = 2131099979;

	/** @res-type color */
    public static int lb_background_protection = 2131099980;

	/** @res-type color */
    public static int lb_basic_card_bg_color = 2131099981;

	/** @res-type color */
    public static int lb_basic_card_content_text_color = 2131099982;

	/** @res-type color */
    public static int lb_basic_card_info_bg_color = 2131099983;

	/** @res-type color */
    public static int lb_basic_card_title_text_color = 2131099984;

	/** @res-type color */
    public static int lb_browse_header_color = 2131099985;

	/** @res-type color */
    public static int lb_browse_header_description_color = 2131099986;

	/** @res-type color */
    public static int lb_browse_title_color = 2131099987;

	/** @res-type color */
    public static int lb_control_button_color = 2131099988;

	/** @res-type color */
    public static int lb_control_button_text = 2131099989;

	/** @res-type color */
    public static int lb_default_brand_color = 2131099990;

	/** @res-type color */
    public static int lb_default_brand_color_dark = 2131099991;

	/** @res-type color */
    public static int lb_default_search_color = 2131099992;

	/** @res-type color */
    public static int lb_default_search_icon_color = 2131099993;

	/** @res-type color */
    public static int lb_details_description_body_color = 2131099994;

	/** @res-type color */
    public static int lb_details_description_color = 2131099995;

	/** @res-type color */
    public static int lb_details_overview_bg_color = 2131099996;

	/** @res-type color */
    public static int lb_error_background_color_opaque = 2131099997;

	/** @res-type color */
    public static int lb_error_background_color_translucent = 2131099998;

	/** @res-type color */
    public static int lb_error_message = 2131099999;

	/** @res-type color */
    public static int lb_grey = 2131100000;

	/** @res-type color */
    public static int lb_guidedactions_background = 2131100001;

	/** @res-type color */
    public static int lb_guidedactions_background_dark = 2131100002;

	/** @res-type color */
    public static int lb_guidedactions_item_unselected_text_color = 2131100003;

	/** @res-type color */
    public static int lb_list_item_unselected_text_color = 2131100004;

	/** @res-type color */
    public static int lb_media_background_color = 2131100005;

	/** @res-type color */
    public static int lb_page_indicator_arrow_background = 2131100006;

	/** @res-type color */
    public static int lb_page_indicator_arrow_shadow = 2131100007;

	/** @res-type color */
    public static int lb_page_indicator_dot = 2131100008;

	/** @res-type color */
    public static int lb_playback_background_progress_color = 2131100009;

	/** @res-type color */
    public static int lb_playback_controls_background_dark = 2131100011;

	/** @res-type color */
    public static int lb_playback_controls_background_light = 2131100012;

	/** @res-type color */
    public static int lb_playback_controls_time_text_color = 2131100015;

	/** @res-type color */
    public static int lb_playback_icon_highlight_no_theme = 2131100016;

	/** @res-type color */
    public static int lb_playback_media_row_highlight_color = 2131100017;

	/** @res-type color */
    public static int lb_playback_media_row_separator_highlight_color = 2131100018;

	/** @res-type color */
    public static int lb_playback_now_playing_bar_color = 2131100019;

	/** @res-type color */
    public static int lb_playback_progress_color_no_theme = 2131100020;

	/** @res-type color */
    public static int lb_playback_progress_secondary_color_no_theme = 2131100021;

	/** @res-type color */
    public static int lb_playback_secondary_progress_color = 2131100022;

	/** @res-type color */
    public static int lb_search_bar_hint = 2131100030;

	/** @res-type color */
    public static int lb_search_bar_hint_speech_mode = 2131100031;

	/** @res-type color */
    public static int lb_search_bar_text = 2131100032;

	/** @res-type color */
    public static int lb_search_bar_text_speech_mode = 2131100033;

	/** @res-type color */
    public static int lb_search_plate_hint_text_color = 2131100034;

	/** @res-type color */
    public static int lb_speech_orb_not_recording = 2131100035;

	/** @res-type color */
    public static int lb_speech_orb_not_recording_icon = 2131100036;

	/** @res-type color */
    public static int lb_speech_orb_not_recording_pulsed = 2131100037;

	/** @res-type color */
    public static int lb_speech_orb_recording = 2131100038;

	/** @res-type color */
    public static int lb_tv_white = 2131100041;

	/** @res-type color */
    public static int lb_view_dim_mask_color = 2131100042;

	/** @res-type color */
    public static int m3_appbar_overlay_color = 2131100046;

	/** @res-type color */
    public static int m3_assist_chip_icon_tint_color = 2131100047;

	/** @res-type color */
    public static int m3_assist_chip_stroke_color = 2131100048;

	/** @res-type color */
    public static int m3_bottom_sheet_drag_handle_color = 2131100049;

	/** @res-type color */
    public static int m3_button_background_color_selector = 2131100050;

	/** @res-type color */
    public static int m3_button_foreground_color_selector = 2131100051;

	/** @res-type color */
    public static int m3_button_outline_color_selector = 2131100052;

	/** @res-type color */
    public static int m3_button_ripple_color = 2131100053;

	/** @res-type color */
    public static int m3_button_ripple_color_selector = 2131100054;

	/** @res-type color */
    public static int m3_calendar_item_disabled_text = 2131100055;

	/** @res-type color */
    public static int m3_calendar_item_stroke_color = 2131100056;

	/** @res-type color */
    public static int m3_card_foreground_color = 2131100057;

	/** @res-type color */
    public static int m3_card_ripple_color = 2131100058;

	/** @res-type color */
    public static int m3_card_stroke_color = 2131100059;

	/** @res-type color */
    public static int m3_checkbox_button_icon_tint = 2131100060;

	/** @res-type color */
    public static int m3_checkbox_button_tint = 2131100061;

	/** @res-type color */
    public static int m3_chip_assist_text_color = 2131100062;

	/** @res-type color */
    public static int m3_chip_background_color = 2131100063;

	/** @res-type color */
    public static int m3_chip_ripple_color = 2131100064;

	/** @res-type color */
    public static int m3_chip_stroke_color = 2131100065;

	/** @res-type color */
    public static int m3_chip_text_color = 2131100066;

	/** @res-type color */
    public static int m3_dark_default_color_primary_text = 2131100067;

	/** @res-type color */
    public static int m3_dark_default_color_secondary_text = 2131100068;

	/** @res-type color */
    public static int m3_dark_highlighted_text = 2131100069;

	/** @res-type color */
    public static int m3_dark_hint_foreground = 2131100070;

	/** @res-type color */
    public static int m3_dark_primary_text_disable_only = 2131100071;

	/** @res-type color */
    public static int m3_default_color_primary_text = 2131100072;

	/** @res-type color */
    public static int m3_default_color_secondary_text = 2131100073;

	/** @res-type color */
    public static int m3_dynamic_dark_default_color_primary_text = 2131100074;

	/** @res-type color */
    public static int m3_dynamic_dark_default_color_secondary_text = 2131100075;

	/** @res-type color */
    public static int m3_dynamic_dark_highlighted_text = 2131100076;

	/** @res-type color */
    public static int m3_dynamic_dark_hint_foreground = 2131100077;

	/** @res-type color */
    public static int m3_dynamic_dark_primary_text_disable_only = 2131100078;

	/** @res-type color */
    public static int m3_dynamic_default_color_primary_text = 2131100079;

	/** @res-type color */
    public static int m3_dynamic_default_color_secondary_text = 2131100080;

	/** @res-type color */
    public static int m3_dynamic_highlighted_text = 2131100081;

	/** @res-type color */
    public static int m3_dynamic_hint_foreground = 2131100082;

	/** @res-type color */
    public static int m3_dynamic_primary_text_disable_only = 2131100083;

	/** @res-type color */
    public static int m3_efab_ripple_color_selector = 2131100084;

	/** @res-type color */
    public static int m3_elevated_chip_background_color = 2131100085;

	/** @res-type color */
    public static int m3_fab_efab_background_color_selector = 2131100086;

	/** @res-type color */
    public static int m3_fab_efab_foreground_color_selector = 2131100087;

	/** @res-type color */
    public static int m3_fab_ripple_color_selector = 2131100088;

	/** @res-type color */
    public static int m3_filled_icon_button_container_color_selector = 2131100089;

	/** @res-type color */
    public static int m3_highlighted_text = 2131100090;

	/** @res-type color */
    public static int m3_hint_foreground = 2131100091;

	/** @res-type color */
    public static int m3_icon_button_icon_color_selector = 2131100092;

	/** @res-type color */
    public static int m3_navigation_bar_item_with_indicator_icon_tint = 2131100093;

	/** @res-type color */
    public static int m3_navigation_bar_item_with_indicator_label_tint = 2131100094;

	/** @res-type color */
    public static int m3_navigation_bar_ripple_color_selector = 2131100095;

	/** @res-type color */
    public static int m3_navigation_item_background_color = 2131100096;

	/** @res-type color */
    public static int m3_navigation_item_icon_tint = 2131100097;

	/** @res-type color */
    public static int m3_navigation_item_ripple_color = 2131100098;

	/** @res-type color */
    public static int m3_navigation_item_text_color = 2131100099;

	/** @res-type color */
    public static int m3_navigation_rail_item_with_indicator_icon_tint = 2131100100;

	/** @res-type color */
    public static int m3_navigation_rail_item_with_indicator_label_tint = 2131100101;

	/** @res-type color */
    public static int m3_navigation_rail_ripple_color_selector = 2131100102;

	/** @res-type color */
    public static int m3_popupmenu_overlay_color = 2131100103;

	/** @res-type color */
    public static int m3_primary_text_disable_only = 2131100104;

	/** @res-type color */
    public static int m3_radiobutton_button_tint = 2131100105;

	/** @res-type color */
    public static int m3_radiobutton_ripple_tint = 2131100106;

	/** @res-type color */
    public static int m3_ref_palette_black = 2131100107;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral0 = 2131100108;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral10 = 2131100109;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral100 = 2131100110;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral12 = 2131100111;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral17 = 2131100112;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral20 = 2131100113;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral22 = 2131100114;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral24 = 2131100115;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral30 = 2131100116;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral4 = 2131100117;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral40 = 2131100118;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral50 = 2131100119;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral6 = 2131100120;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral60 = 2131100121;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral70 = 2131100122;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral80 = 2131100123;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral87 = 2131100124;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral90 = 2131100125;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral92 = 2131100126;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral94 = 2131100127;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral95 = 2131100128;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral96 = 2131100129;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral98 = 2131100130;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral99 = 2131100131;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant0 = 2131100132;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant10 = 2131100133;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant100 = 2131100134;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant12 = 2131100135;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant17 = 2131100136;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant20 = 2131100137;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant22 = 2131100138;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant24 = 2131100139;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant30 = 2131100140;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant4 = 2131100141;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant40 = 2131100142;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant50 = 2131100143;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant6 = 2131100144;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant60 = 2131100145;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant70 = 2131100146;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant80 = 2131100147;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant87 = 2131100148;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant90 = 2131100149;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant92 = 2131100150;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant94 = 2131100151;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant95 = 2131100152;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant96 = 2131100153;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant98 = 2131100154;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_neutral_variant99 = 2131100155;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_primary0 = 2131100156;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_primary10 = 2131100157;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_primary100 = 2131100158;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_primary20 = 2131100159;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_primary30 = 2131100160;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_primary40 = 2131100161;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_primary50 = 2131100162;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_primary60 = 2131100163;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_primary70 = 2131100164;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_primary80 = 2131100165;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_primary90 = 2131100166;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_primary95 = 2131100167;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_primary99 = 2131100168;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_secondary0 = 2131100169;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_secondary10 = 2131100170;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_secondary100 = 2131100171;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_secondary20 = 2131100172;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_secondary30 = 2131100173;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_secondary40 = 2131100174;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_secondary50 = 2131100175;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_secondary60 = 2131100176;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_secondary70 = 2131100177;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_secondary80 = 2131100178;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_secondary90 = 2131100179;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_secondary95 = 2131100180;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_secondary99 = 2131100181;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_tertiary0 = 2131100182;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_tertiary10 = 2131100183;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_tertiary100 = 2131100184;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_tertiary20 = 2131100185;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_tertiary30 = 2131100186;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_tertiary40 = 2131100187;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_tertiary50 = 2131100188;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_tertiary60 = 2131100189;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_tertiary70 = 2131100190;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_tertiary80 = 2131100191;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_tertiary90 = 2131100192;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_tertiary95 = 2131100193;

	/** @res-type color */
    public static int m3_ref_palette_dynamic_tertiary99 = 2131100194;

	/** @res-type color */
    public static int m3_ref_palette_error0 = 2131100195;

	/** @res-type color */
    public static int m3_ref_palette_error10 = 2131100196;

	/** @res-type color */
    public static int m3_ref_palette_error100 = 2131100197;

	/** @res-type color */
    public static int m3_ref_palette_error20 = 2131100198;

	/** @res-type color */
    public static int m3_ref_palette_error30 = 2131100199;

	/** @res-type color */
    public static int m3_ref_palette_error40 = 2131100200;

	/** @res-type color */
    public static int m3_ref_palette_error50 = 2131100201;

	/** @res-type color */
    public static int m3_ref_palette_error60 = 2131100202;

	/** @res-type color */
    public static int m3_ref_palette_error70 = 2131100203;

	/** @res-type color */
    public static int m3_ref_palette_error80 = 2131100204;

	/** @res-type color */
    public static int m3_ref_palette_error90 = 2131100205;

	/** @res-type color */
    public static int m3_ref_palette_error95 = 2131100206;

	/** @res-type color */
    public static int m3_ref_palette_error99 = 2131100207;

	/** @res-type color */
    public static int m3_ref_palette_neutral0 = 2131100208;

	/** @res-type color */
    public static int m3_ref_palette_neutral10 = 2131100209;

	/** @res-type color */
    public static int m3_ref_palette_neutral100 = 2131100210;

	/** @res-type color */
    public static int m3_ref_palette_neutral12 = 2131100211;

	/** @res-type color */
    public static int m3_ref_palette_neutral17 = 2131100212;

	/** @res-type color */
    public static int m3_ref_palette_neutral20 = 2131100213;

	/** @res-type color */
    public static int m3_ref_palette_neutral22 = 2131100214;

	/** @res-type color */
    public static int m3_ref_palette_neutral24 = 2131100215;

	/** @res-type color */
    public static int m3_ref_palette_neutral30 = 2131100216;

	/** @res-type color */
    public static int m3_ref_palette_neutral4 = 2131100217;

	/** @res-type color */
    public static int m3_ref_palette_neutral40 = 2131100218;

	/** @res-type color */
    public static int m3_ref_palette_neutral50 = 2131100219;

	/** @res-type color */
    public static int m3_ref_palette_neutral6 = 2131100220;

	/** @res-type color */
    public static int m3_ref_palette_neutral60 = 2131100221;

	/** @res-type color */
    public static int m3_ref_palette_neutral70 = 2131100222;

	/** @res-type color */
    public static int m3_ref_palette_neutral80 = 2131100223;

	/** @res-type color */
    public static int m3_ref_palette_neutral87 = 2131100224;

	/** @res-type color */
    public static int m3_ref_palette_neutral90 = 2131100225;

	/** @res-type color */
    public static int m3_ref_palette_neutral92 = 2131100226;

	/** @res-type color */
    public static int m3_ref_palette_neutral94 = 2131100227;

	/** @res-type color */
    public static int m3_ref_palette_neutral95 = 2131100228;

	/** @res-type color */
    public static int m3_ref_palette_neutral96 = 2131100229;

	/** @res-type color */
    public static int m3_ref_palette_neutral98 = 2131100230;

	/** @res-type color */
    public static int m3_ref_palette_neutral99 = 2131100231;

	/** @res-type color */
    public static int m3_ref_palette_neutral_variant0 = 2131100232;

	/** @res-type color */
    public static int m3_ref_palette_neutral_variant10 = 2131100233;

	/** @res-type color */
    public static int m3_ref_palette_neutral_variant100 = 2131100234;

	/** @res-type color */
    public static int m3_ref_palette_neutral_variant20 = 2131100235;

	/** @res-type color */
    public static int m3_ref_palette_neutral_variant30 = 2131100236;

	/** @res-type color */
    public static int m3_ref_palette_neutral_variant40 = 2131100237;

	/** @res-type color */
    public static int m3_ref_palette_neutral_variant50 = 2131100238;

	/** @res-type color */
    public static int m3_ref_palette_neutral_variant60 = 2131100239;

	/** @res-type color */
    public static int m3_ref_palette_neutral_variant70 = 2131100240;

	/** @res-type color */
    public static int m3_ref_palette_neutral_variant80 = 2131100241;

	/** @res-type color */
    public static int m3_ref_palette_neutral_variant90 = 2131100242;

	/** @res-type color */
    public static int m3_ref_palette_neutral_variant95 = 2131100243;

	/** @res-type color */
    public static int m3_ref_palette_neutral_variant99 = 2131100244;

	/** @res-type color */
    public static int m3_ref_palette_primary0 = 2131100245;

	/** @res-type color */
    public static int m3_ref_palette_primary10 = 2131100246;

	/** @res-type color */
    public static int m3_ref_palette_primary100 = 2131100247;

	/** @res-type color */
    public static int m3_ref_palette_primary20 = 2131100248;

	/** @res-type color */
    public static int m3_ref_palette_primary30 = 2131100249;

	/** @res-type color */
    public static int m3_ref_palette_primary40 = 2131100250;

	/** @res-type color */
    public static int m3_ref_palette_primary50 = 2131100251;

	/** @res-type color */
    public static int m3_ref_palette_primary60 = 2131100252;

	/** @res-type color */
    public static int m3_ref_palette_primary70 = 2131100253;

	/** @res-type color */
    public static int m3_ref_palette_primary80 = 2131100254;

	/** @res-type color */
    public static int m3_ref_palette_primary90 = 2131100255;

	/** @res-type color */
    public static int m3_ref_palette_primary95 = 2131100256;

	/** @res-type color */
    public static int m3_ref_palette_primary99 = 2131100257;

	/** @res-type color */
    public static int m3_ref_palette_secondary0 = 2131100258;

	/** @res-type color */
    public static int m3_ref_palette_secondary10 = 2131100259;

	/** @res-type color */
    public static int m3_ref_palette_secondary100 = 2131100260;

	/** @res-type color */
    public static int m3_ref_palette_secondary20 = 2131100261;

	/** @res-type color */
    public static int m3_ref_palette_secondary30 = 2131100262;

	/** @res-type color */
    public static int m3_ref_palette_secondary40 = 2131100263;

	/** @res-type color */
    public static int m3_ref_palette_secondary50 = 2131100264;

	/** @res-type color */
    public static int m3_ref_palette_secondary60 = 2131100265;

	/** @res-type color */
    public static int m3_ref_palette_secondary70 = 2131100266;

	/** @res-type color */
    public static int m3_ref_palette_secondary80 = 2131100267;

	/** @res-type color */
    public static int m3_ref_palette_secondary90 = 2131100268;

	/** @res-type color */
    public static int m3_ref_palette_secondary95 = 2131100269;

	/** @res-type color */
    public static int m3_ref_palette_secondary99 = 2131100270;

	/** @res-type color */
    public static int m3_ref_palette_tertiary0 = 2131100271;

	/** @res-type color */
    public static int m3_ref_palette_tertiary10 = 2131100272;

	/** @res-type color */
    public static int m3_ref_palette_tertiary100 = 2131100273;

	/** @res-type color */
    public static int m3_ref_palette_tertiary20 = 2131100274;

	/** @res-type color */
    public static int m3_ref_palette_tertiary30 = 2131100275;

	/** @res-type color */
    public static int m3_ref_palette_tertiary40 = 2131100276;

	/** @res-type color */
    public static int m3_ref_palette_tertiary50 = 2131100277;

	/** @res-type color */
    public static int m3_ref_palette_tertiary60 = 2131100278;

	/** @res-type color */
    public static int m3_ref_palette_tertiary70 = 2131100279;

	/** @res-type color */
    public static int m3_ref_palette_tertiary80 = 2131100280;

	/** @res-type color */
    public static int m3_ref_palette_tertiary90 = 2131100281;

	/** @res-type color */
    public static int m3_ref_palette_tertiary95 = 2131100282;

	/** @res-type color */
    public static int m3_ref_palette_tertiary99 = 2131100283;

	/** @res-type color */
    public static int m3_ref_palette_white = 2131100284;

	/** @res-type color */
    public static int m3_selection_control_ripple_color_selector = 2131100285;

	/** @res-type color */
    public static int m3_simple_item_ripple_color = 2131100286;

	/** @res-type color */
    public static int m3_slider_active_track_color = 2131100287;

	/** @res-type color */
    public static int m3_slider_active_track_color_legacy = 2131100288;

	/** @res-type color */
    public static int m3_slider_halo_color_legacy = 2131100289;

	/** @res-type color */
    public static int m3_slider_inactive_track_color = 2131100290;

	/** @res-type color */
    public static int m3_slider_inactive_track_color_legacy = 2131100291;

	/** @res-type color */
    public static int m3_slider_thumb_color = 2131100292;

	/** @res-type color */
    public static int m3_slider_thumb_color_legacy = 2131100293;

	/** @res-type color */
    public static int m3_switch_thumb_tint = 2131100294;

	/** @res-type color */
    public static int m3_switch_track_tint = 2131100295;

	/** @res-type color */
    public static int m3_sys_color_dark_background = 2131100296;

	/** @res-type color */
    public static int m3_sys_color_dark_error = 2131100297;

	/** @res-type color */
    public static int m3_sys_color_dark_error_container = 2131100298;

	/** @res-type color */
    public static int m3_sys_color_dark_inverse_on_surface = 2131100299;

	/** @res-type color */
    public static int m3_sys_color_dark_inverse_primary = 2131100300;

	/** @res-type color */
    public static int m3_sys_color_dark_inverse_surface = 2131100301;

	/** @res-type color */
    public static int m3_sys_color_dark_on_background = 2131100302;

	/** @res-type color */
    public static int m3_sys_color_dark_on_error = 2131100303;

	/** @res-type color */
    public static int m3_sys_color_dark_on_error_container = 2131100304;

	/** @res-type color */
    public static int m3_sys_color_dark_on_primary = 2131100305;

	/** @res-type color */
    public static int m3_sys_color_dark_on_primary_container = 2131100306;

	/** @res-type color */
    public static int m3_sys_color_dark_on_secondary = 2131100307;

	/** @res-type color */
    public static int m3_sys_color_dark_on_secondary_container = 2131100308;

	/** @res-type color */
    public static int m3_sys_color_dark_on_surface = 2131100309;

	/** @res-type color */
    public static int m3_sys_color_dark_on_surface_variant = 2131100310;

	/** @res-type color */
    public static int m3_sys_color_dark_on_tertiary = 2131100311;

	/** @res-type color */
    public static int m3_sys_color_dark_on_tertiary_container = 2131100312;

	/** @res-type color */
    public static int m3_sys_color_dark_outline = 2131100313;

	/** @res-type color */
    public static int m3_sys_color_dark_outline_variant = 2131100314;

	/** @res-type color */
    public static int m3_sys_color_dark_primary = 2131100315;

	/** @res-type color */
    public static int m3_sys_color_dark_primary_container = 2131100316;

	/** @res-type color */
    public static int m3_sys_color_dark_secondary = 2131100317;

	/** @res-type color */
    public static int m3_sys_color_dark_secondary_container = 2131100318;

	/** @res-type color */
    public static int m3_sys_color_dark_surface = 2131100319;

	/** @res-type color */
    public static int m3_sys_color_dark_surface_bright = 2131100320;

	/** @res-type color */
    public static int m3_sys_color_dark_surface_container = 2131100321;

	/** @res-type color */
    public static int m3_sys_color_dark_surface_container_high = 2131100322;

	/** @res-type color */
    public static int m3_sys_color_dark_surface_container_highest = 2131100323;

	/** @res-type color */
    public static int m3_sys_color_dark_surface_container_low = 2131100324;

	/** @res-type color */
    public static int m3_sys_color_dark_surface_container_lowest = 2131100325;

	/** @res-type color */
    public static int m3_sys_color_dark_surface_dim = 2131100326;

	/** @res-type color */
    public static int m3_sys_color_dark_surface_variant = 2131100327;

	/** @res-type color */
    public static int m3_sys_color_dark_tertiary = 2131100328;

	/** @res-type color */
    public static int m3_sys_color_dark_tertiary_container = 2131100329;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_background = 2131100330;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_error = 2131100331;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_error_container = 2131100332;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_inverse_on_surface = 2131100333;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_inverse_primary = 2131100334;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_inverse_surface = 2131100335;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_on_background = 2131100336;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_on_error = 2131100337;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_on_error_container = 2131100338;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_on_primary = 2131100339;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_on_primary_container = 2131100340;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_on_secondary = 2131100341;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_on_secondary_container = 2131100342;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_on_surface = 2131100343;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_on_surface_variant = 2131100344;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_on_tertiary = 2131100345;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_on_tertiary_container = 2131100346;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_outline = 2131100347;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_outline_variant = 2131100348;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_primary = 2131100349;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_primary_container = 2131100350;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_secondary = 2131100351;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_secondary_container = 2131100352;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_surface = 2131100353;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_surface_bright = 2131100354;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_surface_container = 2131100355;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_surface_container_high = 2131100356;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_surface_container_highest = 2131100357;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_surface_container_low = 2131100358;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_surface_container_lowest = 2131100359;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_surface_dim = 2131100360;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_surface_variant = 2131100361;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_tertiary = 2131100362;

	/** @res-type color */
    public static int m3_sys_color_dynamic_dark_tertiary_container = 2131100363;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_background = 2131100364;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_error = 2131100365;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_error_container = 2131100366;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_inverse_on_surface = 2131100367;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_inverse_primary = 2131100368;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_inverse_surface = 2131100369;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_on_background = 2131100370;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_on_error = 2131100371;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_on_error_container = 2131100372;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_on_primary = 2131100373;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_on_primary_container = 2131100374;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_on_secondary = 2131100375;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_on_secondary_container = 2131100376;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_on_surface = 2131100377;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_on_surface_variant = 2131100378;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_on_tertiary = 2131100379;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_on_tertiary_container = 2131100380;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_outline = 2131100381;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_outline_variant = 2131100382;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_primary = 2131100383;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_primary_container = 2131100384;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_secondary = 2131100385;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_secondary_container = 2131100386;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_surface = 2131100387;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_surface_bright = 2131100388;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_surface_container = 2131100389;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_surface_container_high = 2131100390;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_surface_container_highest = 2131100391;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_surface_container_low = 2131100392;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_surface_container_lowest = 2131100393;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_surface_dim = 2131100394;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_surface_variant = 2131100395;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_tertiary = 2131100396;

	/** @res-type color */
    public static int m3_sys_color_dynamic_light_tertiary_container = 2131100397;

	/** @res-type color */
    public static int m3_sys_color_dynamic_on_primary_fixed = 2131100398;

	/** @res-type color */
    public static int m3_sys_color_dynamic_on_primary_fixed_variant = 2131100399;

	/** @res-type color */
    public static int m3_sys_color_dynamic_on_secondary_fixed = 2131100400;

	/** @res-type color */
    public static int m3_sys_color_dynamic_on_secondary_fixed_variant = 2131100401;

	/** @res-type color */
    public static int m3_sys_color_dynamic_on_tertiary_fixed = 2131100402;

	/** @res-type color */
    public static int m3_sys_color_dynamic_on_tertiary_fixed_variant = 2131100403;

	/** @res-type color */
    public static int m3_sys_color_dynamic_primary_fixed = 2131100404;

	/** @res-type color */
    public static int m3_sys_color_dynamic_primary_fixed_dim = 2131100405;

	/** @res-type color */
    public static int m3_sys_color_dynamic_secondary_fixed = 2131100406;

	/** @res-type color */
    public static int m3_sys_color_dynamic_secondary_fixed_dim = 2131100407;

	/** @res-type color */
    public static int m3_sys_color_dynamic_tertiary_fixed = 2131100408;

	/** @res-type color */
    public static int m3_sys_color_dynamic_tertiary_fixed_dim = 2131100409;

	/** @res-type color */
    public static int m3_sys_color_light_background = 2131100410;

	/** @res-type color */
    public static int m3_sys_color_light_error = 2131100411;

	/** @res-type color */
    public static int m3_sys_color_light_error_container = 2131100412;

	/** @res-type color */
    public static int m3_sys_color_light_inverse_on_surface = 2131100413;

	/** @res-type color */
    public static int m3_sys_color_light_inverse_primary = 2131100414;

	/** @res-type color */
    public static int m3_sys_color_light_inverse_surface = 2131100415;

	/** @res-type color */
    public static int m3_sys_color_light_on_background = 2131100416;

	/** @res-type color */
    public static int m3_sys_color_light_on_error = 2131100417;

	/** @res-type color */
    public static int m3_sys_color_light_on_error_container = 2131100418;

	/** @res-type color */
    public static int m3_sys_color_light_on_primary = 2131100419;

	/** @res-type color */
    public static int m3_sys_color_light_on_primary_container = 2131100420;

	/** @res-type color */
    public static int m3_sys_color_light_on_secondary = 2131100421;

	/** @res-type color */
    public static int m3_sys_color_light_on_secondary_container = 2131100422;

	/** @res-type color */
    public static int m3_sys_color_light_on_surface = 2131100423;

	/** @res-type color */
    public static int m3_sys_color_light_on_surface_variant = 2131100424;

	/** @res-type color */
    public static int m3_sys_color_light_on_tertiary = 2131100425;

	/** @res-type color */
    public static int m3_sys_color_light_on_tertiary_container = 2131100426;

	/** @res-type color */
    public static int m3_sys_color_light_outline = 2131100427;

	/** @res-type color */
    public static int m3_sys_color_light_outline_variant = 2131100428;

	/** @res-type color */
    public static int m3_sys_color_light_primary = 2131100429;

	/** @res-type color */
    public static int m3_sys_color_light_primary_container = 2131100430;

	/** @res-type color */
    public static int m3_sys_color_light_secondary = 2131100431;

	/** @res-type color */
    public static int m3_sys_color_light_secondary_container = 2131100432;

	/** @res-type color */
    public static int m3_sys_color_light_surface = 2131100433;

	/** @res-type color */
    public static int m3_sys_color_light_surface_bright = 2131100434;

	/** @res-type color */
    public static int m3_sys_color_light_surface_container = 2131100435;

	/** @res-type color */
    public static int m3_sys_color_light_surface_container_high = 2131100436;

	/** @res-type color */
    public static int m3_sys_color_light_surface_container_highest = 2131100437;

	/** @res-type color */
    public static int m3_sys_color_light_surface_container_low = 2131100438;

	/** @res-type color */
    public static int m3_sys_color_light_surface_container_lowest = 2131100439;

	/** @res-type color */
    public static int m3_sys_color_light_surface_dim = 2131100440;

	/** @res-type color */
    public static int m3_sys_color_light_surface_variant = 2131100441;

	/** @res-type color */
    public static int m3_sys_color_light_tertiary = 2131100442;

	/** @res-type color */
    public static int m3_sys_color_light_tertiary_container = 2131100443;

	/** @res-type color */
    public static int m3_sys_color_on_primary_fixed = 2131100444;

	/** @res-type color */
    public static int m3_sys_color_on_primary_fixed_variant = 2131100445;

	/** @res-type color */
    public static int m3_sys_color_on_secondary_fixed = 2131100446;

	/** @res-type color */
    public static int m3_sys_color_on_secondary_fixed_variant = 2131100447;

	/** @res-type color */
    public static int m3_sys_color_on_tertiary_fixed = 2131100448;

	/** @res-type color */
    public static int m3_sys_color_on_tertiary_fixed_variant = 2131100449;

	/** @res-type color */
    public static int m3_sys_color_primary_fixed = 2131100450;

	/** @res-type color */
    public static int m3_sys_color_primary_fixed_dim = 2131100451;

	/** @res-type color */
    public static int m3_sys_color_secondary_fixed = 2131100452;

	/** @res-type color */
    public static int m3_sys_color_secondary_fixed_dim = 2131100453;

	/** @res-type color */
    public static int m3_sys_color_tertiary_fixed = 2131100454;

	/** @res-type color */
    public static int m3_sys_color_tertiary_fixed_dim = 2131100455;

	/** @res-type color */
    public static int m3_tabs_icon_color = 2131100456;

	/** @res-type color */
    public static int m3_tabs_icon_color_secondary = 2131100457;

	/** @res-type color */
    public static int m3_tabs_ripple_color = 2131100458;

	/** @res-type color */
    public static int m3_tabs_ripple_color_secondary = 2131100459;

	/** @res-type color */
    public static int m3_tabs_text_color = 2131100460;

	/** @res-type color */
    public static int m3_tabs_text_color_secondary = 2131100461;

	/** @res-type color */
    public static int m3_text_button_background_color_selector = 2131100462;

	/** @res-type color */
    public static int m3_text_button_foreground_color_selector = 2131100463;

	/** @res-type color */
    public static int m3_text_button_ripple_color_selector = 2131100464;

	/** @res-type color */
    public static int m3_textfield_filled_background_color = 2131100465;

	/** @res-type color */
    public static int m3_textfield_indicator_text_color = 2131100466;

	/** @res-type color */
    public static int m3_textfield_input_text_color = 2131100467;

	/** @res-type color */
    public static int m3_textfield_label_color = 2131100468;

	/** @res-type color */
    public static int m3_textfield_stroke_color = 2131100469;

	/** @res-type color */
    public static int m3_timepicker_button_background_color = 2131100470;

	/** @res-type color */
    public static int m3_timepicker_button_ripple_color = 2131100471;

	/** @res-type color */
    public static int m3_timepicker_button_text_color = 2131100472;

	/** @res-type color */
    public static int m3_timepicker_clock_text_color = 2131100473;

	/** @res-type color */
    public static int m3_timepicker_display_background_color = 2131100474;

	/** @res-type color */
    public static int m3_timepicker_display_ripple_color = 2131100475;

	/** @res-type color */
    public static int m3_timepicker_display_text_color = 2131100476;

	/** @res-type color */
    public static int m3_timepicker_secondary_text_button_ripple_color = 2131100477;

	/** @res-type color */
    public static int m3_timepicker_secondary_text_button_text_color = 2131100478;

	/** @res-type color */
    public static int m3_timepicker_time_input_stroke_color = 2131100479;

	/** @res-type color */
    public static int m3_tonal_button_ripple_color_selector = 2131100480;

	/** @res-type color */
    public static int material_blue_grey_800 = 2131100481;

	/** @res-type color */
    public static int material_blue_grey_900 = 2131100482;

	/** @res-type color */
    public static int material_blue_grey_950 = 2131100483;

	/** @res-type color */
    public static int material_cursor_color = 2131100484;

	/** @res-type color */
    public static int material_deep_teal_200 = 2131100485;

	/** @res-type color */
    public static int material_deep_teal_500 = 2131100486;

	/** @res-type color */
    public static int material_divider_color = 2131100487;

	/** @res-type color */
    public static int material_dynamic_color_dark_error = 2131100488;

	/** @res-type color */
    public static int material_dynamic_color_dark_error_container = 2131100489;

	/** @res-type color */
    public static int material_dynamic_color_dark_on_error = 2131100490;

	/** @res-type color */
    public static int material_dynamic_color_dark_on_error_container = 2131100491;

	/** @res-type color */
    public static int material_dynamic_color_light_error = 2131100492;

	/** @res-type color */
    public static int material_dynamic_color_light_error_container = 2131100493;

	/** @res-type color */
    public static int material_dynamic_color_light_on_error = 2131100494;

	/** @res-type color */
    public static int material_dynamic_color_light_on_error_container = 2131100495;

	/** @res-type color */
    public static int material_dynamic_neutral0 = 2131100496;

	/** @res-type color */
    public static int material_dynamic_neutral10 = 2131100497;

	/** @res-type color */
    public static int material_dynamic_neutral100 = 2131100498;

	/** @res-type color */
    public static int material_dynamic_neutral20 = 2131100499;

	/** @res-type color */
    public static int material_dynamic_neutral30 = 2131100500;

	/** @res-type color */
    public static int material_dynamic_neutral40 = 2131100501;

	/** @res-type color */
    public static int material_dynamic_neutral50 = 2131100502;

	/** @res-type color */
    public static int material_dynamic_neutral60 = 2131100503;

	/** @res-type color */
    public static int material_dynamic_neutral70 = 2131100504;

	/** @res-type color */
    public static int material_dynamic_neutral80 = 2131100505;

	/** @res-type color */
    public static int material_dynamic_neutral90 = 2131100506;

	/** @res-type color */
    public static int material_dynamic_neutral95 = 2131100507;

	/** @res-type color */
    public static int material_dynamic_neutral99 = 2131100508;

	/** @res-type color */
    public static int material_dynamic_neutral_variant0 = 2131100509;

	/** @res-type color */
    public static int material_dynamic_neutral_variant10 = 2131100510;

	/** @res-type color */
    public static int material_dynamic_neutral_variant100 = 2131100511;

	/** @res-type color */
    public static int material_dynamic_neutral_variant20 = 2131100512;

	/** @res-type color */
    public static int material_dynamic_neutral_variant30 = 2131100513;

	/** @res-type color */
    public static int material_dynamic_neutral_variant40 = 2131100514;

	/** @res-type color */
    public static int material_dynamic_neutral_variant50 = 2131100515;

	/** @res-type color */
    public static int material_dynamic_neutral_variant60 = 2131100516;

	/** @res-type color */
    public static int material_dynamic_neutral_variant70 = 2131100517;

	/** @res-type color */
    public static int material_dynamic_neutral_variant80 = 2131100518;

	/** @res-type color */
    public static int material_dynamic_neutral_variant90 = 2131100519;

	/** @res-type color */
    public static int material_dynamic_neutral_variant95 = 2131100520;

	/** @res-type color */
    public static int material_dynamic_neutral_variant99 = 2131100521;

	/** @res-type color */
    public static int material_dynamic_primary0 = 2131100522;

	/** @res-type color */
    public static int material_dynamic_primary10 = 2131100523;

	/** @res-type color */
    public static int material_dynamic_primary100 = 2131100524;

	/** @res-type color */
    public static int material_dynamic_primary20 = 2131100525;

	/** @res-type color */
    public static int material_dynamic_primary30 = 2131100526;

	/** @res-type color */
    public static int material_dynamic_primary40 = 2131100527;

	/** @res-type color */
    public static int material_dynamic_primary50 = 2131100528;

	/** @res-type color */
    public static int material_dynamic_primary60 = 2131100529;

	/** @res-type color */
    public static int material_dynamic_primary70 = 2131100530;

	/** @res-type color */
    public static int material_dynamic_primary80 = 2131100531;

	/** @res-type color */
    public static int material_dynamic_primary90 = 2131100532;

	/** @res-type color */
    public static int material_dynamic_primary95 = 2131100533;

	/** @res-type color */
    public static int material_dynamic_primary99 = 2131100534;

	/** @res-type color */
    public static int material_dynamic_secondary0 = 2131100535;

	/** @res-type color */
    public static int material_dynamic_secondary10 = 2131100536;

	/** @res-type color */
    public static int material_dynamic_secondary100 = 2131100537;

	/** @res-type color */
    public static int material_dynamic_secondary20 = 2131100538;

	/** @res-type color */
    public static int material_dynamic_secondary30 = 2131100539;

	/** @res-type color */
    public static int material_dynamic_secondary40 = 2131100540;

	/** @res-type color */
    public static int material_dynamic_secondary50 = 2131100541;

	/** @res-type color */
    public static int material_dynamic_secondary60 = 2131100542;

	/** @res-type color */
    public static int material_dynamic_secondary70 = 2131100543;

	/** @res-type color */
    public static int material_dynamic_secondary80 = 2131100544;

	/** @res-type color */
    public static int material_dynamic_secondary90 = 2131100545;

	/** @res-type color */
    public static int material_dynamic_secondary95 = 2131100546;

	/** @res-type color */
    public static int material_dynamic_secondary99 = 2131100547;

	/** @res-type color */
    public static int material_dynamic_tertiary0 = 2131100548;

	/** @res-type color */
    public static int material_dynamic_tertiary10 = 2131100549;

	/** @res-type color */
    public static int material_dynamic_tertiary100 = 2131100550;

	/** @res-type color */
    public static int material_dynamic_tertiary20 = 2131100551;

	/** @res-type color */
    public static int material_dynamic_tertiary30 = 2131100552;

	/** @res-type color */
    public static int material_dynamic_tertiary40 = 2131100553;

	/** @res-type color */
    public static int material_dynamic_tertiary50 = 2131100554;

	/** @res-type color */
    public static int material_dynamic_tertiary60 = 2131100555;

	/** @res-type color */
    public static int material_dynamic_tertiary70 = 2131100556;

	/** @res-type color */
    public static int material_dynamic_tertiary80 = 2131100557;

	/** @res-type color */
    public static int material_dynamic_tertiary90 = 2131100558;

	/** @res-type color */
    public static int material_dynamic_tertiary95 = 2131100559;

	/** @res-type color */
    public static int material_dynamic_tertiary99 = 2131100560;

	/** @res-type color */
    public static int material_grey_100 = 2131100561;

	/** @res-type color */
    public static int material_grey_300 = 2131100562;

	/** @res-type color */
    public static int material_grey_50 = 2131100563;

	/** @res-type color */
    public static int material_grey_600 = 2131100564;

	/** @res-type color */
    public static int material_grey_800 = 2131100565;

	/** @res-type color */
    public static int material_grey_850 = 2131100566;

	/** @res-type color */
    public static int material_grey_900 = 2131100567;

	/** @res-type color */
    public static int material_harmonized_color_error = 2131100568;

	/** @res-type color */
    public static int material_harmonized_color_error_container = 2131100569;

	/** @res-type color */
    public static int material_harmonized_color_on_error = 2131100570;

	/** @res-type color */
    public static int material_harmonized_color_on_error_container = 2131100571;

	/** @res-type color */
    public static int material_on_background_disabled = 2131100572;

	/** @res-type color */
    public static int material_on_background_emphasis_high_type = 2131100573;

	/** @res-type color */
    public static int material_on_background_emphasis_medium = 2131100574;

	/** @res-type color */
    public static int material_on_primary_disabled = 2131100575;

	/** @res-type color */
    public static int material_on_primary_emphasis_high_type = 2131100576;

	/** @res-type color */
    public static int material_on_primary_emphasis_medium = 2131100577;

	/** @res-type color */
    public static int material_on_surface_disabled = 2131100578;

	/** @res-type color */
    public static int material_on_surface_emphasis_high_type = 2131100579;

	/** @res-type color */
    public static int material_on_surface_emphasis_medium = 2131100580;

	/** @res-type color */
    public static int material_on_surface_stroke = 2131100581;

	/** @res-type color */
    public static int material_personalized__highlighted_text = 2131100582;

	/** @res-type color */
    public static int material_personalized__highlighted_text_inverse = 2131100583;

	/** @res-type color */
    public static int material_personalized_color_background = 2131100584;

	/** @res-type color */
    public static int material_personalized_color_control_activated = 2131100585;

	/** @res-type color */
    public static int material_personalized_color_control_highlight = 2131100586;

	/** @res-type color */
    public static int material_personalized_color_control_normal = 2131100587;

	/** @res-type color */
    public static int material_personalized_color_error = 2131100588;

	/** @res-type color */
    public static int material_personalized_color_error_container = 2131100589;

	/** @res-type color */
    public static int material_personalized_color_on_background = 2131100590;

	/** @res-type color */
    public static int material_personalized_color_on_error = 2131100591;

	/** @res-type color */
    public static int material_personalized_color_on_error_container = 2131100592;

	/** @res-type color */
    public static int material_personalized_color_on_primary = 2131100593;

	/** @res-type color */
    public static int material_personalized_color_on_primary_container = 2131100594;

	/** @res-type color */
    public static int material_personalized_color_on_secondary = 2131100595;

	/** @res-type color */
    public static int material_personalized_color_on_secondary_container = 2131100596;

	/** @res-type color */
    public static int material_personalized_color_on_surface = 2131100597;

	/** @res-type color */
    public static int material_personalized_color_on_surface_inverse = 2131100598;

	/** @res-type color */
    public static int material_personalized_color_on_surface_variant = 2131100599;

	/** @res-type color */
    public static int material_personalized_color_on_tertiary = 2131100600;

	/** @res-type color */
    public static int material_personalized_color_on_tertiary_container = 2131100601;

	/** @res-type color */
    public static int material_personalized_color_outline = 2131100602;

	/** @res-type color */
    public static int material_personalized_color_outline_variant = 2131100603;

	/** @res-type color */
    public static int material_personalized_color_primary = 2131100604;

	/** @res-type color */
    public static int material_personalized_color_primary_container = 2131100605;

	/** @res-type color */
    public static int material_personalized_color_primary_inverse = 2131100606;

	/** @res-type color */
    public static int material_personalized_color_primary_text = 2131100607;

	/** @res-type color */
    public static int material_personalized_color_primary_text_inverse = 2131100608;

	/** @res-type color */
    public static int material_personalized_color_secondary = 2131100609;

	/** @res-type color */
    public static int material_personalized_color_secondary_container = 2131100610;

	/** @res-type color */
    public static int material_personalized_color_secondary_text = 2131100611;

	/** @res-type color */
    public static int material_personalized_color_secondary_text_inverse = 2131100612;

	/** @res-type color */
    public static int material_personalized_color_surface = 2131100613;

	/** @res-type color */
    public static int material_personalized_color_surface_bright = 2131100614;

	/** @res-type color */
    public static int material_personalized_color_surface_container = 2131100615;

	/** @res-type color */
    public static int material_personalized_color_surface_container_high = 2131100616;

	/** @res-type color */
    public static int material_personalized_color_surface_container_highest = 2131100617;

	/** @res-type color */
    public static int material_personalized_color_surface_container_low = 2131100618;

	/** @res-type color */
    public static int material_personalized_color_surface_container_lowest = 2131100619;

	/** @res-type color */
    public static int material_personalized_color_surface_dim = 2131100620;

	/** @res-type color */
    public static int material_personalized_color_surface_inverse = 2131100621;

	/** @res-type color */
    public static int material_personalized_color_surface_variant = 2131100622;

	/** @res-type color */
    public static int material_personalized_color_tertiary = 2131100623;

	/** @res-type color */
    public static int material_personalized_color_tertiary_container = 2131100624;

	/** @res-type color */
    public static int material_personalized_color_text_hint_foreground_inverse = 2131100625;

	/** @res-type color */
    public static int material_personalized_color_text_primary_inverse = 2131100626;

	/** @res-type color */
    public static int material_personalized_color_text_primary_inverse_disable_only = 2131100627;

	/** @res-type color */
    public static int material_personalized_color_text_secondary_and_tertiary_inverse = 2131100628;

	/** @res-type color */
    public static int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 2131100629;

	/** @res-type color */
    public static int material_personalized_hint_foreground = 2131100630;

	/** @res-type color */
    public static int material_personalized_hint_foreground_inverse = 2131100631;

	/** @res-type color */
    public static int material_personalized_primary_inverse_text_disable_only = 2131100632;

	/** @res-type color */
    public static int material_personalized_primary_text_disable_only = 2131100633;

	/** @res-type color */
    public static int material_slider_active_tick_marks_color = 2131100634;

	/** @res-type color */
    public static int material_slider_active_track_color = 2131100635;

	/** @res-type color */
    public static int material_slider_halo_color = 2131100636;

	/** @res-type color */
    public static int material_slider_inactive_tick_marks_color = 2131100637;

	/** @res-type color */
    public static int material_slider_inactive_track_color = 2131100638;

	/** @res-type color */
    public static int material_slider_thumb_color = 2131100639;

	/** @res-type color */
    public static int material_timepicker_button_background = 2131100640;

	/** @res-type color */
    public static int material_timepicker_button_stroke = 2131100641;

	/** @res-type color */
    public static int material_timepicker_clock_text_color = 2131100642;

	/** @res-type color */
    public static int material_timepicker_clockface = 2131100643;

	/** @res-type color */
    public static int material_timepicker_modebutton_tint = 2131100644;

	/** @res-type color */
    public static int mtrl_btn_bg_color_selector = 2131100663;

	/** @res-type color */
    public static int mtrl_btn_ripple_color = 2131100664;

	/** @res-type color */
    public static int mtrl_btn_stroke_color_selector = 2131100665;

	/** @res-type color */
    public static int mtrl_btn_text_btn_bg_color_selector = 2131100666;

	/** @res-type color */
    public static int mtrl_btn_text_btn_ripple_color = 2131100667;

	/** @res-type color */
    public static int mtrl_btn_text_color_disabled = 2131100668;

	/** @res-type color */
    public static int mtrl_btn_text_color_selector = 2131100669;

	/** @res-type color */
    public static int mtrl_btn_transparent_bg_color = 2131100670;

	/** @res-type color */
    public static int mtrl_calendar_item_stroke_color = 2131100671;

	/** @res-type color */
    public static int mtrl_calendar_selected_range = 2131100672;

	/** @res-type color */
    public static int mtrl_card_view_foreground = 2131100673;

	/** @res-type color */
    public static int mtrl_card_view_ripple = 2131100674;

	/** @res-type color */
    public static int mtrl_chip_background_color = 2131100675;

	/** @res-type color */
    public static int mtrl_chip_close_icon_tint = 2131100676;

	/** @res-type color */
    public static int mtrl_chip_surface_color = 2131100677;

	/** @res-type color */
    public static int mtrl_chip_text_color = 2131100678;

	/** @res-type color */
    public static int mtrl_choice_chip_background_color = 2131100679;

	/** @res-type color */
    public static int mtrl_choice_chip_ripple_color = 2131100680;

	/** @res-type color */
    public static int mtrl_choice_chip_text_color = 2131100681;

	/** @res-type color */
    public static int mtrl_error = 2131100682;

	/** @res-type color */
    public static int mtrl_fab_bg_color_selector = 2131100683;

	/** @res-type color */
    public static int mtrl_fab_icon_text_color_selector = 2131100684;

	/** @res-type color */
    public static int mtrl_fab_ripple_color = 2131100685;

	/** @res-type color */
    public static int mtrl_filled_background_color = 2131100686;

	/** @res-type color */
    public static int mtrl_filled_icon_tint = 2131100687;

	/** @res-type color */
    public static int mtrl_filled_stroke_color = 2131100688;

	/** @res-type color */
    public static int mtrl_indicator_text_color = 2131100689;

	/** @res-type color */
    public static int mtrl_navigation_bar_colored_item_tint = 2131100690;

	/** @res-type color */
    public static int mtrl_navigation_bar_colored_ripple_color = 2131100691;

	/** @res-type color */
    public static int mtrl_navigation_bar_item_tint = 2131100692;

	/** @res-type color */
    public static int mtrl_navigation_bar_ripple_color = 2131100693;

	/** @res-type color */
    public static int mtrl_navigation_item_background_color = 2131100694;

	/** @res-type color */
    public static int mtrl_navigation_item_icon_tint = 2131100695;

	/** @res-type color */
    public static int mtrl_navigation_item_text_color = 2131100696;

	/** @res-type color */
    public static int mtrl_on_primary_text_btn_text_color_selector = 2131100697;

	/** @res-type color */
    public static int mtrl_on_surface_ripple_color = 2131100698;

	/** @res-type color */
    public static int mtrl_outlined_icon_tint = 2131100699;

	/** @res-type color */
    public static int mtrl_outlined_stroke_color = 2131100700;

	/** @res-type color */
    public static int mtrl_popupmenu_overlay_color = 2131100701;

	/** @res-type color */
    public static int mtrl_scrim_color = 2131100702;

	/** @res-type color */
    public static int mtrl_switch_thumb_icon_tint = 2131100703;

	/** @res-type color */
    public static int mtrl_switch_thumb_tint = 2131100704;

	/** @res-type color */
    public static int mtrl_switch_track_decoration_tint = 2131100705;

	/** @res-type color */
    public static int mtrl_switch_track_tint = 2131100706;

	/** @res-type color */
    public static int mtrl_tabs_colored_ripple_color = 2131100707;

	/** @res-type color */
    public static int mtrl_tabs_icon_color_selector = 2131100708;

	/** @res-type color */
    public static int mtrl_tabs_icon_color_selector_colored = 2131100709;

	/** @res-type color */
    public static int mtrl_tabs_legacy_text_color_selector = 2131100710;

	/** @res-type color */
    public static int mtrl_tabs_ripple_color = 2131100711;

	/** @res-type color */
    public static int mtrl_text_btn_text_color_selector = 2131100712;

	/** @res-type color */
    public static int mtrl_textinput_default_box_stroke_color = 2131100713;

	/** @res-type color */
    public static int mtrl_textinput_disabled_color = 2131100714;

	/** @res-type color */
    public static int mtrl_textinput_filled_box_default_background_color = 2131100715;

	/** @res-type color */
    public static int mtrl_textinput_focused_box_stroke_color = 2131100716;

	/** @res-type color */
    public static int mtrl_textinput_hovered_box_stroke_color = 2131100717;

	/** @res-type color */
    public static int notification_action_color_filter = 2131100722;

	/** @res-type color */
    public static int notification_icon_bg_color = 2131100723;

	/** @res-type color */
    public static int notification_material_background_media_default_color = 2131100724;

	/** @res-type color */
    public static int preference_fallback_accent_color = 2131100732;

	/** @res-type color */
    public static int primary_dark_material_dark = 2131100733;

	/** @res-type color */
    public static int primary_dark_material_light = 2131100734;

	/** @res-type color */
    public static int primary_material_dark = 2131100735;

	/** @res-type color */
    public static int primary_material_light = 2131100736;

	/** @res-type color */
    public static int primary_text_default_material_dark = 2131100737;

	/** @res-type color */
    public static int primary_text_default_material_light = 2131100738;

	/** @res-type color */
    public static int primary_text_disabled_material_dark = 2131100739;

	/** @res-type color */
    public static int primary_text_disabled_material_light = 2131100740;

	/** @res-type color */
    public static int programguide_button_default = 2131100743;

	/** @res-type color */
    public static int programguide_button_focused = 2131100744;

	/** @res-type color */
    public static int programguide_channel_item_background_color_selected = 2131100747;

	/** @res-type color */
    public static int programguide_channel_text_color = 2131100748;

	/** @res-type color */
    public static int programguide_default_gap_color = 2131100751;

	/** @res-type color */
    public static int programguide_default_schedule_color = 2131100752;

	/** @res-type color */
    public static int programguide_detail_metadata_text_color = 2131100753;

	/** @res-type color */
    public static int programguide_detail_text_color = 2131100754;

	/** @res-type color */
    public static int programguide_dialog_background = 2131100755;

	/** @res-type color */
    public static int programguide_filter_background_default = 2131100756;

	/** @res-type color */
    public static int programguide_filter_background_focused = 2131100757;

	/** @res-type color */
    public static int programguide_filter_border_default = 2131100758;

	/** @res-type color */
    public static int programguide_filter_border_focused = 2131100759;

	/** @res-type color */
    public static int programguide_filter_icon_color = 2131100760;

	/** @res-type color */
    public static int programguide_item_progress_background = 2131100761;

	/** @res-type color */
    public static int programguide_item_progress_foreground = 2131100762;

	/** @res-type color */
    public static int programguide_item_text_color = 2131100763;

	/** @res-type color */
    public static int programguide_past_schedule_color = 2131100764;

	/** @res-type color */
    public static int programguide_placeholder_default_color = 2131100765;

	/** @res-type color */
    public static int programguide_placeholder_icon = 2131100766;

	/** @res-type color */
    public static int programguide_progress_background_default = 2131100767;

	/** @res-type color */
    public static int programguide_progress_background_focused = 2131100768;

	/** @res-type color */
    public static int programguide_progress_foreground_default = 2131100769;

	/** @res-type color */
    public static int programguide_progress_foreground_focused = 2131100770;

	/** @res-type color */
    public static int programguide_selected_gap_color = 2131100771;

	/** @res-type color */
    public static int programguide_selected_schedule_color = 2131100772;

	/** @res-type color */
    public static int programguide_time_indicator_line = 2131100773;

	/** @res-type color */
    public static int programguide_time_indicator_triangle = 2131100774;

	/** @res-type color */
    public static int programguide_time_text_color = 2131100775;

	/** @res-type color */
    public static int programguide_title_text_color_default = 2131100776;

	/** @res-type color */
    public static int programguide_title_text_color_focused = 2131100777;

	/** @res-type color */
    public static int programguide_title_text_color_in_past = 2131100778;

	/** @res-type color */
    public static int ripple_material_dark = 2131100787;

	/** @res-type color */
    public static int ripple_material_light = 2131100788;

	/** @res-type color */
    public static int secondary_text_default_material_dark = 2131100789;

	/** @res-type color */
    public static int secondary_text_default_material_light = 2131100790;

	/** @res-type color */
    public static int secondary_text_disabled_material_dark = 2131100791;

	/** @res-type color */
    public static int secondary_text_disabled_material_light = 2131100792;

	/** @res-type color */
    public static int switch_thumb_disabled_material_dark = 2131100793;

	/** @res-type color */
    public static int switch_thumb_disabled_material_light = 2131100794;

	/** @res-type color */
    public static int switch_thumb_material_dark = 2131100795;

	/** @res-type color */
    public static int switch_thumb_material_light = 2131100796;

	/** @res-type color */
    public static int switch_thumb_normal_material_dark = 2131100797;

	/** @res-type color */
    public static int switch_thumb_normal_material_light = 2131100798;

	/** @res-type color */
    public static int tooltip_background_dark = 2131100809;

	/** @res-type color */
    public static int tooltip_background_light = 2131100810;

}
