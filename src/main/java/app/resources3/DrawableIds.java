/*
 * Maps drawable names to integer ids, one public static int field per name, with no methods or
 * other state in the type. Callers read a field by name and get its number. The fields are not
 * final, so they are not compile-time constants: each read fetches the value held at run time
 * rather than a copy fixed into the caller when it was compiled. The first read of any field
 * initializes the class, which assigns every value at once, so no call order is needed. All values
 * in the class are distinct, so each number leads back to exactly one name.
 */
package app.resources3;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java gives it an
 * implicit public no-argument one; an instance would carry no state, because every field is
 * static.
 */
public final class DrawableIds {
  /**
   * This field begins a run that lasts through video_subtitles_malentendant, and within that run
   * the values rise strictly in declaration order. The hide and show pairs differ by one, here
   * 2131230844 and 2131230845.
   */
  public static int avd_hide_password = 2131230844;

  public static int avd_show_password = 2131230845;

  /**
   * The four checkbox names take consecutive values, 2131230851 through 2131230854, with each
   * state followed by the animation name that leaves that state. Between 2131230845 and 2131230851
   * no field holds 2131230846 to 2131230850, so the numbering has holes.
   */
  public static int btn_checkbox_checked_mtrl = 2131230851;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230852;

  public static int btn_checkbox_unchecked_mtrl = 2131230853;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230854;

  /**
   * The radio names repeat the checkbox layout one step higher: off 2131230855, off-to-on
   * 2131230856, on 2131230857, on-to-off 2131230858.
   */
  public static int btn_radio_off_mtrl = 2131230855;

  public static int btn_radio_off_to_on_mtrl_animation = 2131230856;

  public static int btn_radio_on_mtrl = 2131230857;

  public static int btn_radio_on_to_off_mtrl_animation = 2131230858;

  /**
   * The jump from 2131230858 to 2131231003 shows that this block is not contiguous. Adding an
   * offset to one field's value does not reliably yield another field's value; read each id by its
   * own name.
   */
  public static int channellist = 2131231003;

  public static int check_selected = 2131231005;

  public static int circular_progress_bar = 2131231006;

  /**
   * The five design_ names fill 2131231050 through 2131231054 with no gaps.
   */
  public static int design_fab_background = 2131231050;

  public static int design_ic_visibility = 2131231051;

  public static int design_ic_visibility_off = 2131231052;

  public static int design_password_eye = 2131231053;

  public static int design_snackbar_background = 2131231054;

  public static int flick = 2131231176;

  public static int ic_arrow_back_black_24 = 2131231202;

  public static int ic_arrow_down_24dp = 2131231203;

  /**
   * The six call names run from 2131231209 to 2131231214, and each _low name comes right after its
   * base name. For example, ic_call_decline is 2131231213 and ic_call_decline_low is 2131231214.
   */
  public static int ic_call_answer = 2131231209;

  public static int ic_call_answer_low = 2131231210;

  public static int ic_call_answer_video = 2131231211;

  public static int ic_call_answer_video_low = 2131231212;

  public static int ic_call_decline = 2131231213;

  public static int ic_call_decline_low = 2131231214;

  public static int ic_clear_black_24 = 2131231253;

  public static int ic_clock_black_24dp = 2131231254;

  public static int ic_display_mode = 2131231260;

  public static int ic_forward_10 = 2131231270;

  public static int ic_keyboard_black_24dp = 2131231304;

  /**
   * The three ic_m3_chip names take 2131231306 to 2131231308, while the ic_mtrl names that follow
   * start much later, at 2131231446.
   */
  public static int ic_m3_chip_check = 2131231306;

  public static int ic_m3_chip_checked_circle = 2131231307;

  public static int ic_m3_chip_close = 2131231308;

  public static int ic_mtrl_checked_circle = 2131231446;

  public static int ic_mtrl_chip_checked_black = 2131231447;

  public static int ic_mtrl_chip_checked_circle = 2131231448;

  public static int ic_mtrl_chip_close_circle = 2131231449;

  public static int ic_picture_in_picture = 2131231452;

  public static int ic_replay_10 = 2131231465;

  public static int ic_search_black_24 = 2131231466;

  public static int indeterminate_static = 2131231482;

  public static int infocard = 2131231483;

  /**
   * The lb_ names run consecutively from 2131231484 up to lb_ic_in_app_search at 2131231499. No
   * field here holds 2131231500.
   */
  public static int lb_action_bg = 2131231484;

  public static int lb_action_bg_focused = 2131231485;

  public static int lb_background = 2131231486;

  public static int lb_card_foreground = 2131231487;

  public static int lb_card_shadow_focused = 2131231488;

  public static int lb_card_shadow_normal = 2131231489;

  public static int lb_control_button_primary = 2131231490;

  public static int lb_control_button_secondary = 2131231491;

  public static int lb_headers_right_fading = 2131231492;

  public static int lb_ic_actions_right_arrow = 2131231493;

  public static int lb_ic_cc = 2131231494;

  public static int lb_ic_fast_forward = 2131231495;

  public static int lb_ic_fast_rewind = 2131231496;

  public static int lb_ic_guidedactions_item_chevron = 2131231497;

  public static int lb_ic_hq = 2131231498;

  public static int lb_ic_in_app_search = 2131231499;

  /**
   * The sequence resumes at 2131231501 after the unused 2131231500, and later names skip more
   * single values. For instance, lb_ic_nav_arrow is 2131231505 and lb_ic_pause is 2131231507.
   */
  public static int lb_ic_loop = 2131231501;

  public static int lb_ic_loop_one = 2131231502;

  public static int lb_ic_more = 2131231503;

  public static int lb_ic_nav_arrow = 2131231505;

  public static int lb_ic_pause = 2131231507;

  public static int lb_ic_pip = 2131231509;

  public static int lb_ic_play = 2131231510;

  public static int lb_ic_play_fit = 2131231511;

  public static int lb_ic_playback_loop = 2131231513;

  public static int lb_ic_replay = 2131231516;

  public static int lb_ic_sad_cloud = 2131231518;

  public static int lb_ic_search_mic = 2131231519;

  public static int lb_ic_search_mic_out = 2131231520;

  public static int lb_ic_shuffle = 2131231521;

  public static int lb_ic_skip_next = 2131231522;

  public static int lb_ic_skip_previous = 2131231523;

  public static int lb_ic_stop = 2131231524;

  /**
   * The four thumb names take 2131231526 through 2131231529, so each plain name sits one below its
   * _outline partner.
   */
  public static int lb_ic_thumb_down = 2131231526;

  public static int lb_ic_thumb_down_outline = 2131231527;

  public static int lb_ic_thumb_up = 2131231528;

  public static int lb_ic_thumb_up_outline = 2131231529;

  public static int lb_in_app_search_bg = 2131231530;

  public static int lb_in_app_search_shadow_focused = 2131231531;

  public static int lb_in_app_search_shadow_normal = 2131231532;

  public static int lb_onboarding_start_button_background = 2131231533;

  public static int lb_playback_now_playing_bar = 2131231534;

  public static int lb_playback_progress_bar = 2131231535;

  public static int lb_playback_transport_thumbs_lock = 2131231537;

  public static int lb_search_orb = 2131231538;

  public static int lb_selectable_item_rounded_rect = 2131231539;

  public static int lb_speech_orb = 2131231540;

  public static int lb_text_dot_one = 2131231541;

  public static int lb_text_dot_one_small = 2131231542;

  public static int lb_text_dot_two = 2131231543;

  public static int lb_text_dot_two_small = 2131231544;

  /**
   * The m3_ names fill 2131231553 to 2131231563, and the material_ names continue straight on from
   * 2131231564 to 2131231573. A change of name prefix does not imply a break in numbering.
   */
  public static int m3_avd_hide_password = 2131231553;

  public static int m3_avd_show_password = 2131231554;

  public static int m3_bottom_sheet_drag_handle = 2131231555;

  public static int m3_password_eye = 2131231556;

  public static int m3_popupmenu_background_overlay = 2131231557;

  public static int m3_radiobutton_ripple = 2131231558;

  public static int m3_selection_control_ripple = 2131231559;

  public static int m3_tabs_background = 2131231560;

  public static int m3_tabs_line_indicator = 2131231561;

  public static int m3_tabs_rounded_line_indicator = 2131231562;

  public static int m3_tabs_transparent_background = 2131231563;

  public static int material_cursor_drawable = 2131231564;

  public static int material_ic_calendar_black_24dp = 2131231565;

  public static int material_ic_clear_black_24dp = 2131231566;

  public static int material_ic_edit_black_24dp = 2131231567;

  public static int material_ic_keyboard_arrow_left_black_24dp = 2131231568;

  public static int material_ic_keyboard_arrow_next_black_24dp = 2131231569;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231570;

  public static int material_ic_keyboard_arrow_right_black_24dp = 2131231571;

  public static int material_ic_menu_arrow_down_black_24dp = 2131231572;

  public static int material_ic_menu_arrow_up_black_24dp = 2131231573;

  /**
   * From 2131231706 to navigation_empty_icon at 2131231743, the values advance by exactly one per
   * field.
   */
  public static int mtrl_bottomsheet_drag_handle = 2131231706;

  public static int mtrl_checkbox_button = 2131231707;

  public static int mtrl_checkbox_button_checked_unchecked = 2131231708;

  public static int mtrl_checkbox_button_icon = 2131231709;

  /**
   * The six checkbox icon names from 2131231710 to 2131231715 each pair two of the words checked,
   * indeterminate and unchecked, and no ordered pair of those words repeats.
   */
  public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231710;

  public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231711;

  public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231712;

  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231713;

  public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231714;

  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231715;

  public static int mtrl_checkbox_button_unchecked_checked = 2131231716;

  public static int mtrl_dialog_background = 2131231717;

  public static int mtrl_dropdown_arrow = 2131231718;

  public static int mtrl_ic_arrow_drop_down = 2131231719;

  public static int mtrl_ic_arrow_drop_up = 2131231720;

  public static int mtrl_ic_cancel = 2131231721;

  public static int mtrl_ic_check_mark = 2131231722;

  public static int mtrl_ic_checkbox_checked = 2131231723;

  public static int mtrl_ic_checkbox_unchecked = 2131231724;

  public static int mtrl_ic_error = 2131231725;

  public static int mtrl_ic_indeterminate = 2131231726;

  public static int mtrl_navigation_bar_item_background = 2131231727;

  public static int mtrl_popupmenu_background = 2131231728;

  public static int mtrl_popupmenu_background_overlay = 2131231729;

  /**
   * The ten switch-thumb names fill 2131231730 through 2131231739.
   * mtrl_switch_thumb_checked_pressed at 2131231732 and mtrl_switch_thumb_pressed_checked at
   * 2131231735 are separate ids even though they use the same words.
   */
  public static int mtrl_switch_thumb = 2131231730;

  public static int mtrl_switch_thumb_checked = 2131231731;

  public static int mtrl_switch_thumb_checked_pressed = 2131231732;

  public static int mtrl_switch_thumb_checked_unchecked = 2131231733;

  public static int mtrl_switch_thumb_pressed = 2131231734;

  public static int mtrl_switch_thumb_pressed_checked = 2131231735;

  public static int mtrl_switch_thumb_pressed_unchecked = 2131231736;

  public static int mtrl_switch_thumb_unchecked = 2131231737;

  public static int mtrl_switch_thumb_unchecked_checked = 2131231738;

  public static int mtrl_switch_thumb_unchecked_pressed = 2131231739;

  public static int mtrl_switch_track = 2131231740;

  public static int mtrl_switch_track_decoration = 2131231741;

  public static int mtrl_tabs_default_indicator = 2131231742;

  public static int navigation_empty_icon = 2131231743;

  /**
   * The notification names fill 2131231746 to 2131231758 in one unbroken run, starting three
   * values after 2131231743.
   */
  public static int notification_action_background = 2131231746;

  public static int notification_bg = 2131231747;

  public static int notification_bg_low = 2131231748;

  public static int notification_bg_low_normal = 2131231749;

  public static int notification_bg_low_pressed = 2131231750;

  public static int notification_bg_normal = 2131231751;

  public static int notification_bg_normal_pressed = 2131231752;

  public static int notification_icon_background = 2131231753;

  public static int notification_oversize_large_icon_bg = 2131231754;

  public static int notification_template_icon_bg = 2131231755;

  public static int notification_template_icon_low_bg = 2131231756;

  public static int notification_tile_bg = 2131231757;

  public static int notify_panel_notification_icon_bg = 2131231758;

  /**
   * The two player_button_big names are adjacent: pause 2131231775, play 2131231776.
   */
  public static int player_button_big_pause = 2131231775;

  public static int player_button_big_play = 2131231776;

  public static int popup_item_check_drawable = 2131231785;

  public static int preference_list_divider_material = 2131231787;

  public static int progress_indeterminate = 2131231805;

  public static int radio_check_selector = 2131231849;

  public static int radio_checked = 2131231850;

  public static int radio_not_checked = 2131231851;

  /**
   * seek_bar at 2131231951 follows radio_not_checked at 2131231851, a gap of one hundred values
   * with no fields between them.
   */
  public static int seek_bar = 2131231951;

  public static int select_dialog_item_text_color_selector = 2131231953;

  public static int settings_light = 2131231957;

  public static int test_level_drawable = 2131231967;

  public static int tooltip_frame_dark = 2131231974;

  public static int tooltip_frame_light = 2131231975;

  public static int vector_drawable_progress_bar_large = 2131231984;

  /**
   * The video names take 2131231985, 2131231986 and 2131231987, then skip to 2131231989 and
   * 2131231991. No field holds 2131231988 or 2131231990.
   */
  public static int video_audio_dolby = 2131231985;

  public static int video_audio_malvoyant = 2131231986;

  public static int video_player_bottom_bar_background = 2131231987;

  public static int video_player_top_bar_background = 2131231989;

  /**
   * This field holds 2131231991, the largest value in the class, and closes the ascending run that
   * began at avd_hide_password.
   */
  public static int video_subtitles_malentendant = 2131231991;

  /**
   * The abc_ block begins at 2131230763. That is lower than every earlier value, and it is the
   * smallest value in the class, so declaration order does not match numeric order. Code that
   * scans the fields in declaration order and expects rising values would meet the drop here.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131230763;

  public static int abc_action_bar_item_background_material = 2131230764;

  public static int abc_btn_borderless_material = 2131230765;

  public static int abc_btn_check_material = 2131230766;

  public static int abc_btn_check_material_anim = 2131230767;

  /**
   * The numeric suffixes in these names are not offsets. _000 is 2131230768 and _015 is
   * 2131230769, only one apart.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 2131230768;

  public static int abc_btn_check_to_on_mtrl_015 = 2131230769;

  public static int abc_btn_colored_material = 2131230770;

  public static int abc_btn_default_mtrl_shape = 2131230771;

  public static int abc_btn_radio_material = 2131230772;

  public static int abc_btn_radio_material_anim = 2131230773;

  public static int abc_btn_radio_to_on_mtrl_000 = 2131230774;

  public static int abc_btn_radio_to_on_mtrl_015 = 2131230775;

  /**
   * The same holds here: _00001 is 2131230776 and _00012 is 2131230777, consecutive despite the
   * suffixes.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 2131230776;

  public static int abc_btn_switch_to_on_mtrl_00012 = 2131230777;

  public static int abc_cab_background_internal_bg = 2131230778;

  public static int abc_cab_background_top_material = 2131230779;

  public static int abc_cab_background_top_mtrl_alpha = 2131230780;

  public static int abc_control_background_material = 2131230781;

  public static int abc_dialog_material_background = 2131230782;

  public static int abc_edit_text_material = 2131230783;

  /**
   * From here on, each abc_ field is exactly one above the field before it.
   * abc_ic_ab_back_material is 2131230784, and abc_ic_clear_material, two fields later, is
   * 2131230786.
   */
  public static int abc_ic_ab_back_material = 2131230784;

  public static int abc_ic_arrow_drop_right_black_24dp = 2131230785;

  public static int abc_ic_clear_material = 2131230786;

  public static int abc_ic_commit_search_api_mtrl_alpha = 2131230787;

  public static int abc_ic_go_search_api_material = 2131230788;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230789;

  public static int abc_ic_menu_cut_mtrl_alpha = 2131230790;

  public static int abc_ic_menu_overflow_material = 2131230791;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230792;

  public static int abc_ic_menu_selectall_mtrl_alpha = 2131230793;

  public static int abc_ic_menu_share_mtrl_alpha = 2131230794;

  public static int abc_ic_search_api_material = 2131230795;

  public static int abc_ic_voice_search_api_material = 2131230796;

  /**
   * Each holo_dark name sits directly before its holo_light partner. For example,
   * abc_list_selector_holo_dark is 2131230809 and abc_list_selector_holo_light is 2131230810.
   */
  public static int abc_item_background_holo_dark = 2131230797;

  public static int abc_item_background_holo_light = 2131230798;

  public static int abc_list_divider_material = 2131230799;

  public static int abc_list_divider_mtrl_alpha = 2131230800;

  public static int abc_list_focused_holo = 2131230801;

  public static int abc_list_longpressed_holo = 2131230802;

  public static int abc_list_pressed_holo_dark = 2131230803;

  public static int abc_list_pressed_holo_light = 2131230804;

  public static int abc_list_selector_background_transition_holo_dark = 2131230805;

  public static int abc_list_selector_background_transition_holo_light = 2131230806;

  public static int abc_list_selector_disabled_holo_dark = 2131230807;

  public static int abc_list_selector_disabled_holo_light = 2131230808;

  public static int abc_list_selector_holo_dark = 2131230809;

  public static int abc_list_selector_holo_light = 2131230810;

  public static int abc_menu_hardkey_panel_mtrl_mult = 2131230811;

  public static int abc_popup_background_mtrl_mult = 2131230812;

  public static int abc_ratingbar_indicator_material = 2131230813;

  public static int abc_ratingbar_material = 2131230814;

  public static int abc_ratingbar_small_material = 2131230815;

  public static int abc_scrubber_control_off_mtrl_alpha = 2131230816;

  /**
   * This pair follows the same rule: _000 is 2131230817 and _005 is 2131230818, adjacent values
   * whatever the suffix says.
   */
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230817;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230818;

  public static int abc_scrubber_primary_mtrl_alpha = 2131230819;

  public static int abc_scrubber_track_mtrl_alpha = 2131230820;

  public static int abc_seekbar_thumb_material = 2131230821;

  public static int abc_seekbar_tick_mark_material = 2131230822;

  public static int abc_seekbar_track_material = 2131230823;

  public static int abc_spinner_mtrl_am_alpha = 2131230824;

  public static int abc_spinner_textfield_background_material = 2131230825;

  /**
   * The full and half star names are adjacent, 2131230826 and 2131230827.
   */
  public static int abc_star_black_48dp = 2131230826;

  public static int abc_star_half_black_48dp = 2131230827;

  public static int abc_switch_thumb_material = 2131230828;

  public static int abc_switch_track_mtrl_alpha = 2131230829;

  public static int abc_tab_indicator_material = 2131230830;

  public static int abc_tab_indicator_mtrl_alpha = 2131230831;

  public static int abc_text_cursor_material = 2131230832;

  /**
   * The left, middle and right select-handle names take 2131230833, 2131230834 and 2131230835 in
   * that order.
   */
  public static int abc_text_select_handle_left_mtrl = 2131230833;

  public static int abc_text_select_handle_middle_mtrl = 2131230834;

  public static int abc_text_select_handle_right_mtrl = 2131230835;

  public static int abc_textfield_activated_mtrl_alpha = 2131230836;

  public static int abc_textfield_default_mtrl_alpha = 2131230837;

  public static int abc_textfield_search_activated_mtrl_alpha = 2131230838;

  public static int abc_textfield_search_default_mtrl_alpha = 2131230839;

  public static int abc_textfield_search_material = 2131230840;

  /**
   * This last field holds 2131230841 and ends an unbroken abc_ block of 79 values starting at
   * 2131230763. No field holds 2131230842 or 2131230843, the two values between this block and
   * avd_hide_password.
   */
  public static int abc_vector_test = 2131230841;
}
