/*
 * Serializes XtreamLiveStreamRow by hand, built on the library's internal GeneratedSerializer and
 * PluginGeneratedSerialDescriptor, which the two file annotations make reachable. The descriptor
 * fixes twelve snake_case keys at indexes 0 to 11. deserialize maps each decoded index onto a
 * local that starts at the property default, and serialize hands the open structure to
 * XtreamLiveStreamRow.write. The descriptor order, the childSerializers array, the when branches
 * and the write indexes must all agree, because a shift in any one of them sends values to the
 * wrong property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serialization

import kotlinx.serialization.builtins.nullable

object XtreamLiveStreamRowSerializer : kotlinx.serialization.internal.GeneratedSerializer<XtreamLiveStreamRow> {
   /**
    * Each addElement call passes true to mark its key optional, which matches the constructor
    * defaults that deserialize falls back on when a key is absent.
    */
   override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("app.brarevel.data.remote.dto.XtreamLiveStreamRow", this, 12).apply {
      addElement("num", true)
      addElement("name", true)
      addElement("stream_id", true)
      addElement("stream_icon", true)
      addElement("epg_channel_id", true)
      addElement("category_id", true)
      addElement("category_name", true)
      addElement("category_ids", true)
      addElement("tv_archive", true)
      addElement("tv_archive_duration", true)
      addElement("container_extension", true)
      addElement("is_adult", true)
   }
   /**
    * Array positions correspond to element indexes, and nullable properties are wrapped with
    * .nullable so the reported child serializer accepts null.
    */
   override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = kotlin.arrayOf<kotlinx.serialization.KSerializer<*>>(app.serialization.LenientIntSerializer.INSTANCE, app.serialization.LenientStringSerializer, app.serialization.LenientLongSerializer.INSTANCE, app.serialization.LenientNullableStringSerializer.INSTANCE.nullable, app.serialization.LenientNullableStringSerializer.INSTANCE.nullable, app.serialization.LenientNullableStringSerializer.INSTANCE.nullable, app.serialization.LenientNullableStringSerializer.INSTANCE.nullable, app.serialization.LenientNullableStringListSerializer.INSTANCE.nullable, app.serialization.LenientIntSerializer.INSTANCE, app.serialization.LenientNullableIntSerializer.INSTANCE.nullable, app.serialization.LenientNullableStringSerializer.INSTANCE.nullable, app.serialization.LenientNullableBooleanSerializer)
   /**
    * Each local starts at the constructor default, so a key missing from the input leaves that
    * default in place. For input holding only name and stream_id, num stays 0 and every nullable
    * field stays null.
    */
   override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): XtreamLiveStreamRow {
      val dec = decoder.beginStructure(descriptor)
      var num = 0
      var name = ""
      var streamId:kotlin.Long = 0L
      var streamIcon: kotlin.String? = null
      var epgChannelId: kotlin.String? = null
      var categoryId: kotlin.String? = null
      var categoryName: kotlin.String? = null
      var categoryIds: kotlin.collections.List<kotlin.String>? = null
      var tvArchive = 0
      var tvArchiveDuration: kotlin.Int? = null
      var containerExtension: kotlin.String? = null
      var isAdult: kotlin.Boolean? = null
      // Indexes are read until DECODE_DONE. A key seen twice is decoded twice and the later value
      // wins, because each branch overwrites its local and passes the earlier value as the old
      // value.
      loop@while (true) {
         // Any index outside 0 to 11 falls to the else branch and throws UnknownFieldException
         // rather than being skipped.
         when (val idx = dec.decodeElementIndex(descriptor)) {
            kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break@loop
            0 -> num = dec.decodeSerializableElement(this.descriptor, idx, app.serialization.LenientIntSerializer.INSTANCE, num)
            1 -> name = dec.decodeSerializableElement(this.descriptor, idx, app.serialization.LenientStringSerializer, name)
            2 -> streamId = dec.decodeSerializableElement(this.descriptor, idx, app.serialization.LenientLongSerializer.INSTANCE, streamId)
            3 -> streamIcon = dec.decodeNullableSerializableElement(this.descriptor, idx, app.serialization.LenientNullableStringSerializer.INSTANCE, streamIcon)
            4 -> epgChannelId = dec.decodeNullableSerializableElement(this.descriptor, idx, app.serialization.LenientNullableStringSerializer.INSTANCE, epgChannelId)
            5 -> categoryId = dec.decodeNullableSerializableElement(this.descriptor, idx, app.serialization.LenientNullableStringSerializer.INSTANCE, categoryId)
            6 -> categoryName = dec.decodeNullableSerializableElement(this.descriptor, idx, app.serialization.LenientNullableStringSerializer.INSTANCE, categoryName)
            7 -> categoryIds = dec.decodeNullableSerializableElement(this.descriptor, idx, app.serialization.LenientNullableStringListSerializer.INSTANCE, categoryIds)
            8 -> tvArchive = dec.decodeSerializableElement(this.descriptor, idx, app.serialization.LenientIntSerializer.INSTANCE, tvArchive)
            9 -> tvArchiveDuration = dec.decodeNullableSerializableElement(this.descriptor, idx, app.serialization.LenientNullableIntSerializer.INSTANCE, tvArchiveDuration)
            10 -> containerExtension = dec.decodeNullableSerializableElement(this.descriptor, idx, app.serialization.LenientNullableStringSerializer.INSTANCE, containerExtension)
            11 -> isAdult = dec.decodeNullableSerializableElement(this.descriptor, idx, app.serialization.LenientNullableBooleanSerializer, isAdult)
            else -> throw kotlinx.serialization.UnknownFieldException(idx)
         }
      }
      // endStructure runs after the loop so the decoder finishes the object before the row is
      // constructed.
      dec.endStructure(descriptor)
      // The arguments are positional and must follow the constructor order of XtreamLiveStreamRow.
      return XtreamLiveStreamRow(num, name, streamId, streamIcon, epgChannelId, categoryId, categoryName, categoryIds, tvArchive, tvArchiveDuration, containerExtension, isAdult)
   }
   /**
    * Encoding uses the same descriptor as decoding: write decides for each index whether to emit
    * it, and endStructure then closes the object.
    */
   override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: XtreamLiveStreamRow) {
      val enc = encoder.beginStructure(descriptor)
      XtreamLiveStreamRow.write(value, enc, descriptor)
      enc.endStructure(descriptor)
   }
   
}
