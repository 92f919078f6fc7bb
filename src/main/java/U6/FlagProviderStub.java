/*
 * Turns a binder into a FlagProvider. A null binder gives null, and a binder whose local interface
 * already is a FlagProvider is used directly. Any other binder is wrapped in a FlagProviderProxy.
 */
package U6;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FlagProviderStub extends Z6.a_2 implements FlagProvider {
    public static FlagProvider asInterface(IBinder iBinder) {
        FlagProvider iFlagProvider;
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the binder was registered in this
        // process under this descriptor string.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        if (queryLocalInterface instanceof FlagProvider) {
            iFlagProvider = (FlagProvider) queryLocalInterface;
        } else {
            iFlagProvider = new FlagProviderProxy(iBinder);
        }
        return iFlagProvider;
    }
}
