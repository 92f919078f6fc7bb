package app.brarevel.ui3;

/**
 * A suspend block that runs y_2.a on the focus requester each time it is started.
 */
public final class ResetState extends S7.i implements b8.e_2 {
    public final w0.y_2 focusRequester;

    public ResetState(w0.y_2 focusRequester, Q7.c_2 continuation) {
        super(2, continuation);
        this.focusRequester = focusRequester;
    }

    @Override
    public Object g(Object obj, Object obj2) {
        ResetState resetState = (ResetState) q((Q7.c_2) obj2, (m8.x_2) obj);
        M7.A_2 unit = M7.A_2.a;
        resetState.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        return new ResetState(this.focusRequester, continuation);
    }

    @Override
    public final Object u(Object obj) {
        R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        w0.y_2.a(this.focusRequester);
        return M7.A_2.a;
    }
}
