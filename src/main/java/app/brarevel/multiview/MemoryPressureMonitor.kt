/*
 * Samples multiview playback health every 2.5 seconds and grows or shrinks activeSplitSlots to
 * match. Each pass scores failed and ended players, the rise in dropped frames, memory headroom
 * and thermal status, and counts consecutive throttle and calm samples. It then removes one active
 * slot, adds one back, or publishes a fresh telemetry snapshot. After each slot change it calls
 * ensureActiveSlotsRunning.
 */
package app.brarevel.multiview

import android.app.ActivityManager
import android.content.Context
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlaybackState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun HomeViewModel.memoryPressureMonitor(scope: CoroutineScope) {
    while (scope.isActive) {
        val previous = _uiState.value
        val monetization = previous.monetization
        // toMap copies the map, so this pass works on a fixed set of players.
        val slotPlayers = players.toMap()
        val failedSlots = ArrayList<Int>()
        val staleSlots = ArrayList<Int>()
        var droppedFrames = 0
        var droppedFramesDelta = 0
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo().also { manager?.getMemoryInfo(it) }
        // Stressed when the system reports low memory or less than 220 MiB available.
        val memoryStressed = memoryInfo.lowMemory || memoryInfo.availMem < 220L * 1024L * 1024L

        slotPlayers.forEach { (slotIndex, player) ->
            if (player !is Media3PlayerEngine) return@forEach
            // A failed stream, and a live stream that has ended
            when (player.playbackState.value) {
                PlaybackState.ERROR -> failedSlots.add(slotIndex)
                PlaybackState.ENDED -> staleSlots.add(slotIndex)
                else -> Unit
            }
            val telemetry = player.audioStats.stats.value
            droppedFrames += telemetry.droppedFrames
            // A slot seen for the first time uses its own count as the baseline, so it adds
            // nothing to the delta. A counter that goes down is clamped to zero.
            val previousDropped = lastDroppedFrames[slotIndex] ?: telemetry.droppedFrames
            droppedFramesDelta += (telemetry.droppedFrames - previousDropped).coerceAtLeast(0)
            lastDroppedFrames[slotIndex] = telemetry.droppedFrames
        }

        // Thermal levels are told apart by their enum position
        val thermalScore = when (thermalStatus.ordinal) {
            5 -> 6
            4 -> 4
            3 -> 2
            else -> 0
        }
        // Example: one failed slot and a dropped-frame rise of 12 give 3 + 2 = 5. With no memory
        // stress and thermal position 4, the pressure score is 9, which throttles.
        val instabilityScore = failedSlots.size * 3 +
            staleSlots.size * 4 +
            when {
                droppedFramesDelta >= 24 -> 3
                droppedFramesDelta >= 10 -> 2
                droppedFramesDelta > 0 -> 1
                else -> 0
            }
        // Memory stress replaces the thermal contribution
        val environmentScore = if (memoryStressed) 2 else thermalScore
        val pressureScore = environmentScore + instabilityScore

        val shouldThrottle =
            thermalStatus == ThermalStatus.SEVERE ||
                thermalStatus == ThermalStatus.CRITICAL ||
                pressureScore >= 8 ||
                (failedSlots.size >= 2 && droppedFramesDelta >= 10) ||
                staleSlots.size >= 2

        val shouldRecover =
            pressureScore <= 2 &&
                !memoryStressed &&
                (thermalStatus == ThermalStatus.NORMAL || thermalStatus == ThermalStatus.LIGHT || thermalStatus == ThermalStatus.UNKNOWN)

        // healthySamples counts consecutive samples that met the throttle test and drops to zero
        // on the first one that does not.
        healthySamples = when {
            shouldThrottle -> healthySamples + 1
            else -> 0
        }
        // Any throttle sample or in-between sample resets calmSamples.
        calmSamples = when {
            shouldThrottle -> 0
            shouldRecover -> calmSamples + 1
            else -> 0
        }

        val activeRequestedSlots = previous.slots.count { !it.hasNoChannel && it.playerEngine == null }
        val playingSlots = previous.slots.count { !it.hasNoChannel && it.playerEngine != null }
        val previousTelemetry = previous.telemetry
        val now = System.currentTimeMillis()

        var slotsAdjusted = false
        // Shrinking waits 8 seconds after the last change. It then needs severe or critical heat,
        // or all of these: more than two requested or playing slots, three straight throttle
        // samples and a previous sustained load score of 8 or more.
        if (now - lastSlotChangeAt >= 8_000L &&
            (thermalStatus == ThermalStatus.SEVERE || thermalStatus == ThermalStatus.CRITICAL || (activeRequestedSlots + playingSlots > 2 && healthySamples >= 3 && previousTelemetry.sustainedLoadScore >= 8))
        ) {
            // Never drops below one slot; at one slot nothing changes and the pass goes on to
            // publish telemetry.
            if (activeSplitSlots > 1) {
                activeSplitSlots -= 1
                val forcedReason = if (thermalStatus == ThermalStatus.SEVERE || thermalStatus == ThermalStatus.CRITICAL) {
                    "Thermal pressure forced Split Screen to hold extra slots in standby."
                } else {
                    "Sustained load forced Split Screen to reduce active decoders on this device."
                }
                lastSlotChangeAt = System.currentTimeMillis()
                _uiState.value = _uiState.value.copy(
                    telemetry = _uiState.value.telemetry.copy(
                        throttledReason = forcedReason
                    )
                )
                ensureActiveSlotsRunning()
                slotsAdjusted = true
            }
        } else if (System.currentTimeMillis() - lastSlotChangeAt >= 6_000L &&
            calmSamples >= 3 &&
            activeSplitSlots < monetization.maxSplitSlots
        ) {
            // Growing waits 6 seconds and three calm samples. It then adds one slot at a time, up
            // to the monetization limit, and clears the throttle reason.
            activeSplitSlots = minOf(activeSplitSlots + 1, monetization.maxSplitSlots)
            lastSlotChangeAt = System.currentTimeMillis()
            _uiState.value = _uiState.value.copy(
                telemetry = _uiState.value.telemetry.copy(
                    throttledReason = null
                )
            )
            ensureActiveSlotsRunning()
            slotsAdjusted = true
        }

        // After a slot change this pass skips the snapshot, so the reason just written stays. The
        // next pass rebuilds the snapshot and carries that reason over from the previous
        // telemetry.
        if (!slotsAdjusted) {
            _uiState.value = _uiState.value.copy(
                telemetry = MultiViewTelemetryUiModel(
                    activeSplitSlots,
                    activeRequestedSlots,
                    playingSlots,
                    failedSlots.size,
                    staleSlots.size,
                    droppedFramesDelta,
                    droppedFrames,
                    pressureScore,
                    thermalStatus,
                    memoryStressed,
                    previousTelemetry.throttledReason,
                    currentDynamicAdaptationReason(
                        requestedSlots = activeSplitSlots,
                        thermalLevel = thermalStatus,
                        memoryStressed = memoryStressed,
                        pressureScore = pressureScore,
                        monetizationState = monetization
                    )
                )
            )
        }
        delay(2500)
    }
}
