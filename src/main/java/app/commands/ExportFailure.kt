package app.commands

/**
 * Carries the failure text plus an optional cause; exception may be null.
 */
data class ExportFailure(
    val message: String,
    val exception: Throwable?,
) : ExportResult() {
    // Printed under the result's short name.
    override fun toString(): String = "Error(message=$message, exception=$exception)"
}
