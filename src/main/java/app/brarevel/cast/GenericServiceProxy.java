/*
 * Wraps an IBinder with a descriptor string and an int, both supplied by the caller.
 */
package app.brarevel.cast;

import android.os.IBinder;

public final class GenericServiceProxy extends W6.a_2 {
    public GenericServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
