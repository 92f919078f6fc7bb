package app.brarevel.sync;


/**
 * Continuation frame for MappingCollector.emit, holding the resume value and the state label between
 * suspensions.
 */
public final class QueryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;

    public Object input;

    public final MappingCollector collector;

    public QueryContinuation(MappingCollector mappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The sign bit flags resumption so emit picks up at the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
