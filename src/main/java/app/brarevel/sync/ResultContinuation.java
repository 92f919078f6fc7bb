package app.brarevel.sync;

import app.brarevel.settings.MappingCollector;

// Suspended state of MappingCollector.o.
public final class ResultContinuation extends S7.c_2 {
    public int label;
    public Object result;
    public final MappingCollector this$0;

    public ResultContinuation(MappingCollector mappingCollector, Q7.c_2 continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit marks a resume of MappingCollector.o, so the null argument is not used.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.o(null, this);
    }
}
