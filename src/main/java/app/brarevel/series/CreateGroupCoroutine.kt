/*
 * Creates a series group for the current provider and reports the outcome through the view model's
 * uiState statusMessage. When a series is selected, the group list is rebuilt through
 * GroupEntries.loadNegatedDurations with the new group's id; otherwise the existing groups are
 * kept.
 */
package app.brarevel.series

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.VirtualGroup
import app.brarevel.util2.GroupEntries
import kotlinx.coroutines.flow.update

class CreateGroupCoroutine(private val owner: SeriesLibraryViewModel, private val name: String) {
    suspend fun run() {
        val state = owner.uiState
        // Without a current provider, nothing is created and the state is left untouched.
        val c = owner.currentProviderId ?: return
        when (val result = owner.categoryRepository.createGroup(c, name, ContentType.SERIES)) {
            is Result.Success<*> -> {
                // This is read after createGroup returns, so it is the selection at that moment,
                // not the selection when the coroutine started.
                val series = state.value.selectedSeries
                // with a series selected, the new group also receives it
                val groups = if (series == null) {
                    state.value.groups
                } else {
                    // Casting result.data to VirtualGroup throws if the success payload is of
                    // another type.
                    GroupEntries.loadNegatedDurations(series.providerId, SeriesLibraryViewModel.contentIdFor(series), (result.data as VirtualGroup).id, ContentType.SERIES, true, owner.categoryRepository)
                }
                val message = if (series != null) "Created group $name and added ${series.name}" else "Created group $name"
                state.update { it.copy(groups = groups, statusMessage = message) }
            }
            is Result.Error -> state.update { it.copy(statusMessage = result.message) }
            is Result.Loading -> Unit
        }
    }
}
