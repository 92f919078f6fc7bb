package app.brarevel.sync2

import browse.ScheduleDao as ProgramDao

/**
 * Exposes [SyncManager] as a provider syncer.
 */
class SyncManagerAdapter(
    private val syncManager: SyncManager,

    private val reporter: ProgramDao,
)
