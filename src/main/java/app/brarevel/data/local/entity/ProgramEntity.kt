package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One programme of a provider's own guide (short EPG), keyed by the channel's guide id.
 */
@Entity(tableName = "programs")
data class ProgramEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    @ColumnInfo(name = "channel_id") val channelId: String,
    val title: String,
    val description: String? = null,
    @ColumnInfo(name = "start_time") val startTime: Long = 0L,
    @ColumnInfo(name = "end_time") val endTime: Long = 0L,
    val lang: String? = null,
    @ColumnInfo(name = "has_archive") val hasArchive: Boolean = false,
    @ColumnInfo(name = "fetched_at") val fetchedAt: Long = 0L,
)
