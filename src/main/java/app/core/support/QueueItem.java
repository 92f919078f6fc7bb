package app.core.support;

import android.media.session.MediaSession;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Provides a representation of an item in the temporal queue.
 */
public final class QueueItem implements Parcelable {
    public static final Parcelable.Creator<QueueItem> CREATOR = new SyncSuccess(2);

    public final MediaDescription description;
    public final long id;
    public MediaSession.QueueItem platformItem;

    /**
     * Reads in the same order writeToParcel writes: description first, then id. The platform item
     * is not restored and stays null.
     */
    public QueueItem(Parcel in) {
        description = MediaDescription.CREATOR.createFromParcel(in);
        id = in.readLong();
    }

    public QueueItem(MediaDescription description, long id) {
        // Minus one is the reserved unknown id, so a real item can never carry it.
        if (id == -1) {
            throw new IllegalArgumentException("Id cannot be QueueItem.UNKNOWN_ID");
        }
        this.description = description;
        this.id = id;
        this.platformItem = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MediaSession.QueueItem { ");
        sb.append("Description=").append(description);
        sb.append(", Id=").append(id).append(" }");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor, or ids are read from the wrong
        // place.
        description.writeToParcel(dest, flags);
        dest.writeLong(id);
    }
}
