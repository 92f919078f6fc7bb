package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.brarevel.domain.model.ContentType

/**
 * The provider whose copy of a TMDB title is the canonical one.
 */
@Entity(tableName = "tmdb_identity")
data class TmdbIdentityEntity(
    @PrimaryKey @ColumnInfo(name = "tmdb_id") val tmdbId: Long = 0L,
    @ColumnInfo(name = "content_type") val contentType: ContentType,
    @ColumnInfo(name = "canonical_provider_id") val canonicalProviderId: Long = 0L,
    @ColumnInfo(name = "first_seen_at") val firstSeenAt: Long = 0L,
)
