/*
 * Receives session, track, drain, offload, position, error, format, reset, skip-silence and
 * underrun events from an audio sink. Only the two offload buffer callbacks have empty defaults,
 * so implementers must supply the rest.
 */
package u2;

import androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig;

public interface AudioSinkListener {
    void onAudioSessionIdChanged(int sessionId);

    void onAudioTrackCreated(AudioTrackConfig config);

    void onDrainComplete();

    default void onOffloadBufferEmptying() {
    }

    default void onOffloadBufferFilled() {
    }

    void onOffloadStreamEnded();

    void onPositionAdvancing(long timeUs);

    void onSinkError(Exception error);

    void onSinkFormatChanged(AudioTrackConfig config);

    void onSinkReset();

    void onSkipSilenceChanged(boolean enabled);

    void onUnderrun(int size, long first, long second);
}
