/*
 * A mutable parcelable for volume state: the level, a mute flag, a step size, two ints and two
 * nested objects. No constructor is declared, so the fields start at zero, false or null and are
 * set directly. equals and hashCode read all seven fields, and writeToParcel writes them as
 * numbered fields 2 through 8.
 */
package app.brarevel.cast;

import B6.D_2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;

public final class VolumeParcelable extends M6.a_2 {
    public static final Parcelable.Creator<VolumeParcelable> CREATOR = new D_2(7);
    public double volume;
    public boolean muted;
    public int controlType;
    public A6.d_2 deviceInfo;
    public int category;
    public A6.v_2 status;
    public double step;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VolumeParcelable)) {
            return false;
        }
        VolumeParcelable volumeParcelable = (VolumeParcelable) obj;
        // The doubles are compared with ==, and the two object fields are compared through
        // LanguageOption.areEqual.
        return this.volume == volumeParcelable.volume && this.muted == volumeParcelable.muted && this.controlType == volumeParcelable.controlType && LanguageOption.areEqual(this.deviceInfo, volumeParcelable.deviceInfo) && this.category == volumeParcelable.category && LanguageOption.areEqual(this.status, volumeParcelable.status) && this.step == volumeParcelable.step;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Double.valueOf(this.volume), Boolean.valueOf(this.muted), Integer.valueOf(this.controlType), this.deviceInfo, Integer.valueOf(this.category), this.status, Double.valueOf(this.step)});
    }

    @Override
    public final String toString() {
        // Only the volume is reported, with six decimals under Locale.ROOT, so 0.5 prints as
        // "volume=0.500000".
        return String.format(Locale.ROOT, "volume=%f", Double.valueOf(this.volume));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = com.google.android.gms.internal.auth.j_2.V(parcel, 20293);
        // Doubles are written with 8 beside the field number and ints with 4, which matches their
        // byte sizes in Java.
        com.google.android.gms.internal.auth.j_2.X(parcel, 2, 8);
        parcel.writeDouble(this.volume);
        com.google.android.gms.internal.auth.j_2.X(parcel, 3, 4);
        parcel.writeInt(this.muted ? 1 : 0);
        com.google.android.gms.internal.auth.j_2.X(parcel, 4, 4);
        parcel.writeInt(this.controlType);
        // Nested objects receive the caller's flags i, and the int from the opening call is handed
        // to the closing call at the end.
        com.google.android.gms.internal.auth.j_2.P(parcel, 5, this.deviceInfo, i);
        com.google.android.gms.internal.auth.j_2.X(parcel, 6, 4);
        parcel.writeInt(this.category);
        com.google.android.gms.internal.auth.j_2.P(parcel, 7, this.status, i);
        com.google.android.gms.internal.auth.j_2.X(parcel, 8, 8);
        parcel.writeDouble(this.step);
        com.google.android.gms.internal.auth.j_2.W(parcel, headerPosition);
    }
}
