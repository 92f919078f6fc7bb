/*
 * Builds a new AppSettings from an existing one with a single field replaced by an incoming
 * string, acting as a three-argument suspend lambda taking settings, string and continuation.
 * invoke creates a fresh instance with the same variant, stores the two arguments on it and runs
 * its invokeSuspend at once. invokeSuspend has no suspension point, so the value invoke returns is
 * the new AppSettings itself. The variant picks the field. Variants 3, 4 and 5 first convert the
 * string through AppTier, OverlayVisibility or UiStyle fromName. Any variant outside 0–11 ends in
 * the default path, which writes "auto" when the string is null.
 */
package app.brarevel.ui4;

import app.brarevel.prefs.UiStyle;
import app.brarevel.prefs.OverlayVisibility;
import app.brarevel.prefs.AppTier;

/**
 * An instance built with only a variant serves as a reusable template: its own state and value
 * stay untouched, because each invoke fills a new instance instead.
 */
public final class FieldUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * Set by invoke on the per-call instance just before invokeSuspend reads it, so on a template
     * instance it stays null.
     */
    public AppSettings state;
    /**
     * May be null; only the default variant replaces null, while every other variant passes it on
     * unchanged, either directly or into a fromName call.
     */
    public String value;
    // Selects which settings field this coroutine writes the value into
    public final int variant;

    /**
     * Every instance invoke creates passes arity 3 and the caller's continuation as completion.
     * The variant is fixed for the instance's lifetime.
     */
    public FieldUpdateCoroutine(int arity, int variant, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
        this.variant = variant;
    }

    /**
     * obj must be an AppSettings and obj2 a String or null, otherwise the casts throw
     * ClassCastException. obj3 becomes the new instance's completion.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // All branches are identical apart from the variant literal, so a new field needs a
        // matching case here and in invokeSuspend, or it lands in the default path.
        switch (this.variant) {
            case 0: {
                // For example, a template with variant 0 called with settings S and "x" yields a
                // new instance whose state is S and value is "x", and the template keeps its
                // nulls.
                FieldUpdateCoroutine coroutine = new FieldUpdateCoroutine(3, 0, (kotlin.coroutines.Continuation) obj3);
                coroutine.state = (AppSettings) obj;
                coroutine.value = (String) obj2;
                // Passing Unit as the resume value means throwOnFailure has nothing to rethrow.
                // The call returns the finished AppSettings rather than a suspension marker.
                return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 1: {
                FieldUpdateCoroutine coroutine = new FieldUpdateCoroutine(3, 1, (kotlin.coroutines.Continuation) obj3);
                coroutine.state = (AppSettings) obj;
                coroutine.value = (String) obj2;
                return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 2: {
                FieldUpdateCoroutine coroutine = new FieldUpdateCoroutine(3, 2, (kotlin.coroutines.Continuation) obj3);
                coroutine.state = (AppSettings) obj;
                coroutine.value = (String) obj2;
                return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 3: {
                FieldUpdateCoroutine coroutine = new FieldUpdateCoroutine(3, 3, (kotlin.coroutines.Continuation) obj3);
                coroutine.state = (AppSettings) obj;
                coroutine.value = (String) obj2;
                return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 4: {
                FieldUpdateCoroutine coroutine = new FieldUpdateCoroutine(3, 4, (kotlin.coroutines.Continuation) obj3);
                coroutine.state = (AppSettings) obj;
                coroutine.value = (String) obj2;
                return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 5: {
                FieldUpdateCoroutine coroutine = new FieldUpdateCoroutine(3, 5, (kotlin.coroutines.Continuation) obj3);
                coroutine.state = (AppSettings) obj;
                coroutine.value = (String) obj2;
                return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 6: {
                FieldUpdateCoroutine coroutine = new FieldUpdateCoroutine(3, 6, (kotlin.coroutines.Continuation) obj3);
                coroutine.state = (AppSettings) obj;
                coroutine.value = (String) obj2;
                return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 7: {
                FieldUpdateCoroutine coroutine = new FieldUpdateCoroutine(3, 7, (kotlin.coroutines.Continuation) obj3);
                coroutine.state = (AppSettings) obj;
                coroutine.value = (String) obj2;
                return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 8: {
                FieldUpdateCoroutine coroutine = new FieldUpdateCoroutine(3, 8, (kotlin.coroutines.Continuation) obj3);
                coroutine.state = (AppSettings) obj;
                coroutine.value = (String) obj2;
                return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 9: {
                FieldUpdateCoroutine coroutine = new FieldUpdateCoroutine(3, 9, (kotlin.coroutines.Continuation) obj3);
                coroutine.state = (AppSettings) obj;
                coroutine.value = (String) obj2;
                return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 10: {
                FieldUpdateCoroutine coroutine = new FieldUpdateCoroutine(3, 10, (kotlin.coroutines.Continuation) obj3);
                coroutine.state = (AppSettings) obj;
                coroutine.value = (String) obj2;
                return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 11: {
                FieldUpdateCoroutine coroutine = new FieldUpdateCoroutine(3, 11, (kotlin.coroutines.Continuation) obj3);
                coroutine.state = (AppSettings) obj;
                coroutine.value = (String) obj2;
                return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            // Negative variants and variants 12 and above all come here and become variant 12,
            // which invokeSuspend treats through its default branch.
            default: {
                FieldUpdateCoroutine coroutine = new FieldUpdateCoroutine(3, 12, (kotlin.coroutines.Continuation) obj3);
                coroutine.state = (AppSettings) obj;
                coroutine.value = (String) obj2;
                return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
            }
        }
    }

    /**
     * Reads the stored value once, rethrows a failure carried in obj, then calls copy$default with
     * state and one real argument. All other arguments are placeholders whose mask bits keep the
     * original values.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0: {
                String newValue = this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Only a failed Result is rethrown. invoke always passes Unit, so this check
                // matters only if a caller resumes the coroutine with a failure.
                kotlin.ResultKt.throwOnFailure(obj);
                // The three trailing ints are the default masks, where a set bit keeps the
                // original field. -17 is all ones except the 0x10 bit, and the other two words
                // keep everything.
                return AppSettings.copy$default(this.state, newValue, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -17, -1, 131071);
            }
            case 1: {
                String newValue = this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // -3 is all ones except bit 0x2, so the only cleared bit is in the second mask
                // word. The first and third words keep every field.
                return AppSettings.copy$default(this.state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, newValue, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -3, 131071);
            }
            case 2: {
                String newValue = this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // -2049 equals ~0x800, clearing one bit of the second mask word. The value passed
                // at the matching position is stored and every other field is copied.
                return AppSettings.copy$default(this.state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, newValue, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -2049, 131071);
            }
            case 3: {
                String newValue = this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // The stored field takes whatever AppTier.fromName returns for the string,
                // including for a null string, because this branch does no check of its own.
                AppTier.Companion.getClass();
                return AppSettings.copy$default(this.state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, AppTier.fromName(newValue), false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -131073, 131071);
            }
            case 4: {
                String newValue = this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                OverlayVisibility.Companion.getClass();
                // As in the tier branch, the raw string goes straight to
                // OverlayVisibility.fromName, and its result becomes the new field value
                // unchanged.
                return AppSettings.copy$default(this.state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, OverlayVisibility.fromName(newValue), false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -16777217, 131071);
            }
            case 5: {
                String newValue = this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                UiStyle.Companion.getClass();
                // UiStyle.fromName receives the string as is. -1073741825 is ~0x40000000, clearing
                // bit 30 of the second mask word.
                return AppSettings.copy$default(this.state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, UiStyle.fromName(newValue), false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -1073741825, 131071);
            }
            case 6: {
                String newValue = this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // The first two masks keep every field. 130047 is 131071 − 1024, so bit 10 is the
                // only bit cleared in the third word.
                return AppSettings.copy$default(this.state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, newValue, null, null, null, null, null, null, -1, -1, 130047);
            }
            case 7: {
                String newValue = this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // 126975 is 131071 − 4096, clearing bit 12 of the third mask word while the other
                // two words stay at -1.
                return AppSettings.copy$default(this.state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, newValue, null, null, null, null, -1, -1, 126975);
            }
            case 8: {
                String newValue = this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // 122879 is 131071 − 8192, so bit 13 of the third word is the one field taken from
                // the arguments.
                return AppSettings.copy$default(this.state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, newValue, null, null, null, -1, -1, 122879);
            }
            case 9: {
                String newValue = this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // 114687 is 131071 − 16384, clearing bit 14 and leaving every other field copied
                // from state.
                return AppSettings.copy$default(this.state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, newValue, null, null, -1, -1, 114687);
            }
            case 10: {
                String newValue = this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // 98303 is 131071 − 32768, clearing bit 15 of the third mask word.
                return AppSettings.copy$default(this.state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, newValue, null, -1, -1, 98303);
            }
            case 11: {
                String newValue = this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // 65535 is 131071 − 65536, which clears bit 16, the highest bit set in the
                // all-kept value 131071.
                return AppSettings.copy$default(this.state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, newValue, -1, -1, 65535);
            }
            default: {
                String newValue = this.value;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // Only this branch defaults a missing string. Null becomes "auto", while an empty
                // string is stored as it is.
                if (newValue == null) {
                    newValue = "auto";
                }
                // -513 is ~0x200, so bit 9 of the first mask word is cleared and the other two
                // words keep everything.
                return AppSettings.copy$default(this.state, null, null, null, null, null, newValue, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -513, -1, 131071);
            }
        }
    }
}
