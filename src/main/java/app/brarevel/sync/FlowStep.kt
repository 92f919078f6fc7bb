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
import app.brarevel.data.local.entity.RecordingStorageEntity
import app.brarevel.data.storage.toStorageState
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
import app.brarevel.history.HistorySection
import app.brarevel.history.HistorySectionProvider
import app.brarevel.provider.ProviderContentUiState
import app.brarevel.provider.ProviderContentViewModel
import app.brarevel.recording.RecordingStorageRepository
import app.brarevel.update.UpdateChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * One collector serving many flow operators: kind picks the behaviour, and target and extra are
 * cast to whatever that kind expects. A mismatched argument fails with a ClassCastException only
 * when a value is emitted.
 */
class FlowStep(val kind: Int, val target: Any?, val extra: Any?) : FlowCollector<Any?> {

    constructor(extra: Serializable, target: FlowCollector<Any?>, kind: Int) : this(kind, target, extra)

    /**
     * Kind 14 runs the action on every value before forwarding it.
     */
    constructor(target: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(14, target, action)

    /**
     * Kind 13 has no downstream; the matching value is left in result.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(13, predicate, result)

    /**
     * Sends START only on the first count above zero; the boolean ref keeps later positive counts
     * from repeating it.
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
            // cases 0-3: moved to FlowStepCases
            4 -> {
                val targetValue = value as Offset
                val animatable = target as Animatable<Offset, AnimationVector2D>
                // Animate only vertical moves between two known positions; jump otherwise
                if (animatable.value.isSpecified && targetValue.isSpecified && animatable.value.y != targetValue.y) {
                    (extra as CoroutineScope).launch { animatable.animateTo(targetValue) }
                } else {
                    animatable.snapTo(targetValue)
                }
            }
            5 -> {
                val interaction = value as Interaction
                val instance = target as Z.a_2
                if (interaction is PressInteraction.Press) {
                    var container = instance.t
                    // The container is created lazily on the first press and then reused.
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
                    instance.u.value = hostView
                } else if (interaction is PressInteraction.Release) {
                    (instance.u.value as Z.j_2?)?.d()
                } else if (interaction is PressInteraction.Cancel) {
                    (instance.u.value as Z.j_2?)?.d()
                } else {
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
                    // The state layer is built once, on the first non-press interaction, and
                    // cached on the node.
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
                // Presses raise the count and releases or cancels lower it, so several overlapping
                // presses keep the node pressed until each of them ends.
                val pressCount = target as Ref.IntRef
                when (interaction) {
                    is PressInteraction.Press -> pressCount.element++
                    is PressInteraction.Release -> pressCount.element--
                    is PressInteraction.Cancel -> pressCount.element--
                }
                val pressed = pressCount.element > 0
                val node = extra as a0.U1_2
                // The node is updated and invalidated only when the pressed flag actually changes.
                if (node.C != pressed) {
                    node.C = pressed
                    R0.l.l(node)
                }
            }
            8 -> {
                val constraintsState = value as ConstraintsState
                (target as OnConstraintsStateChangedListener).onConstraintsStateChanged(extra as WorkSpec, constraintsState)
            }
            // case 9: moved to FlowStepCases
            // case 10: moved to FlowStepScreenCases
            11 -> {
                // The ref is set only when the downstream emit throws, so a caller can tell a
                // downstream failure apart from one raised upstream.
                try {
                    (target as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    // Remember that the failure came from downstream before passing it on
                    (extra as Ref.ObjectRef<Throwable?>).element = e
                    throw e
                }
            }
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
                if ((target as suspend (Any?) -> Boolean)(value)) {
                    (extra as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            // The action runs before the value is passed on, so a failing action stops the value
            // from reaching the downstream.
            14 -> {
                val collector = target as FlowCollector<Any?>
                (extra as suspend (Any?) -> Unit)(value)
                collector.emit(value)
            }
            15 -> startEmitting((value as Number).toInt())
            16 -> {
                val text = value as String
                (target as FlowCollector<Any?>).emit(androidx.lifecycle.d0_2.m(text))
            }
            17 -> {
                val text = value as String
                (target as FlowCollector<Any?>).emit(androidx.lifecycle.d0_2.l(text))
            }
            // cases 18, 19 and else: moved to FlowStepScreenCases
        }
    }
}
