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
 * Like the lenient long reader, but failure yields null rather than 0.
 */
public final class LenientNullableLongSerializer implements ValueSerializer {
    private static final ItemDescriptor descriptor;
    public static final LenientNullableLongSerializer INSTANCE = new LenientNullableLongSerializer();

    static {
        ItemDescriptor createDescriptor;
        createDescriptor = AnalyticsEvents.createDescriptor("LenientNullableLong", DescriptorKind.LONG);
        descriptor = createDescriptor;
    }

    @Override
    public ItemDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(ValueDecoder valueDecoder) {
        Long parseLongOrNull;
        String decodeNullableString = Preconditions.decodeNullableString(valueDecoder);
        // Null or unparsable text, for example "12x", decodes as null.
        if (decodeNullableString == null || (parseLongOrNull = LongParser.parseLongOrNull(decodeNullableString)) == null) {
            return null;
        }
        return Long.valueOf(parseLongOrNull.longValue());
    }

    @Override
    public void serialize(ValueEncoder valueEncoder, Object value) {
        // Null is encoded as null; other values as a plain long.
        Long longValue = (Long) value;
        if (longValue == null) {
            valueEncoder.encodeNull();
        } else {
            valueEncoder.encodeLong(longValue.longValue());
        }
    }
}
