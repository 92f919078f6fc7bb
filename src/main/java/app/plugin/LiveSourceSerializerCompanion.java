/*
 * Returns the shared PluginConfigurationOptionSerializer instance as this companion's serializer.
 */
package app.plugin;

import kotlinx.serialization.KSerializer;

public final class LiveSourceSerializerCompanion {
    public final KSerializer serializer() {
        return PluginConfigurationOptionSerializer.INSTANCE;
    }
}
