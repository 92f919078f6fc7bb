/*
 * Builds a comparator that orders items by a relevance score of their trimmed, lowercased text. It
 * scores first against both the query and the word list, then breaks ties with a score against the
 * words alone.
 */
package I4

import app.brarevel.sync2.MathUtils
import java.util.Locale

fun <T> relevanceComparator(selector: (T) -> String, query: String, words: ArrayList<String>): Comparator<T> =
    object : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val s1 = MathUtils.relevance(selector(o1).trim().lowercase(Locale.ROOT), query, words)
            val s2 = MathUtils.relevance(selector(o2).trim().lowercase(Locale.ROOT), query, words)
            // compareValues puts the lower score first.
            return compareValues(s1, s2)
        }
    }.then(
        object : Comparator<T> {
            // Reached only when the first scores tie.
            override fun compare(o1: T, o2: T): Int {
                val c1 = MathUtils.relevance(selector(o1).trim().lowercase(Locale.ROOT), words)
                val c2 = MathUtils.relevance(selector(o2).trim().lowercase(Locale.ROOT), words)
                return compareValues(c1, c2)
            }
        }
    )
