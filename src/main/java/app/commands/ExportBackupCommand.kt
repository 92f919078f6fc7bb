package app.commands

/**
 * The export target is kept as a URI string, not a parsed URI.
 */
data class ExportBackupCommand(
    val uriString: String,
)
