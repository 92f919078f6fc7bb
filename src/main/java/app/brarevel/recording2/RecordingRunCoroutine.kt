/*
 * Runs one capture for a run snapshot, using the options and target stored under its id, and turns
 * the outcome into the run's state. A finished capture marks the run captured. Format errors keep
 * their own category, other throwables are classified, and cancellation is only logged. Stopping
 * and resource release sit in the outer finally, so they run on every path inside the try.
 */
package app.brarevel.recording2

import android.util.Log
import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.recording3.RecordingError as RecordingFormatException
import app.brarevel.recording.classifyFailure
import java.util.concurrent.CancellationException
import manager.RecordingManagerImpl as RecordingManager

internal suspend fun RecordingManager.recordingRunCoroutine(
    runSnapshot: RecordingRunEntity,
) {
    val activeRecorder = recorder
    // getValue throws if nothing is stored for this id, and that happens before the try, so
    // markStopped and releaseResources are skipped in that case.
    val activeOptions = options.getValue(runSnapshot.id)
    val activeStorage = targets.getValue(runSnapshot.id)
    try {
        try {
            activeRecorder.capture(
                options = activeOptions,
                target = activeStorage,
                resolver = context.contentResolver,
                scheduledEndMs = runSnapshot.scheduledEndMs,
                recordingCoroutine = { progress ->
                    updateRecordingRunContinuation(this, runSnapshot, progress)
                }
            )
            markCaptured(runSnapshot.id)
        } catch (cancelledError: CancellationException) {
            Log.i("RecordingManager", "Capture cancelled for ${runSnapshot.id}")
        } catch (formatError: RecordingFormatException) {
            markFailed(
                runSnapshot.id,
                formatError.message ?: "Recording format is unsupported.",
                formatError.category
            )
        } catch (error: Throwable) {
            markFailed(
                runSnapshot.id,
                error.message ?: "Recording failed.",
                error.classifyFailure()
            )
        }
    } finally {
        markStopped(runSnapshot.id)
        releaseResources()
    }
}
