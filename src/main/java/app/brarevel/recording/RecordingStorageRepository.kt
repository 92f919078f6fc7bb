package app.brarevel.recording

import app.brarevel.data.local.entity.RecordingStorageEntity

/** The storage row's default, as sync/FlowStepScreenCases' case 18 asks for it (its class is in no file). */
interface RecordingStorageRepository {
    suspend fun createDefaultStorage(): RecordingStorageEntity
}
