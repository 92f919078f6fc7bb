package app.serialization;

import app.validation.ValueSerializer;

public final class SerializerAccessor13 {
    public final ValueSerializer serializer() {
        // Returns the shared singleton serializer instance.
        return XtreamCategorySerializer.INSTANCE;
    }
}
