/*
 * Frame bound to a SettingsMappingCollector. Each call of u records the value passed in, raises
 * the top bit of label and re-enters the collector's o with a null value and this frame.
 */
package app.brarevel.sync;

import app.brarevel.settings.SettingsMappingCollector;

public final class CacheReadContinuation extends S7.c_2 {

    public int label;

    public final SettingsMappingCollector this$0;

    public Object result;

    public CacheReadContinuation(SettingsMappingCollector mappingCollector, Q7.c_2 continuation) {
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
