package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy

/**
 * A channel row joined with its provider's guide and logo policies and the guide channel's icon.
 */
data class ChannelBrowseEntity(
    val id: Long,
    @ColumnInfo(name = "stream_id") val streamId: Long,
    val name: String,
    @ColumnInfo(name = "logo_url") val logoUrl: String?,
    @ColumnInfo(name = "group_title") val groupTitle: String?,
    @ColumnInfo(name = "category_id") val categoryId: Long?,
    @ColumnInfo(name = "category_name") val categoryName: String?,
    @ColumnInfo(name = "stream_url") val streamUrl: String,
    @ColumnInfo(name = "epg_channel_id") val epgChannelId: String?,
    val number: Int,
    @ColumnInfo(name = "catch_up_supported") val catchUpSupported: Boolean,
    @ColumnInfo(name = "catch_up_days") val catchUpDays: Int,
    val catchUpSource: String?,
    @ColumnInfo(name = "provider_id") val providerId: Long,
    @ColumnInfo(name = "guide_source_policy") val guideSourcePolicy: GuideSourcePolicy,
    @ColumnInfo(name = "channel_logo_source_policy") val channelLogoSourcePolicy: ChannelLogoSourcePolicy,
    @ColumnInfo(name = "epg_icon_url") val epgIconUrl: String?,
    @ColumnInfo(name = "is_adult") val isAdult: Boolean,
    @ColumnInfo(name = "is_user_protected") val isUserProtected: Boolean,
    @ColumnInfo(name = "logical_group_id") val logicalGroupId: String,
    @ColumnInfo(name = "error_count") val errorCount: Int,
)
