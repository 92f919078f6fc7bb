package app.brarevel.ui3;

import app.playback.ErrorAction;

/**
 * Click handler that passes the stored error action to onSelect. Every kind behaves the same way.
 */
public final class InvokeWithItemLambda implements b8.a_2 {
    public final int kind;
    public final b8.c_2 onSelect;
    public final ErrorAction item;

    public InvokeWithItemLambda(b8.c_2 onSelect, ErrorAction item, int i) {
        this.kind = i;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                this.onSelect.invoke(this.item);
                return M7.A_2.a;
            default:
                this.onSelect.invoke(this.item);
                return M7.A_2.a;
        }
    }
}
