/*
 * Captures the device's memory limits, low-memory state, television flag, maker, model and SDK
 * level.
 */
package app.brarevel.sync2

data class SyncDeviceSnapshot(
    val memoryClassMb: Int,
    val largeMemoryClassMb: Int?,
    val isLowRamDevice: Boolean,
    val isCurrentlyLowOnMemory: Boolean,
    val availableMemMb: Long,
    val maxHeapMb: Long,
    val isTelevision: Boolean,
    val manufacturer: String,
    val model: String,
    val sdkInt: Int
)
