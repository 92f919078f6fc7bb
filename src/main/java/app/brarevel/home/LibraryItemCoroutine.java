/*
 * Six-argument suspend lambda. Its invoke stores a title, a numeric id, a subtitle, a filter type
 * and a sort order in a fresh instance and runs that instance at once; the sixth argument is the
 * continuation. The fresh instance gets variant 0 or 1, so any nonzero variant behaves like 1.
 */
package app.brarevel.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.brarevel.domain.model.LibraryFilterType;
import app.brarevel.domain.model.LibrarySortBy;
import app.brarevel.series.SelectedSeriesBrowseSelection;
import kotlin.jvm.functions.Function6;

/**
 * Suspend lambda that turns five values into a browse selection: SelectedMovieBrowseSelection for variant
 * 0, SelectedSeriesBrowseSelection for any other variant. It never suspends.
 */
public final class LibraryItemCoroutine extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public final int variant;
    /**
     * The five mutable fields are filled only by invoke, on a new instance, before invokeSuspend
     * reads them; the receiving instance's own fields are left untouched.
     */
    public LibraryFilterType filterType;
    public int itemId;
    public String subtitle;
    public LibrarySortBy sortBy;
    public String title;

    public LibraryItemCoroutine(int variant, Continuation continuation) {
        super(6, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (variant) {
            case 0:
                String title = this.title;
                int itemId = this.itemId;
                String subtitle = this.subtitle;
                LibraryFilterType filterType = this.filterType;
                LibrarySortBy sortBy = this.sortBy;
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Throws if obj carries a failure; invoke passes Unit, so the selection is built.
                kotlin.ResultKt.throwOnFailure(obj);
                // The constructor arguments go in the order title, itemId, subtitle, filterType,
                // sortBy, which differs from the order the fields are declared in.
                return new SelectedMovieBrowseSelection(title, itemId, subtitle, filterType, sortBy);
            default:
                String title2 = this.title;
                int itemId2 = this.itemId;
                String subtitle2 = this.subtitle;
                LibraryFilterType filterType2 = this.filterType;
                LibrarySortBy sortBy2 = this.sortBy;
                CoroutineSingletons coroutineSuspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                return new SelectedSeriesBrowseSelection(title2, itemId2, subtitle2, filterType2, sortBy2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        int variant = this.variant;
        String title = (String) obj;
        // Any Number is accepted and narrowed to int. A Long 7 becomes 7, while a Long 4294967297
        // wraps to 1.
        int itemId = ((Number) obj2).intValue();
        String subtitle = (String) obj3;
        LibraryFilterType libraryFilterType = (LibraryFilterType) obj4;
        LibrarySortBy sortBy = (LibrarySortBy) obj5;
        Continuation continuation = (Continuation) obj6;
        // Variant 0 yields a new instance with variant 0; every other value yields one with
        // variant 1.
        switch (variant) {
            case 0:
                LibraryItemCoroutine libraryItemCoroutine = new LibraryItemCoroutine(0, continuation);
                libraryItemCoroutine.title = title;
                libraryItemCoroutine.itemId = itemId;
                libraryItemCoroutine.subtitle = subtitle;
                libraryItemCoroutine.filterType = libraryFilterType;
                libraryItemCoroutine.sortBy = sortBy;
                // Runs the body synchronously and returns the selection object itself, not a
                // suspension marker.
                return libraryItemCoroutine.invokeSuspend(Unit.INSTANCE);
            default:
                LibraryItemCoroutine libraryItemCoroutine2 = new LibraryItemCoroutine(1, continuation);
                libraryItemCoroutine2.title = title;
                libraryItemCoroutine2.itemId = itemId;
                libraryItemCoroutine2.subtitle = subtitle;
                libraryItemCoroutine2.filterType = libraryFilterType;
                libraryItemCoroutine2.sortBy = sortBy;
                return libraryItemCoroutine2.invokeSuspend(Unit.INSTANCE);
        }
    }
}
