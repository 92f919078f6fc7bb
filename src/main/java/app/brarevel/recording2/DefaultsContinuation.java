/*
 * Keeps the resume point and last resumed value of a paused ProviderRepository.loadDefaults call,
 * and restarts that call when the coroutine resumes.
 */
package app.brarevel.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ProviderRepository.loadDefaults.
public final class DefaultsContinuation extends ContinuationImpl {

    public Object value;
    public int label;

    public DefaultsContinuation(ProviderRepository repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.value = result;
        label |= Integer.MIN_VALUE;
        // loadDefaults is static, so the repository goes in first; zeros and null are passed for
        // the other arguments and its progress is read back from this object.
        return ProviderRepository.loadDefaults(outer, 0L, 0L, null, this);
    }

    public final ProviderRepository outer;
}
