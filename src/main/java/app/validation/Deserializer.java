/*
 * Contract for reading a value from a kotlinx Decoder and exposing the SerialDescriptor that
 * describes it.
 */
package app.validation;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.Decoder;

public interface Deserializer {
    Object resolve(Decoder decoder);

    SerialDescriptor getSpec();

}
