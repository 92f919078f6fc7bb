/*
 * Declares runScoped, which takes a ThemeHost and an i value.
 */
package R;

import S7.i;

public interface ScopedSuspendRunner {
    public abstract Object runScoped(ThemeHost themeHost, i suspendLambda);
}
