package app.brarevel.settings

import androidx.datastore.preferences.core.stringPreferencesKey
import app.backup.FlowWrapper
import app.commands.MoviesSuccess
import app.brarevel.sync.CategoryRepository2
import app.brarevel.sync.LibraryBrowseRepository
import app.brarevel.sync.LoadCategoriesCoroutine
import app.brarevel.sync.OffsetFlow
import app.brarevel.sync.SeriesCategoryFilterContinuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll

// Picks a flow for each upstream value and emits all of it into the collector.
class FetchCoroutine(
    private val variant: Int,
    private val key: Long,
    @JvmField val source: Any,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    /**
     * Each upstream value gets its flow fully collected before this returns, so the next value
     * waits until the chosen flow completes.
     */
    override suspend operator fun invoke(collector: FlowCollector<Any?>, arg: Any?) {
        collector.emitAll(
            when (variant) {
                // A non-null argument wins over storage; only a null reads the "aspect_ratio_" key
                // built from this id, e.g. 42 gives "aspect_ratio_42".
                0 -> {
                    // The given value, or else the stored aspect ratio for this id.
                    (arg as String?)?.let { FlowWrapper(5, it) }
                        ?: FlowDispatchWrapper(
                            (source as SettingsRepository).context.getDataStore().data,
                            stringPreferencesKey("aspect_ratio_$key"),
                            0,
                        )
                }

                1 -> {
                    // An empty map for no items, else the items loaded in a channel flow.
                    val resolved = arg as Pair<List<*>, Int>
                    // An empty list never starts a channel flow; the empty map is emitted once, so
                    // collectors still get a value.
                    if (resolved.first.isEmpty()) FlowWrapper(5, emptyMap<Any?, Any?>())
                    else channelFlow(
                        LoadCategoriesCoroutine(
                            source as LibraryBrowseRepository, key, resolved.first, resolved.second,
                            null
                        )
                    )
                }

                2 -> {
                    // An empty map for no items, else the items loaded in a channel flow.
                    val resolved = arg as Pair<List<*>, Int>
                    // Same rule as variant 1: no items gives one empty map instead of a load.
                    if (resolved.first.isEmpty()) FlowWrapper(5, emptyMap<Any?, Any?>())
                    else channelFlow(
                        SeriesCategoryFilterContinuation(
                            source as CategoryRepository2, key, resolved.first, resolved.second,
                            null
                        )
                    )
                }

                else -> {
                    // The first 12 recents, or a page of 12 from the repository when there are none.
                    val recents = arg as List<*>
                    // At most 12 recents are emitted, e.g. 30 recents give the first 12; the page
                    // request also asks for 12 so both paths match in size.
                    if (recents.isNotEmpty()) FlowWrapper(5, MoviesSuccess(recents.take(12)))
                    else OffsetFlow(
                        ((source as MovieRepositoryHolder).repository as LibraryBrowseRepository).observeMoviePage(
                            12,
                            key
                        ), 19
                    )
                }
            }
        )
    }
}
