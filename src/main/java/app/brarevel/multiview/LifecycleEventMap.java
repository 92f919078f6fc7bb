/*
 * Builds once, when the class loads, a lookup from Lifecycle.Event ordinal to a switch case.
 * ON_START maps to 1, ON_STOP maps to 2, and every other event stays 0.
 */
package app.brarevel.multiview;

import androidx.lifecycle.Lifecycle;

// Switch case numbers for lifecycle events, indexed by ordinal.
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] ordinals = new int[Lifecycle.Event.values().length];
        // A missing constant raises NoSuchFieldError, which is swallowed here. The class still
        // loads and that event keeps case 0.
        try {
            ordinals[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}
