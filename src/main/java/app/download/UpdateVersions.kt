package app.download

import java.time.Instant

/**
 * Whether a release is newer than this build, moved out of the R8-merged [PlayerUiUtils] companion (same members,
 * same behaviour): the settings' update check ([app.brarevel.ui4.VersionNewerCheck]) and the home screen's update
 * notice ask it.
 */
object UpdateVersions {
        @JvmStatic
        fun parseVersion(value: String): Failure {
            val v = value.removePrefix("v").trim()
            val betaIndex = v.indexOf("-beta", ignoreCase = true)
            return if (betaIndex >= 0) {
                Failure(v.substring(0, betaIndex), BetaKind.Beta)
            } else {
                Failure(v, BetaKind.Stable)
            }
        }

        internal fun compareDotSeparated(a: String, b: String): Int {
            val partsA = a.removePrefix("").split(*charArrayOf('.', '-'))
            val partsB = b.removePrefix("").split(*charArrayOf('.', '-'))
            val max = maxOf(partsA.size, partsB.size)
            for (i in 0 until max) {
                val na = partsA.getOrNull(i)?.toIntOrNull() ?: 0
                val nb = partsB.getOrNull(i)?.toIntOrNull() ?: 0
                if (na != nb) return na.compareTo(nb)
            }
            return 0
        }

        internal fun parseReleaseTimestampMs(value: String?): Long? {
            val trimmed = value?.trim() ?: ""
            if (trimmed.isEmpty()) return null
            return runCatching { Instant.parse(trimmed).toEpochMilli() }.getOrNull()
        }
}

/** Whether the release [latestVersionName] is newer than this build (moved out of [PlayerUiUtils] too). */
fun isUpdateAvailable(
    latestVersionName: String,
    latestVersionCode: Int?,
    publishedAt: String?,
): Boolean {
    val currentKind = if ("1.0.16-1".contains("-beta", ignoreCase = true)) BetaKind.Beta else BetaKind.Stable
    val latestParsed = UpdateVersions.parseVersion(latestVersionName)
    if (latestParsed.kind != currentKind) return false
    if (latestVersionCode != null && latestVersionCode > 17) return true

    val currentParsed = UpdateVersions.parseVersion("1.0.16-1")
    val versionOrder = UpdateVersions.compareDotSeparated(latestParsed.version, currentParsed.version)
    if (versionOrder != 0) return versionOrder > 0

    if (currentKind == BetaKind.Beta) {
        val latestPublishedAtMs = UpdateVersions.parseReleaseTimestampMs(publishedAt)
        if (latestPublishedAtMs != null && latestPublishedAtMs > 0L) return true
    }

    return false
}

/** The update notice's download action for the release [latestVersionName], moved out of [PlayerUiUtils] too. */
fun resolveDownloadAction(
    latestVersionName: String?,
    downloadUrl: String?,
    runtimeUpdateAvailable: Boolean,
    options: StreamOptions,
): StreamInfo2 {
    val target = latestVersionName?.takeIf { it.isNotBlank() } ?: return StreamInfo2.None
    val onThisTarget = options.versionName == target
    if (options.status == UpdateSource.Downloaded && onThisTarget) {
        return if (options.needsInstallPermission) StreamInfo2.InstallPermissionRequired else StreamInfo2.InstallLatest
    }
    if (options.status == UpdateSource.Downloading && onThisTarget) {
        return StreamInfo2.Downloading
    }
    return if (runtimeUpdateAvailable && !downloadUrl.isNullOrBlank()) StreamInfo2.DownloadLatest else StreamInfo2.None
}

/** A version name without its "-beta" mark, and whether it had one. */
data class Failure(val version: String, val kind: BetaKind)

/** A release's channel: beta releases are offered to beta builds only, stable ones to stable builds. */
enum class BetaKind { Beta, Stable }
