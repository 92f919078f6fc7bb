package app.serialization

import app.playback.LenientStringDecoders
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The descriptor claims a STRING kind because the list is written as one joined string.
 */
internal object LenientStringListSerializer : KSerializer<List<String>> {
  override val descriptor: SerialDescriptor =
      PrimitiveSerialDescriptor("LenientStringList", PrimitiveKind.STRING)

  /**
   * A missing or null value becomes an empty list, never null.
   */
  override fun deserialize(decoder: Decoder): List<String> =
      LenientStringDecoders.decodeStringListOrNull(decoder).orEmpty()

  override fun serialize(encoder: Encoder, value: List<String>) {
    // Items containing commas cannot be told apart after joining, for example ["a,b"] and
    // ["a","b"] both give "a,b".
    encoder.encodeString(value.joinToString(","))
  }
}
