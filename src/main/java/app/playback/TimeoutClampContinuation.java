/*
 * Suspend function of five values that returns an AudioVideoOffsetSnapshot: invoke copies its
 * arguments onto a fresh instance and runs the body at once, and the body picks one offset, clamps
 * it and packs it with the raw inputs. The body never suspends, so the result comes back directly.
 */
package app.playback;

import kotlin.ranges.RangesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;

/**
 * Combines the audio/video offset sources into a clamped snapshot.
 */
public final class TimeoutClampContinuation extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
  public int globalOffsetMs;
  public Integer channelOverrideMs;
  public Integer previewOffsetMs;
  public boolean enabled;
  public app.brarevel.playback.PlayerEvents engine;

  public TimeoutClampContinuation(Continuation completion) {
    super(6, completion);
  }

  @Override
  public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
    // A new instance per call keeps separate invocations from overwriting each other's argument
    // fields.
    TimeoutClampContinuation args = new TimeoutClampContinuation((Continuation) arg6);
    args.globalOffsetMs = ((Number) arg1).intValue();
    args.channelOverrideMs = (Integer) arg2;
    args.previewOffsetMs = (Integer) arg3;
    // arg4 must be a non-null Boolean because unboxing null throws; arg1 may be any Number and is
    // truncated to int.
    args.enabled = (Boolean) arg4;
    args.engine = (app.brarevel.playback.PlayerEvents) arg5;
    return args.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    int global = globalOffsetMs;
    Integer channelOverride = channelOverrideMs;
    Integer previewOffset = previewOffsetMs;
    boolean enabledVal = enabled;
    app.brarevel.playback.PlayerEvents engineVal = engine;
    // The fields are read before this check, which rethrows only when the resume value is a failed
    // Result.
    kotlin.ResultKt.throwOnFailure(obj);

    // Determine which offset to use (priority: preview > channel > global)
    int baseOffset = global;
    if (channelOverride != null) {
      baseOffset = channelOverride;
    }
    if (previewOffset != null) {
      baseOffset = previewOffset;
    }

    // Limits the chosen offset to -2000..2000: a preview offset of 2500 becomes 2000, a channel
    // override of -3000 with no preview becomes -2000, and 150 stays 150.
    int clampedOffset = RangesKt.coerceIn(baseOffset, -2000, 2000);
    // Global, override and preview values go into the snapshot unclamped; only the fourth slot
    // holds the clamped offset.
    return new AudioVideoOffsetSnapshot(global, channelOverride, previewOffset, clampedOffset, engineVal, enabledVal);
  }
}
