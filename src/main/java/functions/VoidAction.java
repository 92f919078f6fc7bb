package functions;

import kotlin.jvm.functions.Function0;

/**
 * The no-argument action that the first commit's Java lambdas name (a renamed kotlin Function0, in no file): written
 * with the one member they call, run; as a Function0 it goes wherever a () -> Unit is asked.
 */
@SuppressWarnings("rawtypes")
public interface VoidAction extends Function0 {
    Object run();

    @Override
    default Object invoke() {
        return run();
    }
}
