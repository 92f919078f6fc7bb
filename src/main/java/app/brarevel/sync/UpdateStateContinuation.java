/*
 * Continuation for ProviderEntityMapper.emit that holds only the resumed value and label. Resuming
 * calls emit again with a null value and this object and returns that call's result.
 */
package app.brarevel.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProviderEntityMapper owner;

    public UpdateStateContinuation(ProviderEntityMapper providerEntityMapper, Continuation continuation) {
        super(continuation);
        this.owner = providerEntityMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
