/*
 * Publishes the active provider's channels and guide programs to the Android TV provider while
 * holding ChannelSync.mutex, and returns failures as a Result instead of throwing. On
 * non-television devices it does nothing. It takes one snapshot of the provider and its channels,
 * deletes rows for unlisted channels, then writes each channel and its programs through
 * ChannelSync helpers.
 */
package app.text

import android.content.ContentUris
import android.media.tv.TvContract
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Provider
import app.brarevel.recording.isTelevisionDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

internal class ChannelSyncJob(private val sync: ChannelSync) {

    suspend operator fun invoke(epgAttempt: CoroutineScope?): Result<Unit> = ChannelSync.mutex.withLock {
        runCatching {
            if (!isTelevisionDevice(sync.context)) return@runCatching
            // Without a provider every published channel is removed.
            val current: Provider = sync.providerRepository.observeActiveProvider().first() ?: run {
                sync.channelIds.values.forEach { channelId ->
                    sync.context.contentResolver.delete(
                        ContentUris.withAppendedId(TvContract.Channels.CONTENT_URI, channelId),
                        null,
                        null,
                    )
                }
                return@runCatching
            }
            // Only the first emission is used, so this reads a snapshot rather than observing
            // updates.
            val channels: List<Channel> = sync.channelRepository.observeChannels(current.id).first()
            // New ids are recorded in this copy; sync.channelIds itself is not changed here.
            val channelIds = sync.channelIds.toMutableMap()
            // Rows are matched by sync.key, so channels sharing a key share one entry.
            val active = channels.map(sync::key).toSet()
            // Drop published channels that are no longer in the provider's list.
            channelIds.filterKeys { key -> key !in active }.forEach { (_, channelId) ->
                sync.context.contentResolver.delete(ContentUris.withAppendedId(TvContract.Channels.CONTENT_URI, channelId), null, null)
            }
            val epg = sync.loadEpg(current.id, channels)
            channels.forEach { channel ->
                val key = sync.key(channel)
                // A null id skips this channel's programs and keeps its old map entry.
                sync.writeChannel(sync.context.contentResolver, channelIds[key], current.id, channel)?.let { channelId ->
                    channelIds[key] = channelId
                    sync.writePrograms(channelId, epg[channel.epgChannelId].orEmpty(), current.id, channel, channelIds)
                }
            }
        }
    }

}
