/*
 * Immutable media3 metadata entry holding one presentation time in microseconds. Equality, hashing
 * and the parcel form all use only that single long.
 */
package app.media;

import android.os.Parcel;

import androidx.media3.common.Metadata;

import com.google.common.primitives.Longs;

public final class ThumbnailMetadata implements Metadata.Entry {
    public final long presentationTimeUs;

    public ThumbnailMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means only another ThumbnailMetadata can be equal, and only when the
        // two presentation times match exactly.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.presentationTimeUs == ((ThumbnailMetadata) obj).presentationTimeUs;
    }

    @Override
    public final int hashCode() {
        // 527 is 17*31, so a value whose Longs.hashCode gives 5 hashes to 532.
        return Longs.hashCode(this.presentationTimeUs) + 527;
    }

    @Override
    public final String toString() {
        return "ThumbnailMetadata: presentationTimeUs=" + this.presentationTimeUs;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because the parcel holds a single long and no file descriptors.
        return 0;
    }

    /** Written in declaration order, one long per field. */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.presentationTimeUs);
    }
}
