package app.brarevel.update

import android.content.Context
import android.os.Build
import app.brarevel.R
import app.brarevel.domain.model.Result
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.ui4.MainUiState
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
        @Suppress("DEPRECATION")
        val installed = context.packageManager.getPackageInfo(context.packageName, 0)
        val installedCode = if (Build.VERSION.SDK_INT >= 28) installed.longVersionCode else installed.versionCode.toLong()
        if (!isNewer(update.versionCode, name, installedCode, installed.versionName)) return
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

        /**
         * A release is newer by its version code where it names one, otherwise by its version
         * name compared number by number ("v1.10" is newer than "1.9").
         */
        fun isNewer(remoteCode: Int?, remoteName: String, installedCode: Long, installedName: String?): Boolean {
            if (remoteCode != null) return remoteCode > installedCode
            val remote = numbers(remoteName)
            val local = numbers(installedName.orEmpty())
            for (i in 0 until maxOf(remote.size, local.size)) {
                val r = remote.getOrElse(i) { 0 }
                val l = local.getOrElse(i) { 0 }
                if (r != l) return r > l
            }
            return false
        }

        private fun numbers(version: String): List<Int> =
            version.trim().removePrefix("v").removePrefix("V").substringBefore('-').split('.')
                .map { part -> part.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
    }
}
