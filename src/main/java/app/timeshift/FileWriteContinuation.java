/*
 * Suspension state for ProviderType3.writeFile, keeping the target file and flow; resuming saves
 * the value, sets the sign bit of label and calls writeFile again with this object.
 */
package app.timeshift;

import app.coroutines.ContinuationImpl;
import app.preferences.PreferenceKeys;

import java.io.File;

public final class FileWriteContinuation extends ContinuationImpl {
    public File file;
    public PreferenceKeys flow;
    public final ProviderType3 owner;
    public Object result;
    public int label;

    public FileWriteContinuation(ProviderType3 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.writeFile(this);
    }
}
