/*
 * Describes an installed plugin and works out its display label.
 */
package app.plugin

data class InstalledStreamVaultPlugin(
    val packageName: String,
    val serviceClassName: String,
    val appLabel: String,
    val manifest: StreamVaultPluginManifest,
    val enabled: Boolean,
    val statusLabel: String,
    val lastMessage: String,
) {
    /**
     * Takes the first non-blank value of manifest name, appLabel and packageName.
     */
    val resolveLabel: String
        get() = manifest.name.ifBlank { appLabel }.ifBlank { packageName }
}
