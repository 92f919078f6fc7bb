package app.playback;

import android.util.Rational;

import app.brarevel.domain.model.VideoFormat;
import app.brarevel.iptv.MainActivity;
import app.brarevel.iptv.PipState;

/**
 * Coroutine body that recomputes the picture-in-picture state from the current URL, playback state
 * and video format, then pushes it to the activity.
 */
public final class UpdatePipParamsEffect extends S7.i implements b8.e_2 {
    public final MainActivity activity;
    public final String url;
    public final d0.X playbackState;
    public final d0.X isPlaying;
    public final d0.X videoFormat;

    public UpdatePipParamsEffect(MainActivity activity, String url, d0.X playbackState, d0.X isPlaying,
            d0.X videoFormat, Q7.c_2 completion) {
        super(2, completion);
        this.activity = activity;
        this.url = url;
        this.playbackState = playbackState;
        this.isPlaying = isPlaying;
        this.videoFormat = videoFormat;
    }

    @Override
    public final Object g(Object o, Object o1) {
        m8.x_2 scope = (m8.x_2) o;
        UpdatePipParamsEffect effect = (UpdatePipParamsEffect) q((Q7.c_2) o1, scope);
        M7.A_2 unit = M7.A_2.a;
        effect.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 completion, Object value) {
        return new UpdatePipParamsEffect(activity, url, playbackState, isPlaying, videoFormat, completion);
    }

    @Override
    public final Object u(Object result) {
        R7.a_2 suspended = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(result);
        MainActivity currentActivity = activity;
        // With no activity there is nothing to update, and the effect returns without doing
        // anything.
        if (currentActivity != null) {
            boolean blank = j8.k_2.X0(url);
            d0.d1_2 playing = this.isPlaying;
            int minNumerator = 1;
            d0.d1_2 state;
            boolean pipEnabled;
            // Picture-in-picture is enabled only for a non-blank URL that is not in ERROR and is
            // playing, READY or BUFFERING.
            if (!blank && (H5.B_2) (state = this.playbackState).getValue() != H5.B_2.ERROR
                    && ((Boolean) playing.getValue()
                    || (H5.B_2) state.getValue() == H5.B_2.READY || (H5.B_2) state.getValue() == H5.B_2.BUFFERING)) {
                pipEnabled = true;
            } else {
                pipEnabled = false;
            }
            boolean playingValue = (Boolean) playing.getValue();
            d0.d1_2 format = this.videoFormat;
            int width = ((VideoFormat) format.getValue()).getWidth();
            int height = ((VideoFormat) format.getValue()).getHeight();
            float pixelWidthHeightRatio = ((VideoFormat) format.getValue()).getPixelWidthHeightRatio();
            if (currentActivity.isPictureInPictureSupported()) {
                Float pixelRatio = null;
                Rational rational = null;
                // If either dimension is zero or unknown, the aspect ratio stays null.
                if (width > 0 && height > 0) {
                    Float boxedRatio = pixelWidthHeightRatio;
                    // Only a finite, positive pixel ratio is used
                    if (Math.abs(pixelWidthHeightRatio) <= Float.MAX_VALUE && pixelWidthHeightRatio > 0.0F) {
                        pixelRatio = boxedRatio;
                    }
                    // Aspect ratio clamped to the range allowed for picture-in-picture
                    int numerator = (int) (H4.m_2.r(width * (pixelRatio != null ? pixelRatio.floatValue() : 1.0F) / height,
                            0.41841003F, 2.39F) * 10000);
                    // Truncation can never reach zero after the clamp, but this guard keeps the
                    // Rational numerator at least 1.
                    int safeNumerator = numerator >= 1 ? numerator : minNumerator;
                    rational = new Rational(safeNumerator, 10000);
                }
                currentActivity.pictureInPictureState = new PipState(pipEnabled, playingValue, rational);
                currentActivity.updatePictureInPictureParams();
            }
        }
        return M7.A_2.a;
    }
}
