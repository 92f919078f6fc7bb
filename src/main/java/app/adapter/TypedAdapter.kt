/*
 * Lets one object answer many unrelated callback interfaces (menus, HTTP, audio sink, segment
 * indexing, animation specs, text filtering) by storing a role code in kind and the collaborator
 * that role needs in target. Each override casts target to the single type it expects, so calling
 * a method that belongs to a different role throws ClassCastException. The secondary constructors
 * fix the pairing: each passes its own kind and builds or stores the matching target. Audio
 * callbacks mostly forward to the BrowseRequest's event dispatcher by posting a task on its
 * handler, so they run on that handler's thread rather than the caller's.
 */
package app.adapter

import android.os.Build
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillManager
import androidx.appcompat.widget.ActionMenuView
import animation.AnimVector
import animation.ArcSegment
import animation.FloatCurve
import animation.SearchSuspendAction
import animation.SpecDefaults
import animation.SpringCurve
import u2.AudioSinkListener
import audio.BrowseRequest
import audio.ErrorTask
import audio.ToggleTask
import audio.TrackConfig
import audio.TrackEventTask
import cache.CachedResolver
import cache.ResolveStrategy
import collections.LongArrayList
import common.ImmutableSeq
import compat.FontLoader
import consumer.EventSink
import dispatch.TimingTask
import effects.DisposableEffectResult
import entity.InsertEntityBlock
import errors.Failures
import flow.DefaultStrategy
import flow.FallbackStrategy
import flow.Source
import flow.SourceOptions
import flow.ValueCallback
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import input.OffsetMap
import input.TextTransform
import input.TransformedValue
import java.io.IOException
import java.util.Objects
import loading.FixedState
import loading.LoadCallback
import logging.Logger
import manifest.UriRange
import menu.CascadingPopup
import menu.MenuCallback
import menu.MenuEntry
import menu.MenuModel
import menu.PresenterCallback
import menu.SubMenuModel
import resource.ResourceLoader
import segment.SegmentIndex
import shared.DelegatingSpec
import state.StateHolder
import state.States
import tasks.IntValueTask
import text.StyledText
import widget.LoadResultAction
import widget.MenuPresenter
import widget.PageChangeListener
import widget.ProviderType2
import kotlin.text.StringBuilder

/**
 * One object playing many small roles; [kind] tells which one and so what [target] holds.
 */
class TypedAdapter(
    @JvmField val kind: Int,
) : LoadResultAction, PresenterCallback, MenuCallback, PageChangeListener, HttpCallback,
    SearchSuspendAction, AudioSinkListener, SegmentIndex, TextTransform, EventSink {
    /**
     * Holds the role-specific collaborator; its runtime type must match what kind's methods cast
     * it to.
     */
    @JvmField var target: Any? = null

    constructor(kind: Int, target: Any?) : this(kind) {this.target = target}
    constructor(a: ResourceLoader) : this(11) {target = CachedResolver(ResolveStrategy.DEFAULT, a)}
    constructor(): this(26) {target = ImmutableSeq.empty()}

    /**
     * Builds one row of ArcSegment per interval between consecutive time points, each row holding
     * one segment per coordinate pair; values must have at least as many entries as timePoints.
     */
    constructor(modes: IntArray, timePoints: FloatArray, values: Array<FloatArray>) : this(13) {
        val count = timePoints.size - 1
        val segments = arrayOfNulls<Array<ArcSegment?>>(count)
        // lastMode only changes on inputs 1, 2 and 3, so input 0, 4 or 5 does not break the
        // alternation; e.g. modes [3, 0, 3] give modes 2, 3, 1.
        var lastMode = 1
        var mode = 1
        for (i in 0 until count) {
            // Mode 3 alternates between 1 and 2; unknown modes keep the previous one.
            when (modes[i]) {
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                3 -> {
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val start = values[i]
            val end = values[i + 1]
            val startTime = timePoints[i]
            val endTime = timePoints[i + 1]
            // Rounds up so an odd-length vector still counts its last coordinate; e.g. size 5
            // gives 3 pairs.
            val pairCount = start.size / 2 + start.size % 2
            val row = arrayOfNulls<ArcSegment>(pairCount)
            for (j in 0 until pairCount) {
                val k = j * 2
                row[j] = ArcSegment(mode, startTime, endTime, start[k], start[k + 1], end[k], end[k + 1])
            }
            segments[i] = row
        }
        target = segments
    }

    /**
     * Copies the input first so later changes to the caller's array do not reach the list, then
     * appends the copy at the list's current end.
     */
    constructor(values: LongArray?) : this(7) {
        val list: LongArrayList
        if (values != null) {
            val copy = values.copyOf()
            list = LongArrayList(copy.size)
            val index = list.size
            if (index < 0) {
                Failures.fail("")
            }
            if (copy.size != 0) {
                val required = copy.size + index
                val content = list.content
                if (content.size < required) {
                    // Grows to whichever is larger, the exact need or 1.5 times the current
                    // capacity; e.g. capacity 4 needing 5 grows to 6, but needing 10 grows to 10.
                    list.content = content.copyOf(Math.max(required, content.size * 3 / 2))
                }
                val buffer = list.content
                val size = list.size
                // Shifts any elements after index right by the inserted count before the copy
                // writes into the gap.
                if (index != size) {
                    buffer.copyInto(buffer, copy.size + index, index, size)
                }
                copy.copyInto(buffer, index, 0, copy.size)
                list.size += copy.size
            }
        } else {
            list = LongArrayList(16)
        }
        target = list
    }

    constructor(source: Source, options: SourceOptions) : this(22) {
        val defaultStrategy = DefaultStrategy.INSTANCE
        val fallbackStrategy = FallbackStrategy.INSTANCE
        target = source
    }

    /**
     * Uses one spring per dimension of x when a vector is given, otherwise a single spring, and
     * wraps either in a DelegatingSpec.
     */
    constructor(f: Float, t: Float, x: AnimVector?) : this(17) {
        val table = SpecDefaults.TABLE
        val spec = if (x != null) TypedAdapter(x, f, t) else TypedAdapter(f, t)
        target = DelegatingSpec(21, spec)
    }

    /**
     * Each SpringCurve gets the same l and r but the per-dimension value from x as its third
     * argument.
     */
    constructor(x: AnimVector, l: Float, r: Float): this(14) {
        val size = x.size()
        val springs = arrayOfNulls<SpringCurve>(size)
        for (a in 0 until size) {
            springs[a] = SpringCurve(l, r, x.get(a))
        }
        target = springs
    }

    constructor(f: Float, t: Float): this(15) {target = SpringCurve(f, t, 0.01f)}

    override fun isExplicit(): Boolean = true

    /**
     * Offers the selection to each provider in order and stops at the first that handles it;
     * returns false when there is no listener or none handles it.
     */
    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?): Boolean {
        val listener = (target as ActionMenuView).L
        if (listener != null) {
            for (entry in (listener as ProviderType2).toolbar.menuHost.providers) {
                if (entry.provider.handleSelection()) {
                    return true
                }
            }
        }
        return false
    }

    override fun onMenuModeChange(menu: MenuModel?) {
        val callback = (target as ActionMenuView).G
        callback?.onMenuModeChange(menu)
    }

    override fun firstSegmentNum(): Long = 0L

    /**
     * Clears all pending callbacks first (a null token matches everything), then schedules work
     * for the menu just below the hovered one after 200 ms.
     */
    override fun onItemHoverEnter(menu: MenuModel?, item: MenuEntry?) {
        val popup = target as CascadingPopup
        val handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val showing = popup.showingMenus
        val size = showing.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === showing[index].menu) {
                break
            }
            index++
        }
        // A menu not among the showing ones schedules nothing.
        if (index == -1) {
            return
        }
        index++
        val next = if (index < showing.size) showing[index] else null
        // The menu is the token, so hover exit can cancel this.
        val action = DisposableEffectResult(this, next, item, menu)
        val uptime = SystemClock.uptimeMillis() + 200L
        popup.handler.postAtTime(action, menu, uptime)
    }

    override fun valueAt(time: Long, start: AnimVector, end: AnimVector, velocity: AnimVector): AnimVector {
        return (target as DelegatingSpec).valueAt(time, start, end, velocity)
    }

    override fun onStateChanged(state: Int) {}

    override fun onBufferEmptying() {
        val wakeup = (target as BrowseRequest).wakeupListener
        wakeup?.wake()
    }

    override fun segmentCount(periodDurationUs: Long): Long = 1L

    override fun onTrackInitialized(config: TrackConfig?) {
        val dispatcher = (target as BrowseRequest).eventDispatcher
        val handler = dispatcher.handler
        if (handler != null) {
            // If the dispatcher has no handler the event is dropped, as in every posting callback
            // here.
            handler.post(TrackEventTask(dispatcher, config, 2))
        }
    }

    override fun availableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long = 1L

    override fun onResponse(call: HttpCall?, response: HttpResponse?) {
        (target as InsertEntityBlock).onResponse(response)
    }

    override fun onScrolled(position: Int, offset: Float) {}

    override fun endVelocity(start: AnimVector, end: AnimVector, velocity: AnimVector): AnimVector {
        return (target as DelegatingSpec).endVelocity(start, end, velocity)
    }

    override fun onUnderrun(bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
        val dispatcher = (target as BrowseRequest).eventDispatcher
        val handler = dispatcher.handler
        if (handler != null) {
            handler.post(TimingTask(dispatcher, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs, 1))
        }
    }

    /**
     * Kind 14 indexes the per-dimension springs; kind 15 has one spring and ignores index; any
     * other kind must hold a FloatCurve directly.
     */
    fun curveAt(index: Int): FloatCurve {
        return when (kind) {
            14 -> (target as Array<SpringCurve>)[index]
            15 -> target as SpringCurve
            else -> target as FloatCurve
        }
    }

    /**
     * Returns an already-true state when loadState reports 1; otherwise returns a false state and
     * registers a LoadCallback holding that state and this adapter.
     */
    fun loadedState(): StateHolder {
        val loader = FontLoader.get()
        if (loader.loadState() == 1) {
            return FixedState(true)
        }
        val state = States.mutableOf(false)
        loader.registerCallback(LoadCallback(state, this))
        return state
    }

    fun notifyAutofillVisibility(host: View, pos: Int, visible: Boolean) {
        // AutofillManager.notifyViewVisibilityChanged with a virtual child id exists only from API
        // 27, so older devices skip the call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {return}

        val que = target as AutofillManager

        que.notifyViewVisibilityChanged(host, pos, visible)
    }

    override fun isInfinite(): Boolean {
        // The cast still enforces that this adapter holds a DelegatingSpec, even though the answer
        // is always false.
        target as DelegatingSpec
        return false
    }

    override fun onCloseMenu(menu: MenuModel?, allMenusAreClosing: Boolean) {
        // A submenu closing also closes the root of its parent menu before the presenter's
        // callback is told.
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback = (target as MenuPresenter).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun onSkipSilenceChanged(enabled: Boolean) {
        val dispatcher = (target as BrowseRequest).eventDispatcher
        val handler = dispatcher.handler
        if (handler != null) {
            handler.post(ToggleTask(dispatcher, enabled))
        }
    }

    override fun accept(value: Any?) {
        (target as ValueCallback).invoke(value)
    }

    override fun onSessionIdChanged(sessionId: Int) {
        val sdk = Build.VERSION.SDK_INT
        val renderer = target as BrowseRequest
        // The loudness controller is only used on SDK 35 and above; the dispatcher event is posted
        // on every version.
        if (sdk >= 35) {
            val controller = renderer.loudnessController
            controller?.O(sessionId)
        }
        val dispatcher = renderer.eventDispatcher
        val handler = dispatcher.handler
        if (handler != null) {
            handler.post(IntValueTask(dispatcher, sessionId, 3))
        }
    }

    /**
     * The index methods describe exactly one segment numbered 0 that starts at time 0 and spans
     * the whole period.
     */
    override fun timeUs(segmentNum: Long): Long = 0L

    override fun durationNanos(start: AnimVector, end: AnimVector, velocity: AnimVector): Long {
        return (target as DelegatingSpec).durationNanos(start, end, velocity)
    }

    override fun segmentNum(timeUs: Long, periodDurationUs: Long): Long = 0L

    override fun onPositionAdvancing(playoutStartSystemTimeMs: Long) {
        val renderer = target as BrowseRequest
        renderer.hasPositionAdvanced = true
        val dispatcher = renderer.eventDispatcher
        val handler = dispatcher.handler
        if (handler != null) {
            handler.post(TrackEventTask(dispatcher, playoutStartSystemTimeMs))
        }
    }

    /**
     * The single segment lasts the full period, so its duration is the period duration itself.
     */
    override fun durationUs(segmentNum: Long, periodDurationUs: Long): Long = periodDurationUs

    override fun onCapabilitiesChanged() {
        (target as BrowseRequest).onRendererCapabilitiesChanged()
    }

    // Hides every character except the one at the index held in target.
    override fun filter(key: StyledText): TransformedValue {
        val original = key.text
        val transformed = StringBuilder(original.length)
        for ((index, ch) in original.withIndex()) {
            val mustBeHidden = (target as Int?) != index
            transformed.append(if (mustBeHidden) '*' else ch)
        }

        // Offsets map one to one because each character is replaced by exactly one character.
        return TransformedValue(StyledText(transformed.toString()), OffsetMap.IDENTITY)
    }

    override fun onTrackReleased(config: TrackConfig?) {
        val dispatcher = (target as BrowseRequest).eventDispatcher
        val handler = dispatcher.handler
        if (handler != null) {
            handler.post(TrackEventTask(dispatcher, config, 3))
        }
    }

    override fun onSelected(position: Int) {}

    /**
     * Removes only callbacks posted with this menu as token, cancelling the delayed action set up
     * on hover enter.
     */
    override fun onItemHoverExit(menu: MenuModel?, item: MenuEntry?) {
        (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun velocityAt(time: Long, start: AnimVector, end: AnimVector, velocity: AnimVector): AnimVector {
        return (target as DelegatingSpec).velocityAt(time, start, end, velocity)
    }

    override fun onSilenceSkipped() {
        (target as BrowseRequest).silenceSkipped = true
    }

    /**
     * Logs the error before posting it, so it is recorded even when the dispatcher has no handler.
     */
    override fun onSinkError(error: Exception?) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher = (target as BrowseRequest).eventDispatcher
        val handler = dispatcher.handler
        if (handler != null) {
            handler.post(ErrorTask(dispatcher, error, 1))
        }
    }

    override fun firstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long = 0L

    override fun onFailure(call: HttpCall?, error: IOException?) {
        (target as InsertEntityBlock).onFailure(error)
    }

    /**
     * Returns false for the presenter's own menu; any other menu must be a SubMenuModel with a
     * non-null item, otherwise the cast or requireNonNull throws.
     */
    override fun onOpenSubMenu(subMenu: MenuModel?): Boolean {
        val presenter = target as MenuPresenter
        if (subMenu === presenter.menu) {
            return false
        }
        Objects.requireNonNull((subMenu as SubMenuModel).item)
        val callback = presenter.callback
        if (callback != null) {
            return callback.onOpenSubMenu(subMenu)
        }
        return false
    }

    override fun onPositionDiscontinuity() {
        (target as BrowseRequest).allowPositionDiscontinuity = true
    }

    /**
     * The same constant is returned whatever the arguments, since availability does not change for
     * the single segment.
     */
    override fun nextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long = -9223372036854775807L

    /**
     * Every segment number resolves to the one UriRange held in target.
     */
    override fun segmentUri(segmentNum: Long): UriRange = target as UriRange

    /**
     * Marks the wakeup listener's owner as sleeping; onBufferEmptying wakes it again.
     */
    override fun onBufferFull() {
        val wakeup = (target as BrowseRequest).wakeupListener
        if (wakeup != null) {
            wakeup.owner.sleeping = true
        }
    }
}
