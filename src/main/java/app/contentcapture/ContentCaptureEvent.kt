package app.contentcapture

import androidx.compose.ui.platform.coreshims.ViewStructureCompat

/**
 *   Data model for a single content capture event.
 *
 *   @param id The id of the event.
 *   @param timestamp Timestamp of when the event happened.
 *   @param type The kind of event.
 *   @param structureCompat Structure attached to the event, may be null.
 */
data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: ContentCaptureEventType,
    val structureCompat: ViewStructureCompat?
)
