package app.brarevel.sync

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.brarevel.domain.model.Movie
import app.brarevel.settings.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The data saver setting of the preferences store: off unless set. */
class DataSaverGate(context: Context) {
    val enabled: Flow<Boolean> = context.dataStore.data.map { it[booleanPreferencesKey("data_saver_enabled")] ?: false }
}

/** [movies] as the movie library shows them: without their backdrops while the data saver is on. */
internal fun applyDataSaver(movies: List<Movie>, enabled: Boolean): List<Movie> =
    if (enabled) movies.map { it.copy(backdropUrl = null) } else movies

/** The same, for a category's recently updated movies (LibraryMoviesRefresh). */
internal fun mergeRefreshState(movies: List<Movie>, enabled: Boolean): List<Movie> = applyDataSaver(movies, enabled)
