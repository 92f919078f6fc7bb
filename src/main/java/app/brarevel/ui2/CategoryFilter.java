/*
 * Removes one fixed category id from a CategorySelectionContext's category list, with the id
 * chosen by kind: kinds 0 and 3 remove -999, kinds 1 and 4 remove -998, and kind 2 and every other
 * kind remove -1000000. invoke takes the context, a Boolean and a continuation, builds a fresh
 * instance carrying them, and runs invokeSuspend at once. invokeSuspend never suspends and returns
 * either the untouched context or a copy with the filtered list. Each call works on its own new
 * instance, so invoke does not read the input fields of the object it is called on.
 */
package app.brarevel.ui2;

import app.brarevel.domain.model.Category;
import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class CategoryFilter extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * When true, invokeSuspend returns input as it is, so the same object comes back and no copy
     * is made.
     */
    public boolean skipFilter;
    /**
     * Context to filter; invoke sets it on the fresh instance before invokeSuspend reads it.
     */
    public CategorySelectionContext input;
    /**
     * Selects the id to drop; fixed at construction and passed on unchanged by invoke, except that
     * any value outside 0 to 4 becomes 5.
     */
    public final int kind;

    /**
     * arity is handed to SuspendLambda; invoke always passes 3, matching its three arguments.
     */
    public CategoryFilter(int arity, int kind, Continuation continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    /**
     * Casts the arguments first: a null skip throws NullPointerException on unboxing, and a
     * context or skip of the wrong type throws ClassCastException, all before any filtering.
     */
    @Override
    public final Object invoke(Object context, Object skip, Object continuation) {
        int currentKind = kind;
        CategorySelectionContext selectionContext = (CategorySelectionContext) context;
        boolean skipValue = (Boolean) skip;
        Continuation next = (Continuation) continuation;
        // The six branches differ only in the kind given to the new instance; for example kind 4
        // yields an instance with kind 4, whose invokeSuspend drops id -998.
        switch (currentKind) {
            case 0:
                {
                    CategoryFilter filter = new CategoryFilter(3, 0, next);
                    filter.input = selectionContext;
                    filter.skipFilter = skipValue;
                    return filter.invokeSuspend(Unit.INSTANCE);
                }
            case 1:
                {
                    CategoryFilter filter = new CategoryFilter(3, 1, next);
                    filter.input = selectionContext;
                    filter.skipFilter = skipValue;
                    return filter.invokeSuspend(Unit.INSTANCE);
                }
            case 2:
                {
                    CategoryFilter filter = new CategoryFilter(3, 2, next);
                    filter.input = selectionContext;
                    filter.skipFilter = skipValue;
                    return filter.invokeSuspend(Unit.INSTANCE);
                }
            case 3:
                {
                    CategoryFilter filter = new CategoryFilter(3, 3, next);
                    filter.input = selectionContext;
                    filter.skipFilter = skipValue;
                    return filter.invokeSuspend(Unit.INSTANCE);
                }
            case 4:
                {
                    CategoryFilter filter = new CategoryFilter(3, 4, next);
                    filter.input = selectionContext;
                    filter.skipFilter = skipValue;
                    return filter.invokeSuspend(Unit.INSTANCE);
                }
            // Any kind other than 0 to 4 lands here and is turned into 5, which invokeSuspend's
            // default branch serves.
            default:
                {
                    CategoryFilter filter = new CategoryFilter(3, 5, next);
                    filter.input = selectionContext;
                    filter.skipFilter = skipValue;
                    return filter.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    // Unless skipFilter is set, drops the virtual category whose id belongs to this kind.
    @Override
    public final Object invokeSuspend(Object result) {
        // Branches pair up: 0 and 3 share one id, 1 and 4 another, 2 and the default a third, so
        // the id of each pair appears in two places.
        switch (kind) {
            case 0:
                {
                    CategorySelectionContext context = input;
                    boolean skip = skipFilter;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows if the value passed in is a failure result; from invoke it is
                    // always Unit, which passes.
                    ResultKt.throwOnFailure(result);
                    // With skip false the list is rebuilt even when no category carries the id, so
                    // a new context object is returned in that case too.
                    if (!skip) {
                        Iterable categories = context.getCategories();
                        ArrayList filtered = new ArrayList<>();
                        // Keeps the remaining categories in their original order and drops every
                        // match, so duplicates are all removed; for example ids [4, -999, 7, -999]
                        // under kind 0 become [4, 7]. An empty list gives an empty filtered list.
                        for (Object category : categories) {
                            if (((Category) category).getId() != -999L) {
                                filtered.add(category);
                            }
                        }
                        // Only the category list changes; the default, last-visited, pinned and
                        // hidden-live values are carried over from the same context.
                        context = context.copy(filtered, context.getDefaultCategoryId(), context.getLastVisitedCategoryId(), context.getPinnedCategoryIds(), context.getHiddenLiveCategories());
                    }
                    return context;
                }
            case 1:
                {
                    CategorySelectionContext context = input;
                    boolean skip = skipFilter;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (!skip) {
                        Iterable categories = context.getCategories();
                        ArrayList filtered = new ArrayList<>();
                        for (Object category : categories) {
                            // Same steps as kind 0 with -998 as the dropped id; for example [-998,
                            // 3] becomes [3].
                            if (((Category) category).getId() != -998L) {
                                filtered.add(category);
                            }
                        }
                        context = context.copy(filtered, context.getDefaultCategoryId(), context.getLastVisitedCategoryId(), context.getPinnedCategoryIds(), context.getHiddenLiveCategories());
                    }
                    return context;
                }
            case 2:
                {
                    CategorySelectionContext context = input;
                    boolean skip = skipFilter;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (!skip) {
                        Iterable categories = context.getCategories();
                        ArrayList filtered = new ArrayList<>();
                        for (Object category : categories) {
                            // Same steps with -1000000; a list holding only that id becomes empty.
                            if (((Category) category).getId() != -1000000L) {
                                filtered.add(category);
                            }
                        }
                        context = context.copy(filtered, context.getDefaultCategoryId(), context.getLastVisitedCategoryId(), context.getPinnedCategoryIds(), context.getHiddenLiveCategories());
                    }
                    return context;
                }
            case 3:
                {
                    CategorySelectionContext context = input;
                    boolean skip = skipFilter;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (!skip) {
                        Iterable categories = context.getCategories();
                        ArrayList filtered = new ArrayList<>();
                        for (Object category : categories) {
                            // Kind 3 matches kind 0 and drops -999.
                            if (((Category) category).getId() != -999L) {
                                filtered.add(category);
                            }
                        }
                        context = context.copy(filtered, context.getDefaultCategoryId(), context.getLastVisitedCategoryId(), context.getPinnedCategoryIds(), context.getHiddenLiveCategories());
                    }
                    return context;
                }
            case 4:
                {
                    CategorySelectionContext context = input;
                    boolean skip = skipFilter;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (!skip) {
                        Iterable categories = context.getCategories();
                        ArrayList filtered = new ArrayList<>();
                        for (Object category : categories) {
                            // Kind 4 matches kind 1 and drops -998.
                            if (((Category) category).getId() != -998L) {
                                filtered.add(category);
                            }
                        }
                        context = context.copy(filtered, context.getDefaultCategoryId(), context.getLastVisitedCategoryId(), context.getPinnedCategoryIds(), context.getHiddenLiveCategories());
                    }
                    return context;
                }
            default:
                {
                    CategorySelectionContext context = input;
                    boolean skip = skipFilter;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (!skip) {
                        Iterable categories = context.getCategories();
                        ArrayList filtered = new ArrayList<>();
                        for (Object category : categories) {
                            // Reached for kind 5 and any other value given directly to the
                            // constructor; drops -1000000 like kind 2.
                            if (((Category) category).getId() != -1000000L) {
                                filtered.add(category);
                            }
                        }
                        context = context.copy(filtered, context.getDefaultCategoryId(), context.getLastVisitedCategoryId(), context.getPinnedCategoryIds(), context.getHiddenLiveCategories());
                    }
                    return context;
                }
        }
    }
}
