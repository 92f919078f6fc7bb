package app.serialization;

import app.validation.ValueSerializer;

public final class SerializerAccessor12 {
    public final ValueSerializer serializer() {
        // Returns the shared singleton serializer instance.
        return XtreamAuthResponseSerializer.INSTANCE;
    }
}
