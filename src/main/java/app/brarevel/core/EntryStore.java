/*
 * Insertion-ordered entry map, started empty or built from a snapshot's entries through
 * MapUtils.toMutableMap.
 */
package app.brarevel.core;

import N7.MapUtils;

import java.util.LinkedHashMap;

public final class EntryStore {
    public final LinkedHashMap entries;

    public EntryStore() {
        this.entries = new LinkedHashMap();
    }

    public EntryStore(EntrySnapshot snapshot) {
        this.entries = MapUtils.toMutableMap(snapshot.entries);
    }
}
