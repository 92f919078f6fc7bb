/*
 * Holds one favourite with its display texts, last-watched time, stream URL, provider, and
 * optional category, EPG and launch details.
 */
package saved

import app.brarevel.domain.model.Favorite

internal data class FavoriteUiModel(
    val favorite: Favorite,
    val title: String,
    val subtitle: String?,
    val lastWatchedAt: Long,
    val streamUrl: String,
    val providerId: Long,
    val categoryId: Long? = null,
    val epgChannelId: String? = null,
    val launchCategoryId: Long? = null,
    val launchIsVirtual: Boolean = false,
)
