/*
 * A Binder callback interface that receives each message as a Bundle.
 */
package app.brarevel.cast;

import android.os.Bundle;
import android.os.IInterface;

public interface DeviceMessageReceiver extends IInterface {
    void onMessage(Bundle bundle);
}
