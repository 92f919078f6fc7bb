package app.plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlin.LazyThreadSafetyMode

/**
 * One titled group of fields on a plugin's configuration screen. The defaults must match the
 * starting values in [PluginConfigurationSectionSerializer]'s deserialize.
 */
@Serializable(with = PluginConfigurationSectionSerializer::class)
data class PluginConfigurationSection(
    val id: String,
    val title: String,
    val description: String = "",
    val fields: List<PluginConfigurationField> = emptyList(),
) {
    companion object {
        // Element serializers built on first use, indexed by element position; only "fields"
        // (index 3) needs one.
        val lazySerializers: Array<Lazy<KSerializer<List<PluginConfigurationField>>>?> = arrayOf(
            null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(PluginConfigurationFieldSerializer) },
        )
    }
}
