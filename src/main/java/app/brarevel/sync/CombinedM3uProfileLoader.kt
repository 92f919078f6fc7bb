package app.brarevel.sync

import app.brarevel.data.local.entity.CombinedM3uProfileEntity
import app.brarevel.data.mapper.toDomain
import app.brarevel.sync.ItemService as FlattenOverride
import app.brarevel.domain.model.CombinedM3uProfile
import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Flows over combined M3U profiles and their members.
 */
class M3uAutoContinuation internal constructor(private val loaderType: FlattenOverride) {

    /**
     * Live channels across the enabled members of the latest profile, each member's channels
     * combined with its live categories. No profile or no enabled member → `flowOf(emptyList())`.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getPendingProfiles(profiles: Flow<CombinedM3uProfile?>) = profiles.flatMapLatest { profile ->
        val members = (profile?.members ?: emptyList()).filter { it.enabled }
        // combine over an empty list of flows would never emit, so the no-member case is handled
        // separately.
        if (members.isNotEmpty()) {
            val perMember = members.map { member ->
                combine(
                    loaderType.channelRepository.observeChannels(member.providerId),
                    loaderType.categoryRepository.observe(member.providerId, ContentType.LIVE),
                ) { channels, categories -> Triple(member, channels, categories) }
            }
            // The combined flow emits only after every member flow has emitted at least once, then
            // again on any member's change.
            combine(perMember) { results -> loaderType.mergeMembers(members, results.toList()) }
        } else {
            // An empty flow here keeps downstream collectors receiving a value when the profile is
            // null or every member is disabled.
            flowOf(emptyList())
        }
    }

    /**
     * Each stored profile together with its members, re-emitted when members or providers
     * change. No profiles → `flowOf(emptyList())`.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeProfiles(entities: Flow<List<CombinedM3uProfileEntity>>) = entities.flatMapLatest { list ->
        if (list.isEmpty()) {
            // Again avoids combine over zero flows, which would leave observers without any
            // emission.
            flowOf(emptyList())
        } else {
            // One member flow per profile; the output order follows the order of entities in the
            // list.
            val perProfile = list.map { entity ->
                loaderType.profileDao.observeMembers(entity.id).map { members -> entity.toDomain(members) }
            }
            combine(perProfile) { it.toList() }
        }
    }

}
