package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.brarevel.domain.model.ContentType

/**
 * A favourite channel, movie or series, optionally in a favourite group; `position` orders the list.
 */
@Entity(tableName = "favorites")
data class FavoriteEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    @ColumnInfo(name = "content_id") val contentId: Long = 0L,
    @ColumnInfo(name = "content_type") val contentType: ContentType,
    val position: Int = 0,
    @ColumnInfo(name = "group_id") val groupId: Long? = null,
    @ColumnInfo(name = "group_key") val groupKey: Long = 0L,
    @ColumnInfo(name = "added_at") val addedAt: Long = System.currentTimeMillis(),
)
