package app.serialization;

import app.playback.AnalyticsEvents;
import app.playback.Preconditions;
import app.validation.ValueSerializer;
import descriptors.DescriptorKind;
import descriptors.ItemDescriptor;
import encoding.ValueDecoder;
import encoding.ValueEncoder;
import text.StringsKt;

/**
 * Trims surrounding whitespace and treats empty results as absent.
 */
public final class LenientNullableStringSerializer implements ValueSerializer {
    private static final ItemDescriptor descriptor;
    public static final LenientNullableStringSerializer INSTANCE = new LenientNullableStringSerializer();

    static {
        ItemDescriptor createDescriptor;
        createDescriptor = AnalyticsEvents.createDescriptor("LenientNullableString", DescriptorKind.STRING);
        descriptor = createDescriptor;
    }

    @Override
    public ItemDescriptor getDescriptor() {
        return descriptor;
    }

    // Blank strings decode as null.
    @Override
    public Object deserialize(ValueDecoder valueDecoder) {
        String decodeNullableString = Preconditions.decodeNullableString(valueDecoder);
        if (decodeNullableString != null) {
            // For example "  abc " decodes as "abc"; "   " decodes as null.
            String trim = StringsKt.trim(decodeNullableString).toString();
            if (trim.length() > 0) {
                return trim;
            }
            return null;
        }
        return null;
    }

    @Override
    public void serialize(ValueEncoder valueEncoder, Object value) {
        String str = (String) value;
        if (str == null) {
            valueEncoder.encodeNull();
        } else {
            // Encodes the string as given, without trimming, so untrimmed values are written
            // unchanged.
            valueEncoder.encodeString(str);
        }
    }
}
