package app.brarevel.sync;

import app.brarevel.settings.SettingsMappingCollector;

/**
 * Resume frame for SettingsMappingCollector.o. It stores the resumed value, then re-enters.
 */
public final class CacheWriteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;

    public final SettingsMappingCollector this$0;

    public Object result;

    public CacheWriteContinuation(SettingsMappingCollector mappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks a resumption, so the collector takes its state from this frame.
        this.label |= Integer.MIN_VALUE;
        SettingsMappingCollector mappingCollector = this.this$0;
        return mappingCollector.emit(null, this);
    }
}
