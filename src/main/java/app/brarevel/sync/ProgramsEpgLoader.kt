/*
 * Loads one channel's programmes for a time window moved by an offset given in minutes. The
 * results go to the collector through ProgramListCollector.
 */
package app.brarevel.sync

import app.brarevel.domain.model.Program
import kotlinx.coroutines.flow.FlowCollector

class ProgramsEpgLoader(
    private val epgRepository: EpgRepositoryImpl,
    private val providerId: Long,
    private val channelId: String,
    private val windowStartMs: Long,
    private val windowEndMs: Long,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, offsetMinutes: Any) {
        // An offset of 90 gives 5,400,000 ms. A window starting at 10,000,000 is then queried from
        // 4,600,000.
        val epgOffset = (offsetMinutes as Number).toInt() * 60000L
        epgRepository.programDao
            .observePrograms(providerId, channelId, windowStartMs - epgOffset, windowEndMs - epgOffset)
            .collect(ProgramListCollector(collector as FlowCollector<List<Program>>, null, epgRepository, epgOffset))
    }
}
