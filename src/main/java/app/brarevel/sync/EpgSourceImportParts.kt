package app.brarevel.sync

import app.brarevel.data.local.entity.EpgSourceEntity
import browse.ProviderDao

/**
 * The owner of EpgSourceImportJob's kind 0 (a staging guide source inserted for a provider), a class in no
 * file: written with only the DAOs it calls. Nothing implements it.
 */
interface InsertRecordContinuation {
    val settingsDao: ProviderSettingsDao
    val providerDao: ProviderDao
    val scheduleDao: SourceScheduleDao

    interface ProviderSettingsDao {
        suspend fun clearForProvider(providerId: Long)
    }

    interface SourceScheduleDao {
        suspend fun deleteSchedule(providerId: Long)
        suspend fun insert(source: EpgSourceEntity): Long
    }
}

/** The owner of EpgSourceImportJob's last kind (a provider's guide slots replaced), in no file: its one member. */
interface SlotStore {
    suspend fun replaceSlots(providerId: Long, timestamp: Long, sources: List<EpgSourceEntity>)
}
