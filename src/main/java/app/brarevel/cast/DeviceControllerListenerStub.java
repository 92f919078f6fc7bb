/*
 * Turns incoming parcels into calls on the DeviceControllerListener methods, which subclasses
 * supply. A0 picks the callback by an integer code from 1 to 15, reads that case's values from the
 * parcel in a fixed order, and reports whether the code was handled. The second parcel is never
 * written, so no callback sends data back through it.
 */
package app.brarevel.cast;

import android.os.Parcel;

import com.google.android.gms.internal.cast.B_2;

public abstract class DeviceControllerListenerStub extends W6.c_2 implements DeviceControllerListener {
    public DeviceControllerListenerStub() {
        super("com.google.android.gms.cast.internal.ICastDeviceControllerListener", 4);
    }

    /**
     * Parcel reads are sequential, so each case must read its values in exactly the order they
     * were written. Swapping two reads shifts every value after them. Codes 1 to 15 return true
     * and any other code returns false.
     */
    @Override
    public final boolean A0(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 1:
                int readInt = parcel.readInt();
                B_2.b(parcel);
                onInitialized(readInt);
                break;
            case 2:
                A6.d_2 device = (A6.d_2) B_2.a(parcel, A6.d_2.CREATOR);
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                // The boolean travels as an int, so any nonzero value counts as true, not only 1.
                boolean z = parcel.readInt() != 0;
                B_2.b(parcel);
                onDeviceStatusChanged(device, readString, readString2, z);
                break;
            case 3:
                int readInt2 = parcel.readInt();
                B_2.b(parcel);
                onDisconnected(readInt2);
                break;
            case 4:
                String readString3 = parcel.readString();
                double readDouble = parcel.readDouble();
                int i2 = B_2.a;
                parcel.readInt();
                B_2.b(parcel);
                onStatusChanged();
                break;
            case 5:
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                B_2.b(parcel);
                onTextMessage(readString4, readString5);
                break;
            case 6:
                String readString6 = parcel.readString();
                byte[] createByteArray = parcel.createByteArray();
                B_2.b(parcel);
                onBinaryMessage(readString6, createByteArray);
                break;
            case 7:
                int readInt3 = parcel.readInt();
                B_2.b(parcel);
                onMuteChanged(readInt3);
                break;
            case 8:
                int readInt4 = parcel.readInt();
                B_2.b(parcel);
                onRequestStatus(readInt4);
                break;
            case 9:
                int readInt5 = parcel.readInt();
                B_2.b(parcel);
                onErrorCode(readInt5);
                break;
            case 10:
                String readString7 = parcel.readString();
                long readLong = parcel.readLong();
                int readInt6 = parcel.readInt();
                B_2.b(parcel);
                // The int read after the long becomes the first argument, so the call order
                // differs from the parcel order. For example, a parcel holding a string, then
                // 500L, then 2 yields onRequestResult(2, 500).
                onRequestResult(readInt6, readLong);
                break;
            case 11:
                String readString8 = parcel.readString();
                long readLong2 = parcel.readLong();
                B_2.b(parcel);
                onPositionChanged(readLong2);
                break;
            case 12:
                // Parcelable arguments are rebuilt through each class's CREATOR:
                // StringParcelable's here and VolumeParcelable's in case 13.
                StringParcelable stringParcelable = (StringParcelable) B_2.a(parcel, StringParcelable.CREATOR);
                B_2.b(parcel);
                onTokenReceived(stringParcelable);
                break;
            case 13:
                VolumeParcelable volumeParcelable = (VolumeParcelable) B_2.a(parcel, VolumeParcelable.CREATOR);
                B_2.b(parcel);
                onVolumeChanged(volumeParcelable);
                break;
            case 14:
                int readInt7 = parcel.readInt();
                B_2.b(parcel);
                onConnectionStatus(readInt7);
                break;
            case 15:
                int readInt8 = parcel.readInt();
                B_2.b(parcel);
                onStopped(readInt8);
                break;
            // An unknown code is reported as unhandled and leaves the parcel unread.
            default:
                return false;
        }
        return true;
    }
}
