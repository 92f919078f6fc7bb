package app.brarevel.recording2

class ReconcileRecordingsOnStart(
    private val reconciler: DownloadManager2
) {

    /**
     * Any exception from reconcile is swallowed here, so this call never throws to its caller.
     */
    suspend operator fun invoke() {
        // Failures are ignored.
        runCatching {
            reconciler.reconcile()
        }
    }
}
