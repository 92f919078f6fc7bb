@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException

// Serializer for type: XtreamAuthResponse
object XtreamAuthResponseSerializer : GeneratedSerializer<XtreamAuthResponse> {
 /**
  * false marks both elements as required; this agrees with the mask check in deserialize.
  */
 override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("app.brarevel.data.remote.dto.XtreamAuthResponse", XtreamAuthResponseSerializer, 2).apply  {
      addElement("user_info", false)
      addElement("server_info", false)
   }

 override fun deserialize(decoder: Decoder): XtreamAuthResponse {
      val dec = decoder.beginStructure(descriptor)
      
      var `userInfo`: XtreamUserInfo? = null
      var `serverInfo`: XtreamServerInfo? = null

      var input: Int
      // Bit 0 records user_info and bit 1 records server_info; the value 3 means both were seen.
      var mask    = 0b00000000
      do {
         input = dec.decodeElementIndex(descriptor)
         when(input) {
            0 -> { `userInfo` = dec.decodeSerializableElement(descriptor, 0, (XtreamUserInfoSerializer as KSerializer<XtreamUserInfo>), `userInfo`); mask = mask or 1 }
            1 -> { `serverInfo` = dec.decodeSerializableElement(descriptor, 1, (XtreamServerInfoSerializer as KSerializer<XtreamServerInfo>), `serverInfo`); mask = mask or 2 }
            DECODE_DONE -> break
            else -> throw UnknownFieldException(input)
         }
      } while (true)

      // The structure is closed before the presence check, so a missing field is reported only
      // after the whole object is read.
      dec.endStructure(descriptor)

      // Both elements are required
      if ((mask and 3) != 3) {
         // The exception lists which required names are missing, worked out from the mask bits.
         throwMissingFieldException(mask, 3, descriptor)
      }

      // The !! cannot fail, because both mask bits are set only after a value has been assigned.
      return XtreamAuthResponse(`userInfo` = `userInfo`!!, `serverInfo` = `serverInfo`!!)

      }
   override fun childSerializers(): Array<KSerializer<*>> = arrayOf(XtreamUserInfoSerializer, XtreamServerInfoSerializer)
   override fun serialize(encoder: Encoder, value: XtreamAuthResponse) {
      val compositeOutput = encoder.beginStructure(descriptor)
      XtreamAuthResponse.writeSelf(value, compositeOutput, descriptor)
      
      compositeOutput.endStructure(descriptor)
   }

}
