package saveable

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import app.brarevel.home.MovieLibraryViewModel
import kotlinx.coroutines.launch
import registration.RegisteredEntry
import app.brarevel.series.SeriesLibraryViewModel

/**
 * Zero-argument callback whose behaviour is chosen by kind; the meaning and type of first..sixth
 * depend on kind, and a mismatched cast throws ClassCastException.
 */
class StateUpdateAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val kind: Int,
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Kind 0 copies new state into a ParsedData and re-registers its entry only when the
            // slot or key actually changed.
            val self = first as ParsedData
            val slot = third as StateSlot?
            var changed = false
            // Slot is compared by identity and key by equality, so an equal but distinct slot
            // still counts as a change.
            if (self.slot !== slot) {
                self.slot = slot
                changed = true
            }
            val key = fourth as String
            if (self.key != key) {
                self.key = key
                changed = true
            }
            // Importer, value and inputs are always overwritten but never cause re-registration on
            // their own.
            self.importer = second as BackupImporter
            self.value = fifth
            self.inputs = sixth as Array<Any?>

            // Re-register only when the slot or key changed and an entry exists
            val entry = self.entry
            if (entry != null && changed) {
                (entry as RegisteredEntry).unregister()
                self.entry = null
                self.register()
            }
            Unit
        }
        1 -> {
            // Kind 1 closes the movie setup flow, then hands any picked movie to the callback and
            // any picked category to the view model.
            val setup = third as MutableState<Boolean>
            val pendingUrl = fourth as MutableState<String?>
            val selectedMovie = fifth as MutableState<Movie?>
            val selectedCategory = sixth as MutableState<Category?>

            // Step 1: clear setup + pendingUrl
            setup.value = false
            pendingUrl.value = null

            // Step 2+3: consume selectedMovie/selectedCategory and fire callbacks
            val movie = selectedMovie.value
            if (movie != null) {
                (first as Function1<Movie, Unit>).invoke(movie)
            }
            val category = selectedCategory.value
            if (category != null) {
                val movieLibrarySetup = second as MovieLibraryViewModel
                // Category selection runs in viewModelScope, so it may finish after this call
                // returns and after the selections are cleared.
                movieLibrarySetup.viewModelScope.launch { movieLibrarySetup.selectCategory(category) }
            }

            // Clear the consumed selections
            selectedMovie.value = null
            selectedCategory.value = null
            Unit
        }
        2 -> {
            // Kinds 2, 3 and 4 each store one pending item, null the other pending slots, seed the
            // favourite flag from the item, then show the dialog last.
            val visible = sixth as MutableState<Boolean>
            (second as MutableState<Any?>).value = null
            (third as MutableState<Any?>).value = null
            val pendingSeries = fourth as MutableState<Series?>
            val series = first as Series
            pendingSeries.value = series
            (fifth as MutableState<Boolean>).value = series.isFavorite
            // Visibility is set after the pending item and favourite flag, so observers see a
            // complete state when it turns true.
            visible.value = true
            Unit
        }
        3 -> {
            val visible = sixth as MutableState<Boolean>
            (second as MutableState<Any?>).value = null
            val pendingMovie = third as MutableState<Movie?>
            val movie = first as Movie
            pendingMovie.value = movie
            (fourth as MutableState<Any?>).value = null
            (fifth as MutableState<Boolean>).value = movie.isFavorite
            visible.value = true
            Unit
        }
        4 -> {
            val visible = sixth as MutableState<Boolean>
            val pendingChannel = second as MutableState<Channel?>
            val channel = first as Channel
            pendingChannel.value = channel
            (third as MutableState<Any?>).value = null
            (fourth as MutableState<Any?>).value = null
            (fifth as MutableState<Boolean>).value = channel.isFavorite
            visible.value = true
            Unit
        }
        else -> {
            // Step 1: Clear flags
            val setup = third as MutableState<Boolean>
            val pendingUrl = fourth as MutableState<String?>
            setup.value = false
            pendingUrl.value = null

            // Step 2 + 3: Process pending data
            val selectedSeries = fifth as MutableState<Series?>
            val selectedCategory = sixth as MutableState<Category?>
            val series = selectedSeries.value
            if (series != null) {
                (first as Function1<Series, Unit>).invoke(series)
            }
            val category = selectedCategory.value
            if (category != null) {
                val seriesLibrarySetup = second as SeriesLibraryViewModel
                seriesLibrarySetup.viewModelScope.launch { seriesLibrarySetup.selectCategory(category) }
            }
            selectedSeries.value = null
            selectedCategory.value = null
            Unit
        }
    }
}
