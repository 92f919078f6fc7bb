package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An external XMLTV guide source; etag and last_modified_header serve conditional refreshes.
 */
@Entity(tableName = "epg_sources")
data class EpgSourceEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val name: String,
    val url: String,
    val enabled: Boolean = true,
    @ColumnInfo(name = "last_refresh_at") val lastRefreshAt: Long = 0L,
    @ColumnInfo(name = "last_success_at") val lastSuccessAt: Long = 0L,
    @ColumnInfo(name = "last_error") val lastError: String? = null,
    val priority: Int = 0,
    @ColumnInfo(name = "created_at") val createdAt: Long = 0L,
    @ColumnInfo(name = "updated_at") val updatedAt: Long = 0L,
    val etag: String? = null,
    @ColumnInfo(name = "last_modified_header") val lastModifiedHeader: String? = null,
)
