/*
 * Suspension frame for SettingsLoader.emit that records the resumed value and flags its state
 * before calling emit again with itself.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ReenterLoaderEighthResult extends ContinuationImpl {
    public Object result;
    public int state;
    public final SettingsLoader owner;

    public ReenterLoaderEighthResult(SettingsLoader settingsLoader, Continuation continuation) {
        super(continuation);
        this.owner = settingsLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.state |= 0x80000000;
        // Returns emit's own result, which may be the suspension marker if emit suspends again.
        return this.owner.emit(null, this);
    }
}
