package functions;

import kotlin.jvm.functions.Function1;

/**
 * The one-argument action that the first commit's Java lambdas name (a renamed kotlin Function1, in no file): as a
 * Function1 it goes wherever a (T) -> R is asked.
 */
@SuppressWarnings("rawtypes")
public interface Action1 extends Function1 {
}
