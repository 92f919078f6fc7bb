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
 * Reads an int from a value that may arrive as a string or null.
 */
public final class LenientIntSerializer implements ValueSerializer {
    private static final ItemDescriptor descriptor;
    public static final LenientIntSerializer INSTANCE = new LenientIntSerializer();

    static {
        ItemDescriptor createDescriptor;
        // The descriptor name must be unique among serial descriptors used together.
        createDescriptor = AnalyticsEvents.createDescriptor("LenientInt", DescriptorKind.INT);
        descriptor = createDescriptor;
    }

    @Override
    public ItemDescriptor getDescriptor() {
        return descriptor;
    }

    // Missing or unparsable values decode as 0.
    @Override
    public Object deserialize(ValueDecoder valueDecoder) {
        Integer parseIntOrNull;
        String decodeNullableString = Preconditions.decodeNullableString(valueDecoder);
        int value = 0;
        // For example "42" gives 42, while "abc" or null give 0; 0 is indistinguishable from a
        // real zero.
        if (decodeNullableString != null && (parseIntOrNull = LongParser.parseIntOrNull(decodeNullableString)) != null) {
            value = parseIntOrNull.intValue();
        }
        return Integer.valueOf(value);
    }

    @Override
    public void serialize(ValueEncoder valueEncoder, Object value) {
        // Always written as a number, so output never needs the lenient path.
        valueEncoder.encodeInt(((Number) value).intValue());
    }
}
