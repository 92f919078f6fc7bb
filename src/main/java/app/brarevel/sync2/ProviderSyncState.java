/*
 * Holds only the label and resume value for the static AppUtils.checkXtreamCodesSupport.
 * invokeSuspend marks the resume and calls that method again with two nulls and this object.
 */
package app.brarevel.sync2;

import app.playback.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderSyncState extends ContinuationImpl {
    public int label;
    public Object result;

    public ProviderSyncState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppUtils.checkXtreamCodesSupport(null, null, this);
    }
}
