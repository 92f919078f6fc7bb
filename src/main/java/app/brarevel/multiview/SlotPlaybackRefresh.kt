package app.brarevel.multiview

import app.brarevel.domain.model.Result
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlayerEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Starts channel [channelId]'s stream again on the slot [player] that plays it, with the playback settings as they are
 * now (StateCallback 0 runs one for each playing slot when the settings change); a player the slot gave up meanwhile
 * is left alone.
 */
internal class SlotPlaybackRefresh(private val owner: HomeViewModel, private val player: PlayerEngine, private val channelId: Long) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val engine = player as? Media3PlayerEngine ?: return
        val channel = owner.slots.slots.value.firstOrNull { it?.id == channelId } ?: return
        engine.setBufferMode(owner.settingsRepository.bufferModeFlow.first())
        val result = owner.channelRepository.getStreamInfo(channel)
        if (result is Result.Success && owner.players.containsValue(player)) engine.playStream(result.data, true, null, !owner.paused)
    }
}
