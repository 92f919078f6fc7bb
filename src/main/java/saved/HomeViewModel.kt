package saved

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brarevel.settings.SettingsRepository
import app.brarevel.sync.ChannelListRepository as ChannelRepository
import app.brarevel.sync.FavoriteRepository
import repository.MovieRepository
import app.brarevel.sync.PlaybackHistoryRepository
import app.brarevel.sync.ProviderRepository
import repository.SeriesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.brarevel.sync.CategoryMergeCoroutine
import app.brarevel.sync.LibraryCategoryAssembler
import data.MappedFlow
import app.brarevel.sync.TaskFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.commands.VodRepository

@HiltViewModel
class HomeViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    val favoriteRepository: FavoriteRepository,
    val channelRepository: ChannelRepository,
    val movieRepository: MovieRepository,
    val seriesRepository: SeriesRepository,
    val playbackHistoryRepository: PlaybackHistoryRepository,
    providerRepository: ProviderRepository,
    val preferencesRepository: SettingsRepository,
    val providerSettings: VodRepository,
) : ViewModel() {
    /**
     * isLoading starts true and all lists empty, so the screen shows a loading state until
     * StateCollector writes the first result.
     */
    val _uiState = MutableStateFlow(
        FavoritesUiState(
            liveGroups = emptyList(),
            movieGroups = emptyList(),
            seriesGroups = emptyList(),
            virtualGroups = emptyList(),
            summary = FavoritesSummary(0, 0, 0, 0, 0, 0, 0),
            presetSummary = PresetSummary(0, 0, 0, 0, 0, 0),
            selectedGroupId = null,
            selectedContentType = null,
            channelProviderScope = ProviderScope.CURRENT_PROVIDER,
            sortMode = FavoriteSort.ALL_SAVED,
            entryFilter = FavoriteFilter.ALL,
            activePreset = FavoritePreset.DEFAULT,
            historyLabel = null,
            history = emptyList(),
            lastLiveItem = null,
            lastVodHistory = null,
            collections = emptyList(),
            editingCollection = null,
            isLoading = true,
            includeHidden = false,
            presentationMode = null,
            theme = null,
        ),
    )

    init {
        val uiState = _uiState.asStateFlow()
        // Every branch below is keyed off this provider flow, and transformLatest in each restarts
        // its queries when the provider changes.
        val currentProvider = TaskFlow(3, providerRepository.observeProvider())
        val channelGroupsIntermediate = currentProvider.transformLatest(HomeContentLoader(2, this))
        val favoritesIntermediate = MappedFlow(5, channelGroupsIntermediate, this)
        val combinedIntermediate = currentProvider.transformLatest(HomeContentLoader(3, this))
        // Live, movie and series categories load in parallel; combine holds back output until all
        // three have emitted.
        val combinedFlow = combine(
            currentProvider.transformLatest(HomeContentLoader(4, this)),
            currentProvider.transformLatest(HomeContentLoader(5, this)),
            currentProvider.transformLatest(HomeContentLoader(6, this)),
            CategoryMergeCoroutine(4, 3, null),
        )
        val settingsFlowFromRepo = providerRepository.observeSettings()
        val summaryFlow = combine(
            currentProvider,
            settingsFlowFromRepo,
            TaskFlow(4, uiState).distinctUntilChanged(),
            LibraryCategoryAssembler(4, 1, null),
        )
        // Virtual groups depend on the combined favorites, so a provider change cancels and
        // rebuilds both in sequence.
        val playbackIntermediate = combinedIntermediate.transformLatest(HomeContentLoader(7, this))
        val collectionsIntermediate = summaryFlow.transformLatest(HomeContentLoader(8, this))

        // Collection is tied to viewModelScope, so every query stops when the view model is
        // cleared.
        viewModelScope.launch(
            block = StateCollector(
                favoritesIntermediate,
                playbackIntermediate,
                collectionsIntermediate,
                combinedFlow,
                settingsFlowFromRepo,
                this,
                null,
            ),
        )
    }
}
