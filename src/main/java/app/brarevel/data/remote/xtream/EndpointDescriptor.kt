/*
 * Describes a request endpoint; hint labels it in payload-limit errors.
 */
package app.brarevel.data.remote.xtream

internal data class EndpointDescriptor(
    val action: String?,
    val host: String?,
    val path: String?,
    val hint: String,
    val queryKeys: Set<String>,
)
