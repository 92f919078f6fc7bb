package app.brarevel.sync3

import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.TmdbIdentityEntity
import app.brarevel.domain.model.ContentType
import browse.MovieTmdbRef as TmdbCandidate
import browse.TmdbIdentityConverterHolder as TmdbIdentityDaoImpl

/**
 * The films' TMDB identities of a provider, moved unchanged out of [CatalogSyncStore] (an R8 bundle,
 * where its films commit ran it): each TMDB id of the provider's films recorded with the provider as
 * its canonical one, then the identities no film names any more removed. [foregroundProcessor] is
 * the identity DAO (browse.RecordingScheduleDao), [appContext] the movies DAO (browse.MovieIdAssigner);
 * the candidates are the first commit's query 25 of browse/DatabaseQueryAction, the clean-up its
 * statement 11 of browse/DatabaseStatementRunner (browse/DaoStatementCases).
 */
class TmdbIdentitySync(@JvmField var foregroundProcessor: Any?, @JvmField var appContext: Any?) {

    suspend fun syncTmdbIdentities(providerId: Long) {
        val identityDao = foregroundProcessor as TmdbIdentityDaoImpl
        val movieDao = appContext as browse.MovieEntityDao
        val candidates = performSuspending(movieDao.db, true, false, browse.DatabaseQueryAction(providerId, 25)) as Iterable<TmdbCandidate>
        // One identity is written per contentId. Each timestamp is read as its entity is built.
        val identities = candidates.distinctBy { it.contentId }.map { candidate ->
            TmdbIdentityEntity(candidate.contentId, ContentType.MOVIE, providerId, System.currentTimeMillis())
        }
        if (identities.isNotEmpty()) {
            identityDao.insertIdentities(identities)
        }
        // This statement runs even when there were no identities to insert.
        performSuspending(identityDao.database, false, true, browse.DaoStatementCases(11))
    }
}
