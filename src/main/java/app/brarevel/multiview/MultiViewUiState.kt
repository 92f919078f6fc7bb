package app.brarevel.multiview

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel

/**
 * Everything the multiview screen shows: the four slots, the focused slot and the one whose audio
 * is pinned (null: audio follows focus), the layout, the slot counts, the saved presets and the
 * channel picker. [isReady] turns true once the view model has loaded. [monetization] caps how many
 * filled slots play; [telemetry] is the pressure monitor's last sample, and [noticeVisible] shows its
 * throttle notice for a while after the slot count changed.
 */
data class MultiViewUiState(
    val isReady: Boolean = false,
    val slots: List<MultiViewSlot> = emptyList(),
    val focusedSlot: Int = 0,
    val pinnedAudioSlot: Int? = null,
    val showFocusBorder: Boolean = false,
    val layout: MultiViewLayout = MultiViewLayout(),
    val stats: MultiViewStats = MultiViewStats(),
    val presets: List<MultiViewPreset> = emptyList(),
    val picker: MultiViewPickerState = MultiViewPickerState(),
    val pickerTargetSlot: Int = 0,
    val monetization: MultiViewMonetizationState = MultiViewMonetizationState.UNPAID,
    val telemetry: MultiViewTelemetryUiModel =
        MultiViewTelemetryUiModel(monetization.maxSplitSlots, 0, 0, 0, 0, 0, 0, 0, ThermalStatus.UNKNOWN, false, null, ""),
    val noticeVisible: Boolean = false,
    val presetsEnabled: Boolean = false,
    val presetItems: List<PresetItem> = emptyList(),
    val selectedPresetIndex: Int? = null,
    val candidateChannels: List<Channel> = emptyList(),
    val performance: MultiViewPerformancePolicyUiModel? = null,
    val slotStatus: SlotStatus = SlotStatus(),
    val count: Int = 0,
    /** The active provider's live categories and first channels, as LiveStateLambda follows them. */
    val categories: List<Category> = emptyList(),
    val channels: List<Channel> = emptyList(),
) {
    companion object {
        /**
         * [state] with the values StateCallback passes: a set bit i+1 of [mask] keeps the current value of value i.
         * Values 0-2 and 7 stand for fields that no caller sets and are not kept here.
         */
        @JvmStatic
        fun copyWithMask(
            state: MultiViewUiState, unused0: Any?, unused1: Int, unused2: Boolean, presetsEnabled: Boolean,
            presetItems: List<PresetItem>?, selectedPresetIndex: Int?, candidateChannels: List<Channel>?, unused7: Any?,
            performance: MultiViewPerformancePolicyUiModel?, slotStatus: SlotStatus?, count: Int, mask: Int,
        ) = state.copy(
            presetsEnabled = if (mask and (1 shl 4) != 0) state.presetsEnabled else presetsEnabled,
            presetItems = if (mask and (1 shl 5) != 0) state.presetItems else presetItems.orEmpty(),
            selectedPresetIndex = if (mask and (1 shl 6) != 0) state.selectedPresetIndex else selectedPresetIndex,
            candidateChannels = if (mask and (1 shl 7) != 0) state.candidateChannels else candidateChannels.orEmpty(),
            performance = if (mask and (1 shl 9) != 0) state.performance else performance,
            slotStatus = if (mask and (1 shl 10) != 0) state.slotStatus else slotStatus ?: state.slotStatus,
            count = if (mask and (1 shl 11) != 0) state.count else count,
        )

        /** [state] with its telemetry's thermal status and throttle reason set, as ThermalStatusListenerImpl writes them. */
        @JvmStatic
        fun withTelemetry(state: MultiViewUiState, thermalStatus: ThermalStatus, throttledReason: String?) =
            state.copy(telemetry = state.telemetry.copy(thermalStatus = thermalStatus, throttledReason = throttledReason))
    }
}
