/*
 * Suspend function of a boolean and a PlayerEvents that pairs them as (events, enabled). An index
 * chosen at construction picks one of three branches in both invoke and invokeSuspend, yet all
 * three behave the same: invoke copies the arguments onto a new instance and runs its body at
 * once, and that body never suspends.
 */
package app.playback;

import app.brarevel.playback.PlayerEvents;
import kotlin.ResultKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ToggleContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  public boolean enabled;
  public PlayerEvents events;
  public final int index;

  /**
   * argCount is the arity, three here for the boolean, the events object and the continuation;
   * index stays final because both methods branch on it.
   */
  public ToggleContinuation(int argCount, int index, Continuation continuation) {
    super(argCount, continuation);
    this.index = index;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    int index = this.index;
    // The first argument must be a non-null Boolean, since unboxing null throws; the events object
    // may be null and ends up in the pair unchanged.
    boolean booleanValue = ((Boolean) obj).booleanValue();
    PlayerEvents playerEvents = (PlayerEvents) obj2;
    Continuation continuation = (Continuation) obj3;
    if (index == 0) {
      ToggleContinuation toggleContinuation = new ToggleContinuation(3, 0, continuation);
      toggleContinuation.enabled = booleanValue;
      toggleContinuation.events = playerEvents;
      Unit unit = Unit.INSTANCE;
      return toggleContinuation.invokeSuspend(unit);
    }
    if (index == 1) {
      ToggleContinuation toggleContinuation2 = new ToggleContinuation(3, 1, continuation);
      toggleContinuation2.enabled = booleanValue;
      toggleContinuation2.events = playerEvents;
      Unit unit2 = Unit.INSTANCE;
      return toggleContinuation2.invokeSuspend(unit2);
    }
    // Any index other than 0 or 1 lands here, so the new instance gets index 2 even if this one
    // holds, say, 5.
    ToggleContinuation toggleContinuation3 = new ToggleContinuation(3, 2, continuation);
    toggleContinuation3.enabled = booleanValue;
    toggleContinuation3.events = playerEvents;
    Unit unit3 = Unit.INSTANCE;
    return toggleContinuation3.invokeSuspend(unit3);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    int index = this.index;
    if (index == 0) {
      boolean enabled = this.enabled;
      PlayerEvents events = this.events;
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failed Result before the pair is built; the Unit passed by invoke lets it
      // through.
      ResultKt.throwOnFailure(obj);
      // Events come first and the flag second: invoke(true, e, k) yields Pair(e, true).
      return new Pair(events, Boolean.valueOf(enabled));
    }
    if (index == 1) {
      boolean enabled = this.enabled;
      PlayerEvents events = this.events;
      CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(obj);
      return new Pair(events, Boolean.valueOf(enabled));
    }
    boolean enabled3 = this.enabled;
    PlayerEvents events2 = this.events;
    CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    return new Pair(events2, Boolean.valueOf(enabled3));
  }
}
