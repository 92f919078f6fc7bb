package app.serialization

import app.playback.LenientStringDecoders
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Null or missing input becomes "", and surrounding whitespace is trimmed on decode but not added
 * back on encode.
 */
internal object LenientStringSerializer : KSerializer<String> {
  override val descriptor: SerialDescriptor =
      PrimitiveSerialDescriptor("LenientString", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): String =
      LenientStringDecoders.decodeStringOrNull(decoder)?.trim().orEmpty()

  override fun serialize(encoder: Encoder, value: String) {
    encoder.encodeString(value)
  }
}
