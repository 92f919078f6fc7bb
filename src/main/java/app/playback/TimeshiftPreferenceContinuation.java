/*
 * Suspend function of three values that combines a timeshift enabled flag, a depth in minutes and
 * a backend preference into a TimeshiftConfig. invoke stores the values on a new instance and runs
 * its body straight away; the body never suspends and returns the config directly, so callers
 * receive it without waiting.
 */
package app.playback;

import app.brarevel.domain.model.TimeshiftBackendPreference;
import kotlin.ResultKt;
import app.timeshift.TimeshiftConfig;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class TimeshiftPreferenceContinuation extends SuspendLambda
    implements Function4<Object, Object, Object, Object, Object> {
  public boolean enabled;
  public int depthMinutes;
  public TimeshiftBackendPreference backendPreference;

  public TimeshiftPreferenceContinuation(int argCount, Continuation continuation) {
    super(argCount, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
    // The first two arguments must be non-null, since unboxing null throws; the backend preference
    // is passed through without a check and may be null.
    boolean booleanValue = ((Boolean) obj).booleanValue();
    int intValue = ((Number) obj2).intValue();
    TimeshiftBackendPreference timeshiftBackendPreference = (TimeshiftBackendPreference) obj3;
    Continuation continuation = (Continuation) obj4;
    // Arity 4 counts the three values plus the continuation; a fresh instance per call keeps calls
    // from overwriting each other's fields.
    TimeshiftPreferenceContinuation timeshiftPreferenceContinuation = new TimeshiftPreferenceContinuation(4, continuation);
    timeshiftPreferenceContinuation.enabled = booleanValue;
    timeshiftPreferenceContinuation.depthMinutes = intValue;
    timeshiftPreferenceContinuation.backendPreference = timeshiftBackendPreference;
    Unit unit = Unit.INSTANCE;
    return timeshiftPreferenceContinuation.invokeSuspend(unit);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    boolean enabled = this.enabled;
    int depthMinutes = this.depthMinutes;
    TimeshiftBackendPreference backendPreference = this.backendPreference;
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows when the resume value is a failed Result; the Unit passed by invoke lets execution
    // go on to build the config.
    ResultKt.throwOnFailure(obj);
    return new TimeshiftConfig(enabled, depthMinutes, backendPreference);
  }
}
