package app.brarevel.domain.model

/**
 * A provider category of live channels, movies or series. Virtual categories (negative ids such
 * as "All Channels", "Recent", "★ Favorites") are built by the app. An adult or user-protected
 * category is locked ([isLocked]) until the parental PIN unlocks it.
 */
data class Category @JvmOverloads constructor(
    val id: Long,
    val providerId: Long = 0L,
    val name: String,
    val parentId: Long? = null,
    val type: ContentType = ContentType.LIVE,
    val isVirtual: Boolean = false,
    val count: Int = 0,
    val isAdult: Boolean = false,
    val isUserProtected: Boolean = false,
    val isLocked: Boolean = isAdult || isUserProtected,
) {
    /** Where the category's type stands in the lists (live, movies, series), the first order of the category manager. */
    val sortOrder: Int get() = type.ordinal
}
