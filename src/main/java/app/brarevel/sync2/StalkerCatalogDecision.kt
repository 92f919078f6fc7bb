/*
 * Pairs a nullable content type with a reason and a retry delay in seconds; the secondary
 * constructor sets the delay to zero.
 */
package app.brarevel.sync2

import app.brarevel.domain.model.ContentType

data class StalkerCatalogDecision(
    val contentType: ContentType?,
    val retryDelaySeconds: Long,
    val reason: String,
) {
    constructor(type: ContentType?, reason: String) : this(
        type,
        0L,
        reason
    )
}
