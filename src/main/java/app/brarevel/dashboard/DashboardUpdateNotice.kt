/*
 * Carries an available update's version name, optional expected SHA-256 digest and download
 * action.
 */
package app.brarevel.dashboard

import app.download.StreamInfo2

data class DashboardUpdateNotice(
    val latestVersionName: String,
    val expectedSha256: String?,
    val downloadAction: StreamInfo2
)
