/*
 * Holds the per-content-type scheduling status of a Stalker catalog section.
 */
package app.brarevel.sync2

import app.brarevel.domain.model.ContentType

data class StalkerCatalogSectionState(
    val contentType: ContentType,
    val runnable: Boolean,
    val retryDelaySeconds: Long,
    val pending: Boolean,
    val jobState: String?
)
