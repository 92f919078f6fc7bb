/*
 * Returns the shared XtreamSerializer05 instance typed as a ValueSerializer.
 */
package app.serialization;

import app.validation.ValueSerializer;

public final class SerializerAccessor05 {
    public final ValueSerializer serializer() {
        return XtreamSerializer05.INSTANCE;
    }
}
