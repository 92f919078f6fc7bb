/*
 * Runs one read statement on a given SQLite connection and returns the mapped result as Any?,
 * which the caller must cast back. The constructor fixes which query runs, the id bound into it,
 * and an owner object whose converters turn stored text into enum-like values. invoke dispatches
 * on kind and casts owner to the type that branch needs. It then prepares and binds the statement,
 * resolves column indexes by name, maps the row or rows, and closes the statement. The
 * playback-history branch yields a list; the three by-id branches yield one entity or null.
 */
package browse

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.local.entity.RecordingScheduleEntity
import app.brarevel.data.local.entity.VirtualGroupEntity

// kind picks the query: 0 = playback history of a provider, 1 = provider by id,
// 2 = recording schedule by id, anything else = virtual group by id.
internal class EntityLoader(
    private val queryId: Long,
    private val owner: Any?,
    private val kind: Int,
) : Function1<SQLiteConnection, Any?> {
    /**
     * As a Function1 over a connection, an instance fits wherever a (SQLiteConnection) -> Any?
     * block is expected. Every branch returns from inside its own try, so the when yields no
     * value, and each branch's finally still closes its statement.
     */
    override operator fun invoke(connection: SQLiteConnection): Any? {
        // Each branch binds queryId to its single placeholder, so queryId is a provider id in
        // branch 0 and a row id in the other branches.
        when (kind) {
            0 -> {
                // Here the owner must be a PlaybackHistoryStore; any other object, or null, makes
                // this cast throw before a statement is prepared.
                val store = owner as PlaybackHistoryStore
                // Rows come newest first by last_watched_at, so a row watched at 2000 comes before
                // one at 1000. Rows with equal timestamps have no defined order relative to each
                // other.
                val _stmt = connection.prepare("SELECT * FROM playback_history WHERE provider_id = ? ORDER BY last_watched_at DESC")
                try {
                    // SQLite placeholders are numbered from 1, so the lone ? takes index 1.
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, queryId)
                    // SELECT * is resolved by name, so the physical column order of the table does
                    // not matter. Each lookup throws if a name is absent, which surfaces a schema
                    // mismatch before any row is read.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfContentId = getColumnIndexOrThrow(_stmt, "content_id")
                    val _columnIndexOfContentType = getColumnIndexOrThrow(_stmt, "content_type")
                    val _columnIndexOfProviderId = getColumnIndexOrThrow(_stmt, "provider_id")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfPosterUrl = getColumnIndexOrThrow(_stmt, "poster_url")
                    val _columnIndexOfStreamUrl = getColumnIndexOrThrow(_stmt, "stream_url")
                    // resume_position_ms and total_duration_ms are required numbers, read without
                    // a NULL check.
                    val _columnIndexOfResumePositionMs = getColumnIndexOrThrow(_stmt, "resume_position_ms")
                    val _columnIndexOfTotalDurationMs = getColumnIndexOrThrow(_stmt, "total_duration_ms")
                    val _columnIndexOfLastWatchedAt = getColumnIndexOrThrow(_stmt, "last_watched_at")
                    val _columnIndexOfWatchCount = getColumnIndexOrThrow(_stmt, "watch_count")
                    val _columnIndexOfWatchedStatus = getColumnIndexOrThrow(_stmt, "watched_status")
                    val _columnIndexOfSeriesId = getColumnIndexOrThrow(_stmt, "series_id")
                    val _columnIndexOfSeasonNumber = getColumnIndexOrThrow(_stmt, "season_number")
                    val _columnIndexOfEpisodeNumber = getColumnIndexOrThrow(_stmt, "episode_number")
                    // Stays empty when the provider has no history, so the caller gets an empty
                    // list, never null.
                    val _result = mutableListOf<app.brarevel.data.local.entity.PlaybackHistoryLiteEntity>()
                    // One iteration per row; step() returns false once the rows are used up.
                    while (_stmt.step()) {
                        val _item: app.brarevel.data.local.entity.PlaybackHistoryLiteEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpContentId: Long
                        _tmpContentId = _stmt.getLong(_columnIndexOfContentId)
                        // content_type is read as nullable text and handed to the owner's
                        // converter, which decides how the text maps to a ContentType.
                        val _tmpContentType: app.brarevel.domain.model.ContentType?
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfContentType)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfContentType)
                        }
                        _tmpContentType = store.converters.toContentType(_tmp)
                        // A null from the converter aborts the whole read with
                        // IllegalStateException via error, because the entity needs a non-null
                        // ContentType. Rows already added to the list are discarded with it.
                        if (_tmpContentType == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.ContentType', but it was NULL.")
                        }
                        val _tmpProviderId: Long
                        _tmpProviderId = _stmt.getLong(_columnIndexOfProviderId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        // poster_url may be NULL; isNull is checked first, so NULL maps to Kotlin
                        // null and is never read through getText.
                        val _tmpPosterUrl: String?
                        if (_stmt.isNull(_columnIndexOfPosterUrl)) {
                            _tmpPosterUrl = null
                        } else {
                            _tmpPosterUrl = _stmt.getText(_columnIndexOfPosterUrl)
                        }
                        // stream_url, like title and watched_status, is read with no NULL check,
                        // because the entity field takes a non-null String.
                        val _tmpStreamUrl: String
                        _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
                        val _tmpResumePositionMs: Long
                        _tmpResumePositionMs = _stmt.getLong(_columnIndexOfResumePositionMs)
                        val _tmpTotalDurationMs: Long
                        _tmpTotalDurationMs = _stmt.getLong(_columnIndexOfTotalDurationMs)
                        val _tmpLastWatchedAt: Long
                        _tmpLastWatchedAt = _stmt.getLong(_columnIndexOfLastWatchedAt)
                        val _tmpWatchCount: Int
                        // watch_count is narrowed from Long with toInt, which keeps the low 32
                        // bits, so a stored 4294967297 would come back as 1.
                        _tmpWatchCount = _stmt.getLong(_columnIndexOfWatchCount).toInt()
                        val _tmpWatchedStatus: String
                        _tmpWatchedStatus = _stmt.getText(_columnIndexOfWatchedStatus)
                        // series_id, season_number and episode_number are optional, and each gets
                        // the same isNull check before it is read.
                        val _tmpSeriesId: Long?
                        if (_stmt.isNull(_columnIndexOfSeriesId)) {
                            _tmpSeriesId = null
                        } else {
                            _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId)
                        }
                        val _tmpSeasonNumber: Int?
                        if (_stmt.isNull(_columnIndexOfSeasonNumber)) {
                            _tmpSeasonNumber = null
                        } else {
                            // The season number goes through the same Long-to-Int narrowing as
                            // watch_count; episode_number below does too.
                            _tmpSeasonNumber = _stmt.getLong(_columnIndexOfSeasonNumber).toInt()
                        }
                        val _tmpEpisodeNumber: Int?
                        if (_stmt.isNull(_columnIndexOfEpisodeNumber)) {
                            _tmpEpisodeNumber = null
                        } else {
                            _tmpEpisodeNumber = _stmt.getLong(_columnIndexOfEpisodeNumber).toInt()
                        }
                        // Arguments are positional, so their order must follow the
                        // PlaybackHistoryLiteEntity constructor. Adding a column means adding its
                        // index lookup, its read, and its argument in the matching slot.
                        _item = app.brarevel.data.local.entity.PlaybackHistoryLiteEntity(_tmpId,_tmpContentId,_tmpContentType,_tmpProviderId,_tmpTitle,_tmpPosterUrl,_tmpStreamUrl,_tmpResumePositionMs,_tmpTotalDurationMs,_tmpLastWatchedAt,_tmpWatchCount,_tmpWatchedStatus,_tmpSeriesId,_tmpSeasonNumber,_tmpEpisodeNumber)
                        _result.add(_item)
                    }
                    // Returning inside try still runs the finally block, so the statement is
                    // closed before the list reaches the caller.
                    return _result
                } finally {
                    // Releases the prepared statement on every path, including when a converter
                    // check throws part-way through the rows.
                    _stmt.close()
                }
            }
            1 -> {
                // Branch 1 needs a ProviderConverterHolder; its converters map the provider's many
                // enum-like text columns.
                val holder = owner as ProviderConverterHolder
                // Looks up one provider, using queryId as its id.
                val _stmt = connection.prepare("SELECT * FROM providers WHERE id = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, queryId)
                    // All column indexes are resolved before the first step(), so a missing column
                    // fails even when no provider has this id.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfServerUrl = getColumnIndexOrThrow(_stmt, "server_url")
                    val _columnIndexOfUsername = getColumnIndexOrThrow(_stmt, "username")
                    val _columnIndexOfPassword = getColumnIndexOrThrow(_stmt, "password")
                    val _columnIndexOfM3uUrl = getColumnIndexOrThrow(_stmt, "m3u_url")
                    val _columnIndexOfEpgUrl = getColumnIndexOrThrow(_stmt, "epg_url")
                    val _columnIndexOfHttpUserAgent = getColumnIndexOrThrow(_stmt, "http_user_agent")
                    val _columnIndexOfHttpHeaders = getColumnIndexOrThrow(_stmt, "http_headers")
                    val _columnIndexOfStalkerMacAddress = getColumnIndexOrThrow(_stmt, "stalker_mac_address")
                    val _columnIndexOfStalkerDeviceProfile = getColumnIndexOrThrow(_stmt, "stalker_device_profile")
                    val _columnIndexOfStalkerDeviceTimezone = getColumnIndexOrThrow(_stmt, "stalker_device_timezone")
                    val _columnIndexOfStalkerDeviceLocale = getColumnIndexOrThrow(_stmt, "stalker_device_locale")
                    val _columnIndexOfStalkerSerialNumber = getColumnIndexOrThrow(_stmt, "stalker_serial_number")
                    val _columnIndexOfStalkerDeviceId = getColumnIndexOrThrow(_stmt, "stalker_device_id")
                    val _columnIndexOfStalkerDeviceId2 = getColumnIndexOrThrow(_stmt, "stalker_device_id2")
                    val _columnIndexOfStalkerSignature = getColumnIndexOrThrow(_stmt, "stalker_signature")
                    val _columnIndexOfStalkerAdvancedOptionsJson = getColumnIndexOrThrow(_stmt, "stalker_advanced_options_json")
                    val _columnIndexOfStalkerAuthMode = getColumnIndexOrThrow(_stmt, "stalker_auth_mode")
                    val _columnIndexOfStalkerPortalProfile = getColumnIndexOrThrow(_stmt, "stalker_portal_profile")
                    val _columnIndexOfStalkerPortalFingerprint = getColumnIndexOrThrow(_stmt, "stalker_portal_fingerprint")
                    val _columnIndexOfStalkerMagPreset = getColumnIndexOrThrow(_stmt, "stalker_mag_preset")
                    val _columnIndexOfStalkerLastBootstrapRecipe = getColumnIndexOrThrow(_stmt, "stalker_last_bootstrap_recipe")
                    val _columnIndexOfStalkerEndpointPreference = getColumnIndexOrThrow(_stmt, "stalker_endpoint_preference")
                    val _columnIndexOfStalkerCookieMode = getColumnIndexOrThrow(_stmt, "stalker_cookie_mode")
                    val _columnIndexOfStalkerPlaybackBackendHint = getColumnIndexOrThrow(_stmt, "stalker_playback_backend_hint")
                    val _columnIndexOfStalkerLastPlaybackMode = getColumnIndexOrThrow(_stmt, "stalker_last_playback_mode")
                    val _columnIndexOfStalkerCredentialsRequired = getColumnIndexOrThrow(_stmt, "stalker_credentials_required")
                    val _columnIndexOfStalkerMacRequired = getColumnIndexOrThrow(_stmt, "stalker_mac_required")
                    val _columnIndexOfStalkerUsesTempLinks = getColumnIndexOrThrow(_stmt, "stalker_uses_temp_links")
                    val _columnIndexOfStalkerModuleRestricted = getColumnIndexOrThrow(_stmt, "stalker_module_restricted")
                    val _columnIndexOfStalkerStrictFingerprintRequired = getColumnIndexOrThrow(_stmt, "stalker_strict_fingerprint_required")
                    val _columnIndexOfStalkerRecipeFallbackUsed = getColumnIndexOrThrow(_stmt, "stalker_recipe_fallback_used")
                    val _columnIndexOfStalkerRecipeRediscoveryAttempts = getColumnIndexOrThrow(_stmt, "stalker_recipe_rediscovery_attempts")
                    val _columnIndexOfIsActive = getColumnIndexOrThrow(_stmt, "is_active")
                    val _columnIndexOfMaxConnections = getColumnIndexOrThrow(_stmt, "max_connections")
                    val _columnIndexOfExpirationDate = getColumnIndexOrThrow(_stmt, "expiration_date")
                    val _columnIndexOfApiVersion = getColumnIndexOrThrow(_stmt, "api_version")
                    val _columnIndexOfAllowedOutputFormatsJson = getColumnIndexOrThrow(_stmt, "allowed_output_formats_json")
                    val _columnIndexOfEpgSyncMode = getColumnIndexOrThrow(_stmt, "epg_sync_mode")
                    val _columnIndexOfGuideSourcePolicy = getColumnIndexOrThrow(_stmt, "guide_source_policy")
                    val _columnIndexOfChannelLogoSourcePolicy = getColumnIndexOrThrow(_stmt, "channel_logo_source_policy")
                    val _columnIndexOfXtreamFastSyncEnabled = getColumnIndexOrThrow(_stmt, "xtream_fast_sync_enabled")
                    val _columnIndexOfXtreamLiveSyncMode = getColumnIndexOrThrow(_stmt, "xtream_live_sync_mode")
                    val _columnIndexOfM3uVodClassificationEnabled = getColumnIndexOrThrow(_stmt, "m3u_vod_classification_enabled")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfLastSyncedAt = getColumnIndexOrThrow(_stmt, "last_synced_at")
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
                    // Declared without a value and assigned in exactly one of the two branches
                    // below, so the compiler checks that both paths set it. step() is called once:
                    // a match yields an entity, no match yields null, and any further matching row
                    // is never read.
                    val _result: app.brarevel.data.local.entity.ProviderEntity?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        // type follows the pattern used by every enum-like column in this branch:
                        // NULL becomes null text, the holder's converter maps the text, and a null
                        // result stops the read via error.
                        val _tmpType: app.brarevel.domain.model.ProviderType?
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfType)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfType)
                        }
                        _tmpType = holder.converters.toProviderType(_tmp)
                        if (_tmpType == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.ProviderType', but it was NULL.")
                        }
                        // These text columns are treated as required and read directly; values
                        // such as password and http_headers are copied as raw strings with no
                        // parsing here.
                        val _tmpServerUrl: String
                        _tmpServerUrl = _stmt.getText(_columnIndexOfServerUrl)
                        val _tmpUsername: String
                        _tmpUsername = _stmt.getText(_columnIndexOfUsername)
                        val _tmpPassword: String
                        _tmpPassword = _stmt.getText(_columnIndexOfPassword)
                        val _tmpM3uUrl: String
                        _tmpM3uUrl = _stmt.getText(_columnIndexOfM3uUrl)
                        val _tmpEpgUrl: String
                        _tmpEpgUrl = _stmt.getText(_columnIndexOfEpgUrl)
                        val _tmpHttpUserAgent: String
                        _tmpHttpUserAgent = _stmt.getText(_columnIndexOfHttpUserAgent)
                        val _tmpHttpHeaders: String
                        _tmpHttpHeaders = _stmt.getText(_columnIndexOfHttpHeaders)
                        val _tmpStalkerMacAddress: String
                        _tmpStalkerMacAddress = _stmt.getText(_columnIndexOfStalkerMacAddress)
                        val _tmpStalkerDeviceProfile: String
                        _tmpStalkerDeviceProfile = _stmt.getText(_columnIndexOfStalkerDeviceProfile)
                        val _tmpStalkerDeviceTimezone: String
                        _tmpStalkerDeviceTimezone = _stmt.getText(_columnIndexOfStalkerDeviceTimezone)
                        val _tmpStalkerDeviceLocale: String
                        _tmpStalkerDeviceLocale = _stmt.getText(_columnIndexOfStalkerDeviceLocale)
                        val _tmpStalkerSerialNumber: String
                        _tmpStalkerSerialNumber = _stmt.getText(_columnIndexOfStalkerSerialNumber)
                        val _tmpStalkerDeviceId: String
                        _tmpStalkerDeviceId = _stmt.getText(_columnIndexOfStalkerDeviceId)
                        val _tmpStalkerDeviceId2: String
                        _tmpStalkerDeviceId2 = _stmt.getText(_columnIndexOfStalkerDeviceId2)
                        val _tmpStalkerSignature: String
                        _tmpStalkerSignature = _stmt.getText(_columnIndexOfStalkerSignature)
                        val _tmpStalkerAdvancedOptionsJson: String
                        // The advanced options arrive as JSON text and are passed on unparsed;
                        // nothing in this loader reads inside them.
                        _tmpStalkerAdvancedOptionsJson = _stmt.getText(_columnIndexOfStalkerAdvancedOptionsJson)
                        // stalker_auth_mode and each following column up to
                        // stalker_playback_backend_hint has its own converter on the holder, and
                        // each must convert to a non-null value or the read stops.
                        val _tmpStalkerAuthMode: app.brarevel.domain.model.StalkerAuthMode?
                        val _tmp_1: String?
                        if (_stmt.isNull(_columnIndexOfStalkerAuthMode)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getText(_columnIndexOfStalkerAuthMode)
                        }
                        _tmpStalkerAuthMode = holder.converters.toStalkerAuthMode(_tmp_1)
                        if (_tmpStalkerAuthMode == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.StalkerAuthMode', but it was NULL.")
                        }
                        val _tmpStalkerPortalProfile: app.brarevel.domain.model.StalkerPortalProfile?
                        val _tmp_2: String?
                        if (_stmt.isNull(_columnIndexOfStalkerPortalProfile)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getText(_columnIndexOfStalkerPortalProfile)
                        }
                        _tmpStalkerPortalProfile = holder.converters.toStalkerPortalProfile(_tmp_2)
                        if (_tmpStalkerPortalProfile == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.StalkerPortalProfile', but it was NULL.")
                        }
                        val _tmpStalkerPortalFingerprint: app.brarevel.domain.model.StalkerPortalFingerprint?
                        val _tmp_3: String?
                        if (_stmt.isNull(_columnIndexOfStalkerPortalFingerprint)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getText(_columnIndexOfStalkerPortalFingerprint)
                        }
                        _tmpStalkerPortalFingerprint = holder.converters.toStalkerPortalFingerprint(_tmp_3)
                        if (_tmpStalkerPortalFingerprint == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.StalkerPortalFingerprint', but it was NULL.")
                        }
                        val _tmpStalkerMagPreset: app.brarevel.domain.model.StalkerMagPreset?
                        val _tmp_4: String?
                        if (_stmt.isNull(_columnIndexOfStalkerMagPreset)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getText(_columnIndexOfStalkerMagPreset)
                        }
                        _tmpStalkerMagPreset = holder.converters.toStalkerMagPreset(_tmp_4)
                        if (_tmpStalkerMagPreset == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.StalkerMagPreset', but it was NULL.")
                        }
                        val _tmpStalkerLastBootstrapRecipe: app.brarevel.domain.model.StalkerBootstrapRecipe?
                        val _tmp_5: String?
                        if (_stmt.isNull(_columnIndexOfStalkerLastBootstrapRecipe)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _stmt.getText(_columnIndexOfStalkerLastBootstrapRecipe)
                        }
                        _tmpStalkerLastBootstrapRecipe = holder.converters.toStalkerBootstrapRecipe(_tmp_5)
                        if (_tmpStalkerLastBootstrapRecipe == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.StalkerBootstrapRecipe', but it was NULL.")
                        }
                        val _tmpStalkerEndpointPreference: app.brarevel.domain.model.StalkerEndpointPreference?
                        val _tmp_6: String?
                        if (_stmt.isNull(_columnIndexOfStalkerEndpointPreference)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _stmt.getText(_columnIndexOfStalkerEndpointPreference)
                        }
                        _tmpStalkerEndpointPreference = holder.converters.toStalkerEndpointPreference(_tmp_6)
                        if (_tmpStalkerEndpointPreference == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.StalkerEndpointPreference', but it was NULL.")
                        }
                        val _tmpStalkerCookieMode: app.brarevel.domain.model.StalkerCookieMode?
                        val _tmp_7: String?
                        if (_stmt.isNull(_columnIndexOfStalkerCookieMode)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt.getText(_columnIndexOfStalkerCookieMode)
                        }
                        _tmpStalkerCookieMode = holder.converters.toStalkerCookieMode(_tmp_7)
                        if (_tmpStalkerCookieMode == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.StalkerCookieMode', but it was NULL.")
                        }
                        val _tmpStalkerPlaybackBackendHint: app.brarevel.domain.model.StalkerPlaybackBackendHint?
                        val _tmp_8: String?
                        if (_stmt.isNull(_columnIndexOfStalkerPlaybackBackendHint)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = _stmt.getText(_columnIndexOfStalkerPlaybackBackendHint)
                        }
                        _tmpStalkerPlaybackBackendHint = holder.converters.toStalkerPlaybackBackendHint(_tmp_8)
                        if (_tmpStalkerPlaybackBackendHint == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.StalkerPlaybackBackendHint', but it was NULL.")
                        }
                        // stalker_last_playback_mode is an optional plain string, so it gets the
                        // NULL check but no converter and no error.
                        val _tmpStalkerLastPlaybackMode: String?
                        if (_stmt.isNull(_columnIndexOfStalkerLastPlaybackMode)) {
                            _tmpStalkerLastPlaybackMode = null
                        } else {
                            _tmpStalkerLastPlaybackMode = _stmt.getText(_columnIndexOfStalkerLastPlaybackMode)
                        }
                        // Flags are stored as integers and read as true for any non-zero value: 1
                        // or 2 gives true, 0 gives false.
                        val _tmpStalkerCredentialsRequired: Boolean
                        val _tmp_9: Int
                        _tmp_9 = _stmt.getLong(_columnIndexOfStalkerCredentialsRequired).toInt()
                        _tmpStalkerCredentialsRequired = _tmp_9 != 0
                        val _tmpStalkerMacRequired: Boolean
                        val _tmp_10: Int
                        _tmp_10 = _stmt.getLong(_columnIndexOfStalkerMacRequired).toInt()
                        _tmpStalkerMacRequired = _tmp_10 != 0
                        val _tmpStalkerUsesTempLinks: Boolean
                        val _tmp_11: Int
                        _tmp_11 = _stmt.getLong(_columnIndexOfStalkerUsesTempLinks).toInt()
                        _tmpStalkerUsesTempLinks = _tmp_11 != 0
                        val _tmpStalkerModuleRestricted: Boolean
                        val _tmp_12: Int
                        _tmp_12 = _stmt.getLong(_columnIndexOfStalkerModuleRestricted).toInt()
                        _tmpStalkerModuleRestricted = _tmp_12 != 0
                        val _tmpStalkerStrictFingerprintRequired: Boolean
                        val _tmp_13: Int
                        _tmp_13 = _stmt.getLong(_columnIndexOfStalkerStrictFingerprintRequired).toInt()
                        _tmpStalkerStrictFingerprintRequired = _tmp_13 != 0
                        val _tmpStalkerRecipeFallbackUsed: Boolean
                        val _tmp_14: Int
                        _tmp_14 = _stmt.getLong(_columnIndexOfStalkerRecipeFallbackUsed).toInt()
                        _tmpStalkerRecipeFallbackUsed = _tmp_14 != 0
                        val _tmpStalkerRecipeRediscoveryAttempts: Int
                        // A count, not a flag, so it keeps its numeric value after the Long-to-Int
                        // narrowing and has no range check.
                        _tmpStalkerRecipeRediscoveryAttempts = _stmt.getLong(_columnIndexOfStalkerRecipeRediscoveryAttempts).toInt()
                        val _tmpIsActive: Boolean
                        val _tmp_15: Int
                        _tmp_15 = _stmt.getLong(_columnIndexOfIsActive).toInt()
                        _tmpIsActive = _tmp_15 != 0
                        // max_connections passes through as stored, including 0 or a negative
                        // value; nothing here checks its range.
                        val _tmpMaxConnections: Int
                        _tmpMaxConnections = _stmt.getLong(_columnIndexOfMaxConnections).toInt()
                        // expiration_date is optional: NULL gives a null Long, so it is never
                        // confused with a stored 0.
                        val _tmpExpirationDate: Long?
                        if (_stmt.isNull(_columnIndexOfExpirationDate)) {
                            _tmpExpirationDate = null
                        } else {
                            _tmpExpirationDate = _stmt.getLong(_columnIndexOfExpirationDate)
                        }
                        // api_version is optional text and stays null when the column is NULL.
                        val _tmpApiVersion: String?
                        if (_stmt.isNull(_columnIndexOfApiVersion)) {
                            _tmpApiVersion = null
                        } else {
                            _tmpApiVersion = _stmt.getText(_columnIndexOfApiVersion)
                        }
                        // allowed_output_formats_json is required text holding JSON, passed on
                        // without being parsed.
                        val _tmpAllowedOutputFormatsJson: String
                        _tmpAllowedOutputFormatsJson = _stmt.getText(_columnIndexOfAllowedOutputFormatsJson)
                        // The sync-mode, guide and logo settings below use the same
                        // converter-and-null-check pattern as the stalker columns.
                        val _tmpEpgSyncMode: app.brarevel.domain.model.ProviderEpgSyncMode?
                        val _tmp_16: String?
                        if (_stmt.isNull(_columnIndexOfEpgSyncMode)) {
                            _tmp_16 = null
                        } else {
                            _tmp_16 = _stmt.getText(_columnIndexOfEpgSyncMode)
                        }
                        _tmpEpgSyncMode = holder.converters.toProviderEpgSyncMode(_tmp_16)
                        if (_tmpEpgSyncMode == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.ProviderEpgSyncMode', but it was NULL.")
                        }
                        val _tmpGuideSourcePolicy: app.brarevel.domain.model.GuideSourcePolicy?
                        val _tmp_17: String?
                        if (_stmt.isNull(_columnIndexOfGuideSourcePolicy)) {
                            _tmp_17 = null
                        } else {
                            _tmp_17 = _stmt.getText(_columnIndexOfGuideSourcePolicy)
                        }
                        _tmpGuideSourcePolicy = holder.converters.toGuideSourcePolicy(_tmp_17)
                        if (_tmpGuideSourcePolicy == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.GuideSourcePolicy', but it was NULL.")
                        }
                        val _tmpChannelLogoSourcePolicy: app.brarevel.domain.model.ChannelLogoSourcePolicy?
                        val _tmp_18: String?
                        if (_stmt.isNull(_columnIndexOfChannelLogoSourcePolicy)) {
                            _tmp_18 = null
                        } else {
                            _tmp_18 = _stmt.getText(_columnIndexOfChannelLogoSourcePolicy)
                        }
                        _tmpChannelLogoSourcePolicy = holder.converters.toChannelLogoSourcePolicy(_tmp_18)
                        if (_tmpChannelLogoSourcePolicy == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.ChannelLogoSourcePolicy', but it was NULL.")
                        }
                        // Read with the same non-zero-is-true rule as the other flags;
                        // m3u_vod_classification_enabled below works the same way.
                        val _tmpXtreamFastSyncEnabled: Boolean
                        val _tmp_19: Int
                        _tmp_19 = _stmt.getLong(_columnIndexOfXtreamFastSyncEnabled).toInt()
                        _tmpXtreamFastSyncEnabled = _tmp_19 != 0
                        val _tmpXtreamLiveSyncMode: app.brarevel.domain.model.ProviderXtreamLiveSyncMode?
                        val _tmp_20: String?
                        if (_stmt.isNull(_columnIndexOfXtreamLiveSyncMode)) {
                            _tmp_20 = null
                        } else {
                            _tmp_20 = _stmt.getText(_columnIndexOfXtreamLiveSyncMode)
                        }
                        _tmpXtreamLiveSyncMode = holder.converters.toProviderXtreamLiveSyncMode(_tmp_20)
                        if (_tmpXtreamLiveSyncMode == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.ProviderXtreamLiveSyncMode', but it was NULL.")
                        }
                        val _tmpM3uVodClassificationEnabled: Boolean
                        val _tmp_21: Int
                        _tmp_21 = _stmt.getLong(_columnIndexOfM3uVodClassificationEnabled).toInt()
                        _tmpM3uVodClassificationEnabled = _tmp_21 != 0
                        val _tmpStatus: app.brarevel.domain.model.ProviderStatus?
                        val _tmp_22: String?
                        if (_stmt.isNull(_columnIndexOfStatus)) {
                            _tmp_22 = null
                        } else {
                            _tmp_22 = _stmt.getText(_columnIndexOfStatus)
                        }
                        // Provider status is the last enum-like column converted, and a null here
                        // also aborts the read.
                        _tmpStatus = holder.converters.toProviderStatus(_tmp_22)
                        if (_tmpStatus == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.ProviderStatus', but it was NULL.")
                        }
                        // last_synced_at and created_at are required numbers with no NULL check.
                        val _tmpLastSyncedAt: Long
                        _tmpLastSyncedAt = _stmt.getLong(_columnIndexOfLastSyncedAt)
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        // Positional constructor call: the argument order must match
                        // ProviderEntity's parameter order exactly. Swapping two neighbours of the
                        // same type, such as two strings, would still compile.
                        _result = ProviderEntity(_tmpId,_tmpName,_tmpType,_tmpServerUrl,_tmpUsername,_tmpPassword,_tmpM3uUrl,_tmpEpgUrl,_tmpHttpUserAgent,_tmpHttpHeaders,_tmpStalkerMacAddress,_tmpStalkerDeviceProfile,_tmpStalkerDeviceTimezone,_tmpStalkerDeviceLocale,_tmpStalkerSerialNumber,_tmpStalkerDeviceId,_tmpStalkerDeviceId2,_tmpStalkerSignature,_tmpStalkerAdvancedOptionsJson,_tmpStalkerAuthMode,_tmpStalkerPortalProfile,_tmpStalkerPortalFingerprint,_tmpStalkerMagPreset,_tmpStalkerLastBootstrapRecipe,_tmpStalkerEndpointPreference,_tmpStalkerCookieMode,_tmpStalkerPlaybackBackendHint,_tmpStalkerLastPlaybackMode,_tmpStalkerCredentialsRequired,_tmpStalkerMacRequired,_tmpStalkerUsesTempLinks,_tmpStalkerModuleRestricted,_tmpStalkerStrictFingerprintRequired,_tmpStalkerRecipeFallbackUsed,_tmpStalkerRecipeRediscoveryAttempts,_tmpIsActive,_tmpMaxConnections,_tmpExpirationDate,_tmpApiVersion,_tmpAllowedOutputFormatsJson,_tmpEpgSyncMode,_tmpGuideSourcePolicy,_tmpChannelLogoSourcePolicy,_tmpXtreamFastSyncEnabled,_tmpXtreamLiveSyncMode,_tmpM3uVodClassificationEnabled,_tmpStatus,_tmpLastSyncedAt,_tmpCreatedAt)
                    } else {
                        // No provider has this id, so the caller receives null.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            2 -> {
                // Branch 2 expects a RecordingScheduleRepository as owner, and the cast throws for
                // any other object.
                val repository = owner as RecordingScheduleRepository
                // Fetches the schedule whose id equals queryId.
                val _stmt = connection.prepare("SELECT * FROM recording_schedules WHERE id = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, queryId)
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfProviderId = getColumnIndexOrThrow(_stmt, "provider_id")
                    val _columnIndexOfChannelId = getColumnIndexOrThrow(_stmt, "channel_id")
                    val _columnIndexOfChannelName = getColumnIndexOrThrow(_stmt, "channel_name")
                    val _columnIndexOfStreamUrl = getColumnIndexOrThrow(_stmt, "stream_url")
                    val _columnIndexOfProgramTitle = getColumnIndexOrThrow(_stmt, "program_title")
                    // requested_start_ms and requested_end_ms are copied as stored; nothing here
                    // checks how they relate to each other.
                    val _columnIndexOfRequestedStartMs = getColumnIndexOrThrow(_stmt, "requested_start_ms")
                    val _columnIndexOfRequestedEndMs = getColumnIndexOrThrow(_stmt, "requested_end_ms")
                    val _columnIndexOfRecurrence = getColumnIndexOrThrow(_stmt, "recurrence")
                    val _columnIndexOfRecurringRuleId = getColumnIndexOrThrow(_stmt, "recurring_rule_id")
                    val _columnIndexOfEnabled = getColumnIndexOrThrow(_stmt, "enabled")
                    val _columnIndexOfIsManual = getColumnIndexOrThrow(_stmt, "is_manual")
                    val _columnIndexOfPriority = getColumnIndexOrThrow(_stmt, "priority")
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
                    val _result: app.brarevel.data.local.entity.RecordingScheduleEntity?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpProviderId: Long
                        _tmpProviderId = _stmt.getLong(_columnIndexOfProviderId)
                        val _tmpChannelId: Long
                        _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId)
                        val _tmpChannelName: String
                        _tmpChannelName = _stmt.getText(_columnIndexOfChannelName)
                        val _tmpStreamUrl: String
                        _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
                        val _tmpProgramTitle: String?
                        if (_stmt.isNull(_columnIndexOfProgramTitle)) {
                            _tmpProgramTitle = null
                        } else {
                            _tmpProgramTitle = _stmt.getText(_columnIndexOfProgramTitle)
                        }
                        val _tmpRequestedStartMs: Long
                        _tmpRequestedStartMs = _stmt.getLong(_columnIndexOfRequestedStartMs)
                        val _tmpRequestedEndMs: Long
                        _tmpRequestedEndMs = _stmt.getLong(_columnIndexOfRequestedEndMs)
                        // recurrence is read as required text and mapped through
                        // recurrenceFromString, called on the RecordingScheduleRepository type
                        // itself and not through the cast owner.
                        val _tmpRecurrence: app.brarevel.domain.model.RecordingRecurrence
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfRecurrence)
                        _tmpRecurrence = RecordingScheduleRepository.recurrenceFromString(_tmp)
                        // recurring_rule_id is optional and stays null when the column is NULL.
                        val _tmpRecurringRuleId: String?
                        if (_stmt.isNull(_columnIndexOfRecurringRuleId)) {
                            _tmpRecurringRuleId = null
                        } else {
                            _tmpRecurringRuleId = _stmt.getText(_columnIndexOfRecurringRuleId)
                        }
                        // enabled and is_manual use the non-zero-is-true rule.
                        val _tmpEnabled: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfEnabled).toInt()
                        _tmpEnabled = _tmp_1 != 0
                        val _tmpIsManual: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsManual).toInt()
                        _tmpIsManual = _tmp_2 != 0
                        // priority is narrowed to Int with no range check.
                        val _tmpPriority: Int
                        _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        // Positional arguments must follow the RecordingScheduleEntity constructor
                        // order.
                        _result = RecordingScheduleEntity(_tmpId,_tmpProviderId,_tmpChannelId,_tmpChannelName,_tmpStreamUrl,_tmpProgramTitle,_tmpRequestedStartMs,_tmpRequestedEndMs,_tmpRecurrence,_tmpRecurringRuleId,_tmpEnabled,_tmpIsManual,_tmpPriority,_tmpCreatedAt,_tmpUpdatedAt)
                    } else {
                        // No schedule has this id.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // The fallback branch casts owner to VirtualGroupConverterHolder. With a kind of,
                // say, 3 or -1 and an owner of another type, this cast throws.
                val holder = owner as VirtualGroupConverterHolder
                // Reads the virtual group whose id equals queryId.
                val _stmt = connection.prepare("SELECT * FROM virtual_groups WHERE id = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, queryId)
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfProviderId = getColumnIndexOrThrow(_stmt, "provider_id")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    // icon_emoji is optional text.
                    val _columnIndexOfIconEmoji = getColumnIndexOrThrow(_stmt, "icon_emoji")
                    val _columnIndexOfPosition = getColumnIndexOrThrow(_stmt, "position")
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfContentType = getColumnIndexOrThrow(_stmt, "content_type")
                    val _result: app.brarevel.data.local.entity.VirtualGroupEntity?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpProviderId: Long
                        _tmpProviderId = _stmt.getLong(_columnIndexOfProviderId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpIconEmoji: String?
                        if (_stmt.isNull(_columnIndexOfIconEmoji)) {
                            _tmpIconEmoji = null
                        } else {
                            _tmpIconEmoji = _stmt.getText(_columnIndexOfIconEmoji)
                        }
                        // position is narrowed to Int and returned as stored; this single-row read
                        // does no ordering.
                        val _tmpPosition: Int
                        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpContentType: app.brarevel.domain.model.ContentType?
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfContentType)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfContentType)
                        }
                        // content_type goes through the holder's converter, and a null result
                        // aborts the read as in the history branch.
                        _tmpContentType = holder.converters.toContentType(_tmp)
                        if (_tmpContentType == null) {
                            error("Expected NON-NULL 'app.brarevel.domain.model.ContentType', but it was NULL.")
                        }
                        // Positional arguments follow the VirtualGroupEntity constructor order,
                        // with content_type last, matching the column lookups above.
                        _result = VirtualGroupEntity(_tmpId,_tmpProviderId,_tmpName,_tmpIconEmoji,_tmpPosition,_tmpCreatedAt,_tmpContentType)
                    } else {
                        // No virtual group has this id.
                        _result = null
                    }
                    return _result
                } finally {
                    // Closes the statement when a row is found, when none is found, and when
                    // mapping threw.
                    _stmt.close()
                }
            }
        }
    }
}
