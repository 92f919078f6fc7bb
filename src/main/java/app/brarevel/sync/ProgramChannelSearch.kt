package app.brarevel.sync

import dao.CatalogueSource2
import dao.ProgramListQuery
import kotlinx.coroutines.flow.FlowCollector

/**
 * Searches programs by text within a time window shifted by a minute offset.
 */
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
        // The text is wrapped in % wildcards so it matches anywhere in the field.
        val queryPattern = "%$searchText%"
        val start = startTime - offsetMillis
        val end = endTime - offsetMillis
        val source = catalogue as CatalogueSource2
        val ss = arrayOf("programs", "channels")
        val mapper = ProgramListQuery(providerId, start, end, queryPattern, categoryId)
        val flow = R6.a_2.q(source.db, ss, mapper)
        // The same offset goes to the collector so results can be shifted back.
        flow.collect(ProgramListCollector(collector, filterText, repository, offsetMillis))
    }
}
