/*
 * Routes a one-argument UI callback to one of nineteen view model actions, or to opening a URI,
 * chosen by a case index fixed at construction. Each branch casts both the receiver and the
 * argument to the types it expects, so a mismatch between index, receiver and value throws
 * ClassCastException only when the callback fires. Some branches change state flows at once
 * through update; others launch coroutines in the receiver's viewModelScope, so that work runs
 * after invoke returns and stops when the view model is cleared.
 */
package app.brarevel.sync4

import androidx.compose.ui.platform.AndroidUriHandler
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.Series
import app.brarevel.search.SearchHistoryRequest
import app.brarevel.search.SearchViewModel
import app.brarevel.series.SeriesAvailabilityJob
import app.brarevel.series.SeriesDetailViewModel
import app.brarevel.series.SeriesEpisodesRefresh
import app.brarevel.series.SeriesLibraryViewModel
import app.brarevel.ui.AddLiveTvCategoryFilterCoroutine
import app.brarevel.ui4.MainViewModel
import app.brarevel.ui4.PremiumSyncSuspend
import app.brarevel.ui.RemoveLiveTvCategoryFilterCoroutine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Each case index stands for one member reference bound to the receiver.
class ProviderSetupDispatcher(val caseIndex: Int, val receiver: Any) : (Any?) -> Unit {
    /**
     * Both secondary constructors swap the argument order and only limit which receiver type can
     * be passed; dispatch still depends on caseIndex alone.
     */
    constructor(viewModel: ProviderSetupViewModel, caseIndex: Int) : this(caseIndex, viewModel)

    constructor(viewModel: MainViewModel, caseIndex: Int) : this(caseIndex, viewModel)

    override fun invoke(o: Any?) {
        when (caseIndex) {
            0 -> (receiver as ProviderSetupViewModel).updateXtreamLiveSyncMode(o as ProviderXtreamLiveSyncMode)
            1 -> (receiver as ProviderSetupViewModel).updateGuideSourcePolicy(o as GuideSourcePolicy)
            2 -> (receiver as ProviderSetupViewModel).updateChannelLogoSourcePolicy(o as ChannelLogoSourcePolicy)
            3 -> (receiver as SearchViewModel).queryState.value = o as String
            4 -> (receiver as SearchViewModel).tabState.value = o as SearchHistoryRequest
            5 -> (receiver as SeriesDetailViewModel).onEpisodeSelected(o as Episode)
            6 -> {
                // Going through Number means an Int or a Long id both work.
                val sId = (o as Number).toLong()
                val vm2 = receiver as SeriesDetailViewModel
                val currSeries = vm2.uiState.value.series
                // A refresh starts only when a series is loaded, the new id is positive and it
                // differs from the current id: with current id 5, the values 5 and 0 do nothing,
                // while 7 launches a refresh.
                if (currSeries != null && sId > 0 && sId != currSeries.id) vm2.viewModelScope.launch { SeriesEpisodesRefresh(currSeries, vm2, sId).refresh() }
            }
            7 -> {
                val season = o as Season
                val vm2sel = receiver as SeriesDetailViewModel
                vm2sel.uiState.update { it.copy(selectedSeason = season) }
            }
            8 -> {
                val query = o as String
                val vm3search = receiver as SeriesLibraryViewModel
                // The tab index is set before the query, so the tab is already switched when the
                // query observers run.
                vm3search.tabIndex.value = 6
                vm3search.searchQuery.value = query
                vm3search.uiState.update { it.copy(query = query) }
            }
            9 -> (receiver as SeriesLibraryViewModel).viewModelScope.launch {
                SeriesAvailabilityJob(
                    o as Series,
                    receiver
                ).run()
            }
            10 -> {
                val vm4cat = receiver as SeriesLibraryViewModel
                val name = o as String
                // The name is looked up in allCategories first, then in favoriteCategories. Only
                // the literal favorites name falls back to a virtual category. Any other unknown
                // name leaves selectedCategory unchanged.
                val fc = vm4cat.uiState.value.allCategories.find { it.name == name }
                    ?: vm4cat.uiState.value.favoriteCategories.find { it.name == name }
                    ?: if (name == "★ Favorites") Category(id = -999L, name = "★ Favorites", type = ContentType.SERIES, isVirtual = true) else null
                if (fc != null) vm4cat.uiState.update { it.copy(selectedCategory = fc.name) }
            }
            11 -> (receiver as SeriesLibraryViewModel).updateSearchQuery(o as String?)
            12 -> (receiver as SeriesLibraryViewModel).updateFilterType(o as LibraryFilterType)
            13 -> (receiver as SeriesLibraryViewModel).updateSortBy(o as LibrarySortBy)
            14 -> (receiver as MainViewModel).viewModelScope.launch(
                block = AddLiveTvCategoryFilterCoroutine(o as String, receiver)
            )
            15 -> (receiver as MainViewModel).viewModelScope.launch(
                block = RemoveLiveTvCategoryFilterCoroutine(o as String, receiver)
            )
            16 -> (receiver as MainViewModel).viewModelScope.launch(
                block = PremiumSyncSuspend(o as Boolean, receiver)
            )
            // errorMessage is cleared in the same update, so the new message never appears
            // together with an old error.
            17 -> (receiver as MainViewModel).uiState.update { it.copy(saveLicenseMessage = o as String, errorMessage = null) }
            18 -> (receiver as MainViewModel).uiState.update { it.copy(profileActionError = o as String, errorMessage = null) }
            else -> {
                // Any index outside 0 to 18 lands here, so the receiver has to be an
                // AndroidUriHandler and the value a URL string.
                val url = o as String
                (receiver as AndroidUriHandler).openUri(url)
            }
        }
    }
}
