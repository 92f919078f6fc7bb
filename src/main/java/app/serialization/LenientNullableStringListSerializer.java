/*
 * Nullable list-of-strings serializer whose decoding is done entirely by
 * LenientStringDecoders.decodeStringListOrNull. Encoding flattens the list into one string, which
 * is why the descriptor is a primitive STRING named "LenientNullableStringList" rather than a list
 * descriptor. A single INSTANCE is shared.
 */
package app.serialization;

import java.util.List;

import app.playback.LenientStringDecoders;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.KSerializer;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class LenientNullableStringListSerializer implements KSerializer<List<String>> {
    private static final SerialDescriptor descriptor;
    public static final LenientNullableStringListSerializer INSTANCE = new LenientNullableStringListSerializer();

    static {
        SerialDescriptor createDescriptor;
        createDescriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("LenientNullableStringList", PrimitiveKind.STRING.INSTANCE);
        descriptor = createDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public List<String> deserialize(Decoder valueDecoder) {
        return LenientStringDecoders.INSTANCE.decodeStringListOrNull(valueDecoder);
    }

    // Lists are written as a single comma-separated string.
    @Override
    public void serialize(Encoder valueEncoder, List<String> value) {
        List list = (List) value;
        if (list == null) {
            valueEncoder.encodeNull();
        } else {
            // The separator is "," with an empty prefix and postfix, and a limit of -1 means no
            // truncation, so "..." is never added. For example, ["a", "b"] becomes "a,b" and an
            // empty list becomes "".
            valueEncoder.encodeString(CollectionsKt.joinToString(list, ",", "", "", -1, "...", null));
        }
    }
}
