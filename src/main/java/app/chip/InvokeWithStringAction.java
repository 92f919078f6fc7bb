/*
 * Adapts a PlayerRouteBuilder and a one-argument callback into a Function0. Each invoke reads
 * holder.route and passes it to onResult, returning Unit.INSTANCE whichever kind was stored.
 */
package app.chip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeWithStringAction implements Function0 {
    public final int kind;
    public final Function1 onResult;
    public final PlayerRouteBuilder holder;

    public InvokeWithStringAction(Function1 onResult, PlayerRouteBuilder holder, int $changed$iv) {
        this.kind = $changed$iv;
        this.onResult = onResult;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // The route is read from holder on each invoke, not captured at construction.
                    String route = this.holder.route;
                    onResult.invoke(route);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String route = this.holder.route;
                    onResult.invoke(route);
                    return Unit.INSTANCE;
                }
        }
    }
}
