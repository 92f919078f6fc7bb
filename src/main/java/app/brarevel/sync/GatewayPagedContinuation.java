/*
 * Frame for CategoryRepository.loadCached holding two longs and a ContentType set from outside. u
 * saves the value passed in, sets the top bit of label and calls the static loadCached with this
 * frame.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.ContentType;

public final class GatewayPagedContinuation extends S7.c_2 {

    public long J$0;

    public long J$1;

    public int label;

    public final CategoryRepository this$0;

    public Object result;

    public ContentType L$0;

    public GatewayPagedContinuation(CategoryRepository categoryRepository, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = categoryRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CategoryRepository.loadCached(this.this$0, 0L, null, null, this);
    }
}
