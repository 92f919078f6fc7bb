package lambdas

import app.brarevel.multiview.LambdaAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.media3.ui.PlayerView
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.PlaybackCompatibilityRecordEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile
import app.channel.ui.IndexedListAccessor
import cards.ItemCardContent
import contenttypes.IndexedContentType
import converters.EntityConverters
import grid.KeySelector
import groups.GroupItemContent
import groups.IndexedSelector
import app.brarevel.async.DispatchFunction
import kotlin.jvm.internal.Ref
import app.brarevel.playback.ContentScale
import app.brarevel.playback.ListState
import playerview.PlayerViewStyler
import app.brarevel.sync4.LambdaDispatcher

// One function object shared by several lambdas; [mode] selects which body runs.
class DispatchingLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
    @JvmField val mode: Int,
) : (Any?) -> Any? {
  /**
   * The size list, counter, item list and measure scope become captures 1 to 4, and mode is always
   * 0. The position argument is not stored.
   */
  constructor(sizes: ArrayList<Int>?, counter: Ref.IntRef, items: List<*>, position: Int, measureScope: F.m_2) : this(sizes, counter, items, measureScope, 0)

  /**
   * This reorders the arguments: first becomes capture 1, onItemClick capture 2, items capture 3
   * and second capture 4.
   */
  constructor(items: List<*>, first: Any?, onItemClick: Function1<*, *>?, second: Any?, mode: Int) : this(first, onItemClick, items, second, mode)

  override fun invoke(p0: Any?): Any? {
    return when (mode) {
      11 -> {
        val lazyRow = p0 as E.i
        val keySelector = LambdaDispatcher(15)
        val items = captured3 as List<*>
        val size = items.size
        val key = LambdaAdapter(12, keySelector, items)
        val contentType = IndexedContentType(2, items)
        val onItemClick = captured2 as Function1<*, *>?
        val second = captured4 as String?
        val first = captured1 as String?
        val itemContent = ItemCardContent(items, first, onItemClick, second, 3)
        // Items are keyed and typed by index through the adapters above. The integer passed here
        // is a fixed key for the composable item body.
        lazyRow.q(size, key, contentType, l0.g_2(itemContent, true, 802480018))
        Unit
      }
      9 -> {
        val deviceFingerprint = captured1 as String
        val streamType = captured2 as String
        val videoMimeType = captured3 as String
        val resolutionBucket = captured4 as String
        val __connection = p0 as SQLiteConnection
        // Rows are ordered so that the most frequent failure comes first, with ties broken by the
        // most recent failure. An empty list means no record matches all four values.
        val _stmt: SQLiteStatement = __connection.prepare("\n        SELECT * FROM playback_compatibility_records\n        WHERE device_fingerprint = ?\n          AND stream_type = ?\n          AND video_mime_type = ?\n          AND resolution_bucket = ?\n        ORDER BY failure_count DESC, last_failed_at DESC\n        ")
        try {
          _stmt.bindText(1, deviceFingerprint)
          _stmt.bindText(2, streamType)
          _stmt.bindText(3, videoMimeType)
          _stmt.bindText(4, resolutionBucket)
          // Each column lookup throws if the column is missing from the result, before any row is
          // read.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _cursorIndexOfDeviceFingerprint: Int = getColumnIndexOrThrow(_stmt, "device_fingerprint")
          val _cursorIndexOfDeviceModel: Int = getColumnIndexOrThrow(_stmt, "device_model")
          val _cursorIndexOfAndroidSdk: Int = getColumnIndexOrThrow(_stmt, "android_sdk")
          val _cursorIndexOfStreamType: Int = getColumnIndexOrThrow(_stmt, "stream_type")
          val _cursorIndexOfVideoMimeType: Int = getColumnIndexOrThrow(_stmt, "video_mime_type")
          val _cursorIndexOfResolutionBucket: Int = getColumnIndexOrThrow(_stmt, "resolution_bucket")
          val _cursorIndexOfDecoderName: Int = getColumnIndexOrThrow(_stmt, "decoder_name")
          val _cursorIndexOfSurfaceType: Int = getColumnIndexOrThrow(_stmt, "surface_type")
          val _cursorIndexOfFailureType: Int = getColumnIndexOrThrow(_stmt, "failure_type")
          val _cursorIndexOfLastFailedAt: Int = getColumnIndexOrThrow(_stmt, "last_failed_at")
          val _cursorIndexOfLastSucceededAt: Int = getColumnIndexOrThrow(_stmt, "last_succeeded_at")
          val _cursorIndexOfFailureCount: Int = getColumnIndexOrThrow(_stmt, "failure_count")
          val _cursorIndexOfSuccessCount: Int = getColumnIndexOrThrow(_stmt, "success_count")
          val _result: MutableList<PlaybackCompatibilityRecordEntity> = ArrayList<PlaybackCompatibilityRecordEntity>()
          while (_stmt.step()) {
            // Integer columns are read as Long and narrowed with toInt, so values beyond the Int
            // range wrap.
            _result.add(PlaybackCompatibilityRecordEntity(_stmt.getLong(_cursorIndexOfId), _stmt.getText(_cursorIndexOfDeviceFingerprint), _stmt.getText(_cursorIndexOfDeviceModel), _stmt.getLong(_cursorIndexOfAndroidSdk).toInt(), _stmt.getText(_cursorIndexOfStreamType), _stmt.getText(_cursorIndexOfVideoMimeType), _stmt.getText(_cursorIndexOfResolutionBucket), _stmt.getText(_cursorIndexOfDecoderName), _stmt.getText(_cursorIndexOfSurfaceType), _stmt.getText(_cursorIndexOfFailureType), _stmt.getLong(_cursorIndexOfLastFailedAt), _stmt.getLong(_cursorIndexOfLastSucceededAt), _stmt.getLong(_cursorIndexOfFailureCount).toInt(), _stmt.getLong(_cursorIndexOfSuccessCount).toInt()))
          }
          _result
        } finally {
          // The statement is closed in finally, so it is released even when a row fails to map.
          _stmt.close()
        }
      }
      10 -> {
        val argServerUrl = captured1 as String
        val argUsername = captured2 as String
        val argMacAddress = captured3 as String
        val __connection_1 = p0 as SQLiteConnection
        // Only the first matching row is read. Any further matches are ignored, and no match
        // returns null.
        val _stmt_1: SQLiteStatement = __connection_1.prepare("SELECT * FROM providers WHERE server_url = ? AND username = ? AND stalker_mac_address = ?")
        try {
          _stmt_1.bindText(1, argServerUrl)
          _stmt_1.bindText(2, argUsername)
          _stmt_1.bindText(3, argMacAddress)
          val _cursorIndexOfId_1: Int = getColumnIndexOrThrow(_stmt_1, "id")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt_1, "name")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt_1, "type")
          val _cursorIndexOfServerUrl: Int = getColumnIndexOrThrow(_stmt_1, "server_url")
          val _cursorIndexOfUsername: Int = getColumnIndexOrThrow(_stmt_1, "username")
          val _cursorIndexOfPassword: Int = getColumnIndexOrThrow(_stmt_1, "password")
          val _cursorIndexOfM3uUrl: Int = getColumnIndexOrThrow(_stmt_1, "m3u_url")
          val _cursorIndexOfEpgUrl: Int = getColumnIndexOrThrow(_stmt_1, "epg_url")
          val _cursorIndexOfHttpUserAgent: Int = getColumnIndexOrThrow(_stmt_1, "http_user_agent")
          val _cursorIndexOfHttpHeaders: Int = getColumnIndexOrThrow(_stmt_1, "http_headers")
          val _cursorIndexOfStalkerMacAddress: Int = getColumnIndexOrThrow(_stmt_1, "stalker_mac_address")
          val _cursorIndexOfStalkerDeviceProfile: Int = getColumnIndexOrThrow(_stmt_1, "stalker_device_profile")
          val _cursorIndexOfStalkerDeviceTimezone: Int = getColumnIndexOrThrow(_stmt_1, "stalker_device_timezone")
          val _cursorIndexOfStalkerDeviceLocale: Int = getColumnIndexOrThrow(_stmt_1, "stalker_device_locale")
          val _cursorIndexOfStalkerSerialNumber: Int = getColumnIndexOrThrow(_stmt_1, "stalker_serial_number")
          val _cursorIndexOfStalkerDeviceId: Int = getColumnIndexOrThrow(_stmt_1, "stalker_device_id")
          val _cursorIndexOfStalkerDeviceId2: Int = getColumnIndexOrThrow(_stmt_1, "stalker_device_id2")
          val _cursorIndexOfStalkerSignature: Int = getColumnIndexOrThrow(_stmt_1, "stalker_signature")
          val _cursorIndexOfStalkerAdvancedOptionsJson: Int = getColumnIndexOrThrow(_stmt_1, "stalker_advanced_options_json")
          val _cursorIndexOfStalkerAuthMode: Int = getColumnIndexOrThrow(_stmt_1, "stalker_auth_mode")
          val _cursorIndexOfStalkerPortalProfile: Int = getColumnIndexOrThrow(_stmt_1, "stalker_portal_profile")
          val _cursorIndexOfStalkerPortalFingerprint: Int = getColumnIndexOrThrow(_stmt_1, "stalker_portal_fingerprint")
          val _cursorIndexOfStalkerMagPreset: Int = getColumnIndexOrThrow(_stmt_1, "stalker_mag_preset")
          val _cursorIndexOfStalkerLastBootstrapRecipe: Int = getColumnIndexOrThrow(_stmt_1, "stalker_last_bootstrap_recipe")
          val _cursorIndexOfStalkerEndpointPreference: Int = getColumnIndexOrThrow(_stmt_1, "stalker_endpoint_preference")
          val _cursorIndexOfStalkerCookieMode: Int = getColumnIndexOrThrow(_stmt_1, "stalker_cookie_mode")
          val _cursorIndexOfStalkerPlaybackBackendHint: Int = getColumnIndexOrThrow(_stmt_1, "stalker_playback_backend_hint")
          val _cursorIndexOfStalkerLastPlaybackMode: Int = getColumnIndexOrThrow(_stmt_1, "stalker_last_playback_mode")
          val _cursorIndexOfStalkerCredentialsRequired: Int = getColumnIndexOrThrow(_stmt_1, "stalker_credentials_required")
          val _cursorIndexOfStalkerMacRequired: Int = getColumnIndexOrThrow(_stmt_1, "stalker_mac_required")
          val _cursorIndexOfStalkerUsesTempLinks: Int = getColumnIndexOrThrow(_stmt_1, "stalker_uses_temp_links")
          val _cursorIndexOfStalkerModuleRestricted: Int = getColumnIndexOrThrow(_stmt_1, "stalker_module_restricted")
          val _cursorIndexOfStalkerStrictFingerprintRequired: Int = getColumnIndexOrThrow(_stmt_1, "stalker_strict_fingerprint_required")
          val _cursorIndexOfStalkerRecipeFallbackUsed: Int = getColumnIndexOrThrow(_stmt_1, "stalker_recipe_fallback_used")
          val _cursorIndexOfStalkerRecipeRediscoveryAttempts: Int = getColumnIndexOrThrow(_stmt_1, "stalker_recipe_rediscovery_attempts")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt_1, "is_active")
          val _cursorIndexOfMaxConnections: Int = getColumnIndexOrThrow(_stmt_1, "max_connections")
          val _cursorIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt_1, "expiration_date")
          val _cursorIndexOfApiVersion: Int = getColumnIndexOrThrow(_stmt_1, "api_version")
          val _cursorIndexOfAllowedOutputFormatsJson: Int = getColumnIndexOrThrow(_stmt_1, "allowed_output_formats_json")
          val _cursorIndexOfEpgSyncMode: Int = getColumnIndexOrThrow(_stmt_1, "epg_sync_mode")
          val _cursorIndexOfGuideSourcePolicy: Int = getColumnIndexOrThrow(_stmt_1, "guide_source_policy")
          val _cursorIndexOfChannelLogoSourcePolicy: Int = getColumnIndexOrThrow(_stmt_1, "channel_logo_source_policy")
          val _cursorIndexOfXtreamFastSyncEnabled: Int = getColumnIndexOrThrow(_stmt_1, "xtream_fast_sync_enabled")
          val _cursorIndexOfXtreamLiveSyncMode: Int = getColumnIndexOrThrow(_stmt_1, "xtream_live_sync_mode")
          val _cursorIndexOfM3uVodClassificationEnabled: Int = getColumnIndexOrThrow(_stmt_1, "m3u_vod_classification_enabled")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt_1, "status")
          val _cursorIndexOfLastSyncedAt: Int = getColumnIndexOrThrow(_stmt_1, "last_synced_at")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt_1, "created_at")
          val _result: ProviderEntity?
          if (_stmt_1.step()) {
            val id = _stmt_1.getLong(_cursorIndexOfId_1)
            val name = _stmt_1.getText(_cursorIndexOfName)
            val typeValue = if (_stmt_1.isNull(_cursorIndexOfType)) null else _stmt_1.getText(_cursorIndexOfType)
            // A null or unrecognised type stops the read with an error instead of returning a
            // partial provider. The other converted fields below follow the same rule.
            val type: ProviderType = EntityConverters.toProviderType(typeValue)
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.ProviderType', but it was NULL.")
            val serverUrl = _stmt_1.getText(_cursorIndexOfServerUrl)
            val username = _stmt_1.getText(_cursorIndexOfUsername)
            val password = _stmt_1.getText(_cursorIndexOfPassword)
            val m3uUrl = _stmt_1.getText(_cursorIndexOfM3uUrl)
            val epgUrl = _stmt_1.getText(_cursorIndexOfEpgUrl)
            val httpUserAgent = _stmt_1.getText(_cursorIndexOfHttpUserAgent)
            val httpHeaders = _stmt_1.getText(_cursorIndexOfHttpHeaders)
            val stalkerMacAddress = _stmt_1.getText(_cursorIndexOfStalkerMacAddress)
            val stalkerDeviceProfile = _stmt_1.getText(_cursorIndexOfStalkerDeviceProfile)
            val stalkerDeviceTimezone = _stmt_1.getText(_cursorIndexOfStalkerDeviceTimezone)
            val stalkerDeviceLocale = _stmt_1.getText(_cursorIndexOfStalkerDeviceLocale)
            val stalkerSerialNumber = _stmt_1.getText(_cursorIndexOfStalkerSerialNumber)
            val stalkerDeviceId = _stmt_1.getText(_cursorIndexOfStalkerDeviceId)
            val stalkerDeviceId2 = _stmt_1.getText(_cursorIndexOfStalkerDeviceId2)
            val stalkerSignature = _stmt_1.getText(_cursorIndexOfStalkerSignature)
            val stalkerAdvancedOptionsJson = _stmt_1.getText(_cursorIndexOfStalkerAdvancedOptionsJson)
            val stalkerAuthMode: StalkerAuthMode = EntityConverters.toStalkerAuthMode(if (_stmt_1.isNull(_cursorIndexOfStalkerAuthMode)) null else _stmt_1.getText(_cursorIndexOfStalkerAuthMode))
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.StalkerAuthMode', but it was NULL.")
            val stalkerPortalProfile: StalkerPortalProfile = EntityConverters.toStalkerPortalProfile(if (_stmt_1.isNull(_cursorIndexOfStalkerPortalProfile)) null else _stmt_1.getText(_cursorIndexOfStalkerPortalProfile))
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.StalkerPortalProfile', but it was NULL.")
            val stalkerPortalFingerprint: StalkerPortalFingerprint = EntityConverters.toStalkerPortalFingerprint(if (_stmt_1.isNull(_cursorIndexOfStalkerPortalFingerprint)) null else _stmt_1.getText(_cursorIndexOfStalkerPortalFingerprint))
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.StalkerPortalFingerprint', but it was NULL.")
            val stalkerMagPreset: StalkerMagPreset = EntityConverters.toStalkerMagPreset(if (_stmt_1.isNull(_cursorIndexOfStalkerMagPreset)) null else _stmt_1.getText(_cursorIndexOfStalkerMagPreset))
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.StalkerMagPreset', but it was NULL.")
            val stalkerLastBootstrapRecipe: StalkerBootstrapRecipe = EntityConverters.toStalkerBootstrapRecipe(if (_stmt_1.isNull(_cursorIndexOfStalkerLastBootstrapRecipe)) null else _stmt_1.getText(_cursorIndexOfStalkerLastBootstrapRecipe))
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.StalkerBootstrapRecipe', but it was NULL.")
            val stalkerEndpointPreference: StalkerEndpointPreference = EntityConverters.toStalkerEndpointPreference(if (_stmt_1.isNull(_cursorIndexOfStalkerEndpointPreference)) null else _stmt_1.getText(_cursorIndexOfStalkerEndpointPreference))
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.StalkerEndpointPreference', but it was NULL.")
            val stalkerCookieMode: StalkerCookieMode = EntityConverters.toStalkerCookieMode(if (_stmt_1.isNull(_cursorIndexOfStalkerCookieMode)) null else _stmt_1.getText(_cursorIndexOfStalkerCookieMode))
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.StalkerCookieMode', but it was NULL.")
            val stalkerPlaybackBackendHint: StalkerPlaybackBackendHint = EntityConverters.toStalkerPlaybackBackendHint(if (_stmt_1.isNull(_cursorIndexOfStalkerPlaybackBackendHint)) null else _stmt_1.getText(_cursorIndexOfStalkerPlaybackBackendHint))
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.StalkerPlaybackBackendHint', but it was NULL.")
            val stalkerLastPlaybackMode = if (_stmt_1.isNull(_cursorIndexOfStalkerLastPlaybackMode)) null else _stmt_1.getText(_cursorIndexOfStalkerLastPlaybackMode)
            // Stored integers become flags, with any nonzero value counting as true.
            val stalkerCredentialsRequired = _stmt_1.getLong(_cursorIndexOfStalkerCredentialsRequired).toInt() != 0
            val stalkerMacRequired = _stmt_1.getLong(_cursorIndexOfStalkerMacRequired).toInt() != 0
            val stalkerUsesTempLinks = _stmt_1.getLong(_cursorIndexOfStalkerUsesTempLinks).toInt() != 0
            val stalkerModuleRestricted = _stmt_1.getLong(_cursorIndexOfStalkerModuleRestricted).toInt() != 0
            val stalkerStrictFingerprintRequired = _stmt_1.getLong(_cursorIndexOfStalkerStrictFingerprintRequired).toInt() != 0
            val stalkerRecipeFallbackUsed = _stmt_1.getLong(_cursorIndexOfStalkerRecipeFallbackUsed).toInt() != 0
            val stalkerRecipeRediscoveryAttempts = _stmt_1.getLong(_cursorIndexOfStalkerRecipeRediscoveryAttempts).toInt()
            val isActive = _stmt_1.getLong(_cursorIndexOfIsActive).toInt() != 0
            val maxConnections = _stmt_1.getLong(_cursorIndexOfMaxConnections).toInt()
            // The expiration date keeps SQL NULL as null instead of reading it as 0.
            val expirationDate: Long? = if (_stmt_1.isNull(_cursorIndexOfExpirationDate)) null else _stmt_1.getLong(_cursorIndexOfExpirationDate)
            val apiVersion = if (_stmt_1.isNull(_cursorIndexOfApiVersion)) null else _stmt_1.getText(_cursorIndexOfApiVersion)
            val allowedOutputFormatsJson = _stmt_1.getText(_cursorIndexOfAllowedOutputFormatsJson)
            val epgSyncMode: ProviderEpgSyncMode = EntityConverters.toProviderEpgSyncMode(if (_stmt_1.isNull(_cursorIndexOfEpgSyncMode)) null else _stmt_1.getText(_cursorIndexOfEpgSyncMode))
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.ProviderEpgSyncMode', but it was NULL.")
            val guideSourcePolicy: GuideSourcePolicy = EntityConverters.toGuideSourcePolicy(if (_stmt_1.isNull(_cursorIndexOfGuideSourcePolicy)) null else _stmt_1.getText(_cursorIndexOfGuideSourcePolicy))
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.GuideSourcePolicy', but it was NULL.")
            val channelLogoSourcePolicy: ChannelLogoSourcePolicy = EntityConverters.toChannelLogoSourcePolicy(if (_stmt_1.isNull(_cursorIndexOfChannelLogoSourcePolicy)) null else _stmt_1.getText(_cursorIndexOfChannelLogoSourcePolicy))
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.ChannelLogoSourcePolicy', but it was NULL.")
            val xtreamFastSyncEnabled = _stmt_1.getLong(_cursorIndexOfXtreamFastSyncEnabled).toInt() != 0
            val xtreamLiveSyncMode: ProviderXtreamLiveSyncMode = EntityConverters.toProviderXtreamLiveSyncMode(if (_stmt_1.isNull(_cursorIndexOfXtreamLiveSyncMode)) null else _stmt_1.getText(_cursorIndexOfXtreamLiveSyncMode))
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.ProviderXtreamLiveSyncMode', but it was NULL.")
            val m3uVodClassificationEnabled = _stmt_1.getLong(_cursorIndexOfM3uVodClassificationEnabled).toInt() != 0
            val status: ProviderStatus = EntityConverters.toProviderStatus(if (_stmt_1.isNull(_cursorIndexOfStatus)) null else _stmt_1.getText(_cursorIndexOfStatus))
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.ProviderStatus', but it was NULL.")
            val lastSyncedAt = _stmt_1.getLong(_cursorIndexOfLastSyncedAt)
            val createdAt = _stmt_1.getLong(_cursorIndexOfCreatedAt)
            _result = ProviderEntity(id, name, type, serverUrl, username, password, m3uUrl, epgUrl, httpUserAgent, httpHeaders, stalkerMacAddress, stalkerDeviceProfile, stalkerDeviceTimezone, stalkerDeviceLocale, stalkerSerialNumber, stalkerDeviceId, stalkerDeviceId2, stalkerSignature, stalkerAdvancedOptionsJson, stalkerAuthMode, stalkerPortalProfile, stalkerPortalFingerprint, stalkerMagPreset, stalkerLastBootstrapRecipe, stalkerEndpointPreference, stalkerCookieMode, stalkerPlaybackBackendHint, stalkerLastPlaybackMode, stalkerCredentialsRequired, stalkerMacRequired, stalkerUsesTempLinks, stalkerModuleRestricted, stalkerStrictFingerprintRequired, stalkerRecipeFallbackUsed, stalkerRecipeRediscoveryAttempts, isActive, maxConnections, expirationDate, apiVersion, allowedOutputFormatsJson, epgSyncMode, guideSourcePolicy, channelLogoSourcePolicy, xtreamFastSyncEnabled, xtreamLiveSyncMode, m3uVodClassificationEnabled, status, lastSyncedAt, createdAt)
          } else {
            _result = null
          }
          _result
        } finally {
          // The statement is closed even when a converter error aborts the read.
          _stmt_1.close()
        }
      }
      2 -> {
        val fieldState = captured1 as K.V_2
        // A session is opened only when the field state reports true. The shared session reference
        // is set afterwards, because the edit command captures it before it exists.
        if (fieldState.b()) {
          val session = Ref.ObjectRef<Any?>()
          val processor = fieldState.d
          val onValueChange = fieldState.v
          val onEditCommand = E3.m_2(processor, onValueChange, session, 3)
          val inputService = captured2 as h1.x_2
          val platformService = inputService.a
          platformService.h(captured3 as h1.w_2, captured4 as h1.j_2, onEditCommand, fieldState.w)
          val inputSession = h1.C_2(inputService, platformService)
          // The new session is published both to the input service and to the field state, so both
          // refer to the same session.
          inputService.b.set(inputSession)
          session.element = inputSession
          fieldState.e = inputSession
        }
        K.A_2()
      }
      8 -> {
        val frameTime = p0 as Long
        val playTimeOverride = (captured1 as d0.X).getValue() as d0.d1_2?
        val playTime = if (playTimeOverride != null) (playTimeOverride.getValue() as Number).toLong() else frameTime
        val transition = captured2 as u.G_2
        val startTime = transition.c
        val animations = transition.a
        val durationScale = captured3 as Ref.FloatRef
        val coroutineScope = captured4 as m8.x_2
        // Restart every animation when the transition starts or the duration scale changed.
        if (startTime == Long.MIN_VALUE || durationScale.element != u.d_2.l(coroutineScope.y())) {
          // The start time is reset before any elapsed time is computed, so the first frame after
          // a restart gives a scaled play time of 0.
          transition.c = frameTime
          val content = animations.m
          val count = animations.o
          for (index in 0 until count) {
            (content[index] as u.D_2).s = true
          }
          // The new scale is stored only after the restart, so the check above fires once per
          // change.
          durationScale.element = u.d_2.l(coroutineScope.y())
        }
        val scale = durationScale.element
        // A scale of zero would divide by zero below, so that case is handled separately.
        if (scale == 0.0f) {
          // Animations are disabled: jump straight to the target values.
          val content = animations.m
          val count = animations.o
          for (index in 0 until count) {
            val animation = content[index] as u.D_2
            animation.p.setValue(animation.q.c)
            animation.s = true
          }
        } else {
          // Elapsed time is divided by the scale. For example, 300 ms of play time at scale 2.0
          // becomes 150, so the animations run half as fast.
          val scaledPlayTime = ((playTime - transition.c) / scale).toLong()
          val content = animations.m
          val count = animations.o
          var allFinished = true
          for (index in 0 until count) {
            val animation = content[index] as u.D_2
            // Animations that already finished are skipped and keep their last value.
            if (!animation.r) {
              animation.u.b.setValue(false)
              if (animation.s) {
                animation.s = false
                animation.t = scaledPlayTime
              }
              // Elapsed time is measured from each animation's own rebased start, not from the
              // start of the transition.
              val elapsed = scaledPlayTime - animation.t
              animation.p.setValue(animation.q.b(elapsed))
              animation.r = animation.q.g(elapsed)
            }
            if (!animation.r) {
              allFinished = false
            }
          }
          // The running flag stays true while any animation is still unfinished.
          transition.d.setValue(!allFinished)
        }
        Unit
      }
      7 -> {
        val animationScope = p0 as u.k_2
        val animatable = captured1 as u.c_2
        u.d_2.q(animationScope, animatable.c)
        val currentValue = animationScope.e
        // The value is clamped before it is written, so both states only ever hold the clamped
        // value.
        val clamped = u.c_2.a(animatable, currentValue.getValue())
        val unchanged = clamped == currentValue.getValue()
        val block = captured3 as Function1<Any?, Any?>?
        if (!unchanged) {
          animatable.c.n.setValue(clamped)
          (captured2 as u.m_2).n.setValue(clamped)
          block?.invoke(animatable)
          animationScope.a()
          (captured4 as Ref.BooleanRef).element = true
        } else {
          block?.invoke(animatable)
        }
        Unit
      }
      6 -> {
        val gridScope = p0 as F.g_2
        val keySelector = KeySelector(3)
        val items = captured3 as List<*>
        val size = items.size
        val key = DispatchFunction(16, keySelector, items)
        val contentType = IndexedListAccessor(6, items)
        val onItemClick = captured2 as Function1<*, *>?
        val second = captured4 as Function1<*, *>?
        val first = captured1 as Function1<*, *>?
        val itemContent = ItemCardContent(items, first, onItemClick, second)
        // This is the grid form of the row in mode 11, with a different fixed key for the item
        // body.
        gridScope.q(size, key, contentType, l0.g_2(itemContent, true, -1117249557))
        Unit
      }
      5 -> {
        val query: String = ((captured3 as d0.X).getValue() as String).trim()
        // Submission needs both the captured flag and non-blank text after trimming. The query
        // passed on is trimmed, and the keyboard is hidden first when a controller exists.
        if ((captured4 as d0.X).getValue() as Boolean && query.length > 0) {
          val keyboardController = captured1 as S0.O0_2?
          if (keyboardController != null) {
            (keyboardController as S0.q0_2).a()
          }
          (captured2 as Function1<String, Any?>).invoke(query)
        }
        Unit
      }
      4 -> {
        val context = p0 as Context
        val contentScale = captured2 as ContentScale?
        val surfaceType = captured3 as ListState
        val inflater = LayoutInflater.from(context)
        // Surface ordinals 0 and 1 share one layout, and ordinal 2 uses another. Any other ordinal
        // throws, so a new surface value needs a branch added here.
        val viewType = when (surfaceType.ordinal) {
          0, 1 -> 2131558485
          2 -> 2131558486
          else -> throw NoWhenBranchMatchedException()
        }
        // The view is inflated without a parent, so the layout parameters set below are the only
        // ones it gets.
        val view: View = inflater.inflate(viewType, null)
        val playerView = view as PlayerView
        // A value of -1 in both dimensions is MATCH_PARENT, so the player fills its frame.
        playerView.layoutParams = FrameLayout.LayoutParams(-1, -1)
        // The color int -16777216 is 0xFF000000, which is opaque black.
        playerView.setShutterBackgroundColor(-16777216)
        PlayerViewStyler.applyContentScale(playerView, contentScale)
        val onViewCreated = captured4 as Function1<PlayerView, Any?>?
        if (onViewCreated != null) {
          // The callback runs after the content scale is applied, so it sees the fully styled
          // view.
          onViewCreated.invoke(playerView)
        }
        playerView
      }
      3 -> {
        val lazyRow = p0 as E.i
        val items = captured3 as List<*>
        val size = items.size
        val keyOf = captured1 as Function1<*, *>?
        val key = if (keyOf != null) IndexedSelector(0, keyOf, items) else null
        val contentTypeOf = captured2 as Function1<*, *>?
        val contentType = IndexedSelector(1, contentTypeOf, items)
        val content = captured4 as l0.g_2?
        val itemContent = GroupItemContent(items, content, 0)
        lazyRow.q(size, key, contentType, l0.g_2(itemContent, true, 802480018))
        Unit
      }
      12 -> {
        val animationScope = p0 as u.k_2
        val value = (animationScope.e.getValue() as Number).toFloat()
        val lastValue = captured1 as Ref.FloatRef
        val delta = value - lastValue.element
        val consumed = (captured2 as E.x_2).a(delta)
        // The last value is read again after the scroll, so the next delta is measured from this
        // frame's value.
        lastValue.element = (animationScope.e.getValue() as Number).toFloat()
        val velocity = (animationScope.a.b.invoke(animationScope.f) as Number).toFloat()
        (captured3 as Ref.FloatRef).element = velocity
        // Stop once the scroll no longer consumes the delta.
        if (Math.abs(delta - consumed) > 0.5f) {
          animationScope.a()
        }
        Unit
      }
      1 -> {
        val entry = p0 as D3.j_2
        (captured1 as Ref.BooleanRef).element = true
        (captured2 as G3.h_2).a(captured3 as D3.v_2, captured4 as Bundle?, entry, emptyList())
        Unit
      }
      0 -> {
        val layoutResult = p0 as G.g0_2
        val content = layoutResult.e
        // A null item set counts as zero items, which leaves the sum at 0.
        val count = content?.a() ?: 0
        var sum = 0
        for (index in 0 until count) {
          val orientation = (captured4 as F.m_2).q
          // This stays 0 when the layout result has no item data, so that item adds nothing to the
          // sum.
          var packedSize = 0L
          val extent: Long
          // The packed size keeps the vertical extent in the low 32 bits and the horizontal one in the high 32 bits.
          if (orientation == y.t0_2.Vertical) {
            val current = layoutResult.e
            if (current != null) {
              packedSize = current.c(index)
            }
            // The vertical extent is the low 32 bits of the packed size, so masking with
            // 0xffffffff keeps it. For example, a packed value of (120 shl 32) or 48 gives 48
            // here.
            extent = 0xffffffffL and packedSize
          } else {
            val current = layoutResult.e
            if (current != null) {
              packedSize = current.c(index)
            }
            // The horizontal extent is the high 32 bits, so shifting right by 32 drops the
            // vertical half. The same packed value (120 shl 32) or 48 gives 120 here.
            extent = packedSize shr 32
          }
          sum += extent.toInt()
        }
        // The total is recorded only when a size list was captured; a null list skips it.
        val sizes = captured1 as ArrayList<Int>?
        if (sizes != null) {
          sizes.add(sum)
        }
        val counter = captured2 as Ref.IntRef
        // The counter stops growing once it equals the item count, so repeated callbacks never
        // push it past the list size.
        if (counter.element != (captured3 as List<*>).size) {
          counter.element++
        }
        Unit
      }
      else -> {
        val animationScope = p0 as u.k_2
        val value = (animationScope.e.getValue() as Number).toFloat()
        val accumulated = captured1 as Ref.FloatRef
        val delta = value - accumulated.element
        // A delta that the helper treats as negligible is skipped without any scroll, and the
        // accumulated value is left unchanged.
        if (!y.h0_2.a(delta)) {
          val scrollScope = captured3 as y.W0_2
          // Cancel when the scroll could not consume the whole delta.
          if (!y.h0_2.a(delta - (captured2 as J3.b_2).c(scrollScope, delta))) {
            // The early return means the stop predicate below is not checked for this frame.
            animationScope.a()
            return Unit
          }
          // Only a fully consumed delta is added, so the accumulated value tracks what was
          // actually scrolled.
          accumulated.element += delta
        }
        // The captured predicate sees the accumulated total and ends the animation when it returns
        // true.
        if ((captured4 as B5.p_2).invoke(accumulated.element) as Boolean) {
          animationScope.a()
        }
        Unit
      }
    }
  }
}
