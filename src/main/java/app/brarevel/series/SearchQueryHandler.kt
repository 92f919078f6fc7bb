/*
 * Takes untyped input and casts it by kind, so kinds 0 and 1 need a String and the others need a
 * Series, or the cast throws. The name kinds trim the name, validate it through validateGroupName
 * and only then launch the rename or create coroutine; the series kinds return getSeriesIds
 * directly.
 */
package app.brarevel.series

import app.brarevel.domain.model.Series
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Group name submissions (rename, create) and series id lookups, selected by `kind`.
class SearchQueryHandler(private val vm: SeriesLibraryViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val name = p1 as String
                val currentCategory = vm.uiState.value.renameTarget
                // With no rename target the name is dropped and nothing changes.
                if (currentCategory != null) {
                    val cleaned = name.trim()
                    val validationError = vm.validateGroupName(currentCategory.id, cleaned)
                    if (validationError != null) {
                        // The error is kept in renameError for the open dialog, and no coroutine
                        // starts.
                        vm.uiState.update { it.copy(renameError = validationError) }
                    } else {
                        vm.viewModelScope.launch {
                            RenameGroupCoroutine(vm, currentCategory, cleaned).run()
                        }
                    }
                }
                Unit
            }

            1 -> {
                val name = p1 as String
                val cleaned = name.trim()
                val validationError = vm.validateGroupName(null, cleaned)
                if (validationError != null) {
                    // New groups are validated with a null id, and a failure is shown as a status
                    // message.
                    vm.uiState.update { it.copy(statusMessage = validationError) }
                } else {
                    vm.viewModelScope.launch {
                        CreateGroupCoroutine(vm, cleaned).run()
                    }
                }
                Unit
            }

            2 -> {
                val series = p1 as Series
                vm.getSeriesIds(series)
            }

            else -> {
                val series = p1 as Series
                vm.getSeriesIds(series)
            }
        }
    }
}
