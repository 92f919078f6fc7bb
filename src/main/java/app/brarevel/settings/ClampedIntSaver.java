package app.brarevel.settings;

import app.brarevel.sync2.MathUtils;
import app.brarevel.util2.AppUtils;

/**
 * Writes the limit into preferences, clamped so the stored value always lies between 2 and 60.
 */
public final class ClampedIntSaver extends S7.SuspendLambda implements b8.Function2 {
    public Object editor;
    public final int $limit;

    public ClampedIntSaver(int i, Q7.Continuation completion) {
        super(2, completion);
        this.$limit = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The editor comes first and the continuation second. A fresh copy is built per call, so
        // one editor never leaks into another run.
        return ((ClampedIntSaver) create((Q7.Continuation) obj2, (P1.PreferenceEditor) obj)).invokeSuspend(M7.Unit.INSTANCE);
    }

    @Override
    public final Q7.Continuation create(Q7.Continuation completion, Object editor2) {
        ClampedIntSaver saver = new ClampedIntSaver(this.$limit, completion);
        saver.editor = editor2;
        return saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        P1.PreferenceEditor editor2 = (P1.PreferenceEditor) this.editor;
        R7.CoroutineSingletons coroutineSingletons = R7.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed prior result before any write happens.
        AppUtils.throwIfFailed(result);
        // For example, 1 is stored as 2, 100 as 60 and 30 as 30.
        editor2.put(PreferenceKeys.LIMIT_KEY, new Integer(MathUtils.clamp(this.$limit, 2, 60)));
        return M7.Unit.INSTANCE;
    }
}
