/*
 * Runs XtreamClient.getStreamInfo under Robolectric against a Stalker portal that an OkHttp
 * interceptor answers in place of the network, with an in-memory Room database holding two
 * providers. The two providers differ only in their playback backend hint. The interceptor gives
 * handshake a token and answers create_link with a numbered temporary link, recording each cmd it
 * receives. The returned URLs, together with the recorded cmd list, show which commands the portal
 * turned into links and which addresses played as given.
 */
package app.brarevel.util3

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.local.entity.SearchHistoryEntity
import app.brarevel.data.remote.stalker.StalkerApi
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile
import app.brarevel.settings.ParentalControlRepository
import browse.SearchHistoryDao
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A Stalker portal's command plays through the strategy PlaybackStrategyPicker picks under the provider's
 * hints: by default a command on the box gets the portal's link and an address plays as it is; a temporary-link
 * backend hint has the portal make the link of an address too.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackStrategyPickerTest {

    @Test
    fun aPortalCommandPlaysThroughTheStrategyTheProvidersBackendHintPicks() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).build()
        try {
            // Each create_link call appends its cmd here, and the list size numbers the link it
            // returns, so the first link ends in 1.ts and the second in 2.ts.
            val linked = ArrayList<String>()
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val url = chain.request().url
                // Any action other than handshake and create_link gets an empty js object.
                val body = when (url.queryParameter("action")) {
                    "handshake" -> """{"js":{"token":"t"}}"""
                    "create_link" -> {
                        linked += url.queryParameter("cmd").orEmpty()
                        """{"js":{"cmd":"ffrt http://cdn.invalid/temp/${linked.size}.ts?key=k"}}"""
                    }
                    else -> """{"js":{}}"""
                }
                // Every request, whatever its host, gets a local 200 with a JSON body, so no real
                // server is contacted.
                okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }.build()
            // Returns fixed values and only exists to build the ParentalControlRepository below.
            val history = object : SearchHistoryDao {
                override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
                override suspend fun insertIfAbsent(entity: SearchHistoryEntity) = -1L
            }
            // The Stalker API is given the intercepted client, so all portal traffic reaches the
            // interceptor above.
            val xtream = XtreamClient(db.providerDao(), CredentialCrypto(context), StalkerApi(client, Json),
                ParentalControlRepository(context, db.contentSync(), history))
            // The ids returned here select the provider in each play call.
            val auto = db.providerRepository().insertProvider(provider(StalkerPlaybackBackendHint.AUTO))
            val tempLink = db.providerRepository().insertProvider(provider(StalkerPlaybackBackendHint.TEMP_LINK))

            // Returns the stream URL, or null if getStreamInfo gives no stream info.
            fun play(providerId: Long, cmd: String) = runBlocking { xtream.getStreamInfo(cmd, providerId, 0L, ContentType.LIVE, null)?.url }

            // Under AUTO, a localhost address goes through create_link and plays the first
            // temporary link.
            assertEquals("http://cdn.invalid/temp/1.ts?key=k", play(auto, "ffrt http://localhost/ch/5"))
            // Under AUTO, a cdn address plays as given, with its command prefix removed and no
            // create_link call.
            assertEquals("http://cdn.invalid/live/6.ts", play(auto, "ffrt http://cdn.invalid/live/6.ts"))
            // Under TEMP_LINK, that same cdn address is sent to create_link and plays the second
            // link.
            assertEquals("http://cdn.invalid/temp/2.ts?key=k", play(tempLink, "ffrt http://cdn.invalid/live/6.ts"))
            // Exactly two create_link calls were made, in this order, each with the whole command
            // including its prefix.
            assertEquals(listOf("ffrt http://localhost/ch/5", "ffrt http://cdn.invalid/live/6.ts"), linked)
        } finally {
            // The in-memory database is closed even when an assertion fails.
            db.close()
        }
    }

    /**
     * Builds the Stalker provider used by both cases, with only the backend hint varying between
     * them; the portal URL and MAC are never reached for real, because the interceptor answers
     * every request.
     */
    private fun provider(hint: StalkerPlaybackBackendHint) = ProviderEntity(
        name = "Portal", type = ProviderType.STALKER_PORTAL, serverUrl = "http://portal.invalid/c/", stalkerMacAddress = "00:1A:79:00:00:01",
        stalkerAuthMode = StalkerAuthMode.AUTO, stalkerPortalProfile = StalkerPortalProfile.MAG_BASIC,
        stalkerPortalFingerprint = StalkerPortalFingerprint.BASIC_MAC, stalkerMagPreset = StalkerMagPreset.GENERIC_SAFE,
        stalkerLastBootstrapRecipe = StalkerBootstrapRecipe.GENERIC_SAFE, stalkerEndpointPreference = StalkerEndpointPreference.AUTO,
        stalkerCookieMode = StalkerCookieMode.CREATE_LINK, stalkerPlaybackBackendHint = hint, epgSyncMode = ProviderEpgSyncMode.BACKGROUND,
        guideSourcePolicy = GuideSourcePolicy.PROVIDER_ONLY, channelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
        xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO, status = ProviderStatus.ACTIVE, lastSyncedAt = 0L,
    )
}
