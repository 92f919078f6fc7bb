package app.brarevel.sync4

import app.commands.*
import app.brarevel.domain.model.StalkerAuthMode
import kotlinx.coroutines.flow.update

/**
 * Runs one Stalker portal login and sync, and ends with exactly one terminal update to the setup
 * UI state for whichever result comes back.
 */
private suspend fun ProviderSetupViewModel.StalkerLoginJob(
    portalUrl: String,
    macAddress: String,
    serialNumber: String,
    authMode: StalkerAuthMode,
    deviceId: String,
    deviceSignature: String,
    modelName: String,
    timeZone: String,
    locale: String,
    hardwareVersion: String,
    firmwareVersion: String,
    username: String,
    password: String,
    portalProfile: String,
    providerName: String
) {
    // The previous error is cleared before the request starts, so an error from an earlier attempt
    // never stays on screen during a retry.
    _uiState.update { it.copy(isLoading = true, error = null, syncProgressText = "Connecting...") }
    // The editing id is passed only while editing. Null makes the repository treat the request as
    // a new provider.
    val existing = if (_uiState.value.isEditing) _uiState.value.editingProviderId else null
    val result = syncRepository.syncStalker(
        StalkerSyncRequest(
            portalUrl = portalUrl,
            macAddress = macAddress,
            serialNumber = serialNumber,
            authMode = authMode,
            deviceId = deviceId,
            deviceSignature = deviceSignature,
            modelName = modelName,
            timeZone = timeZone,
            locale = locale,
            hardwareVersion = hardwareVersion,
            firmwareVersion = firmwareVersion,
            username = username,
            password = password,
            portalProfile = portalProfile,
            name = providerName,
            epgSyncMode = _uiState.value.epgSyncMode,
            guidePolicy = _uiState.value.guidePolicy,
            logoPolicy = _uiState.value.logoPolicy,
            existingProviderId = existing
        ),
        object : SyncProgressCallback {
            // Progress updates only touch the progress fields, so the loading flag stays as set
            // until the result arrives.
            override fun onProgress(progress: SyncProgress) {
                _uiState.update { it.copy(syncProgressText = progress.text, syncProgressPercent = progress.percent) }
            }
        }
    )
    when (result) {
        is SyncResult.Success -> {
            // A full success marks the provider saved and READY and clears every error and the
            // progress text.
            _uiState.update { state ->
                state.copy(
                    isLoading = false,
                    isSaved = true,
                    saveStatus = SaveStatus.READY,
                    validationError = null,
                    error = null,
                    syncProgressText = null,
                    savedId = result.saved.id
                )
            }
        }

        is SyncResult.Resuming -> {
            // When the result is Resuming, the provider is stored but isSaved stays false. The
            // SAVED_RESUMING status and resumeMessage let the screen report a background sync
            // instead.
            _uiState.update { state ->
                state.copy(
                    isLoading = false,
                    isSaved = false,
                    saveStatus = SaveStatus.SAVED_RESUMING,
                    validationError = null,
                    error = null,
                    resumeMessage = result.resumeMessage,
                    syncProgressText = null,
                    savedId = result.saved.id
                )
            }
        }

        is SyncResult.Failure -> {
            // A Failure goes to error rather than validationError. isSaved and saveStatus are left
            // as they were.
            _uiState.update { state ->
                state.copy(
                    isLoading = false,
                    validationError = null,
                    error = result.errorMessage,
                    syncProgressText = null
                )
            }
        }

        is SyncResult.ValidationError -> {
            // Map known portal failures and their causes to user-facing messages
            val portalLabel = when {
                // The checks run in order and the first match wins, so this more specific prefix
                // is tested before the looser substring matches below.
                result.message.startsWith("Provider login succeeded, but initial sync failed", ignoreCase = true) -> {
                    "Login succeeded, but the initial sync failed while loading the channel list"
                }

                // Message checks ignore case, so repository wording can vary in case without
                // changing the label.
                result.message.contains("requires account credentials", ignoreCase = true) -> {
                    "Portal requires account credentials - switch the Stalker auth mode or add the username and password"
                }

                result.message.contains("partially accepted MAC identity", ignoreCase = true) -> {
                    "Portal accepted the MAC address, but playback entitlement is incomplete for this session"
                }

                result.message.contains("stricter MAG emulation", ignoreCase = true) -> {
                    "Portal requires stricter MAG emulation - keep the MAC and advanced device identity fields aligned with the working device"
                }

                result.message.contains("legacy MAG recipe", ignoreCase = true) -> {
                    "Portal matched a legacy MAG recipe and was retried automatically, but playback still failed"
                }

                result.message.contains("rediscovery attempted", ignoreCase = true) -> {
                    "The saved Stalker portal recipe failed, and the app already retried discovery automatically"
                }

                result.message.contains("unsupported portal profile", ignoreCase = true) -> {
                    "Portal authenticated, but this Stalker profile is not supported yet"
                }

                result.message.contains("no working recipe succeeded", ignoreCase = true) -> {
                    "Portal family was detected, but none of the known Stalker recipes worked for this connection"
                }

                // Cause-chain checks come after all message checks. A known portal phrase
                // therefore takes precedence over the underlying exception type.
                result.cause.hasCause<KeyStoreUnavailableException>() -> {
                    // Uses the CredentialsException's own message when the chain has one.
                    // Otherwise a generic re-entry prompt is shown.
                    result.cause.findCause<CredentialsException>()?.message
                        ?: "Stored credentials are no longer readable. Please re-enter your provider credentials."
                }

                // Any of these TLS or certificate-path failures anywhere in the cause chain
                // produces the same trust message.
                result.cause.hasCause<javax.net.ssl.SSLPeerUnverifiedException>()
                    || result.cause.hasCause<javax.net.ssl.SSLHandshakeException>()
                    || result.cause.hasCause<java.security.cert.CertPathValidatorException>() -> {
                    "Secure connection failed - the server's TLS certificate is not trusted on this device"
                }

                // SocketException is tested last among these. Its subclasses ConnectException and
                // NoRouteToHostException are covered either way.
                result.cause.hasCause<java.net.UnknownHostException>()
                    || result.cause.hasCause<java.net.SocketTimeoutException>()
                    || result.cause.hasCause<java.net.ConnectException>()
                    || result.cause.hasCause<java.net.NoRouteToHostException>()
                    || result.cause.hasCause<java.net.SocketException>() -> {
                    "Cannot reach portal - check your internet connection and portal URL"
                }

                else -> {
                    // Unrecognised failures fall through with the repository message unchanged.
                    result.message
                }
            }
            // The mapped label goes into validationError and error is cleared, so only one kind of
            // error is shown.
            _uiState.update { state ->
                state.copy(
                    isLoading = false,
                    validationError = portalLabel,
                    error = null,
                    syncProgressText = null
                )
            }
        }
    }
}
