package functions;

import kotlin.jvm.functions.Function2;

/**
 * The two-argument function that the first commit's Java lambdas implement (a renamed kotlin Function2, in no file):
 * a content lambda's (composer, changed).
 */
@SuppressWarnings("rawtypes")
public interface Action2 extends Function2 {
}
