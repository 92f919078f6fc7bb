package app.brarevel.sync;

import settings.MappingCollector;

/**
 * Holds the state of a suspended MappingCollector.emit call; resuming re-enters emit with this
 * object.
 */
public final class SyncSourceContinuationA extends S7.c_2 {
    public final MappingCollector source;
    public Object result;
    public int label;

    public SyncSourceContinuationA(MappingCollector source, Q7.c_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
