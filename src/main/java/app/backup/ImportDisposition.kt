package app.backup

/**
 * What happened to one scheduled recording read from a backup.
 */
enum class ImportDisposition {
    IMPORTED,
    REPLACED_EXISTING,
    SKIPPED_EXISTING,
    SKIPPED_EXPIRED,
    SKIPPED_MISSING_PROVIDER,
    FAILED,
}
