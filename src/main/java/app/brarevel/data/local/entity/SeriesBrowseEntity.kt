/*
 * A Room table row holding one series listing per provider, with its category name, poster, genre,
 * rating and adult and protection flags stored alongside the ids.
 */
package app.brarevel.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The composite indices lead with providerId and categoryId, so provider-and-category queries
 * sorted by name can use them, optionally also filtering isAdult.
 */
@Entity(
    tableName = "series_browse",
    indices = [
        Index(value = ["providerId"]),
        Index(value = ["providerId", "categoryId", "name"], name = "series_browse_cat_name"),
        Index(value = ["providerId", "categoryId", "isAdult", "name"], name = "series_browse_cat_adult_name")
    ]
)
data class SeriesBrowseEntity(
    @PrimaryKey val id: Long = 0L,
    val seriesId: Long = 0L,
    val providerSeriesId: String? = null,
    val name: String,
    val posterUrl: String? = null,
    val categoryId: Long? = null,
    val categoryName: String? = null,
    val genre: String? = null,
    val releaseDate: String? = null,
    val rating: Float = 0f,
    val tmdbId: Long? = null,
    val lastModified: Long = 0L,
    val providerId: Long = 0L,
    val isAdult: Boolean = false,
    val isUserProtected: Boolean = false
)
