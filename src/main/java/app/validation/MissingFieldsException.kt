/*
 * Serialization failure that carries the list of missing field names.
 */
package app.validation

class MissingFieldsException(
    val missingFields: ArrayList<String>,
    message: String?,
    cause: MissingFieldsException?
) : kotlinx.serialization.SerializationException(message, cause)
