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

// Serializer for type: XtreamVodInfoResponse
object XtreamVodInfoResponseSerializer : GeneratedSerializer<XtreamVodInfoResponse> {
 /**
  * The descriptor name must stay fixed, and element order sets the indices that deserialize and
  * writeSelf use; both elements are optional.
  */
 override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("app.brarevel.data.remote.dto.XtreamVodInfoResponse", XtreamVodInfoResponseSerializer, 2).apply  {
      addElement("info", true)
      addElement("movie_data", true)
   }

 override fun deserialize(decoder: Decoder): XtreamVodInfoResponse {
      val dec = decoder.beginStructure(descriptor)
      
      var `info`: XtreamVodInfo? = null
      var `movieData`: XtreamVodMovieData?= null

      var input: Int
      do {
         input = dec.decodeElementIndex(descriptor)
         when (input) {
            // Passing the previous value lets a repeated key be merged or replaced by the element
            // serializer instead of failing.
            0 -> `info` = dec.decodeNullableSerializableElement(descriptor, 0, (VodInfoSerializer as KSerializer<XtreamVodInfo>), `info`)
            1 -> `movieData` = dec.decodeNullableSerializableElement(descriptor, 1, (XtreamVodMovieDataSerializer as KSerializer<XtreamVodMovieData>), `movieData`)
            // Keys are decoded in whatever order the input gives them; an absent key leaves its
            // null default.
            DECODE_DONE -> break
            else -> throw UnknownFieldException(input)
         }
      } while (true)

      // endStructure must run after DECODE_DONE so the decoder can check that the object is
      // closed.
      dec.endStructure(descriptor)

      return XtreamVodInfoResponse(`info` = `info`, `movieData` = `movieData`)

      }
   /**
    * Order must match the descriptor elements, with index 0 as info and index 1 as movie_data.
    */
   override fun childSerializers(): Array<KSerializer<*>> = arrayOf(VodInfoSerializer.nullable, XtreamVodMovieDataSerializer.nullable)
   override fun serialize(encoder: Encoder, value: XtreamVodInfoResponse) {
      val compositeOutput = encoder.beginStructure(descriptor)
      XtreamVodInfoResponse.writeSelf(value, compositeOutput, descriptor)
      
      compositeOutput.endStructure(descriptor)
   }

}
