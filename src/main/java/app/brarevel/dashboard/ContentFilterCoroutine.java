/*
 * Filters a list of movies or series for a home shelf under a rating limit and trims it, as a
 * three-argument suspend lambda taking items, limit and continuation. The instance built by its
 * owner carries only variant and view model. invoke copies both into a fresh instance, attaches
 * that call's items and limit, and runs invokeSuspend straight away, so the per-call fields are
 * never shared between calls. invokeSuspend picks the branch from variant and returns a new list,
 * leaving the input list unchanged.
 */
package app.brarevel.dashboard;

import app.brarevel.builder.BuilderUtils;
import app.brarevel.domain.model.Movie;
import app.brarevel.domain.model.Series;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

// Variants 2 and above 4 filter series, the others filter movies; at most 12 items are kept.
public final class ContentFilterCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Chooses the filter branch. invoke keeps 0 to 4 and folds any other value to 5, so 9 and -1
     * both end in the default branch.
     */
    public final int variant;

    /**
     * The view model used for isMovieVisible. It is handed on unchanged to every per-call
     * instance.
     */
    public final HomeViewModel repository;
    /**
     * Per-call input, set by invoke before invokeSuspend runs. It must be non-null and hold only
     * Series for the series variants or only Movie for the others, or the cast in the loop throws
     * ClassCastException.
     */
    public List items;
    /**
     * Per-call limit, read from the Number argument with intValue, so a Long or Double argument is
     * truncated to int.
     */
    public int ratingLimit;

    /**
     * The arity given to the superclass is always 3, matching invoke's three arguments, whatever n
     * is.
     */
    public ContentFilterCoroutine(final int n, final Continuation completion, final HomeViewModel repository) {
        super(3, completion);
        this.variant = n;
        this.repository = repository;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3) {
        final int variant = this.variant;
        final List items = (List)p1;
        final int intValue = ((Number)p2).intValue();
        final Continuation continuation = (Continuation)p3;
        // Each case builds a new instance rather than reusing this one. The instance held by the
        // caller therefore keeps null items and a zero limit and can be invoked again.
        switch (variant) {
            case 0: {
                final ContentFilterCoroutine contentFilterCoroutine = new ContentFilterCoroutine(0, continuation, repository);
                contentFilterCoroutine.items = items;
                contentFilterCoroutine.ratingLimit = intValue;
                return contentFilterCoroutine.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                final ContentFilterCoroutine contentFilterCoroutine2 = new ContentFilterCoroutine(1, continuation, repository);
                contentFilterCoroutine2.items = items;
                contentFilterCoroutine2.ratingLimit = intValue;
                return contentFilterCoroutine2.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                final ContentFilterCoroutine contentFilterCoroutine3 = new ContentFilterCoroutine(2, continuation, repository);
                contentFilterCoroutine3.items = items;
                contentFilterCoroutine3.ratingLimit = intValue;
                return contentFilterCoroutine3.invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                final ContentFilterCoroutine contentFilterCoroutine4 = new ContentFilterCoroutine(3, continuation, repository);
                contentFilterCoroutine4.items = items;
                contentFilterCoroutine4.ratingLimit = intValue;
                return contentFilterCoroutine4.invokeSuspend(Unit.INSTANCE);
            }
            case 4: {
                final ContentFilterCoroutine contentFilterCoroutine5 = new ContentFilterCoroutine(4, continuation, repository);
                contentFilterCoroutine5.items = items;
                contentFilterCoroutine5.ratingLimit = intValue;
                return contentFilterCoroutine5.invokeSuspend(Unit.INSTANCE);
            }
            // Any variant outside 0 to 4 is stored as 5, which invokeSuspend also routes to its
            // default branch.
            default: {
                final ContentFilterCoroutine contentFilterCoroutine6 = new ContentFilterCoroutine(5, continuation, repository);
                contentFilterCoroutine6.items = items;
                contentFilterCoroutine6.ratingLimit = intValue;
                return contentFilterCoroutine6.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final HomeViewModel homeViewModel = this.repository;
        switch (this.variant) {
            default: {
                // Series branch: with ratingLimit at most 1 every series is kept. Above 1, a
                // series is kept only if it is not adult, not user-protected and its name has no
                // sensitive keyword. For example, a limit of 0 keeps an adult series and a limit
                // of 2 drops it.
                final Iterable iterable = this.items;
                final int ratingLimit = this.ratingLimit;
                final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The output list comes from BuilderUtils.newResultList, given the resume value.
                // Kept items are added in input order.
                final ArrayList p2 = BuilderUtils.newResultList(o);
                for (final Object next : iterable) {
                    final Series series = (Series)next;
                    if (ratingLimit <= 1 || (!series.isAdult() && !series.isUserProtected() && !HomeViewModel.containsSensitiveKeyword(series.getName()))) {
                        p2.add(next);
                    }
                }
                // take returns at most the first 12 kept items. With only 5 kept, all 5 come back,
                // and an empty input gives an empty list.
                return CollectionsKt.take(p2, 12);
            }
            case 4: {
                // Movie branch: the keep-or-drop choice for each movie rests entirely on
                // HomeViewModel.isMovieVisible with this view model and the limit. Branches 0, 1,
                // 3 and 4 are written the same way, so they give the same output for the same
                // input.
                final Iterable iterable2 = this.items;
                final int ratingLimit2 = this.ratingLimit;
                final CoroutineSingletons coroutine_SUSPENDED2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                final ArrayList p3 = BuilderUtils.newResultList(o);
                for (final Object next2 : iterable2) {
                    if (!HomeViewModel.isMovieVisible(homeViewModel, (Movie)next2, ratingLimit2)) {
                        p3.add(next2);
                    }
                }
                return CollectionsKt.take(p3, 12);
            }
            case 3: {
                final Iterable iterable3 = this.items;
                final int ratingLimit3 = this.ratingLimit;
                final CoroutineSingletons coroutine_SUSPENDED3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                final ArrayList p4 = BuilderUtils.newResultList(o);
                for (final Object next3 : iterable3) {
                    if (!HomeViewModel.isMovieVisible(homeViewModel, (Movie)next3, ratingLimit3)) {
                        p4.add(next3);
                    }
                }
                return CollectionsKt.take(p4, 12);
            }
            case 2: {
                final Iterable iterable4 = this.items;
                final int ratingLimit4 = this.ratingLimit;
                final CoroutineSingletons coroutine_SUSPENDED4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                final ArrayList p5 = BuilderUtils.newResultList(o);
                for (final Object next4 : iterable4) {
                    final Series series4 = (Series)next4;
                    // Same series rule as the default branch. The ratingLimit <= 1 test
                    // short-circuits, so isAdult, isUserProtected and the keyword check run only
                    // when the limit is above 1.
                    if (ratingLimit4 <= 1 || (!series4.isAdult() && !series4.isUserProtected() && !HomeViewModel.containsSensitiveKeyword(series4.getName()))) {
                        p5.add(next4);
                    }
                }
                return CollectionsKt.take(p5, 12);
            }
            case 1: {
                final Iterable iterable5 = this.items;
                final int ratingLimit5 = this.ratingLimit;
                final CoroutineSingletons coroutine_SUSPENDED5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                final ArrayList p6 = BuilderUtils.newResultList(o);
                for (final Object next5 : iterable5) {
                    if (!HomeViewModel.isMovieVisible(homeViewModel, (Movie)next5, ratingLimit5)) {
                        p6.add(next5);
                    }
                }
                return CollectionsKt.take(p6, 12);
            }
            case 0: {
                final Iterable iterable6 = this.items;
                final int ratingLimit6 = this.ratingLimit;
                final CoroutineSingletons coroutine_SUSPENDED6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                final ArrayList p7 = BuilderUtils.newResultList(o);
                for (final Object next6 : iterable6) {
                    if (!HomeViewModel.isMovieVisible(homeViewModel, (Movie)next6, ratingLimit6)) {
                        p7.add(next6);
                    }
                }
                return CollectionsKt.take(p7, 12);
            }
        }
    }
}
