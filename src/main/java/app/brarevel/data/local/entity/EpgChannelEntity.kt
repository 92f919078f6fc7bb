package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A channel listed by an external XMLTV guide source.
 */
@Entity(tableName = "epg_channels")
data class EpgChannelEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "epg_source_id") val epgSourceId: Long = 0L,
    @ColumnInfo(name = "xmltv_channel_id") val xmltvChannelId: String,
    @ColumnInfo(name = "display_name") val displayName: String,
    @ColumnInfo(name = "icon_url") val iconUrl: String? = null,
)
