package routing

import android.net.Uri

/**
 * Path segments of a navigation route such as "movie_detail/42?returnRoute=home": the part before
 * '?', split on '/', empty segments dropped ("movie_detail", "42").
 */
fun pathSegments(route: String): List<String> =
    route.substringBefore('?')
        .split('/')
        .filter { it.isNotEmpty() }
        .map { Uri.decode(it) }

/**
 * Query parameters of a navigation route, decoded the way the routes are built (Uri.encode). A
 * name without '=' maps to an empty value; for a repeated name the first value wins.
 */
fun queryParameters(route: String): Map<String, String> {
    val query = route.substringAfter('?', "")
    if (query.isEmpty()) return emptyMap()
    val parameters = LinkedHashMap<String, String>()
    for (pair in query.split('&')) {
        if (pair.isEmpty()) continue
        val name = Uri.decode(pair.substringBefore('='))
        val value = Uri.decode(pair.substringAfter('=', ""))
        if (name.isNotEmpty() && name !in parameters) parameters[name] = value
    }
    return parameters
}
