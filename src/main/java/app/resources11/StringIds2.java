/*
 * Holds 1471 public static int fields in one final class and nothing else: no methods and no
 * instance state. Each field is set once, by its own initializer, when the class is initialized,
 * and other code reads it through the class name. All values share the upper half 0x7f15 and rise
 * strictly in declaration order, from 0x7f150001 to 0x7f15071d. They fall into 14 unbroken runs of
 * consecutive values, with jumps between the runs. None of the fields is final, so every read
 * fetches the current static value rather than a compile-time constant folded into the caller.
 */
package app.resources11;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance carries no state of its own. Initializers run in textual
 * order when the class is first actively used, for example on the first read of any field. Each
 * value fits in a positive int, since the top byte 0x7f is below 0x80. The largest, 0x7f15071d, is
 * 2132084509, well under Integer.MAX_VALUE, 2147483647.
 */
public final class StringIds2 {
  /**
   * Like every field below, this one is public, static and not final, so it is not a constant
   * expression. It cannot be a case label in a switch, javac does not inline it into other
   * classes, and any code with access can reassign it. Its value, 0x7f150001, is 2132082689 in
   * decimal, because 0x7f150000 is 127·16777216 + 21·65536 = 2132082688. This begins the first run
   * of 32 consecutive values, ending at 0x7f150020 below.
   */
  public static int abc_action_bar_home_description = 0x7f150001;

  public static int abc_action_bar_up_description = 0x7f150002;

  public static int abc_action_menu_overflow_description = 0x7f150003;

  public static int abc_action_mode_done = 0x7f150004;

  public static int abc_activity_chooser_view_see_all = 0x7f150005;

  public static int abc_activitychooserview_choose_application = 0x7f150006;

  public static int abc_capital_off = 0x7f150007;

  public static int abc_capital_on = 0x7f150008;

  public static int abc_menu_alt_shortcut_label = 0x7f150009;

  public static int abc_menu_ctrl_shortcut_label = 0x7f15000a;

  public static int abc_menu_delete_shortcut_label = 0x7f15000b;

  public static int abc_menu_enter_shortcut_label = 0x7f15000c;

  public static int abc_menu_function_shortcut_label = 0x7f15000d;

  public static int abc_menu_meta_shortcut_label = 0x7f15000e;

  public static int abc_menu_shift_shortcut_label = 0x7f15000f;

  public static int abc_menu_space_shortcut_label = 0x7f150010;

  public static int abc_menu_sym_shortcut_label = 0x7f150011;

  public static int abc_prepend_shortcut_label = 0x7f150012;

  public static int abc_search_hint = 0x7f150013;

  public static int abc_searchview_description_clear = 0x7f150014;

  public static int abc_searchview_description_query = 0x7f150015;

  public static int abc_searchview_description_search = 0x7f150016;

  public static int abc_searchview_description_submit = 0x7f150017;

  public static int abc_searchview_description_voice = 0x7f150018;

  public static int abc_shareactionprovider_share_with = 0x7f150019;

  public static int abc_shareactionprovider_share_with_application = 0x7f15001a;

  public static int abc_toolbar_collapse_description = 0x7f15001b;

  public static int about_us_url = 0x7f15001c;

  public static int accessibility_main_logo = 0x7f15001d;

  public static int accessibility_top_logo = 0x7f15001e;

  public static int androidx_startup = 0x7f15001f;

  /**
   * This field closes the first run at 0x7f150020 (2132082720). The run spans 0x20 − 0x01 + 1 = 32
   * values across 32 declarations two lines apart, so every step in it is exactly one.
   */
  public static int appbar_scrolling_view_behavior = 0x7f150020;

  /**
   * The value jumps here from 0x7f150020 to 0x7f150022, a step of two. No field in this class
   * holds 0x7f150021, so an id cannot be derived by counting declarations from the first field.
   * Read each value from its own field. A second run of 64 consecutive values starts here, 0x22
   * through 0x61.
   */
  public static int autofill = 0x7f150022;

  public static int base_language_iso639_3 = 0x7f150023;

  public static int bottom_sheet_behavior = 0x7f150024;

  public static int bottomsheet_action_collapse = 0x7f150025;

  public static int bottomsheet_action_expand = 0x7f150026;

  public static int bottomsheet_action_expand_halfway = 0x7f150027;

  public static int bottomsheet_drag_handle_clicked = 0x7f150028;

  public static int bottomsheet_drag_handle_content_description = 0x7f150029;

  public static int build_timestamp = 0x7f15002a;

  public static int call_notification_answer_action = 0x7f15002b;

  public static int call_notification_answer_video_action = 0x7f15002c;

  public static int call_notification_decline_action = 0x7f15002d;

  public static int call_notification_hang_up_action = 0x7f15002e;

  public static int call_notification_incoming_text = 0x7f15002f;

  public static int call_notification_ongoing_text = 0x7f150030;

  public static int call_notification_screening_text = 0x7f150031;

  public static int cast_ad_label = 0x7f150032;

  public static int cast_casting_to_device = 0x7f150033;

  public static int cast_closed_captions = 0x7f150034;

  public static int cast_closed_captions_unavailable = 0x7f150035;

  public static int cast_connecting_to_device = 0x7f150036;

  public static int cast_disconnect = 0x7f150037;

  public static int cast_dynamic_group_name_format = 0x7f150038;

  public static int cast_expanded_controller_ad_image_description = 0x7f150039;

  public static int cast_expanded_controller_ad_in_progress = 0x7f15003a;

  public static int cast_expanded_controller_background_image = 0x7f15003b;

  public static int cast_expanded_controller_live_head_description = 0x7f15003c;

  public static int cast_expanded_controller_live_stream_indicator = 0x7f15003d;

  public static int cast_expanded_controller_loading = 0x7f15003e;

  public static int cast_expanded_controller_skip_ad_label = 0x7f15003f;

  public static int cast_expanded_controller_skip_ad_text = 0x7f150040;

  public static int cast_forward = 0x7f150041;

  public static int cast_forward_10 = 0x7f150042;

  public static int cast_forward_30 = 0x7f150043;

  public static int cast_intro_overlay_button_text = 0x7f150044;

  public static int cast_invalid_stream_duration_text = 0x7f150045;

  public static int cast_invalid_stream_position_text = 0x7f150046;

  public static int cast_live_label = 0x7f150047;

  public static int cast_mute = 0x7f150048;

  public static int cast_notification_connected_message = 0x7f150049;

  public static int cast_notification_connecting_message = 0x7f15004a;

  public static int cast_notification_default_channel_name = 0x7f15004b;

  public static int cast_notification_disconnect = 0x7f15004c;

  public static int cast_pause = 0x7f15004d;

  public static int cast_play = 0x7f15004e;

  public static int cast_receiver_dev = 0x7f15004f;

  public static int cast_receiver_local = 0x7f150050;

  public static int cast_receiver_prod = 0x7f150051;

  public static int cast_rewind = 0x7f150052;

  public static int cast_rewind_10 = 0x7f150053;

  public static int cast_rewind_30 = 0x7f150054;

  public static int cast_seek_bar = 0x7f150055;

  public static int cast_skip_next = 0x7f150056;

  public static int cast_skip_prev = 0x7f150057;

  public static int cast_stop = 0x7f150058;

  public static int cast_stop_live_stream = 0x7f150059;

  public static int cast_tracks_chooser_dialog_audio = 0x7f15005a;

  public static int cast_tracks_chooser_dialog_cancel = 0x7f15005b;

  public static int cast_tracks_chooser_dialog_closed_captions = 0x7f15005c;

  public static int cast_tracks_chooser_dialog_default_track_name = 0x7f15005d;

  public static int cast_tracks_chooser_dialog_none = 0x7f15005e;

  public static int cast_tracks_chooser_dialog_ok = 0x7f15005f;

  public static int cast_tracks_chooser_dialog_subtitles = 0x7f150060;

  /**
   * Closes the 64-value run at 0x7f150061 (2132082785). The next field holds 0x7f1500a6, so no
   * field in this class holds any of the 0x44 = 68 values 0x62 through 0xa5.
   */
  public static int cast_unmute = 0x7f150061;

  /**
   * Opens a short run, 0x7f1500a6 (2132082854) through 0x7f1500ac, seven values over seven fields.
   * Code that compares two of these ids with < or > compares their declaration positions, because
   * values rise with the order of the fields.
   */
  public static int character_counter_content_description = 0x7f1500a6;

  public static int character_counter_overflowed_content_description = 0x7f1500a7;

  public static int character_counter_pattern = 0x7f1500a8;

  public static int chromecast_stream_priorities = 0x7f1500a9;

  public static int clear_text_end_icon_content_description = 0x7f1500aa;

  public static int close_drawer = 0x7f1500ab;

  /**
   * Ends the seven-value run at 0x7f1500ac (2132082860). The following field skips 0x7f1500ad and
   * starts at 0x7f1500ae.
   */
  public static int close_sheet = 0x7f1500ac;

  /**
   * Starts a 40-value run, 0x7f1500ae (2132082862) through 0x7f1500d5. The count checks out: 0xd5
   * − 0xae + 1 = 40, and the 40 fields from here to default_login are declared two lines apart.
   */
  public static int common_google_play_services_enable_button = 0x7f1500ae;

  public static int common_google_play_services_enable_text = 0x7f1500af;

  public static int common_google_play_services_enable_title = 0x7f1500b0;

  public static int common_google_play_services_install_button = 0x7f1500b1;

  public static int common_google_play_services_install_text = 0x7f1500b2;

  public static int common_google_play_services_install_title = 0x7f1500b3;

  public static int common_google_play_services_notification_channel_name = 0x7f1500b4;

  public static int common_google_play_services_notification_ticker = 0x7f1500b5;

  public static int common_google_play_services_unknown_issue = 0x7f1500b6;

  public static int common_google_play_services_unsupported_text = 0x7f1500b7;

  public static int common_google_play_services_update_button = 0x7f1500b8;

  public static int common_google_play_services_update_text = 0x7f1500b9;

  public static int common_google_play_services_update_title = 0x7f1500ba;

  public static int common_google_play_services_updating_text = 0x7f1500bb;

  public static int common_google_play_services_wear_update_text = 0x7f1500bc;

  public static int common_open_on_phone = 0x7f1500bd;

  public static int common_signin_button_text = 0x7f1500be;

  public static int common_signin_button_text_long = 0x7f1500bf;

  public static int config_feedback_email = 0x7f1500c0;

  public static int connectsdk_stream_priorities = 0x7f1500c1;

  public static int content_desc_down_button = 0x7f1500c2;

  public static int content_desc_enter_button = 0x7f1500c3;

  public static int content_desc_left_button = 0x7f1500c4;

  public static int content_desc_next_button = 0x7f1500c5;

  public static int content_desc_play_pause_button = 0x7f1500c6;

  public static int content_desc_power_button = 0x7f1500c7;

  public static int content_desc_previous_button = 0x7f1500c8;

  public static int content_desc_right_button = 0x7f1500c9;

  public static int content_desc_up_button = 0x7f1500ca;

  public static int cookies_policy_url = 0x7f1500cb;

  public static int copy = 0x7f1500cc;

  public static int copy_toast_msg = 0x7f1500cd;

  public static int customer_account_url = 0x7f1500ce;

  public static int customer_service_url = 0x7f1500cf;

  public static int data_policy_url = 0x7f1500d0;

  public static int datetime_zero_filled_dots = 0x7f1500d1;

  public static int day_format = 0x7f1500d2;

  public static int deeplink_host = 0x7f1500d3;

  public static int default_error_message = 0x7f1500d4;

  /**
   * Closes the 40-value run at 0x7f1500d5 (2132082901). The next value, 0x7f1500d7, again skips
   * one.
   */
  public static int default_login = 0x7f1500d5;

  /**
   * This and the next field form a two-value run, 0x7f1500d7 (2132082903) and 0x7f1500d8. It sits
   * between single skipped values on either side: 0x7f1500d6 before it, 0x7f1500d9 after.
   */
  public static int default_password = 0x7f1500d7;

  public static int default_popup_window_title = 0x7f1500d8;

  /**
   * Another two-value run, 0x7f1500da (2132082906) and 0x7f1500db. The field after it jumps much
   * further.
   */
  public static int delete_account_url = 0x7f1500da;

  public static int dest_title = 0x7f1500db;

  /**
   * Jumps from 0x7f1500db to 0x7f15019c (2132083100). No field in this class takes any of the 0xc0
   * = 192 values between them, the widest jump in the class. A five-value run starts here and ends
   * at 0x7f1501a0.
   */
  public static int dropdown_menu = 0x7f15019c;

  public static int epg_day_format = 0x7f15019d;

  public static int epg_day_format_accessibility = 0x7f15019e;

  public static int error_a11y_label = 0x7f15019f;

  /**
   * Ends the five-value run at 0x7f1501a0 (2132083104). The next field skips 0x1a1 through 0x1e5,
   * 69 values, and resumes at 0x7f1501e6.
   */
  public static int error_icon_content_description = 0x7f1501a0;

  /**
   * Starts an eight-value run, 0x7f1501e6 (2132083174) through 0x7f1501ed: 0x1ed − 0x1e6 + 1 = 8,
   * matching the eight fields through fallback_menu_item_share_link.
   */
  public static int exoplayer_http_backend = 0x7f1501e6;

  public static int expand_button_title = 0x7f1501e7;

  public static int exposed_dropdown_menu_content_description = 0x7f1501e8;

  public static int fab_transformation_scrim_behavior = 0x7f1501e9;

  public static int fab_transformation_sheet_behavior = 0x7f1501ea;

  public static int fallback_menu_item_copy_link = 0x7f1501eb;

  public static int fallback_menu_item_open_in_browser = 0x7f1501ec;

  public static int fallback_menu_item_share_link = 0x7f1501ed;

  /**
   * Stands alone at 0x7f1501ef (2132083183), one past a skipped 0x7f1501ee. The next field skips
   * three more values, 0x1f0 through 0x1f2.
   */
  public static int fragment_grid_tag = 0x7f1501ef;

  /**
   * Another single value, 0x7f1501f3 (2132083187). Two values, 0x1f4 and 0x1f5, lie unused in this
   * class before the next field.
   */
  public static int gaming_classification_name = 0x7f1501f3;

  /**
   * A lone 0x7f1501f6 (2132083190). Four values, 0x1f7 through 0x1fa, follow before the next run
   * begins.
   */
  public static int genres_separator = 0x7f1501f6;

  /**
   * Opens a 142-value run from 0x7f1501fb (2132083195) to 0x7f150288: 0x288 − 0x1fb + 1 = 0x8e =
   * 142, equal to the 142 fields declared from here to
   * material_timepicker_text_input_mode_description.
   */
  public static int hide_bottom_view_on_scroll_behavior = 0x7f1501fb;

  public static int ic_media_route_learn_more_accessibility = 0x7f1501fc;

  public static int icon_content_description = 0x7f1501fd;

  public static int in_progress = 0x7f1501fe;

  public static int indeterminate = 0x7f1501ff;

  /**
   * The value 0x7f150200 follows 0x7f1501ff directly. Crossing a multiple of 0x100 changes the
   * second-lowest hex digit, yet the run stays unbroken: 511 plus one is 512 in the low half.
   */
  public static int item_view_role_description = 0x7f150200;

  public static int join_separator = 0x7f150201;

  public static int join_separator_2 = 0x7f150202;

  public static int join_separator_accessibility = 0x7f150203;

  public static int lb_control_display_fast_forward_multiplier = 0x7f150204;

  public static int lb_control_display_rewind_multiplier = 0x7f150205;

  public static int lb_guidedaction_continue_title = 0x7f150206;

  public static int lb_guidedaction_finish_title = 0x7f150207;

  public static int lb_media_player_error = 0x7f150208;

  public static int lb_navigation_menu_contentDescription = 0x7f150209;

  public static int lb_onboarding_accessibility_next = 0x7f15020a;

  public static int lb_onboarding_get_started = 0x7f15020b;

  public static int lb_playback_controls_closed_captioning_disable = 0x7f15020c;

  public static int lb_playback_controls_closed_captioning_enable = 0x7f15020d;

  public static int lb_playback_controls_fast_forward = 0x7f15020e;

  public static int lb_playback_controls_fast_forward_multiplier = 0x7f15020f;

  public static int lb_playback_controls_hidden = 0x7f150210;

  public static int lb_playback_controls_high_quality_disable = 0x7f150211;

  public static int lb_playback_controls_high_quality_enable = 0x7f150212;

  public static int lb_playback_controls_more_actions = 0x7f150213;

  public static int lb_playback_controls_pause = 0x7f150214;

  public static int lb_playback_controls_picture_in_picture = 0x7f150215;

  public static int lb_playback_controls_play = 0x7f150216;

  public static int lb_playback_controls_repeat_all = 0x7f150217;

  public static int lb_playback_controls_repeat_none = 0x7f150218;

  public static int lb_playback_controls_repeat_one = 0x7f150219;

  public static int lb_playback_controls_rewind = 0x7f15021a;

  public static int lb_playback_controls_rewind_multiplier = 0x7f15021b;

  public static int lb_playback_controls_shown = 0x7f15021c;

  public static int lb_playback_controls_shuffle_disable = 0x7f15021d;

  public static int lb_playback_controls_shuffle_enable = 0x7f15021e;

  public static int lb_playback_controls_skip_next = 0x7f15021f;

  public static int lb_playback_controls_skip_previous = 0x7f150220;

  public static int lb_playback_controls_thumb_down = 0x7f150221;

  public static int lb_playback_controls_thumb_down_outline = 0x7f150222;

  public static int lb_playback_controls_thumb_up = 0x7f150223;

  public static int lb_playback_controls_thumb_up_outline = 0x7f150224;

  public static int lb_playback_time_separator = 0x7f150225;

  public static int lb_search_bar_hint = 0x7f150226;

  public static int lb_search_bar_hint_speech = 0x7f150227;

  public static int lb_search_bar_hint_with_title = 0x7f150228;

  public static int lb_search_bar_hint_with_title_speech = 0x7f150229;

  public static int m3_exceed_max_badge_text_suffix = 0x7f15022a;

  public static int m3_ref_typeface_brand_medium = 0x7f15022b;

  public static int m3_ref_typeface_brand_regular = 0x7f15022c;

  public static int m3_ref_typeface_plain_medium = 0x7f15022d;

  public static int m3_ref_typeface_plain_regular = 0x7f15022e;

  public static int m3_sys_motion_easing_emphasized = 0x7f15022f;

  public static int m3_sys_motion_easing_emphasized_accelerate = 0x7f150230;

  public static int m3_sys_motion_easing_emphasized_decelerate = 0x7f150231;

  public static int m3_sys_motion_easing_emphasized_path_data = 0x7f150232;

  public static int m3_sys_motion_easing_legacy = 0x7f150233;

  public static int m3_sys_motion_easing_legacy_accelerate = 0x7f150234;

  public static int m3_sys_motion_easing_legacy_decelerate = 0x7f150235;

  public static int m3_sys_motion_easing_linear = 0x7f150236;

  public static int m3_sys_motion_easing_standard = 0x7f150237;

  public static int m3_sys_motion_easing_standard_accelerate = 0x7f150238;

  public static int m3_sys_motion_easing_standard_decelerate = 0x7f150239;

  public static int m3c_bottom_sheet_collapse_description = 0x7f15023a;

  public static int m3c_bottom_sheet_dismiss_description = 0x7f15023b;

  public static int m3c_bottom_sheet_drag_handle_description = 0x7f15023c;

  public static int m3c_bottom_sheet_expand_description = 0x7f15023d;

  public static int m3c_bottom_sheet_pane_title = 0x7f15023e;

  public static int m3c_date_input_headline = 0x7f15023f;

  public static int m3c_date_input_headline_description = 0x7f150240;

  public static int m3c_date_input_invalid_for_pattern = 0x7f150241;

  public static int m3c_date_input_invalid_not_allowed = 0x7f150242;

  public static int m3c_date_input_invalid_year_range = 0x7f150243;

  public static int m3c_date_input_label = 0x7f150244;

  public static int m3c_date_input_no_input_description = 0x7f150245;

  public static int m3c_date_input_title = 0x7f150246;

  public static int m3c_date_picker_headline = 0x7f150247;

  public static int m3c_date_picker_headline_description = 0x7f150248;

  public static int m3c_date_picker_navigate_to_year_description = 0x7f150249;

  public static int m3c_date_picker_no_selection_description = 0x7f15024a;

  public static int m3c_date_picker_scroll_to_earlier_years = 0x7f15024b;

  public static int m3c_date_picker_scroll_to_later_years = 0x7f15024c;

  public static int m3c_date_picker_switch_to_calendar_mode = 0x7f15024d;

  public static int m3c_date_picker_switch_to_day_selection = 0x7f15024e;

  public static int m3c_date_picker_switch_to_input_mode = 0x7f15024f;

  public static int m3c_date_picker_switch_to_next_month = 0x7f150250;

  public static int m3c_date_picker_switch_to_previous_month = 0x7f150251;

  public static int m3c_date_picker_switch_to_year_selection = 0x7f150252;

  public static int m3c_date_picker_title = 0x7f150253;

  public static int m3c_date_picker_today_description = 0x7f150254;

  public static int m3c_date_picker_year_picker_pane_title = 0x7f150255;

  public static int m3c_date_range_input_invalid_range_input = 0x7f150256;

  public static int m3c_date_range_input_title = 0x7f150257;

  public static int m3c_date_range_picker_day_in_range = 0x7f150258;

  public static int m3c_date_range_picker_end_headline = 0x7f150259;

  public static int m3c_date_range_picker_scroll_to_next_month = 0x7f15025a;

  public static int m3c_date_range_picker_scroll_to_previous_month = 0x7f15025b;

  public static int m3c_date_range_picker_start_headline = 0x7f15025c;

  public static int m3c_date_range_picker_title = 0x7f15025d;

  public static int m3c_dialog = 0x7f15025e;

  public static int m3c_dropdown_menu_collapsed = 0x7f15025f;

  public static int m3c_dropdown_menu_expanded = 0x7f150260;

  public static int m3c_dropdown_menu_toggle = 0x7f150261;

  public static int m3c_search_bar_search = 0x7f150262;

  public static int m3c_snackbar_dismiss = 0x7f150263;

  public static int m3c_suggestions_available = 0x7f150264;

  public static int m3c_time_picker_am = 0x7f150265;

  public static int m3c_time_picker_hour = 0x7f150266;

  public static int m3c_time_picker_hour_24h_suffix = 0x7f150267;

  public static int m3c_time_picker_hour_selection = 0x7f150268;

  public static int m3c_time_picker_hour_suffix = 0x7f150269;

  public static int m3c_time_picker_hour_text_field = 0x7f15026a;

  public static int m3c_time_picker_minute = 0x7f15026b;

  public static int m3c_time_picker_minute_selection = 0x7f15026c;

  public static int m3c_time_picker_minute_suffix = 0x7f15026d;

  public static int m3c_time_picker_minute_text_field = 0x7f15026e;

  public static int m3c_time_picker_period_toggle_description = 0x7f15026f;

  public static int m3c_time_picker_pm = 0x7f150270;

  public static int m3c_tooltip_long_press_label = 0x7f150271;

  public static int m3c_tooltip_pane_description = 0x7f150272;

  public static int material_clock_display_divider = 0x7f150273;

  public static int material_clock_toggle_content_description = 0x7f150274;

  public static int material_hour_24h_suffix = 0x7f150275;

  public static int material_hour_selection = 0x7f150276;

  public static int material_hour_suffix = 0x7f150277;

  public static int material_minute_selection = 0x7f150278;

  public static int material_minute_suffix = 0x7f150279;

  public static int material_motion_easing_accelerated = 0x7f15027a;

  public static int material_motion_easing_decelerated = 0x7f15027b;

  public static int material_motion_easing_emphasized = 0x7f15027c;

  public static int material_motion_easing_linear = 0x7f15027d;

  public static int material_motion_easing_standard = 0x7f15027e;

  public static int material_slider_range_end = 0x7f15027f;

  public static int material_slider_range_start = 0x7f150280;

  public static int material_slider_value = 0x7f150281;

  public static int material_timepicker_am = 0x7f150282;

  public static int material_timepicker_clock_mode_description = 0x7f150283;

  public static int material_timepicker_hour = 0x7f150284;

  public static int material_timepicker_minute = 0x7f150285;

  public static int material_timepicker_pm = 0x7f150286;

  public static int material_timepicker_select_time = 0x7f150287;

  /**
   * Closes the 142-value run at 0x7f150288 (2132083336). Six values, 0x289 through 0x28e, hold no
   * field here before the next run.
   */
  public static int material_timepicker_text_input_mode_description = 0x7f150288;

  /**
   * Starts a 122-value run, 0x7f15028f (2132083343) through 0x7f150308: 0x308 − 0x28f + 1 = 0x7a =
   * 122, one value per field through privacy_policy.
   */
  public static int media_notification_channel_name = 0x7f15028f;

  public static int media_route_menu_title = 0x7f150290;

  public static int mr_button_content_description = 0x7f150291;

  public static int mr_cast_button_connected = 0x7f150292;

  public static int mr_cast_button_connecting = 0x7f150293;

  public static int mr_cast_button_disconnected = 0x7f150294;

  public static int mr_cast_dialog_title_view_placeholder = 0x7f150295;

  public static int mr_chooser_looking_for_devices = 0x7f150296;

  public static int mr_chooser_searching = 0x7f150297;

  public static int mr_chooser_title = 0x7f150298;

  public static int mr_chooser_wifi_learn_more = 0x7f150299;

  public static int mr_chooser_wifi_warning_description_car = 0x7f15029a;

  public static int mr_chooser_wifi_warning_description_phone = 0x7f15029b;

  public static int mr_chooser_wifi_warning_description_tablet = 0x7f15029c;

  public static int mr_chooser_wifi_warning_description_tv = 0x7f15029d;

  public static int mr_chooser_wifi_warning_description_unknown = 0x7f15029e;

  public static int mr_chooser_wifi_warning_description_watch = 0x7f15029f;

  public static int mr_chooser_zero_routes_found_title = 0x7f1502a0;

  public static int mr_controller_album_art = 0x7f1502a1;

  public static int mr_controller_casting_screen = 0x7f1502a2;

  public static int mr_controller_close_description = 0x7f1502a3;

  public static int mr_controller_collapse_group = 0x7f1502a4;

  public static int mr_controller_disconnect = 0x7f1502a5;

  public static int mr_controller_expand_group = 0x7f1502a6;

  public static int mr_controller_no_info_available = 0x7f1502a7;

  public static int mr_controller_no_media_selected = 0x7f1502a8;

  public static int mr_controller_pause = 0x7f1502a9;

  public static int mr_controller_play = 0x7f1502aa;

  public static int mr_controller_stop = 0x7f1502ab;

  public static int mr_controller_stop_casting = 0x7f1502ac;

  public static int mr_controller_volume_slider = 0x7f1502ad;

  public static int mr_dialog_default_group_name = 0x7f1502ae;

  public static int mr_dialog_groupable_header = 0x7f1502af;

  public static int mr_dialog_transferable_header = 0x7f1502b0;

  public static int mr_route_name_bluetooth = 0x7f1502b1;

  public static int mr_route_name_speaker = 0x7f1502b2;

  public static int mr_route_name_tv = 0x7f1502b3;

  public static int mr_route_name_unknown = 0x7f1502b4;

  public static int mr_system_route_name = 0x7f1502b5;

  public static int mr_user_route_category_name = 0x7f1502b6;

  public static int mtrl_badge_numberless_content_description = 0x7f1502b7;

  public static int mtrl_checkbox_button_icon_path_checked = 0x7f1502b8;

  public static int mtrl_checkbox_button_icon_path_group_name = 0x7f1502b9;

  public static int mtrl_checkbox_button_icon_path_indeterminate = 0x7f1502ba;

  public static int mtrl_checkbox_button_icon_path_name = 0x7f1502bb;

  public static int mtrl_checkbox_button_path_checked = 0x7f1502bc;

  public static int mtrl_checkbox_button_path_group_name = 0x7f1502bd;

  public static int mtrl_checkbox_button_path_name = 0x7f1502be;

  public static int mtrl_checkbox_button_path_unchecked = 0x7f1502bf;

  public static int mtrl_checkbox_state_description_checked = 0x7f1502c0;

  public static int mtrl_checkbox_state_description_indeterminate = 0x7f1502c1;

  public static int mtrl_checkbox_state_description_unchecked = 0x7f1502c2;

  public static int mtrl_chip_close_icon_content_description = 0x7f1502c3;

  public static int mtrl_exceed_max_badge_number_content_description = 0x7f1502c4;

  public static int mtrl_exceed_max_badge_number_suffix = 0x7f1502c5;

  public static int mtrl_picker_a11y_next_month = 0x7f1502c6;

  public static int mtrl_picker_a11y_prev_month = 0x7f1502c7;

  public static int mtrl_picker_announce_current_range_selection = 0x7f1502c8;

  public static int mtrl_picker_announce_current_selection = 0x7f1502c9;

  public static int mtrl_picker_announce_current_selection_none = 0x7f1502ca;

  public static int mtrl_picker_cancel = 0x7f1502cb;

  public static int mtrl_picker_confirm = 0x7f1502cc;

  public static int mtrl_picker_date_header_selected = 0x7f1502cd;

  public static int mtrl_picker_date_header_title = 0x7f1502ce;

  public static int mtrl_picker_date_header_unselected = 0x7f1502cf;

  public static int mtrl_picker_day_of_week_column_header = 0x7f1502d0;

  public static int mtrl_picker_end_date_description = 0x7f1502d1;

  public static int mtrl_picker_invalid_format = 0x7f1502d2;

  public static int mtrl_picker_invalid_format_example = 0x7f1502d3;

  public static int mtrl_picker_invalid_format_use = 0x7f1502d4;

  public static int mtrl_picker_invalid_range = 0x7f1502d5;

  public static int mtrl_picker_navigate_to_current_year_description = 0x7f1502d6;

  public static int mtrl_picker_navigate_to_year_description = 0x7f1502d7;

  public static int mtrl_picker_out_of_range = 0x7f1502d8;

  public static int mtrl_picker_range_header_only_end_selected = 0x7f1502d9;

  public static int mtrl_picker_range_header_only_start_selected = 0x7f1502da;

  public static int mtrl_picker_range_header_selected = 0x7f1502db;

  public static int mtrl_picker_range_header_title = 0x7f1502dc;

  public static int mtrl_picker_range_header_unselected = 0x7f1502dd;

  public static int mtrl_picker_save = 0x7f1502de;

  public static int mtrl_picker_start_date_description = 0x7f1502df;

  public static int mtrl_picker_text_input_date_hint = 0x7f1502e0;

  public static int mtrl_picker_text_input_date_range_end_hint = 0x7f1502e1;

  public static int mtrl_picker_text_input_date_range_start_hint = 0x7f1502e2;

  public static int mtrl_picker_text_input_day_abbr = 0x7f1502e3;

  public static int mtrl_picker_text_input_month_abbr = 0x7f1502e4;

  public static int mtrl_picker_text_input_year_abbr = 0x7f1502e5;

  public static int mtrl_picker_today_description = 0x7f1502e6;

  public static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1502e7;

  public static int mtrl_picker_toggle_to_day_selection = 0x7f1502e8;

  public static int mtrl_picker_toggle_to_text_input_mode = 0x7f1502e9;

  public static int mtrl_picker_toggle_to_year_selection = 0x7f1502ea;

  public static int mtrl_switch_thumb_group_name = 0x7f1502eb;

  public static int mtrl_switch_thumb_path_checked = 0x7f1502ec;

  public static int mtrl_switch_thumb_path_morphing = 0x7f1502ed;

  public static int mtrl_switch_thumb_path_name = 0x7f1502ee;

  public static int mtrl_switch_thumb_path_pressed = 0x7f1502ef;

  public static int mtrl_switch_thumb_path_unchecked = 0x7f1502f0;

  public static int mtrl_switch_track_decoration_path = 0x7f1502f1;

  public static int mtrl_switch_track_path = 0x7f1502f2;

  public static int mtrl_timepicker_cancel = 0x7f1502f3;

  public static int mtrl_timepicker_confirm = 0x7f1502f4;

  public static int names_separator = 0x7f1502f5;

  public static int nav_app_bar_navigate_up_description = 0x7f1502f6;

  public static int nav_app_bar_open_drawer_description = 0x7f1502f7;

  public static int navigation_menu = 0x7f1502f8;

  public static int netbox_stream_priorities = 0x7f1502f9;

  public static int netflix_app_page_iid = 0x7f1502fa;

  public static int netflix_icon_iid = 0x7f1502fb;

  public static int not_selected = 0x7f1502fc;

  public static int not_set = 0x7f1502fd;

  public static int orb_search_action = 0x7f1502fe;

  public static int parental_control_country_code = 0x7f1502ff;

  /**
   * Rolls from 0x7f1502ff to 0x7f150300 with a step of one, so the low 16 bits go from 767 to 768
   * and the run is unbroken.
   */
  public static int password_toggle_content_description = 0x7f150300;

  public static int path_password_eye = 0x7f150301;

  public static int path_password_eye_mask_strike_through = 0x7f150302;

  public static int path_password_eye_mask_visible = 0x7f150303;

  public static int path_password_strike_through = 0x7f150304;

  public static int player_default_audio_language = 0x7f150305;

  public static int player_default_subtitles_language = 0x7f150306;

  public static int preference_copied = 0x7f150307;

  /**
   * Ends the 122-value run at 0x7f150308 (2132083464). The next field skips 0x7f150309.
   */
  public static int privacy_policy = 0x7f150308;

  /**
   * Starts the last and longest run, 0x7f15030a (2132083466) through 0x7f15071d. It covers 0x71d −
   * 0x30a + 1 = 0x414 = 1044 values over the 1044 fields from here to website_host, so every later
   * field is exactly one above the one before it.
   */
  public static int range_end = 0x7f15030a;

  public static int range_start = 0x7f15030b;

  public static int rc_button_back = 0x7f15030c;

  public static int rc_button_menu = 0x7f15030d;

  public static int s_accessibility_add_to_wishlist = 0x7f15030e;

  public static int s_accessibility_added_to_wishlist = 0x7f15030f;

  public static int s_accessibility_airplay_button = 0x7f150310;

  public static int s_accessibility_avenue_title = 0x7f150311;

  public static int s_accessibility_cancel_scheduled_recording = 0x7f150312;

  public static int s_accessibility_cancel_scheduled_series_recording = 0x7f150313;

  public static int s_accessibility_chromecast = 0x7f150314;

  public static int s_accessibility_common_x_over_y = 0x7f150315;

  public static int s_accessibility_delete_gaming_history = 0x7f150316;

  public static int s_accessibility_delete_recording = 0x7f150317;

  public static int s_accessibility_delete_viewing_history = 0x7f150318;

  public static int s_accessibility_double_tap_to_action = 0x7f150319;

  public static int s_accessibility_episode_number = 0x7f15031a;

  public static int s_accessibility_favourite_channels_activate = 0x7f15031b;

  public static int s_accessibility_favourite_channels_add = 0x7f15031c;

  public static int s_accessibility_favourite_channels_deactivate = 0x7f15031d;

  public static int s_accessibility_favourite_channels_remove = 0x7f15031e;

  public static int s_accessibility_gaming_play = 0x7f15031f;

  public static int s_accessibility_playback_back_to_live = 0x7f150320;

  public static int s_accessibility_playback_channel_list = 0x7f150321;

  public static int s_accessibility_playback_hide_controls = 0x7f150322;

  public static int s_accessibility_playback_next_episode = 0x7f150323;

  public static int s_accessibility_playback_pause = 0x7f150324;

  public static int s_accessibility_playback_play = 0x7f150325;

  public static int s_accessibility_playback_settings = 0x7f150326;

  public static int s_accessibility_playback_show_controls = 0x7f150327;

  public static int s_accessibility_playback_skip_backward = 0x7f150328;

  public static int s_accessibility_playback_skip_forward = 0x7f150329;

  public static int s_accessibility_playback_start_over = 0x7f15032a;

  public static int s_accessibility_playback_time_over_duration = 0x7f15032b;

  public static int s_accessibility_playback_volume_control = 0x7f15032c;

  public static int s_accessibility_program_duration = 0x7f15032d;

  public static int s_accessibility_program_genres = 0x7f15032e;

  public static int s_accessibility_program_languages = 0x7f15032f;

  public static int s_accessibility_program_production_country = 0x7f150330;

  public static int s_accessibility_program_production_year = 0x7f150331;

  public static int s_accessibility_rating_description_for_all_audiences = 0x7f150332;

  public static int s_accessibility_rating_description_for_label = 0x7f150333;

  public static int s_accessibility_rating_description_for_minium_age = 0x7f150334;

  public static int s_accessibility_remove_from_wishlist = 0x7f150335;

  public static int s_accessibility_removed_from_wishlist = 0x7f150336;

  public static int s_accessibility_resume_viewing_history = 0x7f150337;

  public static int s_accessibility_schedule_recording = 0x7f150338;

  public static int s_accessibility_schedule_series_recording = 0x7f150339;

  public static int s_accessibility_season_number = 0x7f15033a;

  public static int s_accessibility_section_title = 0x7f15033b;

  public static int s_accessibility_section_title_hint = 0x7f15033c;

  public static int s_accessibility_series_scheduled_recording = 0x7f15033d;

  public static int s_accessibility_show_contextual_menu = 0x7f15033e;

  public static int s_accessibility_show_fullscreen_image = 0x7f15033f;

  public static int s_accessibility_show_more = 0x7f150340;

  public static int s_accessibility_tap_to_action = 0x7f150341;

  public static int s_accessibility_video_display_mode = 0x7f150342;

  public static int s_accessibility_video_player = 0x7f150343;

  public static int s_accessibility_watch_content = 0x7f150344;

  public static int s_accessibility_watch_live = 0x7f150345;

  public static int s_accessibility_watch_trailer = 0x7f150346;

  public static int s_add_to_wishlist = 0x7f150347;

  public static int s_age_restriction_info = 0x7f150348;

  public static int s_age_restriction_info_zero = 0x7f150349;

  public static int s_age_restriction_raw = 0x7f15034a;

  public static int s_app_name = 0x7f15034b;

  public static int s_app_need_login_popup_message = 0x7f15034c;

  public static int s_app_need_login_popup_title = 0x7f15034d;

  public static int s_app_need_restart_popup_message = 0x7f15034e;

  public static int s_app_need_restart_popup_title = 0x7f15034f;

  public static int s_app_onboarding_action_discover = 0x7f150350;

  public static int s_app_onboarding_action_signin = 0x7f150351;

  public static int s_app_onboarding_action_start = 0x7f150352;

  public static int s_app_onboarding_message = 0x7f150353;

  public static int s_app_optional_update_message_message = 0x7f150354;

  public static int s_app_update_download_failed = 0x7f150355;

  public static int s_app_update_downloading = 0x7f150356;

  public static int s_app_update_install_button = 0x7f150357;

  public static int s_app_update_install_description = 0x7f150358;

  public static int s_app_update_install_failed = 0x7f150359;

  public static int s_app_update_install_title = 0x7f15035a;

  public static int s_app_update_installing = 0x7f15035b;

  public static int s_app_update_message_button_dismiss = 0x7f15035c;

  public static int s_app_update_message_button_update_now = 0x7f15035d;

  public static int s_app_update_message_message = 0x7f15035e;

  public static int s_app_update_message_title = 0x7f15035f;

  public static int s_applications_apps = 0x7f150360;

  public static int s_applications_games = 0x7f150361;

  public static int s_applications_title = 0x7f150362;

  public static int s_bookmark_resume_popup_main_text = 0x7f150363;

  public static int s_bookmark_resume_popup_title = 0x7f150364;

  public static int s_card_available_in = 0x7f150365;

  public static int s_card_expire_in = 0x7f150366;

  public static int s_card_label = 0x7f150367;

  public static int s_card_single_section_title = 0x7f150368;

  public static int s_cast_label = 0x7f150369;

  public static int s_change_channel_introductory_message = 0x7f15036a;

  public static int s_channels_filter_all = 0x7f15036b;

  public static int s_channels_filter_favourite = 0x7f15036c;

  public static int s_channels_filtering_languages_message = 0x7f15036d;

  public static int s_channels_filtering_languages_title = 0x7f15036e;

  public static int s_channels_invalid_channel_number = 0x7f15036f;

  public static int s_chromecast_casting_label = 0x7f150370;

  public static int s_chromecast_connecting_label = 0x7f150371;

  public static int s_chromecast_introductory_message = 0x7f150372;

  public static int s_chromecast_loading_message = 0x7f150373;

  public static int s_chromecast_no_devices_found_message = 0x7f150374;

  public static int s_chromecast_no_devices_found_title = 0x7f150375;

  public static int s_chromecast_waiting_label = 0x7f150376;

  public static int s_common_add = 0x7f150377;

  public static int s_common_all = 0x7f150378;

  public static int s_common_apply = 0x7f150379;

  public static int s_common_cancel = 0x7f15037a;

  public static int s_common_check = 0x7f15037b;

  public static int s_common_close = 0x7f15037c;

  public static int s_common_colon = 0x7f15037d;

  public static int s_common_confirm = 0x7f15037e;

  public static int s_common_confirmation = 0x7f15037f;

  public static int s_common_continue = 0x7f150380;

  public static int s_common_default = 0x7f150381;

  public static int s_common_delete = 0x7f150382;

  public static int s_common_help = 0x7f150383;

  public static int s_common_later = 0x7f150384;

  public static int s_common_live = 0x7f150385;

  public static int s_common_next = 0x7f150386;

  public static int s_common_no = 0x7f150387;

  public static int s_common_notifications = 0x7f150388;

  /**
   * The value 0x7f150389 is 2132083593. Masking with 0xffff gives 0x389 = 905, and shifting right
   * by 16 gives 0x7f15, the upper half shared by every field in the class.
   */
  public static int s_common_ok = 0x7f150389;

  public static int s_common_open = 0x7f15038a;

  public static int s_common_play = 0x7f15038b;

  public static int s_common_please_wait = 0x7f15038c;

  public static int s_common_resume = 0x7f15038d;

  public static int s_common_save = 0x7f15038e;

  public static int s_common_select = 0x7f15038f;

  public static int s_common_select_all = 0x7f150390;

  public static int s_common_show_more = 0x7f150391;

  public static int s_common_subscribe = 0x7f150392;

  public static int s_common_tv_guide = 0x7f150393;

  public static int s_common_unknown_programme = 0x7f150394;

  public static int s_common_unlock = 0x7f150395;

  public static int s_common_unselect_all = 0x7f150396;

  public static int s_common_update = 0x7f150397;

  public static int s_common_validate = 0x7f150398;

  public static int s_common_watch = 0x7f150399;

  public static int s_common_watch_live = 0x7f15039a;

  public static int s_common_yes = 0x7f15039b;

  public static int s_contextmenu_delete_playing_history_label = 0x7f15039c;

  public static int s_contextmenu_delete_viewing_history_label = 0x7f15039d;

  public static int s_contextmenu_introductory_message = 0x7f15039e;

  public static int s_contextmenu_show_all = 0x7f15039f;

  public static int s_copied_to_clipboard = 0x7f1503a0;

  public static int s_datetime_a_moment = 0x7f1503a1;

  public static int s_datetime_about_a_minute = 0x7f1503a2;

  public static int s_datetime_about_to_end = 0x7f1503a3;

  public static int s_datetime_days_short = 0x7f1503a4;

  public static int s_datetime_hours_short = 0x7f1503a5;

  public static int s_datetime_in = 0x7f1503a6;

  public static int s_datetime_just_started = 0x7f1503a7;

  public static int s_datetime_less_than_1minute = 0x7f1503a8;

  public static int s_datetime_milliseconds_short = 0x7f1503a9;

  public static int s_datetime_minutes_short = 0x7f1503aa;

  public static int s_datetime_months_short = 0x7f1503ab;

  public static int s_datetime_more_than_1year = 0x7f1503ac;

  public static int s_datetime_more_than_3months = 0x7f1503ad;

  public static int s_datetime_remaining = 0x7f1503ae;

  public static int s_datetime_seconds_short = 0x7f1503af;

  public static int s_datetime_since = 0x7f1503b0;

  public static int s_datetime_today = 0x7f1503b1;

  public static int s_datetime_tomorrow = 0x7f1503b2;

  public static int s_datetime_years_short = 0x7f1503b3;

  public static int s_datetime_yesterday = 0x7f1503b4;

  public static int s_day_time_format = 0x7f1503b5;

  public static int s_debug_companion_app_choose_option = 0x7f1503b6;

  public static int s_debug_companion_app_copy_done = 0x7f1503b7;

  public static int s_debug_companion_app_copy_url = 0x7f1503b8;

  public static int s_debug_companion_app_open = 0x7f1503b9;

  public static int s_deeplink_unavailable_chromecast_message = 0x7f1503ba;

  public static int s_deeplink_unavailable_local_message = 0x7f1503bb;

  public static int s_deeplink_unavailable_netbox_message = 0x7f1503bc;

  public static int s_delete_playing_history_popup_message = 0x7f1503bd;

  public static int s_delete_viewing_history_episode_popup_message = 0x7f1503be;

  public static int s_delete_viewing_history_series_popup_message = 0x7f1503bf;

  public static int s_delete_viewing_history_single_popup_message = 0x7f1503c0;

  public static int s_developer = 0x7f1503c1;

  public static int s_directed_by = 0x7f1503c2;

  public static int s_disabled_application_message = 0x7f1503c3;

  public static int s_epg_live = 0x7f1503c4;

  public static int s_epg_next = 0x7f1503c5;

  public static int s_epg_previous_days = 0x7f1503c6;

  public static int s_epg_prime_time = 0x7f1503c7;

  public static int s_error_and_retry_generic = 0x7f1503c8;

  public static int s_error_generic = 0x7f1503c9;

  public static int s_error_new_token_already_expired = 0x7f1503ca;

  public static int s_error_unexpected_error_app_restart = 0x7f1503cb;

  public static int s_favorite_program_added = 0x7f1503cc;

  public static int s_favorite_program_removed = 0x7f1503cd;

  public static int s_favourite_channels = 0x7f1503ce;

  public static int s_favourite_channels_manage_message = 0x7f1503cf;

  public static int s_favourite_channels_no_fav_message_subtitle = 0x7f1503d0;

  public static int s_favourite_channels_no_fav_message_title = 0x7f1503d1;

  public static int s_favourite_channels_none_set_message = 0x7f1503d2;

  public static int s_feature_unavailable_message = 0x7f1503d3;

  public static int s_game_unavailable_message = 0x7f1503d4;

  public static int s_gamelauncher_available_devices = 0x7f1503d5;

  public static int s_gamelauncher_chosen_device = 0x7f1503d6;

  public static int s_gamelauncher_close_game_popup_message = 0x7f1503d7;

  public static int s_gamelauncher_connect_with_tvcode = 0x7f1503d8;

  public static int s_gamelauncher_connection_timeout = 0x7f1503d9;

  public static int s_gamelauncher_default_device_description_androidtv = 0x7f1503da;

  public static int s_gamelauncher_default_device_description_browser = 0x7f1503db;

  public static int s_gamelauncher_default_device_description_lgtv = 0x7f1503dc;

  public static int s_gamelauncher_default_device_description_local = 0x7f1503dd;

  public static int s_gamelauncher_default_device_description_netbox = 0x7f1503de;

  public static int s_gamelauncher_device_not_gaming_compatible = 0x7f1503df;

  public static int s_gamelauncher_error_no_gamepads_message = 0x7f1503e0;

  public static int s_gamelauncher_eula_accept_button = 0x7f1503e1;

  public static int s_gamelauncher_eula_title = 0x7f1503e2;

  public static int s_gamelauncher_game_launched_message = 0x7f1503e3;

  public static int s_gamelauncher_gamepad_info_bluetooth_settings_button = 0x7f1503e4;

  public static int s_gamelauncher_gamepad_info_continue_with_virtual_gamepad_button = 0x7f1503e5;

  public static int s_gamelauncher_gamepad_info_continue_without_gamepad_button = 0x7f1503e6;

  public static int s_gamelauncher_gamepad_info_dont_ask_again_message = 0x7f1503e7;

  public static int s_gamelauncher_gamepad_info_gamepad_connected_button = 0x7f1503e8;

  public static int s_gamelauncher_gamepad_info_message_generic = 0x7f1503e9;

  public static int s_gamelauncher_gamepad_info_message_local_mandatory = 0x7f1503ea;

  public static int s_gamelauncher_gamepad_info_message_local_optional = 0x7f1503eb;

  public static int s_gamelauncher_gamepad_info_message_remote_mandatory = 0x7f1503ec;

  public static int s_gamelauncher_gamepad_info_message_remote_optional = 0x7f1503ed;

  public static int s_gamelauncher_gamepad_info_title = 0x7f1503ee;

  public static int s_gamelauncher_generic_error_message = 0x7f1503ef;

  public static int s_gamelauncher_install_companion_app_button_title = 0x7f1503f0;

  public static int s_gamelauncher_install_companion_app_description = 0x7f1503f1;

  public static int s_gamelauncher_install_companion_app_title = 0x7f1503f2;

  public static int s_gamelauncher_launch_companion_app_button_title = 0x7f1503f3;

  public static int s_gamelauncher_launching_game = 0x7f1503f4;

  public static int s_gamelauncher_loading = 0x7f1503f5;

  public static int s_gamelauncher_local_device = 0x7f1503f6;

  public static int s_gamelauncher_no_compatible_devices_found_message_apple = 0x7f1503f7;

  public static int s_gamelauncher_no_compatible_devices_found_message_google = 0x7f1503f8;

  public static int s_gamelauncher_no_devices_found_yet = 0x7f1503f9;

  public static int s_gamelauncher_other_connection_options = 0x7f1503fa;

  public static int s_gamelauncher_play_on_device = 0x7f1503fb;

  public static int s_gamelauncher_profile_already_playing_button = 0x7f1503fc;

  public static int s_gamelauncher_profile_already_playing_message = 0x7f1503fd;

  public static int s_gamelauncher_profile_already_playing_title = 0x7f1503fe;

  public static int s_gamelauncher_remote_gamepad_message = 0x7f1503ff;

  /**
   * Moves from 0x7f1503ff to 0x7f150400 (2132083712), so the low half steps from 1023 to 1024.
   * Code that kept only the low byte, id & 0xff, would read 0 here and 255 for the field before.
   */
  public static int s_gamelauncher_select_another_device = 0x7f150400;

  public static int s_gamelauncher_select_device_title = 0x7f150401;

  public static int s_gamelauncher_select_profile_title = 0x7f150402;

  public static int s_gamelauncher_shortcode_expired = 0x7f150403;

  public static int s_gamelauncher_shortcode_not_found = 0x7f150404;

  public static int s_gamelauncher_tvcode_message = 0x7f150405;

  public static int s_gamelauncher_tvcode_title = 0x7f150406;

  public static int s_geolocation_error_popup_message = 0x7f150407;

  public static int s_geolocation_error_popup_title = 0x7f150408;

  public static int s_hub_custom = 0x7f150409;

  public static int s_hub_discover = 0x7f15040a;

  public static int s_hub_home = 0x7f15040b;

  public static int s_hub_personal = 0x7f15040c;

  public static int s_hub_search = 0x7f15040d;

  public static int s_ias_error_popup_connection_lost = 0x7f15040e;

  public static int s_ias_error_popup_google_play = 0x7f15040f;

  public static int s_ias_error_popup_message = 0x7f150410;

  public static int s_ias_error_popup_no_available_subscription = 0x7f150411;

  public static int s_ias_manage_subscription_button = 0x7f150412;

  public static int s_ias_manage_subscription_popup_androidtv = 0x7f150413;

  public static int s_ias_offer_details_label = 0x7f150414;

  public static int s_ias_offer_details_title = 0x7f150415;

  public static int s_ias_offer_subscribed = 0x7f150416;

  public static int s_ias_offer_subscribed_monthly = 0x7f150417;

  public static int s_ias_offer_subscribed_yearly = 0x7f150418;

  public static int s_ias_plan_duration_monthly = 0x7f150419;

  public static int s_ias_plan_duration_yearly = 0x7f15041a;

  public static int s_ias_price_monthly = 0x7f15041b;

  public static int s_ias_price_yearly = 0x7f15041c;

  public static int s_ias_rights_update_monitoring_message = 0x7f15041d;

  public static int s_ias_subscribe_button = 0x7f15041e;

  public static int s_ias_subscription_details_duration_monthly = 0x7f15041f;

  public static int s_ias_subscription_details_duration_yearly = 0x7f150420;

  public static int s_ias_subscription_details_manage_apple = 0x7f150421;

  public static int s_ias_subscription_details_manage_google = 0x7f150422;

  public static int s_ias_subscription_details_manage_other = 0x7f150423;

  public static int s_ias_subscription_details_status_active = 0x7f150424;

  public static int s_ias_subscription_details_status_future = 0x7f150425;

  public static int s_ias_subscription_details_status_in_trial = 0x7f150426;

  public static int s_ias_subscription_details_status_non_renewing = 0x7f150427;

  public static int s_ias_subscription_details_status_paused = 0x7f150428;

  public static int s_ias_subscription_details_status_paused_in = 0x7f150429;

  public static int s_ias_subscription_details_status_paused_until = 0x7f15042a;

  public static int s_ias_subscription_details_title = 0x7f15042b;

  public static int s_language_default = 0x7f15042c;

  public static int s_language_fra = 0x7f15042d;

  public static int s_language_fra_alt = 0x7f15042e;

  public static int s_language_fra_short = 0x7f15042f;

  public static int s_language_none = 0x7f150430;

  public static int s_language_qaa = 0x7f150431;

  public static int s_language_qaa_short = 0x7f150432;

  public static int s_language_qaa_with_subtitles = 0x7f150433;

  public static int s_language_qaa_with_subtitles_short = 0x7f150434;

  public static int s_language_qad = 0x7f150435;

  public static int s_language_qad_short = 0x7f150436;

  public static int s_language_qahi = 0x7f150437;

  public static int s_language_qahi_short = 0x7f150438;

  public static int s_language_qtz = 0x7f150439;

  public static int s_language_und = 0x7f15043a;

  public static int s_live_tv = 0x7f15043b;

  public static int s_local_authentication_error_message = 0x7f15043c;

  public static int s_local_authentication_fallback_action = 0x7f15043d;

  public static int s_local_authentication_fallback_popup_message = 0x7f15043e;

  public static int s_local_authentication_fallback_popup_title = 0x7f15043f;

  public static int s_local_authentication_reason = 0x7f150440;

  public static int s_local_authentication_success = 0x7f150441;

  public static int s_location_type_app = 0x7f150442;

  public static int s_location_type_catchup = 0x7f150443;

  public static int s_location_type_est = 0x7f150444;

  public static int s_location_type_future = 0x7f150445;

  public static int s_location_type_live = 0x7f150446;

  public static int s_location_type_past = 0x7f150447;

  public static int s_location_type_preview = 0x7f150448;

  public static int s_location_type_recording_full = 0x7f150449;

  public static int s_location_type_recording_now = 0x7f15044a;

  public static int s_location_type_recording_part = 0x7f15044b;

  public static int s_location_type_scheduled_recording = 0x7f15044c;

  public static int s_location_type_svod = 0x7f15044d;

  public static int s_location_type_tvod = 0x7f15044e;

  public static int s_location_type_vod = 0x7f15044f;

  public static int s_logged_in = 0x7f150450;

  public static int s_logout = 0x7f150451;

  public static int s_max_simultaneous_playback_count_reached_error_message = 0x7f150452;

  public static int s_mesh_access_control_access_mode_restricted = 0x7f150453;

  public static int s_mesh_access_control_access_mode_scheduled = 0x7f150454;

  public static int s_mesh_access_control_access_mode_unrestricted = 0x7f150455;

  public static int s_mesh_access_control_allow_access = 0x7f150456;

  public static int s_mesh_access_control_allow_access_hint = 0x7f150457;

  public static int s_mesh_access_control_no_blocked_devices = 0x7f150458;

  public static int s_mesh_access_control_not_restricted = 0x7f150459;

  public static int s_mesh_access_control_restricted_devices = 0x7f15045a;

  public static int s_mesh_access_control_restrictions = 0x7f15045b;

  public static int s_mesh_access_control_restrictions_day_by_day = 0x7f15045c;

  public static int s_mesh_access_control_restrictions_every_day = 0x7f15045d;

  public static int s_mesh_access_control_restrictions_none = 0x7f15045e;

  public static int s_mesh_access_control_restrictions_weekdays_weekend = 0x7f15045f;

  public static int s_mesh_access_control_schedule = 0x7f150460;

  public static int s_mesh_access_control_schedule_mode_change_warning = 0x7f150461;

  public static int s_mesh_access_control_schedule_weekdays = 0x7f150462;

  public static int s_mesh_access_control_schedule_weekend = 0x7f150463;

  public static int s_mesh_access_control_scheduled_devices = 0x7f150464;

  public static int s_mesh_access_control_scheduled_mode_hint = 0x7f150465;

  public static int s_mesh_access_control_time_range_end = 0x7f150466;

  public static int s_mesh_access_control_time_range_info = 0x7f150467;

  public static int s_mesh_access_control_time_range_start = 0x7f150468;

  public static int s_mesh_access_control_time_ranges_hint = 0x7f150469;

  public static int s_mesh_access_control_too_many_retry = 0x7f15046a;

  public static int s_mesh_access_control_unrestricted_mode_hint = 0x7f15046b;

  public static int s_mesh_backend_api_version = 0x7f15046c;

  public static int s_mesh_change_device_name = 0x7f15046d;

  public static int s_mesh_change_device_name_hint = 0x7f15046e;

  public static int s_mesh_change_email_address = 0x7f15046f;

  public static int s_mesh_change_password = 0x7f150470;

  public static int s_mesh_configuration_change_success_message = 0x7f150471;

  public static int s_mesh_configuration_guest_network = 0x7f150472;

  public static int s_mesh_configuration_single_configuration = 0x7f150473;

  public static int s_mesh_configuration_single_configuration_message = 0x7f150474;

  public static int s_mesh_confirmation_code = 0x7f150475;

  public static int s_mesh_confirmation_code_message = 0x7f150476;

  public static int s_mesh_connected_devices = 0x7f150477;

  public static int s_mesh_connection_status_average_details_extender_too_close = 0x7f150478;

  public static int s_mesh_connection_status_average_message_extender_too_close = 0x7f150479;

  public static int s_mesh_connection_status_bad_details_device_too_far = 0x7f15047a;

  public static int s_mesh_connection_status_bad_details_extender_too_far = 0x7f15047b;

  public static int s_mesh_connection_status_bad_message_device = 0x7f15047c;

  public static int s_mesh_connection_status_bad_message_extender = 0x7f15047d;

  public static int s_mesh_connection_status_bad_message_root = 0x7f15047e;

  public static int s_mesh_connection_status_details_title = 0x7f15047f;

  public static int s_mesh_connection_status_disconnected_blocked_message_device = 0x7f150480;

  public static int s_mesh_connection_status_disconnected_details = 0x7f150481;

  public static int s_mesh_connection_status_disconnected_details_extender = 0x7f150482;

  public static int s_mesh_connection_status_disconnected_message_device = 0x7f150483;

  public static int s_mesh_connection_status_disconnected_message_extender = 0x7f150484;

  public static int s_mesh_connection_status_good_message_device = 0x7f150485;

  public static int s_mesh_connection_status_good_message_extender = 0x7f150486;

  public static int s_mesh_connection_status_good_message_root = 0x7f150487;

  public static int s_mesh_dashboard_access_control = 0x7f150488;

  public static int s_mesh_dashboard_access_control_devices = 0x7f150489;

  public static int s_mesh_dashboard_all_devices = 0x7f15048a;

  public static int s_mesh_dashboard_controller_id = 0x7f15048b;

  public static int s_mesh_dashboard_controller_status = 0x7f15048c;

  public static int s_mesh_dashboard_controller_wan_ip = 0x7f15048d;

  public static int s_mesh_dashboard_logged_out_message = 0x7f15048e;

  public static int s_mesh_dashboard_logout = 0x7f15048f;

  public static int s_mesh_dashboard_order_button_label = 0x7f150490;

  public static int s_mesh_dashboard_section_nodes = 0x7f150491;

  public static int s_mesh_dashboard_title = 0x7f150492;

  public static int s_mesh_device_access_control = 0x7f150493;

  public static int s_mesh_device_access_control_toggle_message_blocked = 0x7f150494;

  public static int s_mesh_device_access_control_toggle_message_unblocked = 0x7f150495;

  public static int s_mesh_device_access_control_toggle_name = 0x7f150496;

  public static int s_mesh_device_name = 0x7f150497;

  public static int s_mesh_down_link = 0x7f150498;

  public static int s_mesh_downup_link_value = 0x7f150499;

  public static int s_mesh_email_address = 0x7f15049a;

  public static int s_mesh_email_already_set_error_message = 0x7f15049b;

  public static int s_mesh_email_change_current = 0x7f15049c;

  public static int s_mesh_email_change_message = 0x7f15049d;

  public static int s_mesh_email_change_success_message = 0x7f15049e;

  public static int s_mesh_empty_field_error = 0x7f15049f;

  public static int s_mesh_error = 0x7f1504a0;

  public static int s_mesh_fill_in_all_fields_error_message = 0x7f1504a1;

  public static int s_mesh_firmware_version = 0x7f1504a2;

  public static int s_mesh_first_login_new_password_message = 0x7f1504a3;

  public static int s_mesh_gateway = 0x7f1504a4;

  public static int s_mesh_generic_error_message = 0x7f1504a5;

  public static int s_mesh_get_code_button = 0x7f1504a6;

  public static int s_mesh_has_code_button = 0x7f1504a7;

  public static int s_mesh_help_faq_title = 0x7f1504a8;

  public static int s_mesh_help_leds_title = 0x7f1504a9;

  public static int s_mesh_help_new_pod_title = 0x7f1504aa;

  public static int s_mesh_help_positionning_title = 0x7f1504ab;

  public static int s_mesh_help_static_setup_title = 0x7f1504ac;

  public static int s_mesh_help_watch_onboarding_title = 0x7f1504ad;

  public static int s_mesh_inappropriate_password_error_message = 0x7f1504ae;

  public static int s_mesh_information_not_available = 0x7f1504af;

  public static int s_mesh_invalid_confirmation_code_error_message = 0x7f1504b0;

  public static int s_mesh_invalid_credentials_error_message = 0x7f1504b1;

  public static int s_mesh_invalid_credentials_password_error_message = 0x7f1504b2;

  public static int s_mesh_invalid_credentials_username_error_message = 0x7f1504b3;

  public static int s_mesh_invalid_email_error_message = 0x7f1504b4;

  public static int s_mesh_invalid_password_message = 0x7f1504b5;

  public static int s_mesh_invalid_username_error_message = 0x7f1504b6;

  public static int s_mesh_ip_address = 0x7f1504b7;

  public static int s_mesh_last_seen_date = 0x7f1504b8;

  public static int s_mesh_link_type = 0x7f1504b9;

  public static int s_mesh_link_type_cpl_fft = 0x7f1504ba;

  public static int s_mesh_link_type_cpl_wavelet = 0x7f1504bb;

  public static int s_mesh_link_type_ethernet_fast = 0x7f1504bc;

  public static int s_mesh_link_type_ethernet_gigabit = 0x7f1504bd;

  public static int s_mesh_link_type_wifi_2_4_b = 0x7f1504be;

  public static int s_mesh_link_type_wifi_2_4_g = 0x7f1504bf;

  public static int s_mesh_link_type_wifi_2_4_n = 0x7f1504c0;

  public static int s_mesh_link_type_wifi_5_a = 0x7f1504c1;

  public static int s_mesh_link_type_wifi_5_ac = 0x7f1504c2;

  public static int s_mesh_link_type_wifi_5_n = 0x7f1504c3;

  public static int s_mesh_link_type_wifi_60_ad = 0x7f1504c4;

  public static int s_mesh_link_type_wifi_af = 0x7f1504c5;

  public static int s_mesh_login_credentials_hint = 0x7f1504c6;

  public static int s_mesh_login_email_hint = 0x7f1504c7;

  public static int s_mesh_login_forgotten_password_title = 0x7f1504c8;

  public static int s_mesh_login_password_message = 0x7f1504c9;

  public static int s_mesh_login_title = 0x7f1504ca;

  public static int s_mesh_login_username_message = 0x7f1504cb;

  public static int s_mesh_logout_popup_message = 0x7f1504cc;

  public static int s_mesh_logout_popup_title = 0x7f1504cd;

  public static int s_mesh_mac_address = 0x7f1504ce;

  public static int s_mesh_network_connected_message = 0x7f1504cf;

  public static int s_mesh_network_not_connected_message = 0x7f1504d0;

  public static int s_mesh_network_topology = 0x7f1504d1;

  public static int s_mesh_network_topology_details_button = 0x7f1504d2;

  public static int s_mesh_network_topology_internet_node = 0x7f1504d3;

  public static int s_mesh_networks_configuration = 0x7f1504d4;

  public static int s_mesh_new_email = 0x7f1504d5;

  public static int s_mesh_new_password = 0x7f1504d6;

  public static int s_mesh_new_password_confirmation = 0x7f1504d7;

  public static int s_mesh_no_data = 0x7f1504d8;

  public static int s_mesh_no_verified_email_error_message = 0x7f1504d9;

  public static int s_mesh_not_same_password_error_message = 0x7f1504da;

  public static int s_mesh_password_account = 0x7f1504db;

  public static int s_mesh_password_change_button = 0x7f1504dc;

  public static int s_mesh_password_change_invalid_password_message = 0x7f1504dd;

  public static int s_mesh_password_change_success_message = 0x7f1504de;

  public static int s_mesh_password_check_ongoing_message = 0x7f1504df;

  public static int s_mesh_password_wifi = 0x7f1504e0;

  public static int s_mesh_pod_default_places = 0x7f1504e1;

  public static int s_mesh_pod_extender = 0x7f1504e2;

  public static int s_mesh_pod_not_installed_error_message = 0x7f1504e3;

  public static int s_mesh_pod_root = 0x7f1504e4;

  public static int s_mesh_reset_password_button = 0x7f1504e5;

  public static int s_mesh_reset_password_message = 0x7f1504e6;

  public static int s_mesh_rssi = 0x7f1504e7;

  public static int s_mesh_rssi_value = 0x7f1504e8;

  public static int s_mesh_same_password_twice_message = 0x7f1504e9;

  public static int s_mesh_schedule_warning_message = 0x7f1504ea;

  public static int s_mesh_schedule_warning_title = 0x7f1504eb;

  public static int s_mesh_sdk_version = 0x7f1504ec;

  public static int s_mesh_share_wifi = 0x7f1504ed;

  public static int s_mesh_share_wifi_message = 0x7f1504ee;

  public static int s_mesh_share_wifi_password = 0x7f1504ef;

  public static int s_mesh_ssid = 0x7f1504f0;

  public static int s_mesh_station_rename_message = 0x7f1504f1;

  public static int s_mesh_store_title = 0x7f1504f2;

  public static int s_mesh_up_link = 0x7f1504f3;

  public static int s_mesh_user_disabled_error_message = 0x7f1504f4;

  public static int s_mesh_username = 0x7f1504f5;

  public static int s_mesh_vendor = 0x7f1504f6;

  public static int s_mesh_wifi = 0x7f1504f7;

  public static int s_mesh_wifi_2_4GHz = 0x7f1504f8;

  public static int s_mesh_wifi_2_4_5GHz = 0x7f1504f9;

  public static int s_mesh_wifi_5GHz = 0x7f1504fa;

  public static int s_mesh_wifi_guest = 0x7f1504fb;

  public static int s_mesh_wifi_password_constraints_message = 0x7f1504fc;

  public static int s_mesh_wifi_password_inappropriate_error_message = 0x7f1504fd;

  public static int s_mesh_wps_required_error_message = 0x7f1504fe;

  public static int s_moreinfo_label = 0x7f1504ff;

  /**
   * Crosses another 0x100 boundary: 0x7f1504ff to 0x7f150500 (2132083968), a step of one, the low
   * half going from 1279 to 1280.
   */
  public static int s_my_recordings = 0x7f150500;

  public static int s_netbox_cast_error_channel_unavailable = 0x7f150501;

  public static int s_netbox_cast_error_program_unavailable = 0x7f150502;

  public static int s_netbox_cast_feedback_message = 0x7f150503;

  public static int s_network_connectivity_offline = 0x7f150504;

  public static int s_network_connectivity_online = 0x7f150505;

  public static int s_network_request_error_bad_request = 0x7f150506;

  public static int s_network_request_error_not_found = 0x7f150507;

  public static int s_network_request_error_server = 0x7f150508;

  public static int s_network_request_error_unauthorized = 0x7f150509;

  public static int s_network_request_error_unknown = 0x7f15050a;

  public static int s_next_episode_label = 0x7f15050b;

  public static int s_not_connected_popup_message = 0x7f15050c;

  public static int s_not_connected_popup_title = 0x7f15050d;

  public static int s_notification_reminder_description = 0x7f15050e;

  public static int s_notification_reminder_title = 0x7f15050f;

  public static int s_npvr_action_schedule_text = 0x7f150510;

  public static int s_npvr_action_stoptimer_series_text = 0x7f150511;

  public static int s_npvr_action_stoptimer_text = 0x7f150512;

  public static int s_npvr_cancel_scheduled_recordings_button_label = 0x7f150513;

  public static int s_npvr_cancel_scheduled_recordings_popup_message = 0x7f150514;

  public static int s_npvr_cancel_scheduled_recordings_popup_title = 0x7f150515;

  public static int s_npvr_creating_recording = 0x7f150516;

  public static int s_npvr_delete_recordings_button_label = 0x7f150517;

  public static int s_npvr_delete_recordings_popup_message = 0x7f150518;

  public static int s_npvr_delete_recordings_popup_title = 0x7f150519;

  public static int s_npvr_delete_selected_recordings_popup_message = 0x7f15051a;

  public static int s_npvr_delete_selected_recordings_popup_title = 0x7f15051b;

  public static int s_npvr_management_delete_button_label = 0x7f15051c;

  public static int s_npvr_management_delete_button_label_zero_space = 0x7f15051d;

  public static int s_npvr_management_delete_ongoing_popup_title = 0x7f15051e;

  public static int s_npvr_management_edit_title = 0x7f15051f;

  public static int s_npvr_management_empty_list_text = 0x7f150520;

  public static int s_npvr_management_empty_list_title = 0x7f150521;

  public static int s_npvr_management_message_tv = 0x7f150522;

  public static int s_npvr_no_recordings = 0x7f150523;

  public static int s_npvr_no_scheduled_recordings = 0x7f150524;

  public static int s_npvr_outcome_error_popup_message = 0x7f150525;

  public static int s_npvr_outcome_fatal_concurrency_label = 0x7f150526;

  public static int s_npvr_outcome_fatal_history_overflow_label = 0x7f150527;

  public static int s_npvr_outcome_fatal_out_of_quota_label = 0x7f150528;

  public static int s_npvr_outcome_fatal_outdated_episode_label = 0x7f150529;

  public static int s_npvr_outcome_fatal_server_error_label = 0x7f15052a;

  public static int s_npvr_outcome_fatal_unknown_label = 0x7f15052b;

  public static int s_npvr_outcome_info_rebroadcast_label = 0x7f15052c;

  public static int s_npvr_outcome_warning_concurrency_label = 0x7f15052d;

  public static int s_npvr_outcome_warning_history_overflow_label = 0x7f15052e;

  public static int s_npvr_outcome_warning_out_of_quota_label = 0x7f15052f;

  public static int s_npvr_outcome_warning_outdated_episode_label = 0x7f150530;

  public static int s_npvr_outcome_warning_server_error_label = 0x7f150531;

  public static int s_npvr_outcome_warning_unknown_label = 0x7f150532;

  public static int s_npvr_quota_current = 0x7f150533;

  public static int s_npvr_quota_expected = 0x7f150534;

  public static int s_npvr_quota_free_space = 0x7f150535;

  public static int s_npvr_quota_free_space2 = 0x7f150536;

  public static int s_npvr_quota_unlimited = 0x7f150537;

  public static int s_npvr_recordings_section_title = 0x7f150538;

  public static int s_npvr_scheduled_recordings_section_title = 0x7f150539;

  public static int s_parental_control_adult_channels_disabled = 0x7f15053a;

  public static int s_parental_control_adult_channels_enabled = 0x7f15053b;

  public static int s_parental_control_blocked_channels_title_zero = 0x7f15053c;

  public static int s_parental_control_code_sent_success = 0x7f15053d;

  public static int s_parental_control_content_cannot_be_unlocked = 0x7f15053e;

  public static int s_parental_control_create_pin = 0x7f15053f;

  public static int s_parental_control_creating_pin = 0x7f150540;

  public static int s_parental_control_deactivated_notification = 0x7f150541;

  public static int s_parental_control_enter_pin = 0x7f150542;

  public static int s_parental_control_enter_verification_code = 0x7f150543;

  public static int s_parental_control_get_code = 0x7f150544;

  public static int s_parental_control_hidden_channels_title_zero = 0x7f150545;

  public static int s_parental_control_intro_text = 0x7f150546;

  public static int s_parental_control_manage = 0x7f150547;

  public static int s_parental_control_notification_title = 0x7f150548;

  public static int s_parental_control_otp_sending_message = 0x7f150549;

  public static int s_parental_control_pin_check_forgot_pin = 0x7f15054a;

  public static int s_parental_control_pin_check_wrong_pin = 0x7f15054b;

  public static int s_parental_control_pin_code_setup_message = 0x7f15054c;

  public static int s_parental_control_pin_code_validation_message = 0x7f15054d;

  public static int s_parental_control_pin_created = 0x7f15054e;

  public static int s_parental_control_pin_required_message = 0x7f15054f;

  public static int s_parental_control_pin_setup_already_have_otp = 0x7f150550;

  public static int s_parental_control_pin_setup_expired_otp = 0x7f150551;

  public static int s_parental_control_pin_setup_get_new_otp = 0x7f150552;

  public static int s_parental_control_pin_setup_get_otp = 0x7f150553;

  public static int s_parental_control_pin_setup_intro_message = 0x7f150554;

  public static int s_parental_control_pin_setup_otp_placeholder = 0x7f150555;

  public static int s_parental_control_pin_setup_otp_prompt_message = 0x7f150556;

  public static int s_parental_control_pin_setup_otp_sent_notification = 0x7f150557;

  public static int s_parental_control_pin_setup_pin_placeholder = 0x7f150558;

  public static int s_parental_control_pin_setup_pin_prompt_message = 0x7f150559;

  public static int s_parental_control_pin_setup_success_notification = 0x7f15055a;

  public static int s_parental_control_pin_setup_title = 0x7f15055b;

  public static int s_parental_control_pin_setup_wrong_otp = 0x7f15055c;

  public static int s_parental_control_pin_shared_info = 0x7f15055d;

  public static int s_parental_control_pin_usage_1 = 0x7f15055e;

  public static int s_parental_control_pin_usage_2 = 0x7f15055f;

  public static int s_parental_control_pin_usage_3 = 0x7f150560;

  public static int s_parental_control_pin_usage_intro = 0x7f150561;

  public static int s_parental_control_pincode_setup_already_have_code = 0x7f150562;

  public static int s_parental_control_pincode_setup_success_notification_message = 0x7f150563;

  public static int s_parental_control_playback_unlock = 0x7f150564;

  public static int s_parental_control_settings_account_restrictions = 0x7f150565;

  public static int s_parental_control_settings_account_restrictions_footer = 0x7f150566;

  public static int s_parental_control_settings_allowed_rating_all = 0x7f150567;

  public static int s_parental_control_settings_allowed_rating_message = 0x7f150568;

  public static int s_parental_control_settings_allowed_rating_only = 0x7f150569;

  public static int s_parental_control_settings_allowed_rating_up_to = 0x7f15056a;

  public static int s_parental_control_settings_change_pin = 0x7f15056b;

  public static int s_parental_control_settings_device_delete_restrictions = 0x7f15056c;

  public static int s_parental_control_settings_device_delete_restrictions_confirmation = 0x7f15056d;

  public static int s_parental_control_settings_device_no_restrictions_footer = 0x7f15056e;

  public static int s_parental_control_settings_device_restrictions = 0x7f15056f;

  public static int s_parental_control_settings_device_set_restrictions = 0x7f150570;

  public static int s_parental_control_settings_enable_parental_control = 0x7f150571;

  public static int s_parental_control_settings_enable_parental_control_footer = 0x7f150572;

  public static int s_parental_control_settings_games_rating = 0x7f150573;

  public static int s_parental_control_settings_lock_purchase = 0x7f150574;

  public static int s_parental_control_settings_rating_selection_title_games = 0x7f150575;

  public static int s_parental_control_settings_rating_selection_title_video = 0x7f150576;

  public static int s_parental_control_settings_title = 0x7f150577;

  public static int s_parental_control_settings_video_rating = 0x7f150578;

  public static int s_parental_control_setup_now = 0x7f150579;

  public static int s_parental_control_show_adult_channels = 0x7f15057a;

  public static int s_parental_control_validate_pin_code_summary = 0x7f15057b;

  public static int s_parental_control_validate_pin_code_title = 0x7f15057c;

  public static int s_parental_rating_all_audiences = 0x7f15057d;

  public static int s_pay_label = 0x7f15057e;

  public static int s_pay_label_long = 0x7f15057f;

  public static int s_picture_in_picture_introductory_message = 0x7f150580;

  public static int s_pin_code_application_blocked_description = 0x7f150581;

  public static int s_pin_code_application_blocked_title = 0x7f150582;

  public static int s_pin_code_area_blocked_description = 0x7f150583;

  public static int s_pin_code_area_blocked_title = 0x7f150584;

  public static int s_pin_code_billing_blocked_description = 0x7f150585;

  public static int s_pin_code_billing_blocked_title = 0x7f150586;

  public static int s_pin_code_channel_blocked_description = 0x7f150587;

  public static int s_pin_code_channel_blocked_title = 0x7f150588;

  public static int s_pin_code_confirmation_description = 0x7f150589;

  public static int s_pin_code_confirmation_error = 0x7f15058a;

  public static int s_pin_code_confirmation_title = 0x7f15058b;

  public static int s_pin_code_default_blocked_description = 0x7f15058c;

  public static int s_pin_code_default_blocked_title = 0x7f15058d;

  public static int s_pin_code_description_1 = 0x7f15058e;

  public static int s_pin_code_description_2 = 0x7f15058f;

  public static int s_pin_code_error_invalid = 0x7f150590;

  public static int s_pin_code_error_not_the_same = 0x7f150591;

  public static int s_pin_code_game_blocked_description = 0x7f150592;

  public static int s_pin_code_game_blocked_title = 0x7f150593;

  public static int s_pin_code_program_blocked_description = 0x7f150594;

  public static int s_pin_code_program_blocked_title = 0x7f150595;

  public static int s_pin_code_title = 0x7f150596;

  public static int s_pin_code_validate_description = 0x7f150597;

  public static int s_pin_code_validate_title = 0x7f150598;

  public static int s_playback_blocked_out_program_message = 0x7f150599;

  public static int s_playback_blocked_out_program_title = 0x7f15059a;

  public static int s_playback_control_brightness_label = 0x7f15059b;

  public static int s_playback_control_scrub_control_label = 0x7f15059c;

  public static int s_playback_control_volume_label = 0x7f15059d;

  public static int s_playback_program_infos_title = 0x7f15059e;

  public static int s_playback_rate = 0x7f15059f;

  public static int s_playback_stopped_by_parental_control_message = 0x7f1505a0;

  public static int s_playback_stopped_by_parental_control_title = 0x7f1505a1;

  public static int s_playback_unavailable_chromecast_message = 0x7f1505a2;

  public static int s_playback_unavailable_local_message = 0x7f1505a3;

  public static int s_playback_unavailable_local_title = 0x7f1505a4;

  public static int s_playback_unavailable_yet_message = 0x7f1505a5;

  public static int s_playback_via_airplay_message = 0x7f1505a6;

  public static int s_player_channel_list_section_title = 0x7f1505a7;

  public static int s_player_channel_list_title = 0x7f1505a8;

  public static int s_player_error_popup_msg = 0x7f1505a9;

  public static int s_player_error_popup_title = 0x7f1505aa;

  public static int s_player_error_security_generic = 0x7f1505ab;

  public static int s_player_error_security_recording_forbidden = 0x7f1505ac;

  public static int s_player_settings_title = 0x7f1505ad;

  public static int s_player_subscription_panel_description = 0x7f1505ae;

  public static int s_player_subscription_panel_time = 0x7f1505af;

  public static int s_player_subscription_panel_title = 0x7f1505b0;

  public static int s_player_tracks_audio_title = 0x7f1505b1;

  public static int s_player_tracks_set_as_default = 0x7f1505b2;

  public static int s_player_tracks_subtitles_title = 0x7f1505b3;

  public static int s_popup_generic_error_main_text = 0x7f1505b4;

  public static int s_popup_generic_error_title = 0x7f1505b5;

  public static int s_presented_by = 0x7f1505b6;

  public static int s_program_action_no_reminder = 0x7f1505b7;

  public static int s_program_action_record = 0x7f1505b8;

  public static int s_program_action_reminder = 0x7f1505b9;

  public static int s_programguide_button_jump_to_evening = 0x7f1505ba;

  public static int s_programguide_button_jump_to_live = 0x7f1505bb;

  public static int s_programguide_content_description_channel_logo = 0x7f1505bc;

  public static int s_programguide_content_description_dropdown_icon = 0x7f1505bd;

  public static int s_programguide_content_description_large_thumbnail = 0x7f1505be;

  public static int s_programguide_day_selector_title = 0x7f1505bf;

  public static int s_programguide_day_time_selector_title = 0x7f1505c0;

  public static int s_programguide_day_today = 0x7f1505c1;

  public static int s_programguide_day_tomorrow = 0x7f1505c2;

  public static int s_programguide_day_yesterday = 0x7f1505c3;

  public static int s_programguide_error_fetching_content = 0x7f1505c4;

  public static int s_programguide_no_channels = 0x7f1505c5;

  public static int s_programguide_no_favourite_channels_message = 0x7f1505c6;

  public static int s_programguide_no_favourite_channels_title = 0x7f1505c7;

  public static int s_programguide_part_of_day_afternoon = 0x7f1505c8;

  public static int s_programguide_part_of_day_evening = 0x7f1505c9;

  public static int s_programguide_part_of_day_morning = 0x7f1505ca;

  public static int s_programguide_title_no_program = 0x7f1505cb;

  public static int s_publisher = 0x7f1505cc;

  public static int s_purchase_checking_price = 0x7f1505cd;

  public static int s_purchase_content_already_purchased_message = 0x7f1505ce;

  public static int s_purchase_enter_coupon_popup_message = 0x7f1505cf;

  public static int s_purchase_enter_coupon_popup_title = 0x7f1505d0;

  public static int s_purchase_error_after_payment_popup_message = 0x7f1505d1;

  public static int s_purchase_error_after_payment_popup_title = 0x7f1505d2;

  public static int s_purchase_error_during_payment_popup_message = 0x7f1505d3;

  public static int s_purchase_error_payment_timeout_popup_message = 0x7f1505d4;

  public static int s_purchase_error_popup_connection_lost = 0x7f1505d5;

  public static int s_purchase_error_popup_google_play = 0x7f1505d6;

  public static int s_purchase_error_popup_message = 0x7f1505d7;

  public static int s_purchase_error_popup_title = 0x7f1505d8;

  public static int s_purchase_free = 0x7f1505d9;

  public static int s_purchase_get_for_free = 0x7f1505da;

  public static int s_purchase_payment_error_popup_message = 0x7f1505db;

  public static int s_purchase_payment_error_popup_title = 0x7f1505dc;

  public static int s_purchase_payments_cannot_make_payments = 0x7f1505dd;

  public static int s_purchase_proceed_to_payment = 0x7f1505de;

  public static int s_purchase_soon_available = 0x7f1505df;

  public static int s_purchase_title = 0x7f1505e0;

  public static int s_purchase_tunnel_buy = 0x7f1505e1;

  public static int s_purchase_tunnel_buy_multiple = 0x7f1505e2;

  public static int s_purchase_tunnel_buy_series = 0x7f1505e3;

  public static int s_purchase_tunnel_buy_series_multiple = 0x7f1505e4;

  public static int s_purchase_tunnel_coupon_apply_button = 0x7f1505e5;

  public static int s_purchase_tunnel_enter_coupon = 0x7f1505e6;

  public static int s_purchase_tunnel_options = 0x7f1505e7;

  public static int s_purchase_tunnel_payment_coupon = 0x7f1505e8;

  public static int s_purchase_tunnel_payment_validation_button = 0x7f1505e9;

  public static int s_purchase_tunnel_payment_validation_title = 0x7f1505ea;

  public static int s_purchase_tunnel_rent = 0x7f1505eb;

  public static int s_purchase_tunnel_rent_multiple = 0x7f1505ec;

  public static int s_purchase_tunnel_success_text = 0x7f1505ed;

  public static int s_purchase_tunnel_success_title = 0x7f1505ee;

  public static int s_purchase_tunnel_success_toast = 0x7f1505ef;

  public static int s_rate_label = 0x7f1505f0;

  public static int s_record_cancel_label = 0x7f1505f1;

  public static int s_record_cancel_series_success_message = 0x7f1505f2;

  public static int s_record_cancel_single_success_message = 0x7f1505f3;

  public static int s_record_catchup_success_message = 0x7f1505f4;

  public static int s_record_delete_confirmation_message = 0x7f1505f5;

  public static int s_record_delete_confirmation_title = 0x7f1505f6;

  public static int s_record_delete_label = 0x7f1505f7;

  public static int s_record_delete_single_success_message = 0x7f1505f8;

  public static int s_record_issues_manage_message = 0x7f1505f9;

  public static int s_record_label = 0x7f1505fa;

  public static int s_record_series_label = 0x7f1505fb;

  public static int s_record_series_label_long = 0x7f1505fc;

  public static int s_record_series_live_stop_confirmation_message = 0x7f1505fd;

  public static int s_record_series_stop_confirmation_message = 0x7f1505fe;

  public static int s_record_series_stop_label = 0x7f1505ff;

  /**
   * Takes 0x7f150600 (2132084224), one above 0x7f1505ff on the field before. The low half is 1536.
   */
  public static int s_record_series_stop_label2 = 0x7f150600;

  public static int s_record_series_stop_label_long = 0x7f150601;

  public static int s_record_series_success_message = 0x7f150602;

  public static int s_record_series_success_with_issues_message = 0x7f150603;

  public static int s_record_single_label = 0x7f150604;

  public static int s_record_single_start_label = 0x7f150605;

  public static int s_record_single_stop_label = 0x7f150606;

  public static int s_record_single_success_message = 0x7f150607;

  public static int s_record_single_success_with_issues_message = 0x7f150608;

  public static int s_remember_user_choice = 0x7f150609;

  public static int s_reminder_button_open_card = 0x7f15060a;

  public static int s_reminder_button_watch_now = 0x7f15060b;

  public static int s_reminder_label = 0x7f15060c;

  public static int s_remove_from_wishlist = 0x7f15060d;

  public static int s_restart_label = 0x7f15060e;

  public static int s_resume_label = 0x7f15060f;

  public static int s_retry = 0x7f150610;

  public static int s_search = 0x7f150611;

  public static int s_search_hint = 0x7f150612;

  public static int s_search_hints = 0x7f150613;

  public static int s_search_no_results = 0x7f150614;

  public static int s_section_more = 0x7f150615;

  public static int s_settings = 0x7f150616;

  public static int s_settings_about_rateApp_title = 0x7f150617;

  public static int s_settings_about_title = 0x7f150618;

  public static int s_settings_about_us_title = 0x7f150619;

  public static int s_settings_allow_remote_connections_summary_off = 0x7f15061a;

  public static int s_settings_allow_remote_connections_summary_on = 0x7f15061b;

  public static int s_settings_allow_remote_connections_title = 0x7f15061c;

  public static int s_settings_automatic_picture_in_picture_summary_off = 0x7f15061d;

  public static int s_settings_automatic_picture_in_picture_summary_on = 0x7f15061e;

  public static int s_settings_automatic_picture_in_picture_title = 0x7f15061f;

  public static int s_settings_channels_filtering_title = 0x7f150620;

  public static int s_settings_consent_title = 0x7f150621;

  public static int s_settings_cookies_policy_title = 0x7f150622;

  public static int s_settings_delete_personal_data_confirmation_main_text = 0x7f150623;

  public static int s_settings_delete_personal_data_confirmation_title = 0x7f150624;

  public static int s_settings_delete_personal_data_title = 0x7f150625;

  public static int s_settings_delete_playing_history_confirmation_main_text = 0x7f150626;

  public static int s_settings_delete_playing_history_confirmation_title = 0x7f150627;

  public static int s_settings_delete_playing_history_title = 0x7f150628;

  public static int s_settings_delete_recordings_confirmation_main_text = 0x7f150629;

  public static int s_settings_delete_recordings_title = 0x7f15062a;

  public static int s_settings_delete_scheduled_recordings_confirmation_main_text = 0x7f15062b;

  public static int s_settings_delete_scheduled_recordings_title = 0x7f15062c;

  public static int s_settings_delete_viewing_history_confirmation_main_text = 0x7f15062d;

  public static int s_settings_delete_viewing_history_confirmation_title = 0x7f15062e;

  public static int s_settings_delete_viewing_history_title = 0x7f15062f;

  public static int s_settings_delete_wishlist_confirmation_main_text = 0x7f150630;

  public static int s_settings_delete_wishlist_confirmation_title = 0x7f150631;

  public static int s_settings_delete_wishlist_title = 0x7f150632;

  public static int s_settings_excluded_languages_summary_zero = 0x7f150633;

  public static int s_settings_favourite_channel_toggle_summary = 0x7f150634;

  public static int s_settings_favourite_channel_toggle_title = 0x7f150635;

  public static int s_settings_favourite_channels_summary_zero = 0x7f150636;

  public static int s_settings_favourite_channels_title = 0x7f150637;

  public static int s_settings_feedback_email_body = 0x7f150638;

  public static int s_settings_feedback_email_subject = 0x7f150639;

  public static int s_settings_feedback_title = 0x7f15063a;

  public static int s_settings_freely_category_operator_application_title = 0x7f15063b;

  public static int s_settings_freely_category_services_title = 0x7f15063c;

  public static int s_settings_freely_install_summary = 0x7f15063d;

  public static int s_settings_freely_install_title = 0x7f15063e;

  public static int s_settings_freely_opapp_install_summary = 0x7f15063f;

  public static int s_settings_freely_opapp_install_title = 0x7f150640;

  public static int s_settings_freely_opapp_open_summary = 0x7f150641;

  public static int s_settings_freely_opapp_open_title = 0x7f150642;

  public static int s_settings_freely_opapp_uninstall_summary = 0x7f150643;

  public static int s_settings_freely_opapp_uninstall_title = 0x7f150644;

  public static int s_settings_freely_opapp_update_summary = 0x7f150645;

  public static int s_settings_freely_opapp_update_title = 0x7f150646;

  public static int s_settings_freely_title = 0x7f150647;

  public static int s_settings_freely_uninstall_summary = 0x7f150648;

  public static int s_settings_freely_uninstall_title = 0x7f150649;

  public static int s_settings_gaming_compatibility_mode_summary = 0x7f15064a;

  public static int s_settings_gaming_compatibility_mode_title = 0x7f15064b;

  public static int s_settings_gaming_pads_summary_zero = 0x7f15064c;

  public static int s_settings_gaming_pads_title = 0x7f15064d;

  public static int s_settings_gaming_restriction_by_age_description = 0x7f15064e;

  public static int s_settings_gaming_restriction_by_age_none = 0x7f15064f;

  public static int s_settings_gaming_restriction_by_age_summary = 0x7f150650;

  public static int s_settings_gaming_restriction_by_age_title = 0x7f150651;

  public static int s_settings_gaming_title = 0x7f150652;

  public static int s_settings_general_title = 0x7f150653;

  public static int s_settings_green_streaming_message = 0x7f150654;

  public static int s_settings_green_streaming_summary = 0x7f150655;

  public static int s_settings_green_streaming_title = 0x7f150656;

  public static int s_settings_help_title = 0x7f150657;

  public static int s_settings_legal_notices_message = 0x7f150658;

  public static int s_settings_legal_notices_title = 0x7f150659;

  public static int s_settings_logout_confirmation_main_text = 0x7f15065a;

  public static int s_settings_logout_confirmation_title = 0x7f15065b;

  public static int s_settings_manage_recordings_title = 0x7f15065c;

  public static int s_settings_mesh_dashboard_summary = 0x7f15065d;

  public static int s_settings_mesh_dashboard_title = 0x7f15065e;

  public static int s_settings_mesh_discover_summary = 0x7f15065f;

  public static int s_settings_mesh_discover_title = 0x7f150660;

  public static int s_settings_mesh_help_summary = 0x7f150661;

  public static int s_settings_mesh_help_title = 0x7f150662;

  public static int s_settings_mesh_speedTest_title = 0x7f150663;

  public static int s_settings_notifications_none = 0x7f150664;

  public static int s_settings_notifications_title = 0x7f150665;

  public static int s_settings_parental_block_channel_summary_zero = 0x7f150666;

  public static int s_settings_parental_block_channel_title = 0x7f150667;

  public static int s_settings_parental_control_error_code_not_set = 0x7f150668;

  public static int s_settings_parental_control_error_otp_not_expired = 0x7f150669;

  public static int s_settings_parental_control_error_otp_not_set = 0x7f15066a;

  public static int s_settings_parental_control_error_wrong_code = 0x7f15066b;

  public static int s_settings_parental_control_error_wrong_otp = 0x7f15066c;

  public static int s_settings_parental_control_forgotten = 0x7f15066d;

  public static int s_settings_parental_control_pin_code_success = 0x7f15066e;

  public static int s_settings_parental_control_title = 0x7f15066f;

  public static int s_settings_parental_control_verification_email_sent = 0x7f150670;

  public static int s_settings_parental_edit_pin_code_title = 0x7f150671;

  public static int s_settings_parental_hide_channel_summary_zero = 0x7f150672;

  public static int s_settings_parental_hide_channel_title = 0x7f150673;

  public static int s_settings_parental_restriction_by_age_description = 0x7f150674;

  public static int s_settings_parental_restriction_by_age_none = 0x7f150675;

  public static int s_settings_parental_restriction_by_age_summary = 0x7f150676;

  public static int s_settings_parental_restriction_by_age_title = 0x7f150677;

  public static int s_settings_parental_transactions_security_description = 0x7f150678;

  public static int s_settings_parental_transactions_security_title = 0x7f150679;

  public static int s_settings_personal_data_title = 0x7f15067a;

  public static int s_settings_preferences_audio_video_title = 0x7f15067b;

  public static int s_settings_preferences_content_activity_title = 0x7f15067c;

  public static int s_settings_preferences_summary = 0x7f15067d;

  public static int s_settings_preferences_system_title = 0x7f15067e;

  public static int s_settings_preferences_title = 0x7f15067f;

  public static int s_settings_preferences_tv_channels_title = 0x7f150680;

  public static int s_settings_status_application_id = 0x7f150681;

  public static int s_settings_status_build_date = 0x7f150682;

  public static int s_settings_status_connected_box = 0x7f150683;

  public static int s_settings_status_connected_box_no = 0x7f150684;

  public static int s_settings_status_connection_label = 0x7f150685;

  public static int s_settings_status_connection_mobile = 0x7f150686;

  public static int s_settings_status_connection_none = 0x7f150687;

  public static int s_settings_status_connection_unknown = 0x7f150688;

  public static int s_settings_status_connection_wifi = 0x7f150689;

  public static int s_settings_status_software_version_title = 0x7f15068a;

  public static int s_settings_status_stb_identifier_title = 0x7f15068b;

  public static int s_settings_status_title = 0x7f15068c;

  public static int s_settings_status_version_unknown = 0x7f15068d;

  public static int s_settings_subscriberid_title = 0x7f15068e;

  public static int s_settings_support_title = 0x7f15068f;

  public static int s_settings_system_settings_summary = 0x7f150690;

  public static int s_settings_system_settings_title = 0x7f150691;

  public static int s_settings_terms_and_conditions_title = 0x7f150692;

  public static int s_settings_update_services_title = 0x7f150693;

  public static int s_settings_user_account_access_title = 0x7f150694;

  public static int s_settings_user_account_delete_confirmation_message = 0x7f150695;

  public static int s_settings_user_account_delete_message = 0x7f150696;

  public static int s_settings_user_account_delete_title = 0x7f150697;

  public static int s_settings_user_account_login = 0x7f150698;

  public static int s_settings_user_account_logout_title = 0x7f150699;

  public static int s_settings_user_account_name = 0x7f15069a;

  public static int s_settings_user_account_signin_title = 0x7f15069b;

  public static int s_settings_user_account_stb_pairing_title = 0x7f15069c;

  public static int s_settings_user_account_subscriptions = 0x7f15069d;

  public static int s_settings_user_account_unregistered = 0x7f15069e;

  public static int s_share_action_subject = 0x7f15069f;

  public static int s_share_action_text = 0x7f1506a0;

  public static int s_share_label = 0x7f1506a1;

  public static int s_signin = 0x7f1506a2;

  public static int s_signin_device_name = 0x7f1506a3;

  public static int s_signin_device_name_conflict_error_message = 0x7f1506a4;

  public static int s_signin_device_rename = 0x7f1506a5;

  public static int s_signin_devices_management_last_connection = 0x7f1506a6;

  public static int s_signin_devices_management_message = 0x7f1506a7;

  public static int s_signin_devices_management_title = 0x7f1506a8;

  public static int s_signin_devices_management_unregister_message = 0x7f1506a9;

  public static int s_signin_empty_fields_error_message = 0x7f1506aa;

  public static int s_signin_forgot_password = 0x7f1506ab;

  public static int s_signin_general_instructions_message = 0x7f1506ac;

  public static int s_signin_identifier = 0x7f1506ad;

  public static int s_signin_invalid_credentials_error_message = 0x7f1506ae;

  public static int s_signin_manual_registration_instructions_message = 0x7f1506af;

  public static int s_signin_manual_registration_instructions_title = 0x7f1506b0;

  public static int s_signin_manual_registration_submit_button = 0x7f1506b1;

  public static int s_signin_other_methods_message = 0x7f1506b2;

  public static int s_signin_other_methods_message_apple = 0x7f1506b3;

  public static int s_signin_password = 0x7f1506b4;

  public static int s_signin_require_field_error = 0x7f1506b5;

  public static int s_signin_short_code_expiration_message = 0x7f1506b6;

  public static int s_signin_short_code_expired_message = 0x7f1506b7;

  public static int s_signin_short_code_get_new_one = 0x7f1506b8;

  public static int s_signin_short_code_instructions_message = 0x7f1506b9;

  public static int s_signin_short_code_title = 0x7f1506ba;

  public static int s_sort_by_date = 0x7f1506bb;

  public static int s_sort_by_season = 0x7f1506bc;

  public static int s_sso_apple_button_label = 0x7f1506bd;

  public static int s_sso_email_button_label = 0x7f1506be;

  public static int s_sso_facebook_button_label = 0x7f1506bf;

  public static int s_sso_footer_label = 0x7f1506c0;

  public static int s_sso_google_button_label = 0x7f1506c1;

  public static int s_starttime_duration_format = 0x7f1506c2;

  public static int s_starttime_endtime_format = 0x7f1506c3;

  public static int s_startup_time_unusually_long_message_appleTV = 0x7f1506c4;

  public static int s_startup_time_unusually_long_message_mobile = 0x7f1506c5;

  public static int s_step_label = 0x7f1506c6;

  public static int s_subscription_needed_popup_button_ok = 0x7f1506c7;

  public static int s_subscription_needed_popup_button_subscribed = 0x7f1506c8;

  public static int s_subscription_needed_popup_message = 0x7f1506c9;

  public static int s_subscription_needed_popup_title = 0x7f1506ca;

  public static int s_subscriptions_paywall_title = 0x7f1506cb;

  public static int s_trailer_label = 0x7f1506cc;

  public static int s_trailer_label_long = 0x7f1506cd;

  public static int s_unwish_label_long = 0x7f1506ce;

  public static int s_update_brightness_introductory_message = 0x7f1506cf;

  public static int s_update_volume_introductory_message = 0x7f1506d0;

  public static int s_upnp_actions = 0x7f1506d1;

  public static int s_upnp_actions_disconnect = 0x7f1506d2;

  public static int s_upnp_actions_fetch = 0x7f1506d3;

  public static int s_upnp_actions_remote_control = 0x7f1506d4;

  public static int s_upnp_casting_to = 0x7f1506d5;

  public static int s_upnp_connect_device = 0x7f1506d6;

  public static int s_upnp_device_selection_title = 0x7f1506d7;

  public static int s_upnp_fetch_error_not_fetchable = 0x7f1506d8;

  public static int s_upnp_flick_error_can_not_play = 0x7f1506d9;

  public static int s_upnp_flick_error_can_not_zap = 0x7f1506da;

  public static int s_upnp_flick_error_device_not_found = 0x7f1506db;

  public static int s_upnp_flick_error_no_selected_device = 0x7f1506dc;

  public static int s_upnp_flick_error_title = 0x7f1506dd;

  public static int s_upnp_no_device_found = 0x7f1506de;

  public static int s_upnp_no_wifi_network = 0x7f1506df;

  public static int s_upnp_search_in_progress = 0x7f1506e0;

  public static int s_use_touchid_faceid = 0x7f1506e1;

  public static int s_use_touchid_faceid_popup_title = 0x7f1506e2;

  public static int s_vod_est_license_validity = 0x7f1506e3;

  public static int s_vod_est_playback_limitation = 0x7f1506e4;

  public static int s_vod_hdcp_warning = 0x7f1506e5;

  public static int s_vod_license_validity = 0x7f1506e6;

  public static int s_vod_license_validity_est = 0x7f1506e7;

  public static int s_vod_license_validity_tvod = 0x7f1506e8;

  public static int s_vod_ongoing_rent_info = 0x7f1506e9;

  public static int s_vod_ongoing_rent_info_long = 0x7f1506ea;

  public static int s_vod_purchased_info = 0x7f1506eb;

  public static int s_vod_series_playback_episodes = 0x7f1506ec;

  public static int s_vod_series_purchased_info = 0x7f1506ed;

  public static int s_vod_soon_available_est = 0x7f1506ee;

  public static int s_vod_soon_available_series = 0x7f1506ef;

  public static int s_vod_soon_available_svod = 0x7f1506f0;

  public static int s_vod_soon_available_tvod = 0x7f1506f1;

  public static int s_vod_tvod_playback_limitation = 0x7f1506f2;

  public static int s_vod_type_svod = 0x7f1506f3;

  public static int s_vod_unavailable_est = 0x7f1506f4;

  public static int s_vod_unavailable_tvod = 0x7f1506f5;

  public static int s_watch_later = 0x7f1506f6;

  public static int s_watch_now = 0x7f1506f7;

  public static int s_watch_resume_episode_number_short = 0x7f1506f8;

  public static int s_wish_label = 0x7f1506f9;

  public static int s_wish_label_long = 0x7f1506fa;

  public static int s_wishlist = 0x7f1506fb;

  public static int s_with_actors = 0x7f1506fc;

  public static int search_menu_title = 0x7f1506fd;

  public static int searchbar_scrolling_view_behavior = 0x7f1506fe;

  public static int searchview_clear_text_content_description = 0x7f1506ff;

  /**
   * Takes 0x7f150700 (2132084480), one above 0x7f1506ff. The low half is 1792, 29 below the class
   * maximum of 1821.
   */
  public static int searchview_navigation_content_description = 0x7f150700;

  public static int selected = 0x7f150701;

  public static int sentry_dsn = 0x7f150702;

  public static int side_sheet_accessibility_pane_title = 0x7f150703;

  public static int side_sheet_behavior = 0x7f150704;

  public static int sign_in_with_email = 0x7f150705;

  public static int sign_in_with_facebook = 0x7f150706;

  public static int sign_in_with_google = 0x7f150707;

  public static int smartview_stream_priorities = 0x7f150708;

  public static int snackbar_pane_title = 0x7f150709;

  public static int state_empty = 0x7f15070a;

  public static int state_off = 0x7f15070b;

  public static int state_on = 0x7f15070c;

  public static int status_bar_notification_info_overflow = 0x7f15070d;

  public static int summary_collapsed_preference_list = 0x7f15070e;

  public static int switch_role = 0x7f15070f;

  public static int tab = 0x7f150710;

  public static int template_percent = 0x7f150711;

  public static int terms_and_conditions_url = 0x7f150712;

  public static int terms_of_service = 0x7f150713;

  public static int tooltip_description = 0x7f150714;

  public static int tooltip_label = 0x7f150715;

  public static int tos_and_pp = 0x7f150716;

  public static int tvlauncher_stream_priorities = 0x7f150717;

  public static int user_agent_placeholder = 0x7f150718;

  public static int v7_preference_off = 0x7f150719;

  public static int v7_preference_on = 0x7f15071a;

  public static int video_player = 0x7f15071b;

  public static int videoplayer_stream_priorities = 0x7f15071c;

  /**
   * Holds the largest value in the class, 0x7f15071d (2132084509). Its low half, 0x71d, is 1821.
   * The 1471 fields span 0x7f150001 to 0x7f15071d, yet there are only 1471 of them, because 350
   * values in that span fall into the jumps between runs.
   */
  public static int website_host = 0x7f15071d;
}
