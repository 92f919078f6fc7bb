/*
 * Extends Deserializer with writing a value to a kotlinx Encoder.
 */
package app.validation;

import kotlinx.serialization.encoding.Encoder;

public interface Serializer extends Deserializer {
    void apply(Encoder encoder, Object obj);

}
