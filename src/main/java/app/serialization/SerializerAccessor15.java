/*
 * Returns the serializer that the XtreamEpgResponse companion supplies.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor15 {
    public final KSerializer serializer() {
        return XtreamEpgResponse.Companion.serializer();
    }
}
