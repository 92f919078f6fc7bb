/*
 * Reads and writes XtreamVodInfo as a structure of fourteen optional elements, handing each
 * element to one of the lenient element serializers. The descriptor fixes the serial names, which
 * are snake_case keys such as movie_image and rating_5based, and the element indices 0 to 13. Both
 * deserialize and serialize address elements by those same indices, and deserialize passes the
 * values to the XtreamVodInfo constructor in that order. Decoding records which elements appeared
 * in a bit mask and uses defaults for the rest, while encoding leaves out elements that still hold
 * their default unless the encoder asks for defaults.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object VodInfoSerializer : KSerializer<XtreamVodInfo> {
    /**
     * The element order here is the index contract: moving or inserting an element shifts every
     * index used by the when branches in deserialize and by serialize, so all three must change
     * together. Every element is optional, so a missing key is accepted and leaves that field at
     * its default.
     */
    override val descriptor = buildClassSerialDescriptor("app.brarevel.data.remote.dto.XtreamVodInfo") {
        element("movie_image", LenientNullableStringSerializer.INSTANCE.descriptor, isOptional = true)
        element("tmdb_id", LenientNullableLongSerializer.INSTANCE.descriptor, isOptional = true)
        element("plot", LenientNullableStringSerializer.INSTANCE.descriptor, isOptional = true)
        element("cast", LenientNullableStringSerializer.INSTANCE.descriptor, isOptional = true)
        element("director", LenientNullableStringSerializer.INSTANCE.descriptor, isOptional = true)
        element("genre", LenientNullableStringSerializer.INSTANCE.descriptor, isOptional = true)
        element("releasedate", LenientNullableStringSerializer.INSTANCE.descriptor, isOptional = true)
        element("rating", LenientNullableStringSerializer.INSTANCE.descriptor, isOptional = true)
        element("rating_5based", LenientNullableStringSerializer.INSTANCE.descriptor, isOptional = true)
        element("youtube_trailer", LenientNullableStringSerializer.INSTANCE.descriptor, isOptional = true)
        element("duration_secs", LenientIntSerializer.INSTANCE.descriptor, isOptional = true)
        element("duration", LenientNullableStringSerializer.INSTANCE.descriptor, isOptional = true)
        element("backdrop_path", LenientNullableStringListSerializer.INSTANCE.descriptor, isOptional = true)
        element("bitrate", LenientIntSerializer.INSTANCE.descriptor, isOptional = true)
    }

    /**
     * Reads element indices in whatever order the decoder reports them until DECODE_DONE, stores
     * each value in a local and sets that element's bit. For example, input holding only plot and
     * bitrate gives bits = 4 or 8192 = 8196, and the result carries those two values with every
     * other field null or 0.
     */
    override fun deserialize(decoder: Decoder): XtreamVodInfo {
        // Opens the structure; the matching endStructure below must run after the loop so the
        // decoder finishes reading the object.
        val dec = decoder.beginStructure(descriptor)
        var movieImage: String? = null
        var tmdbId: Long? = null
        var plot: String? = null
        var cast: String? = null
        var director: String? = null
        var genre: String? = null
        var releasedate: String? = null
        var rating: String? = null
        var rating5based: String? = null
        var youtubeTrailer: String? = null
        // The non-null Ints start at 0, the same default the data class declares, and bitrate
        // below works the same way.
        var durationSecs = 0
        var duration: String? = null
        var backdropPath: List<String>? = null
        var bitrate = 0
        // one bit per element that was present in the input
        var bits = 0

        loop@ while (true) {
            // Input keys are matched against the descriptor's serial names, not the property
            // names, so the key is releasedate even though the property is releaseDate.
            val i = dec.decodeElementIndex(descriptor)
            // Any index other than DECODE_DONE and 0 to 13, such as CompositeDecoder.UNKNOWN_NAME,
            // reaches the else branch and throws SerializationException.
            when (i) {
                CompositeDecoder.DECODE_DONE -> break@loop
                // Each branch passes the local's current value as the previous value, decodes it
                // with the same serializer the descriptor names for that index, and sets the
                // power-of-two bit for the index (index 0 is 1, index 13 is 8192).
                0 -> { movieImage = dec.decodeNullableSerializableElement(descriptor, 0, LenientNullableStringSerializer.INSTANCE, movieImage); bits = bits or 1 }
                1 -> { tmdbId = dec.decodeNullableSerializableElement(descriptor, 1, LenientNullableLongSerializer.INSTANCE, tmdbId); bits = bits or 2 }
                2 -> { plot = dec.decodeNullableSerializableElement(descriptor, 2, LenientNullableStringSerializer.INSTANCE, plot); bits = bits or 4 }
                3 -> { cast = dec.decodeNullableSerializableElement(descriptor, 3, LenientNullableStringSerializer.INSTANCE, cast); bits = bits or 8 }
                4 -> { director = dec.decodeNullableSerializableElement(descriptor, 4, LenientNullableStringSerializer.INSTANCE, director); bits = bits or 16 }
                5 -> { genre = dec.decodeNullableSerializableElement(descriptor, 5, LenientNullableStringSerializer.INSTANCE, genre); bits = bits or 32 }
                6 -> { releasedate = dec.decodeNullableSerializableElement(descriptor, 6, LenientNullableStringSerializer.INSTANCE, releasedate); bits = bits or 64 }
                7 -> { rating = dec.decodeNullableSerializableElement(descriptor, 7, LenientNullableStringSerializer.INSTANCE, rating); bits = bits or 128 }
                8 -> { rating5based = dec.decodeNullableSerializableElement(descriptor, 8, LenientNullableStringSerializer.INSTANCE, rating5based); bits = bits or 256 }
                9 -> { youtubeTrailer = dec.decodeNullableSerializableElement(descriptor, 9, LenientNullableStringSerializer.INSTANCE, youtubeTrailer); bits = bits or 512 }
                // durationSecs and bitrate are non-null Ints, so they use the non-nullable decode
                // call; a null here depends on how LenientIntSerializer.INSTANCE handles it.
                10 -> { durationSecs = dec.decodeSerializableElement(descriptor, 10, LenientIntSerializer.INSTANCE, durationSecs); bits = bits or 1024 }
                11 -> { duration = dec.decodeNullableSerializableElement(descriptor, 11, LenientNullableStringSerializer.INSTANCE, duration); bits = bits or 2048 }
                12 -> { backdropPath = dec.decodeNullableSerializableElement(descriptor, 12, LenientNullableStringListSerializer.INSTANCE, backdropPath); bits = bits or 4096 }
                13 -> { bitrate = dec.decodeSerializableElement(descriptor, 13, LenientIntSerializer.INSTANCE, bitrate); bits = bits or 8192 }
                else -> throw SerializationException("An unknown field for index $i")
            }
        }
        // Runs only once DECODE_DONE is seen; a SerializationException from the else branch leaves
        // the loop before the structure is closed.
        dec.endStructure(descriptor)

        // Fields whose bit is clear get their declared defaults: null for the nullable ones and 0
        // for durationSecs and bitrate. The arguments are positional, so their order must match
        // the XtreamVodInfo constructor.
        return XtreamVodInfo(
            if ((bits and 1) != 0) movieImage else null,
            if ((bits and 2) != 0) tmdbId else null,
            if ((bits and 4) != 0) plot else null,
            if ((bits and 8) != 0) cast else null,
            if ((bits and 16) != 0) director else null,
            if ((bits and 32) != 0) genre else null,
            if ((bits and 64) != 0) releasedate else null,
            if ((bits and 128) != 0) rating else null,
            if ((bits and 256) != 0) rating5based else null,
            if ((bits and 512) != 0) youtubeTrailer else null,
            if ((bits and 1024) != 0) durationSecs else 0,
            if ((bits and 2048) != 0) duration else null,
            if ((bits and 4096) != 0) backdropPath else null,
            if ((bits and 8192) != 0) bitrate else 0
        )
    }

    /**
     * Writes an element only when shouldEncodeElementDefault returns true or the value differs
     * from its default. For example, with a Json whose encodeDefaults is off, a value with only
     * plot set encodes as a single plot key.
     */
    override fun serialize(encoder: Encoder, value: XtreamVodInfo) {
        val enc = encoder.beginStructure(descriptor)
        // Null is the default for the nullable fields, so a null field is skipped unless defaults
        // are requested; in that case an explicit null goes through the nullable encode call.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.movieImage != null) enc.encodeNullableSerializableElement<String>(descriptor, 0, LenientNullableStringSerializer.INSTANCE, value.movieImage)
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.tmdbId != null) enc.encodeNullableSerializableElement<Long>(descriptor, 1, LenientNullableLongSerializer.INSTANCE, value.tmdbId)
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.plot != null) enc.encodeNullableSerializableElement<String>(descriptor, 2, LenientNullableStringSerializer.INSTANCE, value.plot)
        if (enc.shouldEncodeElementDefault(descriptor, 3) || value.cast != null) enc.encodeNullableSerializableElement<String>(descriptor, 3, LenientNullableStringSerializer.INSTANCE, value.cast)
        if (enc.shouldEncodeElementDefault(descriptor, 4) || value.director != null) enc.encodeNullableSerializableElement<String>(descriptor, 4, LenientNullableStringSerializer.INSTANCE, value.director)
        if (enc.shouldEncodeElementDefault(descriptor, 5) || value.genre != null) enc.encodeNullableSerializableElement<String>(descriptor, 5, LenientNullableStringSerializer.INSTANCE, value.genre)
        if (enc.shouldEncodeElementDefault(descriptor, 6) || value.releaseDate != null) enc.encodeNullableSerializableElement<String>(descriptor, 6, LenientNullableStringSerializer.INSTANCE, value.releaseDate)
        if (enc.shouldEncodeElementDefault(descriptor, 7) || value.rating != null) enc.encodeNullableSerializableElement<String>(descriptor, 7, LenientNullableStringSerializer.INSTANCE, value.rating)
        if (enc.shouldEncodeElementDefault(descriptor, 8) || value.rating5based != null) enc.encodeNullableSerializableElement<String>(descriptor, 8, LenientNullableStringSerializer.INSTANCE, value.rating5based)
        if (enc.shouldEncodeElementDefault(descriptor, 9) || value.youtubeTrailer != null) enc.encodeNullableSerializableElement<String>(descriptor, 9, LenientNullableStringSerializer.INSTANCE, value.youtubeTrailer)
        // For durationSecs and bitrate the default is 0, so an actual zero is skipped as well and
        // decodes back to 0.
        if (enc.shouldEncodeElementDefault(descriptor, 10) || value.durationSecs != 0) enc.encodeSerializableElement<Int>(descriptor, 10, LenientIntSerializer.INSTANCE, value.durationSecs)
        if (enc.shouldEncodeElementDefault(descriptor, 11) || value.duration != null) enc.encodeNullableSerializableElement<String>(descriptor, 11, LenientNullableStringSerializer.INSTANCE, value.duration)
        if (enc.shouldEncodeElementDefault(descriptor, 12) || value.backdropPath != null) enc.encodeNullableSerializableElement<List<String>>(descriptor, 12, LenientNullableStringListSerializer.INSTANCE, value.backdropPath)
        if (enc.shouldEncodeElementDefault(descriptor, 13) || value.bitrate != 0) enc.encodeSerializableElement<Int>(descriptor, 13, LenientIntSerializer.INSTANCE, value.bitrate)
        // Must come after every element write, since it closes the structure opened by
        // beginStructure.
        enc.endStructure(descriptor)
    }
}
