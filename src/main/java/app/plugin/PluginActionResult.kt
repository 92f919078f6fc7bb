package app.plugin

/** Result of a plugin action. */
data class PluginActionResult(
    val success: Boolean,
    val message: String
)
