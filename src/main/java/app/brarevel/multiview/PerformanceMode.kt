package app.brarevel.multiview

/**
 * The multiview performance mode the user chose; it is stored by name, and a name that matches none of these
 * falls back to AUTO. The policy reads the limits for each mode by its position.
 */
enum class PerformanceMode {
    AUTO,
    STABILITY,
    BALANCED,
    PERFORMANCE,
}
