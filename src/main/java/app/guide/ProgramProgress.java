/*
 * Both mode branches compute the same value, so mode does not change the result of invoke.
 */
package app.guide;

import app.brarevel.domain.model.Program;

/**
 * Fraction of a program's duration that has elapsed at the given time, clamped to [0, 1].
 */
public final class ProgramProgress implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final long now;
    public final Program program;

    public ProgramProgress(long now, Program program, int mode) {
        this.mode = mode;
        this.now = now;
        this.program = program;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Program program = this.program;
                // Elapsed time is cast to float, so the division is fractional. With start 1000
                // and end 2000, now 1250 gives 0.25, and now 2500 gives 1.5, which is clamped to
                // 1. If start equals end, the float division gives infinity, clamped to 0 or 1, or
                // NaN when now equals start.
                return Float.valueOf(kotlin.ranges.RangesKt.coerceIn(((float) (this.now - program.getStartTime())) / (program.getEndTime() - program.getStartTime()), 0.0f, 1.0f));
            default:
                Program program2 = this.program;
                return Float.valueOf(kotlin.ranges.RangesKt.coerceIn(((float) (this.now - program2.getStartTime())) / (program2.getEndTime() - program2.getStartTime()), 0.0f, 1.0f));
        }
    }
}
