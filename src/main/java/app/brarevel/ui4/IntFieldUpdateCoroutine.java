/*
 * Builds a new AppSettings from an existing one with a single nullable Integer field replaced, in
 * the same three-argument suspend-lambda form as the string variant. invoke makes a fresh instance
 * that carries the variant and both arguments, then runs invokeSuspend immediately. Because
 * nothing suspends, the result is returned directly. Variants outside 0–2 fall through to variant
 * 3.
 */
package app.brarevel.ui4;


/**
 * A template instance never has its fields written. Each call works on its own new instance, so
 * one template can serve repeated calls.
 */
public final class IntFieldUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * Filled by invoke on the per-call instance and read once by invokeSuspend.
     */
    public AppSettings state;
    /**
     * Null is stored as it is in every variant; no branch substitutes a default number.
     */
    public Integer value;
    // Selects which settings field this coroutine writes the value into
    public final int variant;

    /**
     * invoke always passes arity 3. completion is the continuation the caller supplied as the
     * third argument.
     */
    public IntFieldUpdateCoroutine(int arity, int variant, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
        this.variant = variant;
    }

    /**
     * obj must cast to AppSettings and obj2 to Integer, so passing an int-like value of another
     * boxed type such as Long throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each case differs only in the variant literal. A new field needs a case here and a
        // matching one in invokeSuspend.
        switch (this.variant) {
            case 0: {
                IntFieldUpdateCoroutine coroutine = new IntFieldUpdateCoroutine(3, 0, (kotlin.coroutines.Continuation) obj3);
                coroutine.state = (AppSettings) obj;
                coroutine.value = (Integer) obj2;
                return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 1: {
                IntFieldUpdateCoroutine coroutine = new IntFieldUpdateCoroutine(3, 1, (kotlin.coroutines.Continuation) obj3);
                coroutine.state = (AppSettings) obj;
                coroutine.value = (Integer) obj2;
                return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 2: {
                IntFieldUpdateCoroutine coroutine = new IntFieldUpdateCoroutine(3, 2, (kotlin.coroutines.Continuation) obj3);
                coroutine.state = (AppSettings) obj;
                coroutine.value = (Integer) obj2;
                return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            // Negative variants and variants 3 and above are all normalised to 3 before
            // invokeSuspend runs.
            default: {
                IntFieldUpdateCoroutine coroutine = new IntFieldUpdateCoroutine(3, 3, (kotlin.coroutines.Continuation) obj3);
                coroutine.state = (AppSettings) obj;
                coroutine.value = (Integer) obj2;
                return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
            }
        }
    }

    /**
     * Rethrows a failed resume value, then copies state with one mask bit cleared so that only the
     * chosen field takes num.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0: {
                Integer num = this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // -5 is ~0x4, clearing one bit of the second mask word while the first and third
                // words keep every field.
                return AppSettings.copy$default(this.state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, num, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -5, 131071);
            }
            case 1: {
                Integer num = this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // -9 is ~0x8, the next bit up from the previous branch.
                return AppSettings.copy$default(this.state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, num, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -9, 131071);
            }
            case 2: {
                Integer num = this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // -4097 is ~0x1000, clearing bit 12 of the second word.
                return AppSettings.copy$default(this.state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, num, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -4097, 131071);
            }
            default: {
                Integer num = this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // 129023 is 131071 − 2048, so bit 11 of the third mask word is the only field not
                // copied.
                return AppSettings.copy$default(this.state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, num, null, null, null, null, null, -1, -1, 129023);
            }
        }
    }
}
