/*
 * Describes a plugin's settings as a version, title, description, sections and actions, each with
 * a default, and is encoded by PluginConfigurationSchemaSerializer.
 */
package app.plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlin.LazyThreadSafetyMode

@Serializable(with = PluginConfigurationSchemaSerializer::class)
data class PluginConfigurationSchema(
    val schemaVersion: Int = 1,
    val title: String = "",
    val description: String = "",
    val sections: List<PluginConfigurationSection> = emptyList(),
    val actions: List<PluginConfigurationAction> = emptyList(),
) {
    /**
     * Slots 3 and 4 hold list serializers for sections and actions, and the other slots are null.
     * With PUBLICATION, concurrent first reads may each build one, but only one value is kept.
     */
    companion object {
        // Element serializers built on first use, indexed by element position.
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(PluginConfigurationSectionSerializer) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(PluginConfigurationAction.serializer()) },
        )
    }
}
