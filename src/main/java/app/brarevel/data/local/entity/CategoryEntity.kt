package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.brarevel.domain.model.ContentType

/**
 * A live, movie or series category of a provider; `category_id` is the provider's own id.
 */
@Entity(tableName = "categories")
data class CategoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "category_id") val categoryId: Long = 0L,
    val name: String,
    @ColumnInfo(name = "parent_id") val parentId: Long? = null,
    val type: ContentType,
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    @ColumnInfo(name = "is_adult") val isAdult: Boolean = false,
    @ColumnInfo(name = "is_user_protected") val isUserProtected: Boolean = false,
    @ColumnInfo(name = "sync_fingerprint") val syncFingerprint: String = "",
)
