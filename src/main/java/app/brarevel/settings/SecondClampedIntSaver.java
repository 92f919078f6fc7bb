package app.brarevel.settings;

import app.brarevel.sync2.MathUtils;
import app.brarevel.util2.AppUtils;

/**
 * Same as the first clamped saver but under a second key, with the range also 2 to 60.
 */
public final class SecondClampedIntSaver extends S7.SuspendLambda implements b8.Function2 {
    public Object editor;
    public final int $limit;

    public SecondClampedIntSaver(int i, Q7.Continuation continuation) {
        super(2, continuation);
        this.$limit = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SecondClampedIntSaver) create((Q7.Continuation) obj2, (P1.PreferenceEditor) obj)).invokeSuspend(M7.Unit.INSTANCE);
    }

    @Override
    public final Q7.Continuation create(Q7.Continuation completion, Object editor2) {
        SecondClampedIntSaver saver = new SecondClampedIntSaver(this.$limit, completion);
        saver.editor = editor2;
        return saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        P1.PreferenceEditor editor2 = (P1.PreferenceEditor) this.editor;
        R7.CoroutineSingletons coroutineSingletons = R7.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        // For example, 0 is stored as 2, 61 as 60 and 12 as 12.
        editor2.put(PreferenceKeys.SECOND_LIMIT_KEY, new Integer(MathUtils.clamp(this.$limit, 2, 60)));
        return M7.Unit.INSTANCE;
    }
}
