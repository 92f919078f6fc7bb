package app.brarevel.core

/** A load run off the main thread (sync/SyncTaskCoroutine.loadOnIo runs it on the IO dispatcher). */
interface IoLoader {
    fun load(): Any?
}
