package app.brarevel.ui4

import app.backup.FlowWrapper
import app.brarevel.data.FlowTransformLambda
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.CategoryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest

/**
 * Collector for active provider changes.
 * Re-evaluates the categories whenever the active provider changes and forwards the result into the state flow.
 */
class ActiveProviderCollector(
    val activeProviderIdFlow: FlowWrapper,
    val preferencesRepository: ParentalControlRepository,
    val categoryRepository: CategoryRepository,
    val state: MutableStateFlow<HomeDestinationsNavArgs>
) {
    /**
     * transformLatest cancels the work for the previous provider id as soon as a new one arrives,
     * so a stale category result never reaches the state flow.
     */
    suspend operator fun invoke() {
        activeProviderIdFlow
            .transformLatest(FlowTransformLambda(7, null, preferencesRepository, categoryRepository))
            .collect(UpdateLambda(state, 5))
    }
}
