/*
 * Suspend block that keeps a selected season number valid for a list of seasons. When run, it
 * leaves the selection alone if some season has that number, and otherwise moves it to the last
 * season's number. It completes without suspending.
 */
package app.brarevel.ui3;

import app.brarevel.domain.model.Season;

import java.util.Iterator;
import java.util.List;

public final class SeasonSelectionCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List seasons;
    public final androidx.compose.runtime.MutableState selectedSeason;

    public SeasonSelectionCoroutine(List list, androidx.compose.runtime.MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.seasons = list;
        this.selectedSeason = mutableState;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SeasonSelectionCoroutine)this.create((kotlinx.coroutines.CoroutineScope)coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SeasonSelectionCoroutine(this.seasons, this.selectedSeason, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        androidx.compose.runtime.MutableState selected = this.selectedSeason;
        List list = this.seasons;
        // The scan stops at the first season whose number equals the selection. With seasons 1, 2
        // and 3, a selection of 2 returns unchanged, while 5 matches nothing and falls through to
        // the last season. An empty list skips the loop and reaches CollectionsKt.last, which
        // throws NoSuchElementException, so the list must hold at least one season.
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Season season = (Season)iterator.next();
                // The state is read through Number, so it must hold a number; it is read again on
                // every iteration.
                if (season.getSeasonNumber() == ((Number)selected.getValue()).intValue()) {
                    return kotlin.Unit.INSTANCE;
                }
            }
        }
        // The selected season is not in the list: fall back to the last one.
        selected.setValue(((Season)kotlin.collections.CollectionsKt.last(list)).getSeasonNumber());
        return kotlin.Unit.INSTANCE;
    }
}
