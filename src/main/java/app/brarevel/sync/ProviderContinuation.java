/*
 * Frame for ResumableSource.saveProvider that keeps a Provider in L$0 with the label and result;
 * on resume u re-enters saveProvider with five null arguments and this object.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Provider;

// Suspended state of ResumableSource.saveProvider.
public final class ProviderContinuation extends S7.c_2 {
    public Provider L$0;
    public int label;
    public Object result;
    public final ResumableSource this$0;

    public ProviderContinuation(ResumableSource resumableSource, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = resumableSource;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveProvider(null, null, null, null, null, this);
    }
}
