/*
 * Deletes a finished recording run: it looks the run up, refuses runs still SCHEDULED or
 * RECORDING, removes the output through the repository, then deletes the database row.
 */
package app.brarevel.recording2

import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.Result
import manager.RecordingManagerImpl as CategorySearchAction

internal class DeleteRecordingUseCase(
    private val repository: CategorySearchAction,
    private val recordingId: String,
) {
    suspend operator fun invoke(): Result<Unit> {
        val run = repository.recordingDao.findRunById(recordingId)
            ?: return Result.error("Recording not found")
        if (run.status == RecordingStatus.SCHEDULED || run.status == RecordingStatus.RECORDING) {
            return Result.error("Only finished recordings can be deleted.")
        }
        // deleteOutput gets the run read above, and it runs before the row is deleted.
        repository.deleteOutput(run)
        repository.recordingDao.deleteRunById(recordingId)
        return Result.success(Unit)
    }
}
