package app.brarevel.data.remote.xtream;

/**
 * Failure callback that cancels the wrapped call when it is invoked; the Throwable itself is
 * ignored.
 */
public final class CancelCallOnError implements b8.c_2 {
    final E8.j_2 $call;

    public CancelCallOnError(I8.j_2 call) {
        this.$call = call;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        ((I8.j_2) this.$call).d();
        return M7.A_2.a;
    }
}
