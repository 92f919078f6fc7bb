/*
 * A Flow whose collect dispatches on kind. Each branch casts source and argument to the types it
 * expects, then collects source through a wrapping collector built from the downstream collector
 * and the argument. Most branches only pick the wrapper and a numeric mode for it. Branch 6
 * retries the upstream after failures, branch 7 ends early without error when its own collector
 * aborts, and branch 10 combines several flows. Nothing is kept between calls, so each collect
 * starts fresh.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.sync

import app.brarevel.data.local.entity.CombinedM3uProfileEntity
import app.brarevel.model.ContentFilter
import app.backup.FlowWrapper
import app.brarevel.settings.CollectorRouter
import app.brarevel.settings.FlowCollectorSwitch
import app.brarevel.sync2.SyncCoordinator
import app.brarevel.ui2.HomeViewModel
import app.brarevel.ui2.SyncMapCollector
import app.playback.MappingFlowCollector
import app.playback.PlayerViewModel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Kind, source and argument must be created as a matching trio. A wrong pairing fails only at
 * collect time, with a ClassCastException.
 */
class TaskFlow(
    private val kind: Int,
    private val source: Any,
    private val argument: Any,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                (source as Flow<Any?>).collect(
                    MovieSeriesListMapper(collector, argument as String, 0)
                )
            }
            1 -> {
                (source as BrowseRequest).collect(
                    Media3PlayerEngine(1, collector, argument as CombinedM3uProfileEntity)
                )
            }
            2 -> {
                (source as p8.i0_2<*>).collect(
                    Media3PlayerEngine(2, collector, argument as SyncCoordinator)
                )
            }
            3 -> {
                (source as p8.W<*>).collect(
                    Media3PlayerEngine(3, collector, argument as Array<String>)
                )
            }
            // The mode numbers given to Media3PlayerEngine do not follow this when's kind values;
            // kind 4 passes 9.
            4 -> {
                (source as BrowseRequest).collect(
                    Media3PlayerEngine(9, collector, argument as Set<*>)
                )
            }
            5 -> {
                (source as q8.n_2<*>).collect(
                    Media3PlayerEngine(10, collector, argument as ContentFilter)
                )
            }
            // retries upstream failures while the predicate agrees; collector failures pass through
            6 -> {
                // Passed to predicate as the attempt count, which is 0 on the first failure.
                var retried = 0L
                val upstream = source as BrowseRequest
                val predicate = argument as suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean
                while (true) {
                    var cause: Throwable? = null
                    // Each pass starts a new collection of upstream into the same collector. Cause
                    // stays null when a pass completes normally, and that ends the loop.
                    upstream.catch { cause = it }.collect(collector)
                    val failure = cause ?: return
                    // Example: a predicate of retried < 3 retries failures seen with retried at 0,
                    // 1 and 2, and the fourth failure is rethrown.
                    if (!predicate(collector, failure, retried)) throw failure
                    retried += 1L
                }
            }
            // collection stops quietly when this collector aborts it
            7 -> {
                val sentinel = Media3PlayerEngine(argument as M1.o_2, collector, 12)
                try {
                    (source as p8.u_2<*>).collect(sentinel)
                } catch (e: AbortFlowException) {
                    // An abort from some other collector carries a different owner and is rethrown
                    // so it reaches its own flow. Then ensureActive rethrows cancellation if the
                    // coroutine was cancelled in the meantime.
                    if (e.owner !== sentinel) throw e
                    currentCoroutineContext().ensureActive()
                }
            }
            8 -> {
                (source as CollectorRouter).collect(
                    Media3PlayerEngine(16, collector, argument as androidx.lifecycle.d0_2)
                )
            }
            9 -> {
                (source as CollectorRouter).collect(
                    Media3PlayerEngine(17, collector, argument as androidx.lifecycle.d0_2)
                )
            }
            10 -> {
                val flows = source as Array<Flow<Any?>>
                // Combine emits nothing until every flow in flows has produced a value. After
                // that, the transform runs on the latest value from each.
                collector.combineInternal(
                    flows,
                    PrefetchEffect(flows, 11),
                    CombineTransform(null, argument as HomeViewModel, 6)
                )
            }
            11 -> {
                (source as p8.i0_2<*>).collect(
                    SyncMapCollector(collector, argument as HomeViewModel, 1)
                )
            }
            // Branches 12 onward differ only in source type and in the mode, 0 to 3, given to
            // MappingFlowCollector. Any kind above 14 or below 0 falls to the last branch.
            12 -> {
                (source as FlowWrapper).collect(
                    MappingFlowCollector(collector, argument as PlayerViewModel, 0)
                )
            }
            13 -> {
                (source as FlowCollectorSwitch).collect(
                    MappingFlowCollector(collector, argument as PlayerViewModel, 1)
                )
            }
            14 -> {
                (source as q8.n_2<*>).collect(
                    MappingFlowCollector(collector, argument as PlayerViewModel, 2)
                )
            }
            else -> {
                (source as MultiViewUiState).collect(
                    MappingFlowCollector(collector, argument as PlayerViewModel, 3)
                )
            }
        }
    }
}
