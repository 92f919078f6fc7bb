/*
 * Iterates a builder-backed trie map with the base class's per-level cursors, and adds fail-fast
 * checks and removal. next() compares modCount with the count taken at creation or at the last
 * remove. It records the key under the cursor, then defers to the base class. remove() deletes
 * that key and rebuilds the cursor stack by hash for the key that was next, because removal can
 * reshape the trie. It then resyncs the count.
 */
package app.collections.trie

import app.ui.compose.TrieMapBuilder
import app.util.extractBits
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

open class PersistentMapIterator(
    val map: TrieMapBuilder,
    path: Array<TrieNodeCursor>
) : TrieNodeBaseIterator(map.node, path), MutableIterator<Any?> {

    var lastKey: Any? = null
    var expectedModCount: Int = map.modCount

    var canRemove = false

    override operator fun next(): Any? {
        if (map.modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }

        if (!hasNext()) throw NoSuchElementException()
        // Read before super.next() moves the cursor, so this is the key of the element being
        // returned.
        lastKey = path[index].buffer[path[index].position]
        canRemove = true
        return super.next()
    }

    override fun remove() {
        if (!canRemove) {
            throw IllegalStateException()
        }

        if (hasNext()) {
            val key = path[index].buffer[path[index].position]
            map.remove(lastKey)
            setPathForKey(key?.hashCode() ?: 0, map.node, key, 0)
        } else {
            map.remove(lastKey)
        }
        lastKey = null
        canRemove = false
        expectedModCount = map.modCount
    }

    fun setPathForKey(hash: Int, node: TrieNode?, key: Any?, depth: Int) {
        // Each level uses five hash bits, so depth 6 starts at bit 30 and depth 7 at bit 35, past
        // the hash, where only collision nodes remain.
        val position = depth * 5
        if (position > 30) {
            // Past the last hash level: scan the node's keys one entry at a time.
            path[depth].reset(node!!.content, node.content.size, 0)
            while (path[depth].buffer[path[depth].position] != key) {
                path[depth].position += 2
            }
            this.index = depth
            return
        }

        val indexBit = 1 shl extractBits(hash, position)
        if (node!!.hasEntry(indexBit)) {
            val keyIndex = node.entryIndex(indexBit)
            path[depth].reset(node.content, Integer.bitCount(node.bitmap) * 2, keyIndex)
            this.index = depth
            return
        }

        val nodeBit = node.childIndex(indexBit)
        val child = node.childAt(nodeBit)
        path[depth].reset(node.content, Integer.bitCount(node.bitmap) * 2, nodeBit)
        setPathForKey(hash, child, key, depth + 1)
    }
}
