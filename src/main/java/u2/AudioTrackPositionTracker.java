/*
 * Tracks playback position for one AudioTrack. The constructor builds an AudioTimestampPoller over
 * the same track, caches its sample rate and enters state 0, and setState picks the poll interval
 * for each state, resetting position fields only in state 0.
 */
package u2;

import android.media.AudioTrack;

public final class AudioTrackPositionTracker {
    public final int sampleRate;
    public final AudioTimestampPoller timestampSource;
    public final app.adapter.D_2 listener;
    public int state;
    public long lastPlaybackHead;
    public long positionOffset;
    public long stallThreshold;
    public long lastSystemTimeUs;
    public long pollIntervalUs;

    public AudioTrackPositionTracker(AudioTrack audioTrack, app.adapter.D_2 listener) {
        this.timestampSource = new AudioTimestampPoller(audioTrack);
        this.sampleRate = audioTrack.getSampleRate();
        this.listener = listener;
        setState(0);
    }

    public final void setState(int newState) {
        this.state = newState;
        if (newState == 0) {
            this.positionOffset = 0L;
            this.lastPlaybackHead = -1L;
            // Marks the value as not set yet.
            this.stallThreshold = -9223372036854775807L;
            // The time is stored in microseconds, so a nanoTime of 5,000,000,000 is stored as
            // 5,000,000.
            this.lastSystemTimeUs = System.nanoTime() / 1000;
            this.pollIntervalUs = 10000L;
            return;
        }
        if (newState == 1) {
            this.pollIntervalUs = 10000L;
            return;
        }
        long interval = 500000;
        // States 2 and 3 poll every 10 s (10,000,000 µs) and state 4 every 500 ms, while states 0
        // and 1 use 10 ms. Any other value throws IllegalStateException.
        if (newState == 2 || newState == 3) {
            this.pollIntervalUs = 10000000L;
        } else {
            if (newState != 4) {
                throw new IllegalStateException();
            }
            this.pollIntervalUs = interval;
        }
    }
}
