/*
 * Declares the typed keys of the app's DataStore Preferences store, grouped by area, plus a
 * top-level key for the guide's channel mode and a Context accessor that returns the store itself.
 * Each key joins a stored name string to a value type. Readers fetch a value with prefs[key], and
 * writers set it inside DataStore's edit block, so the name string is what persists between
 * launches, not the Kotlin field name. Changing a string orphans the value stored under the old
 * name. Reusing a name with a different key type makes the read fail its cast. None of the keys
 * carries a default; those come from the code that reads and writes them.
 */
package app.brarevel.settings

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The keys of the settings store. Each key's type and default follow the reader and writer blocks
 * of this package; the readers hold the defaults, the writers the clamping.
 */
object PreferenceKeys {
    // Written by SaveTwoStringsSuspend together with secondKey; clearKey is removed in the same edit.
    @JvmField val firstKey = stringPreferencesKey("first_value")
    @JvmField val secondKey = stringPreferencesKey("second_value")
    @JvmField val clearKey = stringPreferencesKey("cleared_value")

    // Provider and account.
    @JvmField val HOST_OVERRIDE = stringPreferencesKey("host_override")
    /**
     * This key is a separate entry from AUTO_SYNC_ON_STARTUP ("auto_sync_on_startup") further
     * down. The names differ, so writing one leaves the other unchanged.
     */
    @JvmField val SYNC_ON_START = booleanPreferencesKey("sync_on_start")
    @JvmField val PROFILE_NAME = stringPreferencesKey("profile_name")
    @JvmField val PLAYLIST_URL = stringPreferencesKey("playlist_url")
    @JvmField val ACCOUNT_USERNAME = stringPreferencesKey("account_username")
    @JvmField val ACCOUNT_PASSWORD = stringPreferencesKey("account_password")
    @JvmField val ACCESS_TOKEN = stringPreferencesKey("access_token")
    @JvmField val ACTIVE_SERVER_URL = stringPreferencesKey("active_server_url")
    /**
     * The Long id sits beside the string ACTIVE_LIVE_SOURCE_TYPE. DataStore applies every change
     * of one edit block in a single transaction, so a reader sees a matching id and type only when
     * both are written in the same block.
     */
    @JvmField val ACTIVE_LIVE_SOURCE_ID = longPreferencesKey("active_live_source_id")
    @JvmField val ACTIVE_LIVE_SOURCE_TYPE = stringPreferencesKey("active_live_source_type")
    /**
     * Together with SECONDARY_URL_KEY, this holds the two fields that ParsedData carries. Readers
     * should expect both entries to be present or both absent.
     */
    @JvmField val PRIMARY_URL_KEY = stringPreferencesKey("primary_url")
    @JvmField val SECONDARY_URL_KEY = stringPreferencesKey("secondary_url")
    @JvmField val LABEL_KEY = stringPreferencesKey("source_label")
    @JvmField val streamPrimary = stringPreferencesKey("stream_primary")
    @JvmField val streamSecondary = stringPreferencesKey("stream_secondary")
    @JvmField val streamNumber = intPreferencesKey("stream_number")
    /**
     * The four optional slots are stored under the numbered names "stream_optional_1" to
     * "stream_optional_4". Another slot needs a new distinct string; reusing one of these would
     * overwrite that slot's value.
     */
    @JvmField val streamFirstOptional = stringPreferencesKey("stream_optional_1")
    @JvmField val streamSecondOptional = stringPreferencesKey("stream_optional_2")
    @JvmField val streamThirdOptional = stringPreferencesKey("stream_optional_3")
    @JvmField val streamFourthOptional = stringPreferencesKey("stream_optional_4")

    // Database maintenance: the last run written by CachePrefsWriter, the snapshot read back.
    @JvmField val MAINTENANCE_RAN_AT = longPreferencesKey("maintenance_ran_at")
    /**
     * The deletion counts are Int entries. They describe the same run as MAINTENANCE_RAN_AT only
     * when one edit block writes them all, because DataStore commits a block's changes together.
     */
    @JvmField val MAINTENANCE_DELETED_PROGRAMS = intPreferencesKey("maintenance_deleted_programs")
    @JvmField val MAINTENANCE_DELETED_EXTERNAL_PROGRAMMES = intPreferencesKey("maintenance_deleted_external_programmes")
    @JvmField val MAINTENANCE_DELETED_ORPHAN_EPISODES = intPreferencesKey("maintenance_deleted_orphan_episodes")
    @JvmField val MAINTENANCE_DELETED_STALE_FAVORITES = intPreferencesKey("maintenance_deleted_stale_favorites")
    @JvmField val MAINTENANCE_VACUUM_RAN = booleanPreferencesKey("maintenance_vacuum_ran")
    /**
     * Byte sizes use Long keys. A 3 GB database file is 3,221,225,472 bytes, which is above
     * Int.MAX_VALUE of 2,147,483,647, so an Int key could not hold it.
     */
    @JvmField val MAINTENANCE_MAIN_DB_BYTES = longPreferencesKey("maintenance_main_db_bytes")
    @JvmField val MAINTENANCE_WAL_BYTES = longPreferencesKey("maintenance_wal_bytes")
    @JvmField val MAINTENANCE_RECLAIMABLE_BYTES = longPreferencesKey("maintenance_reclaimable_bytes")
    /**
     * Row totals are Long entries, unlike the Int deletion counts above. Keep each name bound to
     * one type, or reads of values stored earlier fail their cast.
     */
    @JvmField val MAINTENANCE_CHANNEL_ROWS = longPreferencesKey("maintenance_channel_rows")
    @JvmField val MAINTENANCE_MOVIE_ROWS = longPreferencesKey("maintenance_movie_rows")
    @JvmField val MAINTENANCE_SERIES_ROWS = longPreferencesKey("maintenance_series_rows")
    @JvmField val MAINTENANCE_EPISODE_ROWS = longPreferencesKey("maintenance_episode_rows")
    @JvmField val MAINTENANCE_PROGRAM_ROWS = longPreferencesKey("maintenance_program_rows")
    @JvmField val MAINTENANCE_EPG_PROGRAMME_ROWS = longPreferencesKey("maintenance_epg_programme_rows")
    @JvmField val MAINTENANCE_PLAYBACK_HISTORY_ROWS = longPreferencesKey("maintenance_playback_history_rows")
    @JvmField val MAINTENANCE_FAVORITE_ROWS = longPreferencesKey("maintenance_favorite_rows")

    // Interface.
    @JvmField val SHOW_CHANNEL_LOGOS = booleanPreferencesKey("show_channel_logos")
    @JvmField val SHOW_FAVORITES = booleanPreferencesKey("show_favorites")
    @JvmField val SLEEP_TIMER_MINUTES = intPreferencesKey("sleep_timer_minutes")
    @JvmField val SNOOZE_MINUTES = intPreferencesKey("snooze_minutes")
    @JvmField val CUSTOM_LABEL = stringPreferencesKey("custom_label")
    @JvmField val LAST_VALUE = stringPreferencesKey("last_value")
    /**
     * This is a Long key. A value written through an Int key under "watch_position" would not read
     * back through this one.
     */
    @JvmField val WATCH_POSITION = longPreferencesKey("watch_position")
    @JvmField val THEME_MODE = stringPreferencesKey("theme_mode")
    // The browse screens' look (prefs.UiStyle by name): ui4's SaveImportPlan writes it, the libraries read it.
    @JvmField val UI_STYLE = stringPreferencesKey("ui_style")
    @JvmField val LANDING_DESTINATION = stringPreferencesKey("landing_destination")
    @JvmField val TIME_FORMAT = stringPreferencesKey("time_format")
    // The app language: ui4's LanguageSwitchAction saves it through StringOrAutoLambda ("auto" for the device's), MainActivityContent applies it.
    @JvmField val APP_LANGUAGE = stringPreferencesKey("app_language")
    @JvmField val AUTO_PLAY_FAVORITE_ON_LAUNCH = booleanPreferencesKey("auto_play_favorite_on_launch")
    @JvmField val DENSITY = stringPreferencesKey("density")
    @JvmField val SHOW_BADGES = booleanPreferencesKey("show_badges")
    @JvmField val AUTO_PLAY = booleanPreferencesKey("auto_play")
    @JvmField val SUBTITLES_ON = booleanPreferencesKey("subtitles_on")
    @JvmField val HIDE_WATCHED = booleanPreferencesKey("hide_watched")
    @JvmField val SKIP_INTRO = booleanPreferencesKey("skip_intro")
    @JvmField val ADULT_FILTER = stringPreferencesKey("adult_filter")
    @JvmField val SHOW_ARTWORK = booleanPreferencesKey("show_artwork")
    @JvmField val SHOW_EXTRAS = booleanPreferencesKey("show_extras")
    @JvmField val fontScale = stringPreferencesKey("font_scale")
    /**
     * Each order is one string entry. The Preferences string-set type keeps no order, so the
     * sequence lives in how this string is encoded, and reader and writer must agree on that
     * encoding.
     */
    @JvmField val TOP_LEVEL_DESTINATION_ORDER = stringPreferencesKey("top_level_destination_order")
    @JvmField val HOME_DASHBOARD_SHELF_ORDER = stringPreferencesKey("home_dashboard_shelf_order")

    // Live TV and catalog.
    @JvmField val CHANNEL_ID = longPreferencesKey("last_channel_id")
    @JvmField val SELECTED_CHANNEL_ID = longPreferencesKey("selected_channel_id")
    @JvmField val CHANNEL_NUMBERING = stringPreferencesKey("channel_numbering_mode")
    @JvmField val LIVE_GROUPING = stringPreferencesKey("live_channel_grouping_mode")
    @JvmField val GROUP_LABEL_MODE = stringPreferencesKey("grouped_channel_label_mode")
    @JvmField val LIVE_VARIANT = stringPreferencesKey("live_variant_preference_mode")
    @JvmField val VOD_DUPLICATES = stringPreferencesKey("vod_duplicate_handling_mode")
    @JvmField val VOD_VARIANT = stringPreferencesKey("vod_variant_preference_mode")
    @JvmField val CATEGORY_OVERRIDES = stringPreferencesKey("category_overrides")
    /**
     * Stored names in this group do not follow the field names. This one is "channel_list", and
     * LINE_MAP_SECONDARY and LINE_MAP_QUATERNARY use "live_channel_observed_quality" and
     * "vod_variant_observations". Search by the string when tracing stored data.
     */
    @JvmField val LINE_ENTRIES = stringPreferencesKey("channel_list")
    @JvmField val LINE_MAP_PRIMARY = stringPreferencesKey("line_map_primary")
    @JvmField val LINE_MAP_SECONDARY = stringPreferencesKey("live_channel_observed_quality")
    @JvmField val LINE_MAP_TERTIARY = stringPreferencesKey("line_map_tertiary")
    @JvmField val LINE_MAP_QUATERNARY = stringPreferencesKey("vod_variant_observations")
    @JvmField val ID_LIST = stringPreferencesKey("id_list")
    @JvmField val COMBINE_MINI_SERIES = booleanPreferencesKey("combine_mini_series")
    /**
     * This stores "last_live_category_id", which is a separate entry from timestampKey's
     * "default_live_category_id". The two names differ only in their first word, and writing one
     * never changes the other.
     */
    @JvmField val lastCategoryKey = longPreferencesKey("last_live_category_id")
    @JvmField val sessionKey = stringPreferencesKey("session_id")
    /**
     * The names "string_value", "string_setting", "string_setting_value" and
     * "string_value_setting" (stringKey and stringValueKey below) are four distinct entries. Pick
     * the key by its exact string.
     */
    @JvmField val STRING_VALUE = stringPreferencesKey("string_value")
    @JvmField val STRING_SETTING_KEY = stringPreferencesKey("string_setting")
    @JvmField val TEXT_VALUE_KEY = stringPreferencesKey("text_value")
    @JvmField val STREAM_RATE = stringPreferencesKey("stream_rate")
    /**
     * The duration in milliseconds is a Long. An Int would overflow after 2,147,483,647 ms, which
     * is about 24.8 days.
     */
    @JvmField val STREAM_DURATION_MS = longPreferencesKey("stream_duration_ms")
    @JvmField val STREAM_TITLE = stringPreferencesKey("stream_title")
    @JvmField val STREAM_COUNT = intPreferencesKey("stream_count")
    @JvmField val STREAM_FLAG = booleanPreferencesKey("stream_flag")

    // Playback.
    @JvmField val DIAGNOSTICS_SHOW_ENABLED = booleanPreferencesKey("diagnostics_show_enabled")
    @JvmField val DIAGNOSTICS_ENABLED = booleanPreferencesKey("diagnostics_enabled")
    /**
     * This Int key is stored as "enabled_state". It does not clash with the Boolean enabledKey
     * ("enabled") because the names differ.
     */
    @JvmField val ENABLED_STATE = intPreferencesKey("enabled_state")
    @JvmField val DEFAULT_ON_DEMAND_PROFILE = stringPreferencesKey("default_on_demand_profile")
    @JvmField val RAW_SETTING = stringPreferencesKey("raw_setting")
    @JvmField val AUTO_SYNC_ON_STARTUP = booleanPreferencesKey("auto_sync_on_startup")
    @JvmField val AUTO_SYNC_DEBOUNCE = intPreferencesKey("auto_sync_debounce_seconds")
    @JvmField val DECODER_MODE = stringPreferencesKey("decoder_mode")
    @JvmField val ON_DEMAND_DECODER_MODE = stringPreferencesKey("on_demand_decoder_mode")
    /**
     * The legacy decoder mode is its own entry. Writing DECODER_MODE leaves "legacy_decoder_mode"
     * as it was, and the same holds for LEGACY_VOD_HTTP_PROTOCOL_MODE.
     */
    @JvmField val LEGACY_DECODER_MODE = stringPreferencesKey("legacy_decoder_mode")
    @JvmField val PLAYBACK_BUFFER_MODE = stringPreferencesKey("playback_buffer_mode")
    @JvmField val PLAYER_SURFACE_MODE = stringPreferencesKey("player_surface_mode")
    @JvmField val LIVE_STREAM_FORMAT_MODE = stringPreferencesKey("live_stream_format_mode")
    @JvmField val VOD_HTTP_PROTOCOL_MODE = stringPreferencesKey("vod_http_protocol_mode")
    @JvmField val LEGACY_VOD_HTTP_PROTOCOL_MODE = stringPreferencesKey("legacy_vod_http_protocol_mode")
    @JvmField val AUDIO_OUTPUT_PREFERENCE = stringPreferencesKey("audio_output_preference")
    @JvmField val LIVE_LOW_RES_FALLBACK_ENABLED = booleanPreferencesKey("live_low_res_fallback_enabled")
    @JvmField val LIVE_SPEED_MULTIPLIER = stringPreferencesKey("live_speed_multiplier")
    @JvmField val EXTERNAL_PLAYBACK_MODE = stringPreferencesKey("external_playback_mode")
    /**
     * Latency and the two delays below are Int milliseconds. An Int also holds negative numbers,
     * so the key type itself limits neither sign nor range.
     */
    @JvmField val EXTERNAL_VLC_LATENCY_MS = intPreferencesKey("external_vlc_latency_ms")
    @JvmField val EXTERNAL_MPV_TWEAKS_ENABLED = booleanPreferencesKey("external_mpv_tweaks_enabled")
    @JvmField val EXTERNAL_MPV_HWDEC = stringPreferencesKey("external_mpv_hwdec")
    @JvmField val AUDIO_DELAY_MS = intPreferencesKey("audio_delay_ms")
    @JvmField val SUBS_DELAY_MS = intPreferencesKey("subtitle_delay_ms")
    @JvmField val HARDWARE_BUTTON_SEEK_XTREAM = booleanPreferencesKey("hardware_button_seek_xtream")

    // Read by PreferenceReader; the guide and timeshift settings.
    @JvmField val defaultFourClampedKey = intPreferencesKey("guide_past_hours")
    @JvmField val defaultSixClampedKey = intPreferencesKey("guide_future_hours")
    @JvmField val defaultFifteenClampedKey = intPreferencesKey("guide_refresh_minutes")
    /**
     * Every name in this Int trio ends in "_int_", and the Long trio below uses "positive_long_*".
     * That keeps each name bound to a single type.
     */
    @JvmField val positiveIntLimitKey = intPreferencesKey("positive_int_limit")
    @JvmField val positiveIntCapKey = intPreferencesKey("positive_int_cap")
    @JvmField val positiveIntSizeKey = intPreferencesKey("positive_int_size")
    @JvmField val optInToggleKey = booleanPreferencesKey("opt_in_toggle")
    @JvmField val optInSwitchKey = booleanPreferencesKey("opt_in_switch")
    @JvmField val optInOptionKey = booleanPreferencesKey("opt_in_option")
    @JvmField val optInSettingKey = booleanPreferencesKey("opt_in_setting")
    @JvmField val optOutToggleKey = booleanPreferencesKey("opt_out_toggle")
    @JvmField val optOutSwitchKey = booleanPreferencesKey("opt_out_switch")
    @JvmField val optOutOptionKey = booleanPreferencesKey("opt_out_option")
    @JvmField val optOutSettingKey = booleanPreferencesKey("opt_out_setting")
    @JvmField val minuteStepKey = intPreferencesKey("guide_minute_step")
    @JvmField val timeshiftBackendKey = stringPreferencesKey("timeshift_backend")
    /**
     * "sleep_timer" and "secondary_sleep_timer" are separate entries from SLEEP_TIMER_MINUTES
     * ("sleep_timer_minutes") in the interface group.
     */
    @JvmField val sleepTimerKey = intPreferencesKey("sleep_timer")
    @JvmField val secondarySleepTimerKey = intPreferencesKey("secondary_sleep_timer")
    @JvmField val numericTextKey = stringPreferencesKey("numeric_text")
    @JvmField val positiveLongLimitKey = longPreferencesKey("positive_long_limit")
    @JvmField val positiveLongCapKey = longPreferencesKey("positive_long_cap")
    @JvmField val positiveLongSizeKey = longPreferencesKey("positive_long_size")
    /**
     * These six keys, nonBlankKey and NON_BLANK_STRING_SETTING all have distinct stored names.
     * They never share a value.
     */
    @JvmField val nonBlankTextKey = stringPreferencesKey("non_blank_text")
    @JvmField val nonBlankNameKey = stringPreferencesKey("non_blank_name")
    @JvmField val nonBlankLabelKey = stringPreferencesKey("non_blank_label")
    @JvmField val nonBlankTitleKey = stringPreferencesKey("non_blank_title")
    @JvmField val nonBlankValueKey = stringPreferencesKey("non_blank_value")
    @JvmField val nonBlankEntryKey = stringPreferencesKey("non_blank_entry")
    @JvmField val passthroughKey = stringPreferencesKey("passthrough")
    /**
     * The worker count is an Int entry. A separate Boolean sits under "heavy_page_workers_set",
     * and an edit that sets only one of them leaves the other as it was.
     */
    @JvmField val heavyPageWorkersKey = intPreferencesKey("heavy_page_workers")
    @JvmField val heavyPageWorkersFlagKey = booleanPreferencesKey("heavy_page_workers_set")

    // Written by the single-value edit blocks of this package.
    @JvmField val enabledKey = booleanPreferencesKey("enabled")
    @JvmField val booleanKey = booleanPreferencesKey("boolean_setting")
    @JvmField val secondBooleanKey = booleanPreferencesKey("second_boolean_setting")
    @JvmField val cacheFlagKey = booleanPreferencesKey("cache_flag")
    @JvmField val retryFlagKey = booleanPreferencesKey("retry_flag")
    @JvmField val syncFlagKey = booleanPreferencesKey("sync_flag")
    @JvmField val intKey = intPreferencesKey("int_setting")
    @JvmField val intValueKey = intPreferencesKey("int_value")
    @JvmField val stringKey = stringPreferencesKey("string_setting_value")
    @JvmField val stringValueKey = stringPreferencesKey("string_value_setting")
    @JvmField val nonBlankKey = stringPreferencesKey("non_blank_setting")
    // The remote timeshift buffer's address: StoreTrimmedStringSetting stores it, PlaybackSettingsMapper 28 reads it.
    @JvmField val trimmedStringKey = ACTIVE_SERVER_URL
    /**
     * The timeout is a Long entry. Reading it with an Int key of the same name would fail the
     * cast.
     */
    @JvmField val timeoutKey = longPreferencesKey("timeout")
    // The default Live TV category: SaveLongValueContinuation stores the category picked in the settings'
    // selection dialog (tasks/SettingsChoiceAction 23); Live TV reads it (ParentalControlRepository.defaultCategoryId).
    @JvmField val timestampKey = longPreferencesKey("default_live_category_id")
    /**
     * This stores "last_timestamp", which is a separate entry from timestampKey above. Code that
     * means this entry must name timestamp, not timestampKey.
     */
    @JvmField val timestamp = longPreferencesKey("last_timestamp")
    @JvmField val NON_BLANK_STRING_SETTING = stringPreferencesKey("non_blank_string_setting")
    @JvmField val POSITIVE_INT_SETTING = intPreferencesKey("positive_int_setting")
    @JvmField val TRIMMED_STRING_SETTING = stringPreferencesKey("trimmed_string_setting")
    /**
     * This Int key is stored as "positive_value". It is a separate entry from POSITIVE_INT_SETTING
     * ("positive_int_setting").
     */
    @JvmField val VALUE_KEY = intPreferencesKey("positive_value")

    // Read by PageCollectorStep.
    @JvmField val selectionKey = stringPreferencesKey("selection")
    /**
     * selectionKey, settingKey, optionKey and choiceKey are strings, while toggleKey below is an
     * Int. A reader of that group needs the matching type for each one.
     */
    @JvmField val settingKey = stringPreferencesKey("setting")
    @JvmField val optionKey = stringPreferencesKey("option")
    @JvmField val choiceKey = stringPreferencesKey("choice")
    @JvmField val toggleKey = intPreferencesKey("toggle")

    // Parental control: the PIN as salted hash, the level and the adult-content switch.
    @JvmField val PARENTAL_CONTROL_ENABLED = booleanPreferencesKey("parental_control_enabled")
    /**
     * The level is an Int entry. It is stored apart from PARENTAL_CONTROL_ENABLED, so turning
     * control off leaves the level stored as it was.
     */
    @JvmField val PARENTAL_CONTROL_LEVEL = intPreferencesKey("parental_control_level")
    @JvmField val ADULT_CONTENT_ENABLED = booleanPreferencesKey("adult_content_enabled")
    /**
     * The hash and the salt are two entries. A hash is checked against its own salt, so writing a
     * new hash without its salt in the same edit block leaves a pair that no longer matches.
     */
    @JvmField val PARENTAL_PIN_HASH = stringPreferencesKey("parental_pin_hash")
    @JvmField val PARENTAL_PIN_SALT = stringPreferencesKey("parental_pin_salt")

    // Programme guide.
    @JvmField val EPG_ENABLED = booleanPreferencesKey("epg_enabled")
    // The guide's time to start at (app.guide.SettingsLoadLambda); no piece in the tree stores it.
    @JvmField val GUIDE_TIME = longPreferencesKey("guide_time")

    // Update check.
    @JvmField val AUTO_UPDATE_CHECK = booleanPreferencesKey("auto_update_check")
    @JvmField val BETA_UPDATES = booleanPreferencesKey("beta_updates")
    /**
     * The last check is a Long entry, beside the Int reminder interval in days.
     */
    @JvmField val LAST_UPDATE_CHECK = longPreferencesKey("last_update_check")
    @JvmField val DISMISSED_UPDATE_VERSION = stringPreferencesKey("dismissed_update_version")
    @JvmField val UPDATE_REMINDER_DAYS = intPreferencesKey("update_reminder_days")
    // The release the background check found (StreamVaultApp.checkForUpdates).
    @JvmField val AVAILABLE_UPDATE_VERSION = stringPreferencesKey("available_update_version")
    /**
     * The version code is an Int, and the other fields of the found release are strings. The seven
     * entries describe one release only when one edit block writes them together.
     */
    @JvmField val AVAILABLE_UPDATE_CODE = intPreferencesKey("available_update_code")
    @JvmField val AVAILABLE_UPDATE_URL = stringPreferencesKey("available_update_url")
    /**
     * The digest is kept as a string entry. Its value is whatever text the writer gives it, since
     * the key itself applies no format.
     */
    @JvmField val AVAILABLE_UPDATE_SHA256 = stringPreferencesKey("available_update_sha256")
    @JvmField val AVAILABLE_UPDATE_NOTES = stringPreferencesKey("available_update_notes")
    @JvmField val AVAILABLE_UPDATE_PUBLISHED_AT = stringPreferencesKey("available_update_published_at")
    @JvmField val AVAILABLE_UPDATE_FILE_NAME = stringPreferencesKey("available_update_file_name")

    // The in-app update download (app.download.UpdateService): the running system download, the
    // version it fetches, and the version whose APK finished.
    @JvmField val UPDATE_DOWNLOAD_ID = longPreferencesKey("update_download_id")
    /**
     * UPDATE_DOWNLOAD_VERSION names the version being fetched, and UPDATE_DOWNLOADED_VERSION names
     * the version whose APK finished. They are separate entries, so one can change while the other
     * stays.
     */
    @JvmField val UPDATE_DOWNLOAD_VERSION = stringPreferencesKey("update_download_version")
    @JvmField val UPDATE_DOWNLOADED_VERSION = stringPreferencesKey("update_downloaded_version")
}

/** The guide's channel mode, by its name (app.guide.PersistChannelKind, ParentalControlRepository.filterModeFlow). */
val ChannelKindKey = stringPreferencesKey("guide_channel_mode")

/** The settings store, as the guide's PersistChannelKind names it. */
fun android.content.Context.getDataStore2(): androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> = dataStore
