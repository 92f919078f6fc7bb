/*
 * Models one category entry for kotlinx.serialization, mapping snake_case JSON keys onto
 * properties and decoding each one with a custom serializer; a key missing from the input leaves
 * that property's default in place.
 */
package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XtreamCategory(
    @SerialName("category_id")
    @Serializable(LenientStringSerializer::class)
    val categoryId: String = "0",
    @SerialName("category_name")
    @Serializable(LenientStringSerializer::class)
    val categoryName: String = "",
    @SerialName("parent_id")
    @Serializable(LenientIntSerializer::class)
    val parentId: Int = 0,
    @SerialName("is_adult")
    @Serializable(LenientNullableBooleanSerializer::class)
    val isAdult: Boolean? = null
) {
    /**
     * Builds a category without a parent, setting parentId to 0, the same value the primary
     * constructor uses by default.
     */
    constructor(categoryId: String, categoryName: String, isAdult: Boolean?) : this(categoryId, categoryName, 0, isAdult)
}
