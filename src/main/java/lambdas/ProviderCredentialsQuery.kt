/*
 * Looks up one provider by server URL, username and MAC address on a SQLite connection and
 * rebuilds it as a ProviderEntity, or yields null when nothing matches. The three lookup values
 * come from the first three captured slots, and the connection comes from invoke's argument. The
 * read runs in a fixed order. It prepares the statement, binds the values, resolves every column
 * index by name, and steps once. Then it turns each column into a field and passes the fields to
 * the entity constructor. Text-coded columns go through EntityConverters. Integer columns are
 * narrowed to Int or turned into flags, and the statement is closed on every exit path.
 */
package lambdas

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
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
import converters.EntityConverters

/**
 * The stored provider with a given server, login and MAC address, or null (a ProviderDao query that no
 * file of the tree makes: its caller is lost): case 10 of the R8-merged [DispatchingLambda], moved out unchanged.
 */
class ProviderCredentialsQuery(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
) : (Any?) -> Any? {
  /**
   * The casts below fix the preconditions. p0 must be a SQLiteConnection, and captured1 to
   * captured3 must be non-null Strings. A null or a value of another type throws before any
   * statement is prepared.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p0: Any?): Any? = run {
        // The order of the captured slots decides the columns matched. captured1 goes to
        // server_url, captured2 to username and captured3 to stalker_mac_address, so swapping them
        // at construction searches the wrong columns without any error.
        val argServerUrl = captured1 as String
        val argUsername = captured2 as String
        val argMacAddress = captured3 as String
        // The caller owns the connection: this read closes only the statement it prepares from it,
        // never the connection itself.
        val __connection_1 = p0 as SQLiteConnection
        // Only the first matching row is read. Any further matches are ignored, and no match
        // returns null.
        val _stmt_1: SQLiteStatement = __connection_1.prepare("SELECT * FROM providers WHERE server_url = ? AND username = ? AND stalker_mac_address = ?")
        try {
          // Bind positions are 1-based and follow the three ? placeholders from left to right.
          // Because SQL equality is never true against NULL, a row holding NULL in any of these
          // three columns can never be returned.
          _stmt_1.bindText(1, argServerUrl)
          _stmt_1.bindText(2, argUsername)
          _stmt_1.bindText(3, argMacAddress)
          // All 49 indexes are looked up by name before stepping, so the column order of SELECT *
          // doesn't matter. A schema that lacks any one of these columns throws even when no row
          // would match.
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
          // _result is a val assigned exactly once in each branch of the if, so the compiler makes
          // both the match and no-match paths set it.
          val _result: ProviderEntity?
          if (_stmt_1.step()) {
            // Fields are read into locals in the same order as the constructor arguments below,
            // which keeps each column paired with its parameter.
            val id = _stmt_1.getLong(_cursorIndexOfId_1)
            // Plain text columns are read with getText and no isNull check. The guarded reads are
            // the enum inputs, handed to their converters, and the three nullable fields:
            // stalker_last_playback_mode, expiration_date and api_version.
            val name = _stmt_1.getText(_cursorIndexOfName)
            // A SQL NULL type is handed to the converter as Kotlin null, so the converter, not
            // this read, decides whether null maps to a type.
            val typeValue = if (_stmt_1.isNull(_cursorIndexOfType)) null else _stmt_1.getText(_cursorIndexOfType)
            // A null or unrecognised type stops the read with an error instead of returning a
            // partial provider. The other converted fields below follow the same rule.
            val type: ProviderType = EntityConverters.toProviderType(typeValue)
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.ProviderType', but it was NULL.")
            // Credential and URL columns are copied into the entity exactly as stored, with no
            // trimming or decoding in this read.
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
            // Each enum column below follows the same steps: NULL becomes null, the converter maps
            // the text, and the elvis throws on a null result. For example, a row whose
            // stalker_auth_mode converts to null ends the read with an IllegalStateException
            // naming StalkerAuthMode, and no entity is returned.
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
            // This column is the only Stalker text field kept nullable without a converter, so a
            // NULL here stays null in the entity.
            val stalkerLastPlaybackMode = if (_stmt_1.isNull(_cursorIndexOfStalkerLastPlaybackMode)) null else _stmt_1.getText(_cursorIndexOfStalkerLastPlaybackMode)
            // Stored integers become flags, with any nonzero value counting as true.
            val stalkerCredentialsRequired = _stmt_1.getLong(_cursorIndexOfStalkerCredentialsRequired).toInt() != 0
            // Each flag narrows to Int before the nonzero test. A stored 2 reads as true and 0 as
            // false, and a stored 4294967296 (2^32) narrows to 0 and reads as false.
            val stalkerMacRequired = _stmt_1.getLong(_cursorIndexOfStalkerMacRequired).toInt() != 0
            val stalkerUsesTempLinks = _stmt_1.getLong(_cursorIndexOfStalkerUsesTempLinks).toInt() != 0
            val stalkerModuleRestricted = _stmt_1.getLong(_cursorIndexOfStalkerModuleRestricted).toInt() != 0
            val stalkerStrictFingerprintRequired = _stmt_1.getLong(_cursorIndexOfStalkerStrictFingerprintRequired).toInt() != 0
            val stalkerRecipeFallbackUsed = _stmt_1.getLong(_cursorIndexOfStalkerRecipeFallbackUsed).toInt() != 0
            // The attempt count is narrowed to Int with no range check, so a stored value above
            // Int.MAX_VALUE wraps, possibly to a negative number.
            val stalkerRecipeRediscoveryAttempts = _stmt_1.getLong(_cursorIndexOfStalkerRecipeRediscoveryAttempts).toInt()
            val isActive = _stmt_1.getLong(_cursorIndexOfIsActive).toInt() != 0
            // Like the attempt count, max_connections is narrowed without a check. A stored 3
            // gives 3, and a SQL NULL is not told apart from a stored value here.
            val maxConnections = _stmt_1.getLong(_cursorIndexOfMaxConnections).toInt()
            // The expiration date keeps SQL NULL as null instead of reading it as 0.
            val expirationDate: Long? = if (_stmt_1.isNull(_cursorIndexOfExpirationDate)) null else _stmt_1.getLong(_cursorIndexOfExpirationDate)
            // api_version keeps NULL as null, the same way the expiration date above does.
            val apiVersion = if (_stmt_1.isNull(_cursorIndexOfApiVersion)) null else _stmt_1.getText(_cursorIndexOfApiVersion)
            // The allowed output formats stay raw JSON text, and no parsing happens during this
            // read.
            val allowedOutputFormatsJson = _stmt_1.getText(_cursorIndexOfAllowedOutputFormatsJson)
            val epgSyncMode: ProviderEpgSyncMode = EntityConverters.toProviderEpgSyncMode(if (_stmt_1.isNull(_cursorIndexOfEpgSyncMode)) null else _stmt_1.getText(_cursorIndexOfEpgSyncMode))
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.ProviderEpgSyncMode', but it was NULL.")
            val guideSourcePolicy: GuideSourcePolicy = EntityConverters.toGuideSourcePolicy(if (_stmt_1.isNull(_cursorIndexOfGuideSourcePolicy)) null else _stmt_1.getText(_cursorIndexOfGuideSourcePolicy))
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.GuideSourcePolicy', but it was NULL.")
            val channelLogoSourcePolicy: ChannelLogoSourcePolicy = EntityConverters.toChannelLogoSourcePolicy(if (_stmt_1.isNull(_cursorIndexOfChannelLogoSourcePolicy)) null else _stmt_1.getText(_cursorIndexOfChannelLogoSourcePolicy))
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.ChannelLogoSourcePolicy', but it was NULL.")
            // This is the same nonzero-means-true conversion as the Stalker flags, applied to the
            // fast-sync column.
            val xtreamFastSyncEnabled = _stmt_1.getLong(_cursorIndexOfXtreamFastSyncEnabled).toInt() != 0
            val xtreamLiveSyncMode: ProviderXtreamLiveSyncMode = EntityConverters.toProviderXtreamLiveSyncMode(if (_stmt_1.isNull(_cursorIndexOfXtreamLiveSyncMode)) null else _stmt_1.getText(_cursorIndexOfXtreamLiveSyncMode))
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.ProviderXtreamLiveSyncMode', but it was NULL.")
            val m3uVodClassificationEnabled = _stmt_1.getLong(_cursorIndexOfM3uVodClassificationEnabled).toInt() != 0
            val status: ProviderStatus = EntityConverters.toProviderStatus(if (_stmt_1.isNull(_cursorIndexOfStatus)) null else _stmt_1.getText(_cursorIndexOfStatus))
                ?: error("Expected NON-NULL 'app.brarevel.domain.model.ProviderStatus', but it was NULL.")
            // Both timestamps are read as Long without an isNull check, unlike expiration_date,
            // which keeps NULL as null.
            val lastSyncedAt = _stmt_1.getLong(_cursorIndexOfLastSyncedAt)
            val createdAt = _stmt_1.getLong(_cursorIndexOfCreatedAt)
            // The arguments are positional, so their order must match ProviderEntity's
            // constructor. Adding a column needs an index lookup, a read and an argument in the
            // matching slot.
            _result = ProviderEntity(id, name, type, serverUrl, username, password, m3uUrl, epgUrl, httpUserAgent, httpHeaders, stalkerMacAddress, stalkerDeviceProfile, stalkerDeviceTimezone, stalkerDeviceLocale, stalkerSerialNumber, stalkerDeviceId, stalkerDeviceId2, stalkerSignature, stalkerAdvancedOptionsJson, stalkerAuthMode, stalkerPortalProfile, stalkerPortalFingerprint, stalkerMagPreset, stalkerLastBootstrapRecipe, stalkerEndpointPreference, stalkerCookieMode, stalkerPlaybackBackendHint, stalkerLastPlaybackMode, stalkerCredentialsRequired, stalkerMacRequired, stalkerUsesTempLinks, stalkerModuleRestricted, stalkerStrictFingerprintRequired, stalkerRecipeFallbackUsed, stalkerRecipeRediscoveryAttempts, isActive, maxConnections, expirationDate, apiVersion, allowedOutputFormatsJson, epgSyncMode, guideSourcePolicy, channelLogoSourcePolicy, xtreamFastSyncEnabled, xtreamLiveSyncMode, m3uVodClassificationEnabled, status, lastSyncedAt, createdAt)
          } else {
            // Having no matching row is not an error: the result is null, and the finally block
            // still closes the statement.
            _result = null
          }
          // The try expression's value, the entity or null, becomes the value of run and so the
          // return value of invoke.
          _result
        } finally {
          // The statement is closed even when a converter error aborts the read.
          _stmt_1.close()
        }
  }
}
