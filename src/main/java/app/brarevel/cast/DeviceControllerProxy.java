/*
 * Wraps an IBinder under the device-controller interface descriptor string.
 */
package app.brarevel.cast;

import android.os.IBinder;

public final class DeviceControllerProxy extends W6.a_2 {
    public DeviceControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastDeviceController", 4);
    }
}
