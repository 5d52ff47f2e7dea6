/*
 * Holds 203 static int fields, each set to a large number that the class comment calls an integer
 * resource id. The numbers climb by one per field in the order the names are listed, from
 * 2131492864 up to 2131493072, with two runs of three numbers skipped, so no two fields share a
 * value. The fields are static and not final, so the whole program shares one copy of each and any
 * code can assign it; a read returns whatever was stored last. There are no methods and no call
 * order to keep.
 */
package app.resources5;

/**
 * Integer resource ids.
 */
public final class IntegerIds {

    /**
     * This is the lowest value in the class. Up to design_tab_indicator_anim_duration_ms, each
     * field equals 2131492864 plus its zero-based position in the list, so the twentieth field is
     * 2131492864 + 19 = 2131492883.
     */
    public static int abc_config_activityDefaultDur = 2131492864;

    public static int abc_config_activityShortDur = 2131492865;

    /**
     * A name that mentions a duration does not make the value one: the field holds 2131492866, so
     * arithmetic treating it as a short time would work with a number above two billion.
     */
    public static int app_bar_elevation_anim_duration = 2131492866;

    public static int bottom_sheet_slide_duration = 2131492867;

    public static int cancel_button_image_alpha = 2131492868;

    public static int card_copyright_max_lines = 2131492869;

    /**
     * The 16_9 height and width ids are adjacent, 2131492870 and 2131492871. Neither number is a
     * pixel size, and they differ by one only because their places in the list are adjacent.
     */
    public static int card_image_landscape_16_9_height_px = 2131492870;

    public static int card_image_landscape_16_9_width_px = 2131492871;

    public static int card_image_portrait_2_3_height_px = 2131492872;

    public static int card_image_portrait_2_3_width_px = 2131492873;

    public static int card_synopsis_max_lines = 2131492874;

    public static int card_title_max_lines = 2131492875;

    public static int cast_libraries_material_featurehighlight_pulse_base_alpha = 2131492876;

    /**
     * This holds the id 2131492877, not a key code, so comparing it directly with a key value
     * compares against that id.
     */
    public static int config_keycode_favorites = 2131492877;

    public static int config_keycode_vod = 2131492878;

    public static int config_navAnimTime = 2131492879;

    public static int config_tooltipAnimTime = 2131492880;

    public static int default_icon_animation_duration = 2131492881;

    public static int design_snackbar_text_max_lines = 2131492882;

    /**
     * This is the last field before the first gap. It is 2131492883, and the next field jumps to
     * 2131492887, so no field here holds 2131492884, 2131492885 or 2131492886.
     */
    public static int design_tab_indicator_anim_duration_ms = 2131492883;

    /**
     * From here to preferences_header_pane_weight, each value is 2131492864 plus the zero-based
     * position plus 3. For example, position 20 gives 2131492864 + 20 + 3 = 2131492887.
     */
    public static int exo_media_button_opacity_percentage_disabled = 2131492887;

    public static int exo_media_button_opacity_percentage_enabled = 2131492888;

    /**
     * The eleven exoplayer_ fields fill 2131492889 through 2131492899 without a break. Inserting a
     * field between them by hand, without shifting every later value, would give two names the
     * same id.
     */
    public static int exoplayer_buffer_duration = 2131492889;

    public static int exoplayer_connect_timeout = 2131492890;

    public static int exoplayer_force_upshift_after_ms = 2131492891;

    /**
     * The _max field is 2131492892, one above the plain force_upshift field, because the numbers
     * follow name order. The numbers say nothing about which setting is larger.
     */
    public static int exoplayer_force_upshift_after_ms_max = 2131492892;

    public static int exoplayer_global_timeout = 2131492893;

    /**
     * Used directly as a retry count, this would be 2131492894, not a small count.
     */
    public static int exoplayer_live_retry_count = 2131492894;

    public static int exoplayer_min_duration_to_retain_after_discard = 2131492895;

    public static int exoplayer_progressive_connect_timeout = 2131492896;

    public static int exoplayer_progressive_read_timeout = 2131492897;

    public static int exoplayer_read_timeout = 2131492898;

    public static int exoplayer_retry_count = 2131492899;

    public static int general_upgradecheckstartupdelay = 2131492900;

    /**
     * This holds 2131492901, which is part of this class's run of ids and not a version number.
     */
    public static int google_play_services_version = 2131492901;

    public static int hide_password_duration = 2131492902;

    /**
     * The lb_ fields run from 2131492903 to 2131492936, which is 34 consecutive values in name
     * order.
     */
    public static int lb_browse_headers_transition_delay = 2131492903;

    public static int lb_browse_headers_transition_duration = 2131492904;

    public static int lb_browse_rows_anim_duration = 2131492905;

    public static int lb_card_activated_animation_duration = 2131492906;

    public static int lb_card_selected_animation_delay = 2131492907;

    public static int lb_card_selected_animation_duration = 2131492908;

    public static int lb_details_description_body_max_lines = 2131492909;

    /**
     * The min_lines id, 2131492910, is one greater than the max_lines id, 2131492909, because
     * "max" sorts before "min". Comparing the two ids tells nothing about the limits they name.
     */
    public static int lb_details_description_body_min_lines = 2131492910;

    public static int lb_details_description_subtitle_max_lines = 2131492911;

    public static int lb_details_description_title_max_lines = 2131492912;

    public static int lb_error_message_max_lines = 2131492913;

    public static int lb_guidedactions_item_animation_duration = 2131492914;

    public static int lb_guidedactions_item_description_min_lines = 2131492915;

    public static int lb_guidedactions_item_title_max_lines = 2131492916;

    public static int lb_guidedactions_item_title_min_lines = 2131492917;

    public static int lb_guidedstep_activity_background_fade_duration_ms = 2131492918;

    public static int lb_onboarding_header_description_delay = 2131492919;

    public static int lb_onboarding_header_title_delay = 2131492920;

    public static int lb_playback_bg_fade_in_ms = 2131492921;

    public static int lb_playback_bg_fade_out_ms = 2131492922;

    public static int lb_playback_controls_fade_in_ms = 2131492923;

    public static int lb_playback_controls_fade_out_ms = 2131492924;

    public static int lb_playback_controls_show_time_ms = 2131492925;

    public static int lb_playback_controls_tickle_timeout_ms = 2131492926;

    public static int lb_playback_description_fade_in_ms = 2131492927;

    public static int lb_playback_description_fade_out_ms = 2131492928;

    public static int lb_playback_rows_fade_delay_ms = 2131492929;

    public static int lb_playback_rows_fade_in_ms = 2131492930;

    public static int lb_playback_rows_fade_out_ms = 2131492931;

    /**
     * The field holds 2131492932, so reading it as a number of thumbnails would give that id
     * instead.
     */
    public static int lb_playback_transport_thumbs_count = 2131492932;

    public static int lb_search_bar_speech_mode_background_alpha = 2131492933;

    public static int lb_search_bar_text_mode_background_alpha = 2131492934;

    public static int lb_search_orb_pulse_duration_ms = 2131492935;

    public static int lb_search_orb_scale_duration_ms = 2131492936;

    public static int loader_start_delay_ms = 2131492937;

    public static int m3_badge_max_number = 2131492938;

    public static int m3_btn_anim_delay_ms = 2131492939;

    public static int m3_btn_anim_duration_ms = 2131492940;

    public static int m3_card_anim_delay_ms = 2131492941;

    public static int m3_card_anim_duration_ms = 2131492942;

    public static int m3_chip_anim_duration = 2131492943;

    /**
     * The m3_sys_motion_duration_ ids follow name order. So extra_long1 at 2131492944 comes before
     * long1 at 2131492948, and short4 ends the run at 2131492959. The ids cannot be used to rank
     * the durations by length.
     */
    public static int m3_sys_motion_duration_extra_long1 = 2131492944;

    public static int m3_sys_motion_duration_extra_long2 = 2131492945;

    public static int m3_sys_motion_duration_extra_long3 = 2131492946;

    public static int m3_sys_motion_duration_extra_long4 = 2131492947;

    public static int m3_sys_motion_duration_long1 = 2131492948;

    public static int m3_sys_motion_duration_long2 = 2131492949;

    public static int m3_sys_motion_duration_long3 = 2131492950;

    public static int m3_sys_motion_duration_long4 = 2131492951;

    public static int m3_sys_motion_duration_medium1 = 2131492952;

    public static int m3_sys_motion_duration_medium2 = 2131492953;

    public static int m3_sys_motion_duration_medium3 = 2131492954;

    public static int m3_sys_motion_duration_medium4 = 2131492955;

    public static int m3_sys_motion_duration_short1 = 2131492956;

    public static int m3_sys_motion_duration_short2 = 2131492957;

    public static int m3_sys_motion_duration_short3 = 2131492958;

    public static int m3_sys_motion_duration_short4 = 2131492959;

    public static int m3_sys_motion_path = 2131492960;

    public static int m3_sys_shape_corner_extra_large_corner_family = 2131492961;

    public static int m3_sys_shape_corner_extra_small_corner_family = 2131492962;

    public static int m3_sys_shape_corner_full_corner_family = 2131492963;

    public static int m3_sys_shape_corner_large_corner_family = 2131492964;

    public static int m3_sys_shape_corner_medium_corner_family = 2131492965;

    public static int m3_sys_shape_corner_small_corner_family = 2131492966;

    /**
     * This field comes after every m3_ field, at 2131492967, because the underscore character
     * sorts before the letter c.
     */
    public static int m3c_window_layout_in_display_cutout_mode = 2131492967;

    public static int material_motion_duration_long_1 = 2131492968;

    public static int material_motion_duration_long_2 = 2131492969;

    public static int material_motion_duration_medium_1 = 2131492970;

    public static int material_motion_duration_medium_2 = 2131492971;

    public static int material_motion_duration_short_1 = 2131492972;

    public static int material_motion_duration_short_2 = 2131492973;

    public static int material_motion_path = 2131492974;

    /**
     * The metadata_image_ and metadata_square_ fields hold 2131492975 through 2131493002. Height
     * and width of each size sit in adjacent slots, with height first because "height" sorts
     * before "width".
     */
    public static int metadata_image_16_9_large_height_px = 2131492975;

    public static int metadata_image_16_9_large_width_px = 2131492976;

    public static int metadata_image_16_9_medium_height_px = 2131492977;

    public static int metadata_image_16_9_medium_width_px = 2131492978;

    public static int metadata_image_16_9_small_height_px = 2131492979;

    public static int metadata_image_16_9_small_width_px = 2131492980;

    public static int metadata_image_16_9_xlarge_height_px = 2131492981;

    public static int metadata_image_16_9_xlarge_width_px = 2131492982;

    public static int metadata_image_16_9_xxlarge_height_px = 2131492983;

    public static int metadata_image_16_9_xxlarge_width_px = 2131492984;

    public static int metadata_image_2_3_large_height_px = 2131492985;

    public static int metadata_image_2_3_large_width_px = 2131492986;

    public static int metadata_image_2_3_medium_height_px = 2131492987;

    public static int metadata_image_2_3_medium_width_px = 2131492988;

    public static int metadata_image_2_3_small_height_px = 2131492989;

    public static int metadata_image_2_3_small_width_px = 2131492990;

    public static int metadata_image_2_3_xlarge_height_px = 2131492991;

    public static int metadata_image_2_3_xlarge_width_px = 2131492992;

    public static int metadata_image_3_1_medium_height_px = 2131492993;

    public static int metadata_image_3_1_medium_width_px = 2131492994;

    public static int metadata_image_3_4_medium_height_px = 2131492995;

    public static int metadata_image_3_4_medium_width_px = 2131492996;

    public static int metadata_image_4_3_medium_height_px = 2131492997;

    public static int metadata_image_4_3_medium_width_px = 2131492998;

    public static int metadata_image_5_1_medium_height_px = 2131492999;

    public static int metadata_image_5_1_medium_width_px = 2131493000;

    public static int metadata_square_medium_height_px = 2131493001;

    public static int metadata_square_medium_width_px = 2131493002;

    public static int min_delay_between_two_dms_requests = 2131493003;

    public static int mr_cast_volume_slider_layout_animation_duration_ms = 2131493004;

    public static int mr_controller_volume_group_list_animation_duration_ms = 2131493005;

    public static int mr_controller_volume_group_list_fade_in_duration_ms = 2131493006;

    public static int mr_controller_volume_group_list_fade_out_duration_ms = 2131493007;

    public static int mr_update_routes_delay_ms = 2131493008;

    public static int mtrl_badge_max_character_count = 2131493009;

    public static int mtrl_btn_anim_delay_ms = 2131493010;

    public static int mtrl_btn_anim_duration_ms = 2131493011;

    /**
     * The value is the id 2131493012, not an orientation constant.
     */
    public static int mtrl_calendar_header_orientation = 2131493012;

    public static int mtrl_calendar_selection_text_lines = 2131493013;

    public static int mtrl_calendar_year_selector_span = 2131493014;

    public static int mtrl_card_anim_delay_ms = 2131493015;

    public static int mtrl_card_anim_duration_ms = 2131493016;

    public static int mtrl_chip_anim_duration = 2131493017;

    public static int mtrl_custom_card_anim_delay_ms = 2131493018;

    public static int mtrl_custom_card_anim_duration_ms = 2131493019;

    public static int mtrl_switch_thumb_motion_duration = 2131493020;

    public static int mtrl_switch_thumb_post_morphing_duration = 2131493021;

    public static int mtrl_switch_thumb_pre_morphing_duration = 2131493022;

    public static int mtrl_switch_thumb_pressed_duration = 2131493023;

    public static int mtrl_switch_thumb_viewport_center_coordinate = 2131493024;

    public static int mtrl_switch_thumb_viewport_size = 2131493025;

    public static int mtrl_switch_track_viewport_height = 2131493026;

    public static int mtrl_switch_track_viewport_width = 2131493027;

    public static int mtrl_tab_indicator_anim_duration_ms = 2131493028;

    /**
     * The three mtrl_view_ fields are consecutive, 2131493029 to 2131493031. These numbers are
     * positions in this id list, not visibility flag values.
     */
    public static int mtrl_view_gone = 2131493029;

    public static int mtrl_view_invisible = 2131493030;

    public static int mtrl_view_visible = 2131493031;

    /**
     * Read directly as seconds, 2131493032 would be about 67.6 years, so this field cannot serve
     * as the timeout value itself.
     */
    public static int network_connection_timeout_seconds = 2131493032;

    public static int network_max_requests = 2131493033;

    public static int network_max_requests_per_host = 2131493034;

    public static int network_read_timeout_seconds = 2131493035;

    public static int network_write_timeout_seconds = 2131493036;

    public static int onboarding_button_ems = 2131493037;

    public static int onboarding_buttons_layout_weight = 2131493038;

    public static int onboarding_label_ems = 2131493039;

    public static int onboarding_logo_layout_weight = 2131493040;

    /**
     * The field holds 2131493041, not an age.
     */
    public static int parental_control_adult_min_age = 2131493041;

    public static int pig_image_landscape_16_9_height_px = 2131493042;

    public static int pig_image_landscape_16_9_width_px = 2131493043;

    public static int preferences_detail_pane_weight = 2131493044;

    /**
     * At 2131493045, this is the last value before the second gap. The next field skips
     * 2131493046, 2131493047 and 2131493048.
     */
    public static int preferences_header_pane_weight = 2131493045;

    /**
     * Because of the two gaps, each value from here on is 2131492864 plus the zero-based position
     * plus 6. For this field at position 179, that gives 2131492864 + 179 + 6 = 2131493049.
     */
    public static int show_password_duration = 2131493049;

    /**
     * The mixed-case names still follow the same order: "show" sorts before "slide", so this field
     * is 2131493050 and slideEdgeStart is 2131493051.
     */
    public static int slideEdgeEnd = 2131493050;

    public static int slideEdgeStart = 2131493051;

    public static int status_bar_notification_info_maxnum = 2131493052;

    /**
     * The tile_image_ fields take the 19 values from 2131493053 through 2131493071, with each
     * height id directly before its width id.
     */
    public static int tile_image_banner_3_1_height_px = 2131493053;

    public static int tile_image_banner_3_1_width_px = 2131493054;

    public static int tile_image_banner_5_1_height_px = 2131493055;

    public static int tile_image_banner_5_1_width_px = 2131493056;

    public static int tile_image_cross_fade_duration = 2131493057;

    public static int tile_image_landscape_16_9_big_height_px = 2131493058;

    public static int tile_image_landscape_16_9_big_width_px = 2131493059;

    public static int tile_image_landscape_16_9_height_px = 2131493060;

    public static int tile_image_landscape_16_9_width_px = 2131493061;

    public static int tile_image_landscape_4_3_height_px = 2131493062;

    public static int tile_image_landscape_4_3_width_px = 2131493063;

    public static int tile_image_portrait_2_3_big_height_px = 2131493064;

    public static int tile_image_portrait_2_3_big_width_px = 2131493065;

    public static int tile_image_portrait_2_3_height_px = 2131493066;

    public static int tile_image_portrait_2_3_width_px = 2131493067;

    public static int tile_image_portrait_3_4_height_px = 2131493068;

    public static int tile_image_portrait_3_4_width_px = 2131493069;

    public static int tile_image_square_height_px = 2131493070;

    public static int tile_image_square_width_px = 2131493071;

    /**
     * This is the last field and the highest value: 2131492864 + 202 + 6 = 2131493072. A field
     * appended after it, keeping one step per field, would take 2131493073.
     */
    public static int upnp_msearch_timeout_ms = 2131493072;
}
