/*
 * Gives 658 named int values through public static fields of one final class, with no methods and
 * no logic of its own. Callers read a field by name, such as DrawableIds.exo_icon_play, and pass
 * the int on; nothing here turns the int into anything else. Each field is set once, when the
 * class is initialized. The values rise strictly down the list, so no two fields share a number.
 * None of the fields is final, so any code can overwrite one at run time, and every later reader
 * sees the new value.
 */
package app.resources2;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance carries no state because every member is static. Field
 * order does not matter at initialization, since no initializer reads another field. The names
 * appear in character-code order: media3_icon_album comes before
 * media_session_service_notification_ic_music_note because '3' (code 51) sorts before '_' (code
 * 95). The values climb in that same order.
 */
public final class DrawableIds {
    /**
     * The first value is 2131230763, and every field below it is larger. These fields are static
     * but not final, so they are not compile-time constants. As a result a switch case label
     * cannot name them, and a reading class gets the current field value at run time rather than a
     * copy baked in when it was compiled. Any code that reassigns a field changes what all later
     * readers get.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230763;
    public static int abc_action_bar_item_background_material = 2131230764;
    public static int abc_btn_borderless_material = 2131230765;
    public static int abc_btn_check_material = 2131230766;
    public static int abc_btn_check_material_anim = 2131230767;
    /**
     * The suffixes _000 and _015 differ by fifteen, but the values are adjacent (2131230768 and
     * 2131230769). A number inside a name does not predict the gap between values.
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
     * In the same way, _00001 and _00012 hold 2131230776 and 2131230777, one apart even though the
     * suffixes differ by eleven.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230776;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230777;
    /**
     * Values are consecutive from abc_cab_background_internal_bg (2131230778) down to
     * abc_vector_test (2131230841). That is 64 fields whose values step by exactly one.
     */
    public static int abc_cab_background_internal_bg = 2131230778;
    public static int abc_cab_background_top_material = 2131230779;
    public static int abc_cab_background_top_mtrl_alpha = 2131230780;
    public static int abc_control_background_material = 2131230781;
    public static int abc_dialog_material_background = 2131230782;
    public static int abc_edit_text_material = 2131230783;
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
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230817;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230818;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230819;
    public static int abc_scrubber_track_mtrl_alpha = 2131230820;
    public static int abc_seekbar_thumb_material = 2131230821;
    public static int abc_seekbar_tick_mark_material = 2131230822;
    public static int abc_seekbar_track_material = 2131230823;
    public static int abc_spinner_mtrl_am_alpha = 2131230824;
    public static int abc_spinner_textfield_background_material = 2131230825;
    public static int abc_star_black_48dp = 2131230826;
    public static int abc_star_half_black_48dp = 2131230827;
    public static int abc_switch_thumb_material = 2131230828;
    public static int abc_switch_track_mtrl_alpha = 2131230829;
    public static int abc_tab_indicator_material = 2131230830;
    public static int abc_tab_indicator_mtrl_alpha = 2131230831;
    public static int abc_text_cursor_material = 2131230832;
    public static int abc_text_select_handle_left_mtrl = 2131230833;
    public static int abc_text_select_handle_middle_mtrl = 2131230834;
    public static int abc_text_select_handle_right_mtrl = 2131230835;
    public static int abc_textfield_activated_mtrl_alpha = 2131230836;
    public static int abc_textfield_default_mtrl_alpha = 2131230837;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230838;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230839;
    public static int abc_textfield_search_material = 2131230840;
    public static int abc_vector_test = 2131230841;
    /**
     * The sequence jumps by three here, from 2131230841 to 2131230844. Neighbouring fields can be
     * more than one apart, so a value must not be worked out by adding an offset to the field
     * above.
     */
    public static int avd_hide_password = 2131230844;
    public static int avd_show_password = 2131230845;
    /**
     * Another jump: 2131230845 is followed by 2131230851, a step of six. The eight btn_ fields
     * that follow then run consecutively up to 2131230858.
     */
    public static int btn_checkbox_checked_mtrl = 2131230851;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230852;
    public static int btn_checkbox_unchecked_mtrl = 2131230853;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230854;
    public static int btn_radio_off_mtrl = 2131230855;
    public static int btn_radio_off_to_on_mtrl_animation = 2131230856;
    public static int btn_radio_on_mtrl = 2131230857;
    public static int btn_radio_on_to_off_mtrl_animation = 2131230858;
    /**
     * The gap is 47 here (2131230858 to 2131230905). The three numbered cast_ic_notification
     * fields then sit on adjacent values 2131230905 to 2131230907.
     */
    public static int cast_ic_notification_0 = 2131230905;
    public static int cast_ic_notification_1 = 2131230906;
    public static int cast_ic_notification_2 = 2131230907;
    public static int cast_ic_notification_connecting = 2131230908;
    /**
     * The step is five, from 2131230908 to 2131230913. Two names with the same prefix still need
     * not be neighbours in value.
     */
    public static int cast_ic_notification_on = 2131230913;
    /**
     * The largest early jump is 90, from 2131230913 to 2131231003. This shows how sparse the
     * values are; the next two fields then step by two and one.
     */
    public static int channellist = 2131231003;
    public static int check_selected = 2131231005;
    public static int circular_progress_bar = 2131231006;
    /**
     * After a jump of four (2131231006 to 2131231010), a run of 19 consecutive values starts here.
     * It ends at common_google_signin_btn_text_light_normal_background = 2131231028.
     */
    public static int common_full_open_on_phone = 2131231010;
    public static int common_google_signin_btn_icon_dark = 2131231011;
    public static int common_google_signin_btn_icon_dark_focused = 2131231012;
    public static int common_google_signin_btn_icon_dark_normal = 2131231013;
    public static int common_google_signin_btn_icon_dark_normal_background = 2131231014;
    public static int common_google_signin_btn_icon_disabled = 2131231015;
    public static int common_google_signin_btn_icon_light = 2131231016;
    public static int common_google_signin_btn_icon_light_focused = 2131231017;
    public static int common_google_signin_btn_icon_light_normal = 2131231018;
    public static int common_google_signin_btn_icon_light_normal_background = 2131231019;
    public static int common_google_signin_btn_text_dark = 2131231020;
    public static int common_google_signin_btn_text_dark_focused = 2131231021;
    public static int common_google_signin_btn_text_dark_normal = 2131231022;
    public static int common_google_signin_btn_text_dark_normal_background = 2131231023;
    public static int common_google_signin_btn_text_disabled = 2131231024;
    public static int common_google_signin_btn_text_light = 2131231025;
    public static int common_google_signin_btn_text_light_focused = 2131231026;
    public static int common_google_signin_btn_text_light_normal = 2131231027;
    public static int common_google_signin_btn_text_light_normal_background = 2131231028;
    /**
     * The five design_ fields hold 2131231050 to 2131231054, one apart, after a jump of 22 from
     * 2131231028.
     */
    public static int design_fab_background = 2131231050;
    public static int design_ic_visibility = 2131231051;
    public static int design_ic_visibility_off = 2131231052;
    public static int design_password_eye = 2131231053;
    public static int design_snackbar_background = 2131231054;
    /**
     * A run of 81 consecutive values starts here, from 2131231088 to exo_styled_controls_vr =
     * 2131231168 (1168 - 1088 = 80). Inside it, groups with matching suffixes, such as the five
     * _fastforward variants, sit at unrelated positions set by name order alone.
     */
    public static int exo_edit_mode_logo = 2131231088;
    public static int exo_ic_audiotrack = 2131231089;
    public static int exo_ic_check = 2131231090;
    public static int exo_ic_chevron_left = 2131231091;
    public static int exo_ic_chevron_right = 2131231092;
    public static int exo_ic_default_album_image = 2131231093;
    public static int exo_ic_forward = 2131231094;
    public static int exo_ic_fullscreen_enter = 2131231095;
    public static int exo_ic_fullscreen_exit = 2131231096;
    public static int exo_ic_pause_circle_filled = 2131231097;
    public static int exo_ic_play_circle_filled = 2131231098;
    public static int exo_ic_rewind = 2131231099;
    public static int exo_ic_settings = 2131231100;
    public static int exo_ic_skip_next = 2131231101;
    public static int exo_ic_skip_previous = 2131231102;
    public static int exo_ic_speed = 2131231103;
    public static int exo_ic_subtitle_off = 2131231104;
    public static int exo_ic_subtitle_on = 2131231105;
    public static int exo_icon_circular_play = 2131231106;
    public static int exo_icon_fastforward = 2131231107;
    public static int exo_icon_fullscreen_enter = 2131231108;
    public static int exo_icon_fullscreen_exit = 2131231109;
    public static int exo_icon_next = 2131231110;
    public static int exo_icon_pause = 2131231111;
    public static int exo_icon_play = 2131231112;
    public static int exo_icon_previous = 2131231113;
    public static int exo_icon_repeat_all = 2131231114;
    public static int exo_icon_repeat_off = 2131231115;
    public static int exo_icon_repeat_one = 2131231116;
    public static int exo_icon_rewind = 2131231117;
    public static int exo_icon_shuffle_off = 2131231118;
    public static int exo_icon_shuffle_on = 2131231119;
    public static int exo_icon_stop = 2131231120;
    public static int exo_icon_vr = 2131231121;
    /**
     * Some exo_legacy_controls_ names share a suffix with an exo_icon_ or exo_styled_controls_
     * name (for example _play). They are still separate fields with different values: 2131231127,
     * 2131231112 and 2131231154 for _play.
     */
    public static int exo_legacy_controls_fastforward = 2131231122;
    public static int exo_legacy_controls_fullscreen_enter = 2131231123;
    public static int exo_legacy_controls_fullscreen_exit = 2131231124;
    public static int exo_legacy_controls_next = 2131231125;
    public static int exo_legacy_controls_pause = 2131231126;
    public static int exo_legacy_controls_play = 2131231127;
    public static int exo_legacy_controls_previous = 2131231128;
    public static int exo_legacy_controls_repeat_all = 2131231129;
    public static int exo_legacy_controls_repeat_off = 2131231130;
    public static int exo_legacy_controls_repeat_one = 2131231131;
    public static int exo_legacy_controls_rewind = 2131231132;
    public static int exo_legacy_controls_shuffle_off = 2131231133;
    public static int exo_legacy_controls_shuffle_on = 2131231134;
    public static int exo_legacy_controls_vr = 2131231135;
    public static int exo_notification_fastforward = 2131231136;
    public static int exo_notification_next = 2131231137;
    public static int exo_notification_pause = 2131231138;
    public static int exo_notification_play = 2131231139;
    public static int exo_notification_previous = 2131231140;
    public static int exo_notification_rewind = 2131231141;
    public static int exo_notification_small_icon = 2131231142;
    public static int exo_notification_stop = 2131231143;
    public static int exo_rounded_rectangle = 2131231144;
    public static int exo_styled_controls_audiotrack = 2131231145;
    public static int exo_styled_controls_check = 2131231146;
    public static int exo_styled_controls_fastforward = 2131231147;
    public static int exo_styled_controls_fullscreen_enter = 2131231148;
    public static int exo_styled_controls_fullscreen_exit = 2131231149;
    public static int exo_styled_controls_next = 2131231150;
    public static int exo_styled_controls_overflow_hide = 2131231151;
    public static int exo_styled_controls_overflow_show = 2131231152;
    public static int exo_styled_controls_pause = 2131231153;
    public static int exo_styled_controls_play = 2131231154;
    public static int exo_styled_controls_previous = 2131231155;
    public static int exo_styled_controls_repeat_all = 2131231156;
    public static int exo_styled_controls_repeat_off = 2131231157;
    public static int exo_styled_controls_repeat_one = 2131231158;
    public static int exo_styled_controls_rewind = 2131231159;
    public static int exo_styled_controls_settings = 2131231160;
    public static int exo_styled_controls_shuffle_off = 2131231161;
    public static int exo_styled_controls_shuffle_on = 2131231162;
    public static int exo_styled_controls_simple_fastforward = 2131231163;
    public static int exo_styled_controls_simple_rewind = 2131231164;
    public static int exo_styled_controls_speed = 2131231165;
    public static int exo_styled_controls_subtitle_off = 2131231166;
    public static int exo_styled_controls_subtitle_on = 2131231167;
    public static int exo_styled_controls_vr = 2131231168;
    /**
     * The value jumps by eight, 2131231168 to 2131231176, before flick. The two googleg_ fields
     * follow a further six later.
     */
    public static int flick = 2131231176;
    public static int googleg_disabled_color_18 = 2131231182;
    public static int googleg_standard_color_18 = 2131231183;
    /**
     * The jump from 2131231183 to 2131231202 is 19. Within the short ic_ run that follows,
     * ic_arrow_down_24dp and ic_audiotrack_dark are four apart (2131231203 to 2131231207).
     */
    public static int ic_arrow_back_black_24 = 2131231202;
    public static int ic_arrow_down_24dp = 2131231203;
    public static int ic_audiotrack_dark = 2131231207;
    public static int ic_audiotrack_light = 2131231208;
    public static int ic_call_answer = 2131231209;
    public static int ic_call_answer_low = 2131231210;
    public static int ic_call_answer_video = 2131231211;
    public static int ic_call_answer_video_low = 2131231212;
    public static int ic_call_decline = 2131231213;
    public static int ic_call_decline_low = 2131231214;
    /**
     * A jump of 38 (2131231214 to 2131231252) comes before ic_checked_checkbox. Alphabetical
     * neighbours can be far apart in value.
     */
    public static int ic_checked_checkbox = 2131231252;
    public static int ic_clear_black_24 = 2131231253;
    public static int ic_clock_black_24dp = 2131231254;
    public static int ic_dialog_close_dark = 2131231258;
    public static int ic_dialog_close_light = 2131231259;
    public static int ic_display_mode = 2131231260;
    public static int ic_forward_10 = 2131231270;
    /**
     * The sixteen ic_group_collapse_ frames 00 to 15 take consecutive values 2131231271 to
     * 2131231286. For the shown values, frame n is 2131231271 + n; for example, frame 10 gives
     * 2131231281. Nothing in the class enforces that pattern, so reading the named field is the
     * dependable route.
     */
    public static int ic_group_collapse_00 = 2131231271;
    public static int ic_group_collapse_01 = 2131231272;
    public static int ic_group_collapse_02 = 2131231273;
    public static int ic_group_collapse_03 = 2131231274;
    public static int ic_group_collapse_04 = 2131231275;
    public static int ic_group_collapse_05 = 2131231276;
    public static int ic_group_collapse_06 = 2131231277;
    public static int ic_group_collapse_07 = 2131231278;
    public static int ic_group_collapse_08 = 2131231279;
    public static int ic_group_collapse_09 = 2131231280;
    public static int ic_group_collapse_10 = 2131231281;
    public static int ic_group_collapse_11 = 2131231282;
    public static int ic_group_collapse_12 = 2131231283;
    public static int ic_group_collapse_13 = 2131231284;
    public static int ic_group_collapse_14 = 2131231285;
    public static int ic_group_collapse_15 = 2131231286;
    /**
     * The sixteen ic_group_expand_ frames follow right after collapse frame 15, at 2131231287 + n:
     * frame 15 is 2131231302. A loop that walks from collapse_00 by value would run straight into
     * expand_00 without any break.
     */
    public static int ic_group_expand_00 = 2131231287;
    public static int ic_group_expand_01 = 2131231288;
    public static int ic_group_expand_02 = 2131231289;
    public static int ic_group_expand_03 = 2131231290;
    public static int ic_group_expand_04 = 2131231291;
    public static int ic_group_expand_05 = 2131231292;
    public static int ic_group_expand_06 = 2131231293;
    public static int ic_group_expand_07 = 2131231294;
    public static int ic_group_expand_08 = 2131231295;
    public static int ic_group_expand_09 = 2131231296;
    public static int ic_group_expand_10 = 2131231297;
    public static int ic_group_expand_11 = 2131231298;
    public static int ic_group_expand_12 = 2131231299;
    public static int ic_group_expand_13 = 2131231300;
    public static int ic_group_expand_14 = 2131231301;
    public static int ic_group_expand_15 = 2131231302;
    public static int ic_keyboard_black_24dp = 2131231304;
    public static int ic_m3_chip_check = 2131231306;
    public static int ic_m3_chip_checked_circle = 2131231307;
    public static int ic_m3_chip_close = 2131231308;
    public static int ic_media_pause_dark = 2131231309;
    public static int ic_media_pause_light = 2131231310;
    public static int ic_media_play_dark = 2131231311;
    public static int ic_media_play_light = 2131231312;
    public static int ic_media_stop_dark = 2131231313;
    public static int ic_media_stop_light = 2131231314;
    /**
     * Thirty-one connected frames (00 to 30) each have a _dark and a _light field, interleaved as
     * 62 consecutive values. For the shown values, frame n dark is 2131231315 + 2n and light is
     * one more. For frame 30 that gives 2131231375 and 2131231376, matching the fields. The
     * pattern holds only because of how this list is laid out.
     */
    public static int ic_mr_button_connected_00_dark = 2131231315;
    public static int ic_mr_button_connected_00_light = 2131231316;
    public static int ic_mr_button_connected_01_dark = 2131231317;
    public static int ic_mr_button_connected_01_light = 2131231318;
    public static int ic_mr_button_connected_02_dark = 2131231319;
    public static int ic_mr_button_connected_02_light = 2131231320;
    public static int ic_mr_button_connected_03_dark = 2131231321;
    public static int ic_mr_button_connected_03_light = 2131231322;
    public static int ic_mr_button_connected_04_dark = 2131231323;
    public static int ic_mr_button_connected_04_light = 2131231324;
    public static int ic_mr_button_connected_05_dark = 2131231325;
    public static int ic_mr_button_connected_05_light = 2131231326;
    public static int ic_mr_button_connected_06_dark = 2131231327;
    public static int ic_mr_button_connected_06_light = 2131231328;
    public static int ic_mr_button_connected_07_dark = 2131231329;
    public static int ic_mr_button_connected_07_light = 2131231330;
    public static int ic_mr_button_connected_08_dark = 2131231331;
    public static int ic_mr_button_connected_08_light = 2131231332;
    public static int ic_mr_button_connected_09_dark = 2131231333;
    public static int ic_mr_button_connected_09_light = 2131231334;
    public static int ic_mr_button_connected_10_dark = 2131231335;
    public static int ic_mr_button_connected_10_light = 2131231336;
    public static int ic_mr_button_connected_11_dark = 2131231337;
    public static int ic_mr_button_connected_11_light = 2131231338;
    public static int ic_mr_button_connected_12_dark = 2131231339;
    public static int ic_mr_button_connected_12_light = 2131231340;
    public static int ic_mr_button_connected_13_dark = 2131231341;
    public static int ic_mr_button_connected_13_light = 2131231342;
    public static int ic_mr_button_connected_14_dark = 2131231343;
    public static int ic_mr_button_connected_14_light = 2131231344;
    public static int ic_mr_button_connected_15_dark = 2131231345;
    public static int ic_mr_button_connected_15_light = 2131231346;
    public static int ic_mr_button_connected_16_dark = 2131231347;
    public static int ic_mr_button_connected_16_light = 2131231348;
    public static int ic_mr_button_connected_17_dark = 2131231349;
    public static int ic_mr_button_connected_17_light = 2131231350;
    public static int ic_mr_button_connected_18_dark = 2131231351;
    public static int ic_mr_button_connected_18_light = 2131231352;
    public static int ic_mr_button_connected_19_dark = 2131231353;
    public static int ic_mr_button_connected_19_light = 2131231354;
    public static int ic_mr_button_connected_20_dark = 2131231355;
    public static int ic_mr_button_connected_20_light = 2131231356;
    public static int ic_mr_button_connected_21_dark = 2131231357;
    public static int ic_mr_button_connected_21_light = 2131231358;
    public static int ic_mr_button_connected_22_dark = 2131231359;
    public static int ic_mr_button_connected_22_light = 2131231360;
    public static int ic_mr_button_connected_23_dark = 2131231361;
    public static int ic_mr_button_connected_23_light = 2131231362;
    public static int ic_mr_button_connected_24_dark = 2131231363;
    public static int ic_mr_button_connected_24_light = 2131231364;
    public static int ic_mr_button_connected_25_dark = 2131231365;
    public static int ic_mr_button_connected_25_light = 2131231366;
    public static int ic_mr_button_connected_26_dark = 2131231367;
    public static int ic_mr_button_connected_26_light = 2131231368;
    public static int ic_mr_button_connected_27_dark = 2131231369;
    public static int ic_mr_button_connected_27_light = 2131231370;
    public static int ic_mr_button_connected_28_dark = 2131231371;
    public static int ic_mr_button_connected_28_light = 2131231372;
    public static int ic_mr_button_connected_29_dark = 2131231373;
    public static int ic_mr_button_connected_29_light = 2131231374;
    public static int ic_mr_button_connected_30_dark = 2131231375;
    public static int ic_mr_button_connected_30_light = 2131231376;
    /**
     * The connecting frames repeat the same layout from 2131231377. Frame n dark is 2131231377 +
     * 2n and light is one more, so frame 30 ends at 2131231438. Connected light frame 30
     * (2131231376) is followed directly by connecting dark frame 00, with no gap.
     */
    public static int ic_mr_button_connecting_00_dark = 2131231377;
    public static int ic_mr_button_connecting_00_light = 2131231378;
    public static int ic_mr_button_connecting_01_dark = 2131231379;
    public static int ic_mr_button_connecting_01_light = 2131231380;
    public static int ic_mr_button_connecting_02_dark = 2131231381;
    public static int ic_mr_button_connecting_02_light = 2131231382;
    public static int ic_mr_button_connecting_03_dark = 2131231383;
    public static int ic_mr_button_connecting_03_light = 2131231384;
    public static int ic_mr_button_connecting_04_dark = 2131231385;
    public static int ic_mr_button_connecting_04_light = 2131231386;
    public static int ic_mr_button_connecting_05_dark = 2131231387;
    public static int ic_mr_button_connecting_05_light = 2131231388;
    public static int ic_mr_button_connecting_06_dark = 2131231389;
    public static int ic_mr_button_connecting_06_light = 2131231390;
    public static int ic_mr_button_connecting_07_dark = 2131231391;
    public static int ic_mr_button_connecting_07_light = 2131231392;
    public static int ic_mr_button_connecting_08_dark = 2131231393;
    public static int ic_mr_button_connecting_08_light = 2131231394;
    public static int ic_mr_button_connecting_09_dark = 2131231395;
    public static int ic_mr_button_connecting_09_light = 2131231396;
    public static int ic_mr_button_connecting_10_dark = 2131231397;
    public static int ic_mr_button_connecting_10_light = 2131231398;
    public static int ic_mr_button_connecting_11_dark = 2131231399;
    public static int ic_mr_button_connecting_11_light = 2131231400;
    public static int ic_mr_button_connecting_12_dark = 2131231401;
    public static int ic_mr_button_connecting_12_light = 2131231402;
    public static int ic_mr_button_connecting_13_dark = 2131231403;
    public static int ic_mr_button_connecting_13_light = 2131231404;
    public static int ic_mr_button_connecting_14_dark = 2131231405;
    public static int ic_mr_button_connecting_14_light = 2131231406;
    public static int ic_mr_button_connecting_15_dark = 2131231407;
    public static int ic_mr_button_connecting_15_light = 2131231408;
    public static int ic_mr_button_connecting_16_dark = 2131231409;
    public static int ic_mr_button_connecting_16_light = 2131231410;
    public static int ic_mr_button_connecting_17_dark = 2131231411;
    public static int ic_mr_button_connecting_17_light = 2131231412;
    public static int ic_mr_button_connecting_18_dark = 2131231413;
    public static int ic_mr_button_connecting_18_light = 2131231414;
    public static int ic_mr_button_connecting_19_dark = 2131231415;
    public static int ic_mr_button_connecting_19_light = 2131231416;
    public static int ic_mr_button_connecting_20_dark = 2131231417;
    public static int ic_mr_button_connecting_20_light = 2131231418;
    public static int ic_mr_button_connecting_21_dark = 2131231419;
    public static int ic_mr_button_connecting_21_light = 2131231420;
    public static int ic_mr_button_connecting_22_dark = 2131231421;
    public static int ic_mr_button_connecting_22_light = 2131231422;
    public static int ic_mr_button_connecting_23_dark = 2131231423;
    public static int ic_mr_button_connecting_23_light = 2131231424;
    public static int ic_mr_button_connecting_24_dark = 2131231425;
    public static int ic_mr_button_connecting_24_light = 2131231426;
    public static int ic_mr_button_connecting_25_dark = 2131231427;
    public static int ic_mr_button_connecting_25_light = 2131231428;
    public static int ic_mr_button_connecting_26_dark = 2131231429;
    public static int ic_mr_button_connecting_26_light = 2131231430;
    public static int ic_mr_button_connecting_27_dark = 2131231431;
    public static int ic_mr_button_connecting_27_light = 2131231432;
    public static int ic_mr_button_connecting_28_dark = 2131231433;
    public static int ic_mr_button_connecting_28_light = 2131231434;
    public static int ic_mr_button_connecting_29_dark = 2131231435;
    public static int ic_mr_button_connecting_29_light = 2131231436;
    public static int ic_mr_button_connecting_30_dark = 2131231437;
    public static int ic_mr_button_connecting_30_light = 2131231438;
    /**
     * The disabled, disconnected and grey fields continue without a gap after the last connecting
     * frame, at 2131231439 to 2131231443. They are not part of the 2n frame pattern.
     */
    public static int ic_mr_button_disabled_dark = 2131231439;
    public static int ic_mr_button_disabled_light = 2131231440;
    public static int ic_mr_button_disconnected_dark = 2131231441;
    public static int ic_mr_button_disconnected_light = 2131231442;
    public static int ic_mr_button_grey = 2131231443;
    /**
     * Values skip by three (2131231443 to 2131231446) before the four ic_mtrl_ fields, which then
     * step by one.
     */
    public static int ic_mtrl_checked_circle = 2131231446;
    public static int ic_mtrl_chip_checked_black = 2131231447;
    public static int ic_mtrl_chip_checked_circle = 2131231448;
    public static int ic_mtrl_chip_close_circle = 2131231449;
    public static int ic_picture_in_picture = 2131231452;
    /**
     * A jump of 13 (2131231452 to 2131231465) separates ic_picture_in_picture from ic_replay_10.
     */
    public static int ic_replay_10 = 2131231465;
    public static int ic_search_black_24 = 2131231466;
    public static int ic_unchecked_checkbox = 2131231469;
    public static int ic_vol_mute = 2131231470;
    public static int ic_vol_type_speaker_dark = 2131231471;
    public static int ic_vol_type_speaker_group_dark = 2131231472;
    public static int ic_vol_type_speaker_group_light = 2131231473;
    public static int ic_vol_type_speaker_light = 2131231474;
    public static int ic_vol_type_tv_dark = 2131231475;
    public static int ic_vol_type_tv_light = 2131231476;
    public static int ic_vol_unmute = 2131231477;
    /**
     * After a step of five (2131231477 to 2131231482), indeterminate_static and infocard lead into
     * the lb_ group, which starts at 2131231484.
     */
    public static int indeterminate_static = 2131231482;
    public static int infocard = 2131231483;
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
     * Inside the lb_ic_ fields the step is often two: 2131231499 to 2131231501 here, then 1503,
     * 1505, 1507 and 1509. Neighbouring lb_ names cannot be assumed to be one apart.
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
    /**
     * lb_playback_transport_thumbs_lock is two above lb_playback_progress_bar (2131231535 to
     * 2131231537). The lb_ fields after it step by one up to lb_text_dot_two_small = 2131231544.
     */
    public static int lb_playback_transport_thumbs_lock = 2131231537;
    public static int lb_search_orb = 2131231538;
    public static int lb_selectable_item_rounded_rect = 2131231539;
    public static int lb_speech_orb = 2131231540;
    public static int lb_text_dot_one = 2131231541;
    public static int lb_text_dot_one_small = 2131231542;
    public static int lb_text_dot_two = 2131231543;
    public static int lb_text_dot_two_small = 2131231544;
    /**
     * Nine is skipped between lb_text_dot_two_small (2131231544) and m3_avd_hide_password
     * (2131231553). The m3_ and material_ fields then run consecutively to 2131231573.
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
     * A run of 75 consecutive values starts here, from 2131231574 to
     * media3_notification_small_icon = 2131231648. It continues directly on from
     * material_ic_menu_arrow_up_black_24dp at 2131231573.
     */
    public static int media3_icon_album = 2131231574;
    public static int media3_icon_artist = 2131231575;
    public static int media3_icon_block = 2131231576;
    public static int media3_icon_bookmark_filled = 2131231577;
    public static int media3_icon_bookmark_unfilled = 2131231578;
    public static int media3_icon_check_circle_filled = 2131231579;
    public static int media3_icon_check_circle_unfilled = 2131231580;
    public static int media3_icon_circular_play = 2131231581;
    public static int media3_icon_closed_captions = 2131231582;
    public static int media3_icon_closed_captions_off = 2131231583;
    public static int media3_icon_fast_forward = 2131231584;
    public static int media3_icon_feed = 2131231585;
    public static int media3_icon_flag_filled = 2131231586;
    public static int media3_icon_flag_unfilled = 2131231587;
    public static int media3_icon_heart_filled = 2131231588;
    public static int media3_icon_heart_unfilled = 2131231589;
    public static int media3_icon_minus = 2131231590;
    public static int media3_icon_minus_circle_filled = 2131231591;
    public static int media3_icon_minus_circle_unfilled = 2131231592;
    public static int media3_icon_next = 2131231593;
    public static int media3_icon_pause = 2131231594;
    public static int media3_icon_play = 2131231595;
    public static int media3_icon_playback_speed = 2131231596;
    /**
     * The seven speed fields 0_5 to 2_0 hold 2131231597 to 2131231603 in that order. Their values
     * follow listing order and are unrelated to the speed written in each name.
     */
    public static int media3_icon_playback_speed_0_5 = 2131231597;
    public static int media3_icon_playback_speed_0_8 = 2131231598;
    public static int media3_icon_playback_speed_1_0 = 2131231599;
    public static int media3_icon_playback_speed_1_2 = 2131231600;
    public static int media3_icon_playback_speed_1_5 = 2131231601;
    public static int media3_icon_playback_speed_1_8 = 2131231602;
    public static int media3_icon_playback_speed_2_0 = 2131231603;
    public static int media3_icon_playlist_add = 2131231604;
    public static int media3_icon_playlist_remove = 2131231605;
    public static int media3_icon_plus = 2131231606;
    public static int media3_icon_plus_circle_filled = 2131231607;
    public static int media3_icon_plus_circle_unfilled = 2131231608;
    public static int media3_icon_previous = 2131231609;
    public static int media3_icon_quality = 2131231610;
    public static int media3_icon_queue_add = 2131231611;
    public static int media3_icon_queue_next = 2131231612;
    public static int media3_icon_queue_remove = 2131231613;
    public static int media3_icon_radio = 2131231614;
    public static int media3_icon_repeat_all = 2131231615;
    public static int media3_icon_repeat_off = 2131231616;
    public static int media3_icon_repeat_one = 2131231617;
    public static int media3_icon_rewind = 2131231618;
    public static int media3_icon_settings = 2131231619;
    public static int media3_icon_share = 2131231620;
    public static int media3_icon_shuffle_off = 2131231621;
    public static int media3_icon_shuffle_on = 2131231622;
    public static int media3_icon_shuffle_star = 2131231623;
    public static int media3_icon_signal = 2131231624;
    public static int media3_icon_skip_back = 2131231625;
    /**
     * Names sort as text, not as numbers, so _5 comes after _30 and gets the larger value. Here
     * skip_back_10, _15, _30 and _5 are 2131231626, 2131231627, 2131231628 and 2131231629.
     */
    public static int media3_icon_skip_back_10 = 2131231626;
    public static int media3_icon_skip_back_15 = 2131231627;
    public static int media3_icon_skip_back_30 = 2131231628;
    public static int media3_icon_skip_back_5 = 2131231629;
    public static int media3_icon_skip_forward = 2131231630;
    /**
     * The skip_forward suffixes repeat the same text order: _10 = 2131231631 and _5 = 2131231634.
     * The plain skip_forward field sits just before them at 2131231630.
     */
    public static int media3_icon_skip_forward_10 = 2131231631;
    public static int media3_icon_skip_forward_15 = 2131231632;
    public static int media3_icon_skip_forward_30 = 2131231633;
    public static int media3_icon_skip_forward_5 = 2131231634;
    public static int media3_icon_star_filled = 2131231635;
    public static int media3_icon_star_unfilled = 2131231636;
    public static int media3_icon_stop = 2131231637;
    public static int media3_icon_subtitles = 2131231638;
    public static int media3_icon_subtitles_off = 2131231639;
    public static int media3_icon_sync = 2131231640;
    public static int media3_icon_thumb_down_filled = 2131231641;
    public static int media3_icon_thumb_down_unfilled = 2131231642;
    public static int media3_icon_thumb_up_filled = 2131231643;
    public static int media3_icon_thumb_up_unfilled = 2131231644;
    public static int media3_icon_volume_down = 2131231645;
    public static int media3_icon_volume_off = 2131231646;
    public static int media3_icon_volume_up = 2131231647;
    public static int media3_notification_small_icon = 2131231648;
    /**
     * This field is two past media3_notification_small_icon (2131231648 to 2131231650). A jump of
     * 26 then follows before mr_button_connected_dark at 2131231676.
     */
    public static int media_session_service_notification_ic_music_note = 2131231650;
    /**
     * The mr_ fields run consecutively from 2131231676 to 2131231703. Unlike the ic_mr_ frames,
     * they are not numbered, and _dark and _light pairs show up only where name order puts them
     * side by side.
     */
    public static int mr_button_connected_dark = 2131231676;
    public static int mr_button_connected_light = 2131231677;
    public static int mr_button_connecting_dark = 2131231678;
    public static int mr_button_connecting_light = 2131231679;
    /**
     * Plain mr_button_dark and mr_button_light are separated by mr_button_dark_static, because the
     * _static suffix sorts right after its base name. The values are 2131231680, 2131231681 and
     * 2131231682.
     */
    public static int mr_button_dark = 2131231680;
    public static int mr_button_dark_static = 2131231681;
    public static int mr_button_light = 2131231682;
    public static int mr_button_light_static = 2131231683;
    public static int mr_cast_checkbox = 2131231684;
    public static int mr_cast_group_seekbar_track = 2131231685;
    public static int mr_cast_mute_button = 2131231686;
    public static int mr_cast_route_seekbar_track = 2131231687;
    public static int mr_cast_stop = 2131231688;
    public static int mr_cast_thumb = 2131231689;
    public static int mr_dialog_close_dark = 2131231690;
    public static int mr_dialog_close_light = 2131231691;
    public static int mr_dialog_material_background_dark = 2131231692;
    public static int mr_dialog_material_background_light = 2131231693;
    public static int mr_group_collapse = 2131231694;
    public static int mr_group_expand = 2131231695;
    public static int mr_media_pause_dark = 2131231696;
    public static int mr_media_pause_light = 2131231697;
    public static int mr_media_play_dark = 2131231698;
    public static int mr_media_play_light = 2131231699;
    public static int mr_media_stop_dark = 2131231700;
    public static int mr_media_stop_light = 2131231701;
    public static int mr_vol_type_audiotrack_dark = 2131231702;
    public static int mr_vol_type_audiotrack_light = 2131231703;
    /**
     * The value skips by three (2131231703 to 2131231706). The mtrl_, navigation_ and
     * notification_ fields then run with only one further gap, of three, at
     * notification_action_background = 2131231746.
     */
    public static int mtrl_bottomsheet_drag_handle = 2131231706;
    public static int mtrl_checkbox_button = 2131231707;
    public static int mtrl_checkbox_button_checked_unchecked = 2131231708;
    public static int mtrl_checkbox_button_icon = 2131231709;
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
    public static int mtrl_switch_thumb = 2131231730;
    public static int mtrl_switch_thumb_checked = 2131231731;
    public static int mtrl_switch_thumb_checked_pressed = 2131231732;
    /**
     * mtrl_switch_thumb_checked_unchecked comes after mtrl_switch_thumb_checked_pressed because
     * 'u' sorts after 'p'. The values 2131231732 and 2131231733 follow that text order, not any
     * order of states.
     */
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
     * There is a jump of 17 (2131231758 to 2131231775). The rest of the list is mostly spaced out,
     * with small runs such as the two player_button_big_ fields and the three radio_ fields.
     */
    public static int player_button_big_pause = 2131231775;
    public static int player_button_big_play = 2131231776;
    public static int popup_item_check_drawable = 2131231785;
    public static int preference_list_divider_material = 2131231787;
    public static int progress_indeterminate = 2131231805;
    /**
     * radio_check_selector, radio_checked and radio_not_checked hold 2131231849, 2131231850 and
     * 2131231851. The 98-value gap above them, from preference_list_divider_material's neighbours,
     * is wider than any run in the list.
     */
    public static int radio_check_selector = 2131231849;
    public static int radio_checked = 2131231850;
    public static int radio_not_checked = 2131231851;
    /**
     * From here the gaps grow: seek_bar is 2131231951, up 100 from radio_not_checked, and
     * settings_light is 2131231957.
     */
    public static int seek_bar = 2131231951;
    public static int select_dialog_item_text_color_selector = 2131231953;
    public static int settings_light = 2131231957;
    public static int test_level_drawable = 2131231967;
    public static int tooltip_frame_dark = 2131231974;
    public static int tooltip_frame_light = 2131231975;
    /**
     * After vector_drawable_progress_bar_large = 2131231984 the last fields step by one or two.
     * video_player_top_bar_background (2131231989) is two above the bottom bar field.
     */
    public static int vector_drawable_progress_bar_large = 2131231984;
    public static int video_audio_dolby = 2131231985;
    public static int video_audio_malvoyant = 2131231986;
    public static int video_player_bottom_bar_background = 2131231987;
    public static int video_player_top_bar_background = 2131231989;
    /**
     * This is the largest value in the class, 2131231991. It leaves 16251656 below
     * Integer.MAX_VALUE (2147483647), so adding 16251657 or more to it in int arithmetic would
     * overflow to a negative number.
     */
    public static int video_subtitles_malentendant = 2131231991;
}
