package app.brarevel.provider

import app.brarevel.domain.model.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** A provider's content load, with only the members sync/FlowStepScreenCases' case 19 uses (its class is in no file). */
interface ProviderContentViewModel {
    var loadJob: Job?
    val uiState: MutableStateFlow<ProviderContentUiState>
    suspend fun loadProvider(provider: Provider)
}

data class ProviderContentUiState(val isLoading: Boolean = false, val error: String? = null)
