package app.brarevel.sync

import app.brarevel.core.IoLoader
import app.brarevel.text.TextInsertSession
import app.brarevel.work.WorkerHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Suspend blocks handed to callers that run them later. */
internal object SyncTaskCoroutine {

    /** Clears the three stores of [cleaner], each in its own write transaction, in order. */
    fun clearStores(cleaner: StoreCleaner): suspend () -> Unit = {
        cleaner.firstDao.clear()
        cleaner.secondDao.clear()
        cleaner.thirdDao.clear()
    }

    /** Runs [loader]'s load on [Dispatchers.IO] and returns its result. */
    fun loadOnIo(loader: IoLoader): suspend () -> Any? = {
        withContext(Dispatchers.IO) { loader.load() }
    }

    /** Runs [task] and returns its result. */
    fun runTask(task: suspend () -> Any?): suspend () -> Any? = {
        task()
    }

    /**
     * Waits for [session] to be ready, hands its pending text to the target (if both exist)
     * and then marks the session finished.
     */
    fun deliverPending(session: TextInsertSession): suspend () -> Unit = {
        session.awaitReady()
        val pending = session.takePending()
        if (pending != null) {
            // Insertion needs both a pending entry and a target; with no target the pending text
            // is taken and dropped.
            val (text, position) = pending
            // The session is marked finished even when nothing was inserted, so waiters are never
            // left pending.
            session.target?.insertAt(text, position)
        }
        session.finished = true
    }

    /** Runs the worker of [host]; the worker's result is discarded. */
    fun startWorker(host: WorkerHost): suspend () -> Unit = {
        host.worker.run()
    }

    /** Wraps [block] so it can be passed on as a separate suspend function. */
    fun <T> wrap(block: suspend () -> T): suspend () -> T = {
        block()
    }
}
