/*
 * Pairs a catalog snapshot with flags for loading preview rows and having more.
 */
package app.brarevel.series

data class PreviewLoadResult(
    val snapshot: SeriesCatalogSnapshot,
    val isLoadingPreviewRows: Boolean,
    val hasMorePreviewRows: Boolean,
)
