package app.brarevel.ui4

/**
 * A provider's sync state, as ProviderStatusMap's switch table names it (written: the class is in no file). Its six
 * constants are the ones the first commit's SyncStateUpdater sets as a provider's SyncStatus from its index job;
 * the table fills six positions and reads PENDING.
 */
enum class ProviderSyncState { PENDING, QUEUED, SYNCING, READY, PARTIAL, FAILED }
