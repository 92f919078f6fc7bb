package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Links a provider channel to a guide channel, with how and how surely it was matched.
 */
@Entity(tableName = "channel_epg_mappings")
data class ChannelEpgMappingEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "provider_channel_id") val providerChannelId: Long = 0L,
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    @ColumnInfo(name = "source_type") val sourceType: String,
    @ColumnInfo(name = "epg_source_id") val epgSourceId: Long? = null,
    @ColumnInfo(name = "xmltv_channel_id") val xmltvChannelId: String? = null,
    @ColumnInfo(name = "match_type") val matchType: String? = null,
    val confidence: Float = 0f,
    @ColumnInfo(name = "matched_at") val matchedAt: Long = 0L,
    @ColumnInfo(name = "failed_attempts") val failedAttempts: Int = 0,
    val source: String? = null,
    @ColumnInfo(name = "is_manual_override") val isManualOverride: Boolean = false,
    @ColumnInfo(name = "updated_at") val updatedAt: Long = 0L,
)
