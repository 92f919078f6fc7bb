package app.brarevel.sync2

import browse.CatalogStore
import browse.ContentRepository
import browse.ContentSync
import browse.LibraryCollection
import browse.LiveDatabaseHolder
import browse.MovieEntityDao
import browse.MovieIdAssigner
import browse.RecordingSessionStore

/**
 * Body of the suspend lambda shared by several store calls; [kind] selects the call,
 * [arg0] is the captured store and [payload] the captured argument.
 * Only the last kind returns the call's result, the others return Unit.
 */
internal suspend fun syncStep(kind: Int, arg0: Any?, providerId: Long, payload: Any?): Any? = when (kind) {
    // Case 0 moved to replaceLiveIndex (LiveIndexReplace.kt).
    1 -> {
        (arg0 as CatalogStore).insertRecording(providerId, payload as ArrayList<*>)
        Unit
    }
    2 -> {
        // The payload is cast by kind, so a caller passing the wrong type for the kind fails with
        // a ClassCastException here.
        ContentSync.updateForType(arg0 as ContentRepository, providerId, payload as String)
        Unit
    }
    // Case 3 moved to saveChannelOffset (ChannelOffsetSave.kt).
    4 -> {
        MovieIdAssigner.assign(arg0 as MovieEntityDao, providerId, payload as List<*>)
        Unit
    }
    5 -> {
        LiveDatabaseHolder.store(arg0 as LibraryCollection, providerId, payload as ArrayList<*>)
        Unit
    }
    else -> (arg0 as RecordingSessionStore).replaceRecordings(providerId, payload as String)
}
