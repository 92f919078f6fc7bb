package app.brarevel.sync

import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.PlaybackHistory
import kotlinx.coroutines.flow.Flow

/** A provider's continue-watching history and favourite rows, which the library's shelves collect. */
class LibraryStore(val history: Flow<List<PlaybackHistory>>, val favorites: Flow<List<Favorite>>)
