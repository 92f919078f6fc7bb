package app.shapes;

import M7.A_2;

import d0.X;
import d0.d0_2;

import app.brarevel.util2.K_2;

public final class BrowseFilterState extends S7.i implements b8.e_2 {
    public final boolean shouldReset;
    public final X resetFlag;
    public final d0_2 counter;

    public BrowseFilterState(boolean shouldReset, X resetFlag, d0_2 counter, Q7.c_2 continuation) {
        super(2, continuation);
        this.shouldReset = shouldReset;
        this.resetFlag = resetFlag;
        this.counter = counter;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        return new BrowseFilterState(this.shouldReset, this.resetFlag, this.counter, continuation);
    }

    @Override
    public final Object g(Object p1, Object p2) {
        // Each call works on a new copy and never on this instance.
        BrowseFilterState state = (BrowseFilterState) q((Q7.c_2) p2, p1);
        A_2 unit = A_2.a;
        state.u(unit);
        return unit;
    }

    @Override
    public final Object u(Object result) {
        K_2.A(result);
        // Nothing changes unless shouldReset is true. When it is, the flag becomes true and
        // counter rises by one, e.g. 4 becomes 5.
        if (this.shouldReset) {
            this.resetFlag.setValue(Boolean.TRUE);
            this.counter.i(this.counter.h() + 1);
        }
        return A_2.a;
    }
}
