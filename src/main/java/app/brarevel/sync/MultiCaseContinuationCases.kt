package app.brarevel.sync

import browse.CatalogueSource
import app.browse.CollectionLibrary
import browse.FavoriteDao
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.ProgramEntity
import app.brarevel.data.local.entity.SeriesEntity
import app.brarevel.sync2.SyncManager

/**
 * The app cases of the first commit's MultiCaseContinuation, an R8-merged bundle of suspend blocks whose
 * other cases are DataStore's, Room's (withTransaction), Compose's text toolbar and kotlinx's own; they run here
 * unchanged: a guide's programmes stored (0), a series row stored through the sync's series store (1), a
 * favourite saved after its group is checked (else). [caseIndex] chooses the block.
 */
class MultiCaseContinuationCases(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val programDao = (firstArg as AssignMovieIds).database
                (programDao as CatalogueSource).insertPrograms(secondArg as List<ProgramEntity>)
                return Unit
            }
            1 -> {
                val library = (firstArg as SyncManager).liveDatabase
                val list = listOf(secondArg as SeriesEntity)
                (library as CollectionLibrary).insertSeries(list)
                return Unit
            }
            else -> {
                val assigner = firstArg as FavoriteDao
                FavoriteDao.saveFavorite(assigner, secondArg as FavoriteEntity)
                return Unit
            }
        }
    }
}
