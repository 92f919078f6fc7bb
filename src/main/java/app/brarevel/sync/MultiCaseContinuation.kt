/*
 * Bundles ten suspend blocks behind one function type. The constructor stores a case index and up
 * to two arguments, and invoke casts them to the types the chosen case needs and runs it. The
 * cases insert or save entities, read a data store or a file, run a task between database calls,
 * show and hide an action mode, publish a request while it runs, and emit a held flow value.
 */
package app.brarevel.sync

import android.os.Looper
import browse.CatalogueSource
import app.browse.CollectionLibrary
import browse.FavoriteDao
import browse.MovieIdAssigner
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.ProgramEntity
import app.brarevel.data.local.entity.SeriesEntity
import app.brarevel.sync2.SyncManager
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import java.io.FileInputStream
import java.io.FileNotFoundException

/**
 * Blocos suspensos agrupados numa única classe; [caseIndex] escolhe qual bloco é executado.
 */
class MultiCaseContinuation(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : suspend () -> Any? {

    /**
     * Builds case 7, with the database first and the block second.
     */
    constructor(database: M3.C_2, block: suspend () -> Any?) : this(7, database, block)

    /**
     * Leaves firstArg null, which only cases 2 and 3 tolerate, since they read secondArg alone.
     */
    constructor(secondArg: Any?, caseIndex: Int) : this(caseIndex, null, secondArg)

    override suspend fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val programDao = (firstArg as AssignMovieIds).database
                (programDao as CatalogueSource).insertPrograms(secondArg as List<ProgramEntity>)
                return Unit
            }
            1 -> {
                val library = (firstArg as SyncManager).liveDatabase
                val list = listOf(secondArg as SeriesEntity)
                (library as CollectionLibrary).insertSeries(list)
                return Unit
            }
            2 -> {
                val dataStore = secondArg as M1.J_2
                val entry: M1.e0_2 = try {
                    M1.J_2.g(dataStore, true) as M1.e0_2
                } catch (e: Throwable) {
                    val version = dataStore.h().a()
                    M1.X(e, version)
                }
                return Pair(entry, true)
            }
            3 -> {
                val serializer = P1.f_2.a_3
                val holder = secondArg as M1.M_2
                return try {
                    FileInputStream(holder.a).use { stream ->
                        serializer.a(stream)
                    }
                } catch (notFound: FileNotFoundException) {
                    // O arquivo pode ter sido criado entre a primeira tentativa e agora
                    if (holder.a.exists()) {
                        // A second FileNotFoundException is rethrown wrapped by U2_2.i0 together
                        // with the file's parent path; other errors propagate unchanged.
                        try {
                            FileInputStream(holder.a).use { stream ->
                                serializer.a(stream)
                            }
                        } catch (error: Exception) {
                            throw if (error is FileNotFoundException) app.playback.U2_2.i0(holder.a.parent, error) else error
                        }
                    } else {
                        // When the file is still missing, the result comes from P1.a_2(true)
                        // rather than an error.
                        P1.a_2(true)
                    }
                }
            }
            4 -> {
                val database = firstArg as M3.C_2
                // b() runs before the task, and p() runs only when the task returns normally. f()
                // in finally runs on both paths, so a throwing task skips p() but still reaches
                // f().
                database.b()
                try {
                    val task = secondArg as SyncTaskCoroutine
                    val taskResult = task.invoke()
                    database.p()
                    return taskResult
                } finally {
                    database.f()
                }
            }
            5 -> {
                val toolbar = firstArg as P.g_2
                val completion = P.f_2()
                val item = secondArg as R.e_2
                val view = toolbar.a
                var callback = P.e_2(completion,
                    P.b_2(toolbar, item, 0),
                    P.b_2(toolbar, item, 1),
                    view
                )
                val transform = toolbar.b
                if (transform != null) {
                    // A non-null transform result replaces the callback; a null result keeps the
                    // original one.
                    val transformed = transform.invoke(callback) as P.e_2?
                    if (transformed != null) {
                        callback = transformed
                    }
                }
                // A ActionMode só pode ser iniciada na thread da View
                if (Looper.myLooper() !== view.handler?.looper) {
                    // The show runnable is built for this call and kept on the toolbar, so it can
                    // be removed later if still queued.
                    val showRunnable = B3.F_2(toolbar, callback, completion, 2)
                    toolbar.i = showRunnable
                    view.post(showRunnable)
                } else {
                    // Type 1 is ActionMode.TYPE_FLOATING. If the view refuses to start a mode, the
                    // case returns at once, skipping the wait and the cleanup below.
                    val mode = view.startActionMode(P.m_2(callback), 1) ?: return Unit
                    toolbar.h = mode
                }
                try {
                    completion.a.i()
                } finally {
                    // This cleanup runs whether the wait returns or throws. On the view's thread
                    // the mode is finished directly; otherwise a hide runnable is posted.
                    toolbar.e.a()
                    val currentView = toolbar.a
                    if (Looper.myLooper() !== currentView.handler?.looper) {
                        var hideRunnable = toolbar.j
                        if (hideRunnable == null) {
                            // The hide runnable is cached so it is built only once.
                            hideRunnable = B2.j_2(11, toolbar)
                            toolbar.j = hideRunnable
                        }
                        currentView.post(hideRunnable)
                    } else {
                        toolbar.h?.finish()
                    }
                    val pendingShow = toolbar.i
                    if (pendingShow != null) {
                        // A show runnable still in the queue is removed, so the mode is not shown
                        // after this cleanup.
                        currentView.removeCallbacks(pendingShow)
                    }
                    toolbar.h = null
                }
                return Unit
            }
            6 -> {
                val request = secondArg as R.b_2
                val holder = firstArg as R.c_2
                try {
                    // The request is visible in holder.c only while request.b.i() runs, and
                    // finally resets it to null even on failure.
                    holder.c.value = request
                    request.b.i()
                } finally {
                    holder.c.value = null
                }
                return Unit
            }
            7 -> {
                val block = secondArg as suspend () -> Any?
                val database = firstArg as M3.C_2
                // The block runs inside the R3.h_2 wrapper that is passed to database.q with false
                // as the first argument.
                return database.q(false, R3.h_2(database, null, block))
            }
            8 -> {
                val ref = secondArg as Ref.ObjectRef<Any?>
                val nullMarker = q8.c_2.b
                val value = ref.element
                (firstArg as FlowCollector<Any?>).emit(if (value === nullMarker) null else value)
                // Because the reference is cleared only after the emit, the value stays in place
                // if emit throws.
                ref.element = null
                return Unit
            }
            else -> {
                val assigner = firstArg as MovieIdAssigner
                // Every index outside 0 to 8 lands here.
                FavoriteDao.saveFavorite(assigner, secondArg as FavoriteEntity)
                return Unit
            }
        }
    }

}
