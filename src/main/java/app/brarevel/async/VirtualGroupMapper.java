package app.brarevel.async;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function3;

import app.brarevel.domain.model.VirtualGroup;

import saved.SavedGroupManagementUiModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class VirtualGroupMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List groups;
    public Map groupIndex;
    public final int mode;

    public VirtualGroupMapper(final int arity, final int mode, final Continuation continuation) {
        super(arity, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(final Object first, final Object second, final Object third) {
        VirtualGroupMapper virtualGroupMapper;
        final List list = (List) first;
        final Map map = (Map) second;
        final Continuation continuation = (Continuation) third;
        switch (mode) {
            case 0: {
                virtualGroupMapper = new VirtualGroupMapper(3, 0, continuation);
                virtualGroupMapper.groups = list;
                virtualGroupMapper.groupIndex = map;
                return virtualGroupMapper.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                virtualGroupMapper = new VirtualGroupMapper(3, 1, continuation);
                virtualGroupMapper.groups = list;
                virtualGroupMapper.groupIndex = map;
                return virtualGroupMapper.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                virtualGroupMapper = new VirtualGroupMapper(3, 2, continuation);
                virtualGroupMapper.groups = list;
                virtualGroupMapper.groupIndex = map;
                return virtualGroupMapper.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Modes 1 and 2 both build UI models. Mode 0 only pairs the inputs.
        switch (mode) {
            default: {
                final Iterable groups = this.groups;
                final Map groupIndex = this.groupIndex;
                final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Presized from the group count, falling back to 10 when the size is unknown.
                final ArrayList<SavedGroupManagementUiModel> list = new ArrayList<SavedGroupManagementUiModel>(CollectionsKt.collectionSizeOrDefault(groups, 10));
                final Iterator<Object> iterator = groups.iterator();
                while (iterator.hasNext()) {
                    final VirtualGroup virtualGroup = (VirtualGroup) iterator.next();
                    // Looks up the count by group id. A group missing from the index gets 0, not
                    // an error.
                    final Integer value = (Integer) groupIndex.get(virtualGroup.getId());
                    int count;
                    if (value != null) {
                        count = value.intValue();
                    }
                    else {
                        count = 0;
                    }
                    // The last argument is always false, so every row starts unselected.
                    list.add(new SavedGroupManagementUiModel(virtualGroup, count, false));
                }
                return list;
            }
            case 1: {
                final Iterable groups2 = this.groups;
                final Map groupIndex2 = this.groupIndex;
                final CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                final ArrayList<SavedGroupManagementUiModel> list2 = new ArrayList<SavedGroupManagementUiModel>(CollectionsKt.collectionSizeOrDefault(groups2, 10));
                final Iterator<Object> iterator2 = groups2.iterator();
                while (iterator2.hasNext()) {
                    final VirtualGroup virtualGroup2 = (VirtualGroup) iterator2.next();
                    final Integer value2 = (Integer) groupIndex2.get(virtualGroup2.getId());
                    int count2;
                    if (value2 != null) {
                        count2 = value2.intValue();
                    }
                    else {
                        count2 = 0;
                    }
                    list2.add(new SavedGroupManagementUiModel(virtualGroup2, count2, false));
                }
                return list2;
            }
            case 0: {
                final List groups3 = this.groups;
                final Map groupIndex3 = this.groupIndex;
                final CoroutineSingletons suspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Mode 0 returns the list and map unchanged as a pair for a later step.
                return new Pair(groups3, groupIndex3);
            }
        }
    }
}
