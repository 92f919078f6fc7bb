/*
 * Nullable Long serializer that reads each value as text through LenientStringDecoders. Where the
 * non-null variant falls back to 0, this one returns null, so a missing or bad value stays
 * distinct from a real zero. Its descriptor is a primitive LONG named "LenientLongNullable",
 * shared through the single INSTANCE.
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

public final class LenientNullableLongSerializer implements KSerializer<Long> {
    private static final SerialDescriptor descriptor;
    public static final LenientNullableLongSerializer INSTANCE = new LenientNullableLongSerializer();

    static {
        SerialDescriptor createDescriptor;
        createDescriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("LenientNullableLong", PrimitiveKind.LONG.INSTANCE);
        descriptor = createDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Long deserialize(Decoder valueDecoder) {
        Long parseLongOrNull;
        String decodeNullableString = LenientStringDecoders.INSTANCE.decodeStringOrNull(valueDecoder);
        // For example, "86400" gives 86400, while a null decode, "n/a" or a number past the Long
        // range all give null.
        if (decodeNullableString == null || (parseLongOrNull = StringsKt.toLongOrNull(decodeNullableString)) == null) {
            return null;
        }
        return Long.valueOf(parseLongOrNull.longValue());
    }

    @Override
    public void serialize(Encoder valueEncoder, Long value) {
        Long longValue = (Long) value;
        // A null value is written as an explicit null rather than skipped, so it survives a round
        // trip.
        if (longValue == null) {
            valueEncoder.encodeNull();
        } else {
            valueEncoder.encodeLong(longValue.longValue());
        }
    }
}
