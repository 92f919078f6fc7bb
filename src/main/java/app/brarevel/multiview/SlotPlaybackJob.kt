package app.brarevel.multiview

import app.brarevel.domain.model.Result
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlayerEvents
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import app.brarevel.multiview.HomeViewModel as MultiViewViewModel

internal class SlotPlaybackJob(
    private val slot: Int,
    private val owner: MultiViewViewModel,
    private val epoch: Long,
    private val target: MultiViewSlot,
) {
    suspend fun run() {
        // Slots start one stagger interval apart, so slot 2 with a 150 ms stagger waits 300 ms and
        // slot 0 starts at once.
        delay(owner.launchStaggerMs * slot.toLong())
        // A reset may have bumped the epoch while we waited: bail out without
        // launching anything.
        if (epoch != owner.currentEpoch) return
        // Captured once; a later change to this slot's generation marks this job stale even when
        // the epoch is unchanged.
        val myGeneration = owner.generations.getOrDefault(slot, 0L)
        var playerElement: PlayerEvents? = null
        // Stays false until the player is stored in loadedPlayers, so every earlier exit releases
        // it in finally.
        var handedOff = false
        try {
            playerElement = owner.playerRef.get()
            (playerElement as? Media3PlayerEngine)?.setAutoPlay(false)
            // Bail out if the slot went stale before the player is attached.
            if (epoch != owner.currentEpoch ||
                myGeneration != owner.generations.getOrDefault(slot, 0L)
            ) {
                return
            }
            owner.attachElement(slot, epoch, playerElement)
            val channel = target.channel
                ?: throw IllegalStateException("Missing channel for slot ${target.index}")
            (playerElement as? Media3PlayerEngine)?.setBufferMode(owner.parentalControlRepository.bufferModeFlow.first())
            when (val result = owner.channelRepository.getStreamInfo(channel)) {
                is Result.Success -> {
                    // The stream fetch suspends; a reset may have bumped the epoch
                    // meanwhile, in which case this player is stale — let finally
                    // release it instead of applying.
                    if (epoch != owner.currentEpoch ||
                        myGeneration != owner.generations.getOrDefault(slot, 0L)
                    ) {
                        return
                    }
                    (playerElement as? Media3PlayerEngine)?.playStream(result.data, true, null, !owner.paused)
                    // From here the grid owns the player; finally must not release it.
                    owner.players[slot] = playerElement as app.brarevel.playback.PlayerEngine
                    handedOff = true
                    owner.updateSlot(slot) { state -> state.copy(playerEngine = playerElement) }
                    owner.publish()
                }
                is Result.Error -> throw IllegalStateException(result.message)
                Result.Loading -> throw IllegalStateException("Stream info still loading for ${target.title}")
            }
        } catch (e: Exception) {
            // Cancellation must propagate; the finally still releases the
            // not-yet-handed-off player and removes the job entry.
            val cancelled = e is CancellationException
            if (!cancelled) {
                // A failure drops the slot's effect handle; the error text is only written while
                // the epoch still matches, so a reset is not overwritten.
                owner.effectHandles.remove(slot)?.cancel()
                if (epoch == owner.currentEpoch) {
                    owner.updateSlot(slot) { state ->
                        state.copy(
                            hasError = true,
                            errorMessage = e.message?.takeIf { it.isNotEmpty() }?.let { message -> message } ?: "Stream failed",
                        )
                    }
                }
            }
            if (cancelled) throw e
        } finally {
            if (!handedOff) releasePlayer(playerElement)
            // Runs on every exit, including cancellation, so the slot never keeps a finished job
            // entry.
            owner.jobs.remove(slot)
        }
    }

    /** Releases a player that was never handed to the grid. */
    private fun releasePlayer(engine: PlayerEvents?) {
        val m = engine as? Media3PlayerEngine ?: return
        // Each step is guarded separately so a failing detach still lets stop run.
        runCatching { m.detach() }
        runCatching { m.stop() }
    }
}
