package app.brarevel.home

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Movie

/**
 * Computed movie catalog: movies grouped by category, category names and counts,
 * library size and provider categories.
 */
internal data class MovieCatalogSnapshot(
    val grouped: Map<String, List<Movie>>,
    val categoryNames: List<String>,
    val categoryCounts: Map<String, Int>,
    val libraryCount: Int,
    val providerCategories: List<Category>,
) {
    /**
     * Copies every field except libraryCount, so the grouping and counts stay as computed while
     * only the library size changes.
     */
    fun withLibraryCount(libraryCount: Int): MovieCatalogSnapshot =
        MovieCatalogSnapshot(
            grouped = grouped,
            categoryNames = categoryNames,
            categoryCounts = categoryCounts,
            libraryCount = libraryCount,
            providerCategories = providerCategories,
        )
}
