/*
 * Wraps a Map so that equality, hash code and string form all come straight from the wrapped map.
 * EMPTY is a shared instance around an unmodifiable view of a fresh HashMap.
 */
package app.keys;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

    public final class FrozenMap {
        public static final FrozenMap EMPTY;

        static {
            HashMap contents = new HashMap();
            EMPTY = new FrozenMap(Collections.unmodifiableMap(contents));
        }

        public final Map map;

        public FrozenMap(Map map) {
            // The map is stored as passed, with no copy, so later writes through the caller's
            // reference change equals, hashCode and toString.
            this.map = map;
        }

        @Override
        public final boolean equals(Object other) {
            if (!(other instanceof FrozenMap)) {
                return false;
            }
            FrozenMap freezablemap = (FrozenMap) other;
            return this.map.equals(freezablemap.map);
        }

        @Override
        public final int hashCode() {
            return this.map.hashCode();
        }

        @Override
        public final String toString() {
            return this.map.toString();
        }
    }
