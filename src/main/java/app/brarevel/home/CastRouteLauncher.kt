/*
 * Feeds every event from the cast manager into a CastEventCollector, suspending while that flow is
 * collected.
 */
package app.brarevel.home

import android.content.Context

import app.brarevel.iptv.MainActivity
import app.playback.PlayerViewModel as CastViewModel

internal suspend fun CastViewModel.castRouteLauncher(activity: MainActivity?, context: Context) {
    castManager.events.collect(CastEventCollector(activity, context))
}
