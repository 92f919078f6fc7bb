/*
 * Checks for an update and publishes the outcome to the view state. It clears the last error,
 * saves the start time and fetches the latest update. An error stores its message and stops.
 * Success saves the details, computes whether they are newer and publishes a summary twice: first
 * with the stream options already in state, then with those returned by the download service. With
 * auto-download on, a newer update and a DownloadLatest action, it launches the download in the
 * downloader's scope. The running flag is reset before each return.
 */
package app.brarevel.ui4

import app.download.StreamInfo2
import app.download.StreamOptions
import app.download.UpdateDetails
import app.download.UpdateService
import app.brarevel.update.UpdateScreenContext
import app.download.resolveDownloadAction
import app.brarevel.domain.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Checks for the latest update, stores it and records the outcome in the view state. */
internal suspend fun CoroutineScope.checkUpdateContinuation(
    updateContext: UpdateScreenContext,
    autoDownload: Boolean,
    downloader: UpdateService,
) {
  // One timestamp is shared by the repository, the error state and the summary so they agree.
  val checkStartedAt: Long = System.currentTimeMillis()
  // Clearing the previous error first keeps a stale message from showing while the new check runs.
  updateContext.viewState.update { state ->
    state.copy(checkingUpdate = true, summary = state.summary.copy(lastCheckError = null))
  }
  updateContext.repository.setLastUpdateCheckTime(checkStartedAt)
  val updateResult: Result<UpdateDetails> = updateContext.update.fetchLatestUpdate()
  if (updateResult is Result.Error) {
      updateContext.viewState.update { state ->
        state.copy(
            checkingUpdate = false,
            summary = state.summary.copy(
                lastCheckStartedAt = checkStartedAt,
                lastCheckError = updateResult.message,
            ),
        )
      }
      updateContext.running = false
      return
  }
  // Loading ends the check without touching the summary; any other result kind throws.
  if (updateResult !is Result.Success) {
      if (updateResult != Result.Loading) {
          throw NoWhenBranchMatchedException()
      }
      updateContext.viewState.update { state -> state.copy(checkingUpdate = false) }
      updateContext.running = false
      return
  }
  val details: UpdateDetails = updateResult.data
  updateContext.repository.saveLatestUpdate(details)
  val updateAvailable: Boolean = VersionNewerCheck(details.versionCode, details.id, details.versionName)
  // Summary of the found update; the stream options are merged in below.
  var summary = StatusSummary(
      details.id,
      details.versionCode,
      details.downloadUrl,
      details.fileName,
      details.checksum,
      details.releaseNotes,
      details.versionName,
      updateAvailable,
      checkStartedAt,
  )
  // Keeping the current stream options lets the new update show before runInBackground returns.
  updateContext.viewState.update { state ->
    val current = state.summary
    state.copy(
        checkingUpdate = false,
        summary = withStreamOptions(
            summary,
            StreamOptions(current.source, current.streamId, autoDownload = current.autoDownload),
        ),
    )
  }
  // This suspends; its options then replace the interim ones in both the local summary and the
  // state.
  val streamOptions: StreamOptions = updateContext.downloadService.runInBackground()
  summary = withStreamOptions(summary, streamOptions)
  updateContext.viewState.update { state -> state.copy(summary = summary) }
  if (autoDownload && updateAvailable) {
      val options = StreamOptions(summary.source, summary.streamId, autoDownload = summary.autoDownload)
      val action: StreamInfo2 = resolveDownloadAction(summary.id, summary.fileName, summary.updateAvailable, options)
      if (action == StreamInfo2.DownloadLatest) {
          // The details are rebuilt from the summary in the view state, not from the fetched
          // result.
          val current = updateContext.viewState.value.summary
          val id = current.id
          val downloadUrl = current.downloadUrl
          val info = if (id != null && downloadUrl != null) {
              UpdateDetails(
                  id,
                  current.versionCode,
                  downloadUrl,
                  current.fileName,
                  current.checksum,
                  current.releaseNotes,
                  current.versionName,
              )
          } else {
              null
          }
          // Info is null when the summary lacks an id or a download URL, so a message is shown
          // instead.
          if (info == null) {
              updateContext.viewState.update { state ->
                state.copy(userMessage = updateContext.context.getString(2131756792))
              }
          } else {
              // The download runs in the downloader's scope, so this function finishes without
              // waiting for it.
              downloader.launch { handleResultContinuation(updateContext, info) }
          }
      }
  }
  updateContext.running = false
}
