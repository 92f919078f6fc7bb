/*
 * Suspend block that picks which TargetKind should be active. It reads the stored kind name, the
 * selected channel id with the channel list in $stateB, and the selected category id with
 * $categories. The chosen kind, or null, goes into $stateD. The $stateE counter is incremented
 * whenever a kind was chosen. invoke builds a fresh instance with the same states and runs it
 * directly.
 */
package app.brarevel.ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.layout.RowScope;
import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.Channel;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.List;

public final class SelectionStateUpdater extends SuspendLambda implements Function1<Object, Object> {
    public final RowScope $classListOutput;
    public final List<Category> $categories;
    public final MutableState<String> $selectedClassState;
    public final MutableState<Long> $selectedChannelState;
    public final MutableState<CategoryListState> $stateB;
    public final MutableState<Long> $stateC;
    public final MutableState<TargetKind> $stateD;
    public final MutableState<Integer> $stateE;

    public SelectionStateUpdater(RowScope scope, List<Category> list, MutableState<String> mutableState, MutableState<Long> mutableState2, MutableState<CategoryListState> mutableState3, MutableState<Long> mutableState4, MutableState<TargetKind> mutableState5, MutableState<Integer> mutableState6, Continuation continuation) {
        super(1, continuation);
        this.$classListOutput = scope;
        this.$categories = list;
        this.$selectedClassState = mutableState;
        this.$selectedChannelState = mutableState2;
        this.$stateB = mutableState3;
        this.$stateC = mutableState4;
        this.$stateD = mutableState5;
        this.$stateE = mutableState6;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        SelectionStateUpdater updater = new SelectionStateUpdater(this.$classListOutput, this.$categories, this.$selectedClassState, this.$selectedChannelState, this.$stateB, this.$stateC, this.$stateD, this.$stateE, continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Object parsed;
        try {
            // valueOf throws on an unknown name or a null value. The exception is caught and
            // wrapped as a failure instead of escaping.
            parsed = TargetKind.valueOf($selectedClassState.getValue());
        } catch (Throwable e) {
            parsed = ResultKt.createFailure(e);
        }
        // Example: "CATEGORY" gives CATEGORY, and any unknown text gives CHANNEL.
        TargetKind requestedKind = (TargetKind) (parsed instanceof Result.Failure ? TargetKind.CHANNEL : parsed);
        Long selectedChannelId = $selectedChannelState.getValue();
        boolean channelFound = false;
        // channelFound becomes true only when a selected id exists and a channel with that id is
        // in the current list.
        if (selectedChannelId != null) {
            List channels = $stateB.getValue().channels;
            if (channels == null || !channels.isEmpty()) {
                Iterator iterator = channels.iterator();
                while (iterator.hasNext()) {
                    long id = ((Channel) iterator.next()).getId();
                    Long current = $selectedChannelState.getValue();
                    if (current != null && id == current.longValue()) {
                        channelFound = true;
                        break;
                    }
                }
            }
        }
        Long selectedCategoryId = $stateC.getValue();
        List<Category> categories = $categories;
        boolean categoryFound = false;
        // categoryFound is worked out the same way, against the captured category list.
        if (selectedCategoryId != null && (categories == null || !categories.isEmpty())) {
            Iterator iterator = categories.iterator();
            while (iterator.hasNext()) {
                long id = ((Category) iterator.next()).getId();
                Long current = $stateC.getValue();
                if (current != null && id == current.longValue()) {
                    categoryFound = true;
                    break;
                }
            }
        }
        // Keep the stored kind when its category still exists, otherwise fall back to a matching or non-empty list.
        TargetKind kind = TargetKind.CATEGORY;
        // If CATEGORY was requested and its category still exists, CATEGORY stays. Otherwise a
        // found channel gives CHANNEL, and a found category gives CATEGORY. When neither is found,
        // a non-empty channel list gives CHANNEL, an empty category list gives null, and anything
        // else leaves CATEGORY.
        if (requestedKind != TargetKind.CATEGORY || !categoryFound) {
            if (channelFound) {
                kind = TargetKind.CHANNEL;
            } else if (!categoryFound) {
                if (!$stateB.getValue().channels.isEmpty()) {
                    kind = TargetKind.CHANNEL;
                } else if (categories.isEmpty()) {
                    // null here means there are no channels and no categories to target.
                    kind = null;
                }
            }
        }
        this.$stateD.setValue(kind);
        // Example: a counter at 2 becomes 3 after a kind is chosen; when the kind is null the
        // counter is left unchanged.
        if (this.$stateD.getValue() != null) {
            MutableState<Integer> counter = this.$stateE;
            counter.setValue(Integer.valueOf(((Number) counter.getValue()).intValue() + 1));
        }
        return Unit.INSTANCE;
    }
}
