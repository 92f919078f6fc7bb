/*
 * Pairs an AudioTrack with one AudioTimestamp allocated at construction. The timing fields start
 * at zero and timestampValid at false.
 */
package u2;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTimestampPoller {
    public long lastTimestampNanos;
    public long lastPositionFrames;
    public boolean timestampValid;
    public long rawPositionOffset;
    public long positionBaseFrames;
    public final AudioTimestamp timestamp;
    public final AudioTrack audioTrack;

    public AudioTimestampPoller(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
        this.timestamp = new AudioTimestamp();
    }
}
