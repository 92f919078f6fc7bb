/*
 * Chooses one of eight DAO page queries from three facts: the variant, whether the query has a
 * category, and whether a cursor was given. The repository arrives typed as Any and is cast inside
 * each branch. Variants 0 and 1 need a LibraryBrowseRepository for its movieDao, while all other
 * values need a LibraryRepository for its liveDao. A repository or cursor of the wrong type throws
 * ClassCastException at the cast. The DAO's result is passed back unchanged as Any?.
 */
package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.sync.NameIdCursor as LiveNameCursor
import app.brarevel.sync.NameIdKey as MovieNameCursor
import app.brarevel.sync.RatingCursor as MovieRatingCursor
import app.brarevel.sync.RatingCursorEntry as LiveRatingCursor

/**
 * Loads one page of a library listing, either the first one or the one after the given cursor,
 * optionally limited to the query's category.
 * Variants 0 and 1 read movies sorted by name and by rating, variants 2 and 3 do the same for live items.
 */
class BrowseCategoryLoader(
    val repository: Any,
    val query: LibraryBrowseQuery,
    val variant: Int,
) {
    /**
     * A null cursor selects the first-page query and a non-null one selects the After query, fed
     * from the cursor's fields; a null categoryId spans the whole provider. For example, variant 1
     * with categoryId 7 and a rating cursor calls pageByRatingInCategoryAfter(providerId, 7,
     * rating, name, id, limit).
     */
    suspend operator fun invoke(limit: Int, cursor: Any?): Any? {
        return when (variant) {
            0 -> {
                // The nullable cast lets a null cursor through for the first page; a cursor of any
                // other key type fails here.
                val key = cursor as MovieNameCursor?
                val libraryRepository = repository as LibraryBrowseRepository
                // Copying categoryId into a local lets Kotlin smart-cast it to non-null in the
                // category branches below.
                val categoryId = query.categoryId
                val dao = libraryRepository.movieDao
                if (categoryId == null) {
                    if (key == null) {
                        dao.pageByName(query.providerId, limit)
                    } else {
                        dao.pageByNameAfter(query.providerId, key.name, key.id, limit)
                    }
                } else if (key == null) {
                    dao.pageByNameInCategory(query.providerId, categoryId, limit)
                } else {
                    dao.pageByNameInCategoryAfter(query.providerId, categoryId, key.name, key.id, limit)
                }
            }

            1 -> {
                val key = cursor as MovieRatingCursor?
                val libraryRepository = repository as LibraryBrowseRepository
                val categoryId = query.categoryId
                val dao = libraryRepository.movieDao
                if (categoryId == null) {
                    if (key == null) {
                        dao.pageByRating(query.providerId, limit)
                    } else {
                        dao.pageByRatingAfter(query.providerId, key.rating, key.name, key.id, limit)
                    }
                } else if (key == null) {
                    dao.pageByRatingInCategory(query.providerId, categoryId, limit)
                } else {
                    dao.pageByRatingInCategoryAfter(query.providerId, categoryId, key.rating, key.name, key.id, limit)
                }
            }

            2 -> {
                val key = cursor as LiveNameCursor?
                val syncRepository = repository as LibraryRepository
                val categoryId = query.categoryId
                val dao = syncRepository.liveDao
                if (categoryId == null) {
                    if (key == null) {
                        dao.pageByName(query.providerId, limit)
                    } else {
                        dao.pageByNameAfter(query.providerId, key.name, key.id, limit)
                    }
                } else if (key == null) {
                    dao.pageByNameInCategory(query.providerId, categoryId, limit)
                } else {
                    dao.pageByNameInCategoryAfter(query.providerId, categoryId, key.name, key.id, limit)
                }
            }

            else -> {
                // This branch also catches every variant other than 0, 1 and 2, not just 3.
                val key = cursor as LiveRatingCursor?
                val syncRepository = repository as LibraryRepository
                val categoryId = query.categoryId
                val dao = syncRepository.liveDao
                if (categoryId == null) {
                    if (key == null) {
                        dao.pageByRating(query.providerId, limit)
                    } else {
                        dao.pageByRatingAfter(query.providerId, key.rating, key.name, key.id, limit)
                    }
                } else if (key == null) {
                    dao.pageByRatingInCategory(query.providerId, categoryId, limit)
                } else {
                    dao.pageByRatingInCategoryAfter(query.providerId, categoryId, key.rating, key.name, key.id, limit)
                }
            }
        }
    }
}
