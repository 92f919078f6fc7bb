/*
 * Suspending two-argument action that appends each XtreamLiveStreamRow it is given to one shared
 * ArrayList. invoke makes a fresh copy per row through create, runs its body at once and returns
 * Unit.
 */
package app.brarevel.sync2;

import app.serialization.XtreamLiveStreamRow;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CollectToListAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object row;
    public final ArrayList list;

    public CollectToListAction(ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.list = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call keeps each row in its own object, while every instance adds to
        // the same list.
        CollectToListAction collectToListAction = (CollectToListAction) create((XtreamLiveStreamRow) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collectToListAction.invokeSuspend(unit);
        return unit;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        CollectToListAction collectToListAction = new CollectToListAction(this.list, continuation);
        collectToListAction.row = obj;
        return collectToListAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        XtreamLiveStreamRow xtreamLiveStreamRow = (XtreamLiveStreamRow) this.row;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value passed in carries a failure, so no row is added in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        // Rows land in the order invoke is called, and duplicates are kept.
        this.list.add(xtreamLiveStreamRow);
        return Unit.INSTANCE;
    }
}
