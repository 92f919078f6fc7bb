/*
 * Returns the shared XtreamSerializer04 instance typed as a ValueSerializer.
 */
package app.serialization;

import app.validation.ValueSerializer;

public final class SerializerAccessor04 {
    public final ValueSerializer serializer() {
        return XtreamSerializer04.INSTANCE;
    }
}
