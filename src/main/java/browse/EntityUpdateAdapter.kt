/*
 * Writes the fields of six Room entity types into positional UPDATE statements, with one SQL text
 * per table, for a Room delete-or-update adapter. Room takes the SQL from createQuery, prepares
 * it, and then calls bind with each entity. For any given kind, the placeholder order in the query
 * string and the index order in bind must therefore match exactly. The same kind number selects
 * both the query and the bind branch, and any value outside 0 to 4 falls through to the recording
 * schedules branch in both. Nullable fields become SQL NULL and booleans become 1 or 0. Enum
 * values become text through their name, an inline mapping, or conversion functions reached
 * through the owner object.
 */
package browse

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.DownloadEntity
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.data.local.entity.RecordingScheduleEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.DownloadContentType
import app.brarevel.domain.model.DownloadStatus
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile

/**
 * Update adapter shared by several tables: [kind] selects the table, [owner] is the DAO
 * whose converters turn enum columns into strings.
 */
class EntityUpdateAdapter(@JvmField val kind: Int, @JvmField val owner: Any) : EntityDeleteOrUpdateAdapter<Any>() {
    /**
     * Each query sets every column, including the key itself, and then matches the row by that
     * same key in the trailing WHERE placeholder. The placeholder count is therefore the column
     * count plus one: 10 for categories, 24 for downloads, 9 for favorites, 50 for providers, 36
     * for recording runs and 16 for schedules. OR ABORT makes a constraint violation stop this
     * statement with an error, rather than replacing or skipping rows.
     */
    public override fun createQuery(): String = when (kind) {
        // Column order here fixes bind indices 1 to 9. The id is bound at 1 and again at 10 for
        // the WHERE clause.
        0 -> "UPDATE OR ABORT `categories` SET `id` = ?,`category_id` = ?,`name` = ?,`parent_id` = ?,`type` = ?,`provider_id` = ?,`is_adult` = ?,`is_user_protected` = ?,`sync_fingerprint` = ? WHERE `id` = ?"
        // content_type and status are written as upper-case constant names, produced by the inline
        // when mappings in the downloads branch of bind.
        1 -> "UPDATE OR ABORT `downloads` SET `id` = ?,`provider_id` = ?,`content_type` = ?,`content_id` = ?,`content_name` = ?,`stream_url` = ?,`source_stream_url` = ?,`source_stream_id` = ?,`container_extension` = ?,`poster_url` = ?,`output_uri` = ?,`output_display_path` = ?,`status` = ?,`bytes_written` = ?,`total_bytes` = ?,`supports_resume` = ?,`retry_count` = ?,`created_at` = ?,`completed_at` = ?,`failure_reason` = ?,`series_id` = ?,`season_number` = ?,`episode_number` = ? WHERE `id` = ?"
        2 -> "UPDATE OR ABORT `favorites` SET `id` = ?,`provider_id` = ?,`content_id` = ?,`content_type` = ?,`position` = ?,`group_id` = ?,`group_key` = ?,`added_at` = ? WHERE `id` = ?"
        // Forty-nine SET columns occupy indices 1 to 49, and the key goes at 50. The Stalker enum
        // columns sit at 20 to 27 and the Stalker flags at 29 to 34, so inserting a column here
        // shifts every later bind index.
        3 -> "UPDATE OR ABORT `providers` SET `id` = ?,`name` = ?,`type` = ?,`server_url` = ?,`username` = ?,`password` = ?,`m3u_url` = ?,`epg_url` = ?,`http_user_agent` = ?,`http_headers` = ?,`stalker_mac_address` = ?,`stalker_device_profile` = ?,`stalker_device_timezone` = ?,`stalker_device_locale` = ?,`stalker_serial_number` = ?,`stalker_device_id` = ?,`stalker_device_id2` = ?,`stalker_signature` = ?,`stalker_advanced_options_json` = ?,`stalker_auth_mode` = ?,`stalker_portal_profile` = ?,`stalker_portal_fingerprint` = ?,`stalker_mag_preset` = ?,`stalker_last_bootstrap_recipe` = ?,`stalker_endpoint_preference` = ?,`stalker_cookie_mode` = ?,`stalker_playback_backend_hint` = ?,`stalker_last_playback_mode` = ?,`stalker_credentials_required` = ?,`stalker_mac_required` = ?,`stalker_uses_temp_links` = ?,`stalker_module_restricted` = ?,`stalker_strict_fingerprint_required` = ?,`stalker_recipe_fallback_used` = ?,`stalker_recipe_rediscovery_attempts` = ?,`is_active` = ?,`max_connections` = ?,`expiration_date` = ?,`api_version` = ?,`allowed_output_formats_json` = ?,`epg_sync_mode` = ?,`guide_source_policy` = ?,`channel_logo_source_policy` = ?,`xtream_fast_sync_enabled` = ?,`xtream_live_sync_mode` = ?,`m3u_vod_classification_enabled` = ?,`status` = ?,`last_synced_at` = ?,`created_at` = ? WHERE `id` = ?"
        // This table's key is text, so the runs branch of bind uses bindText for both index 1 and
        // index 36.
        4 -> "UPDATE OR ABORT `recording_runs` SET `id` = ?,`schedule_id` = ?,`provider_id` = ?,`channel_id` = ?,`channel_name` = ?,`stream_url` = ?,`program_title` = ?,`scheduled_start_ms` = ?,`scheduled_end_ms` = ?,`recurrence` = ?,`recurring_rule_id` = ?,`status` = ?,`source_type` = ?,`resolved_url` = ?,`headers_json` = ?,`user_agent` = ?,`expiration_time` = ?,`provider_label` = ?,`output_uri` = ?,`output_display_path` = ?,`bytes_written` = ?,`average_throughput_bps` = ?,`retry_count` = ?,`last_progress_at_ms` = ?,`failure_category` = ?,`failure_reason` = ?,`terminal_at_ms` = ?,`started_at_ms` = ?,`ended_at_ms` = ?,`schedule_enabled` = ?,`priority` = ?,`alarm_start_at_ms` = ?,`alarm_stop_at_ms` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?"
        else -> "UPDATE OR ABORT `recording_schedules` SET `id` = ?,`provider_id` = ?,`channel_id` = ?,`channel_name` = ?,`stream_url` = ?,`program_title` = ?,`requested_start_ms` = ?,`requested_end_ms` = ?,`recurrence` = ?,`recurring_rule_id` = ?,`enabled` = ?,`is_manual` = ?,`priority` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?"
    }

    /**
     * Casts entity to the class matching kind, so an entity of another type throws
     * ClassCastException before anything is bound. The branches that consult owner fail the same
     * way if owner is not the expected type. Every placeholder from 1 to the last is bound
     * explicitly on each call, so the statement never runs with an index left unset by this
     * method.
     */
    public override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val _cls = entity as CategoryEntity
                statement.bindLong(1, _cls.id)
                statement.bindLong(2, _cls.categoryId)
                statement.bindText(3, _cls.name)
                // A null parent id is stored as SQL NULL rather than as 0, which keeps it distinct
                // from a real id.
                val _tmpParentId: Long? = _cls.parentId
                if (_tmpParentId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpParentId)
                }
                val _tmp: ContentType? = _cls.type
                // The content type is converted by the converters object of the owner, cast to
                // CategoryStore. Any null the converter returns is bound as NULL in column 5.
                val _tmp_1: String? = (owner as CategoryStore).converters.contentTypeToString(_tmp)
                if (_tmp_1 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp_1)
                }
                statement.bindLong(6, _cls.providerId)
                // Booleans are stored as integers: isAdult true binds 1 at index 7, and false
                // binds 0.
                val _tmp_2: Int = if (_cls.isAdult) 1 else 0
                statement.bindLong(7, _tmp_2.toLong())
                val _tmp_3: Int = if (_cls.isUserProtected) 1 else 0
                statement.bindLong(8, _tmp_3.toLong())
                // syncFingerprint is bound without a null check, so the property is always written
                // as text.
                statement.bindText(9, _cls.syncFingerprint)
                // Key for the WHERE clause; it must be the same id bound at index 1.
                statement.bindLong(10, _cls.id)
            }
            1 -> {
                // The download id is the key, bound at indices 1 and 24.
                val _cls_1 = entity as DownloadEntity
                statement.bindLong(1, _cls_1.id)
                statement.bindLong(2, _cls_1.providerId)
                val _tmp_4: DownloadContentType = _cls_1.contentType
                // This when is an expression over an enum, so it must be exhaustive. Adding a
                // constant to DownloadContentType will not compile until a case is added here,
                // which keeps the stored text in step with the constants.
                val _tmp_5: String = when (_tmp_4) {
                    DownloadContentType.MOVIE -> {
                        "MOVIE"
                    }
                    DownloadContentType.SERIES_EPISODE -> {
                        "SERIES_EPISODE"
                    }
                }
                statement.bindText(3, _tmp_5)
                statement.bindLong(4, _cls_1.contentId)
                statement.bindText(5, _cls_1.contentName)
                statement.bindText(6, _cls_1.streamUrl)
                // Each optional column follows one pattern: read the nullable field once into a
                // local, then bind NULL or the value at its fixed index.
                val _tmpSourceStreamUrl: String? = _cls_1.sourceStreamUrl
                if (_tmpSourceStreamUrl == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpSourceStreamUrl)
                }
                // sourceStreamId is already a Long, so toLong only unwraps the nullable value.
                val _tmpSourceStreamId: Long? = _cls_1.sourceStreamId
                if (_tmpSourceStreamId == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpSourceStreamId.toLong())
                }
                val _tmpContainerExtension: String? = _cls_1.containerExtension
                if (_tmpContainerExtension == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpContainerExtension)
                }
                val _tmpPosterUrl: String? = _cls_1.posterUrl
                if (_tmpPosterUrl == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpPosterUrl)
                }
                val _tmpOutputUri: String? = _cls_1.outputUri
                if (_tmpOutputUri == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpOutputUri)
                }
                val _tmpOutputDisplayPath: String? = _cls_1.outputDisplayPath
                if (_tmpOutputDisplayPath == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpOutputDisplayPath)
                }
                val _tmp_6: DownloadStatus = _cls_1.status
                // The six statuses map to text equal to their constant names. Like the content
                // type, a new DownloadStatus constant needs a case here before the code compiles.
                val _tmp_7: String = when (_tmp_6) {
                    DownloadStatus.PENDING -> {
                        "PENDING"
                    }
                    DownloadStatus.DOWNLOADING -> {
                        "DOWNLOADING"
                    }
                    DownloadStatus.PAUSED -> {
                        "PAUSED"
                    }
                    DownloadStatus.COMPLETED -> {
                        "COMPLETED"
                    }
                    DownloadStatus.FAILED -> {
                        "FAILED"
                    }
                    DownloadStatus.CANCELLED -> {
                        "CANCELLED"
                    }
                }
                statement.bindText(13, _tmp_7)
                // bytes_written is always bound, while total_bytes at 15 may be NULL, so readers
                // of the row must not assume a total is present.
                statement.bindLong(14, _cls_1.bytesWritten)
                val _tmpTotalBytes: Long? = _cls_1.totalBytes
                if (_tmpTotalBytes == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, _tmpTotalBytes.toLong())
                }
                // supportsResume true binds 1 at 16 and false binds 0.
                val _tmp_8: Int = if (_cls_1.supportsResume) 1 else 0
                statement.bindLong(16, _tmp_8.toLong())
                // retryCount is an Int widened to Long; values never lose range when widened.
                statement.bindLong(17, _cls_1.retryCount.toLong())
                statement.bindLong(18, _cls_1.createdAt)
                val _tmpCompletedAt: Long? = _cls_1.completedAt
                if (_tmpCompletedAt == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindLong(19, _tmpCompletedAt.toLong())
                }
                // failure_reason may be NULL even when status is FAILED, because the two columns
                // are bound independently.
                val _tmpFailureReason: String? = _cls_1.failureReason
                if (_tmpFailureReason == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmpFailureReason)
                }
                // The series, season and episode columns at 21 to 23 are each bound or nulled
                // separately, so a row may carry some of them and not others.
                val _tmpSeriesId: Long? = _cls_1.seriesId
                if (_tmpSeriesId == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindLong(21, _tmpSeriesId.toLong())
                }
                val _tmpSeasonNumber: Int? = _cls_1.seasonNumber
                if (_tmpSeasonNumber == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindLong(22, _tmpSeasonNumber.toLong())
                }
                val _tmpEpisodeNumber: Int? = _cls_1.episodeNumber
                if (_tmpEpisodeNumber == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindLong(23, _tmpEpisodeNumber.toLong())
                }
                statement.bindLong(24, _cls_1.id)
            }
            2 -> {
                val _cls_2 = entity as FavoriteEntity
                statement.bindLong(1, _cls_2.id)
                statement.bindLong(2, _cls_2.providerId)
                statement.bindLong(3, _cls_2.contentId)
                val _tmp_9: ContentType = _cls_2.contentType
                // The favorite's content type is non-null, but the conversion through the
                // FavoriteConverterHolder owner returns String?, so a null result is still bound
                // as NULL at 4.
                val _tmp_10: String? = (owner as FavoriteConverterHolder).converters.contentTypeToString(_tmp_9)
                if (_tmp_10 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmp_10)
                }
                // position is an Int widened to Long for column 5.
                statement.bindLong(5, _cls_2.position.toLong())
                // group_id may be NULL, while group_key at 7 is always bound as a number.
                val _tmpGroupId: Long? = _cls_2.groupId
                if (_tmpGroupId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpGroupId.toLong())
                }
                statement.bindLong(7, _cls_2.groupKey)
                statement.bindLong(8, _cls_2.addedAt)
                // Key for the WHERE clause, matching index 1.
                statement.bindLong(9, _cls_2.id)
            }
            3 -> {
                val _cls_3 = entity as ProviderEntity
                statement.bindLong(1, _cls_3.id)
                statement.bindText(2, _cls_3.name)
                // The provider type is stored by its enum name. A null type gives NULL, and
                // ProviderType.IPTV-style names are written exactly as declared.
                val _tmpType: ProviderType? = _cls_3.type
                val _tmp_11: String? = _tmpType?.name
                if (_tmp_11 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmp_11)
                }
                // Text columns 4 to 19 are bound directly with bindText and no null check, so the
                // corresponding entity properties are always written as strings.
                statement.bindText(4, _cls_3.serverUrl)
                statement.bindText(5, _cls_3.username)
                statement.bindText(6, _cls_3.password)
                statement.bindText(7, _cls_3.m3uUrl)
                statement.bindText(8, _cls_3.epgUrl)
                statement.bindText(9, _cls_3.httpUserAgent)
                statement.bindText(10, _cls_3.httpHeaders)
                statement.bindText(11, _cls_3.stalkerMacAddress)
                statement.bindText(12, _cls_3.stalkerDeviceProfile)
                statement.bindText(13, _cls_3.stalkerDeviceTimezone)
                statement.bindText(14, _cls_3.stalkerDeviceLocale)
                statement.bindText(15, _cls_3.stalkerSerialNumber)
                statement.bindText(16, _cls_3.stalkerDeviceId)
                statement.bindText(17, _cls_3.stalkerDeviceId2)
                statement.bindText(18, _cls_3.stalkerSignature)
                statement.bindText(19, _cls_3.stalkerAdvancedOptionsJson)
                // Stalker enums at 20 to 27 are stored by constant name. Renaming a constant
                // changes the text written from then on, so rows saved earlier would carry the old
                // name.
                val _tmpStalkerAuthMode: StalkerAuthMode? = _cls_3.stalkerAuthMode
                val _tmp_12: String? = _tmpStalkerAuthMode?.name
                if (_tmp_12 == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmp_12)
                }
                val _tmpStalkerPortalProfile: StalkerPortalProfile? = _cls_3.stalkerPortalProfile
                val _tmp_13: String? = _tmpStalkerPortalProfile?.name
                if (_tmp_13 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmp_13)
                }
                val _tmpStalkerPortalFingerprint: StalkerPortalFingerprint? = _cls_3.stalkerPortalFingerprint
                val _tmp_14: String? = _tmpStalkerPortalFingerprint?.name
                if (_tmp_14 == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmp_14)
                }
                val _tmpStalkerMagPreset: StalkerMagPreset? = _cls_3.stalkerMagPreset
                val _tmp_15: String? = _tmpStalkerMagPreset?.name
                if (_tmp_15 == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, _tmp_15)
                }
                val _tmpStalkerLastBootstrapRecipe: StalkerBootstrapRecipe? = _cls_3.stalkerLastBootstrapRecipe
                val _tmp_16: String? = _tmpStalkerLastBootstrapRecipe?.name
                if (_tmp_16 == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindText(24, _tmp_16)
                }
                val _tmpStalkerEndpointPreference: StalkerEndpointPreference? = _cls_3.stalkerEndpointPreference
                val _tmp_17: String? = _tmpStalkerEndpointPreference?.name
                if (_tmp_17 == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, _tmp_17)
                }
                val _tmpStalkerCookieMode: StalkerCookieMode? = _cls_3.stalkerCookieMode
                val _tmp_18: String? = _tmpStalkerCookieMode?.name
                if (_tmp_18 == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindText(26, _tmp_18)
                }
                val _tmpStalkerPlaybackBackendHint: StalkerPlaybackBackendHint? = _cls_3.stalkerPlaybackBackendHint
                val _tmp_19: String? = _tmpStalkerPlaybackBackendHint?.name
                if (_tmp_19 == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindText(27, _tmp_19)
                }
                // Unlike the neighbouring Stalker settings, the last playback mode is a plain
                // nullable string, not an enum.
                val _tmpStalkerLastPlaybackMode: String? = _cls_3.stalkerLastPlaybackMode
                if (_tmpStalkerLastPlaybackMode == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindText(28, _tmpStalkerLastPlaybackMode)
                }
                // Six Stalker flags fill indices 29 to 34 in the order of the query, each as 1 or
                // 0.
                val _tmp_20: Int = if (_cls_3.stalkerCredentialsRequired) 1 else 0
                statement.bindLong(29, _tmp_20.toLong())
                val _tmp_21: Int = if (_cls_3.stalkerMacRequired) 1 else 0
                statement.bindLong(30, _tmp_21.toLong())
                val _tmp_22: Int = if (_cls_3.stalkerUsesTemporaryLinks) 1 else 0
                statement.bindLong(31, _tmp_22.toLong())
                val _tmp_23: Int = if (_cls_3.stalkerModuleRestricted) 1 else 0
                statement.bindLong(32, _tmp_23.toLong())
                val _tmp_24: Int = if (_cls_3.stalkerStrictFingerprintRequired) 1 else 0
                statement.bindLong(33, _tmp_24.toLong())
                val _tmp_25: Int = if (_cls_3.stalkerRecipeFallbackUsed) 1 else 0
                statement.bindLong(34, _tmp_25.toLong())
                // The rediscovery attempt count is an Int widened to Long at 35.
                statement.bindLong(35, _cls_3.stalkerRecipeRediscoveryAttempts.toLong())
                // isActive binds 1 or 0 at 36, followed by maxConnections at 37.
                val _tmp_26: Int = if (_cls_3.isActive) 1 else 0
                statement.bindLong(36, _tmp_26.toLong())
                statement.bindLong(37, _cls_3.maxConnections.toLong())
                // expiration_date is nullable and stored as a Long when present.
                val _tmpExpirationDate: Long? = _cls_3.expirationDate
                if (_tmpExpirationDate == null) {
                    statement.bindNull(38)
                } else {
                    statement.bindLong(38, _tmpExpirationDate.toLong())
                }
                // api_version is optional text at 39.
                val _tmpApiVersion: String? = _cls_3.apiVersion
                if (_tmpApiVersion == null) {
                    statement.bindNull(39)
                } else {
                    statement.bindText(39, _tmpApiVersion)
                }
                // allowedOutputFormatsJson is bound as given, without a null check.
                statement.bindText(40, _cls_3.allowedOutputFormatsJson)
                // The EPG, guide and logo policy enums at 41 to 43 use the same name-or-NULL
                // pattern as the Stalker enums.
                val _tmpEpgSyncMode: ProviderEpgSyncMode? = _cls_3.epgSyncMode
                val _tmp_27: String? = _tmpEpgSyncMode?.name
                if (_tmp_27 == null) {
                    statement.bindNull(41)
                } else {
                    statement.bindText(41, _tmp_27)
                }
                val _tmpGuideSourcePolicy: GuideSourcePolicy? = _cls_3.guideSourcePolicy
                val _tmp_28: String? = _tmpGuideSourcePolicy?.name
                if (_tmp_28 == null) {
                    statement.bindNull(42)
                } else {
                    statement.bindText(42, _tmp_28)
                }
                val _tmpChannelLogoSourcePolicy: ChannelLogoSourcePolicy? = _cls_3.channelLogoSourcePolicy
                val _tmp_29: String? = _tmpChannelLogoSourcePolicy?.name
                if (_tmp_29 == null) {
                    statement.bindNull(43)
                } else {
                    statement.bindText(43, _tmp_29)
                }
                // This flag at 44 sits between two enum columns, so the order of these steps must
                // follow the query rather than grouping flags together.
                val _tmp_30: Int = if (_cls_3.xtreamFastSyncEnabled) 1 else 0
                statement.bindLong(44, _tmp_30.toLong())
                val _tmpXtreamLiveSyncMode: ProviderXtreamLiveSyncMode? = _cls_3.xtreamLiveSyncMode
                val _tmp_31: String? = _tmpXtreamLiveSyncMode?.name
                if (_tmp_31 == null) {
                    statement.bindNull(45)
                } else {
                    statement.bindText(45, _tmp_31)
                }
                val _tmp_32: Int = if (_cls_3.m3uVodClassificationEnabled) 1 else 0
                statement.bindLong(46, _tmp_32.toLong())
                // Provider status is stored by name at 47; null becomes NULL.
                val _tmpStatus: ProviderStatus? = _cls_3.status
                val _tmp_33: String? = _tmpStatus?.name
                if (_tmp_33 == null) {
                    statement.bindNull(47)
                } else {
                    statement.bindText(47, _tmp_33)
                }
                // last_synced_at and created_at are non-null Longs, always written.
                statement.bindLong(48, _cls_3.lastSyncedAt)
                statement.bindLong(49, _cls_3.createdAt)
                // Key for the WHERE clause, matching index 1.
                statement.bindLong(50, _cls_3.id)
            }
            4 -> {
                val _cls_4 = entity as RecordingRunEntity
                // The run id is text, bound here and again at 36 for the WHERE clause.
                statement.bindText(1, _cls_4.id)
                statement.bindLong(2, _cls_4.scheduleId)
                statement.bindLong(3, _cls_4.providerId)
                statement.bindLong(4, _cls_4.channelId)
                statement.bindText(5, _cls_4.channelName)
                statement.bindText(6, _cls_4.streamUrl)
                val _tmpProgramTitle: String? = _cls_4.programTitle
                if (_tmpProgramTitle == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpProgramTitle)
                }
                statement.bindLong(8, _cls_4.scheduledStartMs)
                statement.bindLong(9, _cls_4.scheduledEndMs)
                val _tmp_34: RecordingRecurrence = _cls_4.recurrence
                // Recurrence is converted by a RecordingStore method that returns a non-null
                // String, so column 10 is never NULL.
                val _tmp_35: String = (owner as RecordingStore).recurrenceToString(_tmp_34)
                statement.bindText(10, _tmp_35)
                val _tmpRecurringRuleId: String? = _cls_4.recurringRuleId
                if (_tmpRecurringRuleId == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpRecurringRuleId)
                }
                // Status and source type go through the same RecordingStore owner. Both results
                // are non-null and bound as text at 12 and 13.
                val _tmp_36 = _cls_4.status
                val _tmp_37: String = (owner as RecordingStore).statusToString(_tmp_36)
                statement.bindText(12, _tmp_37)
                val _tmp_38 = _cls_4.sourceType
                val _tmp_39: String = (owner as RecordingStore).sourceTypeToString(_tmp_38)
                statement.bindText(13, _tmp_39)
                val _tmpResolvedUrl: String? = _cls_4.resolvedUrl
                if (_tmpResolvedUrl == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmpResolvedUrl)
                }
                // headersJson is bound without a null check, so it is always written.
                statement.bindText(15, _cls_4.headersJson)
                // user_agent at 16 and expiration_time at 17 are optional and become NULL when
                // absent.
                val _tmpUserAgent: String? = _cls_4.userAgent
                if (_tmpUserAgent == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpUserAgent)
                }
                val _tmpExpirationTime: Long? = _cls_4.expirationTime
                if (_tmpExpirationTime == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _tmpExpirationTime.toLong())
                }
                val _tmpProviderLabel: String? = _cls_4.providerLabel
                if (_tmpProviderLabel == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmpProviderLabel)
                }
                val _tmpOutputUri_1: String? = _cls_4.outputUri
                if (_tmpOutputUri_1 == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmpOutputUri_1)
                }
                val _tmpOutputDisplayPath_1: String? = _cls_4.outputDisplayPath
                if (_tmpOutputDisplayPath_1 == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmpOutputDisplayPath_1)
                }
                // Progress counters fill 21 to 23. The throughput value comes from a property
                // named averageThroughputBytesPerSecond, while the column is
                // average_throughput_bps.
                statement.bindLong(21, _cls_4.bytesWritten)
                statement.bindLong(22, _cls_4.averageThroughputBytesPerSecond)
                statement.bindLong(23, _cls_4.retryCount.toLong())
                // last_progress_at_ms stays NULL until the entity carries a value.
                val _tmpLastProgressAtMs: Long? = _cls_4.lastProgressAtMs
                if (_tmpLastProgressAtMs == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindLong(24, _tmpLastProgressAtMs.toLong())
                }
                // The failure category is converted to non-null text and always written at 25,
                // while failure_reason at 26 may still be NULL.
                val _tmp_40 = _cls_4.failureCategory
                val _tmp_41: String = (owner as RecordingStore).failureCategoryToString(_tmp_40)
                statement.bindText(25, _tmp_41)
                val _tmpFailureReason_1: String? = _cls_4.failureReason
                if (_tmpFailureReason_1 == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindText(26, _tmpFailureReason_1)
                }
                // The terminal, start and end timestamps at 27 to 29 are each independently
                // nullable.
                val _tmpTerminalAtMs: Long? = _cls_4.terminalAtMs
                if (_tmpTerminalAtMs == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindLong(27, _tmpTerminalAtMs.toLong())
                }
                val _tmpStartedAtMs: Long? = _cls_4.startedAtMs
                if (_tmpStartedAtMs == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindLong(28, _tmpStartedAtMs.toLong())
                }
                val _tmpEndedAtMs: Long? = _cls_4.endedAtMs
                if (_tmpEndedAtMs == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindLong(29, _tmpEndedAtMs.toLong())
                }
                // scheduleEnabled is stored as 1 or 0 at 30, before priority at 31.
                val _tmp_42: Int = if (_cls_4.scheduleEnabled) 1 else 0
                statement.bindLong(30, _tmp_42.toLong())
                statement.bindLong(31, _cls_4.priority.toLong())
                // Alarm start and stop times at 32 and 33 may each be NULL on their own.
                val _tmpAlarmStartAtMs: Long? = _cls_4.alarmStartAtMs
                if (_tmpAlarmStartAtMs == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindLong(32, _tmpAlarmStartAtMs.toLong())
                }
                val _tmpAlarmStopAtMs: Long? = _cls_4.alarmStopAtMs
                if (_tmpAlarmStopAtMs == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindLong(33, _tmpAlarmStopAtMs.toLong())
                }
                // created_at and updated_at are always written. This method sets neither one; it
                // binds whatever the entity holds.
                statement.bindLong(34, _cls_4.createdAt)
                statement.bindLong(35, _cls_4.updatedAt)
                // Text key for the WHERE clause, matching index 1.
                statement.bindText(36, _cls_4.id)
            }
            else -> {
                // Any kind other than 0 to 4 lands here, matching the else branch of createQuery.
                val _cls_5 = entity as RecordingScheduleEntity
                statement.bindLong(1, _cls_5.id)
                statement.bindLong(2, _cls_5.providerId)
                statement.bindLong(3, _cls_5.channelId)
                statement.bindText(4, _cls_5.channelName)
                statement.bindText(5, _cls_5.streamUrl)
                val _tmpProgramTitle_1: String? = _cls_5.programTitle
                if (_tmpProgramTitle_1 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpProgramTitle_1)
                }
                statement.bindLong(7, _cls_5.requestedStartMs)
                statement.bindLong(8, _cls_5.requestedEndMs)
                val _tmp_43: RecordingRecurrence = _cls_5.recurrence
                // Unlike the runs branch, the owner is passed in as an argument to
                // recurrenceToString on RecordingScheduleRepository rather than used as the
                // receiver. The result is non-null text at 9.
                val _tmp_44: String = RecordingScheduleRepository.recurrenceToString(owner as RecordingScheduleRepository, _tmp_43)
                statement.bindText(9, _tmp_44)
                val _tmpRecurringRuleId_1: String? = _cls_5.recurringRuleId
                if (_tmpRecurringRuleId_1 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpRecurringRuleId_1)
                }
                // enabled and isManual are stored as 1 or 0 at 11 and 12.
                val _tmp_45: Int = if (_cls_5.enabled) 1 else 0
                statement.bindLong(11, _tmp_45.toLong())
                val _tmp_46: Int = if (_cls_5.isManual) 1 else 0
                statement.bindLong(12, _tmp_46.toLong())
                // priority is an Int widened to Long, followed by the two timestamps at 14 and 15.
                statement.bindLong(13, _cls_5.priority.toLong())
                statement.bindLong(14, _cls_5.createdAt)
                statement.bindLong(15, _cls_5.updatedAt)
                // Key for the WHERE clause at 16, matching index 1.
                statement.bindLong(16, _cls_5.id)
            }
        }
    }
}
