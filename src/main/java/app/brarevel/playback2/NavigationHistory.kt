/*
 * Keeps a newest-first chain of h1.w_2 entries with a running total of their text lengths; push
 * ignores a value equal to the head and clears pending on every call.
 */
package app.brarevel.playback2

import app.brarevel.text.NSpan

class NavigationHistory {

    var head: NSpan? = null
    var tail: NSpan? = null
    var length: Int = 0

    var lastId: Long? = null

    var pending: Boolean = false

    fun push(value: h1.w_2) {
        pending = false
        if (value == head?.value as h1.w_2?) return
        val text = value.a.n
        val headText = (head?.value as h1.w_2?)?.a?.n
        // Same text as the head only swaps the stored value, so length is unchanged.
        if (text == headText) {
            head?.value = value
            return
        }
        head = NSpan(head, value, false, 9)
        tail = null
        length += value.a.n.length
        // Once the stored text exceeds the limit, the oldest entry is dropped.
        if (length > 100_000) {
            // Follows next links from head to the last node, then detaches it.
            var node = head
            var next = node?.next as NSpan?
            while (next?.next != null) {
                node = next
                next = node.next as NSpan?
            }
            length -= (next?.value as h1.w_2?)?.a?.n?.length ?: 0
            node?.next = null
        }
    }
}
