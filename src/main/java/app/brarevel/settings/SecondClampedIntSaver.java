/*
 * Writes a captured integer into a MutablePreferences under defaultSixClampedKey after clamping it
 * to 2..60. invoke makes a fresh instance through create, which copies the limit and stores the
 * preferences as editor, then runs invokeSuspend once without suspending.
 */
package app.brarevel.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ranges.RangesKt;


public final class SecondClampedIntSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final int $limit;

    public SecondClampedIntSaver(int i, Continuation continuation) {
        super(2, continuation);
        this.$limit = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SecondClampedIntSaver) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object editor2, Continuation completion) {
        SecondClampedIntSaver saver = new SecondClampedIntSaver(this.$limit, completion);
        saver.editor = editor2;
        return saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences editor2 = (MutablePreferences) this.editor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows a failed resumption value before anything is written.
        ResultKt.throwOnFailure(result);
        // coerceIn bounds the value to 2..60: 0 is written as 2, 60 stays 60 and 100 becomes 60.
        editor2.set(PreferenceKeys.defaultSixClampedKey, new Integer(RangesKt.coerceIn(this.$limit, 2, 60)));
        return Unit.INSTANCE;
    }
}
