package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One provider taking part in a combined profile, ordered by priority.
 */
@Entity(tableName = "combined_m3u_profile_members")
data class CombinedM3uProfileMemberEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "profile_id") val profileId: Long = 0L,
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    val priority: Int = 0,
    val enabled: Boolean = true,
)
