package app.ui.compose;

import androidx.compose.runtime.RememberObserver;
import androidx.compose.runtime.RememberObserverHolder;
import androidx.compose.runtime.collection.MutableVector;

import java.util.Set;

/**
 * Tracks RememberObserverHolder entries in a MutableVector that starts with room for 16.
 */
public final class DisposableTracker implements RememberObserver {

    public final Set observers;

    public final MutableVector entries;

    public DisposableTracker(Set observers) {
        this.observers = observers;
        entries = new MutableVector(new RememberObserverHolder[16], 0);
    }

    // Removes every tracked observer from the set and forwards the call to it.
    @Override
    public final void onAbandoned() {
        MutableVector entries = this.entries;
        Object[] items = entries.getContent();
        int count = entries.getSize();
        // Only the first o slots of m are live; the slots after them are never read.
        for (int i = 0; i < count; i++) {
            RememberObserver observer = ((RememberObserverHolder) items[i]).getWrapped();
            // The observer leaves the set before its b() is called.
            this.observers.remove(observer);
            observer.onAbandoned();
        }
    }

    /**
     * Being remembered or forgotten does nothing here.
     */
    @Override
    public final void onRemembered() {
    }

    @Override
    public final void onForgotten() {
    }
}
