/*
 * Holds a flat table of named integer ids, with no methods or logic. Each public static int field
 * binds one name to one positive value, and callers read a field to get the id for that name.
 * Values rise strictly from each field to the next, so no two fields share a value and a lookup
 * from number to name finds at most one field. Runs of related names take consecutive values, so
 * neighbouring ids can be derived from one another by fixed offsets, as traced beside each group.
 * The fields are assigned when the class is initialized on first use, and nothing here changes
 * them afterwards.
 */
package app.resources6;

/**
 * Declared final, so it cannot be subclassed. It holds only static fields, so an instance would
 * carry no state and every read goes through the class name. The fields lack the final modifier,
 * so they are not constant expressions. They cannot serve as case labels in a switch, and callers
 * must compare them with == in if/else chains. Any code with access may reassign them, and a read
 * always returns the value stored at that moment.
 */
public final class DrawableIds {
    /**
     * This is the smallest value in the table, 2131230763, and every later field holds a larger
     * one, up to 2131231992 at the end. All ids therefore lie well below the int limit of
     * 2147483647, and none is zero or negative. Name order and value order agree for most of the
     * table, but where they part ways, the value order shown here is the one that holds.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230763;
    public static int abc_action_bar_item_background_material = 2131230764;
    public static int abc_btn_borderless_material = 2131230765;
    /**
     * The check and radio groups have the same shape, and each radio id is its check counterpart
     * plus 6. For example, abc_btn_check_material 2131230766 plus 6 gives abc_btn_radio_material
     * 2131230772, and the same offset carries the anim, _000 and _015 entries from 2131230767 to
     * 2131230769 onto 2131230773 to 2131230775.
     */
    public static int abc_btn_check_material = 2131230766;
    public static int abc_btn_check_material_anim = 2131230767;
    public static int abc_btn_check_to_on_mtrl_000 = 2131230768;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230769;
    public static int abc_btn_colored_material = 2131230770;
    public static int abc_btn_default_mtrl_shape = 2131230771;
    public static int abc_btn_radio_material = 2131230772;
    public static int abc_btn_radio_material_anim = 2131230773;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230774;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230775;
    /**
     * Both switch entries carry five-digit suffixes, 00001 and 00012, and take the consecutive
     * values 2131230776 and 2131230777. The suffixes belong to the names and bear no arithmetic
     * relation to the values.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230776;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230777;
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
    /**
     * These holo entries come in dark/light pairs where light equals dark plus 1: item_background
     * 2131230797/798, list_pressed 803/804, the transition selectors 805/806, disabled 807/808 and
     * selector 809/810. The focused and longpressed entries between them stand alone with no dark
     * or light variant.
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
    /**
     * The five scrubber entries run from 2131230816 (control_off) to 2131230820 (track). The
     * to_pressed frames _000 and _005 sit at 2131230817 and 2131230818.
     */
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
    /**
     * The full and half star take 2131230826 and 2131230827, and the ratingbar trio above runs
     * from 2131230813 to 2131230815 in indicator, plain, small order.
     */
    public static int abc_star_black_48dp = 2131230826;
    public static int abc_star_half_black_48dp = 2131230827;
    public static int abc_switch_thumb_material = 2131230828;
    public static int abc_switch_track_mtrl_alpha = 2131230829;
    public static int abc_tab_indicator_material = 2131230830;
    public static int abc_tab_indicator_mtrl_alpha = 2131230831;
    public static int abc_text_cursor_material = 2131230832;
    /**
     * The three selection handles take 2131230833, 2131230834 and 2131230835 in left, middle,
     * right order, which here is also alphabetical.
     */
    public static int abc_text_select_handle_left_mtrl = 2131230833;
    public static int abc_text_select_handle_middle_mtrl = 2131230834;
    public static int abc_text_select_handle_right_mtrl = 2131230835;
    /**
     * Each search textfield id is its plain counterpart plus 2. activated 2131230836 maps to
     * search_activated 2131230838, and default 2131230837 maps to search_default 2131230839.
     * search_material follows at 2131230840 with no plain partner.
     */
    public static int abc_textfield_activated_mtrl_alpha = 2131230836;
    public static int abc_textfield_default_mtrl_alpha = 2131230837;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230838;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230839;
    public static int abc_textfield_search_material = 2131230840;
    public static int abc_vector_test = 2131230841;
    public static int action_mode_background = 2131230842;
    public static int alert_dialog_icon = 2131230843;
    /**
     * hide and show take 2131230844 and 2131230845. The m3_ entries with the same hide/show shape
     * appear much later, at 2131231553 and 2131231554, so the two sets are not related by a small
     * offset.
     */
    public static int avd_hide_password = 2131230844;
    public static int avd_show_password = 2131230845;
    /**
     * Each name ending in 0 sits one above its plain name: back 2131230846 and back0 2131230847.
     * The same holds for close 2131231007 and close0 2131231008, with close_background following
     * at 2131231009.
     */
    public static int back = 2131230846;
    public static int back0 = 2131230847;
    public static int blackout_logo = 2131230848;
    public static int blocked_channel_icon = 2131230849;
    public static int bottom_sheet_close_indicator = 2131230850;
    /**
     * Each still state is followed directly by its animation away from that state. checkbox
     * checked 2131230851 is followed by checked_to_unchecked 852, and unchecked 853 by
     * unchecked_to_checked 854. The radio set repeats this from 855 to 858 with off/on in place of
     * unchecked/checked, so each radio id is its checkbox counterpart plus 4.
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
     * The selectable button trio takes background 2131230859, state_disable 860 and state_enable
     * 861, with disable placed before enable.
     */
    public static int button_selectable_background = 2131230859;
    public static int button_selectable_state_disable = 2131230860;
    public static int button_selectable_state_enable = 2131230861;
    /**
     * The card button set runs bg 2131230862, selected 863, selected_gradient 864 and text_color
     * 865. The header, help and login sets later follow a similar bg...text_color shape but with
     * different middle entries, so offsets between families are not constant. Header bg is card bg
     * plus 322, yet header text_color is card text_color plus 323.
     */
    public static int card_button_bg = 2131230862;
    public static int card_button_bg_selected = 2131230863;
    public static int card_button_bg_selected_gradient = 2131230864;
    public static int card_button_text_color = 2131230865;
    public static int card_series_episode_sorting_button = 2131230866;
    public static int card_text_scroll_indicator = 2131230867;
    /**
     * The five tile backgrounds run from 2131230868 (plain) to 2131230872 (circle) in name order:
     * activated, explorer and transparent sit between them.
     */
    public static int card_tile_background = 2131230868;
    public static int card_tile_background_activated = 2131230869;
    public static int card_tile_background_explorer = 2131230870;
    public static int card_tile_background_transparent = 2131230871;
    public static int card_tile_circle_background = 2131230872;
    /**
     * Each of these four ids is its abc_scrubber counterpart plus 57.
     * abc_scrubber_control_off_mtrl_alpha 2131230816 plus 57 gives 2131230873, and
     * abc_scrubber_primary 2131230819 maps to 2131230876. abc_scrubber_track at 2131230820 has no
     * cast_ counterpart.
     */
    public static int cast_abc_scrubber_control_off_mtrl_alpha = 2131230873;
    public static int cast_abc_scrubber_control_to_pressed_mtrl_000 = 2131230874;
    public static int cast_abc_scrubber_control_to_pressed_mtrl_005 = 2131230875;
    public static int cast_abc_scrubber_primary_mtrl_alpha = 2131230876;
    /**
     * The placeholder and its large variant are consecutive, 2131230877 and 2131230878.
     */
    public static int cast_album_art_placeholder = 2131230877;
    public static int cast_album_art_placeholder_large = 2131230878;
    public static int cast_expanded_controller_actionbar_bg_gradient_light = 2131230879;
    public static int cast_expanded_controller_bg_gradient_light = 2131230880;
    public static int cast_expanded_controller_live_indicator_drawable = 2131230881;
    public static int cast_expanded_controller_seekbar_thumb = 2131230882;
    public static int cast_expanded_controller_seekbar_track = 2131230883;
    /**
     * The nine expanded controller icons run from 2131230884 to 2131230892 in name order. The last
     * but one is spelled skip_previous, while the mini and notification sets use skip_prev, so
     * code choosing a field by a built-up name must use each set's own spelling.
     */
    public static int cast_ic_expanded_controller_closed_caption = 2131230884;
    public static int cast_ic_expanded_controller_forward30 = 2131230885;
    public static int cast_ic_expanded_controller_mute = 2131230886;
    public static int cast_ic_expanded_controller_pause = 2131230887;
    public static int cast_ic_expanded_controller_play = 2131230888;
    public static int cast_ic_expanded_controller_rewind30 = 2131230889;
    public static int cast_ic_expanded_controller_skip_next = 2131230890;
    public static int cast_ic_expanded_controller_skip_previous = 2131230891;
    public static int cast_ic_expanded_controller_stop = 2131230892;
    /**
     * The mini controller set runs from 2131230893 to 2131230904. It adds a _large entry directly
     * after each of pause, play and stop, so play_large 2131230899 is play 2131230898 plus 1.
     * Because of these extra entries, mini ids cannot be reached from expanded ids by one fixed
     * offset.
     */
    public static int cast_ic_mini_controller_closed_caption = 2131230893;
    public static int cast_ic_mini_controller_forward30 = 2131230894;
    public static int cast_ic_mini_controller_mute = 2131230895;
    public static int cast_ic_mini_controller_pause = 2131230896;
    public static int cast_ic_mini_controller_pause_large = 2131230897;
    public static int cast_ic_mini_controller_play = 2131230898;
    public static int cast_ic_mini_controller_play_large = 2131230899;
    public static int cast_ic_mini_controller_rewind30 = 2131230900;
    public static int cast_ic_mini_controller_skip_next = 2131230901;
    public static int cast_ic_mini_controller_skip_prev = 2131230902;
    public static int cast_ic_mini_controller_stop = 2131230903;
    public static int cast_ic_mini_controller_stop_large = 2131230904;
    /**
     * The three numbered notification frames are consecutive, so frame n equals 2131230905 plus n
     * for n from 0 to 2. Frame 2 is 2131230907, and connecting follows at 2131230908.
     */
    public static int cast_ic_notification_0 = 2131230905;
    public static int cast_ic_notification_1 = 2131230906;
    public static int cast_ic_notification_2 = 2131230907;
    public static int cast_ic_notification_connecting = 2131230908;
    public static int cast_ic_notification_disconnect = 2131230909;
    /**
     * Each rewind id is its forward counterpart plus 6. forward 2131230910, forward10 911 and
     * forward30 912 map to rewind 916, rewind10 917 and rewind30 918.
     */
    public static int cast_ic_notification_forward = 2131230910;
    public static int cast_ic_notification_forward10 = 2131230911;
    public static int cast_ic_notification_forward30 = 2131230912;
    public static int cast_ic_notification_on = 2131230913;
    public static int cast_ic_notification_pause = 2131230914;
    public static int cast_ic_notification_play = 2131230915;
    public static int cast_ic_notification_rewind = 2131230916;
    public static int cast_ic_notification_rewind10 = 2131230917;
    public static int cast_ic_notification_rewind30 = 2131230918;
    public static int cast_ic_notification_skip_next = 2131230919;
    public static int cast_ic_notification_skip_prev = 2131230920;
    /**
     * small_icon 2131230921 and stop_live_stream 2131230922 close the notification set.
     * cast_tooltip_background, at 2131230928, is the last value before the jump that follows.
     */
    public static int cast_ic_notification_small_icon = 2131230921;
    public static int cast_ic_notification_stop_live_stream = 2131230922;
    public static int cast_ic_stop_circle_filled_grey600 = 2131230923;
    public static int cast_ic_stop_circle_filled_white = 2131230924;
    public static int cast_mini_controller_gradient_light = 2131230925;
    public static int cast_mini_controller_progress_drawable = 2131230926;
    public static int cast_skip_ad_label_border = 2131230927;
    public static int cast_tooltip_background = 2131230928;
    /**
     * Values jump here from 2131230928 to 2131231000, a step of 72. No field of this class holds
     * any number in between, so a reverse lookup for such a number finds nothing.
     */
    public static int channel_fav_state = 2131231000;
    public static int channel_list_selectable_item_background = 2131231001;
    public static int channel_number_label_background = 2131231002;
    public static int channellist = 2131231003;
    /**
     * check and check_selected are consecutive, 2131231004 and 2131231005.
     */
    public static int check = 2131231004;
    public static int check_selected = 2131231005;
    public static int circular_progress_bar = 2131231006;
    public static int close = 2131231007;
    public static int close0 = 2131231008;
    public static int close_background = 2131231009;
    public static int common_full_open_on_phone = 2131231010;
    /**
     * The sign-in icon set holds nine consecutive values, 2131231011 to 2131231019: four dark
     * entries, disabled, then four light entries. disabled is a single shared entry, so each light
     * id is its dark counterpart plus 5. For example, icon_dark 2131231011 maps to icon_light
     * 2131231016.
     */
    public static int common_google_signin_btn_icon_dark = 2131231011;
    public static int common_google_signin_btn_icon_dark_focused = 2131231012;
    public static int common_google_signin_btn_icon_dark_normal = 2131231013;
    public static int common_google_signin_btn_icon_dark_normal_background = 2131231014;
    public static int common_google_signin_btn_icon_disabled = 2131231015;
    public static int common_google_signin_btn_icon_light = 2131231016;
    public static int common_google_signin_btn_icon_light_focused = 2131231017;
    public static int common_google_signin_btn_icon_light_normal = 2131231018;
    public static int common_google_signin_btn_icon_light_normal_background = 2131231019;
    /**
     * Each text entry is its icon counterpart plus 9, because the text set repeats the icon set's
     * nine-entry order. icon_light_focused 2131231017 plus 9 gives text_light_focused 2131231026,
     * and icon_disabled 2131231015 maps to text_disabled 2131231024.
     */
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
     * The splash screen and its no_icon_background variant are consecutive, 2131231029 and
     * 2131231030.
     */
    public static int compat_splash_screen = 2131231029;
    public static int compat_splash_screen_no_icon_background = 2131231030;
    /**
     * The context menu set runs unbroken from background 2131231031 to wish 2131231047, mostly in
     * alphabetical order of the part after the prefix.
     */
    public static int contextmenu_background = 2131231031;
    public static int contextmenu_buy = 2131231032;
    public static int contextmenu_cancelrec = 2131231033;
    public static int contextmenu_createrec = 2131231034;
    public static int contextmenu_debug = 2131231035;
    public static int contextmenu_deleterec = 2131231036;
    public static int contextmenu_more_info = 2131231037;
    public static int contextmenu_open = 2131231038;
    public static int contextmenu_play = 2131231039;
    public static int contextmenu_quavarex = 2131231040;
    public static int contextmenu_rent = 2131231041;
    public static int contextmenu_share = 2131231042;
    public static int contextmenu_trailer = 2131231043;
    public static int contextmenu_unwish = 2131231044;
    /**
     * tellavan takes 2131231045, between unwish 2131231044 and watch 2131231046. A plain
     * alphabetical sort would put it before trailer, so the value order in this block cannot be
     * rebuilt from a name sort.
     */
    public static int contextmenu_tellavan = 2131231045;
    public static int contextmenu_watch = 2131231046;
    public static int contextmenu_wish = 2131231047;
    /**
     * The two corner badges, new and watched, take 2131231048 and 2131231049.
     */
    public static int corner_new = 2131231048;
    public static int corner_watched = 2131231049;
    /**
     * The design_ set is consecutive from 2131231050 to 2131231054. visibility and visibility_off
     * are adjacent at 2131231051 and 2131231052.
     */
    public static int design_fab_background = 2131231050;
    public static int design_ic_visibility = 2131231051;
    public static int design_ic_visibility_off = 2131231052;
    public static int design_password_eye = 2131231053;
    public static int design_snackbar_background = 2131231054;
    /**
     * Values jump from 2131231054 to 2131231085 before this entry, a step of 31. The three
     * edit_text backgrounds then run 2131231085 to 2131231087 in plain, activated, overlay order.
     */
    public static int edit_text_bg = 2131231085;
    public static int edit_text_bg_activated = 2131231086;
    public static int edit_text_bg_overlay = 2131231087;
    /**
     * Values jump from 2131231087 to 2131231169, a step of 82, and no field here holds any number
     * in between.
     */
    public static int expiring_soon = 2131231169;
    /**
     * Each not_activated id is its activated counterpart plus 1: channel 2131231170/171 and
     * programme 2131231172/173.
     */
    public static int favourite_channel_activated = 2131231170;
    public static int favourite_channel_not_activated = 2131231171;
    public static int favourite_programme_activated = 2131231172;
    public static int favourite_programme_not_activated = 2131231173;
    public static int filter_light = 2131231174;
    public static int filtering_channel_icon = 2131231175;
    public static int flick = 2131231176;
    /**
     * future_background 2131231177 and future_reminder 2131231178 are adjacent. The three game_
     * entries follow at 2131231179 to 2131231181.
     */
    public static int future_background = 2131231177;
    public static int future_reminder = 2131231178;
    public static int game_bottom_sheet_round_corner = 2131231179;
    public static int game_choose_device_divider = 2131231180;
    public static int game_pad_image = 2131231181;
    /**
     * The disabled and standard _18 entries are consecutive, 2131231182 and 2131231183.
     */
    public static int googleg_disabled_color_18 = 2131231182;
    public static int googleg_standard_color_18 = 2131231183;
    /**
     * The header button set runs bg 2131231184, default 185, selected 186, selected_gradient 187,
     * text_color 188. The help button set follows directly from 2131231189 to 2131231193 as bg,
     * focused, gradient, text_color, transparent, so only bg and text_color line up by name
     * between the two sets.
     */
    public static int header_button_bg = 2131231184;
    public static int header_button_bg_default = 2131231185;
    public static int header_button_bg_selected = 2131231186;
    public static int header_button_bg_selected_gradient = 2131231187;
    public static int header_button_text_color = 2131231188;
    public static int help_button_bg = 2131231189;
    public static int help_button_focused = 2131231190;
    public static int help_button_gradient = 2131231191;
    public static int help_button_text_color = 2131231192;
    public static int help_button_transparent = 2131231193;
    public static int hidden_channel_icon = 2131231194;
    /**
     * The four hint_ entries are consecutive, 2131231195 to 2131231198. scheduled_recording comes
     * last, after recording, as plain name order puts it.
     */
    public static int hint_future = 2131231195;
    public static int hint_preview = 2131231196;
    public static int hint_recording = 2131231197;
    public static int hint_scheduled_recording = 2131231198;
    /**
     * The hub tab background, indicator and ripple take 2131231199 to 2131231201.
     */
    public static int hub_tab_background = 2131231199;
    public static int hub_tab_indicator = 2131231200;
    public static int hub_tab_ripple = 2131231201;
    public static int ic_arrow_back_black_24 = 2131231202;
    public static int ic_arrow_down_24dp = 2131231203;
    /**
     * The forward arrow comes as a plain/clicked/selected trio, 2131231204 to 2131231206.
     * rounded_gradient uses the same trio order later, at 2131231943 to 2131231945.
     */
    public static int ic_arrow_forward_24dp = 2131231204;
    public static int ic_arrow_forward_clicked_24dp = 2131231205;
    public static int ic_arrow_forward_selected_24dp = 2131231206;
    public static int ic_audiotrack_dark = 2131231207;
    public static int ic_audiotrack_light = 2131231208;
    /**
     * Each _low entry is its base entry plus 1. answer 2131231209 maps to answer_low 210,
     * answer_video 211 to answer_video_low 212, and decline 213 to decline_low 214.
     */
    public static int ic_call_answer = 2131231209;
    public static int ic_call_answer_low = 2131231210;
    public static int ic_call_answer_video = 2131231211;
    public static int ic_call_answer_video_low = 2131231212;
    public static int ic_call_decline = 2131231213;
    public static int ic_call_decline_low = 2131231214;
    /**
     * These eight entries come as 24dp then 32dp for dark, dark_static, light and light_static, so
     * 32dp equals 24dp plus 1 and light equals dark plus 4. For example, dark_static_24dp
     * 2131231217 maps to light_static_24dp 2131231221.
     */
    public static int ic_cast_button_dark_24dp = 2131231215;
    public static int ic_cast_button_dark_32dp = 2131231216;
    public static int ic_cast_button_dark_static_24dp = 2131231217;
    public static int ic_cast_button_dark_static_32dp = 2131231218;
    public static int ic_cast_button_light_24dp = 2131231219;
    public static int ic_cast_button_light_32dp = 2131231220;
    public static int ic_cast_button_light_static_24dp = 2131231221;
    public static int ic_cast_button_light_static_32dp = 2131231222;
    /**
     * From here to disconnected, each state takes a block of four: dark_24dp, dark_32dp,
     * light_24dp, light_32dp. So light equals dark plus 2 here, unlike the plus 4 of the button
     * set above. connecting_N_dark_24dp equals 2131231231 plus 4·(N−1) for N from 1 to 3; N = 3
     * gives 2131231239.
     */
    public static int ic_cast_connected_1_dark_24dp = 2131231223;
    public static int ic_cast_connected_1_dark_32dp = 2131231224;
    public static int ic_cast_connected_1_light_24dp = 2131231225;
    public static int ic_cast_connected_1_light_32dp = 2131231226;
    public static int ic_cast_connected_dark_24dp = 2131231227;
    public static int ic_cast_connected_dark_32dp = 2131231228;
    public static int ic_cast_connected_light_24dp = 2131231229;
    public static int ic_cast_connected_light_32dp = 2131231230;
    public static int ic_cast_connecting_1_dark_24dp = 2131231231;
    public static int ic_cast_connecting_1_dark_32dp = 2131231232;
    public static int ic_cast_connecting_1_light_24dp = 2131231233;
    public static int ic_cast_connecting_1_light_32dp = 2131231234;
    public static int ic_cast_connecting_2_dark_24dp = 2131231235;
    public static int ic_cast_connecting_2_dark_32dp = 2131231236;
    public static int ic_cast_connecting_2_light_24dp = 2131231237;
    public static int ic_cast_connecting_2_light_32dp = 2131231238;
    public static int ic_cast_connecting_3_dark_24dp = 2131231239;
    public static int ic_cast_connecting_3_dark_32dp = 2131231240;
    public static int ic_cast_connecting_3_light_24dp = 2131231241;
    public static int ic_cast_connecting_3_light_32dp = 2131231242;
    public static int ic_cast_connecting_dark_24dp = 2131231243;
    public static int ic_cast_connecting_dark_32dp = 2131231244;
    public static int ic_cast_connecting_light_24dp = 2131231245;
    public static int ic_cast_connecting_light_32dp = 2131231246;
    public static int ic_cast_disconnected_dark_24dp = 2131231247;
    public static int ic_cast_disconnected_dark_32dp = 2131231248;
    public static int ic_cast_disconnected_light_24dp = 2131231249;
    public static int ic_cast_disconnected_light_32dp = 2131231250;
    /**
     * check and checked_checkbox are adjacent at 2131231251 and 2131231252. The matching
     * unchecked_checkbox sits far off at 2131231469, since it sorts under u.
     */
    public static int ic_check = 2131231251;
    public static int ic_checked_checkbox = 2131231252;
    public static int ic_clear_black_24 = 2131231253;
    public static int ic_clock_black_24dp = 2131231254;
    public static int ic_cross = 2131231255;
    public static int ic_delete2 = 2131231256;
    /**
     * The holo alert icon and the two close icons (dark, light) are consecutive, 2131231257 to
     * 2131231259.
     */
    public static int ic_dialog_alert_holo_dark = 2131231257;
    public static int ic_dialog_close_dark = 2131231258;
    public static int ic_dialog_close_light = 2131231259;
    public static int ic_display_mode = 2131231260;
    public static int ic_done_white_48dp = 2131231261;
    public static int ic_edit = 2131231262;
    public static int ic_error = 2131231263;
    public static int ic_error_circle = 2131231264;
    /**
     * The eye set runs activated 2131231265, activated_bg 266, icon 267, not_activated 268,
     * not_activated_bg 269, so each _bg entry is its base entry plus 1.
     */
    public static int ic_eye_activated = 2131231265;
    public static int ic_eye_activated_bg = 2131231266;
    public static int ic_eye_icon = 2131231267;
    public static int ic_eye_not_activated = 2131231268;
    public static int ic_eye_not_activated_bg = 2131231269;
    public static int ic_forward_10 = 2131231270;
    /**
     * The sixteen collapse frames are consecutive, so frame n equals 2131231271 plus n for n from
     * 0 to 15. Frame 09 is 2131231280, and frame 15 is 2131231286.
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
     * Each expand frame is the collapse frame with the same number plus 16, so expand_n equals
     * 2131231287 plus n. collapse_15 2131231286 plus 16 gives expand_15 2131231302.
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
    public static int ic_info2 = 2131231303;
    public static int ic_keyboard_black_24dp = 2131231304;
    /**
     * One value, 2131231305, is skipped between ic_keyboard_black_24dp and this entry, and no
     * field holds it.
     */
    public static int ic_m3_chip_check = 2131231306;
    public static int ic_m3_chip_checked_circle = 2131231307;
    public static int ic_m3_chip_close = 2131231308;
    /**
     * Each light id is its dark counterpart plus 1: pause 2131231309/310, play 311/312, stop
     * 313/314. The mr_media_ entries later repeat these names at these values plus 387.
     */
    public static int ic_media_pause_dark = 2131231309;
    public static int ic_media_pause_light = 2131231310;
    public static int ic_media_play_dark = 2131231311;
    public static int ic_media_play_light = 2131231312;
    public static int ic_media_stop_dark = 2131231313;
    public static int ic_media_stop_light = 2131231314;
    /**
     * For nn from 00 to 30, connected_nn_dark equals 2131231315 plus 2·nn, and connected_nn_light
     * is that value plus 1. For nn = 17, that gives 2131231315 + 34 = 2131231349 for dark and
     * 2131231350 for light. Frame 30 ends at 2131231376.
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
     * Each connecting frame is the connected frame with the same number plus 62, so
     * connecting_nn_dark equals 2131231377 plus 2·nn. connecting_30_dark is 2131231375 + 62 =
     * 2131231437, and its light twin follows at 2131231438.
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
     * disabled and disconnected come as dark/light pairs at 2131231439/440 and 441/442. grey
     * stands alone at 443, and wifi dark/light follows at 444/445.
     */
    public static int ic_mr_button_disabled_dark = 2131231439;
    public static int ic_mr_button_disabled_light = 2131231440;
    public static int ic_mr_button_disconnected_dark = 2131231441;
    public static int ic_mr_button_disconnected_light = 2131231442;
    public static int ic_mr_button_grey = 2131231443;
    public static int ic_mr_wifi_icon_dark = 2131231444;
    public static int ic_mr_wifi_icon_light = 2131231445;
    /**
     * The four ic_mtrl_ entries run from 2131231446 to 2131231449.
     */
    public static int ic_mtrl_checked_circle = 2131231446;
    public static int ic_mtrl_chip_checked_black = 2131231447;
    public static int ic_mtrl_chip_checked_circle = 2131231448;
    public static int ic_mtrl_chip_close_circle = 2131231449;
    /**
     * One value, 2131231450, is skipped before this entry, and no field holds it.
     */
    public static int ic_open_link = 2131231451;
    public static int ic_picture_in_picture = 2131231452;
    /**
     * Here value order matches the numeric order of the suffixes: 10, 12, 16 and 18 take
     * 2131231453 to 2131231456. The pegi_ set later does not keep this order.
     */
    public static int ic_rating_10 = 2131231453;
    public static int ic_rating_12 = 2131231454;
    public static int ic_rating_16 = 2131231455;
    public static int ic_rating_18 = 2131231456;
    /**
     * The seven ic_rc_ entries run unbroken from mute 2131231457 to volume_on 2131231463 in name
     * order.
     */
    public static int ic_rc_mute = 2131231457;
    public static int ic_rc_next = 2131231458;
    public static int ic_rc_play_pause = 2131231459;
    public static int ic_rc_power = 2131231460;
    public static int ic_rc_previous = 2131231461;
    public static int ic_rc_volume_off = 2131231462;
    public static int ic_rc_volume_on = 2131231463;
    public static int ic_remote_control_black_36dp = 2131231464;
    /**
     * replay_10 takes 2131231465. ic_forward_10, with a similar suffix, is at 2131231270, so the
     * pair has no fixed offset.
     */
    public static int ic_replay_10 = 2131231465;
    public static int ic_search_black_24 = 2131231466;
    public static int ic_select_all = 2131231467;
    public static int ic_sso_email = 2131231468;
    public static int ic_unchecked_checkbox = 2131231469;
    /**
     * ic_vol_mute 2131231470 and ic_vol_unmute 2131231477 bracket the six vol_type entries between
     * them.
     */
    public static int ic_vol_mute = 2131231470;
    /**
     * dark and light are not uniformly adjacent here. speaker_dark 2131231471 and speaker_light
     * 474 are 3 apart, because the two speaker_group entries, 472 and 473, fall between them.
     * tv_dark 475 and tv_light 476 are 1 apart.
     */
    public static int ic_vol_type_speaker_dark = 2131231471;
    public static int ic_vol_type_speaker_group_dark = 2131231472;
    public static int ic_vol_type_speaker_group_light = 2131231473;
    public static int ic_vol_type_speaker_light = 2131231474;
    public static int ic_vol_type_tv_dark = 2131231475;
    public static int ic_vol_type_tv_light = 2131231476;
    public static int ic_vol_unmute = 2131231477;
    public static int ic_warning = 2131231478;
    public static int icon_background = 2131231479;
    public static int image_overlay = 2131231480;
    public static int image_overlay_round = 2131231481;
    public static int indeterminate_static = 2131231482;
    public static int infocard = 2131231483;
    /**
     * The lb_ entries run unbroken from lb_action_bg 2131231484 to lb_text_dot_two_small
     * 2131231544, one value per entry in name order. leanback_switch_compat_track follows at
     * 2131231545.
     */
    public static int lb_action_bg = 2131231484;
    public static int lb_action_bg_focused = 2131231485;
    public static int lb_background = 2131231486;
    public static int lb_card_foreground = 2131231487;
    /**
     * In both shadow pairs, focused comes directly before normal: card shadow at 2131231488/489,
     * and in-app search shadow at 2131231531/532.
     */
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
    public static int lb_ic_live_player = 2131231500;
    public static int lb_ic_loop = 2131231501;
    public static int lb_ic_loop_one = 2131231502;
    public static int lb_ic_more = 2131231503;
    public static int lb_ic_more_info_player = 2131231504;
    public static int lb_ic_nav_arrow = 2131231505;
    public static int lb_ic_next_episode_player = 2131231506;
    /**
     * Each player variant directly follows its plain icon: pause 2131231507 is followed by
     * pause_player 508, and play 510 by play_fit 511 and play_player 512.
     */
    public static int lb_ic_pause = 2131231507;
    public static int lb_ic_pause_player = 2131231508;
    public static int lb_ic_pip = 2131231509;
    public static int lb_ic_play = 2131231510;
    public static int lb_ic_play_fit = 2131231511;
    public static int lb_ic_play_player = 2131231512;
    public static int lb_ic_playback_loop = 2131231513;
    public static int lb_ic_rec_cancel_player = 2131231514;
    public static int lb_ic_rec_player = 2131231515;
    public static int lb_ic_replay = 2131231516;
    public static int lb_ic_restart_player = 2131231517;
    public static int lb_ic_sad_cloud = 2131231518;
    public static int lb_ic_search_mic = 2131231519;
    public static int lb_ic_search_mic_out = 2131231520;
    public static int lb_ic_shuffle = 2131231521;
    public static int lb_ic_skip_next = 2131231522;
    public static int lb_ic_skip_previous = 2131231523;
    public static int lb_ic_stop = 2131231524;
    public static int lb_ic_subtitles_player = 2131231525;
    /**
     * The thumb set runs down 2131231526, down_outline 527, up 528, up_outline 529, so each
     * outline is its solid entry plus 1.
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
    public static int lb_playback_transport_thumbs_border = 2131231536;
    public static int lb_playback_transport_thumbs_lock = 2131231537;
    public static int lb_search_orb = 2131231538;
    public static int lb_selectable_item_rounded_rect = 2131231539;
    public static int lb_speech_orb = 2131231540;
    /**
     * The dot set runs one 2131231541, one_small 542, two 543, two_small 544, so each _small entry
     * is its base entry plus 1.
     */
    public static int lb_text_dot_one = 2131231541;
    public static int lb_text_dot_one_small = 2131231542;
    public static int lb_text_dot_two = 2131231543;
    public static int lb_text_dot_two_small = 2131231544;
    public static int leanback_switch_compat_track = 2131231545;
    public static int lock = 2131231546;
    /**
     * The login button set runs bg 2131231547, disable 548, enable 549, gradient 550, selected
     * 551, text_color 552. Like the selectable set, it places disable before enable.
     */
    public static int login_button_bg = 2131231547;
    public static int login_button_disable = 2131231548;
    public static int login_button_enable = 2131231549;
    public static int login_button_gradient = 2131231550;
    public static int login_button_selected = 2131231551;
    public static int login_button_text_color = 2131231552;
    /**
     * The m3_ entries run from 2131231553 to 2131231563. m3_password_eye at 2131231556 and
     * design_password_eye at 2131231053 are separate fields.
     */
    public static int m3_avd_hide_password = 2131231553;
    public static int m3_avd_show_password = 2131231554;
    public static int m3_bottom_sheet_drag_handle = 2131231555;
    public static int m3_password_eye = 2131231556;
    public static int m3_popupmenu_background_overlay = 2131231557;
    public static int m3_radiobutton_ripple = 2131231558;
    public static int m3_selection_control_ripple = 2131231559;
    /**
     * The four tab entries run background 2131231560, line_indicator 561, rounded_line_indicator
     * 562, transparent_background 563.
     */
    public static int m3_tabs_background = 2131231560;
    public static int m3_tabs_line_indicator = 2131231561;
    public static int m3_tabs_rounded_line_indicator = 2131231562;
    public static int m3_tabs_transparent_background = 2131231563;
    /**
     * The material_ set runs unbroken from 2131231564 to 2131231573. next and previous sit between
     * left and right, in plain name order.
     */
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
     * Values jump from 2131231573 to 2131231649 before this entry, a step of 76, and then skip
     * 2131231650 before menu_custom. No field holds any of the skipped numbers.
     */
    public static int media_route_netbox = 2131231649;
    /**
     * The eight menus each take a triple of plain, activated and not_activated. The plain id of
     * the k-th menu is 2131231651 plus 3k, counting custom 0, discover 1, home 2, more 3, myvideo
     * 4, notifications 5, search 6, settings 7. For search, k = 6 gives 2131231669, activated is
     * 670, and not_activated is 671.
     */
    public static int menu_custom = 2131231651;
    public static int menu_custom_activated = 2131231652;
    public static int menu_custom_not_activated = 2131231653;
    public static int menu_discover = 2131231654;
    public static int menu_discover_activated = 2131231655;
    public static int menu_discover_not_activated = 2131231656;
    public static int menu_home = 2131231657;
    public static int menu_home_activated = 2131231658;
    public static int menu_home_not_activated = 2131231659;
    public static int menu_more = 2131231660;
    public static int menu_more_activated = 2131231661;
    public static int menu_more_not_activated = 2131231662;
    public static int menu_myvideo = 2131231663;
    public static int menu_myvideo_activated = 2131231664;
    public static int menu_myvideo_not_activated = 2131231665;
    public static int menu_notifications = 2131231666;
    public static int menu_notifications_activated = 2131231667;
    public static int menu_notifications_not_activated = 2131231668;
    public static int menu_search = 2131231669;
    public static int menu_search_activated = 2131231670;
    public static int menu_search_not_activated = 2131231671;
    public static int menu_settings = 2131231672;
    public static int menu_settings_activated = 2131231673;
    public static int menu_settings_not_activated = 2131231674;
    public static int more_list = 2131231675;
    /**
     * light equals dark plus 1 for the connected and connecting pairs (2131231676/677 and
     * 678/679). For the plain and static entries, dark 680, dark_static 681, light 682,
     * light_static 683, light equals dark plus 2.
     */
    public static int mr_button_connected_dark = 2131231676;
    public static int mr_button_connected_light = 2131231677;
    public static int mr_button_connecting_dark = 2131231678;
    public static int mr_button_connecting_light = 2131231679;
    public static int mr_button_dark = 2131231680;
    public static int mr_button_dark_static = 2131231681;
    public static int mr_button_light = 2131231682;
    public static int mr_button_light_static = 2131231683;
    /**
     * The six mr_cast_ entries run from checkbox 2131231684 to thumb 2131231689.
     */
    public static int mr_cast_checkbox = 2131231684;
    public static int mr_cast_group_seekbar_track = 2131231685;
    public static int mr_cast_mute_button = 2131231686;
    public static int mr_cast_route_seekbar_track = 2131231687;
    public static int mr_cast_stop = 2131231688;
    public static int mr_cast_thumb = 2131231689;
    /**
     * Each light id is its dark counterpart plus 1: dialog_close 2131231690/691 and
     * dialog_material_background 692/693. The ic_dialog_close pair elsewhere sits at
     * 2131231258/259.
     */
    public static int mr_dialog_close_dark = 2131231690;
    public static int mr_dialog_close_light = 2131231691;
    public static int mr_dialog_material_background_dark = 2131231692;
    public static int mr_dialog_material_background_light = 2131231693;
    /**
     * Only one collapse and one expand entry exist here, 2131231694 and 2131231695, unlike the
     * sixteen-frame ic_group_ runs.
     */
    public static int mr_group_collapse = 2131231694;
    public static int mr_group_expand = 2131231695;
    /**
     * Each entry is its ic_media_ namesake plus 387. ic_media_pause_dark 2131231309 plus 387 gives
     * 2131231696, and ic_media_stop_light 2131231314 maps to 2131231701.
     */
    public static int mr_media_pause_dark = 2131231696;
    public static int mr_media_pause_light = 2131231697;
    public static int mr_media_play_dark = 2131231698;
    public static int mr_media_play_light = 2131231699;
    public static int mr_media_stop_dark = 2131231700;
    public static int mr_media_stop_light = 2131231701;
    public static int mr_vol_type_audiotrack_dark = 2131231702;
    public static int mr_vol_type_audiotrack_light = 2131231703;
    /**
     * The wifi pair takes 2131231704/705, which is the ic_mr_wifi pair at 2131231444/445 plus 260.
     */
    public static int mr_wifi_icon_dark = 2131231704;
    public static int mr_wifi_icon_light = 2131231705;
    /**
     * This drag handle is spelled bottomsheet, while the m3_ one at 2131231555 is spelled
     * bottom_sheet. The two are distinct fields.
     */
    public static int mtrl_bottomsheet_drag_handle = 2131231706;
    /**
     * The six icon transitions, 2131231710 to 2131231715, cover every ordered pair of checked,
     * unchecked and indeterminate, in name order. At the button level, only checked_unchecked 708
     * and unchecked_checked 716 exist, placed around the icon run.
     */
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
    /**
     * The ten thumb entries run from 2131231730 to 2131231739: the plain thumb first, then
     * checked, pressed and unchecked. Each of these three is followed by its two transitions to
     * the other states. For example, pressed 734 is followed by pressed_checked 735 and
     * pressed_unchecked 736.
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
    /**
     * The track and its decoration take 2131231740 and 2131231741. The default tab indicator
     * follows at 742.
     */
    public static int mtrl_switch_track = 2131231740;
    public static int mtrl_switch_track_decoration = 2131231741;
    public static int mtrl_tabs_default_indicator = 2131231742;
    public static int navigation_empty_icon = 2131231743;
    public static int navigation_view_stb_drawable = 2131231744;
    /**
     * next_10s 2131231745 and prev_10s 2131231788 are 43 apart, so the two skip icons cannot be
     * reached from each other by a small offset.
     */
    public static int next_10s = 2131231745;
    public static int notification_action_background = 2131231746;
    /**
     * The background set runs bg 2131231747, bg_low 748, bg_low_normal 749, bg_low_pressed 750,
     * bg_normal 751, bg_normal_pressed 752. The remaining notification_ entries follow through
     * 2131231757, and notify_panel closes the run at 758.
     */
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
    public static int onboarding_background = 2131231759;
    /**
     * One value, 2131231760, is skipped after onboarding_background at 2131231759, and no field
     * holds it.
     */
    public static int onboarding_disabled_logo = 2131231761;
    public static int onboarding_logo = 2131231762;
    public static int paid = 2131231763;
    public static int parental_control_rating_background = 2131231764;
    /**
     * These values follow the string order of the suffixes, where 18 sorts before 3: 12 is
     * 2131231765, 16 is 766, 18 is 767, 3 is 768 and 7 is 769. So pegi_3 has a larger id than
     * pegi_18, and comparing ids does not rank the numbers in the names.
     */
    public static int pegi_12 = 2131231765;
    public static int pegi_16 = 2131231766;
    public static int pegi_18 = 2131231767;
    public static int pegi_3 = 2131231768;
    public static int pegi_7 = 2131231769;
    public static int pin_background = 2131231770;
    public static int pin_code_error = 2131231771;
    public static int pin_divider = 2131231772;
    /**
     * play 2131231773 and play_overlay 774 are adjacent. restart 2131231936 and restart_overlay
     * 938 are two apart.
     */
    public static int play = 2131231773;
    public static int play_overlay = 2131231774;
    /**
     * The five player buttons run big_pause 2131231775, big_play 776, then little_live,
     * little_next_episode and little_restart at 777 to 779.
     */
    public static int player_button_big_pause = 2131231775;
    public static int player_button_big_play = 2131231776;
    public static int player_button_little_live = 2131231777;
    public static int player_button_little_next_episode = 2131231778;
    public static int player_button_little_restart = 2131231779;
    public static int player_controls_background = 2131231780;
    public static int player_green_streaming = 2131231781;
    public static int player_pan_vertical = 2131231782;
    public static int player_rating_background = 2131231783;
    public static int player_swipe_horizontal = 2131231784;
    public static int popup_item_check_drawable = 2131231785;
    public static int preference_list_divider = 2131231786;
    public static int preference_list_divider_material = 2131231787;
    public static int prev_10s = 2131231788;
    public static int program_card_landscape_toolbar_background = 2131231789;
    /**
     * This is the last value, 2131231790, before a jump to 2131231804, a step of 14. No field
     * holds any number in between.
     */
    public static int program_fav_state = 2131231790;

    public static int progress_bar = 2131231804;
    public static int progress_indeterminate = 2131231805;
    /**
     * 4k takes 2131231806 and hd takes 2131231807, because a name starting with a digit sorts
     * before one starting with a letter.
     */
    public static int quality_4k = 2131231806;
    public static int quality_hd = 2131231807;
    /**
     * The quantum_ entries run unbroken from 2131231808 to 2131231848, one value per entry in name
     * order.
     */
    public static int quantum_ic_art_track_grey600_48 = 2131231808;
    public static int quantum_ic_bigtop_updates_white_24 = 2131231809;
    public static int quantum_ic_cast_connected_white_24 = 2131231810;
    public static int quantum_ic_cast_white_36 = 2131231811;
    public static int quantum_ic_clear_white_24 = 2131231812;
    public static int quantum_ic_closed_caption_grey600_36 = 2131231813;
    public static int quantum_ic_closed_caption_white_36 = 2131231814;
    /**
     * Each replay entry is its forward entry of the same suffix plus 16. forward_10_white_24
     * 2131231815 maps to replay_10_white_24 831, and forward_30_white_36 818 maps to
     * replay_30_white_36 834.
     */
    public static int quantum_ic_forward_10_white_24 = 2131231815;
    public static int quantum_ic_forward_30_grey600_36 = 2131231816;
    public static int quantum_ic_forward_30_white_24 = 2131231817;
    public static int quantum_ic_forward_30_white_36 = 2131231818;
    public static int quantum_ic_keyboard_arrow_down_white_36 = 2131231819;
    public static int quantum_ic_pause_circle_filled_grey600_36 = 2131231820;
    public static int quantum_ic_pause_circle_filled_white_36 = 2131231821;
    /**
     * The three pause sizes (grey600_36, grey600_48, white_24) start at 2131231822. play_arrow
     * repeats them at plus 3 (825 to 827), and stop repeats them at plus 20 (842 to 844).
     */
    public static int quantum_ic_pause_grey600_36 = 2131231822;
    public static int quantum_ic_pause_grey600_48 = 2131231823;
    public static int quantum_ic_pause_white_24 = 2131231824;
    public static int quantum_ic_play_arrow_grey600_36 = 2131231825;
    public static int quantum_ic_play_arrow_grey600_48 = 2131231826;
    public static int quantum_ic_play_arrow_white_24 = 2131231827;
    public static int quantum_ic_play_circle_filled_grey600_36 = 2131231828;
    public static int quantum_ic_play_circle_filled_white_36 = 2131231829;
    public static int quantum_ic_refresh_white_24 = 2131231830;
    public static int quantum_ic_replay_10_white_24 = 2131231831;
    public static int quantum_ic_replay_30_grey600_36 = 2131231832;
    public static int quantum_ic_replay_30_white_24 = 2131231833;
    public static int quantum_ic_replay_30_white_36 = 2131231834;
    public static int quantum_ic_replay_white_24 = 2131231835;
    /**
     * Each skip_previous entry is its skip_next counterpart plus 3: 2131231836 to 838 map to 839
     * to 841.
     */
    public static int quantum_ic_skip_next_grey600_36 = 2131231836;
    public static int quantum_ic_skip_next_white_24 = 2131231837;
    public static int quantum_ic_skip_next_white_36 = 2131231838;
    public static int quantum_ic_skip_previous_grey600_36 = 2131231839;
    public static int quantum_ic_skip_previous_white_24 = 2131231840;
    public static int quantum_ic_skip_previous_white_36 = 2131231841;
    public static int quantum_ic_stop_grey600_36 = 2131231842;
    public static int quantum_ic_stop_grey600_48 = 2131231843;
    public static int quantum_ic_stop_white_24 = 2131231844;
    /**
     * Each volume_up entry is its volume_off counterpart plus 2: grey600 2131231845 maps to 847,
     * and white 846 maps to 848.
     */
    public static int quantum_ic_volume_off_grey600_36 = 2131231845;
    public static int quantum_ic_volume_off_white_36 = 2131231846;
    public static int quantum_ic_volume_up_grey600_36 = 2131231847;
    public static int quantum_ic_volume_up_white_36 = 2131231848;
    /**
     * The radio trio takes selector 2131231849, checked 850, not_checked 851.
     */
    public static int radio_check_selector = 2131231849;
    public static int radio_checked = 2131231850;
    public static int radio_not_checked = 2131231851;
    public static int rating_evaluate = 2131231852;
    public static int rc_volume_slider = 2131231853;
    /**
     * The recording set is consecutive from rec 2131231854 to reminder 2131231859, with cancel,
     * failure, warning and recording in between.
     */
    public static int rec = 2131231854;
    public static int rec_cancel = 2131231855;
    public static int rec_failure = 2131231856;
    public static int rec_warning = 2131231857;
    public static int recording = 2131231858;
    public static int reminder = 2131231859;
    public static int remote = 2131231860;
    /**
     * remote_n equals 2131231861 plus 2n for n from 0 to 9, so remote_5 is 2131231871 and remote_9
     * is 2131231879. For n from 0 to 8, remote_n_selected is remote_n plus 1. The value after
     * remote_9 is held by remote_back.
     */
    public static int remote_0 = 2131231861;
    public static int remote_0_selected = 2131231862;
    public static int remote_1 = 2131231863;
    public static int remote_1_selected = 2131231864;
    public static int remote_2 = 2131231865;
    public static int remote_2_selected = 2131231866;
    public static int remote_3 = 2131231867;
    public static int remote_3_selected = 2131231868;
    public static int remote_4 = 2131231869;
    public static int remote_4_selected = 2131231870;
    public static int remote_5 = 2131231871;
    public static int remote_5_selected = 2131231872;
    public static int remote_6 = 2131231873;
    public static int remote_6_selected = 2131231874;
    public static int remote_7 = 2131231875;
    public static int remote_7_selected = 2131231876;
    public static int remote_8 = 2131231877;
    public static int remote_8_selected = 2131231878;
    public static int remote_9 = 2131231879;
    /**
     * From here on, most keys come as a plain/second pair where the second, named _pressed or
     * _selected, is the first plus 1. For example, remote_ok 2131231899 has remote_ok_pressed
     * 2131231900. remote_dark 884 and remote_selected 917 each take one value alone.
     */
    public static int remote_back = 2131231880;
    public static int remote_back_pressed = 2131231881;
    public static int remote_blue = 2131231882;
    public static int remote_blue_pressed = 2131231883;
    public static int remote_dark = 2131231884;
    public static int remote_delete = 2131231885;
    public static int remote_delete_selected = 2131231886;
    public static int remote_down = 2131231887;
    public static int remote_down_pressed = 2131231888;
    public static int remote_flick = 2131231889;
    public static int remote_flick_pressed = 2131231890;
    public static int remote_green = 2131231891;
    public static int remote_green_pressed = 2131231892;
    public static int remote_home = 2131231893;
    public static int remote_home_pressed = 2131231894;
    public static int remote_left = 2131231895;
    public static int remote_left_pressed = 2131231896;
    public static int remote_next = 2131231897;
    public static int remote_next_pressed = 2131231898;
    public static int remote_ok = 2131231899;
    public static int remote_ok_pressed = 2131231900;
    public static int remote_p_less = 2131231901;
    public static int remote_p_less_pressed = 2131231902;
    public static int remote_p_plus = 2131231903;
    public static int remote_p_plus_pressed = 2131231904;
    public static int remote_playpause = 2131231905;
    public static int remote_playpause_pressed = 2131231906;
    public static int remote_power = 2131231907;
    public static int remote_power_pressed = 2131231908;
    public static int remote_previous = 2131231909;
    public static int remote_previous_pressed = 2131231910;
    public static int remote_rec = 2131231911;
    public static int remote_rec_pressed = 2131231912;
    public static int remote_red = 2131231913;
    public static int remote_red_pressed = 2131231914;
    public static int remote_right = 2131231915;
    public static int remote_right_pressed = 2131231916;
    public static int remote_selected = 2131231917;
    /**
     * The three tabs come as tab/selected pairs, so tabN equals 2131231918 plus 2·(N−1). tab3 is
     * 2131231922, and its selected twin is 923.
     */
    public static int remote_tab1 = 2131231918;
    public static int remote_tab1_selected = 2131231919;
    public static int remote_tab2 = 2131231920;
    public static int remote_tab2_selected = 2131231921;
    public static int remote_tab3 = 2131231922;
    public static int remote_tab3_selected = 2131231923;
    public static int remote_tv = 2131231924;
    public static int remote_tv_pressed = 2131231925;
    public static int remote_txt = 2131231926;
    public static int remote_txt_selected = 2131231927;
    public static int remote_up = 2131231928;
    public static int remote_up_pressed = 2131231929;
    public static int remote_v_less = 2131231930;
    public static int remote_v_less_pressed = 2131231931;
    public static int remote_v_plus = 2131231932;
    public static int remote_v_plus_pressed = 2131231933;
    public static int remote_yellow = 2131231934;
    public static int remote_yellow_pressed = 2131231935;
    /**
     * One value, 2131231937, is skipped between restart and restart_overlay, and no field holds
     * it.
     */
    public static int restart = 2131231936;
    public static int restart_overlay = 2131231938;
    /**
     * Two values, 2131231940 and 2131231941, are skipped between round_background and
     * rounded_corners_background, and no field holds them.
     */
    public static int round_background = 2131231939;
    public static int rounded_corners_background = 2131231942;
    public static int rounded_gradient = 2131231943;
    public static int rounded_gradient_clicked = 2131231944;
    public static int rounded_gradient_selected = 2131231945;
    public static int rse = 2131231946;
    public static int schedule_recording = 2131231947;
    /**
     * The search trio is consecutive: search 2131231948, no_request 949, no_result 950.
     */
    public static int search = 2131231948;
    public static int search_no_request = 2131231949;
    public static int search_no_result = 2131231950;
    public static int seek_bar = 2131231951;
    /**
     * select_all 2131231952 and select_partially 954 are close, but unselect_all sits at
     * 2131231983 because it sorts under u.
     */
    public static int select_all = 2131231952;
    public static int select_dialog_item_text_color_selector = 2131231953;
    public static int select_partially = 2131231954;
    public static int selectable_item_background = 2131231955;
    public static int series_light = 2131231956;
    public static int settings_light = 2131231957;
    public static int settings_video = 2131231958;
    public static int shape_default = 2131231959;
    public static int share = 2131231960;
    /**
     * splash 2131231961 and its animated icon 962 are adjacent. The sso_ pair follows at 963/964,
     * apart from ic_sso_email at 2131231468.
     */
    public static int splash = 2131231961;
    public static int splash_screen_animated_icon = 2131231962;
    public static int sso_button_background = 2131231963;
    public static int sso_main_logo = 2131231964;
    /**
     * connected and disconnected are adjacent, 2131231965 and 2131231966.
     */
    public static int stb_connected = 2131231965;
    public static int stb_disconnected = 2131231966;
    public static int test_level_drawable = 2131231967;
    public static int tile_channel_number_background = 2131231968;
    public static int tile_image_gradient = 2131231969;
    public static int title_placeholder = 2131231970;
    public static int title_shadow = 2131231971;
    public static int toolbar_background = 2131231972;
    public static int toolbar_logo = 2131231973;
    /**
     * The dark and light tooltip frames take 2131231974 and 2131231975.
     */
    public static int tooltip_frame_dark = 2131231974;
    public static int tooltip_frame_light = 2131231975;
    /**
     * The top menu set runs background 2131231976, default 977, focused 978, selected 979.
     */
    public static int topmenu_background = 2131231976;
    public static int topmenu_background_default = 2131231977;
    public static int topmenu_background_focused = 2131231978;
    public static int topmenu_background_selected = 2131231979;
    public static int trailer = 2131231980;
    public static int transparent = 2131231981;
    public static int underline = 2131231982;
    public static int unselect_all = 2131231983;
    public static int vector_drawable_progress_bar_large = 2131231984;
    /**
     * The video_ entries run from 2131231985 to 2131231991, with the three player bar backgrounds
     * in the middle.
     */
    public static int video_audio_dolby = 2131231985;
    public static int video_audio_malvoyant = 2131231986;
    public static int video_player_bottom_bar_background = 2131231987;
    public static int video_player_brightness_volume_background = 2131231988;
    public static int video_player_top_bar_background = 2131231989;
    public static int video_settings = 2131231990;
    public static int video_subtitles_malentendant = 2131231991;
    /**
     * This is the largest value, 2131231992. A field added after it keeps the strict rise only if
     * its value is above this number.
     */
    public static int zoom_video = 2131231992;
}
