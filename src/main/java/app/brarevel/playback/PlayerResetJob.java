/*
 * Coroutine body run once per incoming LiveTimeshiftState, whose only effect is calling
 * reset(null) on the engine.
 */
package app.brarevel.playback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.timeshift.LiveTimeshiftState;

import java.util.concurrent.atomic.AtomicLong;

/** Resets the engine whenever a timeshift state value arrives. */
public final class PlayerResetJob extends S7.i implements Function2 {

    public final Media3PlayerEngine player;

    public PlayerResetJob(Media3PlayerEngine player, Continuation completion) {
        super(2, completion);
        this.player = player;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LiveTimeshiftState state = (LiveTimeshiftState) p1;
        // The state value is handed to q as the receiver, but q ignores it and only binds a new
        // job to the continuation, so the value's content never reaches the reset.
        PlayerResetJob job = (PlayerResetJob) q((Continuation) p2, state);
        Unit unit = Unit.INSTANCE;
        // u runs synchronously here, and invoke returns Unit without looking at its result.
        job.u(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation completion, Object receiver) {
        return new PlayerResetJob(player, completion);
    }

    @Override
    public final Object u(Object param) {
        CoroutineSingletons intent = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(param);
        AtomicLong counter = Media3PlayerEngine.epochCounter;
        player.reset(null);
        return Unit.INSTANCE;
    }
}
