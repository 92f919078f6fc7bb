package app.guide

/** How tightly the guide's rows are laid out. The name is what the settings store. */
enum class GuideDensity {
    COMPACT,
    COMFORTABLE,
}
