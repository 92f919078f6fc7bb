package app.brarevel.settings

import app.brarevel.data.local.entity.CombinedM3uProfileEntity
import app.brarevel.data.local.entity.ProgramBrowseEntity
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.domain.model.SyncState
import app.brarevel.sync.EpgRepositoryImpl
import app.brarevel.sync2.MathUtils
import app.playback.AppUtils
import app.playback.ErrorAction
import app.playback.ErrorSource
import app.playback.PlayerViewModel
import app.playback.normalize
import classloader.util.IconsProvider
import kotlinx.coroutines.flow.FlowCollector
import tokens.toNativeClip

/**
 * In modes 0 to 4, base is a FlowCollector; otherwise it is a PlayerViewModel. The mode fixes the
 * expected type of each emitted value, and any mismatch fails a cast.
 */
class EpgFlowCollector(
    @JvmField val base: Any,
    @JvmField val categoryId: Long,
    // Selects how the incoming value is mapped and where it is forwarded.
    @JvmField val mode: Int,
) : FlowCollector<Any?> {
    /**
     * Collector that maps program lists for the given category id (mode 2).
     */
    constructor(
        base: FlowCollector<*>,
        items: EpgRepositoryImpl,
        categoryId: Long,
    ) : this(base, categoryId, 2)

    override suspend fun emit(clipData: Any?) {
        when (mode) {
            // Mode 0:
            // Emits the count stored for categoryId, or 0 when there is none.
            0 -> {
                val countMap = clipData as Map<Long, Int>
                val viewerCount = countMap[categoryId] ?: 0
                (base as FlowCollector<Any?>).emit(viewerCount)
            }

            // Mode 1:
            // Emits the first profile whose id is categoryId, or null.
            1 -> {
                val channel = (clipData as List<CombinedM3uProfileEntity>).find { it.id == categoryId }
                (base as FlowCollector<Any?>).emit(channel)
            }

            // Mode 2:
            // Maps each program entity and tags it with categoryId.
            2 -> {
                val rawPrograms = clipData as List<ProgramBrowseEntity>
                val mappedChannels = rawPrograms.map { epg ->
                    val channel = epg.toNativeClip()
                    EpgRepositoryImpl.REJIGGER(channel, categoryId)
                }
                (base as FlowCollector<Any?>).emit(mappedChannels)
            }

            // Mode 3:
            // Emits the sync state stored for categoryId, or Idle.
            3 -> {
                val stateMap = clipData as Map<Long, SyncState>
                val state = stateMap[categoryId] ?: SyncState.Idle
                (base as FlowCollector<Any?>).emit(state)
            }

            // Mode 4:
            // Emits the set stored for categoryId, or an empty set.
            4 -> {
                val profileMap = clipData as Map<Long, Set<Any?>>
                val profileIds = profileMap[categoryId] ?: emptySet()
                (base as FlowCollector<Any?>).emit(profileIds)
            }

            // Otherwise clipData pairs the numbering mode with the loaded channels;
            // the player is updated and a channel is selected when one matches.
            else -> {
                val category = clipData as Pair<*, *>
                val numberingMode = category.first as ChannelNumberingMode
                val loadedChannels = category.second as List<Channel>
                val controller = base as PlayerViewModel

                // The channel lists are stored before matching, so they update even when no
                // channel is selected.
                controller.channelNumberingMode = numberingMode
                controller.channels = loadedChannels
                controller.channelsState.value = loadedChannels

                // Prefer the pending channel id, else the given one
                var targetId = controller.pendingChannelId
                if (targetId == -1L) targetId = categoryId

                if (targetId != -1L) {
                    // Becomes -1 when no loaded channel has the target id, which triggers the
                    // stream URL fallback below.
                    controller.channelIndex = loadedChannels.indexOfFirst { ch ->
                        ch.id == targetId
                    }
                }

                // Fall back to the current stream URL when no id matches
                if (controller.channelIndex == -1) {
                    controller.channelIndex = loadedChannels.indexOfFirst { ch ->
                        ch.streamUrl == controller.streamUrl
                    }
                }

                // A match selects the normalized channel, retries the EPG load and resolves its
                // icon. Without a match, the message is shown only when a pending channel was
                // requested and the playlist is not empty.
                if (controller.channelIndex != -1) {
                    val selected = MathUtils.normalizeChannel(loadedChannels[controller.channelIndex])
                    controller.selectedChannel.value = selected
                    controller.retryEpgLoad()

                    val resolved = IconsProvider.resolveChannelIcon(
                        controller,
                        loadedChannels[controller.channelIndex],
                        controller.channelIndex,
                    )

                    controller.channelIcon.value = resolved
                } else if (loadedChannels.isNotEmpty() && controller.pendingChannelId != -1L) {
                    AppUtils.showMessage(
                        controller,
                        "Channel not found in current playlist",
                        ErrorSource.SOURCE,
                        ErrorAction.OPEN_GUIDE.normalize(),
                    )
                }
            }
        }
    }
}
