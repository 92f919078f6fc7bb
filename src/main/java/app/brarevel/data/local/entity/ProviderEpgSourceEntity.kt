package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * An external guide source assigned to a provider, in priority order.
 */
@Entity(tableName = "provider_epg_sources", primaryKeys = ["provider_id", "epg_source_id"])
data class ProviderEpgSourceEntity(
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    @ColumnInfo(name = "epg_source_id") val epgSourceId: Long = 0L,
    val priority: Int = 0,
    val enabled: Boolean = true,
)
