package app.brarevel.sync

import app.core2.HttpClientFactory
import android.content.Context
import app.brarevel.data.ExternalEpgSourceHolder
import app.brarevel.data.local.entity.ChannelEpgMappingEntity
import app.brarevel.data.local.entity.EpgChannelEntity
import app.brarevel.data.local.entity.EpgProgrammeEntity
import app.brarevel.data.local.entity.EpgSourceEntity
import app.brarevel.data.local.entity.ProviderEpgSourceEntity
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Result
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync2.SyncManager
import app.m3u.XmltvParser
import browse.BrowseItemReplacer
import browse.EntryStore
import browse.EpgDao
import browse.EpgMappingQueryDao
import browse.ProgramDao
import browse.ProviderDao
import browse.SettingsDao
import epg.EpgProgrammeRepository
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import tokens.EntityMappers
import u4.UserSettings

/**
 * The external XMLTV guide sources of the providers: adding a source and assigning it to a
 * provider, the sync of a provider's sources (download, parse, store their channels and
 * programmes, then map the provider's channels to the guide channels by their guide ids), the
 * guide of a provider's channels as their mappings resolve it, the programmes of one guide
 * channel, the manual mapping of a channel to a source's guide channel, and the reload of one
 * channel's guide from its source.
 */
class EpgSyncWriter(
    val context: Context,
    val epgSourceDao: EpgDao,
    val providerEpgSourceDao: ProgramDao,
    val providerDao: ProviderDao,
    val channelEpgMappingDao: BrowseItemReplacer,
    val epgChannelDao: EpgDao,
    val epgProgrammeDao: SettingsDao,
    val xmltvParser: XmltvParser,
    val client: OkHttpClient,
    val epgProgrammeRepository: EpgProgrammeRepository,
    val parentalControlRepository: ParentalControlRepository,
    val userSettings: UserSettings,
) : ExternalEpgSourceHolder {

    /** The guide programmes' DAO, as CacheRefresher names it for a source's cache and for the schedules it drops. */
    val settingsDao: SettingsDao get() = epgProgrammeDao
    val scheduleDao: SettingsDao get() = epgProgrammeDao

    /** The guide of some channels of a provider, by guide channel key, as their mappings resolve it. */
    override val programGuideLoader: ExternalEpgSourceHolder.GuideLoader =
        ExternalEpgSourceHolder.GuideLoader { streamIds, providerId, startEpochMs, endEpochMs ->
            epgProgrammeRepository.getProgramsForChannels(providerId, streamIds, startEpochMs, endEpochMs)
        }

    // Guide files are large and slow to serve, so their download may take up to two minutes.
    private val downloadClient: OkHttpClient by lazy { HttpClientFactory(5, this)() as OkHttpClient }

    /**
     * The programmes of guide channel [channelId] overlapping the window, from the first enabled
     * source of the provider (by priority) that has any, again whenever the guide tables change.
     */
    override fun observePrograms(providerId: Long, channelId: String, windowStart: Long, windowEnd: Long): Flow<List<Program>> =
        (epgProgrammeDao as EntryStore).database.invalidationTracker
            .createFlow("epg_programmes", "provider_epg_sources")
            .map {
                providerEpgSourceDao.getSourcesForProvider(providerId)
                    .filter { it.enabled }
                    .sortedBy { it.priority }
                    .firstNotNullOfOrNull { source ->
                        epgProgrammeRepository.loadProgrammes(source.epgSourceId, listOf(channelId), windowStart, windowEnd)
                            .takeIf { it.isNotEmpty() }
                    }
                    .orEmpty()
                    .map { EntityMappers.toProgram(it, providerId) }
            }

    /**
     * Maps the channel to guide channel [sourceChannelId] of source [epgId] as a manual choice,
     * replacing the channel's mapping when it has one.
     */
    override suspend fun updateChannelEpgMapping(providerId: Long, channelId: Long, epgId: Long, sourceChannelId: String): Result<Unit> =
        try {
            val source = epgSourceDao.getSource(epgId) ?: return Result.error("EPG source $epgId not found")
            val now = System.currentTimeMillis()
            val existing = channelEpgMappingDao.getMappingsForChannels(providerId, listOf(channelId)).firstOrNull()
            val mapping = app.brarevel.data.local.entity.ChannelEpgMappingEntity(
                id = existing?.id ?: 0L,
                providerChannelId = channelId,
                providerId = providerId,
                sourceType = "EXTERNAL",
                epgSourceId = source.id,
                xmltvChannelId = sourceChannelId,
                matchType = "MANUAL",
                confidence = 1f,
                matchedAt = now,
                failedAttempts = 0,
                source = source.name,
                isManualOverride = true,
                updatedAt = now,
            )
            (channelEpgMappingDao as EpgMappingQueryDao).insertMapping(mapping)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.error(e.message ?: "Could not map the channel's guide", e)
        }

    /**
     * Drops the channel's manual guide choice: its mapping stays, no longer manual, for the next
     * sync to match the channel again (upsertEpgChannel).
     */
    suspend fun clearChannelEpgOverride(providerId: Long, channelId: Long) {
        val manual = channelEpgMappingDao.getMappingsForChannels(providerId, listOf(channelId)).filter { it.isManualOverride }
        if (manual.isEmpty()) return
        val now = System.currentTimeMillis()
        (channelEpgMappingDao as EpgMappingQueryDao).insertMappings(manual.map { it.copy(isManualOverride = false, updatedAt = now) })
    }

    /**
     * Downloads the guide of the source the channel is mapped to and replaces the stored
     * programmes of the channel's guide channel with the ones it lists. Nothing is fetched while
     * the guide is turned off.
     */
    override suspend fun refreshChannelEpg(providerId: Long, channelId: Long): Result<Unit> {
        if (!parentalControlRepository.epgEnabled.first()) return Result.error("The guide is turned off")
        val mapping = channelEpgMappingDao.getMappingsForChannels(providerId, listOf(channelId))
            .firstOrNull { it.sourceType == "EXTERNAL" && it.epgSourceId != null && it.xmltvChannelId != null }
            ?: return Result.error("The channel has no external guide")
        val source = epgSourceDao.getSource(mapping.epgSourceId!!) ?: return Result.error("EPG source ${mapping.epgSourceId} not found")
        if (!source.enabled) return Result.error("EPG source ${source.name} is disabled")
        val xmltvChannelId = mapping.xmltvChannelId!!
        return try {
            val programmes = withContext(Dispatchers.IO) {
                val spool = File.createTempFile("epg-${source.id}-", ".xml", context.cacheDir)
                try {
                    LimitedInputStream(SyncManager.openPlaylist(context, downloadClient, source.url, ""), 0).use { input -> spool.outputStream().use { out -> input.copyTo(out) } }
                    val found = ArrayList<EpgProgrammeEntity>()
                    spool.inputStream().use { input ->
                        xmltvParser.parse(input, source.id, onChannel = {}, onProgramme = { programme ->
                            if (programme.xmltvChannelId == xmltvChannelId) found += programme
                        })
                    }
                    found
                } finally {
                    spool.delete()
                }
            }
            userSettings.persist { epgProgrammeDao.replaceChannelProgrammes(source.id, xmltvChannelId, programmes) }
            Result.success(Unit)
        } catch (e: Exception) {
            Result.error(e.message ?: "Could not reload the guide of ${source.name}", e)
        }
    }

    /** Adds an external XMLTV guide source, enabled, after the sources already there; returns its id. */
    suspend fun addSource(name: String, url: String): Result<Long> =
        try {
            val now = System.currentTimeMillis()
            Result.success(epgSourceDao.insertSource(EpgSourceEntity(name = name.trim(), url = url.trim(), createdAt = now, updatedAt = now)))
        } catch (e: Exception) {
            Result.error(e.message ?: "Could not add the EPG source", e)
        }

    /**
     * Assigns source [epgSourceId] to the provider, after the sources it already has; an assigned
     * source keeps its place and is enabled again.
     */
    suspend fun upsertEpgSource(providerId: Long, epgSourceId: Long): Result<Unit> {
        epgSourceDao.getSource(epgSourceId) ?: return Result.error("EPG source $epgSourceId not found")
        val assigned = providerEpgSourceDao.getSourcesForProvider(providerId)
        val existing = assigned.firstOrNull { it.epgSourceId == epgSourceId }
        val priority = existing?.priority ?: ((assigned.maxOfOrNull { it.priority } ?: -1) + 1)
        providerEpgSourceDao.upsertProviderSource(ProviderEpgSourceEntity(providerId, epgSourceId, priority, true))
        return Result.success(Unit)
    }

    /**
     * Syncs the provider's enabled sources in priority order, then maps its channels to their guide
     * channels; returns how many channels have an external guide. A source that fails keeps its
     * error and the others still run. Nothing is fetched while the guide is turned off.
     */
    override suspend fun syncEpgSources(providerId: Long): Result<Int> {
        if (!parentalControlRepository.epgEnabled.first()) return Result.error("The guide is turned off")
        val sources = providerEpgSourceDao.getSourcesForProvider(providerId).filter { it.enabled }.sortedBy { it.priority }
        val iterator = sources.iterator()
        while (iterator.hasNext()) {
            val source = iterator.next()
            applyEpgOffset(source.epgSourceId)
        }
        return try {
            Result.success(syncEpgCollection(this, providerId))
        } catch (e: Exception) {
            Result.error(e.message ?: "Could not map the channels' guide", e)
        }
    }

    /**
     * Refreshes source [epgSourceId] and records the outcome on it: the refresh time, and either
     * the success time or the error. Returns how many programmes it stored.
     */
    suspend fun applyEpgOffset(epgSourceId: Long): Result<Int> {
        val source = epgSourceDao.getSource(epgSourceId) ?: return Result.error("EPG source $epgSourceId not found")
        if (!source.enabled) return Result.error("EPG source ${source.name} is disabled")
        val now = System.currentTimeMillis()
        return try {
            val programmes = syncRange(epgSourceId, now)
            epgSourceDao.updateRefreshResult(epgSourceId, now, now, null)
            Result.success(programmes)
        } catch (e: Exception) {
            epgSourceDao.updateRefreshResult(epgSourceId, now, source.lastSuccessAt, e.message ?: e.toString())
            Result.error(e.message ?: "Could not refresh ${source.name}", e)
        }
    }

    /**
     * Downloads and parses the guide of source [epgSourceId] and replaces its stored channels and
     * programmes with the ones it lists, in one transaction; programmes that ended before [now] are
     * not kept. Returns how many programmes it stored.
     */
    suspend fun syncRange(epgSourceId: Long, now: Long): Int {
        val source = epgSourceDao.getSource(epgSourceId) ?: throw IllegalStateException("EPG source $epgSourceId not found")
        val channels = ArrayList<EpgChannelEntity>()
        val programmes = ArrayList<EpgProgrammeEntity>()
        withContext(Dispatchers.IO) {
            LimitedInputStream(SyncManager.openPlaylist(context, downloadClient, source.url, ""), 0).use { input ->
                xmltvParser.parse(input, source.id, onChannel = { channels += it }, onProgramme = { programme ->
                    if (programme.endTime >= now) programmes += programme
                })
            }
        }
        userSettings.persist {
            epgChannelDao.deleteChannelsForSource(source.id)
            epgSourceDao.deleteProgrammesForSource(source.id)
            writeEpgChannels(this, channels)
            programmes.chunked(WRITE_CHUNK).forEach { epgProgrammeDao.insertProgrammes(it) }
        }
        return programmes.size
    }

    /**
     * Maps channel [channelId] of the provider to the guide channel [epgKey] names, in the first of
     * the provider's sources that lists it, at [timestamp]. A manual choice of the channel's guide
     * stays as it is. Returns whether the channel has an external guide afterwards.
     */
    suspend fun upsertEpgChannel(providerId: Long, channelId: Long, timestamp: Long, epgKey: String?): Boolean {
        val existing = channelEpgMappingDao.getMappingsForChannels(providerId, listOf(channelId))
            .firstOrNull { it.sourceType == "EXTERNAL" }
        if (existing != null && existing.isManualOverride) return true
        val mapping = try {
            epgMapping(providerId, channelId, timestamp, epgKey, existing)
        } finally {
            clearLookups()
        } ?: return false
        (channelEpgMappingDao as EpgMappingQueryDao).insertMapping(mapping)
        return true
    }

    /**
     * The mapping of channel [channelId] to the guide channel [epgKey] names, in the first of the
     * provider's sources that lists it, replacing [existing]; null when no source lists it.
     */
    private suspend fun epgMapping(providerId: Long, channelId: Long, timestamp: Long, epgKey: String?, existing: ChannelEpgMappingEntity?): ChannelEpgMappingEntity? {
        val (epgSource, epgChannel) = writeEpg(providerId, epgKey, 0) ?: return null
        val source = sourceEntities[epgSource.epgSourceId]
            ?: epgSourceDao.getSource(epgSource.epgSourceId)?.also { sourceEntities[epgSource.epgSourceId] = it }
        return ChannelEpgMappingEntity(
            id = existing?.id ?: 0L,
            providerChannelId = channelId,
            providerId = providerId,
            sourceType = "EXTERNAL",
            epgSourceId = epgSource.epgSourceId,
            xmltvChannelId = epgChannel.xmltvChannelId,
            matchType = "EPG_ID",
            confidence = 1f,
            matchedAt = timestamp,
            failedAttempts = 0,
            source = source?.name,
            isManualOverride = false,
            updatedAt = timestamp,
        )
    }

    /**
     * The first of the provider's enabled sources, by priority from [firstPriority] on, that lists
     * guide channel [epgKey], with that guide channel; the ids are compared trimmed and without
     * case. Null when [epgKey] is blank or no source lists it.
     */
    suspend fun writeEpg(providerId: Long, epgKey: String?, firstPriority: Int): Pair<ProviderEpgSourceEntity, EpgChannelEntity>? {
        val key = epgKey?.trim()?.lowercase()?.takeIf { it.isNotEmpty() } ?: return null
        val iterator = sourceLookup.getOrPut(providerId) { providerEpgSourceDao.getSourcesForProvider(providerId) }
            .filter { it.enabled && it.priority >= firstPriority }
            .sortedBy { it.priority }
            .iterator()
        while (iterator.hasNext()) {
            val source = iterator.next()
            val lookup = channelLookup.getOrPut(source.epgSourceId) {
                epgChannelDao.getChannelsForSource(source.epgSourceId).associateBy { it.xmltvChannelId.trim().lowercase() }
            }
            lookup[key]?.let { return source to it }
        }
        return null
    }

    // The guide channels of each source by their normalised id, and each provider's sources, for one mapping pass.
    private val channelLookup = java.util.concurrent.ConcurrentHashMap<Long, Map<String, EpgChannelEntity>>()
    private val sourceLookup = java.util.concurrent.ConcurrentHashMap<Long, List<ProviderEpgSourceEntity>>()
    private val sourceEntities = java.util.concurrent.ConcurrentHashMap<Long, EpgSourceEntity>()

    /** Empties the lookups, so that the next mapping pass reads the sources and their guide channels again. */
    private fun clearLookups() {
        channelLookup.clear()
        sourceLookup.clear()
        sourceEntities.clear()
    }

    companion object {
        private const val WRITE_CHUNK = 500

        /** Stores the guide channels of a source, [WRITE_CHUNK] at a time; returns how many. */
        @JvmStatic
        suspend fun writeEpgChannels(writer: EpgSyncWriter, channels: List<EpgChannelEntity>?): Int {
            var count = 0
            val iterator = channels.orEmpty().chunked(WRITE_CHUNK).iterator()
            while (iterator.hasNext()) {
                val chunk = iterator.next()
                writer.epgChannelDao.insertChannels(chunk)
                count += chunk.size
            }
            return count
        }

        /**
         * Maps every channel of the provider to the guide channel its guide id names in the
         * provider's sources (a manual choice stays as it is); returns how many channels have an
         * external guide. The provider's mappings are read once and written [WRITE_CHUNK] at a time.
         */
        @JvmStatic
        suspend fun syncEpgCollection(writer: EpgSyncWriter, providerId: Long): Int {
            writer.clearLookups()
            val items = writer.epgProgrammeRepository.channelDao.getChannelBrowseByProvider(providerId, 1)
            val existing = BrowseItemReplacer.replaceItemsInTransaction(writer.channelEpgMappingDao, providerId, items.map { it.id })
                .filter { it.sourceType == "EXTERNAL" }
                .groupBy { it.providerChannelId }
            val now = System.currentTimeMillis()
            val mappings = ArrayList<ChannelEpgMappingEntity>()
            var count = 0
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val channel = iterator.next()
                val current = existing[channel.id]?.first()
                if (current != null && current.isManualOverride) {
                    count++
                    continue
                }
                mappings += writer.epgMapping(providerId, channel.id, now, channel.epgChannelId, current) ?: continue
                count++
            }
            mappings.chunked(WRITE_CHUNK).forEach { (writer.channelEpgMappingDao as EpgMappingQueryDao).insertMappings(it) }
            writer.clearLookups()
            return count
        }
    }
}
