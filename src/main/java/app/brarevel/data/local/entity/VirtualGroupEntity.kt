package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.brarevel.domain.model.ContentType

/**
 * A user-made group (favourite group) of channels, movies or series of one provider.
 */
@Entity(tableName = "virtual_groups")
data class VirtualGroupEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    val name: String,
    @ColumnInfo(name = "icon_emoji") val iconEmoji: String? = null,
    val position: Int = 0,
    @ColumnInfo(name = "created_at") val createdAt: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "content_type") val contentType: ContentType = ContentType.LIVE,
)
