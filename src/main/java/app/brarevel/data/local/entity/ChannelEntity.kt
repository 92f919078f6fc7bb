package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One live channel of a provider. `catchUpSource` keeps its property name as column name.
 */
@Entity(tableName = "channels")
data class ChannelEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "stream_id") val streamId: Long = 0L,
    val name: String,
    @ColumnInfo(name = "logo_url") val logoUrl: String? = null,
    @ColumnInfo(name = "group_title") val groupTitle: String? = null,
    @ColumnInfo(name = "category_id") val categoryId: Long? = null,
    @ColumnInfo(name = "category_name") val categoryName: String? = null,
    @ColumnInfo(name = "stream_url") val streamUrl: String,
    @ColumnInfo(name = "epg_channel_id") val epgChannelId: String? = null,
    @ColumnInfo(name = "number") val channelNumber: Int = 0,
    @ColumnInfo(name = "catch_up_supported") val catchUpSupported: Boolean = false,
    @ColumnInfo(name = "catch_up_days") val catchUpDays: Int = 0,
    val catchUpSource: String? = null,
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    @ColumnInfo(name = "is_adult") val isAdult: Boolean = false,
    @ColumnInfo(name = "is_user_protected") val isUserProtected: Boolean = false,
    @ColumnInfo(name = "logical_group_id") val logicalGroupId: String,
    @ColumnInfo(name = "error_count") val errorCount: Int = 0,
    @ColumnInfo(name = "quality_options_json") val qualityOptionsJson: String? = null,
    @ColumnInfo(name = "sync_fingerprint") val syncFingerprint: String,
) {
    /** The channel's number, as the first commit's sorts name it (app/pin/SortComparators 10). */
    val number: Int get() = channelNumber
}
