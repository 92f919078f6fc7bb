/*
 * Receives values from the multiview flows and writes their effects into the view model, with kind
 * choosing how each value is handled. Kind 0 restarts playback for every slot that has a channel,
 * kind 1 rebuilds the performance profile and presets, kind 2 refreshes slots when a key changes,
 * kind 3 stores a count, and any other kind publishes candidate channels. Every UI change replaces
 * state.value with a copy made by copyWithMask, never by editing the state in place. The view
 * model fields lastPerformanceMode, activeSlotLimit and lastRefreshKey carry memory from one
 * emission to the next.
 */
package app.brarevel.multiview

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.brarevel.multiview.HomeViewModel as MultiViewViewModel
import app.brarevel.multiview.MultiViewPerformancePolicyUiModel as PerformanceProfile
import app.brarevel.multiview.ThermalStatus as PressureLevel

/**
 * Collector for the multiview state flows; [kind] selects which flow it handles.
 */
internal class StateCallback(val viewModel: MultiViewViewModel, val kind: Int) : FlowCollector<Any?> {

    /**
     * Publishes the channels for [list] as candidates, leaving out channels that are already selected.
     */
    suspend fun removeExcludedChannels(list: List<*>) {
        val viewModel = this.viewModel
        // An empty list publishes an empty candidate list without querying the channel repository.
        if (list.isEmpty()) {
            val state = viewModel.state
            state.value = MultiViewUiState.copyWithMask(
                state.value, null, 0, false, false, null, null, emptyList<Channel>(), null, null, null, 0, 3967
            )
            return
        }
        // first() suspends until the repository flow emits, then takes that single snapshot; later
        // emissions for the same list are not followed.
        val channels = viewModel.channelRepository.channelsFor(list).first()
        // Slots with no channel are skipped, and the ids go into a set so each membership check in
        // the filter is a lookup, not a scan.
        val selectedIds = viewModel.slotManager.activeSelection.channels.value
            .mapNotNull { channel -> channel?.id }
            .toSet()
        val state = viewModel.state
        val current = state.value
        val remaining = channels.filter { channel -> channel.id !in selectedIds }
        state.value = MultiViewUiState.copyWithMask(
            current, null, 0, false, false, null, null, remaining, null, null, null, 0, 3967
        )
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val viewModel = this.viewModel
                val slots = viewModel.state.value.slots
                // Goes by slotPlayers, not by slots. getOrNull skips player indices past the end
                // of the slot list, and slots without a channel are skipped too.
                for ((slotIndex, player) in viewModel.slotPlayers) {
                    val slot = slots.getOrNull(slotIndex)
                    if (slot != null) {
                        val channel = slot.channel
                        if (channel != null) {
                            val channelId = channel.id
                            // Each refresh gets its own coroutine, so a slow slot does not delay
                            // the others and emit returns without waiting for any refresh.
                            viewModel.viewModelScope.launch {
                                SlotPlaybackRefresh(viewModel, player, channelId)(this)
                            }
                        }
                    }
                }
            }
            1 -> {
                // The value must be a Triple of preset lists, a mode name, and a presets-enabled
                // flag; anything else throws on the cast.
                val triple = value as Triple<*, *, *>
                val presets = triple.first as List<List<*>>
                val modeName = triple.second as String?
                val mode = if (modeName != null) {
                    // A null mode name, or one matching no entry, falls back to AUTO.
                    PerformanceMode.entries.firstOrNull { it.name == modeName } ?: PerformanceMode.AUTO
                } else {
                    PerformanceMode.AUTO
                }
                val viewModel = this.viewModel
                val tier = viewModel.deviceTier.value
                // (maximum active slots, startup stagger in ms) for each mode and device tier
                val (slotLimit, staggerMs) = when (mode.ordinal) {
                    0 -> when (tier.ordinal) {
                        0 -> Pair(2, 550L)
                        1 -> Pair(4, 350L)
                        2 -> Pair(4, 220L)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    1 -> when (tier.ordinal) {
                        0 -> Pair(1, 700L)
                        1 -> Pair(2, 500L)
                        2 -> Pair(3, 320L)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    2 -> when (tier.ordinal) {
                        0 -> Pair(2, 550L)
                        1 -> Pair(3, 350L)
                        2 -> Pair(4, 240L)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    3 -> when (tier.ordinal) {
                        0 -> Pair(2, 450L)
                        1 -> Pair(4, 260L)
                        2 -> Pair(4, 160L)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                val tierName = tier.name.lowercase()
                // For 4 slots and 220 ms, this gives "Runs up to 4 active slot(s) on <tier> tier
                // with 220ms startup staggering.", with the tier name lowercased.
                val description = "Runs up to " + slotLimit + " active slot(s) on " + tierName + " tier with " +
                    staggerMs + "ms startup staggering."
                val profile = PerformanceProfile(tier, mode, slotLimit, staggerMs, description)
                val previousMode = viewModel.lastPerformanceMode
                // On the first emission lastPerformanceMode is null, and that counts as no change.
                val modeChanged = previousMode != null && previousMode != mode
                viewModel.lastPerformanceMode = mode
                // A mode change resets the limit, unless resources are already under heavy pressure.
                val keepCurrentLimit = !modeChanged || viewModel.pressureLevel.let {
                    it == PressureLevel.SEVERE || it == PressureLevel.CRITICAL
                }
                // A kept limit is clamped into 1..slotLimit: a current 3 becomes 2 under a new
                // limit of 2, and 0 becomes 1. Otherwise the limit jumps straight to the new
                // slotLimit.
                viewModel.activeSlotLimit = if (keepCurrentLimit) {
                    viewModel.activeSlotLimit.coerceAtLeast(1).coerceAtMost(slotLimit)
                } else {
                    slotLimit
                }
                val state = viewModel.state
                val current = state.value
                val presetsEnabled = triple.third as Boolean
                // Labels are 1-based: index 0 becomes "Preset 1". A preset counts as enabled only
                // when it has at least one entry.
                val presetItems = presets.mapIndexed { index, preset ->
                    PresetItem(index, preset.size, "Preset " + (index + 1), preset.isNotEmpty())
                }
                val selectedPreset = viewModel.selectedPresetIndex
                val slotStatus = state.value.slotStatus
                val activeSlots = viewModel.activeSlotLimit
                val pressureLevel = viewModel.pressureLevel
                // The slot status is rebuilt from the limit and pressure level just computed, so
                // the UI reflects this emission's decision.
                state.value = MultiViewUiState.copyWithMask(
                    current, null, 0, false, presetsEnabled, presetItems, selectedPreset, null, null, profile,
                    SlotStatus.copyWithMask(
                        slotStatus, activeSlots, 0, 0, pressureLevel, null,
                        MultiViewViewModel.buildSlotStatus(activeSlots, pressureLevel, false, 0, profile), 1790
                    ),
                    0, 2447
                )
            }
            2 -> {
                val key = value as Int?
                val viewModel = this.viewModel
                // A key equal to the last one, including null twice in a row, does nothing. A new
                // key is recorded even when no slot has a channel, so nothing refreshes until the
                // key changes again.
                if (viewModel.lastRefreshKey != key) {
                    viewModel.lastRefreshKey = key
                    val channels = viewModel.slotManager.slotChannels.value
                    // Refreshes only when at least one slot holds a channel.
                    if (channels.any { it != null }) {
                        viewModel.refreshSlots()
                    }
                }
            }
            3 -> {
                // Accepts any Number; toInt truncates, so 2.9 becomes 2.
                val count = (value as Number).toInt()
                val state = viewModel.state
                state.value = MultiViewUiState.copyWithMask(
                    state.value, null, 0, false, false, null, null, null, null, null, null, count, 2047
                )
            }
            else -> removeExcludedChannels(value as List<*>)
        }
    }
}
