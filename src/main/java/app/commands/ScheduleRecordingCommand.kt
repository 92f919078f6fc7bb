package app.commands

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.RecordingRecurrence

// --- DTOs / Commands ---

data class ScheduleRecordingCommand(
        val contentType: ContentType,
        val providerId: Long,
        val channel: Channel?,
        val streamUrl: String,
        val currentProgram: Program?,
        val nextProgram: Program?,
        val recurrence: RecordingRecurrence,
        // Reference time used to pick the effective recording start.
        val nowMs: Long = System.currentTimeMillis(),
)
