/*
 * Carries a resolved recording URL with its source type, request headers, optional user agent,
 * expiry and provider label, plus a failure category that defaults to NONE.
 */
package app.brarevel.recording3

import app.brarevel.domain.model.RecordingFailureCategory
import app.brarevel.domain.model.RecordingSourceType

data class ResolvedRecordingSource(
    val url: String,
    val sourceType: RecordingSourceType,
    val headers: Map<String, String>,
    val userAgent: String?,
    val expirationTime: Long?,
    val providerLabel: String?,
    val failureCategory: RecordingFailureCategory = RecordingFailureCategory.NONE,
)
