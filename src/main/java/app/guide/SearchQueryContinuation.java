/*
 * Two six-argument combine steps share this class, picked by $id$classId. invoke stores five
 * arguments in a fresh instance and runs invokeSuspend, which never suspends. Kind 0 builds a
 * GuidePresentationState from a base snapshot, the trimmed search text, a flag, a channel mode and
 * a density. Any other kind joins three lists in order and returns the result in a Triple with a
 * string and a flag.
 */
package app.guide;

import java.util.List;

public final class SearchQueryContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {

    /**
     * This is copied into every instance that invoke creates, so invokeSuspend applies the casts
     * that match the kind that filled the slots.
     */
    public final int $id$classId;

    /**
     * The slot layout depends on the kind: kind 0 keeps the snapshot, mode and density in L$0 to
     * L$2, and other kinds keep three lists there.
     */
    public Object L$0;

    public Object L$1;

    public Object L$2;

    public String L$3;

    /**
     * Holds the unboxed flag argument; because the Boolean argument is unboxed on the way in, a
     * null flag throws NullPointerException in invoke.
     */
    public boolean Z$0;

    public SearchQueryContinuation(int i8, kotlin.coroutines.Continuation fVar) {
        super(6, fVar);
        this.$id$classId = i8;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        switch (this.$id$classId) {
            case 0: {
                GuideBaseSnapshot baseSnapshot = (GuideBaseSnapshot) obj;
                String str = (String) obj2;
                boolean zBooleanValue = (Boolean) obj3;
                ChannelMode detailState = (ChannelMode) obj4;
                GuideDensity overlayState = (GuideDensity) obj5;
                kotlin.coroutines.Continuation fVar = (kotlin.coroutines.Continuation) obj6;
                SearchQueryContinuation searchQueryContinuation = new SearchQueryContinuation(0, fVar);
                searchQueryContinuation.L$0 = baseSnapshot;
                searchQueryContinuation.L$3 = str;
                searchQueryContinuation.Z$0 = zBooleanValue;
                searchQueryContinuation.L$1 = detailState;
                searchQueryContinuation.L$2 = overlayState;
                return searchQueryContinuation.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            default: {
                List list2 = (List) obj;
                List list3 = (List) obj2;
                List list4 = (List) obj3;
                String str2 = (String) obj4;
                boolean zBooleanValue2 = (Boolean) obj5;
                kotlin.coroutines.Continuation fVar = (kotlin.coroutines.Continuation) obj6;
                SearchQueryContinuation searchQueryContinuation2 = new SearchQueryContinuation(1, fVar);
                searchQueryContinuation2.L$0 = list2;
                searchQueryContinuation2.L$1 = list3;
                searchQueryContinuation2.L$2 = list4;
                searchQueryContinuation2.L$3 = str2;
                searchQueryContinuation2.Z$0 = zBooleanValue2;
                return searchQueryContinuation2.invokeSuspend(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.$id$classId) {
            case 0: {
                GuideBaseSnapshot baseSnapshot = (GuideBaseSnapshot) this.L$0;
                String stringsKt = this.L$3;
                boolean zBooleanValue = this.Z$0;
                ChannelMode detailState = (ChannelMode) this.L$1;
                GuideDensity overlayState = (GuideDensity) this.L$2;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // trim drops only leading and trailing whitespace: "  news " becomes "news", and
                // an all-blank query becomes empty.
                return new GuidePresentationState(baseSnapshot, kotlin.text.StringsKt.trim((CharSequence) stringsKt).toString(), zBooleanValue, detailState, overlayState);
            }
            default: {
                List list2 = (List) this.L$0;
                List list3 = (List) this.L$1;
                List list4 = (List) this.L$2;
                String stringsKt2 = this.L$3;
                boolean zBooleanValue = this.Z$0;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // The joined list keeps the order first, second, third; for example, [a], [] and
                // [b, c] give [a, b, c]. The string is passed through untrimmed.
                return new kotlin.Triple(kotlin.collections.CollectionsKt.flatten(java.util.Arrays.<Iterable<Object>>asList(list2, list3, list4)), stringsKt2, Boolean.valueOf(zBooleanValue));
            }
        }
    }
}
