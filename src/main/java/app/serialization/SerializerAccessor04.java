package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor04 {
    /**
     * Returns the shared singleton serializer instance.
     */
    public final KSerializer serializer() {
        return XtreamSerializer04.INSTANCE;
    }
}
