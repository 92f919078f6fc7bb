/*
 * Hands out the serializer obtained from PluginConfigurationAction's companion.
 */
package app.plugin;

import kotlinx.serialization.KSerializer;

public final class PlaylistSerializerCompanion {
    public final KSerializer serializer() {
        return PluginConfigurationAction.Companion.serializer();
    }
}
