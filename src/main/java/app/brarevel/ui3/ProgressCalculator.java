package app.brarevel.ui3;

/**
 * Sets progress to positionMs / durationMs unless a drag is in progress.
 */
public final class ProgressCalculator extends S7.i implements b8.e_2 {
    public final long durationMs;
    public final long positionMs;
    public final d0.X isDragging;
    public final d0.X progress;

    public ProgressCalculator(long j, long j2, d0.X mutableState, d0.X mutableState2, Q7.c_2 continuation) {
        super(2, continuation);
        this.durationMs = j;
        this.positionMs = j2;
        this.isDragging = mutableState;
        this.progress = mutableState2;
    }

    @Override
    public Object g(Object obj, Object obj2) {
        ProgressCalculator progressCalculator = (ProgressCalculator) q((Q7.c_2) obj2, (m8.x_2) obj);
        M7.A_2 unit = M7.A_2.a;
        progressCalculator.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        d0.X mutableState = this.isDragging;
        d0.X mutableState2 = this.progress;
        long j = this.durationMs;
        long j2 = this.positionMs;
        return new ProgressCalculator(j, j2, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object u(Object obj) {
        R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        if (!((Boolean) this.isDragging.getValue()).booleanValue()) {
            // A non-positive duration gives 0 instead of dividing by zero; for example, 30000 /
            // 120000 gives 0.25. The value is not clamped, so a position past the duration gives
            // more than 1.
            this.progress.setValue(Float.valueOf(this.durationMs > 0 ? (float) this.positionMs / this.durationMs : 0.0f));
        }
        return M7.A_2.a;
    }
}
