package app.brarevel.sync

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.data.local.entity.CombinedM3uProfileEntity
import app.brarevel.data.local.entity.CombinedM3uProfileMemberEntity
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.CombinedCategory
import app.brarevel.domain.model.CombinedCategoryBinding
import app.brarevel.domain.model.CombinedM3uProfile
import app.brarevel.domain.model.CombinedM3uProfileMember
import app.brarevel.domain.model.Result
import app.brarevel.settings.LiveSourceSaver
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.settings.PlaybackSettingsMapper
import app.brarevel.settings.dataStore
import app.brarevel.ui4.CombinedM3uProfileInput
import browse.CombinedPlaylistDao
import browse.ProviderDao
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest

/**
 * The combined M3U profiles (several providers' channels shown as one live source) and the active
 * live source: a single provider or one profile, kept in the preferences store.
 */
class ItemService(
    val profileDao: CombinedPlaylistDao,
    private val memberDao: CombinedPlaylistDao,
    private val providerDao: ProviderDao,
    val channelRepository: ChannelListRepository,
    private val parentalControlRepository: ParentalControlRepository,
) {
    /** The live source the live screens show; null while none was chosen. */
    @Suppress("UNCHECKED_CAST")
    val activeSource: Flow<ActiveLiveSource?> = flow<ActiveLiveSource?> {
        parentalControlRepository.context.dataStore.data.collect(PlaybackSettingsMapper(this as FlowCollector<Any?>, 19))
    }.distinctUntilChanged()

    /** Where the active live source is kept, as ProviderSourceCollector reads it ([activeSource]): this service. */
    val sourceStore: ItemService get() = this

    /** Makes [source] the active live source; null clears the choice. */
    @Suppress("UNCHECKED_CAST")
    suspend fun refresh(source: ActiveLiveSource?) {
        parentalControlRepository.context.dataStore.edit(
            LiveSourceSaver(source, null) as suspend (MutablePreferences) -> Unit,
        )
    }

    /** Shows [source] in the live screens: it becomes the active live source. */
    suspend fun addSource(source: ActiveLiveSource) = refresh(source)

    /** The live categories of a member's provider, as the combined flows read them. */
    val categoryRepository: ChannelListRepository
        get() = channelRepository

    /** The profiles with their members, read again whenever a profile or a member changes (the first commit's M3uAutoContinuation). */
    fun observeCombinedProfiles(): Flow<List<CombinedM3uProfile>> =
        M3uAutoContinuation(this).observeProfiles(profileDao.observeProfiles())

    /**
     * The channels of the enabled [members] of a profile from their [results] (each member with its
     * provider's channels and live categories): each provider once, in member order, each numbered
     * as its provider's list is (the numbering setting); a channel without a category name takes the
     * one of its category.
     */
    suspend fun mergeMembers(members: List<CombinedM3uProfileMember>, results: List<Triple<CombinedM3uProfileMember, List<Channel>, List<Category>>>): List<Channel> {
        val numberingMode = channelRepository.settingsFlow().first().numberingMode
        val byProvider = results.distinctBy { it.first.providerId }.associateBy { it.first.providerId }
        return members.filter { it.enabled }.sortedBy { it.priority }.map { it.providerId }.distinct().mapNotNull { byProvider[it] }.flatMap { (_, channels, categories) ->
            val names = categories.associate { it.id to it.name }
            channelRepository.applyNumbering(channels, numberingMode, 0)
                .map { channel -> if (channel.categoryName.isNullOrBlank() && channel.categoryId in names) channel.copy(categoryName = names[channel.categoryId]) else channel }
        }
    }

    /** A new profile named [name] of the providers of [profiles]; a blank name or no provider is refused. */
    suspend fun createCombinedM3u(name: String, profiles: List<CombinedM3uProfileInput>): Result<CombinedM3uProfile> {
        if (name.isBlank()) return Result.error("Enter a name for the combined source")
        if (profiles.isEmpty()) return Result.error("Choose the playlists to combine")
        val now = System.currentTimeMillis()
        val id = profileDao.insertProfile(CombinedM3uProfileEntity(name = name.trim(), createdAt = now, updatedAt = now))
        profiles.forEach { memberDao.insertMember(CombinedM3uProfileMemberEntity(profileId = id, providerId = it.providerId, priority = it.priority, enabled = it.enabled)) }
        return getProfile(id)?.let { Result.success(it) } ?: Result.error("Combined source $id not found")
    }

    /** Gives profile [sourceId] the name [name]; a blank name is refused. */
    suspend fun renameCombinedSource(sourceId: Long, name: String): Result<Unit> {
        if (name.isBlank()) return Result.error("Enter a name for the combined source")
        if (profileDao.renameProfile(sourceId, name.trim(), System.currentTimeMillis()) == 0) return Result.error("Combined source $sourceId not found")
        return Result.success(Unit)
    }

    /** Adds provider [playlistId] to profile [sourceId] after its members; one already in it is refused. */
    suspend fun addPlaylist(sourceId: Long, playlistId: Long): Result<Unit> {
        val profile = getProfile(sourceId) ?: return Result.error("Combined source $sourceId not found")
        if (profile.members.any { it.providerId == playlistId }) return Result.error("That playlist is already in ${profile.name}")
        memberDao.insertMember(CombinedM3uProfileMemberEntity(profileId = sourceId, providerId = playlistId, priority = memberDao.countMembers(sourceId)))
        return Result.success(Unit)
    }

    /** The profile with its members in priority order, or null when there is none with this id. */
    suspend fun getProfile(id: Long): CombinedM3uProfile? {
        val entity = profileDao.getProfile(id) ?: return null
        var profile: CombinedM3uProfile? = null
        // The members and the row become the profile through the first commit's FlowStep (case 1).
        FlowStepCases(1, FlowCollector<Any?> { profile = it as CombinedM3uProfile }, entity).emit(memberDao.getMembers(id))
        return profile
    }

    /**
     * The channels of a profile's enabled members, each provider once, in member priority order
     * (the first commit's M3uAutoContinuation); an unknown profile has none.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeProfileChannels(profileId: Long): Flow<List<Channel>> =
        M3uAutoContinuation(this).getPendingProfiles(flow { emit(getProfile(profileId)) }) as Flow<List<Channel>>

    /** The combined profile shown as the live source, or null while a provider is. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeActiveProfile(): Flow<CombinedM3uProfile?> =
        activeSource.mapLatest { source -> (source as? ActiveLiveSource.CombinedM3uSource)?.let { getProfile(it.profileId) } }

    /**
     * The live categories of a profile's enabled members, in member priority order: one combined category for each name
     * (any case, the first commit's FieldSelector), bound to each member's category of that name and counting their channels.
     */
    fun categories(profileId: Long): Flow<List<CombinedCategory>> = flow {
        val providerIds = getProfile(profileId)?.members.orEmpty().filter { it.enabled }.sortedBy { it.priority }.map { it.providerId }.distinct()
        val counts = providerIds.associateWith { channelRepository.observeCategoryCounts(it).first() }
        val bound = providerIds.flatMap { channelRepository.getLiveCategories(it) }.map { CombinedCategory(it, listOf(CombinedCategoryBinding(it.providerId, it.id))) }
        emit(bound.groupBy { FieldSelector.CATEGORY_NAME_LOWER.invoke(it) }.values.map { same ->
            CombinedCategory(same.first().category.copy(count = same.sumOf { counts[it.category.providerId]?.get(it.category.id) ?: 0 }), same.flatMap { it.bindings })
        })
    }

    /**
     * The channels of a combined [category] of profile [profileId]: of each of its bindings on an
     * enabled member (on [providerId] alone when given), one binding after the other, through the
     * first commit's M3uProfileCategoryLoader.
     */
    @Suppress("UNCHECKED_CAST")
    fun getCategoryFlow(profileId: Long, category: CombinedCategory, providerId: Long?): Flow<List<Channel>> = flow<Any?> {
        val bound = if (providerId == null) category else category.copy(bindings = category.bindings.filter { it.providerId == providerId })
        M3uProfileCategoryLoader().loadForProfile(this, getProfile(profileId), bound, null, this@ItemService)
    } as Flow<List<Channel>>

    /** The channel repository whose category items M3uProfileCategoryLoader reads. */
    val itemRepository: ChannelListRepository
        get() = channelRepository

    /** The channels of profile [profileId]'s combined [category] whose names hold [query] (all of them for none). */
    fun observeItems(profileId: Long, category: CombinedCategory, query: String?): Flow<List<Channel>> = flow<Any?> {
        M3uProfileCategoryLoader().loadForProfile(this, getProfile(profileId), category, query, this@ItemService)
    } as Flow<List<Channel>>

    /** The channels of a profile's combined [category] (on each member that holds it) whose names hold [query]. */
    fun channels(profileId: Long, category: CombinedCategory, query: String?): Flow<List<Channel>> =
        observeItems(profileId, category, query)

    /** The profile with its members, as the player's CombinedProfileLoader asks for it. */
    suspend fun getCombinedProfile(id: Long): CombinedM3uProfile? = getProfile(id)
}
