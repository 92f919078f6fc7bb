/*
 * Stamps each received program with the shared fetch time, converts it to an entity and appends it
 * to a list the caller owns. Once the list holds 500 entries, it passes the list to
 * IPTVRepository.flushPrograms.
 */
package app.brarevel.sync

import app.brarevel.data.local.entity.ProgramEntity
import app.brarevel.domain.model.Program
import mapper.toProgramEntity

class ProgramBatchCoroutine(
    val pending: ArrayList<ProgramEntity>,
    val now: Long,
    val repository: GuideRepository,
) : suspend (Program) -> Unit {
    override suspend fun invoke(program: Program) {
        val entity = program.copy(fetchedAt = now).toProgramEntity()
        pending.add(entity)
        // Write the buffered programs out once 500 have been collected.
        if (pending.size >= 500) {
            IPTVRepository.flushPrograms(pending, repository)
        }
    }
}
