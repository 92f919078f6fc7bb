/*
 * Drives the TV input setup flow. startSync runs in the view model scope and publishes SCANNING,
 * then reads the provider list once and stops with NO_PROVIDER if that list is empty. Otherwise it
 * settles on a provider, asks the channel sync manager to sync, and publishes SUCCESS or ERROR
 * with a message. Each step replaces the whole state through mutableState, and the screen reads it
 * only through the read-only uiState.
 */
package app.text

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.brarevel.sync.ProviderRepository
import app.text.ChannelSync as TvInputChannelSyncManager

@HiltViewModel
class TvInputSetupViewModel @Inject constructor(
    private val providerRepository: ProviderRepository,
    private val tvInputChannelSyncManager: TvInputChannelSyncManager,
) : ViewModel() {
    /**
     * Only this class writes the state, and each update builds a fresh object, so any field not
     * passed falls back to its default.
     */
    private val mutableState = MutableStateFlow(TvInputSetupUiState())
    val uiState: StateFlow<TvInputSetupUiState> = mutableState.asStateFlow()

    fun startSync(inputId: String) {
        viewModelScope.launch {
            mutableState.value = TvInputSetupUiState(
                inputId = inputId,
                status = SetupStatus.SCANNING,
            )
            // first() takes only the current snapshot of the provider list and then stops
            // collecting.
            val providers = providerRepository.observeProviders().first()
            if (providers.isEmpty()) {
                mutableState.value = TvInputSetupUiState(
                    inputId = inputId,
                    status = SetupStatus.NO_PROVIDER,
                )
                return@launch
            }

            // Without an active provider, the first configured one becomes active.
            val provider = providerRepository.observeActiveProvider().first() ?: providers.first().also {
                providerRepository.setActiveProvider(it.id)
            }
            // Sync runs only after the active provider is settled, and the handler below that
            // matches the result publishes it.
            val result = tvInputChannelSyncManager.trySyncChannels()
            result.onSuccess {
                mutableState.value = TvInputSetupUiState(
                    inputId = inputId,
                    status = SetupStatus.SUCCESS,
                    providerName = provider?.name,
                    message = "Synced ${providers.size} configured provider(s). Android TV Live TV will use ${provider?.name ?: "your active source"}.",
                )
            }
            result.onFailure { throwable ->
                mutableState.value = TvInputSetupUiState(
                    inputId = inputId,
                    status = SetupStatus.ERROR,
                    providerName = provider?.name,
                    message = throwable.message ?: "Unknown TV input sync error",
                )
            }
        }
    }
}
