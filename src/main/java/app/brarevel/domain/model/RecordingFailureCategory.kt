/*
 * Ten categories for a recording failure, with NONE and UNKNOWN among them.
 */
package app.brarevel.domain.model

enum class RecordingFailureCategory {
    NONE,
    NETWORK,
    STORAGE,
    AUTH,
    TOKEN_EXPIRED,
    DRM_UNSUPPORTED,
    FORMAT_UNSUPPORTED,
    SCHEDULE_CONFLICT,
    PROVIDER_LIMIT,
    UNKNOWN,
}
