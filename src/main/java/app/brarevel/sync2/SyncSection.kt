package app.brarevel.sync2

/** The part of a provider's catalogue a full sync ([SyncManager.runFullSync]) is asked for. */
enum class SyncSection { LIVE, MOVIES, SERIES }
