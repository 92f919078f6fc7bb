/*
 * Runs a program search over a time window shifted back by a minute offset. It observes the
 * programs and channels tables, so results refresh when either changes. Each result list goes to
 * ProgramListCollector together with filterText, the repository and the offset.
 */
package app.brarevel.sync

import androidx.room.coroutines.createFlow
import app.brarevel.domain.model.Program
import browse.QueryStore as CatalogueSource2
import dao.ProgramListQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProgramChannelSearch(
    private val repository: EpgRepositoryImpl,
    private val providerId: Long,
    private val searchText: String,
    private val startTime: Long,
    private val endTime: Long,
    private val categoryId: Long?,
    private val filterText: String?,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // value is a time offset in minutes
        val offsetMillis = 60000L * (value as Number).toInt()
        val catalogue = repository.programDao
        // Wrapping the text in % matches searchText anywhere in the compared text under SQL LIKE.
        val queryPattern = "%$searchText%"
        // Both bounds move back by the offset: a startTime of 7,200,000 with 60 minutes becomes
        // 3,600,000.
        val start = startTime - offsetMillis
        val end = endTime - offsetMillis
        val source = catalogue as CatalogueSource2
        val ss = arrayOf("programs", "channels")
        val mapper = ProgramListQuery(providerId, start, end, queryPattern, categoryId)
        val flow = createFlow(source.database, false, ss, mapper)
        flow.collect(ProgramListCollector(collector as FlowCollector<List<Program>>, filterText, repository, offsetMillis))
    }
}
