/*
 * Holds one loaded catalog: series grouped by category name, category names and counts, the
 * library total and the provider's own categories; withLibraryCount changes only the total.
 */
package app.brarevel.series

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Series

data class SeriesCatalogSnapshot(
    val grouped: Map<String, List<Series>>,
    val categoryNames: List<String>,
    val categoryCounts: Map<String, Int>,
    val libraryCount: Int,
    val providerCategories: List<Category>
) {
    companion object {
        /** [snapshot] with the library's count set to [libraryCount]. */
        fun withLibraryCount(snapshot: SeriesCatalogSnapshot, libraryCount: Int): SeriesCatalogSnapshot = snapshot.copy(libraryCount = libraryCount)
    }
}
