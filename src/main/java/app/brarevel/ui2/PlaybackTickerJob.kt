package app.brarevel.ui2

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest

// Latest live content ids over all history sources, one entry per provider and content.
internal fun recentLiveContentIds(sources: List<Flow<List<PlaybackHistory>>>, limit: Int): Flow<List<Long?>> =
    combine(sources) { lists ->
        lists.asList().flatMap { it }
            .asSequence()
            .filter(isLiveHistory)
            .sortedWith(compareByDescending { it.lastWatchedAt })
            .distinctBy(historyKey)
            .map(historyContentId)
            .take(limit)
            .toList()
    }

/**
 * Same as the live variant but keeps every non-LIVE entry; newest first, one per provider and
 * content pair, at most limit ids.
 */
internal fun recentOnDemandContentIds(sources: List<Flow<List<PlaybackHistory>>>, limit: Int): Flow<List<Long?>> =
    combine(sources) { lists ->
        lists.asList().flatMap { it }
            .asSequence()
            .filter { it.contentType != ContentType.LIVE }
            .sortedWith(compareByDescending { it.lastWatchedAt })
            .distinctBy { Pair(it.providerId, it.contentId) }
            .map { it.contentId }
            .take(limit)
            .toList()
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
