/*
 * Holds the url, entity and session of a paused ProviderRepository.fetchUrl call, along with the
 * resumed value and resume point.
 */
package app.brarevel.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ProviderRepository.fetchUrl.
public final class UrlContinuation extends ContinuationImpl {

    public String url;
    public m8.e0_2 entity;

    public v8.c_2 session;

    public Object value;
    public int label;

    public UrlContinuation(ProviderRepository repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.value = result;
        label |= Integer.MIN_VALUE;
        // Both arguments are given as null; the url and session from before the pause sit in this
        // object.
        return outer.fetchUrl(null, null, this);
    }

    public final ProviderRepository outer;
}
