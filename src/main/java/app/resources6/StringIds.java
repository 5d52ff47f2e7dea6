/*
 * Gives 1471 names fixed int values through public static int fields on one final class that has
 * no methods; other code reads a field, such as StringIds.s_common_ok, to get its number. Down the
 * list, names and values rise together from 2132082689 to 2132084509 and no value repeats, but
 * that span of 1821 numbers leaves 350 carried by no field, so neighbouring names can differ by
 * more than one. The fields are not final, so none is a compile-time constant: callers read the
 * current value at run time, any code may assign another, and none can serve as a switch case
 * label.
 */
package app.resources6;

/**
 * Being final, the class cannot be subclassed, so no other type can declare fields that hide these
 * names; Java still supplies a public no-argument constructor because none is declared, though an
 * instance adds nothing since every field is static. The first read of any field triggers class
 * initialization, which runs every initializer below in order before that read returns, so each
 * field already holds its listed number at that point unless other code has since assigned it.
 */
public final class StringIds {
  /**
   * Opens 27 abc_ fields that run from 2132082689 to 2132082715 with no number skipped, so inside
   * this block each value equals 2132082689 plus the field's zero-based position: abc_capital_on,
   * eighth, is 2132082689 + 7 = 2132082696. The fields are neither final nor volatile, so a value
   * one thread assigns is not guaranteed to be seen by another thread without some other
   * synchronization.
   */
  public static int abc_action_bar_home_description = 2132082689;

  public static int abc_action_bar_up_description = 2132082690;

  public static int abc_action_menu_overflow_description = 2132082691;

  public static int abc_action_mode_done = 2132082692;

  public static int abc_activity_chooser_view_see_all = 2132082693;

  public static int abc_activitychooserview_choose_application = 2132082694;

  /**
   * abc_capital_off and abc_capital_on hold 2132082695 and 2132082696; off sorts first, so code
   * that turns a boolean into one of the two has to name both fields rather than add the flag to
   * one of them.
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
   * Holds only the int 2132082716, one past the last abc_ value; no text lives in this class.
   * Assigning the field to a String variable does not compile, while string concatenation quietly
   * turns it into the digits 2132082716 rather than into any text it may stand for.
   */
  public static int about_us_url = 2132082716;

  public static int accessibility_main_logo = 2132082717;

  public static int accessibility_top_logo = 2132082718;

  public static int androidx_startup = 2132082719;

  public static int appbar_scrolling_view_behavior = 2132082720;

  /**
   * appbar_scrolling_view_behavior is 2132082720 and autofill is 2132082722, so 2132082721 is
   * carried by no field here; code that steps from one id to the next by adding 1 would land on a
   * number no name holds, so any membership test has to compare against the fields themselves.
   */
  public static int autofill = 2132082722;

  public static int base_language_iso639_3 = 2132082723;

  /**
   * bottom_sheet_behavior, 2132082724, sorts before the five bottomsheet_ fields at 2132082725 to
   * 2132082729 because an underscore compares lower than the letter s; the two spellings are
   * separate prefixes, so a search by one of them misses the other.
   */
  public static int bottom_sheet_behavior = 2132082724;

  public static int bottomsheet_action_collapse = 2132082725;

  public static int bottomsheet_action_expand = 2132082726;

  public static int bottomsheet_action_expand_halfway = 2132082727;

  public static int bottomsheet_drag_handle_clicked = 2132082728;

  public static int bottomsheet_drag_handle_content_description = 2132082729;

  /**
   * Like its neighbours, this is a plain int literal, 2132082730, one above
   * bottomsheet_drag_handle_content_description; whatever the name suggests, the class stores no
   * clock reading taken at run time.
   */
  public static int build_timestamp = 2132082730;

  /**
   * The seven call_notification_ fields fill 2132082731 to 2132082737 without a gap, in name order
   * answer, answer_video, decline, hang_up, incoming, ongoing, screening; that order encodes
   * nothing about use, so code that picks one by some state must name each field explicitly.
   */
  public static int call_notification_answer_action = 2132082731;

  public static int call_notification_answer_video_action = 2132082732;

  public static int call_notification_decline_action = 2132082733;

  public static int call_notification_hang_up_action = 2132082734;

  public static int call_notification_incoming_text = 2132082735;

  public static int call_notification_ongoing_text = 2132082736;

  public static int call_notification_screening_text = 2132082737;

  /**
   * Starts 48 cast_ fields from 2132082738 to 2132082785 with none skipped: 2132082785 −
   * 2132082738 = 47, plus one for the first. A test such as id >= cast_ad_label && id <=
   * cast_unmute therefore matches exactly these names, but only while both ends keep their listed
   * values and neither is reassigned.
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
   * The 10 and 30 in cast_forward_10 and cast_forward_30 belong to the names alone; their values,
   * 2132082754 and 2132082755, are consecutive, as are cast_rewind_10 and cast_rewind_30 at
   * 2132082771 and 2132082772, so neither number can be read as 10 or 30 of anything.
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
   * character_counter_content_description is 2132082854, 69 above cast_unmute at 2132082785, so
   * the 68 numbers 2132082786 to 2132082853 are carried by no field in this class; a range check
   * spanning both blocks would accept all 68 of them.
   */
  public static int character_counter_content_description = 2132082854;

  public static int character_counter_overflowed_content_description = 2132082855;

  public static int character_counter_pattern = 2132082856;

  /**
   * One of six names ending in _stream_priorities, scattered by name order at 2132082857,
   * 2132082881, 2132083449, 2132084488, 2132084503 and 2132084508; no range covers these six
   * alone, so code treating them as a set has to list each field.
   */
  public static int chromecast_stream_priorities = 2132082857;

  public static int clear_text_end_icon_content_description = 2132082858;

  public static int close_drawer = 2132082859;

  public static int close_sheet = 2132082860;

  /**
   * close_sheet is 2132082860 and this field 2132082862, so 2132082861 has no name. The 18 common_
   * fields then run 2132082862 to 2132082879 without gaps; the first fifteen share a longer prefix
   * and end at 2132082876, so a test on that longer prefix covers 2132082862 to 2132082876 and not
   * the last three.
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

  public static int config_feedback_email = 2132082880;

  public static int connectsdk_stream_priorities = 2132082881;

  /**
   * The nine content_desc_ fields run 2132082882 to 2132082890 in name order down, enter, left,
   * next, play_pause, power, previous, right, up, which matches no layout: content_desc_up_button
   * − content_desc_down_button is 8 and left and right sit five apart, so mapping a key or
   * direction to one of them needs an explicit table.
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
   * Like the other names ending in _url, at 2132082716, 2132082894, 2132082895, 2132082896,
   * 2132082906 and 2132084498, this field is only a number and cannot be opened or parsed as an
   * address.
   */
  public static int cookies_policy_url = 2132082891;

  public static int copy = 2132082892;

  public static int copy_toast_msg = 2132082893;

  public static int customer_account_url = 2132082894;

  public static int customer_service_url = 2132082895;

  public static int data_policy_url = 2132082896;

  public static int datetime_zero_filled_dots = 2132082897;

  public static int day_format = 2132082898;

  public static int deeplink_host = 2132082899;

  public static int default_error_message = 2132082900;

  public static int default_login = 2132082901;

  /**
   * default_login is 2132082901 and default_password is 2132082903; no field holds 2132082902, so
   * the two are neighbours by name but not by value.
   */
  public static int default_password = 2132082903;

  public static int default_popup_window_title = 2132082904;

  /**
   * default_popup_window_title is 2132082904 and this field 2132082906, so 2132082905 is another
   * number with no name between two neighbours.
   */
  public static int delete_account_url = 2132082906;

  public static int dest_title = 2132082907;

  /**
   * dropdown_menu jumps to 2132083100 from dest_title at 2132082907, the widest gap in the class:
   * the 192 numbers 2132082908 to 2132083099 are carried by no field here.
   */
  public static int dropdown_menu = 2132083100;

  public static int epg_day_format = 2132083101;

  public static int epg_day_format_accessibility = 2132083102;

  public static int error_a11y_label = 2132083103;

  public static int error_icon_content_description = 2132083104;

  /**
   * This field is 2132083174, 70 above error_icon_content_description at 2132083104, so the 69
   * numbers 2132083105 to 2132083173 have no name; with the earlier jumps of 68 and 192, these
   * three gaps make up 329 of the 350 nameless numbers in the whole span.
   */
  public static int exoplayer_http_backend = 2132083174;

  public static int expand_button_title = 2132083175;

  public static int exposed_dropdown_menu_content_description = 2132083176;

  public static int fab_transformation_scrim_behavior = 2132083177;

  public static int fab_transformation_sheet_behavior = 2132083178;

  public static int fallback_menu_item_copy_link = 2132083179;

  public static int fallback_menu_item_open_in_browser = 2132083180;

  public static int fallback_menu_item_share_link = 2132083181;

  /**
   * From fallback_menu_item_share_link at 2132083181 the next four fields step by 2, 4, 3 and 5:
   * fragment_grid_tag 2132083183, gaming_classification_name 2132083187, genres_separator
   * 2132083190, hide_bottom_view_on_scroll_behavior 2132083195, so 1, 3, 2 and 4 numbers go
   * without a name in turn, ten in all.
   */
  public static int fragment_grid_tag = 2132083183;

  public static int gaming_classification_name = 2132083187;

  public static int genres_separator = 2132083190;

  public static int hide_bottom_view_on_scroll_behavior = 2132083195;

  public static int ic_media_route_learn_more_accessibility = 2132083196;

  public static int icon_content_description = 2132083197;

  public static int in_progress = 2132083198;

  public static int indeterminate = 2132083199;

  public static int item_view_role_description = 2132083200;

  /**
   * join_separator, join_separator_2 and join_separator_accessibility hold 2132083201 to
   * 2132083203; the 2 is part of a name, not a count, and makes the second value twice nothing.
   */
  public static int join_separator = 2132083201;

  public static int join_separator_2 = 2132083202;

  public static int join_separator_accessibility = 2132083203;

  /**
   * The 38 lb_ fields run 2132083204 to 2132083241 without a gap; 25 of them, 2132083212 to
   * 2132083236, begin lb_playback_controls_, while lb_playback_time_separator at 2132083237 shares
   * only the shorter lb_playback_ prefix.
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
   * This field, 2132083215, and lb_control_display_fast_forward_multiplier, 2132083204, share a
   * suffix but not a value; an equality test against one never matches the other, and the same
   * holds for the two rewind_multiplier names at 2132083205 and 2132083227.
   */
  public static int lb_playback_controls_fast_forward_multiplier = 2132083215;

  public static int lb_playback_controls_hidden = 2132083216;

  public static int lb_playback_controls_high_quality_disable = 2132083217;

  public static int lb_playback_controls_high_quality_enable = 2132083218;

  public static int lb_playback_controls_more_actions = 2132083219;

  public static int lb_playback_controls_pause = 2132083220;

  public static int lb_playback_controls_picture_in_picture = 2132083221;

  public static int lb_playback_controls_play = 2132083222;

  /**
   * repeat_all, repeat_none and repeat_one take 2132083223 to 2132083225 in name order; no
   * sequence of use is encoded, and adding one to repeat_one reaches lb_playback_controls_rewind
   * at 2132083226 instead of wrapping back to repeat_all.
   */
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

  /**
   * thumb_down, thumb_down_outline, thumb_up and thumb_up_outline are 2132083233 to 2132083236, so
   * each _outline field is its base plus 1 and the up pair is the down pair plus 2; that
   * arithmetic holds only while no other name sorts between them.
   */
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
   * The 16 m3_ fields, 2132083242 to 2132083257, are followed directly by the 57 m3c_ fields,
   * 2132083258 to 2132083314, because an underscore sorts before c; the two blocks touch, so one
   * range from 2132083242 to 2132083314 covers both prefixes and cannot tell them apart.
   */
  public static int m3_exceed_max_badge_text_suffix = 2132083242;

  public static int m3_ref_typeface_brand_medium = 2132083243;

  public static int m3_ref_typeface_brand_regular = 2132083244;

  public static int m3_ref_typeface_plain_medium = 2132083245;

  public static int m3_ref_typeface_plain_regular = 2132083246;

  /**
   * The eleven m3_sys_motion_easing_ fields run 2132083247 to 2132083257 and close the m3_ block,
   * after four m3_ref_typeface_ fields at 2132083243 to 2132083246 and
   * m3_exceed_max_badge_text_suffix at 2132083242.
   */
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

  public static int m3c_bottom_sheet_collapse_description = 2132083258;

  public static int m3c_bottom_sheet_dismiss_description = 2132083259;

  public static int m3c_bottom_sheet_drag_handle_description = 2132083260;

  public static int m3c_bottom_sheet_expand_description = 2132083261;

  public static int m3c_bottom_sheet_pane_title = 2132083262;

  public static int m3c_date_input_headline = 2132083263;

  public static int m3c_date_input_headline_description = 2132083264;

  public static int m3c_date_input_invalid_for_pattern = 2132083265;

  public static int m3c_date_input_invalid_not_allowed = 2132083266;

  public static int m3c_date_input_invalid_year_range = 2132083267;

  public static int m3c_date_input_label = 2132083268;

  public static int m3c_date_input_no_input_description = 2132083269;

  public static int m3c_date_input_title = 2132083270;

  public static int m3c_date_picker_headline = 2132083271;

  public static int m3c_date_picker_headline_description = 2132083272;

  public static int m3c_date_picker_navigate_to_year_description = 2132083273;

  public static int m3c_date_picker_no_selection_description = 2132083274;

  public static int m3c_date_picker_scroll_to_earlier_years = 2132083275;

  public static int m3c_date_picker_scroll_to_later_years = 2132083276;

  public static int m3c_date_picker_switch_to_calendar_mode = 2132083277;

  public static int m3c_date_picker_switch_to_day_selection = 2132083278;

  public static int m3c_date_picker_switch_to_input_mode = 2132083279;

  public static int m3c_date_picker_switch_to_next_month = 2132083280;

  public static int m3c_date_picker_switch_to_previous_month = 2132083281;

  public static int m3c_date_picker_switch_to_year_selection = 2132083282;

  public static int m3c_date_picker_title = 2132083283;

  public static int m3c_date_picker_today_description = 2132083284;

  public static int m3c_date_picker_year_picker_pane_title = 2132083285;

  public static int m3c_date_range_input_invalid_range_input = 2132083286;

  public static int m3c_date_range_input_title = 2132083287;

  public static int m3c_date_range_picker_day_in_range = 2132083288;

  public static int m3c_date_range_picker_end_headline = 2132083289;

  public static int m3c_date_range_picker_scroll_to_next_month = 2132083290;

  public static int m3c_date_range_picker_scroll_to_previous_month = 2132083291;

  public static int m3c_date_range_picker_start_headline = 2132083292;

  public static int m3c_date_range_picker_title = 2132083293;

  public static int m3c_dialog = 2132083294;

  public static int m3c_dropdown_menu_collapsed = 2132083295;

  public static int m3c_dropdown_menu_expanded = 2132083296;

  public static int m3c_dropdown_menu_toggle = 2132083297;

  public static int m3c_search_bar_search = 2132083298;

  public static int m3c_snackbar_dismiss = 2132083299;

  public static int m3c_suggestions_available = 2132083300;

  /**
   * m3c_time_picker_am is 2132083301 and m3c_time_picker_pm is 2132083312, eleven apart with ten
   * hour, minute and period fields between them, so neither can be reached from the other by
   * adding or subtracting one.
   */
  public static int m3c_time_picker_am = 2132083301;

  public static int m3c_time_picker_hour = 2132083302;

  public static int m3c_time_picker_hour_24h_suffix = 2132083303;

  public static int m3c_time_picker_hour_selection = 2132083304;

  public static int m3c_time_picker_hour_suffix = 2132083305;

  public static int m3c_time_picker_hour_text_field = 2132083306;

  public static int m3c_time_picker_minute = 2132083307;

  public static int m3c_time_picker_minute_selection = 2132083308;

  public static int m3c_time_picker_minute_suffix = 2132083309;

  public static int m3c_time_picker_minute_text_field = 2132083310;

  public static int m3c_time_picker_period_toggle_description = 2132083311;

  public static int m3c_time_picker_pm = 2132083312;

  public static int m3c_tooltip_long_press_label = 2132083313;

  public static int m3c_tooltip_pane_description = 2132083314;

  /**
   * The 22 material_ fields run 2132083315 to 2132083336 without gaps; after them the six numbers
   * 2132083337 to 2132083342 have no field before media_notification_channel_name at 2132083343.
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

  /**
   * material_timepicker_am, 2132083330, and material_timepicker_pm, 2132083334, sit four apart
   * with clock_mode_description, hour and minute between; they differ from the m3c_ pair at
   * 2132083301 and 2132083312, so a comparison must use the same pair the caller set.
   */
  public static int material_timepicker_am = 2132083330;

  public static int material_timepicker_clock_mode_description = 2132083331;

  public static int material_timepicker_hour = 2132083332;

  public static int material_timepicker_minute = 2132083333;

  public static int material_timepicker_pm = 2132083334;

  public static int material_timepicker_select_time = 2132083335;

  public static int material_timepicker_text_input_mode_description = 2132083336;

  public static int media_notification_channel_name = 2132083343;

  public static int media_route_menu_title = 2132083344;

  /**
   * The 38 mr_ fields cover 2132083345 to 2132083382 without gaps, directly after
   * media_route_menu_title at 2132083344, so the 39 numbers from 2132083344 form one unbroken run
   * across two prefixes.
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

  /**
   * The six mr_chooser_wifi_warning_description_ fields, 2132083354 to 2132083359, end in car,
   * phone, tablet, tv, unknown and watch by name; the unknown variant is fifth, not at either end,
   * so code cannot reach it by clamping an index and must name it directly.
   */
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

  /**
   * mr_route_name_bluetooth, _speaker, _tv and _unknown fill 2132083377 to 2132083380;
   * mr_system_route_name follows at 2132083381, so a range meant for these four that runs one past
   * _unknown also catches it.
   */
  public static int mr_route_name_bluetooth = 2132083377;

  public static int mr_route_name_speaker = 2132083378;

  public static int mr_route_name_tv = 2132083379;

  public static int mr_route_name_unknown = 2132083380;

  public static int mr_system_route_name = 2132083381;

  public static int mr_user_route_category_name = 2132083382;

  /**
   * The 62 mtrl_ fields run 2132083383 to 2132083444 with no gap; 37 of them, 2132083398 to
   * 2132083434, begin mtrl_picker_, and checkbox, chip and badge names come before that run.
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

  /**
   * mtrl_checkbox_state_description_checked, _indeterminate and _unchecked are 2132083392 to
   * 2132083394; indeterminate sits in the middle only by name, so a three-way state maps onto them
   * by explicit choice, not by an ordinal.
   */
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

  /**
   * After mtrl_picker_toggle_to_year_selection at 2132083434 come the eight mtrl_switch_ fields,
   * 2132083435 to 2132083442, and then the two mtrl_timepicker_ fields at 2132083443 and
   * 2132083444 that end the mtrl_ block.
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
   * names_separator (2132083445), genres_separator (2132083190) and join_separator (2132083201)
   * share a suffix but hold unrelated values; code picking a separator must choose the field by
   * name, as no arithmetic links them.
   */
  public static int names_separator = 2132083445;

  public static int nav_app_bar_navigate_up_description = 2132083446;

  public static int nav_app_bar_open_drawer_description = 2132083447;

  public static int navigation_menu = 2132083448;

  public static int netbox_stream_priorities = 2132083449;

  public static int netflix_app_page_iid = 2132083450;

  public static int netflix_icon_iid = 2132083451;

  /**
   * not_selected is 2132083452 and selected is 2132084481, 1029 apart, while not_set, 2132083453,
   * is the direct neighbour of not_selected; a negated name says nothing about where its value
   * lies.
   */
  public static int not_selected = 2132083452;

  public static int not_set = 2132083453;

  public static int orb_search_action = 2132083454;

  public static int parental_control_country_code = 2132083455;

  public static int password_toggle_content_description = 2132083456;

  /**
   * The four path_password_ fields fill 2132083457 to 2132083460, right after
   * password_toggle_content_description at 2132083456; path_password_strike_through sorts last,
   * after both mask names.
   */
  public static int path_password_eye = 2132083457;

  public static int path_password_eye_mask_strike_through = 2132083458;

  public static int path_password_eye_mask_visible = 2132083459;

  public static int path_password_strike_through = 2132083460;

  /**
   * player_default_audio_language, 2132083461, and player_default_subtitles_language, 2132083462,
   * differ by one, whereas s_player_tracks_audio_title and s_player_tracks_subtitles_title,
   * 2132084145 and 2132084147, differ by two with s_player_tracks_set_as_default between, so
   * audio-to-subtitles is no fixed step.
   */
  public static int player_default_audio_language = 2132083461;

  public static int player_default_subtitles_language = 2132083462;

  public static int preference_copied = 2132083463;

  public static int privacy_policy = 2132083464;

  /**
   * privacy_policy is 2132083464 and range_end 2132083466, leaving 2132083465 as the last nameless
   * number in the span; from range_end on, every number up to 2132084509 belongs to some field.
   */
  public static int range_end = 2132083466;

  /**
   * range_end, 2132083466, is one below range_start, 2132083467, because end sorts before start by
   * name; code that takes the lower of the two values as the start would swap them.
   */
  public static int range_start = 2132083467;

  public static int rc_button_back = 2132083468;

  public static int rc_button_menu = 2132083469;

  /**
   * Opens the s_ names: 1007 fields from 2132083470 to 2132084476 with no number skipped, so each
   * value here is 2132083470 plus the field's zero-based position in the block, s_common_ok at
   * 2132083593 being position 123. The first 57, up to 2132083526, begin s_accessibility_.
   */
  public static int s_accessibility_add_to_wishlist = 2132083470;

  public static int s_accessibility_added_to_wishlist = 2132083471;

  public static int s_accessibility_airplay_button = 2132083472;

  public static int s_accessibility_avenue_title = 2132083473;

  public static int s_accessibility_cancel_scheduled_recording = 2132083474;

  public static int s_accessibility_cancel_scheduled_series_recording = 2132083475;

  public static int s_accessibility_chromecast = 2132083476;

  public static int s_accessibility_common_x_over_y = 2132083477;

  public static int s_accessibility_delete_gaming_history = 2132083478;

  public static int s_accessibility_delete_recording = 2132083479;

  public static int s_accessibility_delete_viewing_history = 2132083480;

  public static int s_accessibility_double_tap_to_action = 2132083481;

  public static int s_accessibility_episode_number = 2132083482;

  public static int s_accessibility_favourite_channels_activate = 2132083483;

  public static int s_accessibility_favourite_channels_add = 2132083484;

  public static int s_accessibility_favourite_channels_deactivate = 2132083485;

  public static int s_accessibility_favourite_channels_remove = 2132083486;

  public static int s_accessibility_gaming_play = 2132083487;

  public static int s_accessibility_playback_back_to_live = 2132083488;

  public static int s_accessibility_playback_channel_list = 2132083489;

  public static int s_accessibility_playback_hide_controls = 2132083490;

  public static int s_accessibility_playback_next_episode = 2132083491;

  /**
   * s_accessibility_playback_pause and _play are 2132083492 and 2132083493; they share no value
   * with s_common_play at 2132083595 or with lb_playback_controls_pause and _play at 2132083220
   * and 2132083222, so each play or pause name must be tested on its own.
   */
  public static int s_accessibility_playback_pause = 2132083492;

  public static int s_accessibility_playback_play = 2132083493;

  public static int s_accessibility_playback_settings = 2132083494;

  public static int s_accessibility_playback_show_controls = 2132083495;

  public static int s_accessibility_playback_skip_backward = 2132083496;

  public static int s_accessibility_playback_skip_forward = 2132083497;

  public static int s_accessibility_playback_start_over = 2132083498;

  public static int s_accessibility_playback_time_over_duration = 2132083499;

  public static int s_accessibility_playback_volume_control = 2132083500;

  public static int s_accessibility_program_duration = 2132083501;

  public static int s_accessibility_program_genres = 2132083502;

  public static int s_accessibility_program_languages = 2132083503;

  public static int s_accessibility_program_production_country = 2132083504;

  public static int s_accessibility_program_production_year = 2132083505;

  public static int s_accessibility_rating_description_for_all_audiences = 2132083506;

  public static int s_accessibility_rating_description_for_label = 2132083507;

  public static int s_accessibility_rating_description_for_minium_age = 2132083508;

  /**
   * s_accessibility_remove_from_wishlist, 2132083509, and s_accessibility_removed_from_wishlist,
   * 2132083510, differ by one letter and by one in value, as do add_to and added_to at 2132083470
   * and 2132083471; choosing the wrong tense still compiles and silently yields the neighbour.
   */
  public static int s_accessibility_remove_from_wishlist = 2132083509;

  public static int s_accessibility_removed_from_wishlist = 2132083510;

  public static int s_accessibility_resume_viewing_history = 2132083511;

  public static int s_accessibility_schedule_recording = 2132083512;

  public static int s_accessibility_schedule_series_recording = 2132083513;

  public static int s_accessibility_season_number = 2132083514;

  public static int s_accessibility_section_title = 2132083515;

  public static int s_accessibility_section_title_hint = 2132083516;

  public static int s_accessibility_series_scheduled_recording = 2132083517;

  public static int s_accessibility_show_contextual_menu = 2132083518;

  public static int s_accessibility_show_fullscreen_image = 2132083519;

  public static int s_accessibility_show_more = 2132083520;

  public static int s_accessibility_tap_to_action = 2132083521;

  public static int s_accessibility_video_display_mode = 2132083522;

  public static int s_accessibility_video_player = 2132083523;

  public static int s_accessibility_watch_content = 2132083524;

  public static int s_accessibility_watch_live = 2132083525;

  public static int s_accessibility_watch_trailer = 2132083526;

  /**
   * s_add_to_wishlist, 2132083527, and s_remove_from_wishlist, 2132084237, are 710 apart, whereas
   * the accessibility add and remove names are 39 apart, so no fixed offset leads from an add
   * value to its remove value.
   */
  public static int s_add_to_wishlist = 2132083527;

  /**
   * s_age_restriction_info, _info_zero and _raw hold 2132083528 to 2132083530; the _zero variant
   * is a separate field one above its base, and nothing in this class chooses between them.
   */
  public static int s_age_restriction_info = 2132083528;

  public static int s_age_restriction_info_zero = 2132083529;

  public static int s_age_restriction_raw = 2132083530;

  /**
   * The 21 s_app_ fields fill 2132083531 to 2132083551, starting with s_app_name; the three
   * s_applications_ fields follow at 2132083552 to 2132083554 because an underscore sorts before
   * l, so a prefix test on s_app without its underscore takes those three in as well.
   */
  public static int s_app_name = 2132083531;

  public static int s_app_need_login_popup_message = 2132083532;

  public static int s_app_need_login_popup_title = 2132083533;

  public static int s_app_need_restart_popup_message = 2132083534;

  public static int s_app_need_restart_popup_title = 2132083535;

  public static int s_app_onboarding_action_discover = 2132083536;

  public static int s_app_onboarding_action_signin = 2132083537;

  public static int s_app_onboarding_action_start = 2132083538;

  public static int s_app_onboarding_message = 2132083539;

  public static int s_app_optional_update_message_message = 2132083540;

  /**
   * The 11 s_app_update_ fields run 2132083541 to 2132083551; the four continuing with _message_
   * close the s_app_ run, s_app_update_message_title at 2132083551 being its last value.
   */
  public static int s_app_update_download_failed = 2132083541;

  public static int s_app_update_downloading = 2132083542;

  public static int s_app_update_install_button = 2132083543;

  public static int s_app_update_install_description = 2132083544;

  public static int s_app_update_install_failed = 2132083545;

  public static int s_app_update_install_title = 2132083546;

  public static int s_app_update_installing = 2132083547;

  public static int s_app_update_message_button_dismiss = 2132083548;

  public static int s_app_update_message_button_update_now = 2132083549;

  public static int s_app_update_message_message = 2132083550;

  public static int s_app_update_message_title = 2132083551;

  public static int s_applications_apps = 2132083552;

  public static int s_applications_games = 2132083553;

  public static int s_applications_title = 2132083554;

  public static int s_bookmark_resume_popup_main_text = 2132083555;

  public static int s_bookmark_resume_popup_title = 2132083556;

  /**
   * s_card_available_in, _expire_in, _label and _single_section_title hold 2132083557 to
   * 2132083560, so a range over these four ends just before s_cast_label at 2132083561.
   */
  public static int s_card_available_in = 2132083557;

  public static int s_card_expire_in = 2132083558;

  public static int s_card_label = 2132083559;

  public static int s_card_single_section_title = 2132083560;

  public static int s_cast_label = 2132083561;

  public static int s_change_channel_introductory_message = 2132083562;

  public static int s_channels_filter_all = 2132083563;

  public static int s_channels_filter_favourite = 2132083564;

  public static int s_channels_filtering_languages_message = 2132083565;

  public static int s_channels_filtering_languages_title = 2132083566;

  public static int s_channels_invalid_channel_number = 2132083567;

  public static int s_chromecast_casting_label = 2132083568;

  public static int s_chromecast_connecting_label = 2132083569;

  public static int s_chromecast_introductory_message = 2132083570;

  public static int s_chromecast_loading_message = 2132083571;

  public static int s_chromecast_no_devices_found_message = 2132083572;

  public static int s_chromecast_no_devices_found_title = 2132083573;

  public static int s_chromecast_waiting_label = 2132083574;

  /**
   * The 37 s_common_ fields cover 2132083575 to 2132083611 without a gap; since the whole s_ block
   * is gapless, each one's position there is its value minus 2132083470, s_common_add being
   * position 105.
   */
  public static int s_common_add = 2132083575;

  public static int s_common_all = 2132083576;

  public static int s_common_apply = 2132083577;

  /**
   * s_common_cancel, 2132083578, is one of several cancel names with separate values, among them
   * cast_tracks_chooser_dialog_cancel at 2132082779, mtrl_picker_cancel at 2132083403 and
   * mtrl_timepicker_cancel at 2132083443; comparing an id with one of them never matches the
   * others.
   */
  public static int s_common_cancel = 2132083578;

  public static int s_common_check = 2132083579;

  public static int s_common_close = 2132083580;

  public static int s_common_colon = 2132083581;

  public static int s_common_confirm = 2132083582;

  public static int s_common_confirmation = 2132083583;

  public static int s_common_continue = 2132083584;

  public static int s_common_default = 2132083585;

  public static int s_common_delete = 2132083586;

  public static int s_common_help = 2132083587;

  public static int s_common_later = 2132083588;

  public static int s_common_live = 2132083589;

  public static int s_common_next = 2132083590;

  /**
   * s_common_no is 2132083591 and s_common_yes, the last s_common_ field, is 2132083611, twenty
   * apart, so a yes and no pair cannot be formed by adding or subtracting one.
   */
  public static int s_common_no = 2132083591;

  public static int s_common_notifications = 2132083592;

  public static int s_common_ok = 2132083593;

  public static int s_common_open = 2132083594;

  public static int s_common_play = 2132083595;

  public static int s_common_please_wait = 2132083596;

  public static int s_common_resume = 2132083597;

  public static int s_common_save = 2132083598;

  public static int s_common_select = 2132083599;

  public static int s_common_select_all = 2132083600;

  public static int s_common_show_more = 2132083601;

  public static int s_common_subscribe = 2132083602;

  public static int s_common_tv_guide = 2132083603;

  public static int s_common_unknown_programme = 2132083604;

  public static int s_common_unlock = 2132083605;

  public static int s_common_unselect_all = 2132083606;

  public static int s_common_update = 2132083607;

  public static int s_common_validate = 2132083608;

  public static int s_common_watch = 2132083609;

  public static int s_common_watch_live = 2132083610;

  public static int s_common_yes = 2132083611;

  public static int s_contextmenu_delete_playing_history_label = 2132083612;

  public static int s_contextmenu_delete_viewing_history_label = 2132083613;

  public static int s_contextmenu_introductory_message = 2132083614;

  public static int s_contextmenu_show_all = 2132083615;

  public static int s_copied_to_clipboard = 2132083616;

  /**
   * The 20 s_datetime_ fields run 2132083617 to 2132083636; the unit names ending in _short follow
   * name order days, hours, milliseconds, minutes, months, seconds, years rather than size, so
   * milliseconds at 2132083625 lies between hours at 2132083621 and minutes at 2132083626.
   */
  public static int s_datetime_a_moment = 2132083617;

  public static int s_datetime_about_a_minute = 2132083618;

  public static int s_datetime_about_to_end = 2132083619;

  public static int s_datetime_days_short = 2132083620;

  public static int s_datetime_hours_short = 2132083621;

  public static int s_datetime_in = 2132083622;

  public static int s_datetime_just_started = 2132083623;

  public static int s_datetime_less_than_1minute = 2132083624;

  public static int s_datetime_milliseconds_short = 2132083625;

  public static int s_datetime_minutes_short = 2132083626;

  public static int s_datetime_months_short = 2132083627;

  public static int s_datetime_more_than_1year = 2132083628;

  public static int s_datetime_more_than_3months = 2132083629;

  public static int s_datetime_remaining = 2132083630;

  public static int s_datetime_seconds_short = 2132083631;

  public static int s_datetime_since = 2132083632;

  /**
   * s_datetime_today, _tomorrow and _yesterday are 2132083633, 2132083634 and 2132083636, with
   * s_datetime_years_short at 2132083635 between; yesterday is today plus 3, not minus 1, so a day
   * offset cannot be added to today's value.
   */
  public static int s_datetime_today = 2132083633;

  public static int s_datetime_tomorrow = 2132083634;

  public static int s_datetime_years_short = 2132083635;

  public static int s_datetime_yesterday = 2132083636;

  /**
   * s_day_time_format at 2132083637, day_format at 2132082898 and epg_day_format at 2132083101 all
   * carry format in their names but hold unrelated values, so each must be named where it is used.
   */
  public static int s_day_time_format = 2132083637;

  public static int s_debug_companion_app_choose_option = 2132083638;

  public static int s_debug_companion_app_copy_done = 2132083639;

  public static int s_debug_companion_app_copy_url = 2132083640;

  public static int s_debug_companion_app_open = 2132083641;

  public static int s_deeplink_unavailable_chromecast_message = 2132083642;

  public static int s_deeplink_unavailable_local_message = 2132083643;

  public static int s_deeplink_unavailable_netbox_message = 2132083644;

  public static int s_delete_playing_history_popup_message = 2132083645;

  public static int s_delete_viewing_history_episode_popup_message = 2132083646;

  public static int s_delete_viewing_history_series_popup_message = 2132083647;

  public static int s_delete_viewing_history_single_popup_message = 2132083648;

  public static int s_developer = 2132083649;

  public static int s_directed_by = 2132083650;

  public static int s_disabled_application_message = 2132083651;

  /**
   * s_epg_live, _next, _previous_days and _prime_time run 2132083652 to 2132083655; s_common_live
   * at 2132083589 and s_live_tv at 2132083771 are separate values for other live names.
   */
  public static int s_epg_live = 2132083652;

  public static int s_epg_next = 2132083653;

  public static int s_epg_previous_days = 2132083654;

  public static int s_epg_prime_time = 2132083655;

  /**
   * The four s_error_ fields take 2132083656 to 2132083659; other generic error names,
   * s_gamelauncher_generic_error_message at 2132083695 and s_mesh_generic_error_message at
   * 2132083877, sit far away, so a check for a generic error must list every such field.
   */
  public static int s_error_and_retry_generic = 2132083656;

  public static int s_error_generic = 2132083657;

  public static int s_error_new_token_already_expired = 2132083658;

  public static int s_error_unexpected_error_app_restart = 2132083659;

  public static int s_favorite_program_added = 2132083660;

  public static int s_favorite_program_removed = 2132083661;

  /**
   * s_favourite_channels, 2132083662, is followed by four s_favourite_channels_ fields at
   * 2132083663 to 2132083666; the settings and accessibility names about favourite channels hold
   * other values entirely.
   */
  public static int s_favourite_channels = 2132083662;

  public static int s_favourite_channels_manage_message = 2132083663;

  public static int s_favourite_channels_no_fav_message_subtitle = 2132083664;

  public static int s_favourite_channels_no_fav_message_title = 2132083665;

  public static int s_favourite_channels_none_set_message = 2132083666;

  public static int s_feature_unavailable_message = 2132083667;

  public static int s_game_unavailable_message = 2132083668;

  /**
   * The 50 s_gamelauncher_ fields fill 2132083669 to 2132083718; five of them, 2132083674 to
   * 2132083678, share _default_device_description_ followed by a device kind, and any mapping from
   * a kind to one of them has to name each field.
   */
  public static int s_gamelauncher_available_devices = 2132083669;

  public static int s_gamelauncher_chosen_device = 2132083670;

  public static int s_gamelauncher_close_game_popup_message = 2132083671;

  public static int s_gamelauncher_connect_with_tvcode = 2132083672;

  public static int s_gamelauncher_connection_timeout = 2132083673;

  public static int s_gamelauncher_default_device_description_androidtv = 2132083674;

  public static int s_gamelauncher_default_device_description_browser = 2132083675;

  public static int s_gamelauncher_default_device_description_lgtv = 2132083676;

  public static int s_gamelauncher_default_device_description_local = 2132083677;

  public static int s_gamelauncher_default_device_description_netbox = 2132083678;

  public static int s_gamelauncher_device_not_gaming_compatible = 2132083679;

  public static int s_gamelauncher_error_no_gamepads_message = 2132083680;

  public static int s_gamelauncher_eula_accept_button = 2132083681;

  public static int s_gamelauncher_eula_title = 2132083682;

  public static int s_gamelauncher_game_launched_message = 2132083683;

  public static int s_gamelauncher_gamepad_info_bluetooth_settings_button = 2132083684;

  public static int s_gamelauncher_gamepad_info_continue_with_virtual_gamepad_button = 2132083685;

  public static int s_gamelauncher_gamepad_info_continue_without_gamepad_button = 2132083686;

  public static int s_gamelauncher_gamepad_info_dont_ask_again_message = 2132083687;

  public static int s_gamelauncher_gamepad_info_gamepad_connected_button = 2132083688;

  /**
   * s_gamelauncher_gamepad_info_message_generic is 2132083689, then local_mandatory,
   * local_optional, remote_mandatory and remote_optional take 2132083690 to 2132083693, so
   * 2132083690 + 2 × remote + optional lands on the right one, for example 2132083690 + 2 + 1 =
   * 2132083693; that rests on name order alone.
   */
  public static int s_gamelauncher_gamepad_info_message_generic = 2132083689;

  public static int s_gamelauncher_gamepad_info_message_local_mandatory = 2132083690;

  public static int s_gamelauncher_gamepad_info_message_local_optional = 2132083691;

  public static int s_gamelauncher_gamepad_info_message_remote_mandatory = 2132083692;

  public static int s_gamelauncher_gamepad_info_message_remote_optional = 2132083693;

  public static int s_gamelauncher_gamepad_info_title = 2132083694;

  public static int s_gamelauncher_generic_error_message = 2132083695;

  public static int s_gamelauncher_install_companion_app_button_title = 2132083696;

  public static int s_gamelauncher_install_companion_app_description = 2132083697;

  public static int s_gamelauncher_install_companion_app_title = 2132083698;

  public static int s_gamelauncher_launch_companion_app_button_title = 2132083699;

  public static int s_gamelauncher_launching_game = 2132083700;

  public static int s_gamelauncher_loading = 2132083701;

  public static int s_gamelauncher_local_device = 2132083702;

  public static int s_gamelauncher_no_compatible_devices_found_message_apple = 2132083703;

  public static int s_gamelauncher_no_compatible_devices_found_message_google = 2132083704;

  public static int s_gamelauncher_no_devices_found_yet = 2132083705;

  public static int s_gamelauncher_other_connection_options = 2132083706;

  public static int s_gamelauncher_play_on_device = 2132083707;

  public static int s_gamelauncher_profile_already_playing_button = 2132083708;

  public static int s_gamelauncher_profile_already_playing_message = 2132083709;

  public static int s_gamelauncher_profile_already_playing_title = 2132083710;

  public static int s_gamelauncher_remote_gamepad_message = 2132083711;

  public static int s_gamelauncher_select_another_device = 2132083712;

  public static int s_gamelauncher_select_device_title = 2132083713;

  public static int s_gamelauncher_select_profile_title = 2132083714;

  public static int s_gamelauncher_shortcode_expired = 2132083715;

  public static int s_gamelauncher_shortcode_not_found = 2132083716;

  public static int s_gamelauncher_tvcode_message = 2132083717;

  public static int s_gamelauncher_tvcode_title = 2132083718;

  public static int s_geolocation_error_popup_message = 2132083719;

  public static int s_geolocation_error_popup_title = 2132083720;

  /**
   * The five s_hub_ fields, custom, discover, home, personal and search, take 2132083721 to
   * 2132083725 by name order, so s_hub_home is third at 2132083723; a list position a caller
   * chooses equals the value minus 2132083721 only if it follows this name order.
   */
  public static int s_hub_custom = 2132083721;

  public static int s_hub_discover = 2132083722;

  public static int s_hub_home = 2132083723;

  public static int s_hub_personal = 2132083724;

  public static int s_hub_search = 2132083725;

  /**
   * The 30 s_ias_ fields run 2132083726 to 2132083755 with no gap, ending just before
   * s_language_default at 2132083756.
   */
  public static int s_ias_error_popup_connection_lost = 2132083726;

  public static int s_ias_error_popup_google_play = 2132083727;

  public static int s_ias_error_popup_message = 2132083728;

  public static int s_ias_error_popup_no_available_subscription = 2132083729;

  public static int s_ias_manage_subscription_button = 2132083730;

  public static int s_ias_manage_subscription_popup_androidtv = 2132083731;

  public static int s_ias_offer_details_label = 2132083732;

  public static int s_ias_offer_details_title = 2132083733;

  public static int s_ias_offer_subscribed = 2132083734;

  /**
   * Each monthly name here is followed directly by its yearly twin: s_ias_offer_subscribed_
   * 2132083735 and 2132083736, s_ias_plan_duration_ 2132083737 and 2132083738, s_ias_price_
   * 2132083739 and 2132083740, s_ias_subscription_details_duration_ 2132083743 and 2132083744; in
   * all four pairs yearly equals monthly plus 1.
   */
  public static int s_ias_offer_subscribed_monthly = 2132083735;

  public static int s_ias_offer_subscribed_yearly = 2132083736;

  public static int s_ias_plan_duration_monthly = 2132083737;

  public static int s_ias_plan_duration_yearly = 2132083738;

  public static int s_ias_price_monthly = 2132083739;

  public static int s_ias_price_yearly = 2132083740;

  public static int s_ias_rights_update_monitoring_message = 2132083741;

  public static int s_ias_subscribe_button = 2132083742;

  public static int s_ias_subscription_details_duration_monthly = 2132083743;

  public static int s_ias_subscription_details_duration_yearly = 2132083744;

  public static int s_ias_subscription_details_manage_apple = 2132083745;

  public static int s_ias_subscription_details_manage_google = 2132083746;

  public static int s_ias_subscription_details_manage_other = 2132083747;

  /**
   * The seven s_ias_subscription_details_status_ fields run 2132083748 to 2132083754 as active,
   * future, in_trial, non_renewing, paused, paused_in, paused_until; the three paused names are
   * adjacent, 2132083752 to 2132083754, so a range check over them picks out exactly those three.
   */
  public static int s_ias_subscription_details_status_active = 2132083748;

  public static int s_ias_subscription_details_status_future = 2132083749;

  public static int s_ias_subscription_details_status_in_trial = 2132083750;

  public static int s_ias_subscription_details_status_non_renewing = 2132083751;

  public static int s_ias_subscription_details_status_paused = 2132083752;

  public static int s_ias_subscription_details_status_paused_in = 2132083753;

  public static int s_ias_subscription_details_status_paused_until = 2132083754;

  public static int s_ias_subscription_details_title = 2132083755;

  /**
   * The 15 s_language_ fields run 2132083756 to 2132083770, and a _short twin is not always one
   * above its base: s_language_fra is 2132083757 but s_language_fra_short is 2132083759 because
   * s_language_fra_alt takes 2132083758, while s_language_qaa_with_subtitles and its _short are
   * 2132083763 and 2132083764.
   */
  public static int s_language_default = 2132083756;

  public static int s_language_fra = 2132083757;

  public static int s_language_fra_alt = 2132083758;

  public static int s_language_fra_short = 2132083759;

  public static int s_language_none = 2132083760;

  public static int s_language_qaa = 2132083761;

  public static int s_language_qaa_short = 2132083762;

  public static int s_language_qaa_with_subtitles = 2132083763;

  public static int s_language_qaa_with_subtitles_short = 2132083764;

  public static int s_language_qad = 2132083765;

  public static int s_language_qad_short = 2132083766;

  public static int s_language_qahi = 2132083767;

  public static int s_language_qahi_short = 2132083768;

  public static int s_language_qtz = 2132083769;

  public static int s_language_und = 2132083770;

  public static int s_live_tv = 2132083771;

  /**
   * The six s_local_authentication_ fields fill 2132083772 to 2132083777 in name order, so
   * _success, at 2132083777, holds the highest value and _error_message the lowest.
   */
  public static int s_local_authentication_error_message = 2132083772;

  public static int s_local_authentication_fallback_action = 2132083773;

  public static int s_local_authentication_fallback_popup_message = 2132083774;

  public static int s_local_authentication_fallback_popup_title = 2132083775;

  public static int s_local_authentication_reason = 2132083776;

  public static int s_local_authentication_success = 2132083777;

  /**
   * The 14 s_location_type_ fields run 2132083778 to 2132083791; the three recording_ ones, full,
   * now and part, are 2132083785 to 2132083787, and s_location_type_scheduled_recording, at
   * 2132083788, lies outside that range because it sorts by its first word.
   */
  public static int s_location_type_app = 2132083778;

  public static int s_location_type_catchup = 2132083779;

  public static int s_location_type_est = 2132083780;

  public static int s_location_type_future = 2132083781;

  public static int s_location_type_live = 2132083782;

  public static int s_location_type_past = 2132083783;

  public static int s_location_type_preview = 2132083784;

  public static int s_location_type_recording_full = 2132083785;

  public static int s_location_type_recording_now = 2132083786;

  public static int s_location_type_recording_part = 2132083787;

  public static int s_location_type_scheduled_recording = 2132083788;

  public static int s_location_type_svod = 2132083789;

  public static int s_location_type_tvod = 2132083790;

  public static int s_location_type_vod = 2132083791;

  /**
   * s_logged_in and s_logout are adjacent at 2132083792 and 2132083793; other logout names,
   * s_mesh_dashboard_logout at 2132083855 and s_settings_user_account_logout_title at 2132084377,
   * are separate values.
   */
  public static int s_logged_in = 2132083792;

  public static int s_logout = 2132083793;

  public static int s_max_simultaneous_playback_count_reached_error_message = 2132083794;

  /**
   * Opens 172 s_mesh_ fields from 2132083795 to 2132083966, more than the 136 s_settings_ names;
   * the first 25, up to 2132083819, begin s_mesh_access_control_.
   */
  public static int s_mesh_access_control_access_mode_restricted = 2132083795;

  /**
   * access_mode_restricted, _scheduled and _unrestricted are 2132083795 to 2132083797; restricted
   * and unrestricted are two apart with scheduled between, so flipping between them is not a step
   * of one.
   */
  public static int s_mesh_access_control_access_mode_scheduled = 2132083796;

  public static int s_mesh_access_control_access_mode_unrestricted = 2132083797;

  public static int s_mesh_access_control_allow_access = 2132083798;

  public static int s_mesh_access_control_allow_access_hint = 2132083799;

  public static int s_mesh_access_control_no_blocked_devices = 2132083800;

  public static int s_mesh_access_control_not_restricted = 2132083801;

  public static int s_mesh_access_control_restricted_devices = 2132083802;

  public static int s_mesh_access_control_restrictions = 2132083803;

  public static int s_mesh_access_control_restrictions_day_by_day = 2132083804;

  public static int s_mesh_access_control_restrictions_every_day = 2132083805;

  public static int s_mesh_access_control_restrictions_none = 2132083806;

  public static int s_mesh_access_control_restrictions_weekdays_weekend = 2132083807;

  public static int s_mesh_access_control_schedule = 2132083808;

  public static int s_mesh_access_control_schedule_mode_change_warning = 2132083809;

  public static int s_mesh_access_control_schedule_weekdays = 2132083810;

  public static int s_mesh_access_control_schedule_weekend = 2132083811;

  public static int s_mesh_access_control_scheduled_devices = 2132083812;

  public static int s_mesh_access_control_scheduled_mode_hint = 2132083813;

  public static int s_mesh_access_control_time_range_end = 2132083814;

  public static int s_mesh_access_control_time_range_info = 2132083815;

  public static int s_mesh_access_control_time_range_start = 2132083816;

  public static int s_mesh_access_control_time_ranges_hint = 2132083817;

  public static int s_mesh_access_control_too_many_retry = 2132083818;

  public static int s_mesh_access_control_unrestricted_mode_hint = 2132083819;

  public static int s_mesh_backend_api_version = 2132083820;

  public static int s_mesh_change_device_name = 2132083821;

  public static int s_mesh_change_device_name_hint = 2132083822;

  public static int s_mesh_change_email_address = 2132083823;

  public static int s_mesh_change_password = 2132083824;

  public static int s_mesh_configuration_change_success_message = 2132083825;

  public static int s_mesh_configuration_guest_network = 2132083826;

  public static int s_mesh_configuration_single_configuration = 2132083827;

  public static int s_mesh_configuration_single_configuration_message = 2132083828;

  public static int s_mesh_confirmation_code = 2132083829;

  public static int s_mesh_confirmation_code_message = 2132083830;

  public static int s_mesh_connected_devices = 2132083831;

  /**
   * The 16 s_mesh_connection_status_ fields fill 2132083832 to 2132083847; their middle words
   * average, bad, details, disconnected and good order them by name, not by quality, so the good
   * names at 2132083845 to 2132083847 sit above the bad ones at 2132083834 to 2132083838.
   */
  public static int s_mesh_connection_status_average_details_extender_too_close = 2132083832;

  public static int s_mesh_connection_status_average_message_extender_too_close = 2132083833;

  public static int s_mesh_connection_status_bad_details_device_too_far = 2132083834;

  public static int s_mesh_connection_status_bad_details_extender_too_far = 2132083835;

  public static int s_mesh_connection_status_bad_message_device = 2132083836;

  public static int s_mesh_connection_status_bad_message_extender = 2132083837;

  public static int s_mesh_connection_status_bad_message_root = 2132083838;

  public static int s_mesh_connection_status_details_title = 2132083839;

  public static int s_mesh_connection_status_disconnected_blocked_message_device = 2132083840;

  public static int s_mesh_connection_status_disconnected_details = 2132083841;

  public static int s_mesh_connection_status_disconnected_details_extender = 2132083842;

  public static int s_mesh_connection_status_disconnected_message_device = 2132083843;

  public static int s_mesh_connection_status_disconnected_message_extender = 2132083844;

  public static int s_mesh_connection_status_good_message_device = 2132083845;

  public static int s_mesh_connection_status_good_message_extender = 2132083846;

  public static int s_mesh_connection_status_good_message_root = 2132083847;

  /**
   * The 11 s_mesh_dashboard_ fields hold 2132083848 to 2132083858, directly after the connection
   * status names.
   */
  public static int s_mesh_dashboard_access_control = 2132083848;

  public static int s_mesh_dashboard_access_control_devices = 2132083849;

  public static int s_mesh_dashboard_all_devices = 2132083850;

  public static int s_mesh_dashboard_controller_id = 2132083851;

  public static int s_mesh_dashboard_controller_status = 2132083852;

  public static int s_mesh_dashboard_controller_wan_ip = 2132083853;

  public static int s_mesh_dashboard_logged_out_message = 2132083854;

  public static int s_mesh_dashboard_logout = 2132083855;

  public static int s_mesh_dashboard_order_button_label = 2132083856;

  public static int s_mesh_dashboard_section_nodes = 2132083857;

  public static int s_mesh_dashboard_title = 2132083858;

  public static int s_mesh_device_access_control = 2132083859;

  public static int s_mesh_device_access_control_toggle_message_blocked = 2132083860;

  public static int s_mesh_device_access_control_toggle_message_unblocked = 2132083861;

  public static int s_mesh_device_access_control_toggle_name = 2132083862;

  public static int s_mesh_device_name = 2132083863;

  /**
   * s_mesh_down_link is 2132083864 and s_mesh_up_link 2132083955, 91 apart, while
   * s_mesh_downup_link_value at 2132083865 follows the down name directly and lies nowhere near
   * the up one.
   */
  public static int s_mesh_down_link = 2132083864;

  public static int s_mesh_downup_link_value = 2132083865;

  public static int s_mesh_email_address = 2132083866;

  public static int s_mesh_email_already_set_error_message = 2132083867;

  public static int s_mesh_email_change_current = 2132083868;

  public static int s_mesh_email_change_message = 2132083869;

  public static int s_mesh_email_change_success_message = 2132083870;

  public static int s_mesh_empty_field_error = 2132083871;

  public static int s_mesh_error = 2132083872;

  public static int s_mesh_fill_in_all_fields_error_message = 2132083873;

  public static int s_mesh_firmware_version = 2132083874;

  public static int s_mesh_first_login_new_password_message = 2132083875;

  public static int s_mesh_gateway = 2132083876;

  public static int s_mesh_generic_error_message = 2132083877;

  public static int s_mesh_get_code_button = 2132083878;

  public static int s_mesh_has_code_button = 2132083879;

  public static int s_mesh_help_faq_title = 2132083880;

  public static int s_mesh_help_leds_title = 2132083881;

  public static int s_mesh_help_new_pod_title = 2132083882;

  public static int s_mesh_help_positionning_title = 2132083883;

  public static int s_mesh_help_static_setup_title = 2132083884;

  public static int s_mesh_help_watch_onboarding_title = 2132083885;

  public static int s_mesh_inappropriate_password_error_message = 2132083886;

  public static int s_mesh_information_not_available = 2132083887;

  public static int s_mesh_invalid_confirmation_code_error_message = 2132083888;

  public static int s_mesh_invalid_credentials_error_message = 2132083889;

  public static int s_mesh_invalid_credentials_password_error_message = 2132083890;

  public static int s_mesh_invalid_credentials_username_error_message = 2132083891;

  public static int s_mesh_invalid_email_error_message = 2132083892;

  public static int s_mesh_invalid_password_message = 2132083893;

  public static int s_mesh_invalid_username_error_message = 2132083894;

  public static int s_mesh_ip_address = 2132083895;

  public static int s_mesh_last_seen_date = 2132083896;

  public static int s_mesh_link_type = 2132083897;

  /**
   * s_mesh_link_type at 2132083897 is followed by twelve s_mesh_link_type_ fields at 2132083898 to
   * 2132083909; digits in these names compare as characters, so wifi_60_ad at 2132083908 sorts
   * after wifi_5_n at 2132083907.
   */
  public static int s_mesh_link_type_cpl_fft = 2132083898;

  public static int s_mesh_link_type_cpl_wavelet = 2132083899;

  public static int s_mesh_link_type_ethernet_fast = 2132083900;

  public static int s_mesh_link_type_ethernet_gigabit = 2132083901;

  public static int s_mesh_link_type_wifi_2_4_b = 2132083902;

  public static int s_mesh_link_type_wifi_2_4_g = 2132083903;

  public static int s_mesh_link_type_wifi_2_4_n = 2132083904;

  public static int s_mesh_link_type_wifi_5_a = 2132083905;

  public static int s_mesh_link_type_wifi_5_ac = 2132083906;

  public static int s_mesh_link_type_wifi_5_n = 2132083907;

  public static int s_mesh_link_type_wifi_60_ad = 2132083908;

  public static int s_mesh_link_type_wifi_af = 2132083909;

  public static int s_mesh_login_credentials_hint = 2132083910;

  public static int s_mesh_login_email_hint = 2132083911;

  public static int s_mesh_login_forgotten_password_title = 2132083912;

  public static int s_mesh_login_password_message = 2132083913;

  public static int s_mesh_login_title = 2132083914;

  public static int s_mesh_login_username_message = 2132083915;

  public static int s_mesh_logout_popup_message = 2132083916;

  public static int s_mesh_logout_popup_title = 2132083917;

  public static int s_mesh_mac_address = 2132083918;

  public static int s_mesh_network_connected_message = 2132083919;

  public static int s_mesh_network_not_connected_message = 2132083920;

  public static int s_mesh_network_topology = 2132083921;

  public static int s_mesh_network_topology_details_button = 2132083922;

  public static int s_mesh_network_topology_internet_node = 2132083923;

  public static int s_mesh_networks_configuration = 2132083924;

  public static int s_mesh_new_email = 2132083925;

  public static int s_mesh_new_password = 2132083926;

  public static int s_mesh_new_password_confirmation = 2132083927;

  public static int s_mesh_no_data = 2132083928;

  public static int s_mesh_no_verified_email_error_message = 2132083929;

  public static int s_mesh_not_same_password_error_message = 2132083930;

  public static int s_mesh_password_account = 2132083931;

  public static int s_mesh_password_change_button = 2132083932;

  public static int s_mesh_password_change_invalid_password_message = 2132083933;

  public static int s_mesh_password_change_success_message = 2132083934;

  public static int s_mesh_password_check_ongoing_message = 2132083935;

  public static int s_mesh_password_wifi = 2132083936;

  public static int s_mesh_pod_default_places = 2132083937;

  public static int s_mesh_pod_extender = 2132083938;

  public static int s_mesh_pod_not_installed_error_message = 2132083939;

  public static int s_mesh_pod_root = 2132083940;

  public static int s_mesh_reset_password_button = 2132083941;

  public static int s_mesh_reset_password_message = 2132083942;

  public static int s_mesh_rssi = 2132083943;

  public static int s_mesh_rssi_value = 2132083944;

  public static int s_mesh_same_password_twice_message = 2132083945;

  public static int s_mesh_schedule_warning_message = 2132083946;

  public static int s_mesh_schedule_warning_title = 2132083947;

  public static int s_mesh_sdk_version = 2132083948;

  public static int s_mesh_share_wifi = 2132083949;

  public static int s_mesh_share_wifi_message = 2132083950;

  public static int s_mesh_share_wifi_password = 2132083951;

  public static int s_mesh_ssid = 2132083952;

  public static int s_mesh_station_rename_message = 2132083953;

  public static int s_mesh_store_title = 2132083954;

  public static int s_mesh_up_link = 2132083955;

  public static int s_mesh_user_disabled_error_message = 2132083956;

  public static int s_mesh_username = 2132083957;

  public static int s_mesh_vendor = 2132083958;

  /**
   * s_mesh_wifi, 2132083959, is followed by s_mesh_wifi_2_4GHz, _2_4_5GHz, _5GHz and _guest at
   * 2132083960 to 2132083963; an upper-case G compares below an underscore, which is why _2_4GHz
   * precedes _2_4_5GHz.
   */
  public static int s_mesh_wifi = 2132083959;

  public static int s_mesh_wifi_2_4GHz = 2132083960;

  public static int s_mesh_wifi_2_4_5GHz = 2132083961;

  public static int s_mesh_wifi_5GHz = 2132083962;

  public static int s_mesh_wifi_guest = 2132083963;

  public static int s_mesh_wifi_password_constraints_message = 2132083964;

  public static int s_mesh_wifi_password_inappropriate_error_message = 2132083965;

  public static int s_mesh_wps_required_error_message = 2132083966;

  public static int s_moreinfo_label = 2132083967;

  public static int s_my_recordings = 2132083968;

  public static int s_netbox_cast_error_channel_unavailable = 2132083969;

  public static int s_netbox_cast_error_program_unavailable = 2132083970;

  public static int s_netbox_cast_feedback_message = 2132083971;

  /**
   * s_network_connectivity_offline is 2132083972 and _online 2132083973, so offline plus a 0 or 1
   * online flag reaches the right one, 2132083972 + 1 = 2132083973, but only because of name
   * order.
   */
  public static int s_network_connectivity_offline = 2132083972;

  public static int s_network_connectivity_online = 2132083973;

  /**
   * The five s_network_request_error_ fields take bad_request, not_found, server, unauthorized and
   * unknown in name order at 2132083974 to 2132083978; no status number is encoded in them, so any
   * table from a status to one of these must be written out.
   */
  public static int s_network_request_error_bad_request = 2132083974;

  public static int s_network_request_error_not_found = 2132083975;

  public static int s_network_request_error_server = 2132083976;

  public static int s_network_request_error_unauthorized = 2132083977;

  public static int s_network_request_error_unknown = 2132083978;

  public static int s_next_episode_label = 2132083979;

  public static int s_not_connected_popup_message = 2132083980;

  public static int s_not_connected_popup_title = 2132083981;

  public static int s_notification_reminder_description = 2132083982;

  public static int s_notification_reminder_title = 2132083983;

  /**
   * The 42 s_npvr_ fields run 2132083984 to 2132084025 without a gap.
   */
  public static int s_npvr_action_schedule_text = 2132083984;

  public static int s_npvr_action_stoptimer_series_text = 2132083985;

  public static int s_npvr_action_stoptimer_text = 2132083986;

  public static int s_npvr_cancel_scheduled_recordings_button_label = 2132083987;

  public static int s_npvr_cancel_scheduled_recordings_popup_message = 2132083988;

  public static int s_npvr_cancel_scheduled_recordings_popup_title = 2132083989;

  public static int s_npvr_creating_recording = 2132083990;

  public static int s_npvr_delete_recordings_button_label = 2132083991;

  public static int s_npvr_delete_recordings_popup_message = 2132083992;

  public static int s_npvr_delete_recordings_popup_title = 2132083993;

  public static int s_npvr_delete_selected_recordings_popup_message = 2132083994;

  public static int s_npvr_delete_selected_recordings_popup_title = 2132083995;

  public static int s_npvr_management_delete_button_label = 2132083996;

  public static int s_npvr_management_delete_button_label_zero_space = 2132083997;

  public static int s_npvr_management_delete_ongoing_popup_title = 2132083998;

  public static int s_npvr_management_edit_title = 2132083999;

  public static int s_npvr_management_empty_list_text = 2132084000;

  public static int s_npvr_management_empty_list_title = 2132084001;

  public static int s_npvr_management_message_tv = 2132084002;

  public static int s_npvr_no_recordings = 2132084003;

  public static int s_npvr_no_scheduled_recordings = 2132084004;

  public static int s_npvr_outcome_error_popup_message = 2132084005;

  /**
   * The six s_npvr_outcome_fatal_ fields, 2132084006 to 2132084011, and the six
   * s_npvr_outcome_warning_ fields, 2132084013 to 2132084018, end in the same words in the same
   * order, so each warning value is its fatal twin plus 7, out_of_quota going from 2132084008 to
   * 2132084015; the 7 arises because s_npvr_outcome_info_rebroadcast_label takes 2132084012
   * between the two runs.
   */
  public static int s_npvr_outcome_fatal_concurrency_label = 2132084006;

  public static int s_npvr_outcome_fatal_history_overflow_label = 2132084007;

  public static int s_npvr_outcome_fatal_out_of_quota_label = 2132084008;

  public static int s_npvr_outcome_fatal_outdated_episode_label = 2132084009;

  public static int s_npvr_outcome_fatal_server_error_label = 2132084010;

  public static int s_npvr_outcome_fatal_unknown_label = 2132084011;

  public static int s_npvr_outcome_info_rebroadcast_label = 2132084012;

  public static int s_npvr_outcome_warning_concurrency_label = 2132084013;

  public static int s_npvr_outcome_warning_history_overflow_label = 2132084014;

  public static int s_npvr_outcome_warning_out_of_quota_label = 2132084015;

  public static int s_npvr_outcome_warning_outdated_episode_label = 2132084016;

  public static int s_npvr_outcome_warning_server_error_label = 2132084017;

  public static int s_npvr_outcome_warning_unknown_label = 2132084018;

  /**
   * The five s_npvr_quota_ fields hold 2132084019 to 2132084023; s_npvr_quota_free_space2 is one
   * above s_npvr_quota_free_space, the 2 being part of the name only.
   */
  public static int s_npvr_quota_current = 2132084019;

  public static int s_npvr_quota_expected = 2132084020;

  public static int s_npvr_quota_free_space = 2132084021;

  public static int s_npvr_quota_free_space2 = 2132084022;

  public static int s_npvr_quota_unlimited = 2132084023;

  public static int s_npvr_recordings_section_title = 2132084024;

  public static int s_npvr_scheduled_recordings_section_title = 2132084025;

  /**
   * The 67 s_parental_control_ fields fill 2132084026 to 2132084092;
   * s_parental_rating_all_audiences at 2132084093 directly follows and shares the shorter prefix
   * s_parental_, so a test on that prefix takes in 68 names.
   */
  public static int s_parental_control_adult_channels_disabled = 2132084026;

  public static int s_parental_control_adult_channels_enabled = 2132084027;

  public static int s_parental_control_blocked_channels_title_zero = 2132084028;

  public static int s_parental_control_code_sent_success = 2132084029;

  public static int s_parental_control_content_cannot_be_unlocked = 2132084030;

  public static int s_parental_control_create_pin = 2132084031;

  public static int s_parental_control_creating_pin = 2132084032;

  public static int s_parental_control_deactivated_notification = 2132084033;

  public static int s_parental_control_enter_pin = 2132084034;

  public static int s_parental_control_enter_verification_code = 2132084035;

  public static int s_parental_control_get_code = 2132084036;

  public static int s_parental_control_hidden_channels_title_zero = 2132084037;

  public static int s_parental_control_intro_text = 2132084038;

  public static int s_parental_control_manage = 2132084039;

  public static int s_parental_control_notification_title = 2132084040;

  public static int s_parental_control_otp_sending_message = 2132084041;

  public static int s_parental_control_pin_check_forgot_pin = 2132084042;

  public static int s_parental_control_pin_check_wrong_pin = 2132084043;

  public static int s_parental_control_pin_code_setup_message = 2132084044;

  public static int s_parental_control_pin_code_validation_message = 2132084045;

  public static int s_parental_control_pin_created = 2132084046;

  public static int s_parental_control_pin_required_message = 2132084047;

  public static int s_parental_control_pin_setup_already_have_otp = 2132084048;

  public static int s_parental_control_pin_setup_expired_otp = 2132084049;

  public static int s_parental_control_pin_setup_get_new_otp = 2132084050;

  public static int s_parental_control_pin_setup_get_otp = 2132084051;

  public static int s_parental_control_pin_setup_intro_message = 2132084052;

  public static int s_parental_control_pin_setup_otp_placeholder = 2132084053;

  public static int s_parental_control_pin_setup_otp_prompt_message = 2132084054;

  public static int s_parental_control_pin_setup_otp_sent_notification = 2132084055;

  public static int s_parental_control_pin_setup_pin_placeholder = 2132084056;

  public static int s_parental_control_pin_setup_pin_prompt_message = 2132084057;

  public static int s_parental_control_pin_setup_success_notification = 2132084058;

  public static int s_parental_control_pin_setup_title = 2132084059;

  public static int s_parental_control_pin_setup_wrong_otp = 2132084060;

  public static int s_parental_control_pin_shared_info = 2132084061;

  /**
   * s_parental_control_pin_usage_1, _2 and _3 are 2132084062 to 2132084064, and _intro comes after
   * them at 2132084065 because a digit sorts before i; code showing the intro first must not pick
   * the lowest of these four values for it.
   */
  public static int s_parental_control_pin_usage_1 = 2132084062;

  public static int s_parental_control_pin_usage_2 = 2132084063;

  public static int s_parental_control_pin_usage_3 = 2132084064;

  public static int s_parental_control_pin_usage_intro = 2132084065;

  public static int s_parental_control_pincode_setup_already_have_code = 2132084066;

  public static int s_parental_control_pincode_setup_success_notification_message = 2132084067;

  public static int s_parental_control_playback_unlock = 2132084068;

  /**
   * The 20 s_parental_control_settings_ fields span 2132084069 to 2132084088; the allowed_rating
   * names all, message, only and up_to take 2132084071 to 2132084074, so _message sits between
   * _all and _only by name order.
   */
  public static int s_parental_control_settings_account_restrictions = 2132084069;

  public static int s_parental_control_settings_account_restrictions_footer = 2132084070;

  public static int s_parental_control_settings_allowed_rating_all = 2132084071;

  public static int s_parental_control_settings_allowed_rating_message = 2132084072;

  public static int s_parental_control_settings_allowed_rating_only = 2132084073;

  public static int s_parental_control_settings_allowed_rating_up_to = 2132084074;

  public static int s_parental_control_settings_change_pin = 2132084075;

  public static int s_parental_control_settings_device_delete_restrictions = 2132084076;

  public static int s_parental_control_settings_device_delete_restrictions_confirmation = 2132084077;

  public static int s_parental_control_settings_device_no_restrictions_footer = 2132084078;

  public static int s_parental_control_settings_device_restrictions = 2132084079;

  public static int s_parental_control_settings_device_set_restrictions = 2132084080;

  public static int s_parental_control_settings_enable_parental_control = 2132084081;

  public static int s_parental_control_settings_enable_parental_control_footer = 2132084082;

  public static int s_parental_control_settings_games_rating = 2132084083;

  public static int s_parental_control_settings_lock_purchase = 2132084084;

  public static int s_parental_control_settings_rating_selection_title_games = 2132084085;

  public static int s_parental_control_settings_rating_selection_title_video = 2132084086;

  public static int s_parental_control_settings_title = 2132084087;

  public static int s_parental_control_settings_video_rating = 2132084088;

  public static int s_parental_control_setup_now = 2132084089;

  public static int s_parental_control_show_adult_channels = 2132084090;

  public static int s_parental_control_validate_pin_code_summary = 2132084091;

  public static int s_parental_control_validate_pin_code_title = 2132084092;

  public static int s_parental_rating_all_audiences = 2132084093;

  public static int s_pay_label = 2132084094;

  public static int s_pay_label_long = 2132084095;

  public static int s_picture_in_picture_introductory_message = 2132084096;

  /**
   * The 24 s_pin_code_ fields run 2132084097 to 2132084120; for each _blocked kind the
   * _description field sits one below its _title, from application at 2132084097 and 2132084098 to
   * program at 2132084116 and 2132084117, while the confirmation trio, 2132084105 to 2132084107,
   * puts _error between its description and title.
   */
  public static int s_pin_code_application_blocked_description = 2132084097;

  public static int s_pin_code_application_blocked_title = 2132084098;

  public static int s_pin_code_area_blocked_description = 2132084099;

  public static int s_pin_code_area_blocked_title = 2132084100;

  public static int s_pin_code_billing_blocked_description = 2132084101;

  public static int s_pin_code_billing_blocked_title = 2132084102;

  public static int s_pin_code_channel_blocked_description = 2132084103;

  public static int s_pin_code_channel_blocked_title = 2132084104;

  public static int s_pin_code_confirmation_description = 2132084105;

  public static int s_pin_code_confirmation_error = 2132084106;

  public static int s_pin_code_confirmation_title = 2132084107;

  public static int s_pin_code_default_blocked_description = 2132084108;

  public static int s_pin_code_default_blocked_title = 2132084109;

  public static int s_pin_code_description_1 = 2132084110;

  public static int s_pin_code_description_2 = 2132084111;

  public static int s_pin_code_error_invalid = 2132084112;

  public static int s_pin_code_error_not_the_same = 2132084113;

  public static int s_pin_code_game_blocked_description = 2132084114;

  public static int s_pin_code_game_blocked_title = 2132084115;

  public static int s_pin_code_program_blocked_description = 2132084116;

  public static int s_pin_code_program_blocked_title = 2132084117;

  public static int s_pin_code_title = 2132084118;

  public static int s_pin_code_validate_description = 2132084119;

  public static int s_pin_code_validate_title = 2132084120;

  /**
   * The 14 s_playback_ fields hold 2132084121 to 2132084134; both s_playback_blocked_out_program_
   * and s_playback_stopped_by_parental_control_ put _message one below _title, at 2132084121 and
   * 2132084122 and at 2132084128 and 2132084129.
   */
  public static int s_playback_blocked_out_program_message = 2132084121;

  public static int s_playback_blocked_out_program_title = 2132084122;

  public static int s_playback_control_brightness_label = 2132084123;

  public static int s_playback_control_scrub_control_label = 2132084124;

  public static int s_playback_control_volume_label = 2132084125;

  public static int s_playback_program_infos_title = 2132084126;

  public static int s_playback_rate = 2132084127;

  public static int s_playback_stopped_by_parental_control_message = 2132084128;

  public static int s_playback_stopped_by_parental_control_title = 2132084129;

  public static int s_playback_unavailable_chromecast_message = 2132084130;

  public static int s_playback_unavailable_local_message = 2132084131;

  public static int s_playback_unavailable_local_title = 2132084132;

  public static int s_playback_unavailable_yet_message = 2132084133;

  public static int s_playback_via_airplay_message = 2132084134;

  /**
   * The 13 s_player_ fields fill 2132084135 to 2132084147, directly after the last s_playback_
   * value.
   */
  public static int s_player_channel_list_section_title = 2132084135;

  public static int s_player_channel_list_title = 2132084136;

  public static int s_player_error_popup_msg = 2132084137;

  public static int s_player_error_popup_title = 2132084138;

  public static int s_player_error_security_generic = 2132084139;

  public static int s_player_error_security_recording_forbidden = 2132084140;

  public static int s_player_settings_title = 2132084141;

  public static int s_player_subscription_panel_description = 2132084142;

  public static int s_player_subscription_panel_time = 2132084143;

  public static int s_player_subscription_panel_title = 2132084144;

  public static int s_player_tracks_audio_title = 2132084145;

  public static int s_player_tracks_set_as_default = 2132084146;

  public static int s_player_tracks_subtitles_title = 2132084147;

  public static int s_popup_generic_error_main_text = 2132084148;

  public static int s_popup_generic_error_title = 2132084149;

  public static int s_presented_by = 2132084150;

  public static int s_program_action_no_reminder = 2132084151;

  public static int s_program_action_record = 2132084152;

  public static int s_program_action_reminder = 2132084153;

  /**
   * The 18 s_programguide_ fields run 2132084154 to 2132084171; their day names today, tomorrow
   * and yesterday are consecutive at 2132084161 to 2132084163, unlike the s_datetime_ trio, so the
   * two sets of day names share no common offset.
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

  public static int s_programguide_no_channels = 2132084165;

  public static int s_programguide_no_favourite_channels_message = 2132084166;

  public static int s_programguide_no_favourite_channels_title = 2132084167;

  /**
   * part_of_day_afternoon, _evening and _morning are 2132084168 to 2132084170; by name order
   * morning holds the highest value, so sorting these by value does not give time-of-day order.
   */
  public static int s_programguide_part_of_day_afternoon = 2132084168;

  public static int s_programguide_part_of_day_evening = 2132084169;

  public static int s_programguide_part_of_day_morning = 2132084170;

  public static int s_programguide_title_no_program = 2132084171;

  public static int s_publisher = 2132084172;

  /**
   * The 35 s_purchase_ fields cover 2132084173 to 2132084207 without a gap.
   */
  public static int s_purchase_checking_price = 2132084173;

  public static int s_purchase_content_already_purchased_message = 2132084174;

  public static int s_purchase_enter_coupon_popup_message = 2132084175;

  public static int s_purchase_enter_coupon_popup_title = 2132084176;

  public static int s_purchase_error_after_payment_popup_message = 2132084177;

  public static int s_purchase_error_after_payment_popup_title = 2132084178;

  public static int s_purchase_error_during_payment_popup_message = 2132084179;

  public static int s_purchase_error_payment_timeout_popup_message = 2132084180;

  public static int s_purchase_error_popup_connection_lost = 2132084181;

  public static int s_purchase_error_popup_google_play = 2132084182;

  public static int s_purchase_error_popup_message = 2132084183;

  public static int s_purchase_error_popup_title = 2132084184;

  public static int s_purchase_free = 2132084185;

  public static int s_purchase_get_for_free = 2132084186;

  public static int s_purchase_payment_error_popup_message = 2132084187;

  public static int s_purchase_payment_error_popup_title = 2132084188;

  public static int s_purchase_payments_cannot_make_payments = 2132084189;

  public static int s_purchase_proceed_to_payment = 2132084190;

  public static int s_purchase_soon_available = 2132084191;

  public static int s_purchase_title = 2132084192;

  /**
   * s_purchase_tunnel_buy, _buy_multiple, _buy_series and _buy_series_multiple hold 2132084193 to
   * 2132084196, so _multiple is its base plus 1 in both pairs, and s_purchase_tunnel_rent with
   * _rent_multiple repeats that at 2132084203 and 2132084204.
   */
  public static int s_purchase_tunnel_buy = 2132084193;

  public static int s_purchase_tunnel_buy_multiple = 2132084194;

  public static int s_purchase_tunnel_buy_series = 2132084195;

  public static int s_purchase_tunnel_buy_series_multiple = 2132084196;

  public static int s_purchase_tunnel_coupon_apply_button = 2132084197;

  public static int s_purchase_tunnel_enter_coupon = 2132084198;

  public static int s_purchase_tunnel_options = 2132084199;

  public static int s_purchase_tunnel_payment_coupon = 2132084200;

  public static int s_purchase_tunnel_payment_validation_button = 2132084201;

  public static int s_purchase_tunnel_payment_validation_title = 2132084202;

  public static int s_purchase_tunnel_rent = 2132084203;

  public static int s_purchase_tunnel_rent_multiple = 2132084204;

  public static int s_purchase_tunnel_success_text = 2132084205;

  public static int s_purchase_tunnel_success_title = 2132084206;

  public static int s_purchase_tunnel_success_toast = 2132084207;

  public static int s_rate_label = 2132084208;

  /**
   * The 24 s_record_ fields run 2132084209 to 2132084232; s_record_label, the shortest name, lands
   * mid-block at 2132084218 because the cancel, catchup, delete and issues names sort before it.
   */
  public static int s_record_cancel_label = 2132084209;

  public static int s_record_cancel_series_success_message = 2132084210;

  public static int s_record_cancel_single_success_message = 2132084211;

  public static int s_record_catchup_success_message = 2132084212;

  public static int s_record_delete_confirmation_message = 2132084213;

  public static int s_record_delete_confirmation_title = 2132084214;

  public static int s_record_delete_label = 2132084215;

  public static int s_record_delete_single_success_message = 2132084216;

  public static int s_record_issues_manage_message = 2132084217;

  public static int s_record_label = 2132084218;

  public static int s_record_series_label = 2132084219;

  public static int s_record_series_label_long = 2132084220;

  public static int s_record_series_live_stop_confirmation_message = 2132084221;

  public static int s_record_series_stop_confirmation_message = 2132084222;

  public static int s_record_series_stop_label = 2132084223;

  public static int s_record_series_stop_label2 = 2132084224;

  public static int s_record_series_stop_label_long = 2132084225;

  public static int s_record_series_success_message = 2132084226;

  public static int s_record_series_success_with_issues_message = 2132084227;

  public static int s_record_single_label = 2132084228;

  public static int s_record_single_start_label = 2132084229;

  public static int s_record_single_stop_label = 2132084230;

  public static int s_record_single_success_message = 2132084231;

  public static int s_record_single_success_with_issues_message = 2132084232;

  public static int s_remember_user_choice = 2132084233;

  public static int s_reminder_button_open_card = 2132084234;

  public static int s_reminder_button_watch_now = 2132084235;

  public static int s_reminder_label = 2132084236;

  public static int s_remove_from_wishlist = 2132084237;

  public static int s_restart_label = 2132084238;

  public static int s_resume_label = 2132084239;

  public static int s_retry = 2132084240;

  /**
   * s_search is 2132084241, and s_search_hint and s_search_hints, differing by one trailing
   * letter, are 2132084242 and 2132084243; writing one for the other still compiles and silently
   * yields the neighbouring value.
   */
  public static int s_search = 2132084241;

  public static int s_search_hint = 2132084242;

  public static int s_search_hints = 2132084243;

  public static int s_search_no_results = 2132084244;

  public static int s_section_more = 2132084245;

  /**
   * The bare s_settings is 2132084246 and the 136 s_settings_ fields follow from 2132084247 to
   * 2132084382, so a range that starts at 2132084246 includes the bare name as well.
   */
  public static int s_settings = 2132084246;

  public static int s_settings_about_rateApp_title = 2132084247;

  public static int s_settings_about_title = 2132084248;

  public static int s_settings_about_us_title = 2132084249;

  /**
   * In each summary_off, summary_on, title trio the off field comes first:
   * allow_remote_connections gives 2132084250 to 2132084252 and automatic_picture_in_picture
   * 2132084253 to 2132084255, so on is off plus 1 and title off plus 2 in both.
   */
  public static int s_settings_allow_remote_connections_summary_off = 2132084250;

  public static int s_settings_allow_remote_connections_summary_on = 2132084251;

  public static int s_settings_allow_remote_connections_title = 2132084252;

  public static int s_settings_automatic_picture_in_picture_summary_off = 2132084253;

  public static int s_settings_automatic_picture_in_picture_summary_on = 2132084254;

  public static int s_settings_automatic_picture_in_picture_title = 2132084255;

  public static int s_settings_channels_filtering_title = 2132084256;

  public static int s_settings_consent_title = 2132084257;

  public static int s_settings_cookies_policy_title = 2132084258;

  /**
   * Each s_settings_delete_ topic lists confirmation_main_text, then confirmation_title where
   * present, then title: personal_data takes 2132084259 to 2132084261, but recordings has no
   * confirmation_title and takes only 2132084265 and 2132084266, so the step from a topic's main
   * text to its title is 2 for some topics and 1 for others.
   */
  public static int s_settings_delete_personal_data_confirmation_main_text = 2132084259;

  public static int s_settings_delete_personal_data_confirmation_title = 2132084260;

  public static int s_settings_delete_personal_data_title = 2132084261;

  public static int s_settings_delete_playing_history_confirmation_main_text = 2132084262;

  public static int s_settings_delete_playing_history_confirmation_title = 2132084263;

  public static int s_settings_delete_playing_history_title = 2132084264;

  public static int s_settings_delete_recordings_confirmation_main_text = 2132084265;

  public static int s_settings_delete_recordings_title = 2132084266;

  public static int s_settings_delete_scheduled_recordings_confirmation_main_text = 2132084267;

  public static int s_settings_delete_scheduled_recordings_title = 2132084268;

  public static int s_settings_delete_viewing_history_confirmation_main_text = 2132084269;

  public static int s_settings_delete_viewing_history_confirmation_title = 2132084270;

  public static int s_settings_delete_viewing_history_title = 2132084271;

  public static int s_settings_delete_wishlist_confirmation_main_text = 2132084272;

  public static int s_settings_delete_wishlist_confirmation_title = 2132084273;

  public static int s_settings_delete_wishlist_title = 2132084274;

  /**
   * This and the other _summary_zero names, at 2132084278, 2132084300, 2132084326 and 2132084338,
   * are separate fields each next to its own topic; nothing in the class selects one of them from
   * a count.
   */
  public static int s_settings_excluded_languages_summary_zero = 2132084275;

  public static int s_settings_favourite_channel_toggle_summary = 2132084276;

  public static int s_settings_favourite_channel_toggle_title = 2132084277;

  public static int s_settings_favourite_channels_summary_zero = 2132084278;

  public static int s_settings_favourite_channels_title = 2132084279;

  public static int s_settings_feedback_email_body = 2132084280;

  public static int s_settings_feedback_email_subject = 2132084281;

  public static int s_settings_feedback_title = 2132084282;

  public static int s_settings_freely_category_operator_application_title = 2132084283;

  public static int s_settings_freely_category_services_title = 2132084284;

  public static int s_settings_freely_install_summary = 2132084285;

  public static int s_settings_freely_install_title = 2132084286;

  public static int s_settings_freely_opapp_install_summary = 2132084287;

  public static int s_settings_freely_opapp_install_title = 2132084288;

  public static int s_settings_freely_opapp_open_summary = 2132084289;

  public static int s_settings_freely_opapp_open_title = 2132084290;

  public static int s_settings_freely_opapp_uninstall_summary = 2132084291;

  public static int s_settings_freely_opapp_uninstall_title = 2132084292;

  public static int s_settings_freely_opapp_update_summary = 2132084293;

  public static int s_settings_freely_opapp_update_title = 2132084294;

  public static int s_settings_freely_title = 2132084295;

  public static int s_settings_freely_uninstall_summary = 2132084296;

  public static int s_settings_freely_uninstall_title = 2132084297;

  public static int s_settings_gaming_compatibility_mode_summary = 2132084298;

  public static int s_settings_gaming_compatibility_mode_title = 2132084299;

  public static int s_settings_gaming_pads_summary_zero = 2132084300;

  public static int s_settings_gaming_pads_title = 2132084301;

  public static int s_settings_gaming_restriction_by_age_description = 2132084302;

  public static int s_settings_gaming_restriction_by_age_none = 2132084303;

  public static int s_settings_gaming_restriction_by_age_summary = 2132084304;

  public static int s_settings_gaming_restriction_by_age_title = 2132084305;

  public static int s_settings_gaming_title = 2132084306;

  public static int s_settings_general_title = 2132084307;

  public static int s_settings_green_streaming_message = 2132084308;

  public static int s_settings_green_streaming_summary = 2132084309;

  public static int s_settings_green_streaming_title = 2132084310;

  public static int s_settings_help_title = 2132084311;

  public static int s_settings_legal_notices_message = 2132084312;

  public static int s_settings_legal_notices_title = 2132084313;

  public static int s_settings_logout_confirmation_main_text = 2132084314;

  public static int s_settings_logout_confirmation_title = 2132084315;

  public static int s_settings_manage_recordings_title = 2132084316;

  /**
   * The seven s_settings_mesh_ fields hold 2132084317 to 2132084323; in the dashboard, discover
   * and help pairs the _summary field sits one below the _title, and speedTest_title stands alone
   * at the end.
   */
  public static int s_settings_mesh_dashboard_summary = 2132084317;

  public static int s_settings_mesh_dashboard_title = 2132084318;

  public static int s_settings_mesh_discover_summary = 2132084319;

  public static int s_settings_mesh_discover_title = 2132084320;

  public static int s_settings_mesh_help_summary = 2132084321;

  public static int s_settings_mesh_help_title = 2132084322;

  public static int s_settings_mesh_speedTest_title = 2132084323;

  public static int s_settings_notifications_none = 2132084324;

  public static int s_settings_notifications_title = 2132084325;

  public static int s_settings_parental_block_channel_summary_zero = 2132084326;

  public static int s_settings_parental_block_channel_title = 2132084327;

  public static int s_settings_parental_control_error_code_not_set = 2132084328;

  public static int s_settings_parental_control_error_otp_not_expired = 2132084329;

  public static int s_settings_parental_control_error_otp_not_set = 2132084330;

  public static int s_settings_parental_control_error_wrong_code = 2132084331;

  public static int s_settings_parental_control_error_wrong_otp = 2132084332;

  public static int s_settings_parental_control_forgotten = 2132084333;

  public static int s_settings_parental_control_pin_code_success = 2132084334;

  public static int s_settings_parental_control_title = 2132084335;

  public static int s_settings_parental_control_verification_email_sent = 2132084336;

  public static int s_settings_parental_edit_pin_code_title = 2132084337;

  public static int s_settings_parental_hide_channel_summary_zero = 2132084338;

  public static int s_settings_parental_hide_channel_title = 2132084339;

  public static int s_settings_parental_restriction_by_age_description = 2132084340;

  public static int s_settings_parental_restriction_by_age_none = 2132084341;

  public static int s_settings_parental_restriction_by_age_summary = 2132084342;

  public static int s_settings_parental_restriction_by_age_title = 2132084343;

  public static int s_settings_parental_transactions_security_description = 2132084344;

  public static int s_settings_parental_transactions_security_title = 2132084345;

  public static int s_settings_personal_data_title = 2132084346;

  public static int s_settings_preferences_audio_video_title = 2132084347;

  public static int s_settings_preferences_content_activity_title = 2132084348;

  public static int s_settings_preferences_summary = 2132084349;

  public static int s_settings_preferences_system_title = 2132084350;

  public static int s_settings_preferences_title = 2132084351;

  public static int s_settings_preferences_tv_channels_title = 2132084352;

  /**
   * The 13 s_settings_status_ fields run 2132084353 to 2132084365; the connection names label,
   * mobile, none, unknown and wifi are 2132084357 to 2132084361, so a kind minus the label value
   * gives 1 for mobile and 4 for wifi only by name order.
   */
  public static int s_settings_status_application_id = 2132084353;

  public static int s_settings_status_build_date = 2132084354;

  public static int s_settings_status_connected_box = 2132084355;

  public static int s_settings_status_connected_box_no = 2132084356;

  public static int s_settings_status_connection_label = 2132084357;

  public static int s_settings_status_connection_mobile = 2132084358;

  public static int s_settings_status_connection_none = 2132084359;

  public static int s_settings_status_connection_unknown = 2132084360;

  public static int s_settings_status_connection_wifi = 2132084361;

  public static int s_settings_status_software_version_title = 2132084362;

  public static int s_settings_status_stb_identifier_title = 2132084363;

  public static int s_settings_status_title = 2132084364;

  public static int s_settings_status_version_unknown = 2132084365;

  public static int s_settings_subscriberid_title = 2132084366;

  public static int s_settings_support_title = 2132084367;

  public static int s_settings_system_settings_summary = 2132084368;

  public static int s_settings_system_settings_title = 2132084369;

  public static int s_settings_terms_and_conditions_title = 2132084370;

  public static int s_settings_update_services_title = 2132084371;

  public static int s_settings_user_account_access_title = 2132084372;

  public static int s_settings_user_account_delete_confirmation_message = 2132084373;

  public static int s_settings_user_account_delete_message = 2132084374;

  public static int s_settings_user_account_delete_title = 2132084375;

  public static int s_settings_user_account_login = 2132084376;

  public static int s_settings_user_account_logout_title = 2132084377;

  public static int s_settings_user_account_name = 2132084378;

  public static int s_settings_user_account_signin_title = 2132084379;

  public static int s_settings_user_account_stb_pairing_title = 2132084380;

  public static int s_settings_user_account_subscriptions = 2132084381;

  public static int s_settings_user_account_unregistered = 2132084382;

  public static int s_share_action_subject = 2132084383;

  public static int s_share_action_text = 2132084384;

  public static int s_share_label = 2132084385;

  /**
   * s_signin, 2132084386, precedes the 24 s_signin_ fields at 2132084387 to 2132084410; the
   * short-code names here spell short_code, whereas s_gamelauncher_shortcode_expired and
   * _not_found at 2132083715 and 2132083716 spell shortcode, so a search on one spelling misses
   * the other.
   */
  public static int s_signin = 2132084386;

  public static int s_signin_device_name = 2132084387;

  public static int s_signin_device_name_conflict_error_message = 2132084388;

  public static int s_signin_device_rename = 2132084389;

  public static int s_signin_devices_management_last_connection = 2132084390;

  public static int s_signin_devices_management_message = 2132084391;

  public static int s_signin_devices_management_title = 2132084392;

  public static int s_signin_devices_management_unregister_message = 2132084393;

  public static int s_signin_empty_fields_error_message = 2132084394;

  public static int s_signin_forgot_password = 2132084395;

  public static int s_signin_general_instructions_message = 2132084396;

  public static int s_signin_identifier = 2132084397;

  public static int s_signin_invalid_credentials_error_message = 2132084398;

  public static int s_signin_manual_registration_instructions_message = 2132084399;

  public static int s_signin_manual_registration_instructions_title = 2132084400;

  public static int s_signin_manual_registration_submit_button = 2132084401;

  public static int s_signin_other_methods_message = 2132084402;

  public static int s_signin_other_methods_message_apple = 2132084403;

  public static int s_signin_password = 2132084404;

  public static int s_signin_require_field_error = 2132084405;

  public static int s_signin_short_code_expiration_message = 2132084406;

  public static int s_signin_short_code_expired_message = 2132084407;

  public static int s_signin_short_code_get_new_one = 2132084408;

  public static int s_signin_short_code_instructions_message = 2132084409;

  public static int s_signin_short_code_title = 2132084410;

  public static int s_sort_by_date = 2132084411;

  public static int s_sort_by_season = 2132084412;

  /**
   * The five s_sso_ fields take 2132084413 to 2132084417; s_sso_footer_label, at 2132084416, falls
   * fourth among the button labels by name order, so the buttons do not form one unbroken run.
   */
  public static int s_sso_apple_button_label = 2132084413;

  public static int s_sso_email_button_label = 2132084414;

  public static int s_sso_facebook_button_label = 2132084415;

  public static int s_sso_footer_label = 2132084416;

  public static int s_sso_google_button_label = 2132084417;

  /**
   * s_starttime_duration_format, 2132084418, and s_starttime_endtime_format, 2132084419, are
   * adjacent; the values themselves carry no format, so a caller chooses between them only by
   * naming one.
   */
  public static int s_starttime_duration_format = 2132084418;

  public static int s_starttime_endtime_format = 2132084419;

  public static int s_startup_time_unusually_long_message_appleTV = 2132084420;

  public static int s_startup_time_unusually_long_message_mobile = 2132084421;

  public static int s_step_label = 2132084422;

  public static int s_subscription_needed_popup_button_ok = 2132084423;

  public static int s_subscription_needed_popup_button_subscribed = 2132084424;

  public static int s_subscription_needed_popup_message = 2132084425;

  public static int s_subscription_needed_popup_title = 2132084426;

  public static int s_subscriptions_paywall_title = 2132084427;

  public static int s_trailer_label = 2132084428;

  public static int s_trailer_label_long = 2132084429;

  public static int s_unwish_label_long = 2132084430;

  public static int s_update_brightness_introductory_message = 2132084431;

  public static int s_update_volume_introductory_message = 2132084432;

  /**
   * s_upnp_actions, 2132084433, heads 16 fields up to 2132084448; among them the five
   * s_upnp_flick_error_ fields put _title last at 2132084445, after the four error names at
   * 2132084441 to 2132084444.
   */
  public static int s_upnp_actions = 2132084433;

  public static int s_upnp_actions_disconnect = 2132084434;

  public static int s_upnp_actions_fetch = 2132084435;

  public static int s_upnp_actions_remote_control = 2132084436;

  public static int s_upnp_casting_to = 2132084437;

  public static int s_upnp_connect_device = 2132084438;

  public static int s_upnp_device_selection_title = 2132084439;

  public static int s_upnp_fetch_error_not_fetchable = 2132084440;

  public static int s_upnp_flick_error_can_not_play = 2132084441;

  public static int s_upnp_flick_error_can_not_zap = 2132084442;

  public static int s_upnp_flick_error_device_not_found = 2132084443;

  public static int s_upnp_flick_error_no_selected_device = 2132084444;

  public static int s_upnp_flick_error_title = 2132084445;

  public static int s_upnp_no_device_found = 2132084446;

  public static int s_upnp_no_wifi_network = 2132084447;

  public static int s_upnp_search_in_progress = 2132084448;

  public static int s_use_touchid_faceid = 2132084449;

  public static int s_use_touchid_faceid_popup_title = 2132084450;

  /**
   * The 19 s_vod_ fields fill 2132084451 to 2132084469; s_vod_license_validity at 2132084454 has
   * _est and _tvod twins at 2132084455 and 2132084456, while s_vod_est_license_validity, a
   * different word order, is 2132084451.
   */
  public static int s_vod_est_license_validity = 2132084451;

  public static int s_vod_est_playback_limitation = 2132084452;

  public static int s_vod_hdcp_warning = 2132084453;

  public static int s_vod_license_validity = 2132084454;

  public static int s_vod_license_validity_est = 2132084455;

  public static int s_vod_license_validity_tvod = 2132084456;

  public static int s_vod_ongoing_rent_info = 2132084457;

  public static int s_vod_ongoing_rent_info_long = 2132084458;

  public static int s_vod_purchased_info = 2132084459;

  public static int s_vod_series_playback_episodes = 2132084460;

  public static int s_vod_series_purchased_info = 2132084461;

  public static int s_vod_soon_available_est = 2132084462;

  public static int s_vod_soon_available_series = 2132084463;

  public static int s_vod_soon_available_svod = 2132084464;

  public static int s_vod_soon_available_tvod = 2132084465;

  public static int s_vod_tvod_playback_limitation = 2132084466;

  public static int s_vod_type_svod = 2132084467;

  public static int s_vod_unavailable_est = 2132084468;

  public static int s_vod_unavailable_tvod = 2132084469;

  public static int s_watch_later = 2132084470;

  public static int s_watch_now = 2132084471;

  public static int s_watch_resume_episode_number_short = 2132084472;

  public static int s_wish_label = 2132084473;

  public static int s_wish_label_long = 2132084474;

  public static int s_wishlist = 2132084475;

  /**
   * s_with_actors, 2132084476, is the last s_ field and closes the 1007-value gapless s_ run;
   * search_menu_title continues at 2132084477 with no break.
   */
  public static int s_with_actors = 2132084476;

  /**
   * The final 33 fields run 2132084477 to 2132084509 without a gap, so everything from range_end
   * at 2132083466 onward forms one unbroken tail of 1044 numbers.
   */
  public static int search_menu_title = 2132084477;

  public static int searchbar_scrolling_view_behavior = 2132084478;

  public static int searchview_clear_text_content_description = 2132084479;

  public static int searchview_navigation_content_description = 2132084480;

  public static int selected = 2132084481;

  public static int sentry_dsn = 2132084482;

  public static int side_sheet_accessibility_pane_title = 2132084483;

  public static int side_sheet_behavior = 2132084484;

  public static int sign_in_with_email = 2132084485;

  public static int sign_in_with_facebook = 2132084486;

  public static int sign_in_with_google = 2132084487;

  public static int smartview_stream_priorities = 2132084488;

  public static int snackbar_pane_title = 2132084489;

  public static int state_empty = 2132084490;

  /**
   * state_off and state_on, 2132084491 and 2132084492, like v7_preference_off and _on at
   * 2132084505 and 2132084506, put off one below on, as the abc_capital_ pair does; state_empty,
   * at 2132084490, sits just below both.
   */
  public static int state_off = 2132084491;

  public static int state_on = 2132084492;

  public static int status_bar_notification_info_overflow = 2132084493;

  public static int summary_collapsed_preference_list = 2132084494;

  public static int switch_role = 2132084495;

  public static int tab = 2132084496;

  public static int template_percent = 2132084497;

  public static int terms_and_conditions_url = 2132084498;

  public static int terms_of_service = 2132084499;

  public static int tooltip_description = 2132084500;

  public static int tooltip_label = 2132084501;

  public static int tos_and_pp = 2132084502;

  public static int tvlauncher_stream_priorities = 2132084503;

  public static int user_agent_placeholder = 2132084504;

  public static int v7_preference_off = 2132084505;

  public static int v7_preference_on = 2132084506;

  public static int video_player = 2132084507;

  public static int videoplayer_stream_priorities = 2132084508;

  /**
   * Holds the largest value, 2132084509, which is 1820 above abc_action_bar_home_description;
   * adding more than 2147483647 − 2132084509 = 15399138 to it in int arithmetic passes
   * Integer.MAX_VALUE and wraps to a negative number.
   */
  public static int website_host = 2132084509;
}
