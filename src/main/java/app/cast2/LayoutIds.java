/*
 * Holds 463 integer layout ids as public static fields of a final class with no methods, so
 * callers read them directly as LayoutIds.name. The fields are declared in ascending character
 * order of their names, and their values rise with them from 2131623936 to 2131624556, each
 * greater than the one before, so no two fields share a value. That range spans 621 numbers, of
 * which 158 belong to no field, so the ids are unique but not contiguous and one cannot be reached
 * by adding a count of fields to another. None of the fields is final, so each read fetches the
 * value stored at that moment and an assignment anywhere is seen by every later reader.
 */
package app.cast2;

/**
 * Layout resource ids.
 */
public final class LayoutIds {
    /**
     * Not final, so Java does not treat this as a constant expression: it cannot be used as a
     * switch case label, and code that reads it gets the current stored value rather than a copy
     * fixed when that code was compiled. The abc_ run starts here at 2131623936, the lowest value
     * in the class, and climbs by one per field through abc_tooltip at 2131623963, which is 28
     * fields over 28 values.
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
     * action_button and auth_method_picker_layout continue the count directly from abc_tooltip, at
     * 2131623964 and 2131623965, showing that values follow overall name order across prefix
     * boundaries rather than restarting for each prefix.
     */
    public static int action_button = 2131623964;
    public static int auth_method_picker_layout = 2131623965;
    /**
     * The avenue_ run covers 20 fields over 20 values, 2131623966 through 2131623985, with none
     * skipped. avenue_grid_portrait_big (2131623981) sits before avenue_grid_small (2131623982)
     * because 'p' sorts before 's'.
     */
    public static int avenue_activity = 2131623966;
    public static int avenue_grid_big = 2131623967;
    public static int avenue_grid_channel = 2131623968;
    public static int avenue_grid_channel_group = 2131623969;
    public static int avenue_grid_channel_group_fill = 2131623970;
    public static int avenue_grid_circle = 2131623971;
    public static int avenue_grid_circle_small = 2131623972;
    public static int avenue_grid_circle_xsmall = 2131623973;
    public static int avenue_grid_default = 2131623974;
    public static int avenue_grid_landscape = 2131623975;
    public static int avenue_grid_landscape_big = 2131623976;
    public static int avenue_grid_landscape_small = 2131623977;
    public static int avenue_grid_landscape_xsmall = 2131623978;
    public static int avenue_grid_medium = 2131623979;
    public static int avenue_grid_portrait = 2131623980;
    public static int avenue_grid_portrait_big = 2131623981;
    public static int avenue_grid_small = 2131623982;
    public static int avenue_grid_square = 2131623983;
    public static int avenue_grid_square_small = 2131623984;
    public static int avenue_grid_square_xsmall = 2131623985;
    /**
     * blocked_channels_activity, bookmark_view and the two browser_actions_ fields fill 2131623986
     * through 2131623989 one by one, leading straight into the card_ run.
     */
    public static int blocked_channels_activity = 2131623986;
    public static int bookmark_view = 2131623987;
    public static int browser_actions_context_menu_page = 2131623988;
    public static int browser_actions_context_menu_row = 2131623989;
    /**
     * The card_ run holds 24 fields, 2131623990 through 2131624013, with no gap. card_fragment2
     * precedes card_fragment_tv because the digit '2' has a lower character code than '_', and its
     * value, 2131623997, is lower by one.
     */
    public static int card_activity = 2131623990;
    public static int card_button = 2131623991;
    public static int card_buttons_bar = 2131623992;
    public static int card_buttons_bar_no_labels = 2131623993;
    public static int card_default_episode_tile = 2131623994;
    public static int card_default_episode_tile_scene_collapsed = 2131623995;
    public static int card_default_episode_tile_scene_expanded = 2131623996;
    public static int card_fragment2 = 2131623997;
    public static int card_fragment_tv = 2131623998;
    public static int card_fullscreen_fragment = 2131623999;
    public static int card_header_row_view = 2131624000;
    public static int card_header_view = 2131624001;
    public static int card_main_buttons_bar = 2131624002;
    public static int card_series_detail_view_content = 2131624003;
    public static int card_series_info = 2131624004;
    public static int card_series_section = 2131624005;
    public static int card_single_detail_view_content = 2131624006;
    public static int card_single_info = 2131624007;
    public static int card_single_section = 2131624008;
    public static int card_tile_extra_lock = 2131624009;
    public static int card_tile_row_view = 2131624010;
    public static int card_vod_episode_tile = 2131624011;
    public static int card_vod_episode_tile_scene_collapsed = 2131624012;
    public static int card_vod_episode_tile_scene_expanded = 2131624013;
    /**
     * The cast_ fields take nine consecutive values, 2131624014 through 2131624022.
     */
    public static int cast_expanded_controller_activity = 2131624014;
    public static int cast_expanded_controller_activity_custom = 2131624015;
    public static int cast_help_text = 2131624016;
    public static int cast_intro_overlay = 2131624017;
    public static int cast_mini_controller = 2131624018;
    public static int cast_mini_controller_custom = 2131624019;
    public static int cast_receiver_activity = 2131624020;
    public static int cast_tracks_chooser_dialog_layout = 2131624021;
    public static int cast_tracks_chooser_dialog_row_layout = 2131624022;
    /**
     * The sequence jumps here from 2131624022 (cast_tracks_chooser_dialog_row_layout) to
     * 2131624036, so the 13 values 2131624023 through 2131624035 are held by no field of this
     * class; code that steps through ids by adding one would reach numbers that have no name here.
     */
    public static int change_pin_code_activity = 2131624036;
    /**
     * The channel_ fields take ten consecutive values, 2131624037 through 2131624046;
     * change_pin_code_activity sorts ahead of them because 'g' is below 'n' in "chang" versus
     * "chann".
     */
    public static int channel_epg = 2131624037;
    public static int channel_epg_item = 2131624038;
    public static int channel_list_channel_logo = 2131624039;
    public static int channel_list_tab_content = 2131624040;
    public static int channel_list_tile = 2131624041;
    public static int channel_logo = 2131624042;
    public static int channel_logo_channel_list = 2131624043;
    public static int channel_logo_epg = 2131624044;
    public static int channel_logo_favorite = 2131624045;
    public static int channel_number_view = 2131624046;
    /**
     * Two values, 2131624047 and 2131624048, lie between channel_number_view and custom_dialog
     * with no field. customhub_fragment follows custom_dialog because '_' has a lower character
     * code than 'h'.
     */
    public static int custom_dialog = 2131624049;
    public static int customhub_fragment = 2131624050;
    /**
     * The design_ run is 15 fields over 15 values, 2131624051 to 2131624065, contiguous.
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
     * device_item and dialog_media_route_custom_controller, at 2131624066 and 2131624067, continue
     * directly from design_text_input_start_icon.
     */
    public static int device_item = 2131624066;
    public static int dialog_media_route_custom_controller = 2131624067;
    /**
     * The widest jump in the class: dialog_media_route_custom_controller holds 2131624067 and
     * discover_fragment holds 2131624165, leaving 97 values, 2131624068 through 2131624164, that
     * no field carries. Subtracting one id from another therefore says nothing about how many
     * names lie between them.
     */
    public static int discover_fragment = 2131624165;
    public static int empty_avenue = 2131624166;
    public static int enter_pin_code_view = 2131624167;
    /**
     * epg_date_selector at 2131624170 follows enter_pin_code_view at 2131624167, so 2131624168 and
     * 2131624169 have no field.
     */
    public static int epg_date_selector = 2131624170;
    public static int epg_fragment = 2131624171;
    public static int excluded_languages_activity = 2131624172;
    public static int excluded_languages_item = 2131624173;
    /**
     * expand_button at 2131624185 comes 12 above excluded_languages_item at 2131624173, leaving
     * the 11 values 2131624174 through 2131624184 without a field.
     */
    public static int expand_button = 2131624185;
    /**
     * favorite_channel_item sorts before favourite_channels_activity at the fifth character, since
     * 'r' is below 'u'. From here through fragment_sign_in, nine fields take nine contiguous
     * values, 2131624186 to 2131624194.
     */
    public static int favorite_channel_item = 2131624186;
    public static int favourite_channels_activity = 2131624187;
    public static int favourite_channels_fragment = 2131624188;
    public static int filtering_item = 2131624189;
    public static int filtering_list_fragment = 2131624190;
    public static int fragment_delete_device = 2131624191;
    public static int fragment_rename_device = 2131624192;
    public static int fragment_reset_password = 2131624193;
    public static int fragment_sign_in = 2131624194;
    /**
     * game_restriction_activity at 2131624199 skips the four values after fragment_sign_in
     * (2131624194); header_action_button then skips two more, landing on 2131624202, and the
     * header_ fields run to 2131624205.
     */
    public static int game_restriction_activity = 2131624199;
    public static int header_action_button = 2131624202;
    public static int header_detail_layout = 2131624203;
    public static int header_overview_item_default = 2131624204;
    public static int header_overview_item_vod = 2131624205;
    /**
     * hidden_channels_activity through ime_secondary_split_test_activity fill 2131624206 through
     * 2131624214 one at a time, nine values for nine fields, ending just below the lb_ run.
     */
    public static int hidden_channels_activity = 2131624206;
    public static int home_avenues_fragment = 2131624207;
    public static int home_avenues_pager_fragment = 2131624208;
    public static int html_text_viewer_activity = 2131624209;
    public static int hubs_activity = 2131624210;
    public static int idp_button_email = 2131624211;
    public static int image_frame = 2131624212;
    public static int ime_base_split_test_activity = 2131624213;
    public static int ime_secondary_split_test_activity = 2131624214;
    /**
     * The lb_ run is the longest contiguous block: 64 fields from 2131624215 to 2131624278. Within
     * it lb_action_1_line, lb_action_2_lines and lb_action_line are ordered '1', '2', 'l' by
     * character code, and their values 2131624215, 2131624216 and 2131624217 follow that order.
     */
    public static int lb_action_1_line = 2131624215;
    public static int lb_action_2_lines = 2131624216;
    public static int lb_action_line = 2131624217;
    public static int lb_background_window = 2131624218;
    public static int lb_browse_fragment = 2131624219;
    public static int lb_browse_title = 2131624220;
    public static int lb_control_bar = 2131624221;
    public static int lb_control_button_primary = 2131624222;
    public static int lb_control_button_secondary = 2131624223;
    public static int lb_details_description = 2131624224;
    public static int lb_details_description_default = 2131624225;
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
    public static int lb_playback_transport_thumbs_image = 2131624262;
    public static int lb_playback_zap_row = 2131624263;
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
     * The leanback_ fields follow on without a break, 14 values from 2131624279 to 2131624292.
     */
    public static int leanback_edit_preference_fragment = 2131624279;
    public static int leanback_list_preference_fragment = 2131624280;
    public static int leanback_list_preference_item_multi = 2131624281;
    public static int leanback_list_preference_item_single = 2131624282;
    public static int leanback_preference = 2131624283;
    public static int leanback_preference_category = 2131624284;
    public static int leanback_preference_fragment = 2131624285;
    public static int leanback_preference_information = 2131624286;
    public static int leanback_preference_widget_checkbox = 2131624287;
    public static int leanback_preference_widget_seekbar = 2131624288;
    public static int leanback_preference_widget_switch = 2131624289;
    public static int leanback_preference_widget_switch_compat = 2131624290;
    public static int leanback_preferences_list = 2131624291;
    public static int leanback_settings_fragment = 2131624292;
    /**
     * login_activity at 2131624295 leaves 2131624293 and 2131624294 without a field after
     * leanback_settings_fragment.
     */
    public static int login_activity = 2131624295;
    public static int login_web_view_fragment = 2131624296;
    /**
     * m3_ sorts ahead of material_ because '3' is below 'a'; together the two runs fill 2131624297
     * through 2131624315, five m3_ fields then fourteen material_ fields.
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
    /**
     * more_activity2 at 2131624324 comes nine above material_timepicker_textinput_display at
     * 2131624315, so the eight values 2131624316 through 2131624323 have no field; the more_
     * fields then run to 2131624328.
     */
    public static int more_activity2 = 2131624324;
    public static int more_info_fragment = 2131624325;
    public static int more_info_layout = 2131624326;
    public static int more_info_player_fragment = 2131624327;
    public static int more_info_program_view = 2131624328;
    /**
     * The mr_ run is 15 fields, 2131624329 to 2131624343; it sorts after more_ because at the
     * second character 'o' is below 'r'.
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
    /**
     * The mtrl_ run is 32 fields over 32 values, 2131624344 through 2131624375, with no gaps; mr_
     * precedes it because 'r' is below 't'.
     */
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
    public static int new_pin_code_activity = 2131624376;
    /**
     * One value, 2131624377, sits between new_pin_code_activity (2131624376) and
     * notification_action (2131624378) with no field; the notification_ run then fills 15 values
     * through 2131624392.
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
     * The npvr_ fields cover nine values, 2131624393 to 2131624401, sorting after notification_
     * because 'p' follows 'o'.
     */
    public static int npvr_activity = 2131624393;
    public static int npvr_fragment_details = 2131624394;
    public static int npvr_fragment_main = 2131624395;
    public static int npvr_item_data_episode_view = 2131624396;
    public static int npvr_item_data_series_view = 2131624397;
    public static int npvr_item_data_single_view = 2131624398;
    public static int npvr_item_empty_details_view = 2131624399;
    public static int npvr_item_empty_main_view = 2131624400;
    public static int npvr_item_header_view = 2131624401;
    public static int onboarding_fragment = 2131624402;
    public static int picture_in_graphic = 2131624403;
    public static int pin_code_dialog_fragment = 2131624404;
    public static int pin_code_fragment = 2131624405;
    /**
     * The player_ run has 18 fields spread over 19 values, 2131624406 to 2131624424, so it is not
     * contiguous.
     */
    public static int player_blackout_view = 2131624406;
    public static int player_blackout_view_mobile = 2131624407;
    public static int player_channel_list = 2131624408;
    public static int player_controls_background_view = 2131624409;
    public static int player_controls_bottom_bar = 2131624410;
    public static int player_controls_bottom_bar_example = 2131624411;
    public static int player_controls_fullscreen = 2131624412;
    public static int player_controls_fullscreen_example = 2131624413;
    public static int player_controls_info = 2131624414;
    public static int player_controls_integrated_example = 2131624415;
    public static int player_fullscreen = 2131624416;
    public static int player_parentalcontrol_view_mobile = 2131624417;
    public static int player_radio_view = 2131624418;
    public static int player_subscription_view = 2131624419;
    /**
     * player_time_view holds 2131624421 while player_subscription_view above holds 2131624419, so
     * 2131624420 is the one value inside the player_ run with no field.
     */
    public static int player_time_view = 2131624421;
    public static int player_track_popup = 2131624422;
    public static int player_track_popup_header = 2131624423;
    public static int player_track_popup_item = 2131624424;
    /**
     * The preference_ fields, 17 of them, take 2131624425 through 2131624441 without a break;
     * preference itself comes first because a name that is a prefix of another sorts before it.
     */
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
    public static int preference_widget_chevron = 2131624437;
    public static int preference_widget_seekbar = 2131624438;
    public static int preference_widget_seekbar_material = 2131624439;
    public static int preference_widget_switch = 2131624440;
    public static int preference_widget_switch_compat = 2131624441;
    /**
     * remote_control at 2131624456 follows preference_widget_switch_compat at 2131624441, so the
     * 14 values 2131624442 through 2131624455 have no field here.
     */
    public static int remote_control = 2131624456;
    public static int restriction_by_age_activity = 2131624457;
    public static int search_fragment = 2131624458;
    public static int search_widget = 2131624459;
    /**
     * section, section2 and section_failure are ordered by what follows "section": the end of the
     * name, then '2', then '_', matching values 2131624460, 2131624461 and 2131624462.
     */
    public static int section = 2131624460;
    public static int section2 = 2131624461;
    public static int section_failure = 2131624462;
    public static int section_header = 2131624463;
    /**
     * section_tile opens a contiguous run of 32 fields, 2131624465 through 2131624496; it sits two
     * above section_header (2131624463), so 2131624464 carries no field.
     */
    public static int section_tile = 2131624465;
    public static int section_tile_alt = 2131624466;
    public static int section_tile_alt_deeplink = 2131624467;
    public static int section_tile_big = 2131624468;
    public static int section_tile_channel = 2131624469;
    public static int section_tile_channel_grid = 2131624470;
    public static int section_tile_channels_group = 2131624471;
    public static int section_tile_circle = 2131624472;
    public static int section_tile_circle_grid = 2131624473;
    public static int section_tile_circle_small = 2131624474;
    public static int section_tile_circle_xsmall = 2131624475;
    public static int section_tile_deeplink = 2131624476;
    public static int section_tile_deeplink_grid = 2131624477;
    public static int section_tile_extra_channel_logo = 2131624478;
    public static int section_tile_extra_channel_logo_alt = 2131624479;
    public static int section_tile_extra_series = 2131624480;
    public static int section_tile_extra_series_alt = 2131624481;
    public static int section_tile_extra_status = 2131624482;
    public static int section_tile_landscape = 2131624483;
    public static int section_tile_landscape_big = 2131624484;
    public static int section_tile_landscape_grid = 2131624485;
    public static int section_tile_landscape_small = 2131624486;
    public static int section_tile_landscape_xsmall = 2131624487;
    public static int section_tile_medium = 2131624488;
    public static int section_tile_portrait = 2131624489;
    public static int section_tile_portrait_big = 2131624490;
    public static int section_tile_portrait_grid = 2131624491;
    public static int section_tile_small = 2131624492;
    public static int section_tile_square = 2131624493;
    public static int section_tile_square_grid = 2131624494;
    public static int section_tile_square_small = 2131624495;
    public static int section_tile_square_xsmall = 2131624496;
    /**
     * The select_dialog_ fields occupy 2131624497 to 2131624500; select_dialog_singlechoice
     * precedes select_dialog_singlechoice_material because the shorter name is a prefix of the
     * longer.
     */
    public static int select_dialog_item_material = 2131624497;
    public static int select_dialog_multichoice_material = 2131624498;
    public static int select_dialog_singlechoice = 2131624499;
    public static int select_dialog_singlechoice_material = 2131624500;
    public static int settings_activity = 2131624501;
    public static int settings_avenue = 2131624502;
    public static int short_code_fragment = 2131624503;
    public static int single_avenue_activity = 2131624504;
    public static int splash_screen_view = 2131624505;
    public static int support_simple_spinner_dropdown_item = 2131624506;
    /**
     * The tile run is the second longest contiguous block: 46 fields, 2131624507 through
     * 2131624552, beginning right after support_simple_spinner_dropdown_item at 2131624506.
     */
    public static int tile = 2131624507;
    public static int tile_alt = 2131624508;
    public static int tile_banner = 2131624509;
    public static int tile_big = 2131624510;
    public static int tile_big_grid = 2131624511;
    public static int tile_buttons_bar = 2131624512;
    public static int tile_channel = 2131624513;
    public static int tile_channel_grid = 2131624514;
    public static int tile_channels_group = 2131624515;
    public static int tile_channels_group_fill = 2131624516;
    public static int tile_channels_group_fill_grid = 2131624517;
    public static int tile_channels_group_grid = 2131624518;
    public static int tile_circle = 2131624519;
    public static int tile_circle_grid = 2131624520;
    public static int tile_circle_small = 2131624521;
    public static int tile_circle_xsmall = 2131624522;
    public static int tile_deeplink = 2131624523;
    /**
     * tile_deeplink_3_1 and tile_deeplink_5_1 precede tile_deeplink_grid because digits sort below
     * letters, and their values 2131624524, 2131624525 and 2131624526 keep that order.
     */
    public static int tile_deeplink_3_1 = 2131624524;
    public static int tile_deeplink_5_1 = 2131624525;
    public static int tile_deeplink_grid = 2131624526;
    public static int tile_extra_bookmark = 2131624527;
    public static int tile_extra_channel_logo = 2131624528;
    public static int tile_extra_channel_logo_alt = 2131624529;
    public static int tile_extra_gradient = 2131624530;
    public static int tile_extra_hint = 2131624531;
    public static int tile_extra_lock = 2131624532;
    public static int tile_extra_series = 2131624533;
    public static int tile_extra_series_alt = 2131624534;
    public static int tile_grid = 2131624535;
    public static int tile_landscape = 2131624536;
    public static int tile_landscape_big = 2131624537;
    public static int tile_landscape_grid = 2131624538;
    public static int tile_landscape_small = 2131624539;
    public static int tile_landscape_xsmall = 2131624540;
    public static int tile_medium = 2131624541;
    public static int tile_medium_grid = 2131624542;
    /**
     * tile_more_info_activity follows tile_medium_grid because after "tile_m" the 'e' sorts below
     * 'o', so it holds 2131624543 between the medium and portrait tiles.
     */
    public static int tile_more_info_activity = 2131624543;
    public static int tile_portrait = 2131624544;
    public static int tile_portrait_big = 2131624545;
    public static int tile_portrait_grid = 2131624546;
    public static int tile_small = 2131624547;
    public static int tile_small_grid = 2131624548;
    public static int tile_square = 2131624549;
    public static int tile_square_grid = 2131624550;
    public static int tile_square_small = 2131624551;
    public static int tile_square_xsmall = 2131624552;
    /**
     * toolbar_logo_view through webview_activity take the last four values, 2131624553 to
     * 2131624556, with no gap after the tile run.
     */
    public static int toolbar_logo_view = 2131624553;
    public static int unlock_parental_control_view = 2131624554;
    public static int video_surface_fragment = 2131624555;
    /**
     * Holds 2131624556, the highest value in the class. The 158 numbers between 2131623936 and
     * here that have no field equal the sum of the jumps listed above,
     * 13+2+97+2+11+4+2+2+8+1+1+14+1, and adding the 463 fields gives the 621 numbers the range
     * spans.
     */
    public static int webview_activity = 2131624556;
}
