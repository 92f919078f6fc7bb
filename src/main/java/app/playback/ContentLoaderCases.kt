package app.playback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * ContentLoader's variant 11, moved here (its other variants stay out on classes found nowhere): the
 * channel id maps to the channel's own A/V offset, followed in the store, in the lambda's (variant,
 * completion, container) form that CombineLiveStates builds.
 */
class ContentLoaderCases(
    private val variant: Int,
    completion: Any?,
    private val container: PlayerViewModel
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, p1: Any?) {
        val flow: Flow<Any?> = run {
            // A null id emits the wrapped null rather than observing a channel.
            val id = p1 as Long?
            if (id == null) flowOf(null) else container.settings.remoteSource.observeAudioVideoOffset(id)
        }
        // Every value the chosen flow produces is forwarded, so this call suspends until that flow
        // completes.
        collector.emitAll(flow)
    }
}
