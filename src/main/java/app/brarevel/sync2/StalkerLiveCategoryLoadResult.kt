/*
 * Holds the channel and warning lists from a category load, with equality, hashing and text
 * written out by hand over both lists.
 */
package app.brarevel.sync2

class StalkerLiveCategoryLoadResult(
    val channels: List<*>,
    val warnings: List<*>
)
{
    override fun toString(): String {
        return "StalkerLiveCategoryLoadResult(channels=${channels}, warnings=${warnings})";
    }

    override fun hashCode(): Int {
        return channels.hashCode() * 31 + warnings.hashCode();
    }

    override fun equals(other: Any?): Boolean {
        // The same reference is equal at once. Otherwise, both lists must match.
        if (this !== other) {
            if (other !is StalkerLiveCategoryLoadResult) return false;
            if (channels != other.channels) return false;
            if (warnings != other.warnings) return false;
        }
        return true;
    }
}
