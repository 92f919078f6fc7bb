package app.brarevel.sync

import app.brarevel.data.local.entity.CombinedM3uProfileEntity
import app.brarevel.model.ContentFilter
import app.brarevel.settings.FlowCollectorSwitch
import app.brarevel.sync2.SyncCoordinator
import app.brarevel.ui2.HomeViewModel
import app.brarevel.ui2.SyncMapCollector
import app.playback.MappingFlowCollector
import app.playback.PlayerViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The app cases 0 and 2 of the first commit's TaskFlow, an R8-merged flow whose other kinds are kotlinx.coroutines' own
 * operators (retryWhen, the abortable collect, combineInternal);
 * it runs here unchanged: the lists of [source] in the order in which they match the text [argument] (0); the providers' overall sync state, through FlowStep's case 2 (2);
 * a Live TV state's categories (11), a player's favourites (12, its source's cast, the left-out FlowWrapper, named as kotlinx's Flow) and
 * as content ids (13, 14 and else), through the first commit's SyncMapCollector and MappingFlowCollector (the sources' casts named as
 * kotlinx's types); the values of [source] handed on through the first commit's three-argument collector (1, 3-5, 8, 9;
 * its modes' own work is in no file, see Media3PlayerEngine; the sources' casts named as kotlinx's Flow).
 */
@Suppress("UNCHECKED_CAST")
class TaskFlowCases(
    private val kind: Int,
    private val source: Any,
    private val argument: Any,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                (source as Flow<Any?>).collect(
                    MovieSeriesListMapper(collector, argument as String, 0)
                )
            }
            1 -> {
                (source as BrowseRequest).collect(
                    Media3PlayerEngine(1, collector, argument as CombinedM3uProfileEntity)
                )
            }
            3 -> {
                (source as Flow<*>).collect(
                    Media3PlayerEngine(3, collector, argument as Array<String>)
                )
            }
            // Maps kind 4 to engine mode 9 rather than 4; the engine mode numbers do not follow
            // the kind numbers.
            4 -> {
                (source as BrowseRequest).collect(
                    Media3PlayerEngine(9, collector, argument as Set<*>)
                )
            }
            5 -> {
                (source as Flow<*>).collect(
                    Media3PlayerEngine(10, collector, argument as ContentFilter)
                )
            }
            8 -> {
                (source as Flow<*>).collect(
                    Media3PlayerEngine(16, collector, argument as androidx.lifecycle.LiveData<*>)
                )
            }
            9 -> {
                (source as Flow<*>).collect(
                    Media3PlayerEngine(17, collector, argument as androidx.lifecycle.LiveData<*>)
                )
            }
            2 -> {
                (source as kotlinx.coroutines.flow.StateFlow<*>).collect(
                    FlowStepCases(2, collector, argument as SyncCoordinator)
                )
            }
            11 -> {
                (source as kotlinx.coroutines.flow.StateFlow<*>).collect(
                    SyncMapCollector(collector, argument as HomeViewModel, 1)
                )
            }
            12 -> {
                (source as Flow<Any>).collect(
                    MappingFlowCollector(collector, argument as PlayerViewModel, 0)
                )
            }
            13 -> {
                (source as FlowCollectorSwitch).collect(
                    MappingFlowCollector(collector, argument as PlayerViewModel, 1)
                )
            }
            14 -> {
                (source as Flow<Any>).collect(
                    MappingFlowCollector(collector, argument as PlayerViewModel, 2)
                )
            }
            else -> {
                (source as Flow<Any>).collect(
                    MappingFlowCollector(collector, argument as PlayerViewModel, 3)
                )
            }
        }
    }
}
