/*
 * Lets getProfile pause and continue on the same ItemService. Nothing in this class writes L$0 or
 * J$0, so whatever they hold is set from outside before the frame is resumed.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.CombinedM3uProfileEntity;

/**
 * Resume frame for ItemService.getProfile, holding a profile entity and a long across the
 * suspension.
 */
public final class CachedProfileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final ItemService this$0;

    public CombinedM3uProfileEntity L$0;

    public long J$0;

    public CachedProfileContinuation(ItemService itemService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = itemService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The id argument is always 0L on this path, so the frame's saved fields are the only
        // place a real id can travel.
        return this.this$0.getProfile(0L, this);
    }
}
