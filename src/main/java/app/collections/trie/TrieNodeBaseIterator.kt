/*
 * Walks a trie depth-first with one cursor per level in path, where index marks the level whose
 * cursor holds the next element. The first size slots of a cursor's buffer are entries, and the
 * slots after them hold child nodes. advance() stays put while the current cursor has entries
 * left. Otherwise it descends into children or pops levels until it finds an entry or the stack
 * empties.
 */
package app.collections.trie

import java.util.NoSuchElementException

abstract class TrieNodeBaseIterator(node: TrieNode, val path: Array<TrieNodeCursor>) :
    Iterator<Any?> {

    var index: Int = 0
    var hasMore: Boolean = true

    init {
        path[0].reset(node.content, Integer.bitCount(node.bitmap) * 2, 0)
        advance()
    }

    fun advance() {
        var currentIndex = index
        val path = path
        if (path[currentIndex].position < path[currentIndex].size) {
            return
        }
        while (-1 < currentIndex) {
            var beginIndex = descendTo(currentIndex)
            // Nothing was found under this child, so step to the next slot and try once more.
            if (beginIndex == -1 && path[currentIndex].position < path[currentIndex].buffer.size) {
                path[currentIndex].position += 1
                beginIndex = descendTo(currentIndex)
            }
            if (beginIndex != -1) {
                index = beginIndex
                return
            }
            // Popping a level moves the parent past the child just finished. Once level 0 is
            // popped the loop ends and hasMore becomes false.
            if (currentIndex > 0) {
                path[currentIndex - 1].position += 1
            }
            path[currentIndex].reset(TrieNode.EMPTY.content, 0, 0)
            currentIndex -= 1
        }
        hasMore = false
    }

    fun descendTo(beginIndex: Int): Int {
        if (path[beginIndex].position < path[beginIndex].size) {
            return beginIndex
        }
        if (path[beginIndex].position >= path[beginIndex].buffer.size) {
            return -1
        }
        val node = path[beginIndex].buffer[path[beginIndex].position] as TrieNode
        if (beginIndex == 6) {
            // The deepest level walks the whole buffer of the node.
            val next = path[beginIndex + 1]
            val content = node.content
            next.reset(content, content.size, 0)
        } else {
            path[beginIndex + 1].reset(node.content, Integer.bitCount(node.bitmap) * 2, 0)
        }
        return descendTo(beginIndex + 1)
    }

    override fun hasNext(): Boolean = hasMore

    override fun next(): Any? {
        if (!hasMore) {
            throw NoSuchElementException()
        }
        val result = path[index].next()
        advance()
        return result
    }
}
