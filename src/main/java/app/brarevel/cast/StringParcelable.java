/*
 * A parcelable holding a single token string. Equality and hashing depend on the token alone, and
 * writeToParcel writes it as field number 2.
 */
package app.brarevel.cast;

import B6.D_2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class StringParcelable extends M6.a_2 {
    public static final Parcelable.Creator<StringParcelable> CREATOR = new D_2(8);
    public final String token;

    public StringParcelable(String str) {
        this.token = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StringParcelable)) {
            return false;
        }
        StringParcelable stringParcelable = (StringParcelable) obj;
        // The token comparison is delegated to LanguageOption.areEqual.
        return LanguageOption.areEqual(this.token, stringParcelable.token);
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array ties the hash to the token, the only field that equals
        // reads.
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = com.google.android.gms.internal.auth.j_2.V(parcel, 20293);
        com.google.android.gms.internal.auth.j_2.Q(parcel, 2, this.token);
        com.google.android.gms.internal.auth.j_2.W(parcel, headerPosition);
    }
}
