/*
 * Serializable name and value pair; either field may be left out when decoding.
 */
package app.brarevel.data.remote.stalker

import kotlinx.serialization.Serializable

@Serializable
internal data class StalkerParamOverride(
  val name: String = "",
  val value: String = ""
) {
}
