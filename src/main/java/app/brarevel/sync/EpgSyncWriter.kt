package app.brarevel.sync

import android.content.Context
import app.brarevel.data.ExternalEpgSourceHolder
import app.brarevel.data.local.entity.EpgProgrammeEntity
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Result
import app.brarevel.settings.ParentalControlRepository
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
import okhttp3.Request
import tokens.EntityMappers
import u4.UserSettings

/**
 * The external XMLTV guide sources of the providers: the guide of a provider's channels as their
 * mappings resolve it, the programmes of one guide channel, the manual mapping of a channel to a
 * source's guide channel, and the reload of one channel's guide from its source.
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

    /** The guide of some channels of a provider, by guide channel key, as their mappings resolve it. */
    override val programGuideLoader: ExternalEpgSourceHolder.GuideLoader =
        ExternalEpgSourceHolder.GuideLoader { streamIds, providerId, startEpochMs, endEpochMs ->
            epgProgrammeRepository.getProgramsForChannels(providerId, streamIds, startEpochMs, endEpochMs)
        }

    // Guide files are large and slow to serve, so their download may take up to two minutes.
    private val downloadClient: OkHttpClient by lazy { client.newBuilder().readTimeout(120L, TimeUnit.SECONDS).build() }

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
            (channelEpgMappingDao as EpgMappingQueryDao).insertMappings(listOf(mapping))
            Result.success(Unit)
        } catch (e: Exception) {
            Result.error(e.message ?: "Could not map the channel's guide", e)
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
                    downloadClient.newCall(Request.Builder().url(source.url).build()).execute().use { response ->
                        if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code} from ${source.name}")
                        spool.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                    }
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
}
