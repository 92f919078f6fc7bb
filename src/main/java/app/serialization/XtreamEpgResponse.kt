/*
 * Wraps the epg_listings array of a guide response; the list is empty when that key is absent.
 */
package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XtreamEpgResponse(
    @SerialName("epg_listings")
    val epgListings: List<XtreamEpgListing> = emptyList()
)
