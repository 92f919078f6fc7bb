package app.guide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.produceState

/** The guide screen's composable helpers that the first commit's guide pieces call (ChannelScreenContent). */
object NavRouting {
    /** The current time, kept by [ClockTicker] and read again every 30 seconds. */
    @JvmStatic
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun currentTime(): Long =
        produceState(System.currentTimeMillis(), producer = ClockTicker(2, null) as suspend ProduceStateScope<Long>.() -> Unit).value
}
