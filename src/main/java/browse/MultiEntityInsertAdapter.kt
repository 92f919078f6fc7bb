/*
 * Maps ten kinds of database row onto Room insert statements through one adapter class, where the
 * integer kind picks both the SQL text and the binding code. Room prepares a statement from the
 * text that createQuery returns, then calls bind for each entity to fill its numbered placeholders
 * before running it. Both methods read the same kind, so an adapter stays paired with one table,
 * one column list and one bind layout for its whole life. The owner object supplies the converters
 * that turn enum-like fields into stored text, and each kind casts it to the holder type that kind
 * expects.
 */
package browse

import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.CategoryImportStageEntity
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.PlaybackHistoryEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.data.local.entity.RecordingScheduleEntity
import app.brarevel.data.local.entity.TmdbIdentityEntity
import app.brarevel.data.local.entity.VirtualGroupEntity
import app.brarevel.data.local.entity.XtreamContentIndexEntity
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/** Binds one of several entity kinds, selected by [kind], into an INSERT OR REPLACE statement. */
class MultiEntityInsertAdapter(
    val kind: Int,
    val owner: Any?,
) : EntityInsertAdapter<Any>() {

  /**
   * Fills placeholders by 1-based index in the order of the column list that createQuery returns
   * for the same kind, not in the entity's property order. Nullable fields take a bindNull branch.
   * Booleans go in as 1 or 0 because SQLite has no boolean type, and Int fields are widened with
   * toLong because bindLong takes a Long. Both the cast of value and the cast of owner throw
   * ClassCastException when the adapter gets the wrong entity or owner, and this can happen after
   * some indices are already bound.
   */
  override fun bind(statement: SQLiteStatement, value: Any) =
      when (kind) {
        // Staging row for a category import: it has no id column, so which existing row a conflict
        // replaces depends only on the table's own key constraints.
        0 -> {
          value as CategoryImportStageEntity
          statement.bindLong(1, value.sessionId)
          statement.bindLong(2, value.providerId)
          statement.bindLong(3, value.categoryId)
          statement.bindText(4, value.name)
          val _tmpParentId = value.parentId
          if (_tmpParentId == null) statement.bindNull(5) else statement.bindLong(5, _tmpParentId)
          // The owner is cast only here, after indices 1 to 5 are bound, and a null converter
          // result is stored as SQL NULL rather than as text.
          val _tmp = (owner as ChannelListStore).converters.contentTypeToString(value.type)
          if (_tmp == null) statement.bindNull(6) else statement.bindText(6, _tmp)
          statement.bindLong(7, if (value.isAdult) 1L else 0L)
          statement.bindText(8, value.syncFingerprint)
        }
        // Here provider_id sits at index 6 after type, while in the staging row it is index 2,
        // because each layout follows its own column list.
        1 -> {
          value as CategoryEntity
          // The query wraps this placeholder in nullif(?, 0), so an id of 0 is stored as NULL,
          // which lets SQLite pick the key when id is the integer primary key; an id of 42 is kept
          // and replaces any row holding 42.
          statement.bindLong(1, value.id)
          statement.bindLong(2, value.categoryId)
          statement.bindText(3, value.name)
          val _tmpParentId_1 = value.parentId
          if (_tmpParentId_1 == null) statement.bindNull(4) else statement.bindLong(4, _tmpParentId_1)
          val _tmp_1 = (owner as CategoryStore).converters.contentTypeToString(value.type)
          if (_tmp_1 == null) statement.bindNull(5) else statement.bindText(5, _tmp_1)
          statement.bindLong(6, value.providerId)
          statement.bindLong(7, if (value.isAdult) 1L else 0L)
          statement.bindLong(8, if (value.isUserProtected) 1L else 0L)
          statement.bindText(9, value.syncFingerprint)
        }
        2 -> {
          // Favorites keep a nullable groupId next to a non-null groupKey, so a missing group puts
          // NULL in group_id while group_key still gets a number.
          value as FavoriteEntity
          statement.bindLong(1, value.id)
          statement.bindLong(2, value.providerId)
          statement.bindLong(3, value.contentId)
          val _tmp_2 = (owner as FavoriteConverterHolder).converters.contentTypeToString(
              value.contentType)
          if (_tmp_2 == null) statement.bindNull(4) else statement.bindText(4, _tmp_2)
          // position is an Int, so a value such as 3 is bound as 3L.
          statement.bindLong(5, value.position.toLong())
          val _tmpGroupId = value.groupId
          if (_tmpGroupId == null) statement.bindNull(6) else statement.bindLong(6, _tmpGroupId)
          statement.bindLong(7, value.groupKey)
          statement.bindLong(8, value.addedAt)
        }
        // Playback history keeps the content type as converted text at index 3, between content_id
        // and provider_id, as its column list orders them.
        3 -> {
          value as PlaybackHistoryEntity
          statement.bindLong(1, value.id)
          statement.bindLong(2, value.contentId)
          val _tmp_3 = (owner as PlaybackHistoryStore).converters.contentTypeToString(value.contentType)
          if (_tmp_3 == null) statement.bindNull(3) else statement.bindText(3, _tmp_3)
          statement.bindLong(4, value.providerId)
          statement.bindText(5, value.title)
          val _tmpPosterUrl = value.posterUrl
          if (_tmpPosterUrl == null) statement.bindNull(6) else statement.bindText(6, _tmpPosterUrl)
          statement.bindText(7, value.streamUrl)
          // Resume position, total duration and last-watched time are Long fields and are bound
          // unchanged.
          statement.bindLong(8, value.resumePositionMs)
          statement.bindLong(9, value.totalDurationMs)
          statement.bindLong(10, value.lastWatchedAt)
          statement.bindLong(11, value.watchCount.toLong())
          statement.bindText(12, value.watchedStatus)
          val _tmpSeriesId = value.seriesId
          if (_tmpSeriesId == null) statement.bindNull(13) else statement.bindLong(13, _tmpSeriesId)
          // Season and episode numbers are nullable Ints: null gives SQL NULL, and a value such as
          // 2 is widened to 2L and bound at index 14 or 15.
          val _tmpSeasonNumber = value.seasonNumber
          if (_tmpSeasonNumber == null) statement.bindNull(14) else statement.bindLong(14, _tmpSeasonNumber.toLong())
          val _tmpEpisodeNumber = value.episodeNumber
          if (_tmpEpisodeNumber == null) statement.bindNull(15) else statement.bindLong(15, _tmpEpisodeNumber.toLong())
        }
        // The provider row has 49 placeholders; bind indices 1 to 49 must stay in step with the
        // column list in createQuery.
        4 -> {
          // Each enum-like provider setting goes through its own converter on the owner, which is
          // cast to the same holder type again for every field, and any null result binds NULL at
          // that index.
          value as ProviderEntity
          statement.bindLong(1, value.id)
          statement.bindText(2, value.name)
          val _tmp_4 = (owner as ProviderConverterHolder).converters.providerTypeToString(
              value.type)
          if (_tmp_4 == null) statement.bindNull(3) else statement.bindText(3, _tmp_4)
          // Indices 4 to 19 use bindText with no null branch, so these entity fields are non-null
          // strings, and an empty value is stored as empty text rather than NULL.
          statement.bindText(4, value.serverUrl)
          statement.bindText(5, value.username)
          statement.bindText(6, value.password)
          statement.bindText(7, value.m3uUrl)
          statement.bindText(8, value.epgUrl)
          statement.bindText(9, value.httpUserAgent)
          statement.bindText(10, value.httpHeaders)
          statement.bindText(11, value.stalkerMacAddress)
          statement.bindText(12, value.stalkerDeviceProfile)
          statement.bindText(13, value.stalkerDeviceTimezone)
          statement.bindText(14, value.stalkerDeviceLocale)
          statement.bindText(15, value.stalkerSerialNumber)
          statement.bindText(16, value.stalkerDeviceId)
          statement.bindText(17, value.stalkerDeviceId2)
          statement.bindText(18, value.stalkerSignature)
          statement.bindText(19, value.stalkerAdvancedOptionsJson)
          val _tmp_5 = (owner as ProviderConverterHolder).converters.stalkerAuthModeToString(
              value.stalkerAuthMode)
          if (_tmp_5 == null) statement.bindNull(20) else statement.bindText(20, _tmp_5)
          val _tmp_6 = (owner as ProviderConverterHolder).converters.stalkerPortalProfileToString(
              value.stalkerPortalProfile)
          if (_tmp_6 == null) statement.bindNull(21) else statement.bindText(21, _tmp_6)
          val _tmp_7 =
              (owner as ProviderConverterHolder).converters.stalkerPortalFingerprintToString(
                  value.stalkerPortalFingerprint)
          if (_tmp_7 == null) statement.bindNull(22) else statement.bindText(22, _tmp_7)
          val _tmp_8 = (owner as ProviderConverterHolder).converters.stalkerMagPresetToString(
              value.stalkerMagPreset)
          if (_tmp_8 == null) statement.bindNull(23) else statement.bindText(23, _tmp_8)
          val _tmp_9 =
              (owner as ProviderConverterHolder).converters.stalkerBootstrapRecipeToString(
                  value.stalkerLastBootstrapRecipe)
          if (_tmp_9 == null) statement.bindNull(24) else statement.bindText(24, _tmp_9)
          val _tmp_10 =
              (owner as ProviderConverterHolder).converters.stalkerEndpointPreferenceToString(
                  value.stalkerEndpointPreference)
          if (_tmp_10 == null) statement.bindNull(25) else statement.bindText(25, _tmp_10)
          val _tmp_11 =
              (owner as ProviderConverterHolder).converters.stalkerCookieModeToString(
                  value.stalkerCookieMode)
          if (_tmp_11 == null) statement.bindNull(26) else statement.bindText(26, _tmp_11)
          val _tmp_12 =
              (owner as ProviderConverterHolder).converters.stalkerPlaybackBackendHintToString(
                  value.stalkerPlaybackBackendHint)
          if (_tmp_12 == null) statement.bindNull(27) else statement.bindText(27, _tmp_12)
          // The last playback mode is a plain nullable string, so unlike its neighbours it needs
          // no converter.
          val _tmpStalkerLastPlaybackMode = value.stalkerLastPlaybackMode
          if (_tmpStalkerLastPlaybackMode == null) statement.bindNull(28) else statement.bindText(28,
              _tmpStalkerLastPlaybackMode)
          // Indices 29 to 34 and 36 are flags stored as 1 or 0, while 35 and 37 are Int counts
          // widened to Long.
          statement.bindLong(29, if (value.stalkerCredentialsRequired) 1L else 0L)
          statement.bindLong(30, if (value.stalkerMacRequired) 1L else 0L)
          statement.bindLong(31, if (value.stalkerUsesTemporaryLinks) 1L else 0L)
          statement.bindLong(32, if (value.stalkerModuleRestricted) 1L else 0L)
          statement.bindLong(33, if (value.stalkerStrictFingerprintRequired) 1L else 0L)
          statement.bindLong(34, if (value.stalkerRecipeFallbackUsed) 1L else 0L)
          statement.bindLong(35, value.stalkerRecipeRediscoveryAttempts.toLong())
          statement.bindLong(36, if (value.isActive) 1L else 0L)
          statement.bindLong(37, value.maxConnections.toLong())
          // A null expiration date is stored as SQL NULL, not as 0.
          val _tmpExpirationDate = value.expirationDate
          if (_tmpExpirationDate == null) statement.bindNull(38) else statement.bindLong(38, _tmpExpirationDate)
          val _tmpApiVersion = value.apiVersion
          if (_tmpApiVersion == null) statement.bindNull(39) else statement.bindText(39, _tmpApiVersion)
          statement.bindText(40, value.allowedOutputFormatsJson)
          val _tmp_13 =
              (owner as ProviderConverterHolder).converters.providerEpgSyncModeToString(
                  value.epgSyncMode)
          if (_tmp_13 == null) statement.bindNull(41) else statement.bindText(41, _tmp_13)
          val _tmp_14 =
              (owner as ProviderConverterHolder).converters.guideSourcePolicyToString(
                  value.guideSourcePolicy)
          if (_tmp_14 == null) statement.bindNull(42) else statement.bindText(42, _tmp_14)
          val _tmp_15 =
              (owner as ProviderConverterHolder).converters.channelLogoSourcePolicyToString(
                  value.channelLogoSourcePolicy)
          if (_tmp_15 == null) statement.bindNull(43) else statement.bindText(43, _tmp_15)
          // Index 44 is a flag between two converter-bound policies, and index 46 is a flag as
          // well.
          statement.bindLong(44, if (value.xtreamFastSyncEnabled) 1L else 0L)
          val _tmp_16 =
              (owner as ProviderConverterHolder).converters.providerXtreamLiveSyncModeToString(
                  value.xtreamLiveSyncMode)
          if (_tmp_16 == null) statement.bindNull(45) else statement.bindText(45, _tmp_16)
          statement.bindLong(46, if (value.m3uVodClassificationEnabled) 1L else 0L)
          val _tmp_17 =
              (owner as ProviderConverterHolder).converters.providerStatusToString(value.status)
          if (_tmp_17 == null) statement.bindNull(47) else statement.bindText(47, _tmp_17)
          // The last two indices are timestamps bound as plain longs, so 49 values fill the 49
          // placeholders in total.
          statement.bindLong(48, value.lastSyncedAt)
          statement.bindLong(49, value.createdAt)
        }
        5 -> {
          // Recording runs use a text id and the query has no nullif for it, so an id string is
          // always bound as given and a run with an equal key is replaced.
          value as RecordingRunEntity
          statement.bindText(1, value.id)
          statement.bindLong(2, value.scheduleId)
          statement.bindLong(3, value.providerId)
          statement.bindLong(4, value.channelId)
          statement.bindText(5, value.channelName)
          statement.bindText(6, value.streamUrl)
          val _tmpProgramTitle = value.programTitle
          if (_tmpProgramTitle == null) statement.bindNull(7) else statement.bindText(7, _tmpProgramTitle)
          statement.bindLong(8, value.scheduledStartMs)
          statement.bindLong(9, value.scheduledEndMs)
          // Recurrence, status, source type and failure category go through methods on the owner
          // itself and use bindText with no null branch, so those methods return non-null strings.
          statement.bindText(10,
              (owner as RecordingStore).recurrenceToString(value.recurrence))
          val _tmpRecurringRuleId = value.recurringRuleId
          if (_tmpRecurringRuleId == null) statement.bindNull(11) else statement.bindText(11, _tmpRecurringRuleId)
          statement.bindText(12,
              (owner as RecordingStore).statusToString(value.status))
          statement.bindText(13,
              (owner as RecordingStore).sourceTypeToString(value.sourceType))
          val _tmpResolvedUrl = value.resolvedUrl
          if (_tmpResolvedUrl == null) statement.bindNull(14) else statement.bindText(14, _tmpResolvedUrl)
          statement.bindText(15, value.headersJson)
          val _tmpUserAgent = value.userAgent
          if (_tmpUserAgent == null) statement.bindNull(16) else statement.bindText(16, _tmpUserAgent)
          val _tmpExpirationTime = value.expirationTime
          if (_tmpExpirationTime == null) statement.bindNull(17) else statement.bindLong(17, _tmpExpirationTime)
          val _tmpProviderLabel = value.providerLabel
          if (_tmpProviderLabel == null) statement.bindNull(18) else statement.bindText(18, _tmpProviderLabel)
          val _tmpOutputUri = value.outputUri
          if (_tmpOutputUri == null) statement.bindNull(19) else statement.bindText(19, _tmpOutputUri)
          val _tmpOutputDisplayPath = value.outputDisplayPath
          if (_tmpOutputDisplayPath == null) statement.bindNull(20) else statement.bindText(20,
              _tmpOutputDisplayPath)
          // Byte count and throughput are longs bound as they are; the retry count is an Int
          // widened to Long.
          statement.bindLong(21, value.bytesWritten)
          statement.bindLong(22, value.averageThroughputBytesPerSecond)
          statement.bindLong(23, value.retryCount.toLong())
          // The progress time and the terminal, start, end and alarm times that follow are
          // nullable, so a run that has not reached a stage stores NULL there.
          val _tmpLastProgressAtMs = value.lastProgressAtMs
          if (_tmpLastProgressAtMs == null) statement.bindNull(24) else statement.bindLong(24, _tmpLastProgressAtMs)
          statement.bindText(25,
              (owner as RecordingStore).failureCategoryToString(value.failureCategory))
          val _tmpFailureReason = value.failureReason
          if (_tmpFailureReason == null) statement.bindNull(26) else statement.bindText(26, _tmpFailureReason)
          val _tmpTerminalAtMs = value.terminalAtMs
          if (_tmpTerminalAtMs == null) statement.bindNull(27) else statement.bindLong(27, _tmpTerminalAtMs)
          val _tmpStartedAtMs = value.startedAtMs
          if (_tmpStartedAtMs == null) statement.bindNull(28) else statement.bindLong(28, _tmpStartedAtMs)
          val _tmpEndedAtMs = value.endedAtMs
          if (_tmpEndedAtMs == null) statement.bindNull(29) else statement.bindLong(29, _tmpEndedAtMs)
          // The schedule-enabled flag is stored as 1 or 0, and priority is widened from Int.
          statement.bindLong(30, if (value.scheduleEnabled) 1L else 0L)
          statement.bindLong(31, value.priority.toLong())
          val _tmpAlarmStartAtMs = value.alarmStartAtMs
          if (_tmpAlarmStartAtMs == null) statement.bindNull(32) else statement.bindLong(32, _tmpAlarmStartAtMs)
          val _tmpAlarmStopAtMs = value.alarmStopAtMs
          if (_tmpAlarmStopAtMs == null) statement.bindNull(33) else statement.bindLong(33, _tmpAlarmStopAtMs)
          statement.bindLong(34, value.createdAt)
          statement.bindLong(35, value.updatedAt)
        }
        6 -> {
          // Schedules get their numeric id passed through nullif like the other auto-id tables,
          // while recurrence is converted by a call on the RecordingScheduleRepository type that
          // takes the owner as its first argument.
          value as RecordingScheduleEntity
          statement.bindLong(1, value.id)
          statement.bindLong(2, value.providerId)
          statement.bindLong(3, value.channelId)
          statement.bindText(4, value.channelName)
          statement.bindText(5, value.streamUrl)
          val _tmpProgramTitle_1 = value.programTitle
          if (_tmpProgramTitle_1 == null) statement.bindNull(6) else statement.bindText(6, _tmpProgramTitle_1)
          statement.bindLong(7, value.requestedStartMs)
          statement.bindLong(8, value.requestedEndMs)
          statement.bindText(9,
              RecordingScheduleRepository.recurrenceToString(owner as RecordingScheduleRepository, value.recurrence))
          val _tmpRecurringRuleId_1 = value.recurringRuleId
          if (_tmpRecurringRuleId_1 == null) statement.bindNull(10) else statement.bindText(10,
              _tmpRecurringRuleId_1)
          // enabled and isManual become 1 or 0 at indices 11 and 12.
          statement.bindLong(11, if (value.enabled) 1L else 0L)
          statement.bindLong(12, if (value.isManual) 1L else 0L)
          statement.bindLong(13, value.priority.toLong())
          statement.bindLong(14, value.createdAt)
          statement.bindLong(15, value.updatedAt)
        }
        7 -> {
          // The TMDB id is index 1 and the query has no nullif for it, so 0 is stored as a real 0
          // instead of NULL.
          value as TmdbIdentityEntity
          statement.bindLong(1, value.tmdbId)
          val _tmp_18 =
              (owner as TmdbIdentityConverterHolder).converters.contentTypeToString(
                  value.contentType)
          if (_tmp_18 == null) statement.bindNull(2) else statement.bindText(2, _tmp_18)
          statement.bindLong(3, value.canonicalProviderId)
          statement.bindLong(4, value.firstSeenAt)
        }
        8 -> {
          // The virtual group's content type is bound last at index 7, after created_at, because
          // that is where its column list puts it.
          value as VirtualGroupEntity
          statement.bindLong(1, value.id)
          statement.bindLong(2, value.providerId)
          statement.bindText(3, value.name)
          // A null icon is stored as SQL NULL; position is an Int widened to Long.
          val _tmpIconEmoji = value.iconEmoji
          if (_tmpIconEmoji == null) statement.bindNull(4) else statement.bindText(4, _tmpIconEmoji)
          statement.bindLong(5, value.position.toLong())
          statement.bindLong(6, value.createdAt)
          val _tmp_19 =
              (owner as VirtualGroupConverterHolder).converters.contentTypeToString(value.contentType)
          if (_tmp_19 == null) statement.bindNull(7) else statement.bindText(7, _tmp_19)
        }
        else -> {
          // Any kind outside 0 to 8, including negative numbers and 9 or above, lands here. This
          // row has no id column, and the nullable fields such as localContentId, categoryId and
          // errorState each take the bindNull branch.
          value as XtreamContentIndexEntity
          statement.bindLong(1, value.providerId)
          // The content type converter for this kind is reached by casting the owner to
          // RecordingSessionStore.
          val _tmp_20 = (owner as RecordingSessionStore).converters.contentTypeToString(value.contentType)
          if (_tmp_20 == null) statement.bindNull(2) else statement.bindText(2, _tmp_20)
          statement.bindText(3, value.remoteId)
          val _tmpLocalContentId = value.localContentId
          if (_tmpLocalContentId == null) statement.bindNull(4) else statement.bindLong(4, _tmpLocalContentId)
          statement.bindText(5, value.name)
          val _tmpCategoryId = value.categoryId
          if (_tmpCategoryId == null) statement.bindNull(6) else statement.bindLong(6, _tmpCategoryId)
          val _tmpCategoryName = value.categoryName
          if (_tmpCategoryName == null) statement.bindNull(7) else statement.bindText(7, _tmpCategoryName)
          val _tmpImageUrl = value.imageUrl
          if (_tmpImageUrl == null) statement.bindNull(8) else statement.bindText(8, _tmpImageUrl)
          val _tmpContainerExtension = value.containerExtension
          if (_tmpContainerExtension == null) statement.bindNull(9) else statement.bindText(9,
              _tmpContainerExtension)
          // rating goes to index 10 as a double.
          statement.bindDouble(10, value.rating)
          // The added, remote-update, indexed and hydration times are plain longs, so they are
          // never stored as NULL.
          statement.bindLong(11, value.addedAt)
          statement.bindLong(12, value.remoteUpdatedAt)
          statement.bindLong(13, if (value.isAdult) 1L else 0L)
          statement.bindLong(14, value.indexedAt)
          statement.bindLong(15, value.detailHydratedAt)
          // staleState is non-null text, while errorState at index 17 may be NULL.
          statement.bindText(16, value.staleState)
          val _tmpErrorState = value.errorState
          if (_tmpErrorState == null) statement.bindNull(17) else statement.bindText(17, _tmpErrorState)
          statement.bindText(18, value.syncFingerprint)
        }
      }

  /**
   * Returns the statement text for the same kind that bind uses, so both when blocks must keep the
   * same kinds and branches; adding or moving a column here shifts every later bind index in the
   * matching branch. Every query uses INSERT OR REPLACE, which deletes a row that clashes on a
   * unique or primary key and then inserts the new one, instead of failing.
   */
  override fun createQuery(): String =
      when (kind) {
        // Eight plain placeholders with no nullif, matching binds 1 to 8.
        0 -> "INSERT OR REPLACE INTO `category_import_stage` (`session_id`,`provider_id`,`category_id`,`name`,`parent_id`,`type`,`is_adult`,`sync_fingerprint`) VALUES (?,?,?,?,?,?,?,?)"
        // Nine columns with only the first placeholder in nullif: an id of 0 becomes NULL and an
        // id of 7 stays 7.
        1 -> "INSERT OR REPLACE INTO `categories` (`id`,`category_id`,`name`,`parent_id`,`type`,`provider_id`,`is_adult`,`is_user_protected`,`sync_fingerprint`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `favorites` (`id`,`provider_id`,`content_id`,`content_type`,`position`,`group_id`,`group_key`,`added_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
        3 -> "INSERT OR REPLACE INTO `playback_history` (`id`,`content_id`,`content_type`,`provider_id`,`title`,`poster_url`,`stream_url`,`resume_position_ms`,`total_duration_ms`,`last_watched_at`,`watch_count`,`watched_status`,`series_id`,`season_number`,`episode_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // The flag property stalkerUsesTemporaryLinks is written to the column
        // stalker_uses_temp_links, so property names and column names do not always match word for
        // word.
        4 -> "INSERT OR REPLACE INTO `providers` (`id`,`name`,`type`,`server_url`,`username`,`password`,`m3u_url`,`epg_url`,`http_user_agent`,`http_headers`,`stalker_mac_address`,`stalker_device_profile`,`stalker_device_timezone`,`stalker_device_locale`,`stalker_serial_number`,`stalker_device_id`,`stalker_device_id2`,`stalker_signature`,`stalker_advanced_options_json`,`stalker_auth_mode`,`stalker_portal_profile`,`stalker_portal_fingerprint`,`stalker_mag_preset`,`stalker_last_bootstrap_recipe`,`stalker_endpoint_preference`,`stalker_cookie_mode`,`stalker_playback_backend_hint`,`stalker_last_playback_mode`,`stalker_credentials_required`,`stalker_mac_required`,`stalker_uses_temp_links`,`stalker_module_restricted`,`stalker_strict_fingerprint_required`,`stalker_recipe_fallback_used`,`stalker_recipe_rediscovery_attempts`,`is_active`,`max_connections`,`expiration_date`,`api_version`,`allowed_output_formats_json`,`epg_sync_mode`,`guide_source_policy`,`channel_logo_source_policy`,`xtream_fast_sync_enabled`,`xtream_live_sync_mode`,`m3u_vod_classification_enabled`,`status`,`last_synced_at`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Thirty-five plain placeholders; the text id is never passed through nullif.
        5 -> "INSERT OR REPLACE INTO `recording_runs` (`id`,`schedule_id`,`provider_id`,`channel_id`,`channel_name`,`stream_url`,`program_title`,`scheduled_start_ms`,`scheduled_end_ms`,`recurrence`,`recurring_rule_id`,`status`,`source_type`,`resolved_url`,`headers_json`,`user_agent`,`expiration_time`,`provider_label`,`output_uri`,`output_display_path`,`bytes_written`,`average_throughput_bps`,`retry_count`,`last_progress_at_ms`,`failure_category`,`failure_reason`,`terminal_at_ms`,`started_at_ms`,`ended_at_ms`,`schedule_enabled`,`priority`,`alarm_start_at_ms`,`alarm_stop_at_ms`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        6 -> "INSERT OR REPLACE INTO `recording_schedules` (`id`,`provider_id`,`channel_id`,`channel_name`,`stream_url`,`program_title`,`requested_start_ms`,`requested_end_ms`,`recurrence`,`recurring_rule_id`,`enabled`,`is_manual`,`priority`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Four placeholders and no nullif, so tmdb_id is stored exactly as bound.
        7 -> "INSERT OR REPLACE INTO `tmdb_identity` (`tmdb_id`,`content_type`,`canonical_provider_id`,`first_seen_at`) VALUES (?,?,?,?)"
        // Seven columns with content_type last, matching index 7 in the virtual group branch.
        8 -> "INSERT OR REPLACE INTO `virtual_groups` (`id`,`provider_id`,`name`,`icon_emoji`,`position`,`created_at`,`content_type`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `xtream_content_index` (`provider_id`,`content_type`,`remote_id`,`local_content_id`,`name`,`category_id`,`category_name`,`image_url`,`container_extension`,`rating`,`added_at`,`remote_updated_at`,`is_adult`,`indexed_at`,`detail_hydrated_at`,`stale_state`,`error_state`,`sync_fingerprint`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      }
}
