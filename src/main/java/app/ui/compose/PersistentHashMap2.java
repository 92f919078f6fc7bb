/*
 * Map over the i0.c_2 base keyed by p0_2 with g1_2 values: put returns a new PersistentHashMap2
 * built from the root's result, and lookups reject keys of other types before delegating.
 */
package app.ui.compose;

import B2.D_2;

import d0.g1_2;
import d0.m0_2;
import d0.p0_2;

public final class PersistentHashMap2 extends i0.c_2 implements m0_2 {
    /**
     * Shared empty instance built from i0.k_2.e with size 0.
     */
    public static final PersistentHashMap2 EMPTY = new PersistentHashMap2(i0.k_2.e, 0);

    public PersistentHashMap2(i0.k_2 root, int size) {
        super(root, size);
    }

    // Returns this map itself when the root node reports no change.
    public final PersistentHashMap2 put(p0_2 key, g1_2 value) {
        int hashCode = key.hashCode();
        D_2 result = m.u(key, hashCode, value, 0);
        if (result == null) {
            return this;
        }
        // Otherwise the new map takes the result's o as root and adds the result's n to this map's
        // n.
        return new PersistentHashMap2((i0.k_2) result.o, n + result.n);
    }

    @Override
    public final boolean containsKey(Object obj) {
        // Keys that are not p0_2 are answered here without the base: false, null or the given
        // default.
        if (!(obj instanceof p0_2)) {
            return false;
        }
        return super.containsKey((p0_2) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (!(obj instanceof g1_2)) {
            return false;
        }
        return super.containsValue((g1_2) obj);
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof p0_2)) {
            return null;
        }
        return (g1_2) super.get((p0_2) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        if (!(obj instanceof p0_2)) {
            return obj2;
        }
        return (g1_2) super.getOrDefault((p0_2) obj, (g1_2) obj2);
    }
}
