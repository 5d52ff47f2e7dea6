package app.resources3;

public final class ColorResources {

  // aapt resource value: 0x7F060000
  public static int abc_background_cache_hint_selector_material_dark = 0x7F060000;

  // aapt resource value: 0x7F060001
  public static int abc_background_cache_hint_selector_material_light = 0x7F060001;

  // aapt resource value: 0x7F060002
  public static int abc_btn_colored_borderless_text_material = 0x7F060002;

  // aapt resource value: 0x7F060003
  public static int abc_btn_colored_text_material = 0x7F060003;

  // aapt resource value: 0x7F060004
  public static int abc_color_highlight_material = 0x7F060004;

  // aapt resource value: 0x7F060005
  public static int abc_decor_view_status_guard = 0x7F060005;

  // aapt resource value: 0x7F060006
  public static int abc_decor_view_status_guard_light = 0x7F060006;

  // aapt resource value: 0x7F060007
  public static int abc_hint_foreground_material_dark = 0x7F060007;

  // aapt resource value: 0x7F060008
  public static int abc_hint_foreground_material_light = 0x7F060008;

  // aapt resource value: 0x7F060009
  public static int abc_primary_text_disable_only_material_dark = 0x7F060009;

  // aapt resource value: 0x7F06000A
  public static int abc_primary_text_disable_only_material_light = 0x7F06000A;

  // aapt resource value: 0x7F06000B
  public static int abc_primary_text_material_dark = 0x7F06000B;

  // aapt resource value: 0x7F06000C
  public static int abc_primary_text_material_light = 0x7F06000C;

  // aapt resource value: 0x7F06000D
  public static int abc_search_url_text = 0x7F06000D;

  // aapt resource value: 0x7F06000E
  public static int abc_search_url_text_normal = 0x7F06000E;

  // aapt resource value: 0x7F06000F
  public static int abc_search_url_text_pressed = 0x7F06000F;

  // aapt resource value: 0x7F060010
  public static int abc_search_url_text_selected = 0x7F060010;

  // aapt resource value: 0x7F060011
  public static int abc_secondary_text_material_dark = 0x7F060011;

  // aapt resource value: 0x7F060012
  public static int abc_secondary_text_material_light = 0x7F060012;

  // aapt resource value: 0x7F060013
  public static int abc_tint_btn_checkable = 0x7F060013;

  // aapt resource value: 0x7F060014
  public static int abc_tint_default = 0x7F060014;

  // aapt resource value: 0x7F060015
  public static int abc_tint_edittext = 0x7F060015;

  // aapt resource value: 0x7F060016
  public static int abc_tint_seek_thumb = 0x7F060016;

  // aapt resource value: 0x7F060017
  public static int abc_tint_spinner = 0x7F060017;

  // aapt resource value: 0x7F060018
  public static int abc_tint_switch_track = 0x7F060018;

  // aapt resource value: 0x7F060019
  public static int accent_material_dark = 0x7F060019;

  // aapt resource value: 0x7F06001A
  public static int accent_material_light = 0x7F06001A;

  // aapt resource value: 0x7F06001B
  public static int androidx_core_ripple_material_light = 0x7F06001B;

  // aapt resource value: 0x7F06001C
  public static int androidx_core_secondary_text_default_material_light = 0x7F06001C;

  // aapt resource value: 0x7F06001E
  public static int background_floating_material_dark = 0x7F06001E;

  // aapt resource value: 0x7F06001F
  public static int background_floating_material_light = 0x7F06001F;

  // aapt resource value: 0x7F060020
  public static int background_material_dark = 0x7F060020;

  // aapt resource value: 0x7F060021
  public static int background_material_light = 0x7F060021;

  // aapt resource value: 0x7F060028
  public static int bright_foreground_disabled_material_dark = 0x7F060028;

  // aapt resource value: 0x7F060029
  public static int bright_foreground_disabled_material_light = 0x7F060029;

  // aapt resource value: 0x7F06002A
  public static int bright_foreground_inverse_material_dark = 0x7F06002A;

  // aapt resource value: 0x7F06002B
  public static int bright_foreground_inverse_material_light = 0x7F06002B;

  // aapt resource value: 0x7F06002C
  public static int bright_foreground_material_dark = 0x7F06002C;

  // aapt resource value: 0x7F06002D
  public static int bright_foreground_material_light = 0x7F06002D;

  // aapt resource value: 0x7F060033
  public static int button_material_dark = 0x7F060033;

  // aapt resource value: 0x7F060034
  public static int button_material_light = 0x7F060034;

  // aapt resource value: 0x7F060037
  public static int call_notification_answer_color = 0x7F060037;

  // aapt resource value: 0x7F060038
  public static int call_notification_decline_color = 0x7F060038;

  // aapt resource value: 0x7F06003D
  public static int cardview_dark_background = 0x7F06003D;

  // aapt resource value: 0x7F06003E
  public static int cardview_light_background = 0x7F06003E;

  // aapt resource value: 0x7F06003F
  public static int cardview_shadow_end_color = 0x7F06003F;

  // aapt resource value: 0x7F060040
  public static int cardview_shadow_start_color = 0x7F060040;

  // aapt resource value: 0x7F060068
  public static int color_accent = 0x7F060068;

  // aapt resource value: 0x7F060069
  public static int color_accent_30 = 0x7F060069;

  // aapt resource value: 0x7F060072
  public static int color_bars_text1 = 0x7F060072;

  // aapt resource value: 0x7F060073
  public static int color_bars_text2 = 0x7F060073;

  // aapt resource value: 0x7F06007E
  public static int color_content_text1 = 0x7F06007E;

  // aapt resource value: 0x7F06007F
  public static int color_content_text2 = 0x7F06007F;

  // aapt resource value: 0x7F060098
  public static int color_overlay_content_background = 0x7F060098;

  // aapt resource value: 0x7F060099
  public static int color_overlay_text1 = 0x7F060099;

  // aapt resource value: 0x7F06009A
  public static int color_overlay_text2 = 0x7F06009A;

  // aapt resource value: 0x7F0600AF
  public static int color_swipe_background = 0x7F0600AF;

  // aapt resource value: 0x7F0600B0
  public static int color_swipe_foreground = 0x7F0600B0;

  // aapt resource value: 0x7F0600E2
  public static int design_bottom_navigation_shadow_color = 0x7F0600E2;

  // aapt resource value: 0x7F0600E3
  public static int design_box_stroke_color = 0x7F0600E3;

  // aapt resource value: 0x7F0600E4
  public static int design_dark_default_color_background = 0x7F0600E4;

  // aapt resource value: 0x7F0600E5
  public static int design_dark_default_color_error = 0x7F0600E5;

  // aapt resource value: 0x7F0600E6
  public static int design_dark_default_color_on_background = 0x7F0600E6;

  // aapt resource value: 0x7F0600E7
  public static int design_dark_default_color_on_error = 0x7F0600E7;

  // aapt resource value: 0x7F0600E8
  public static int design_dark_default_color_on_primary = 0x7F0600E8;

  // aapt resource value: 0x7F0600E9
  public static int design_dark_default_color_on_secondary = 0x7F0600E9;

  // aapt resource value: 0x7F0600EA
  public static int design_dark_default_color_on_surface = 0x7F0600EA;

  // aapt resource value: 0x7F0600EB
  public static int design_dark_default_color_primary = 0x7F0600EB;

  // aapt resource value: 0x7F0600EC
  public static int design_dark_default_color_primary_dark = 0x7F0600EC;

  // aapt resource value: 0x7F0600ED
  public static int design_dark_default_color_primary_variant = 0x7F0600ED;

  // aapt resource value: 0x7F0600EE
  public static int design_dark_default_color_secondary = 0x7F0600EE;

  // aapt resource value: 0x7F0600EF
  public static int design_dark_default_color_secondary_variant = 0x7F0600EF;

  // aapt resource value: 0x7F0600F0
  public static int design_dark_default_color_surface = 0x7F0600F0;

  // aapt resource value: 0x7F0600F1
  public static int design_default_color_background = 0x7F0600F1;

  // aapt resource value: 0x7F0600F2
  public static int design_default_color_error = 0x7F0600F2;

  // aapt resource value: 0x7F0600F3
  public static int design_default_color_on_background = 0x7F0600F3;

  // aapt resource value: 0x7F0600F4
  public static int design_default_color_on_error = 0x7F0600F4;

  // aapt resource value: 0x7F0600F5
  public static int design_default_color_on_primary = 0x7F0600F5;

  // aapt resource value: 0x7F0600F6
  public static int design_default_color_on_secondary = 0x7F0600F6;

  // aapt resource value: 0x7F0600F7
  public static int design_default_color_on_surface = 0x7F0600F7;

  // aapt resource value: 0x7F0600F8
  public static int design_default_color_primary = 0x7F0600F8;

  // aapt resource value: 0x7F0600F9
  public static int design_default_color_primary_dark = 0x7F0600F9;

  // aapt resource value: 0x7F0600FA
  public static int design_default_color_primary_variant = 0x7F0600FA;

  // aapt resource value: 0x7F0600FB
  public static int design_default_color_secondary = 0x7F0600FB;

  // aapt resource value: 0x7F0600FC
  public static int design_default_color_secondary_variant = 0x7F0600FC;

  // aapt resource value: 0x7F0600FD
  public static int design_default_color_surface = 0x7F0600FD;

  // aapt resource value: 0x7F0600FE
  public static int design_error = 0x7F0600FE;

  // aapt resource value: 0x7F0600FF
  public static int design_fab_shadow_end_color = 0x7F0600FF;

  // aapt resource value: 0x7F060100
  public static int design_fab_shadow_mid_color = 0x7F060100;

  // aapt resource value: 0x7F060101
  public static int design_fab_shadow_start_color = 0x7F060101;

  // aapt resource value: 0x7F060102
  public static int design_fab_stroke_end_inner_color = 0x7F060102;

  // aapt resource value: 0x7F060103
  public static int design_fab_stroke_end_outer_color = 0x7F060103;

  // aapt resource value: 0x7F060104
  public static int design_fab_stroke_top_inner_color = 0x7F060104;

  // aapt resource value: 0x7F060105
  public static int design_fab_stroke_top_outer_color = 0x7F060105;

  // aapt resource value: 0x7F060106
  public static int design_icon_tint = 0x7F060106;

  // aapt resource value: 0x7F060107
  public static int design_snackbar_background_color = 0x7F060107;

  // aapt resource value: 0x7F06012C
  public static int dim_foreground_disabled_material_dark = 0x7F06012C;

  // aapt resource value: 0x7F06012D
  public static int dim_foreground_disabled_material_light = 0x7F06012D;

  // aapt resource value: 0x7F06012E
  public static int dim_foreground_material_dark = 0x7F06012E;

  // aapt resource value: 0x7F06012F
  public static int dim_foreground_material_light = 0x7F06012F;

  // aapt resource value: 0x7F060131
  public static int error_color_material_dark = 0x7F060131;

  // aapt resource value: 0x7F060132
  public static int error_color_material_light = 0x7F060132;

  // aapt resource value: 0x7F060140
  public static int foreground_material_dark = 0x7F060140;

  // aapt resource value: 0x7F060141
  public static int foreground_material_light = 0x7F060141;

  // aapt resource value: 0x7F060148
  public static int highlighted_text_material_dark = 0x7F060148;

  // aapt resource value: 0x7F060149
  public static int highlighted_text_material_light = 0x7F060149;

  // aapt resource value: 0x7F06014B
  public static int lb_action_text_color = 0x7F06014B;

  // aapt resource value: 0x7F06014C
  public static int lb_background_protection = 0x7F06014C;

  // aapt resource value: 0x7F06014D
  public static int lb_basic_card_bg_color = 0x7F06014D;

  // aapt resource value: 0x7F06014E
  public static int lb_basic_card_content_text_color = 0x7F06014E;

  // aapt resource value: 0x7F06014F
  public static int lb_basic_card_info_bg_color = 0x7F06014F;

  // aapt resource value: 0x7F060150
  public static int lb_basic_card_title_text_color = 0x7F060150;

  // aapt resource value: 0x7F060151
  public static int lb_browse_header_color = 0x7F060151;

  // aapt resource value: 0x7F060152
  public static int lb_browse_header_description_color = 0x7F060152;

  // aapt resource value: 0x7F060153
  public static int lb_browse_title_color = 0x7F060153;

  // aapt resource value: 0x7F060154
  public static int lb_control_button_color = 0x7F060154;

  // aapt resource value: 0x7F060155
  public static int lb_control_button_text = 0x7F060155;

  // aapt resource value: 0x7F060156
  public static int lb_default_brand_color = 0x7F060156;

  // aapt resource value: 0x7F060157
  public static int lb_default_brand_color_dark = 0x7F060157;

  // aapt resource value: 0x7F060158
  public static int lb_default_search_color = 0x7F060158;

  // aapt resource value: 0x7F060159
  public static int lb_default_search_icon_color = 0x7F060159;

  // aapt resource value: 0x7F06015A
  public static int lb_details_description_body_color = 0x7F06015A;

  // aapt resource value: 0x7F06015B
  public static int lb_details_description_color = 0x7F06015B;

  // aapt resource value: 0x7F06015C
  public static int lb_details_overview_bg_color = 0x7F06015C;

  // aapt resource value: 0x7F06015D
  public static int lb_error_background_color_opaque = 0x7F06015D;

  // aapt resource value: 0x7F06015E
  public static int lb_error_background_color_translucent = 0x7F06015E;

  // aapt resource value: 0x7F06015F
  public static int lb_error_message = 0x7F06015F;

  // aapt resource value: 0x7F060160
  public static int lb_grey = 0x7F060160;

  // aapt resource value: 0x7F060161
  public static int lb_guidedactions_background = 0x7F060161;

  // aapt resource value: 0x7F060162
  public static int lb_guidedactions_background_dark = 0x7F060162;

  // aapt resource value: 0x7F060163
  public static int lb_guidedactions_item_unselected_text_color = 0x7F060163;

  // aapt resource value: 0x7F060164
  public static int lb_list_item_unselected_text_color = 0x7F060164;

  // aapt resource value: 0x7F060165
  public static int lb_media_background_color = 0x7F060165;

  // aapt resource value: 0x7F060166
  public static int lb_page_indicator_arrow_background = 0x7F060166;

  // aapt resource value: 0x7F060167
  public static int lb_page_indicator_arrow_shadow = 0x7F060167;

  // aapt resource value: 0x7F060168
  public static int lb_page_indicator_dot = 0x7F060168;

  // aapt resource value: 0x7F060169
  public static int lb_playback_background_progress_color = 0x7F060169;

  // aapt resource value: 0x7F06016B
  public static int lb_playback_controls_background_dark = 0x7F06016B;

  // aapt resource value: 0x7F06016C
  public static int lb_playback_controls_background_light = 0x7F06016C;

  // aapt resource value: 0x7F06016F
  public static int lb_playback_controls_time_text_color = 0x7F06016F;

  // aapt resource value: 0x7F060170
  public static int lb_playback_icon_highlight_no_theme = 0x7F060170;

  // aapt resource value: 0x7F060171
  public static int lb_playback_media_row_highlight_color = 0x7F060171;

  // aapt resource value: 0x7F060172
  public static int lb_playback_media_row_separator_highlight_color = 0x7F060172;

  // aapt resource value: 0x7F060173
  public static int lb_playback_now_playing_bar_color = 0x7F060173;

  // aapt resource value: 0x7F060174
  public static int lb_playback_progress_color_no_theme = 0x7F060174;

  // aapt resource value: 0x7F060175
  public static int lb_playback_progress_secondary_color_no_theme = 0x7F060175;

  // aapt resource value: 0x7F060176
  public static int lb_playback_secondary_progress_color = 0x7F060176;

  // aapt resource value: 0x7F06017E
  public static int lb_search_bar_hint = 0x7F06017E;

  // aapt resource value: 0x7F06017F
  public static int lb_search_bar_hint_speech_mode = 0x7F06017F;

  // aapt resource value: 0x7F060180
  public static int lb_search_bar_text = 0x7F060180;

  // aapt resource value: 0x7F060181
  public static int lb_search_bar_text_speech_mode = 0x7F060181;

  // aapt resource value: 0x7F060182
  public static int lb_search_plate_hint_text_color = 0x7F060182;

  // aapt resource value: 0x7F060183
  public static int lb_speech_orb_not_recording = 0x7F060183;

  // aapt resource value: 0x7F060184
  public static int lb_speech_orb_not_recording_icon = 0x7F060184;

  // aapt resource value: 0x7F060185
  public static int lb_speech_orb_not_recording_pulsed = 0x7F060185;

  // aapt resource value: 0x7F060186
  public static int lb_speech_orb_recording = 0x7F060186;

  // aapt resource value: 0x7F060189
  public static int lb_tv_white = 0x7F060189;

  // aapt resource value: 0x7F06018A
  public static int lb_view_dim_mask_color = 0x7F06018A;

  // aapt resource value: 0x7F06018E
  public static int m3_appbar_overlay_color = 0x7F06018E;

  // aapt resource value: 0x7F06018F
  public static int m3_assist_chip_icon_tint_color = 0x7F06018F;

  // aapt resource value: 0x7F060190
  public static int m3_assist_chip_stroke_color = 0x7F060190;

  // aapt resource value: 0x7F060191
  public static int m3_bottom_sheet_drag_handle_color = 0x7F060191;

  // aapt resource value: 0x7F060192
  public static int m3_button_background_color_selector = 0x7F060192;

  // aapt resource value: 0x7F060193
  public static int m3_button_foreground_color_selector = 0x7F060193;

  // aapt resource value: 0x7F060194
  public static int m3_button_outline_color_selector = 0x7F060194;

  // aapt resource value: 0x7F060195
  public static int m3_button_ripple_color = 0x7F060195;

  // aapt resource value: 0x7F060196
  public static int m3_button_ripple_color_selector = 0x7F060196;

  // aapt resource value: 0x7F060197
  public static int m3_calendar_item_disabled_text = 0x7F060197;

  // aapt resource value: 0x7F060198
  public static int m3_calendar_item_stroke_color = 0x7F060198;

  // aapt resource value: 0x7F060199
  public static int m3_card_foreground_color = 0x7F060199;

  // aapt resource value: 0x7F06019A
  public static int m3_card_ripple_color = 0x7F06019A;

  // aapt resource value: 0x7F06019B
  public static int m3_card_stroke_color = 0x7F06019B;

  // aapt resource value: 0x7F06019C
  public static int m3_checkbox_button_icon_tint = 0x7F06019C;

  // aapt resource value: 0x7F06019D
  public static int m3_checkbox_button_tint = 0x7F06019D;

  // aapt resource value: 0x7F06019E
  public static int m3_chip_assist_text_color = 0x7F06019E;

  // aapt resource value: 0x7F06019F
  public static int m3_chip_background_color = 0x7F06019F;

  // aapt resource value: 0x7F0601A0
  public static int m3_chip_ripple_color = 0x7F0601A0;

  // aapt resource value: 0x7F0601A1
  public static int m3_chip_stroke_color = 0x7F0601A1;

  // aapt resource value: 0x7F0601A2
  public static int m3_chip_text_color = 0x7F0601A2;

  // aapt resource value: 0x7F0601A3
  public static int m3_dark_default_color_primary_text = 0x7F0601A3;

  // aapt resource value: 0x7F0601A4
  public static int m3_dark_default_color_secondary_text = 0x7F0601A4;

  // aapt resource value: 0x7F0601A5
  public static int m3_dark_highlighted_text = 0x7F0601A5;

  // aapt resource value: 0x7F0601A6
  public static int m3_dark_hint_foreground = 0x7F0601A6;

  // aapt resource value: 0x7F0601A7
  public static int m3_dark_primary_text_disable_only = 0x7F0601A7;

  // aapt resource value: 0x7F0601A8
  public static int m3_default_color_primary_text = 0x7F0601A8;

  // aapt resource value: 0x7F0601A9
  public static int m3_default_color_secondary_text = 0x7F0601A9;

  // aapt resource value: 0x7F0601AA
  public static int m3_dynamic_dark_default_color_primary_text = 0x7F0601AA;

  // aapt resource value: 0x7F0601AB
  public static int m3_dynamic_dark_default_color_secondary_text = 0x7F0601AB;

  // aapt resource value: 0x7F0601AC
  public static int m3_dynamic_dark_highlighted_text = 0x7F0601AC;

  // aapt resource value: 0x7F0601AD
  public static int m3_dynamic_dark_hint_foreground = 0x7F0601AD;

  // aapt resource value: 0x7F0601AE
  public static int m3_dynamic_dark_primary_text_disable_only = 0x7F0601AE;

  // aapt resource value: 0x7F0601AF
  public static int m3_dynamic_default_color_primary_text = 0x7F0601AF;

  // aapt resource value: 0x7F0601B0
  public static int m3_dynamic_default_color_secondary_text = 0x7F0601B0;

  // aapt resource value: 0x7F0601B1
  public static int m3_dynamic_highlighted_text = 0x7F0601B1;

  // aapt resource value: 0x7F0601B2
  public static int m3_dynamic_hint_foreground = 0x7F0601B2;

  // aapt resource value: 0x7F0601B3
  public static int m3_dynamic_primary_text_disable_only = 0x7F0601B3;

  // aapt resource value: 0x7F0601B4
  public static int m3_efab_ripple_color_selector = 0x7F0601B4;

  // aapt resource value: 0x7F0601B5
  public static int m3_elevated_chip_background_color = 0x7F0601B5;

  // aapt resource value: 0x7F0601B6
  public static int m3_fab_efab_background_color_selector = 0x7F0601B6;

  // aapt resource value: 0x7F0601B7
  public static int m3_fab_efab_foreground_color_selector = 0x7F0601B7;

  // aapt resource value: 0x7F0601B8
  public static int m3_fab_ripple_color_selector = 0x7F0601B8;

  // aapt resource value: 0x7F0601B9
  public static int m3_filled_icon_button_container_color_selector = 0x7F0601B9;

  // aapt resource value: 0x7F0601BA
  public static int m3_highlighted_text = 0x7F0601BA;

  // aapt resource value: 0x7F0601BB
  public static int m3_hint_foreground = 0x7F0601BB;

  // aapt resource value: 0x7F0601BC
  public static int m3_icon_button_icon_color_selector = 0x7F0601BC;

  // aapt resource value: 0x7F0601BD
  public static int m3_navigation_bar_item_with_indicator_icon_tint = 0x7F0601BD;

  // aapt resource value: 0x7F0601BE
  public static int m3_navigation_bar_item_with_indicator_label_tint = 0x7F0601BE;

  // aapt resource value: 0x7F0601BF
  public static int m3_navigation_bar_ripple_color_selector = 0x7F0601BF;

  // aapt resource value: 0x7F0601C0
  public static int m3_navigation_item_background_color = 0x7F0601C0;

  // aapt resource value: 0x7F0601C1
  public static int m3_navigation_item_icon_tint = 0x7F0601C1;

  // aapt resource value: 0x7F0601C2
  public static int m3_navigation_item_ripple_color = 0x7F0601C2;

  // aapt resource value: 0x7F0601C3
  public static int m3_navigation_item_text_color = 0x7F0601C3;

  // aapt resource value: 0x7F0601C4
  public static int m3_navigation_rail_item_with_indicator_icon_tint = 0x7F0601C4;

  // aapt resource value: 0x7F0601C5
  public static int m3_navigation_rail_item_with_indicator_label_tint = 0x7F0601C5;

  // aapt resource value: 0x7F0601C6
  public static int m3_navigation_rail_ripple_color_selector = 0x7F0601C6;

  // aapt resource value: 0x7F0601C7
  public static int m3_popupmenu_overlay_color = 0x7F0601C7;

  // aapt resource value: 0x7F0601C8
  public static int m3_primary_text_disable_only = 0x7F0601C8;

  // aapt resource value: 0x7F0601C9
  public static int m3_radiobutton_button_tint = 0x7F0601C9;

  // aapt resource value: 0x7F0601CA
  public static int m3_radiobutton_ripple_tint = 0x7F0601CA;

  // aapt resource value: 0x7F0601CB
  public static int m3_ref_palette_black = 0x7F0601CB;

  // aapt resource value: 0x7F0601CC
  public static int m3_ref_palette_dynamic_neutral0 = 0x7F0601CC;

  // aapt resource value: 0x7F0601CD
  public static int m3_ref_palette_dynamic_neutral10 = 0x7F0601CD;

  // aapt resource value: 0x7F0601CE
  public static int m3_ref_palette_dynamic_neutral100 = 0x7F0601CE;

  // aapt resource value: 0x7F0601CF
  public static int m3_ref_palette_dynamic_neutral12 = 0x7F0601CF;

  // aapt resource value: 0x7F0601D0
  public static int m3_ref_palette_dynamic_neutral17 = 0x7F0601D0;

  // aapt resource value: 0x7F0601D1
  public static int m3_ref_palette_dynamic_neutral20 = 0x7F0601D1;

  // aapt resource value: 0x7F0601D2
  public static int m3_ref_palette_dynamic_neutral22 = 0x7F0601D2;

  // aapt resource value: 0x7F0601D3
  public static int m3_ref_palette_dynamic_neutral24 = 0x7F0601D3;

  // aapt resource value: 0x7F0601D4
  public static int m3_ref_palette_dynamic_neutral30 = 0x7F0601D4;

  // aapt resource value: 0x7F0601D5
  public static int m3_ref_palette_dynamic_neutral4 = 0x7F0601D5;

  // aapt resource value: 0x7F0601D6
  public static int m3_ref_palette_dynamic_neutral40 = 0x7F0601D6;

  // aapt resource value: 0x7F0601D7
  public static int m3_ref_palette_dynamic_neutral50 = 0x7F0601D7;

  // aapt resource value: 0x7F0601D8
  public static int m3_ref_palette_dynamic_neutral6 = 0x7F0601D8;

  // aapt resource value: 0x7F0601D9
  public static int m3_ref_palette_dynamic_neutral60 = 0x7F0601D9;

  // aapt resource value: 0x7F0601DA
  public static int m3_ref_palette_dynamic_neutral70 = 0x7F0601DA;

  // aapt resource value: 0x7F0601DB
  public static int m3_ref_palette_dynamic_neutral80 = 0x7F0601DB;

  // aapt resource value: 0x7F0601DC
  public static int m3_ref_palette_dynamic_neutral87 = 0x7F0601DC;

  // aapt resource value: 0x7F0601DD
  public static int m3_ref_palette_dynamic_neutral90 = 0x7F0601DD;

  // aapt resource value: 0x7F0601DE
  public static int m3_ref_palette_dynamic_neutral92 = 0x7F0601DE;

  // aapt resource value: 0x7F0601DF
  public static int m3_ref_palette_dynamic_neutral94 = 0x7F0601DF;

  // aapt resource value: 0x7F0601E0
  public static int m3_ref_palette_dynamic_neutral95 = 0x7F0601E0;

  // aapt resource value: 0x7F0601E1
  public static int m3_ref_palette_dynamic_neutral96 = 0x7F0601E1;

  // aapt resource value: 0x7F0601E2
  public static int m3_ref_palette_dynamic_neutral98 = 0x7F0601E2;

  // aapt resource value: 0x7F0601E3
  public static int m3_ref_palette_dynamic_neutral99 = 0x7F0601E3;

  // aapt resource value: 0x7F0601E4
  public static int m3_ref_palette_dynamic_neutral_variant0 = 0x7F0601E4;

  // aapt resource value: 0x7F0601E5
  public static int m3_ref_palette_dynamic_neutral_variant10 = 0x7F0601E5;

  // aapt resource value: 0x7F0601E6
  public static int m3_ref_palette_dynamic_neutral_variant100 = 0x7F0601E6;

  // aapt resource value: 0x7F0601E7
  public static int m3_ref_palette_dynamic_neutral_variant12 = 0x7F0601E7;

  // aapt resource value: 0x7F0601E8
  public static int m3_ref_palette_dynamic_neutral_variant17 = 0x7F0601E8;

  // aapt resource value: 0x7F0601E9
  public static int m3_ref_palette_dynamic_neutral_variant20 = 0x7F0601E9;

  // aapt resource value: 0x7F0601EA
  public static int m3_ref_palette_dynamic_neutral_variant22 = 0x7F0601EA;

  // aapt resource value: 0x7F0601EB
  public static int m3_ref_palette_dynamic_neutral_variant24 = 0x7F0601EB;

  // aapt resource value: 0x7F0601EC
  public static int m3_ref_palette_dynamic_neutral_variant30 = 0x7F0601EC;

  // aapt resource value: 0x7F0601ED
  public static int m3_ref_palette_dynamic_neutral_variant4 = 0x7F0601ED;

  // aapt resource value: 0x7F0601EE
  public static int m3_ref_palette_dynamic_neutral_variant40 = 0x7F0601EE;

  // aapt resource value: 0x7F0601EF
  public static int m3_ref_palette_dynamic_neutral_variant50 = 0x7F0601EF;

  // aapt resource value: 0x7F0601F0
  public static int m3_ref_palette_dynamic_neutral_variant6 = 0x7F0601F0;

  // aapt resource value: 0x7F0601F1
  public static int m3_ref_palette_dynamic_neutral_variant60 = 0x7F0601F1;

  // aapt resource value: 0x7F0601F2
  public static int m3_ref_palette_dynamic_neutral_variant70 = 0x7F0601F2;

  // aapt resource value: 0x7F0601F3
  public static int m3_ref_palette_dynamic_neutral_variant80 = 0x7F0601F3;

  // aapt resource value: 0x7F0601F4
  public static int m3_ref_palette_dynamic_neutral_variant87 = 0x7F0601F4;

  // aapt resource value: 0x7F0601F5
  public static int m3_ref_palette_dynamic_neutral_variant90 = 0x7F0601F5;

  // aapt resource value: 0x7F0601F6
  public static int m3_ref_palette_dynamic_neutral_variant92 = 0x7F0601F6;

  // aapt resource value: 0x7F0601F7
  public static int m3_ref_palette_dynamic_neutral_variant94 = 0x7F0601F7;

  // aapt resource value: 0x7F0601F8
  public static int m3_ref_palette_dynamic_neutral_variant95 = 0x7F0601F8;

  // aapt resource value: 0x7F0601F9
  public static int m3_ref_palette_dynamic_neutral_variant96 = 0x7F0601F9;

  // aapt resource value: 0x7F0601FA
  public static int m3_ref_palette_dynamic_neutral_variant98 = 0x7F0601FA;

  // aapt resource value: 0x7F0601FB
  public static int m3_ref_palette_dynamic_neutral_variant99 = 0x7F0601FB;

  // aapt resource value: 0x7F0601FC
  public static int m3_ref_palette_dynamic_primary0 = 0x7F0601FC;

  // aapt resource value: 0x7F0601FD
  public static int m3_ref_palette_dynamic_primary10 = 0x7F0601FD;

  // aapt resource value: 0x7F0601FE
  public static int m3_ref_palette_dynamic_primary100 = 0x7F0601FE;

  // aapt resource value: 0x7F0601FF
  public static int m3_ref_palette_dynamic_primary20 = 0x7F0601FF;

  // aapt resource value: 0x7F060200
  public static int m3_ref_palette_dynamic_primary30 = 0x7F060200;

  // aapt resource value: 0x7F060201
  public static int m3_ref_palette_dynamic_primary40 = 0x7F060201;

  // aapt resource value: 0x7F060202
  public static int m3_ref_palette_dynamic_primary50 = 0x7F060202;

  // aapt resource value: 0x7F060203
  public static int m3_ref_palette_dynamic_primary60 = 0x7F060203;

  // aapt resource value: 0x7F060204
  public static int m3_ref_palette_dynamic_primary70 = 0x7F060204;

  // aapt resource value: 0x7F060205
  public static int m3_ref_palette_dynamic_primary80 = 0x7F060205;

  // aapt resource value: 0x7F060206
  public static int m3_ref_palette_dynamic_primary90 = 0x7F060206;

  // aapt resource value: 0x7F060207
  public static int m3_ref_palette_dynamic_primary95 = 0x7F060207;

  // aapt resource value: 0x7F060208
  public static int m3_ref_palette_dynamic_primary99 = 0x7F060208;

  // aapt resource value: 0x7F060209
  public static int m3_ref_palette_dynamic_secondary0 = 0x7F060209;

  // aapt resource value: 0x7F06020A
  public static int m3_ref_palette_dynamic_secondary10 = 0x7F06020A;

  // aapt resource value: 0x7F06020B
  public static int m3_ref_palette_dynamic_secondary100 = 0x7F06020B;

  // aapt resource value: 0x7F06020C
  public static int m3_ref_palette_dynamic_secondary20 = 0x7F06020C;

  // aapt resource value: 0x7F06020D
  public static int m3_ref_palette_dynamic_secondary30 = 0x7F06020D;

  // aapt resource value: 0x7F06020E
  public static int m3_ref_palette_dynamic_secondary40 = 0x7F06020E;

  // aapt resource value: 0x7F06020F
  public static int m3_ref_palette_dynamic_secondary50 = 0x7F06020F;

  // aapt resource value: 0x7F060210
  public static int m3_ref_palette_dynamic_secondary60 = 0x7F060210;

  // aapt resource value: 0x7F060211
  public static int m3_ref_palette_dynamic_secondary70 = 0x7F060211;

  // aapt resource value: 0x7F060212
  public static int m3_ref_palette_dynamic_secondary80 = 0x7F060212;

  // aapt resource value: 0x7F060213
  public static int m3_ref_palette_dynamic_secondary90 = 0x7F060213;

  // aapt resource value: 0x7F060214
  public static int m3_ref_palette_dynamic_secondary95 = 0x7F060214;

  // aapt resource value: 0x7F060215
  public static int m3_ref_palette_dynamic_secondary99 = 0x7F060215;

  // aapt resource value: 0x7F060216
  public static int m3_ref_palette_dynamic_tertiary0 = 0x7F060216;

  // aapt resource value: 0x7F060217
  public static int m3_ref_palette_dynamic_tertiary10 = 0x7F060217;

  // aapt resource value: 0x7F060218
  public static int m3_ref_palette_dynamic_tertiary100 = 0x7F060218;

  // aapt resource value: 0x7F060219
  public static int m3_ref_palette_dynamic_tertiary20 = 0x7F060219;

  // aapt resource value: 0x7F06021A
  public static int m3_ref_palette_dynamic_tertiary30 = 0x7F06021A;

  // aapt resource value: 0x7F06021B
  public static int m3_ref_palette_dynamic_tertiary40 = 0x7F06021B;

  // aapt resource value: 0x7F06021C
  public static int m3_ref_palette_dynamic_tertiary50 = 0x7F06021C;

  // aapt resource value: 0x7F06021D
  public static int m3_ref_palette_dynamic_tertiary60 = 0x7F06021D;

  // aapt resource value: 0x7F06021E
  public static int m3_ref_palette_dynamic_tertiary70 = 0x7F06021E;

  // aapt resource value: 0x7F06021F
  public static int m3_ref_palette_dynamic_tertiary80 = 0x7F06021F;

  // aapt resource value: 0x7F060220
  public static int m3_ref_palette_dynamic_tertiary90 = 0x7F060220;

  // aapt resource value: 0x7F060221
  public static int m3_ref_palette_dynamic_tertiary95 = 0x7F060221;

  // aapt resource value: 0x7F060222
  public static int m3_ref_palette_dynamic_tertiary99 = 0x7F060222;

  // aapt resource value: 0x7F060223
  public static int m3_ref_palette_error0 = 0x7F060223;

  // aapt resource value: 0x7F060224
  public static int m3_ref_palette_error10 = 0x7F060224;

  // aapt resource value: 0x7F060225
  public static int m3_ref_palette_error100 = 0x7F060225;

  // aapt resource value: 0x7F060226
  public static int m3_ref_palette_error20 = 0x7F060226;

  // aapt resource value: 0x7F060227
  public static int m3_ref_palette_error30 = 0x7F060227;

  // aapt resource value: 0x7F060228
  public static int m3_ref_palette_error40 = 0x7F060228;

  // aapt resource value: 0x7F060229
  public static int m3_ref_palette_error50 = 0x7F060229;

  // aapt resource value: 0x7F06022A
  public static int m3_ref_palette_error60 = 0x7F06022A;

  // aapt resource value: 0x7F06022B
  public static int m3_ref_palette_error70 = 0x7F06022B;

  // aapt resource value: 0x7F06022C
  public static int m3_ref_palette_error80 = 0x7F06022C;

  // aapt resource value: 0x7F06022D
  public static int m3_ref_palette_error90 = 0x7F06022D;

  // aapt resource value: 0x7F06022E
  public static int m3_ref_palette_error95 = 0x7F06022E;

  // aapt resource value: 0x7F06022F
  public static int m3_ref_palette_error99 = 0x7F06022F;

  // aapt resource value: 0x7F060230
  public static int m3_ref_palette_neutral0 = 0x7F060230;

  // aapt resource value: 0x7F060231
  public static int m3_ref_palette_neutral10 = 0x7F060231;

  // aapt resource value: 0x7F060232
  public static int m3_ref_palette_neutral100 = 0x7F060232;

  // aapt resource value: 0x7F060233
  public static int m3_ref_palette_neutral12 = 0x7F060233;

  // aapt resource value: 0x7F060234
  public static int m3_ref_palette_neutral17 = 0x7F060234;

  // aapt resource value: 0x7F060235
  public static int m3_ref_palette_neutral20 = 0x7F060235;

  // aapt resource value: 0x7F060236
  public static int m3_ref_palette_neutral22 = 0x7F060236;

  // aapt resource value: 0x7F060237
  public static int m3_ref_palette_neutral24 = 0x7F060237;

  // aapt resource value: 0x7F060238
  public static int m3_ref_palette_neutral30 = 0x7F060238;

  // aapt resource value: 0x7F060239
  public static int m3_ref_palette_neutral4 = 0x7F060239;

  // aapt resource value: 0x7F06023A
  public static int m3_ref_palette_neutral40 = 0x7F06023A;

  // aapt resource value: 0x7F06023B
  public static int m3_ref_palette_neutral50 = 0x7F06023B;

  // aapt resource value: 0x7F06023C
  public static int m3_ref_palette_neutral6 = 0x7F06023C;

  // aapt resource value: 0x7F06023D
  public static int m3_ref_palette_neutral60 = 0x7F06023D;

  // aapt resource value: 0x7F06023E
  public static int m3_ref_palette_neutral70 = 0x7F06023E;

  // aapt resource value: 0x7F06023F
  public static int m3_ref_palette_neutral80 = 0x7F06023F;

  // aapt resource value: 0x7F060240
  public static int m3_ref_palette_neutral87 = 0x7F060240;

  // aapt resource value: 0x7F060241
  public static int m3_ref_palette_neutral90 = 0x7F060241;

  // aapt resource value: 0x7F060242
  public static int m3_ref_palette_neutral92 = 0x7F060242;

  // aapt resource value: 0x7F060243
  public static int m3_ref_palette_neutral94 = 0x7F060243;

  // aapt resource value: 0x7F060244
  public static int m3_ref_palette_neutral95 = 0x7F060244;

  // aapt resource value: 0x7F060245
  public static int m3_ref_palette_neutral96 = 0x7F060245;

  // aapt resource value: 0x7F060246
  public static int m3_ref_palette_neutral98 = 0x7F060246;

  // aapt resource value: 0x7F060247
  public static int m3_ref_palette_neutral99 = 0x7F060247;

  // aapt resource value: 0x7F060248
  public static int m3_ref_palette_neutral_variant0 = 0x7F060248;

  // aapt resource value: 0x7F060249
  public static int m3_ref_palette_neutral_variant10 = 0x7F060249;

  // aapt resource value: 0x7F06024A
  public static int m3_ref_palette_neutral_variant100 = 0x7F06024A;

  // aapt resource value: 0x7F06024B
  public static int m3_ref_palette_neutral_variant20 = 0x7F06024B;

  // aapt resource value: 0x7F06024C
  public static int m3_ref_palette_neutral_variant30 = 0x7F06024C;

  // aapt resource value: 0x7F06024D
  public static int m3_ref_palette_neutral_variant40 = 0x7F06024D;

  // aapt resource value: 0x7F06024E
  public static int m3_ref_palette_neutral_variant50 = 0x7F06024E;

  // aapt resource value: 0x7F06024F
  public static int m3_ref_palette_neutral_variant60 = 0x7F06024F;

  // aapt resource value: 0x7F060250
  public static int m3_ref_palette_neutral_variant70 = 0x7F060250;

  // aapt resource value: 0x7F060251
  public static int m3_ref_palette_neutral_variant80 = 0x7F060251;

  // aapt resource value: 0x7F060252
  public static int m3_ref_palette_neutral_variant90 = 0x7F060252;

  // aapt resource value: 0x7F060253
  public static int m3_ref_palette_neutral_variant95 = 0x7F060253;

  // aapt resource value: 0x7F060254
  public static int m3_ref_palette_neutral_variant99 = 0x7F060254;

  // aapt resource value: 0x7F060255
  public static int m3_ref_palette_primary0 = 0x7F060255;

  // aapt resource value: 0x7F060256
  public static int m3_ref_palette_primary10 = 0x7F060256;

  // aapt resource value: 0x7F060257
  public static int m3_ref_palette_primary100 = 0x7F060257;

  // aapt resource value: 0x7F060258
  public static int m3_ref_palette_primary20 = 0x7F060258;

  // aapt resource value: 0x7F060259
  public static int m3_ref_palette_primary30 = 0x7F060259;

  // aapt resource value: 0x7F06025A
  public static int m3_ref_palette_primary40 = 0x7F06025A;

  // aapt resource value: 0x7F06025B
  public static int m3_ref_palette_primary50 = 0x7F06025B;

  // aapt resource value: 0x7F06025C
  public static int m3_ref_palette_primary60 = 0x7F06025C;

  // aapt resource value: 0x7F06025D
  public static int m3_ref_palette_primary70 = 0x7F06025D;

  // aapt resource value: 0x7F06025E
  public static int m3_ref_palette_primary80 = 0x7F06025E;

  // aapt resource value: 0x7F06025F
  public static int m3_ref_palette_primary90 = 0x7F06025F;

  // aapt resource value: 0x7F060260
  public static int m3_ref_palette_primary95 = 0x7F060260;

  // aapt resource value: 0x7F060261
  public static int m3_ref_palette_primary99 = 0x7F060261;

  // aapt resource value: 0x7F060262
  public static int m3_ref_palette_secondary0 = 0x7F060262;

  // aapt resource value: 0x7F060263
  public static int m3_ref_palette_secondary10 = 0x7F060263;

  // aapt resource value: 0x7F060264
  public static int m3_ref_palette_secondary100 = 0x7F060264;

  // aapt resource value: 0x7F060265
  public static int m3_ref_palette_secondary20 = 0x7F060265;

  // aapt resource value: 0x7F060266
  public static int m3_ref_palette_secondary30 = 0x7F060266;

  // aapt resource value: 0x7F060267
  public static int m3_ref_palette_secondary40 = 0x7F060267;

  // aapt resource value: 0x7F060268
  public static int m3_ref_palette_secondary50 = 0x7F060268;

  // aapt resource value: 0x7F060269
  public static int m3_ref_palette_secondary60 = 0x7F060269;

  // aapt resource value: 0x7F06026A
  public static int m3_ref_palette_secondary70 = 0x7F06026A;

  // aapt resource value: 0x7F06026B
  public static int m3_ref_palette_secondary80 = 0x7F06026B;

  // aapt resource value: 0x7F06026C
  public static int m3_ref_palette_secondary90 = 0x7F06026C;

  // aapt resource value: 0x7F06026D
  public static int m3_ref_palette_secondary95 = 0x7F06026D;

  // aapt resource value: 0x7F06026E
  public static int m3_ref_palette_secondary99 = 0x7F06026E;

  // aapt resource value: 0x7F06026F
  public static int m3_ref_palette_tertiary0 = 0x7F06026F;

  // aapt resource value: 0x7F060270
  public static int m3_ref_palette_tertiary10 = 0x7F060270;

  // aapt resource value: 0x7F060271
  public static int m3_ref_palette_tertiary100 = 0x7F060271;

  // aapt resource value: 0x7F060272
  public static int m3_ref_palette_tertiary20 = 0x7F060272;

  // aapt resource value: 0x7F060273
  public static int m3_ref_palette_tertiary30 = 0x7F060273;

  // aapt resource value: 0x7F060274
  public static int m3_ref_palette_tertiary40 = 0x7F060274;

  // aapt resource value: 0x7F060275
  public static int m3_ref_palette_tertiary50 = 0x7F060275;

  // aapt resource value: 0x7F060276
  public static int m3_ref_palette_tertiary60 = 0x7F060276;

  // aapt resource value: 0x7F060277
  public static int m3_ref_palette_tertiary70 = 0x7F060277;

  // aapt resource value: 0x7F060278
  public static int m3_ref_palette_tertiary80 = 0x7F060278;

  // aapt resource value: 0x7F060279
  public static int m3_ref_palette_tertiary90 = 0x7F060279;

  // aapt resource value: 0x7F06027A
  public static int m3_ref_palette_tertiary95 = 0x7F06027A;

  // aapt resource value: 0x7F06027B
  public static int m3_ref_palette_tertiary99 = 0x7F06027B;

  // aapt resource value: 0x7F06027C
  public static int m3_ref_palette_white = 0x7F06027C;

  // aapt resource value: 0x7F06027D
  public static int m3_selection_control_ripple_color_selector = 0x7F06027D;

  // aapt resource value: 0x7F06027E
  public static int m3_simple_item_ripple_color = 0x7F06027E;

  // aapt resource value: 0x7F06027F
  public static int m3_slider_active_track_color = 0x7F06027F;

  // aapt resource value: 0x7F060280
  public static int m3_slider_active_track_color_legacy = 0x7F060280;

  // aapt resource value: 0x7F060281
  public static int m3_slider_halo_color_legacy = 0x7F060281;

  // aapt resource value: 0x7F060282
  public static int m3_slider_inactive_track_color = 0x7F060282;

  // aapt resource value: 0x7F060283
  public static int m3_slider_inactive_track_color_legacy = 0x7F060283;

  // aapt resource value: 0x7F060284
  public static int m3_slider_thumb_color = 0x7F060284;

  // aapt resource value: 0x7F060285
  public static int m3_slider_thumb_color_legacy = 0x7F060285;

  // aapt resource value: 0x7F060286
  public static int m3_switch_thumb_tint = 0x7F060286;

  // aapt resource value: 0x7F060287
  public static int m3_switch_track_tint = 0x7F060287;

  // aapt resource value: 0x7F060288
  public static int m3_sys_color_dark_background = 0x7F060288;

  // aapt resource value: 0x7F060289
  public static int m3_sys_color_dark_error = 0x7F060289;

  // aapt resource value: 0x7F06028A
  public static int m3_sys_color_dark_error_container = 0x7F06028A;

  // aapt resource value: 0x7F06028B
  public static int m3_sys_color_dark_inverse_on_surface = 0x7F06028B;

  // aapt resource value: 0x7F06028C
  public static int m3_sys_color_dark_inverse_primary = 0x7F06028C;

  // aapt resource value: 0x7F06028D
  public static int m3_sys_color_dark_inverse_surface = 0x7F06028D;

  // aapt resource value: 0x7F06028E
  public static int m3_sys_color_dark_on_background = 0x7F06028E;

  // aapt resource value: 0x7F06028F
  public static int m3_sys_color_dark_on_error = 0x7F06028F;

  // aapt resource value: 0x7F060290
  public static int m3_sys_color_dark_on_error_container = 0x7F060290;

  // aapt resource value: 0x7F060291
  public static int m3_sys_color_dark_on_primary = 0x7F060291;

  // aapt resource value: 0x7F060292
  public static int m3_sys_color_dark_on_primary_container = 0x7F060292;

  // aapt resource value: 0x7F060293
  public static int m3_sys_color_dark_on_secondary = 0x7F060293;

  // aapt resource value: 0x7F060294
  public static int m3_sys_color_dark_on_secondary_container = 0x7F060294;

  // aapt resource value: 0x7F060295
  public static int m3_sys_color_dark_on_surface = 0x7F060295;

  // aapt resource value: 0x7F060296
  public static int m3_sys_color_dark_on_surface_variant = 0x7F060296;

  // aapt resource value: 0x7F060297
  public static int m3_sys_color_dark_on_tertiary = 0x7F060297;

  // aapt resource value: 0x7F060298
  public static int m3_sys_color_dark_on_tertiary_container = 0x7F060298;

  // aapt resource value: 0x7F060299
  public static int m3_sys_color_dark_outline = 0x7F060299;

  // aapt resource value: 0x7F06029A
  public static int m3_sys_color_dark_outline_variant = 0x7F06029A;

  // aapt resource value: 0x7F06029B
  public static int m3_sys_color_dark_primary = 0x7F06029B;

  // aapt resource value: 0x7F06029C
  public static int m3_sys_color_dark_primary_container = 0x7F06029C;

  // aapt resource value: 0x7F06029D
  public static int m3_sys_color_dark_secondary = 0x7F06029D;

  // aapt resource value: 0x7F06029E
  public static int m3_sys_color_dark_secondary_container = 0x7F06029E;

  // aapt resource value: 0x7F06029F
  public static int m3_sys_color_dark_surface = 0x7F06029F;

  // aapt resource value: 0x7F0602A0
  public static int m3_sys_color_dark_surface_bright = 0x7F0602A0;

  // aapt resource value: 0x7F0602A1
  public static int m3_sys_color_dark_surface_container = 0x7F0602A1;

  // aapt resource value: 0x7F0602A2
  public static int m3_sys_color_dark_surface_container_high = 0x7F0602A2;

  // aapt resource value: 0x7F0602A3
  public static int m3_sys_color_dark_surface_container_highest = 0x7F0602A3;

  // aapt resource value: 0x7F0602A4
  public static int m3_sys_color_dark_surface_container_low = 0x7F0602A4;

  // aapt resource value: 0x7F0602A5
  public static int m3_sys_color_dark_surface_container_lowest = 0x7F0602A5;

  // aapt resource value: 0x7F0602A6
  public static int m3_sys_color_dark_surface_dim = 0x7F0602A6;

  // aapt resource value: 0x7F0602A7
  public static int m3_sys_color_dark_surface_variant = 0x7F0602A7;

  // aapt resource value: 0x7F0602A8
  public static int m3_sys_color_dark_tertiary = 0x7F0602A8;

  // aapt resource value: 0x7F0602A9
  public static int m3_sys_color_dark_tertiary_container = 0x7F0602A9;

  // aapt resource value: 0x7F0602AA
  public static int m3_sys_color_dynamic_dark_background = 0x7F0602AA;

  // aapt resource value: 0x7F0602AB
  public static int m3_sys_color_dynamic_dark_error = 0x7F0602AB;

  // aapt resource value: 0x7F0602AC
  public static int m3_sys_color_dynamic_dark_error_container = 0x7F0602AC;

  // aapt resource value: 0x7F0602AD
  public static int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7F0602AD;

  // aapt resource value: 0x7F0602AE
  public static int m3_sys_color_dynamic_dark_inverse_primary = 0x7F0602AE;

  // aapt resource value: 0x7F0602AF
  public static int m3_sys_color_dynamic_dark_inverse_surface = 0x7F0602AF;

  // aapt resource value: 0x7F0602B0
  public static int m3_sys_color_dynamic_dark_on_background = 0x7F0602B0;

  // aapt resource value: 0x7F0602B1
  public static int m3_sys_color_dynamic_dark_on_error = 0x7F0602B1;

  // aapt resource value: 0x7F0602B2
  public static int m3_sys_color_dynamic_dark_on_error_container = 0x7F0602B2;

  // aapt resource value: 0x7F0602B3
  public static int m3_sys_color_dynamic_dark_on_primary = 0x7F0602B3;

  // aapt resource value: 0x7F0602B4
  public static int m3_sys_color_dynamic_dark_on_primary_container = 0x7F0602B4;

  // aapt resource value: 0x7F0602B5
  public static int m3_sys_color_dynamic_dark_on_secondary = 0x7F0602B5;

  // aapt resource value: 0x7F0602B6
  public static int m3_sys_color_dynamic_dark_on_secondary_container = 0x7F0602B6;

  // aapt resource value: 0x7F0602B7
  public static int m3_sys_color_dynamic_dark_on_surface = 0x7F0602B7;

  // aapt resource value: 0x7F0602B8
  public static int m3_sys_color_dynamic_dark_on_surface_variant = 0x7F0602B8;

  // aapt resource value: 0x7F0602B9
  public static int m3_sys_color_dynamic_dark_on_tertiary = 0x7F0602B9;

  // aapt resource value: 0x7F0602BA
  public static int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7F0602BA;

  // aapt resource value: 0x7F0602BB
  public static int m3_sys_color_dynamic_dark_outline = 0x7F0602BB;

  // aapt resource value: 0x7F0602BC
  public static int m3_sys_color_dynamic_dark_outline_variant = 0x7F0602BC;

  // aapt resource value: 0x7F0602BD
  public static int m3_sys_color_dynamic_dark_primary = 0x7F0602BD;

  // aapt resource value: 0x7F0602BE
  public static int m3_sys_color_dynamic_dark_primary_container = 0x7F0602BE;

  // aapt resource value: 0x7F0602BF
  public static int m3_sys_color_dynamic_dark_secondary = 0x7F0602BF;

  // aapt resource value: 0x7F0602C0
  public static int m3_sys_color_dynamic_dark_secondary_container = 0x7F0602C0;

  // aapt resource value: 0x7F0602C1
  public static int m3_sys_color_dynamic_dark_surface = 0x7F0602C1;

  // aapt resource value: 0x7F0602C2
  public static int m3_sys_color_dynamic_dark_surface_bright = 0x7F0602C2;

  // aapt resource value: 0x7F0602C3
  public static int m3_sys_color_dynamic_dark_surface_container = 0x7F0602C3;

  // aapt resource value: 0x7F0602C4
  public static int m3_sys_color_dynamic_dark_surface_container_high = 0x7F0602C4;

  // aapt resource value: 0x7F0602C5
  public static int m3_sys_color_dynamic_dark_surface_container_highest = 0x7F0602C5;

  // aapt resource value: 0x7F0602C6
  public static int m3_sys_color_dynamic_dark_surface_container_low = 0x7F0602C6;

  // aapt resource value: 0x7F0602C7
  public static int m3_sys_color_dynamic_dark_surface_container_lowest = 0x7F0602C7;

  // aapt resource value: 0x7F0602C8
  public static int m3_sys_color_dynamic_dark_surface_dim = 0x7F0602C8;

  // aapt resource value: 0x7F0602C9
  public static int m3_sys_color_dynamic_dark_surface_variant = 0x7F0602C9;

  // aapt resource value: 0x7F0602CA
  public static int m3_sys_color_dynamic_dark_tertiary = 0x7F0602CA;

  // aapt resource value: 0x7F0602CB
  public static int m3_sys_color_dynamic_dark_tertiary_container = 0x7F0602CB;

  // aapt resource value: 0x7F0602CC
  public static int m3_sys_color_dynamic_light_background = 0x7F0602CC;

  // aapt resource value: 0x7F0602CD
  public static int m3_sys_color_dynamic_light_error = 0x7F0602CD;

  // aapt resource value: 0x7F0602CE
  public static int m3_sys_color_dynamic_light_error_container = 0x7F0602CE;

  // aapt resource value: 0x7F0602CF
  public static int m3_sys_color_dynamic_light_inverse_on_surface = 0x7F0602CF;

  // aapt resource value: 0x7F0602D0
  public static int m3_sys_color_dynamic_light_inverse_primary = 0x7F0602D0;

  // aapt resource value: 0x7F0602D1
  public static int m3_sys_color_dynamic_light_inverse_surface = 0x7F0602D1;

  // aapt resource value: 0x7F0602D2
  public static int m3_sys_color_dynamic_light_on_background = 0x7F0602D2;

  // aapt resource value: 0x7F0602D3
  public static int m3_sys_color_dynamic_light_on_error = 0x7F0602D3;

  // aapt resource value: 0x7F0602D4
  public static int m3_sys_color_dynamic_light_on_error_container = 0x7F0602D4;

  // aapt resource value: 0x7F0602D5
  public static int m3_sys_color_dynamic_light_on_primary = 0x7F0602D5;

  // aapt resource value: 0x7F0602D6
  public static int m3_sys_color_dynamic_light_on_primary_container = 0x7F0602D6;

  // aapt resource value: 0x7F0602D7
  public static int m3_sys_color_dynamic_light_on_secondary = 0x7F0602D7;

  // aapt resource value: 0x7F0602D8
  public static int m3_sys_color_dynamic_light_on_secondary_container = 0x7F0602D8;

  // aapt resource value: 0x7F0602D9
  public static int m3_sys_color_dynamic_light_on_surface = 0x7F0602D9;

  // aapt resource value: 0x7F0602DA
  public static int m3_sys_color_dynamic_light_on_surface_variant = 0x7F0602DA;

  // aapt resource value: 0x7F0602DB
  public static int m3_sys_color_dynamic_light_on_tertiary = 0x7F0602DB;

  // aapt resource value: 0x7F0602DC
  public static int m3_sys_color_dynamic_light_on_tertiary_container = 0x7F0602DC;

  // aapt resource value: 0x7F0602DD
  public static int m3_sys_color_dynamic_light_outline = 0x7F0602DD;

  // aapt resource value: 0x7F0602DE
  public static int m3_sys_color_dynamic_light_outline_variant = 0x7F0602DE;

  // aapt resource value: 0x7F0602DF
  public static int m3_sys_color_dynamic_light_primary = 0x7F0602DF;

  // aapt resource value: 0x7F0602E0
  public static int m3_sys_color_dynamic_light_primary_container = 0x7F0602E0;

  // aapt resource value: 0x7F0602E1
  public static int m3_sys_color_dynamic_light_secondary = 0x7F0602E1;

  // aapt resource value: 0x7F0602E2
  public static int m3_sys_color_dynamic_light_secondary_container = 0x7F0602E2;

  // aapt resource value: 0x7F0602E3
  public static int m3_sys_color_dynamic_light_surface = 0x7F0602E3;

  // aapt resource value: 0x7F0602E4
  public static int m3_sys_color_dynamic_light_surface_bright = 0x7F0602E4;

  // aapt resource value: 0x7F0602E5
  public static int m3_sys_color_dynamic_light_surface_container = 0x7F0602E5;

  // aapt resource value: 0x7F0602E6
  public static int m3_sys_color_dynamic_light_surface_container_high = 0x7F0602E6;

  // aapt resource value: 0x7F0602E7
  public static int m3_sys_color_dynamic_light_surface_container_highest = 0x7F0602E7;

  // aapt resource value: 0x7F0602E8
  public static int m3_sys_color_dynamic_light_surface_container_low = 0x7F0602E8;

  // aapt resource value: 0x7F0602E9
  public static int m3_sys_color_dynamic_light_surface_container_lowest = 0x7F0602E9;

  // aapt resource value: 0x7F0602EA
  public static int m3_sys_color_dynamic_light_surface_dim = 0x7F0602EA;

  // aapt resource value: 0x7F0602EB
  public static int m3_sys_color_dynamic_light_surface_variant = 0x7F0602EB;

  // aapt resource value: 0x7F0602EC
  public static int m3_sys_color_dynamic_light_tertiary = 0x7F0602EC;

  // aapt resource value: 0x7F0602ED
  public static int m3_sys_color_dynamic_light_tertiary_container = 0x7F0602ED;

  // aapt resource value: 0x7F0602EE
  public static int m3_sys_color_dynamic_on_primary_fixed = 0x7F0602EE;

  // aapt resource value: 0x7F0602EF
  public static int m3_sys_color_dynamic_on_primary_fixed_variant = 0x7F0602EF;

  // aapt resource value: 0x7F0602F0
  public static int m3_sys_color_dynamic_on_secondary_fixed = 0x7F0602F0;

  // aapt resource value: 0x7F0602F1
  public static int m3_sys_color_dynamic_on_secondary_fixed_variant = 0x7F0602F1;

  // aapt resource value: 0x7F0602F2
  public static int m3_sys_color_dynamic_on_tertiary_fixed = 0x7F0602F2;

  // aapt resource value: 0x7F0602F3
  public static int m3_sys_color_dynamic_on_tertiary_fixed_variant = 0x7F0602F3;

  // aapt resource value: 0x7F0602F4
  public static int m3_sys_color_dynamic_primary_fixed = 0x7F0602F4;

  // aapt resource value: 0x7F0602F5
  public static int m3_sys_color_dynamic_primary_fixed_dim = 0x7F0602F5;

  // aapt resource value: 0x7F0602F6
  public static int m3_sys_color_dynamic_secondary_fixed = 0x7F0602F6;

  // aapt resource value: 0x7F0602F7
  public static int m3_sys_color_dynamic_secondary_fixed_dim = 0x7F0602F7;

  // aapt resource value: 0x7F0602F8
  public static int m3_sys_color_dynamic_tertiary_fixed = 0x7F0602F8;

  // aapt resource value: 0x7F0602F9
  public static int m3_sys_color_dynamic_tertiary_fixed_dim = 0x7F0602F9;

  // aapt resource value: 0x7F0602FA
  public static int m3_sys_color_light_background = 0x7F0602FA;

  // aapt resource value: 0x7F0602FB
  public static int m3_sys_color_light_error = 0x7F0602FB;

  // aapt resource value: 0x7F0602FC
  public static int m3_sys_color_light_error_container = 0x7F0602FC;

  // aapt resource value: 0x7F0602FD
  public static int m3_sys_color_light_inverse_on_surface = 0x7F0602FD;

  // aapt resource value: 0x7F0602FE
  public static int m3_sys_color_light_inverse_primary = 0x7F0602FE;

  // aapt resource value: 0x7F0602FF
  public static int m3_sys_color_light_inverse_surface = 0x7F0602FF;

  // aapt resource value: 0x7F060300
  public static int m3_sys_color_light_on_background = 0x7F060300;

  // aapt resource value: 0x7F060301
  public static int m3_sys_color_light_on_error = 0x7F060301;

  // aapt resource value: 0x7F060302
  public static int m3_sys_color_light_on_error_container = 0x7F060302;

  // aapt resource value: 0x7F060303
  public static int m3_sys_color_light_on_primary = 0x7F060303;

  // aapt resource value: 0x7F060304
  public static int m3_sys_color_light_on_primary_container = 0x7F060304;

  // aapt resource value: 0x7F060305
  public static int m3_sys_color_light_on_secondary = 0x7F060305;

  // aapt resource value: 0x7F060306
  public static int m3_sys_color_light_on_secondary_container = 0x7F060306;

  // aapt resource value: 0x7F060307
  public static int m3_sys_color_light_on_surface = 0x7F060307;

  // aapt resource value: 0x7F060308
  public static int m3_sys_color_light_on_surface_variant = 0x7F060308;

  // aapt resource value: 0x7F060309
  public static int m3_sys_color_light_on_tertiary = 0x7F060309;

  // aapt resource value: 0x7F06030A
  public static int m3_sys_color_light_on_tertiary_container = 0x7F06030A;

  // aapt resource value: 0x7F06030B
  public static int m3_sys_color_light_outline = 0x7F06030B;

  // aapt resource value: 0x7F06030C
  public static int m3_sys_color_light_outline_variant = 0x7F06030C;

  // aapt resource value: 0x7F06030D
  public static int m3_sys_color_light_primary = 0x7F06030D;

  // aapt resource value: 0x7F06030E
  public static int m3_sys_color_light_primary_container = 0x7F06030E;

  // aapt resource value: 0x7F06030F
  public static int m3_sys_color_light_secondary = 0x7F06030F;

  // aapt resource value: 0x7F060310
  public static int m3_sys_color_light_secondary_container = 0x7F060310;

  // aapt resource value: 0x7F060311
  public static int m3_sys_color_light_surface = 0x7F060311;

  // aapt resource value: 0x7F060312
  public static int m3_sys_color_light_surface_bright = 0x7F060312;

  // aapt resource value: 0x7F060313
  public static int m3_sys_color_light_surface_container = 0x7F060313;

  // aapt resource value: 0x7F060314
  public static int m3_sys_color_light_surface_container_high = 0x7F060314;

  // aapt resource value: 0x7F060315
  public static int m3_sys_color_light_surface_container_highest = 0x7F060315;

  // aapt resource value: 0x7F060316
  public static int m3_sys_color_light_surface_container_low = 0x7F060316;

  // aapt resource value: 0x7F060317
  public static int m3_sys_color_light_surface_container_lowest = 0x7F060317;

  // aapt resource value: 0x7F060318
  public static int m3_sys_color_light_surface_dim = 0x7F060318;

  // aapt resource value: 0x7F060319
  public static int m3_sys_color_light_surface_variant = 0x7F060319;

  // aapt resource value: 0x7F06031A
  public static int m3_sys_color_light_tertiary = 0x7F06031A;

  // aapt resource value: 0x7F06031B
  public static int m3_sys_color_light_tertiary_container = 0x7F06031B;

  // aapt resource value: 0x7F06031C
  public static int m3_sys_color_on_primary_fixed = 0x7F06031C;

  // aapt resource value: 0x7F06031D
  public static int m3_sys_color_on_primary_fixed_variant = 0x7F06031D;

  // aapt resource value: 0x7F06031E
  public static int m3_sys_color_on_secondary_fixed = 0x7F06031E;

  // aapt resource value: 0x7F06031F
  public static int m3_sys_color_on_secondary_fixed_variant = 0x7F06031F;

  // aapt resource value: 0x7F060320
  public static int m3_sys_color_on_tertiary_fixed = 0x7F060320;

  // aapt resource value: 0x7F060321
  public static int m3_sys_color_on_tertiary_fixed_variant = 0x7F060321;

  // aapt resource value: 0x7F060322
  public static int m3_sys_color_primary_fixed = 0x7F060322;

  // aapt resource value: 0x7F060323
  public static int m3_sys_color_primary_fixed_dim = 0x7F060323;

  // aapt resource value: 0x7F060324
  public static int m3_sys_color_secondary_fixed = 0x7F060324;

  // aapt resource value: 0x7F060325
  public static int m3_sys_color_secondary_fixed_dim = 0x7F060325;

  // aapt resource value: 0x7F060326
  public static int m3_sys_color_tertiary_fixed = 0x7F060326;

  // aapt resource value: 0x7F060327
  public static int m3_sys_color_tertiary_fixed_dim = 0x7F060327;

  // aapt resource value: 0x7F060328
  public static int m3_tabs_icon_color = 0x7F060328;

  // aapt resource value: 0x7F060329
  public static int m3_tabs_icon_color_secondary = 0x7F060329;

  // aapt resource value: 0x7F06032A
  public static int m3_tabs_ripple_color = 0x7F06032A;

  // aapt resource value: 0x7F06032B
  public static int m3_tabs_ripple_color_secondary = 0x7F06032B;

  // aapt resource value: 0x7F06032C
  public static int m3_tabs_text_color = 0x7F06032C;

  // aapt resource value: 0x7F06032D
  public static int m3_tabs_text_color_secondary = 0x7F06032D;

  // aapt resource value: 0x7F06032E
  public static int m3_text_button_background_color_selector = 0x7F06032E;

  // aapt resource value: 0x7F06032F
  public static int m3_text_button_foreground_color_selector = 0x7F06032F;

  // aapt resource value: 0x7F060330
  public static int m3_text_button_ripple_color_selector = 0x7F060330;

  // aapt resource value: 0x7F060331
  public static int m3_textfield_filled_background_color = 0x7F060331;

  // aapt resource value: 0x7F060332
  public static int m3_textfield_indicator_text_color = 0x7F060332;

  // aapt resource value: 0x7F060333
  public static int m3_textfield_input_text_color = 0x7F060333;

  // aapt resource value: 0x7F060334
  public static int m3_textfield_label_color = 0x7F060334;

  // aapt resource value: 0x7F060335
  public static int m3_textfield_stroke_color = 0x7F060335;

  // aapt resource value: 0x7F060336
  public static int m3_timepicker_button_background_color = 0x7F060336;

  // aapt resource value: 0x7F060337
  public static int m3_timepicker_button_ripple_color = 0x7F060337;

  // aapt resource value: 0x7F060338
  public static int m3_timepicker_button_text_color = 0x7F060338;

  // aapt resource value: 0x7F060339
  public static int m3_timepicker_clock_text_color = 0x7F060339;

  // aapt resource value: 0x7F06033A
  public static int m3_timepicker_display_background_color = 0x7F06033A;

  // aapt resource value: 0x7F06033B
  public static int m3_timepicker_display_ripple_color = 0x7F06033B;

  // aapt resource value: 0x7F06033C
  public static int m3_timepicker_display_text_color = 0x7F06033C;

  // aapt resource value: 0x7F06033D
  public static int m3_timepicker_secondary_text_button_ripple_color = 0x7F06033D;

  // aapt resource value: 0x7F06033E
  public static int m3_timepicker_secondary_text_button_text_color = 0x7F06033E;

  // aapt resource value: 0x7F06033F
  public static int m3_timepicker_time_input_stroke_color = 0x7F06033F;

  // aapt resource value: 0x7F060340
  public static int m3_tonal_button_ripple_color_selector = 0x7F060340;

  // aapt resource value: 0x7F060341
  public static int material_blue_grey_800 = 0x7F060341;

  // aapt resource value: 0x7F060342
  public static int material_blue_grey_900 = 0x7F060342;

  // aapt resource value: 0x7F060343
  public static int material_blue_grey_950 = 0x7F060343;

  // aapt resource value: 0x7F060344
  public static int material_cursor_color = 0x7F060344;

  // aapt resource value: 0x7F060345
  public static int material_deep_teal_200 = 0x7F060345;

  // aapt resource value: 0x7F060346
  public static int material_deep_teal_500 = 0x7F060346;

  // aapt resource value: 0x7F060347
  public static int material_divider_color = 0x7F060347;

  // aapt resource value: 0x7F060348
  public static int material_dynamic_color_dark_error = 0x7F060348;

  // aapt resource value: 0x7F060349
  public static int material_dynamic_color_dark_error_container = 0x7F060349;

  // aapt resource value: 0x7F06034A
  public static int material_dynamic_color_dark_on_error = 0x7F06034A;

  // aapt resource value: 0x7F06034B
  public static int material_dynamic_color_dark_on_error_container = 0x7F06034B;

  // aapt resource value: 0x7F06034C
  public static int material_dynamic_color_light_error = 0x7F06034C;

  // aapt resource value: 0x7F06034D
  public static int material_dynamic_color_light_error_container = 0x7F06034D;

  // aapt resource value: 0x7F06034E
  public static int material_dynamic_color_light_on_error = 0x7F06034E;

  // aapt resource value: 0x7F06034F
  public static int material_dynamic_color_light_on_error_container = 0x7F06034F;

  // aapt resource value: 0x7F060350
  public static int material_dynamic_neutral0 = 0x7F060350;

  // aapt resource value: 0x7F060351
  public static int material_dynamic_neutral10 = 0x7F060351;

  // aapt resource value: 0x7F060352
  public static int material_dynamic_neutral100 = 0x7F060352;

  // aapt resource value: 0x7F060353
  public static int material_dynamic_neutral20 = 0x7F060353;

  // aapt resource value: 0x7F060354
  public static int material_dynamic_neutral30 = 0x7F060354;

  // aapt resource value: 0x7F060355
  public static int material_dynamic_neutral40 = 0x7F060355;

  // aapt resource value: 0x7F060356
  public static int material_dynamic_neutral50 = 0x7F060356;

  // aapt resource value: 0x7F060357
  public static int material_dynamic_neutral60 = 0x7F060357;

  // aapt resource value: 0x7F060358
  public static int material_dynamic_neutral70 = 0x7F060358;

  // aapt resource value: 0x7F060359
  public static int material_dynamic_neutral80 = 0x7F060359;

  // aapt resource value: 0x7F06035A
  public static int material_dynamic_neutral90 = 0x7F06035A;

  // aapt resource value: 0x7F06035B
  public static int material_dynamic_neutral95 = 0x7F06035B;

  // aapt resource value: 0x7F06035C
  public static int material_dynamic_neutral99 = 0x7F06035C;

  // aapt resource value: 0x7F06035D
  public static int material_dynamic_neutral_variant0 = 0x7F06035D;

  // aapt resource value: 0x7F06035E
  public static int material_dynamic_neutral_variant10 = 0x7F06035E;

  // aapt resource value: 0x7F06035F
  public static int material_dynamic_neutral_variant100 = 0x7F06035F;

  // aapt resource value: 0x7F060360
  public static int material_dynamic_neutral_variant20 = 0x7F060360;

  // aapt resource value: 0x7F060361
  public static int material_dynamic_neutral_variant30 = 0x7F060361;

  // aapt resource value: 0x7F060362
  public static int material_dynamic_neutral_variant40 = 0x7F060362;

  // aapt resource value: 0x7F060363
  public static int material_dynamic_neutral_variant50 = 0x7F060363;

  // aapt resource value: 0x7F060364
  public static int material_dynamic_neutral_variant60 = 0x7F060364;

  // aapt resource value: 0x7F060365
  public static int material_dynamic_neutral_variant70 = 0x7F060365;

  // aapt resource value: 0x7F060366
  public static int material_dynamic_neutral_variant80 = 0x7F060366;

  // aapt resource value: 0x7F060367
  public static int material_dynamic_neutral_variant90 = 0x7F060367;

  // aapt resource value: 0x7F060368
  public static int material_dynamic_neutral_variant95 = 0x7F060368;

  // aapt resource value: 0x7F060369
  public static int material_dynamic_neutral_variant99 = 0x7F060369;

  // aapt resource value: 0x7F06036A
  public static int material_dynamic_primary0 = 0x7F06036A;

  // aapt resource value: 0x7F06036B
  public static int material_dynamic_primary10 = 0x7F06036B;

  // aapt resource value: 0x7F06036C
  public static int material_dynamic_primary100 = 0x7F06036C;

  // aapt resource value: 0x7F06036D
  public static int material_dynamic_primary20 = 0x7F06036D;

  // aapt resource value: 0x7F06036E
  public static int material_dynamic_primary30 = 0x7F06036E;

  // aapt resource value: 0x7F06036F
  public static int material_dynamic_primary40 = 0x7F06036F;

  // aapt resource value: 0x7F060370
  public static int material_dynamic_primary50 = 0x7F060370;

  // aapt resource value: 0x7F060371
  public static int material_dynamic_primary60 = 0x7F060371;

  // aapt resource value: 0x7F060372
  public static int material_dynamic_primary70 = 0x7F060372;

  // aapt resource value: 0x7F060373
  public static int material_dynamic_primary80 = 0x7F060373;

  // aapt resource value: 0x7F060374
  public static int material_dynamic_primary90 = 0x7F060374;

  // aapt resource value: 0x7F060375
  public static int material_dynamic_primary95 = 0x7F060375;

  // aapt resource value: 0x7F060376
  public static int material_dynamic_primary99 = 0x7F060376;

  // aapt resource value: 0x7F060377
  public static int material_dynamic_secondary0 = 0x7F060377;

  // aapt resource value: 0x7F060378
  public static int material_dynamic_secondary10 = 0x7F060378;

  // aapt resource value: 0x7F060379
  public static int material_dynamic_secondary100 = 0x7F060379;

  // aapt resource value: 0x7F06037A
  public static int material_dynamic_secondary20 = 0x7F06037A;

  // aapt resource value: 0x7F06037B
  public static int material_dynamic_secondary30 = 0x7F06037B;

  // aapt resource value: 0x7F06037C
  public static int material_dynamic_secondary40 = 0x7F06037C;

  // aapt resource value: 0x7F06037D
  public static int material_dynamic_secondary50 = 0x7F06037D;

  // aapt resource value: 0x7F06037E
  public static int material_dynamic_secondary60 = 0x7F06037E;

  // aapt resource value: 0x7F06037F
  public static int material_dynamic_secondary70 = 0x7F06037F;

  // aapt resource value: 0x7F060380
  public static int material_dynamic_secondary80 = 0x7F060380;

  // aapt resource value: 0x7F060381
  public static int material_dynamic_secondary90 = 0x7F060381;

  // aapt resource value: 0x7F060382
  public static int material_dynamic_secondary95 = 0x7F060382;

  // aapt resource value: 0x7F060383
  public static int material_dynamic_secondary99 = 0x7F060383;

  // aapt resource value: 0x7F060384
  public static int material_dynamic_tertiary0 = 0x7F060384;

  // aapt resource value: 0x7F060385
  public static int material_dynamic_tertiary10 = 0x7F060385;

  // aapt resource value: 0x7F060386
  public static int material_dynamic_tertiary100 = 0x7F060386;

  // aapt resource value: 0x7F060387
  public static int material_dynamic_tertiary20 = 0x7F060387;

  // aapt resource value: 0x7F060388
  public static int material_dynamic_tertiary30 = 0x7F060388;

  // aapt resource value: 0x7F060389
  public static int material_dynamic_tertiary40 = 0x7F060389;

  // aapt resource value: 0x7F06038A
  public static int material_dynamic_tertiary50 = 0x7F06038A;

  // aapt resource value: 0x7F06038B
  public static int material_dynamic_tertiary60 = 0x7F06038B;

  // aapt resource value: 0x7F06038C
  public static int material_dynamic_tertiary70 = 0x7F06038C;

  // aapt resource value: 0x7F06038D
  public static int material_dynamic_tertiary80 = 0x7F06038D;

  // aapt resource value: 0x7F06038E
  public static int material_dynamic_tertiary90 = 0x7F06038E;

  // aapt resource value: 0x7F06038F
  public static int material_dynamic_tertiary95 = 0x7F06038F;

  // aapt resource value: 0x7F060390
  public static int material_dynamic_tertiary99 = 0x7F060390;

  // aapt resource value: 0x7F060391
  public static int material_grey_100 = 0x7F060391;

  // aapt resource value: 0x7F060392
  public static int material_grey_300 = 0x7F060392;

  // aapt resource value: 0x7F060393
  public static int material_grey_50 = 0x7F060393;

  // aapt resource value: 0x7F060394
  public static int material_grey_600 = 0x7F060394;

  // aapt resource value: 0x7F060395
  public static int material_grey_800 = 0x7F060395;

  // aapt resource value: 0x7F060396
  public static int material_grey_850 = 0x7F060396;

  // aapt resource value: 0x7F060397
  public static int material_grey_900 = 0x7F060397;

  // aapt resource value: 0x7F060398
  public static int material_harmonized_color_error = 0x7F060398;

  // aapt resource value: 0x7F060399
  public static int material_harmonized_color_error_container = 0x7F060399;

  // aapt resource value: 0x7F06039A
  public static int material_harmonized_color_on_error = 0x7F06039A;

  // aapt resource value: 0x7F06039B
  public static int material_harmonized_color_on_error_container = 0x7F06039B;

  // aapt resource value: 0x7F06039C
  public static int material_on_background_disabled = 0x7F06039C;

  // aapt resource value: 0x7F06039D
  public static int material_on_background_emphasis_high_type = 0x7F06039D;

  // aapt resource value: 0x7F06039E
  public static int material_on_background_emphasis_medium = 0x7F06039E;

  // aapt resource value: 0x7F06039F
  public static int material_on_primary_disabled = 0x7F06039F;

  // aapt resource value: 0x7F0603A0
  public static int material_on_primary_emphasis_high_type = 0x7F0603A0;

  // aapt resource value: 0x7F0603A1
  public static int material_on_primary_emphasis_medium = 0x7F0603A1;

  // aapt resource value: 0x7F0603A2
  public static int material_on_surface_disabled = 0x7F0603A2;

  // aapt resource value: 0x7F0603A3
  public static int material_on_surface_emphasis_high_type = 0x7F0603A3;

  // aapt resource value: 0x7F0603A4
  public static int material_on_surface_emphasis_medium = 0x7F0603A4;

  // aapt resource value: 0x7F0603A5
  public static int material_on_surface_stroke = 0x7F0603A5;

  // aapt resource value: 0x7F0603A6
  public static int material_personalized__highlighted_text = 0x7F0603A6;

  // aapt resource value: 0x7F0603A7
  public static int material_personalized__highlighted_text_inverse = 0x7F0603A7;

  // aapt resource value: 0x7F0603A8
  public static int material_personalized_color_background = 0x7F0603A8;

  // aapt resource value: 0x7F0603A9
  public static int material_personalized_color_control_activated = 0x7F0603A9;

  // aapt resource value: 0x7F0603AA
  public static int material_personalized_color_control_highlight = 0x7F0603AA;

  // aapt resource value: 0x7F0603AB
  public static int material_personalized_color_control_normal = 0x7F0603AB;

  // aapt resource value: 0x7F0603AC
  public static int material_personalized_color_error = 0x7F0603AC;

  // aapt resource value: 0x7F0603AD
  public static int material_personalized_color_error_container = 0x7F0603AD;

  // aapt resource value: 0x7F0603AE
  public static int material_personalized_color_on_background = 0x7F0603AE;

  // aapt resource value: 0x7F0603AF
  public static int material_personalized_color_on_error = 0x7F0603AF;

  // aapt resource value: 0x7F0603B0
  public static int material_personalized_color_on_error_container = 0x7F0603B0;

  // aapt resource value: 0x7F0603B1
  public static int material_personalized_color_on_primary = 0x7F0603B1;

  // aapt resource value: 0x7F0603B2
  public static int material_personalized_color_on_primary_container = 0x7F0603B2;

  // aapt resource value: 0x7F0603B3
  public static int material_personalized_color_on_secondary = 0x7F0603B3;

  // aapt resource value: 0x7F0603B4
  public static int material_personalized_color_on_secondary_container = 0x7F0603B4;

  // aapt resource value: 0x7F0603B5
  public static int material_personalized_color_on_surface = 0x7F0603B5;

  // aapt resource value: 0x7F0603B6
  public static int material_personalized_color_on_surface_inverse = 0x7F0603B6;

  // aapt resource value: 0x7F0603B7
  public static int material_personalized_color_on_surface_variant = 0x7F0603B7;

  // aapt resource value: 0x7F0603B8
  public static int material_personalized_color_on_tertiary = 0x7F0603B8;

  // aapt resource value: 0x7F0603B9
  public static int material_personalized_color_on_tertiary_container = 0x7F0603B9;

  // aapt resource value: 0x7F0603BA
  public static int material_personalized_color_outline = 0x7F0603BA;

  // aapt resource value: 0x7F0603BB
  public static int material_personalized_color_outline_variant = 0x7F0603BB;

  // aapt resource value: 0x7F0603BC
  public static int material_personalized_color_primary = 0x7F0603BC;

  // aapt resource value: 0x7F0603BD
  public static int material_personalized_color_primary_container = 0x7F0603BD;

  // aapt resource value: 0x7F0603BE
  public static int material_personalized_color_primary_inverse = 0x7F0603BE;

  // aapt resource value: 0x7F0603BF
  public static int material_personalized_color_primary_text = 0x7F0603BF;

  // aapt resource value: 0x7F0603C0
  public static int material_personalized_color_primary_text_inverse = 0x7F0603C0;

  // aapt resource value: 0x7F0603C1
  public static int material_personalized_color_secondary = 0x7F0603C1;

  // aapt resource value: 0x7F0603C2
  public static int material_personalized_color_secondary_container = 0x7F0603C2;

  // aapt resource value: 0x7F0603C3
  public static int material_personalized_color_secondary_text = 0x7F0603C3;

  // aapt resource value: 0x7F0603C4
  public static int material_personalized_color_secondary_text_inverse = 0x7F0603C4;

  // aapt resource value: 0x7F0603C5
  public static int material_personalized_color_surface = 0x7F0603C5;

  // aapt resource value: 0x7F0603C6
  public static int material_personalized_color_surface_bright = 0x7F0603C6;

  // aapt resource value: 0x7F0603C7
  public static int material_personalized_color_surface_container = 0x7F0603C7;

  // aapt resource value: 0x7F0603C8
  public static int material_personalized_color_surface_container_high = 0x7F0603C8;

  // aapt resource value: 0x7F0603C9
  public static int material_personalized_color_surface_container_highest = 0x7F0603C9;

  // aapt resource value: 0x7F0603CA
  public static int material_personalized_color_surface_container_low = 0x7F0603CA;

  // aapt resource value: 0x7F0603CB
  public static int material_personalized_color_surface_container_lowest = 0x7F0603CB;

  // aapt resource value: 0x7F0603CC
  public static int material_personalized_color_surface_dim = 0x7F0603CC;

  // aapt resource value: 0x7F0603CD
  public static int material_personalized_color_surface_inverse = 0x7F0603CD;

  // aapt resource value: 0x7F0603CE
  public static int material_personalized_color_surface_variant = 0x7F0603CE;

  // aapt resource value: 0x7F0603CF
  public static int material_personalized_color_tertiary = 0x7F0603CF;

  // aapt resource value: 0x7F0603D0
  public static int material_personalized_color_tertiary_container = 0x7F0603D0;

  // aapt resource value: 0x7F0603D1
  public static int material_personalized_color_text_hint_foreground_inverse = 0x7F0603D1;

  // aapt resource value: 0x7F0603D2
  public static int material_personalized_color_text_primary_inverse = 0x7F0603D2;

  // aapt resource value: 0x7F0603D3
  public static int material_personalized_color_text_primary_inverse_disable_only = 0x7F0603D3;

  // aapt resource value: 0x7F0603D4
  public static int material_personalized_color_text_secondary_and_tertiary_inverse = 0x7F0603D4;

  // aapt resource value: 0x7F0603D5
  public static int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 0x7F0603D5;

  // aapt resource value: 0x7F0603D6
  public static int material_personalized_hint_foreground = 0x7F0603D6;

  // aapt resource value: 0x7F0603D7
  public static int material_personalized_hint_foreground_inverse = 0x7F0603D7;

  // aapt resource value: 0x7F0603D8
  public static int material_personalized_primary_inverse_text_disable_only = 0x7F0603D8;

  // aapt resource value: 0x7F0603D9
  public static int material_personalized_primary_text_disable_only = 0x7F0603D9;

  // aapt resource value: 0x7F0603DA
  public static int material_slider_active_tick_marks_color = 0x7F0603DA;

  // aapt resource value: 0x7F0603DB
  public static int material_slider_active_track_color = 0x7F0603DB;

  // aapt resource value: 0x7F0603DC
  public static int material_slider_halo_color = 0x7F0603DC;

  // aapt resource value: 0x7F0603DD
  public static int material_slider_inactive_tick_marks_color = 0x7F0603DD;

  // aapt resource value: 0x7F0603DE
  public static int material_slider_inactive_track_color = 0x7F0603DE;

  // aapt resource value: 0x7F0603DF
  public static int material_slider_thumb_color = 0x7F0603DF;

  // aapt resource value: 0x7F0603E0
  public static int material_timepicker_button_background = 0x7F0603E0;

  // aapt resource value: 0x7F0603E1
  public static int material_timepicker_button_stroke = 0x7F0603E1;

  // aapt resource value: 0x7F0603E2
  public static int material_timepicker_clock_text_color = 0x7F0603E2;

  // aapt resource value: 0x7F0603E3
  public static int material_timepicker_clockface = 0x7F0603E3;

  // aapt resource value: 0x7F0603E4
  public static int material_timepicker_modebutton_tint = 0x7F0603E4;

  // aapt resource value: 0x7F0603F7
  public static int mtrl_btn_bg_color_selector = 0x7F0603F7;

  // aapt resource value: 0x7F0603F8
  public static int mtrl_btn_ripple_color = 0x7F0603F8;

  // aapt resource value: 0x7F0603F9
  public static int mtrl_btn_stroke_color_selector = 0x7F0603F9;

  // aapt resource value: 0x7F0603FA
  public static int mtrl_btn_text_btn_bg_color_selector = 0x7F0603FA;

  // aapt resource value: 0x7F0603FB
  public static int mtrl_btn_text_btn_ripple_color = 0x7F0603FB;

  // aapt resource value: 0x7F0603FC
  public static int mtrl_btn_text_color_disabled = 0x7F0603FC;

  // aapt resource value: 0x7F0603FD
  public static int mtrl_btn_text_color_selector = 0x7F0603FD;

  // aapt resource value: 0x7F0603FE
  public static int mtrl_btn_transparent_bg_color = 0x7F0603FE;

  // aapt resource value: 0x7F0603FF
  public static int mtrl_calendar_item_stroke_color = 0x7F0603FF;

  // aapt resource value: 0x7F060400
  public static int mtrl_calendar_selected_range = 0x7F060400;

  // aapt resource value: 0x7F060401
  public static int mtrl_card_view_foreground = 0x7F060401;

  // aapt resource value: 0x7F060402
  public static int mtrl_card_view_ripple = 0x7F060402;

  // aapt resource value: 0x7F060403
  public static int mtrl_chip_background_color = 0x7F060403;

  // aapt resource value: 0x7F060404
  public static int mtrl_chip_close_icon_tint = 0x7F060404;

  // aapt resource value: 0x7F060405
  public static int mtrl_chip_surface_color = 0x7F060405;

  // aapt resource value: 0x7F060406
  public static int mtrl_chip_text_color = 0x7F060406;

  // aapt resource value: 0x7F060407
  public static int mtrl_choice_chip_background_color = 0x7F060407;

  // aapt resource value: 0x7F060408
  public static int mtrl_choice_chip_ripple_color = 0x7F060408;

  // aapt resource value: 0x7F060409
  public static int mtrl_choice_chip_text_color = 0x7F060409;

  // aapt resource value: 0x7F06040A
  public static int mtrl_error = 0x7F06040A;

  // aapt resource value: 0x7F06040B
  public static int mtrl_fab_bg_color_selector = 0x7F06040B;

  // aapt resource value: 0x7F06040C
  public static int mtrl_fab_icon_text_color_selector = 0x7F06040C;

  // aapt resource value: 0x7F06040D
  public static int mtrl_fab_ripple_color = 0x7F06040D;

  // aapt resource value: 0x7F06040E
  public static int mtrl_filled_background_color = 0x7F06040E;

  // aapt resource value: 0x7F06040F
  public static int mtrl_filled_icon_tint = 0x7F06040F;

  // aapt resource value: 0x7F060410
  public static int mtrl_filled_stroke_color = 0x7F060410;

  // aapt resource value: 0x7F060411
  public static int mtrl_indicator_text_color = 0x7F060411;

  // aapt resource value: 0x7F060412
  public static int mtrl_navigation_bar_colored_item_tint = 0x7F060412;

  // aapt resource value: 0x7F060413
  public static int mtrl_navigation_bar_colored_ripple_color = 0x7F060413;

  // aapt resource value: 0x7F060414
  public static int mtrl_navigation_bar_item_tint = 0x7F060414;

  // aapt resource value: 0x7F060415
  public static int mtrl_navigation_bar_ripple_color = 0x7F060415;

  // aapt resource value: 0x7F060416
  public static int mtrl_navigation_item_background_color = 0x7F060416;

  // aapt resource value: 0x7F060417
  public static int mtrl_navigation_item_icon_tint = 0x7F060417;

  // aapt resource value: 0x7F060418
  public static int mtrl_navigation_item_text_color = 0x7F060418;

  // aapt resource value: 0x7F060419
  public static int mtrl_on_primary_text_btn_text_color_selector = 0x7F060419;

  // aapt resource value: 0x7F06041A
  public static int mtrl_on_surface_ripple_color = 0x7F06041A;

  // aapt resource value: 0x7F06041B
  public static int mtrl_outlined_icon_tint = 0x7F06041B;

  // aapt resource value: 0x7F06041C
  public static int mtrl_outlined_stroke_color = 0x7F06041C;

  // aapt resource value: 0x7F06041D
  public static int mtrl_popupmenu_overlay_color = 0x7F06041D;

  // aapt resource value: 0x7F06041E
  public static int mtrl_scrim_color = 0x7F06041E;

  // aapt resource value: 0x7F06041F
  public static int mtrl_switch_thumb_icon_tint = 0x7F06041F;

  // aapt resource value: 0x7F060420
  public static int mtrl_switch_thumb_tint = 0x7F060420;

  // aapt resource value: 0x7F060421
  public static int mtrl_switch_track_decoration_tint = 0x7F060421;

  // aapt resource value: 0x7F060422
  public static int mtrl_switch_track_tint = 0x7F060422;

  // aapt resource value: 0x7F060423
  public static int mtrl_tabs_colored_ripple_color = 0x7F060423;

  // aapt resource value: 0x7F060424
  public static int mtrl_tabs_icon_color_selector = 0x7F060424;

  // aapt resource value: 0x7F060425
  public static int mtrl_tabs_icon_color_selector_colored = 0x7F060425;

  // aapt resource value: 0x7F060426
  public static int mtrl_tabs_legacy_text_color_selector = 0x7F060426;

  // aapt resource value: 0x7F060427
  public static int mtrl_tabs_ripple_color = 0x7F060427;

  // aapt resource value: 0x7F060428
  public static int mtrl_text_btn_text_color_selector = 0x7F060428;

  // aapt resource value: 0x7F060429
  public static int mtrl_textinput_default_box_stroke_color = 0x7F060429;

  // aapt resource value: 0x7F06042A
  public static int mtrl_textinput_disabled_color = 0x7F06042A;

  // aapt resource value: 0x7F06042B
  public static int mtrl_textinput_filled_box_default_background_color = 0x7F06042B;

  // aapt resource value: 0x7F06042C
  public static int mtrl_textinput_focused_box_stroke_color = 0x7F06042C;

  // aapt resource value: 0x7F06042D
  public static int mtrl_textinput_hovered_box_stroke_color = 0x7F06042D;

  // aapt resource value: 0x7F060432
  public static int notification_action_color_filter = 0x7F060432;

  // aapt resource value: 0x7F060433
  public static int notification_icon_bg_color = 0x7F060433;

  // aapt resource value: 0x7F060434
  public static int notification_material_background_media_default_color = 0x7F060434;

  // aapt resource value: 0x7F06043A
  public static int popup_item_color_selector = 0x7F06043A;

  // aapt resource value: 0x7F06043C
  public static int preference_fallback_accent_color = 0x7F06043C;

  // aapt resource value: 0x7F06043D
  public static int primary_dark_material_dark = 0x7F06043D;

  // aapt resource value: 0x7F06043E
  public static int primary_dark_material_light = 0x7F06043E;

  // aapt resource value: 0x7F06043F
  public static int primary_material_dark = 0x7F06043F;

  // aapt resource value: 0x7F060440
  public static int primary_material_light = 0x7F060440;

  // aapt resource value: 0x7F060441
  public static int primary_text_default_material_dark = 0x7F060441;

  // aapt resource value: 0x7F060442
  public static int primary_text_default_material_light = 0x7F060442;

  // aapt resource value: 0x7F060443
  public static int primary_text_disabled_material_dark = 0x7F060443;

  // aapt resource value: 0x7F060444
  public static int primary_text_disabled_material_light = 0x7F060444;

  // aapt resource value: 0x7F060473
  public static int ripple_material_dark = 0x7F060473;

  // aapt resource value: 0x7F060474
  public static int ripple_material_light = 0x7F060474;

  // aapt resource value: 0x7F060475
  public static int secondary_text_default_material_dark = 0x7F060475;

  // aapt resource value: 0x7F060476
  public static int secondary_text_default_material_light = 0x7F060476;

  // aapt resource value: 0x7F060477
  public static int secondary_text_disabled_material_dark = 0x7F060477;

  // aapt resource value: 0x7F060478
  public static int secondary_text_disabled_material_light = 0x7F060478;

  // aapt resource value: 0x7F060479
  public static int switch_thumb_disabled_material_dark = 0x7F060479;

  // aapt resource value: 0x7F06047A
  public static int switch_thumb_disabled_material_light = 0x7F06047A;

  // aapt resource value: 0x7F06047B
  public static int switch_thumb_material_dark = 0x7F06047B;

  // aapt resource value: 0x7F06047C
  public static int switch_thumb_material_light = 0x7F06047C;

  // aapt resource value: 0x7F06047D
  public static int switch_thumb_normal_material_dark = 0x7F06047D;

  // aapt resource value: 0x7F06047E
  public static int switch_thumb_normal_material_light = 0x7F06047E;

  // aapt resource value: 0x7F06047F
  public static int textColorPrimary = 0x7F06047F;

  // aapt resource value: 0x7F060481
  public static int textColorSecondary = 0x7F060481;

  // aapt resource value: 0x7F060489
  public static int tooltip_background_dark = 0x7F060489;

  // aapt resource value: 0x7F06048A
  public static int tooltip_background_light = 0x7F06048A;
}
