package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import browse.ContentTypeItem
import dao.OrderedRow

/**
 * One full-text search hit: a channel, movie or series of a provider, ranked 0 for an exact name,
 * 1 for a name that starts with the query and 2 for any other match.
 */
data class SearchResultEntity(
    @ColumnInfo(name = "content_type") override val type: String,
    val id: Long,
    @ColumnInfo(name = "provider_id") val providerId: Long,
    val name: String,
    @ColumnInfo(name = "image_url") val imageUrl: String?,
    @ColumnInfo(name = "sort_key") override val sortKey: Int,
) : ContentTypeItem, OrderedRow
