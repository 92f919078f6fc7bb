/*
 * Plain WeakReference subclass that adds nothing beyond a constructor taking the referent.
 */
package app.ui.compose;

import java.lang.ref.WeakReference;

public final class WeakHolder extends WeakReference {

    public WeakHolder(Object obj) {
        super(obj);
    }
}
