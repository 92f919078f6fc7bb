/*
 * Holds a plugin's manifest fields and decides from configurationMode and capabilities whether it
 * needs a configuration schema.
 */
package app.plugin

import kotlinx.serialization.Serializable

/** Manifest describing a plugin. */
@Serializable
data class StreamVaultPluginManifest(
    val schemaVersion: Int = 1,
    val id: String,
    val name: String,
    val versionName: String = "",
    val versionCode: Long = 0L,
    val description: String = "",
    val capabilities: List<String> = emptyList(),
    val configurationMode: String? = null,
    val configurationActivityAction: String? = null,
    val providerName: String? = null,
) {
    /**
     * An explicit "host.schema" mode always wins. Otherwise the capability counts unless the mode
     * is "activity", so a null mode with "configuration.schema" gives true.
     */
    val needsSchema: Boolean
        get() = configurationMode == "host.schema" ||
            (configurationMode != "activity" && capabilities.contains("configuration.schema"))
}
