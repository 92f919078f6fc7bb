package app.brarevel.sync;

import app.brarevel.domain.model.Provider;

// Suspended state of ResumableSource.saveProvider.
public final class ProviderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Provider L$0;
    public int label;
    public Object result;
    public final ResumableSource this$0;

    public ProviderContinuation(ResumableSource resumableSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = resumableSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so saveProvider ignores its five null arguments and reads
        // L$0 from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveProvider(null, null, null, null, null, this);
    }
}
