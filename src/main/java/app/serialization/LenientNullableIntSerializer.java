package app.serialization;

import app.playback.AnalyticsEvents;
import app.playback.Preconditions;
import app.validation.ValueSerializer;
import descriptors.DescriptorKind;
import descriptors.ItemDescriptor;
import encoding.ValueDecoder;
import encoding.ValueEncoder;
import text.LongParser;

/**
 * Like the lenient int reader, but failure yields null rather than 0.
 */
public final class LenientNullableIntSerializer implements ValueSerializer {
    private static final ItemDescriptor descriptor;
    public static final LenientNullableIntSerializer INSTANCE = new LenientNullableIntSerializer();

    static {
        ItemDescriptor createDescriptor;
        createDescriptor = AnalyticsEvents.createDescriptor("LenientNullableInt", DescriptorKind.INT);
        descriptor = createDescriptor;
    }

    @Override
    public ItemDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(ValueDecoder valueDecoder) {
        Integer parseIntOrNull;
        String decodeNullableString = Preconditions.decodeNullableString(valueDecoder);
        // Null or unparsable input, for example "n/a", decodes as null.
        if (decodeNullableString == null || (parseIntOrNull = LongParser.parseIntOrNull(decodeNullableString)) == null) {
            return null;
        }
        return Integer.valueOf(parseIntOrNull.intValue());
    }

    @Override
    public void serialize(ValueEncoder valueEncoder, Object value) {
        // Null is written as an explicit null, so a round trip keeps it.
        Integer num = (Integer) value;
        if (num == null) {
            valueEncoder.encodeNull();
        } else {
            valueEncoder.encodeInt(num.intValue());
        }
    }
}
