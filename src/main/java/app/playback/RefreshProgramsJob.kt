/*
 * Launches a viewModelScope collection that, on each programs or searchQuery emission, keeps the
 * programs whose name or plot contains the query ignoring case, or all of them when the query is
 * blank, then sorts them.
 */
package app.playback

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

private fun PlayerViewModel.refreshPrograms() {
        viewModelScope.launch {
            repository.programs.combine(searchQuery) { programs, query ->
                val filtered = programs.filter {
                    query.isBlank() ||
                        it.name.contains(query, ignoreCase = true) ||
                        it.plot.contains(query, ignoreCase = true)
                }
                sortPrograms(filtered)
            }.collect { }
        }
    }
