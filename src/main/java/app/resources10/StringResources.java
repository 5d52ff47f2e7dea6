/*
 * Defines a fixed set of named int values, one per public static field, with no methods, so other
 * code can only read or reassign these fields by name. The 262 values are distinct and rise
 * strictly in declaration order, and the names run in ascending character order, with an
 * underscore sorting before letters. A new entry keeps both orders only if it is placed by its
 * name and given a value between its neighbours. Because the fields are not final, they are not
 * constant expressions: other classes read them at run time rather than having them copied in, and
 * they cannot be used as switch case labels.
 */
package app.resources10;

/**
 * Declared final so it cannot be subclassed. With no constructor written, Java supplies a public
 * no-argument one, but an instance holds nothing because every field is static. A write to any
 * field changes the value for every reader of this class in the same class loader, and plain
 * static fields give no guarantee that another thread sees the change.
 */
public final class StringResources {
    /**
     * The 27 names starting with abc_ take the consecutive values 2132082689 through 2132082715.
     * For example, abc_action_bar_up_description is 2132082689 + 1 = 2132082690, so within this
     * run an entry's value equals the first value plus the entry's position.
     */
    public static int abc_action_bar_home_description = 2132082689;

    public static int abc_action_bar_up_description = 2132082690;

    public static int abc_action_menu_overflow_description = 2132082691;

    public static int abc_action_mode_done = 2132082692;

    public static int abc_activity_chooser_view_see_all = 2132082693;

    public static int abc_activitychooserview_choose_application = 2132082694;

    public static int abc_capital_off = 2132082695;

    public static int abc_capital_on = 2132082696;

    public static int abc_menu_alt_shortcut_label = 2132082697;

    public static int abc_menu_ctrl_shortcut_label = 2132082698;

    public static int abc_menu_delete_shortcut_label = 2132082699;

    public static int abc_menu_enter_shortcut_label = 2132082700;

    public static int abc_menu_function_shortcut_label = 2132082701;

    public static int abc_menu_meta_shortcut_label = 2132082702;

    public static int abc_menu_shift_shortcut_label = 2132082703;

    public static int abc_menu_space_shortcut_label = 2132082704;

    public static int abc_menu_sym_shortcut_label = 2132082705;

    public static int abc_prepend_shortcut_label = 2132082706;

    public static int abc_search_hint = 2132082707;

    public static int abc_searchview_description_clear = 2132082708;

    public static int abc_searchview_description_query = 2132082709;

    public static int abc_searchview_description_search = 2132082710;

    public static int abc_searchview_description_submit = 2132082711;

    public static int abc_searchview_description_voice = 2132082712;

    public static int abc_shareactionprovider_share_with = 2132082713;

    public static int abc_shareactionprovider_share_with_application = 2132082714;

    public static int abc_toolbar_collapse_description = 2132082715;

    /**
     * Three values, 2132082716 to 2132082718, are skipped between the previous field and this one,
     * so code must not assume the numbers form one unbroken range across the whole class.
     */
    public static int androidx_startup = 2132082719;

    public static int appbar_scrolling_view_behavior = 2132082720;

    /**
     * The value jumps from 2132082720 to 2132082724, leaving 2132082721 to 2132082723 unused here.
     * bottom_sheet_behavior sorts ahead of the bottomsheet_ names because an underscore comes
     * before the letter s.
     */
    public static int bottom_sheet_behavior = 2132082724;

    public static int bottomsheet_action_collapse = 2132082725;

    public static int bottomsheet_action_expand = 2132082726;

    public static int bottomsheet_action_expand_halfway = 2132082727;

    public static int bottomsheet_drag_handle_clicked = 2132082728;

    public static int bottomsheet_drag_handle_content_description = 2132082729;

    /**
     * The seven call_notification_ entries run from 2132082731 to 2132082737 without a gap, and
     * 2132082730, between the bottomsheet_ run and this one, is unassigned.
     */
    public static int call_notification_answer_action = 2132082731;

    public static int call_notification_answer_video_action = 2132082732;

    public static int call_notification_decline_action = 2132082733;

    public static int call_notification_hang_up_action = 2132082734;

    public static int call_notification_incoming_text = 2132082735;

    public static int call_notification_ongoing_text = 2132082736;

    public static int call_notification_screening_text = 2132082737;

    /**
     * The largest step in the first half of the class falls here: after 2132082737 the next value
     * is 2132082854, 117 higher.
     */
    public static int character_counter_content_description = 2132082854;

    public static int character_counter_overflowed_content_description = 2132082855;

    public static int character_counter_pattern = 2132082856;

    public static int clear_text_end_icon_content_description = 2132082858;

    /**
     * The nine content_desc_ names hold 2132082882 through 2132082890 in order, each one above the
     * previous.
     */
    public static int content_desc_down_button = 2132082882;

    public static int content_desc_enter_button = 2132082883;

    public static int content_desc_left_button = 2132082884;

    public static int content_desc_next_button = 2132082885;

    public static int content_desc_play_pause_button = 2132082886;

    public static int content_desc_power_button = 2132082887;

    public static int content_desc_previous_button = 2132082888;

    public static int content_desc_right_button = 2132082889;

    public static int content_desc_up_button = 2132082890;

    /**
     * copy is 2132082892, two above content_desc_up_button, so 2132082891 is not used.
     */
    public static int copy = 2132082892;

    /**
     * This value, 2132083103, is 211 above copy. error_a11y_label and
     * error_icon_content_description are then adjacent at 2132083103 and 2132083104.
     */
    public static int error_a11y_label = 2132083103;

    public static int error_icon_content_description = 2132083104;

    /**
     * expand_button_title through fab_transformation_sheet_behavior fill 2132083175 to 2132083178
     * in a row.
     */
    public static int expand_button_title = 2132083175;

    public static int exposed_dropdown_menu_content_description = 2132083176;

    public static int fab_transformation_scrim_behavior = 2132083177;

    public static int fab_transformation_sheet_behavior = 2132083178;

    /**
     * After a step of 17, from 2132083178 to 2132083195, the next three entries are adjacent.
     * item_view_role_description then skips two values to reach 2132083200.
     */
    public static int hide_bottom_view_on_scroll_behavior = 2132083195;

    public static int ic_media_route_learn_more_accessibility = 2132083196;

    public static int icon_content_description = 2132083197;

    public static int item_view_role_description = 2132083200;

    /**
     * The 38 lb_ names cover 2132083204 to 2132083241 with no holes, so the last one is 2132083204
     * + 37.
     */
    public static int lb_control_display_fast_forward_multiplier = 2132083204;

    public static int lb_control_display_rewind_multiplier = 2132083205;

    public static int lb_guidedaction_continue_title = 2132083206;

    public static int lb_guidedaction_finish_title = 2132083207;

    public static int lb_media_player_error = 2132083208;

    public static int lb_navigation_menu_contentDescription = 2132083209;

    public static int lb_onboarding_accessibility_next = 2132083210;

    public static int lb_onboarding_get_started = 2132083211;

    public static int lb_playback_controls_closed_captioning_disable = 2132083212;

    public static int lb_playback_controls_closed_captioning_enable = 2132083213;

    public static int lb_playback_controls_fast_forward = 2132083214;

    public static int lb_playback_controls_fast_forward_multiplier = 2132083215;

    public static int lb_playback_controls_hidden = 2132083216;

    public static int lb_playback_controls_high_quality_disable = 2132083217;

    public static int lb_playback_controls_high_quality_enable = 2132083218;

    public static int lb_playback_controls_more_actions = 2132083219;

    public static int lb_playback_controls_pause = 2132083220;

    public static int lb_playback_controls_picture_in_picture = 2132083221;

    public static int lb_playback_controls_play = 2132083222;

    public static int lb_playback_controls_repeat_all = 2132083223;

    public static int lb_playback_controls_repeat_none = 2132083224;

    public static int lb_playback_controls_repeat_one = 2132083225;

    public static int lb_playback_controls_rewind = 2132083226;

    public static int lb_playback_controls_rewind_multiplier = 2132083227;

    public static int lb_playback_controls_shown = 2132083228;

    public static int lb_playback_controls_shuffle_disable = 2132083229;

    public static int lb_playback_controls_shuffle_enable = 2132083230;

    public static int lb_playback_controls_skip_next = 2132083231;

    public static int lb_playback_controls_skip_previous = 2132083232;

    public static int lb_playback_controls_thumb_down = 2132083233;

    public static int lb_playback_controls_thumb_down_outline = 2132083234;

    public static int lb_playback_controls_thumb_up = 2132083235;

    public static int lb_playback_controls_thumb_up_outline = 2132083236;

    public static int lb_playback_time_separator = 2132083237;

    public static int lb_search_bar_hint = 2132083238;

    public static int lb_search_bar_hint_speech = 2132083239;

    public static int lb_search_bar_hint_with_title = 2132083240;

    public static int lb_search_bar_hint_with_title_speech = 2132083241;

    /**
     * The 16 m3_ names continue straight on from the lb_ run, from 2132083242 up to 2132083257.
     * They sort before the material_ names because the digit 3 comes before any letter.
     */
    public static int m3_exceed_max_badge_text_suffix = 2132083242;

    public static int m3_ref_typeface_brand_medium = 2132083243;

    public static int m3_ref_typeface_brand_regular = 2132083244;

    public static int m3_ref_typeface_plain_medium = 2132083245;

    public static int m3_ref_typeface_plain_regular = 2132083246;

    public static int m3_sys_motion_easing_emphasized = 2132083247;

    public static int m3_sys_motion_easing_emphasized_accelerate = 2132083248;

    public static int m3_sys_motion_easing_emphasized_decelerate = 2132083249;

    public static int m3_sys_motion_easing_emphasized_path_data = 2132083250;

    public static int m3_sys_motion_easing_legacy = 2132083251;

    public static int m3_sys_motion_easing_legacy_accelerate = 2132083252;

    public static int m3_sys_motion_easing_legacy_decelerate = 2132083253;

    public static int m3_sys_motion_easing_linear = 2132083254;

    public static int m3_sys_motion_easing_standard = 2132083255;

    public static int m3_sys_motion_easing_standard_accelerate = 2132083256;

    public static int m3_sys_motion_easing_standard_decelerate = 2132083257;

    /**
     * The 22 material_ names occupy 2132083315 to 2132083336 without gaps, after a step of 58 from
     * the last m3_ value, 2132083257.
     */
    public static int material_clock_display_divider = 2132083315;

    public static int material_clock_toggle_content_description = 2132083316;

    public static int material_hour_24h_suffix = 2132083317;

    public static int material_hour_selection = 2132083318;

    public static int material_hour_suffix = 2132083319;

    public static int material_minute_selection = 2132083320;

    public static int material_minute_suffix = 2132083321;

    public static int material_motion_easing_accelerated = 2132083322;

    public static int material_motion_easing_decelerated = 2132083323;

    public static int material_motion_easing_emphasized = 2132083324;

    public static int material_motion_easing_linear = 2132083325;

    public static int material_motion_easing_standard = 2132083326;

    public static int material_slider_range_end = 2132083327;

    public static int material_slider_range_start = 2132083328;

    public static int material_slider_value = 2132083329;

    public static int material_timepicker_am = 2132083330;

    public static int material_timepicker_clock_mode_description = 2132083331;

    public static int material_timepicker_hour = 2132083332;

    public static int material_timepicker_minute = 2132083333;

    public static int material_timepicker_pm = 2132083334;

    public static int material_timepicker_select_time = 2132083335;

    public static int material_timepicker_text_input_mode_description = 2132083336;

    /**
     * mr_ begins at 2132083345, leaving 2132083337 to 2132083344 unused. From here the 38 mr_
     * entries and the 62 mtrl_ entries form one unbroken run of 100 values ending at 2132083444.
     */
    public static int mr_button_content_description = 2132083345;

    public static int mr_cast_button_connected = 2132083346;

    public static int mr_cast_button_connecting = 2132083347;

    public static int mr_cast_button_disconnected = 2132083348;

    public static int mr_cast_dialog_title_view_placeholder = 2132083349;

    public static int mr_chooser_looking_for_devices = 2132083350;

    public static int mr_chooser_searching = 2132083351;

    public static int mr_chooser_title = 2132083352;

    public static int mr_chooser_wifi_learn_more = 2132083353;

    public static int mr_chooser_wifi_warning_description_car = 2132083354;

    public static int mr_chooser_wifi_warning_description_phone = 2132083355;

    public static int mr_chooser_wifi_warning_description_tablet = 2132083356;

    public static int mr_chooser_wifi_warning_description_tv = 2132083357;

    public static int mr_chooser_wifi_warning_description_unknown = 2132083358;

    public static int mr_chooser_wifi_warning_description_watch = 2132083359;

    public static int mr_chooser_zero_routes_found_title = 2132083360;

    public static int mr_controller_album_art = 2132083361;

    public static int mr_controller_casting_screen = 2132083362;

    public static int mr_controller_close_description = 2132083363;

    public static int mr_controller_collapse_group = 2132083364;

    public static int mr_controller_disconnect = 2132083365;

    public static int mr_controller_expand_group = 2132083366;

    public static int mr_controller_no_info_available = 2132083367;

    public static int mr_controller_no_media_selected = 2132083368;

    public static int mr_controller_pause = 2132083369;

    public static int mr_controller_play = 2132083370;

    public static int mr_controller_stop = 2132083371;

    public static int mr_controller_stop_casting = 2132083372;

    public static int mr_controller_volume_slider = 2132083373;

    public static int mr_dialog_default_group_name = 2132083374;

    public static int mr_dialog_groupable_header = 2132083375;

    public static int mr_dialog_transferable_header = 2132083376;

    public static int mr_route_name_bluetooth = 2132083377;

    public static int mr_route_name_speaker = 2132083378;

    public static int mr_route_name_tv = 2132083379;

    public static int mr_route_name_unknown = 2132083380;

    public static int mr_system_route_name = 2132083381;

    public static int mr_user_route_category_name = 2132083382;

    /**
     * mtrl_ starts at 2132083383, one past mr_user_route_category_name at 2132083382. The mr_
     * names sort before mtrl_ because r comes before t.
     */
    public static int mtrl_badge_numberless_content_description = 2132083383;

    public static int mtrl_checkbox_button_icon_path_checked = 2132083384;

    public static int mtrl_checkbox_button_icon_path_group_name = 2132083385;

    public static int mtrl_checkbox_button_icon_path_indeterminate = 2132083386;

    public static int mtrl_checkbox_button_icon_path_name = 2132083387;

    public static int mtrl_checkbox_button_path_checked = 2132083388;

    public static int mtrl_checkbox_button_path_group_name = 2132083389;

    public static int mtrl_checkbox_button_path_name = 2132083390;

    public static int mtrl_checkbox_button_path_unchecked = 2132083391;

    public static int mtrl_checkbox_state_description_checked = 2132083392;

    public static int mtrl_checkbox_state_description_indeterminate = 2132083393;

    public static int mtrl_checkbox_state_description_unchecked = 2132083394;

    public static int mtrl_chip_close_icon_content_description = 2132083395;

    public static int mtrl_exceed_max_badge_number_content_description = 2132083396;

    public static int mtrl_exceed_max_badge_number_suffix = 2132083397;

    /**
     * The mtrl_picker_ names span 2132083398 to 2132083434, which is 37 consecutive values for 37
     * fields.
     */
    public static int mtrl_picker_a11y_next_month = 2132083398;

    public static int mtrl_picker_a11y_prev_month = 2132083399;

    public static int mtrl_picker_announce_current_range_selection = 2132083400;

    public static int mtrl_picker_announce_current_selection = 2132083401;

    public static int mtrl_picker_announce_current_selection_none = 2132083402;

    public static int mtrl_picker_cancel = 2132083403;

    public static int mtrl_picker_confirm = 2132083404;

    public static int mtrl_picker_date_header_selected = 2132083405;

    public static int mtrl_picker_date_header_title = 2132083406;

    public static int mtrl_picker_date_header_unselected = 2132083407;

    public static int mtrl_picker_day_of_week_column_header = 2132083408;

    public static int mtrl_picker_end_date_description = 2132083409;

    public static int mtrl_picker_invalid_format = 2132083410;

    public static int mtrl_picker_invalid_format_example = 2132083411;

    public static int mtrl_picker_invalid_format_use = 2132083412;

    public static int mtrl_picker_invalid_range = 2132083413;

    public static int mtrl_picker_navigate_to_current_year_description = 2132083414;

    public static int mtrl_picker_navigate_to_year_description = 2132083415;

    public static int mtrl_picker_out_of_range = 2132083416;

    public static int mtrl_picker_range_header_only_end_selected = 2132083417;

    public static int mtrl_picker_range_header_only_start_selected = 2132083418;

    public static int mtrl_picker_range_header_selected = 2132083419;

    public static int mtrl_picker_range_header_title = 2132083420;

    public static int mtrl_picker_range_header_unselected = 2132083421;

    public static int mtrl_picker_save = 2132083422;

    public static int mtrl_picker_start_date_description = 2132083423;

    public static int mtrl_picker_text_input_date_hint = 2132083424;

    public static int mtrl_picker_text_input_date_range_end_hint = 2132083425;

    public static int mtrl_picker_text_input_date_range_start_hint = 2132083426;

    public static int mtrl_picker_text_input_day_abbr = 2132083427;

    public static int mtrl_picker_text_input_month_abbr = 2132083428;

    public static int mtrl_picker_text_input_year_abbr = 2132083429;

    public static int mtrl_picker_today_description = 2132083430;

    public static int mtrl_picker_toggle_to_calendar_input_mode = 2132083431;

    public static int mtrl_picker_toggle_to_day_selection = 2132083432;

    public static int mtrl_picker_toggle_to_text_input_mode = 2132083433;

    public static int mtrl_picker_toggle_to_year_selection = 2132083434;

    /**
     * The mtrl_switch_ entries take 2132083435 to 2132083442, and the two mtrl_timepicker_ entries
     * follow at 2132083443 and 2132083444, closing the run of 100.
     */
    public static int mtrl_switch_thumb_group_name = 2132083435;

    public static int mtrl_switch_thumb_path_checked = 2132083436;

    public static int mtrl_switch_thumb_path_morphing = 2132083437;

    public static int mtrl_switch_thumb_path_name = 2132083438;

    public static int mtrl_switch_thumb_path_pressed = 2132083439;

    public static int mtrl_switch_thumb_path_unchecked = 2132083440;

    public static int mtrl_switch_track_decoration_path = 2132083441;

    public static int mtrl_switch_track_path = 2132083442;

    public static int mtrl_timepicker_cancel = 2132083443;

    public static int mtrl_timepicker_confirm = 2132083444;

    /**
     * After 2132083444 the values thin out. not_set is 2132083453 and orb_search_action is
     * 2132083454, and password_toggle_content_description then skips 2132083455.
     */
    public static int not_set = 2132083453;

    public static int orb_search_action = 2132083454;

    public static int password_toggle_content_description = 2132083456;

    /**
     * The four path_ names are adjacent, 2132083457 to 2132083460, and preference_copied then
     * skips two values to reach 2132083463.
     */
    public static int path_password_eye = 2132083457;

    public static int path_password_eye_mask_strike_through = 2132083458;

    public static int path_password_eye_mask_visible = 2132083459;

    public static int path_password_strike_through = 2132083460;

    public static int preference_copied = 2132083463;

    /**
     * rc_button_back and rc_button_menu sit at 2132083468 and 2132083469, the last pair before the
     * largest step in the class.
     */
    public static int rc_button_back = 2132083468;

    public static int rc_button_menu = 2132083469;

    /**
     * search_menu_title is 2132084477, which is 1008 above 2132083469. It sorts before the
     * searchbar_ and searchview_ names because the underscore after "search" precedes any letter.
     */
    public static int search_menu_title = 2132084477;

    public static int searchbar_scrolling_view_behavior = 2132084478;

    public static int searchview_clear_text_content_description = 2132084479;

    public static int searchview_navigation_content_description = 2132084480;

    /**
     * Two values, 2132084481 and 2132084482, are skipped before the side_sheet_ pair.
     */
    public static int side_sheet_accessibility_pane_title = 2132084483;

    public static int side_sheet_behavior = 2132084484;

    /**
     * status_bar_notification_info_overflow jumps nine, from 2132084484 to 2132084493, and
     * summary_collapsed_preference_list follows directly at 2132084494.
     */
    public static int status_bar_notification_info_overflow = 2132084493;

    public static int summary_collapsed_preference_list = 2132084494;

    /**
     * The two v7_preference_ entries, 2132084505 and 2132084506, hold the highest values. So
     * 2132084506 is the upper bound of the whole set, and 2132082689, in
     * abc_action_bar_home_description, is the lower bound.
     */
    public static int v7_preference_off = 2132084505;

    public static int v7_preference_on = 2132084506;
}
