/*
 * Each branch changes the view model's shared uiState through update; the hide branch and the
 * favourites branch run in viewModelScope, so their effects land after invoke has returned. Kind 0
 * hides only non-virtual categories, kinds 1 and 2 act only on virtual ones, and every other kind
 * loads a selection.
 */
package app.brarevel.series

import androidx.lifecycle.viewModelScope
import app.brarevel.content.loadFavoriteEntries
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Series
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Category actions selected by `kind`: hide, open the rename or delete dialog, or show the category's series.
class CategoryActionHandler(private val vm: SeriesLibraryViewModel, private val category: Category, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (!category.isVirtual) {
                    vm.viewModelScope.launch {
                        // first() takes one emission of the active provider; with none active the
                        // coroutine ends and nothing is hidden.
                        val provider = vm.providerRepository.observeActiveProvider().first() ?: return@launch
                        vm.parentalControlRepository.setCategoryHidden(provider.id, ContentType.SERIES, category.id, true)
                        // Hiding the selected category clears the selection through
                        // selectCategory(null); any other hidden category only needs a refresh.
                        if (vm.uiState.value.selectedCategoryName == category.name) {
                            vm.selectCategory(null)
                        } else {
                            vm.refresh()
                        }
                        val s = vm.uiState
                        s.update { it.copy(statusMessage = "Hidden category ${category.name}") }
                    }
                }
            }

            1 -> {
                // The virtual category with id -999 gets no rename dialog
                if (category.isVirtual && category.id != -999L) {
                    vm.uiState.update {
                        // Clearing menuCategory closes the menu, and resetting renameError keeps
                        // an earlier failed attempt's message out of the new dialog.
                        it.copy(menuCategory = null, showRenameDialog = true, renameTarget = category, renameError = null)
                    }
                }
            }

            2 -> {
                // The virtual category with id -999 gets no delete dialog
                if (category.isVirtual && category.id != -999L) {
                    vm.uiState.update {
                        it.copy(menuCategory = null, showDeleteDialog = true, deleteTarget = category)
                    }
                }
            }

            else -> {
                vm.refresh()
                vm.viewModelScope.launch {
                    val providerId = vm.currentProviderId
                    // Without a current provider the selection opens with an empty series list.
                    val list = if (providerId != null) {
                        loadFavoriteEntries(
                            providerId,
                            category,
                            ContentType.SERIES,
                            vm.dataSourceProvider,
                            { ids -> vm.seriesRepository.observeSeriesByIds(ids).first() },
                            Series::id
                        )
                    } else {
                        emptyList()
                    }
                    vm.uiState.update {
                        // The selection state is written only once the list is complete.
                        it.copy(isSelecting = true, selectionCategory = category, selectionSeries = list)
                    }
                }
            }
        }
    }
}
