package app.brarevel.ui4

import app.brarevel.data.local.entity.XtreamIndexJobEntity
import app.brarevel.ui4.ProviderSyncState as SyncStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * The settings view model's collector of the providers' background index jobs (SyncStateUpdater's case 1, moved
 * unchanged): each saved provider's warnings of partial and failed jobs, and the state of each of its sections.
 */
class IndexJobWarningsCollector(
    @JvmField val owner: MainViewModel,
) : FlowCollector<List<XtreamIndexJobEntity>> {

    override suspend fun emit(value: List<XtreamIndexJobEntity>) {
        val indexJobs = value as List<XtreamIndexJobEntity>
        // Builds per-provider warning text from job rows; providers whose jobs produce no
        // warning are filtered out so they add nothing to the merge below.
        val grouped = indexJobs.groupBy { it.providerId }.mapValues { entry ->
            entry.value.mapNotNull { job ->
                val section = when (job.section) {
                    "LIVE" -> "Live TV"
                    "MOVIE" -> "Movies"
                    "SERIES" -> "Series"
                    "EPG" -> "EPG"
                    else -> job.section.lowercase().replaceFirstChar { char -> char.titlecase() }
                }
                // Only partial and failed jobs yield a warning; every other state maps to
                // null and is dropped by mapNotNull. Example: a LIVE job in PARTIAL with
                // 1200 rows gives "Background index: Live TV partial: 1200 indexed".
                when (job.state) {
                    "PARTIAL" -> "Background index: $section partial: ${job.indexedRows} indexed"
                    "FAILED_RETRYABLE" -> "Background index: $section retryable failed${job.lastError?.let { ": $it" }.orEmpty()}"
                    "FAILED_PERMANENT" -> "Background index: $section permanently failed${job.lastError?.let { ": $it" }.orEmpty()}"
                    else -> null
                }
            }
        }.filterValues { warnings ->
            warnings.isNotEmpty()
        }
        owner.uiState.update { state1 ->
            val activeProviderIds = state1.providers.map { it.id }.toSet()
            // Old "Background index:" warnings are stripped and replaced by the freshly
            // grouped ones, while other warnings for the same provider are kept; providers
            // no longer present lose all their warnings. When a provider has entries on
            // both sides, the kept list and the grouped list are joined.
            val keptWarnings = state1.providerWarnings
                .filterKeys { providerId -> providerId in activeProviderIds }
                .mapValues { entry -> entry.value.filterNot { warning -> warning.startsWith("Background index:") } }
                .filterValues { warnings -> warnings.isNotEmpty() }
            val backgroundWarnings = (keptWarnings.keys + grouped.keys)
                .filter { providerId -> providerId in activeProviderIds }
                .associateWith { providerId -> keptWarnings[providerId].orEmpty() + grouped[providerId].orEmpty() }
            // Section states come only from jobs whose provider is still in the list, and
            // unknown section names are dropped, so the map keys are limited to LIVE,
            // MOVIE, SERIES and EPG.
            val backgroundSectionStates = indexJobs
                .filter { job -> job.providerId in activeProviderIds }
                .mapNotNull { job ->
                    val section = job.section.uppercase()
                    // Section and state are uppercased here, unlike the warning text
                    // above, which matches state case-sensitively.
                    when (section) {
                        "LIVE" -> "LIVE"
                        "MOVIE" -> "MOVIE"
                        "SERIES" -> "SERIES"
                        "EPG" -> "EPG"
                        else -> null
                    }?.let { sectionName ->
                        val status = when (job.state.uppercase()) {
                            "RUNNING" -> SyncStatus.SYNCING
                            "QUEUED" -> SyncStatus.QUEUED
                            "SUCCESS" -> SyncStatus.READY
                            "PARTIAL" -> SyncStatus.PARTIAL
                            "FAILED_RETRYABLE" -> SyncStatus.FAILED
                            "FAILED_PERMANENT" -> SyncStatus.FAILED
                            "STALE" -> SyncStatus.QUEUED
                            else -> SyncStatus.PENDING
                        }
                        // If two jobs share a provider and section, toMap keeps the later
                        // one in list order.
                        job.providerId to (sectionName to status)
                    }
                }
                .groupBy({ entry -> entry.first }, { entry -> entry.second })
                .mapValues { entry -> entry.value.toMap() }
            state1.copy(
                providerWarnings = backgroundWarnings,
                backgroundSectionStates = backgroundSectionStates
            )
        }
        return
    }
}
