/*
 * Returns the serializer that the XtreamEpisode companion supplies.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor16 {
    public final KSerializer serializer() {
        return XtreamEpisode.Companion.serializer();
    }
}
