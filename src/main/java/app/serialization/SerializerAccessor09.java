/*
 * Returns the shared VodInfoSerializer instance as a KSerializer.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor09 {
    public final KSerializer serializer() {
        return VodInfoSerializer.INSTANCE;
    }
}
