package app.ui.compose;

import d0.C0_2;
import d0.D0_2;

import java.util.Set;

/**
 * Tracks D0_2 entries in an f0.e_2 that starts with room for 16.
 */
public final class DisposableTracker implements C0_2 {

    public final Set observers;

    public final f0.e_2 entries;

    public DisposableTracker(Set observers) {
        this.observers = observers;
        entries = new f0.e_2(new D0_2[16]);
    }

    // Removes every tracked observer from the set and forwards the call to it.
    @Override
    public final void b() {
        f0.e_2 entries = this.entries;
        Object[] items = entries.m;
        int count = entries.o;
        // Only the first o slots of m are live; the slots after them are never read.
        for (int i = 0; i < count; i++) {
            C0_2 observer = ((D0_2) items[i]).a;
            // The observer leaves the set before its b() is called.
            this.observers.remove(observer);
            observer.b();
        }
    }

    /**
     * c and d do nothing here.
     */
    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }
}
