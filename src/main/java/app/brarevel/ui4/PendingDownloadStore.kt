package app.brarevel.ui4

/** Where ResolvePendingDownloadContinuation hands a pending message; its body is in no file. */
interface PendingDownloadStore {
    suspend fun resolve(pending: String)
}
