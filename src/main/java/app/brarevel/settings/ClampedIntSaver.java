/*
 * Writes a captured integer into a MutablePreferences under defaultFourClampedKey after clamping
 * it to 2..60. invoke makes a fresh instance through create, which copies the limit and stores the
 * preferences as editor, then runs invokeSuspend once; the body completes without suspending.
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


public final class ClampedIntSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final int $limit;

    public ClampedIntSaver(int i, Continuation completion) {
        super(2, completion);
        this.$limit = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClampedIntSaver) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object editor2, Continuation completion) {
        ClampedIntSaver saver = new ClampedIntSaver(this.$limit, completion);
        saver.editor = editor2;
        return saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences editor2 = (MutablePreferences) this.editor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // coerceIn keeps the stored value inside 2..60: a limit of 1 is written as 2, 75 as 60,
        // and 30 unchanged.
        editor2.set(PreferenceKeys.defaultFourClampedKey, new Integer(RangesKt.coerceIn(this.$limit, 2, 60)));
        return Unit.INSTANCE;
    }
}
