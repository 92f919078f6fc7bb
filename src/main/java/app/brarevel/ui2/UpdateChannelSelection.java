/*
 * Runs as a coroutine body that receives a Triple of which the second part is a channel list and
 * the third a set of selected channel ids. An empty list cancels the owner's guideJob and sets
 * currentPrograms to an empty map. Otherwise it selects the matching channels, falling back to the
 * first twelve when the set is empty, and collects their distinct guide keys. It then cancels the
 * previous guideJob and stores a GuideLoader launched in the view model's scope as the new
 * guideJob, so the next call can cancel it in turn.
 */
package app.brarevel.ui2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import app.brarevel.domain.model.Channel;

import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;

public final class UpdateChannelSelection extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;
    public final HomeViewModel owner;

    public UpdateChannelSelection(HomeViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        UpdateChannelSelection next = (UpdateChannelSelection) this.create(value, (Continuation) continuation);
        next.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        UpdateChannelSelection next = new UpdateChannelSelection(this.owner, continuation);
        next.input = value;
        return next;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Only the second and third parts of the Triple are used; the first is ignored.
        Triple input = (Triple) this.input;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List channels = (List) input.getSecond();
        Set selectedIds = (Set) input.getThird();
        boolean empty = channels.isEmpty();
        Unit unit = Unit.INSTANCE;
        HomeViewModel owner = this.owner;
        if (empty) {
            Job job = owner.guideJob;
            if (job != null) {
                // Cancelled with no cause; a null guideJob is simply skipped.
                job.cancel((CancellationException) null);
            }
            Map emptyValue = MapsKt.emptyMap();
            MutableStateFlow guideData = owner.currentPrograms;
            // The empty map replaces any programs shown for the previous channel list.
            guideData.setValue(emptyValue);
            return unit;
        }

        // Without stored ids, derive them from the channel list.
        if (selectedIds.isEmpty()) {
            // take returns all channels when there are fewer than twelve.
            Iterable firstChannels = CollectionsKt.take(channels, 12);
            // collectionSizeOrDefault sizes the list from the taken channels, using 10 only when
            // the input is not a Collection.
            ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(firstChannels, 10));
            for (Channel channel : (Iterable<Channel>) firstChannels) {
                ids.add(Long.valueOf(channel.getId()));
            }
            selectedIds = CollectionsKt.toSet(ids);
        }

        // The result follows channel-list order, and ids with no matching channel are ignored.
        // Example: channels [3, 5, 8] with ids {8, 3, 42} select [3, 8].
        ArrayList selected = new ArrayList();
        Iterator iterator = channels.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (selectedIds.contains(Long.valueOf(((Channel) next).getId()))) {
                selected.add(next);
            }
        }

        Job job = owner.guideJob;
        // The old job is cancelled before the new one overwrites guideJob, so no reference to it
        // is kept.
        if (job != null) {
            job.cancel((CancellationException) null);
        }

        ArrayList keys = new ArrayList();
        int size = selected.size();
        int index = 0;
        while (index < size) {
            Object next = selected.get(index);
            index++;
            String key = ((Channel) next).guideKey();
            // Channels whose guideKey is null add no key but stay in the selected list passed to
            // the loader.
            if (key != null) {
                keys.add(key);
            }
        }

        // distinct drops repeated keys, keeping the first occurrence of each in order.
        List distinctKeys = CollectionsKt.distinct(keys);
        // GuideLoader receives the distinct keys, the owner and the full selected list, and is
        // started at once with the default start mode.
        owner.guideJob = BuildersKt.launch(ViewModelKt.getViewModelScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GuideLoader(distinctKeys, owner, selected));
        return unit;
    }
}
