package U6;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps the IBinder of a flag provider that is not local to this process; asBinder returns the
 * same binder it was built with.
 */
public final class FlagProviderProxy implements FlagProvider, IInterface {
    public final IBinder binder;

    public FlagProviderProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
