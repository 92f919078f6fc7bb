package app.brarevel.sync

import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.PlaybackHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** A provider's continue-watching history and favourite rows, which the library's shelves collect. */
class LibraryStore(val history: Flow<List<PlaybackHistory>>, val favorites: Flow<List<Favorite>>) {
    /** The favourites and the history, again each time either changes. */
    fun observeChanges(): Flow<Pair<List<Favorite>, List<PlaybackHistory>>> = combine(favorites, history) { f, h -> f to h }
}
