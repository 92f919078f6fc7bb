/*
 * Returns the shared XtreamVodMovieDataSerializer instance as a KSerializer.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor11 {
    public final KSerializer serializer() {
        return XtreamVodMovieDataSerializer.INSTANCE;
    }
}
