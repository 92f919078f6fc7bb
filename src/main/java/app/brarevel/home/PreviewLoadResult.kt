/*
 * Pairs a catalog snapshot with the preview-row loading and has-more flags.
 */
package app.brarevel.home

internal data class PreviewLoadResult(
    val snapshot: MovieCatalogSnapshot,
    val isLoadingPreviewRows: Boolean,
    val hasMorePreviewRows: Boolean
)
