package app.brarevel.data.local.entity

import androidx.room.ColumnInfo

/**
 * A profile member joined with its provider's name.
 */
data class CombinedM3uProfileMemberWithProvider(
    val id: Long,
    @ColumnInfo(name = "profile_id") val profileId: Long,
    @ColumnInfo(name = "provider_id") val providerId: Long,
    val priority: Int,
    val enabled: Boolean,
    @ColumnInfo(name = "provider_name") val providerName: String,
)
