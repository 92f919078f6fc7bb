package app.brarevel.data.remote.stalker

import okhttp3.HttpUrl.Companion.toHttpUrl

object StalkerRefererHelper {
    /** The web client page the box would have loaded for the API address [endpoint]: the install's `c/` folder. */
    fun refererFor(endpoint: String): String {
        val url = endpoint.toHttpUrl()
        val path = url.encodedPath.removeSuffix("server/load.php").removeSuffix("portal.php")
        return url.newBuilder().query(null).encodedPath(path + "c/").build().toString()
    }
}
