/*
 * A suspend lambda that receives a list of CategoryEntity and an integer level, and returns a Pair
 * of the categories whose IDs are in allowedCategories together with the same level. invoke builds
 * a fresh instance for each call, copies both arguments into that instance's fields and runs
 * invokeSuspend straight away, so the receiving instance is left unchanged. Both variants run the
 * same body. The body makes no suspending calls, so a call returns the Pair directly or throws.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlin.collections.CollectionsKt;

public final class CategoryFilterLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Filled in by invoke on the fresh instance before invokeSuspend reads it; it stays null on
     * the instance the lambda was created as.
     */
    public List categories;
    public int level;
    public final int variant;
    /**
     * Category IDs to keep. They are turned into a Set on each run, so checking an item costs a
     * hash lookup instead of a list scan.
     */
    public final ArrayList allowedCategories;

    public CategoryFilterLambda(ArrayList allowedCategories, Continuation continuation, int variant) {
        // Arity 3 counts the two inputs plus the continuation.
        super(3, continuation);
        this.variant = variant;
        this.allowedCategories = allowedCategories;
    }

    @Override
    public final Object invoke(Object categoriesArg, Object levelArg, Object continuationArg) {
        int variant = this.variant;
        List list = (List) categoriesArg;
        // Any Number is accepted for the level and narrowed to int.
        int level = ((Number) levelArg).intValue();
        Continuation continuation = (Continuation) continuationArg;
        switch (variant) {
            case 0:
                {
                    CategoryFilterLambda lambda = new CategoryFilterLambda(allowedCategories, continuation, 0);
                    lambda.categories = list;
                    lambda.level = level;
                    // Unit is given as the starting result, which throwOnFailure lets through.
                    return lambda.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    CategoryFilterLambda lambda = new CategoryFilterLambda(allowedCategories, continuation, 1);
                    lambda.categories = list;
                    lambda.level = level;
                    return lambda.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ArrayList allowedCategories = this.allowedCategories;
        switch (variant) {
            case 0:
                {
                    Iterable list = this.categories;
                    int level = this.level;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows when the resume value is a failure; a Unit value passes unchanged.
                    kotlin.ResultKt.throwOnFailure(result);
                    Set allowed = CollectionsKt.toSet(allowedCategories);
                    // From level 3 on, adult and user-protected categories are left out.
                    if (level >= 3) {
                        ArrayList visible = new ArrayList<>();
                        for (Object item : list) {
                            CategoryEntity entity = (CategoryEntity) item;
                            if (!entity.isAdult() && !entity.isUserProtected()) {
                                visible.add(item);
                            }
                        }
                        // The age and protection filter runs before the ID check, so at level 3 or
                        // higher a category must pass both. Example: an adult category whose ID is
                        // allowed is dropped at level 3 but kept at level 2. An empty input list
                        // gives an empty result at any level.
                        list = visible;
                    }
                    ArrayList selected = new ArrayList<>();
                    for (Object item : list) {
                        // Membership depends on getCategoryId equality with the set entries, and
                        // the input order is kept in the result.
                        if (allowed.contains(((CategoryEntity) item).getCategoryId())) {
                            selected.add(item);
                        }
                    }
                    // The level goes back into the Pair unchanged, so callers receive the list
                    // together with the level it was filtered for.
                    Integer page = new Integer(level);
                    return new Pair(selected, page);
                }
            default:
                {
                    // Same steps as variant 0.
                    Iterable list = this.categories;
                    int level = this.level;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(result);
                    Set allowed = CollectionsKt.toSet(allowedCategories);
                    // From level 3 on, adult and user-protected categories are left out.
                    if (level >= 3) {
                        ArrayList visible = new ArrayList<>();
                        for (Object item : list) {
                            CategoryEntity entity = (CategoryEntity) item;
                            if (!entity.isAdult() && !entity.isUserProtected()) {
                                visible.add(item);
                            }
                        }
                        list = visible;
                    }
                    ArrayList selected = new ArrayList<>();
                    for (Object item : list) {
                        if (allowed.contains(((CategoryEntity) item).getCategoryId())) {
                            selected.add(item);
                        }
                    }
                    Integer page = new Integer(level);
                    return new Pair(selected, page);
                }
        }
    }
}
