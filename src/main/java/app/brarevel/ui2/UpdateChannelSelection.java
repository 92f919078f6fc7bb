package app.brarevel.ui2;

import app.brarevel.common.StringUtils;
import app.brarevel.core.BuilderUtils;
import app.brarevel.domain.model.Channel;
import app.brarevel.util.StalkerUtils;
import app.brarevel.util2.AppUtils;

import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;

/**
 * Recomputes the channel selection and restarts guide loading; the first element of the input
 * triple is unused here.
 */
public final class UpdateChannelSelection extends SuspendLambda implements Function2 {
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
        Triple input = (Triple) this.input;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        List channels = (List) input.getSecond();
        Set selectedIds = (Set) input.getThird();
        boolean empty = channels.isEmpty();
        Unit unit = Unit.INSTANCE;
        HomeViewModel owner = this.owner;
        // An empty channel list cancels any guide load and publishes the empty guide value instead
        // of starting a new load.
        if (empty) {
            Job job = owner.guideJob;
            if (job != null) {
                job.cancel((CancellationException) null);
            }
            N7.w_2 emptyValue = N7.w_2.m;
            p8.i0_2 guideData = owner.guideData;
            guideData.j(null, emptyValue);
            return unit;
        }

        // Without stored ids, derive them from the channel list.
        if (selectedIds.isEmpty()) {
            // Defaults to ids from the first channels, capped at a fixed count, when no ids were
            // stored.
            Iterable firstChannels = N7.o_2.d1(channels, 12);
            ArrayList ids = new ArrayList(N7.p_2.r0(firstChannels, 10));
            for (Channel channel : (Iterable<Channel>) firstChannels) {
                StringUtils.addId(channel.getId(), ids);
            }
            selectedIds = N7.o_2.m1(ids);
        }

        ArrayList selected = new ArrayList();
        Iterator iterator = channels.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (BuilderUtils.containsId(((Channel) next).getId(), selectedIds)) {
                selected.add(next);
            }
        }

        // The previous guide job is cancelled before a new one is assigned, so only one load
        // writes the guide at a time.
        Job job = owner.guideJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }

        ArrayList keys = new ArrayList();
        int size = selected.size();
        int index = 0;
        while (index < size) {
            Object next = selected.get(index);
            index++;
            String key = StalkerUtils.getChannelKey((Channel) next);
            // Channels without a key are still selected but add nothing to the guide request.
            if (key != null) {
                keys.add(key);
            }
        }

        // Keys are de-duplicated so channels that share a key are requested only once.
        List distinctKeys = N7.o_2.E0(keys);
        owner.guideJob = m8.z.y(ViewModelKt.getViewModelScope(owner), null, null, new GuideLoader(distinctKeys, owner, selected, null), 3);
        return unit;
    }
}
