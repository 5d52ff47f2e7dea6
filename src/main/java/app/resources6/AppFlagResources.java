/*
 * Holds one public static int per named flag, 43 in all, with values running consecutively from
 * 2131034112 to 2131034154 in declaration order. Code refers to a flag through its field instead
 * of writing the number. The fields are not final, so they are not compile-time constants: each
 * read sees the current value, and any code can reassign one at runtime, which changes it for
 * every later reader in the process.
 */
package app.resources6;

public final class AppFlagResources {
    /**
     * The lowest value. Each following field adds one, so a field's value minus 2131034112 gives
     * its position counting from zero.
     */
    public static int abc_action_bar_embed_tabs = 2131034112;
    public static int abc_config_actionMenuItemAllCaps = 2131034113;
    public static int app_update_version_check = 2131034114;
    public static int channel_numbers_enabled = 2131034115;
    public static int config_guest_mode_enabled = 2131034116;
    public static int config_materialPreferenceIconSpaceReserved = 2131034117;
    /**
     * This entry and gaming_popup_toolbar_title_centered, at 2131034118 and 2131034135, are the
     * only names with no field in TvFlagResources; every other name has the same value in both
     * classes.
     */
    public static int disable_mandatory_gamepad = 2131034118;
    public static int display_onboarding_if_no_guest_mode = 2131034119;
    public static int enable_gcm_scheduler_default = 2131034120;
    public static int enable_on_back_invoked_callback = 2131034121;
    public static int enable_system_alarm_service_default = 2131034122;
    public static int enable_system_foreground_service_default = 2131034123;
    public static int enable_system_job_service_default = 2131034124;
    public static int exoplayer_custom_adaptive_track_selection = 2131034125;
    public static int exoplayer_disable_drop_after_upshift = 2131034126;
    public static int exoplayer_drm_cache = 2131034127;
    public static int exoplayer_enable_parallel_chunk_loading = 2131034128;
    public static int exoplayer_force_http_1_1 = 2131034129;
    public static int exoplayer_use_only_video_chunks_to_estimate_bitrate = 2131034130;
    public static int exoplayer_use_sliding_transfer_window_to_estimate_bitrate = 2131034131;
    public static int favourite_channels_enabled = 2131034132;
    public static int favourite_languages_enabled = 2131034133;
    public static int gaming_compatibility_mode = 2131034134;
    public static int gaming_popup_toolbar_title_centered = 2131034135;
    public static int is_tablet = 2131034136;
    public static int is_television = 2131034137;
    public static int is_theme_light = 2131034138;
    public static int legacy_parental_control_enabled = 2131034139;
    public static int legal_notice_enabled = 2131034140;
    public static int listen_network_to_request_dms = 2131034141;
    public static int loading_animation_enable_merge_paths = 2131034142;
    public static int loading_animation_enabled = 2131034143;
    public static int login_install_referrer = 2131034144;
    public static int mtrl_btn_textappearance_all_caps = 2131034145;
    public static int overlay_program_guide_enabled = 2131034146;
    public static int parental_control_secured_transactions_enabled = 2131034147;
    public static int picture_in_graphic_enabled = 2131034148;
    public static int picture_in_graphic_smooth_preview_to_fullscreen_enabled = 2131034149;
    public static int screen_any_orientation = 2131034150;
    public static int secure_surface_view = 2131034151;
    public static int settings_can_show_debug_options = 2131034152;
    public static int show_parental_control_secured_transactions = 2131034153;
    /**
     * The highest value, 42 above the first.
     */
    public static int workmanager_test_configuration = 2131034154;
}
