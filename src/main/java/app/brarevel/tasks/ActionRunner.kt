package app.brarevel.tasks

import E.E_2
import E.c_2
import E.i
import E.l
import E.u_2
import R0.h0_2
import S0.O0_2
import S0.q0_2
import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import androidx.lifecycle.V_2
import androidx.work.impl.model.WorkSpec
import app.download.UpdateUiState
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.ActiveLiveSourceOption
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlayerEvents
import app.brarevel.sync.SearchRepository
import app.brarevel.search.SearchScreenState
import app.brarevel.sync.LibraryBrowseRepository
import app.brarevel.ui2.CategoryListState
import app.brarevel.ui4.ContentTypeLoadJob
import app.brarevel.ui4.MainViewModel
import app.brarevel.ui4.RecordingViewModel
import app.brarevel.ui4.SettingsResetAction
import app.brarevel.ui4.UpdateScaleCoroutine
import app.brarevel.ui4.ViewModelHolder
import app.playback.PlayerViewModel
import app.playback.TimeshiftStartLambda
import browse.MovieEntityDao_Impl
import d0.J0_2
import d0.N0
import d0.W
import e0.K_2
import app.brarevel.util2.H_2
import app.brarevel.util2.I_2
import app.brarevel.util2.M_2
import java.util.concurrent.atomic.AtomicInteger
import screens.StateReaders
import update.UpdateAction
import y.A1_2

/**
 * Zero-argument action whose behaviour is selected by [kind]; the captured values are held in
 * [first], [second] and [third].
 */
@Suppress("UNCHECKED_CAST")
public class ActionRunner(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : () -> Any? {

    /**
     * Captures the composer, the change list to install and the reader to swap in for kind 3; the
     * fourth argument is not stored.
     */
    constructor(second: d0.q_2, first: e0.a_2, third: J0_2, extra: W) : this(second, first, third, 3)

    override fun invoke(): Any? {
        // Each branch casts the captured values to the types that its kind expects, so a runner
        // built with the wrong kind for its arguments fails with a ClassCastException on invoke.
        return when (kind) {
            0 -> {
                val content = (second as d0.E_2).value as i
                val gridState = first as E_2
                // Builds the key-to-index map from the grid's current value and the new content
                // before both are passed on together.
                val keyIndexMap = C8.w_2(gridState.e.f.value as g8.d_2, content)
                l(gridState, content, third as c_2, keyIndexMap)
            }
            2 -> {
                val node = second as H.l
                val rect = H.l.R0(node, first as h0_2, third as L0.d_2)
                // Returns null when no rectangle can be computed for the node, and skips the call
                // in that case.
                if (rect != null) node.A.d0(rect) else null
            }
            3 -> {
                // Runs with the given change list and reader swapped in, restoring the previous ones afterwards.
                val composer = second as d0.q_2
                // Each swapped field is restored in its own finally block, innermost first, so the
                // composer returns to its previous state even when the body throws.
                val changes = composer.M
                val previousList = changes.b
                try {
                    changes.b = first as e0.a_2
                    val previousReader = composer.G
                    val previousOffsets = composer.o
                    val previousMap = composer.v
                    // The cached offsets and map are cleared so that nothing from the outer reader
                    // is used against the swapped one.
                    composer.o = null
                    composer.v = null
                    try {
                        composer.G = third as J0_2
                        val previousFlag = changes.e
                        try {
                            changes.e = false
                            throw NullPointerException()
                        } finally {
                            changes.e = previousFlag
                        }
                    } finally {
                        composer.G = previousReader
                        composer.o = previousOffsets
                        composer.v = previousMap
                    }
                } finally {
                    changes.b = previousList
                }
            }
            4 -> {
                val writer = first as N0
                val anchor = second as d0.a_2?
                if (anchor != null) {
                    // Moves the writer to the anchor's group, given as an offset relative to the
                    // current position; with no anchor, the writer stays where it is.
                    writer.a(writer.c(anchor) - writer.t)
                }
                val groups: List<Any?> = l2.f_2.d(writer, null, writer.t, null)
                val lastGroup = groups.lastOrNull() as q0.b_2?
                val lastKey: Int? = lastGroup?.b
                var trailing: List<Any?> = (third as K_2).b(lastKey)
                // The first trailing group takes the key of the last collected group, so the two
                // lists join at a shared key rather than restarting it.
                if (lastKey != null && trailing.isNotEmpty()) {
                    val head = trailing.first() as q0.b_2
                    val rest = trailing.drop(1)
                    val headIndex = head.a
                    // For example, if the last group has key 7 and the trailing list starts at
                    // index 3, the head becomes (3, null, 7) and the rest of the list is
                    // unchanged.
                    trailing = listOf(q0.b_2(headIndex, null, lastKey)) + rest
                }
                q0.a_2(groups + trailing)
            }
            5 -> {
                val source = (first as ActiveLiveSourceOption).source
                (second as (ActiveLiveSource) -> Any?).invoke(source)
                (third as MutableState<Boolean>).value = false
                Unit
            }
            7 -> {
                // Updates a uniquely named periodic work request in place.
                val request: M_2 = third as H_2
                val workManager = second as i4.v_2
                val name = first as String
                val workSpecDao = workManager.e.w()
                val idAndStates = workSpecDao.d(name)
                // A name that matches more than one work item is a chain, and a chain cannot be
                // updated in place.
                if (idAndStates.size > 1) {
                    throw UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")
                }
                val current = idAndStates.firstOrNull() as p4.j_2?
                if (current == null) {
                    q4.c_2.a(i4.o_2(workManager, name, h4.n_2.KEEP, listOf(request)))
                } else {
                    val workSpecId = current.a
                    val workSpec =
                        workSpecDao.c(workSpecId)
                            ?: throw IllegalStateException(
                                n2.f_2.m(
                                    "WorkSpec with ",
                                    workSpecId,
                                    ", that matches a name \"",
                                    name,
                                    "\", wasn't found",
                                )
                            )
                    // The stored work must be periodic, because an update may not change the
                    // worker type.
                    if (!workSpec.c()) {
                        throw UnsupportedOperationException(
                            "Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type."
                        )
                    }
                    // Cancelled work is deleted and enqueued again, since an update would not
                    // bring it back.
                    if (current.b == I_2.CANCELLED) {
                        workSpecDao.a(workSpecId)
                        q4.c_2.a(i4.o_2(workManager, name, h4.n_2.KEEP, listOf(request)))
                    } else {
                        // The new spec keeps the existing id, so the stored row is replaced rather
                        // than added.
                        val newWorkSpec =
                            WorkSpec.b(
                                request.b,
                                current.a,
                                null,
                                null,
                                null,
                                0,
                                0L,
                                0,
                                0,
                                0L,
                                0,
                                33554430,
                            )
                        val processor = workManager.h
                        val database = workManager.e
                        val configuration = workManager.d
                        val schedulers = workManager.g
                        val updatedId = newWorkSpec.a
                        val oldWorkSpec =
                            database.w().c(updatedId)
                                ?: throw IllegalArgumentException(
                                    A.f_2.l("Worker with ", updatedId, " doesn't exist")
                                )
                        // Finished work is left unchanged; only work that has not finished is
                        // updated.
                        if (!oldWorkSpec.b.a()) {
                            if (oldWorkSpec.c() xor newWorkSpec.c()) {
                                throw UnsupportedOperationException(
                                    c5.s_2.m(
                                        StringBuilder("Can't update ")
                                            .append(if (oldWorkSpec.c()) "Periodic" else "OneTime")
                                            .append(" Worker to "),
                                        if (newWorkSpec.c()) "Periodic" else "OneTime",
                                        " Worker. Update operation must preserve worker's type.",
                                    )
                                )
                            }
                            // The running check holds the processor lock so that it agrees with
                            // the processor's own bookkeeping.
                            val running: Boolean = synchronized(processor.k) {
                                processor.c(updatedId) != null
                            }
                            // Work that is not running is cancelled in every scheduler first, so
                            // none of them keeps the old timing.
                            if (!running) {
                                for (scheduler in schedulers) {
                                    (scheduler as i4.f_2).a(updatedId)
                                }
                            }
                            val updateWork =
                                i4.z(
                                    database,
                                    oldWorkSpec,
                                    newWorkSpec,
                                    schedulers,
                                    updatedId,
                                    request.c,
                                    running,
                                )
                            // The stored spec is replaced inside a single database transaction.
                            database.o(A8.M_2(15, updateWork))
                            if (!running) {
                                // Schedulers are asked to pick up work again only when nothing was
                                // running; a running worker takes the new spec on its next run.
                                i4.i.b(configuration, database, schedulers)
                            }
                        }
                    }
                }
                Unit
            }
            8 -> {
                (second as l0.b_2).a()
                // The counter's bits 27 to 30 hold a 4-bit value; the remaining bits hold a count.
                val counter: AtomicInteger = (first as D6.b_2).o as l0.a_2
                val expected = (third as kotlin.jvm.internal.u_2).m
                // Decrements the counter only while bits 27-30 still hold the expected value.
                var current: Int
                do {
                    current = counter.get()
                } while (!counter.compareAndSet(current, if ((current ushr 27 and 0xf) == expected) current - 1 else current))
                Unit
            }
            9 -> {
                // The callback is unregistered only while the flag says it is registered, which
                // avoids unregistering it twice.
                if ((second as kotlin.jvm.internal.s_2).m) {
                    h4.x_2.e().a(l4.k_2.a, "NetworkRequestConstraintController unregister callback")
                    (first as ConnectivityManager)
                        .unregisterNetworkCallback(third as com.google.android.gms.internal.cast.D_2)
                }
                Unit
            }
            19 -> {
                val node = second as y.i
                val queue = node.E
                while (true) {
                    val requests = queue.a
                    val size = requests.o
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    val bounds = (requests.m[size - 1] as y.f_2).a.invoke() as x0.c_2?
                    if (bounds != null && !y.i.S0(node, bounds, 0L, 0L, 3)) {
                        break
                    }
                    val pending = queue.a
                    (pending.m(pending.o - 1) as y.f_2).b.j(Unit)
                }
                if (node.F) {
                    val focused = node.D.invoke() as x0.c_2?
                    if (focused != null && y.i.S0(node, focused, 0L, 0L, 3)) {
                        node.F = false
                    }
                }
                val offset = y.i.R0(node, third as y.c_2, 0L)
                (first as A1_2).e = offset
                Unit
            }
        }
    }
}
