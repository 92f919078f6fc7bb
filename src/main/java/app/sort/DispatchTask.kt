/*
 * Runs one of twenty-two small jobs chosen by an integer kind, each reading its inputs from the
 * target, payload and extra slots cast to the types that branch needs. The branches cover surface
 * sync groups, session view updates, action modes, emoji font loading, media analytics events,
 * completing futures, work processing and cancellation, transport event scheduling, playback queue
 * bookkeeping, audio track release and remote key dispatch. Kind 8 builds a kind 7 task and
 * registers it as a listener on the launched work's future, so kind 7 runs on the processor's
 * serial executor after that run ends. Kind 12 is the only branch that reads the callback field,
 * which only the secondary constructor sets. The slots are cast without checks, so a task built
 * with mismatched inputs for its kind throws ClassCastException when run.
 */
package app.sort

import analytics.FormatEvent
import android.media.AudioTrack
import android.os.Handler
import android.util.Pair
import android.view.KeyEvent
import android.view.SurfaceView
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import audio.BufferedAudioSink
import audio.ReleaseExecutor
import callables.TransactionBlock
import callbacks.Callback
import channel.ChannelUtils
import control.ReleaseCallback
import coroutines.JobFactory
import dbutil.DbUtils
import decorate.DecoratingBackend
import app.dispatch.DispatchRunnable
import dispatch.SurfaceControlCompat
import app.dispatch.TimeoutRunnable
import dispatch.TransactionCompat
import emoji.EmojiLoader
import events.EventTarget
import events.MediaEventListener
import fontload.FontLoader
import fontload.LoadCallback
import fontload.MetadataLoader
import format.TimelineData
import format.TrackFormat
import functions.ValueSupplier
import future.CancelledState
import future.SettableResult
import future.SourceFuture
import future.Transform
import futures.Completer
import futures.FutureResult
import futureutil.FutureUtils
import app.brarevel.util.StalkerUtils
import lists.FrozenList
import lists.ListBuilder
import mediainfo.MediaInfo
import playback.PlaybackActionCallback
import playback.PlaybackHolder
import playback.PlaybackMenu
import playback.PlaybackSession
import player.MediaSourceListener
import player.PlayerListener
import player.PlayerTask
import player.QueueListener
import player.RenderStats
import query.NameQuery
import queue.LoadEvent
import queue.QueueTracker
import ref.ObjectRef
import remote.ListenerEvent
import remote.PendingFuture
import remote.PendingKeyPress
import remote.RemoteClient
import remote.RemoteConnector
import remote.RemoteListener
import remote.RemoteTask
import scheduling.EventScheduler
import session.SessionHolder
import session.SessionItem
import session.SessionState
import source.DeferredTask
import source.PeriodId
import store.EventStore
import surface.SyncGroupHolder
import app.brarevel.sync3.CatalogSyncStore
import transport.EventContext
import transport.TransportEvent
import util.CompatUtils
import util.ContextUtils
import work.ExecutionListener
import work.RunWorkBlock
import work.StartToken
import work.WorkProcessor
import work.WorkRunner
import work.WorkScheduler
import work.WorkSpecQuery
import workconfig.WorkLogger
import workutil.WorkAction
import workutil.WorkCanceller
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Logger

/**
 * Runs one of several small tasks; [kind] selects the task and the other fields hold its inputs.
 */
class DispatchTask(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Null for tasks built with the primary constructor; kind 12 then reports its outcome to no
     * one.
     */
    private var callback: com.google.gson.internal.d_2? = null

    /**
     * The callback is kept for the outcome. This builds a kind 12 task with the scheduler as
     * target, the context as payload and the event as extra.
     */
    constructor(
        scheduler: EventScheduler,
        context: EventContext,
        callback: com.google.gson.internal.d_2,
        event: TransportEvent
    ) : this(scheduler, context, event, 12) {
        this.callback = callback
    }

    /**
     * Kinds 0 to 20 each have a branch; any other value, including a negative one, falls to the
     * else branch.
     */
    override fun run() {
        when (kind) {
            // Kind 0 does nothing when the view has no root surface control, so the runnable in
            // extra never runs in that case. Otherwise a new sync group is stored on the holder
            // before the root control is added to it, the runnable runs, and a fresh transaction
            // is applied on the next draw.
            0 -> {
                val noSurface = target as SyncGroupHolder
                val os = payload as SurfaceView
                val rootSurfaceControl = os.rootSurfaceControl
                if (rootSurfaceControl != null) {
                    val syncGroup = SyncGroupCompat.create()
                    noSurface.syncGroup = syncGroup
                    CompatUtils.checkState(syncGroup.add(rootSurfaceControl, SyncCallback(0)))
                    val runnable = extra as DispatchRunnable
                    runnable.run()
                    SurfaceControlCompat.applyOnDraw(rootSurfaceControl, TransactionCompat.create())
                }
            }
            // Kind 1 records the payload string as the active id. If the item yields an entry,
            // that entry is cached under the item's key and the view is marked invalidated. The
            // view's update runs either way, so a null entry still refreshes the view without
            // touching the cache.
            1 -> {
                val state = (target as SessionHolder).holder
                val id = payload as String
                val session = state.value as SessionState
                session.activeId = id
                val plane = extra as SessionItem

                val component = plane.entry()
                val r = session.view

                if (component != null) {
                    val scalingLogic = r.registry
                    val descriptor = plane.key()
                    // Index assignment overwrites, so a second run for the same key replaces the
                    // stored entry rather than adding one.
                    scalingLogic.cache.entries[descriptor] = component
                    r.invalidated = true
                }
                r.update()
            }
            // Kind 2 starts an action mode on the holder's view, with a callback wrapping the menu
            // in payload.
            2 -> {
                val phoneClickAdapter = target as PlaybackHolder
                val view = phoneClickAdapter.view
                val pipController = payload as PlaybackMenu

                val mode = view.startActionMode(PlaybackActionCallback(pipController), 1)
                // The new action mode is recorded on the holder.
                phoneClickAdapter.actionMode = mode
                // The holder's field is assigned before this check, so a null mode leaves it null
                // while the session in extra is closed.
                if (mode == null) {
                    (extra as PlaybackSession).close()
                }
            }
            // Kind 3 looks up a font provider for the loader's context and hands the executor in
            // extra to the font loader. It then starts metadata loading with a callback that holds
            // the config and the executor.
            3 -> {
                val emojiLoader = target as EmojiLoader
                val emojiCompatConfig = payload as ChannelUtils
                val executorService = extra as ThreadPoolExecutor

                try {
                    // A missing provider is thrown here so that it reaches the same catch, and the
                    // same failure report, as any other load error.
                    val mainScope = CompatUtils.loadFontProvider(emojiLoader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val fontLoader = mainScope.loader as FontLoader
                    // The executor is written under the loader's lock, so code that reads it under
                    // that lock sees the new value.
                    synchronized(fontLoader.lock) {
                        fontLoader.executor = executorService
                    }
                    (mainScope.loader as MetadataLoader).load(LoadCallback(emojiCompatConfig, executorService))
                } catch (throwable: Throwable) {
                    // The executor is shut down only on this failure path, after the config has
                    // been told.
                    emojiCompatConfig.onFailed(throwable)
                    executorService.shutdown()
                }
            }
            // Kind 4 reads the current event time once and uses it both as the send time and
            // inside the event it sends, with event id 1017 and flag 0. Kind 16 follows the same
            // steps from an audio sink, with id 1009 and flag 1.
            4 -> {
                val playerEventDispatcher = target as androidx.media3.exoplayer.video.K_2
                MediaInfo.tag
                val player = (playerEventDispatcher.b as PlayerListener).player
                val analytics = player.analytics
                val eventTime = analytics.currentEventTime()
                val renderer = payload as TrackFormat
                val event = extra as RenderStats
                analytics.send(eventTime, 1017, FormatEvent(eventTime, renderer, event, 0))
            }
            // Kind 5 runs the action only while the shared flag in target is false, and on success
            // completes the completer with null. A thrown error completes the completer
            // exceptionally. When the flag is already true, this task leaves the completer
            // untouched.
            5 -> {
                val callback = payload as Completer
                val future = extra as WorkAction

                if (!(target as AtomicBoolean).get()) {
                    try {
                        future.execute()
                        callback.set(null)
                    } catch (throwable: Throwable) {
                        callback.setException(throwable)
                    }
                }
            }
            // Kind 6 uses the same flag check as kind 5, but completes the completer with the
            // supplier's computed value.
            6 -> {
                val callback = payload as Completer
                val future = extra as ValueSupplier

                if (!(target as AtomicBoolean).get()) {
                    try {
                        callback.set(future.compute())
                    } catch (throwable: Throwable) {
                        callback.setException(throwable)
                    }
                }
            }
            // Kind 7 runs once the launched work future completes. Its Boolean result becomes the
            // reschedule flag, and an interrupted or failed get also counts as true, so such runs
            // are reported as needing a reschedule.
            7 -> {
                val launcher = target as WorkProcessor
                val tracker = payload as FutureResult
                val appController = extra as WorkRunner

                var r: Boolean
                try {
                    r = tracker.future.get() as Boolean
                } catch (e: InterruptedException) {
                    r = true
                } catch (e: ExecutionException) {
                    r = true
                }

                // The runner is removed only if it is still the one registered for the id, so a
                // newer runner registered under the same id in the meantime is kept.
                synchronized(launcher.lock) {
                    val workGenerationalId = com.google.android.gms.internal.auth.j_2.r(appController.workSpec)
                    val workSpecId = workGenerationalId.workSpecId

                    if (launcher.getWorker(workSpecId) === appController) {
                        launcher.removeWorker(workSpecId)
                    }

                    val tag = WorkProcessor.TAG
                    val simpleName = WorkProcessor::class.java.simpleName
                    WorkLogger.get().debug(tag, simpleName + " " + workSpecId + " executed; reschedule = " + r)

                    // The size is read once and listeners are called by index. With three
                    // listeners, i takes the values 0, 1 and 2, and each listener gets the
                    // generational id and the flag.
                    val listeners = launcher.listeners
                    val size = listeners.size
                    var i = 0
                    while (i < size) {
                        val element = listeners[i]
                        i++
                        (element as ExecutionListener).onExecuted(workGenerationalId, r)
                    }
                }
            }
            // Kind 8 starts work for the token in payload on the processor held by the ref. It
            // loads the WorkSpec inside a database transaction and turns the token away on any
            // generation conflict. Otherwise it creates, launches and records a runner.
            8 -> {
                val encryptedServiceProvider = target as ObjectRef
                val processor = payload as StartToken

                val product = encryptedServiceProvider.value as WorkProcessor
                val startStopToken = processor.id
                val workSpecId = startStopToken.workSpecId
                val componentNames = ArrayList<String>()
                val database = product.workDatabase
                val query = WorkSpecQuery(product, componentNames, workSpecId)

                // The componentNames list is handed to the query here and later to the store built
                // for the runner.
                val workProvider = database.o(TransactionBlock(14, query)) as WorkSpec?
                if (workProvider == null) {
                    WorkLogger.get().warning(WorkProcessor.TAG, "Didn't find WorkSpec for id $startStopToken")
                    product.taskExecutor.serialExecutor.execute(TimeoutRunnable(15, product, startStopToken))
                    return
                }

                synchronized(product.lock) {
                    // This takes the same monitor the outer block already holds; JVM monitors are
                    // reentrant, so it does not block.
                    var alreadyProcessing = true
                    synchronized(product.lock) {
                        if (product.getWorker(workSpecId) == null) {
                            alreadyProcessing = false
                        }
                    }
                    // With a worker already present, the token joins the run set only if its
                    // generation matches a token already there. For example, with generation 2
                    // stored, a generation 2 token is added, while a generation 3 token is turned
                    // away through the kind 15 runnable. No new runner starts in either case.
                    if (alreadyProcessing) {
                        val runs = product.workRuns[workSpecId] as MutableSet<StartToken>
                        if (runs.iterator().next().id.generation == startStopToken.generation) {
                            runs.add(processor)
                            WorkLogger.get().debug(WorkProcessor.TAG, "Work $startStopToken is already enqueued for processing")
                        } else {
                            product.taskExecutor.serialExecutor.execute(TimeoutRunnable(15, product, startStopToken))
                        }
                        return
                    }

                    // Even without a worker, a spec whose generation field t differs from the
                    // token's generation is turned away in the same way.
                    if (workProvider.t != startStopToken.generation) {
                        product.taskExecutor.serialExecutor.execute(TimeoutRunnable(15, product, startStopToken))
                        return
                    }

                    val dclTwistAnswerer = CatalogSyncStore(
                        product.appContext, product.configuration, product.taskExecutor,
                        product, product.workDatabase, workProvider, componentNames
                    )

                    val launch = WorkRunner(dclTwistAnswerer)
                    val executor = launch.executors.dispatcher

                    val scheduler = JobFactory.create()

                    val fullyStartedExecutor = StalkerUtils.launchFuture(
                        ContextUtils.plus(executor, scheduler),
                        RunWorkBlock(launch, null)
                    )

                    // The kind 7 task gets the processor, the launched future and the runner. It
                    // is registered on the serial executor, so removal and listener calls happen
                    // only after the run finishes.
                    val torrent = DispatchTask(product, fullyStartedExecutor, launch, 7)

                    fullyStartedExecutor.future.addListener(torrent, product.taskExecutor.serialExecutor)

                    // Both maps are written before the lock is released, so other code taking the
                    // same lock sees the runner and its token set together.
                    product.enqueuedWorkers[workSpecId] = launch

                    val t2 = HashSet<StartToken>()
                    t2.add(processor)
                    product.workRuns[workSpecId] = t2
                }

                // Only the path that started a new runner reaches this log line; every rejected
                // path returns first.
                val tag = WorkProcessor.TAG
                val simpleName = WorkProcessor::class.java.simpleName
                WorkLogger.get().debug(tag, "$simpleName: processing $startStopToken")
            }
            // Kind 9 passes the finished source future's value through the transform into the
            // result. A cancelled source cancels the result without interrupting it. An execution
            // failure passes on its cause, or the wrapper itself when the cause is null. Other
            // runtime exceptions and errors are set as they are.
            9 -> {
                val composeEnterAlwaysBehavior = target as SourceFuture
                val service = payload as SettableResult
                val enterAlwaysBehavior = extra as Transform
                val playerErrorType: Any?
                try {
                    playerErrorType = FutureUtils.getDone(composeEnterAlwaysBehavior)
                } catch (e: CancellationException) {
                    service.cancel(false)
                    return
                } catch (e: ExecutionException) {
                    val cause = e.cause
                    service.setException(cause ?: e)
                    return
                } catch (e: RuntimeException) {
                    service.setException(e)
                    return
                } catch (e: Error) {
                    service.setException(e)
                    return
                }
                // A throw from the transform is also set on the result, so every path through kind
                // 9 completes it.
                try {
                    service.set(enterAlwaysBehavior.apply(playerErrorType))
                } catch (throwable: Throwable) {
                    service.setException(throwable)
                }
            }
            // Kind 10 skips everything if the result is already cancelled. Otherwise it runs the
            // callback and then makes the result follow the pending future. If the callback
            // throws, the result fails with that throwable and setFuture is never reached.
            10 -> {
                val e = target as SettableResult
                val toStartServiceOnErrorBehavior = payload as Callback
                val recorderViewModel = extra as PendingFuture
                try {
                    if (e.state !is CancelledState) {
                        toStartServiceOnErrorBehavior.run()
                        e.setFuture(recorderViewModel)
                    }
                } catch (throwable: Throwable) {
                    e.setException(throwable)
                }
            }
            // Kind 11 queries the work database for names matching the payload string and cancels
            // work under each returned name through the scheduler in extra. An empty result
            // cancels nothing.
            11 -> {
                val searchViewModel = target as WorkDatabase
                val iterable = searchViewModel.w()
                val textView = payload as String
                val apply = NameQuery(textView, 11)
                val from = DbUtils.performQuery(iterable.database, true, false, apply) as List<String>
                for (name in from) {
                    WorkCanceller.cancel(extra as WorkScheduler, name)
                }
            }
            // Kind 12 looks up the transport backend by the context's name, decorates the event
            // with it, and runs a deferred store task under the scheduler's guard.
            12 -> {
                val event = payload as EventContext
                val backendName = event.backendName
                val r = extra as TransportEvent
                val encoder = target as EventScheduler
                val logger: Logger = EventScheduler.LOGGER

                // Lookup and scheduling failures are logged and handed to the callback, so this
                // task never throws.
                try {
                    val backend = encoder.backendRegistry.getBackend(backendName)
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        // Handed to the callback, not thrown.
                        callback?.onSchedule(IllegalArgumentException(message))
                    } else {
                        // A throw from decorate or runGuarded goes to the catch below, so
                        // onSchedule(null) is reached only after both succeed.
                        val encodedPayload = (backend as DecoratingBackend).decorate(r)
                        val f = encoder.guard
                        (f as EventStore).runGuarded(DeferredTask(encoder, event, encodedPayload, 3))
                        callback?.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event ${e.message}")
                    callback?.onSchedule(e)
                }
            }
            // Kind 13 replaces the tracker's periods with a frozen copy of the built list. If no
            // current period is set afterwards, one is resolved from the player, the periods, the
            // playing period and the stored timeline. The tracker is then updated with the
            // player's timeline.
            13 -> {
                val remoteInputCoordinator = target as QueueListener
                val periods = (payload as ListBuilder).build()
                val mediaExpansionAnimationController = remoteInputCoordinator.analytics
                val mediaHierarchy = mediaExpansionAnimationController.player
                val configurationState = mediaExpansionAnimationController.queueTracker
                configurationState.periods = FrozenList.copyOf(periods)

                // An empty list leaves the playing and reading periods at their earlier values.
                // Otherwise the first period plays and the period in extra is read.
                if (!periods.isEmpty()) {
                    configurationState.playingPeriod = periods[0] as PeriodId
                    val onAvailableTile = extra as PeriodId
                    configurationState.readingPeriod = onAvailableTile
                }

                if ((configurationState.currentPeriod as PeriodId?) == null) {
                    configurationState.currentPeriod = QueueTracker.resolveCurrentPeriod(
                        mediaHierarchy,
                        configurationState.periods as FrozenList,
                        configurationState.playingPeriod as PeriodId?,
                        configurationState.timeline as TimelineData?
                    )
                }
                configurationState.update(mediaHierarchy.timeline())
            }
            // Kinds 14 and 15 forward a media event or error to the owner's analytics. The window
            // index and the nullable period id come from the pair in payload.
            14 -> {
                val appController = (target as MediaSourceListener).owner
                val pair = payload as Pair<Any?, Any?>
                val zoomGesture = extra as LoadEvent
                appController.analytics.onMediaEvent(pair.first as Int, pair.second as PeriodId?, zoomGesture)
            }
            15 -> {
                val appController = (target as MediaSourceListener).owner
                val pair = payload as Pair<Any?, Any?>
                val exception = extra as Exception
                appController.analytics.onMediaError(pair.first as Int, pair.second as PeriodId?, exception)
            }
            // Kinds 18 and 19 forward to the listener in payload instead, taking the window index
            // and period id from the target rather than from a pair.
            16 -> {
                val bufferedAudioSink = target as BufferedAudioSink
                MediaInfo.tag
                val player = (bufferedAudioSink.listener as PlayerListener).player
                val analytics = player.analytics
                val eventTime = analytics.currentEventTime()
                val previewView = payload as TrackFormat
                val processServiceExco = extra as RenderStats
                analytics.send(eventTime, 1009, FormatEvent(eventTime, previewView, processServiceExco, 1))
            }
            17 -> flushAndRelease()
            18 -> {
                val fetchFailedBehavior = target as EventTarget
                val referenceHolder = fetchFailedBehavior.windowIndex
                val runnableExecutor = extra as Exception
                val weakEvaluationContext = payload as MediaEventListener
                weakEvaluationContext.onMediaError(referenceHolder, fetchFailedBehavior.periodId, runnableExecutor)
            }
            19 -> {
                val fetchFailedBehavior = target as EventTarget
                val fetchRetryDelayBehavior = extra as LoadEvent
                val weakEvaluationContext = payload as MediaEventListener
                weakEvaluationContext.onMediaEvent(
                    fetchFailedBehavior.windowIndex,
                    fetchFailedBehavior.periodId,
                    fetchRetryDelayBehavior
                )
            }
            // Kind 20 dispatches the key event with both flags false if the connector accepts the
            // client. Otherwise it posts a type 8 task with the client's info on the handler. The
            // pending key press is cleared in both cases.
            20 -> {
                val keyPress = target as PendingKeyPress
                val connector = keyPress.connector
                val client = payload as RemoteClient
                if (connector.accepts(client)) {
                    connector.dispatchKey(extra as KeyEvent, false, false)
                } else {
                    val info = client.info
                    val handler = connector.handler
                    handler.postTask(1, RemoteTask(handler, 8), info, true)
                }
                keyPress.pending = null
            }
            else -> {
                // The remaining kinds deliver the event to the connector's listeners unless the
                // connector has been released.
                val eventSubscription = target as RemoteConnector
                if (!eventSubscription.isReleased()) {
                    val listeners = eventSubscription.listeners
                    val queryStateHolder = payload as RemoteListener
                    val rxSubscriber = extra as ListenerEvent
                    ChannelUtils.deliver(listeners, rxSubscriber)
                }
            }
        }
    }

    /**
     * Kind 17 flushes and releases the track. The finally block runs even if either call throws.
     * It posts PlayerTask 4 with the token only while the handler's looper thread is alive, and it
     * always decrements the shared pending count.
     */
    private fun flushAndRelease() {
        val track = target as AudioTrack
        val handler = payload as Handler
        val token = extra as ReleaseCallback?
        try {
            track.flush()
            track.release()
        } finally {
            if (handler.looper.thread.isAlive) {
                handler.post(PlayerTask(4, token))
            }
            // The count and the executor change under one lock. When the last pending release
            // takes the count from 1 to 0, the executor is shut down and cleared, so a later
            // release finds none set.
            synchronized(ReleaseExecutor.LOCK) {
                ReleaseExecutor.pendingCount -= 1
                if (ReleaseExecutor.pendingCount == 0) {
                    // The non-null assertion relies on an executor being set whenever releases
                    // were pending.
                    val executor = ReleaseExecutor.executor!!
                    executor.shutdown()
                    ReleaseExecutor.executor = null
                }
            }
        }
    }
}
