/*
 * Builds the streams that feed the movie library for one provider. Small variants return one
 * repository stream or wrap a filter transform or selection loader. The larger ones merge filter,
 * layout, typed-content-with-cache, favorite and progress streams into one flow, then join it with
 * sort order or library state through a provider-bound combiner.
 */
package app.brarevel.home

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Provider
import builders.BlockFlow
import data.CombinedArrayFlow
import data.CombinedFlow
import data.LatestTransform
import data.MovieRepositoryImpl
import data.PairCombiner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import local.MappedFlow
import mapping.StateMappedFlow
import persistence.createFlow
import transforms.ProviderCombiner
import browse.MovieQuery

internal fun MovieLibraryViewModel.movieLoadFlow(provider: Provider) =
    categoryRepository.observeCategories(provider.id)

internal fun MovieLibraryViewModel.movieLoadFlowByCategory(provider: Provider) =
    layoutRepository.observeLayout(provider.id, ContentType.MOVIE)

/**
 * Sets currentProviderId as a side effect before any flow is collected; movieRefreshTask saves
 * nothing while that field is null.
 */
internal fun MovieLibraryViewModel.movieLoadFlowCombined(provider: Provider): Flow<*> {
    currentProviderId = provider.id

    val contentFilterFlow = contentFilterRepository.observeFilters(provider.id, ContentType.MOVIE)
    val layoutFlow = layoutRepository.observeLayout(provider.id, ContentType.MOVIE)
    // The cast requires movieRepository to be a MovieRepositoryImpl, whose DAOs and cache store
    // are read directly; any other implementation throws ClassCastException here.
    val repository = movieRepository as MovieRepositoryImpl
    val typedFlow = CombinedFlow(
        repository.contentDao.observeByType("MOVIE", provider.id),
        repository.cacheStore.updates,
        PairCombiner(3, 0, null),
    )
    val movieTableFlow = MappedFlow(
        createFlow(repository.movieDao.database, arrayOf("movies"), MovieQuery(provider.id, 23)),
        10,
    )
    val providerMoviesFlow = repository.movieDao.observeByProvider(provider.id)

    val combined = CombinedFlow(
        arrayOf(
            contentFilterFlow,
            layoutFlow,
            typedFlow,
            movieTableFlow,
            providerMoviesFlow,
            watchStateRepository.observeFavorites(provider.id, ContentType.MOVIE),
            watchStateRepository.observeProgress(provider.id, ContentType.MOVIE),
        ),
        provider,
        this,
        7,
    )

    // distinctUntilChanged drops an emission equal to the previous one, so identical results
    // rebuilt from the merged sources reach collectors once.
    return CombinedFlow(combined, sortOrder, ProviderCombiner(provider, null, 4)).distinctUntilChanged()
}

/**
 * transformLatest cancels the transform still running for an older filterState value as soon as a
 * newer one arrives.
 */
internal fun MovieLibraryViewModel.movieLoadFlowFiltered(filter: LibraryFilter) =
    filterState.transformLatest(LatestTransform(4, null, filter, this))

internal fun MovieLibraryViewModel.movieLoadFlowLibrary(provider: Provider): Flow<*> {
    val contentFilterFlow = contentFilterRepository.observeFilters(provider.id, ContentType.MOVIE)
    val layoutFlow = layoutRepository.observeLayout(provider.id, ContentType.MOVIE)
    val repository = movieRepository as MovieRepositoryImpl
    val typedFlow = CombinedFlow(
        repository.contentDao.observeByType("MOVIE", provider.id),
        repository.cacheStore.updates,
        PairCombiner(3, 0, null),
    )

    val combined = CombinedArrayFlow(
        arrayOf(
            contentFilterFlow,
            layoutFlow,
            typedFlow,
            watchStateRepository.observeFavorites(provider.id, ContentType.MOVIE),
            watchStateRepository.observeProgress(provider.id, ContentType.MOVIE),
        ),
        11,
    )

    // Only changes in the mapped view of _uiState pass through, so unrelated uiState updates don't
    // re-run the library combine.
    val queryChanged = StateMappedFlow(_uiState, 9).distinctUntilChanged()

    val libraryState = combine(
        queryChanged,
        searchQuery,
        sortOrder,
        genreFilter,
        viewMode,
        LibraryStateCombiner(0, null),
    )

    // combine waits until both the merged sources and the library state have each emitted once,
    // then emits again on every later change of either.
    return combine(combined, libraryState, ProviderCombiner(provider, null, 5))
}

internal fun MovieLibraryViewModel.movieLoadFlowSelection(selection: MovieSelection) =
    BlockFlow(MovieSelectionLoader(this, selection, null))

internal fun MovieLibraryViewModel.movieLoadFlowFallback(provider: Provider): Flow<*> {
    val ctRepo = contentFilterRepository.observeFilters(provider.id, ContentType.MOVIE)
    val tmdbRepo = tmdbRepository.observeLatest(24, provider.id)
    val apiRepo = movieRepository.observeRecentlyAdded(18, provider.id)
    val movieApiRepo = movieRepository.observeRecentlyWatched(18, provider.id)

    val flow = combine(
        ctRepo,
        tmdbRepo,
        apiRepo,
        movieApiRepo,
        ProviderMoviesCombiner(provider, null, 0),
    )

    return flow
}
