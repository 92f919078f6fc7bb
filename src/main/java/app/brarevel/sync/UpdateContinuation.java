package app.brarevel.sync;

/**
 * Continuation frame for CategoryBrowseMapper.o, keeping the label and resume value.
 */
public final class UpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;

    public Object input;

    public final CategoryBrowseMapper mapper;

    public UpdateContinuation(CategoryBrowseMapper dao, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.mapper = dao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The sign bit flags resumption for o.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.o(null, this);
    }
}
