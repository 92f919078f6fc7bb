package app.brarevel.sync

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
 * operators (retryWhen, the abortable collect, combineInternal) or wrap collectors that exist nowhere or stay out;
 * it runs here unchanged: the lists of [source] in the order in which they match the text [argument] (0); the providers' overall sync state, through FlowStep's case 2 (2);
 * a Live TV state's categories (11) and a player's favourites as content ids (13, 14 and else), through the first commit's SyncMapCollector and
 * MappingFlowCollector (the sources' casts named as kotlinx's types).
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
            2 -> {
                (source as kotlinx.coroutines.flow.StateFlow<*>).collect(
                    FlowStepCases(2, collector, argument as SyncCoordinator)
                )
            }
            // Written: the first commit's case 8 collects a settings CollectorRouter (out) through a collector whose body
            // is lost wholly, with an androidx.lifecycle argument; its values are handed on (ui2/SourceObserver).
            8 -> (source as Flow<Any?>).collect(collector)
            11 -> {
                (source as kotlinx.coroutines.flow.StateFlow<*>).collect(
                    SyncMapCollector(collector, argument as HomeViewModel, 1)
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
