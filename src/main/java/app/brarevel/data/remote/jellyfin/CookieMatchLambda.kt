package app.brarevel.data.remote.jellyfin

import okhttp3.Cookie

/**
 * Case 1 of [MultiCaseLambda], moved out of that bundle: whether a cookie is the captured one by name, domain and
 * path. Built, its caller lost (no cookie store in the tree).
 */
class CookieMatchLambda(private val captured: Any?) : (Any?) -> Any? {
    override fun invoke(o2: Any?): Any? = run {
                val current = o2 as Cookie
                val cookie = captured as Cookie
                val name = cookie.name
                // Cookies match on name, domain and path only; values and expiry are not compared.
                current.name == name && current.domain == cookie.domain && current.path == cookie.path
    }
}
