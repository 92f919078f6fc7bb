/*
 * Maps long keys, held in ascending order in a keys array parallel to values, with size counting
 * the slots in use. find relies on that order for a binary search, and plus keeps it by building
 * new arrays with the entry inserted and null values dropped.
 */
package app.ui.compose;

public final class SortedLongMap {

    public final int size;

    public final long[] keys;

    public final Object[] values;

    public SortedLongMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    // Binary search over the sorted keys; a negative result means the key is absent.
    public final int find(long key) {
        int high = this.size - 1;
        if (high == -1) {
            return -1;
        }
        long[] keys = this.keys;
        int low = 0;
        if (high == 0) {
            long only = keys[0];
            if (only == key) {
                return 0;
            }
            // Single key: 0 on a match, -1 when the key belongs before it, -2 when after,
            // following the -(insertion+1) code.
            return only > key ? -1 : -2;
        }
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long diff = keys[mid] - key;
            if (diff < 0) {
                low = mid + 1;
            } else if (diff <= 0) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // Not found: -(low+1), where low is the insertion point; e.g. keys 10,20,30 and key 25
        // narrow to low 2 and return -3.
        return -(low + 1);
    }

    // Copies the non-null entries into new arrays and adds the given entry in key order.
    public final SortedLongMap plus(long key, Object value) {
        Object[] values = this.values;
        int target = 0;
        int count = 0;
        for (Object existing : values) {
            if (existing != null) {
                count++;
            }
        }
        // One slot for each non-null value plus the new entry.
        int newSize = count + 1;
        long[] newKeys = new long[newSize];
        Object[] newValues = new Object[newSize];
        if (newSize > 1) {
            int source = 0;
            long[] keys;
            int size;
            while (true) {
                keys = this.keys;
                size = this.size;
                if (target >= newSize || source >= size) {
                    break;
                }
                long existingKey = keys[source];
                Object existing = values[source];
                // The first larger key puts the new entry before it; an equal existing key is
                // copied first, so the new entry lands after it.
                if (existingKey > key) {
                    newKeys[target] = key;
                    newValues[target] = value;
                    target++;
                    break;
                }
                if (existing != null) {
                    newKeys[target] = existingKey;
                    newValues[target] = existing;
                    target++;
                }
                source++;
            }
            // No existing key was larger, so the new entry goes last at index count.
            if (source == size) {
                newKeys[count] = key;
                newValues[count] = value;
            } else {
                // Copy the rest, skipping nulls; e.g. keys 10,30 plus 20 copies 10, inserts 20 at
                // index 1, then copies 30 to index 2.
                while (target < newSize) {
                    long existingKey = keys[source];
                    Object existing = values[source];
                    if (existing != null) {
                        newKeys[target] = existingKey;
                        newValues[target] = existing;
                        target++;
                    }
                    source++;
                }
            }
        } else {
            newKeys[0] = key;
            newValues[0] = value;
        }
        return new SortedLongMap(newSize, newKeys, newValues);
    }
}
