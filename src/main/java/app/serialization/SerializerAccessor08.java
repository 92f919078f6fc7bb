package app.serialization;

import app.validation.ValueSerializer;

public final class SerializerAccessor08 {
    /**
     * Returns the shared singleton serializer instance.
     */
    public final ValueSerializer serializer() {
        return XtreamUserInfoSerializer.INSTANCE;
    }
}
