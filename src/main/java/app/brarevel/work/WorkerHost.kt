package app.brarevel.work

/** Holds a worker that sync/SyncTaskCoroutine.startWorker runs. */
interface WorkerHost {
    val worker: Runnable
}
