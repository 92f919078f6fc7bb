/*
 * Packs four unrelated jobs into one no-argument function, selected by kind: a Room flow searching
 * movies, a Room flow searching series, picking a current program, and launching a search count
 * refresh. The three constructors fill the shared fields owner, target, time and holder with
 * different types for each kind. invoke casts those fields back, so a field's meaning depends
 * entirely on kind.
 */
package app.brarevel.sync

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.domain.model.Program
import app.brarevel.search.RefreshSearchCountAction
import app.brarevel.search.SearchViewModel
import browse.DatabaseStatementBlock
import browse.LiveDatabaseHolder
import browse.MovieEntityDaoImpl
import kotlinx.coroutines.launch
import kotlin.math.abs

class LibraryQueryTask : () -> Any? {
    /**
     * Kinds 0 and 1 come from the first constructor's argument; the other constructors fix 2 and
     * 3. Any value other than 0, 1 or 2 reaches the else branch.
     */
    val kind: Int
    val owner: Any?
    val target: Any?
    val time: Long
    val holder: Any?

    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> {
                val movieDao = (this.owner as LibraryBrowseRepository).database
                val providerId = (this.target as LibraryBrowseQuery).providerId
                // Movies use the contains-style pattern builder, while series use toLikePattern;
                // the search text is not trimmed here.
                val pattern = LibraryBrowseRepository.toContainsLikePattern(this.holder as String)
                val dao = movieDao as MovieEntityDaoImpl
                val tables = arrayOf("movies")
                val query = DatabaseStatementBlock(providerId, this.time, pattern, 5)
                createFlow(dao.db, false, tables, query)
            }

            1 -> {
                val seriesDao = (this.owner as LibraryRepository).seriesDao
                val providerId = (this.target as LibraryBrowseQuery).providerId
                val pattern = LibraryRepository.toLikePattern(this.holder as String)
                val dao = seriesDao as LiveDatabaseHolder
                val tables = arrayOf("series")
                val query = DatabaseStatementBlock(providerId, this.time, pattern, 8)
                createFlow(dao.db, false, tables, query)
            }

            2 -> {
                var current = (this.holder as State<Program?>).value
                // Example: with no current program and starts at 1000 and 5000, time 3500 gives
                // distances 2500 and 1500, so the 5000 program wins. An empty list passes null to
                // the callback.
                if (current == null) {
                    // Fall back to the program starting closest to the given time
                    current = (this.owner as List<Program>).minByOrNull { abs(it.startTime - this.time) }
                }
                (this.target as (Program?) -> Unit).invoke(current)
                Unit
            }

            else -> {
                // The action is constructed before launch is called, so it receives the flag's
                // value from before the toggle on the next step.
                var variable by holder as MutableState<Boolean>
                (owner as SearchViewModel).viewModelScope.launch(
                    block = RefreshSearchCountAction(owner, variable, time, target as ContentType).let { action -> { action() } }
                )
                variable = !variable
                Unit
            }
        }
    }

    constructor(owner: Any, query: LibraryBrowseQuery, time: Long, text: String, kind: Int) : super() {
        this.kind = kind
        this.owner = owner
        this.target = query
        this.time = time
        this.holder = text
    }

    constructor(programs: List<*>, callback: (Program?) -> Unit, state: State<Program?>, time: Long) : super() {
        this.kind = 2
        this.owner = programs
        this.target = callback
        this.holder = state
        this.time = time
    }

    constructor(viewModel: SearchViewModel, time: Long, contentType: ContentType, property: MutableState<Boolean>) : super() {
        this.kind = 3
        this.owner = viewModel
        this.time = time
        this.target = contentType
        this.holder = property
    }
}
