package app.brarevel.sync4

/**
 * Where a provider save stands: nothing saved yet, saved and synced (READY), or saved while its
 * initial sync failed and will resume later (SAVED_RESUMING).
 */
enum class SaveStatus {
    NONE,
    READY,
    SAVED_RESUMING,
}
