/*
 * A suspend lambda that takes a list and VodDuplicateSettings, groups duplicate series through
 * VodVariantUtils and returns at most limit entries of the grouped result. invoke copies its
 * arguments into a fresh instance and runs invokeSuspend directly. The body makes no suspending
 * calls, so the list is returned at once. Both variants run the same code.
 */
package app.brarevel.sync;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import I4.VodDuplicateSettings;
import I4.VodVariantUtils;

public final class ItemPageLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List items;
    public VodDuplicateSettings settings;
    public final int variant;
    /**
     * Cap handed to take. With limit 20 and 35 grouped entries, the first 20 are returned; 0
     * yields an empty list, and a negative limit makes take throw IllegalArgumentException.
     */
    public final int limit;

    public ItemPageLambda(int limit, int variant, Continuation continuation) {
        super(3, continuation);
        this.variant = variant;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object itemsArg, Object settingsArg, Object continuationArg) {
        int variant = this.variant;
        List list = (List) itemsArg;
        VodDuplicateSettings settings = (VodDuplicateSettings) settingsArg;
        Continuation continuation = (Continuation) continuationArg;
        switch (variant) {
            case 0:
                {
                    // The fresh instance keeps the receiver untouched, so one lambda can serve
                    // many calls.
                    ItemPageLambda lambda = new ItemPageLambda(limit, 0, continuation);
                    lambda.items = list;
                    lambda.settings = settings;
                    return lambda.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    ItemPageLambda lambda = new ItemPageLambda(limit, 1, continuation);
                    lambda.items = list;
                    lambda.settings = settings;
                    return lambda.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int limit = this.limit;
        switch (variant) {
            case 0:
                {
                    List items = this.items;
                    VodDuplicateSettings settings = this.settings;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows when resumed with a failure; Unit passes through.
                    kotlin.ResultKt.throwOnFailure(result);
                    // Grouping runs before the cap, so limit counts entries after duplicates are
                    // merged, not raw input items.
                    return kotlin.collections.CollectionsKt.take(VodVariantUtils.groupDuplicateSeries(items, settings), limit);
                }
            default:
                {
                    List items = this.items;
                    VodDuplicateSettings settings = this.settings;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(result);
                    return kotlin.collections.CollectionsKt.take(VodVariantUtils.groupDuplicateSeries(items, settings), limit);
                }
        }
    }
}
