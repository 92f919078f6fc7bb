/*
 * Runs the app's rate-limited update check as a suspend call.
 */
package app.brarevel.iptv

class CheckForUpdatesCoroutine(private val app: StreamVaultApp) {
    suspend operator fun invoke() {
        StreamVaultApp.checkForUpdates(app)
    }
}
