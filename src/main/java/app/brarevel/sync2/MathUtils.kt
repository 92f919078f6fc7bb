package app.brarevel.sync2

import I4.relevanceComparator
import java.util.Locale

/**
 * The search's relevance order: the texts that match a query best come first (see
 * [I4.relevanceComparator]).
 */
object MathUtils {
    /**
     * [items] ordered by how well the text [selector] gives of each matches [query]; with a blank
     * query, or for equal matches, the given order stays.
     */
    @JvmStatic
    fun <T> select(items: List<T>, query: String?, selector: kotlin.jvm.functions.Function1<Any?, Any?>): List<T> {
        val text = query?.trim()?.lowercase(Locale.ROOT).orEmpty()
        if (text.isEmpty()) return items
        val words = ArrayList(text.split(' ').filter { it.isNotEmpty() })
        return items.sortedWith(relevanceComparator({ item: T -> selector(item)?.toString().orEmpty() }, text, words))
    }

    /**
     * How well [text] matches [query] (lower is better): 0 equal, 1 starting with it, 2 with a
     * word starting with each of its [words], 3 holding it, 4 otherwise.
     */
    @JvmStatic
    fun relevance(text: String, query: String, words: List<String>): Int {
        val textWords = text.split(' ')
        return when {
            text == query -> 0
            text.startsWith(query) -> 1
            words.isNotEmpty() && words.all { word -> textWords.any { it.startsWith(word) } } -> 2
            text.contains(query) -> 3
            else -> 4
        }
    }

    /** How many of the query's [words] [text] doesn't hold (lower is better). */
    @JvmStatic
    fun relevance(text: String, words: List<String>): Int = words.count { !text.contains(it) }
}
