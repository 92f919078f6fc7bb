package app.playback

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.navigation.PlayerNavigationRequestFactory
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.prefs.AppTier
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.ProviderRepository
import app.brarevel.ui2.ChannelClickAction
import app.brarevel.ui2.HomeViewModel
import app.guide.LiveChannelsViewModel
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The player and the guide's preview on the app's graph, without screens: a live channel's stream goes to and fro. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class GuideHandoffTest {
    /**
     * A live channel opened from the guide goes on in the guide's preview when the player closes (the same engine,
     * no new request to the server), and the channel chosen again in the guide hands it back to the player.
     */
    @Test
    fun theClosedPlayersStreamGoesOnInTheGuideAndBack() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val server = liveServer()
        val one = storedChannel(c, server)
        val viewModels = ViewModelCImpl(c, null, SavedStateHandle())
        val guide = viewModels.epgViewModelProvider.get() as LiveChannelsViewModel
        val player = viewModels.playerViewModelProvider.get() as PlayerViewModel
        val engine = player.engine as Media3PlayerEngine
        val request = PlayerNavigationRequestFactory.createRequest(
            streamUrl = one.streamUrl, title = one.name, internalId = one.id, providerId = one.providerId,
            categoryId = one.categoryId, contentType = ContentType.LIVE.name, returnRoute = "epg",
        )
        try {
            player.prepare(request)
            await { "/live" in requests && engine.streamInfo != null }
            val asked = requests.size

            player.close()
            await { guide.previewEngine != null }
            assertSame(engine, guide.previewEngine)
            assertEquals(one.id, guide.uiStateFlow.value.previewChannelId)

            // The guide's choice of the same channel (ChannelSelectAction2) and the player it opens.
            guide.stopChannelIfCurrent(one)
            player.prepare(request)
            await { requests.size > asked }
            assertEquals("no second request for the stream", asked, requests.size)
            assertNull(guide.previewEngine)
            assertEquals(one.streamUrl, player.currentStreamUrl)
            assertTrue("the player goes on", engine.streamInfo != null && !player.handedOff)
        } finally {
            player.viewModelScope.coroutineContext[Job]?.cancel()
            guide.viewModelScope.coroutineContext[Job]?.cancel()
            engine.release()
            server.stop(0)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    /**
     * On PRO (set by the test's own call, once the app's FREE has reached Live TV), a channel whose Live TV preview
     * opened the player goes on in that preview when the player closes: Live TV takes the player's engine.
     */
    @Test
    fun aChannelOpenedFromLiveTvsPreviewGoesOnThereWhenThePlayerCloses() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val server = liveServer()
        val one = storedChannel(c, server)
        val viewModels = ViewModelCImpl(c, null, SavedStateHandle())
        val live = viewModels.homeViewModelProvider.get() as HomeViewModel
        val player = viewModels.playerViewModelProvider.get() as PlayerViewModel
        val engine = player.engine as Media3PlayerEngine
        val request = PlayerNavigationRequestFactory.createRequest(
            streamUrl = one.streamUrl, title = one.name, internalId = one.id, providerId = one.providerId,
            categoryId = one.categoryId, contentType = ContentType.LIVE.name, returnRoute = "live_tv?categoryId=${one.categoryId}",
        )
        // The channel row's click on the state the screen shows: the first previews the channel, the second (on the
        // playing one) opens the player.
        val shown = mutableStateOf(live.uiState.value)
        val click = ChannelClickAction(false, false, one, false, true, live, { _: Any?, _: Any?, _: Any?, _: Any?, _: Any? -> player.prepare(request) },
            { it: Any? -> it }, mutableStateOf(null), mutableStateOf(false), shown, mutableStateOf(null), mutableStateOf(false))
        try {
            await { live.uiState.value.plan != null && live.uiState.value.channels.any { it.id == one.id } }
            live.uiState.update { it.copy(plan = AppTier.PRO) }
            shown.value = live.uiState.value
            click.invoke()
            await { (live.player as? Media3PlayerEngine)?.streamInfo != null }
            shown.value = live.uiState.value
            click.invoke()
            await { engine.streamInfo != null }

            player.close()
            await { live.player === engine }
            assertSame(engine, live.player)
            assertEquals(one.id, live.uiState.value.playingChannelId)
            assertTrue(player.handedOff)
        } finally {
            player.viewModelScope.coroutineContext[Job]?.cancel()
            live.viewModelScope.coroutineContext[Job]?.cancel()
            engine.release()
            server.stop(0)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    /** Runs the main looper until [done] holds, for at most two seconds. */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** The paths the server was asked, in order. */
    private val requests = java.util.Collections.synchronizedList(ArrayList<String>())

    /** A provider's server: its live channel is silence as a WAV of no end, for as long as the player reads. */
    /** The one channel of an M3U playlist, saved as a provider, whose stream is [server]'s /live. */
    private fun storedChannel(c: StreamVaultAppComponent, server: HttpServer) = runBlocking {
        val playlist = File.createTempFile("list", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://127.0.0.1:${server.address.port}/live\n") }
        val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u(
            "file://" + playlist.absolutePath, "Home", "", "", ProviderEpgSyncMode.BACKGROUND, false,
            GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null,
        ) as Result.Success).data
        (c.channelListRepositoryProvider.get() as ChannelListRepository).observeChannels(provider.id).first().single()
    }

    private fun liveServer(): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests.add(exchange.requestURI.toString())
            exchange.responseHeaders.add("Content-Type", "audio/wav")
            exchange.sendResponseHeaders(200, 0)
            val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(-1).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(-1)
            runCatching { exchange.responseBody.use { out -> out.write(header.array()); while (true) out.write(ByteArray(16000)) } }
        }
        executor = Executors.newCachedThreadPool()
        start()
    }
}
