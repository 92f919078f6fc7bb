package epg

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.ChannelEpgMappingEntity
import app.brarevel.data.local.entity.EpgProgrammeEntity
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Program
import browse.BrowseItemReplacer
import browse.CatalogueSource
import browse.ChannelDao
import browse.EntryStore
import browse.EpgDao
import browse.ProgramDao
import browse.ProviderDao
import browse.SettingsDao
import t4.ProgramGuideLoader

/**
 * The resolved guide of a provider's channels: for each channel the programmes of the external
 * XMLTV source it is mapped to, else those of the provider's own guide, as the provider's guide
 * source policy allows, within a time window.
 */
class EpgProgrammeRepository(
    val channelDao: ChannelDao,
    val browseItemReplacer: BrowseItemReplacer,
    val programDao: ProgramDao,
    val epgDao: EpgDao,
    val settingsDao: SettingsDao,
    val catalogueSource: CatalogueSource,
    val providerRepository: ProviderDao,
) {
    /**
     * The programmes running between [startMs] and [endMs] on [channelIds] of [providerId], keyed
     * by each channel's guide key (its guide channel id, else its stream id).
     */
    suspend fun getProgramsForChannels(providerId: Long, channelIds: List<Long>, startMs: Long, endMs: Long): Map<String, List<Program>> =
        ProgramGuideLoader(channelIds, this, providerId, startMs, endMs).load()

    /** A mapping counts when the policy lets its kind of guide (an external source, the provider's own) be used. */
    fun isMappingAllowed(mapping: ChannelEpgMappingEntity, policy: GuideSourcePolicy): Boolean = when (mapping.sourceType) {
        "EXTERNAL" -> policy == GuideSourcePolicy.AUTO || policy == GuideSourcePolicy.EXTERNAL_ONLY
        "PROVIDER" -> allowsProviderSource(policy)
        else -> false
    }

    fun allowsProviderSource(policy: GuideSourcePolicy): Boolean =
        policy == GuideSourcePolicy.AUTO || policy == GuideSourcePolicy.PROVIDER_ONLY

    /** The programmes of external source [epgSourceId] for [xmltvChannelIds] that overlap [startMs, endMs), earliest first. */
    suspend fun loadProgrammes(epgSourceId: Long, xmltvChannelIds: List<String>, startMs: Long, endMs: Long): List<EpgProgrammeEntity> {
        if (xmltvChannelIds.isEmpty()) return emptyList()
        val placeholders = xmltvChannelIds.joinToString(",") { "?" }
        val sql = "SELECT * FROM epg_programmes WHERE epg_source_id = ? AND xmltv_channel_id IN ($placeholders) " +
            "AND end_time > ? AND start_time < ? ORDER BY start_time ASC"
        return performSuspending((settingsDao as EntryStore).database, true, false) { connection ->
            connection.prepare(sql).use { row ->
                var index = 1
                row.bindLong(index++, epgSourceId)
                xmltvChannelIds.forEach { row.bindText(index++, it) }
                row.bindLong(index++, startMs)
                row.bindLong(index, endMs)
                val id = getColumnIndexOrThrow(row, "id")
                val source = getColumnIndexOrThrow(row, "epg_source_id")
                val channel = getColumnIndexOrThrow(row, "xmltv_channel_id")
                val title = getColumnIndexOrThrow(row, "title")
                val description = getColumnIndexOrThrow(row, "description")
                val start = getColumnIndexOrThrow(row, "start_time")
                val end = getColumnIndexOrThrow(row, "end_time")
                val category = getColumnIndexOrThrow(row, "category")
                val icon = getColumnIndexOrThrow(row, "icon_url")
                val result = ArrayList<EpgProgrammeEntity>()
                while (row.step()) {
                    result += EpgProgrammeEntity(
                        id = row.getLong(id),
                        epgSourceId = row.getLong(source),
                        xmltvChannelId = row.getText(channel),
                        title = row.getText(title),
                        description = if (row.isNull(description)) null else row.getText(description),
                        startTime = row.getLong(start),
                        endTime = row.getLong(end),
                        category = if (row.isNull(category)) null else row.getText(category),
                        iconUrl = if (row.isNull(icon)) null else row.getText(icon),
                    )
                }
                result
            }
        }
    }
}
