@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// Serializer for type: XtreamVodMovieData
object XtreamVodMovieDataSerializer : GeneratedSerializer<XtreamVodMovieData> {
 /**
  * Indices 0 to 10 follow this order and must agree with deserialize, childSerializers and
  * writeSelf.
  */
 override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("app.brarevel.data.remote.dto.XtreamVodMovieData", XtreamVodMovieDataSerializer, 11).apply  {
      addElement("stream_id", true)
      addElement("name", true)
      addElement("added", true)
      addElement("category_id", true)
      addElement("container_extension", true)
      addElement("custom_sid", true)
      addElement("direct_source", true)
      addElement("tmdb", true)
      addElement("trailer", true)
      addElement("youtube_trailer", true)
      addElement("is_adult", true)
   }

 override fun deserialize(decoder: Decoder): XtreamVodMovieData {
      val dec = decoder.beginStructure(descriptor)
      
      // These starting values equal the constructor defaults, so missing keys give 0, an empty
      // name, or null.
      var `streamId`: Long = 0
      var `name`: String = ""
      var `added`: String? = null
      var `categoryId`: String? = null
      var `containerExtension`: String? = null
      var `customSid`: String? = null
      var `directSource`: String? = null
      var `tmdb`: String? = null
      var `trailer`: String? = null
      var `youtubeTrailer`: String? = null
      var `isAdult`: Boolean? = null

      var input: Int
      do {
         input = dec.decodeElementIndex(descriptor)
         when(input) {
            // The id and the name use non-null lenient serializers; the other fields may decode to
            // null.
            0 -> `streamId` = dec.decodeSerializableElement(descriptor, 0, (LenientLongSerializer.INSTANCE as KSerializer<Long>), `streamId`)
            1 -> `name` = dec.decodeSerializableElement(descriptor, 1, (LenientStringSerializer as KSerializer<String>), `name`)
            2 -> `added` = dec.decodeNullableSerializableElement(descriptor, 2, (LenientNullableStringSerializer.INSTANCE as KSerializer<String>), `added`)
            3 -> `categoryId` = dec.decodeNullableSerializableElement(descriptor, 3, (LenientNullableStringSerializer.INSTANCE as KSerializer<String>), `categoryId`)
            4 -> `containerExtension` = dec.decodeNullableSerializableElement(descriptor, 4, (LenientNullableStringSerializer.INSTANCE as KSerializer<String>), `containerExtension`)
            5 -> `customSid` = dec.decodeNullableSerializableElement(descriptor, 5, (LenientNullableStringSerializer.INSTANCE as KSerializer<String>), `customSid`)
            6 -> `directSource` = dec.decodeNullableSerializableElement(descriptor, 6, (LenientNullableStringSerializer.INSTANCE as KSerializer<String>), `directSource`)
            7 -> `tmdb` = dec.decodeNullableSerializableElement(descriptor, 7, (LenientNullableStringSerializer.INSTANCE as KSerializer<String>), `tmdb`)
            8 -> `trailer` = dec.decodeNullableSerializableElement(descriptor, 8, (LenientNullableStringSerializer.INSTANCE as KSerializer<String>), `trailer`)
            9 -> `youtubeTrailer` = dec.decodeNullableSerializableElement(descriptor, 9, (LenientNullableStringSerializer.INSTANCE as KSerializer<String>), `youtubeTrailer`)
            // The cast is needed so a nullable boolean serializer fits the nullable element call.
            10 -> `isAdult` = dec.decodeNullableSerializableElement(descriptor, 10, (LenientNullableBooleanSerializer as KSerializer<Boolean>), `isAdult`)
            DECODE_DONE -> break
            else -> throw UnknownFieldException(input)
         }
      } while (true)

      // An unknown index throws UnknownFieldException; that only happens if the decoder passes
      // unknown keys through.
      dec.endStructure(descriptor)

      return XtreamVodMovieData(`streamId` = `streamId`, `name` = `name`, `added` = `added`, `categoryId` = `categoryId`, `containerExtension` = `containerExtension`, `customSid` = `customSid`, `directSource` = `directSource`, `tmdb` = `tmdb`, `trailer` = `trailer`, `youtubeTrailer` = `youtubeTrailer`, `isAdult` = `isAdult`)

      }
   /**
    * One nullable string serializer is shared by the eight optional text fields at indices 2 to 9.
    */
   override fun childSerializers(): Array<KSerializer<*>> {val STRING = (LenientNullableStringSerializer.INSTANCE as KSerializer<String>).nullable
   return arrayOf(LenientLongSerializer.INSTANCE, LenientStringSerializer, STRING, STRING, STRING, STRING, STRING, STRING, STRING, STRING, (LenientNullableBooleanSerializer as KSerializer<Boolean>).nullable)}
   override fun serialize(encoder: Encoder, value: XtreamVodMovieData) {
      val compositeOutput = encoder.beginStructure(descriptor)
      XtreamVodMovieData.writeSelf(value, compositeOutput, descriptor)
      
      compositeOutput.endStructure(descriptor)
   }

}
