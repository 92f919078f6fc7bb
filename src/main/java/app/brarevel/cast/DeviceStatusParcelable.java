/*
 * An immutable parcelable snapshot of one device: an int type, three flags and five strings.
 * Values arrive only through the constructor. equals and hashCode cover the same nine fields, so
 * equal instances hash alike. writeToParcel emits every field under its own number, 2 through 10.
 */
package app.brarevel.cast;

import B6.D_2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;

public final class DeviceStatusParcelable extends M6.a_2 {
    /**
     * Instances are rebuilt from a parcel by this creator, which is built with 6 here, while
     * StringParcelable and VolumeParcelable pass 8 and 7.
     */
    public static final Parcelable.Creator<DeviceStatusParcelable> CREATOR = new D_2(6);
    public final int type;
    public final String address;
    public final String deviceName;
    public final String model;
    public final boolean enabled;
    public final String firmware;
    public final boolean secure;
    public final String serial;
    public final boolean active;

    /**
     * The argument order differs from the field declaration order: type, enabled and active come
     * first, then deviceName, model, serial, firmware and address, with secure last. writeToParcel
     * follows this argument order.
     */
    public DeviceStatusParcelable(int i, boolean z, boolean z2, String str, String str2, String str3, String str4, String str5, boolean z3) {
        this.type = i;
        this.enabled = z;
        this.active = z2;
        this.deviceName = str;
        this.model = str2;
        this.serial = str3;
        this.firmware = str4;
        this.address = str5;
        this.secure = z3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeviceStatusParcelable)) {
            return false;
        }
        DeviceStatusParcelable deviceStatusParcelable = (DeviceStatusParcelable) obj;
        // Strings go through TextUtils.equals, so two nulls match and a null never matches a
        // non-null string.
        return this.type == deviceStatusParcelable.type && this.enabled == deviceStatusParcelable.enabled && this.active == deviceStatusParcelable.active && TextUtils.equals(this.deviceName, deviceStatusParcelable.deviceName) && TextUtils.equals(this.model, deviceStatusParcelable.model) && TextUtils.equals(this.serial, deviceStatusParcelable.serial) && TextUtils.equals(this.firmware, deviceStatusParcelable.firmware) && TextUtils.equals(this.address, deviceStatusParcelable.address) && this.secure == deviceStatusParcelable.secure;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode accepts null strings, and it hashes the same nine fields that equals
        // compares.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.type), Boolean.valueOf(this.enabled), Boolean.valueOf(this.active), this.deviceName, this.model, this.serial, this.firmware, this.address, Boolean.valueOf(this.secure)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The int from this opening call is passed to the closing call, so every field write must
        // stay between the two.
        int headerPosition = com.google.android.gms.internal.auth.j_2.V(parcel, 20293);
        com.google.android.gms.internal.auth.j_2.X(parcel, 2, 4);
        parcel.writeInt(this.type);
        com.google.android.gms.internal.auth.j_2.X(parcel, 3, 4);
        // Flags are written as ints: 1 for true and 0 for false.
        parcel.writeInt(this.enabled ? 1 : 0);
        com.google.android.gms.internal.auth.j_2.X(parcel, 4, 4);
        parcel.writeInt(this.active ? 1 : 0);
        com.google.android.gms.internal.auth.j_2.Q(parcel, 5, this.deviceName);
        com.google.android.gms.internal.auth.j_2.Q(parcel, 6, this.model);
        com.google.android.gms.internal.auth.j_2.Q(parcel, 7, this.serial);
        com.google.android.gms.internal.auth.j_2.Q(parcel, 8, this.firmware);
        com.google.android.gms.internal.auth.j_2.Q(parcel, 9, this.address);
        com.google.android.gms.internal.auth.j_2.X(parcel, 10, 4);
        parcel.writeInt(this.secure ? 1 : 0);
        com.google.android.gms.internal.auth.j_2.W(parcel, headerPosition);
    }
}
