package app.brarevel.update

import android.content.Context
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.ui4.MainUiState
import app.download.UpdateService
import kotlinx.coroutines.flow.MutableStateFlow
import update.GitHubReleaseChecker

/**
 * The update check behind the settings screen (checkUpdateContinuation): asks the [update] checker
 * for the latest release, keeps it in the settings ([repository]) and its summary in the
 * [viewState]; [downloadService] loads the download's state and downloads the release. [running]
 * is up while a check runs.
 */
class UpdateScreenContext(
    internal val context: Context,
    internal val repository: ParentalControlRepository,
    internal val update: GitHubReleaseChecker,
    internal val downloadService: UpdateService,
    internal val viewState: MutableStateFlow<MainUiState>,
) {
    @Volatile
    var running: Boolean = false

    companion object {
        private const val DAY_MS = 24L * 60 * 60 * 1000

        /** A check is due once [reminderDays] have passed since the last one; with none yet it is not. */
        fun isDue(lastCheck: Long?, reminderDays: Int, now: Long): Boolean =
            lastCheck != null && now - lastCheck >= reminderDays.coerceAtLeast(1) * DAY_MS
    }
}
