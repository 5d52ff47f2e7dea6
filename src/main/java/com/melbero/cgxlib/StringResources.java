/*
 * Collects string resource IDs into one table of public static int fields, drawn from three
 * places: the Material library's R.string, app.resources4.StringResources, and the app R class
 * imported as plain R. Each value is copied once when the class is first initialized, with
 * initializers running top to bottom, and any code can reassign the non-final fields. Entries are
 * sorted by name, so the sources appear in this order: Material, the cgx_ block, the single vendor
 * ID, then Material again.
 */
package com.melbero.cgxlib;

import com.alrelio.raltetro.R;

/** @noinspection ALL*/
public final class StringResources {
    /**
     * Material entries use the fully qualified name because the import binds the simple name R to
     * com.alrelio.raltetro.R. Writing R.string.abc_action_bar_home_description here would resolve
     * against that app class instead of Material's, and would fail to compile if the app class
     * lacks the name.
     */
    public static int abc_action_bar_home_description =
            com.google.android.material.R.string.abc_action_bar_home_description;

    public static int abc_action_bar_up_description =
            com.google.android.material.R.string.abc_action_bar_up_description;

    public static int abc_action_menu_overflow_description =
            com.google.android.material.R.string.abc_action_menu_overflow_description;

    public static int abc_action_mode_done =
            com.google.android.material.R.string.abc_action_mode_done;

    public static int abc_activity_chooser_view_see_all =
            com.google.android.material.R.string.abc_activity_chooser_view_see_all;

    public static int abc_activitychooserview_choose_application =
            com.google.android.material.R.string.abc_activitychooserview_choose_application;

    public static int abc_capital_off =
            com.google.android.material.R.string.abc_capital_off;

    public static int abc_capital_on =
            com.google.android.material.R.string.abc_capital_on;

    public static int abc_menu_alt_shortcut_label =
            com.google.android.material.R.string.abc_menu_alt_shortcut_label;

    public static int abc_menu_ctrl_shortcut_label =
            com.google.android.material.R.string.abc_menu_ctrl_shortcut_label;

    public static int abc_menu_delete_shortcut_label =
            com.google.android.material.R.string.abc_menu_delete_shortcut_label;

    public static int abc_menu_enter_shortcut_label =
            com.google.android.material.R.string.abc_menu_enter_shortcut_label;

    public static int abc_menu_function_shortcut_label =
            com.google.android.material.R.string.abc_menu_function_shortcut_label;

    public static int abc_menu_meta_shortcut_label =
            com.google.android.material.R.string.abc_menu_meta_shortcut_label;

    public static int abc_menu_shift_shortcut_label =
            com.google.android.material.R.string.abc_menu_shift_shortcut_label;

    public static int abc_menu_space_shortcut_label =
            com.google.android.material.R.string.abc_menu_space_shortcut_label;

    public static int abc_menu_sym_shortcut_label =
            com.google.android.material.R.string.abc_menu_sym_shortcut_label;

    public static int abc_prepend_shortcut_label =
            com.google.android.material.R.string.abc_prepend_shortcut_label;

    public static int abc_search_hint =
            com.google.android.material.R.string.abc_search_hint;

    public static int abc_searchview_description_clear =
            com.google.android.material.R.string.abc_searchview_description_clear;

    public static int abc_searchview_description_query =
            com.google.android.material.R.string.abc_searchview_description_query;

    public static int abc_searchview_description_search =
            com.google.android.material.R.string.abc_searchview_description_search;

    public static int abc_searchview_description_submit =
            com.google.android.material.R.string.abc_searchview_description_submit;

    public static int abc_searchview_description_voice =
            com.google.android.material.R.string.abc_searchview_description_voice;

    public static int abc_shareactionprovider_share_with =
            com.google.android.material.R.string.abc_shareactionprovider_share_with;

    public static int abc_shareactionprovider_share_with_application =
            com.google.android.material.R.string.abc_shareactionprovider_share_with_application;

    public static int abc_toolbar_collapse_description =
            com.google.android.material.R.string.abc_toolbar_collapse_description;

    public static int appbar_scrolling_view_behavior =
            com.google.android.material.R.string.appbar_scrolling_view_behavior;

    public static int bottom_sheet_behavior =
            com.google.android.material.R.string.bottom_sheet_behavior;

    public static int bottomsheet_action_collapse =
            com.google.android.material.R.string.bottomsheet_action_collapse;

    public static int bottomsheet_action_expand =
            com.google.android.material.R.string.bottomsheet_action_expand;

    public static int bottomsheet_action_expand_halfway =
            com.google.android.material.R.string.bottomsheet_action_expand_halfway;

    public static int bottomsheet_drag_handle_clicked =
            com.google.android.material.R.string.bottomsheet_drag_handle_clicked;

    public static int bottomsheet_drag_handle_content_description =
            com.google.android.material.R.string.bottomsheet_drag_handle_content_description;

    /**
     * The call_notification_ names carry no Material-style prefix but are still read from
     * com.google.android.material.R.string, like the rest of this block.
     */
    public static int call_notification_answer_action =
            com.google.android.material.R.string.call_notification_answer_action;

    public static int call_notification_answer_video_action =
            com.google.android.material.R.string.call_notification_answer_video_action;

    public static int call_notification_decline_action =
            com.google.android.material.R.string.call_notification_decline_action;

    public static int call_notification_hang_up_action =
            com.google.android.material.R.string.call_notification_hang_up_action;

    public static int call_notification_incoming_text =
            com.google.android.material.R.string.call_notification_incoming_text;

    public static int call_notification_ongoing_text =
            com.google.android.material.R.string.call_notification_ongoing_text;

    public static int call_notification_screening_text =
            com.google.android.material.R.string.call_notification_screening_text;

    /**
     * From here through cgx_virtual_pad_on, the IDs come from app.resources4.StringResources, a
     * different class with the same simple name as this one. The full package must stay: inside
     * this file the bare name StringResources refers to this class, so cgx_app_name =
     * StringResources.cgx_app_name would read this field's own default of 0 during initialization.
     */
    public static int cgx_app_name =
            app.resources4.StringResources.cgx_app_name;

    public static int cgx_channel_description =
            app.resources4.StringResources.cgx_channel_description;

    public static int cgx_channel_name =
            app.resources4.StringResources.cgx_channel_name;

    public static int cgx_connecting =
            app.resources4.StringResources.cgx_connecting;

    public static int cgx_display_stats =
            app.resources4.StringResources.cgx_display_stats;

    public static int cgx_downloading_test =
            app.resources4.StringResources.cgx_downloading_test;

    public static int cgx_edit_gamepad =
            app.resources4.StringResources.cgx_edit_gamepad;

    public static int cgx_edit_gamepad_exit =
            app.resources4.StringResources.cgx_edit_gamepad_exit;

    public static int cgx_edit_gamepad_notuserfriendly_exit =
            app.resources4.StringResources.cgx_edit_gamepad_notuserfriendly_exit;

    public static int cgx_error =
            app.resources4.StringResources.cgx_error;

    public static int cgx_exit =
            app.resources4.StringResources.cgx_exit;

    public static int cgx_gamepadeditor_allconfig =
            app.resources4.StringResources.cgx_gamepadeditor_allconfig;

    public static int cgx_gamepadeditor_defaultconfig =
            app.resources4.StringResources.cgx_gamepadeditor_defaultconfig;

    public static int cgx_gamepadeditor_discard =
            app.resources4.StringResources.cgx_gamepadeditor_discard;

    public static int cgx_gamepadeditor_hide =
            app.resources4.StringResources.cgx_gamepadeditor_hide;

    public static int cgx_gamepadeditor_label_exitsave =
            app.resources4.StringResources.cgx_gamepadeditor_label_exitsave;

    public static int cgx_gamepadeditor_lock =
            app.resources4.StringResources.cgx_gamepadeditor_lock;

    public static int cgx_gamepadeditor_no =
            app.resources4.StringResources.cgx_gamepadeditor_no;

    /**
     * Each cgx_gamepadeditor_notuserfriendly_ entry is a separate field from its plain twin, such
     * as cgx_gamepadeditor_discard here, and holds its own ID. Changing one does not change the
     * other.
     */
    public static int cgx_gamepadeditor_notuserfriendly_discard =
            app.resources4.StringResources.cgx_gamepadeditor_notuserfriendly_discard;

    public static int cgx_gamepadeditor_notuserfriendly_hide =
            app.resources4.StringResources.cgx_gamepadeditor_notuserfriendly_hide;

    public static int cgx_gamepadeditor_notuserfriendly_label_exitsave =
            app.resources4.StringResources.cgx_gamepadeditor_notuserfriendly_label_exitsave;

    public static int cgx_gamepadeditor_notuserfriendly_no =
            app.resources4.StringResources.cgx_gamepadeditor_notuserfriendly_no;

    /**
     * The _lt and _rt release-reset entries exist only in the notuserfriendly form; the plain
     * cgx_gamepadeditor_release_reset_value_ set further down has only _off and _on.
     */
    public static int cgx_gamepadeditor_notuserfriendly_release_reset_value_lt =
            app.resources4.StringResources.cgx_gamepadeditor_notuserfriendly_release_reset_value_lt;

    public static int cgx_gamepadeditor_notuserfriendly_release_reset_value_off =
            app.resources4.StringResources.cgx_gamepadeditor_notuserfriendly_release_reset_value_off;

    public static int cgx_gamepadeditor_notuserfriendly_release_reset_value_on =
            app.resources4.StringResources.cgx_gamepadeditor_notuserfriendly_release_reset_value_on;

    public static int cgx_gamepadeditor_notuserfriendly_release_reset_value_rt =
            app.resources4.StringResources.cgx_gamepadeditor_notuserfriendly_release_reset_value_rt;

    public static int cgx_gamepadeditor_notuserfriendly_save =
            app.resources4.StringResources.cgx_gamepadeditor_notuserfriendly_save;

    public static int cgx_gamepadeditor_notuserfriendly_savesuccess =
            app.resources4.StringResources.cgx_gamepadeditor_notuserfriendly_savesuccess;

    public static int cgx_gamepadeditor_notuserfriendly_show =
            app.resources4.StringResources.cgx_gamepadeditor_notuserfriendly_show;

    public static int cgx_gamepadeditor_notuserfriendly_size =
            app.resources4.StringResources.cgx_gamepadeditor_notuserfriendly_size;

    public static int cgx_gamepadeditor_notuserfriendly_yes =
            app.resources4.StringResources.cgx_gamepadeditor_notuserfriendly_yes;

    public static int cgx_gamepadeditor_opacity =
            app.resources4.StringResources.cgx_gamepadeditor_opacity;

    public static int cgx_gamepadeditor_opacityall =
            app.resources4.StringResources.cgx_gamepadeditor_opacityall;

    public static int cgx_gamepadeditor_release_reset_value_off =
            app.resources4.StringResources.cgx_gamepadeditor_release_reset_value_off;

    public static int cgx_gamepadeditor_release_reset_value_on =
            app.resources4.StringResources.cgx_gamepadeditor_release_reset_value_on;

    public static int cgx_gamepadeditor_reload =
            app.resources4.StringResources.cgx_gamepadeditor_reload;

    public static int cgx_gamepadeditor_reset =
            app.resources4.StringResources.cgx_gamepadeditor_reset;

    public static int cgx_gamepadeditor_rotate =
            app.resources4.StringResources.cgx_gamepadeditor_rotate;

    public static int cgx_gamepadeditor_save =
            app.resources4.StringResources.cgx_gamepadeditor_save;

    public static int cgx_gamepadeditor_show =
            app.resources4.StringResources.cgx_gamepadeditor_show;

    public static int cgx_gamepadeditor_size =
            app.resources4.StringResources.cgx_gamepadeditor_size;

    public static int cgx_gamepadeditor_title_exit =
            app.resources4.StringResources.cgx_gamepadeditor_title_exit;

    public static int cgx_gamepadeditor_title_exitsave =
            app.resources4.StringResources.cgx_gamepadeditor_title_exitsave;

    public static int cgx_gamepadeditor_warning =
            app.resources4.StringResources.cgx_gamepadeditor_warning;

    public static int cgx_gamepadeditor_warning_load =
            app.resources4.StringResources.cgx_gamepadeditor_warning_load;

    public static int cgx_gamepadeditor_warning_reset_allconfig =
            app.resources4.StringResources.cgx_gamepadeditor_warning_reset_allconfig;

    public static int cgx_gamepadeditor_warning_reset_cancel =
            app.resources4.StringResources.cgx_gamepadeditor_warning_reset_cancel;

    public static int cgx_gamepadeditor_warning_reset_continue =
            app.resources4.StringResources.cgx_gamepadeditor_warning_reset_continue;

    public static int cgx_gamepadeditor_warning_reset_defaultconfig =
            app.resources4.StringResources.cgx_gamepadeditor_warning_reset_defaultconfig;

    public static int cgx_gamepadeditor_warning_save =
            app.resources4.StringResources.cgx_gamepadeditor_warning_save;

    public static int cgx_gamepadeditor_yes =
            app.resources4.StringResources.cgx_gamepadeditor_yes;

    public static int cgx_networkcut_msg =
            app.resources4.StringResources.cgx_networkcut_msg;

    public static int cgx_networkcut_title =
            app.resources4.StringResources.cgx_networkcut_title;

    public static int cgx_networkissues_msg =
            app.resources4.StringResources.cgx_networkissues_msg;

    public static int cgx_networkissues_title =
            app.resources4.StringResources.cgx_networkissues_title;

    public static int cgx_notification_text =
            app.resources4.StringResources.cgx_notification_text;

    public static int cgx_notification_title =
            app.resources4.StringResources.cgx_notification_title;

    public static int cgx_notification_uptitle =
            app.resources4.StringResources.cgx_notification_uptitle;

    public static int cgx_ok =
            app.resources4.StringResources.cgx_ok;

    public static int cgx_resume =
            app.resources4.StringResources.cgx_resume;

    public static int cgx_simplified_connexion_error =
            app.resources4.StringResources.cgx_simplified_connexion_error;

    public static int cgx_stream_camera =
            app.resources4.StringResources.cgx_stream_camera;

    public static int cgx_stream_microphone =
            app.resources4.StringResources.cgx_stream_microphone;

    public static int cgx_unable_to_start_session =
            app.resources4.StringResources.cgx_unable_to_start_session;

    public static int cgx_virtual_pad =
            app.resources4.StringResources.cgx_virtual_pad;

    public static int cgx_virtual_pad_off =
            app.resources4.StringResources.cgx_virtual_pad_off;

    public static int cgx_virtual_pad_on =
            app.resources4.StringResources.cgx_virtual_pad_on;

    /**
     * This is the only field read through the imported app R. MipmapResources reads the same app R
     * class but writes the package out in full rather than importing it.
     */
    public static int cgxlib_vendor_id =
            R.string.cgxlib_vendor_id;

    /**
     * From here to the end of the class, every field reads from
     * com.google.android.material.R.string again.
     */
    public static int character_counter_content_description =
            com.google.android.material.R.string.character_counter_content_description;

    public static int character_counter_overflowed_content_description =
            com.google.android.material.R.string.character_counter_overflowed_content_description;

    public static int character_counter_pattern =
            com.google.android.material.R.string.character_counter_pattern;

    public static int clear_text_end_icon_content_description =
            com.google.android.material.R.string.clear_text_end_icon_content_description;

    public static int error_a11y_label =
            com.google.android.material.R.string.error_a11y_label;

    public static int error_icon_content_description =
            com.google.android.material.R.string.error_icon_content_description;

    public static int exposed_dropdown_menu_content_description =
            com.google.android.material.R.string.exposed_dropdown_menu_content_description;

    public static int fab_transformation_scrim_behavior =
            com.google.android.material.R.string.fab_transformation_scrim_behavior;

    public static int fab_transformation_sheet_behavior =
            com.google.android.material.R.string.fab_transformation_sheet_behavior;

    public static int hide_bottom_view_on_scroll_behavior =
            com.google.android.material.R.string.hide_bottom_view_on_scroll_behavior;

    public static int icon_content_description =
            com.google.android.material.R.string.icon_content_description;

    public static int item_view_role_description =
            com.google.android.material.R.string.item_view_role_description;

    public static int m3_exceed_max_badge_text_suffix =
            com.google.android.material.R.string.m3_exceed_max_badge_text_suffix;

    public static int m3_ref_typeface_brand_medium =
            com.google.android.material.R.string.m3_ref_typeface_brand_medium;

    public static int m3_ref_typeface_brand_regular =
            com.google.android.material.R.string.m3_ref_typeface_brand_regular;

    public static int m3_ref_typeface_plain_medium =
            com.google.android.material.R.string.m3_ref_typeface_plain_medium;

    public static int m3_ref_typeface_plain_regular =
            com.google.android.material.R.string.m3_ref_typeface_plain_regular;

    public static int m3_sys_motion_easing_emphasized =
            com.google.android.material.R.string.m3_sys_motion_easing_emphasized;

    public static int m3_sys_motion_easing_emphasized_accelerate =
            com.google.android.material.R.string.m3_sys_motion_easing_emphasized_accelerate;

    public static int m3_sys_motion_easing_emphasized_decelerate =
            com.google.android.material.R.string.m3_sys_motion_easing_emphasized_decelerate;

    public static int m3_sys_motion_easing_emphasized_path_data =
            com.google.android.material.R.string.m3_sys_motion_easing_emphasized_path_data;

    public static int m3_sys_motion_easing_legacy =
            com.google.android.material.R.string.m3_sys_motion_easing_legacy;

    public static int m3_sys_motion_easing_legacy_accelerate =
            com.google.android.material.R.string.m3_sys_motion_easing_legacy_accelerate;

    public static int m3_sys_motion_easing_legacy_decelerate =
            com.google.android.material.R.string.m3_sys_motion_easing_legacy_decelerate;

    public static int m3_sys_motion_easing_linear =
            com.google.android.material.R.string.m3_sys_motion_easing_linear;

    public static int m3_sys_motion_easing_standard =
            com.google.android.material.R.string.m3_sys_motion_easing_standard;

    public static int m3_sys_motion_easing_standard_accelerate =
            com.google.android.material.R.string.m3_sys_motion_easing_standard_accelerate;

    public static int m3_sys_motion_easing_standard_decelerate =
            com.google.android.material.R.string.m3_sys_motion_easing_standard_decelerate;

    public static int material_clock_display_divider =
            com.google.android.material.R.string.material_clock_display_divider;

    public static int material_clock_toggle_content_description =
            com.google.android.material.R.string.material_clock_toggle_content_description;

    public static int material_hour_24h_suffix =
            com.google.android.material.R.string.material_hour_24h_suffix;

    public static int material_hour_selection =
            com.google.android.material.R.string.material_hour_selection;

    public static int material_hour_suffix =
            com.google.android.material.R.string.material_hour_suffix;

    public static int material_minute_selection =
            com.google.android.material.R.string.material_minute_selection;

    public static int material_minute_suffix =
            com.google.android.material.R.string.material_minute_suffix;

    public static int material_motion_easing_accelerated =
            com.google.android.material.R.string.material_motion_easing_accelerated;

    public static int material_motion_easing_decelerated =
            com.google.android.material.R.string.material_motion_easing_decelerated;

    public static int material_motion_easing_emphasized =
            com.google.android.material.R.string.material_motion_easing_emphasized;

    public static int material_motion_easing_linear =
            com.google.android.material.R.string.material_motion_easing_linear;

    public static int material_motion_easing_standard =
            com.google.android.material.R.string.material_motion_easing_standard;

    public static int material_slider_range_end =
            com.google.android.material.R.string.material_slider_range_end;

    public static int material_slider_range_start =
            com.google.android.material.R.string.material_slider_range_start;

    public static int material_slider_value =
            com.google.android.material.R.string.material_slider_value;

    public static int material_timepicker_am =
            com.google.android.material.R.string.material_timepicker_am;

    public static int material_timepicker_clock_mode_description =
            com.google.android.material.R.string.material_timepicker_clock_mode_description;

    public static int material_timepicker_hour =
            com.google.android.material.R.string.material_timepicker_hour;

    public static int material_timepicker_minute =
            com.google.android.material.R.string.material_timepicker_minute;

    public static int material_timepicker_pm =
            com.google.android.material.R.string.material_timepicker_pm;

    public static int material_timepicker_select_time =
            com.google.android.material.R.string.material_timepicker_select_time;

    public static int material_timepicker_text_input_mode_description =
            com.google.android.material.R.string.material_timepicker_text_input_mode_description;

    public static int mtrl_badge_numberless_content_description =
            com.google.android.material.R.string.mtrl_badge_numberless_content_description;

    public static int mtrl_checkbox_button_icon_path_checked =
            com.google.android.material.R.string.mtrl_checkbox_button_icon_path_checked;

    public static int mtrl_checkbox_button_icon_path_group_name =
            com.google.android.material.R.string.mtrl_checkbox_button_icon_path_group_name;

    public static int mtrl_checkbox_button_icon_path_indeterminate =
            com.google.android.material.R.string.mtrl_checkbox_button_icon_path_indeterminate;

    public static int mtrl_checkbox_button_icon_path_name =
            com.google.android.material.R.string.mtrl_checkbox_button_icon_path_name;

    public static int mtrl_checkbox_button_path_checked =
            com.google.android.material.R.string.mtrl_checkbox_button_path_checked;

    public static int mtrl_checkbox_button_path_group_name =
            com.google.android.material.R.string.mtrl_checkbox_button_path_group_name;

    public static int mtrl_checkbox_button_path_name =
            com.google.android.material.R.string.mtrl_checkbox_button_path_name;

    public static int mtrl_checkbox_button_path_unchecked =
            com.google.android.material.R.string.mtrl_checkbox_button_path_unchecked;

    public static int mtrl_checkbox_state_description_checked =
            com.google.android.material.R.string.mtrl_checkbox_state_description_checked;

    public static int mtrl_checkbox_state_description_indeterminate =
            com.google.android.material.R.string.mtrl_checkbox_state_description_indeterminate;

    public static int mtrl_checkbox_state_description_unchecked =
            com.google.android.material.R.string.mtrl_checkbox_state_description_unchecked;

    public static int mtrl_chip_close_icon_content_description =
            com.google.android.material.R.string.mtrl_chip_close_icon_content_description;

    public static int mtrl_exceed_max_badge_number_content_description =
            com.google.android.material.R.string.mtrl_exceed_max_badge_number_content_description;

    public static int mtrl_exceed_max_badge_number_suffix =
            com.google.android.material.R.string.mtrl_exceed_max_badge_number_suffix;

    public static int mtrl_picker_a11y_next_month =
            com.google.android.material.R.string.mtrl_picker_a11y_next_month;

    public static int mtrl_picker_a11y_prev_month =
            com.google.android.material.R.string.mtrl_picker_a11y_prev_month;

    public static int mtrl_picker_announce_current_range_selection =
            com.google.android.material.R.string.mtrl_picker_announce_current_range_selection;

    public static int mtrl_picker_announce_current_selection =
            com.google.android.material.R.string.mtrl_picker_announce_current_selection;

    public static int mtrl_picker_announce_current_selection_none =
            com.google.android.material.R.string.mtrl_picker_announce_current_selection_none;

    public static int mtrl_picker_cancel =
            com.google.android.material.R.string.mtrl_picker_cancel;

    public static int mtrl_picker_confirm =
            com.google.android.material.R.string.mtrl_picker_confirm;

    public static int mtrl_picker_date_header_selected =
            com.google.android.material.R.string.mtrl_picker_date_header_selected;

    public static int mtrl_picker_date_header_title =
            com.google.android.material.R.string.mtrl_picker_date_header_title;

    public static int mtrl_picker_date_header_unselected =
            com.google.android.material.R.string.mtrl_picker_date_header_unselected;

    public static int mtrl_picker_day_of_week_column_header =
            com.google.android.material.R.string.mtrl_picker_day_of_week_column_header;

    public static int mtrl_picker_end_date_description =
            com.google.android.material.R.string.mtrl_picker_end_date_description;

    public static int mtrl_picker_invalid_format =
            com.google.android.material.R.string.mtrl_picker_invalid_format;

    public static int mtrl_picker_invalid_format_example =
            com.google.android.material.R.string.mtrl_picker_invalid_format_example;

    public static int mtrl_picker_invalid_format_use =
            com.google.android.material.R.string.mtrl_picker_invalid_format_use;

    public static int mtrl_picker_invalid_range =
            com.google.android.material.R.string.mtrl_picker_invalid_range;

    public static int mtrl_picker_navigate_to_current_year_description =
            com.google.android.material.R.string.mtrl_picker_navigate_to_current_year_description;

    public static int mtrl_picker_navigate_to_year_description =
            com.google.android.material.R.string.mtrl_picker_navigate_to_year_description;

    public static int mtrl_picker_out_of_range =
            com.google.android.material.R.string.mtrl_picker_out_of_range;

    public static int mtrl_picker_range_header_only_end_selected =
            com.google.android.material.R.string.mtrl_picker_range_header_only_end_selected;

    public static int mtrl_picker_range_header_only_start_selected =
            com.google.android.material.R.string.mtrl_picker_range_header_only_start_selected;

    public static int mtrl_picker_range_header_selected =
            com.google.android.material.R.string.mtrl_picker_range_header_selected;

    public static int mtrl_picker_range_header_title =
            com.google.android.material.R.string.mtrl_picker_range_header_title;

    public static int mtrl_picker_range_header_unselected =
            com.google.android.material.R.string.mtrl_picker_range_header_unselected;

    public static int mtrl_picker_save =
            com.google.android.material.R.string.mtrl_picker_save;

    public static int mtrl_picker_start_date_description =
            com.google.android.material.R.string.mtrl_picker_start_date_description;

    public static int mtrl_picker_text_input_date_hint =
            com.google.android.material.R.string.mtrl_picker_text_input_date_hint;

    public static int mtrl_picker_text_input_date_range_end_hint =
            com.google.android.material.R.string.mtrl_picker_text_input_date_range_end_hint;

    public static int mtrl_picker_text_input_date_range_start_hint =
            com.google.android.material.R.string.mtrl_picker_text_input_date_range_start_hint;

    public static int mtrl_picker_text_input_day_abbr =
            com.google.android.material.R.string.mtrl_picker_text_input_day_abbr;

    public static int mtrl_picker_text_input_month_abbr =
            com.google.android.material.R.string.mtrl_picker_text_input_month_abbr;

    public static int mtrl_picker_text_input_year_abbr =
            com.google.android.material.R.string.mtrl_picker_text_input_year_abbr;

    public static int mtrl_picker_today_description =
            com.google.android.material.R.string.mtrl_picker_today_description;

    public static int mtrl_picker_toggle_to_calendar_input_mode =
            com.google.android.material.R.string.mtrl_picker_toggle_to_calendar_input_mode;

    public static int mtrl_picker_toggle_to_day_selection =
            com.google.android.material.R.string.mtrl_picker_toggle_to_day_selection;

    public static int mtrl_picker_toggle_to_text_input_mode =
            com.google.android.material.R.string.mtrl_picker_toggle_to_text_input_mode;

    public static int mtrl_picker_toggle_to_year_selection =
            com.google.android.material.R.string.mtrl_picker_toggle_to_year_selection;

    public static int mtrl_switch_thumb_group_name =
            com.google.android.material.R.string.mtrl_switch_thumb_group_name;

    public static int mtrl_switch_thumb_path_checked =
            com.google.android.material.R.string.mtrl_switch_thumb_path_checked;

    public static int mtrl_switch_thumb_path_morphing =
            com.google.android.material.R.string.mtrl_switch_thumb_path_morphing;

    public static int mtrl_switch_thumb_path_name =
            com.google.android.material.R.string.mtrl_switch_thumb_path_name;

    public static int mtrl_switch_thumb_path_pressed =
            com.google.android.material.R.string.mtrl_switch_thumb_path_pressed;

    public static int mtrl_switch_thumb_path_unchecked =
            com.google.android.material.R.string.mtrl_switch_thumb_path_unchecked;

    public static int mtrl_switch_track_decoration_path =
            com.google.android.material.R.string.mtrl_switch_track_decoration_path;

    public static int mtrl_switch_track_path =
            com.google.android.material.R.string.mtrl_switch_track_path;

    public static int mtrl_timepicker_cancel =
            com.google.android.material.R.string.mtrl_timepicker_cancel;

    public static int mtrl_timepicker_confirm =
            com.google.android.material.R.string.mtrl_timepicker_confirm;

    public static int password_toggle_content_description =
            com.google.android.material.R.string.password_toggle_content_description;

    public static int path_password_eye =
            com.google.android.material.R.string.path_password_eye;

    public static int path_password_eye_mask_strike_through =
            com.google.android.material.R.string.path_password_eye_mask_strike_through;

    public static int path_password_eye_mask_visible =
            com.google.android.material.R.string.path_password_eye_mask_visible;

    public static int path_password_strike_through =
            com.google.android.material.R.string.path_password_strike_through;

    public static int search_menu_title =
            com.google.android.material.R.string.search_menu_title;

    public static int searchbar_scrolling_view_behavior =
            com.google.android.material.R.string.searchbar_scrolling_view_behavior;

    public static int searchview_clear_text_content_description =
            com.google.android.material.R.string.searchview_clear_text_content_description;

    public static int searchview_navigation_content_description =
            com.google.android.material.R.string.searchview_navigation_content_description;

    public static int side_sheet_accessibility_pane_title =
            com.google.android.material.R.string.side_sheet_accessibility_pane_title;

    public static int side_sheet_behavior =
            com.google.android.material.R.string.side_sheet_behavior;

    /**
     * A name missing from Material's R.string stops compilation here rather than failing at
     * runtime. Every added field also adds one more read to the first access of the class, since
     * all initializers run together.
     */
    public static int status_bar_notification_info_overflow =
            com.google.android.material.R.string.status_bar_notification_info_overflow;

}
