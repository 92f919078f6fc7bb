/*
 * Returns the shared XtreamSerializer07 instance typed as a ValueSerializer.
 */
package app.serialization;

import app.validation.ValueSerializer;

public final class SerializerAccessor07 {
    public final ValueSerializer serializer() {
        return XtreamSerializer07.INSTANCE;
    }
}
