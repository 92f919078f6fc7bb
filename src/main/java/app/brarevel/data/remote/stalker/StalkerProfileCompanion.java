/*
 * Returns the kotlinx.serialization serializer from StalkerAdvancedOptions' companion object.
 */
package app.brarevel.data.remote.stalker;

import kotlinx.serialization.KSerializer;

public final class StalkerProfileCompanion {
    public final KSerializer serializer() {
        return StalkerAdvancedOptions.Companion.serializer();
    }
}
