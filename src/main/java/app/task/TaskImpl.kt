/*
 * Serves as one mutable record reused for several unrelated jobs, with `completed`, `exception`,
 * `lock`, `listeners` and `result` cast to whatever each method needs. With the no-argument
 * constructor it acts as a one-shot task: `setResult` or `setException` completes it once,
 * `getResult`, `getException` and `isSuccessful` read it under `lock`, and `MutableState.flush`
 * notifies registered callbacks. With the `(Boolean, VoidAction)` constructor it acts as an
 * animated state layer: `updateSelection` tracks interactions and launches fades, and `draw`
 * paints a circle at the animated alpha. `runSync`, `dispose` and `release` use the same fields
 * for pointer dispatch and teardown.
 */
package app.task

import actions.VoidAction
import android.content.Context
import android.support.v4.media.session.DrawContextRef
import animation.Animatable
import animation.AnimatableFactory
import animation.LinearEasing
import animation.TweenSpec
import canvas.DrawStateRestorer
import checks.Preconditions
import collections.CollectionsKt2
import commands.IllegalCommandException
import coroutines.CoroutineLauncher
import coroutines.CoroutineScope
import drawing.DrawFunctions
import drawing.TransformOwner
import executor.TaskExecutor
import geometry.Offsets
import geometry.Sizes
import graphics.BorderSpec
import app.core.HelperFactory
import input.PointerEventProducer
import interaction.DragCancel
import interaction.DragEnd
import interaction.DragStart
import interaction.FocusEnd
import interaction.FocusStart
import interaction.HoverEnd
import interaction.HoverStart
import interaction.Interaction
import java.io.IOException
import java.lang.ref.WeakReference
import layer.AlphaSet
import layer.FadeInJob
import layer.FadeOutJob
import layer.LayerSpecs
import maps.ContentTypeSwitchMap
import memory.NetworkObserver
import memory.TrimCallbacks
import node.HitResult
import node.NodeDrawScope
import node.RootNode
import playback.PlaybackError
import pointer.HitPathTracker
import pointer.PointerChange
import pointer.PointerChanges
import position.OkHttpXtreamApi
import registration.ReceiverRegistration
import app.dispatch.MutableState
import sync.Guard
import tasks.CompletionCallback
import tasks.CompletionEntry
import tasks.DuplicateCompletionException
import tasks.TaskExecutors
import util.Closeables

/**
 * Shared holder for several roles; the untyped fields are cast to the
 * type each method expects.
 */
public class TaskImpl {
    /**
     * Marks task completion, acts as a re-entry flag inside `runSync`, and serves as a once-only
     * flag in `dispose` and `release`.
     */
    @JvmField
    var completed: Boolean = false
    /**
     * Depending on the method, holds the task failure, the interaction currently shown, a
     * `HitResult`, a `Context` or a `Guard`.
     */
    @JvmField
    var exception: Any? = null

    /**
     * Under the `Guard` monitor, flips `completed` so a second call returns before closing
     * anything. Closing happens outside the monitor, and an `IOException` from the registration is
     * swallowed.
     */
    fun dispose() {
        synchronized(exception as Guard) {
            if (completed) {
                return
            }
            completed = true
        }
        Closeables.closeQuietly(listeners as PlaybackError)
        try {
            (lock as ReceiverRegistration).close()
        } catch (io: IOException) {
            // ignored
        }
    }

    /**
     * The monitor for task methods; `updateSelection` casts it to the action that yields alphas,
     * `runSync` to the root node, and `release` to a weak reference.
     */
    @JvmField
    var lock: Any? = null
    /**
     * Holds callback state, the alpha `Animatable`, the hit path tracker or an observer, depending
     * on the role.
     */
    @JvmField
    var listeners: Any? = null
    /**
     * Holds the task value, the interaction history list, the pointer event producer or the trim
     * callbacks.
     */
    @JvmField
    var result: Any? = null

    /**
     * The entry is bound to the main executor, and the immediate `notifyCompletion` makes a
     * callback added after completion still get flushed.
     */
    fun addCallback(callback: CompletionCallback) {
        val executor: TaskExecutor = TaskExecutors.MAIN
        val entry = CompletionEntry(executor, callback)
        (listeners as MutableState).add(entry)
        notifyCompletion()
    }

    fun draw(scope: NodeDrawScope, radius: Float, color: Long) {
        // A non-positive alpha, such as the initial 0 from the constructor, draws nothing.
        val alpha = ((listeners as Animatable).value() as Number).toFloat()
        if (alpha > 0.0f) {
            val tinted = BorderSpec.withAlpha(alpha, color)
            // When `completed` is set, the circle is clipped to the scope's bounds; otherwise it
            // is drawn unclipped.
            if (completed) {
                val canvasScope = scope.canvasScope
                val width = Sizes.width(canvasScope.size())
                val height = Sizes.height(canvasScope.size())
                val context = canvasScope.drawContext
                // Captured so the `finally` restore resets both the size and the save made just
                // below, even if drawing throws.
                val previousSize = context.size()
                context.canvas().save()
                try {
                    ((context.transform as TransformOwner).context as DrawContextRef).canvas()
                        .clipRect(0.0f, 0.0f, width, height, 1)
                    DrawFunctions.drawCircleDefault(scope, tinted, radius, 0L, null, 124)
                } finally {
                    DrawStateRestorer.restore(context, previousSize)
                }
                return
            }
            DrawFunctions.drawCircleDefault(scope, tinted, radius, 0L, null, 124)
        }
    }

    /**
     * Returns null while incomplete or after a successful completion.
     */
    fun getException(): Exception? {
        synchronized(lock!!) {
            return exception as Exception?
        }
    }

    /**
     * Throws if called before completion; a stored failure is rethrown wrapped, otherwise the
     * stored value is returned, which may be null.
     */
    fun getResult(): Any? {
        synchronized(lock!!) {
            Preconditions.checkState("Task is not yet complete", completed)
            val _result = exception as Exception?
            if (_result != null) {
                throw IllegalCommandException(_result)
            }
            return result
        }
    }

    /**
     * Start events are appended and end or cancel events remove their matching start; any other
     * interaction type returns with no change. The fade then follows whichever interaction is last
     * in the list.
     */
    fun updateSelection(interaction: Interaction, scope: CoroutineScope) {
        val isHover = interaction is HoverStart
        @Suppress("UNCHECKED_CAST")
        val history = result as ArrayList<Any?>
        if (isHover) {
            history.add(interaction)
        } else if (interaction is HoverEnd) {
            history.remove(interaction.start)
        } else if (interaction is FocusStart) {
            history.add(interaction)
        } else if (interaction is FocusEnd) {
            history.remove(interaction.start)
        } else if (interaction is DragStart) {
            history.add(interaction)
        } else if (interaction is DragEnd) {
            history.remove(interaction.start)
        } else {
            if (interaction !is DragCancel) {
                return
            }
            history.remove(interaction.start)
        }
        // Example: hover then focus gives the list [H, F]; a `FocusEnd` removes F, so latest is H,
        // and because that differs from the stored F, an animation is launched.
        val latest = CollectionsKt2.lastOrNull(history) as Interaction?
        if (exception as Interaction? != latest) {
            if (latest != null) {
                val alphas = (lock as VoidAction).invoke() as AlphaSet
                // The target comes from the incoming interaction, not from `latest`, so an end
                // event that leaves an earlier start in the list yields 0.
                val target: Float = if (isHover) {
                    alphas.hoveredAlpha
                } else if (interaction is FocusStart) {
                    alphas.focusedAlpha
                } else if (interaction is DragStart) {
                    alphas.draggedAlpha
                } else 0F
                // Hover keeps the default spec, while focus and drag use a 45-unit linear tween.
                var spec: TweenSpec = LayerSpecs.DEFAULT
                if (latest !is HoverStart) {
                    if (latest is FocusStart) {
                        spec = TweenSpec(45, LinearEasing.INSTANCE, 2)
                    } else if (latest is DragStart) {
                        spec = TweenSpec(45, LinearEasing.INSTANCE, 2)
                    }
                }
                CoroutineLauncher.launch(scope, null, null, FadeInJob(this, target, spec, null), 3)
            } else {
                // Fading out uses a 150-unit linear tween only when the interaction being left was
                // a drag start.
                val previous = exception as Interaction?
                val spec: TweenSpec =
                    if (previous !is HoverStart && previous !is FocusStart && previous is DragStart) {
                        TweenSpec(150, LinearEasing.INSTANCE, 2)
                    } else {
                        LayerSpecs.DEFAULT
                    }
                CoroutineLauncher.launch(scope, null, null, FadeOutJob(this, spec, null), 3)
            }
            // Storing `latest` means a later event that leaves the same last interaction does not
            // relaunch an animation.
            exception = latest
        }
    }

    fun isSuccessful(): Boolean {
        // True only when completed with no stored failure.
        synchronized(lock!!) {
            val successful: Boolean = if (completed && exception == null) true else false
            return successful
        }
    }

    /**
     * Returns bit 0: changes were dispatched, bit 1: a movement was consumed,
     * bit 2: any change was consumed. Returns 0 while a run is already active.
     */
    fun runSync(events: HelperFactory, calculator: OkHttpXtreamApi, isInBounds: Boolean): Int {
        val hitResult = exception as HitResult
        // `completed` blocks nested calls while a run is active, and the `finally` resets it even
        // when dispatch throws.
        if (completed) {
            return 0
        }
        try {
            completed = true
            val event = (result as PointerEventProducer).produce(events, calculator)
            val changes = event.changes as ContentTypeSwitchMap

            // Hover only when no pointer is or was pressed
            var isHover = true
            // A single pressed pointer, whether pressed now or before, turns the whole event into
            // a non-hover event.
            val count = changes.size()
            for (i in 0 until count) {
                val change = changes.valueAt(i) as PointerChange
                if (change.pressed || change.previousPressed) {
                    isHover = false
                    break
                }
            }

            val total = changes.size()
            for (i in 0 until total) {
                val change = changes.valueAt(i) as PointerChange
                // When hovering, every pointer is hit-tested; otherwise only pointers that just
                // went down are. The shared `HitResult` is cleared after each path is added, so
                // the next pointer starts empty.
                if (isHover || PointerChanges.changedToDown(change)) {
                    (lock as RootNode).hitTest(change.position, exception as HitResult, change.type, true)
                    if (!hitResult.entries.isEmpty()) {
                        (listeners as HitPathTracker).addHitPath(change.id, hitResult, PointerChanges.changedToDown(change))
                        hitResult.clear()
                    }
                }
            }

            val dispatched = if ((listeners as HitPathTracker).dispatchChanges(event, isInBounds)) 1 else 0

            var movementConsumed = 0
            // When movement is suppressed, the movement bit stays 0 whatever was consumed.
            if (!event.suppressMovement) {
                val movedCount = changes.size()
                for (i in 0 until movedCount) {
                    val change = changes.valueAt(i) as PointerChange
                    if (!Offsets.areEqual(PointerChanges.positionChange(change, true), 0L) && change.isConsumed()) {
                        movementConsumed = 1
                        break
                    }
                }
            }

            var changeConsumed = 0
            val consumedCount = changes.size()
            for (i in 0 until consumedCount) {
                if ((changes.valueAt(i) as PointerChange).isConsumed()) {
                    changeConsumed = 1
                    break
                }
            }

            // Example: dispatched with a consumed change but no movement gives 1 | 0 | 4 = 5.
            return dispatched or (movementConsumed shl 1) or (changeConsumed shl 2)
        } finally {
            completed = false
        }
    }

    /**
     * Runs once per instance; a null `Context` skips the observer shutdown and the unregister, but
     * the weak reference is still cleared.
     */
    @Synchronized
    fun release() {
        if (completed) {
            return
        }
        completed = true
        val _activities = exception as Context?
        if (_activities != null) {
            (listeners as NetworkObserver).shutdown(_activities)
            _activities.unregisterComponentCallbacks(result as TrimCallbacks)
        }
        (lock as WeakReference<*>).clear()
    }

    fun setException(failure: Exception) {
        // A second completion throws from `checkNotComplete` before any field changes; the flush
        // runs outside the lock.
        synchronized(lock!!) {
            checkNotComplete()
            completed = true
            exception = failure
        }
        (listeners as MutableState).flush(this)
    }

    fun setResult(value: Any?) {
        // Same one-shot rule as `setException`; a null value still counts as a successful
        // completion.
        synchronized(lock!!) {
            checkNotComplete()
            completed = true
            result = value
        }
        (listeners as MutableState).flush(this)
    }

    /**
     * Re-entering `synchronized(lock)` from `setResult` or `setException` works because JVM
     * monitors are reentrant. The message reports the earlier outcome, for example "Complete with:
     * result 42", or "failure" with the stored exception as the cause.
     */
    fun checkNotComplete() {
        if (completed) {
            @Suppress("UNUSED_VARIABLE")
            val marker = DuplicateCompletionException.MARKER
            val completedTask: Boolean
            synchronized(lock!!) {
                completedTask = completed
            }
            val error: IllegalStateException
            if (completedTask) {
                val ex = getException()
                val message = when {
                    ex != null -> "failure"

                    isSuccessful() -> "result ".plus(getResult().toString())

                    else -> "unknown issue"
                }
                error = DuplicateCompletionException("Complete with: ".plus(message), ex)
            } else {
                // Reached only if `completed` reads false under the lock after being true just
                // before.
                error = IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.")
            }
            throw error
        }
    }

    /**
     * Does nothing until completion; once completed, every call flushes again.
     */
    fun notifyCompletion() {
        synchronized(lock!!) {
            if (!completed) {
                return
            }
        }
        (listeners as MutableState).flush(this)
    }

    /**
     * Sets up the state-layer role: the action supplies alphas, the alpha starts at 0, and the
     * interaction history starts empty.
     */
    constructor(_completed: Boolean, action: VoidAction) {
        completed = _completed
        lock = action
        listeners = AnimatableFactory.create(0.0f)
        result = ArrayList<Any?>()
    }

    /**
     * Sets up the task role with a private monitor object; `completed` stays false and the value
     * and failure stay null.
     */
    constructor() {
        lock = Any()
        listeners = MutableState()
    }

    /**
     * Leaves every field at its default of null or false.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(flag: Int)

}
