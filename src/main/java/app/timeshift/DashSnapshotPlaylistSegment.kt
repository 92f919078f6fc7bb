/*
 * Holds one DASH snapshot playlist entry, flagging initialization segments.
 */
package app.timeshift

data class DashSnapshotPlaylistSegment(
    val fileName: String,
    val durationMs: Long,
    val isInit: Boolean
)
