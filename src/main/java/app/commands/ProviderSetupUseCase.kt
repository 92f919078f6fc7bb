/*
 * Checks and normalizes the input for each kind of provider (M3U, Xtream, Stalker, Jellyfin, Emby)
 * and then passes it to ProviderRepository to save. Each submit method runs its checks in a fixed
 * order and returns at the first failure, as a SaveFailure with a message for the user. The
 * repository is called only after every check has passed. An M3U link that carries Xtream playlist
 * credentials is saved as an Xtream provider instead. Every repository Result is turned into a
 * SaveResult by the shared toSetupState mapper.
 */
package app.commands

import app.backup.ProviderSetupValidator
import app.brarevel.data.remote.stalker.StalkerAdvancedOptionsParser
import app.brarevel.data.remote.stalker.actionName
import app.brarevel.data.remote.stalker.parameters
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderSavedWithSyncErrorException
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.sync.ProviderRepository
import callbacks.QuickConnectListener
import input.InputSanitizer
import input.UrlChecks
import java.net.URI
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.time.ZoneId

/**
 * Keeps no state of its own beyond the injected validator and repository, so one instance can
 * serve several setups in turn.
 */
class ProviderSetupUseCase(
    private val providerSetupInputValidator: ProviderSetupValidator,
    private val providerRepository: ProviderRepository,
) {

    /**
     * Runs the general URL checks before the M3U-specific check, so a badly formed URL reports its
     * format error first. Xtream detection runs only after all validation has passed.
     */
    suspend fun submitM3u(
        command: M3uProviderSetupCommand,
        progressCallback: ((String) -> Unit)?,
    ): SaveResult {
        val validator = providerSetupInputValidator
        val url = InputSanitizer.normalizeUrl(command.url)
        val name = InputSanitizer.normalizeName(command.name)
        val userAgent = InputSanitizer.normalizeUserAgent(command.httpUserAgent)
        val headers = InputSanitizer.normalizeHeaders(command.httpHeaders)
        if (url.isBlank()) {
            return SaveFailure("Please enter M3U URL")
        }
        // Each checker returns null when the value is fine, and a message otherwise. The let block
        // turns that message into an early return, a pattern used throughout the class.
        InputSanitizer.urlFormatError(url)?.let { return SaveFailure(it) }
        UrlChecks.checkM3uUrl(url)?.let { return SaveFailure(it) }
        validator.validateHttpOptions(userAgent, headers)?.let { return SaveFailure(it) }
        val xtreamSource = runCatching { URI(url) }.getOrNull()?.let(::parsePlaylistSource)
        when (xtreamSource) {
            is PlaylistSourceResolution.Invalid -> return SaveFailure(xtreamSource.reason)
            is PlaylistSourceResolution.Xtream -> {
                // This path saves only the parsed server, username and password, not the URL that
                // was entered. Fast sync is fixed at false and live sync at AUTO here, instead of
                // being taken from the command, and m3uVodClassificationEnabled is not passed on.
                return providerRepository.saveXtream(
                    xtreamSource.serverUrl,
                    xtreamSource.username,
                    xtreamSource.password,
                    name,
                    userAgent,
                    headers,
                    false,
                    command.epgSyncMode,
                    app.brarevel.domain.model.ProviderXtreamLiveSyncMode.AUTO,
                    command.guideSourcePolicy,
                    command.channelLogoSourcePolicy,
                    progressCallback,
                    command.existingProviderId,
                ).toSetupState()
            }

            PlaylistSourceResolution.NotXtream -> Unit
            null -> Unit
        }
        return providerRepository.saveM3u(
            url,
            name,
            userAgent,
            headers,
            command.epgSyncMode,
            command.m3uVodClassificationEnabled,
            command.guideSourcePolicy,
            command.channelLogoSourcePolicy,
            progressCallback,
            command.existingProviderId,
        ).toSetupState()
    }

    /**
     * Saves the password cut to 256 characters. The password check reads the raw command.password
     * and is told whether an existing provider is being replaced, so the password rule can differ
     * when editing.
     */
    suspend fun submitXtream(
        command: XtreamProviderSetupCommand,
        progressCallback: ((String) -> Unit)?,
    ): SaveResult {
        val validator = providerSetupInputValidator
        val isReplacingInPlace = command.existingProviderId != null
        val url = InputSanitizer.normalizeUrl(command.serverUrl)
        val user = InputSanitizer.normalizeUsername(command.username)
        val pass = InputSanitizer.limitSecret(256, command.password)
        val name = InputSanitizer.normalizeName(command.name)
        val userAgent = InputSanitizer.normalizeUserAgent(command.httpUserAgent)
        val headers = InputSanitizer.normalizeHeaders(command.httpHeaders)
        if (url.isBlank()) {
            return SaveFailure("Please enter server URL")
        }
        InputSanitizer.urlFormatError(url)?.let { return SaveFailure(it) }
        UrlChecks.checkServerUrl(url)?.let { return SaveFailure(it) }
        if (user.isBlank()) {
            return SaveFailure("Please enter username")
        }
        InputSanitizer.passwordError(command.password, isReplacingInPlace)?.let { return SaveFailure(it) }
        validator.validateHttpOptions(userAgent, headers)?.let { return SaveFailure(it) }
        return providerRepository.saveXtream(
            url,
            user,
            pass,
            name,
            userAgent,
            headers,
            command.xtreamFastSyncEnabled,
            command.epgSyncMode,
            command.xtreamLiveSyncMode,
            command.guideSourcePolicy,
            command.channelLogoSourcePolicy,
            progressCallback,
            command.existingProviderId,
        ).toSetupState()
    }

    /**
     * Normalizes every Stalker field up front, then checks the URL, then the credentials that fit
     * the auth mode, then the HTTP options, the optional device fields and the advanced options
     * JSON.
     */
    suspend fun submitStalker(
        command: StalkerProviderSetupCommand,
        progressCallback: ((String) -> Unit)?,
    ): SaveResult {
        val validator = providerSetupInputValidator
        val isReplacingInPlace = command.existingProviderId != null
        val url = InputSanitizer.normalizeUrl(command.portalUrl)
        val mac = InputSanitizer.normalizeMac(command.macAddress)
        val name = InputSanitizer.normalizeName(command.name)
        val username = InputSanitizer.normalizeUsername(command.username)
        val password = InputSanitizer.limitSecret(256, command.password)
        val userAgent = InputSanitizer.normalizeUserAgent("")
        val headers = InputSanitizer.normalizeHeaders(command.httpHeaders)
        val deviceProfile = InputSanitizer.limitLength(32, command.deviceProfile).trim()
        val timezone = InputSanitizer.limitLength(64, command.timezone).trim()
        val locale = InputSanitizer.limitLength(16, command.locale).trim()
        // The serial number is upper-cased before it is cut to 64 characters and trimmed. The
        // signature below is handled the same way with a limit of 128.
        val serialNumber = InputSanitizer.limitLength(
            64,
            command.serialNumber.uppercase(),
        ).trim()
        val deviceId = InputSanitizer.normalizeDeviceId(command.deviceId)
        val deviceId2 = InputSanitizer.normalizeDeviceId(command.deviceId2)
        val signature = InputSanitizer.limitLength(128, command.signature.uppercase()).trim()
        if (url.isBlank()) {
            return SaveFailure("Please enter portal URL")
        }
        InputSanitizer.urlFormatError(url)?.let { return SaveFailure(it) }
        UrlChecks.checkPortalUrl(url)?.let { return SaveFailure(it) }
        // Each auth mode needs a different set of credentials. The MAC modes always need a valid
        // MAC. Any mode that uses credentials needs a username and a password that passes
        // passwordError.
        when (command.authMode) {
            StalkerAuthMode.MAC_ONLY -> {
                InputSanitizer.macAddressError(mac)?.let { return SaveFailure(it) }
            }

            StalkerAuthMode.MAC_PLUS_CREDENTIALS -> {
                InputSanitizer.macAddressError(mac)?.let { return SaveFailure(it) }
                if (username.isBlank()) return SaveFailure("Please enter username")
                InputSanitizer.passwordError(password, isReplacingInPlace)?.let { return SaveFailure(it) }
            }

            StalkerAuthMode.CREDENTIALS_ONLY -> {
                if (username.isBlank()) return SaveFailure("Please enter username")
                InputSanitizer.passwordError(password, isReplacingInPlace)?.let { return SaveFailure(it) }
                // In this mode the MAC is optional, but if one is entered it must still be valid.
                if (mac.isNotBlank()) {
                    InputSanitizer.macAddressError(mac)?.let { return SaveFailure(it) }
                }
            }

            // Needs at least a MAC or a username. For example, a MAC with a blank username and
            // password passes. A password entered without a username fails with "Please enter
            // username".
            StalkerAuthMode.AUTO -> {
                val hasMac = mac.isNotBlank()
                val hasUsername = username.isNotBlank()
                if (!hasMac && !hasUsername) {
                    return SaveFailure("Please enter a MAC address or username")
                }
                if (hasMac) {
                    InputSanitizer.macAddressError(mac)?.let { return SaveFailure(it) }
                }
                // Credentials are only checked when either a username or a password was entered.
                val hasPassword = command.password.isNotBlank()
                if (hasUsername || hasPassword) {
                    if (!hasUsername) {
                        return SaveFailure("Please enter username")
                    }
                    InputSanitizer.passwordError(password, isReplacingInPlace)?.let { return SaveFailure(it) }
                }
            }
        }
        // Unlike the M3U and Xtream checks, this call allows Accept-Encoding and cookie headers
        // for Stalker portals.
        validator.validateHttpOptions(userAgent, headers, allowAcceptEncoding = true, allowCookies = true)?.let { return SaveFailure(it) }
        // Device profile, timezone and locale are optional. They are checked only when not blank.
        if (deviceProfile.isNotBlank() && !validator.deviceProfileRule.isValid(deviceProfile)) {
            return SaveFailure(
                "Device profile must contain only letters, digits, dots, hyphens, and underscores (e.g. MAG250).",
            )
        }
        if (timezone.isNotBlank()) {
            if (!validator.timezoneRule.isValid(timezone)) {
                return SaveFailure("Timezone contains characters that are not allowed in this field.")
            }
            // The timezone is checked twice. The character rule runs first, then ZoneId.of, which
            // throws for an ID it does not know. So "UTC" or "Europe/London" passes, while a
            // well-formed but unknown region fails here.
            if (runCatching { ZoneId.of(timezone) }.isFailure) {
                return SaveFailure(
                    "Timezone is not a recognized identifier (e.g. America/New_York, Europe/London, UTC).",
                )
            }
        }
        if (locale.isNotBlank() && !validator.localeRule.isValid(locale)) {
            return SaveFailure("Locale must be a language tag like 'en' or 'en-US'.")
        }
        // These four fields are checked even when blank. Whether a blank value is accepted is up
        // to validateField.
        validator.validateField(serialNumber, "Serial number")?.let { return SaveFailure(it) }
        validator.validateField(deviceId, "Device ID", allowColons = true)?.let { return SaveFailure(it) }
        validator.validateField(deviceId2, "Device ID2", allowColons = true)?.let { return SaveFailure(it) }
        validator.validateField(signature, "Signature", allowColons = true)?.let { return SaveFailure(it) }
        // The JSON is checked as entered, but it is saved trimmed.
        validateStalkerAdvancedOptions(command.stalkerAdvancedOptionsJson)?.let { return SaveFailure(it) }
        return providerRepository.saveStalker(
            url,
            mac,
            name,
            command.authMode,
            username,
            password,
            userAgent,
            headers,
            deviceProfile,
            timezone,
            locale,
            serialNumber,
            deviceId,
            deviceId2,
            signature,
            command.stalkerAdvancedOptionsJson.trim(),
            command.epgSyncMode,
            command.guideSourcePolicy,
            command.channelLogoSourcePolicy,
            progressCallback,
            command.existingProviderId,
        ).toSetupState()
    }

    suspend fun submitJellyfin(
        command: JellyfinProviderSetupCommand,
        progressCallback: ((String) -> Unit)?,
    ): SaveResult {
        val replacing = command.existingProviderId != null
        var url = command.serverUrl.trim()
        if (url.isBlank()) {
            return SaveFailure("Server URL is required")
        }
        if (!url.contains("://")) {
            url = "https://$url"
        }
        val inputName = command.name.trim()
        val name = inputName.ifBlank {
            // After the scheme has been added, the URL always contains "//", so this takes
            // everything after the scheme. The fallback value only matters for the first "//"
            // match.
            val hostPort = url.substringAfter("//", url)
            hostPort.substringBefore("/", hostPort).ifBlank { "Jellyfin" }
        }
        val username = command.username.trim()
        // isBlank treats a password made only of whitespace as missing. Such a password would also
        // become empty when trimmed for saving.
        if (!replacing && command.password.isBlank()) {
            return SaveFailure("Password is required")
        }
        return providerRepository.saveJellyfin(
            serverUrl = url,
            username = username,
            password = command.password.trim(),
            name = name,
            progressCallback = progressCallback,
            existingProviderId = command.existingProviderId,
        ).toSetupState()
    }

    /**
     * Uses the same URL and name logic as submitJellyfin, including the "Jellyfin" fallback name,
     * but asks for no credentials. Instead, both Quick Connect listeners are passed to the
     * repository to drive sign-in.
     */
    suspend fun submitEmby(
        command: JellyfinQuickConnectProviderSetupCommand,
        onQuickConnectCode: QuickConnectListener,
        onAuthenticated: QuickConnectListener,
    ): SaveResult {
        var url = command.serverUrl.trim()
        if (url.isBlank()) {
            return SaveFailure("Server URL is required")
        }
        if (!url.contains("://")) {
            url = "https://$url"
        }
        val inputName = command.name.trim()
        val name = inputName.ifBlank {
            val hostPort = url.substringAfter("//", url)
            hostPort.substringBefore("/", hostPort).ifBlank { "Jellyfin" }
        }
        return providerRepository.saveEmby(
            serverUrl = url,
            name = name,
            onQuickConnectCode = onQuickConnectCode,
            onAuthenticated = onAuthenticated,
            existingProviderId = command.existingProviderId,
        ).toSetupState()
    }

    // Recognizes get.php playlist links that carry Xtream credentials so they can be saved as Xtream providers.
    private fun parsePlaylistSource(uri: URI): PlaylistSourceResolution {
        // Only http and https links can be Xtream sources. Any other scheme is saved as a plain
        // M3U rather than rejected.
        val scheme = uri.scheme?.lowercase() ?: return PlaylistSourceResolution.NotXtream
        if (scheme != "http" && scheme != "https") {
            return PlaylistSourceResolution.NotXtream
        }
        // The path is matched case-insensitively and only by its ending, so /panel/get.php and
        // /GET.PHP both qualify.
        val path = uri.path.orEmpty().lowercase()
        if (!path.endsWith("/get.php")) {
            return PlaylistSourceResolution.NotXtream
        }
        // The raw query is split on '&' before decoding, so an encoded '&' or '=' inside a value
        // stays part of that value. A part with no '=' gets an empty key and is dropped. "a=b=c"
        // gives the key a with the value "b=c". For a repeated key, toMap keeps the last value.
        // URLDecoder also turns '+' into a space.
        val query = uri.rawQuery
            ?.takeIf { it.isNotBlank() }
            ?.split('&')
            ?.mapNotNull { part ->
                val key = part.substringBefore('=', "")
                if (key.isBlank()) {
                    return@mapNotNull null
                }
                val value = part.substringAfter('=', "")
                URLDecoder.decode(key, StandardCharsets.UTF_8.name()) to
                    URLDecoder.decode(value, StandardCharsets.UTF_8.name())
            }
            .orEmpty()
            .toMap()
        // A missing or blank username, password or type means the link is not Xtream, which is a
        // normal result and not an error.
        val username = query["username"]?.takeIf { it.isNotBlank() }
            ?: return PlaylistSourceResolution.NotXtream
        val password = query["password"]?.takeIf { it.isNotBlank() }
            ?: return PlaylistSourceResolution.NotXtream
        val type = query["type"]?.lowercase()?.takeIf { it.isNotBlank() }
            ?: return PlaylistSourceResolution.NotXtream
        // The type comparison ignores case because the value was lower-cased above, so "M3U_PLUS"
        // qualifies.
        if (type != "m3u" && type != "m3u_plus") {
            return PlaylistSourceResolution.NotXtream
        }
        // These length limits apply only once the link is known to be Xtream. Their Invalid result
        // makes submitM3u fail instead of falling back to a plain M3U save.
        if (username.length > 128) {
            return PlaylistSourceResolution.Invalid("Playlist username is too long.")
        }
        if (password.length > 256) {
            return PlaylistSourceResolution.Invalid("Playlist password is too long.")
        }
        // user:pass@host credentials in the authority are refused, so the only credentials used
        // are the ones from the query.
        val userInfo = uri.userInfo
        if (!userInfo.isNullOrBlank()) {
            return PlaylistSourceResolution.Invalid(
                "Playlist sources must not include embedded credentials in the URL authority.",
            )
        }
        val host = uri.host?.takeIf { it.isNotBlank() }
            ?: return PlaylistSourceResolution.Invalid("Playlist sources must include a host.")
        val normalizedAuthority = buildString {
            append(if (host.contains(':') && !host.startsWith("[")) "[$host]" else host)
            if (uri.port != -1) {
                append(":")
                append(uri.port)
            }
        }
        return PlaylistSourceResolution.Xtream(
            serverUrl = "$scheme://$normalizedAuthority",
            username = username,
            password = password,
        )
    }

    /**
     * The data of a Success is cast to Provider. An error wrapping
     * ProviderSavedWithSyncErrorException means the provider was stored but its sync failed. That
     * case becomes SaveResuming with the saved provider, preferring the exception's own message.
     * Loading maps to a SaveValidationError built with its default arguments.
     */
    private fun Result<*>.toSetupState(): SaveResult = when (this) {
        is Result.Success -> SaveSuccess(data as Provider)
        is Result.Error -> {
            val cause = exception as? ProviderSavedWithSyncErrorException
            if (cause != null) {
                SaveResuming(
                    provider = cause.provider,
                    message = cause.message ?: message,
                )
            } else {
                SaveValidationError(message, exception)
            }
        }

        is Result.Loading -> SaveValidationError()
    }

    /**
     * Returns the first problem found as a message, or null when the options are fine. Blank JSON
     * means no advanced options and always passes. Any exception from the parser becomes one
     * generic message.
     */
    private fun validateStalkerAdvancedOptions(optionsJson: String): String? {
        if (optionsJson.isBlank()) {
            return null
        }
        val advanced = runCatching {
            StalkerAdvancedOptionsParser.parse(optionsJson)
        }.getOrElse {
            return "Stalker advanced options could not be read."
        }
        // The proxy fields are checked only when the proxy is enabled. A port that is missing and
        // a port outside 1..65535 share the same message.
        if (advanced.isProxyEnabled) {
            val proxyHost = advanced.proxyHost()
            if (proxyHost.isBlank()) {
                return "Proxy host is required when HTTP proxy is enabled."
            }
            if (proxyHost.any(Char::isWhitespace)) {
                return "Proxy host must not contain spaces."
            }
            val proxyPort = advanced.proxyPort() ?: return "Proxy port must be between 1 and 65535."
            if (proxyPort !in 1..65535) {
                return "Proxy port must be between 1 and 65535."
            }
        }
        // The player user agent and headers are trimmed and checked with the same relaxed rules as
        // the portal headers. Any error is prefixed so the user can tell which headers failed.
        providerSetupInputValidator.validateHttpOptions(
            userAgent = advanced.playerUserAgent().trim(),
            headers = advanced.playerHeaders().trim(),
            allowAcceptEncoding = true,
            allowCookies = true,
        )?.let { return "Player headers: $it" }
        // Action names must be unique across all rules, compared after trimming and with case.
        // Because forEach is inline, each return inside it leaves validateStalkerAdvancedOptions
        // directly.
        val seenActions = mutableSetOf<String>()
        advanced.requestRules().forEach { rule ->
            val action = rule.actionName().trim()
            if (action.isBlank()) {
                return "Each request rule needs an action name."
            }
            if (!providerSetupInputValidator.requestActionRule.isValid(action)) {
                return "Request rule action '$action' contains invalid characters."
            }
            if (!seenActions.add(action)) {
                return "Request rule action '$action' is duplicated."
            }
            // A new set is made for each rule, so parameter names only have to be unique within
            // their own rule. The same name may appear in different rules.
            val seenParameters = mutableSetOf<String>()
            rule.parameters().forEach { parameter ->
                val name = parameter.name.trim()
                if (name.isBlank()) {
                    return "Request rule '$action' contains a blank parameter name."
                }
                if (!providerSetupInputValidator.requestParameterRule.isValid(name)) {
                    return "Request rule parameter '$name' contains invalid characters."
                }
                if (!seenParameters.add(name)) {
                    return "Request rule '$action' contains duplicate parameter '$name'."
                }
            }
        }
        // Reached only when every rule and parameter has passed, or when there were none.
        return null
    }
}
