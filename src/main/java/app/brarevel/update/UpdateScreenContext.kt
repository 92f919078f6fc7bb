package app.brarevel.update

import android.content.Context
import app.brarevel.R
import app.brarevel.domain.model.Result
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.ui4.MainUiState
import app.brarevel.ui4.VersionNewerCheck
import app.download.UpdateService
import app.download.UpdateSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import update.GitHubReleaseChecker

/**
 * The update check behind the settings screen: asks the [gitHubReleaseChecker] for the latest
 * release and, when it is newer than the installed app and not dismissed, keeps it in the settings
 * and tells the user (an already downloaded copy is offered for install instead).
 */
class UpdateScreenContext(
    private val context: Context,
    private val preferencesRepository: ParentalControlRepository,
    private val gitHubReleaseChecker: GitHubReleaseChecker,
    private val appUpdateInstaller: UpdateService,
    private val _uiState: MutableStateFlow<MainUiState>,
) {
    suspend fun checkForUpdates(now: Long = System.currentTimeMillis()) {
        val result = gitHubReleaseChecker.fetchLatestUpdate()
        preferencesRepository.setLastUpdateCheckTime(now)
        val update = (result as? Result.Success)?.data ?: return
        val name = update.versionName ?: update.id
        if (!VersionNewerCheck(update.versionCode, update.id, update.versionName)) return
        if (preferencesRepository.dismissedUpdateVersion.first() == update.id) return
        preferencesRepository.setAvailableUpdate(
            update.id, update.versionCode, update.downloadUrl, update.checksum, update.releaseNotes, null, update.fileName,
        )
        val download = appUpdateInstaller.uiState.value
        val message = if (download.status == UpdateSource.Downloaded && download.versionName == update.id) {
            context.getString(R.string.update_message_install_latest)
        } else {
            context.getString(R.string.update_available_title, name)
        }
        _uiState.update { it.copy(userMessage = message) }
    }

    companion object {
        private const val DAY_MS = 24L * 60 * 60 * 1000

        /** A check is due once [reminderDays] have passed since the last one; with none yet it is not. */
        fun isDue(lastCheck: Long?, reminderDays: Int, now: Long): Boolean =
            lastCheck != null && now - lastCheck >= reminderDays.coerceAtLeast(1) * DAY_MS
    }
}
