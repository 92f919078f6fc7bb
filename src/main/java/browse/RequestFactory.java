/*
 * Abstract factory whose single method turns three strings and a long into a Flow.
 */
package browse;

import kotlinx.coroutines.flow.Flow;

public abstract class RequestFactory {
    public abstract Flow createRequest(String first, long number, String second, String third);
}
