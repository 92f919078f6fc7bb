/*
 * Frame for ResumableSource.updateProviderStatus that keeps a boolean, a long timestamp, a Result
 * and a ProviderStatus alongside label and result.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.ProviderStatus;
import app.brarevel.domain.model.Result;

// Suspended state of ResumableSource.updateProviderStatus.
public final class ProviderStatusContinuation2 extends S7.c_2 {
    public boolean Z$0;
    public long timestamp;
    public Object result;
    public Result L$0;
    public ProviderStatus L$1;
    public int label;
    public final ResumableSource this$0;

    public ProviderStatusContinuation2(ResumableSource resumableSource, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = resumableSource;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The top bit of label is set before re-entry, and updateProviderStatus gets 0L, false and
        // two nulls along with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateProviderStatus(0L, false, null, null, this);
    }
}
