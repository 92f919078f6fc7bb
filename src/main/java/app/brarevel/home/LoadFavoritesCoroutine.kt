/*
 * Collects favorites, and collectLatest cancels the FavoritesCollectStep work for a list once a
 * newer list arrives.
 */
package app.brarevel.home

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MovieLibraryViewModel.loadFavorites() {
    libraryStore.favorites.collectLatest(FavoritesCollectStep(this, null))
}
