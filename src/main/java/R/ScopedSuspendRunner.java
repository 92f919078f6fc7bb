package R;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Runs a suspend lambda with access to the given theme host.
 */
public interface ScopedSuspendRunner {
    public abstract Object runScoped(ThemeHost themeHost, SuspendLambda suspendLambda);
}
