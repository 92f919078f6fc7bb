/*
 * Stores a captured optional integer under VALUE_KEY only when it is positive, otherwise removes
 * the key. invoke makes a fresh instance through create, which copies the value and stores the
 * MutablePreferences as editor, then runs invokeSuspend once without suspending.
 */
package app.brarevel.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;


public final class PositiveIntSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final Integer $value;

    public PositiveIntSaver(Integer num, Continuation completion) {
        super(2, completion);
        this.$value = num;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PositiveIntSaver) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object editor2, Continuation completion) {
        PositiveIntSaver saver = new PositiveIntSaver(this.$value, completion);
        saver.editor = editor2;
        return saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences editor2 = (MutablePreferences) this.editor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Integer num = this.$value;
        // null, zero and negative values all collapse to null: 5 is written as 5, while 0 or -3
        // remove VALUE_KEY instead of storing a non-positive number.
        Integer positive = (num == null || num.intValue() <= 0) ? null : this.$value;
        if (positive == null) {
            editor2.remove(PreferenceKeys.VALUE_KEY);
        } else {
            editor2.set(PreferenceKeys.VALUE_KEY, positive);
        }
        return Unit.INSTANCE;
    }
}
