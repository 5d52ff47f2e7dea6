/*
 * Holds a flat table of named int values as public static fields, with no methods and no instance
 * state. Callers read a field by its name; for example, StringIds.cast_play yields 2132082766. The
 * fields are listed in alphabetical order of name, and the values rise strictly down that list,
 * from 2132082689 to 2132084506. Most values come in runs that step by one, with jumps between
 * some runs. No call order is needed, since each field holds its literal from class initialization
 * on.
 */
package app.resources;

/**
 * The class is final, so it can't be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every member is static. The
 * fields are not final, so they are not compile-time constants. Each read fetches the current
 * value at run time instead of having a literal copied into the caller. They also can't serve as
 * switch case labels, which need constant expressions.
 */
public final class StringIds {
   /**
    * The abc_ names form an unbroken run of 27 values, from 2132082689 here to 2132082715 at
    * abc_toolbar_collapse_description. Each line is one more than the line above; for example, the
    * next field is 2132082690.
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
    * This value jumps by 4 from 2132082715, after which appbar_scrolling_view_behavior steps by 1.
    * A value therefore can't be computed from list position. This is the 28th field, yet
    * 2132082719 − 2132082689 = 30, not 27.
    */
   public static int androidx_startup = 2132082719;
   public static int appbar_scrolling_view_behavior = 2132082720;
   /**
    * This starts a run of six consecutive values, 2132082724 through 2132082729, covering
    * bottom_sheet_behavior and the five bottomsheet_ names below it. Note that bottom_sheet and
    * bottomsheet are distinct spellings.
    */
   public static int bottom_sheet_behavior = 2132082724;
   public static int bottomsheet_action_collapse = 2132082725;
   public static int bottomsheet_action_expand = 2132082726;
   public static int bottomsheet_action_expand_halfway = 2132082727;
   public static int bottomsheet_drag_handle_clicked = 2132082728;
   public static int bottomsheet_drag_handle_content_description = 2132082729;
   /**
    * The seven call_notification_ values run 2132082731 to 2132082737, and the cast_ group
    * continues straight on at 2132082738. Lines from here through cast_unmute form one run of 55
    * values: 2132082785 − 2132082731 + 1 = 55.
    */
   public static int call_notification_answer_action = 2132082731;
   public static int call_notification_answer_video_action = 2132082732;
   public static int call_notification_decline_action = 2132082733;
   public static int call_notification_hang_up_action = 2132082734;
   public static int call_notification_incoming_text = 2132082735;
   public static int call_notification_ongoing_text = 2132082736;
   public static int call_notification_screening_text = 2132082737;
   /**
    * The cast_ group has 48 fields, 2132082738 through 2132082785, with no jump inside it.
    * Inserting a name in alphabetical place would break either the step-by-one pattern or the
    * ascending order unless later values moved too.
    */
   public static int cast_ad_label = 2132082738;
   public static int cast_casting_to_device = 2132082739;
   public static int cast_closed_captions = 2132082740;
   public static int cast_closed_captions_unavailable = 2132082741;
   public static int cast_connecting_to_device = 2132082742;
   public static int cast_disconnect = 2132082743;
   public static int cast_dynamic_group_name_format = 2132082744;
   public static int cast_expanded_controller_ad_image_description = 2132082745;
   public static int cast_expanded_controller_ad_in_progress = 2132082746;
   public static int cast_expanded_controller_background_image = 2132082747;
   public static int cast_expanded_controller_live_head_description = 2132082748;
   public static int cast_expanded_controller_live_stream_indicator = 2132082749;
   public static int cast_expanded_controller_loading = 2132082750;
   public static int cast_expanded_controller_skip_ad_label = 2132082751;
   public static int cast_expanded_controller_skip_ad_text = 2132082752;
   public static int cast_forward = 2132082753;
   /**
    * The digits in cast_forward_10 and cast_forward_30 are part of the names only. Their values,
    * 2132082754 and 2132082755, differ by 1, and the same holds for the rewind pair below.
    */
   public static int cast_forward_10 = 2132082754;
   public static int cast_forward_30 = 2132082755;
   public static int cast_intro_overlay_button_text = 2132082756;
   public static int cast_invalid_stream_duration_text = 2132082757;
   public static int cast_invalid_stream_position_text = 2132082758;
   public static int cast_live_label = 2132082759;
   public static int cast_mute = 2132082760;
   public static int cast_notification_connected_message = 2132082761;
   public static int cast_notification_connecting_message = 2132082762;
   public static int cast_notification_default_channel_name = 2132082763;
   public static int cast_notification_disconnect = 2132082764;
   public static int cast_pause = 2132082765;
   public static int cast_play = 2132082766;
   /**
    * The dev, local and prod names sort alphabetically in that order, and their values 2132082767,
    * 2132082768 and 2132082769 follow the same order.
    */
   public static int cast_receiver_dev = 2132082767;
   public static int cast_receiver_local = 2132082768;
   public static int cast_receiver_prod = 2132082769;
   public static int cast_rewind = 2132082770;
   public static int cast_rewind_10 = 2132082771;
   public static int cast_rewind_30 = 2132082772;
   public static int cast_seek_bar = 2132082773;
   public static int cast_skip_next = 2132082774;
   public static int cast_skip_prev = 2132082775;
   public static int cast_stop = 2132082776;
   public static int cast_stop_live_stream = 2132082777;
   public static int cast_tracks_chooser_dialog_audio = 2132082778;
   public static int cast_tracks_chooser_dialog_cancel = 2132082779;
   public static int cast_tracks_chooser_dialog_closed_captions = 2132082780;
   public static int cast_tracks_chooser_dialog_default_track_name = 2132082781;
   public static int cast_tracks_chooser_dialog_none = 2132082782;
   public static int cast_tracks_chooser_dialog_ok = 2132082783;
   public static int cast_tracks_chooser_dialog_subtitles = 2132082784;
   public static int cast_unmute = 2132082785;
   /**
    * The value jumps by 69 from cast_unmute (2132082785 to 2132082854). It then runs 2132082854 to
    * 2132082856 for the three character_counter_ names, and steps by 2 to reach
    * clear_text_end_icon_content_description.
    */
   public static int character_counter_content_description = 2132082854;
   public static int character_counter_overflowed_content_description = 2132082855;
   public static int character_counter_pattern = 2132082856;
   public static int clear_text_end_icon_content_description = 2132082858;
   /**
    * All 18 common_ names, from here through common_signin_button_text_long, form one unbroken run
    * from 2132082862 to 2132082879. This run includes the three non-play-services entries at its
    * end.
    */
   public static int common_google_play_services_enable_button = 2132082862;
   public static int common_google_play_services_enable_text = 2132082863;
   public static int common_google_play_services_enable_title = 2132082864;
   public static int common_google_play_services_install_button = 2132082865;
   public static int common_google_play_services_install_text = 2132082866;
   public static int common_google_play_services_install_title = 2132082867;
   public static int common_google_play_services_notification_channel_name = 2132082868;
   public static int common_google_play_services_notification_ticker = 2132082869;
   public static int common_google_play_services_unknown_issue = 2132082870;
   public static int common_google_play_services_unsupported_text = 2132082871;
   public static int common_google_play_services_update_button = 2132082872;
   public static int common_google_play_services_update_text = 2132082873;
   public static int common_google_play_services_update_title = 2132082874;
   public static int common_google_play_services_updating_text = 2132082875;
   public static int common_google_play_services_wear_update_text = 2132082876;
   public static int common_open_on_phone = 2132082877;
   public static int common_signin_button_text = 2132082878;
   public static int common_signin_button_text_long = 2132082879;
   /**
    * The nine content_desc_ values, 2132082882 to 2132082890, follow alphabetical name order
    * (down, enter, left, next, play_pause, power, previous, right, up). That order is unrelated to
    * any on-screen position of the buttons the names mention.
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
    * The single-word name copy sits at 2132082892, two above content_desc_up_button. The next
    * field then jumps by 211 to 2132083103.
    */
   public static int copy = 2132082892;
   /**
    * The two error_ values are adjacent, 2132083103 and 2132083104. After them the list jumps by
    * 71 to expand_button_title at 2132083175.
    */
   public static int error_a11y_label = 2132083103;
   public static int error_icon_content_description = 2132083104;
   /**
    * This is a run of four, 2132083175 to 2132083178. The value then jumps by 17 to
    * hide_bottom_view_on_scroll_behavior at 2132083195.
    */
   public static int expand_button_title = 2132083175;
   public static int exposed_dropdown_menu_content_description = 2132083176;
   public static int fab_transformation_scrim_behavior = 2132083177;
   public static int fab_transformation_sheet_behavior = 2132083178;
   /**
    * Three consecutive values, 2132083195 to 2132083197, are followed by a step of 3 to
    * item_view_role_description at 2132083200. A further step of 4 then reaches the lb_ group.
    */
   public static int hide_bottom_view_on_scroll_behavior = 2132083195;
   public static int ic_media_route_learn_more_accessibility = 2132083196;
   public static int icon_content_description = 2132083197;
   public static int item_view_role_description = 2132083200;
   /**
    * The 38 lb_ fields run 2132083204 to 2132083241, and the m3_ group continues without a break.
    * Lines here through m3_sys_motion_easing_standard_decelerate hold 54 consecutive values:
    * 2132083257 − 2132083204 + 1 = 54.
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
   /**
    * lb_control_display_fast_forward_multiplier (2132083204) and
    * lb_playback_controls_fast_forward_multiplier (2132083215) share a suffix but differ by 11. A
    * lookup must name the exact field.
    */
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
    * The 16 m3_ fields end at 2132083257. The material_ group below starts 58 higher, at
    * 2132083315.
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
    * The material_ names hold 22 consecutive values, 2132083315 through 2132083336. They span the
    * clock, hour, motion, slider and timepicker names in alphabetical order.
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
    * A run of 102 consecutive values starts here at 2132083343 and ends at
    * mtrl_timepicker_confirm, 2132083444. It crosses the media_, mr_ and mtrl_ names with no jump.
    */
   public static int media_notification_channel_name = 2132083343;
   public static int media_route_menu_title = 2132083344;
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
    * The first mtrl_ value, 2132083383, is exactly one above mr_user_route_category_name
    * (2132083382). In value terms, the prefix change is not a group boundary.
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
    * not_set and orb_search_action are adjacent, 2132083453 and 2132083454.
    * password_toggle_content_description follows after a step of 2.
    */
   public static int not_set = 2132083453;
   public static int orb_search_action = 2132083454;
   /**
    * Lines from here through preference_copied hold eight consecutive values, 2132083456 to
    * 2132083463. The run mixes the password_, path_, player_ and preference_ names.
    */
   public static int password_toggle_content_description = 2132083456;
   public static int path_password_eye = 2132083457;
   public static int path_password_eye_mask_strike_through = 2132083458;
   public static int path_password_eye_mask_visible = 2132083459;
   public static int path_password_strike_through = 2132083460;
   public static int player_default_audio_language = 2132083461;
   public static int player_default_subtitles_language = 2132083462;
   public static int preference_copied = 2132083463;
   /**
    * The two rc_button_ values, 2132083468 and 2132083469, sit 5 above preference_copied. The next
    * entry jumps by 23 to 2132083492.
    */
   public static int rc_button_back = 2132083468;
   public static int rc_button_menu = 2132083469;
   /**
    * pause sorts before play, so it has the lower value: 2132083492 against 2132083493. The skip_
    * pair then starts 3 higher, at 2132083496.
    */
   public static int s_accessibility_playback_pause = 2132083492;
   public static int s_accessibility_playback_play = 2132083493;
   public static int s_accessibility_playback_skip_backward = 2132083496;
   public static int s_accessibility_playback_skip_forward = 2132083497;
   /**
    * s_common_ok stands alone at 2132083593. It is 96 above the previous field and 167 below
    * s_language_none.
    */
   public static int s_common_ok = 2132083593;
   /**
    * The six s_language_ values step by 1, 4, 2, 2 and 1 (2132083760, 61, 65, 67, 69, 70). Even
    * within one name group, values can't be assumed consecutive.
    */
   public static int s_language_none = 2132083760;
   public static int s_language_qaa = 2132083761;
   public static int s_language_qad = 2132083765;
   public static int s_language_qahi = 2132083767;
   public static int s_language_qtz = 2132083769;
   public static int s_language_und = 2132083770;
   /**
    * After a jump of 375 from s_language_und, the three s_player_tracks_ names hold 2132084145 to
    * 2132084147. search_menu_title then sits 330 higher.
    */
   public static int s_player_tracks_audio_title = 2132084145;
   public static int s_player_tracks_set_as_default = 2132084146;
   public static int s_player_tracks_subtitles_title = 2132084147;
   /**
    * search_menu_title through searchview_navigation_content_description run 2132084477 to
    * 2132084480. The two side_sheet_ values that follow are 2132084483 and 2132084484.
    */
   public static int search_menu_title = 2132084477;
   public static int searchbar_scrolling_view_behavior = 2132084478;
   public static int searchview_clear_text_content_description = 2132084479;
   public static int searchview_navigation_content_description = 2132084480;
   public static int side_sheet_accessibility_pane_title = 2132084483;
   public static int side_sheet_behavior = 2132084484;
   /**
    * The status_bar and summary names are adjacent at 2132084493 and 2132084494. The final pair
    * starts 11 above the second of these.
    */
   public static int status_bar_notification_info_overflow = 2132084493;
   public static int summary_collapsed_preference_list = 2132084494;
   /**
    * The v7_preference_ pair closes the table with its two largest values, 2132084505 and
    * 2132084506. Every value is positive and fits in int, with 2147483647 − 2132084506 = 15399141
    * to spare.
    */
   public static int v7_preference_off = 2132084505;
   public static int v7_preference_on = 2132084506;
}
