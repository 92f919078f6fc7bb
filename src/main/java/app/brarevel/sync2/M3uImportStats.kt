/*
 * Holds an M3U import's parsed header, live and movie counts, and any warnings.
 */
package app.brarevel.sync2

import app.m3u.M3uHeader

data class M3uImportStats(
    val header: M3uHeader,
    val liveCount: Int,
    val movieCount: Int,
    val warnings: List<String>,
)
