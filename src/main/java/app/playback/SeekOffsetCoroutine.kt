/*
 * Clamps a seek offset, writes it with the position through DatabaseRunner on the repository's
 * syncStatus, then clears the view model's seek state.
 */
package app.playback

import browse.ContentRepository
import database.DatabaseRunner
import storage.SeekOffsetWrite

class SeekOffsetCoroutine(
        val seekOffset: Int,
        val position: Long,
        val viewModel: PlayerViewModel) {
    suspend fun run() {
        val settings = viewModel.settings
        val minOffset = -2000
        val maxOffset = 2000
        // For example, 3500 becomes 2000 and -2500 becomes -2000; offsets within the range pass
        // unchanged.
        val safeOffset = seekOffset.coerceIn(minOffset, maxOffset)
        val remoteSource = settings.remoteSource as ContentRepository
        DatabaseRunner.execute(
                remoteSource.syncStatus,
                SeekOffsetWrite(remoteSource, position, safeOffset, null, 3))
        viewModel.seekState.value = null
    }
}
