package com.melbero.cgxlib;

/** @noinspection ALL*/
public final class LayoutResources {
    /**
     * Each field copies one layout resource ID when this class is first initialized, and every ID
     * is read at that point. The fields are public static but not final, so they are not
     * compile-time constants. They cannot be used as switch case labels or annotation values. Any
     * code can also reassign them, which changes what later inflation through this field loads.
     */
    public static int abc_action_bar_title_item =
            com.google.android.material.R.layout.abc_action_bar_title_item;

    public static int abc_action_bar_up_container =
            com.google.android.material.R.layout.abc_action_bar_up_container;

    public static int abc_action_menu_item_layout =
            com.google.android.material.R.layout.abc_action_menu_item_layout;

    public static int abc_action_menu_layout =
            com.google.android.material.R.layout.abc_action_menu_layout;

    public static int abc_action_mode_bar =
            com.google.android.material.R.layout.abc_action_mode_bar;

    public static int abc_action_mode_close_item_material =
            com.google.android.material.R.layout.abc_action_mode_close_item_material;

    public static int abc_activity_chooser_view =
            com.google.android.material.R.layout.abc_activity_chooser_view;

    public static int abc_activity_chooser_view_list_item =
            com.google.android.material.R.layout.abc_activity_chooser_view_list_item;

    public static int abc_alert_dialog_button_bar_material =
            com.google.android.material.R.layout.abc_alert_dialog_button_bar_material;

    public static int abc_alert_dialog_material =
            com.google.android.material.R.layout.abc_alert_dialog_material;

    public static int abc_alert_dialog_title_material =
            com.google.android.material.R.layout.abc_alert_dialog_title_material;

    public static int abc_cascading_menu_item_layout =
            com.google.android.material.R.layout.abc_cascading_menu_item_layout;

    public static int abc_dialog_title_material =
            com.google.android.material.R.layout.abc_dialog_title_material;

    public static int abc_expanded_menu_layout =
            com.google.android.material.R.layout.abc_expanded_menu_layout;

    public static int abc_list_menu_item_checkbox =
            com.google.android.material.R.layout.abc_list_menu_item_checkbox;

    public static int abc_list_menu_item_icon =
            com.google.android.material.R.layout.abc_list_menu_item_icon;

    public static int abc_list_menu_item_layout =
            com.google.android.material.R.layout.abc_list_menu_item_layout;

    public static int abc_list_menu_item_radio =
            com.google.android.material.R.layout.abc_list_menu_item_radio;

    public static int abc_popup_menu_header_item_layout =
            com.google.android.material.R.layout.abc_popup_menu_header_item_layout;

    public static int abc_popup_menu_item_layout =
            com.google.android.material.R.layout.abc_popup_menu_item_layout;

    public static int abc_screen_content_include =
            com.google.android.material.R.layout.abc_screen_content_include;

    public static int abc_screen_simple =
            com.google.android.material.R.layout.abc_screen_simple;

    public static int abc_screen_simple_overlay_action_mode =
            com.google.android.material.R.layout.abc_screen_simple_overlay_action_mode;

    public static int abc_screen_toolbar =
            com.google.android.material.R.layout.abc_screen_toolbar;

    public static int abc_search_dropdown_item_icons_2line =
            com.google.android.material.R.layout.abc_search_dropdown_item_icons_2line;

    public static int abc_search_view =
            com.google.android.material.R.layout.abc_search_view;

    public static int abc_select_dialog_material =
            com.google.android.material.R.layout.abc_select_dialog_material;

    public static int abc_tooltip =
            com.google.android.material.R.layout.abc_tooltip;

    /**
     * From here on, the cgxlib_ entries are read from this package's own R class rather than the
     * Material one. Renaming or deleting one of these layout files means changing the matching
     * field here.
     */
    public static int cgxlib_activity_bench2 =
            app.resources4.LayoutIds.cgxlib_activity_bench2;

    public static int cgxlib_activity_bench_downloadinfo =
            app.resources4.LayoutIds.cgxlib_activity_bench_downloadinfo;

    public static int cgxlib_activity_config =
            app.resources4.LayoutIds.cgxlib_activity_config;

    public static int cgxlib_activity_gamepadeditor =
            app.resources4.LayoutIds.cgxlib_activity_gamepadeditor;

    public static int cgxlib_activity_notuserfriendly_gamepadeditor =
            app.resources4.LayoutIds.cgxlib_activity_notuserfriendly_gamepadeditor;

    public static int cgxlib_activity_splashscreen =
            app.resources4.LayoutIds.cgxlib_activity_splashscreen;

    public static int cgxlib_activity_streamui =
            app.resources4.LayoutIds.cgxlib_activity_streamui;

    public static int cgxlib_activity_thirdparty =
            app.resources4.LayoutIds.cgxlib_activity_thirdparty;

    public static int cgxlib_dialog_config =
            app.resources4.LayoutIds.cgxlib_dialog_config;

    public static int cgxlib_dialog_networkissues =
            app.resources4.LayoutIds.cgxlib_dialog_networkissues;

    public static int cgxlib_dialog_networkissues_moche_envalidation =
            app.resources4.LayoutIds.cgxlib_dialog_networkissues_moche_envalidation;

    public static int cgxlib_dialog_savepad =
            app.resources4.LayoutIds.cgxlib_dialog_savepad;

    public static int cgxlib_virtual_pad =
            app.resources4.LayoutIds.cgxlib_virtual_pad;

    /**
     * This entry has no cgxlib_ prefix, but it still comes from this package's R class, not the
     * Material one.
     */
    public static int custom_dialog =
            app.resources4.LayoutIds.custom_dialog;

    /**
     * The Material R entries resume here. Fields are kept in alphabetical order by name whatever
     * their source R class, so a new entry goes in name order.
     */
    public static int design_bottom_navigation_item =
            com.google.android.material.R.layout.design_bottom_navigation_item;

    public static int design_bottom_sheet_dialog =
            com.google.android.material.R.layout.design_bottom_sheet_dialog;

    public static int design_layout_snackbar =
            com.google.android.material.R.layout.design_layout_snackbar;

    public static int design_layout_snackbar_include =
            com.google.android.material.R.layout.design_layout_snackbar_include;

    public static int design_layout_tab_icon =
            com.google.android.material.R.layout.design_layout_tab_icon;

    public static int design_layout_tab_text =
            com.google.android.material.R.layout.design_layout_tab_text;

    public static int design_menu_item_action_area =
            com.google.android.material.R.layout.design_menu_item_action_area;

    public static int design_navigation_item =
            com.google.android.material.R.layout.design_navigation_item;

    public static int design_navigation_item_header =
            com.google.android.material.R.layout.design_navigation_item_header;

    public static int design_navigation_item_separator =
            com.google.android.material.R.layout.design_navigation_item_separator;

    public static int design_navigation_item_subheader =
            com.google.android.material.R.layout.design_navigation_item_subheader;

    public static int design_navigation_menu =
            com.google.android.material.R.layout.design_navigation_menu;

    public static int design_navigation_menu_item =
            com.google.android.material.R.layout.design_navigation_menu_item;

    public static int design_text_input_end_icon =
            com.google.android.material.R.layout.design_text_input_end_icon;

    public static int design_text_input_start_icon =
            com.google.android.material.R.layout.design_text_input_start_icon;

    /**
     * These two names are taken as they appear in the Material R class. Whether anything inflates
     * them is not settled by this file.
     */
    public static int ime_base_split_test_activity =
            com.google.android.material.R.layout.ime_base_split_test_activity;

    public static int ime_secondary_split_test_activity =
            com.google.android.material.R.layout.ime_secondary_split_test_activity;

    public static int m3_alert_dialog =
            com.google.android.material.R.layout.m3_alert_dialog;

    public static int m3_alert_dialog_actions =
            com.google.android.material.R.layout.m3_alert_dialog_actions;

    public static int m3_alert_dialog_title =
            com.google.android.material.R.layout.m3_alert_dialog_title;

    public static int m3_auto_complete_simple_item =
            com.google.android.material.R.layout.m3_auto_complete_simple_item;

    public static int m3_side_sheet_dialog =
            com.google.android.material.R.layout.m3_side_sheet_dialog;

    public static int material_chip_input_combo =
            com.google.android.material.R.layout.material_chip_input_combo;

    public static int material_clock_display =
            com.google.android.material.R.layout.material_clock_display;

    public static int material_clock_display_divider =
            com.google.android.material.R.layout.material_clock_display_divider;

    public static int material_clock_period_toggle =
            com.google.android.material.R.layout.material_clock_period_toggle;

    public static int material_clock_period_toggle_land =
            com.google.android.material.R.layout.material_clock_period_toggle_land;

    public static int material_clockface_textview =
            com.google.android.material.R.layout.material_clockface_textview;

    public static int material_clockface_view =
            com.google.android.material.R.layout.material_clockface_view;

    public static int material_radial_view_group =
            com.google.android.material.R.layout.material_radial_view_group;

    public static int material_textinput_timepicker =
            com.google.android.material.R.layout.material_textinput_timepicker;

    public static int material_time_chip =
            com.google.android.material.R.layout.material_time_chip;

    public static int material_time_input =
            com.google.android.material.R.layout.material_time_input;

    public static int material_timepicker =
            com.google.android.material.R.layout.material_timepicker;

    public static int material_timepicker_dialog =
            com.google.android.material.R.layout.material_timepicker_dialog;

    public static int material_timepicker_textinput_display =
            com.google.android.material.R.layout.material_timepicker_textinput_display;

    /**
     * The mtrl_ entries sit beside the m3_ entries of the same name, for example mtrl_alert_dialog
     * and m3_alert_dialog. They are separate IDs, so swapping one field for the other inflates a
     * different layout.
     */
    public static int mtrl_alert_dialog =
            com.google.android.material.R.layout.mtrl_alert_dialog;

    public static int mtrl_alert_dialog_actions =
            com.google.android.material.R.layout.mtrl_alert_dialog_actions;

    public static int mtrl_alert_dialog_title =
            com.google.android.material.R.layout.mtrl_alert_dialog_title;

    public static int mtrl_alert_select_dialog_item =
            com.google.android.material.R.layout.mtrl_alert_select_dialog_item;

    public static int mtrl_alert_select_dialog_multichoice =
            com.google.android.material.R.layout.mtrl_alert_select_dialog_multichoice;

    public static int mtrl_alert_select_dialog_singlechoice =
            com.google.android.material.R.layout.mtrl_alert_select_dialog_singlechoice;

    public static int mtrl_auto_complete_simple_item =
            com.google.android.material.R.layout.mtrl_auto_complete_simple_item;

    public static int mtrl_calendar_day =
            com.google.android.material.R.layout.mtrl_calendar_day;

    public static int mtrl_calendar_day_of_week =
            com.google.android.material.R.layout.mtrl_calendar_day_of_week;

    public static int mtrl_calendar_days_of_week =
            com.google.android.material.R.layout.mtrl_calendar_days_of_week;

    public static int mtrl_calendar_horizontal =
            com.google.android.material.R.layout.mtrl_calendar_horizontal;

    public static int mtrl_calendar_month =
            com.google.android.material.R.layout.mtrl_calendar_month;

    public static int mtrl_calendar_month_labeled =
            com.google.android.material.R.layout.mtrl_calendar_month_labeled;

    public static int mtrl_calendar_month_navigation =
            com.google.android.material.R.layout.mtrl_calendar_month_navigation;

    public static int mtrl_calendar_months =
            com.google.android.material.R.layout.mtrl_calendar_months;

    public static int mtrl_calendar_vertical =
            com.google.android.material.R.layout.mtrl_calendar_vertical;

    public static int mtrl_calendar_year =
            com.google.android.material.R.layout.mtrl_calendar_year;

    public static int mtrl_layout_snackbar =
            com.google.android.material.R.layout.mtrl_layout_snackbar;

    public static int mtrl_layout_snackbar_include =
            com.google.android.material.R.layout.mtrl_layout_snackbar_include;

    public static int mtrl_navigation_rail_item =
            com.google.android.material.R.layout.mtrl_navigation_rail_item;

    public static int mtrl_picker_actions =
            com.google.android.material.R.layout.mtrl_picker_actions;

    public static int mtrl_picker_dialog =
            com.google.android.material.R.layout.mtrl_picker_dialog;

    public static int mtrl_picker_fullscreen =
            com.google.android.material.R.layout.mtrl_picker_fullscreen;

    public static int mtrl_picker_header_dialog =
            com.google.android.material.R.layout.mtrl_picker_header_dialog;

    public static int mtrl_picker_header_fullscreen =
            com.google.android.material.R.layout.mtrl_picker_header_fullscreen;

    public static int mtrl_picker_header_selection_text =
            com.google.android.material.R.layout.mtrl_picker_header_selection_text;

    public static int mtrl_picker_header_title_text =
            com.google.android.material.R.layout.mtrl_picker_header_title_text;

    public static int mtrl_picker_header_toggle =
            com.google.android.material.R.layout.mtrl_picker_header_toggle;

    public static int mtrl_picker_text_input_date =
            com.google.android.material.R.layout.mtrl_picker_text_input_date;

    public static int mtrl_picker_text_input_date_range =
            com.google.android.material.R.layout.mtrl_picker_text_input_date_range;

    public static int mtrl_search_bar =
            com.google.android.material.R.layout.mtrl_search_bar;

    public static int mtrl_search_view =
            com.google.android.material.R.layout.mtrl_search_view;

    public static int notification_action =
            com.google.android.material.R.layout.notification_action;

    public static int notification_action_tombstone =
            com.google.android.material.R.layout.notification_action_tombstone;

    public static int notification_template_custom_big =
            com.google.android.material.R.layout.notification_template_custom_big;

    public static int notification_template_icon_group =
            com.google.android.material.R.layout.notification_template_icon_group;

    public static int notification_template_part_chronometer =
            com.google.android.material.R.layout.notification_template_part_chronometer;

    public static int notification_template_part_time =
            com.google.android.material.R.layout.notification_template_part_time;

    public static int select_dialog_item_material =
            com.google.android.material.R.layout.select_dialog_item_material;

    public static int select_dialog_multichoice_material =
            com.google.android.material.R.layout.select_dialog_multichoice_material;

    public static int select_dialog_singlechoice_material =
            com.google.android.material.R.layout.select_dialog_singlechoice_material;

    public static int support_simple_spinner_dropdown_item =
            com.google.android.material.R.layout.support_simple_spinner_dropdown_item;


}
