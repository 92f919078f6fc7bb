/*
 * Returns the serializer that the XtreamCategory companion supplies.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor13 {
    public final KSerializer serializer() {
        return XtreamCategory.Companion.serializer();
    }
}
