package app.brarevel.sync

import app.brarevel.data.local.entity.ProgramEntity
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Result
import app.core2.HttpClientFactory
import browse.ProviderStore
import browse.readRows
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Request
import app.m3u.XmltvParser
import browse.CatalogueSource
import browse.ProviderDao as ProviderRepository
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import repository.EpgRepository
import app.brarevel.data.ExternalEpgSourceHolder
import app.brarevel.settings.ParentalControlRepository
import tokens.EntityMappers
import u4.UserSettings

/**
 * Implementation of EpgRepository.
 * Manages external EPG sources and provides program data.
 */
class EpgRepositoryImpl internal constructor(
    val programDao: CatalogueSource,
    private val cacheStore: ProviderRepository,
    private val xmltvParser: XmltvParser,
    internal val httpClient: OkHttpClient,
    private val transactionRunner: UserSettings,
    private val sourceRepository: ExternalEpgSourceHolder,
    private val preferencesRepository: ParentalControlRepository,
    externalScope: CoroutineScope,
) : EpgRepository {


    private val inFlightRequests = ConcurrentHashMap<String, Any>()

    private val epgEnabledFlow by lazy { preferencesRepository.epgEnabled }

    init {
        // The shared flow is not kept; its upstream only runs while subscribed.
        flow<Unit> { emit(Unit) }.shareIn(externalScope, SharingStarted.WhileSubscribed(), replay = 1)
    }

    // Guide files are large and slow to serve, so their download may take up to two minutes.
    private val downloadClient: OkHttpClient by lazy { HttpClientFactory(4, this)() as OkHttpClient }

    override suspend fun queryPrograms(providerId: Long, channelId: String) = withContext(Dispatchers.IO) {
        queryProgramsBlock(this@EpgRepositoryImpl, providerId, channelId)
    }

    override suspend fun getTimeShiftMillis(providerId: Long): Long {
        // Minutes to milliseconds: a shift of 2 minutes gives 120000.
        return preferencesRepository.getTimeShiftMinutes(providerId) * 60L * 1000L
    }

    override suspend fun getProgramsForChannels(
        providerId: Long,
        channelIds: List<String>,
        windowStart: Long,
        windowEnd: Long,
    ): Map<String, List<Program>> {
        // An empty id list returns an empty map without reading the shift or querying.
        if (channelIds.isEmpty()) return emptyMap()
        val shiftMs = getTimeShiftMillis(providerId)
        // The query window is moved back by the shift, because stored times are unshifted; results
        // are moved forward again below. With a 30 minute shift, a 20:00–22:00 window queries
        // 19:30–21:30.
        val queryStart = windowStart - shiftMs
        val queryEnd = windowEnd - shiftMs
        // Channel lists over 500 are queried in batches of 500 and the rows joined, so 1200 ids
        // make three queries of 500, 500 and 200.
        val rows = if (channelIds.size <= 500) {
            programDao.queryProgramsForChannels(providerId, channelIds, queryStart, queryEnd)
        } else {
            channelIds.chunked(500).flatMap { batch ->
                programDao.queryProgramsForChannels(providerId, batch, queryStart, queryEnd)
            }
        }
        // Channels with no rows in the window have no key in the result map.
        return rows.map { row -> offsetProgram(EntityMappers.toProgram(row), shiftMs) }.groupBy { program -> program.channelId }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun searchPrograms(
        providerId: Long,
        query: String,
        windowStart: Long,
        windowEnd: Long,
        categoryId: Long?,
    ): Flow<List<Program>> =
        // Stored times are unshifted: the search window moves back by the provider's time shift and
        // the results forward, again whenever the shift or the programmes change.
        preferencesRepository.observeProviderSettings(providerId).transformLatest { offsetMinutes ->
            ProgramChannelSearch(this@EpgRepositoryImpl, providerId, query, windowStart, windowEnd, categoryId, query)(this as FlowCollector<Any?>, offsetMinutes)
        }

    override suspend fun loadAndOffsetPrograms(
        providerId: Long,
        streamIds: List<Long>,
        windowStart: Long,
        windowEnd: Long,
    ): Map<String, List<Program>> = getTimeShiftMillis(providerId).let { shiftMs ->
        sourceRepository.programGuideLoader.load(
            streamIds = streamIds,
            providerId = providerId,
            startEpochMs = windowStart - shiftMs,
            endEpochMs = windowEnd - shiftMs,
        ).mapValues { entry -> offsetPrograms(shiftMs, entry.value) }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun fetchProgramsForChannel(
        providerId: Long,
        streamId: Long,
        channelId: String?,
        offsetMinutes: Long,
        windowStart: Long,
        windowEnd: Long,
    ): List<Program> {
        val normalizedChannelId = channelId?.trim()?.takeIf { cleaned -> cleaned.isNotEmpty() }
        // The loader result is keyed by the trimmed channel id; without one, a positive
        // offsetMinutes as text is the key, and zero or negative gives no key.
        val cacheKey = normalizedChannelId ?: offsetMinutes.takeIf { remaining -> remaining > 0L }?.toString()
        val shiftMs = getTimeShiftMillis(providerId)
        // The loader path needs both a positive stream id and a key; an empty or missing list from
        // it falls through to the observed programs.
        if (streamId > 0L && cacheKey != null) {
            sourceRepository.programGuideLoader
                .load(
                    streamIds = listOf(streamId),
                    providerId = providerId,
                    startEpochMs = windowStart - shiftMs,
                    endEpochMs = windowEnd - shiftMs,
                )[cacheKey]
                ?.takeIf { programs -> programs.isNotEmpty() }
                ?.let { programs -> return offsetPrograms(shiftMs, programs).sortedBy { program -> program.startTime } }
        }
        // Without a non-blank channel id there is nothing to observe, so the result is empty.
        normalizedChannelId ?: return emptyList()
        // Only the first emission is taken, so this returns a snapshot of the provider's own guide,
        // shifted by the provider's time shift current at that moment.
        @Suppress("UNCHECKED_CAST")
        return preferencesRepository.observeProviderSettings(providerId)
            .transformLatest(ProgramsEpgLoader(this, providerId, normalizedChannelId, windowStart, windowEnd)::invoke)
            .first() as List<Program>
    }

        fun offsetPrograms(
            shiftMs: Long,
            programs: List<Program>,
        ): List<Program> =
            when {
                // A zero shift returns the same list instead of copying each program.
                shiftMs == 0L -> programs
                else -> programs.map { program -> offsetProgram(program, shiftMs) }
            }

        fun offsetProgram(program: Program, shiftMs: Long): Program {
            if (shiftMs == 0L) return program
            return program.copy(
                startTime = program.startTime + shiftMs,
                endTime = program.endTime + shiftMs,
            )
        }

    private companion object {
        /**
         * Downloads the provider's XMLTV guide at [url] (one download at a time of the same guide) and replaces, in
         * one transaction, the stored programmes of every channel the guide names; the programmes a catch-up channel's
         * archive keeps can be played again from it once they have begun. Nothing is fetched while the guide is turned off.
         * Returns how many programmes were written, or the error.
         */
        suspend fun queryProgramsBlock(repository: EpgRepositoryImpl, providerId: Long, url: String): Result<Int> {
            if (!repository.epgEnabledFlow.first()) return Result.success(0)
            return (repository.inFlightRequests.getOrPut("$providerId|$url") { Mutex() } as Mutex).withLock {
                try {
                    Result.success(replaceGuide(repository, providerId, url))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Result.error(e.message ?: e.javaClass.simpleName, e)
                }
            }
        }

        private suspend fun replaceGuide(repository: EpgRepositoryImpl, providerId: Long, url: String): Int {
            // A catch-up channel's archive holds its programmes back as many days as it keeps (any day when it names none); one
            // beginning after the download is marked too, and read as archived once it has begun (EntityMappers.toProgram).
            val now = System.currentTimeMillis()
            val archiveDays = (repository.cacheStore as ProviderStore).database.readRows(
                "SELECT epg_channel_id, catch_up_days FROM channels WHERE provider_id = ? AND catch_up_supported = 1", listOf(providerId),
            ) { statement -> (if (statement.isNull(0)) "" else statement.getText(0).trim()) to statement.getLong(1) }.filter { it.first.isNotEmpty() }.toMap()
            val programmes = ArrayList<Program>()
            val response = repository.downloadClient.newCall(Request.Builder().url(url).build()).execute()
            response.use {
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                repository.xmltvParser.parse(LimitedInputStream(response.body!!.byteStream(), 0), providerId, {}) { programme ->
                    programmes += Program(
                        providerId = providerId,
                        channelId = programme.xmltvChannelId,
                        title = programme.title,
                        description = programme.description.orEmpty(),
                        startTime = programme.startTime,
                        endTime = programme.endTime,
                        hasArchive = archiveDays[programme.xmltvChannelId]?.let { days -> days <= 0 || programme.startTime >= now - days * 86_400_000L } == true,
                    )
                }
            }
            // Each channel the guide names has its old programmes replaced (the first commit's ProgramSyncContinuation); other channels keep theirs.
            repository.transactionRunner.persist { ProgramSyncContinuation(LinkedHashMap(programmes.groupBy { it.channelId }), repository, providerId)() }
            return programmes.size
        }
    }
}
