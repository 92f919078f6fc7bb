package app.serialization;

import java.util.List;

import app.playback.AnalyticsEvents;
import app.playback.Preconditions;
import app.validation.ValueSerializer;
import collections.CollectionsKt2;
import descriptors.DescriptorKind;
import descriptors.ItemDescriptor;
import encoding.ValueDecoder;
import encoding.ValueEncoder;

/**
 * Maps a list of strings to and from one text value.
 */
public final class LenientNullableStringListSerializer implements ValueSerializer {
    private static final ItemDescriptor descriptor;
    public static final LenientNullableStringListSerializer INSTANCE = new LenientNullableStringListSerializer();

    static {
        ItemDescriptor createDescriptor;
        createDescriptor = AnalyticsEvents.createDescriptor("LenientNullableStringList", DescriptorKind.STRING);
        descriptor = createDescriptor;
    }

    @Override
    public ItemDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(ValueDecoder valueDecoder) {
        // Decoding is delegated entirely to the shared list helper.
        return Preconditions.decodeStringList(valueDecoder);
    }

    // Lists are written as a single comma-separated string.
    @Override
    public void serialize(ValueEncoder valueEncoder, Object value) {
        List list = (List) value;
        if (list == null) {
            valueEncoder.encodeNull();
        } else {
            // For example [a, b] becomes "a,b"; items containing commas cannot be told apart
            // later.
            valueEncoder.encodeString(CollectionsKt2.joinToString(list, ",", null, null, null, 62));
        }
    }
}
