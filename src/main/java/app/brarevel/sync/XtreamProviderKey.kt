/*
 * Pairs a signature with an Xtream API client, printed as CachedXtreamProvider.
 */
package app.brarevel.sync

import app.brarevel.data.remote.xtream.XtreamApi

data class XtreamProviderKey(
    val signature: String,
    val provider: XtreamApi,
) {
    override fun toString(): String = "CachedXtreamProvider(signature=$signature, provider=$provider)"
}
