/*
 * Suspension state for BackupImporter.processFile, keeping a file and flow between steps; resuming
 * stores the result, sets the sign bit of label and re-enters processFile with this object.
 */
package app.timeshift;

import app.coroutines.ContinuationImpl;
import app.preferences.PreferenceKeys;

import java.io.File;

public final class FileContinuation extends ContinuationImpl {
    public PreferenceKeys flow;
    public final BackupImporter owner;
    public Object result;
    public int label;
    public File file;

    public FileContinuation(BackupImporter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.processFile(this);
    }
}
