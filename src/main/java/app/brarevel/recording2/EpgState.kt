package app.brarevel.recording2

import app.backup.ActionResult
import app.backup.ImportDisposition
import app.backup.RecordingManager
import app.backup.RecordingScheduleImportOutcome
import app.backup.RecordingScheduleImportSummary
import app.backup.ScheduleResult
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.local.entity.RecordingScheduleEntity
import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingRequest
import app.brarevel.domain.model.Result
import com.google.gson.Gson

/** The backup import's matching of a backed-up provider with one stored here (SidebarMenuLoader). */
internal object EpgState {
    /** The stored provider with the same server, login and MAC address, or null. */
    fun findExistingProvider(providers: List<ProviderEntity>, serverUrl: String, username: String, stalkerMacAddress: String): ProviderEntity? =
        providers.firstOrNull { it.serverUrl == serverUrl && it.username == username && it.stalkerMacAddress == stalkerMacAddress }
}

/** A backed-up recording schedule with the login of its provider, by which the import finds the provider here. */
internal class ScheduleEntry(val schedule: RecordingScheduleEntity, val serverUrl: String, val username: String, val stalkerMacAddress: String)

/** The backup's schedule sections (BackupManager writes each with its provider's login). */
internal fun List<Map<String, Any>>.toScheduleEntries(): List<ScheduleEntry> {
    val gson = Gson()
    return map { section ->
        ScheduleEntry(
            gson.fromJson(gson.toJsonTree(section), RecordingScheduleEntity::class.java),
            section["providerServerUrl"] as? String ?: "", section["providerUsername"] as? String ?: "",
            section["providerStalkerMacAddress"] as? String ?: "",
        )
    }
}

/**
 * Schedules each entry through [recordingManager] on its provider among [providers]. An entry whose
 * provider isn't here, whose single window has passed at [now], or that is already scheduled in
 * [existing] while [strategy] keeps existing ones is skipped; under REPLACE_EXISTING the scheduled
 * run is stopped and the entry scheduled in its place.
 */
internal suspend fun List<ScheduleEntry>.importTo(
    providers: List<ProviderEntity>,
    existing: MutableList<RecordingItem>,
    strategy: ActionResult,
    recordingManager: RecordingManager,
    now: Long,
): ScheduleResult {
    val outcomes = map { entry ->
        val schedule = entry.schedule
        fun outcome(disposition: ImportDisposition, reason: String? = null) = RecordingScheduleImportOutcome(
            schedule.channelName, schedule.programTitle, schedule.requestedStartMs, schedule.requestedEndMs,
            schedule.recurrence, disposition, reason,
        )
        val provider = EpgState.findExistingProvider(providers, entry.serverUrl, entry.username, entry.stalkerMacAddress)
        val match = existing.firstOrNull {
            it.providerId == provider?.id && it.channelId == schedule.channelId &&
                it.scheduledStartMs == schedule.requestedStartMs && it.recurrence == schedule.recurrence
        }
        when {
            provider == null -> outcome(ImportDisposition.SKIPPED_MISSING_PROVIDER, "Provider not found")
            schedule.recurrence == RecordingRecurrence.NONE && schedule.requestedEndMs <= now ->
                outcome(ImportDisposition.SKIPPED_EXPIRED, "Recording window has passed")
            match != null && strategy == ActionResult.KEEP_EXISTING -> outcome(ImportDisposition.SKIPPED_EXISTING, "Already scheduled")
            else -> {
                if (match != null) {
                    recordingManager.stopRecording(match.id)
                    existing.remove(match)
                }
                val request = RecordingRequest(
                    provider.id, schedule.channelId, schedule.channelName, schedule.streamUrl, schedule.requestedStartMs,
                    schedule.requestedEndMs, schedule.programTitle, schedule.recurrence, priority = schedule.priority,
                )
                when (val result = recordingManager.scheduleRecording(request)) {
                    is Result.Success -> outcome(if (match != null) ImportDisposition.REPLACED_EXISTING else ImportDisposition.IMPORTED)
                    else -> outcome(ImportDisposition.FAILED, (result as? Result.Error)?.message)
                }
            }
        }
    }
    val summary = RecordingScheduleImportSummary(outcomes)
    return ScheduleResult(summary.countImported(), summary.countSkipped(), summary.countFailed())
}
