/*
 * Success variant of PlaybackResult that pairs a URI string with its preview. defaultPlan falls
 * back to a newly built BackupImportPlan.
 */
package app.commands

import app.backup.BackupImportPlan
import app.backup.BackupPreview

data class SuccessState(
        val uriString: String,
        val preview: BackupPreview,
        val defaultPlan: BackupImportPlan = BackupImportPlan(),
) : PlaybackResult() {
    override fun toString(): String =
            "Success(uriString=$uriString, preview=$preview, defaultPlan=$defaultPlan)"
}
