/*
 * Serializes XtreamSeason by hand, in the same way as XtreamLiveStreamRowSerializer but with five
 * optional keys: season_number, name, cover, air_date and episode_count at indexes 0 to 4.
 * Decoding fills locals that start at 0, the empty string or null and passes them to the
 * XtreamSeason constructor. Encoding delegates to XtreamSeason.write inside a single
 * beginStructure and endStructure pair.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serialization

import kotlinx.serialization.builtins.nullable

object XtreamSeasonSerializer : kotlinx.serialization.internal.GeneratedSerializer<XtreamSeason> {
   override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("app.brarevel.data.remote.dto.XtreamSeason", this, 5).apply {
      addElement("season_number", true)
      addElement("name", true)
      addElement("cover", true)
      addElement("air_date", true)
      addElement("episode_count", true)
   }
   /**
    * Positions follow the descriptor, and the two nullable string slots, cover and air_date, are
    * wrapped with .nullable.
    */
   override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = kotlin.arrayOf<kotlinx.serialization.KSerializer<*>>(app.serialization.LenientIntSerializer.INSTANCE, app.serialization.LenientStringSerializer, app.serialization.LenientNullableStringSerializer.INSTANCE.nullable, app.serialization.LenientNullableStringSerializer.INSTANCE.nullable, app.serialization.LenientIntSerializer.INSTANCE)
   override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): XtreamSeason {
      val dec = decoder.beginStructure(descriptor)
      // These starting values stand whenever a key is absent; a season object holding only name
      // yields seasonNumber 0, episodeCount 0 and null cover and airDate.
      var seasonNumber = 0
      var name = ""
      var cover: kotlin.String? = null
      var airDate: kotlin.String? = null
      var episodeCount = 0
      loop@while (true) {
         // Indexes past 4 throw UnknownFieldException, and a repeated key overwrites the earlier
         // value.
         when (val idx = dec.decodeElementIndex(descriptor)) {
            kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break@loop
            0 -> seasonNumber = dec.decodeSerializableElement(this.descriptor, idx, app.serialization.LenientIntSerializer.INSTANCE, seasonNumber)
            1 -> name = dec.decodeSerializableElement(this.descriptor, idx, app.serialization.LenientStringSerializer, name)
            2 -> cover = dec.decodeNullableSerializableElement(this.descriptor, idx, app.serialization.LenientNullableStringSerializer.INSTANCE, cover)
            3 -> airDate = dec.decodeNullableSerializableElement(this.descriptor, idx, app.serialization.LenientNullableStringSerializer.INSTANCE, airDate)
            4 -> episodeCount = dec.decodeSerializableElement(this.descriptor, idx, app.serialization.LenientIntSerializer.INSTANCE, episodeCount)
            else -> throw kotlinx.serialization.UnknownFieldException(idx)
         }
      }
      dec.endStructure(descriptor)
      // The positional arguments must keep XtreamSeason's constructor order: seasonNumber, name,
      // cover, airDate, episodeCount.
      return XtreamSeason(seasonNumber, name, cover, airDate, episodeCount)
   }
   override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: XtreamSeason) {
      val enc = encoder.beginStructure(descriptor)
      XtreamSeason.write(value, enc, descriptor)
      enc.endStructure(descriptor)
   }
   
}
