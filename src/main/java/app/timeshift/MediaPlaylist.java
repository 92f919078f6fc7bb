/*
 * Value type for a media playlist with a target duration in seconds, an end-list flag, media and
 * discontinuity sequence numbers and a segment list; equality, hashing and the string form cover
 * all five fields.
 */
package app.timeshift;


import java.util.ArrayList;

public final class MediaPlaylist implements Playlist {
    public final int targetDurationSeconds;
    public final boolean endList;
    public final long mediaSequence;
    public final long discontinuitySequence;
    public final ArrayList segments;

    public MediaPlaylist(int targetDurationSeconds, boolean endList, long mediaSequence, long discontinuitySequence, ArrayList segments) {
        this.targetDurationSeconds = targetDurationSeconds;
        this.endList = endList;
        this.mediaSequence = mediaSequence;
        this.discontinuitySequence = discontinuitySequence;
        this.segments = segments;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once; otherwise every field must match, and segments are
        // compared through the list's own equals.
        if (this != obj) {
            if (!(obj instanceof MediaPlaylist)) {
                return false;
            }
            MediaPlaylist other = (MediaPlaylist) obj;
            if (this.targetDurationSeconds != other.targetDurationSeconds || this.endList != other.endList || this.mediaSequence != other.mediaSequence || this.discontinuitySequence != other.discontinuitySequence || !this.segments.equals(other.segments)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the four scalar fields with the usual 31 multiplier and adds the segment list's
        // hash last, so playlists that are equal under equals get the same hash.
        int combined = (((Integer.hashCode(this.targetDurationSeconds) * 31 + Boolean.hashCode(this.endList)) * 31
                + Long.hashCode(this.mediaSequence)) * 31 + Long.hashCode(this.discontinuitySequence)) * 31;
        return this.segments.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "Media(targetDurationSeconds=" + this.targetDurationSeconds + ", endList=" + this.endList + ", mediaSequence=" + this.mediaSequence + ", discontinuitySequence=" + this.discontinuitySequence + ", segments=" + this.segments + ")";
    }
}
