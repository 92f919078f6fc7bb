/*
 * Builds, for a list of provider channel ids, a map from a guide channel key to that channel's
 * programmes, or an empty map when no channels are requested, the policy is DISABLED or no mapping
 * passes the policy filter. The provider's guide source policy decides which channel-to-guide
 * mappings count. External mappings are loaded first, grouped by EPG source. Provider mappings
 * then fill only the keys still missing. Every id list longer than 500 is queried in chunks of 500
 * and the results are concatenated.
 */
package t4

import tokens.EntityMappers
import app.brarevel.data.local.entity.ChannelEpgMappingEntity
import app.brarevel.data.local.entity.ChannelGuideLookupEntity
import app.brarevel.data.local.entity.EpgProgrammeEntity
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Program
import epg.EpgProgrammeRepository as ButtonColorsKt

internal class ProgramGuideLoader(
    private val requestedChannels: List<Long>,
    private val dataSources: ButtonColorsKt,
    private val fromTime: Long,
    private val toTime: Long,
    private val untilTime: Long,
) {
    suspend fun load(): Map<String, List<Program>> {
        if (requestedChannels.isEmpty()) {
            return emptyMap()
        }

        val provider = dataSources.providerRepository.getProviderById(fromTime)
        // A provider that is not found is treated as AUTO rather than stopping the load.
        val policy = provider?.guideSourcePolicy ?: GuideSourcePolicy.AUTO
        if (policy == GuideSourcePolicy.DISABLED) {
            return emptyMap()
        }

        // Lookups with more than 500 ids are queried in chunks of 500
        val allMappings = if (requestedChannels.size > 500) {
            requestedChannels.chunked(500).flatMap { chunk ->
                dataSources.browseItemReplacer.replaceItems(fromTime, chunk)
            }
        } else {
            dataSources.browseItemReplacer.replaceItems(fromTime, requestedChannels)
        }
        // Both the external pass and the provider pass below read only these policy-filtered
        // mappings.
        val allowedMappings = allMappings.filter { dataSources.isMappingAllowed(it, policy) }
        if (allowedMappings.isEmpty()) {
            return emptyMap()
        }

        // associateBy keeps the last entity for a repeated id, so each provider channel id
        // resolves to one lookup.
        val guideLookupById = if (requestedChannels.size > 500) {
            requestedChannels
                .chunked(500)
                .flatMap { chunk ->
                    dataSources.channelDao.upsertChannels(chunk)
                }
                .associateBy(ChannelGuideLookupEntity::id)
        } else {
            dataSources.channelDao.upsertChannels(requestedChannels).associateBy(ChannelGuideLookupEntity::id)
        }

        val resultByChannel = linkedMapOf<String, List<Program>>()
        // These null checks are what make the later !! on epgSourceId and xmltvChannelId hold.
        val externalMappings = allowedMappings.filter {
            it.sourceType == "EXTERNAL" && it.epgSourceId != null && it.xmltvChannelId != null
        }
        externalMappings.groupBy { it.epgSourceId!! }.forEach { (epgSourceId, mappingGroup) ->
            val xmltvChannelIds = mappingGroup.map { it.xmltvChannelId!! }.distinct()
            val programmesByChannel = if (xmltvChannelIds.size > 500) {
                xmltvChannelIds.chunked(500).flatMap { chunk ->
                    dataSources.loadProgrammes(epgSourceId, chunk, toTime, untilTime)
                }
            } else {
                dataSources.loadProgrammes(epgSourceId, xmltvChannelIds, toTime, untilTime)
            }.groupBy(EpgProgrammeEntity::xmltvChannelId)
            // A mapping whose channel has no lookup or no usable key is skipped. When two mappings
            // yield the same key, the later one with programmes overwrites the earlier one.
            mappingGroup.forEach { mapping ->
                val lookup = guideLookupById[mapping.providerChannelId] ?: return@forEach
                val guideKey = guideChannelKey(lookup) ?: return@forEach
                val programs = programmesByChannel[mapping.xmltvChannelId].orEmpty()
                    .map { EntityMappers.toProgram(it, fromTime) }
                    .sortedWith(app.plugin.PluginComparator(18))
                // Empty lists are not stored, so the provider pass can still fill that key.
                if (programs.isNotEmpty()) {
                    resultByChannel[guideKey] = programs
                }
            }
        }

        val shouldUseProviderGuide = dataSources.allowsProviderSource(policy)
        val providerMappings = if (shouldUseProviderGuide) {
            allowedMappings.filter { it.sourceType == "PROVIDER" && it.xmltvChannelId != null }
        } else {
            emptyList()
        }
        if (providerMappings.isNotEmpty()) {
            val xmltvChannelIds = providerMappings.mapNotNull(ChannelEpgMappingEntity::xmltvChannelId).distinct()
            val programsByChannel = if (xmltvChannelIds.size > 500) {
                xmltvChannelIds.chunked(500).flatMap { chunk ->
                    dataSources.catalogueSource.queryProgramsForChannels(fromTime, chunk, toTime, untilTime)
                }
            } else {
                dataSources.catalogueSource.queryProgramsForChannels(fromTime, xmltvChannelIds, toTime, untilTime)
            }.map(EntityMappers::toProgram)
                .groupBy(Program::channelId)
            // The provider guide only fills channels that external sources left without programmes
            providerMappings.forEach { mapping ->
                val lookup = guideLookupById[mapping.providerChannelId] ?: return@forEach
                val guideKey = guideChannelKey(lookup) ?: return@forEach
                // The first mapping that stores a list for a key wins, and it never replaces an
                // external result.
                if (!resultByChannel.containsKey(guideKey)) {
                    val programs = programsByChannel[mapping.xmltvChannelId].orEmpty()
                    if (programs.isNotEmpty()) {
                        resultByChannel[guideKey] = programs
                    }
                }
            }
        }

        return resultByChannel
    }

    /**
     * Prefers the trimmed epgChannelId and falls back to a positive streamId. For example, " news
     * " gives "news", while a blank epgChannelId with streamId 42 gives "42". A blank id with
     * streamId 0 gives null, and such a channel is left out of the result.
     */
    private fun guideChannelKey(lookup: ChannelGuideLookupEntity): String? {
        return lookup.epgChannelId?.trim()?.takeIf { it.isNotEmpty() }
            ?: lookup.streamId.takeIf { it > 0L }?.toString()
    }
}
