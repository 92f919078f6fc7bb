package app.playback

import androidx.datastore.preferences.core.edit
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.settings.PreferenceKeys
import app.brarevel.settings.dataStore
import app.brarevel.sync2.MathUtils
import dao.StreamDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

// What the first commit's player pieces call on the settings (the view model's `settings`/`repository`)
// and on classes found nowhere, named and typed as they call it.

/** The settings behind the channel panel's refresh (ChannelListRefresh): adult M3U content shown, its filter ("hide"), the refresh epoch. */
val ParentalControlRepository.adultM3uEnabled: Flow<Boolean> get() = adultContentEnabled
val ParentalControlRepository.contentFilters: Flow<String> get() = setting(21)
val ParentalControlRepository.refreshEpoch: Flow<Long> get() = deferredRefreshEpoch

/** The channels and programmes the settings store holds for the search (RefreshChannelsJob, RefreshProgramsJob): none. */
val ParentalControlRepository.channels: Flow<List<Channel>> get() = flowOf(emptyList())
val ParentalControlRepository.programs: Flow<List<Program>> get() = flowOf(emptyList())

/** A programme's title and description, as the programme search (RefreshProgramsJob) names them. */
val Program.name: String get() = title
val Program.plot: String get() = description

/** The player's index and resume place (ResetPlaybackJob): the last index and the watch position settings. */
suspend fun ParentalControlRepository.saveIndex(index: Int) = saveLastIndex(index)
suspend fun ParentalControlRepository.saveResumePosition(positionMs: Long) {
    context.dataStore.edit { it[PreferenceKeys.WATCH_POSITION] = positionMs }
}

/** Whether the title shown is the alternate one (TitleUpdater); no file says when, so it never is. */
@Suppress("UNUSED_PARAMETER")
fun MathUtils.shouldUseAltTitle(contentType: String, remainingMs: Long?, progress: Long?): Boolean = false

/** A channel of the searched list and its place in it (RefreshChannelsJob). */
data class ChannelUiItem(val channel: Channel, val index: Int)

/** The channel panel's refresh inputs with the category picked (ChannelListRefresh). */
data class CollectBlock(val settings: Any?, val categoryId: Long)

/**
 * The library sync of an episode whose title TitleUpdater set; no file holds what it writes, so it has
 * nothing more to do.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun LibrarySyncRepository(
    seriesId: Long, episodeId: Long, recordProgressMs: Long?, seasonNumber: Int?, episodeNumber: Int?,
    viewModel: PlayerViewModel, profileId: Long,
) {
}

/**
 * The favourites of a combined category's providers in group [groupId] (CategoryLoadLambda), and the provider's
 * hidden live categories, its list's state.
 */
fun app.brarevel.sync.CategoryRepository.observeCategoryEntries(
    providerId: Long, category: app.brarevel.domain.model.CombinedCategory, groupId: Long?,
): Flow<List<app.brarevel.domain.model.Favorite>> = observeGroups(category.bindings.map { it.providerId }, groupId)
fun app.brarevel.sync.CategoryRepository.observePlaylistState(providerId: Long): Flow<Set<Long>> =
    observeFilters(providerId, app.brarevel.domain.model.ContentType.LIVE)

/** The channels of the combined categories' providers, of [type] (CategoryLoadLambda). */
fun app.brarevel.sync.ChannelListRepository.observeContent(
    categories: List<app.brarevel.domain.model.CombinedCategory>, type: app.brarevel.domain.model.ContentType,
): Flow<List<Channel>> = observeChannels(categories.flatMap { c -> c.bindings.map { it.providerId } }.distinct(), type)

/** Channels by their ids (ContentLoader): [loadChannels] for a list, the content store's [fetchMany]/[fetchOne]. */
fun app.brarevel.sync.ChannelListRepository.loadChannels(ids: List<*>): Flow<List<Channel>> = observeByIds(ids.filterIsInstance<Long>())
@Suppress("UNUSED_PARAMETER")
fun app.brarevel.sync.ChannelListRepository.fetchMany(ids: List<Long>, type: app.brarevel.domain.model.ContentType): Flow<List<Channel>> = observeByIds(ids)
@Suppress("UNUSED_PARAMETER")
fun app.brarevel.sync.ChannelListRepository.fetchOne(id: Long, type: app.brarevel.domain.model.ContentType): Flow<List<Channel>> = observeByIds(listOf(id))

/** The channel ids of a list of ids (ContentLoader). */
@Suppress("UNUSED_PARAMETER")
fun resolveIds(vm: PlayerViewModel, ids: List<*>): List<Long> = ids.filterIsInstance<Long>()

/** The channels of the first [size] of [ids] (ContentLoader's variants 3 and 9). */
fun queryWindow(vm: PlayerViewModel, ids: List<Long>, size: Int): Flow<Any?> = vm.channelListRepository.observeByIds(ids.take(size))

/** The channels of [ids], of provider [providerId] when one is given (ContentLoader). */
fun queryChannels(vm: PlayerViewModel, ids: List<*>, providerId: Long?): Flow<Any?> =
    vm.channelListRepository.loadChannels(ids).map { rows -> if (providerId == null) rows else rows.filter { it.providerId == providerId } }

/** The store of a stream that loaded (LoadStreamCoroutine): the app's database, whose update no file holds. */
class PlayerStreamStore(channelDao: browse.ChannelDao) {
    val dao: StreamDao = object : StreamDao {
        override val database: androidx.room.RoomDatabase = (channelDao as browse.ChannelDao2).db
        override suspend fun update(streamId: Long) {}
    }
}
