/*
 * Writes pipeline results into the view model's state, with one collector for each kind of result.
 * The kind given at construction makes emit cast each value and forward it to the matching
 * collector, so one instance serves one stream. Each collector changes only its own fields through
 * state.update. The catalog collector also decides whether the selected category survives a new
 * catalog and, if it does not, clears the category page.
 */
package app.brarevel.series

import app.brarevel.domain.model.Category
import content.ContentResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SeriesCatalogStateUpdater(
    private val owner: SeriesLibraryViewModel
) : FlowCollector<Any?> {

    // The collector the pieces hand this updater to a flow as.
    private var kind = 0

    constructor(owner: SeriesLibraryViewModel, kind: Int) : this(owner) {
        this.kind = kind
    }

    /** 0 the user groups, 1 a catalog load (SeriesLoadErrorHandler), 2 a category page, 3 the loaded items, 4 the focused index. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Every kind above 3 goes to the focused-index collector; a value of the wrong type throws
        // ClassCastException.
        when (kind) {
            0 -> customCategoriesCollector.emit(value as List<Category>)
            1 -> catalogCollector.emit(value as PreviewLoadResult)
            2 -> categoryPageCollector.emit(value as SeriesCategoryPage)
            3 -> loadedItemsCollector.emit(value as ContentResult)
            else -> focusedIndexCollector.emit(value as Int)
        }
    }

    val customCategoriesCollector = FlowCollector<List<Category>> { categories ->
        owner.state.update { it.copy(customCategories = categories) }
    }

    val catalogCollector = FlowCollector<PreviewLoadResult> { update ->
        val snapshot = update.snapshot
        // The reordering flag and the selection are read from state before the update, and at this
        // point allCategories still holds the previous catalog's groups.
        val keepReordered = owner.state.value.isReorderingCategories
        val previous = owner.state.value.selectedCategory
        // An active search keeps the selection even if the category is gone
        val searching = previous != null && owner.query.value.isNotBlank()
        val selected = if (previous != null) {
            val knownNames = owner.state.value.allCategories.mapTo(LinkedHashSet()) { it.name }
            val providerNames = snapshot.providerCategories.mapTo(LinkedHashSet()) { it.name }
            // Cleared only when no search is active, it is not the default category, and the new
            // snapshot, the provider's categories and the previous known categories all lack the
            // name; for example, "Drama" with a blank query that is missing from all three becomes
            // null.
            if (!searching && previous != owner.state.value.defaultCategory &&
                previous !in snapshot.categoryNames && previous !in providerNames && previous !in knownNames
            ) {
                null
            } else {
                previous
            }
        } else {
            null
        }
        // A cleared selection also resets the category items, page, total and has-more flag;
        // reordered categories are kept only while reordering is in progress.
        owner.state.update { current ->
            current.copy(
                rows = snapshot.grouped,
                categories = snapshot.categoryNames,
                categoryCounts = snapshot.categoryCounts,
                libraryCount = snapshot.libraryCount,
                selectedCategory = selected,
                categoryMovies = if (selected == null) emptyList() else current.categoryMovies,
                categoryPage = if (selected == null) 0 else current.categoryPage,
                categoryTotal = if (selected == null) 0 else current.categoryTotal,
                categoryHasMore = if (selected == null) false else current.categoryHasMore,
                isLoadingRows = false,
                isLoadingPreviewRows = update.isLoadingPreviewRows,
                hasMorePreviewRows = update.hasMorePreviewRows,
                providerCategories = snapshot.providerCategories,
                reorderedCategories = if (keepReordered) current.reorderedCategories else emptyList()
            )
        }
    }

    /**
     * Replaces the shown items with this page's items and turns off the loading indicator.
     */
    val categoryPageCollector = FlowCollector<SeriesCategoryPage> { page ->
        owner.state.update {
            it.copy(
                categoryMovies = page.items,
                categoryPage = page.page,
                categoryTotal = page.total,
                categoryHasMore = page.hasMore,
                categoryLoading = false
            )
        }
    }

    /**
     * Empty maps to an empty list rather than keeping the previous items.
     */
    val loadedItemsCollector = FlowCollector<ContentResult> { result ->
        owner.state.update {
            it.copy(
                loadedItems = when (result) {
                    is ContentResult.Loaded -> result.items
                    ContentResult.Empty -> emptyList()
                }
            )
        }
    }

    val focusedIndexCollector = FlowCollector<Int> { index ->
        owner.state.update { it.copy(focusedIndex = index) }
    }
}
