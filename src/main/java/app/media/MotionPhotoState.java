package app.media;

import androidx.media3.decoder.DecoderInputBuffer;

/**
 * The presentation time is stored in microseconds; 1 and 0 are passed unchanged to DecoderInputBuffer (normal buffer replacement, no padding).
 */
public final class MotionPhotoState extends DecoderInputBuffer {
    public long presentationTimeUs;

    public MotionPhotoState() {
        super(1, 0);
    }
}
