package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.brarevel.domain.model.ContentType

/**
 * A category row staged by one import session.
 */
@Entity(tableName = "category_import_stage", primaryKeys = ["session_id", "provider_id", "type", "category_id"])
data class CategoryImportStageEntity(
    @ColumnInfo(name = "session_id") val sessionId: Long = 0L,
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    @ColumnInfo(name = "category_id") val categoryId: Long = 0L,
    val name: String,
    @ColumnInfo(name = "parent_id") val parentId: Long? = null,
    val type: ContentType,
    @ColumnInfo(name = "is_adult") val isAdult: Boolean = false,
    @ColumnInfo(name = "sync_fingerprint") val syncFingerprint: String,
)
