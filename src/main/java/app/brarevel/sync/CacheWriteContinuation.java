/*
 * Same shape as the read frame for SettingsMappingCollector. u stores its argument in result, ORs
 * Integer.MIN_VALUE into label and calls the collector's o, passing null and this frame.
 */
package app.brarevel.sync;

import app.brarevel.settings.SettingsMappingCollector;

public final class CacheWriteContinuation extends S7.c_2 {

    public int label;

    public final SettingsMappingCollector this$0;

    public Object result;

    public CacheWriteContinuation(SettingsMappingCollector mappingCollector, Q7.c_2 continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        SettingsMappingCollector mappingCollector = this.this$0;
        return mappingCollector.o((Object) null, this);
    }
}
