/*
 * Returns the shared PluginConfigurationFieldSerializer instance as this companion's serializer.
 */
package app.plugin;

import kotlinx.serialization.KSerializer;

public final class ProviderSerializerCompanion {
    public final KSerializer serializer() {
        return PluginConfigurationFieldSerializer.INSTANCE;
    }
}
