/*
 * A map entry whose kind selects its behaviour. Kind 0 follows the Map.Entry contract: it equals
 * any entry with an equal key and value, and hashes as key xor value, with null hashing to 0.
 * Other kinds keep identity semantics.
 */
package app.collections.trie

open class TrieMapEntry(
    val kind: Int,
    final override val key: Any?,
    override val value: Any?
) : Map.Entry<Any?, Any?> {

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is Map.Entry<*, *> && other.key == key && other.value == value
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            0 -> key.hashCode() xor value.hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (kind) {
            0 -> "$key=$value"
            else -> super.toString()
        }
    }
}
