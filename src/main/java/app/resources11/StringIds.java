/*
 * Holds plural string resource ids as public static int fields that are not final. They therefore
 * cannot be switch case labels, and any code may reassign them.
 */
package app.resources11;

/** Plural string resource IDs */
public final class StringIds {
    public static int mtrl_badge_content_description = 2131951618;
    /**
     * s_accessibility_game_max_players_count and s_game_max_players_count are separate ids, so
     * changing the text behind one leaves the other untouched.
     */
    public static int s_accessibility_game_max_players_count = 2131951619;
    public static int s_credit_role_actor = 2131951620;
    public static int s_credit_role_director = 2131951621;
    public static int s_credit_role_presenter = 2131951622;
    /**
     * The seven s_datetime_*_long ids ascend in alphabetical order of their names (days, hours,
     * milliseconds, minutes, months, seconds, years), not by unit size. Code must not move between
     * units by adding to an id, and must pick each unit's field by name.
     */
    public static int s_datetime_days_long = 2131951623;
    public static int s_datetime_hours_long = 2131951624;
    public static int s_datetime_milliseconds_long = 2131951625;
    public static int s_datetime_minutes_long = 2131951626;
    public static int s_datetime_months_long = 2131951627;
    public static int s_datetime_seconds_long = 2131951628;
    public static int s_datetime_years_long = 2131951629;
    public static int s_game_max_players_count = 2131951630;
    public static int s_mesh_pod_connected_devices = 2131951631;
    /**
     * The blocked and hidden channel ids are distinct fields, both here and in the settings
     * summaries further down, so each text can change on its own.
     */
    public static int s_parental_control_blocked_channels_title = 2131951632;
    public static int s_parental_control_hidden_channels_title = 2131951633;
    public static int s_recordings_count_placeholder = 2131951634;
    public static int s_scheduled_recordings_count_placeholder = 2131951635;
    public static int s_search_results_count_text = 2131951636;
    public static int s_series_episodes_count_placeholder = 2131951637;
    public static int s_settings_excluded_languages_summary = 2131951638;
    public static int s_settings_favourite_channels_summary = 2131951639;
    public static int s_settings_gaming_pads_summary = 2131951640;
    public static int s_settings_parental_block_channel_summary = 2131951641;
    public static int s_settings_parental_hide_channel_summary = 2131951642;
}
