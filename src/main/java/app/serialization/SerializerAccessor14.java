/*
 * Returns the serializer that the XtreamEpgListing companion supplies.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor14 {
    public final KSerializer serializer() {
        return XtreamEpgListing.Companion.serializer();
    }
}
