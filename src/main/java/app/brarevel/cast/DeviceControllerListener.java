/*
 * The callback contract for device-controller events: initialization, disconnection, text and
 * binary messages, volume, mute, position, request results and errors. It extends Android's
 * IInterface, and DeviceControllerListenerStub decodes parcels into calls on these methods.
 */
package app.brarevel.cast;

import android.os.IInterface;

public interface DeviceControllerListener extends IInterface {
    void onTokenReceived(StringParcelable stringParcelable);

    void onStatusChanged();

    void onErrorCode(int i);

    void onStopped(int i);

    void onVolumeChanged(VolumeParcelable volumeParcelable);

    void onInitialized(int i);

    void onTextMessage(String str, String str2);

    void onRequestStatus(int i);

    void onRequestResult(int i, long j);

    void onDisconnected(int i);

    void onBinaryMessage(String str, byte[] bArr);

    void onConnectionStatus(int i);

    void onDeviceStatusChanged(A6.d_2 device, String str, String str2, boolean z);

    void onMuteChanged(int i);

    void onPositionChanged(long j);
}
