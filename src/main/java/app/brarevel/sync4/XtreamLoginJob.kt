/*
 * Submits an Xtream provider setup and maps its result into formState, the same way as the Stalker
 * flow except for validation errors. Server URL, name and the sync and source policies come from
 * formState, not from parameters, so the form must hold them before the call. Fast sync is always
 * sent as false.
 */
package app.brarevel.sync4

import app.commands.*
import kotlinx.coroutines.flow.update

internal suspend fun ProviderSetupViewModel.XtreamLoginJob(
    username: String,
    password: String,
    userAgent: String,
    httpHeaders: String
) {
    // Raises isSaving and clears leftover error and message text before the submit suspends.
    formState.update { it.copy(isSaving = true, validationError = null, message = null, status = "Connecting...") }
    // existingProviderId is null unless the form already has a provider id.
    val existing = if (formState.value.hasProviderId) formState.value.providerId else null
    val result = commandHandler.submitXtream(
        XtreamProviderSetupCommand(
            serverUrl = formState.value.serverUrl,
            username = username,
            password = password,
            name = formState.value.name,
            httpUserAgent = userAgent,
            httpHeaders = httpHeaders,
            xtreamFastSyncEnabled = false,
            epgSyncMode = formState.value.epgSyncMode,
            xtreamLiveSyncMode = formState.value.xtreamLiveSyncMode,
            guideSourcePolicy = formState.value.guideSourcePolicy,
            channelLogoSourcePolicy = formState.value.channelLogoSourcePolicy,
            existingProviderId = existing
        ),
        // Progress callbacks only change the progress text.
        { step -> formState.update { it.copy(status = step) } }
    )
    // Only SaveSuccess sets saveCompleted. SaveResuming stores resumeMessage with saveState
    // SAVED_RESUMING and leaves saveCompleted false.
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
            // Failure leaves saveState and savedProviderId untouched and reports through message.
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
            // Validation messages come from ProviderSetupViewModel.mapValidationError, which keeps
            // the error wording in one place.
            formState.update { state ->
                state.copy(
                    isSaving = false,
                    validationError = mapValidationError(result),
                    message = null,
                    status = null
                )
            }
        }
    }
}
