/*
 * Prunes a map keyed by channel id so that it keeps only entries whose key belongs to a channel in
 * the current state's list. Each invoke builds a fresh instance through create and prunes in a
 * single pass.
 */
package app.brarevel.ui2;

import kotlin.ResultKt;
import app.brarevel.domain.model.Channel;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

// drops cache entries whose channel is no longer listed
public final class RetainChannelsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Map cache;
    public final MutableState stateFlow;

    public RetainChannelsSuspend(Map cache, MutableState stateFlow, Continuation completion) {
        super(2, completion);
        this.cache = cache;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((RetainChannelsSuspend) create(coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RetainChannelsSuspend(this.cache, this.stateFlow, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List<Channel> channels = ((CategoryListState) this.stateFlow.getValue()).channels;
        // Channel ids are boxed as Long before matching, so keys of any other type are removed. A
        // set makes each membership check cheap.
        Collection<Long> ids = new LinkedHashSet<>();
        for (Channel channel : channels) {
            ids.add(Long.valueOf(channel.getId()));
        }
        // Removing through keySet shrinks the backing map, and an empty channel list leaves the
        // map empty.
        this.cache.keySet().retainAll(ids);
        return Unit.INSTANCE;
    }
}
