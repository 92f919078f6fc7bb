/*
 * Immutable holder tying a k_2 source to a map of values and a long timestamp, all fixed at
 * construction.
 */
package app.timing;

import O5.k_2;

import java.util.Map;

public final class CacheEntry {
    public final k_2 source;
    public final Map values;
    public final long timestamp;

    public CacheEntry(k_2 descriptor, Map values, long timestamp) {
        this.source = descriptor;
        this.values = values;
        this.timestamp = timestamp;
    }
}
