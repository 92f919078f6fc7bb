package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The single row (id 1) that says where and how recordings are written.
 */
@Entity(tableName = "recording_storage")
data class RecordingStorageEntity(
    @PrimaryKey val id: Long = 1L,
    @ColumnInfo(name = "tree_uri") val treeUri: String? = null,
    @ColumnInfo(name = "display_name") val displayName: String? = null,
    @ColumnInfo(name = "output_directory") val outputDirectory: String? = null,
    @ColumnInfo(name = "available_bytes") val availableBytes: Long? = null,
    @ColumnInfo(name = "is_writable") val isWritable: Boolean = false,
    @ColumnInfo(name = "file_name_pattern") val fileNamePattern: String,
    @ColumnInfo(name = "retention_days") val retentionDays: Int? = null,
    @ColumnInfo(name = "max_simultaneous_recordings") val maxSimultaneousRecordings: Int = 0,
    @ColumnInfo(name = "updated_at") val updatedAt: Long = 0L,
)
