/*
 * A choice offered by a configuration field: value, label, optional description.
 */
package app.plugin

import kotlinx.serialization.Serializable

@Serializable(with = PluginConfigurationOptionSerializer::class)
data class PluginConfigurationOption(
    val value: String,
    val label: String,
    val description: String = "",
)
