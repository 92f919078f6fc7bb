/*
 * Encodes and decodes Unit as an empty object structure, using a descriptor built once through
 * DeferredFactory kind 0.
 */
package app.core2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class UnitSerializer : KSerializer<Any> {
    /**
     * PUBLICATION lets racing threads build the descriptor, but only one value is published.
     */
    val descriptorLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, DeferredFactory(0, this))

    override val descriptor: SerialDescriptor
        get() = descriptorLazy.value as SerialDescriptor

    override fun deserialize(decoder: Decoder): Any {
        val serialDescriptor = descriptor
        val composite = decoder.beginStructure(serialDescriptor)
        // -1 means the structure has ended, so any element at all fails.
        val index = composite.decodeElementIndex(descriptor)
        if (index != -1) {
            throw SerializationException("Unexpected index $index")
        }
        composite.endStructure(serialDescriptor)
        return Unit
    }

    /**
     * Writes an empty structure whatever value is passed.
     */
    override fun serialize(encoder: Encoder, value: Any) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
