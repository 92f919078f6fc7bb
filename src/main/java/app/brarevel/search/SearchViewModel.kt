package app.brarevel.search

import app.brarevel.domain.model.Provider
import app.brarevel.sync.ProviderSuspendFunction
import android.support.v4.media.session.n_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.RecordingManager
import app.brarevel.async.HistoryScopeKey
import app.brarevel.domain.model.SearchHistoryScope
import app.backup.UnlockRepository
import app.brarevel.domain.model.RecordingItem
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.CategoryBrowseRepository
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.ProviderRepository
import app.playback.SearchHistorySaveAction
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * The search screen's view model: the typed query ([queryState]) and the selected tab
 * ([tabState]) searched on the active provider through the search use case ([mediaSession]),
 * with the parental control level and the categories unlocked for this session applied, the
 * queries remembered for the tab, and which channels are being recorded or have a recording
 * scheduled.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SearchViewModel(
    val providerRepository: ProviderRepository,
    val mediaSession: n_2,
    val preferences: ParentalControlRepository,
    val parentalControl: UnlockRepository,
    val categoryRepository: CategoryRepository,
    val categories: CategoryBrowseRepository,
    val recordings: RecordingManager,
) : ViewModel() {
    @JvmField
    val queryState = MutableStateFlow("")
    val tabState = MutableStateFlow(SearchHistoryRequest.ALL)

    /** The parental control level, kept by [RecordingStatusSync]. */
    @JvmField
    val levelState = MutableStateFlow(0)

    /** The channels being recorded now, kept by [RecordingStatusSync] from the recordings. */
    @JvmField
    val channelsState = MutableStateFlow<Set<Long>>(emptySet())

    /** The channels with a scheduled recording, kept by [RecordingStatusSync] from the recordings. */
    @JvmField
    val providersState = MutableStateFlow<Set<Long>>(emptySet())

    /** Every recording run, kept by [LoadMoviesAction] from the recordings. */
    val localRecording = MutableStateFlow<List<RecordingItem>>(emptyList())

    /** The id of the active provider, kept by [LoadChannelsAction]; null while none is set. */
    val activeProviderId = MutableStateFlow<Long?>(null)

    /** [activeProviderId] under its older name (search/RefreshSearchCountAction). */
    val selectedCategoryId: MutableStateFlow<Long?> get() = activeProviderId

    /** The favourite store ([categoryRepository]) under the name search/RefreshSearchCountAction reads. */
    val favorites: CategoryRepository get() = categoryRepository

    private val activeProvider = providerRepository.observeActiveProvider()

    /** The categories of the active provider unlocked with the PIN for this session. */
    private val unlockedCategoryIds: Flow<Set<Long>> = activeProvider.throughPipeline(0)

    /** The search's inputs combined into its filter through the first commit's [ProviderSuspendFunction]. */
    @Suppress("UNCHECKED_CAST")
    val uiState: StateFlow<SearchUiState> =
        combine(
            activeProvider, queryState, tabState, levelState, unlockedCategoryIds,
            ProviderSuspendFunction(1, null) as suspend (Provider?, String, SearchHistoryRequest, Int, Set<Long>) -> SearchFilterParams,
        ).throughPipeline<SearchUiState>(2).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), SearchUiState())

    /** The queries remembered for the selected tab on the active provider, the latest first. */
    val searchHistory: StateFlow<List<String>> =
        combine(tabState, activeProviderId, HistoryScopeKey(null) as suspend (SearchHistoryRequest, Long?) -> Pair<SearchHistoryScope, Long?>)
            .throughPipeline<List<String>>(1).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    init {
        viewModelScope.launch { LoadChannelsAction(this@SearchViewModel)() }
        viewModelScope.launch { preferences.parentalControlLevel.collect(RecordingStatusSync(this@SearchViewModel, 0)) }
        viewModelScope.launch { LoadMoviesAction(this@SearchViewModel)() }
        viewModelScope.launch { localRecording.collect(RecordingStatusSync(this@SearchViewModel, 1)) }
    }

    /** The submitted query is remembered through the first commit's [SearchHistorySaveAction] (DispatchedAction case 22). */
    fun search() {
        SearchHistorySaveAction(this)()
    }

    /** Remembers the query under the selected tab, when it is long enough to be searched. */
    suspend fun saveSearchHistory() {
        val query = queryState.value.trim()
        if (query.length >= 2) RecordSearchQueryAction(this, query)()
    }

    /** Forgets the queries remembered for the selected tab on the active provider. */
    fun clearSearchHistory() {
        viewModelScope.launch { SaveSearchHistoryAction(this@SearchViewModel)() }
    }

    /**
     * Unlocks the category [categoryId] of the active provider for this session, once
     * [ClearSelectionEffect] found the PIN right.
     */
    fun toggleLock(categoryId: Long) {
        val providerId = activeProviderId.value ?: return
        parentalControl.replaceEntry(providerId, categoryId)
    }

    /** Each value of this flow run through [SearchResultsPipeline] in [mode], the latest value cancelling the one before. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Flow<*>.throughPipeline(mode: Int): Flow<T> =
        (this as Flow<Any?>).transformLatest<Any?, Any?> { value -> SearchResultsPipeline(mode, this@SearchViewModel)(this, value) } as Flow<T>
}
