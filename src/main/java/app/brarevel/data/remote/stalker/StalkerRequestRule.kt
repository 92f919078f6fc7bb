/*
 * Holds one serializable request rule: an action name, a block flag and parameter overrides, all
 * defaulted so absent keys decode.
 */
package app.brarevel.data.remote.stalker

import kotlinx.serialization.Serializable

@Serializable
internal class StalkerRequestRule(
    val action: String = "",
    val blockRequest: Boolean = false,
    val paramOverrides: List<StalkerParamOverride> = emptyList(),
) {
    /**
     * Mixes the three fields with multiplier 31, consistent with equals so equal rules hash alike.
     */
    override fun hashCode(): Int =
        (((action.hashCode() * 31 + blockRequest.hashCode()) * 31) + paramOverrides.hashCode())

    override fun toString(): String =
        buildString {
            append("StalkerRequestRule(")
            append("action=").append(action).append(", ")
            append("blockRequest=").append(blockRequest).append(", ")
            append("paramOverrides=").append(paramOverrides)
            append(")")
        }

    /**
     * Compares all three fields; the override list matches only with equal elements in the same
     * order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StalkerRequestRule) return false
        if (action != other.action) return false
        if (blockRequest != other.blockRequest) return false
        if (paramOverrides != other.paramOverrides) return false
        return true
    }
}
