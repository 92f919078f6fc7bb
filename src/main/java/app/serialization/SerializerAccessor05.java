package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor05 {
    /**
     * Returns the shared singleton serializer instance.
     */
    public final KSerializer serializer() {
        return XtreamSerializer05.INSTANCE;
    }
}
