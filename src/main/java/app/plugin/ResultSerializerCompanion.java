/*
 * Returns the shared PluginConfigurationSchemaSerializer instance as this companion's serializer.
 */
package app.plugin;

import kotlinx.serialization.KSerializer;

public final class ResultSerializerCompanion {
    public final KSerializer serializer() {
        return PluginConfigurationSchemaSerializer.INSTANCE;
    }
}
