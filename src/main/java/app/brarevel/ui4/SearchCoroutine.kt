package app.brarevel.ui4

import kotlinx.coroutines.CoroutineScope
import manager.RecordingManagerImpl

/**
 * Turns the recording [recordingId] on or off (CrashReportActions case 0, a recording row's switch). Lost from the tree; written from its call. It runs on the recording variant of [AppDependencies].
 */
class SearchCoroutine(
    private val owner: AppDependencies,
    private val recordingId: String,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (owner.recordingManager as RecordingManagerImpl).setRecordingEnabled(recordingId, enabled)
    }
}
