/*
 * Submits a Stalker portal setup through the command handler and folds the outcome into formState.
 * isSaving is raised before the call, progress steps replace only the status text while the call
 * runs, and each result branch clears isSaving. Success and resume record the saved provider id.
 * Validation errors are mapped to user-facing labels, first by message text and then by exception
 * causes, which the two helpers find by walking a throwable's cause chain.
 */
package app.brarevel.sync4

import app.commands.*
import app.brarevel.domain.model.StalkerAuthMode
import app.security.CredentialsUnreadableException as CredentialsException
import app.security.CredentialsUnreadableException as KeyStoreUnavailableException
import kotlinx.coroutines.flow.update

internal suspend fun ProviderSetupViewModel.StalkerLoginJob(
    portalUrl: String,
    macAddress: String,
    name: String,
    authMode: StalkerAuthMode,
    username: String,
    password: String,
    httpHeaders: String,
    deviceProfile: String,
    timezone: String,
    locale: String,
    serialNumber: String,
    deviceId: String,
    deviceId2: String,
    signature: String,
    advancedOptionsJson: String
) {
    // Clears any error or message left from an earlier attempt, so only this attempt's outcome
    // shows.
    formState.update { it.copy(isSaving = true, validationError = null, message = null, status = "Connecting...") }
    // existingProviderId is null unless the form already holds a provider id, even if providerId
    // itself has a value.
    val existing = if (formState.value.hasProviderId) formState.value.providerId else null
    val result = commandHandler.submitStalker(
        StalkerProviderSetupCommand(
            portalUrl = portalUrl,
            macAddress = macAddress,
            name = name,
            authMode = authMode,
            username = username,
            password = password,
            httpHeaders = httpHeaders,
            deviceProfile = deviceProfile,
            timezone = timezone,
            locale = locale,
            serialNumber = serialNumber,
            deviceId = deviceId,
            deviceId2 = deviceId2,
            signature = signature,
            stalkerAdvancedOptionsJson = advancedOptionsJson,
            epgSyncMode = formState.value.epgSyncMode,
            guideSourcePolicy = formState.value.guideSourcePolicy,
            channelLogoSourcePolicy = formState.value.channelLogoSourcePolicy,
            existingProviderId = existing
        ),
        // Progress updates only touch the progress text, so the loading flag stays as set
        // until the result arrives.
        { step -> formState.update { it.copy(status = step) } }
    )
    // Each branch resets isSaving and status. Only SaveSuccess sets saveCompleted to true, while
    // SaveResuming leaves it false and stores resumeMessage with saveState SAVED_RESUMING.
    when (result) {
        is SaveSuccess -> {
            formState.update { state ->
                state.copy(
                    isSaving = false,
                    saveCompleted = true,
                    saveState = SaveStatus.READY,
                    validationError = null,
                    message = null,
                    status = null,
                    savedProviderId = result.provider.id
                )
            }
        }

        is SaveResuming -> {
            formState.update { state ->
                state.copy(
                    isSaving = false,
                    saveCompleted = false,
                    saveState = SaveStatus.SAVED_RESUMING,
                    validationError = null,
                    message = null,
                    resumeMessage = result.message,
                    status = null,
                    savedProviderId = result.provider.id
                )
            }
        }

        is SaveFailure -> {
            // Failure keeps saveState and savedProviderId as they were and shows the text in
            // message rather than in validationError.
            formState.update { state ->
                state.copy(
                    isSaving = false,
                    validationError = null,
                    message = result.message,
                    status = null
                )
            }
        }

        is SaveValidationError -> {
            // Map known portal failures and their causes to user-facing messages
            val portalLabel = when {
                // Checks run in order and the first match wins, so message phrases take priority
                // over exception causes, and case is ignored. For example, a message containing
                // both "requires account credentials" and "legacy MAG recipe" gets the credentials
                // label.
                result.message.startsWith("Provider login succeeded, but initial sync failed", ignoreCase = true) -> {
                    "Login succeeded, but the initial sync failed while loading the channel list"
                }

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

                // Both imported aliases name CredentialsUnreadableException, so this tests for
                // that class and shows its message, falling back to fixed text when the message is
                // null. findCause follows cause links until it reaches null or a throwable that is
                // its own cause, and a null exception gives no match.
                result.exception.hasCause<KeyStoreUnavailableException>() -> {
                    result.exception.findCause<CredentialsException>()?.message
                        ?: "Stored credentials are no longer readable. Please re-enter your provider credentials."
                }

                // TLS failures are tested before the network ones, and an SSLHandshakeException is
                // not a SocketException, so it lands here.
                result.exception.hasCause<javax.net.ssl.SSLPeerUnverifiedException>()
                    || result.exception.hasCause<javax.net.ssl.SSLHandshakeException>()
                    || result.exception.hasCause<java.security.cert.CertPathValidatorException>() -> {
                    "Secure connection failed - the server's TLS certificate is not trusted on this device"
                }

                // ConnectException and NoRouteToHostException extend SocketException, so the last
                // test alone would also match them.
                result.exception.hasCause<java.net.UnknownHostException>()
                    || result.exception.hasCause<java.net.SocketTimeoutException>()
                    || result.exception.hasCause<java.net.ConnectException>()
                    || result.exception.hasCause<java.net.NoRouteToHostException>()
                    || result.exception.hasCause<java.net.SocketException>() -> {
                    "Cannot reach portal - check your internet connection and portal URL"
                }

                else -> {
                    // Unrecognised failures show the handler's message unchanged.
                    result.message
                }
            }
            // message is cleared so that only the validation label is shown.
            formState.update { state ->
                state.copy(
                    isSaving = false,
                    validationError = portalLabel,
                    message = null,
                    status = null
                )
            }
        }
    }
}

/** True when this throwable or one of its causes is a [T]. */
internal inline fun <reified T : Throwable> Throwable?.hasCause(): Boolean = findCause<T>() != null

/** The first of this throwable and its causes that is a [T], or null. */
internal inline fun <reified T : Throwable> Throwable?.findCause(): T? =
    generateSequence(this) { it.cause.takeIf { cause -> cause !== it } }.filterIsInstance<T>().firstOrNull()
