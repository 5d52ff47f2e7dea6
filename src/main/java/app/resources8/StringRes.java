/*
 * Holds a flat table of named int ids as public static fields, read by name from elsewhere. Values
 * rise down the table in step with names sorted by character code. They come in runs of
 * consecutive numbers separated by gaps. The fields are not final, so they are not compile-time
 * constants, cannot serve as switch case labels, and can be reassigned at run time.
 */
package app.resources8;

/**
 * Every value lies between 2132082689 and 2132084506. The largest is 15399141 below
 * Integer.MAX_VALUE of 2147483647, so all of them fit in an int.
 */
public final class StringRes {
   /**
    * The abc_ run holds 27 fields, from 2132082689 to 2132082715, each one above the last:
    * 2132082715 - 2132082689 + 1 = 27.
    */
   public static int abc_action_bar_home_description = 2132082689;
   public static int abc_action_bar_up_description = 2132082690;
   public static int abc_action_menu_overflow_description = 2132082691;
   public static int abc_action_mode_done = 2132082692;
   public static int abc_activity_chooser_view_see_all = 2132082693;
   public static int abc_activitychooserview_choose_application = 2132082694;
   /**
    * abc_capital_off is one below abc_capital_on because off sorts before on, f being 102 and n
    * being 110.
    */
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
    * No field takes 2132082716 to 2132082718, so the numbering breaks between
    * abc_toolbar_collapse_description and androidx_startup.
    */
   public static int androidx_startup = 2132082719;
   public static int appbar_scrolling_view_behavior = 2132082720;
   /**
    * bottom_sheet_behavior sorts before the bottomsheet_ names because the underscore, 95, is
    * below s, 115. This matches its smaller value, 2132082724.
    */
   public static int bottom_sheet_behavior = 2132082724;
   public static int bottomsheet_action_collapse = 2132082725;
   public static int bottomsheet_action_expand = 2132082726;
   public static int bottomsheet_action_expand_halfway = 2132082727;
   public static int bottomsheet_drag_handle_clicked = 2132082728;
   public static int bottomsheet_drag_handle_content_description = 2132082729;
   /**
    * The seven call_notification_ fields run from 2132082731 to 2132082737, and 2132082730 is
    * skipped.
    */
   public static int call_notification_answer_action = 2132082731;
   public static int call_notification_answer_video_action = 2132082732;
   public static int call_notification_decline_action = 2132082733;
   public static int call_notification_hang_up_action = 2132082734;
   public static int call_notification_incoming_text = 2132082735;
   public static int call_notification_ongoing_text = 2132082736;
   public static int call_notification_screening_text = 2132082737;
   /**
    * Values jump by 117 here, from 2132082737 to 2132082854, with no field in between.
    */
   public static int character_counter_content_description = 2132082854;
   public static int character_counter_overflowed_content_description = 2132082855;
   public static int character_counter_pattern = 2132082856;
   public static int clear_text_end_icon_content_description = 2132082858;
   /**
    * copy sits 34 above clear_text_end_icon_content_description: 2132082892 - 2132082858.
    */
   public static int copy = 2132082892;
   /**
    * The error_ pair starts 211 above copy: 2132083103 - 2132082892 = 211.
    */
   public static int error_a11y_label = 2132083103;
   public static int error_icon_content_description = 2132083104;
   public static int expand_button_title = 2132083175;
   public static int exposed_dropdown_menu_content_description = 2132083176;
   public static int fab_transformation_scrim_behavior = 2132083177;
   public static int fab_transformation_sheet_behavior = 2132083178;
   /**
    * hide_bottom_view_on_scroll_behavior skips 17 values after fab_transformation_sheet_behavior:
    * 2132083195 - 2132083178.
    */
   public static int hide_bottom_view_on_scroll_behavior = 2132083195;
   public static int icon_content_description = 2132083197;
   public static int item_view_role_description = 2132083200;
   /**
    * The 38 lb_ fields fill 2132083204 to 2132083241 with no gaps. The m3_ run continues at
    * 2132083242, so the two prefixes form one unbroken block of 54 values.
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
    * The 16 m3_ fields run from 2132083242 to 2132083257.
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
    * material_ starts 58 above the last m3_ value (2132083315 - 2132083257). It then runs for 22
    * fields to 2132083336 with no gap.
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
    * The mtrl_ run is the longest in the table: 62 fields from 2132083383 to 2132083444, each one
    * above the last.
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
    * From here, short runs alternate with skips. 2132083455 has no field, and neither do
    * 2132083461 and 2132083462.
    */
   public static int not_set = 2132083453;
   public static int orb_search_action = 2132083454;
   public static int password_toggle_content_description = 2132083456;
   public static int path_password_eye = 2132083457;
   public static int path_password_eye_mask_strike_through = 2132083458;
   public static int path_password_eye_mask_visible = 2132083459;
   public static int path_password_strike_through = 2132083460;
   public static int preference_copied = 2132083463;
   /**
    * The s_programguide_ block begins 691 above preference_copied (2132084154 - 2132083463) and
    * covers 15 fields. Its first 11 are consecutive up to 2132084164. Then 2132084165 to
    * 2132084167 are skipped before the part_of_day names.
    */
   public static int s_programguide_button_jump_to_evening = 2132084154;
   public static int s_programguide_button_jump_to_live = 2132084155;
   public static int s_programguide_content_description_channel_logo = 2132084156;
   public static int s_programguide_content_description_dropdown_icon = 2132084157;
   public static int s_programguide_content_description_large_thumbnail = 2132084158;
   public static int s_programguide_day_selector_title = 2132084159;
   public static int s_programguide_day_time_selector_title = 2132084160;
   public static int s_programguide_day_today = 2132084161;
   public static int s_programguide_day_tomorrow = 2132084162;
   public static int s_programguide_day_yesterday = 2132084163;
   public static int s_programguide_error_fetching_content = 2132084164;
   public static int s_programguide_part_of_day_afternoon = 2132084168;
   public static int s_programguide_part_of_day_evening = 2132084169;
   public static int s_programguide_part_of_day_morning = 2132084170;
   public static int s_programguide_title_no_program = 2132084171;
   /**
    * The search entries begin 306 above the last s_programguide_ value and run from 2132084477 to
    * 2132084480. The table then skips to 2132084483, and later to 2132084493.
    */
   public static int search_menu_title = 2132084477;
   public static int searchbar_scrolling_view_behavior = 2132084478;
   public static int searchview_clear_text_content_description = 2132084479;
   public static int searchview_navigation_content_description = 2132084480;
   public static int side_sheet_accessibility_pane_title = 2132084483;
   public static int side_sheet_behavior = 2132084484;
   public static int status_bar_notification_info_overflow = 2132084493;
   public static int summary_collapsed_preference_list = 2132084494;
   /**
    * The two v7_preference_ fields hold the largest values, 2132084505 and 2132084506. on is one
    * above off, as on sorts after off.
    */
   public static int v7_preference_off = 2132084505;
   public static int v7_preference_on = 2132084506;
}
