package app.brarevel.data.remote.jellyfin

import java.net.URLEncoder

/**
 * Case 0 of [MultiCaseLambda], moved out of that bundle: one query parameter, its name and value
 * URL-encoded as UTF-8, as `name=value`.
 */
class QueryPairLambda : (Any?) -> Any? {
    override fun invoke(o2: Any?): Any? {
                @Suppress("UNCHECKED_CAST")
                val entry = o2 as Map.Entry<String, String>
                val (key, value) = entry
                val charset = Charsets.UTF_8
                val encodedKey = URLEncoder.encode(key, charset.name())
                val encodedValue = URLEncoder.encode(value, charset.name())
                return "$encodedKey=$encodedValue"
    }
}
