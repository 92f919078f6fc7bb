package app.brarevel.domain.model

/** A request to record a channel between two times, once or repeating. */
data class RecordingRequest(
    val providerId: Long,
    val channelId: Long,
    val channelName: String,
    val streamUrl: String,
    val scheduledStartMs: Long,
    val scheduledEndMs: Long,
    val programTitle: String? = null,
    val recurrence: RecordingRecurrence = RecordingRecurrence.NONE,
    val recurringRuleId: String? = null,
    val priority: Int = 0,
)
