/*
 * Applies values from several flows to the library's ui state, with the mode fixed at construction
 * choosing how emit casts and stores each value. The casts are unchecked, so a value whose type
 * does not match the mode throws ClassCastException. Each branch goes through update and copies
 * only the fields it owns.
 */
package app.brarevel.home

import app.brarevel.domain.model.Category
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.commands.NoProfile
import app.commands.ProfileId
import app.commands.ProfileRef

@Suppress("UNCHECKED_CAST")
class StateCollector(
    val viewModel: MovieLibraryViewModel,
    val mode: Int
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (mode) {
            0 -> {
                val categories = value as List<Category>
                viewModel.uiState.update { it.copy(categoryList = categories) }
            }

            1 -> {
                val preview = value as PreviewLoadResult
                val snapshot = preview.snapshot
                val isRefreshing = viewModel.uiState.value.isRefreshing
                // A search counts as active only when a category is selected and the query is
                // non-blank; in that case the selection is never dropped.
                val isSearchMode = viewModel.uiState.value.selectedCategory != null &&
                    viewModel.searchQuery.value.isNotBlank()

                var previewSelectedCategory = viewModel.uiState.value.selectedCategory
                if (previewSelectedCategory != null) {
                    val stateCategoryNames = viewModel.uiState.value.categoryList
                        .map { it.name }
                        .toSet()
                    val providerCategoryNames = snapshot.providerCategories
                        .map { it.name }
                        .toSet()
                    // The selection is known if its name appears in the snapshot's category names,
                    // its provider categories or the current category list.
                    val previewKnowsSelectedCategory =
                        previewSelectedCategory in snapshot.categoryNames ||
                            previewSelectedCategory in providerCategoryNames ||
                            previewSelectedCategory in stateCategoryNames
                    // Example: 'Drama' is selected, lastCategory is 'Comedy', there is no search
                    // and no list names 'Drama', so the selection becomes null; had it equalled
                    // lastCategory, it would stay.
                    if (!isSearchMode &&
                        previewSelectedCategory != viewModel.uiState.value.lastCategory &&
                        !previewKnowsSelectedCategory
                    ) {
                        previewSelectedCategory = null
                    }
                }

                // Without a selection, the paged grid resets to empty items, zero limit and
                // offset, and no more pages; section items survive only during a refresh, and any
                // error is cleared.
                viewModel.uiState.update { current ->
                    current.copy(
                        grouped = snapshot.grouped,
                        categoryNames = snapshot.categoryNames,
                        categoryCounts = snapshot.categoryCounts,
                        libraryCount = snapshot.libraryCount,
                        selectedCategory = previewSelectedCategory,
                        items = if (previewSelectedCategory != null) current.items else emptyList(),
                        limit = if (previewSelectedCategory != null) current.limit else 0,
                        offset = if (previewSelectedCategory != null) current.offset else 0,
                        hasMore = if (previewSelectedCategory != null) current.hasMore else false,
                        isLoading = false,
                        isLoadingPreview = preview.isLoadingPreviewRows,
                        hasMorePreview = preview.hasMorePreviewRows,
                        providerCategories = snapshot.providerCategories,
                        sectionItems = if (isRefreshing) current.sectionItems else emptyList(),
                        error = null
                    )
                }
            }

            2 -> {
                val result = value as ModeLambda
                // The page replaces the previous items rather than appending to them, and the
                // load-more flag is turned off.
                viewModel.uiState.update { current ->
                    current.copy(
                        items = result.items,
                        limit = result.limit,
                        offset = result.offset,
                        hasMore = result.hasMore,
                        isLoadingMore = false
                    )
                }
            }

            3 -> {
                // NoProfile gives an empty list, and a ProfileId gives its own categories.
                val profileCategories = when (val profile = value as ProfileRef) {
                    NoProfile -> emptyList()
                    is ProfileId -> profile.categories
                }
                viewModel.uiState.update { it.copy(profileCategories = profileCategories) }
            }

            else -> {
                // Any other mode reads the value as a Number and truncates it, so 2.7 becomes page
                // index 2.
                val pageIndex = (value as Number).toInt()
                viewModel.uiState.update { it.copy(pageIndex = pageIndex) }
            }
        }
    }
}
