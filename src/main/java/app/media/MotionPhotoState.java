package app.media;

import r2.f_2;

/**
 * The presentation time is stored in microseconds; 1 and 0 are passed unchanged to f_2.
 */
public final class MotionPhotoState extends f_2 {
    public long presentationTimeUs;

    public MotionPhotoState() {
        super(1, 0);
    }
}
