/*
 * Runs one guide sync end to end. An XMLTV file is registered as a source with EpgSyncWriter and
 * attached to a provider, one channel is mapped to it by hand, and after syncEpgSources the guide
 * read through EpgRepositoryImpl must hold the matched programmes. The writer and the repository
 * share the in-memory database, SettingsStore and ParentalControlRepository, so the repository
 * reads what the writer stored. Channels take their stream ids from the nextStream counter, so
 * every channel a test instance builds has its own stream id.
 */
package app.brarevel.sync

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EpgSyncWriterTest {
    @Test
    fun anAddedXmltvSourceSyncsIntoTheGuideOfTheChannelsItsIdsNameAndKeepsAManualOverride() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).build()
        try {
            val hour = 3_600_000L
            // The start is rounded down to the hour so the XMLTV times, which carry whole seconds,
            // land exactly on hour marks.
            val start = System.currentTimeMillis() / hour * hour
            val xmltv = SimpleDateFormat("yyyyMMddHHmmss").apply { timeZone = TimeZone.getTimeZone("UTC") }
            // Each time is written in UTC with an explicit +0000 offset.
            fun at(ms: Long) = xmltv.format(Date(ms)) + " +0000"
            // One.UK has News (now to +1h) and Over (3 to 2 hours ago), and two.uk has Film (now
            // to +2h).
            val guide = java.io.File.createTempFile("guide", ".xml").apply {
                writeText(
                    "<tv><channel id=\"One.UK\"><display-name>One</display-name></channel>" +
                        "<channel id=\"two.uk\"><display-name>Two</display-name></channel>" +
                        "<programme channel=\"One.UK\" start=\"${at(start)}\" stop=\"${at(start + hour)}\"><title>News</title></programme>" +
                        "<programme channel=\"One.UK\" start=\"${at(start - 3 * hour)}\" stop=\"${at(start - 2 * hour)}\"><title>Over</title></programme>" +
                        "<programme channel=\"two.uk\" start=\"${at(start)}\" stop=\"${at(start + 2 * hour)}\"><title>Film</title></programme></tv>",
                )
            }
            // The provider is inserted first because the channels and the source link need its id.
            val providerId = db.providerRepository().insertProvider(provider())
            // One's guide id is " one.uk", with a leading space and lower case against the XMLTV
            // One.UK, so News appears below only if the match looks past both. Second's second.uk
            // names no XMLTV channel, and Third has no guide id.
            db.channelDao().insertAll(
                listOf(
                    channel(providerId, "One", " one.uk"),
                    channel(providerId, "Second", "second.uk"),
                    channel(providerId, "Third", null),
                ),
            )
            // The rows are read back for the database ids and stream ids assigned at insert, which
            // the mapping and the assertions use.
            val rows = db.channelDao().getChannelBrowseByProvider(providerId, 1).associateBy { it.name }
            val ids = rows.mapValues { it.value.id }
            val history = object : browse.SearchHistoryDao {
                override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
                override suspend fun insertIfAbsent(entity: app.brarevel.data.local.entity.SearchHistoryEntity) = -1L
            }
            val preferences = app.brarevel.settings.ParentalControlRepository(context, db.contentSync(), history)
            val settings = settings.SettingsStore(db)
            // The writer is handed this programme repository, so the sync's writes go through it
            // into the shared database.
            val programmes = epg.EpgProgrammeRepository(
                db.channelDao(), db.browseItemReplacer(), db.programDao(), db.epgDao(), db.settingsDao(), db.catalogueSource(), db.providerDao(),
            )
            val writer = EpgSyncWriter(
                context, db.epgDao(), db.programDao(), db.providerDao(), db.browseItemReplacer(), db.epgDao(), db.settingsDao(),
                app.m3u.XmltvParser(), okhttp3.OkHttpClient(), programmes, preferences, settings,
            )
            val repository = EpgRepositoryImpl(
                db.catalogueSource(), db.providerDao(), app.m3u.XmltvParser(), okhttp3.OkHttpClient(), settings, writer, preferences,
                CoroutineScope(Dispatchers.Default),
            )

            val sourceId = (writer.addSource("Outside guide", "file://" + guide.absolutePath) as Result.Success).data
            // The source is attached to the provider before the mapping and the sync, which both
            // name the provider and the source.
            assertTrue(writer.upsertEpgSource(providerId, sourceId) is Result.Success)
            // The user picked guide channel two.uk for "Third", which has no guide id of its own.
            assertTrue(writer.updateChannelEpgMapping(providerId, ids.getValue("Third"), sourceId, "two.uk") is Result.Success)

            // The sync's success data must be 2. Second, whose second.uk names no channel in the
            // file, gets no programmes.
            assertEquals(2, (writer.syncEpgSources(providerId) as Result.Success).data)

            // The window from 4 hours back to 4 ahead includes Over's slot, 3 to 2 hours ago, so
            // Over's absence below comes from the sync, not from the window.
            val shown = repository.loadAndOffsetPrograms(providerId, ids.values.toList(), start - 4 * hour, start + 4 * hour)
            // The map is keyed by the trimmed, lower-case guide id one.uk, not by the XMLTV id
            // One.UK.
            assertEquals(listOf("News"), shown.getValue("one.uk").map { it.title })
            // A channel without a guide id is keyed by its stream id.
            val third = rows.getValue("Third").streamId.toString()
            assertEquals(listOf("Film"), shown.getValue(third).map { it.title })
            // Second has no key at all, rather than a key with an empty list.
            assertEquals(setOf("one.uk", third), shown.keys)
            val source = db.epgDao().getSource(sourceId)!!
            // The sync also records its outcome on the source row: a success time and no error.
            assertTrue(source.lastSuccessAt > 0L && source.lastError == null)
        } finally {
            db.close()
        }
    }

    /**
     * The counter is pre-incremented, so the first channel gets stream id 101. JUnit makes a new
     * instance for each test, so the count starts again at 100 every time.
     */
    private var nextStream = 100L

    private fun channel(providerId: Long, name: String, epgId: String?) = (++nextStream).let { stream ->
        ChannelEntity(
            streamId = stream, name = name, streamUrl = "http://example.invalid/$stream.ts", epgChannelId = epgId,
            providerId = providerId, logicalGroupId = name, syncFingerprint = name,
        )
    }

    /**
     * An M3U provider with every required enum field set. The test uses only the id it gets on
     * insert.
     */
    private fun provider() = ProviderEntity(
        name = "Playlist", type = ProviderType.M3U, stalkerAuthMode = StalkerAuthMode.AUTO,
        stalkerPortalProfile = StalkerPortalProfile.MAG_BASIC, stalkerPortalFingerprint = StalkerPortalFingerprint.BASIC_MAC,
        stalkerMagPreset = StalkerMagPreset.GENERIC_SAFE, stalkerLastBootstrapRecipe = StalkerBootstrapRecipe.GENERIC_SAFE,
        stalkerEndpointPreference = StalkerEndpointPreference.AUTO, stalkerCookieMode = StalkerCookieMode.NONE,
        stalkerPlaybackBackendHint = StalkerPlaybackBackendHint.AUTO, epgSyncMode = ProviderEpgSyncMode.BACKGROUND,
        guideSourcePolicy = GuideSourcePolicy.AUTO, channelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
        xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO, status = ProviderStatus.ACTIVE, lastSyncedAt = 0L,
    )
}
