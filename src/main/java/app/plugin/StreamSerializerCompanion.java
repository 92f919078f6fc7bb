package app.plugin;

import app.validation.KSerializer;

/**
 * Supplies the configuration section serializer for this type.
 */
public final class StreamSerializerCompanion {
    public final KSerializer serializer() {
        return PluginConfigurationSectionSerializer.INSTANCE;
    }
}
