package app.brarevel.ui4

import android.support.v4.media.session.n_2
import app.brarevel.sync.ItemService
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.ApiService
import app.brarevel.sync.ChannelListRepository as ChannelRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest

/**
 * Collector for combined M3U profiles.
 * Rebuilds the profile data whenever the active profile id changes and forwards it into the state flow.
 */
class CombinedM3uCollector(
    val combinedM3uRepository: ApiService,
    val channelRepository: ChannelRepository,
    val preferencesRepository: ParentalControlRepository,
    val getCustomCategories: n_2,
    val collector: MutableStateFlow<HomeDestinationsNavArgs>
) {
    /**
     * When the active profile id changes, transformLatest cancels the rebuild still running for
     * the old id, so only data for the newest profile is written to the state flow.
     */
    suspend operator fun invoke() {
        (combinedM3uRepository as ItemService).profileStore.activeIdFlow
            .transformLatest(
                p8.o_2(null, combinedM3uRepository, channelRepository, getCustomCategories, preferencesRepository)
            )
            .collect(UpdateLambda(collector, 6))
    }
}
