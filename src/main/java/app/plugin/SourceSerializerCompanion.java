/*
 * Returns the serializer from StreamVaultPluginManifest's companion as this companion's
 * serializer.
 */
package app.plugin;

import kotlinx.serialization.KSerializer;

public final class SourceSerializerCompanion {
    public final KSerializer serializer() {
        return StreamVaultPluginManifest.Companion.serializer();
    }
}
