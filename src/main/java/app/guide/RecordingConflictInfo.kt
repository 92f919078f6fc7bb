/*
 * Bundles a pending recording request with its conflicting items and program title.
 */
package app.guide

import app.brarevel.domain.model.RecordingRequest

data class RecordingConflictInfo(
    val conflictingItems: List<Any>,
    val pendingRequest: RecordingRequest,
    val programTitle: String,
)
