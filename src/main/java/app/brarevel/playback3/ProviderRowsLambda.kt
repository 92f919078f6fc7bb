/*
 * Runs one SQL query on a connection and maps each result row to a ProviderEntity. The captured
 * list fills the query's placeholders in order, numbers as integers and anything else as text.
 * Column positions are then resolved by name once, and each stepped row is read through them.
 * Enum-typed columns go through the DAO's converters, and a converter that yields null aborts the
 * read with an IllegalStateException. The statement is closed whether the read finishes or throws,
 * and the caller gets the list only on success.
 */
package app.brarevel.playback3

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.ProviderEntity
import browse.ProviderConverterHolder as ProviderDaoImpl

/**
 * Case 22 of the first commit's R8-merged [ActionDispatchLambda], moved here unchanged: the provider rows of the
 * query [captureA], its placeholders bound in order to the ids [captureB], their enums through the converters of the
 * providers DAO [captureC]. The DAO (`browse/ProviderConverterHolder`) reads its providers through it: all of them
 * (once or as a flow), the active ones, those of given ids and the name search; so does `browse/ProviderStore` (those
 * of a type, all). Its one mend: a value that is not a number (a type's name, a search word) is bound as text.
 */
class ProviderRowsLambda(
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // All three captures are cast before the statement is prepared, so a capture of the wrong
        // type fails before any statement is opened.
        val ids = captureB as List<*>
        val dao = captureC as ProviderDaoImpl
        // The connection is the only per-call input; the SQL and its values are fixed when this
        // lambda is built.
        val connection = p1 as SQLiteConnection
        // Once prepared, the statement belongs to the try below, whose finally block closes it.
        val statement = connection.prepare(captureA as String)
        // Assigned only inside the try, after every column lookup succeeds, so an exception never
        // leaves a partial list to return.
        val rows: ArrayList<ProviderEntity>
        try {
            // Placeholders are numbered from 1. For the values [3, 7] the loop binds 3 to the
            // first and 7 to the second, so the list's order must match the placeholders' order.
            var argIndex = 1
            for (value in ids) {
                // Any Number is bound as a 64-bit integer, so a Double 2.9 binds as 2. Everything
                // else takes the text branch, including a null element, which binds as the string
                // that toString gives, "null".
                if (value is Number) statement.bindLong(argIndex, value.toLong()) else statement.bindText(argIndex, value.toString())
                argIndex++
            }
            // Each lookup throws if the query's result has no column of that name, so every query
            // run through here must select every column of a providers row. The positions are
            // resolved once and reused for each row.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val typeIndex = getColumnIndexOrThrow(statement, "type")
            val serverUrlIndex = getColumnIndexOrThrow(statement, "server_url")
            val usernameIndex = getColumnIndexOrThrow(statement, "username")
            val passwordIndex = getColumnIndexOrThrow(statement, "password")
            val m3uUrlIndex = getColumnIndexOrThrow(statement, "m3u_url")
            val epgUrlIndex = getColumnIndexOrThrow(statement, "epg_url")
            val userAgentIndex = getColumnIndexOrThrow(statement, "http_user_agent")
            val headersIndex = getColumnIndexOrThrow(statement, "http_headers")
            val macAddressIndex = getColumnIndexOrThrow(statement, "stalker_mac_address")
            val deviceProfileIndex = getColumnIndexOrThrow(statement, "stalker_device_profile")
            val deviceTimezoneIndex = getColumnIndexOrThrow(statement, "stalker_device_timezone")
            val deviceLocaleIndex = getColumnIndexOrThrow(statement, "stalker_device_locale")
            val serialNumberIndex = getColumnIndexOrThrow(statement, "stalker_serial_number")
            val deviceIdIndex = getColumnIndexOrThrow(statement, "stalker_device_id")
            val deviceId2Index = getColumnIndexOrThrow(statement, "stalker_device_id2")
            val signatureIndex = getColumnIndexOrThrow(statement, "stalker_signature")
            val advancedOptionsIndex = getColumnIndexOrThrow(statement, "stalker_advanced_options_json")
            val authModeIndex = getColumnIndexOrThrow(statement, "stalker_auth_mode")
            val portalProfileIndex = getColumnIndexOrThrow(statement, "stalker_portal_profile")
            val portalFingerprintIndex = getColumnIndexOrThrow(statement, "stalker_portal_fingerprint")
            val magPresetIndex = getColumnIndexOrThrow(statement, "stalker_mag_preset")
            val bootstrapRecipeIndex = getColumnIndexOrThrow(statement, "stalker_last_bootstrap_recipe")
            val endpointPreferenceIndex = getColumnIndexOrThrow(statement, "stalker_endpoint_preference")
            val cookieModeIndex = getColumnIndexOrThrow(statement, "stalker_cookie_mode")
            val backendHintIndex = getColumnIndexOrThrow(statement, "stalker_playback_backend_hint")
            val lastPlaybackModeIndex = getColumnIndexOrThrow(statement, "stalker_last_playback_mode")
            val credentialsRequiredIndex = getColumnIndexOrThrow(statement, "stalker_credentials_required")
            val macRequiredIndex = getColumnIndexOrThrow(statement, "stalker_mac_required")
            val tempLinksIndex = getColumnIndexOrThrow(statement, "stalker_uses_temp_links")
            val moduleRestrictedIndex = getColumnIndexOrThrow(statement, "stalker_module_restricted")
            val strictFingerprintIndex = getColumnIndexOrThrow(statement, "stalker_strict_fingerprint_required")
            val recipeFallbackIndex = getColumnIndexOrThrow(statement, "stalker_recipe_fallback_used")
            val rediscoveryAttemptsIndex = getColumnIndexOrThrow(statement, "stalker_recipe_rediscovery_attempts")
            val isActiveIndex = getColumnIndexOrThrow(statement, "is_active")
            val maxConnectionsIndex = getColumnIndexOrThrow(statement, "max_connections")
            val expirationDateIndex = getColumnIndexOrThrow(statement, "expiration_date")
            val apiVersionIndex = getColumnIndexOrThrow(statement, "api_version")
            val outputFormatsIndex = getColumnIndexOrThrow(statement, "allowed_output_formats_json")
            val epgSyncModeIndex = getColumnIndexOrThrow(statement, "epg_sync_mode")
            val guideSourcePolicyIndex = getColumnIndexOrThrow(statement, "guide_source_policy")
            val logoSourcePolicyIndex = getColumnIndexOrThrow(statement, "channel_logo_source_policy")
            val fastSyncIndex = getColumnIndexOrThrow(statement, "xtream_fast_sync_enabled")
            val liveSyncModeIndex = getColumnIndexOrThrow(statement, "xtream_live_sync_mode")
            val vodClassificationIndex = getColumnIndexOrThrow(statement, "m3u_vod_classification_enabled")
            val statusIndex = getColumnIndexOrThrow(statement, "status")
            val lastSyncedAtIndex = getColumnIndexOrThrow(statement, "last_synced_at")
            val createdAtIndex = getColumnIndexOrThrow(statement, "created_at")
            rows = ArrayList()
            // step returns false once the rows run out, so a query that matches nothing yields an
            // empty list.
            while (statement.step()) {
                val id = statement.getLong(idIndex)
                // Plain columns are read with no isNull check, so they are taken as always set.
                // Only the enum columns and the optional text and number columns test for NULL
                // first.
                val name = statement.getText(nameIndex)
                val typeText = if (statement.isNull(typeIndex)) null else statement.getText(typeIndex)
                // A NULL type cell reaches the converter as null. Whenever the converter returns
                // null, the whole read stops with this exception and any rows already built are
                // discarded.
                val type = dao.converters.toProviderType(typeText)
                    ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.ProviderType', but it was NULL.")
                val serverUrl = statement.getText(serverUrlIndex)
                val username = statement.getText(usernameIndex)
                val password = statement.getText(passwordIndex)
                val m3uUrl = statement.getText(m3uUrlIndex)
                val epgUrl = statement.getText(epgUrlIndex)
                val userAgent = statement.getText(userAgentIndex)
                val headers = statement.getText(headersIndex)
                val macAddress = statement.getText(macAddressIndex)
                val deviceProfile = statement.getText(deviceProfileIndex)
                val deviceTimezone = statement.getText(deviceTimezoneIndex)
                val deviceLocale = statement.getText(deviceLocaleIndex)
                val serialNumber = statement.getText(serialNumberIndex)
                val deviceId = statement.getText(deviceIdIndex)
                val deviceId2 = statement.getText(deviceId2Index)
                val signature = statement.getText(signatureIndex)
                val advancedOptions = statement.getText(advancedOptionsIndex)
                // The same rule holds for each converted column below: the raw text, or null for a
                // NULL cell, goes to its converter on the DAO, and a null result throws.
                val authMode = dao.converters.toStalkerAuthMode(
                    if (statement.isNull(authModeIndex)) null else statement.getText(authModeIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.StalkerAuthMode', but it was NULL.")
                val portalProfile = dao.converters.toStalkerPortalProfile(
                    if (statement.isNull(portalProfileIndex)) null else statement.getText(portalProfileIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.StalkerPortalProfile', but it was NULL.")
                val portalFingerprint = dao.converters.toStalkerPortalFingerprint(
                    if (statement.isNull(portalFingerprintIndex)) null else statement.getText(portalFingerprintIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.StalkerPortalFingerprint', but it was NULL.")
                val magPreset = dao.converters.toStalkerMagPreset(
                    if (statement.isNull(magPresetIndex)) null else statement.getText(magPresetIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.StalkerMagPreset', but it was NULL.")
                val bootstrapRecipe = dao.converters.toStalkerBootstrapRecipe(
                    if (statement.isNull(bootstrapRecipeIndex)) null else statement.getText(bootstrapRecipeIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.StalkerBootstrapRecipe', but it was NULL.")
                val endpointPreference = dao.converters.toStalkerEndpointPreference(
                    if (statement.isNull(endpointPreferenceIndex)) null else statement.getText(endpointPreferenceIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.StalkerEndpointPreference', but it was NULL.")
                val cookieMode = dao.converters.toStalkerCookieMode(
                    if (statement.isNull(cookieModeIndex)) null else statement.getText(cookieModeIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.StalkerCookieMode', but it was NULL.")
                val backendHint = dao.converters.toStalkerPlaybackBackendHint(
                    if (statement.isNull(backendHintIndex)) null else statement.getText(backendHintIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.StalkerPlaybackBackendHint', but it was NULL.")
                // Unlike the other mode columns, this one stays raw text, and a NULL cell is kept
                // as null rather than converted.
                val lastPlaybackMode = if (statement.isNull(lastPlaybackModeIndex)) {
                    null
                } else {
                    statement.getText(lastPlaybackModeIndex)
                }
                // Flags are stored as integers: 0 reads as false and any other value as true, so 1
                // and 2 both give true. toInt keeps only the low 32 bits, so a stored 4294967296
                // reads as 0 and gives false.
                val credentialsRequired = statement.getLong(credentialsRequiredIndex).toInt() != 0
                val macRequired = statement.getLong(macRequiredIndex).toInt() != 0
                val usesTempLinks = statement.getLong(tempLinksIndex).toInt() != 0
                val moduleRestricted = statement.getLong(moduleRestrictedIndex).toInt() != 0
                val strictFingerprintRequired = statement.getLong(strictFingerprintIndex).toInt() != 0
                val recipeFallbackUsed = statement.getLong(recipeFallbackIndex).toInt() != 0
                // Counts go through the same toInt narrowing as the flags but keep the number
                // itself.
                val rediscoveryAttempts = statement.getLong(rediscoveryAttemptsIndex).toInt()
                val isActive = statement.getLong(isActiveIndex).toInt() != 0
                val maxConnections = statement.getLong(maxConnectionsIndex).toInt()
                // Expiration and API version are the optional scalar columns: a NULL cell becomes
                // null rather than 0 or text.
                val expirationDate = if (statement.isNull(expirationDateIndex)) null else statement.getLong(expirationDateIndex)
                val apiVersion = if (statement.isNull(apiVersionIndex)) null else statement.getText(apiVersionIndex)
                // The allowed output formats column is read as raw text and passed on unparsed.
                val outputFormats = statement.getText(outputFormatsIndex)
                // The provider-level mode, policy and status columns follow the same converter
                // rule, so a NULL in any of them fails the whole query.
                val epgSyncMode = dao.converters.toProviderEpgSyncMode(
                    if (statement.isNull(epgSyncModeIndex)) null else statement.getText(epgSyncModeIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.ProviderEpgSyncMode', but it was NULL.")
                val guideSourcePolicy = dao.converters.toGuideSourcePolicy(
                    if (statement.isNull(guideSourcePolicyIndex)) null else statement.getText(guideSourcePolicyIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.GuideSourcePolicy', but it was NULL.")
                val logoSourcePolicy = dao.converters.toChannelLogoSourcePolicy(
                    if (statement.isNull(logoSourcePolicyIndex)) null else statement.getText(logoSourcePolicyIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.ChannelLogoSourcePolicy', but it was NULL.")
                val fastSyncEnabled = statement.getLong(fastSyncIndex).toInt() != 0
                val liveSyncMode = dao.converters.toProviderXtreamLiveSyncMode(
                    if (statement.isNull(liveSyncModeIndex)) null else statement.getText(liveSyncModeIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.ProviderXtreamLiveSyncMode', but it was NULL.")
                val vodClassificationEnabled = statement.getLong(vodClassificationIndex).toInt() != 0
                val status = dao.converters.toProviderStatus(
                    if (statement.isNull(statusIndex)) null else statement.getText(statusIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.ProviderStatus', but it was NULL.")
                // Timestamps are read as plain Longs with no null check, in whatever unit they
                // were stored.
                val lastSyncedAt = statement.getLong(lastSyncedAtIndex)
                val createdAt = statement.getLong(createdAtIndex)
                // Arguments are positional, so their order must follow ProviderEntity's
                // constructor. A new column needs its index lookup, its read and its slot here at
                // the matching position.
                rows.add(
                    ProviderEntity(
                        id, name, type, serverUrl, username, password, m3uUrl, epgUrl, userAgent, headers,
                        macAddress, deviceProfile, deviceTimezone, deviceLocale, serialNumber, deviceId,
                        deviceId2, signature, advancedOptions, authMode, portalProfile, portalFingerprint,
                        magPreset, bootstrapRecipe, endpointPreference, cookieMode, backendHint,
                        lastPlaybackMode, credentialsRequired, macRequired, usesTempLinks, moduleRestricted,
                        strictFingerprintRequired, recipeFallbackUsed, rediscoveryAttempts, isActive,
                        maxConnections, expirationDate, apiVersion, outputFormats, epgSyncMode,
                        guideSourcePolicy, logoSourcePolicy, fastSyncEnabled, liveSyncMode,
                        vodClassificationEnabled, status, lastSyncedAt, createdAt
                    )
                )
            }
        } finally {
            // Closing in finally releases the statement on every exit, including a failed bind, a
            // missing column or a converter's exception.
            statement.close()
        }
        // Returns the ArrayList built above, typed as Any? for the caller.
        return rows
    }
}
