package app.serialization;

import app.validation.ValueSerializer;

public final class SerializerAccessor02 {
    /**
     * Returns the shared singleton serializer instance.
     */
    public final ValueSerializer serializer() {
        return XtreamLiveStreamRowSerializer.INSTANCE;
    }
}
