package app.brarevel.data.local.entity

import androidx.room.ColumnInfo

/**
 * The three channel columns a guide lookup needs.
 */
data class ChannelGuideLookupEntity(
    val id: Long,
    @ColumnInfo(name = "stream_id") val streamId: Long,
    @ColumnInfo(name = "epg_channel_id") val epgChannelId: String?,
)
