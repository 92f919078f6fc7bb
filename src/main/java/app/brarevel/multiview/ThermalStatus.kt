package app.brarevel.multiview

/**
 * Device thermal state as the multiview screen sees it. The order matters: the memory pressure monitor scores
 * MODERATE, SEVERE and CRITICAL by their position, and ThermalStatusListenerImpl maps the platform's
 * PowerManager.THERMAL_STATUS_* codes onto these values.
 */
enum class ThermalStatus {
    UNKNOWN,
    NORMAL,
    LIGHT,
    MODERATE,
    SEVERE,
    CRITICAL,
}
