/*
 * Declares the contract for an audio output. Callers configure it with a format and channel array,
 * feed data through handleBuffer, control play, pause, flush and end of stream, and query position
 * and state. Optional features default to no-ops.
 */
package u2;

import android.media.AudioDeviceInfo;

import java.nio.ByteBuffer;

public interface AudioSink {
    /**
     * Unless overridden, every format reports f_2.d.
     */
    default f_2 getFormatSupport(k2.q_2 format) {
        return f_2.d;
    }

    long getCurrentPositionUs();

    k2.Q_2 getPlaybackParameters();

    long getPositionUsAfterDrain(boolean ended);

    /**
     * It returns a boolean and may throw t_2, while configure likewise declares s_2.
     */
    boolean handleBuffer(int count, long timeUs, ByteBuffer buffer) throws t_2;

    void handleDiscontinuity();

    boolean hasPendingData();

    boolean isEnded();

    void pause();

    void play();

    void playToEndOfStream();

    void configure(k2.q_2 format, int[] channels) throws s_2;

    void flush();

    void flushAndStop();

    void handleEndOfStream();

    int getMaxSupportedChannelCount(k2.q_2 format);

    default void release() {
    }

    void reset();

    void setAudioAttributes(k2.d_2 attributes);

    /**
     * Without an override, providers are rejected with UnsupportedOperationException, unlike the
     * other optional setters, which silently ignore calls.
     */
    default void setAudioOutputProvider(D_2 provider) {
        throw new UnsupportedOperationException("AudioSink doesn't support setAudioOutputProvider");
    }

    void setAudioSessionId(int sessionId);

    void setAudioTrackSettings(k2.e_2 settings);

    default void setAuxEffectInfo(n2.e_2 info) {
    }

    void setListener(AudioSinkListener listener);

    default void setMetadataListener(t2.p_2 listener) {
    }

    default void setOffloadMode(int mode) {
    }

    void setPlaybackParameters(k2.Q_2 parameters);

    default void setPaddingSamples(int first, int second) {
    }

    default void setPreferredDevice(AudioDeviceInfo info) {
    }

    default void setPreferredSampleRate(int sampleRate) {
    }

    void setSkipSilenceEnabled(boolean enabled);

    boolean supportsFormat(k2.q_2 format);

    void setVolume(float volume);
}
