package app.brarevel.ui4

import app.brarevel.R
import app.brarevel.ui4.ItemRepository as ContentRepository
import app.brarevel.ui4.ProviderType3 as ProviderType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Loads the requested content types, keeping the order TV, movies, series, EPG.
 */
suspend fun ContentRepository.loadContentTypes(
    providerId: Long,
    requested: Set<ProviderType>
) {
    // Filtering this fixed list, rather than the set, makes load order independent of how the set
    // was built.
    val order = listOf(ProviderType.TV, ProviderType.MOVIES, ProviderType.SERIES, ProviderType.EPG)
    val typesToLoad = order.filter { it in requested }
    // An empty selection is reported as an error and nothing is loaded.
    if (typesToLoad.isEmpty()) {
        _uiState.update { it.copy(error = appContext.getString(R.string.error_select_content_load)) }
        return
    }
    loadSelectedTypes(providerId, typesToLoad)
}

/** [loadContentTypes] of the [selections] as the coroutine a provider's content choice (tasks/ProviderContentChoice) launches. */
internal class ContentTypeLoadLambda(
    private val manager: ContentRepository,
    private val providerId: Long,
    private val selections: Set<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = manager.loadContentTypes(providerId, selections as Set<ProviderType>)
}
