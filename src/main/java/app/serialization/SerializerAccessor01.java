/*
 * Returns the serializer that the XtreamEpisodeInfo companion supplies.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor01 {
    public final KSerializer serializer() {
        return XtreamEpisodeInfo.Companion.serializer();
    }
}
