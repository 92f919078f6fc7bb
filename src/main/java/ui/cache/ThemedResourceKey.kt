/*
 * Keys a cache by theme plus resource id. Equality checks both, and the hash is the theme's hash
 * times 31 plus the id.
 */
package ui.cache

import android.content.res.Resources

internal class ThemedResourceKey(
    val theme: Resources.Theme,
    val resourceId: Int
) {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ThemedResourceKey -> false
        theme != other.theme -> false
        else -> resourceId == other.resourceId
    }

    override fun hashCode() = theme.hashCode() * 31 + resourceId

    override fun toString() = "Key(theme=$theme, id=$resourceId)"
}
