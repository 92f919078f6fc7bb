/*
 * Serializer for Int that reads every value as text through LenientStringDecoders and parses it,
 * so input that is missing or not an integer still yields a number. Its descriptor is a primitive
 * INT named "LenientInt", built once when the class loads and shared through the single INSTANCE.
 */
package app.serialization;

import app.playback.LenientStringDecoders;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.text.StringsKt;

public final class LenientIntSerializer implements KSerializer<Integer> {
    private static final SerialDescriptor descriptor;
    public static final LenientIntSerializer INSTANCE = new LenientIntSerializer();

    static {
        SerialDescriptor createDescriptor;
        createDescriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("LenientInt", PrimitiveKind.INT.INSTANCE);
        descriptor = createDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    // Missing or unparsable values decode as 0.
    @Override
    public Integer deserialize(Decoder valueDecoder) {
        Integer parseIntOrNull;
        String decodeNullableString = LenientStringDecoders.INSTANCE.decodeStringOrNull(valueDecoder);
        int value = 0;
        // For example, "42" gives 42, while "4.2", "abc" and the out-of-range "3000000000" all
        // fail toIntOrNull and keep the default.
        if (decodeNullableString != null && (parseIntOrNull = StringsKt.toIntOrNull(decodeNullableString)) != null) {
            value = parseIntOrNull.intValue();
        }
        return Integer.valueOf(value);
    }

    @Override
    public void serialize(Encoder valueEncoder, Integer value) {
        // Writes a plain int, so a value that decoded as 0 from missing input is written back as
        // 0, not as null.
        valueEncoder.encodeInt(((Number) value).intValue());
    }
}
