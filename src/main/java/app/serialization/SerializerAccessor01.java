package app.serialization;

import app.validation.ValueSerializer;

public final class SerializerAccessor01 {
    /**
     * Returns the shared singleton serializer instance.
     */
    public final ValueSerializer serializer() {
        return XtreamEpisodeInfoSerializer.INSTANCE;
    }
}
