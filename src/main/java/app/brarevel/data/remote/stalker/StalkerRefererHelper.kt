package app.brarevel.data.remote.stalker

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object StalkerRefererHelper {
    /** The web client page the box would have loaded for the API address [endpoint]: the install's `c/` folder. */
    fun refererFor(endpoint: String): String {
        val url = endpoint.toHttpUrl()
        val path = url.encodedPath.removeSuffix("server/load.php").removeSuffix("portal.php")
        return url.newBuilder().query(null).encodedPath(path + "c/").build().toString()
    }

    /** The web client page of a portal API address [url] (see [refererFor]), or null when [url] is none. */
    fun parse(url: String?): String? =
        url?.toHttpUrlOrNull()?.takeIf { it.encodedPath.endsWith("server/load.php") || it.encodedPath.endsWith("portal.php") }
            ?.let { refererFor(it.toString()) }
}
