package app.brarevel.ui3;

import app.brarevel.sync2.MathUtils;

/**
 * Finishes a seek-bar drag. The field names do not match the roles each kind gives them, so read
 * the slots by position.
 */
public final class SeekBarFinishAction implements b8.a_2 {
    public final long durationMs;
    public final d0.X progress;
    public final d0.X onFinish;
    public final d0.X onSeek;
    public final d0.X dragging;
    public final d0.X onResume;
    public final int kind;

    public SeekBarFinishAction(long durationMs, d0.X progress, d0.X onFinish, d0.X onSeek, d0.X dragging, d0.X onResume, int kind) {
        this.kind = kind;
        this.durationMs = durationMs;
        this.progress = progress;
        this.onFinish = onFinish;
        this.onSeek = onSeek;
        this.dragging = dragging;
        this.onResume = onResume;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0: {
                // Kind 0 emits the clamped position when the duration is positive, ends the drag
                // if one is active, and then calls the last callback with null.
                long duration = this.durationMs;
                if (duration > 0L) {
                    ((b8.c_2)this.progress.getValue())
                            .invoke((long)(MathUtils.clamp(((Number)this.onFinish.getValue()).floatValue(), 0.0f, 1.0f) * duration));
                }
                d0.X active = this.onSeek;
                if ((Boolean)active.getValue()) {
                    b8.c_2 callback = (b8.c_2)this.dragging.getValue();
                    Boolean stopped = Boolean.FALSE;
                    callback.invoke(stopped);
                    active.setValue(stopped);
                }
                ((b8.c_2)this.onResume.getValue()).invoke(null);
                return M7.A_2.a;
            }
            default: {
                float fraction = MathUtils.clamp(((Number)this.progress.getValue()).floatValue(), 0.0f, 1.0f);
                // Releasing at the very end finishes playback instead of seeking.
                if (fraction >= 0.995f) {
                    ((b8.a_2)this.onFinish.getValue()).b();
                } else {
                    ((b8.c_2)this.onSeek.getValue()).invoke((long)(fraction * this.durationMs));
                }
                // The end-of-drag callback fires and the flag resets only while a drag is active,
                // so a second release does nothing.
                d0.X active = this.dragging;
                if ((Boolean)active.getValue()) {
                    b8.c_2 callback = (b8.c_2)this.onResume.getValue();
                    Boolean stopped = Boolean.FALSE;
                    callback.invoke(stopped);
                    active.setValue(stopped);
                }
                return M7.A_2.a;
            }
        }
    }

}
