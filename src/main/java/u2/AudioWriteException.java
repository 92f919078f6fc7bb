/*
 * Reports a failed AudioTrack write, carrying the error code (also put into the message), the
 * Format involved and a recoverable flag.
 */
package u2;

import androidx.media3.common.Format;

public final class AudioWriteException extends Exception {
    public final boolean recoverable;
    public final int errorCode;
    public final Format format;

    public AudioWriteException(int errorCode, Format format, boolean recoverable) {
        super("AudioTrack write failed: " + errorCode);
        this.recoverable = recoverable;
        this.errorCode = errorCode;
        this.format = format;
    }
}
