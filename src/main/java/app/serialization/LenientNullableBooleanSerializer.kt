package app.serialization

import app.playback.LenientStringDecoders
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Any unrecognised text, including empty text, decodes to null instead of failing.
 */
internal object LenientNullableBooleanSerializer : KSerializer<Boolean?> {
  override val descriptor: SerialDescriptor =
      PrimitiveSerialDescriptor("LenientNullableBoolean", PrimitiveKind.BOOLEAN)

  /**
   * Matching happens after trimming and lowercasing, so " YES " gives true and "2" gives null.
   */
  override fun deserialize(decoder: Decoder): Boolean? = when (
      LenientStringDecoders.decodeStringOrNull(decoder)?.trim()?.lowercase()
  ) {
    "1", "true", "yes", "on", "y" -> true
    "0", "false", "no", "off", "n" -> false
    else -> null
  }

  /**
   * Output is always a real boolean or null, never the text forms accepted on input.
   */
  override fun serialize(encoder: Encoder, value: Boolean?) {
    if (value == null) {
      encoder.encodeNull()
    } else {
      encoder.encodeBoolean(value)
    }
  }
}
