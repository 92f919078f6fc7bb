package downloads

/** Where ui4/ResolvePendingDownloadContinuation hands a pending message (ui4/MainScreenContent names it here); its body is in no file. */
interface PendingDownloadStore {
    suspend fun resolve(pending: String)
}
