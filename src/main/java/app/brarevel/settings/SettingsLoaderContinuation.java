/*
 * Holds the resume state of a suspended SettingsLoader.emit call; when resumed it saves the resume
 * value, flags label and re-enters emit with itself.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;


public final class SettingsLoaderContinuation extends ContinuationImpl {

    public final SettingsLoader loader;

    public Object result;

    public int label;

    public SettingsLoaderContinuation(SettingsLoader settingsLoader, Continuation continuation) {
        super(continuation);
        this.loader = settingsLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // emit receives null, so the resume value reaches it only through result, set above.
        return this.loader.emit(null, this);
    }
}
