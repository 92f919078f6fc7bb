package app.brarevel.recording2

import android.util.Log
import app.brarevel.data.local.entity.RecordingRunEntity
import recording.RecordingFormatException
import app.brarevel.recording.RecordingUtils
import java.util.concurrent.CancellationException

/**
 * Runs one capture for the given run and records exactly one outcome: captured, failed, or nothing
 * on cancellation. Stopping and resource release always follow, whatever was thrown.
 */
private suspend fun RecordingManager.recordingRunCoroutine(
    runSnapshot: RecordingRunEntity,
) {
    // Copies the recorder, options and storage once so the whole capture uses the same instances
    // even if the manager's properties change meanwhile.
    val activeRecorder = recorder
    val activeOptions = options
    val activeStorage = storage
    try {
        try {
            activeRecorder.capture(
                options = activeOptions,
                target = activeStorage,
                resolver = context.contentResolver,
                scheduledEndMs = runSnapshot.scheduledEndMs,
                recordingCoroutine = { statusMessage ->
                    repository.updateStatus(runSnapshot.copy(statusMessage = statusMessage.trim()))
                },
                maxFileSizeBytes = limit
            )
            markCaptured(runSnapshot.id)
        } catch (cancelledError: CancellationException) {
            Log.i("RecordingManager", "Capture cancelled for ${runSnapshot.id}")
        } catch (formatError: RecordingFormatException) {
            markFailed(
                runSnapshot.id,
                formatError.message ?: "Recording format is unsupported.",
                formatError.failureCategory
            )
        } catch (error: Throwable) {
            markFailed(
                runSnapshot.id,
                error.message ?: "Recording failed.",
                RecordingUtils.classifyFailure(error)
            )
        }
    } finally {
        markStopped(runSnapshot.id)
        releaseResources()
    }
}
