/*
 * Returns the shared XtreamSeasonSerializer instance as a KSerializer.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor03 {
    public final KSerializer serializer() {
        return XtreamSeasonSerializer.INSTANCE;
    }
}
