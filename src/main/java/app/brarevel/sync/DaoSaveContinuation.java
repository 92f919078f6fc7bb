package app.brarevel.sync;

/**
 * Resume frame for MappingCollector.o, re-entering with a null value after suspension.
 */
public final class DaoSaveContinuation extends S7.c_2 {

    public int label;

    public final MappingCollector this$0;

    public Object result;

    public DaoSaveContinuation(MappingCollector mappingCollector, Q7.c_2 continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit distinguishes a resumption from a first call.
        this.label |= Integer.MIN_VALUE;
        MappingCollector mappingCollector = this.this$0;
        return mappingCollector.o((Object) null, this);
    }
}
