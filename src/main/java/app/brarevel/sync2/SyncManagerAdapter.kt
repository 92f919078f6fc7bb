package app.brarevel.sync2

import browse.ProgramDao
import syncapi.ProviderSyncer

/**
 * Exposes [SyncManager] as a [ProviderSyncer].
 */
class SyncManagerAdapter(
    private val syncManager: SyncManager,

    private val reporter: ProgramDao,
) : ProviderSyncer
