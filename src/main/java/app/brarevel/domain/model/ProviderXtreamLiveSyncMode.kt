/*
 * Three live sync modes: AUTO, CATEGORY_BY_CATEGORY and STREAM_ALL.
 */
package app.brarevel.domain.model

enum class ProviderXtreamLiveSyncMode {
    AUTO,
    CATEGORY_BY_CATEGORY,
    STREAM_ALL,
}
