/*
 * Combines a boot time, an optional selected program id, a wall zone value and a full-day flag
 * into a GuideSelectionSeed; the fifth value is read and dropped. invoke copies the arguments into
 * a new instance and runs invokeSuspend at once. invokeSuspend never suspends and returns the seed
 * directly.
 */
package app.guide;


public final class GuideWindowSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {
    public long bootTime;
    public Long selectedProgramId;
    public long wallZone;
    public boolean usesFullDayGuideWindow;

    public GuideWindowSuspendLambda(kotlin.coroutines.Continuation continuation) {
        super(6, continuation);
    }

    @Override
    public final Object invoke(Object bootTimeValue, Object selectedProgramIdValue, Object wallZoneValue,
            Object fullDayValue, Object indexValue, Object continuationValue) {
        // The Number casts accept Integer or Long boxes. A null boot time, wall zone or full-day
        // flag throws NullPointerException when it is unboxed.
        long bootTime = ((Number) bootTimeValue).longValue();
        Long selectedProgramId = (Long) selectedProgramIdValue;
        long wallZone = ((Number) wallZoneValue).longValue();
        boolean usesFullDayGuideWindow = (Boolean) fullDayValue;
        ((Number) indexValue).intValue();
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) continuationValue;
        // A new instance for each call keeps separate invocations from sharing the copied fields.
        GuideWindowSuspendLambda guideWindowSuspendLambda = new GuideWindowSuspendLambda(continuation);
        guideWindowSuspendLambda.bootTime = bootTime;
        guideWindowSuspendLambda.selectedProgramId = selectedProgramId;
        guideWindowSuspendLambda.wallZone = wallZone;
        guideWindowSuspendLambda.usesFullDayGuideWindow = usesFullDayGuideWindow;
        return guideWindowSuspendLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        long bootTime = this.bootTime;
        Long selectedProgramId = this.selectedProgramId;
        long wallZone = this.wallZone;
        boolean usesFullDayGuideWindow = this.usesFullDayGuideWindow;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown. Otherwise, a selectedProgramId of 500 gives a seed anchored
        // at 500 with the last flag true, and a null id gives a seed anchored at bootTime with the
        // flag false.
        kotlin.ResultKt.throwOnFailure(result);
        // A selected program's time takes precedence over the default anchor
        return new GuideSelectionSeed(selectedProgramId != null ? selectedProgramId.longValue() : bootTime, wallZone,
                usesFullDayGuideWindow, selectedProgramId != null);
    }
}
