/*
 * Performs one of many small, unrelated actions on a single argument when run, choosing the action
 * by an integer code fixed at construction and casting the argument to the type that action needs.
 * Most codes forward to one method on the argument. A few do more: counting down a locked counter,
 * loading emoji font metadata, merging queued text-input commands into keyboard calls, and
 * resetting bitrate-estimation state after a network-type change. The argument's runtime type must
 * match the code, because a mismatch throws ClassCastException at the cast. Any code with no
 * branch of its own, including a negative one, posts a new scheduled task to the argument's frame
 * dispatcher.
 */
package app.dispatch

import app.media.route.CleanupTask
import app.media.route.EmojiMetadataRepo
import app.media.route.ResourceReleaser
import app.media.route.ScheduledTask
import app.media.route.ValueHolder
import app.sort.PlaybackHandler
import app.sort.SessionController
import app.brarevel.sync2.MathUtils
import app.brarevel.ui.ActionModeHolder
import app.playback.AnalyticsEvents
import app.playback.CountryCodeNormalizer
import app.ui.interop.Resettable
import app.router.ReceiverRegistration
import app.tracing.TraceConstants
import app.emoji.EmojiFontLoader
import app.fontfile.FontFileMapper
import y1.TypefaceCompat
import app.videosurface.VideoSurfaceHolder
import app.compose.ComposeViewHolder
import app.viewupdate.ViewUpdateHelper
import app.viewrefresh.ViewRefresher
import app.softkeyboard.KeyboardController
import app.holder.KeyboardControllerHolder
import app.lazyvalue.LazyValue
import app.textinput.TextInputSession
import app.textinput.TextInputCommand
import app.effect.EffectHandle
import app.netcallback.NetworkCallbackHolder
import app.network.CountryConstants
import app.network.CountryCodeProvider
import app.country.CountryDetector
import app.release.Releasable
import app.frame.FrameScheduler
import app.framedispatch.FrameDispatcher
import app.deferred.DeferredAction
import app.deferred.Dispatcher
import androidx.lifecycle.I_2
import androidx.media3.ui.PlayerView
import android.content.Context
import android.os.HandlerThread
import android.os.SystemClock
import android.os.Trace
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.util.Locale

/**
 * Runs one of several small tasks, selected by [effectId], against [arg1].
 */
class DispatchRunnable(val effectId: Int, val arg1: Any?) : Runnable {

    /**
     * Each branch runs on the calling thread. Apart from the branches that lock explicitly, none
     * of them synchronizes, so the caller decides which thread each argument is touched on.
     */
    override fun run() {
        when (effectId) {
            0 -> {
                val x = arg1 as BackupImporter
                synchronized(x.lock) {
                    if (!x.closed) {
                        // The counter is decremented and stored under the lock, and only while the
                        // importer is not closed. For example, 1 becomes 0 and completes the
                        // importer, while 0 becomes -1 and records a failure instead.
                        val newLatch = x.pendingCount - 1L
                        x.pendingCount = newLatch
                        if (newLatch <= 0L) {
                            if (newLatch < 0L) {
                                val exc = IllegalStateException()
                                // This re-enters the lock already held, which is allowed because
                                // JVM monitors are reentrant.
                                synchronized(x.lock) { x.failure = exc }
                            } else {
                                x.complete()
                            }
                        }
                    }
                }
            }
            1 -> (arg1 as PlaybackHandler).refresh(false)
            2 -> (arg1 as SessionController).sync()
            3 -> (arg1 as PlayerView).invalidate()
            4 -> (arg1 as ResourceReleaser).release()
            5 -> (arg1 as ValueHolder).value = -1
            6 -> (arg1 as CleanupTask).cleanUp()
            7 -> (arg1 as HandlerThread).quit()
            8 -> {
                val view = arg1 as View
                // The flag value 0 passes no extra show options.
                val imm = view.context.getSystemService("input_method") as InputMethodManager
                imm.showSoftInput(view, 0)
            }
            9 -> (arg1 as ViewRefresher).refresh()
            10 -> {
                val holder = arg1 as VideoSurfaceHolder
                val surface = holder.surface
                if (surface != null) {
                    // Players are detached from the surface only when one exists, and before it is
                    // released, so no player is left pointing at a released surface.
                    for (listener in holder.listeners) listener.player.setVideoSurface(null)
                }
                holder.surfaceTexture?.release()
                surface?.release()
                // Both references are cleared after release, so a later run skips the listener
                // loop and its null-safe release calls do nothing.
                holder.surfaceTexture = null
                holder.surface = null
            }
            11 -> {
                val holder = arg1 as ActionModeHolder
                holder.actionMode?.finish()
            }
            12 -> {
                // Loads the emoji font and hands the resulting metadata (or the failure) to the loader's callback
                val loader = arg1 as EmojiFontLoader
                // With no callback registered, this return leaves run entirely and no font is
                // fetched.
                synchronized(loader.lock) {
                    if (loader.callback == null) return
                }
                try {
                    val result = loader.fetchFonts()
                    val code = result.statusCode
                    if (code == 2) {
                        synchronized(loader.lock) { }
                    }
                    // Any nonzero status is thrown here and caught below, so it reaches the
                    // callback's onFailed rather than escaping run.
                    if (code != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($code)")
                    }
                    val repo = try {
                        val traceLevel = TraceConstants.level
                        // Three trace sections nest here. Each one is closed in a finally block,
                        // so begin and end calls stay balanced even when font creation or file
                        // mapping throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.context
                        val fontFileResults = arrayOf(result)
                        val compat = TypefaceCompat.a
                        Trace.beginSection(AnalyticsEvents.truncate("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            compat.j(context, fontFileResults, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = FontFileMapper.mapFile(loader.context, result.uri)
                        // A missing mapped buffer or typeface is turned into an exception, so it
                        // is reported through onFailed like any other failure.
                        if (buffer == null || typeface == null) throw RuntimeException("Unable to open file.")
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadataRepo(typeface, MathUtils.readMetadata(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock with a null-safe call, so a
                    // callback set to null after the earlier check receives nothing.
                    synchronized(loader.lock) {
                        loader.callback?.onLoaded(repo)
                    }
                    loader.cleanUp()
                } catch (t: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(t)
                    }
                    // cleanUp runs on the failure path as well as after a successful load.
                    loader.cleanUp()
                }
            }
            13 -> {
                val holder = arg1 as ComposeViewHolder
                Trace.beginSection("measureAndLayout")
                try {
                    // Layout is measured and placed before semantics are checked, and each step is
                    // wrapped in its own trace section.
                    holder.measureAndLayoutDelegate.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    holder.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // The flag is cleared only after both steps finish. If either one throws, it stays
                // true.
                holder.checkScheduled = false
            }
            14 -> ViewUpdateHelper.update(arg1 as ViewUpdateHelper)
            15 -> {
                val r = arg1 as I_2
                // The ON_PAUSE event is dispatched only when n is zero. That path also sets o, and
                // ON_STOP below requires o, so ON_STOP never goes out without ON_PAUSE having been
                // sent in this or an earlier run.
                if (r.n == 0) {
                    r.o = true
                    r.r.d(androidx.lifecycle.n_2.ON_PAUSE)
                }
                if (r.m == 0 && r.o) {
                    r.r.d(androidx.lifecycle.n_2.ON_STOP)
                    r.p = true
                }
            }
            16 -> (arg1 as androidx.media3.exoplayer.video.d_2).h.d()
            17 -> (arg1 as androidx.media3.exoplayer.video.u_2).m--
            18 -> {
                val dw = arg1 as androidx.media3.exoplayer.video.D_2
                dw.m.postVsyncCallback(dw)
            }
            19 -> {
                val r = arg1 as DeferredAction
                // The action is cleared after running, so running this branch again does nothing.
                r.action?.run()
                r.action = null
            }
            20 -> Dispatcher.dispatch(arg1 as Dispatcher)
            21 -> {
                val twu = arg1 as TextInputSession
                twu.scheduledRunnable = null
                val view = twu.view
                val queue = twu.commandQueue
                // If this view has lost focus to a different text editor, the queued commands are
                // discarded unapplied and run returns.
                if (!view.isFocused) {
                    // Another text editor holds focus: drop the queued commands
                    val focused = view.rootView.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        queue.clear()
                        return
                    }
                }
                // Both flags start as null, meaning no change, and the queue is folded so that
                // later commands override earlier ones.
                var hideSoftInput: Boolean? = null
                var showSoftInput: Boolean? = null
                val commands = queue.content
                val count = queue.size
                for (i in 0 until count) {
                    val command = commands[i] as TextInputCommand
                    when (command) {
                        TextInputCommand.StartInput -> {
                            hideSoftInput = true
                            showSoftInput = true
                        }
                        TextInputCommand.StopInput -> {
                            hideSoftInput = false
                            showSoftInput = false
                        }
                        TextInputCommand.ShowKeyboard, TextInputCommand.HideKeyboard -> {
                            // Once a StopInput has been seen, hideSoftInput is false and later
                            // Show or Hide commands are ignored. For example, [StartInput,
                            // HideKeyboard] ends with hideSoftInput true and showSoftInput false,
                            // while [StopInput, ShowKeyboard] ends with both false.
                            if (hideSoftInput != false) {
                                showSoftInput = command == TextInputCommand.ShowKeyboard
                            }
                        }
                    }
                }
                // The queue is cleared before any keyboard call, so every queued command is
                // consumed exactly once by this run.
                queue.clear()
                val platformTextInputService = twu.imeController
                // When starting, input restarts before the keyboard is shown. When stopping, the
                // restart at the end comes after the keyboard is hidden.
                if (hideSoftInput == true) {
                    ((platformTextInputService.inputMethodManager as LazyValue<*>).value as InputMethodManager)
                        .restartInput(platformTextInputService.view as View)
                }
                if (showSoftInput != null) {
                    val controller = (platformTextInputService.keyboardHolder as KeyboardControllerHolder).controller as KeyboardController
                    if (showSoftInput) controller.show() else controller.hide()
                }
                if (hideSoftInput == false) {
                    ((platformTextInputService.inputMethodManager as LazyValue<*>).value as InputMethodManager)
                        .restartInput(platformTextInputService.view as View)
                }
            }
            22 -> {
                // This is the only branch that accepts a null argument, in which case nothing is
                // cancelled.
                val handle = arg1 as EffectHandle?
                handle?.cancel(null)
            }
            23 -> {
                val holder = arg1 as ReceiverRegistration
                (holder.context as Context).unregisterReceiver(holder.receiver as NetworkCallbackHolder)
            }
            24 -> {
                val nc = arg1 as NetworkCallbackHolder
                // Play-when-ready is updated only while the manager reports that its receiver is
                // registered.
                if (nc.manager.receiverRegistered) {
                    nc.listener.player.updatePlayWhenReady(3, false)
                }
            }
            25 -> {
                val provider = arg1 as CountryCodeProvider
                // If the referenced detector is null, this branch does nothing.
                val detector = provider.listenerRef.get() as CountryDetector?
                if (detector != null) {
                    val countryCode = provider.observer.currentNetworkType()
                    val locationState = detector.estimator
                    synchronized(locationState) {
                        // The estimator keeps its state if it already has a network type and is
                        // not set to reset on network change, or if the type is unchanged and a
                        // country is known. Otherwise it takes the new type.
                        if (locationState.networkType != 0 && !locationState.resetOnNetworkChange || (locationState.networkType == countryCode && locationState.country != null)) {
                            // no-change
                        } else {
                            locationState.networkType = countryCode
                            // For the types 0, 1 and 8 only the stored type changes. Every other
                            // type resets the estimate below.
                            if (countryCode != 1 && countryCode != 0 && countryCode != 8) {
                                // The country is resolved once. It comes from the telephony
                                // network country when that is available and non-empty, and from
                                // the default locale's country otherwise, and both are normalized
                                // the same way.
                                if (locationState.country == null) {
                                    val context = locationState.context
                                    val constants = CountryConstants.label
                                    val telephonyManager = context?.getSystemService("phone") as TelephonyManager?
                                    val networkCountry = telephonyManager?.getNetworkCountryIso()
                                    locationState.country = if (context != null && telephonyManager != null && !TextUtils.isEmpty(networkCountry)) {
                                        CountryCodeNormalizer.normalize(networkCountry!!)
                                    } else {
                                        CountryCodeNormalizer.normalize(Locale.getDefault().getCountry())
                                    }
                                }
                                locationState.bitrateEstimate = locationState.initialBitrateFor(countryCode)
                                val now = SystemClock.elapsedRealtime()
                                // The pending sample is reported before the counters reset. Its
                                // elapsed time is counted only while streams are active: with
                                // sampleStartTimeMs 1000, now 4500 and streamCount 2, it reports
                                // 3500 ms, and with streamCount 0 it reports 0.
                                locationState.notifyBandwidthSample(
                                    if (locationState.streamCount > 0) (now - locationState.sampleStartTimeMs).toInt() else 0,
                                    locationState.sampleBytes,
                                    locationState.bitrateEstimate
                                )
                                locationState.sampleStartTimeMs = now
                                locationState.sampleBytes = 0L
                                locationState.totalElapsedTimeMs = 0L
                                locationState.totalBytes = 0L
                                // Clearing the percentile samples, weight, index and sort order
                                // means later estimates use only samples taken on the new network
                                // type.
                                val cache = locationState.percentile
                                cache.samples.clear()
                                cache.sortOrder = -1
                                cache.nextSampleIndex = 0
                                cache.totalWeight = 0
                            }
                        }
                    }
                }
            }
            26 -> (arg1 as Releasable).release()
            27 -> (arg1 as Resettable).reset()
            28 -> (arg1 as Resettable).reset()
            else -> {
                // Codes 0 to 28 have their own branches, so every other value posts a new task to
                // the scheduler's dispatcher instead.
                val scheduler = arg1 as FrameScheduler
                val task = ScheduledTask(22, scheduler)
                (scheduler.dispatcher as FrameDispatcher).post(task)
            }
        }
    }
}
