package app.brarevel.ui2;

import app.brarevel.domain.model.Category;
import java.util.ArrayList;

/**
 * One filter class serves six kinds; kind picks which virtual category id is dropped. Kinds 0 and
 * 3 drop -999, 1 and 4 drop -998, and 2 and any other value drop -1000000.
 */
public final class CategoryFilter extends S7.i implements b8.f_2 {
    public boolean skipFilter;
    public CategorySelectionContext input;
    public final int kind;

    public CategoryFilter(int arity, int kind, Q7.c_2 continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object e(Object context, Object skip, Object continuation) {
        int currentKind = kind;
        CategorySelectionContext selectionContext = (CategorySelectionContext) context;
        boolean skipValue = (Boolean) skip;
        Q7.c_2 next = (Q7.c_2) continuation;
        switch (currentKind) {
            case 0:
                {
                    CategoryFilter filter = new CategoryFilter(3, 0, next);
                    filter.input = selectionContext;
                    filter.skipFilter = skipValue;
                    // The new instance is run at once with the unit value, so the result is the
                    // filtered context, not a suspension marker.
                    return filter.u(M7.A_2.a);
                }
            case 1:
                {
                    CategoryFilter filter = new CategoryFilter(3, 1, next);
                    filter.input = selectionContext;
                    filter.skipFilter = skipValue;
                    return filter.u(M7.A_2.a);
                }
            case 2:
                {
                    CategoryFilter filter = new CategoryFilter(3, 2, next);
                    filter.input = selectionContext;
                    filter.skipFilter = skipValue;
                    return filter.u(M7.A_2.a);
                }
            case 3:
                {
                    CategoryFilter filter = new CategoryFilter(3, 3, next);
                    filter.input = selectionContext;
                    filter.skipFilter = skipValue;
                    return filter.u(M7.A_2.a);
                }
            case 4:
                {
                    CategoryFilter filter = new CategoryFilter(3, 4, next);
                    filter.input = selectionContext;
                    filter.skipFilter = skipValue;
                    return filter.u(M7.A_2.a);
                }
            default:
                {
                    CategoryFilter filter = new CategoryFilter(3, 5, next);
                    filter.input = selectionContext;
                    filter.skipFilter = skipValue;
                    return filter.u(M7.A_2.a);
                }
        }
    }

    // Unless skipFilter is set, drops the virtual category whose id belongs to this kind.
    @Override
    public final Object u(Object result) {
        // Each case keeps every category whose id differs from its one virtual id and preserves
        // their order. An empty list yields an empty list, and when skipFilter is set the input
        // context is returned unchanged.
        switch (kind) {
            case 0:
                {
                    CategorySelectionContext context = input;
                    boolean skip = skipFilter;
                    R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
                    // Called with the resumed value before any work, as in every case below.
                    app.brarevel.util2.K_2.A(result);
                    if (!skip) {
                        Iterable categories = context.categories;
                        ArrayList filtered = new ArrayList<>();
                        for (Object category : categories) {
                            if (((Category) category).getId() != -999L) {
                                filtered.add(category);
                            }
                        }
                        // The context is replaced through withCategories and not mutated in place,
                        // so callers holding the old context still see the full list.
                        context = CategorySelectionContext.withCategories(context, filtered);
                    }
                    return context;
                }
            case 1:
                {
                    CategorySelectionContext context = input;
                    boolean skip = skipFilter;
                    R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
                    app.brarevel.util2.K_2.A(result);
                    if (!skip) {
                        Iterable categories = context.categories;
                        ArrayList filtered = new ArrayList<>();
                        for (Object category : categories) {
                            if (((Category) category).getId() != -998L) {
                                filtered.add(category);
                            }
                        }
                        context = CategorySelectionContext.withCategories(context, filtered);
                    }
                    return context;
                }
            case 2:
                {
                    CategorySelectionContext context = input;
                    boolean skip = skipFilter;
                    R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
                    app.brarevel.util2.K_2.A(result);
                    if (!skip) {
                        Iterable categories = context.categories;
                        ArrayList filtered = new ArrayList<>();
                        for (Object category : categories) {
                            if (((Category) category).getId() != -1000000L) {
                                filtered.add(category);
                            }
                        }
                        context = CategorySelectionContext.withCategories(context, filtered);
                    }
                    return context;
                }
            case 3:
                {
                    CategorySelectionContext context = input;
                    boolean skip = skipFilter;
                    R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
                    app.brarevel.util2.K_2.A(result);
                    if (!skip) {
                        Iterable categories = context.categories;
                        ArrayList filtered = new ArrayList<>();
                        for (Object category : categories) {
                            if (((Category) category).getId() != -999L) {
                                filtered.add(category);
                            }
                        }
                        context = CategorySelectionContext.withCategories(context, filtered);
                    }
                    return context;
                }
            case 4:
                {
                    CategorySelectionContext context = input;
                    boolean skip = skipFilter;
                    R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
                    app.brarevel.util2.K_2.A(result);
                    if (!skip) {
                        Iterable categories = context.categories;
                        ArrayList filtered = new ArrayList<>();
                        for (Object category : categories) {
                            if (((Category) category).getId() != -998L) {
                                filtered.add(category);
                            }
                        }
                        context = CategorySelectionContext.withCategories(context, filtered);
                    }
                    return context;
                }
            default:
                {
                    CategorySelectionContext context = input;
                    boolean skip = skipFilter;
                    R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
                    app.brarevel.util2.K_2.A(result);
                    if (!skip) {
                        Iterable categories = context.categories;
                        ArrayList filtered = new ArrayList<>();
                        for (Object category : categories) {
                            if (((Category) category).getId() != -1000000L) {
                                filtered.add(category);
                            }
                        }
                        context = CategorySelectionContext.withCategories(context, filtered);
                    }
                    return context;
                }
        }
    }
}
