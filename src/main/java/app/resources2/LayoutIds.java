/*
 * Holds integer ids for layout resources as public static fields, one per layout name. The fields
 * are not final, so they are not compile-time constants: code that reads them gets the current
 * value at run time, and any assignment changes what every reader sees. Values rise in declaration
 * order but are not contiguous.
 */
package app.resources2;

public final class LayoutIds {
    /**
     * The entries from here to abc_tooltip use consecutive values, one apart.
     */
    public static int abc_action_bar_title_item = 2131623936;
    public static int abc_action_bar_up_container = 2131623937;
    public static int abc_action_menu_item_layout = 2131623938;
    public static int abc_action_menu_layout = 2131623939;
    public static int abc_action_mode_bar = 2131623940;
    public static int abc_action_mode_close_item_material = 2131623941;
    public static int abc_activity_chooser_view = 2131623942;
    public static int abc_activity_chooser_view_list_item = 2131623943;
    public static int abc_alert_dialog_button_bar_material = 2131623944;
    public static int abc_alert_dialog_material = 2131623945;
    public static int abc_alert_dialog_title_material = 2131623946;
    public static int abc_cascading_menu_item_layout = 2131623947;
    public static int abc_dialog_title_material = 2131623948;
    public static int abc_expanded_menu_layout = 2131623949;
    public static int abc_list_menu_item_checkbox = 2131623950;
    public static int abc_list_menu_item_icon = 2131623951;
    public static int abc_list_menu_item_layout = 2131623952;
    public static int abc_list_menu_item_radio = 2131623953;
    public static int abc_popup_menu_header_item_layout = 2131623954;
    public static int abc_popup_menu_item_layout = 2131623955;
    public static int abc_screen_content_include = 2131623956;
    public static int abc_screen_simple = 2131623957;
    public static int abc_screen_simple_overlay_action_mode = 2131623958;
    public static int abc_screen_toolbar = 2131623959;
    public static int abc_search_dropdown_item_icons_2line = 2131623960;
    public static int abc_search_view = 2131623961;
    public static int abc_select_dialog_material = 2131623962;
    public static int abc_tooltip = 2131623963;
    /**
     * The value jumps by 86 from the previous field, so ids here cannot be found by counting on
     * from earlier fields.
     */
    public static int custom_dialog = 2131624049;
    /**
     * The entries from here to design_text_input_start_icon use consecutive values.
     */
    public static int design_bottom_navigation_item = 2131624051;
    public static int design_bottom_sheet_dialog = 2131624052;
    public static int design_layout_snackbar = 2131624053;
    public static int design_layout_snackbar_include = 2131624054;
    public static int design_layout_tab_icon = 2131624055;
    public static int design_layout_tab_text = 2131624056;
    public static int design_menu_item_action_area = 2131624057;
    public static int design_navigation_item = 2131624058;
    public static int design_navigation_item_header = 2131624059;
    public static int design_navigation_item_separator = 2131624060;
    public static int design_navigation_item_subheader = 2131624061;
    public static int design_navigation_menu = 2131624062;
    public static int design_navigation_menu_item = 2131624063;
    public static int design_text_input_end_icon = 2131624064;
    public static int design_text_input_start_icon = 2131624065;
    /**
     * The value jumps by 109 here; the values from here to expand_button are consecutive.
     */
    public static int exo_legacy_player_control_view = 2131624174;
    public static int exo_list_divider = 2131624175;
    public static int exo_player_control_ffwd_button = 2131624176;
    public static int exo_player_control_rewind_button = 2131624177;
    public static int exo_player_control_view = 2131624178;
    public static int exo_player_view = 2131624179;
    public static int exo_styled_settings_list = 2131624180;
    public static int exo_styled_settings_list_item = 2131624181;
    public static int exo_styled_sub_settings_list_item = 2131624182;
    public static int exo_track_selection_dialog = 2131624183;
    public static int exoplayer_video = 2131624184;
    public static int expand_button = 2131624185;
    /**
     * Another jump of 27 comes before this value.
     */
    public static int image_frame = 2131624212;
    public static int ime_base_split_test_activity = 2131624213;
    public static int ime_secondary_split_test_activity = 2131624214;
    public static int lb_action_1_line = 2131624215;
    public static int lb_action_2_lines = 2131624216;
    /**
     * One value is skipped before this field, so positions in this block do not map to fixed
     * offsets.
     */
    public static int lb_background_window = 2131624218;
    public static int lb_browse_fragment = 2131624219;
    public static int lb_browse_title = 2131624220;
    public static int lb_control_bar = 2131624221;
    public static int lb_control_button_primary = 2131624222;
    public static int lb_control_button_secondary = 2131624223;
    public static int lb_details_description = 2131624224;
    /**
     * One value is skipped before this field as well.
     */
    public static int lb_details_fragment = 2131624226;
    public static int lb_details_overview = 2131624227;
    public static int lb_divider = 2131624228;
    public static int lb_error_fragment = 2131624229;
    public static int lb_fullwidth_details_overview = 2131624230;
    public static int lb_fullwidth_details_overview_logo = 2131624231;
    public static int lb_guidance = 2131624232;
    public static int lb_guidedactions = 2131624233;
    public static int lb_guidedactions_datepicker_item = 2131624234;
    public static int lb_guidedactions_item = 2131624235;
    public static int lb_guidedbuttonactions = 2131624236;
    public static int lb_guidedstep_background = 2131624237;
    public static int lb_guidedstep_fragment = 2131624238;
    public static int lb_header = 2131624239;
    public static int lb_headers_fragment = 2131624240;
    public static int lb_image_card_view = 2131624241;
    public static int lb_image_card_view_themed_badge_left = 2131624242;
    public static int lb_image_card_view_themed_badge_right = 2131624243;
    public static int lb_image_card_view_themed_content = 2131624244;
    public static int lb_image_card_view_themed_title = 2131624245;
    public static int lb_list_row = 2131624246;
    public static int lb_list_row_hovercard = 2131624247;
    public static int lb_media_item_number_view_flipper = 2131624248;
    public static int lb_media_list_header = 2131624249;
    public static int lb_onboarding_fragment = 2131624250;
    public static int lb_picker = 2131624251;
    public static int lb_picker_column = 2131624252;
    public static int lb_picker_item = 2131624253;
    public static int lb_picker_separator = 2131624254;
    public static int lb_pinpicker_item = 2131624255;
    public static int lb_playback_controls = 2131624256;
    public static int lb_playback_controls_row = 2131624257;
    public static int lb_playback_fragment = 2131624258;
    public static int lb_playback_now_playing_bars = 2131624259;
    public static int lb_playback_transport_controls = 2131624260;
    public static int lb_playback_transport_controls_row = 2131624261;
    /**
     * Two values are skipped before this field.
     */
    public static int lb_row_container = 2131624264;
    public static int lb_row_header = 2131624265;
    public static int lb_row_media_item = 2131624266;
    public static int lb_row_media_item_action = 2131624267;
    public static int lb_rows_fragment = 2131624268;
    public static int lb_search_bar = 2131624269;
    public static int lb_search_fragment = 2131624270;
    public static int lb_search_orb = 2131624271;
    public static int lb_section_header = 2131624272;
    public static int lb_shadow = 2131624273;
    public static int lb_speech_orb = 2131624274;
    public static int lb_title_view = 2131624275;
    public static int lb_vertical_grid = 2131624276;
    public static int lb_vertical_grid_fragment = 2131624277;
    public static int lb_video_surface = 2131624278;
    /**
     * The value jumps by 19 here; the values from here to
     * media3_notification_template_media_custom are consecutive.
     */
    public static int m3_alert_dialog = 2131624297;
    public static int m3_alert_dialog_actions = 2131624298;
    public static int m3_alert_dialog_title = 2131624299;
    public static int m3_auto_complete_simple_item = 2131624300;
    public static int m3_side_sheet_dialog = 2131624301;
    public static int material_chip_input_combo = 2131624302;
    public static int material_clock_display = 2131624303;
    public static int material_clock_display_divider = 2131624304;
    public static int material_clock_period_toggle = 2131624305;
    public static int material_clock_period_toggle_land = 2131624306;
    public static int material_clockface_textview = 2131624307;
    public static int material_clockface_view = 2131624308;
    public static int material_radial_view_group = 2131624309;
    public static int material_textinput_timepicker = 2131624310;
    public static int material_time_chip = 2131624311;
    public static int material_time_input = 2131624312;
    public static int material_timepicker = 2131624313;
    public static int material_timepicker_dialog = 2131624314;
    public static int material_timepicker_textinput_display = 2131624315;
    public static int media3_notification_media_action = 2131624316;
    public static int media3_notification_template_big_media = 2131624317;
    public static int media3_notification_template_big_media_custom = 2131624318;
    public static int media3_notification_template_big_media_narrow = 2131624319;
    public static int media3_notification_template_big_media_narrow_custom = 2131624320;
    public static int media3_notification_template_lines_media = 2131624321;
    public static int media3_notification_template_media = 2131624322;
    public static int media3_notification_template_media_custom = 2131624323;
    /**
     * Five values are skipped before this field; the values from here to mtrl_search_view are
     * consecutive.
     */
    public static int mr_cast_dialog = 2131624329;
    public static int mr_cast_group_item = 2131624330;
    public static int mr_cast_group_volume_item = 2131624331;
    public static int mr_cast_header_item = 2131624332;
    public static int mr_cast_media_metadata = 2131624333;
    public static int mr_cast_route_item = 2131624334;
    public static int mr_chooser_dialog = 2131624335;
    public static int mr_chooser_list_item = 2131624336;
    public static int mr_controller_material_dialog_b = 2131624337;
    public static int mr_controller_volume_item = 2131624338;
    public static int mr_picker_dialog = 2131624339;
    public static int mr_picker_header_item = 2131624340;
    public static int mr_picker_route_item = 2131624341;
    public static int mr_playback_control = 2131624342;
    public static int mr_volume_control = 2131624343;
    public static int mtrl_alert_dialog = 2131624344;
    public static int mtrl_alert_dialog_actions = 2131624345;
    public static int mtrl_alert_dialog_title = 2131624346;
    public static int mtrl_alert_select_dialog_item = 2131624347;
    public static int mtrl_alert_select_dialog_multichoice = 2131624348;
    public static int mtrl_alert_select_dialog_singlechoice = 2131624349;
    public static int mtrl_auto_complete_simple_item = 2131624350;
    public static int mtrl_calendar_day = 2131624351;
    public static int mtrl_calendar_day_of_week = 2131624352;
    public static int mtrl_calendar_days_of_week = 2131624353;
    public static int mtrl_calendar_horizontal = 2131624354;
    public static int mtrl_calendar_month = 2131624355;
    public static int mtrl_calendar_month_labeled = 2131624356;
    public static int mtrl_calendar_month_navigation = 2131624357;
    public static int mtrl_calendar_months = 2131624358;
    public static int mtrl_calendar_vertical = 2131624359;
    public static int mtrl_calendar_year = 2131624360;
    public static int mtrl_layout_snackbar = 2131624361;
    public static int mtrl_layout_snackbar_include = 2131624362;
    public static int mtrl_navigation_rail_item = 2131624363;
    public static int mtrl_picker_actions = 2131624364;
    public static int mtrl_picker_dialog = 2131624365;
    public static int mtrl_picker_fullscreen = 2131624366;
    public static int mtrl_picker_header_dialog = 2131624367;
    public static int mtrl_picker_header_fullscreen = 2131624368;
    public static int mtrl_picker_header_selection_text = 2131624369;
    public static int mtrl_picker_header_title_text = 2131624370;
    public static int mtrl_picker_header_toggle = 2131624371;
    public static int mtrl_picker_text_input_date = 2131624372;
    public static int mtrl_picker_text_input_date_range = 2131624373;
    public static int mtrl_search_bar = 2131624374;
    public static int mtrl_search_view = 2131624375;
    /**
     * Two values are skipped before this field; the values from here to
     * notification_template_part_time are consecutive.
     */
    public static int notification_action = 2131624378;
    public static int notification_action_tombstone = 2131624379;
    public static int notification_media_action = 2131624380;
    public static int notification_media_cancel_action = 2131624381;
    public static int notification_template_big_media = 2131624382;
    public static int notification_template_big_media_custom = 2131624383;
    public static int notification_template_big_media_narrow = 2131624384;
    public static int notification_template_big_media_narrow_custom = 2131624385;
    public static int notification_template_custom_big = 2131624386;
    public static int notification_template_icon_group = 2131624387;
    public static int notification_template_lines_media = 2131624388;
    public static int notification_template_media = 2131624389;
    public static int notification_template_media_custom = 2131624390;
    public static int notification_template_part_chronometer = 2131624391;
    public static int notification_template_part_time = 2131624392;
    /**
     * The values in this stretch step by two or more in places, so neighbouring names do not have
     * neighbouring ids.
     */
    public static int player_controls_bottom_bar_example = 2131624411;
    public static int player_controls_fullscreen_example = 2131624413;
    public static int player_controls_integrated_example = 2131624415;
    public static int player_thumb = 2131624420;
    public static int player_track_popup = 2131624422;
    public static int player_track_popup_header = 2131624423;
    public static int player_track_popup_item = 2131624424;
    public static int preference = 2131624425;
    public static int preference_category = 2131624426;
    public static int preference_category_material = 2131624427;
    public static int preference_dialog_edittext = 2131624428;
    public static int preference_dropdown = 2131624429;
    public static int preference_dropdown_material = 2131624430;
    public static int preference_information = 2131624431;
    public static int preference_information_material = 2131624432;
    public static int preference_list_fragment = 2131624433;
    public static int preference_material = 2131624434;
    public static int preference_recyclerview = 2131624435;
    public static int preference_widget_checkbox = 2131624436;
    /**
     * One value is skipped before this field.
     */
    public static int preference_widget_seekbar = 2131624438;
    public static int preference_widget_seekbar_material = 2131624439;
    public static int preference_widget_switch = 2131624440;
    public static int preference_widget_switch_compat = 2131624441;
    /**
     * The value jumps by 56 here.
     */
    public static int select_dialog_item_material = 2131624497;
    public static int select_dialog_multichoice_material = 2131624498;
    public static int select_dialog_singlechoice = 2131624499;
    public static int select_dialog_singlechoice_material = 2131624500;
    public static int support_simple_spinner_dropdown_item = 2131624506;
    /**
     * This is the largest value in the class.
     */
    public static int video_surface_fragment = 2131624555;
}
