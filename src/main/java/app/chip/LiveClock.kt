package app.chip

import kotlinx.coroutines.flow.StateFlow

/**
 * The wall clock in milliseconds, the first commit's process-wide [SharedScope.scope]: it ticks every 30 seconds
 * (PollingCoroutine) while anything collects it, so cards showing the current programme move on when it changes.
 */
object LiveClock {
    @Suppress("UNCHECKED_CAST")
    val ticks: StateFlow<Long> get() = SharedScope.scope as StateFlow<Long>
}
