package u2;

/**
 * Thrown when an AudioTrack write fails. The recoverable flag records whether the caller may
 * retry.
 */
public final class AudioWriteException extends Exception {
    public final boolean recoverable;
    public final int errorCode;
    public final k2.q_2 format;

    public AudioWriteException(int errorCode, k2.q_2 format, boolean recoverable) {
        // The message carries the raw error code, so logs show it even when the format field is
        // null.
        super(c5.s_2.g("AudioTrack write failed: ", errorCode));
        this.recoverable = recoverable;
        this.errorCode = errorCode;
        this.format = format;
    }
}
