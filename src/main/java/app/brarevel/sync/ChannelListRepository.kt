package app.brarevel.sync

import app.brarevel.ui2.buildChannelNumbering
import app.brarevel.data.local.entity.ChannelBrowseEntity
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.domain.model.LiveChannelGroupingMode
import app.brarevel.domain.model.GroupedChannelLabelMode
import app.brarevel.domain.model.LiveChannelObservedQuality
import app.brarevel.domain.model.LiveChannelVariant
import app.brarevel.domain.model.LiveVariantPreferenceMode
import app.brarevel.domain.model.Result
import kotlinx.coroutines.CancellationException
import app.brarevel.domain.model.StreamInfo
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.settings.dataStore
import browse.CategoryDao
import browse.ChannelDao
import browse.FavoriteDao
import tokens.EntityMappers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import androidx.room.util.performSuspending
import browse.ChannelDao2
import app.pin.CompositeComparator

/**
 * The live channels of the providers, read through the channel DAO and turned into domain
 * channels: a category's or a provider's channels in number order with the ones the parental
 * level hides filtered out, and the grouping of a logical channel's provider streams into one
 * channel with its variants.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ChannelListRepository(
    val channelDao: ChannelDao,
    private val categoryDao: CategoryDao,
    private val favoriteDao: FavoriteDao,
    val settingsStore: ParentalControlRepository,
    private val xtreamClient: XtreamClient,
) {
    /**
     * The channels of [categoryId] on [providerId] in number order; [mode] is the browse kind of
     * the DAO (0 every channel, otherwise only the error-free ones). Re-read whenever the
     * provider's channels or the parental level change.
     */
    fun getCategoryChannels(mode: Int, providerId: Long, categoryId: Long): Flow<List<Channel>> =
        combine(
            channelDao.observeChannels(providerId),
            settingsStore.parentalControlLevel,
            channelStateStore.excludedFlow(providerId),
            settingsFlow(),
        ) { _, _, _, settings -> settings.groupingMode == LiveChannelGroupingMode.GROUPED }
            .mapLatest { grouped -> ChannelBrowseLoader(this, providerId, categoryId, grouped, mode).load() }

    /**
     * How many channels each live category of [providerId] holds, by category id, through the first commit's
     * ChannelGroupingLoader: a grouped list counts a logical channel once. No setting hides the "## … ##"
     * separator rows, so they count.
     */
    fun observeCategoryCounts(providerId: Long): Flow<Map<Long, Int>> =
        settingsFlow().map { it.groupingMode to false }.distinctUntilChanged()
            .transformLatest { ChannelGroupingLoader(0, this@ChannelListRepository, providerId)(MappingCollector(this, 14), it) }

    /** The store of the channels the user hid (the settings store's hidden channel ids). */
    val channelStateStore: ParentalControlRepository get() = settingsStore

    /** How the live lists number, group and label channels, as the settings hold it. */
    fun settingsFlow(): Flow<ChannelPresentationSettings> =
        combine(settingsStore.setting<ChannelNumberingMode>(23), settingsStore.setting<LiveChannelGroupingMode>(24), settingsStore.setting<GroupedChannelLabelMode>(25),
            settingsStore.setting<LiveVariantPreferenceMode>(26), combine(settingsStore.preferredVariants, settingsStore.observedQualities, ::Pair)) { numbering, grouping, label, variant, (preferred, observed) ->
            // The four modes by position, then the preferred variants and observed qualities (the first commit's LibraryCategoryAssembler).
            LibraryCategoryAssembler()(arrayOf(numbering, grouping, label, variant), preferred.mapValues { it.value.toString() }, observed)
        }.distinctUntilChanged()

    /** The [rows] that may be shown (see [applyFilter]): [excluded] only with [label], protected ones below level 3. */
    fun prepareRows(rows: List<ChannelBrowseEntity>, tolerance: Int, excluded: Set<Long>, label: Boolean): List<ChannelBrowseEntity> =
        applyFilter(this, rows, tolerance, excluded, label)

    /** The rows as channels: grouped into logical channels when [settings] group them, else one channel a row. */
    fun applyDisplaySettings(base: List<ChannelBrowseEntity>, settings: ChannelPresentationSettings, excluded: Set<Long>): List<Channel> =
        if (settings.groupingMode == LiveChannelGroupingMode.GROUPED) {
            groupChannels(base.filter { it.id !in excluded }, settings)
        } else {
            base.map { buildChannel(it, settings.observedQualities[it.id]) }
        }

    /** [prepareRows] by the name the first commit's UiStateContinuation (variant 1) calls it: [channelIds] are the excluded ones. */
    fun loadChannelEntities(rows: List<ChannelBrowseEntity>, tolerance: Int, channelIds: Set<Long>, label: Boolean): List<ChannelBrowseEntity> =
        prepareRows(rows, tolerance, channelIds, label)

    /** [applyDisplaySettings] by the name the first commit's UiStateContinuation (variant 1) calls it. */
    fun presentChannels(base: List<ChannelBrowseEntity>, settings: ChannelPresentationSettings, channelIds: Set<Long>): List<Channel> =
        applyDisplaySettings(base, settings, channelIds)

    /**
     * [channels] numbered by [numberingMode]: GROUP counts from 1 in list order, PROVIDER keeps the
     * provider's numbers and HIDDEN shows none (0).
     */
    fun applyNumbering(channels: List<Channel>, numberingMode: ChannelNumberingMode, mediaKind: Int): List<Channel> =
        // No provider filter, and a plain category: the first commit's numbering drops no protected channel here.
        buildChannelNumbering(channels, numberingMode, null, 0, Category(0L, 0L, ""))

    /**
     * The stream to play [channel] live (its provider's address for its stream now, as [XtreamClient] gives it,
     * else the stored one), titled by the channel; an error when the channel has neither.
     */
    suspend fun getStreamInfo(channel: Channel): Result<StreamInfo> =
        try {
            xtreamClient.getStreamInfo(channel.streamUrl, channel.providerId, channel.streamId, ContentType.LIVE, null)
                ?.let { Result.Success(it.copy(title = channel.name, posterUrl = channel.logoUrl)) }
                ?: Result.Error("No stream for ${channel.name}")
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error(e.message ?: "No stream for ${channel.name}")
        }

    /**
     * The channels of [category] on [providerId] whose names hold [query] (all of them for a
     * blank query); All Channels (-1000000) is every channel of the provider, numbered as a category is. Within one category the
     * search runs in SQL (the first commit's GroupedChannelSearchSupplier: name, group title or category
     * name), and the category's list keeps the channels it found.
     */
    fun channels(providerId: Long, category: Category, query: String?): Flow<List<Channel>> {
        val text = query?.trim().orEmpty()
        if (text.isNotEmpty() && category.id != -1_000_000L) {
            @Suppress("UNCHECKED_CAST")
            val found = GroupedChannelSearchSupplier(this, providerId, category.id, text, -1).invoke() as Flow<List<ChannelBrowseEntity>>
            return combine(getCategoryChannels(0, providerId, category.id), found) { list, rows ->
                val ids = rows.map { it.id }.toSet()
                list.filter { channel -> channel.allVariantRawIds().any { it in ids } }
            }
        }
        val channels = getCategoryChannels(0, providerId, category.id)
        return if (text.isEmpty()) channels else channels.map { list -> list.filter { it.name.contains(text, ignoreCase = true) } }
    }

    /** A page of the live list: the first [maxRows] channels of the category [categoryId] whose names hold [keyword]. */
    fun observeCategoryChannels(providerId: Long, categoryId: Long, keyword: String, maxRows: Int): Flow<List<Channel>> =
        channels(providerId, Category(categoryId, providerId, ""), keyword).map { it.take(maxRows) }

    /** The live channels of all [providerIds]. */
    fun observeChannels(providerIds: List<Long>, type: ContentType): Flow<List<Channel>> =
        if (type == ContentType.LIVE) channelsForProviders(providerIds) else flowOf(emptyList())

    /** The channel with this id as the lists show it, or null when there is none. */
    /** Clears the failures counted against channel [id]; its stream played again. */
    suspend fun resetErrorCount(id: Long): Result<Unit> = try {
        performSuspending((channelDao as ChannelDao2).db, false, true, ChannelQuery(id, 22))
        Result.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Error(e.message ?: "Channel $id not updated", e)
    }

    suspend fun getChannel(id: Long): Channel? =
        channelDao.getChannelBrowseById(id)?.let { buildChannel(it, null) }

    /** The order of a provider's whole channel list: by channel number, channels of one number as read. */
    val comparator: Comparator<Any> = compareBy { (it as Channel).number }

    /** All channels of [providerId] in number order (FilteredFlow, by [comparator]), with the ones the parental level hides left out. */
    @Suppress("UNCHECKED_CAST")
    fun observeChannels(providerId: Long): Flow<List<Channel>> =
        FilteredFlow(combine(channelDao.observeChannels(providerId), settingsStore.parentalControlLevel) { _, level -> level }
            .mapLatest { level ->
                applyFilter(this, channelDao.getChannelBrowseByProvider(providerId, 0), level, emptySet(), false)
                    .map { buildChannel(it, null) }
            }, this, 0) as Flow<List<Channel>>

    /**
     * The channels [ids] in that order (the ones that exist, each logical channel once), re-read whenever the
     * channels change: the first commit's ChannelGroupingLambda over their rows, the rows of their logical groups,
     * the parental level and the live settings (no hidden-channel set applies here, so its flag changes nothing).
     */
    @Suppress("UNCHECKED_CAST")
    fun observeByIds(ids: List<Long>): Flow<List<Channel>> {
        val dao = channelDao as ChannelDao2
        val rows = dao.db.invalidationTracker.createFlow("channels").mapLatest { ids.mapNotNull { id -> channelDao.getChannelBrowseById(id) } }
        val variants = rows.mapLatest { found ->
            (found + found.filter { it.logicalGroupId.isNotBlank() }.distinctBy { it.providerId to it.logicalGroupId }.flatMap { row ->
                performSuspending(dao.db, true, false, browse.ProviderDataOperation(0, row.providerId, dao, row.logicalGroupId)) as List<ChannelBrowseEntity>
            }).distinctBy { it.id }
        }
        return combine(rows, variants, settingsStore.parentalControlLevel, settingsFlow(), flowOf(false),
            ChannelGroupingLambda(this, ids, null) as suspend (List<ChannelBrowseEntity>, List<ChannelBrowseEntity>, Int, ChannelPresentationSettings, Boolean) -> List<Channel>)
    }

    /** The channels of the virtual group [groupId] (the guide's category -groupId), in the group's order. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun resolveRange(groupId: Long): Flow<List<Channel>> =
        favoriteDao.observeFavorites(groupId).flatMapLatest { rows ->
            channelsForProviders(rows.map { it.providerId }.distinct()).map { channels ->
                val byId = channels.associateBy { it.id }
                rows.mapNotNull { byId[it.contentId] }
            }
        }

    /** The favourites of [type] of [providerId], grouped or not, in the user's order (guide/ProviderStateUpdater). */
    fun observeFavorites(providerId: Long, type: ContentType): Flow<List<app.brarevel.domain.model.Favorite>> =
        favoriteDao.observeFavorites(type.name, providerId).map { rows -> rows.map(EntityMappers::toFavorite) }

    /** The favourites of the virtual group [groupId], in the group's order (guide/ProviderStateUpdater, the category -groupId). */
    fun observeGroupChannels(groupId: Long): Flow<List<app.brarevel.domain.model.Favorite>> =
        favoriteDao.observeFavorites(groupId).map { rows -> rows.map(EntityMappers::toFavorite) }

    /** The channels of every provider in [providerIds], one provider after the other. */
    fun channelsForProviders(providerIds: List<Long>): Flow<List<Channel>> =
        if (providerIds.isEmpty()) {
            flowOf(emptyList())
        } else {
            combine(providerIds.map { observeChannels(it) }) { lists -> lists.flatMap { it } }
        }

    /**
     * One page of 60 channels from raw row [offset] in number order: of [categoryId] on [providerId],
     * or of the whole provider for the all-channels id -1000000; with [errorFreeOnly] only the
     * channels without errors. The ones the parental level hides are left out; null when no row
     * follows [offset]. (The guide pages through a category with it until then.)
     */
    suspend fun getChannelPage(providerId: Long, categoryId: Long, offset: Int, errorFreeOnly: Boolean): List<Channel>? {
        val rows = if (categoryId == ALL_CHANNELS_ID) {
            channelDao.getChannelBrowsePageByProvider(providerId, offset, if (errorFreeOnly) 1 else 2)
        } else {
            channelDao.getChannelBrowsePageByCategory(providerId, categoryId, offset, if (errorFreeOnly) 2 else 0)
        }
        if (rows.isEmpty()) return null
        return applyFilter(this, rows, settingsStore.parentalControlLevel.first(), emptySet(), false)
            .map { buildChannel(it, null) }
    }

    /** The first [limit] channels of the guide's first page (see [getChannelPage]). */
    suspend fun getChannels(providerId: Long, categoryId: Long, errorFreeOnly: Boolean, limit: Int): List<Channel> =
        getChannelPage(providerId, categoryId, 0, errorFreeOnly).orEmpty().take(limit)

    /** [getChannels] of the error-free channels, re-read whenever the provider's channels or the parental level change. */
    fun observeChannelPage(limit: Int, providerId: Long, categoryId: Long): Flow<List<Channel>> =
        combine(channelDao.observeChannels(providerId), settingsStore.parentalControlLevel) { _, level -> level }
            .mapLatest { getChannels(providerId, categoryId, true, limit) }

    /** The first page of every channel, errors or not, re-read like [observeChannelPage]. */
    fun observeGuideChannels(providerId: Long, categoryId: Long): Flow<List<Channel>> =
        combine(channelDao.observeChannels(providerId), settingsStore.parentalControlLevel) { _, level -> level }
            .mapLatest { getChannelPage(providerId, categoryId, 0, false).orEmpty() }

    /** The live categories of [providerId] as stored by the last sync. */
    /** The categories of [type] of [providerId], read again whenever the categories change. */
    fun observe(providerId: Long, type: ContentType): Flow<List<Category>> =
        (channelDao as ChannelDao2).db.invalidationTracker.createFlow("categories")
            .map { categoryDao.getByProviderAndType(providerId, type.name).map(EntityMappers::toCategory) }

    suspend fun getLiveCategories(providerId: Long): List<Category> =
        categoryDao.getByProviderAndType(providerId, ContentType.LIVE.name).map(EntityMappers::toCategory)

    /** A combined category's binding browsed (M3uProfileCategoryLoader): the channels of [categoryId] on [providerId]. */
    fun observeCategoryItems(providerId: Long, categoryId: Long): Flow<List<Channel>> = getCategoryChannels(0, providerId, categoryId)

    /** A combined category's binding searched (M3uProfileCategoryLoader): its first [limit] channels whose names hold [query]. */
    fun searchCategoryItems(providerId: Long, categoryId: Long, query: String, limit: Int): Flow<List<Channel>> =
        observeCategoryChannels(providerId, categoryId, query, limit)

    /** The channels of [items], each tagged with the member provider [providerId] whose binding read them. */
    fun tagWithProvider(items: Flow<List<Channel>>, providerId: Long): Flow<List<Channel>> =
        items.map { list -> list.map { it.copy(providerId = providerId) } }

    /**
     * Merges [rows] that share a logical group into one channel each, in the order their first row
     * comes. The variants run from the best scored to the worst under the preference mode; the one
     * played is the stored choice of the group when it is still there, else the best scored.
     */
    fun groupChannels(rows: List<ChannelBrowseEntity>, settings: ChannelPresentationSettings): List<Channel> {
        val groups = LinkedHashMap<String, MutableList<ChannelBrowseEntity>>()
        for (row in rows) {
            // A row without a group id stands alone.
            val key = row.logicalGroupId.ifBlank { "#${row.id}" }
            groups.getOrPut(key) { mutableListOf() }.add(row)
        }
        return groups.values.map { members ->
            val first = members.first()
            val variants = members
                .map { buildVariant(it, settings.observedQualities[it.id]) }
                .sortedWith(CompositeComparator(1, this, settings))
            val preferredId = settings.preferredVariants["${first.providerId}|${first.logicalGroupId}"]?.toLongOrNull()
            val selectedId = variants.firstOrNull { it.rawChannelId == preferredId }?.rawChannelId ?: variants.first().rawChannelId
            val selected = members.first { it.id == selectedId }
            val label = when (settings.labelMode) {
                GroupedChannelLabelMode.ORIGINAL_PROVIDER_LABEL -> selected.name
                GroupedChannelLabelMode.CANONICAL -> first.name
                GroupedChannelLabelMode.HYBRID -> if (members.size > 1) first.name else selected.name
            }
            buildChannel(selected, settings.observedQualities[selected.id]).copy(
                name = label,
                number = first.number,
                canonicalName = first.name,
                variants = variants,
                selectedVariantId = selectedId,
            )
        }
    }

    /**
     * How well [variant] fits [mode]; higher is better. Observed playback (height, successful
     * plays) counts for quality, errors count against stability.
     */
    fun variantScore(variant: LiveChannelVariant, mode: LiveVariantPreferenceMode): Int {
        val observed = variant.observedQuality
        val height = observed?.lastObservedHeight ?: 0
        val successes = observed?.successCount ?: 0
        return when (mode) {
            LiveVariantPreferenceMode.BEST_QUALITY -> height * 100 + successes - variant.errorCount
            LiveVariantPreferenceMode.OBSERVED_ONLY -> if (observed == null) Int.MIN_VALUE else height * 100 + successes - variant.errorCount
            LiveVariantPreferenceMode.BALANCED -> height + successes * 10 - variant.errorCount * 100
            LiveVariantPreferenceMode.STABILITY_FIRST -> successes * 100 - variant.errorCount * 10_000 + height / 10
        }
    }

    companion object {
        /** The guide's id of the all-channels category. */
        const val ALL_CHANNELS_ID = -1000000L

        /** [text] as a LIKE pattern that matches it anywhere: the first commit's [LibraryBrowseRepository.toLikePattern]. */
        @JvmStatic
        fun toLikePattern(text: String): String = LibraryBrowseRepository.toLikePattern(text)

        /**
         * The rows that may be shown: the ones in [hiddenIds] only when [includeHidden], and adult or
         * user-protected ones only while [parentalLevel] is below 3, as their categories show (CategoryListBuilder).
         */
        @JvmStatic
        fun applyFilter(
            repository: ChannelListRepository,
            rows: List<ChannelBrowseEntity>,
            parentalLevel: Int,
            hiddenIds: Set<Long>,
            includeHidden: Boolean,
        ): List<ChannelBrowseEntity> = rows.filter { row ->
            (includeHidden || row.id !in hiddenIds) && !(parentalLevel >= 3 && (row.isAdult || row.isUserProtected))
        }

        /** The domain channel of one browse row, its logo picked by the provider's logo policy. */
        @JvmStatic
        fun buildChannel(entity: ChannelBrowseEntity, quality: LiveChannelObservedQuality?): Channel {
            val supplierLogo = entity.logoUrl?.takeIf { it.isNotBlank() }
            val epgLogo = entity.epgIconUrl?.takeIf { it.isNotBlank() }
            val logo = when (entity.channelLogoSourcePolicy) {
                ChannelLogoSourcePolicy.SUPPLIER_PREFERRED -> supplierLogo ?: epgLogo
                ChannelLogoSourcePolicy.EPG_PREFERRED -> epgLogo ?: supplierLogo
                ChannelLogoSourcePolicy.SUPPLIER_ONLY -> supplierLogo
                ChannelLogoSourcePolicy.EPG_ONLY -> epgLogo
            }
            return Channel(
                id = entity.id,
                name = entity.name,
                logoUrl = logo,
                categoryId = entity.categoryId,
                categoryName = entity.categoryName,
                streamUrl = entity.streamUrl,
                epgChannelId = entity.epgChannelId,
                number = entity.number,
                providerId = entity.providerId,
                isAdult = entity.isAdult,
                isUserProtected = entity.isUserProtected,
                errorCount = entity.errorCount,
                streamId = entity.streamId,
                logicalGroupId = entity.logicalGroupId,
                canonicalName = entity.name,
                variants = listOf(buildVariant(entity, quality)),
                selectedVariantId = entity.id,
                catchUpSupported = entity.catchUpSupported,
                catchUpDays = entity.catchUpDays,
            )
        }

        private fun buildVariant(entity: ChannelBrowseEntity, quality: LiveChannelObservedQuality?) = LiveChannelVariant(
            rawChannelId = entity.id,
            originalName = entity.name,
            streamUrl = entity.streamUrl,
            errorCount = entity.errorCount,
            observedQuality = quality,
        )
    }
}
