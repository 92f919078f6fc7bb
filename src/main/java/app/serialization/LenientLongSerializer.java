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
 * Reads a long from a value that may arrive as a string or null.
 */
public final class LenientLongSerializer implements ValueSerializer {
    private static final ItemDescriptor descriptor;
    public static final LenientLongSerializer INSTANCE = new LenientLongSerializer();

    static {
        ItemDescriptor createDescriptor;
        // Descriptor name must stay distinct from the int variant's.
        createDescriptor = AnalyticsEvents.createDescriptor("LenientLong", DescriptorKind.LONG);
        descriptor = createDescriptor;
    }

    @Override
    public ItemDescriptor getDescriptor() {
        return descriptor;
    }

    // Missing or unparsable values decode as 0.
    @Override
    public Object deserialize(ValueDecoder valueDecoder) {
        Long parseLongOrNull;
        String decodeNullableString = Preconditions.decodeNullableString(valueDecoder);
        long value = 0;
        // For example "1700000000" parses; "" or "x" or null give 0.
        if (decodeNullableString != null && (parseLongOrNull = LongParser.parseLongOrNull(decodeNullableString)) != null) {
            value = parseLongOrNull.longValue();
        }
        return Long.valueOf(value);
    }

    @Override
    public void serialize(ValueEncoder valueEncoder, Object value) {
        // Written back as a plain number, never as a string.
        valueEncoder.encodeLong(((Number) value).longValue());
    }
}
