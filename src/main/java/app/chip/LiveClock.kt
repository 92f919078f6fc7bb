package app.chip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/**
 * The wall clock in milliseconds, ticking at the start of every minute while anything collects
 * it, so cards showing the current programme move on when it changes.
 */
object LiveClock {
    private const val MINUTE_MS = 60_000L
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val ticks: StateFlow<Long> = flow {
        while (true) {
            val now = System.currentTimeMillis()
            emit(now)
            delay(MINUTE_MS - now % MINUTE_MS)
        }
    }.stateIn(scope, SharingStarted.WhileSubscribed(MINUTE_MS), System.currentTimeMillis())
}
