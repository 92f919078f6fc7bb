package app.playback

import android.content.Intent
import android.view.KeyEvent as NativeKeyEvent
import android.view.View
import android.media.tv.TvContract
import app.brarevel.sync.ChannelListRepository
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.PreferenceKeys
import app.brarevel.domain.model.ExternalPlaybackMode
import app.brarevel.settings.dataStore
import kotlinx.coroutines.flow.first
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.brarevel.R
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.sync.ProviderRepository
import app.brarevel.sync2.SyncManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import androidx.test.core.app.ApplicationProvider
import app.brarevel.domain.model.ContentType
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.iptv.cast.CastRouteChooserActivity
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastContext
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNsdManager
import org.robolectric.shadows.ShadowToast
import app.brarevel.navigation.PlayerNavigationRequest
import app.brarevel.navigation.PlayerNavigationRequestFactory
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import android.os.Looper
import java.time.Duration
import java.util.concurrent.Executors
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The player from the start: a live channel that plays (cast button, picture-in-picture) and a catch-up programme from the guide. */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class PlayerScreenStartTest {
    /**
     * An M3U channel One ([attributes] of its server's address added to its line) whose guide has Morning News on air
     * from [start] and Noon Report next: its server and the channel.
     */
    private fun guideChannel(start: Long, files: Map<String, String> = emptyMap(), attributes: (String) -> String): Pair<HttpServer, app.brarevel.domain.model.Channel> {
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        val times = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US)
        val guide = "<tv><programme channel=\"one\" start=\"${times.format(Date(start))}\" stop=\"${times.format(Date(start + 3_600_000L))}\">" +
            "<title>Morning News</title></programme><programme channel=\"one\" start=\"${times.format(Date(start + 3_600_000L))}\" " +
            "stop=\"${times.format(Date(start + 7_200_000L))}\"><title>Noon Report</title></programme></tv>"
        val server = liveServer(mapOf("/guide.xml" to guide) + files)
        val base = "http://127.0.0.1:${server.address.port}"
        val provider = saveM3u("#EXTINF:-1 tvg-id=\"one\"${attributes(base)},One\n$base/live\n")
        return server to runBlocking {
            val providers = (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).providerRepository()
            providers.updateProvider(providers.findProviderById(provider.id)!!.copy(epgUrl = "$base/guide.xml"))
            (c.provideSyncManagerProvider.get() as SyncManager).syncProviderGuide(provider.id)
            (c.channelListRepositoryProvider.get() as ChannelListRepository).observeChannels(provider.id).first().single()
        }
    }

    /** Opens the player on [guideChannel]'s channel, its programme on air begun half an hour ago. */
    private fun playGuideChannel(files: Map<String, String> = emptyMap(), attributes: (String) -> String): Pair<ActivityController<MainActivity>, HttpServer> {
        val (server, one) = guideChannel(System.currentTimeMillis() / 60_000L * 60_000L - 1_800_000L, files, attributes)
        return openPlayer(PlayerNavigationRequestFactory.createLiveRequest(one, one.categoryId, one.providerId, false, returnRoute = null)) to server
    }

    private fun playLive(server: HttpServer): ActivityController<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        shadowOf(app.packageManager).setSystemFeature("android.software.picture_in_picture", true)
        val request = PlayerNavigationRequestFactory.createRequest(
            streamUrl = "http://127.0.0.1:${server.address.port}/live", title = "Live One", internalId = 7L, providerId = 0L,
            contentType = ContentType.LIVE.name,
        )
        val controller = openPlayer(request)
        // While the channel plays the controls show pause.
        AppStart.settleUntil { showHiddenControls(controller.get()); "II" in AppStart.screenTexts(controller.get()) }
        return controller
    }

    /**
     * Under load the channel may take longer to start than the controls' 5 s timer (fake time, 100 ms a wait's round):
     * hidden (nothing on screen), the remote's centre key brings them back (the first press may only leave touch mode).
     * Each wait for a text on the controls while the stream may still be starting calls this.
     */
    private fun showHiddenControls(activity: MainActivity) {
        if (AppStart.screenTexts(activity).isEmpty()) {
            press(activity, NativeKeyEvent.KEYCODE_DPAD_CENTER)
        }
    }

    /** Opens the player on an M3U channel One of the News category, [others] (of the server's address) after it in the playlist. */
    private fun playOne(others: (String) -> String): Pair<ActivityController<MainActivity>, HttpServer> {
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        val server = liveServer()
        val base = "http://127.0.0.1:${server.address.port}"
        val provider = saveM3u("#EXTINF:-1 group-title=\"News\",One\n$base/live\n" + others(base))
        val one = runBlocking {
            (c.channelListRepositoryProvider.get() as ChannelListRepository).observeChannels(provider.id).first().first { it.name == "One" }
        }
        return openPlayer(PlayerNavigationRequestFactory.createRequest(
            streamUrl = one.streamUrl, title = one.name, internalId = one.id, providerId = one.providerId,
            categoryId = one.categoryId, contentType = ContentType.LIVE.name,
        )) to server
    }

    /** Starts the app on the player with [request]. */
    private fun openPlayer(request: PlayerNavigationRequest): ActivityController<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val intent = AppStart.launchIntent(app, null, null, null).putExtra("app.brarevel.iptv.extra.PLAYER_REQUEST", request)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened = it }
    }

    /** Presses the remote's key [code] (down, then up) on [activity]. */
    private fun press(activity: android.app.Activity, code: Int) {
        for (action in listOf(NativeKeyEvent.ACTION_DOWN, NativeKeyEvent.ACTION_UP)) activity.dispatchKeyEvent(NativeKeyEvent(action, code))
    }

    /**
     * Opens the stream picker with the quality button. The player starts the channel before its streams arrive
     * (the request has none); a click then opens the quality list, which Back closes for another click.
     */
    private fun openStreamPicker(activity: android.app.Activity) {
        repeat(5) {
            AppStart.click(activity, "HD")
            AppStart.settleUntil { AppStart.screenTexts(activity).let { "Choose stream" in it || "Quality" in it } }
            if ("Choose stream" in AppStart.screenTexts(activity)) return
            press(activity, NativeKeyEvent.KEYCODE_BACK)
            AppStart.settleUntil { "Quality" !in AppStart.screenTexts(activity) }
        }
    }

    /** Presses the player's list button once it shows. */
    private fun openList(activity: MainActivity) {
        AppStart.settleUntil { showHiddenControls(activity); "\u2261" in AppStart.screenTexts(activity) }
        AppStart.click(activity, "\u2261")
    }

    /**
     * The player finds its activity behind the app's resource wrapper: the cast button hands the stream to a running
     * session, else the cast manager's events (home/CastRouteLauncher) open the route chooser once and tell a failed
     * session; a playing channel enables picture-in-picture and leaving the app enters it.
     */
    @Test
    fun theCastButtonAndPictureInPictureReachTheActivity() {
        val server = liveServer()
        val controller = playLive(server)
        val activity = controller.get()
        AppStart.settleUntil { activity.pipState.enabled && activity.pipState.isPlaying }
        assertTrue("${activity.pipState}", activity.pipState.enabled && activity.pipState.isPlaying)
        // The info chips (ProgramInfoLabels) tell a live channel, played at the live edge.
        AppStart.settleUntil { showHiddenControls(activity); "At live edge" in AppStart.screenTexts(activity) }
        assertTrue(AppStart.screenTexts(activity).toString(), "Live" in AppStart.screenTexts(activity) && "At live edge" in AppStart.screenTexts(activity))
        val sessions = CastContext.getSharedInstance(activity).sessionManager
        val session = sessions.startSession(CastDevice("living-room", "Living room"))
        AppStart.click(activity, "\u21AA")
        AppStart.settleUntil { "Living room" in AppStart.screenTexts(activity) }
        assertEquals("http://127.0.0.1:${server.address.port}/live", session.remoteMediaClient.mediaInfo?.contentId)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // Stopped, the next press waits for a session: the chooser opens, once.
        AppStart.click(activity, "\u21AA")
        AppStart.settleUntil { "Living room" !in AppStart.screenTexts(activity) }
        AppStart.click(activity, "\u21AA")
        AppStart.settle(activity)
        val started: Intent? = shadowOf(activity).nextStartedActivity
        assertEquals(CastRouteChooserActivity::class.java.name, started?.component?.className)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // The receiver picked there has left the network: its session fails, and the player says so.
        val den = NsdServiceInfo().apply { serviceName = "den" }
        Shadow.extract<ShadowNsdManager>(activity.getSystemService(NsdManager::class.java)).getDiscoveryListeners(CastContext.SERVICE_TYPE)!!
            .forEach { it.onServiceFound(den); it.onServiceLost(den) }
        sessions.startSession(CastDevice("den", "Den"))
        AppStart.settle(activity)
        assertEquals(activity.getString(R.string.cast_start_failed), ShadowToast.getTextOfLatestToast())
        controller.userLeaving()
        assertTrue(activity.isInPictureInPictureMode)
    }

    /** The subtitles picker's list (playback2/TrackListContent): its None row, picked, turns subtitles off and closes it. */
    @Test
    fun theSubtitlesPickersNoneRowTurnsSubtitlesOff() {
        val activity = playLive(liveServer()).get()
        val engine = (ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent).mainPlayerEngineProvider.get() as Media3PlayerEngine
        AppStart.click(activity, "CC")
        AppStart.settleUntil { "None" in AppStart.screenTexts(activity) }
        assertFalse(engine.subtitlesDisabled())
        AppStart.click(activity, "None")
        AppStart.settleUntil { "Subtitles" !in AppStart.screenTexts(activity) }
        assertTrue(AppStart.screenTexts(activity).toString(), engine.subtitlesDisabled() && "None" !in AppStart.screenTexts(activity))
    }

    /**
     * On a TV remote (the window out of touch mode) the subtitles picker takes the focus: Back closes the picker, not
     * the player's controls under it, and the player goes on.
     */
    @Test
    fun theRemotesBackClosesTheSubtitlesPickerAndThePlayerGoesOn() {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val activity = playLive(liveServer()).get()
        val engine = (ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent).mainPlayerEngineProvider.get() as Media3PlayerEngine
        AppStart.click(activity, "CC")
        AppStart.settleUntil { "None" in AppStart.screenTexts(activity) }
        AppStart.settle(activity)
        press(activity, NativeKeyEvent.KEYCODE_BACK)
        AppStart.settleUntil { "None" !in AppStart.screenTexts(activity) && engine.isPlaying.value }
        assertTrue(AppStart.screenTexts(activity).toString(), "None" !in AppStart.screenTexts(activity) && engine.isPlaying.value)
    }

    /**
     * With live rewind on, the seek back key on a live channel plays its rewind buffer, how far behind live shown;
     * seek forward at the buffer's end goes live again, and the channel says it plays at the live edge.
     */
    @Test
    fun aLiveChannelWithRewindOnPlaysAtTheLiveEdge() {
        val store = ApplicationProvider.getApplicationContext<StreamVaultApp>().dataStore
        runBlocking { store.edit { it[PreferenceKeys.optInToggleKey] = true; it[PreferenceKeys.timeshiftBackendKey] = "MEMORY" } }
        val server = liveServer(paced = true)
        val controller = openPlayer(PlayerNavigationRequestFactory.createRequest(
            streamUrl = "http://127.0.0.1:${server.address.port}/live.ts", title = "Live One", internalId = 7L, providerId = 0L,
            contentType = ContentType.LIVE.name,
        ))
        val engine = (ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent).mainPlayerEngineProvider.get() as Media3PlayerEngine
        AppStart.settleUntil { engine.timeshiftState.value.bufferedDurationMs > 4_000L }
        val key = { code: Int -> press(controller.get(), code) }
        val behind = { AppStart.screenTexts(controller.get()).any { it.endsWith(" behind live") } }
        // Seek back, again while no press of it is opening the buffer (see startedBy).
        var opening = emptySet<Job>()
        AppStart.settleUntil { if (!engine.isPlayingTimeshift && opening.none { it.isActive }) opening = startedBy(engine, NativeKeyEvent.KEYCODE_MEDIA_REWIND); showHiddenControls(controller.get()); engine.isPlayingTimeshift && behind() }
        assertTrue("${AppStart.screenTexts(controller.get())} ${engine.timeshiftState.value}", behind())
        // Seek forward, once the buffer's length is known, until a step reaches its end.
        AppStart.settleUntil {
            if (engine.isPlayingTimeshift && (engine.player?.duration ?: 0L) > 0L) key(NativeKeyEvent.KEYCODE_MEDIA_FAST_FORWARD)
            !engine.isPlayingTimeshift && "At live edge" in AppStart.screenTexts(controller.get())
        }
        val texts = AppStart.screenTexts(controller.get())
        runBlocking { store.edit { it.remove(PreferenceKeys.optInToggleKey); it.remove(PreferenceKeys.timeshiftBackendKey) } }
        assertTrue(texts.toString(), "At live edge" in texts)
    }

    /** Rewound ten seconds, a live channel plays its rewind buffer to the end and goes on at live (the engine's jumpToLive). */
    @Test
    fun aRewoundLiveChannelGoesLiveAtTheEndOfItsBuffer() {
        val store = ApplicationProvider.getApplicationContext<StreamVaultApp>().dataStore
        runBlocking { store.edit { it[PreferenceKeys.optInToggleKey] = true; it[PreferenceKeys.timeshiftBackendKey] = "MEMORY" } }
        val server = liveServer(paced = true)
        val controller = openPlayer(PlayerNavigationRequestFactory.createRequest(
            streamUrl = "http://127.0.0.1:${server.address.port}/live.ts", title = "Live One", internalId = 7L, providerId = 0L,
            contentType = ContentType.LIVE.name,
        ))
        val engine = (ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent).mainPlayerEngineProvider.get() as Media3PlayerEngine
        AppStart.settleUntil { engine.timeshiftState.value.bufferedDurationMs > 4_000L }
        // What the player plays, in order: its events come on the main looper, so a short buffer that plays out
        // within one round (as under load) is seen as well as a long one.
        val played = java.util.Collections.synchronizedList(ArrayList<String>())
        engine.player!!.addListener(object : androidx.media3.common.Player.Listener {
            override fun onMediaItemTransition(mediaItem: androidx.media3.common.MediaItem?, reason: Int) { played.add(mediaItem?.localConfiguration?.uri.toString()) }
        })
        val live = "http://127.0.0.1:${server.address.port}/live.ts"
        val buffer = { played.indexOfFirst { it.startsWith("file:") } }
        // Rewind, again while the player has not entered its buffer and no press is opening it; the buffer plays out by itself.
        var opening = emptySet<Job>()
        AppStart.settleUntil {
            if (buffer() < 0 && !engine.isPlayingTimeshift && opening.none { it.isActive }) opening = startedBy(engine, NativeKeyEvent.KEYCODE_MEDIA_REWIND)
            buffer() >= 0 && live in played.drop(buffer() + 1) && !engine.isPlayingTimeshift && engine.isPlaying.value
        }
        assertTrue("entered its rewind buffer, then live: $played", buffer() >= 0 && live in played.drop(buffer() + 1))
        runBlocking { store.edit { it.remove(PreferenceKeys.optInToggleKey); it.remove(PreferenceKeys.timeshiftBackendKey) } }
        assertTrue("${engine.timeshiftState.value} ${engine.player?.playbackState}", !engine.isPlayingTimeshift && engine.player?.playWhenReady == true)
        assertEquals(live, engine.streamInfo?.url)
    }

    /**
     * A live channel with rewind on pauses into its rewind buffer (PlaybackToggle.togglePlayback), and play goes on
     * in the buffer from where it paused, behind live (togglePlaybackBehindLive), rather than at the live edge.
     */
    @Test
    fun pausingALiveChannelWithRewindOnPlaysOnInItsBuffer() {
        val store = ApplicationProvider.getApplicationContext<StreamVaultApp>().dataStore
        runBlocking { store.edit { it[PreferenceKeys.optInToggleKey] = true; it[PreferenceKeys.timeshiftBackendKey] = "MEMORY" } }
        val server = liveServer(paced = true)
        val controller = openPlayer(PlayerNavigationRequestFactory.createRequest(
            streamUrl = "http://127.0.0.1:${server.address.port}/live.ts", title = "Live One", internalId = 7L, providerId = 0L,
            contentType = ContentType.LIVE.name,
        ))
        val engine = (ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent).mainPlayerEngineProvider.get() as Media3PlayerEngine
        AppStart.settleUntil { engine.timeshiftState.value.bufferedDurationMs > 4_000L }
        val key = { code: Int -> press(controller.get(), code) }
        // Paused while the channel is set to play, even as it buffers at the end of what has arrived (the key sent again
        // only while no press of it is opening the buffer: a second press while it opens could play).
        var opening = emptySet<Job>()
        AppStart.settleUntil {
            if (!engine.isPlayingTimeshift && opening.none { it.isActive }) opening = startedBy(engine, NativeKeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
            engine.isPlayingTimeshift && engine.player?.playbackState == androidx.media3.common.Player.STATE_READY
        }
        assertTrue("${engine.timeshiftState.value}", engine.isPlayingTimeshift && !engine.isPlaying.value)
        // Paused where live stood: the buffer's end, not its start.
        val pausedAt = engine.player!!.currentPosition
        val pausedBuffer = engine.streamInfo
        // Play opens the buffer as it stands by then, from the paused position, and plays (seen as it opens: the
        // buffer's silence plays out at once here, and at its end it goes live again).
        var playedFrom: Long? = null
        engine.player!!.addListener(object : androidx.media3.common.Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if (playWhenReady && engine.isPlayingTimeshift && engine.streamInfo !== pausedBuffer) playedFrom = playedFrom ?: engine.player!!.currentPosition
            }
        })
        key(NativeKeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        AppStart.settleUntil { playedFrom != null }
        runBlocking { store.edit { it.remove(PreferenceKeys.optInToggleKey); it.remove(PreferenceKeys.timeshiftBackendKey) } }
        assertTrue("paused at $pausedAt, played from $playedFrom", pausedAt >= 4_000L && (playedFrom ?: -1L) >= pausedAt - 1_000L)
    }

    /** A film's speed button opens the speed picker (ui3's ChannelListSectionLambda); a speed picked plays at it and closes it. */
    /**
     * A stream that can't be played: its notice shows over the player with its recovery actions (the first commit's
     * notice banner, sync2/PlayerNoticeContent), and its Retry asks for the stream again.
     */
    @Test
    fun aStreamThatFailsShowsItsNoticeAndItsRetryAsksAgain() {
        val server = liveServer(mapOf("/bad" to "not a stream"))
        val activity = openPlayer(PlayerNavigationRequestFactory.createRequest(
            streamUrl = "http://127.0.0.1:${server.address.port}/bad", title = "Bad One", internalId = 7L, providerId = 0L,
            contentType = ContentType.LIVE.name,
        )).get()
        val retry = activity.getString(R.string.player_retry)
        AppStart.settleUntil { retry in AppStart.screenTexts(activity) }
        val asked = requests.count { it == "/bad" }
        AppStart.click(activity, retry)
        AppStart.settleUntil { requests.count { it == "/bad" } > asked }
        assertTrue(requests.toString(), requests.count { it == "/bad" } > asked)
    }

    @Test
    fun theSpeedPickerSetsTheSpeed() {
        val server = liveServer()
        val request = PlayerNavigationRequestFactory.createRequest(
            streamUrl = "http://127.0.0.1:${server.address.port}/film", title = "Film", internalId = 9L, providerId = 0L,
            contentType = ContentType.MOVIE.name,
        )
        val controller = openPlayer(request)
        val activity = controller.get()
        AppStart.settleUntil { showHiddenControls(activity); "1.0x" in AppStart.screenTexts(activity) }
        AppStart.click(activity, "1.0x")
        AppStart.settleUntil { "Playback speed" in AppStart.screenTexts(activity) }
        clickWith("1.5x")
        AppStart.settleUntil { "Playback speed" !in AppStart.screenTexts(activity) }
        assertTrue(AppStart.screenTexts(activity).toString(), "1.5x" in AppStart.screenTexts(activity))
        // The film left, an episode opened next plays at the speed set last, and its speed button says so.
        repeat(3) { if ("Live TV" !in AppStart.screenTexts(activity)) { press(activity, NativeKeyEvent.KEYCODE_BACK); AppStart.settle(activity) } }
        controller.newIntent(AppStart.launchIntent(activity, null, null, null).putExtra("app.brarevel.iptv.extra.PLAYER_REQUEST", PlayerNavigationRequestFactory.createRequest(
            streamUrl = "http://127.0.0.1:${server.address.port}/e1", title = "Pilot", internalId = 1L, providerId = 0L, contentType = ContentType.SERIES_EPISODE.name,
        )))
        val engine = (ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent).mainPlayerEngineProvider.get() as Media3PlayerEngine
        AppStart.settleUntil { showHiddenControls(activity); "/e1" in requests && "1.5x" in AppStart.screenTexts(activity) }
        assertEquals(AppStart.screenTexts(activity).toString(), 1.5f to true, engine.player?.playbackParameters?.speed to ("1.5x" in AppStart.screenTexts(activity)))
    }

    /**
     * A live channel's A/V button opens the A/V sync panel (ui3's SyncOffsetPanel over DetailLazyListContent): its steps
     * try an offset out on the engine at once; saved for the channel (PlayerActionReference 23), it is the channel's own
     * and the panel closes.
     */
    @Test
    fun theAudioVideoSyncPanelTriesAnOffsetAndSavesItForTheChannel() {
        val (controller, _) = playOne { "" }
        val activity = controller.get()
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        val engine = c.mainPlayerEngineProvider.get() as Media3PlayerEngine
        AppStart.settleUntil { showHiddenControls(activity); "A/V" in AppStart.screenTexts(activity) }
        AppStart.click(activity, "A/V")
        AppStart.settleUntil { "Audio/video sync" in AppStart.screenTexts(activity) }
        repeat(3) { clickWith("+50 ms"); AppStart.settle(activity) }
        clickWith("-50 ms")
        AppStart.settleUntil { engine.audioOffsetMs == 100 }
        assertEquals(100, engine.audioOffsetMs)
        clickWith("Save for this channel")
        AppStart.settleUntil { "Audio/video sync" !in AppStart.screenTexts(activity) }
        val db = (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).openHelper.readableDatabase
        db.query("SELECT p.audio_video_offset_ms FROM channel_preferences p JOIN channels c ON c.id = p.channel_id WHERE c.name = 'One'").use {
            assertTrue(it.moveToFirst())
            assertEquals(100, it.getInt(0))
        }
    }

    /** On a TV remote a film's speed picker takes the focus: Back closes the picker, and the film goes on. */
    @Test
    fun theRemotesBackClosesTheSpeedPicker() {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val server = liveServer()
        val activity = openPlayer(PlayerNavigationRequestFactory.createRequest(
            streamUrl = "http://127.0.0.1:${server.address.port}/film", title = "Film", internalId = 9L, providerId = 0L,
            contentType = ContentType.MOVIE.name,
        )).get()
        val engine = (ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent).mainPlayerEngineProvider.get() as Media3PlayerEngine
        AppStart.settleUntil { showHiddenControls(activity); "1.0x" in AppStart.screenTexts(activity) && engine.isPlaying.value }
        AppStart.click(activity, "1.0x")
        AppStart.settleUntil { "Playback speed" in AppStart.screenTexts(activity) }
        AppStart.settle(activity)
        press(activity, NativeKeyEvent.KEYCODE_BACK)
        AppStart.settleUntil { "Playback speed" !in AppStart.screenTexts(activity) && engine.isPlaying.value }
        assertTrue(AppStart.screenTexts(activity).toString(), "Playback speed" !in AppStart.screenTexts(activity) && engine.isPlaying.value)
    }

    /**
     * A live channel of two streams: its HD button opens the stream picker over a scrim (ui/ChannelVariantPicker, its
     * rows async/ChannelVariantRows); the stream picked plays and the picker closes.
     */
    @Test
    fun theStreamPickerPlaysThePickedStream() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val server = liveServer()
        val base = "http://127.0.0.1:${server.address.port}"
        val provider = saveM3u("#EXTINF:-1 group-title=\"News\",One\n$base/live\n")
        val one = runBlocking {
            // A second stream of One's group; the lists group a channel's streams.
            val dao = (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).channelDao()
            val row = dao.observeChannels(provider.id).first().single()
            dao.insertAll(listOf(row.copy(id = 0L, streamId = row.streamId + 1, name = "Backup feed", streamUrl = "$base/backup", syncFingerprint = "backup")))
            app.dataStore.edit { it[PreferenceKeys.LIVE_GROUPING] = "grouped" }
            (c.channelListRepositoryProvider.get() as ChannelListRepository).getCategoryChannels(0, provider.id, row.categoryId!!).first().single()
        }
        try {
            val activity = openPlayer(PlayerNavigationRequestFactory.createLiveRequest(one, one.categoryId, one.providerId, false, returnRoute = null)).get()
            AppStart.settleUntil { showHiddenControls(activity); "HD" in AppStart.screenTexts(activity) && requests.isNotEmpty() }
            openStreamPicker(activity)
            val backup = AppStart.screenTexts(activity).single { it.startsWith("Backup feed") }
            clickWith(backup)
            AppStart.settleUntil { requests.contains("/backup") && "Choose stream" !in AppStart.screenTexts(activity) }
            assertTrue(requests.toString(), requests.contains("/backup"))
            assertFalse("Choose stream" in AppStart.screenTexts(activity))
        } finally {
            runBlocking { app.dataStore.edit { it.remove(PreferenceKeys.LIVE_GROUPING) } }
        }
    }

    /** On a TV remote the stream picker of a live channel of two streams takes the focus: Back closes the picker. */
    @Test
    fun theRemotesBackClosesTheStreamPicker() {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val server = liveServer()
        val base = "http://127.0.0.1:${server.address.port}"
        val provider = saveM3u("#EXTINF:-1 group-title=\"News\",One\n$base/live\n")
        val one = runBlocking {
            val dao = (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).channelDao()
            val row = dao.observeChannels(provider.id).first().single()
            dao.insertAll(listOf(row.copy(id = 0L, streamId = row.streamId + 1, name = "Backup feed", streamUrl = "$base/backup", syncFingerprint = "backup")))
            app.dataStore.edit { it[PreferenceKeys.LIVE_GROUPING] = "grouped" }
            (c.channelListRepositoryProvider.get() as ChannelListRepository).getCategoryChannels(0, provider.id, row.categoryId!!).first().single()
        }
        try {
            val activity = openPlayer(PlayerNavigationRequestFactory.createLiveRequest(one, one.categoryId, one.providerId, false, returnRoute = null)).get()
            AppStart.settleUntil { showHiddenControls(activity); "HD" in AppStart.screenTexts(activity) && requests.isNotEmpty() }
            openStreamPicker(activity)
            AppStart.settle(activity)
            press(activity, NativeKeyEvent.KEYCODE_BACK)
            AppStart.settleUntil { "Choose stream" !in AppStart.screenTexts(activity) }
            assertFalse(AppStart.screenTexts(activity).toString(), "Choose stream" in AppStart.screenTexts(activity))
        } finally {
            runBlocking { app.dataStore.edit { it.remove(PreferenceKeys.LIVE_GROUPING) } }
        }
    }

    /** With the settings' "Play streams in" at an external player, a film's stream goes to an outside player and the player leaves. */
    @Test
    fun anExternalPlayerSettingHandsTheStreamOn() {
        val store = ApplicationProvider.getApplicationContext<StreamVaultApp>().dataStore
        runBlocking { store.edit { it[PreferenceKeys.EXTERNAL_PLAYBACK_MODE] = ExternalPlaybackMode.EXTERNAL_PLAYER.storageValue } }
        val server = liveServer()
        val url = "http://127.0.0.1:${server.address.port}/film"
        val controller = openPlayer(PlayerNavigationRequestFactory.createRequest(
            streamUrl = url, title = "Film", internalId = 9L, providerId = 0L, contentType = ContentType.MOVIE.name,
        ))
        try {
            var started: Intent? = null
            AppStart.settleUntil { started = started ?: shadowOf(controller.get()).nextStartedActivity; started != null }
            assertEquals(Intent.ACTION_VIEW to url, started?.action to started?.dataString)
        } finally {
            runBlocking { store.edit { it.remove(PreferenceKeys.EXTERNAL_PLAYBACK_MODE) } }
            }
    }

    /** The controls stay on screen while a dialog is open over them, and hide on their timer once it is closed. */
    @Test
    fun theControlsStayWhileADialogIsOpen() {
        val server = liveServer()
        val controller = playLive(server)
        val activity = controller.get()
        AppStart.settleUntil { "\u23F1" in AppStart.screenTexts(activity) }
        AppStart.click(activity, "\u23F1")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        AppStart.settle(activity)
        assertTrue(AppStart.screenTexts(activity).toString(), "\u23F1" in AppStart.screenTexts(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        AppStart.settle(activity)
        assertFalse(AppStart.screenTexts(activity).toString(), "\u23F1" in AppStart.screenTexts(activity))
    }

    /** A running sleep timer gets half an hour more from its picker (PlayerActionDispatcher 2): 15 minutes become 45. */
    @Test
    fun theSleepTimerPickerExtendsTheRunningTimer() {
        val server = liveServer()
        val controller = playLive(server)
        val activity = controller.get()
        val fifteen = activity.getString(R.string.duration_minutes, 15)
        val more = "+" + activity.getString(R.string.duration_minutes, 30)
        AppStart.click(activity, "\u23F1")
        AppStart.settleUntil { fifteen in AppStart.screenTexts(activity) }
        assertFalse(more in AppStart.screenTexts(activity))
        clickWith(fifteen)
        AppStart.settleUntil { "\u23F1" in AppStart.screenTexts(activity) }
        AppStart.click(activity, "\u23F1")
        AppStart.settleUntil { more in AppStart.screenTexts(activity) }
        clickWith(more)
        val left = activity.getString(R.string.player_remaining, "44m")
        AppStart.settleUntil { left in AppStart.screenTexts(activity) }
        assertTrue(AppStart.screenTexts(activity).toString(), left in AppStart.screenTexts(activity))
    }

    /** The settings' idle timer starts with playback; its chip shows the time left, as the sleep timer's does. */
    @Test
    fun theIdleTimerShowsItsTimeLeft() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        runBlocking { app.dataStore.edit { it[PreferenceKeys.secondarySleepTimerKey] = 45 } }
        val server = liveServer()
        val controller = playLive(server)
        val activity = controller.get()
        AppStart.settleUntil { AppStart.screenTexts(activity).any { it.endsWith("44m left") } }
        assertTrue(AppStart.screenTexts(activity).toString(), AppStart.screenTexts(activity).any { it.endsWith("44m left") })
        runBlocking { app.dataStore.edit { it.remove(PreferenceKeys.secondarySleepTimerKey) } }
    }

    /** The control row scrolls to its buttons past the screen's edge rather than squeeze them: Multiview reads on one line. */
    @Test
    fun theControlRowKeepsItsLabelsOnOneLine() {
        val (controller, server) = playOne { "" }
        val activity = controller.get()
        val multiview = activity.getString(R.string.multiview_title)
        AppStart.settleUntil { showHiddenControls(activity); multiview in AppStart.screenTexts(activity) }
        val layouts = ArrayList<androidx.compose.ui.text.TextLayoutResult>()
        AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == multiview } == true }
            .config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertEquals(1, layouts.single().lineCount)
    }

    /** The channel panel's edge button (PlayerSheetContent) is a tab at the panel's edge, not a bar across the picture. */
    @Test
    fun theChannelPanelsEdgeButtonSitsAtThePanelsEdge() {
        val (controller, server) = playOne { "" }
        val activity = controller.get()
        openList(activity)
        AppStart.settleUntil { "\u203A" in AppStart.screenTexts(activity) }
        val edge = AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "\u203A" } == true }
        assertTrue("${edge.boundsInRoot}", edge.boundsInRoot.width < activity.window.decorView.width / 10)
    }

    /** On a live channel of a category, the remote's up key zaps to the next channel only while the controls are hidden. */
    @Test
    fun theUpKeyZapsWhileTheControlsAreHidden() {
        val (controller, server) = playOne { base -> "#EXTINF:-1 group-title=\"News\",Two\n$base/two\n" }
        val activity = controller.get()
        AppStart.settleUntil { showHiddenControls(activity); "II" in AppStart.screenTexts(activity) }
        // The controls shown at the start may be near their timer's end on a loaded machine: let them hide, and bring
        // them back with the seek key for a fresh timer before the first press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        AppStart.settleUntil { "\u23F1" !in AppStart.screenTexts(activity) }
        press(activity, NativeKeyEvent.KEYCODE_MEDIA_FAST_FORWARD)
        AppStart.settleUntil { showHiddenControls(activity); "II" in AppStart.screenTexts(activity) }
        val up = { press(activity, NativeKeyEvent.KEYCODE_DPAD_UP) }
        up()
        AppStart.settle(activity)
        assertFalse(requests.contains("/two"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        AppStart.settle(activity)
        up()
        AppStart.settleUntil { requests.contains("/two") }
        assertTrue(requests.toString(), requests.contains("/two"))
    }

    /** The remote's seek forward key (SeekForwardTenSeconds) brings the hidden controls back. */
    @Test
    fun theSeekForwardKeyShowsTheControls() {
        val server = liveServer()
        val controller = playLive(server)
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        AppStart.settle(activity)
        assertFalse(AppStart.screenTexts(activity).toString(), "\u23F1" in AppStart.screenTexts(activity))
        press(activity, NativeKeyEvent.KEYCODE_MEDIA_FAST_FORWARD)
        AppStart.settleUntil { "\u23F1" in AppStart.screenTexts(activity) }
        assertTrue(AppStart.screenTexts(activity).toString(), "\u23F1" in AppStart.screenTexts(activity))
    }

    /** In picture-in-picture the small window shows the picture alone: the controls a dialog holds on screen leave it. */
    @Test
    fun pictureInPictureShowsThePictureAlone() {
        val server = liveServer()
        val controller = playLive(server)
        val activity = controller.get()
        AppStart.settleUntil { "\u23F1" in AppStart.screenTexts(activity) }
        AppStart.click(activity, "\u23F1")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        AppStart.settle(activity)
        assertTrue(AppStart.screenTexts(activity).toString(), "\u23F1" in AppStart.screenTexts(activity))
        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        AppStart.settle(activity)
        assertFalse(AppStart.screenTexts(activity).toString(), "\u23F1" in AppStart.screenTexts(activity))
    }

    /** Back while a channel number is typed drops the number (PlayerBackHandler): its channel doesn't play and the player stays. */
    @Test
    fun backDropsATypedChannelNumber() {
        val (controller, server) = playOne { base -> "#EXTINF:-1 group-title=\"News\",Two\n$base/two\n" }
        val activity = controller.get()
        AppStart.settleUntil { showHiddenControls(activity); "II" in AppStart.screenTexts(activity) }
        press(activity, NativeKeyEvent.KEYCODE_2)
        AppStart.settleUntil { "Two" in AppStart.screenTexts(activity) }
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        AppStart.settle(activity)
        assertFalse(requests.toString(), requests.contains("/two"))
        val component = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        val engine = component.mainPlayerEngineProvider.get() as Media3PlayerEngine
        AppStart.settleUntil { engine.isPlaying.value }
        assertTrue(engine.isPlaying.value)
    }

    /**
     * The live channel's list button opens its category's channels (ui3's PlayerOverlay); a channel picked there plays,
     * and so does one of another category picked from the categories level.
     */
    @Test
    fun theChannelListPlaysThePickedChannel() {
        val (controller, server) = playOne { base -> "#EXTINF:-1 group-title=\"News\",Two\n$base/two\n#EXTINF:-1 group-title=\"Sport\",Three\n$base/three\n" }
        val activity = controller.get()
        openList(activity)
        AppStart.settleUntil { "Two" in AppStart.screenTexts(activity) }
        clickWith("Two")
        AppStart.settleUntil { requests.contains("/two") }
        assertTrue(requests.toString(), requests.contains("/two"))
        // Back from the channels is the categories level (ui3's EpisodeListContent2): another category's channel plays.
        openList(activity)
        AppStart.settleUntil { "\u2715" in AppStart.screenTexts(activity) }
        clickWith("\u2715")
        AppStart.settleUntil { "Sport" in AppStart.screenTexts(activity) }
        clickWith("Sport")
        AppStart.settleUntil { "Three" in AppStart.screenTexts(activity) }
        clickWith("Three")
        AppStart.settleUntil { requests.contains("/three") }
        assertTrue(requests.toString(), requests.contains("/three"))
    }

    /**
     * The details button of a live channel with a guide opens its programme panel (ui3's PlayerOverlayContent2 over
     * ProgramListContent: the channel's header, the programme on air and the next); back closes it.
     */
    @Test
    fun theProgrammePanelShowsTheGuideAndOpensIt() {
        val (controller, server) = playGuideChannel { base -> " catchup=\"default\" catchup-days=\"3\" catchup-source=\"$base/archive?start={utc}\"" }
        val activity = controller.get()
        AppStart.settleUntil { showHiddenControls(activity); "II" in AppStart.screenTexts(activity) }
        AppStart.click(activity, "\u2139")
        AppStart.settleUntil { "Noon Report" in AppStart.screenTexts(activity) }
        val texts = AppStart.screenTexts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.channel_details_title) in texts && "Morning News" in texts)
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settleUntil { "Noon Report" !in AppStart.screenTexts(activity) }
        assertFalse(AppStart.screenTexts(activity).toString(), "Noon Report" in AppStart.screenTexts(activity))
    }

    /** With the settings' Time format at 24 hours, the programme panel writes the guide's times in it (as the guide does). */
    @Test
    fun theProgrammePanelFollowsTheTimeFormatSetting() {
        val store = ApplicationProvider.getApplicationContext<StreamVaultApp>().dataStore
        runBlocking { store.edit { it[PreferenceKeys.TIME_FORMAT] = app.brarevel.domain.model.AppTimeFormat.TWENTY_FOUR_HOUR.storageValue } }
        try {
            val start = System.currentTimeMillis() / 60_000L * 60_000L - 1_800_000L
            val (_, one) = guideChannel(start) { "" }
            val activity = openPlayer(PlayerNavigationRequestFactory.createLiveRequest(one, one.categoryId, one.providerId, false, returnRoute = null)).get()
            AppStart.settleUntil { showHiddenControls(activity); "II" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "\u2139")
            AppStart.settleUntil { "Noon Report" in AppStart.screenTexts(activity) }
            val hours = SimpleDateFormat("HH:mm", Locale.getDefault())
            val noon = activity.getString(R.string.time_range, hours.format(Date(start + 3_600_000L)), hours.format(Date(start + 7_200_000L)))
            assertTrue(AppStart.screenTexts(activity).toString(), noon in AppStart.screenTexts(activity))
        } finally {
            runBlocking { store.edit { it.remove(PreferenceKeys.TIME_FORMAT) } }
        }
    }

    /**
     * An episode's list button opens its series panel (ui3's SeriesHeaderSurface): its seasons and the season's
     * episodes (SeasonDetailContent); another season picked shows its episodes, and an episode picked plays.
     */
    @Test
    fun theEpisodeListPlaysThePickedEpisode() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val server = liveServer()
        val base = "http://127.0.0.1:${server.address.port}"
        val db = (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).openHelper.writableDatabase
        insertRow(db, "series", mapOf("id" to 70L, "name" to "Show", "sync_fingerprint" to "", "cache_state" to "FULL"))
        insertRow(db, "episodes", mapOf("episode_id" to 1L, "title" to "Pilot", "season_number" to 1, "episode_number" to 1, "stream_url" to "$base/e1", "series_id" to 70L))
        insertRow(db, "episodes", mapOf("episode_id" to 2L, "title" to "Second", "season_number" to 1, "episode_number" to 2, "stream_url" to "$base/e2", "series_id" to 70L))
        insertRow(db, "episodes", mapOf("episode_id" to 3L, "title" to "Finale", "season_number" to 2, "episode_number" to 1, "stream_url" to "$base/e3", "series_id" to 70L))
        val request = PlayerNavigationRequestFactory.createRequest(
            streamUrl = "$base/e1", title = "Pilot", internalId = 1L, providerId = 0L, contentType = ContentType.SERIES_EPISODE.name,
            seriesId = 70L, seasonNumber = 1, episodeNumber = 1,
        )
        val controller = openPlayer(request)
        val activity = controller.get()
        openList(activity)
        AppStart.settleUntil { "Second" in AppStart.screenTexts(activity) }
        // Another season shows its own episodes.
        clickWith("Season 2")
        AppStart.settleUntil { "Finale" in AppStart.screenTexts(activity) }
        clickWith("Finale")
        AppStart.settleUntil { requests.contains("/e3") }
        assertTrue(requests.toString(), requests.contains("/e3"))
    }

    /** On a TV remote an episode's series panel takes the focus: Back closes the panel, and the episode goes on. */
    @Test
    fun theRemotesBackClosesTheEpisodeList() {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        val base = "http://127.0.0.1:${liveServer().address.port}"
        val db = (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).openHelper.writableDatabase
        insertRow(db, "series", mapOf("id" to 70L, "name" to "Show", "sync_fingerprint" to "", "cache_state" to "FULL"))
        insertRow(db, "episodes", mapOf("episode_id" to 1L, "title" to "Pilot", "season_number" to 1, "episode_number" to 1, "stream_url" to "$base/e1", "series_id" to 70L))
        insertRow(db, "episodes", mapOf("episode_id" to 2L, "title" to "Second", "season_number" to 1, "episode_number" to 2, "stream_url" to "$base/e2", "series_id" to 70L))
        val activity = openPlayer(PlayerNavigationRequestFactory.createRequest(
            streamUrl = "$base/e1", title = "Pilot", internalId = 1L, providerId = 0L, contentType = ContentType.SERIES_EPISODE.name,
            seriesId = 70L, seasonNumber = 1, episodeNumber = 1,
        )).get()
        val engine = c.mainPlayerEngineProvider.get() as Media3PlayerEngine
        AppStart.settleUntil { showHiddenControls(activity); "\u2261" in AppStart.screenTexts(activity) && engine.isPlaying.value }
        AppStart.click(activity, "\u2261")
        AppStart.settleUntil { "Second" in AppStart.screenTexts(activity) }
        AppStart.settle(activity)
        press(activity, NativeKeyEvent.KEYCODE_BACK)
        AppStart.settleUntil { "Second" !in AppStart.screenTexts(activity) && engine.isPlaying.value }
        assertTrue(AppStart.screenTexts(activity).toString(), "Second" !in AppStart.screenTexts(activity) && engine.isPlaying.value)
    }

    /**
     * On demand the controls are the first commit's bar (ui3's SurfaceContentLambda): play/pause in its pill beside the
     * seek bar, which the title names, and the bar moved to half way seeks half way into the episode.
     */
    @Test
    fun theOnDemandControlsBarSeeksWhereItsBarIsMoved() {
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        val base = "http://127.0.0.1:${liveServer(paced = true, seconds = 600).address.port}"
        val db = (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).openHelper.writableDatabase
        insertRow(db, "series", mapOf("id" to 70L, "name" to "Show", "sync_fingerprint" to "", "cache_state" to "FULL"))
        insertRow(db, "episodes", mapOf("episode_id" to 1L, "title" to "Pilot", "season_number" to 1, "episode_number" to 1, "stream_url" to "$base/e1", "series_id" to 70L))
        val activity = openPlayer(PlayerNavigationRequestFactory.createRequest(
            streamUrl = "$base/e1", title = "Pilot", internalId = 1L, providerId = 0L, contentType = ContentType.SERIES_EPISODE.name,
            seriesId = 70L, seasonNumber = 1, episodeNumber = 1,
        )).get()
        val engine = c.mainPlayerEngineProvider.get() as Media3PlayerEngine
        // The seek bar, named by the title, between the elapsed time and the length (ten minutes, once known).
        val bar = {
            AppStart.nodes(activity.window.decorView).firstOrNull {
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Pilot") == true && it.config.getOrNull(SemanticsActions.SetProgress) != null
            }
        }
        AppStart.settleUntil { showHiddenControls(activity); bar() != null && "10:00" in AppStart.screenTexts(activity) }
        val playPause = AppStart.nodes(activity.window.decorView).single { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "II" || text.text == "\u25B6" } == true }
        val barBounds = bar()!!.boundsInRoot
        assertTrue("$barBounds ${playPause.boundsInRoot}", playPause.boundsInRoot.top < barBounds.bottom && barBounds.top < playPause.boundsInRoot.bottom)
        bar()!!.config[SemanticsActions.SetProgress].action!!.invoke(0.5f)
        AppStart.settleUntil { engine.positionMs.value >= 250_000L }
        assertTrue("${engine.positionMs.value}", engine.positionMs.value in 250_000L..350_000L)
    }

    /** Inserts a row of [values] into [table], the other non-null columns zero or empty. */
    private fun insertRow(db: androidx.sqlite.db.SupportSQLiteDatabase, table: String, values: Map<String, Any?>) {
        val row = android.content.ContentValues()
        db.query("PRAGMA table_info($table)").use { columns ->
            while (columns.moveToNext()) {
                val name = columns.getString(1)
                if (name in values || columns.getInt(3) == 0 || columns.getInt(5) != 0) continue
                if (columns.getString(2).uppercase() == "TEXT") row.put(name, "") else row.put(name, 0L)
            }
        }
        values.forEach { (name, value) -> when (value) { is Long -> row.put(name, value); is Int -> row.put(name, value); else -> row.put(name, value as String?) } }
        db.insert(table, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE, row)
    }

    /** Plays the guide channel and, once its programme (and what [ready] asks) is on screen, opens the record chooser: the activity and its "1 more". */
    private fun openRecordChooser(ready: (List<String>) -> Boolean = { true }): Pair<MainActivity, String> {
        val activity = playGuideChannel { "" }.first.get()
        AppStart.settleUntil { showHiddenControls(activity); "Morning News" in AppStart.screenTexts(activity) && ready(AppStart.screenTexts(activity)) }
        AppStart.click(activity, "\u25CF")
        val next = activity.resources.getQuantityString(R.plurals.player_other_programmes, 1, 1)
        AppStart.settleUntil { next in AppStart.screenTexts(activity) }
        return activity to next
    }

    /**
     * With a guide, the record button offers the programme on air or that many after it (ui3's EpisodeListContent);
     * a choice records and closes the chooser (PlayerViewModelTest checks the recording's end).
     */
    @Test
    fun theRecordChooserRecordsUpToTheChosenProgramme() {
        val (activity, next) = openRecordChooser()
        assertTrue(activity.getString(R.string.player_current_programme) in AppStart.screenTexts(activity))
        clickWith(next)
        AppStart.settleUntil { next !in AppStart.screenTexts(activity) }
        assertFalse(AppStart.screenTexts(activity).toString(), next in AppStart.screenTexts(activity))
    }

    /** The controls stay on screen while the record chooser is open over them, as they do for the other dialogs. */
    @Test
    fun theControlsStayWhileTheRecordChooserIsOpen() {
        val (activity, next) = openRecordChooser { "II" in it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        AppStart.settle(activity)
        assertTrue(AppStart.screenTexts(activity).toString(), "\u23F1" in AppStart.screenTexts(activity) && next in AppStart.screenTexts(activity))
    }

    /** On a TV remote (the window out of touch mode) the record chooser opens with the focus on its last choice (CountChipItem). */
    @Test
    fun theRecordChooserTakesTheRemotesFocus() {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val (activity, next) = openRecordChooser()
        AppStart.settle(activity)
        val focused = AppStart.nodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsProperties.Focused) == true }
        assertEquals(AppStart.screenTexts(activity).toString(), listOf(listOf(next)), focused.map { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } })
    }

    /** The record chooser's Every day schedules the programme on air daily (DialogActionRunnable, PlayerActionDispatcher 9). */
    @Test
    fun theRecordChooserSchedulesTheProgrammeDaily() {
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val (controller, server) = playGuideChannel { "" }
        val activity = controller.get()
        AppStart.settleUntil { showHiddenControls(activity); "Morning News" in AppStart.screenTexts(activity) }
        AppStart.click(activity, "\u25CF")
        val daily = activity.getString(R.string.epg_record_daily)
        AppStart.settleUntil { daily in AppStart.screenTexts(activity) }
        clickWith(daily)
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        val db = (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).openHelper.readableDatabase
        val recurrences = { db.query("SELECT recurrence, program_title FROM recording_schedules").use { generateSequence { if (it.moveToNext()) it.getString(0) + " " + it.getString(1) else null }.toList() } }
        AppStart.settleUntil { recurrences().isNotEmpty() }
        assertEquals(listOf("DAILY Morning News"), recurrences())
    }

    /**
     * A playing M3U channel's Translate button opens a live translation session at the backend of the active_server_url
     * setting; Stop translating ends it there.
     */
    @Test
    fun theTranslateButtonStartsAndStopsTheLiveTranslation() {
        val store = ApplicationProvider.getApplicationContext<StreamVaultApp>().dataStore
        val session = "/v1/live-translation/session"
        val (controller, server) = playGuideChannel(mapOf(session to """{"sessionId":"s1"}""", "$session/s1" to "{}")) { "" }
        val activity = controller.get()
        try {
            runBlocking { store.edit { it[PreferenceKeys.ACTIVE_SERVER_URL] = "http://127.0.0.1:${server.address.port}" } }
            val engine = (ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent).mainPlayerEngineProvider.get() as Media3PlayerEngine
            // The translation starts only while the stream plays, which the endless test stream stops for a moment as it rebuffers under load.
            AppStart.settleUntil { showHiddenControls(activity); "II" in AppStart.screenTexts(activity) && engine.isPlaying.value }
            AppStart.click(activity, activity.getString(R.string.player_translation_start))
            val stop = activity.getString(R.string.player_translation_stop)
            AppStart.settleUntil { stop in AppStart.screenTexts(activity) }
            // The backend's answer names the session the player's audio goes to.
            AppStart.settleUntil { engine.liveTranslationSession?.streamUrl != null }
            assertEquals(requests.toString(), "s1", engine.liveTranslationSession?.streamUrl)
            AppStart.click(activity, stop)
            AppStart.settleUntil { "$session/s1" in requests }
            assertTrue(requests.toString(), "$session/s1" in requests)
        } finally {
            runBlocking { store.edit { it.remove(PreferenceKeys.ACTIVE_SERVER_URL) } }
            }
    }

    /**
     * A channel of an M3U provider with catchup, catchup-days and catchup-source: its guide marks the programme on air
     * as archived, the guide's details offer Watch from start, and the player asks the archive link for its times.
     */
    @Test
    fun aCatchUpChannelsProgrammePlaysFromTheArchive() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val start = System.currentTimeMillis() / 60_000L * 60_000L - 1_800_000L
        val (server, _) = guideChannel(start) { base -> " catchup=\"default\" catchup-days=\"3\" catchup-source=\"$base/archive?start={utc}&end={utcend}\"" }
        val controller = Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup().also { opened = it }
        val activity = controller.get()
        AppStart.settle(activity)
        AppStart.click(activity, activity.getString(R.string.nav_guide))
        AppStart.settle(activity)
        clickWith("Morning News")
        AppStart.settle(activity)
        clickWith(activity.getString(R.string.epg_action_catchup))
        AppStart.settleUntil { requests.any { it.startsWith("/archive") } }
        assertEquals(listOf("/archive?start=${start / 1000L}&end=${start / 1000L + 3600L}"), requests.filter { it.startsWith("/archive") }.distinct())
        // The programme from the archive is on demand, not at the live edge.
        assertTrue(AppStart.screenTexts(activity).toString(), activity.getString(R.string.player_vod) in AppStart.screenTexts(activity))
    }

    /**
     * A Stalker portal's channel plays through the HTTP proxy its provider's advanced options turn on (as the setup
     * form saves them): the stream's request reaches the proxy with the channel's whole address, which no DNS knows.
     */
    @Test
    fun aStalkerChannelPlaysThroughItsPortalsProxy() {
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        val proxy = liveServer()
        val saved = saveM3u("#EXTINF:-1,Portal One\nhttp://portal-stream.invalid/live\n")
        val one = runBlocking {
            val providers = (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).providerRepository()
            providers.updateProvider(providers.findProviderById(saved.id)!!.copy(type = app.brarevel.domain.model.ProviderType.STALKER_PORTAL,
                stalkerAdvancedOptionsJson = """{"isProxyEnabled":true,"proxyHost":"127.0.0.1","proxyPort":${proxy.address.port}}"""))
            (c.channelListRepositoryProvider.get() as ChannelListRepository).observeChannels(saved.id).first().single()
        }
        openPlayer(PlayerNavigationRequestFactory.createRequest(
            streamUrl = one.streamUrl, title = one.name, internalId = one.id, providerId = one.providerId,
            categoryId = one.categoryId, contentType = ContentType.LIVE.name,
        ))
        AppStart.settleUntil { "http://portal-stream.invalid/live" in requests }
        assertTrue(requests.toString(), "http://portal-stream.invalid/live" in requests)
    }

    /** A film left part-way goes to the launcher's Watch Next (the system's TV provider, a stand-in here) at the place it was left. */
    @Test
    fun aFilmLeftPartWayGoesToWatchNextAtItsPlace() {
        val tv = Robolectric.setupContentProvider(app.brarevel.launcher.LauncherRecommendationsTest.TvProvider::class.java, TvContract.AUTHORITY)
        val engine = (ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent).mainPlayerEngineProvider.get() as Media3PlayerEngine
        val base = "http://127.0.0.1:${liveServer(paced = true, seconds = 600).address.port}"
        val provider = saveM3u("#EXTINF:-1,One\n$base/live\n")
        val activity = openPlayer(PlayerNavigationRequestFactory.createRequest(
            streamUrl = "$base/film", title = "Film", internalId = 9L, providerId = provider.id, contentType = ContentType.MOVIE.name,
        )).get()
        AppStart.settleUntil { engine.positionMs.value >= 10_000L }
        val played = engine.positionMs.value
        // Back hides the controls, then leaves the player for home.
        repeat(3) { if ("Live TV" !in AppStart.screenTexts(activity)) { press(activity, NativeKeyEvent.KEYCODE_BACK); AppStart.settle(activity) } }
        val column = TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS
        val rows = { tv.query(TvContract.WatchNextPrograms.CONTENT_URI, arrayOf(column), null, null, null)!!.use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } } }
        AppStart.settleUntil { rows().isNotEmpty() }
        assertTrue("$played ${rows()}", rows().singleOrNull()?.let { it >= played } == true)
    }

    /** Saves an M3U provider whose playlist holds [entries]. */
    private fun saveM3u(entries: String): app.brarevel.domain.model.Provider {
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        val playlist = File.createTempFile("list", ".m3u").apply { writeText("#EXTM3U\n$entries") }
        return runBlocking {
            ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u(
                "file://" + playlist.absolutePath, "Home", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null,
            ) as Result.Success).data
        }
    }

    /** Clicks the one clickable node, in any window (the guide's details are a dialog), with the text [label]. */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun clickWith(label: String) {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        val found = roots.filterIsInstance<View>().flatMap { AppStart.nodes(it) }.filter { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
        }
        assertEquals("clickable \"$label\"", 1, found.size)
        found.single().config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The test's screen and servers: each test, passed or failed, ends them (a failed test's left running broke the next tests' screens). */
    private var opened: ActivityController<MainActivity>? = null
    private val servers = ArrayList<HttpServer>()

    /**
     * Presses [code] on the player; the engine's coroutines the press started. A rewind or live pause the player takes
     * launches the buffer's opening (LocalRewindStreamLoader) on the engine's scope at once, and it runs until the
     * buffer opens; a press the screen did not take starts none.
     */
    private fun startedBy(engine: Media3PlayerEngine, code: Int): Set<Job> {
        val running = { engine.scope.coroutineContext.job.children.toSet() }
        val before = running()
        press(opened!!.get(), code)
        return running() - before
    }

    /** Leaves the player and stops the app's engine and the channels' servers. */
    @After
    fun finish() {
        opened?.pause()?.stop()?.destroy()
        val component = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        (component.mainPlayerEngineProvider.get() as Media3PlayerEngine).release()
        servers.forEach { it.stop(0) }
        // The frames the playback asked for run before the next test's screen draws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The requests the server was asked, in order. */
    private val requests = java.util.Collections.synchronizedList(ArrayList<String>())

    /**
     * A provider's server: its live channels and archive are silence as a WAV of no end, for as long as the player
     * reads ([paced]: half a minute at once, then a second each second); [files] answers other paths.
     */
    private fun liveServer(files: Map<String, String> = emptyMap(), paced: Boolean = false, seconds: Int = 0): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests.add(exchange.requestURI.toString())
            val file = files[exchange.requestURI.path]
            if (file != null) {
                val body = file.toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
                return@createContext
            }
            exchange.responseHeaders.add("Content-Type", "audio/wav")
            // [seconds] > 0: a stream of that length, whole (its sizes in the header); else an endless one.
            val data = seconds * 16000
            exchange.sendResponseHeaders(200, if (seconds > 0) 44L + data else 0)
            val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(if (seconds > 0) 36 + data else -1).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(if (seconds > 0) data else -1)
            runCatching { exchange.responseBody.use { out -> out.write(header.array()); var sent = 0; while (seconds == 0 || sent < seconds) { out.write(ByteArray(16000)); if (++sent > 30 && paced) Thread.sleep(1000L) } } }
        }
        executor = Executors.newCachedThreadPool()
        start()
        servers.add(this)
    }
}
