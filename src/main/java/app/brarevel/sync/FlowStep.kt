/*
 * Implements a single FlowCollector whose emit behaviour is chosen by the integer kind, so many
 * small flow transformations and observers share one class. On each emit, the code casts target
 * and extra to the types that kind expects, turns the incoming value into a result, and either
 * forwards it to a downstream collector held in target or writes it into a state holder. Kinds 12
 * and 13 end collection early by throwing AbortFlowException with this instance as owner. Kind 11
 * stores any downstream failure in a shared reference before rethrowing it. A kind paired with
 * arguments of the wrong types fails with ClassCastException at its first cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.brarevel.sync

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import app.brarevel.data.local.entity.CombinedM3uProfileEntity
import app.brarevel.data.local.entity.CombinedM3uProfileMemberWithProvider
import app.brarevel.data.local.entity.RecordingStorageEntity
import app.brarevel.data.mapper.toDomain
import app.brarevel.data.storage.toStorageState
import app.brarevel.sync2.ProviderStateSnapshot
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.SyncState
import app.brarevel.history.HistorySection
import app.brarevel.history.HistorySectionProvider
import app.brarevel.provider.ProviderContentUiState
import app.brarevel.provider.ProviderContentViewModel
import app.brarevel.recording.RecordingStorageRepository
import app.brarevel.update.UpdateChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * The meaning of kind, target and extra is fixed per branch of emit, and any kind above 19 falls
 * into the update-check branch.
 */
class FlowStep(val kind: Int, val target: Any?, val extra: Any?) : FlowCollector<Any?> {

    /**
     * Reorders its arguments into the primary constructor, keeping the caller-chosen kind.
     */
    constructor(extra: Serializable, target: FlowCollector<Any?>, kind: Int) : this(kind, target, extra)

    /**
     * Always builds kind 14, with the downstream collector in target and the side-effect action in
     * extra.
     */
    constructor(target: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(14, target, action)

    /**
     * Always builds kind 13. Unlike the other shapes, the predicate sits in target and the result
     * holder sits in extra.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(13, predicate, result)

    /**
     * Used by kind 15. Extra must be a shared BooleanRef, so only the first positive count sends
     * START downstream. For example, counts 0, 2, 1 emit START once, on the 2.
     */
    suspend fun startEmitting(i: Int) {
        if (i > 0) {
            val started = extra as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (target as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0: an empty list switches to the fallback flow built by extra. emitAll
                // suspends until that fallback completes, so later upstream values wait behind it.
                val list = value as List<*>
                val collector = target as FlowCollector<Any?>
                if (list.isEmpty()) {
                    collector.emitAll((extra as () -> Flow<Any?>)())
                } else {
                    collector.emit(list)
                }
            }
            1 -> {
                // Kind 1: every member row is mapped to its domain form before the profile entity
                // in extra is combined with them.
                val members = value as List<CombinedM3uProfileMemberWithProvider>
                val profile = (extra as CombinedM3uProfileEntity).toDomain(members.map { it.toDomain() })
                (target as FlowCollector<Any?>).emit(profile)
            }
            2 -> {
                // Kind 2 reduces per-provider snapshots to one summary state, with priority order
                // syncing, then error, then partial, then the newest snapshot.
                val states = value as Map<*, ProviderStateSnapshot>
                val state: SyncState = if (states.isEmpty()) {
                    SyncState.Idle
                } else {
                    val snapshots = states.values.toList()
                    val syncing = snapshots.filter { it.state is SyncState.Syncing }
                    val failing = snapshots.filter { it.state is SyncState.Error }
                    val partial = snapshots.filter { it.state is SyncState.Partial }
                    when {
                        syncing.isNotEmpty() -> {
                            // The phase shown comes from the most recently updated syncing
                            // provider. For example, two syncing providers, one failing, and
                            // latest phase "Channels" give "Syncing 2 providers · Channels · 1
                            // failing".
                            val latest = syncing.maxByOrNull { it.updatedAt }?.state as? SyncState.Syncing
                            val phaseText = latest?.phase
                                ?.takeUnless { it.isBlank() }
                                ?.let { " \u00b7 $it" } ?: ""
                            val failingText = failing.takeIf { it.isNotEmpty() }
                                ?.let { " \u00b7 ${it.size} failing" } ?: ""
                            val partialText = partial.takeIf { it.isNotEmpty() }
                                ?.let { " \u00b7 ${it.size} partial" } ?: ""
                            val plural = if (syncing.size != 1) "s" else ""
                            SyncState.Syncing("Syncing ${syncing.size} provider$plural$phaseText$failingText$partialText")
                        }
                        failing.isNotEmpty() -> {
                            // A lone failure with no partial results is passed through unchanged,
                            // keeping its own message and cause.
                            if (failing.size == 1 && partial.isEmpty()) {
                                failing.single().state
                            } else {
                                val latestError = failing.maxByOrNull { it.updatedAt }?.state as? SyncState.Error
                                // For example, two failing and one partial give "2 provider syncs
                                // failed · 1 partial", carrying the cause of the newest error.
                                val message = buildString {
                                    append("${failing.size} provider sync")
                                    append(if (failing.size == 1) " failed" else "s failed")
                                    if (partial.isNotEmpty()) {
                                        append(" \u00b7 ${partial.size} partial")
                                    }
                                }
                                SyncState.Error(message, latestError?.cause)
                            }
                        }
                        partial.isNotEmpty() -> {
                            if (partial.size != 1) {
                                // Merge the warnings of every partially synced provider
                                val warnings = partial.asSequence()
                                    .mapNotNull { it.state as? SyncState.Partial }
                                    .flatMap { it.warnings }
                                    .distinct()
                                    .toList()
                                val message = "${partial.size} provider syncs completed with warnings"
                                // The merged state takes the newest Partial timestamp, and its
                                // warning list drops duplicates while keeping first-seen order.
                                val latest = partial.maxOf { (it.state as SyncState.Partial).timestamp }
                                SyncState.Partial(message, warnings, timestamp = latest)
                            } else {
                                partial.single().state
                            }
                        }
                        else -> snapshots.maxByOrNull { it.updatedAt }?.state ?: SyncState.Idle
                    }
                }
                (target as FlowCollector<Any?>).emit(state)
            }
            3 -> {
                // Kind 3 keeps the spelling from the candidate array in extra, not from the
                // incoming set. Matching ignores case and the result is a set, so repeats
                // collapse.
                val entries = value as Set<String>
                val matched = buildSet {
                    for (candidate in extra as Array<String>) {
                        for (entry in entries) {
                            if (candidate.equals(entry, ignoreCase = true)) {
                                add(candidate)
                            }
                        }
                    }
                }.takeIf { it.isNotEmpty() }
                // Nothing is emitted when no candidate matches, so downstream only ever sees
                // non-empty sets.
                if (matched != null) {
                    (target as FlowCollector<Any?>).emit(matched)
                }
            }
            4 -> {
                // Kind 4 drives an Offset Animatable. The launched animation runs in the scope
                // from extra, so emit returns without waiting for it.
                val targetValue = value as Offset
                val animatable = target as Animatable<Offset, AnimationVector2D>
                // Animate only vertical moves between two known positions; jump otherwise
                if (animatable.value.isSpecified && targetValue.isSpecified && animatable.value.y != targetValue.y) {
                    (extra as CoroutineScope).launch { animatable.animateTo(targetValue) }
                } else {
                    // snapTo covers unspecified offsets and horizontal-only moves, where no
                    // animation is wanted.
                    animatable.snapTo(targetValue)
                }
            }
            5 -> {
                val interaction = value as Interaction
                // Kind 5: a press lazily creates and caches the object in t from s, then passes
                // the interaction and instance fields to b and stores the result in u.
                val instance = target as Z.a_2
                if (interaction is PressInteraction.Press) {
                    var container = instance.t
                    if (container == null) {
                        container = g4.a_2.e(instance.s)
                        instance.t = container
                    }
                    val hostView = container!!.a(instance)
                    hostView.b(
                        interaction,
                        instance.o,
                        instance.w,
                        instance.x,
                        (instance.q.value as y0.q_2).a,
                        (instance.r.value as Z.f_2).d,
                        instance.y
                    )
                    // Release and Cancel call d on the value kept in u. The null-safe call makes
                    // them no-ops when no press was recorded.
                    instance.u.value = hostView
                } else if (interaction is PressInteraction.Release) {
                    (instance.u.value as Z.j_2?)?.d()
                } else if (interaction is PressInteraction.Cancel) {
                    (instance.u.value as Z.j_2?)?.d()
                } else {
                    // Non-press interactions go to n together with the scope from extra.
                    instance.n.f(interaction, extra as CoroutineScope)
                }
            }
            6 -> {
                val interaction = value as Interaction
                val node = target as Z.b_2
                if (interaction is PressInteraction) {
                    if (node.I) {
                        node.R0(interaction)
                    } else {
                        node.J.a(interaction)
                    }
                } else {
                    var stateLayer = node.F
                    if (stateLayer == null) {
                        stateLayer = B0.a_2(node.B, node.E)
                        R0.l.k(node)
                        node.F = stateLayer
                    }
                    stateLayer.f(interaction, extra as CoroutineScope)
                }
            }
            7 -> {
                val interaction = value as Interaction
                // Kind 7 keeps a running count of active presses in a shared IntRef. Each Press
                // adds one, and each Release or Cancel subtracts one.
                val pressCount = target as Ref.IntRef
                when (interaction) {
                    is PressInteraction.Press -> pressCount.element++
                    is PressInteraction.Release -> pressCount.element--
                    is PressInteraction.Cancel -> pressCount.element--
                }
                val pressed = pressCount.element > 0
                val node = extra as a0.U1_2
                // Writes C and calls R0.l.l only when the pressed flag flips. For example, a
                // second overlapping Press leaves C true and triggers nothing.
                if (node.C != pressed) {
                    node.C = pressed
                    R0.l.l(node)
                }
            }
            8 -> {
                // Kind 8 forwards every constraints change to the listener, paired with the
                // WorkSpec captured in extra.
                val constraintsState = value as ConstraintsState
                (target as OnConstraintsStateChangedListener).onConstraintsStateChanged(extra as WorkSpec, constraintsState)
            }
            9 -> {
                // Kind 9 keeps only entries whose providerId is in the set from extra. An empty
                // set yields an empty list, which is still emitted.
                val history = value as List<PlaybackHistory>
                val providerIds = extra as Set<Long>
                (target as FlowCollector<Any?>).emit(history.filter { providerIds.contains(it.providerId) })
            }
            10 -> {
                val items = value as List<PlaybackHistory>
                val provider = extra as HistorySectionProvider
                // Kind 10 builds one section with the fixed id "global", whose subtitle is
                // formatted with the item count. Its last flag is true only for two or more items.
                val title = provider.context.getString(2131755510)
                val subtitle = provider.context.getString(2131755541, items.size)
                val section = HistorySection("global", title, subtitle, items, items.size > 1)
                (target as FlowCollector<Any?>).emit(section)
            }
            11 -> {
                try {
                    (target as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    // Remember that the failure came from downstream before passing it on
                    (extra as Ref.ObjectRef<Throwable?>).element = e
                    throw e
                }
            }
            // Kind 12 forwards values while the predicate in extra accepts them.
            12 -> {
                var emitted = false
                if ((extra as suspend (Any?) -> Boolean)(value)) {
                    (target as FlowCollector<Any?>).emit(value)
                    emitted = true
                }
                // Stops the upstream collection at the first rejected value
                if (!emitted) {
                    throw AbortFlowException(this)
                }
            }
            13 -> {
                // Kind 13 stores the first value accepted by the predicate, then aborts so no
                // later value is examined. If nothing matches, the holder is left as it was.
                if ((target as suspend (Any?) -> Boolean)(value)) {
                    (extra as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            14 -> {
                // Kind 14 runs the action first, so it sees each value before downstream does, and
                // an exception from it stops the value from being forwarded.
                val collector = target as FlowCollector<Any?>
                (extra as suspend (Any?) -> Unit)(value)
                collector.emit(value)
            }
            15 -> startEmitting((value as Number).toInt())
            // Kinds 16 and 17 forward each string after passing it through d0_2.m or d0_2.l
            // respectively.
            16 -> {
                val text = value as String
                (target as FlowCollector<Any?>).emit(androidx.lifecycle.d0_2.m(text))
            }
            17 -> {
                val text = value as String
                (target as FlowCollector<Any?>).emit(androidx.lifecycle.d0_2.l(text))
            }
            18 -> {
                val collector = target as FlowCollector<Any?>
                // Kind 18: when no storage row exists, the repository in extra creates a default
                // one, so downstream always receives a storage state.
                val entity = (value as RecordingStorageEntity?)
                    ?: (extra as RecordingStorageRepository).createDefaultStorage()
                collector.emit(entity.toStorageState())
            }
            19 -> {
                val provider = value as Provider?
                val viewModel = target as ProviderContentViewModel
                // Kind 19 cancels the previous load before resetting the UI state, so an older
                // provider's load cannot keep running alongside the new one.
                viewModel.loadJob?.cancel()
                val uiState = viewModel.uiState
                uiState.value = ProviderContentUiState(isLoading = false)
                if (provider == null) {
                    uiState.update { it.copy(isLoading = false, error = "No active provider") }
                } else {
                    // The new job is stored so the next provider change can cancel it.
                    viewModel.loadJob = (extra as CoroutineScope).launch { viewModel.loadProvider(provider) }
                }
            }
            else -> {
                // Update check: the triple holds the enabled flag, the time of the last check in
                // milliseconds (null if never), and whether to show the result.
                val (enabled, lastCheckedAt, showResult) = value as Triple<Boolean, Long?, Boolean>
                if (enabled) {
                    val checker = target as UpdateChecker
                    val now = System.currentTimeMillis()
                    // Check at most once a day
                    if (lastCheckedAt == null || now - lastCheckedAt >= 86400000L) {
                        val scope = extra as CoroutineScope
                        // The started flag is set here and not cleared in this branch, so at most
                        // one check is launched per checker instance.
                        if (!checker.started) {
                            checker.started = true
                            scope.launch { checker.check(showResult, scope) }
                        }
                    }
                }
            }
        }
    }
}
