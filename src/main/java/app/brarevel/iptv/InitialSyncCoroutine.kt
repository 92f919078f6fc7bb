/*
 * Refreshes watch-next, publishes launcher recommendations, then tries a channel sync, one after
 * another, through the activity's managers.
 */
package app.brarevel.iptv

class InitialSyncCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.watchNextManager.refresh()
        activity.launcherRecommendationsManager.publish(false)
        activity.tvInputChannelSyncManager.trySyncChannels()
    }
}
