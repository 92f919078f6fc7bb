package app.brarevel.sync

import app.brarevel.data.local.entity.ProgramEntity

object IPTVRepository {
    /** Writes the programmes gathered in [pending] (ProgramBatchCoroutine's batch) and empties it for the next ones. */
    suspend fun flushPrograms(pending: ArrayList<ProgramEntity>, repository: GuideRepository) {
        repository.programDao.insertPrograms(ArrayList(pending))
        pending.clear()
    }
}
