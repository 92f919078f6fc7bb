package app.brarevel.ui3;

import app.brarevel.sync2.MathUtils;

/**
 * Drag handler for the seek bar: it marks the drag start once, stores the clamped fraction, and
 * previews the seek position.
 */
public final class SeekBarChangeHandler implements b8.c_2 {
    public final long durationMs;
    public final d0.X isDragging;
    public final d0.X onSeekStart;
    public final d0.X progress;
    public final d0.X onSeekTo;

    public SeekBarChangeHandler(long durationMs, d0.X isDragging, d0.X onSeekStart, d0.X progress, d0.X onSeekTo) {
        this.durationMs = durationMs;
        this.isDragging = isDragging;
        this.onSeekStart = onSeekStart;
        this.progress = progress;
        this.onSeekTo = onSeekTo;
    }

    @Override
    public final Object invoke(Object object) {
        this.invoke(((Float)object).floatValue());
        return M7.A_2.a;
    }

    public final void invoke(float value) {
        float fraction = MathUtils.clamp(value, 0.0f, 1.0f);
        d0.X dragging = this.isDragging;
        // onSeekStart fires only on the first change of a drag, not on every move.
        if (!(Boolean)dragging.getValue()) {
            Boolean started = Boolean.TRUE;
            dragging.setValue(started);
            ((b8.c_2)this.onSeekStart.getValue()).invoke(started);
        }
        Float boxedFraction = fraction;
        this.progress.setValue(boxedFraction);
        long duration = this.durationMs;
        // With an unknown or zero duration, progress still updates but no position is emitted.
        // Example: 0.25 of 120000 ms gives 30000.
        if (duration > 0L) {
            ((b8.c_2)this.onSeekTo.getValue()).invoke((long)(fraction * duration));
        }
    }
}
