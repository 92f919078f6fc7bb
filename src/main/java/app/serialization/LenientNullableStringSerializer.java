/*
 * Nullable String serializer that reads through LenientStringDecoders and normalises the text on
 * the way in, while writing values back unchanged. Its descriptor is a primitive STRING named
 * "LenientNullableString", shared through the single INSTANCE.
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

public final class LenientNullableStringSerializer implements KSerializer<String> {
    private static final SerialDescriptor descriptor;
    public static final LenientNullableStringSerializer INSTANCE = new LenientNullableStringSerializer();

    static {
        SerialDescriptor createDescriptor;
        createDescriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("LenientNullableString", PrimitiveKind.STRING.INSTANCE);
        descriptor = createDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    // Blank strings decode as null.
    @Override
    public String deserialize(Decoder valueDecoder) {
        String decodeNullableString = LenientStringDecoders.INSTANCE.decodeStringOrNull(valueDecoder);
        if (decodeNullableString != null) {
            // Surrounding whitespace is dropped from returned values as well, so "  abc " gives
            // "abc" and "   " trims to "" and then becomes null.
            String trim = StringsKt.trim(decodeNullableString).toString();
            if (trim.length() > 0) {
                return trim;
            }
            return null;
        }
        return null;
    }

    @Override
    public void serialize(Encoder valueEncoder, String value) {
        String str = (String) value;
        // Non-null strings are written exactly as given, without trimming, and null is written as
        // an explicit null.
        if (str == null) {
            valueEncoder.encodeNull();
        } else {
            valueEncoder.encodeString(str);
        }
    }
}
