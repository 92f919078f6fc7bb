package app.playback

import androidx.datastore.preferences.core.edit
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.settings.PreferenceKeys
import app.brarevel.settings.dataStore
import app.brarevel.sync2.MathUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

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
