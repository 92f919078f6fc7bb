/*
 * Creates a movie group for the current provider and reports the outcome in the UI state's
 * message. On success with a movie selected, the group list comes from
 * GroupEntries.loadNegatedDurations, called with the new group's id; with nothing selected, the
 * list stays as it was.
 */
package app.brarevel.home

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.VirtualGroup
import app.brarevel.util2.GroupEntries
import kotlinx.coroutines.flow.update

internal suspend fun MovieLibraryViewModel.CreateMovieGroupSuspend(name: String) {
    // Without a provider nothing is created and the state is left untouched.
    val movieId = currentProviderId ?: return
    when (val result = categoryRepo.createGroup(movieId, name, ContentType.MOVIE)) {
        is Result.Success<*> -> {
            val selected = _uiState.value.selectedMovie
            val groupIds = if (selected != null) {
                val negatedPid = selected.providerId
                val movieName = contentIdOf(selected)
                // The cast assumes a successful createGroup carries a VirtualGroup; any other data
                // type throws here.
                val newId = (result.data as VirtualGroup).id
                GroupEntries.loadNegatedDurations(negatedPid, movieName, newId, ContentType.MOVIE, true, categoryRepo)
            } else {
                _uiState.value.movieGroups
            }
            _uiState.update { it.copy(
                movieGroups = groupIds, 
                message = if (selected != null) "Created group $name and added ${selected.name}" else "Created group $name"
            ) }
        }
        is Result.Error -> {
            _uiState.update { it.copy(message = result.message) }
        }
        // Loading leaves the state unchanged.
        Result.Loading -> {}
    }
}
