/*
 * Holds a flat table of named int identifiers: 475 public static fields and no methods, so callers
 * only read a field by name through the class. Every value has the high 16 bits 0x7f0e, and the
 * low 16 bits rise strictly from 0x0000 to 0x026c down the list as the names go in character
 * order, which makes every value distinct. Some runs of low values are skipped, so an identifier
 * cannot be computed from a neighbour's by adding an offset. No field is final, so none is a
 * compile-time constant: values are read at run time, and any assignment is seen by every later
 * reader.
 */
package app.resources6;

/**
 * Declared final so it cannot be subclassed. With no constructor written, Java supplies a public
 * no-argument one, but an instance would carry no state because every member is static. The first
 * read of any field here triggers class initialization, since reading a static field that is not a
 * constant variable counts as an active use. Initialization then runs all the field initializers
 * in the order they appear.
 */
public final class LayoutResources {

    /**
     * 0x7f0e0000 is 32526 × 65536 = 2131623936 in decimal. The top byte 0x7f is below 0x80, so the
     * sign bit is clear and every value in this class is a positive int. Comparing the fields as
     * signed ints therefore gives the same order as comparing their hex forms. Being non-final,
     * this field cannot be used as a switch case label or as an annotation element value, because
     * both need constant expressions.
     */
    public static int abc_action_bar_title_item = 0x7f0e0000;

    /**
     * From here each field's value is one more than the field above it until the first skipped
     * value. The low half 0x0001 equals this field's position in the list, counting from zero.
     */
    public static int abc_action_bar_up_container = 0x7f0e0001;

    public static int abc_action_menu_item_layout = 0x7f0e0002;

    public static int abc_action_menu_layout = 0x7f0e0003;

    public static int abc_action_mode_bar = 0x7f0e0004;

    public static int abc_action_mode_close_item_material = 0x7f0e0005;

    public static int abc_activity_chooser_view = 0x7f0e0006;

    public static int abc_activity_chooser_view_list_item = 0x7f0e0007;

    public static int abc_alert_dialog_button_bar_material = 0x7f0e0008;

    public static int abc_alert_dialog_material = 0x7f0e0009;

    /**
     * 0x000a is decimal 10. The low halves are hex, so the value after 0x0009 is 0x000a, not
     * 0x0010.
     */
    public static int abc_alert_dialog_title_material = 0x7f0e000a;

    public static int abc_cascading_menu_item_layout = 0x7f0e000b;

    public static int abc_dialog_title_material = 0x7f0e000c;

    public static int abc_expanded_menu_layout = 0x7f0e000d;

    public static int abc_list_menu_item_checkbox = 0x7f0e000e;

    public static int abc_list_menu_item_icon = 0x7f0e000f;

    public static int abc_list_menu_item_layout = 0x7f0e0010;

    public static int abc_list_menu_item_radio = 0x7f0e0011;

    public static int abc_popup_menu_header_item_layout = 0x7f0e0012;

    public static int abc_popup_menu_item_layout = 0x7f0e0013;

    /**
     * 0x0014 is decimal 20, and this is the field at position 20 counting from zero. Its full
     * value is 2131623936 + 20 = 2131623956.
     */
    public static int abc_screen_content_include = 0x7f0e0014;

    public static int abc_screen_simple = 0x7f0e0015;

    public static int abc_screen_simple_overlay_action_mode = 0x7f0e0016;

    public static int abc_screen_toolbar = 0x7f0e0017;

    public static int abc_search_dropdown_item_icons_2line = 0x7f0e0018;

    public static int abc_search_view = 0x7f0e0019;

    public static int abc_select_dialog_material = 0x7f0e001a;

    public static int abc_tooltip = 0x7f0e001b;

    /**
     * The run goes on from 0x001b to 0x001c as the prefix changes. Numbering is one sequence
     * across all name groups and does not restart for each prefix.
     */
    public static int action_button = 0x7f0e001c;

    public static int auth_method_picker_layout = 0x7f0e001d;

    public static int avenue_activity = 0x7f0e001e;

    public static int avenue_grid_big = 0x7f0e001f;

    public static int avenue_grid_channel = 0x7f0e0020;

    public static int avenue_grid_channel_group = 0x7f0e0021;

    public static int avenue_grid_channel_group_fill = 0x7f0e0022;

    public static int avenue_grid_circle = 0x7f0e0023;

    public static int avenue_grid_circle_small = 0x7f0e0024;

    public static int avenue_grid_circle_xsmall = 0x7f0e0025;

    public static int avenue_grid_default = 0x7f0e0026;

    public static int avenue_grid_landscape = 0x7f0e0027;

    public static int avenue_grid_landscape_big = 0x7f0e0028;

    public static int avenue_grid_landscape_small = 0x7f0e0029;

    public static int avenue_grid_landscape_xsmall = 0x7f0e002a;

    public static int avenue_grid_medium = 0x7f0e002b;

    public static int avenue_grid_portrait = 0x7f0e002c;

    public static int avenue_grid_portrait_big = 0x7f0e002d;

    public static int avenue_grid_small = 0x7f0e002e;

    public static int avenue_grid_square = 0x7f0e002f;

    public static int avenue_grid_square_small = 0x7f0e0030;

    public static int avenue_grid_square_xsmall = 0x7f0e0031;

    /**
     * 0x0032 is decimal 50, and this field sits at position 50. Value and position still match
     * because no value has been skipped yet.
     */
    public static int blocked_channels_activity = 0x7f0e0032;

    public static int bookmark_view = 0x7f0e0033;

    public static int browser_actions_context_menu_page = 0x7f0e0034;

    public static int browser_actions_context_menu_row = 0x7f0e0035;

    public static int card_activity = 0x7f0e0036;

    public static int card_button = 0x7f0e0037;

    public static int card_buttons_bar = 0x7f0e0038;

    public static int card_buttons_bar_no_labels = 0x7f0e0039;

    public static int card_default_episode_tile = 0x7f0e003a;

    public static int card_default_episode_tile_scene_collapsed = 0x7f0e003b;

    public static int card_default_episode_tile_scene_expanded = 0x7f0e003c;

    /**
     * This name sorts before the next one because the character '2' (0x32) is below '_' (0x5f).
     * The values follow the same character order, 0x003d before 0x003e.
     */
    public static int card_fragment2 = 0x7f0e003d;

    public static int card_fragment_tv = 0x7f0e003e;

    public static int card_fullscreen_fragment = 0x7f0e003f;

    public static int card_header_row_view = 0x7f0e0040;

    public static int card_header_view = 0x7f0e0041;

    public static int card_main_buttons_bar = 0x7f0e0042;

    public static int card_series_detail_view_content = 0x7f0e0043;

    public static int card_series_info = 0x7f0e0044;

    public static int card_series_section = 0x7f0e0045;

    public static int card_single_detail_view_content = 0x7f0e0046;

    public static int card_single_info = 0x7f0e0047;

    public static int card_single_section = 0x7f0e0048;

    public static int card_tile_extra_lock = 0x7f0e0049;

    public static int card_tile_row_view = 0x7f0e004a;

    public static int card_vod_episode_tile = 0x7f0e004b;

    public static int card_vod_episode_tile_scene_collapsed = 0x7f0e004c;

    public static int card_vod_episode_tile_scene_expanded = 0x7f0e004d;

    public static int cast_expanded_controller_activity = 0x7f0e004e;

    public static int cast_expanded_controller_activity_custom = 0x7f0e004f;

    public static int cast_help_text = 0x7f0e0050;

    public static int cast_intro_overlay = 0x7f0e0051;

    public static int cast_mini_controller = 0x7f0e0052;

    /**
     * 0x0053 ends the first unbroken run. That run has 84 fields with low halves 0 through 83,
     * each equal to its position.
     */
    public static int cast_mini_controller_custom = 0x7f0e0053;

    /**
     * 0x0054 is skipped: the low half jumps from 0x0053 to 0x0055. From this field on, a field's
     * low half is its position plus 1.
     */
    public static int cast_tracks_chooser_dialog_layout = 0x7f0e0055;

    public static int cast_tracks_chooser_dialog_row_layout = 0x7f0e0056;

    /**
     * After 0x0056 the next value is 0x0064, leaving the 13 values 0x0057 to 0x0063 unused here.
     * The offset from position to low half grows to 14: this field is at position 86 and holds
     * 100.
     */
    public static int change_pin_code_activity = 0x7f0e0064;

    public static int channel_epg = 0x7f0e0065;

    public static int channel_epg_item = 0x7f0e0066;

    public static int channel_list_channel_logo = 0x7f0e0067;

    public static int channel_list_tab_content = 0x7f0e0068;

    public static int channel_list_tile = 0x7f0e0069;

    public static int channel_logo = 0x7f0e006a;

    public static int channel_logo_channel_list = 0x7f0e006b;

    public static int channel_logo_epg = 0x7f0e006c;

    public static int channel_logo_favorite = 0x7f0e006d;

    public static int channel_number_view = 0x7f0e006e;

    public static int choose_device_fragment = 0x7f0e006f;

    public static int choose_game_pad_fragment = 0x7f0e0070;

    public static int custom_dialog = 0x7f0e0071;

    /**
     * custom_dialog sorts before this name because '_' (0x5f) is below 'h' (0x68). The values keep
     * that order, 0x0071 then 0x0072.
     */
    public static int customhub_fragment = 0x7f0e0072;

    public static int design_bottom_navigation_item = 0x7f0e0073;

    public static int design_bottom_sheet_dialog = 0x7f0e0074;

    public static int design_layout_snackbar = 0x7f0e0075;

    public static int design_layout_snackbar_include = 0x7f0e0076;

    public static int design_layout_tab_icon = 0x7f0e0077;

    public static int design_layout_tab_text = 0x7f0e0078;

    public static int design_menu_item_action_area = 0x7f0e0079;

    public static int design_navigation_item = 0x7f0e007a;

    public static int design_navigation_item_header = 0x7f0e007b;

    public static int design_navigation_item_separator = 0x7f0e007c;

    public static int design_navigation_item_subheader = 0x7f0e007d;

    public static int design_navigation_menu = 0x7f0e007e;

    public static int design_navigation_menu_item = 0x7f0e007f;

    public static int design_text_input_end_icon = 0x7f0e0080;

    public static int design_text_input_start_icon = 0x7f0e0081;

    public static int device_item = 0x7f0e0082;

    public static int dialog_media_route_custom_controller = 0x7f0e0083;

    /**
     * This is the widest gap: from 0x0083 straight to 0x00e5, so the 97 values 0x0084 to 0x00e4
     * have no field here. This field sits at position 118 and holds 229, an offset of 111 (1 + 13
     * + 97). Code scanning a range of these identifiers must not assume every value in it is
     * named.
     */
    public static int discover_fragment = 0x7f0e00e5;

    public static int empty_avenue = 0x7f0e00e6;

    public static int enter_pin_code_view = 0x7f0e00e7;

    public static int enter_tv_code = 0x7f0e00e8;

    /**
     * One value, 0x00e9, is skipped between this field and the one above. The offset becomes 112:
     * position 122 holds 234.
     */
    public static int epg_date_selector = 0x7f0e00ea;

    public static int epg_fragment = 0x7f0e00eb;

    public static int excluded_languages_activity = 0x7f0e00ec;

    public static int excluded_languages_item = 0x7f0e00ed;

    /**
     * After 0x00ed the next value is 0x00f9, skipping the 11 values 0x00ee to 0x00f8. Position 126
     * now holds 249, an offset of 123.
     */
    public static int expand_button = 0x7f0e00f9;

    public static int favorite_channel_item = 0x7f0e00fa;

    /**
     * favorite_channel_item comes first because 'i' sorts before 'u' at the sixth character. A
     * difference in spelling thus changes both where a name sits and which value it gets.
     */
    public static int favourite_channels_activity = 0x7f0e00fb;

    public static int favourite_channels_fragment = 0x7f0e00fc;

    public static int filtering_item = 0x7f0e00fd;

    public static int filtering_list_fragment = 0x7f0e00fe;

    public static int fragment_delete_device = 0x7f0e00ff;

    public static int fragment_rename_device = 0x7f0e0100;

    public static int fragment_reset_password = 0x7f0e0101;

    public static int fragment_sign_in = 0x7f0e0102;

    public static int game_choose_profile_dialog = 0x7f0e0103;

    public static int game_companion_with_remote_gamepad = 0x7f0e0104;

    public static int game_companion_with_virtual_gamepad = 0x7f0e0105;

    public static int game_profile_view = 0x7f0e0106;

    public static int game_restriction_activity = 0x7f0e0107;

    public static int game_starting_activity = 0x7f0e0108;

    public static int game_starting_fragment = 0x7f0e0109;

    public static int header_action_button = 0x7f0e010a;

    public static int header_detail_layout = 0x7f0e010b;

    public static int header_overview_item_default = 0x7f0e010c;

    public static int header_overview_item_vod = 0x7f0e010d;

    public static int hidden_channels_activity = 0x7f0e010e;

    public static int home_avenues_fragment = 0x7f0e010f;

    public static int home_avenues_pager_fragment = 0x7f0e0110;

    public static int html_text_viewer_activity = 0x7f0e0111;

    public static int hubs_activity = 0x7f0e0112;

    public static int idp_button_email = 0x7f0e0113;

    public static int image_frame = 0x7f0e0114;

    public static int ime_base_split_test_activity = 0x7f0e0115;

    public static int ime_secondary_split_test_activity = 0x7f0e0116;

    /**
     * Digits sort before letters, so lb_action_1_line and lb_action_2_lines come before
     * lb_action_line. Their values are 0x0117, 0x0118 and 0x0119.
     */
    public static int lb_action_1_line = 0x7f0e0117;

    public static int lb_action_2_lines = 0x7f0e0118;

    public static int lb_action_line = 0x7f0e0119;

    public static int lb_background_window = 0x7f0e011a;

    public static int lb_browse_fragment = 0x7f0e011b;

    public static int lb_browse_title = 0x7f0e011c;

    public static int lb_control_bar = 0x7f0e011d;

    public static int lb_control_button_primary = 0x7f0e011e;

    public static int lb_control_button_secondary = 0x7f0e011f;

    public static int lb_details_description = 0x7f0e0120;

    public static int lb_details_description_default = 0x7f0e0121;

    public static int lb_details_fragment = 0x7f0e0122;

    public static int lb_details_overview = 0x7f0e0123;

    public static int lb_divider = 0x7f0e0124;

    public static int lb_error_fragment = 0x7f0e0125;

    public static int lb_fullwidth_details_overview = 0x7f0e0126;

    public static int lb_fullwidth_details_overview_logo = 0x7f0e0127;

    public static int lb_guidance = 0x7f0e0128;

    public static int lb_guidedactions = 0x7f0e0129;

    public static int lb_guidedactions_datepicker_item = 0x7f0e012a;

    public static int lb_guidedactions_item = 0x7f0e012b;

    public static int lb_guidedbuttonactions = 0x7f0e012c;

    public static int lb_guidedstep_background = 0x7f0e012d;

    public static int lb_guidedstep_fragment = 0x7f0e012e;

    public static int lb_header = 0x7f0e012f;

    public static int lb_headers_fragment = 0x7f0e0130;

    public static int lb_image_card_view = 0x7f0e0131;

    public static int lb_image_card_view_themed_badge_left = 0x7f0e0132;

    public static int lb_image_card_view_themed_badge_right = 0x7f0e0133;

    public static int lb_image_card_view_themed_content = 0x7f0e0134;

    public static int lb_image_card_view_themed_title = 0x7f0e0135;

    /**
     * This field can be used to check a value against its place in the list. At position 187, plus
     * the 123 values skipped so far, it gives 310, which is 0x0136.
     */
    public static int lb_list_row = 0x7f0e0136;

    public static int lb_list_row_hovercard = 0x7f0e0137;

    public static int lb_media_item_number_view_flipper = 0x7f0e0138;

    public static int lb_media_list_header = 0x7f0e0139;

    public static int lb_onboarding_fragment = 0x7f0e013a;

    public static int lb_picker = 0x7f0e013b;

    public static int lb_picker_column = 0x7f0e013c;

    public static int lb_picker_item = 0x7f0e013d;

    public static int lb_picker_separator = 0x7f0e013e;

    public static int lb_pinpicker_item = 0x7f0e013f;

    public static int lb_playback_controls = 0x7f0e0140;

    public static int lb_playback_controls_row = 0x7f0e0141;

    public static int lb_playback_fragment = 0x7f0e0142;

    public static int lb_playback_now_playing_bars = 0x7f0e0143;

    public static int lb_playback_transport_controls = 0x7f0e0144;

    public static int lb_playback_transport_controls_row = 0x7f0e0145;

    public static int lb_playback_transport_thumbs_image = 0x7f0e0146;

    public static int lb_playback_zap_row = 0x7f0e0147;

    public static int lb_row_container = 0x7f0e0148;

    public static int lb_row_header = 0x7f0e0149;

    public static int lb_row_media_item = 0x7f0e014a;

    public static int lb_row_media_item_action = 0x7f0e014b;

    public static int lb_rows_fragment = 0x7f0e014c;

    public static int lb_search_bar = 0x7f0e014d;

    public static int lb_search_fragment = 0x7f0e014e;

    public static int lb_search_orb = 0x7f0e014f;

    public static int lb_section_header = 0x7f0e0150;

    public static int lb_shadow = 0x7f0e0151;

    public static int lb_speech_orb = 0x7f0e0152;

    public static int lb_title_view = 0x7f0e0153;

    public static int lb_vertical_grid = 0x7f0e0154;

    public static int lb_vertical_grid_fragment = 0x7f0e0155;

    public static int lb_video_surface = 0x7f0e0156;

    /**
     * All leanback_ names follow all lb_ names because 'b' sorts before 'e' in the second
     * character. The two groups therefore take separate, adjacent value ranges.
     */
    public static int leanback_edit_preference_fragment = 0x7f0e0157;

    public static int leanback_list_preference_fragment = 0x7f0e0158;

    public static int leanback_list_preference_item_multi = 0x7f0e0159;

    public static int leanback_list_preference_item_single = 0x7f0e015a;

    public static int leanback_preference = 0x7f0e015b;

    public static int leanback_preference_category = 0x7f0e015c;

    public static int leanback_preference_fragment = 0x7f0e015d;

    public static int leanback_preference_information = 0x7f0e015e;

    public static int leanback_preference_widget_checkbox = 0x7f0e015f;

    public static int leanback_preference_widget_seekbar = 0x7f0e0160;

    public static int leanback_preference_widget_switch = 0x7f0e0161;

    public static int leanback_preference_widget_switch_compat = 0x7f0e0162;

    /**
     * leanback_preferences_list follows every leanback_preference_ name because '_' (0x5f) is
     * below 's' (0x73).
     */
    public static int leanback_preferences_list = 0x7f0e0163;

    public static int leanback_settings_fragment = 0x7f0e0164;

    public static int list_item = 0x7f0e0165;

    public static int loading_item = 0x7f0e0166;

    public static int login_activity = 0x7f0e0167;

    public static int login_web_view_fragment = 0x7f0e0168;

    /**
     * m3_ names sit between the login_ and material_ names because '3' sorts before 'a'. Their
     * values, 0x0169 to 0x016d, lie between those groups too.
     */
    public static int m3_alert_dialog = 0x7f0e0169;

    public static int m3_alert_dialog_actions = 0x7f0e016a;

    public static int m3_alert_dialog_title = 0x7f0e016b;

    public static int m3_auto_complete_simple_item = 0x7f0e016c;

    public static int m3_side_sheet_dialog = 0x7f0e016d;

    public static int material_chip_input_combo = 0x7f0e016e;

    public static int material_clock_display = 0x7f0e016f;

    public static int material_clock_display_divider = 0x7f0e0170;

    public static int material_clock_period_toggle = 0x7f0e0171;

    public static int material_clock_period_toggle_land = 0x7f0e0172;

    public static int material_clockface_textview = 0x7f0e0173;

    public static int material_clockface_view = 0x7f0e0174;

    public static int material_radial_view_group = 0x7f0e0175;

    public static int material_textinput_timepicker = 0x7f0e0176;

    public static int material_time_chip = 0x7f0e0177;

    public static int material_time_input = 0x7f0e0178;

    public static int material_timepicker = 0x7f0e0179;

    public static int material_timepicker_dialog = 0x7f0e017a;

    public static int material_timepicker_textinput_display = 0x7f0e017b;

    /**
     * The eight values 0x017c to 0x0183 are skipped: the previous field ends at 0x017b and this
     * one starts at 0x0184. The offset becomes 131, since position 257 holds 388.
     */
    public static int more_activity2 = 0x7f0e0184;

    public static int more_info_fragment = 0x7f0e0185;

    public static int more_info_layout = 0x7f0e0186;

    public static int more_info_player_fragment = 0x7f0e0187;

    public static int more_info_program_view = 0x7f0e0188;

    public static int mr_cast_dialog = 0x7f0e0189;

    public static int mr_cast_group_item = 0x7f0e018a;

    public static int mr_cast_group_volume_item = 0x7f0e018b;

    public static int mr_cast_header_item = 0x7f0e018c;

    public static int mr_cast_media_metadata = 0x7f0e018d;

    public static int mr_cast_route_item = 0x7f0e018e;

    public static int mr_chooser_dialog = 0x7f0e018f;

    public static int mr_chooser_list_item = 0x7f0e0190;

    public static int mr_controller_material_dialog_b = 0x7f0e0191;

    public static int mr_controller_volume_item = 0x7f0e0192;

    public static int mr_picker_dialog = 0x7f0e0193;

    public static int mr_picker_header_item = 0x7f0e0194;

    public static int mr_picker_route_item = 0x7f0e0195;

    public static int mr_playback_control = 0x7f0e0196;

    public static int mr_volume_control = 0x7f0e0197;

    /**
     * mtrl_ names come right after mr_ names because 'r' sorts before 't' in the second character.
     * 0x0197 is followed directly by 0x0198.
     */
    public static int mtrl_alert_dialog = 0x7f0e0198;

    public static int mtrl_alert_dialog_actions = 0x7f0e0199;

    public static int mtrl_alert_dialog_title = 0x7f0e019a;

    public static int mtrl_alert_select_dialog_item = 0x7f0e019b;

    public static int mtrl_alert_select_dialog_multichoice = 0x7f0e019c;

    public static int mtrl_alert_select_dialog_singlechoice = 0x7f0e019d;

    public static int mtrl_auto_complete_simple_item = 0x7f0e019e;

    public static int mtrl_calendar_day = 0x7f0e019f;

    public static int mtrl_calendar_day_of_week = 0x7f0e01a0;

    public static int mtrl_calendar_days_of_week = 0x7f0e01a1;

    public static int mtrl_calendar_horizontal = 0x7f0e01a2;

    public static int mtrl_calendar_month = 0x7f0e01a3;

    public static int mtrl_calendar_month_labeled = 0x7f0e01a4;

    public static int mtrl_calendar_month_navigation = 0x7f0e01a5;

    public static int mtrl_calendar_months = 0x7f0e01a6;

    public static int mtrl_calendar_vertical = 0x7f0e01a7;

    public static int mtrl_calendar_year = 0x7f0e01a8;

    public static int mtrl_layout_snackbar = 0x7f0e01a9;

    public static int mtrl_layout_snackbar_include = 0x7f0e01aa;

    public static int mtrl_navigation_rail_item = 0x7f0e01ab;

    public static int mtrl_picker_actions = 0x7f0e01ac;

    public static int mtrl_picker_dialog = 0x7f0e01ad;

    public static int mtrl_picker_fullscreen = 0x7f0e01ae;

    public static int mtrl_picker_header_dialog = 0x7f0e01af;

    public static int mtrl_picker_header_fullscreen = 0x7f0e01b0;

    public static int mtrl_picker_header_selection_text = 0x7f0e01b1;

    public static int mtrl_picker_header_title_text = 0x7f0e01b2;

    public static int mtrl_picker_header_toggle = 0x7f0e01b3;

    public static int mtrl_picker_text_input_date = 0x7f0e01b4;

    public static int mtrl_picker_text_input_date_range = 0x7f0e01b5;

    public static int mtrl_search_bar = 0x7f0e01b6;

    public static int mtrl_search_view = 0x7f0e01b7;

    public static int new_pin_code_activity = 0x7f0e01b8;

    public static int no_item = 0x7f0e01b9;

    public static int notification_action = 0x7f0e01ba;

    public static int notification_action_tombstone = 0x7f0e01bb;

    public static int notification_media_action = 0x7f0e01bc;

    public static int notification_media_cancel_action = 0x7f0e01bd;

    public static int notification_template_big_media = 0x7f0e01be;

    public static int notification_template_big_media_custom = 0x7f0e01bf;

    public static int notification_template_big_media_narrow = 0x7f0e01c0;

    public static int notification_template_big_media_narrow_custom = 0x7f0e01c1;

    public static int notification_template_custom_big = 0x7f0e01c2;

    public static int notification_template_icon_group = 0x7f0e01c3;

    public static int notification_template_lines_media = 0x7f0e01c4;

    public static int notification_template_media = 0x7f0e01c5;

    public static int notification_template_media_custom = 0x7f0e01c6;

    public static int notification_template_part_chronometer = 0x7f0e01c7;

    public static int notification_template_part_time = 0x7f0e01c8;

    /**
     * npvr_ names follow the notification_ names because 'o' sorts before 'p' in the second
     * character. The run of values is unbroken across the change, 0x01c8 to 0x01c9.
     */
    public static int npvr_activity = 0x7f0e01c9;

    public static int npvr_fragment_details = 0x7f0e01ca;

    public static int npvr_fragment_main = 0x7f0e01cb;

    public static int npvr_item_data_episode_view = 0x7f0e01cc;

    public static int npvr_item_data_series_view = 0x7f0e01cd;

    public static int npvr_item_data_single_view = 0x7f0e01ce;

    public static int npvr_item_empty_details_view = 0x7f0e01cf;

    public static int npvr_item_empty_main_view = 0x7f0e01d0;

    public static int npvr_item_header_view = 0x7f0e01d1;

    public static int onboarding_fragment = 0x7f0e01d2;

    public static int picture_in_graphic = 0x7f0e01d3;

    public static int pin_code_dialog_fragment = 0x7f0e01d4;

    public static int pin_code_fragment = 0x7f0e01d5;

    public static int player_blackout_view = 0x7f0e01d6;

    public static int player_blackout_view_mobile = 0x7f0e01d7;

    public static int player_channel_list = 0x7f0e01d8;

    public static int player_controls_background_view = 0x7f0e01d9;

    public static int player_controls_bottom_bar = 0x7f0e01da;

    public static int player_controls_bottom_bar_example = 0x7f0e01db;

    public static int player_controls_fullscreen = 0x7f0e01dc;

    public static int player_controls_fullscreen_example = 0x7f0e01dd;

    public static int player_controls_info = 0x7f0e01de;

    public static int player_controls_integrated_example = 0x7f0e01df;

    public static int player_fullscreen = 0x7f0e01e0;

    public static int player_parentalcontrol_view_mobile = 0x7f0e01e1;

    public static int player_radio_view = 0x7f0e01e2;

    public static int player_subscription_view = 0x7f0e01e3;

    /**
     * 0x01e4 is skipped, since the field above holds 0x01e3. The offset becomes 132: position 353
     * holds 485.
     */
    public static int player_time_view = 0x7f0e01e5;

    public static int player_track_popup = 0x7f0e01e6;

    public static int player_track_popup_header = 0x7f0e01e7;

    public static int player_track_popup_item = 0x7f0e01e8;

    /**
     * A name that is a prefix of others sorts first. preference (0x01e9) comes before
     * preference_category (0x01ea) and every other preference_ name.
     */
    public static int preference = 0x7f0e01e9;

    public static int preference_category = 0x7f0e01ea;

    public static int preference_category_material = 0x7f0e01eb;

    public static int preference_dialog_edittext = 0x7f0e01ec;

    public static int preference_dropdown = 0x7f0e01ed;

    public static int preference_dropdown_material = 0x7f0e01ee;

    public static int preference_information = 0x7f0e01ef;

    public static int preference_information_material = 0x7f0e01f0;

    public static int preference_list_fragment = 0x7f0e01f1;

    public static int preference_material = 0x7f0e01f2;

    public static int preference_recyclerview = 0x7f0e01f3;

    public static int preference_widget_checkbox = 0x7f0e01f4;

    public static int preference_widget_chevron = 0x7f0e01f5;

    public static int preference_widget_seekbar = 0x7f0e01f6;

    public static int preference_widget_seekbar_material = 0x7f0e01f7;

    public static int preference_widget_switch = 0x7f0e01f8;

    public static int preference_widget_switch_compat = 0x7f0e01f9;

    /**
     * The fourteen values 0x01fa to 0x0207 are skipped between the previous field (0x01f9) and
     * this one (0x0208). This is the last gap: from here to the end each value is exactly one more
     * than the one above, with offset 146.
     */
    public static int remote_control = 0x7f0e0208;

    public static int restriction_by_age_activity = 0x7f0e0209;

    public static int search_fragment = 0x7f0e020a;

    public static int search_widget = 0x7f0e020b;

    public static int section = 0x7f0e020c;

    /**
     * section, section2 and section_failure are ordered by the character after section: none, then
     * '2', then '_'. Their values 0x020c, 0x020d and 0x020e follow that order.
     */
    public static int section2 = 0x7f0e020d;

    public static int section_failure = 0x7f0e020e;

    public static int section_header = 0x7f0e020f;

    public static int section_item = 0x7f0e0210;

    public static int section_tile = 0x7f0e0211;

    public static int section_tile_alt = 0x7f0e0212;

    public static int section_tile_alt_deeplink = 0x7f0e0213;

    public static int section_tile_big = 0x7f0e0214;

    public static int section_tile_channel = 0x7f0e0215;

    public static int section_tile_channel_grid = 0x7f0e0216;

    public static int section_tile_channels_group = 0x7f0e0217;

    public static int section_tile_circle = 0x7f0e0218;

    public static int section_tile_circle_grid = 0x7f0e0219;

    public static int section_tile_circle_small = 0x7f0e021a;

    public static int section_tile_circle_xsmall = 0x7f0e021b;

    public static int section_tile_deeplink = 0x7f0e021c;

    public static int section_tile_deeplink_grid = 0x7f0e021d;

    public static int section_tile_extra_channel_logo = 0x7f0e021e;

    public static int section_tile_extra_channel_logo_alt = 0x7f0e021f;

    public static int section_tile_extra_series = 0x7f0e0220;

    public static int section_tile_extra_series_alt = 0x7f0e0221;

    public static int section_tile_extra_status = 0x7f0e0222;

    public static int section_tile_landscape = 0x7f0e0223;

    public static int section_tile_landscape_big = 0x7f0e0224;

    public static int section_tile_landscape_grid = 0x7f0e0225;

    public static int section_tile_landscape_small = 0x7f0e0226;

    public static int section_tile_landscape_xsmall = 0x7f0e0227;

    public static int section_tile_medium = 0x7f0e0228;

    public static int section_tile_portrait = 0x7f0e0229;

    public static int section_tile_portrait_big = 0x7f0e022a;

    public static int section_tile_portrait_grid = 0x7f0e022b;

    public static int section_tile_small = 0x7f0e022c;

    public static int section_tile_square = 0x7f0e022d;

    public static int section_tile_square_grid = 0x7f0e022e;

    public static int section_tile_square_small = 0x7f0e022f;

    public static int section_tile_square_xsmall = 0x7f0e0230;

    public static int select_dialog_item_material = 0x7f0e0231;

    public static int select_dialog_multichoice_material = 0x7f0e0232;

    /**
     * select_dialog_singlechoice is a prefix of the next name, so it sorts first and takes the
     * lower value, 0x0233 against 0x0234.
     */
    public static int select_dialog_singlechoice = 0x7f0e0233;

    public static int select_dialog_singlechoice_material = 0x7f0e0234;

    public static int settings_activity = 0x7f0e0235;

    public static int settings_avenue = 0x7f0e0236;

    public static int short_code_fragment = 0x7f0e0237;

    public static int single_avenue_activity = 0x7f0e0238;

    public static int splash_screen_view = 0x7f0e0239;

    public static int support_simple_spinner_dropdown_item = 0x7f0e023a;

    /**
     * tile is both a complete name and the start of every tile_ name below. It sorts first among
     * them and holds the group's lowest value, 0x023b.
     */
    public static int tile = 0x7f0e023b;

    public static int tile_alt = 0x7f0e023c;

    public static int tile_banner = 0x7f0e023d;

    public static int tile_big = 0x7f0e023e;

    public static int tile_big_grid = 0x7f0e023f;

    public static int tile_buttons_bar = 0x7f0e0240;

    public static int tile_channel = 0x7f0e0241;

    public static int tile_channel_grid = 0x7f0e0242;

    public static int tile_channels_group = 0x7f0e0243;

    public static int tile_channels_group_fill = 0x7f0e0244;

    public static int tile_channels_group_fill_grid = 0x7f0e0245;

    public static int tile_channels_group_grid = 0x7f0e0246;

    public static int tile_circle = 0x7f0e0247;

    public static int tile_circle_grid = 0x7f0e0248;

    public static int tile_circle_small = 0x7f0e0249;

    public static int tile_circle_xsmall = 0x7f0e024a;

    public static int tile_deeplink = 0x7f0e024b;

    /**
     * tile_deeplink_3_1 and tile_deeplink_5_1 sort between tile_deeplink and tile_deeplink_grid,
     * because '3' and '5' are below 'g'.
     */
    public static int tile_deeplink_3_1 = 0x7f0e024c;

    public static int tile_deeplink_5_1 = 0x7f0e024d;

    public static int tile_deeplink_grid = 0x7f0e024e;

    public static int tile_extra_bookmark = 0x7f0e024f;

    public static int tile_extra_channel_logo = 0x7f0e0250;

    public static int tile_extra_channel_logo_alt = 0x7f0e0251;

    public static int tile_extra_gradient = 0x7f0e0252;

    public static int tile_extra_hint = 0x7f0e0253;

    public static int tile_extra_lock = 0x7f0e0254;

    public static int tile_extra_series = 0x7f0e0255;

    public static int tile_extra_series_alt = 0x7f0e0256;

    public static int tile_grid = 0x7f0e0257;

    public static int tile_landscape = 0x7f0e0258;

    public static int tile_landscape_big = 0x7f0e0259;

    public static int tile_landscape_grid = 0x7f0e025a;

    public static int tile_landscape_small = 0x7f0e025b;

    public static int tile_landscape_xsmall = 0x7f0e025c;

    public static int tile_medium = 0x7f0e025d;

    public static int tile_medium_grid = 0x7f0e025e;

    public static int tile_more_info_activity = 0x7f0e025f;

    public static int tile_portrait = 0x7f0e0260;

    public static int tile_portrait_big = 0x7f0e0261;

    public static int tile_portrait_grid = 0x7f0e0262;

    public static int tile_small = 0x7f0e0263;

    public static int tile_small_grid = 0x7f0e0264;

    public static int tile_square = 0x7f0e0265;

    public static int tile_square_grid = 0x7f0e0266;

    public static int tile_square_small = 0x7f0e0267;

    public static int tile_square_xsmall = 0x7f0e0268;

    /**
     * toolbar_logo_view follows all tile names because 'i' sorts before 'o' in the second
     * character.
     */
    public static int toolbar_logo_view = 0x7f0e0269;

    public static int unlock_parental_control_view = 0x7f0e026a;

    public static int video_surface_fragment = 0x7f0e026b;

    /**
     * This is the last and highest value, with low half 0x026c, or 620. Low halves 0 to 620 allow
     * 621 values. The 475 fields use 475 of them, and the 146 left out are exactly the skipped
     * runs above (1 + 13 + 97 + 1 + 11 + 8 + 1 + 14). Because the values rise strictly, no two
     * fields share a value, so a search from a value back to its name finds at most one field.
     */
    public static int webview_activity = 0x7f0e026c;

}
