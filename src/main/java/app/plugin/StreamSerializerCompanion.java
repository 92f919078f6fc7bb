/*
 * Returns the shared PluginConfigurationSectionSerializer instance as this companion's serializer.
 */
package app.plugin;

import kotlinx.serialization.KSerializer;

public final class StreamSerializerCompanion {
    public final KSerializer serializer() {
        return PluginConfigurationSectionSerializer.INSTANCE;
    }
}
