package app.playback

import app.download.TimerPresetCounter
import kotlinx.coroutines.flow.first

/**
 * Reads both counts from [PlayerViewModel.flows] and, when the feature is active and neither
 * timer is running, applies each count that is greater than zero.
 */
internal suspend fun ItemCountRefresh(vm: PlayerViewModel) {
    val freshFirst = TimerPresetCounter.resetCounter(vm.flows.firstCountFlow.first().toInt(), PlayerViewModel.COUNT_PRESETS)
    val freshSecond = TimerPresetCounter.resetCounter(vm.flows.secondCountFlow.first().toInt(), PlayerViewModel.COUNT_PRESETS)
    // Both counts are read before this check, so a stopped feature or running timer discards them
    // unapplied.
    if (!vm.isActive || vm.sleepTimerState.value.isStopTimerActive || vm.sleepTimerState.value.isIdleTimerActive) return
    // presetOrZero yields zero for values outside COUNT_PRESETS, so those are skipped rather than
    // applied.
    if (freshFirst > 0) StringResources.applyFirstCount(vm = vm, nextIndex = freshFirst)
    if (freshSecond > 0) StringResources.applySecondCount(vm = vm, nextIndex = freshSecond)
}
