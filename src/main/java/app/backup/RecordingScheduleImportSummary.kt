/*
 * Counts import outcomes into imported, skipped and failed totals by checking each outcome's
 * disposition.
 */
package app.backup

data class RecordingScheduleImportSummary(val outcomes: List<RecordingScheduleImportOutcome>) {
    /**
     * Replacing an existing schedule counts as imported, not skipped.
     */
    fun countImported(): Int =
        outcomes.count { it.disposition == ImportDisposition.IMPORTED || it.disposition == ImportDisposition.REPLACED_EXISTING }
    fun countSkipped(): Int =
        outcomes.count {
            it.disposition == ImportDisposition.SKIPPED_EXISTING ||
                it.disposition == ImportDisposition.SKIPPED_EXPIRED ||
                it.disposition == ImportDisposition.SKIPPED_MISSING_PROVIDER
        }
    fun countFailed(): Int =
        outcomes.count { it.disposition == ImportDisposition.FAILED }
}
