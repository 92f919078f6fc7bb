package app.brarevel.settings;

import app.brarevel.util2.AppUtils;

/**
 * Stores only positive values. Null, zero and negatives clear the key.
 */
public final class PositiveIntSaver extends S7.SuspendLambda implements b8.Function2 {
    public Object editor;
    public final Integer $value;

    public PositiveIntSaver(Integer num, Q7.Continuation completion) {
        super(2, completion);
        this.$value = num;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PositiveIntSaver) create((Q7.Continuation) obj2, (P1.PreferenceEditor) obj)).invokeSuspend(M7.Unit.INSTANCE);
    }

    @Override
    public final Q7.Continuation create(Q7.Continuation completion, Object editor2) {
        PositiveIntSaver saver = new PositiveIntSaver(this.$value, completion);
        saver.editor = editor2;
        return saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        P1.PreferenceEditor editor2 = (P1.PreferenceEditor) this.editor;
        R7.CoroutineSingletons coroutineSingletons = R7.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        Integer num = this.$value;
        // For example, 5 is stored, while 0 or -3 remove the key, so readers never see a
        // non-positive value.
        Integer positive = (num == null || num.intValue() <= 0) ? null : this.$value;
        if (positive == null) {
            editor2.remove(PreferenceKeys.VALUE_KEY);
        } else {
            editor2.put(PreferenceKeys.VALUE_KEY, positive);
        }
        return M7.Unit.INSTANCE;
    }
}
