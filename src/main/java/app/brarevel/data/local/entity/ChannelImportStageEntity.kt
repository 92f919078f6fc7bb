package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A channel row staged by one import session before it replaces the provider's `channels`.
 */
@Entity(tableName = "channel_import_stage", primaryKeys = ["session_id", "provider_id", "stream_id"])
data class ChannelImportStageEntity(
    @ColumnInfo(name = "session_id") val sessionId: Long = 0L,
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    @ColumnInfo(name = "stream_id") val streamId: Long = 0L,
    val name: String,
    @ColumnInfo(name = "logo_url") val logoUrl: String? = null,
    @ColumnInfo(name = "group_title") val groupTitle: String? = null,
    @ColumnInfo(name = "category_id") val categoryId: Long? = null,
    @ColumnInfo(name = "category_name") val categoryName: String? = null,
    @ColumnInfo(name = "stream_url") val streamUrl: String,
    @ColumnInfo(name = "epg_channel_id") val epgChannelId: String? = null,
    val number: Int = 0,
    @ColumnInfo(name = "catch_up_supported") val catchUpSupported: Boolean = false,
    @ColumnInfo(name = "catch_up_days") val catchUpDays: Int = 0,
    @ColumnInfo(name = "catch_up_source") val catchUpSource: String? = null,
    @ColumnInfo(name = "is_adult") val isAdult: Boolean = false,
    @ColumnInfo(name = "logical_group_id") val logicalGroupId: String,
    @ColumnInfo(name = "error_count") val errorCount: Int = 0,
    @ColumnInfo(name = "sync_fingerprint") val syncFingerprint: String,
)
