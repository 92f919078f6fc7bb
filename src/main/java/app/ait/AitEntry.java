/*
 * Holds one decoded application entry, a control code and a URL, as a Media3 metadata entry that
 * can be written to a Parcel and rendered as text.
 */
package app.ait;

import android.os.Parcel;

import androidx.media3.common.Metadata;

public final class AitEntry implements Metadata.Entry {
    public final int controlCode;
    public final String url;

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    // Media3 1.5's Metadata.Entry is Parcelable: the entry writes its two fields in order.
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order matters: whatever reads this Parcel must take the int before the string.
        dest.writeInt(this.controlCode);
        dest.writeString(this.url);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Ait(controlCode=").append(this.controlCode).append(",url=").append(this.url).append(")").toString();
    }
}
