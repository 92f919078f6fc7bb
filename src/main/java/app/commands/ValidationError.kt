package app.commands

/**
 * Holds only a human-readable message, with no cause or field attached.
 */
data class ValidationError(
    val message: String,
)
