package app.brarevel.data.local.entity

import androidx.room.ColumnInfo

/**
 * The channel columns a guide sync reads.
 */
data class ChannelGuideSyncEntity(
    val name: String,
    @ColumnInfo(name = "stream_id") val streamId: Long,
    @ColumnInfo(name = "epg_channel_id") val epgChannelId: String?,
)
