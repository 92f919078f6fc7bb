/*
 * Returns the shared XtreamVodInfoResponseSerializer instance as a KSerializer.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor10 {
    public final KSerializer serializer() {
        return XtreamVodInfoResponseSerializer.INSTANCE;
    }
}
