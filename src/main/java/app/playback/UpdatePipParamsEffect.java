/*
 * Recomputes the activity's picture-in-picture state from the stream url, the playback state, the
 * playing flag and the video format, then asks the activity to refresh its picture-in-picture
 * parameters. The aspect ratio comes from the video size scaled by its pixel ratio. Nothing
 * happens when the activity is null or reports no support. invoke runs a fresh copy synchronously
 * and returns Unit.
 */
package app.playback;

import android.util.Rational;

import androidx.compose.runtime.MutableState;
import app.brarevel.playback.PlaybackState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import app.brarevel.domain.model.VideoFormat;
import app.brarevel.iptv.MainActivity;
import app.brarevel.iptv.PlayerPictureInPictureState;

public final class UpdatePipParamsEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final String url;
    public final MutableState playbackState;
    public final MutableState isPlaying;
    public final MutableState videoFormat;

    public UpdatePipParamsEffect(MainActivity activity, String url, MutableState playbackState, MutableState isPlaying,
            MutableState videoFormat, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.url = url;
        this.playbackState = playbackState;
        this.isPlaying = isPlaying;
        this.videoFormat = videoFormat;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        CoroutineScope scope = (CoroutineScope) o;
        UpdatePipParamsEffect effect = (UpdatePipParamsEffect) create(scope, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UpdatePipParamsEffect(activity, url, playbackState, isPlaying, videoFormat, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MainActivity currentActivity = activity;
        if (currentActivity != null) {
            // A blank url, meaning empty or whitespace only, always leaves picture-in-picture
            // disabled.
            boolean blank = StringsKt.isBlank(url);
            MutableState playing = this.isPlaying;
            int minNumerator = 1;
            MutableState state;
            boolean pipEnabled;
            // For example, a non-blank url with state BUFFERING and not playing gives true, while
            // ERROR gives false even when playing. Any other state needs the playing flag to be
            // true.
            if (!blank && (PlaybackState) (state = this.playbackState).getValue() != PlaybackState.ERROR
                    && ((Boolean) playing.getValue()
                    || (PlaybackState) state.getValue() == PlaybackState.READY || (PlaybackState) state.getValue() == PlaybackState.BUFFERING)) {
                pipEnabled = true;
            } else {
                pipEnabled = false;
            }
            // The playing flag is read again for the state record, separately from the enabled
            // test above.
            boolean playingValue = (Boolean) playing.getValue();
            MutableState format = this.videoFormat;
            // Width and height are used as given; zero or a negative value in either leaves the
            // ratio null.
            int width = ((VideoFormat) format.getValue()).getWidth();
            int height = ((VideoFormat) format.getValue()).getHeight();
            float pixelWidthHeightRatio = ((VideoFormat) format.getValue()).getPixelWidthHeightRatio();
            // Without support, neither setPipState nor updatePictureInPictureParams is called.
            if (currentActivity.isPipSupported()) {
                Float pixelRatio = null;
                Rational rational = null;
                if (width > 0 && height > 0) {
                    // pixelRatio stays null for zero, negative, infinite or NaN ratios, and the
                    // width is then scaled by 1.
                    Float boxedRatio = pixelWidthHeightRatio;
                    // Only a finite, positive pixel ratio is used
                    if (Math.abs(pixelWidthHeightRatio) <= Float.MAX_VALUE && pixelWidthHeightRatio > 0.0F) {
                        pixelRatio = boxedRatio;
                    }
                    // Aspect ratio clamped to the range allowed for picture-in-picture
                    int numerator = (int) (RangesKt.coerceIn(width * (pixelRatio != null ? pixelRatio.floatValue() : 1.0F) / height,
                            0.41841003F, 2.39F) * 10000);
                    // For example, 1920x1080 with pixel ratio 1 gives 1.7777, which is inside the
                    // range, so 17777 after truncation and Rational 17777/10000. A 3840x1080 frame
                    // gives 3.555, which is clamped to 2.39, or about 23900. Values below 1 become
                    // 1.
                    int safeNumerator = numerator >= 1 ? numerator : minNumerator;
                    rational = new Rational(safeNumerator, 10000);
                }
                // A null rational is passed through when the video size is unknown.
                currentActivity.setPipState(new PlayerPictureInPictureState(pipEnabled, playingValue, rational));
                currentActivity.updatePictureInPictureParams();
            }
        }
        return Unit.INSTANCE;
    }
}
