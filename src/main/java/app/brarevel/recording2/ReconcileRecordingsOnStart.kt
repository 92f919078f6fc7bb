/*
 * Calls reconcile on the given RecordingManager and discards any exception it throws.
 */
package app.brarevel.recording2

import app.backup.RecordingManager

class ReconcileRecordingsOnStart(
    private val reconciler: RecordingManager
) {

    suspend operator fun invoke() {
        // Failures are ignored.
        runCatching {
            reconciler.reconcile()
        }
    }
}
