package app.core.support;

import android.media.session.MediaSession;
import android.os.Parcel;
import android.os.Parcelable;

import util.ButtonColorsKt;

/**
 * Parcelable wrapper around a platform {@link MediaSession.Token}.
 */
public final class SessionToken implements Parcelable {
    public final Object lock = new Object();

    public static final Parcelable.Creator<SessionToken> CREATOR = new SyncSuccess(3);

    public final MediaSession.Token token;
    public SessionCallback callback;

    public ButtonColorsKt controllerCompat;

    /**
     * The callback is taken as a SessionOwner but stored as a SessionCallback. The controller
     * starts unset.
     */
    public SessionToken(MediaSession.Token token, SessionOwner callback) {
        this.token = token;
        this.callback = callback;
        this.controllerCompat = null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the platform token is written, so the callback and controller are lost across a
        // parcel.
        dest.writeParcelable(token, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        return token.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionToken)) {
            return false;
        }
        SessionToken t = (SessionToken) obj;
        return token.equals(t.token);
    }
}
