/*
 * The kind passed at construction fixes which branch b() takes. Most kinds pass a literal false,
 * empty string, null, zero or StalkerAuthMode.AUTO to d0.r_2.A, while kinds 0, 5, 6, 7 and 8
 * return other objects.
 */
package app.brarevel.ui2;

import app.brarevel.domain.model.StalkerAuthMode;

// Supplies the initial value for each remembered state, selected by kind.
public final class StateDefaults implements b8.a_2 {
    public final int kind;
    public StateDefaults(int kind) { this.kind = kind; }

    /**
     * Kinds 5, 7 and 8 construct a new object on every call, while kinds 0 and 6 read static
     * fields and so return the same object each time.
     */
    @Override public final Object b() {
        switch (kind) {
            case 0: return M7.A_2.a;
            case 1: return d0.r_2.A(false);
            case 2: return d0.r_2.A("");
            case 3: return d0.r_2.A(false);
            case 4: return d0.r_2.A(false);
            // Kind 5 wraps a new S_2 built with 20, then calls e() on the wrapper before returning
            // it.
            case 5: { p0.r_2 observer = new p0.r_2(new app.brarevel.multiview.S_2(20)); observer.e(); return observer; }
            case 6: { d0.B_2 loc = w.h0_2.a; return w.J_2.a; }
            case 7: return new w.F0_2();
            case 8: return new w.P0_2(0);
            case 9: return d0.r_2.A("");
            case 10: return d0.r_2.A("");
            case 11: return d0.r_2.A("");
            case 12: return d0.r_2.A(null);
            case 13: return d0.r_2.A(null);
            case 14: return d0.r_2.A(false);
            case 15: return d0.r_2.A(false);
            case 16: return d0.r_2.A("");
            case 17: return d0.r_2.A("");
            case 18: return d0.r_2.A("");
            case 19: return d0.r_2.A("");
            case 20: return d0.r_2.A("");
            case 21: return d0.r_2.A("");
            case 22: return d0.r_2.A("");
            case 23: return d0.r_2.A(StalkerAuthMode.AUTO);
            case 24: return d0.r_2.A(false);
            case 25: return d0.r_2.A(false);
            case 26: return d0.r_2.A(Integer.valueOf(0));
            case 27: return d0.r_2.A("");
            case 28: return d0.r_2.A("");
            // Negative kinds and kinds above 28 land here and get the same result as the
            // empty-string kinds.
            default: return d0.r_2.A("");
        }
    }
}
