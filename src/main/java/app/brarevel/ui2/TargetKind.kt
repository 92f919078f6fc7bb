package app.brarevel.ui2

/** Which list of the Live TV screen takes the focus: the channels or the categories (kept by its name). */
enum class TargetKind { CHANNEL, CATEGORY }
