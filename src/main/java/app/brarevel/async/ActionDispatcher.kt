/*
 * Runs one of many small actions against a bound receiver, chosen by the integer mode, so a single
 * function-reference class can serve as a no-argument callback for several view models, a database
 * core, a view and a player host. Each call to invoke casts the receiver to the type its mode
 * expects, so a mode paired with the wrong receiver fails with a cast exception. Most modes write
 * state flows or launch coroutines in the receiver's viewModelScope and return Unit; modes 2, 4
 * and 5 return a value. The guide-time modes keep the selected time in epoch milliseconds and
 * clamp backward moves at zero.
 */
package app.brarevel.async

import android.content.Context
import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.PlayerView
import app.brarevel.dashboard.HomeReloadTask
import app.brarevel.dashboard.HomeViewModel
import app.guide.ChannelFetcher
import app.guide.ChannelVisibilitySaver
import app.guide.ContentLoadLambda
import app.guide.FavoriteChannelSaver
import app.guide.GuideTime
import app.guide.LiveChannelsViewModel
import app.guide.ProgramListLoader
import app.ui.login.ConnectionTestCoroutine
import app.ui.login.ProvidersViewModel
import blocking.BlockingRunner
import capture.CaptureSessionCompat
import capture.SessionLookup
import core.AppServices
import database.DatabaseCore
import database.SyncTriggersTask
import downloads.DownloadActionTask
import app.downloads.ui.DownloadsViewModel
import driver.ConnectionPool
import host.PlayerHost
import java.time.Instant
import java.time.ZoneId
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import player.PlayerScreen
import runtime.StateSource
import shims.CaptureShims
import support.SupportOpenHelper

/**
 * Bound function reference whose behaviour is selected by [mode].
 */
class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val mode: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    /**
     * Builds the reference for a LiveChannelsViewModel with arity 0, choosing the reported name
     * and signature from mode: 27 gets one pair, every other mode gets the other.
     */
    constructor(viewModel: LiveChannelsViewModel, mode: Int) : this(
        0,
        viewModel,
        LiveChannelsViewModel::class.java,
        if (mode == 27) "clearEpgOverride" else "dismissEpgOverride",
        if (mode == 27) "clearEpgOverride()V" else "dismissEpgOverride()V",
        0,
        mode
    )

    /**
     * Dispatches on mode. The else branch, like mode 25, dismisses the EPG override, so any
     * unlisted mode above 28 behaves as 25.
     */
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                // Mode 0 drops every category override by replacing the map with an empty one.
                val overrides = (this.receiver as ProviderCategoryViewModel).categoryOverrides
                overrides.value = emptyMap()
                return Unit
            }
            1 -> {
                val receiver = this.receiver as ProvidersViewModel
                // The username is trimmed before the blank check but the password is not, so a
                // password of spaces still counts as blank through isBlank while surrounding
                // spaces are kept when non-blank.
                val username = receiver.username.value.trim()
                val password = receiver.password.value
                val error = receiver.error
                // The username is checked before the password, so with both empty only the
                // username error is shown.
                if (username.isBlank()) {
                    error.value = "Digite seu usu\u00e1rio"
                } else if (password.isBlank()) {
                    error.value = "Digite sua senha"
                } else {
                    // The old error is cleared and loading is raised before the connection test
                    // starts, so the coroutine begins with a clean error and a visible loading
                    // state.
                    error.value = null
                    receiver.loading.value = true
                    receiver.viewModelScope.launch(block = ConnectionTestCoroutine(receiver, username, password, null))
                }
                return Unit
            }
            2 -> return AppServices.from(this.receiver as Context)
            3 -> {
                val receiver = this.receiver as DatabaseCore
                // Mode 3 shuts the database down: stop its coroutines first, then detach
                // multi-instance invalidation, then close the connection pool and open helper.
                receiver.coroutineScope.cancel(null)
                val client = receiver.tracker.multiInstanceClient
                // compareAndSet lets only the first caller that flips stopped from false to true
                // do the teardown, so a repeated close skips unregistering and unbinding.
                if (client != null && client.stopped.compareAndSet(false, true)) {
                    val registry = client.observerRegistry
                    val observer = client.observer
                    val lock = registry.lock
                    // The observer map is changed only while holding the registry lock, and the
                    // unlock sits in finally so it is released even if removal throws.
                    lock.lock()
                    val wrapper = try {
                        registry.observers.remove(observer)
                    } finally {
                        lock.unlock()
                    }
                    if (wrapper != null) {
                        val tableState = registry.tableState
                        // Trigger sync runs, blocking this thread, only when onRemoved reports
                        // that the removed tables' observation changed.
                        if (tableState.observedTables.onRemoved(wrapper.tableIds)) {
                            BlockingRunner.run(SyncTriggersTask(registry, null))
                        }
                    }
                    try {
                        val service = client.service
                        if (service != null) {
                            // A RemoteException here is logged and swallowed so the service is
                            // still unbound below.
                            service.unregisterCallback(client.callback, client.clientId)
                        }
                    } catch (e1: RemoteException) {
                        Log.w("ROOM", "Cannot unregister multi-instance invalidation callback", e1)
                    }
                    client.context.unbindService(client.serviceConnection)
                }
                val connectionManager = receiver.connectionManager
                (connectionManager.pool as ConnectionPool).close()
                val helper = connectionManager.openHelper as SupportOpenHelper?
                helper?.close()
                return Unit
            }
            4 -> return (this.receiver as StateSource).snapshot()
            5 -> {
                val receiver = this.receiver as View
                val sdk = Build.VERSION.SDK_INT
                // Mode 5 marks the view on API 30 and up; the capture session lookup needs API 29,
                // so below 29 the result is always null.
                if (sdk >= 30) {
                    CaptureShims.markImportant(receiver)
                }
                if (sdk >= 29) {
                    val session = SessionLookup.sessionOf(receiver)
                    if (session != null) {
                        return CaptureSessionCompat(session, receiver)
                    }
                }
                // Also reached on API 29 and up when the view has no session.
                return null
            }
            6 -> {
                val screen = (this.receiver as PlayerHost).owner as PlayerScreen
                val panel = screen.trackPanel
                // Mode 6 clears the track list before reattaching the panel to its PlayerView.
                panel.tracks = emptyList()
                panel.attach(panel.view as PlayerView)
                return Unit
            }
            7 -> {
                val receiver = this.receiver as HomeViewModel
                receiver.viewModelScope.launch(block = HomeReloadTask(receiver, null))
                return Unit
            }
            8 -> {
                val uiState = (this.receiver as DownloadsViewModel).uiState
                // Mode 8 closes the detail item by nulling it in the UI state.
                uiState.update { it.copy(detailItem = null) }
                return Unit
            }
            9 -> {
                val receiver = this.receiver as DownloadsViewModel
                val uiState = receiver.uiState
                // Mode 9 acts on a pending download item: it clears it before launching the
                // action, so a later call finds null and launches nothing more for the same item.
                val item = uiState.value.pendingItem
                if (item != null) {
                    uiState.update { it.copy(pendingItem = null) }
                    receiver.viewModelScope.launch(block = DownloadActionTask(receiver, item, null))
                }
                return Unit
            }
            10 -> {
                val uiState = (this.receiver as DownloadsViewModel).uiState
                // Mode 10 discards the pending item without running any action.
                uiState.update { it.copy(pendingItem = null) }
                return Unit
            }
            11 -> {
                val query = (this.receiver as LiveChannelsViewModel).searchQuery
                // Mode 11 writes the empty query only when the current one has non-whitespace
                // text.
                if (!query.value.isBlank()) {
                    query.value = ""
                }
                return Unit
            }
            12 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                // Mode 12 steps back one day and clamps a negative result to 0.
                val shifted = GuideTime.shiftDays(receiver.currentTime.value, -1L)
                receiver.setCurrentTime(if (shifted < 0L) 0L else shifted)
                return Unit
            }
            13 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                // Modes 13 to 15 step back 7 hours, 30 minutes and 3 hours; for example 1,000,000
                // minus 1,800,000 is -800,000, which is clamped to 0.
                val newTime = receiver.currentTime.value - 25200000L
                receiver.setCurrentTime(if (newTime < 0L) 0L else newTime)
                return Unit
            }
            14 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                val newTime = receiver.currentTime.value - 1800000L
                receiver.setCurrentTime(if (newTime < 0L) 0L else newTime)
                return Unit
            }
            15 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                val newTime = receiver.currentTime.value - 10800000L
                receiver.setCurrentTime(if (newTime < 0L) 0L else newTime)
                return Unit
            }
            16 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                // Mode 16 jumps to the wall-clock now.
                receiver.setCurrentTime(System.currentTimeMillis())
                return Unit
            }
            17 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                // Modes 17 to 19 step forward 30 minutes, 3 hours and 7 hours, with no upper
                // bound.
                receiver.setCurrentTime(receiver.currentTime.value + 1800000L)
                return Unit
            }
            18 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                receiver.setCurrentTime(receiver.currentTime.value + 10800000L)
                return Unit
            }
            19 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                receiver.setCurrentTime(receiver.currentTime.value + 25200000L)
                return Unit
            }
            20 -> {
                // Jump to 20:00 local time on the currently selected day.
                val receiver = this.receiver as LiveChannelsViewModel
                // The date is taken in the system zone, so a selected time late in that local day
                // still maps to 20:00 of the same local date.
                val current = receiver.currentTime.value
                val zone = ZoneId.systemDefault()
                receiver.setCurrentTime(
                    Instant.ofEpochMilli(current).atZone(zone).toLocalDate().atTime(20, 0).atZone(zone)
                        .toInstant().toEpochMilli()
                )
                return Unit
            }
            21 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                // Mode 21 shifts one day from the wall-clock now, not from the selected time,
                // whereas mode 22 shifts from the selected time.
                receiver.setCurrentTime(GuideTime.shiftDays(System.currentTimeMillis(), 1L))
                return Unit
            }
            22 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                receiver.setCurrentTime(GuideTime.shiftDays(receiver.currentTime.value, 1L))
                return Unit
            }
            23 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                val favoritesOnly = receiver.favoritesOnly
                // Modes 23 and 24 flip the flag at once so the UI updates before the saver
                // coroutine persists the new value.
                val toggled = !favoritesOnly.value
                favoritesOnly.value = toggled
                receiver.viewModelScope.launch(block = FavoriteChannelSaver(receiver, toggled, null))
                return Unit
            }
            24 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                val showHidden = receiver.showHidden
                val toggled = !showHidden.value
                showHidden.value = toggled
                receiver.viewModelScope.launch(block = ChannelVisibilitySaver(receiver, toggled, null))
                return Unit
            }
            25 -> {
                (this.receiver as LiveChannelsViewModel).dismissEpgOverride()
                return Unit
            }
            26 -> {
                (this.receiver as LiveChannelsViewModel).reload()
                return Unit
            }
            27 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                // Mode 27 fetches only when the selection holds a channel.
                val channel = receiver.selection.value.channel
                if (channel != null) {
                    receiver.viewModelScope.launch(block = ChannelFetcher(receiver, channel, null))
                }
                return Unit
            }
            28 -> {
                // Loads the next page of up to 60 channels unless a load is already running.
                val receiver = this.receiver as LiveChannelsViewModel
                val guideState = receiver.guideState
                val value = guideState.value
                // Nothing happens unless guide state exists, hasMore is true and no previous load
                // job is still active.
                if (value != null && value.hasMore) {
                    val jobRef = receiver.loadJob
                    if (jobRef == null || !jobRef.isActive) {
                        val pendingBase = receiver.pendingBase
                        if (pendingBase == null) {
                            // rows.size is used as the count of channels already loaded: with 150
                            // channels and 60 rows, channels 60 to 119 are requested.
                            val list = value.channels.drop(value.rows.size).take(60)
                            if (list.isEmpty()) {
                                // No channels remain beyond the loaded rows, so hasMore is turned
                                // off and later calls stop early.
                                guideState.update { it?.copy(hasMore = false) }
                            } else {
                                receiver.loadJob = receiver.viewModelScope.launch(
                                    block = ProgramListLoader(receiver, value, list, null)
                                )
                            }
                        } else if (!pendingBase.isCancelled) {
                            // A pending base that is not cancelled is consumed once and its
                            // content load takes the place of the next page; a cancelled one is
                            // left as is, and nothing is launched.
                            receiver.pendingBase = null
                            receiver.loadJob = receiver.viewModelScope.launch(
                                block = ContentLoadLambda(pendingBase, receiver, value, null)
                            )
                        }
                    }
                }
                return Unit
            }
            else -> {
                (this.receiver as LiveChannelsViewModel).dismissEpgOverride()
                return Unit
            }
        }
    }
}
