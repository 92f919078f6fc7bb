/*
 * Returns the kotlinx.serialization serializer from StalkerParamOverride's companion object.
 */
package app.brarevel.data.remote.stalker;

import kotlinx.serialization.KSerializer;

public final class StalkerRecipeCompanion {
    public final KSerializer serializer() {
        return StalkerParamOverride.Companion.serializer();
    }
}
