package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor07 {
    /**
     * Returns the shared singleton serializer instance.
     */
    public final KSerializer serializer() {
        return XtreamSerializer07.INSTANCE;
    }
}
