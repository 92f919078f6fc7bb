package app.brarevel.data.local.entity

/**
 * Locally cached movie row used for browsing, scoped by `providerId`.
 */
data class MovieBrowseEntity(
    val id: Long = 0,
    val streamId: Long = 0L,
    val name: String,
    val posterUrl: String? = null,
    val categoryId: Long? = null,
    val categoryName: String? = null,
    val streamUrl: String = "",
    val containerExtension: String? = null,
    val genre: String? = null,
    val releaseDate: String? = null,
    val durationSeconds: Int = 0,
    val rating: Float = 0f,
    val year: String? = null,
    val providerId: Long = 0L,
    val watchProgress: Long = 0L,
    val lastWatchedAt: Long = 0L,
    val isAdult: Boolean = false,
    val isUserProtected: Boolean = false,
    val addedAt: Long = 0L,
)
