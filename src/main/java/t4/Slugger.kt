/*
 * Lowercases a name, strips accents, then deletes every character outside a-z and 0-9, including
 * spaces and hyphens.
 */
package t4

import java.text.Normalizer

object Slugger {
    @JvmField
    val nonSlugPattern =
        Regex("[^a-z0-9]") // anything not a lowercase alphanumeric character

    @JvmStatic
    fun slugify(name: String): String {
        if (name.isBlank()) return ""

        var tmp = Normalizer.normalize(name.lowercase(), Normalizer.Form.NFD)
        // After NFD, é is e plus a combining mark, so removing marks leaves e.
        tmp = tmp.replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")

        return tmp.replace(nonSlugPattern, "")
    }
}
