package app.brarevel.multiview

/**
 * How capable the device is of decoding several streams at once; the performance policy picks the active-slot
 * limit and the startup stagger by this tier's position, and shows its lower-case name in the summary.
 */
enum class PerformanceTier {
    LOW,
    MID,
    HIGH,
}
