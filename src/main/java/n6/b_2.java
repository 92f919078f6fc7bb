package n6;

import javax.inject.Provider;

/**
 * A {@link Provider} that {@link a_2} wraps and memoizes.
 */
public interface b_2 extends Provider {
}
