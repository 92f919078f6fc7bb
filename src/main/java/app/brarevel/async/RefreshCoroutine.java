package app.brarevel.async;

public final class RefreshCoroutine extends S7.i implements b8.e_2 {
    public final w0.y_2 repository;

    public RefreshCoroutine(w0.y_2 repository, Q7.c_2 continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        // Each run gets a fresh instance bound to the new continuation.
        return new RefreshCoroutine(this.repository, continuation);
    }

    @Override
    public final Object u(Object result) {
        R7.a_2 suspended = R7.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure before the repository is touched.
        app.brarevel.util2.K_2.A(result);
        w0.y_2.a(this.repository);
        return M7.A_2.a;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((RefreshCoroutine) q((Q7.c_2) completion, (m8.x_2) scope)).u(M7.A_2.a);
    }
}
