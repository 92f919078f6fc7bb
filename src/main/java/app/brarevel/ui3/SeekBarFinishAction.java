package app.brarevel.ui3;

import app.brarevel.sync2.MathUtils;

/**
 * Finishes a seek-bar drag. The field names do not match the roles each kind gives them, so read
 * the slots by position.
 */
public final class SeekBarFinishAction implements kotlin.jvm.functions.Function0<Object> {
    public final long durationMs;
    public final androidx.compose.runtime.MutableState progress;
    public final androidx.compose.runtime.MutableState onFinish;
    public final androidx.compose.runtime.MutableState onSeek;
    public final androidx.compose.runtime.MutableState dragging;
    public final androidx.compose.runtime.MutableState onResume;
    public final int kind;

    public SeekBarFinishAction(long durationMs, androidx.compose.runtime.MutableState progress, androidx.compose.runtime.MutableState onFinish, androidx.compose.runtime.MutableState onSeek, androidx.compose.runtime.MutableState dragging, androidx.compose.runtime.MutableState onResume, int kind) {
        this.kind = kind;
        this.durationMs = durationMs;
        this.progress = progress;
        this.onFinish = onFinish;
        this.onSeek = onSeek;
        this.dragging = dragging;
        this.onResume = onResume;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Kind 0 emits the clamped position when the duration is positive, ends the drag
                // if one is active, and then calls the last callback with null.
                long duration = this.durationMs;
                if (duration > 0L) {
                    ((kotlin.jvm.functions.Function1)this.progress.getValue())
                            .invoke((long)(MathUtils.clamp(((Number)this.onFinish.getValue()).floatValue(), 0.0f, 1.0f) * duration));
                }
                androidx.compose.runtime.MutableState active = this.onSeek;
                if ((Boolean)active.getValue()) {
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1)this.dragging.getValue();
                    Boolean stopped = Boolean.FALSE;
                    callback.invoke(stopped);
                    active.setValue(stopped);
                }
                ((kotlin.jvm.functions.Function1)this.onResume.getValue()).invoke(null);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                float fraction = MathUtils.clamp(((Number)this.progress.getValue()).floatValue(), 0.0f, 1.0f);
                // Releasing at the very end finishes playback instead of seeking.
                if (fraction >= 0.995f) {
                    ((kotlin.jvm.functions.Function0)this.onFinish.getValue()).b();
                } else {
                    ((kotlin.jvm.functions.Function1)this.onSeek.getValue()).invoke((long)(fraction * this.durationMs));
                }
                // The end-of-drag callback fires and the flag resets only while a drag is active,
                // so a second release does nothing.
                androidx.compose.runtime.MutableState active = this.dragging;
                if ((Boolean)active.getValue()) {
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1)this.onResume.getValue();
                    Boolean stopped = Boolean.FALSE;
                    callback.invoke(stopped);
                    active.setValue(stopped);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }

}
