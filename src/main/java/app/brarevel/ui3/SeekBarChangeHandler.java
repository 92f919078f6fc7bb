/*
 * Drag handler for a seek bar. Each new position marks a drag as started once, stores the clamped
 * fraction and, when the duration is positive, asks for a seek to the matching time. The callbacks
 * are read from MutableState on each call, so the latest ones are used.
 */
package app.brarevel.ui3;


public final class SeekBarChangeHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final long durationMs;
    public final androidx.compose.runtime.MutableState isDragging;
    public final androidx.compose.runtime.MutableState onSeekStart;
    public final androidx.compose.runtime.MutableState progress;
    public final androidx.compose.runtime.MutableState onSeekTo;

    public SeekBarChangeHandler(long durationMs, androidx.compose.runtime.MutableState isDragging, androidx.compose.runtime.MutableState onSeekStart, androidx.compose.runtime.MutableState progress, androidx.compose.runtime.MutableState onSeekTo) {
        this.durationMs = durationMs;
        this.isDragging = isDragging;
        this.onSeekStart = onSeekStart;
        this.progress = progress;
        this.onSeekTo = onSeekTo;
    }

    @Override
    public final Object invoke(Object object) {
        this.invoke(((Float)object).floatValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(float value) {
        // Input outside 0..1 is clamped, so 1.2 becomes 1.0 and -0.3 becomes 0.0.
        float fraction = kotlin.ranges.RangesKt.coerceIn(value, 0.0f, 1.0f);
        androidx.compose.runtime.MutableState dragging = this.isDragging;
        // Only the first change of a drag sets isDragging and calls the start callback with true.
        // Later changes skip this step until the flag is set back to false.
        if (!(Boolean)dragging.getValue()) {
            Boolean started = Boolean.TRUE;
            dragging.setValue(started);
            ((kotlin.jvm.functions.Function1)this.onSeekStart.getValue()).invoke(started);
        }
        Float boxedFraction = fraction;
        this.progress.setValue(boxedFraction);
        long duration = this.durationMs;
        // A duration of zero or less stores the progress but seeks nowhere. Otherwise a fraction
        // of 0.25 over 120000 ms seeks to 30000.
        if (duration > 0L) {
            ((kotlin.jvm.functions.Function1)this.onSeekTo.getValue()).invoke((long)(fraction * duration));
        }
    }
}
