package app.brarevel.settings

/** A provider's sync state, as ui4/ProviderStatusMap names it; no file names its other constants. */
enum class ProviderSyncState {
    PENDING,
}
