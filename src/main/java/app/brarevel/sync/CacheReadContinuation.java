package app.brarevel.sync;

import app.brarevel.settings.SettingsMappingCollector;

/**
 * Resume frame for SettingsMappingCollector.o, re-entering with a null value.
 */
public final class CacheReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;

    public final SettingsMappingCollector this$0;

    public Object result;

    public CacheReadContinuation(SettingsMappingCollector mappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption so that the collector reuses this frame.
        this.label |= Integer.MIN_VALUE;

        SettingsMappingCollector mappingCollector = this.this$0;
        return mappingCollector.emit(null, this);
    }
}
