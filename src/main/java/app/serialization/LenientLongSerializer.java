/*
 * Serializer for Long that reads every value as text through LenientStringDecoders and parses it,
 * so input that is missing or not an integer still yields a number. Its descriptor is a primitive
 * LONG named "LenientLong", built once when the class loads and shared through the single
 * INSTANCE.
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

public final class LenientLongSerializer implements KSerializer<Long> {
    private static final SerialDescriptor descriptor;
    public static final LenientLongSerializer INSTANCE = new LenientLongSerializer();

    static {
        SerialDescriptor createDescriptor;
        createDescriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("LenientLong", PrimitiveKind.LONG.INSTANCE);
        descriptor = createDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    // Missing or unparsable values decode as 0.
    @Override
    public Long deserialize(Decoder valueDecoder) {
        Long parseLongOrNull;
        String decodeNullableString = LenientStringDecoders.INSTANCE.decodeStringOrNull(valueDecoder);
        long value = 0;
        // For example, "1700" gives 1700, while "1.5", "x" and "9223372036854775808", one past
        // Long.MAX_VALUE, all fail toLongOrNull and keep the default.
        if (decodeNullableString != null && (parseLongOrNull = StringsKt.toLongOrNull(decodeNullableString)) != null) {
            value = parseLongOrNull.longValue();
        }
        return Long.valueOf(value);
    }

    @Override
    public void serialize(Encoder valueEncoder, Long value) {
        // Writes a plain long, so a value that decoded as 0 from missing input is written back as
        // 0, not as null.
        valueEncoder.encodeLong(((Number) value).longValue());
    }
}
