package app.brarevel.sync2

/** How heavy a sync's step is. */
enum class SyncPriority {
    HEAVY,
}
