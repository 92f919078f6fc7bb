/*
 * Immutable media3 metadata entry made of five longs: a start position and a size for the photo,
 * the photo presentation timestamp in microseconds, and a start position and a size for the video.
 * equals, hashCode and toString all use the five fields, and writeToParcel writes them as five
 * longs.
 */
package app.media;

import android.os.Parcel;

import androidx.media3.common.Metadata;

import com.google.common.primitives.Longs;

public final class MotionPhotoMetadata implements Metadata.Entry {
    public final long photoPresentationTimestampUs;
    public final long photoSize;
    public final long photoStartPosition;
    public final long videoSize;
    public final long videoStartPosition;

    /**
     * The parameter order is the same order in which writeToParcel writes the fields, so code that
     * rebuilds an entry from a parcel must read the longs in this order.
     */
    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass instead of using instanceof means only another MotionPhotoMetadata
        // can be equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MotionPhotoMetadata motionPhotoMetadata = (MotionPhotoMetadata) obj;
        return this.photoStartPosition == motionPhotoMetadata.photoStartPosition && this.photoSize == motionPhotoMetadata.photoSize && this.photoPresentationTimestampUs == motionPhotoMetadata.photoPresentationTimestampUs && this.videoStartPosition == motionPhotoMetadata.videoStartPosition && this.videoSize == motionPhotoMetadata.videoSize;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain seeded with 527, giving 527*31^4 + h1*31^4 + h2*31^3 + h3*31^2 +
        // h4*31 + h5. For example, with every field 0 (Longs.hashCode(0) is 0), the result is
        // 527*923521 = 486695567.
        int iU = (527 + Longs.hashCode(this.photoStartPosition)) * 31;
        int i = Longs.hashCode(this.photoSize);
        int iU2 = Longs.hashCode(this.photoPresentationTimestampUs);
        int iU3 = Longs.hashCode(this.videoStartPosition);
        int iU4 = Longs.hashCode(this.videoSize);
        return iU4 + ((iU3 + ((iU2 + ((i + iU) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Motion photo metadata: photoStartPosition=" + this.photoStartPosition + ", photoSize=" + this.photoSize + ", photoPresentationTimestampUs=" + this.photoPresentationTimestampUs + ", videoStartPosition=" + this.videoStartPosition + ", videoSize=" + this.videoSize;
    }

    @Override
    public final int describeContents() {
        // The parcel holds only longs and no file descriptors, so no content flags are reported.
        return 0;
    }

    /** Written in declaration order, one long per field. */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The photo start, photo size and timestamp are written first, then the video start and
        // video size.
        dest.writeLong(this.photoStartPosition);
        dest.writeLong(this.photoSize);
        dest.writeLong(this.photoPresentationTimestampUs);
        dest.writeLong(this.videoStartPosition);
        dest.writeLong(this.videoSize);
    }
}
