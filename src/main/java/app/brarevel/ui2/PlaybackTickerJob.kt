package app.brarevel.ui2

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest

// Latest live content ids over all history sources, one entry per provider and content.
internal fun recentLiveContentIds(sources: List<Flow<List<PlaybackHistory>>>, limit: Int): Flow<List<Long?>> =
    CombinedFlow(sources.toTypedArray(), limit, 0) as Flow<List<Long?>>

/**
 * Same as the live variant but keeps every non-LIVE entry; newest first, one per provider and
 * content pair, at most limit ids.
 */
internal fun recentOnDemandContentIds(sources: List<Flow<List<PlaybackHistory>>>, limit: Int): Flow<List<Long?>> =
    CombinedFlow(sources.toTypedArray(), limit, 1) as Flow<List<Long?>>

/** The transform of those two combines ([CombinedFlow]'s variants 0 and 1): the ids of the latest lists of each source. */
internal class PlaybackTickerJob(private val limit: Int, private val variant: Int, completion: Continuation<Unit>?) :
    suspend (FlowCollector<List<Long?>>, Array<List<PlaybackHistory>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Long?>>, lists: Array<List<PlaybackHistory>>) = collector.emit(
        if (variant == 0)
        lists.asList().flatMap { it }
            .asSequence()
            .filter(isLiveHistory)
            .sortedWith(compareByDescending { it.lastWatchedAt })
            .distinctBy(historyKey)
            .map(historyContentId)
            .take(limit)
            .toList()
        else
        lists.asList().flatMap { it }
            .asSequence()
            .filter { it.contentType != ContentType.LIVE }
            .sortedWith(compareByDescending { it.lastWatchedAt })
            .distinctBy { Pair(it.providerId, it.contentId) }
            .map { it.contentId }
            .take(limit)
            .toList()
    )
}

// Starts while there are subscribers; after the timeout stops, and keeps the replay cache until reset.
internal fun whileSubscribedCommands(subscriptionCount: Flow<Int>, stopTimeoutMillis: Long): Flow<SharingCommand> =
    subscriptionCount.transformLatest { count ->
        if (count > 0) {
            emit(SharingCommand.START)
        } else {
            // A resubscription during this delay cancels it through transformLatest, so the share
            // keeps running.
            delay(stopTimeoutMillis)
            emit(SharingCommand.STOP)
            // Never completes in practice, so the reset only runs if this wait ends; a new
            // subscriber cancels it first.
            delay(Long.MAX_VALUE)
            emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
