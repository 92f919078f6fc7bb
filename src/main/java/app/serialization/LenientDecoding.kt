package app.serialization

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/**
 * Reads loosely typed panel values for the Lenient serializers: a JSON string, number or boolean
 * gives its text, null gives null. Arrays and objects are not scalar values and also give null.
 */
object LenientDecoding {
  @JvmStatic
  fun decodeNullableString(decoder: Decoder): String? {
    if (decoder is JsonDecoder) {
      val element = decoder.decodeJsonElement()
      return if (element is JsonPrimitive && element !is JsonNull) element.content else null
    }
    return if (decoder.decodeNotNullMark()) decoder.decodeString() else decoder.decodeNull()
  }

  /**
   * A JSON array gives its scalar items; a string gives its comma-separated parts, trimmed and
   * without blanks (the form the list serializers write); null gives null.
   */
  @JvmStatic
  fun decodeStringList(decoder: Decoder): List<String>? {
    val text: String?
    if (decoder is JsonDecoder) {
      val element = decoder.decodeJsonElement()
      if (element is JsonArray) {
        return element.mapNotNull { item ->
          if (item is JsonPrimitive && item !is JsonNull) item.content else null
        }
      }
      text = if (element is JsonPrimitive && element !is JsonNull) element.content else null
    } else {
      text = decodeNullableString(decoder)
    }
    return text?.let { splitList(it) }
  }

  private fun splitList(text: String): List<String> =
      text.split(',').map { it.trim() }.filter { it.isNotEmpty() }
}
