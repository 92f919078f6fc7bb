package app.guide;

/**
 * Releases the controller once, only when shouldRelease was true at creation.
 */
public final class ReleaseIfNeededContinuation extends S7.i implements b8.e_2 {

    public final w0.y_2 controller;

    public final boolean shouldRelease;

    public ReleaseIfNeededContinuation(boolean z8, w0.y_2 n8, Q7.c_2 fVar) {
        super(2, fVar);
        this.shouldRelease = z8;
        this.controller = n8;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ReleaseIfNeededContinuation) q((Q7.c_2) obj2, (m8.x_2) obj)).u(M7.A_2.a);
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 fVar, Object obj) {
        boolean z8 = this.shouldRelease;
        // The flag is copied into each new instance, so later changes to the caller do not affect
        // a running release.
        return new ReleaseIfNeededContinuation(z8, this.controller, fVar);
    }

    @Override
    public final Object u(Object obj) {
        R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        if (this.shouldRelease) {
            w0.y_2.a(this.controller);
        }
        return M7.A_2.a;
    }
}
