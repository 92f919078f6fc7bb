/*
 * Holds suspension state for CategoryBrowseMapper.emit. When resumed, it stores the result and
 * calls emit again with itself, so emit continues from its saved progress.
 */
package app.brarevel.ui2;

import app.brarevel.sync.CategoryBrowseMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CategoryBrowseMapper mapper;

    public LoadStateContinuation(CategoryBrowseMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit of label lets emit tell this re-entry apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
