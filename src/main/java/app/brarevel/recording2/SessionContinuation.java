/*
 * Holds the session and id of a paused ProviderRepository.loadSession call, plus the resumed value
 * and resume point.
 */
package app.brarevel.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ProviderRepository.loadSession.
public final class SessionContinuation extends ContinuationImpl {

    public v8.c_2 session;
    public String id;

    public Object value;
    public int label;

    public SessionContinuation(ProviderRepository repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.value = result;
        label |= Integer.MIN_VALUE;
        // Passing null for the input leaves the session and id in this object as the state the
        // call continues with.
        return outer.loadSession(null, this);
    }

    public final ProviderRepository outer;
}
