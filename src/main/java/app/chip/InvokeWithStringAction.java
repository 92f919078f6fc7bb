package app.chip;

/**
 * Passes the holder's current route to onResult; the route is read when b() runs, not when the
 * action is built.
 */
public final class InvokeWithStringAction implements b8.a_2 {
    public final int kind;
    public final b8.c_2 onResult;
    public final PlayerRouteBuilder holder;

    public InvokeWithStringAction(b8.c_2 onResult, PlayerRouteBuilder holder, int $changed$iv) {
        this.kind = $changed$iv;
        this.onResult = onResult;
        this.holder = holder;
    }

    @Override
    public final Object b() {
        // Both branches are identical, so kind has no effect.
        switch (kind) {
            case 0:
                {
                    String route = this.holder.route;
                    onResult.invoke(route);
                    return M7.A_2.a;
                }
            default:
                {
                    String route = this.holder.route;
                    onResult.invoke(route);
                    return M7.A_2.a;
                }
        }
    }
}
