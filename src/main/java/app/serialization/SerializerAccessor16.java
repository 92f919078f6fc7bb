package app.serialization;

import app.validation.ValueSerializer;

public final class SerializerAccessor16 {
    public final ValueSerializer serializer() {
        // Returns the shared singleton serializer instance.
        return XtreamEpisodeSerializer.INSTANCE;
    }
}
