/*
 * A read-only collection view over one of two sources, chosen by kind. Kind 0 exposes a TrieMap's
 * values, with size and contains delegated to the map's size and containsValue. Any other kind
 * exposes the groups of a regex match.
 */
package app.collections.trie

class TrieViewCollection(
    val kind: Int,
    val source: Any
) : AbstractCollection<Any?>() {

    override val size: Int
        get() = when (kind) {
            0 -> {
                val persistentMap = source as TrieMap<Any?, Any?>
                persistentMap.size
            }
            else -> (source as MatcherMatchResult).matcher.groupCount() + 1
        }

    override fun contains(element: Any?): Boolean = when (kind) {
        0 -> {
            val persistentMap = source as TrieMap<Any?, Any?>
            persistentMap.containsValue(element)
        }
        else -> (element == null || element is MatchGroup) && super.contains(element as MatchGroup?)
    }

    /**
     * Matcher.start returns -1 for a group that took no part in the match, which gives the range
     * -1 until -1 and a null group.
     */
    fun group(index: Int): MatchGroup? {
        val result = source as MatcherMatchResult
        val range = result.matcher.start(index) until result.matcher.end(index)
        return if (range.first >= 0) MatchGroup(
            result.matcher.group(index),
            range
        ) else null
    }

    override fun isEmpty(): Boolean = when (kind) {
        // A match always has group 0, so its size is at least 1.
        1 -> false
        else -> super.isEmpty()
    }

    override operator fun iterator(): Iterator<Any?> = when (kind) {
        0 -> {
            val persistentMap = source as TrieMap<Any?, Any?>
            // One cursor per trie level.
            TrieNodeIterator(
                persistentMap.node,
                Array<TrieNodeCursor>(8) { TrieNodeCursorSeed(2) })
        }
        else -> indices.asSequence().map { group(it) }.iterator()
    }
}
