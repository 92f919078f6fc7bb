package u2;

/**
 * Callbacks from an audio sink to its owner. Only the two offload buffer hooks have empty
 * defaults; every other event must be implemented.
 */
public interface AudioSinkListener {
    void onAudioSessionIdChanged(int sessionId);

    void onAudioTrackCreated(O_2 config);

    void onDrainComplete();

    default void onOffloadBufferEmptying() {
    }

    default void onOffloadBufferFilled() {
    }

    void onOffloadStreamEnded();

    void onPositionAdvancing(long timeUs);

    void onSinkError(Exception error);

    void onSinkFormatChanged(O_2 config);

    void onSinkReset();

    void onSkipSilenceChanged(boolean enabled);

    void onUnderrun(int size, long first, long second);
}
