package app.brarevel.ui4

/** How a provider sync started from the settings runs: everything fetched again, or from the caches. */
enum class SyncMode {
    /** A full sync, the server's lists fetched again. */
    SYNC_NOW,

    /** A sync that may answer from the cached server lists. */
    INCREMENTAL,
}
