package app.plugin;

import app.validation.KSerializer;

/**
 * Supplies the configuration field serializer for this type.
 */
public final class ProviderSerializerCompanion {
    public final KSerializer serializer() {
        return PluginConfigurationFieldSerializer.INSTANCE;
    }
}
