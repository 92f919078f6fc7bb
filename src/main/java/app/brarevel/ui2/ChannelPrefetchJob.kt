/*
 * Feeds prefetchChannels the playable channel ids from a category's 12 most recent items, trimmed
 * to the prefetch window setting, and runs again whenever either source emits.
 */
package app.brarevel.ui2

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

internal suspend fun channelPrefetchJob(host: HomeViewModel, categoryId: Long) {
    val ids = host.contentRepository.observeRecent(12, categoryId)
        .map { host.channelIdsOf(it) }
        .mapLatest { host.playableChannelIds(it) }
    combine(
        ids,
        host.settingsRepository.prefetchWindow,
    ) { channelIds, windowSize ->
        channelIds.take(windowSize)
    }.collect { channelIds ->
        host.prefetchChannels(channelIds)
    }
}
