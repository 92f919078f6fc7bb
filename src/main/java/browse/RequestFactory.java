package browse;

import F4.DeferredStepRunner;

public abstract class RequestFactory {
    /**
     * Builds a deferred request from three strings and a number; subclasses define what they mean.
     */
    public abstract DeferredStepRunner createRequest(String first, long number, String second, String third);
}
