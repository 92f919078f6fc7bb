/*
 * Builds and keeps up the SQLite schema that Room opens for the app's database. On a new file it
 * runs every table, full-text and trigger statement and records an identity hash; on a destructive
 * reset it drops them; on each open it passes the connection to the injected tracker set-up. The
 * companion holds the schema twice: CREATE_TABLES and CREATE_FTS are the statements that run and
 * that the MD5 identity hash is taken from, while EXPECTED_COLUMNS is what validation compares
 * live tables against, so a column added to one list belongs in the other too. One FTS_CONTENT
 * entry reaches the full-text tables, their sync triggers, their drops and their validation. Every
 * creation statement uses IF NOT EXISTS, so running a creation step again skips what is already
 * there.
 */
package app.brarevel.recording

import androidx.room.RoomOpenDelegate
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import java.security.MessageDigest

/**
 * Open delegate of StreamVaultDatabase: creates the schema of version [VERSION] on a new database,
 * drops it for a destructive migration, checks an existing one against the expected columns, and
 * keeps the full-text tables of channels, movies and series in step with their content tables.
 * [initInvalidationTracker] is the database's own tracker set-up, run on every open.
 */
class StreamVaultOpenHelper(
    private val initInvalidationTracker: (SQLiteConnection) -> Unit,
) : RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {

    /**
     * The order matters because SQLite will not create a trigger on a table that does not exist
     * yet. The content tables therefore run before the FTS tables, and both run before
     * createFtsTriggers. The room_master_table row is written last, once the schema it vouches for
     * is in place.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // CREATE_TABLES runs in list order. None of these statements declares a foreign key, so
        // the order among them does not decide whether they succeed.
        for (sql in CREATE_TABLES) connection.execSQL(sql)
        // Each FTS4 table names its content table with content=. The index keeps no copy of the
        // text and reads names back from channels, movies or series by rowid.
        for (sql in CREATE_FTS) connection.execSQL(sql)
        // Without these triggers the external-content index would go stale, because inserts,
        // updates and deletes on the content tables would never reach the FTS tables.
        createFtsTriggers(connection)
        // Room reads identity_hash from this table on later opens and compares it with the hash
        // given to the superclass. dropAllTables never drops this table, and IF NOT EXISTS lets
        // this line run again after a reset.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 keeps this a single-row table. When createAllTables runs again after a
        // destructive drop, INSERT OR REPLACE overwrites that row instead of failing on the
        // primary key.
        val statement = connection.prepare("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)")
        try {
            // The hash is bound as a parameter, not spliced into the SQL. It is a 32-character
            // lowercase hex MD5 string, so editing any CREATE statement changes what is stored
            // here the next time a database is created.
            statement.bindText(1, IDENTITY_HASH)
            // One step runs the insert. Its boolean result is ignored because an INSERT returns no
            // rows.
            statement.step()
        } finally {
            // Closing in finally means a failing bind or step still releases the prepared
            // statement before the exception leaves createAllTables.
            statement.close()
        }
    }

    /**
     * Drops in the reverse of createAllTables' order, so a destructive migration can rebuild from
     * empty by running createAllTables afterwards. room_master_table is left in place, and its
     * single row is replaced on the rebuild.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        // Removes the triggers whose names start with Room's room_fts_content_sync_ prefix, the
        // same prefix createFtsTriggers uses. All twelve sync triggers are gone before the tables
        // they name are dropped.
        dropFtsSyncTriggers(connection)
        // The FTS tables go before their content tables. Dropping a virtual table also removes the
        // shadow tables FTS4 keeps for its index.
        for (table in FTS_CONTENT.keys) connection.execSQL("DROP TABLE IF EXISTS `$table`")
        // Only tables named in EXPECTED_COLUMNS are dropped, and at present it lists the same 36
        // tables as CREATE_TABLES, in the same order. A table added to CREATE_TABLES alone would
        // survive a destructive migration, and IF NOT EXISTS would then keep its old shape on the
        // rebuild.
        for (table in EXPECTED_COLUMNS.keys) connection.execSQL("DROP TABLE IF EXISTS `$table`")
    }

    // A new database needs nothing beyond createAllTables; the creation callbacks run in
    // RoomDatabase itself.
    override fun onCreate(connection: SQLiteConnection) = Unit

    /**
     * Runs on every open, after any create or migrate step on this connection has finished. The
     * injected tracker set-up is the only work done here.
     */
    override fun onOpen(connection: SQLiteConnection) {
        initInvalidationTracker(connection)
    }

    // The content-sync triggers are dropped for the migration and recreated after it, as Room
    // does for FTS tables with external content.
    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removing the triggers first means the migration's statements on channels, movies or
        // series do not also write into FTS tables that the migration may itself be reshaping.
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
        // Each trigger statement uses IF NOT EXISTS, so this runs whether or not the migration
        // left triggers behind. It does need the content and FTS tables to exist by now, or CREATE
        // TRIGGER fails.
        createFtsTriggers(connection)
    }

    /**
     * Every table must exist with at least the columns this version reads and writes; the first
     * table that lacks one fails the check with the expected and the found column lists.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Walks the linked map in insertion order, so when several tables are wrong the same first
        // one is reported every time. EXPECTED_COLUMNS does not feed IDENTITY_HASH, so editing
        // only this map leaves the stored hash unchanged.
        for ((table, expected) in EXPECTED_COLUMNS) {
            // A table that does not exist gives an empty set here. The containsAll check below
            // then fails it with an empty Found list.
            val found = tableColumns(connection, table)
            // containsAll only checks that the names are present. Extra columns, column order,
            // types, nullability and defaults are not compared. A channels table with one added
            // column passes, while one without quality_options_json fails.
            if (!found.containsAll(expected)) {
                return ValidationResult(
                    false,
                    "$table(app.brarevel.data.local.entity).\n Expected:\n$expected\n Found:\n$found",
                )
            }
        }
        // The full-text tables are checked only once every content table has passed, and only for
        // existence; their name column is not compared by name.
        for (table in FTS_CONTENT.keys) {
            if (tableColumns(connection, table).isEmpty()) {
                // FTS_CONTENT[table] supplies the content table name, so a missing channels_fts
                // gives a message that says FTS4 on channels.
                return ValidationResult(false, "$table(FTS4 on ${FTS_CONTENT[table]}).\n Expected:\n[name]\n Found:\n[]")
            }
        }
        // Reached only when all 36 content tables and all three FTS tables exist, with the content
        // tables holding every expected column. A success carries no message.
        return ValidationResult(true, null)
    }

    private fun tableColumns(connection: SQLiteConnection, table: String): Set<String> {
        // Selecting only name keeps column types, flags and defaults out of the result, so the set
        // holds plain names to compare with EXPECTED_COLUMNS.
        val statement = connection.prepare("SELECT name FROM pragma_table_info(?)")
        try {
            statement.bindText(1, table)
            val columns = linkedSetOf<String>()
            // Column 0 is name, the only column selected. step returns false once the rows run
            // out, which ends the loop.
            while (statement.step()) columns.add(statement.getText(0))
            // The set is returned from inside try, and finally still closes the statement before
            // the caller receives it.
            return columns
        } finally {
            // Closed even when a step throws, so the validation loop never leaves prepared
            // statements open.
            statement.close()
        }
    }

    /**
     * Installs four triggers for each FTS_CONTENT entry, twelve in all, named
     * room_fts_content_sync_ followed by the FTS table and the timing. The prefix must stay
     * exactly this string, because dropFtsSyncTriggers finds the triggers to drop by it.
     */
    private fun createFtsTriggers(connection: SQLiteConnection) {
        // Walks the pairs in map order: channels_fts with channels, then movies_fts with movies,
        // then series_fts with series.
        for ((fts, content) in FTS_CONTENT) {
            // For channels_fts the prefix is room_fts_content_sync_channels_fts, so the first
            // trigger below is room_fts_content_sync_channels_fts_BEFORE_UPDATE.
            val prefix = "room_fts_content_sync_${fts}"
            // An update is split into a delete before and an insert after. Take a channel with
            // rowid 7 renamed from A to B: this trigger removes docid 7 while A is still in the
            // content row, and the AFTER UPDATE trigger then inserts docid 7 with B.
            connection.execSQL("CREATE TRIGGER IF NOT EXISTS ${prefix}_BEFORE_UPDATE BEFORE UPDATE ON `$content` BEGIN DELETE FROM `$fts` WHERE `docid`=OLD.`rowid`; END")
            // The index entry is removed before the content row disappears. An external-content
            // FTS4 table reads the old text from the content table to find the terms it must
            // remove.
            connection.execSQL("CREATE TRIGGER IF NOT EXISTS ${prefix}_BEFORE_DELETE BEFORE DELETE ON `$content` BEGIN DELETE FROM `$fts` WHERE `docid`=OLD.`rowid`; END")
            // The index row reuses the content row's rowid as its docid, and that shared value is
            // how the FTS table maps back to its content row.
            connection.execSQL("CREATE TRIGGER IF NOT EXISTS ${prefix}_AFTER_UPDATE AFTER UPDATE ON `$content` BEGIN INSERT INTO `$fts`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
            // Only name is copied, matching the single column the FTS4 tables declare. Other
            // columns of channels, movies or series cannot be searched through these tables.
            connection.execSQL("CREATE TRIGGER IF NOT EXISTS ${prefix}_AFTER_INSERT AFTER INSERT ON `$content` BEGIN INSERT INTO `$fts`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
        }
    }

    /**
     * Companion properties initialise top to bottom. CREATE_FTS reads FTS_CONTENT, and
     * IDENTITY_HASH reads CREATE_TABLES and CREATE_FTS, so each must stay below what it reads. Any
     * text change to a CREATE statement, even in spacing, changes IDENTITY_HASH. Room compares the
     * stored hash on open, so an existing database at the same VERSION that still carries the old
     * hash is rejected.
     */
    companion object {
        /** The schema version: the last migration of StreamVaultDatabase ends at 62. */
        const val VERSION: Int = 62

        /** Full-text table to its content table; each indexes the content table's name column. */
        val FTS_CONTENT: Map<String, String> = linkedMapOf(
            "channels_fts" to "channels",
            "movies_fts" to "movies",
            "series_fts" to "series",
        )

        /**
         * Tables in the order the invalidation tracker lists them; the columns and their types
         * follow the entities of app.brarevel.data.local.entity and the DAOs' SQL.
         */
        val CREATE_TABLES: List<String> = listOf(
            "CREATE TABLE IF NOT EXISTS `providers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`name` TEXT NOT NULL, `type` TEXT NOT NULL, `server_url` TEXT NOT NULL, " +
                "`username` TEXT NOT NULL, `password` TEXT NOT NULL, `m3u_url` TEXT NOT NULL, " +
                "`epg_url` TEXT NOT NULL, `http_user_agent` TEXT NOT NULL, " +
                "`http_headers` TEXT NOT NULL, `stalker_mac_address` TEXT NOT NULL, " +
                "`stalker_device_profile` TEXT NOT NULL, `stalker_device_timezone` TEXT NOT NULL, " +
                "`stalker_device_locale` TEXT NOT NULL, `stalker_serial_number` TEXT NOT NULL, " +
                "`stalker_device_id` TEXT NOT NULL, `stalker_device_id2` TEXT NOT NULL, " +
                "`stalker_signature` TEXT NOT NULL, " +
                "`stalker_advanced_options_json` TEXT NOT NULL, " +
                "`stalker_auth_mode` TEXT NOT NULL, `stalker_portal_profile` TEXT NOT NULL, " +
                "`stalker_portal_fingerprint` TEXT NOT NULL, `stalker_mag_preset` TEXT NOT NULL, " +
                "`stalker_last_bootstrap_recipe` TEXT NOT NULL, " +
                "`stalker_endpoint_preference` TEXT NOT NULL, " +
                "`stalker_cookie_mode` TEXT NOT NULL, " +
                "`stalker_playback_backend_hint` TEXT NOT NULL, " +
                "`stalker_last_playback_mode` TEXT, " +
                "`stalker_credentials_required` INTEGER NOT NULL, " +
                "`stalker_mac_required` INTEGER NOT NULL, " +
                "`stalker_uses_temp_links` INTEGER NOT NULL, " +
                "`stalker_module_restricted` INTEGER NOT NULL, " +
                "`stalker_strict_fingerprint_required` INTEGER NOT NULL, " +
                "`stalker_recipe_fallback_used` INTEGER NOT NULL, " +
                "`stalker_recipe_rediscovery_attempts` INTEGER NOT NULL, " +
                "`is_active` INTEGER NOT NULL, `max_connections` INTEGER NOT NULL, " +
                "`expiration_date` INTEGER, `api_version` TEXT, " +
                "`allowed_output_formats_json` TEXT NOT NULL, `epg_sync_mode` TEXT NOT NULL, " +
                "`guide_source_policy` TEXT NOT NULL, `channel_logo_source_policy` TEXT NOT NULL, " +
                "`xtream_fast_sync_enabled` INTEGER NOT NULL, " +
                "`xtream_live_sync_mode` TEXT NOT NULL, " +
                "`m3u_vod_classification_enabled` INTEGER NOT NULL, `status` TEXT NOT NULL, " +
                "`last_synced_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`stream_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `logo_url` TEXT, " +
                "`group_title` TEXT, `category_id` INTEGER, `category_name` TEXT, " +
                "`stream_url` TEXT NOT NULL, `epg_channel_id` TEXT, `number` INTEGER NOT NULL, " +
                "`catch_up_supported` INTEGER NOT NULL, `catch_up_days` INTEGER NOT NULL, " +
                "`catchUpSource` TEXT, `provider_id` INTEGER NOT NULL, " +
                "`is_adult` INTEGER NOT NULL, `is_user_protected` INTEGER NOT NULL, " +
                "`logical_group_id` TEXT NOT NULL, `error_count` INTEGER NOT NULL, " +
                "`quality_options_json` TEXT, `sync_fingerprint` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `channel_preferences` (`channel_id` INTEGER PRIMARY KEY NOT NULL, " +
                "`aspect_ratio` TEXT, `audio_video_offset_ms` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `movies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`stream_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `poster_url` TEXT, " +
                "`backdrop_url` TEXT, `category_id` INTEGER, `category_name` TEXT, " +
                "`stream_url` TEXT NOT NULL, `container_extension` TEXT, `plot` TEXT, " +
                "`cast` TEXT, `director` TEXT, `genre` TEXT, `release_date` TEXT, " +
                "`duration` TEXT, `duration_seconds` INTEGER NOT NULL, `rating` REAL NOT NULL, " +
                "`year` TEXT, `tmdb_id` INTEGER, `youtube_trailer` TEXT, " +
                "`provider_id` INTEGER NOT NULL, `watch_progress` INTEGER NOT NULL, " +
                "`watch_count` INTEGER NOT NULL, `last_watched_at` INTEGER NOT NULL, " +
                "`is_adult` INTEGER NOT NULL, `is_user_protected` INTEGER NOT NULL, " +
                "`sync_fingerprint` TEXT NOT NULL, `added_at` INTEGER NOT NULL, " +
                "`cache_state` TEXT NOT NULL, `detail_hydrated_at` INTEGER NOT NULL, " +
                "`remote_stale_at` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `series` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`series_id` INTEGER NOT NULL, `provider_series_id` TEXT, `name` TEXT NOT NULL, " +
                "`poster_url` TEXT, `backdrop_url` TEXT, `category_id` INTEGER, " +
                "`category_name` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, " +
                "`release_date` TEXT, `rating` REAL NOT NULL, `tmdb_id` INTEGER, " +
                "`youtube_trailer` TEXT, `episode_run_time` TEXT, " +
                "`last_modified` INTEGER NOT NULL, `provider_id` INTEGER NOT NULL, " +
                "`is_adult` INTEGER NOT NULL, `is_user_protected` INTEGER NOT NULL, " +
                "`sync_fingerprint` TEXT NOT NULL, `cache_state` TEXT NOT NULL, " +
                "`detail_hydrated_at` INTEGER NOT NULL, `remote_stale_at` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `episodes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`episode_id` INTEGER NOT NULL, `title` TEXT NOT NULL, " +
                "`episode_number` INTEGER NOT NULL, `season_number` INTEGER NOT NULL, " +
                "`stream_url` TEXT NOT NULL, `container_extension` TEXT, `cover_url` TEXT, " +
                "`plot` TEXT, `duration` TEXT, `duration_seconds` INTEGER NOT NULL, " +
                "`rating` REAL NOT NULL, `release_date` TEXT, `series_id` INTEGER NOT NULL, " +
                "`provider_id` INTEGER NOT NULL, `watch_progress` INTEGER NOT NULL, " +
                "`last_watched_at` INTEGER NOT NULL, `is_adult` INTEGER NOT NULL, " +
                "`is_user_protected` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`category_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `parent_id` INTEGER, " +
                "`type` TEXT NOT NULL, `provider_id` INTEGER NOT NULL, " +
                "`is_adult` INTEGER NOT NULL, `is_user_protected` INTEGER NOT NULL, " +
                "`sync_fingerprint` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `channel_import_stage` (`session_id` INTEGER NOT NULL, " +
                "`provider_id` INTEGER NOT NULL, `stream_id` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, `logo_url` TEXT, `group_title` TEXT, " +
                "`category_id` INTEGER, `category_name` TEXT, `stream_url` TEXT NOT NULL, " +
                "`epg_channel_id` TEXT, `number` INTEGER NOT NULL, " +
                "`catch_up_supported` INTEGER NOT NULL, `catch_up_days` INTEGER NOT NULL, " +
                "`catch_up_source` TEXT, `is_adult` INTEGER NOT NULL, " +
                "`logical_group_id` TEXT NOT NULL, `error_count` INTEGER NOT NULL, " +
                "`sync_fingerprint` TEXT NOT NULL, PRIMARY KEY(`session_id`, `provider_id`, " +
                "`stream_id`))",
            "CREATE TABLE IF NOT EXISTS `movie_import_stage` (`session_id` INTEGER NOT NULL, " +
                "`provider_id` INTEGER NOT NULL, `stream_id` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, `poster_url` TEXT, `category_id` INTEGER, " +
                "`category_name` TEXT, `stream_url` TEXT NOT NULL, `container_extension` TEXT, " +
                "`rating` REAL NOT NULL, `added_at` INTEGER NOT NULL, " +
                "`is_adult` INTEGER NOT NULL, `sync_fingerprint` TEXT NOT NULL, " +
                "PRIMARY KEY(`session_id`, `provider_id`, `stream_id`))",
            "CREATE TABLE IF NOT EXISTS `series_import_stage` (`session_id` INTEGER NOT NULL, " +
                "`provider_id` INTEGER NOT NULL, `series_id` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, `poster_url` TEXT, `category_id` INTEGER, " +
                "`category_name` TEXT, `rating` REAL NOT NULL, `last_modified` INTEGER NOT NULL, " +
                "`is_adult` INTEGER NOT NULL, `sync_fingerprint` TEXT NOT NULL, " +
                "PRIMARY KEY(`session_id`, `provider_id`, `series_id`))",
            "CREATE TABLE IF NOT EXISTS `category_import_stage` (`session_id` INTEGER NOT NULL, " +
                "`provider_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, `parent_id` INTEGER, `type` TEXT NOT NULL, " +
                "`is_adult` INTEGER NOT NULL, `sync_fingerprint` TEXT NOT NULL, " +
                "PRIMARY KEY(`session_id`, `provider_id`, `type`, `category_id`))",
            "CREATE TABLE IF NOT EXISTS `programs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`provider_id` INTEGER NOT NULL, `channel_id` TEXT NOT NULL, " +
                "`title` TEXT NOT NULL, `description` TEXT, `start_time` INTEGER NOT NULL, " +
                "`end_time` INTEGER NOT NULL, `lang` TEXT, `has_archive` INTEGER NOT NULL, " +
                "`fetched_at` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`provider_id` INTEGER NOT NULL, `content_id` INTEGER NOT NULL, " +
                "`content_type` TEXT NOT NULL, `position` INTEGER NOT NULL, `group_id` INTEGER, " +
                "`group_key` INTEGER NOT NULL, `added_at` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `virtual_groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`provider_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `icon_emoji` TEXT, " +
                "`position` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, " +
                "`content_type` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `playback_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`content_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, " +
                "`provider_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `poster_url` TEXT, " +
                "`stream_url` TEXT NOT NULL, `resume_position_ms` INTEGER NOT NULL, " +
                "`total_duration_ms` INTEGER NOT NULL, `last_watched_at` INTEGER NOT NULL, " +
                "`watch_count` INTEGER NOT NULL, `watched_status` TEXT NOT NULL, " +
                "`series_id` INTEGER, `season_number` INTEGER, `episode_number` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `tmdb_identity` (`tmdb_id` INTEGER PRIMARY KEY NOT NULL, " +
                "`content_type` TEXT NOT NULL, `canonical_provider_id` INTEGER NOT NULL, " +
                "`first_seen_at` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`query` TEXT NOT NULL, `category` TEXT NOT NULL, " +
                "`last_searched_at` INTEGER NOT NULL, `provider_id` INTEGER NOT NULL, " +
                "`search_count` INTEGER NOT NULL, `use_count` INTEGER NOT NULL, " +
                "`last_result_count` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `sync_metadata` (`provider_id` INTEGER PRIMARY KEY NOT NULL, " +
                "`last_vod_index_rebuild_at` INTEGER NOT NULL, `vod_sync_mode` TEXT NOT NULL, " +
                "`vod_index_rebuild_pending` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `movie_category_hydration` (`provider_id` INTEGER NOT NULL, " +
                "`category_id` INTEGER NOT NULL, `last_hydrated_at` INTEGER NOT NULL, " +
                "`item_count` INTEGER NOT NULL, `last_status` TEXT NOT NULL, `last_error` TEXT, " +
                "`last_loaded_page` INTEGER NOT NULL, `last_attempted_page` INTEGER NOT NULL, " +
                "`last_successful_page` INTEGER NOT NULL, `total_pages` INTEGER NOT NULL, " +
                "`is_complete` INTEGER NOT NULL, `page_size` INTEGER NOT NULL, " +
                "`retry_after_ms` INTEGER NOT NULL, `failure_count` INTEGER NOT NULL, " +
                "`retry_budget_remaining` INTEGER NOT NULL, `last_page_fingerprint` TEXT, " +
                "PRIMARY KEY(`provider_id`, `category_id`))",
            "CREATE TABLE IF NOT EXISTS `series_category_hydration` (`providerId` INTEGER NOT NULL, " +
                "`categoryId` INTEGER NOT NULL, `lastHydratedAt` INTEGER NOT NULL, " +
                "`itemCount` INTEGER NOT NULL, `lastStatus` TEXT NOT NULL, `lastError` TEXT, " +
                "`lastLoadedPage` INTEGER NOT NULL, `lastAttemptedPage` INTEGER NOT NULL, " +
                "`lastSuccessfulPage` INTEGER NOT NULL, `totalPages` INTEGER NOT NULL, " +
                "`isComplete` INTEGER NOT NULL, `pageSize` INTEGER NOT NULL, " +
                "`retryAfterMs` INTEGER NOT NULL, `failureCount` INTEGER NOT NULL, " +
                "`retryBudgetRemaining` INTEGER NOT NULL, `lastPageFingerprint` TEXT, " +
                "PRIMARY KEY(`providerId`, `categoryId`))",
            "CREATE TABLE IF NOT EXISTS `epg_sources` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`name` TEXT NOT NULL, `url` TEXT NOT NULL, `enabled` INTEGER NOT NULL, " +
                "`last_refresh_at` INTEGER NOT NULL, `last_success_at` INTEGER NOT NULL, " +
                "`last_error` TEXT, `priority` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, " +
                "`updated_at` INTEGER NOT NULL, `etag` TEXT, `last_modified_header` TEXT)",
            "CREATE TABLE IF NOT EXISTS `provider_epg_sources` (`provider_id` INTEGER NOT NULL, " +
                "`epg_source_id` INTEGER NOT NULL, `priority` INTEGER NOT NULL, " +
                "`enabled` INTEGER NOT NULL, PRIMARY KEY(`provider_id`, `epg_source_id`))",
            "CREATE TABLE IF NOT EXISTS `epg_channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`epg_source_id` INTEGER NOT NULL, `xmltv_channel_id` TEXT NOT NULL, " +
                "`display_name` TEXT NOT NULL, `icon_url` TEXT)",
            "CREATE TABLE IF NOT EXISTS `epg_programmes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`epg_source_id` INTEGER NOT NULL, `xmltv_channel_id` TEXT NOT NULL, " +
                "`title` TEXT NOT NULL, `description` TEXT, `start_time` INTEGER NOT NULL, " +
                "`end_time` INTEGER NOT NULL, `category` TEXT, `icon_url` TEXT)",
            "CREATE TABLE IF NOT EXISTS `channel_epg_mappings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`provider_channel_id` INTEGER NOT NULL, `provider_id` INTEGER NOT NULL, " +
                "`source_type` TEXT NOT NULL, `epg_source_id` INTEGER, `xmltv_channel_id` TEXT, " +
                "`match_type` TEXT, `confidence` REAL NOT NULL, `matched_at` INTEGER NOT NULL, " +
                "`failed_attempts` INTEGER NOT NULL, `source` TEXT, " +
                "`is_manual_override` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `combined_m3u_profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, " +
                "`updated_at` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `combined_m3u_profile_members` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`profile_id` INTEGER NOT NULL, `provider_id` INTEGER NOT NULL, " +
                "`priority` INTEGER NOT NULL, `enabled` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `recording_schedules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`provider_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, " +
                "`channel_name` TEXT NOT NULL, `stream_url` TEXT NOT NULL, `program_title` TEXT, " +
                "`requested_start_ms` INTEGER NOT NULL, `requested_end_ms` INTEGER NOT NULL, " +
                "`recurrence` TEXT NOT NULL, `recurring_rule_id` TEXT, " +
                "`enabled` INTEGER NOT NULL, `is_manual` INTEGER NOT NULL, " +
                "`priority` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, " +
                "`updated_at` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `recording_runs` (`id` TEXT PRIMARY KEY NOT NULL, " +
                "`schedule_id` INTEGER NOT NULL, `provider_id` INTEGER NOT NULL, " +
                "`channel_id` INTEGER NOT NULL, `channel_name` TEXT NOT NULL, " +
                "`stream_url` TEXT NOT NULL, `program_title` TEXT, " +
                "`scheduled_start_ms` INTEGER NOT NULL, `scheduled_end_ms` INTEGER NOT NULL, " +
                "`recurrence` TEXT NOT NULL, `recurring_rule_id` TEXT, `status` TEXT NOT NULL, " +
                "`source_type` TEXT NOT NULL, `resolved_url` TEXT, `headers_json` TEXT NOT NULL, " +
                "`user_agent` TEXT, `expiration_time` INTEGER, `provider_label` TEXT, " +
                "`output_uri` TEXT, `output_display_path` TEXT, `bytes_written` INTEGER NOT NULL, " +
                "`average_throughput_bps` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, " +
                "`last_progress_at_ms` INTEGER, `failure_category` TEXT NOT NULL, " +
                "`failure_reason` TEXT, `terminal_at_ms` INTEGER, `started_at_ms` INTEGER, " +
                "`ended_at_ms` INTEGER, `schedule_enabled` INTEGER NOT NULL, " +
                "`priority` INTEGER NOT NULL, `alarm_start_at_ms` INTEGER, " +
                "`alarm_stop_at_ms` INTEGER, `created_at` INTEGER NOT NULL, " +
                "`updated_at` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `program_reminders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`provider_id` INTEGER NOT NULL, `channel_id` TEXT NOT NULL, " +
                "`channel_name` TEXT NOT NULL, `program_title` TEXT NOT NULL, " +
                "`program_start_time` INTEGER NOT NULL, `program_end_time` INTEGER NOT NULL, " +
                "`remind_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `recording_storage` (`id` INTEGER PRIMARY KEY NOT NULL, " +
                "`tree_uri` TEXT, `display_name` TEXT, `output_directory` TEXT, " +
                "`available_bytes` INTEGER, `is_writable` INTEGER NOT NULL, " +
                "`file_name_pattern` TEXT NOT NULL, `retention_days` INTEGER, " +
                "`max_simultaneous_recordings` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `playback_compatibility_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`device_fingerprint` TEXT NOT NULL, `device_model` TEXT NOT NULL, " +
                "`android_sdk` INTEGER NOT NULL, `stream_type` TEXT NOT NULL, " +
                "`video_mime_type` TEXT NOT NULL, `resolution_bucket` TEXT NOT NULL, " +
                "`decoder_name` TEXT NOT NULL, `surface_type` TEXT NOT NULL, " +
                "`failure_type` TEXT NOT NULL, `last_failed_at` INTEGER NOT NULL, " +
                "`last_succeeded_at` INTEGER NOT NULL, `failure_count` INTEGER NOT NULL, " +
                "`success_count` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `xtream_content_index` (`provider_id` INTEGER NOT NULL, " +
                "`content_type` TEXT NOT NULL, `remote_id` TEXT NOT NULL, " +
                "`local_content_id` INTEGER, `name` TEXT NOT NULL, `category_id` INTEGER, " +
                "`category_name` TEXT, `image_url` TEXT, `container_extension` TEXT, " +
                "`rating` REAL NOT NULL, `added_at` INTEGER NOT NULL, " +
                "`remote_updated_at` INTEGER NOT NULL, `is_adult` INTEGER NOT NULL, " +
                "`indexed_at` INTEGER NOT NULL, `detail_hydrated_at` INTEGER NOT NULL, " +
                "`stale_state` TEXT NOT NULL, `error_state` TEXT, " +
                "`sync_fingerprint` TEXT NOT NULL, PRIMARY KEY(`provider_id`, `content_type`, " +
                "`remote_id`))",
            "CREATE TABLE IF NOT EXISTS `xtream_index_jobs` (`provider_id` INTEGER NOT NULL, " +
                "`section` TEXT NOT NULL, `state` TEXT NOT NULL, " +
                "`total_categories` INTEGER NOT NULL, `completed_categories` INTEGER NOT NULL, " +
                "`next_category_index` INTEGER NOT NULL, `failed_categories` INTEGER NOT NULL, " +
                "`indexed_rows` INTEGER NOT NULL, `skipped_malformed_rows` INTEGER NOT NULL, " +
                "`deleted_pruned_rows` INTEGER NOT NULL, `priority_category_id` INTEGER, " +
                "`priority_requested_at` INTEGER NOT NULL, `last_error` TEXT, " +
                "`last_attempt_at` INTEGER NOT NULL, `last_success_at` INTEGER NOT NULL, " +
                "`updated_at` INTEGER NOT NULL, PRIMARY KEY(`provider_id`, `section`))",
            "CREATE TABLE IF NOT EXISTS `xtream_live_onboarding_state` (`provider_id` INTEGER PRIMARY KEY NOT NULL, " +
                "`provider_type` TEXT NOT NULL, `content_type` TEXT NOT NULL, " +
                "`phase` TEXT NOT NULL, `staged_session_id` INTEGER, `import_strategy` TEXT, " +
                "`next_category_index` INTEGER NOT NULL, `accepted_row_count` INTEGER NOT NULL, " +
                "`staged_flush_count` INTEGER NOT NULL, `sync_profile_tier` TEXT, " +
                "`sync_profile_batch_size` INTEGER NOT NULL, `sync_profile_strategy` TEXT, " +
                "`sync_profile_low_memory` INTEGER NOT NULL, " +
                "`sync_profile_memory_class_mb` INTEGER NOT NULL, " +
                "`sync_profile_available_mem_mb` INTEGER NOT NULL, `last_error` TEXT, " +
                "`created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, " +
                "`completed_at` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `downloads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`provider_id` INTEGER NOT NULL DEFAULT 0, `content_type` TEXT NOT NULL, " +
                "`content_id` INTEGER NOT NULL DEFAULT 0, " +
                "`content_name` TEXT NOT NULL DEFAULT '', `stream_url` TEXT NOT NULL, " +
                "`source_stream_url` TEXT, `source_stream_id` INTEGER, " +
                "`container_extension` TEXT, `poster_url` TEXT, `output_uri` TEXT, " +
                "`output_display_path` TEXT, `status` TEXT NOT NULL, " +
                "`bytes_written` INTEGER NOT NULL DEFAULT 0, `total_bytes` INTEGER, " +
                "`supports_resume` INTEGER NOT NULL DEFAULT 0, " +
                "`retry_count` INTEGER NOT NULL DEFAULT 0, " +
                "`created_at` INTEGER NOT NULL DEFAULT 0, `completed_at` INTEGER, " +
                "`failure_reason` TEXT, `series_id` INTEGER, `season_number` INTEGER, " +
                "`episode_number` INTEGER, `source_id` INTEGER NOT NULL DEFAULT 0, " +
                "`title` TEXT NOT NULL DEFAULT '', `file_path` TEXT, `mime_type` TEXT, " +
                "`progress` INTEGER NOT NULL DEFAULT 0, " +
                "`downloaded_bytes` INTEGER NOT NULL DEFAULT 0, `error_message` TEXT, " +
                "`work_id` TEXT, `checksum` TEXT, `updated_at` INTEGER NOT NULL DEFAULT 0)",
        )

        /**
         * Built from FTS_CONTENT, so a new pair gets its table here, its triggers, drop and
         * validation elsewhere in this delegate, and a new IDENTITY_HASH. The first entry yields
         * CREATE VIRTUAL TABLE IF NOT EXISTS `channels_fts` USING FTS4(`name` TEXT NOT NULL,
         * content=`channels`). FTS4 takes only the column name from that declaration and ignores
         * the TEXT NOT NULL part.
         */
        val CREATE_FTS: List<String> = FTS_CONTENT.map { (fts, content) ->
            "CREATE VIRTUAL TABLE IF NOT EXISTS `$fts` USING FTS4(`name` TEXT NOT NULL, content=`$content`)"
        }

        /** The columns each table must have; checked when an existing database is opened. */
        val EXPECTED_COLUMNS: Map<String, List<String>> = linkedMapOf(
            "providers" to listOf("id", "name", "type", "server_url", "username", "password",
                "m3u_url", "epg_url", "http_user_agent", "http_headers", "stalker_mac_address",
                "stalker_device_profile", "stalker_device_timezone", "stalker_device_locale",
                "stalker_serial_number", "stalker_device_id", "stalker_device_id2",
                "stalker_signature", "stalker_advanced_options_json", "stalker_auth_mode",
                "stalker_portal_profile", "stalker_portal_fingerprint", "stalker_mag_preset",
                "stalker_last_bootstrap_recipe", "stalker_endpoint_preference",
                "stalker_cookie_mode", "stalker_playback_backend_hint",
                "stalker_last_playback_mode", "stalker_credentials_required",
                "stalker_mac_required", "stalker_uses_temp_links", "stalker_module_restricted",
                "stalker_strict_fingerprint_required", "stalker_recipe_fallback_used",
                "stalker_recipe_rediscovery_attempts", "is_active", "max_connections",
                "expiration_date", "api_version", "allowed_output_formats_json", "epg_sync_mode",
                "guide_source_policy", "channel_logo_source_policy", "xtream_fast_sync_enabled",
                "xtream_live_sync_mode", "m3u_vod_classification_enabled", "status",
                "last_synced_at", "created_at"),
            "channels" to listOf("id", "stream_id", "name", "logo_url", "group_title",
                "category_id", "category_name", "stream_url", "epg_channel_id", "number",
                "catch_up_supported", "catch_up_days", "catchUpSource", "provider_id", "is_adult",
                "is_user_protected", "logical_group_id", "error_count", "quality_options_json",
                "sync_fingerprint"),
            "channel_preferences" to listOf("channel_id", "aspect_ratio", "audio_video_offset_ms"),
            "movies" to listOf("id", "stream_id", "name", "poster_url", "backdrop_url",
                "category_id", "category_name", "stream_url", "container_extension", "plot",
                "cast", "director", "genre", "release_date", "duration", "duration_seconds",
                "rating", "year", "tmdb_id", "youtube_trailer", "provider_id", "watch_progress",
                "watch_count", "last_watched_at", "is_adult", "is_user_protected",
                "sync_fingerprint", "added_at", "cache_state", "detail_hydrated_at",
                "remote_stale_at"),
            "series" to listOf("id", "series_id", "provider_series_id", "name", "poster_url",
                "backdrop_url", "category_id", "category_name", "plot", "cast", "director",
                "genre", "release_date", "rating", "tmdb_id", "youtube_trailer",
                "episode_run_time", "last_modified", "provider_id", "is_adult",
                "is_user_protected", "sync_fingerprint", "cache_state", "detail_hydrated_at",
                "remote_stale_at"),
            "episodes" to listOf("id", "episode_id", "title", "episode_number", "season_number",
                "stream_url", "container_extension", "cover_url", "plot", "duration",
                "duration_seconds", "rating", "release_date", "series_id", "provider_id",
                "watch_progress", "last_watched_at", "is_adult", "is_user_protected"),
            "categories" to listOf("id", "category_id", "name", "parent_id", "type", "provider_id",
                "is_adult", "is_user_protected", "sync_fingerprint"),
            "channel_import_stage" to listOf("session_id", "provider_id", "stream_id", "name",
                "logo_url", "group_title", "category_id", "category_name", "stream_url",
                "epg_channel_id", "number", "catch_up_supported", "catch_up_days",
                "catch_up_source", "is_adult", "logical_group_id", "error_count",
                "sync_fingerprint"),
            "movie_import_stage" to listOf("session_id", "provider_id", "stream_id", "name",
                "poster_url", "category_id", "category_name", "stream_url", "container_extension",
                "rating", "added_at", "is_adult", "sync_fingerprint"),
            "series_import_stage" to listOf("session_id", "provider_id", "series_id", "name",
                "poster_url", "category_id", "category_name", "rating", "last_modified",
                "is_adult", "sync_fingerprint"),
            "category_import_stage" to listOf("session_id", "provider_id", "category_id", "name",
                "parent_id", "type", "is_adult", "sync_fingerprint"),
            "programs" to listOf("id", "provider_id", "channel_id", "title", "description",
                "start_time", "end_time", "lang", "has_archive", "fetched_at"),
            "favorites" to listOf("id", "provider_id", "content_id", "content_type", "position",
                "group_id", "group_key", "added_at"),
            "virtual_groups" to listOf("id", "provider_id", "name", "icon_emoji", "position",
                "created_at", "content_type"),
            "playback_history" to listOf("id", "content_id", "content_type", "provider_id",
                "title", "poster_url", "stream_url", "resume_position_ms", "total_duration_ms",
                "last_watched_at", "watch_count", "watched_status", "series_id", "season_number",
                "episode_number"),
            "tmdb_identity" to listOf("tmdb_id", "content_type", "canonical_provider_id",
                "first_seen_at"),
            "search_history" to listOf("id", "query", "category", "last_searched_at",
                "provider_id", "search_count", "use_count", "last_result_count"),
            "sync_metadata" to listOf("provider_id", "last_vod_index_rebuild_at", "vod_sync_mode",
                "vod_index_rebuild_pending"),
            "movie_category_hydration" to listOf("provider_id", "category_id", "last_hydrated_at",
                "item_count", "last_status", "last_error", "last_loaded_page",
                "last_attempted_page", "last_successful_page", "total_pages", "is_complete",
                "page_size", "retry_after_ms", "failure_count", "retry_budget_remaining",
                "last_page_fingerprint"),
            "series_category_hydration" to listOf("providerId", "categoryId", "lastHydratedAt",
                "itemCount", "lastStatus", "lastError", "lastLoadedPage", "lastAttemptedPage",
                "lastSuccessfulPage", "totalPages", "isComplete", "pageSize", "retryAfterMs",
                "failureCount", "retryBudgetRemaining", "lastPageFingerprint"),
            "epg_sources" to listOf("id", "name", "url", "enabled", "last_refresh_at",
                "last_success_at", "last_error", "priority", "created_at", "updated_at", "etag",
                "last_modified_header"),
            "provider_epg_sources" to listOf("provider_id", "epg_source_id", "priority", "enabled"),
            "epg_channels" to listOf("id", "epg_source_id", "xmltv_channel_id", "display_name",
                "icon_url"),
            "epg_programmes" to listOf("id", "epg_source_id", "xmltv_channel_id", "title",
                "description", "start_time", "end_time", "category", "icon_url"),
            "channel_epg_mappings" to listOf("id", "provider_channel_id", "provider_id",
                "source_type", "epg_source_id", "xmltv_channel_id", "match_type", "confidence",
                "matched_at", "failed_attempts", "source", "is_manual_override", "updated_at"),
            "combined_m3u_profiles" to listOf("id", "name", "enabled", "created_at", "updated_at"),
            "combined_m3u_profile_members" to listOf("id", "profile_id", "provider_id", "priority",
                "enabled"),
            "recording_schedules" to listOf("id", "provider_id", "channel_id", "channel_name",
                "stream_url", "program_title", "requested_start_ms", "requested_end_ms",
                "recurrence", "recurring_rule_id", "enabled", "is_manual", "priority",
                "created_at", "updated_at"),
            "recording_runs" to listOf("id", "schedule_id", "provider_id", "channel_id",
                "channel_name", "stream_url", "program_title", "scheduled_start_ms",
                "scheduled_end_ms", "recurrence", "recurring_rule_id", "status", "source_type",
                "resolved_url", "headers_json", "user_agent", "expiration_time", "provider_label",
                "output_uri", "output_display_path", "bytes_written", "average_throughput_bps",
                "retry_count", "last_progress_at_ms", "failure_category", "failure_reason",
                "terminal_at_ms", "started_at_ms", "ended_at_ms", "schedule_enabled", "priority",
                "alarm_start_at_ms", "alarm_stop_at_ms", "created_at", "updated_at"),
            "program_reminders" to listOf("id", "provider_id", "channel_id", "channel_name",
                "program_title", "program_start_time", "program_end_time", "remind_at",
                "created_at"),
            "recording_storage" to listOf("id", "tree_uri", "display_name", "output_directory",
                "available_bytes", "is_writable", "file_name_pattern", "retention_days",
                "max_simultaneous_recordings", "updated_at"),
            "playback_compatibility_records" to listOf("id", "device_fingerprint", "device_model",
                "android_sdk", "stream_type", "video_mime_type", "resolution_bucket",
                "decoder_name", "surface_type", "failure_type", "last_failed_at",
                "last_succeeded_at", "failure_count", "success_count"),
            "xtream_content_index" to listOf("provider_id", "content_type", "remote_id",
                "local_content_id", "name", "category_id", "category_name", "image_url",
                "container_extension", "rating", "added_at", "remote_updated_at", "is_adult",
                "indexed_at", "detail_hydrated_at", "stale_state", "error_state",
                "sync_fingerprint"),
            "xtream_index_jobs" to listOf("provider_id", "section", "state", "total_categories",
                "completed_categories", "next_category_index", "failed_categories", "indexed_rows",
                "skipped_malformed_rows", "deleted_pruned_rows", "priority_category_id",
                "priority_requested_at", "last_error", "last_attempt_at", "last_success_at",
                "updated_at"),
            "xtream_live_onboarding_state" to listOf("provider_id", "provider_type",
                "content_type", "phase", "staged_session_id", "import_strategy",
                "next_category_index", "accepted_row_count", "staged_flush_count",
                "sync_profile_tier", "sync_profile_batch_size", "sync_profile_strategy",
                "sync_profile_low_memory", "sync_profile_memory_class_mb",
                "sync_profile_available_mem_mb", "last_error", "created_at", "updated_at",
                "completed_at"),
            "downloads" to listOf("id", "provider_id", "content_type", "content_id",
                "content_name", "stream_url", "source_stream_url", "source_stream_id",
                "container_extension", "poster_url", "output_uri", "output_display_path", "status",
                "bytes_written", "total_bytes", "supports_resume", "retry_count", "created_at",
                "completed_at", "failure_reason", "series_id", "season_number", "episode_number",
                "source_id", "title", "file_path", "mime_type", "progress", "downloaded_bytes",
                "error_message", "work_id", "checksum", "updated_at"),
        )

        /** Room stores this hash in room_master_table and compares it on every open. */
        val IDENTITY_HASH: String = MessageDigest.getInstance("MD5")
            .digest((CREATE_TABLES + CREATE_FTS).joinToString("\n").toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
