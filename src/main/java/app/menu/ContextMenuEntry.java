/*
 * Stores every argument of one MenuItem call. g takes the composer from its first argument, calls
 * MenuItem again with the stored values and r_2.K(flags | 1), and returns A_2.a. This lets the
 * same row be drawn again with unchanged inputs.
 */
package app.menu;

import M7.A_2;

import b8.a_2;
import b8.e_2;
import b8.f_2;

import d0.q_2;
import d0.r_2;

import r0.p_2;

    public final class ContextMenuEntry implements e_2 {
        public final String label;
        public final boolean enabled;
        public final ContextMenuColors colors;
        public final p_2 modifier;
        public final f_2 content;
        public final a_2 slot;
        public final int flags;

        public ContextMenuEntry(String label, boolean enabled, ContextMenuColors colors,
                                p_2 modifier, f_2 content, a_2 slot, int flags) {
            this.label = label;
            this.enabled = enabled;
            this.colors = colors;
            this.modifier = modifier;
            this.content = content;
            this.slot = slot;
            this.flags = flags;
        }

        @Override
        public final Object g(Object obj, Object obj2) {
            q_2 composer = (q_2) obj;
            // Bit 0 is set on a local value before it goes through r_2.K, and flags itself is
            // never changed. So every call to g starts from the same stored number.
            int updatedFlags = r_2.K(this.flags | 1);
            p_2 modifier = this.modifier;
            a_2 operation = this.slot;
            ContextMenuComponents.MenuItem(this.label, this.enabled, this.colors, modifier, this.content, operation, composer, updatedFlags);
            return A_2.a;
        }
    }
