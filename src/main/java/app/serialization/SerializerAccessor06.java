/*
 * Returns the shared XtreamServerInfoSerializer instance as a KSerializer.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor06 {
    public final KSerializer serializer() {
        return XtreamServerInfoSerializer.INSTANCE;
    }
}
