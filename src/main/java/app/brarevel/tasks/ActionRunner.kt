/*
 * Bundles many unrelated zero-argument callbacks into one class. The constructors store up to
 * three captured values and an integer kind, and invoke picks a branch by kind and casts the
 * stored values to the types that branch expects. Most branches are UI callbacks: they write
 * MutableState flags, call captured lambdas, or launch coroutine jobs in a view model's scope.
 * Others update a uniquely named periodic work request, rebuild a group list, or step an atomic
 * counter. Each kind must be created with values of matching types, because a mismatch only shows
 * up as a ClassCastException when invoked.
 */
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
import app.brarevel.domain.model.AppLandingDestination
import app.brarevel.domain.model.AppTimeFormat
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.domain.model.LiveStreamFormatMode
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlayerEvents
import app.brarevel.search.SearchRepository
import app.brarevel.search.SearchScreenState
import app.brarevel.sync.LibraryBrowseRepository
import app.brarevel.sync4.DriveSignInCoroutine
import app.brarevel.sync4.ProviderSetupViewModel
import app.brarevel.ui2.CategoryListState
import app.brarevel.ui4.ContentTypeLoadJob
import app.brarevel.ui4.MainViewModel
import app.brarevel.ui4.ProviderDeleteJob
import app.brarevel.ui4.RecordingViewModel
import app.brarevel.ui4.ResolveLandingDestination
import app.brarevel.ui4.SetCacheDurationCoroutine
import app.brarevel.ui4.SetTimeFormatJob
import app.brarevel.ui4.SettingsResetAction
import app.download.StreamInfo2
import app.brarevel.ui4.UpdateScaleCoroutine
import app.brarevel.ui4.ViewModelHolder
import app.guide.EpgOverrideUiState
import app.guide.LiveChannelsViewModel
import app.guide.SearchGuideChannelsJob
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
     * The parameter order differs from the primary constructor, which takes second before first;
     * this constructor always builds kind 14.
     */
    constructor(first: E_2, second: MutableState<*>, third: MutableState<*>) : this(second, first, third, 14)

    /**
     * Builds kind 3; the extra value is accepted but not stored.
     */
    constructor(second: d0.q_2, first: e0.a_2, third: J0_2, extra: W) : this(second, first, third, 3)

    /**
     * Returns the chosen branch's result; most branches end in Unit, while kinds 0 to 4 and 14
     * return a computed value.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val content = (second as d0.E_2).value as i
                val gridState = first as E_2
                val keyIndexMap = C8.w_2(gridState.e.f.value as g8.d_2, content)
                l(gridState, content, third as c_2, keyIndexMap)
            }
            1 -> {
                val repository = second as LibraryBrowseRepository
                val providerId = (first as LibraryBrowseQuery).providerId
                // The raw text from third becomes a contains-style LIKE pattern before it reaches
                // the query, so callers pass the user's plain search text.
                val queryLike = LibraryBrowseRepository.toContainsLikePattern(third as String)
                val dao = repository.movieDao as MovieEntityDao_Impl
                // The DAO's database, the table name "movies" and the query built from the
                // provider id and pattern are handed to R6.a_2.q, and its result is returned.
                R6.a_2.q(dao.__db, arrayOf("movies"), p4.k_2(providerId, queryLike, 6))
            }
            2 -> {
                val node = second as H.l
                val rect = H.l.R0(node, first as h0_2, third as L0.d_2)
                // Yields null when R0 finds no rectangle, so d0 is called only for a real one.
                if (rect != null) node.A.d0(rect) else null
            }
            3 -> {
                // Runs with the given change list and reader swapped in, restoring the previous ones afterwards.
                val composer = second as d0.q_2
                val changes = composer.M
                val previousList = changes.b
                // Each swap has its own finally, so the state is restored in reverse order even
                // when the inner step throws: first the flag, then reader, offsets and map, then
                // the change list.
                try {
                    changes.b = first as e0.a_2
                    val previousReader = composer.G
                    val previousOffsets = composer.o
                    val previousMap = composer.v
                    // Offsets and map are cleared while the swapped reader is active, and their
                    // earlier values come back in the matching finally.
                    composer.o = null
                    composer.v = null
                    try {
                        composer.G = third as J0_2
                        // The flag is forced to false for the inner step and put back to whatever
                        // it was before.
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
                    // With an anchor, a receives the anchor's position from c minus the writer's
                    // t; for example, c giving 12 with t at 5 passes 7. Without an anchor, nothing
                    // moves.
                    writer.a(writer.c(anchor) - writer.t)
                }
                val groups: List<Any?> = l2.f_2.d(writer, null, writer.t, null)
                val lastGroup = groups.lastOrNull() as q0.b_2?
                val lastKey: Int? = lastGroup?.b
                var trailing: List<Any?> = (third as K_2).b(lastKey)
                // When both lists meet, the first trailing entry is replaced by one that keeps its
                // a and carries the last group's key. For example, a last key of 4 and a head of
                // (2, x, y) become (2, null, 4), followed by the rest unchanged.
                if (lastKey != null && trailing.isNotEmpty()) {
                    val head = trailing.first() as q0.b_2
                    val rest = trailing.drop(1)
                    val headIndex = head.a
                    trailing = listOf(q0.b_2(headIndex, null, lastKey)) + rest
                }
                // Result is the writer's groups followed by the adjusted trailing list, in that
                // order.
                q0.a_2(groups + trailing)
            }
            5 -> {
                val source = (first as ActiveLiveSourceOption).source
                (second as (ActiveLiveSource) -> Any?).invoke(source)
                (third as MutableState<Boolean>).value = false
                Unit
            }
            6 -> {
                // Only ever sets third to true, and only when the flag reads true and a callback
                // exists; otherwise nothing changes.
                if (StateReaders.readFlag(first as MutableState<*>) && (second as ((Any?) -> Any?)?) != null) {
                    (third as MutableState<Boolean>).value = true
                }
                Unit
            }
            7 -> {
                // Updates a uniquely named periodic work request in place.
                val request: M_2 = third as H_2
                val workManager = second as i4.v_2
                val name = first as String
                val workSpecDao = workManager.e.w()
                val idAndStates = workSpecDao.d(name)
                // Several ids under one name form a chain, which this update path refuses
                // outright.
                if (idAndStates.size > 1) {
                    throw UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")
                }
                val current = idAndStates.firstOrNull() as p4.j_2?
                if (current == null) {
                    // With nothing stored under the name, the request is simply enqueued with the
                    // KEEP policy.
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
                    // An existing one-time entry cannot be turned into this periodic request.
                    if (!workSpec.c()) {
                        throw UnsupportedOperationException(
                            "Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type."
                        )
                    }
                    // A cancelled entry is deleted and the request enqueued afresh instead of
                    // being updated.
                    if (current.b == I_2.CANCELLED) {
                        workSpecDao.a(workSpecId)
                        q4.c_2.a(i4.o_2(workManager, name, h4.n_2.KEEP, listOf(request)))
                    } else {
                        // The copy of the request's spec takes the stored id current.a, so the
                        // update targets the existing row rather than a new one.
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
                        // The update goes ahead only when oldWorkSpec.b.a() is false; otherwise
                        // this branch returns Unit without changing anything.
                        if (!oldWorkSpec.b.a()) {
                            // xor is true exactly when one spec is periodic and the other is not.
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
                            // Whether the id is running is read while holding processor.k, so the
                            // check sees a consistent view.
                            val running: Boolean = synchronized(processor.k) {
                                processor.c(updatedId) != null
                            }
                            if (!running) {
                                // Each scheduler is given the id only when the work is not
                                // running.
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
                            // The update runs inside the database's o call, so the spec change and
                            // its related writes are applied together.
                            database.o(A8.M_2(15, updateWork))
                            if (!running) {
                                // After a non-running update, configuration, database and
                                // schedulers go to i4.i.b.
                                i4.i.b(configuration, database, schedulers)
                            }
                        }
                    }
                }
                Unit
            }
            8 -> {
                (second as l0.b_2).a()
                val counter: AtomicInteger = (first as D6.b_2).o as l0.a_2
                val expected = (third as kotlin.jvm.internal.u_2).m
                // Decrements the counter only while bits 27-30 still hold the expected value.
                var current: Int
                // Retries until compareAndSet succeeds. For example, with expected 2, the value (2
                // shl 27) + 5 = 268435461 becomes 268435460, and any other high bits leave the
                // value as is.
                do {
                    current = counter.get()
                } while (!counter.compareAndSet(current, if ((current ushr 27 and 0xf) == expected) current - 1 else current))
                Unit
            }
            9 -> {
                // The callback is unregistered and logged only when the flag m is set; otherwise
                // nothing is called.
                if ((second as kotlin.jvm.internal.s_2).m) {
                    h4.x_2.e().a(l4.k_2.a, "NetworkRequestConstraintController unregister callback")
                    (first as ConnectivityManager)
                        .unregisterNetworkCallback(third as com.google.android.gms.internal.cast.D_2)
                }
                Unit
            }
            10 -> {
                val updateState = second as UpdateUiState
                val action = updateState.action
                // Both install actions run the first callback, and every other action runs the
                // third.
                if (action == UpdateAction.InstallLatest || action == UpdateAction.InstallPermissionRequired) {
                    (first as () -> Any?).invoke()
                } else {
                    (third as () -> Any?).invoke()
                }
                Unit
            }
            11 -> {
                (first as MutableState<String>).value = ""
                (second as () -> Any?).invoke()
                val page = third as MutableState<Int>
                // Advances the page counter by one after clearing the text, for example from 2 to
                // 3.
                page.value = page.value + 1
                Unit
            }
            12 -> {
                (third as MutableState<Boolean>).value = false
                val viewModel = second as LiveChannelsViewModel
                val channel = first as Channel
                val sheetState = EpgOverrideUiState(110, channel)
                viewModel.epgOverrideState.j(null, sheetState)
                // Calls h with null on any earlier search job before replacing it, so searchJob
                // holds only the newest job.
                viewModel.searchJob?.h(null)
                viewModel.searchJob =
                    m8.z.y(
                        V_2.h(viewModel),
                        null,
                        null,
                        SearchGuideChannelsJob(true, viewModel, channel, "", null),
                        3,
                    )
                Unit
            }
            13 -> {
                (first as MutableState<Category?>).value = second as Category?
                (third as MutableState<Boolean>).value = true
                Unit
            }
            14 -> {
                val visibleItems = (first as E_2).g().k
                val ids = ArrayList<Long>()
                // Each visible item's index a is looked up in the current channels; indices out of
                // range give null from getOrNull and are skipped, as are channels without an id.
                for (item in visibleItems as Iterable<*>) {
                    // The state is re-read for every item, so a change during the loop applies to
                    // the following items.
                    val channels = ((second as MutableState<*>).value as CategoryListState).channels
                    val channel = channels.getOrNull((item as u_2).a) as Channel?
                    val id: Long? = channel?.id
                    if (id != null) {
                        ids.add(id)
                    }
                }
                // Returns the collected ids together with the currently selected id, which may be
                // null.
                val selectedId = (third as MutableState<*>).value as Long?
                Pair(ids, selectedId)
            }
            15 -> {
                val searchState = ((first as MutableState<*>).value as SearchScreenState).searchState
                val repository = second as SearchRepository
                // Acts as a toggle: an active query is cancelled, otherwise the flag is cleared
                // and a new query runs.
                if (searchState.activeQuery != null) {
                    repository.cancelQuery()
                } else {
                    (third as MutableState<Boolean>).value = false
                    repository.runQuery()
                }
                Unit
            }
            16 -> {
                (third as MutableState<Boolean>).value = false
                val player = second as PlayerViewModel
                // The timeshift job is launched only for non-live content; live content is paused
                // without it.
                if (player.contentType != ContentType.LIVE) {
                    m8.z.y(V_2.h(player), null, null, TimeshiftStartLambda(player, null), 3)
                }
                (player.currentEngine() as Media3PlayerEngine).pause()
                i4.x_2.I(player, true)
                val engine: PlayerEvents = player.currentEngine()
                // The current engine is published after the pause and the call to I, so listeners
                // get the engine in its paused state.
                player.engineUpdates.publish(engine)
                val opener = first as ((String) -> Any?)?
                opener?.invoke("multi_view")
                Unit
            }
            17 -> {
                val id = (first as Channel).id
                (second as (Any?) -> Any?).invoke(id)
                (third as () -> Any?).invoke()
                Unit
            }
            18 -> {
                (third as MutableState<Boolean>).value = false
                val viewModel = second as ProviderSetupViewModel
                val launcher = first as e.k_2
                // Hides the flag, then starts sign-in in the view model's scope with the given
                // launcher.
                m8.z.y(V_2.h(viewModel), null, null, DriveSignInCoroutine(viewModel, launcher, null), 3)
                Unit
            }
            19 -> {
                val node = second as y.i
                val queue = node.E
                // Works from the last request backwards. It stops when the queue is empty or when
                // a request's bounds exist and S0 rejects them; otherwise it removes that request
                // and completes it with Unit, and requests with null bounds are removed as well.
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
                // F is cleared only once the focused bounds exist and pass S0; otherwise it stays
                // set for a later call.
                if (node.F) {
                    val focused = node.D.invoke() as x0.c_2?
                    if (focused != null && y.i.S0(node, focused, 0L, 0L, 3)) {
                        node.F = false
                    }
                }
                // Offset computed by R0 from third is stored into first's e.
                val offset = y.i.R0(node, third as y.c_2, 0L)
                (first as A1_2).e = offset
                Unit
            }
            20 -> {
                // Copies the selected set into a list first, so the callback receives a snapshot
                // instead of the state's live set.
                val selected = ((third as MutableState<*>).value as Set<*>).toList()
                (second as (Any?, Any?) -> Any?).invoke(first as String, selected)
                Unit
            }
            21 -> {
                val viewModel = second as MainViewModel
                val mode = first as LiveStreamFormatMode
                m8.z.y(V_2.h(viewModel), null, null, StreamInfo2(viewModel, mode, null), 3)
                (third as MutableState<Boolean>).value = false
                Unit
            }
            22 -> {
                val viewModel = second as MainViewModel
                val format = first as AppTimeFormat
                m8.z.y(V_2.h(viewModel), null, null, SetTimeFormatJob(viewModel, format, null), 3)
                (third as (Any?) -> Any?).invoke(false)
                Unit
            }
            23 -> {
                val id = (first as Category).id
                val viewModel = second as MainViewModel
                m8.z.y(V_2.h(viewModel), null, null, SetCacheDurationCoroutine(viewModel, id, null), 3)
                (third as (Any?) -> Any?).invoke(false)
                Unit
            }
            24 -> {
                val option = first as ContentTypeLoadJob
                val viewModel = second as MainViewModel
                // Launches the job with the option's value, not the option object itself.
                m8.z.y(V_2.h(viewModel), null, null, UpdateScaleCoroutine(viewModel, option.value, null), 3)
                (third as (Any?) -> Any?).invoke(false)
                Unit
            }
            25 -> {
                val viewModel = second as MainViewModel
                val destination = first as AppLandingDestination
                m8.z.y(V_2.h(viewModel), null, null, ResolveLandingDestination(viewModel, destination, null), 3)
                (third as (Any?) -> Any?).invoke(false)
                Unit
            }
            26 -> {
                val holder = second as ViewModelHolder
                // Dialog is hidden before selections are read, and the selections are captured at
                // that moment for the job.
                holder.dialogState.dialogVisible.value = false
                val providerId = (third as Provider).id
                val dialog = holder.dialogState
                val selections = dialog.selections.value as Set<*>
                val viewModel = first as MainViewModel
                val scope = V_2.h(viewModel)
                val manager = viewModel.providerSelections
                manager.applyJob =
                    m8.z.y(scope, null, null, RecordingViewModel(manager, providerId, selections, null), 3)
                // Pending provider is cleared only after the job has been launched.
                dialog.pendingProvider.value = null
                Unit
            }
            27 -> {
                val providerId = first as Long
                // The delete job receives SettingsResetAction kind 7 over the holder as its
                // completion callback.
                val onDone = SettingsResetAction(third as ViewModelHolder, 7)
                val viewModel = second as MainViewModel
                val scope = V_2.h(viewModel)
                val manager = viewModel.providerManager
                m8.z.y(scope, null, null, ProviderDeleteJob(manager, providerId, onDone, null), 3)
                Unit
            }
            28 -> {
                val status = first as RecordingStatus?
                val current = third as RecordingStatus?
                (second as (Any?) -> Any?).invoke(if (status != current) status else null)
                Unit
            }
            else -> {
                (third as MutableState<Boolean>).value = true
                // Sets the flag, calls a with second, then calls b on the keyboard controller when
                // one was given.
                w0.y_2.a(second as w0.y_2)
                val keyboard = first as O0_2?
                if (keyboard != null) {
                    (keyboard as q0_2).b()
                }
                Unit
            }
        }
    }
}
