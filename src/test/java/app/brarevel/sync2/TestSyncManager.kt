/*
 * Assembles a SyncManager for tests from a given StreamVaultDatabase. Its DAOs and holders come
 * straight from that database, and the outside collaborators are stub objects. The EPG source
 * stub, the search-history stub and the EPG repository stub return fixed empty or zero results, so
 * no guide or history work gets past them. The one side effect is that syncEpgSources writes each
 * provider id into the caller's refreshedSources list, so a test can check which providers had
 * their EPG sources synced.
 */
package app.brarevel.sync2

import app.brarevel.data.local.StreamVaultDatabase
import org.robolectric.RuntimeEnvironment

/** Builds a SyncManager over an in-memory database for the tests that need one beside the class they test. */
object TestSyncManager {
    /**
     * The default client and list are made new on each call. Pass your own refreshedSources list
     * to read it afterwards, because the stub appends to that exact instance.
     */
    fun of(db: StreamVaultDatabase, client: okhttp3.OkHttpClient = okhttp3.OkHttpClient(), refreshedSources: MutableList<Long> = ArrayList()): SyncManager {
        // Robolectric's application context feeds SyncManager, CredentialCrypto and
        // ParentalControlRepository, so callers need a Robolectric runner.
        val context = RuntimeEnvironment.getApplication()
        val epgSources = object : app.brarevel.data.ExternalEpgSourceHolder {
            override suspend fun updateChannelEpgMapping(providerId: Long, channelId: Long, epgId: Long, sourceChannelId: String) =
                app.brarevel.domain.model.Result.success(Unit)
            override suspend fun refreshChannelEpg(providerId: Long, channelId: Long) = app.brarevel.domain.model.Result.success(Unit)
            // Reports zero synced sources but still appends providerId, so two calls for the same
            // provider leave two entries in the list.
            override suspend fun syncEpgSources(providerId: Long) = app.brarevel.domain.model.Result.success(0).also { refreshedSources += providerId }
            // Ignores its four arguments and yields an empty map every time.
            override val programGuideLoader = app.brarevel.data.ExternalEpgSourceHolder.GuideLoader { _, _, _, _ -> emptyMap() }
            override fun observePrograms(providerId: Long, channelId: String, windowStart: Long, windowEnd: Long) =
                kotlinx.coroutines.flow.flowOf(emptyList<app.brarevel.domain.model.Program>())
        }
        // incrementSearchCount reports 0 updated rows and insertIfAbsent returns -1, which is what
        // Room gives for an ignored insert. History writes made through the parental-control
        // repository therefore store nothing.
        val history = object : browse.SearchHistoryDao {
            override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
            override suspend fun insertIfAbsent(entity: app.brarevel.data.local.entity.SearchHistoryEntity) = -1L
        }
        // With a time shift of 0 and empty program maps and lists, every guide lookup SyncManager
        // makes finds no programs, and queryPrograms succeeds with a count of 0.
        val guide = object : repository.EpgRepository {
            override suspend fun getTimeShiftMillis(providerId: Long) = 0L
            override suspend fun getProgramsForChannels(providerId: Long, channelIds: List<String>, windowStart: Long, windowEnd: Long) =
                emptyMap<String, List<app.brarevel.domain.model.Program>>()
            override suspend fun loadAndOffsetPrograms(providerId: Long, streamIds: List<Long>, windowStart: Long, windowEnd: Long) =
                emptyMap<String, List<app.brarevel.domain.model.Program>>()
            override suspend fun fetchProgramsForChannel(providerId: Long, streamId: Long, channelId: String?, offsetMinutes: Long, windowStart: Long, windowEnd: Long) =
                emptyList<app.brarevel.domain.model.Program>()
            override fun searchPrograms(providerId: Long, query: String, windowStart: Long, windowEnd: Long, categoryId: Long?) =
                kotlinx.coroutines.flow.flowOf(emptyList<app.brarevel.domain.model.Program>())
            override suspend fun queryPrograms(providerId: Long, url: String) = app.brarevel.domain.model.Result.success(0)
        }
        // The arguments are positional, so their order must match SyncManager's constructor. The
        // Stalker API uses the passed client, while the Jellyfin client gets its own new
        // OkHttpClient.
        return SyncManager(
            context, db.providerDao(), db.channelDao(), db.movieIdAssigner(), db.prefetchEffect(), db.catalogueSource(),
            db.categoryDao(), db.portalClient(), db.seriesCategoryHydrationDao(), db.channelListDao(), db.recordingScheduleDao(), db.catalogStore(),
            db.scheduleDao(), db.alertDao(), app.brarevel.data.remote.stalker.StalkerApi(client, kotlinx.serialization.json.Json),
            db.liveDatabaseHolder(), app.brarevel.data.remote.jellyfin.JellyfinClient(okhttp3.OkHttpClient(), com.google.gson.Gson()),
            kotlinx.serialization.json.Json, app.m3u.VodKeywords(), guide, epgSources,
            client, app.brarevel.data.security.CredentialCrypto(context),
            app.brarevel.sync.SyncMetadataRepository(db.syncDatabaseHolderMetadata()), settings.SettingsStore(db),
            app.brarevel.settings.ParentalControlRepository(context, db.contentSync(), history), ImportProgressReporter(),
        )
    }
}
