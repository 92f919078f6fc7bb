package app.brarevel.multiview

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
) {
    companion object {
        /** [state] with its telemetry's thermal status and throttle reason set, as ThermalStatusListenerImpl writes them. */
        @JvmStatic
        fun withTelemetry(state: MultiViewUiState, thermalStatus: ThermalStatus, throttledReason: String?) =
            state.copy(telemetry = state.telemetry.copy(thermalStatus = thermalStatus, throttledReason = throttledReason))
    }
}
