package app.plugin.viewmodel

import app.plugin.InstalledStreamVaultPlugin
import app.plugin.PluginConfigurationSchema
import app.plugin.PluginConfigurationSection
import kotlinx.serialization.json.JsonObject

/**
 * The plugin settings form that is open: the plugin, its settings schema, the stored settings as
 * the plugin returned them (json), the form's text values by field key, per-field errors, whether
 * a save is running, and the URL of an install in progress (null when none).
 */
data class PluginConfiguration(
    val info: InstalledStreamVaultPlugin,
    val schema: PluginConfigurationSchema,
    val json: JsonObject,
    val values: Map<String, String>,
    val fieldErrors: Map<String, String> = emptyMap(),
    val isSaving: Boolean = false,
    val installUrl: String? = null,
) {
    /** The schema's sections, whose fields the save checks (PluginFormAction 12). */
    val fields: List<PluginConfigurationSection> get() = schema.sections
}
