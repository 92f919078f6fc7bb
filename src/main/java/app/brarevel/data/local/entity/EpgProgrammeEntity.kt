package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A programme of an external XMLTV guide source for one of its channels.
 */
@Entity(tableName = "epg_programmes")
data class EpgProgrammeEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "epg_source_id") val epgSourceId: Long = 0L,
    @ColumnInfo(name = "xmltv_channel_id") val xmltvChannelId: String,
    val title: String,
    val description: String? = null,
    @ColumnInfo(name = "start_time") val startTime: Long = 0L,
    @ColumnInfo(name = "end_time") val endTime: Long = 0L,
    val category: String? = null,
    @ColumnInfo(name = "icon_url") val iconUrl: String? = null,
)
