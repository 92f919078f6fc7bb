package app.brarevel.ui3;

/**
 * A suspend block that copies targetFraction into fraction unless isVisible is true.
 */
public final class ProgressCollector extends S7.i implements b8.e_2 {
    public final float targetFraction;
    public final d0.X isVisible;
    public final d0.X fraction;

    public ProgressCollector(float f, d0.X mutableState, d0.X mutableState2, Q7.c_2 continuation) {
        super(2, continuation);
        this.targetFraction = f;
        this.isVisible = mutableState;
        this.fraction = mutableState2;
    }

    @Override
    public Object g(Object obj, Object obj2) {
        ProgressCollector progressCollector = (ProgressCollector) q((Q7.c_2) obj2, (m8.x_2) obj);
        M7.A_2 unit = M7.A_2.a;
        progressCollector.u(unit);
        return unit;
    }

    /**
     * A new instance is made for each run and shares the same two state holders.
     */
    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        d0.X mutableState = this.isVisible;
        d0.X mutableState2 = this.fraction;
        float f = this.targetFraction;
        return new ProgressCollector(f, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object u(Object obj) {
        R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        // While isVisible is true, fraction is left as it is so the value currently shown is not
        // overwritten.
        if (!((Boolean) this.isVisible.getValue()).booleanValue()) {
            this.fraction.setValue(Float.valueOf(this.targetFraction));
        }
        return M7.A_2.a;
    }
}
