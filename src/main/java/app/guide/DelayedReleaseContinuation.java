package app.guide;

/**
 * Releases the controller only when count is positive; zero or a negative count leaves it
 * untouched.
 */
public final class DelayedReleaseContinuation extends S7.i implements b8.e_2 {

    public final w0.y_2 controller;

    public final int count;

    public DelayedReleaseContinuation(int i8, Q7.c_2 fVar, w0.y_2 n8) {
        super(2, fVar);
        this.count = i8;
        this.controller = n8;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((DelayedReleaseContinuation) q((Q7.c_2) obj2, (m8.x_2) obj)).u(M7.A_2.a);
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 fVar, Object obj) {
        // Count and controller pass unchanged to each fresh instance.
        return new DelayedReleaseContinuation(this.count, fVar, this.controller);
    }

    @Override
    public final Object u(Object obj) {
        R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        if (this.count > 0) {
            w0.y_2.a(this.controller);
        }
        return M7.A_2.a;
    }
}
