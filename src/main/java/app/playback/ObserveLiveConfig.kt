/*
 * Combines three settings flows into a timeshift configuration and passes each result to a player
 * state handler.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class ObserveLiveConfig(private val owner: PlayerViewModel) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        val settings = owner.settingsRepository
        val combined = combine(
            settings.layoutMode,
            settings.layoutScale,
            settings.layoutPadding,
            TimeshiftPreferenceContinuation(4, null) as suspend (Boolean, Int, app.brarevel.domain.model.TimeshiftBackendPreference) -> app.timeshift.TimeshiftConfig
        )
        val fc = PlayerStateHandler(owner, 10)
        // Suspends until the combined flow completes or the coroutine is cancelled.
        combined.collect(fc)
    }
}
