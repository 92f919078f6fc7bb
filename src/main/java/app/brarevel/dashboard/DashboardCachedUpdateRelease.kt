/*
 * Holds cached details of an app update release, and every field may be null.
 */
package app.brarevel.dashboard

internal data class DashboardCachedUpdateRelease(
    val latestVersionName: String?,
    val latestVersionCode: Int?,
    val publishedAt: String?,
    val downloadUrl: String?,
    val expectedSha256: String?,
)
