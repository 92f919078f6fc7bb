/*
 * Identifies a category by provider URL, username and optional Stalker MAC, plus its id, name and
 * content type.
 */
package app.backup

import app.brarevel.domain.model.ContentType

data class ProtectedCategoryBackup(
    val providerServerUrl: String,
    val providerUsername: String,
    val providerStalkerMacAddress: String?,
    val categoryId: Long,
    val categoryName: String,
    val type: ContentType,
)
