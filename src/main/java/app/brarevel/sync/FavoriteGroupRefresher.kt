/*
 * Takes one snapshot of the profile's favorites and handles each one in turn. A favorite is
 * deleted when findFavorite, called with a null fourth argument, finds a match for its provider,
 * content and type name; otherwise it is moved to a null group. The profile's virtual group is
 * deleted only after the loop.
 */
package app.brarevel.sync

import kotlinx.coroutines.flow.first

internal class FavoriteGroupRefresher(
    private val repository: CategoryRepository,
    private val profileId: Long,
) {
    suspend fun refresh() {
        // first() reads the current list once and stops collecting, so changes made during the
        // loop are not revisited.
        val favorites = repository.favoriteDao
            .observeFavorites(profileId)
            .first()

        for (favorite in favorites) {
            val dao = repository.favoriteDao
            val accountId = favorite.providerId
            val mediaId = favorite.contentId
            val mediaType = favorite.contentType.name

            val existing = dao.findFavorite(accountId, mediaId, mediaType, null)
            if (existing != null) {
                val other = repository.favoriteDao
                other.deleteFavorite(accountId, mediaId, profileId, mediaType)
            } else {
                val other = repository.favoriteDao
                other.moveToGroup(favorite.id, null)
            }
        }

        repository.virtualGroupDao.deleteGroup(profileId)
    }
}
