/*
 * Merges player settings, loaded content for the selected item, overlay state and engine state
 * into one snapshot stream that a player state handler collects. The snapshot is rebuilt whenever
 * any of the five sources emits.
 */
package app.playback

import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.sync2.SourceFlowCollector
import app.playback.ContentLoaderCases as ContentLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

class CombineLiveStates(private val owner: PlayerViewModel) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        val selector = 1
        // Equal consecutive ids are dropped, and transformLatest cancels an unfinished load when a
        // new id arrives.
        val contentFlow = (SourceFlowCollector(owner.selectedContent, 12) as Flow<Long?>).distinctUntilChanged()
            .transformLatest(ContentLoader(11, null, owner))
        val flow = owner.settingsRepository.playerSettings
        val engineFlow = owner.engineState.transformLatest(ChannelFlowCollector(3, selector, null))
        val completion = null
        val handler = PlayerStateHandler(owner, 9)
        val playerViewModel = owner
        val combined = combine(
            flow,
            contentFlow,
            playerViewModel.overlayState,
            engineFlow,
            playerViewModel.engineState,
            TimeoutClampContinuation(completion) as suspend (Int, Any?, Int?, Any?, Media3PlayerEngine) -> AudioVideoOffsetSnapshot
        )
        // Suspends until the combined flow completes or this coroutine is cancelled.
        combined.collect(handler)
    }
}
