package app.brarevel.domain.model

/** One page request of a provider's movie or series library. */
data class LibraryBrowseQuery(
    val providerId: Long,
    val categoryId: Long? = null,
    val filterBy: LibraryFilterType = LibraryFilterType.ALL,
    val sortBy: LibrarySortBy = LibrarySortBy.LIBRARY,
    val searchQuery: String = "",
    val offset: Int = 0,
    val limit: Int = 60,
)
