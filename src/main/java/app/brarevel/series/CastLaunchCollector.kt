package app.brarevel.series

import android.content.Context
import app.brarevel.iptv.MainActivity

// The event stream never completes; collection runs until the coroutine is cancelled.
internal suspend fun CastLaunchCollector(
    viewModel: SeriesDetailViewModel,
    activity: MainActivity,
    context: Context
) {
    // Each event is passed to a collector that holds the activity and context.
    viewModel.eventBus.events.collect(ActivityEventCollector(activity, context, 1))
}
