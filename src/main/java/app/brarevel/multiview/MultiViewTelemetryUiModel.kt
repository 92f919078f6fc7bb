/*
 * An immutable snapshot of multi-view load figures: slot counts by state, dropped frames, thermal
 * and memory status, the throttling reason and a recommendation.
 */
package app.brarevel.multiview

data class MultiViewTelemetryUiModel(
    val activeSlotLimit: Int,
    val activeSlots: Int,
    val standbySlots: Int,
    val bufferingSlots: Int,
    val errorSlots: Int,
    val droppedFramesDelta: Int,
    val totalDroppedFrames: Int,
    val sustainedLoadScore: Int,
    val thermalStatus: ThermalStatus,
    val isLowMemory: Boolean,
    val throttledReason: String?,
    val recommendation: String
)
