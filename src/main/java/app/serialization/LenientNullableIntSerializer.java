/*
 * Nullable Int serializer that reads each value as text through LenientStringDecoders. Where the
 * non-null variant falls back to 0, this one returns null, so callers can tell a missing or bad
 * value from a real zero. Its descriptor is a primitive INT named "LenientNullableInt", shared
 * through the single INSTANCE.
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

public final class LenientNullableIntSerializer implements KSerializer<Integer> {
    private static final SerialDescriptor descriptor;
    public static final LenientNullableIntSerializer INSTANCE = new LenientNullableIntSerializer();

    static {
        SerialDescriptor createDescriptor;
        createDescriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("LenientNullableInt", PrimitiveKind.INT.INSTANCE);
        descriptor = createDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Integer deserialize(Decoder valueDecoder) {
        Integer parseIntOrNull;
        String decodeNullableString = LenientStringDecoders.INSTANCE.decodeStringOrNull(valueDecoder);
        // For example, "12" gives 12, while a null decode, "abc", "1.0" or "3000000000", past the
        // Int range, all give null.
        if (decodeNullableString == null || (parseIntOrNull = StringsKt.toIntOrNull(decodeNullableString)) == null) {
            return null;
        }
        return Integer.valueOf(parseIntOrNull.intValue());
    }

    @Override
    public void serialize(Encoder valueEncoder, Integer value) {
        Integer num = (Integer) value;
        // A null value is written as an explicit null rather than skipped, so it survives a round
        // trip.
        if (num == null) {
            valueEncoder.encodeNull();
        } else {
            valueEncoder.encodeInt(num.intValue());
        }
    }
}
