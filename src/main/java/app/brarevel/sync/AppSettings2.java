/*
 * Provides one Function3 body with thirty variants, each taking a list plus an integer filter
 * level and returning that list, thinned out when the level is high enough. Calling invoke with
 * (list, level, continuation) builds a fresh instance that carries the chosen variant, stores the
 * list in items and the level in filterLevel, and runs invokeSuspend on it at once with Unit as
 * the resumed value. None of the branches suspends, so the caller gets the finished list straight
 * back. invokeSuspend picks its work by variant. Variants 0 and 24 first turn CategoryEntity rows
 * into Category models, variants 1 to 23 work on MovieBrowseEntity rows, and variants 25 and above
 * work on SeriesBrowseEntity rows. Because the element type is fixed by the variant, each variant
 * must be paired with a list of the matching type.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.CategoryEntity;
import app.brarevel.data.local.entity.MovieBrowseEntity;
import app.brarevel.data.local.entity.SeriesBrowseEntity;
import app.brarevel.domain.model.Category;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import tokens.EntityMappers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All three Function3 parameters are typed as Object. Inside invoke the first is cast to List, the
 * second to Number and the third to Continuation, so wrong argument types fail there with
 * ClassCastException rather than at compile time.
 */
public final class AppSettings2 extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Holds the list given to invoke; only the fresh instance that invoke builds gets it set. Its
     * element type must match variant: CategoryEntity for 0 and 24, MovieBrowseEntity for 1 to 23,
     * SeriesBrowseEntity for 25 and above. Otherwise the element casts in invokeSuspend throw
     * ClassCastException.
     */
    public List items;

    /**
     * Compared against 3 in invokeSuspend. Any value of 3 or more turns filtering on; anything
     * lower, including zero and negative values, lets entries through unfiltered. It comes from
     * Number.intValue, so a wider number is narrowed first, for example 3.9 becomes 3 and still
     * filters.
     */
    public int filterLevel;

    /**
     * Chooses the branch in both invoke and invokeSuspend. Every case in invoke copies it into the
     * instance it builds (the default case passes 29), so an instance keeps producing instances of
     * its own kind.
     */
    public final int variant;
    /**
     * The first argument goes to SuspendLambda as the arity. invoke always passes 3, matching the
     * three Function3 parameters, and continuation becomes the completion of the new instance.
     */
    public AppSettings2(int i, int variant, Continuation continuation) {
        super(i, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each case builds a new instance instead of filling in this one. Two calls therefore
        // never share items or filterLevel, even when they overlap. Each case then runs the new
        // instance's body directly.
        switch (this.variant) {
            case 0:
                // Using Number.intValue instead of a cast to Integer accepts any boxed numeric
                // type, such as Long or Short. A null second argument throws NullPointerException
                // here, before any instance is built.
                int intValue = ((Number) obj2).intValue();
                // Variant 0 leads to the category path in invokeSuspend. That path maps every
                // CategoryEntity to a Category before any filtering.
                AppSettings2 functionSuspendImpl = new AppSettings2( 3, 0, (Continuation) obj3);
                functionSuspendImpl.items = (List) obj;
                functionSuspendImpl.filterLevel = intValue;
                // Passing Unit means throwOnFailure in invokeSuspend has nothing to rethrow on
                // this path. The value returned is the filtered or unfiltered list itself, never
                // COROUTINE_SUSPENDED.
                return functionSuspendImpl.invokeSuspend(Unit.INSTANCE);
            case 1:
                int intValue2 = ((Number) obj2).intValue();
                // Variants 1 to 23 all reach the same MovieBrowseEntity branch in invokeSuspend.
                // The list passed with any of them must hold MovieBrowseEntity items only.
                AppSettings2 functionSuspendImpl2 = new AppSettings2( 3, 1, (Continuation) obj3);
                functionSuspendImpl2.items = (List) obj;
                functionSuspendImpl2.filterLevel = intValue2;
                return functionSuspendImpl2.invokeSuspend(Unit.INSTANCE);
            case 2:
                int intValue3 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl3 = new AppSettings2( 3, 2, (Continuation) obj3);
                functionSuspendImpl3.items = (List) obj;
                functionSuspendImpl3.filterLevel = intValue3;
                return functionSuspendImpl3.invokeSuspend(Unit.INSTANCE);
            case 3:
                int intValue4 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl4 = new AppSettings2( 3, 3, (Continuation) obj3);
                functionSuspendImpl4.items = (List) obj;
                functionSuspendImpl4.filterLevel = intValue4;
                return functionSuspendImpl4.invokeSuspend(Unit.INSTANCE);
            case 4:
                int intValue5 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl5 = new AppSettings2( 3, 4, (Continuation) obj3);
                functionSuspendImpl5.items = (List) obj;
                functionSuspendImpl5.filterLevel = intValue5;
                return functionSuspendImpl5.invokeSuspend(Unit.INSTANCE);
            case 5:
                int intValue6 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl6 = new AppSettings2( 3, 5, (Continuation) obj3);
                functionSuspendImpl6.items = (List) obj;
                functionSuspendImpl6.filterLevel = intValue6;
                return functionSuspendImpl6.invokeSuspend(Unit.INSTANCE);
            case 6:
                int intValue7 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl7 = new AppSettings2( 3, 6, (Continuation) obj3);
                functionSuspendImpl7.items = (List) obj;
                functionSuspendImpl7.filterLevel = intValue7;
                return functionSuspendImpl7.invokeSuspend(Unit.INSTANCE);
            case 7:
                int intValue8 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl8 = new AppSettings2( 3, 7, (Continuation) obj3);
                functionSuspendImpl8.items = (List) obj;
                functionSuspendImpl8.filterLevel = intValue8;
                return functionSuspendImpl8.invokeSuspend(Unit.INSTANCE);
            case 8:
                int intValue9 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl9 = new AppSettings2( 3, 8, (Continuation) obj3);
                functionSuspendImpl9.items = (List) obj;
                functionSuspendImpl9.filterLevel = intValue9;
                return functionSuspendImpl9.invokeSuspend(Unit.INSTANCE);
            case 9:
                int intValue10 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl10 = new AppSettings2( 3, 9, (Continuation) obj3);
                functionSuspendImpl10.items = (List) obj;
                functionSuspendImpl10.filterLevel = intValue10;
                return functionSuspendImpl10.invokeSuspend(Unit.INSTANCE);
            case 10:
                int intValue11 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl11 = new AppSettings2( 3, 10, (Continuation) obj3);
                functionSuspendImpl11.items = (List) obj;
                functionSuspendImpl11.filterLevel = intValue11;
                return functionSuspendImpl11.invokeSuspend(Unit.INSTANCE);
            case 11:
                int intValue12 = ((Number) obj2).intValue();
                // Like every variant from 1 to 23, variant 11 gets the same movie filtering; only
                // the number stored in variant differs.
                AppSettings2 functionSuspendImpl12 = new AppSettings2( 3, 11, (Continuation) obj3);
                functionSuspendImpl12.items = (List) obj;
                functionSuspendImpl12.filterLevel = intValue12;
                return functionSuspendImpl12.invokeSuspend(Unit.INSTANCE);
            case 12:
                int intValue13 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl13 = new AppSettings2( 3, 12, (Continuation) obj3);
                functionSuspendImpl13.items = (List) obj;
                functionSuspendImpl13.filterLevel = intValue13;
                return functionSuspendImpl13.invokeSuspend(Unit.INSTANCE);
            case 13:
                int intValue14 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl14 = new AppSettings2( 3, 13, (Continuation) obj3);
                functionSuspendImpl14.items = (List) obj;
                functionSuspendImpl14.filterLevel = intValue14;
                return functionSuspendImpl14.invokeSuspend(Unit.INSTANCE);
            case 14:
                int intValue15 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl15 = new AppSettings2( 3, 14, (Continuation) obj3);
                functionSuspendImpl15.items = (List) obj;
                functionSuspendImpl15.filterLevel = intValue15;
                return functionSuspendImpl15.invokeSuspend(Unit.INSTANCE);
            case 15:
                int intValue16 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl16 = new AppSettings2( 3, 15, (Continuation) obj3);
                functionSuspendImpl16.items = (List) obj;
                functionSuspendImpl16.filterLevel = intValue16;
                return functionSuspendImpl16.invokeSuspend(Unit.INSTANCE);
            case 16:
                int intValue17 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl17 = new AppSettings2( 3, 16, (Continuation) obj3);
                functionSuspendImpl17.items = (List) obj;
                functionSuspendImpl17.filterLevel = intValue17;
                return functionSuspendImpl17.invokeSuspend(Unit.INSTANCE);
            case 17:
                int intValue18 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl18 = new AppSettings2( 3, 17, (Continuation) obj3);
                functionSuspendImpl18.items = (List) obj;
                functionSuspendImpl18.filterLevel = intValue18;
                return functionSuspendImpl18.invokeSuspend(Unit.INSTANCE);
            case 18:
                int intValue19 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl19 = new AppSettings2( 3, 18, (Continuation) obj3);
                functionSuspendImpl19.items = (List) obj;
                functionSuspendImpl19.filterLevel = intValue19;
                return functionSuspendImpl19.invokeSuspend(Unit.INSTANCE);
            case 19:
                int intValue20 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl20 = new AppSettings2( 3, 19, (Continuation) obj3);
                functionSuspendImpl20.items = (List) obj;
                functionSuspendImpl20.filterLevel = intValue20;
                return functionSuspendImpl20.invokeSuspend(Unit.INSTANCE);
            case 20:
                int intValue21 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl21 = new AppSettings2( 3, 20, (Continuation) obj3);
                functionSuspendImpl21.items = (List) obj;
                functionSuspendImpl21.filterLevel = intValue21;
                return functionSuspendImpl21.invokeSuspend(Unit.INSTANCE);
            case 21:
                int intValue22 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl22 = new AppSettings2( 3, 21, (Continuation) obj3);
                functionSuspendImpl22.items = (List) obj;
                functionSuspendImpl22.filterLevel = intValue22;
                return functionSuspendImpl22.invokeSuspend(Unit.INSTANCE);
            case 22:
                int intValue23 = ((Number) obj2).intValue();
                // Variant 22 behaves exactly like variant 1 once invokeSuspend runs: the same cast
                // and the same single-flag check.
                AppSettings2 functionSuspendImpl23 = new AppSettings2( 3, 22, (Continuation) obj3);
                functionSuspendImpl23.items = (List) obj;
                functionSuspendImpl23.filterLevel = intValue23;
                return functionSuspendImpl23.invokeSuspend(Unit.INSTANCE);
            case 23:
                int intValue24 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl24 = new AppSettings2( 3, 23, (Continuation) obj3);
                functionSuspendImpl24.items = (List) obj;
                functionSuspendImpl24.filterLevel = intValue24;
                return functionSuspendImpl24.invokeSuspend(Unit.INSTANCE);
            case 24:
                int intValue25 = ((Number) obj2).intValue();
                // Variant 24 goes back to the category path of variant 0. Its list must hold
                // CategoryEntity rows, and the result holds Category models.
                AppSettings2 functionSuspendImpl25 = new AppSettings2( 3, 24, (Continuation) obj3);
                functionSuspendImpl25.items = (List) obj;
                functionSuspendImpl25.filterLevel = intValue25;
                return functionSuspendImpl25.invokeSuspend(Unit.INSTANCE);
            case 25:
                int intValue26 = ((Number) obj2).intValue();
                // Variants 25 to 28 lead to the SeriesBrowseEntity branch in invokeSuspend, which
                // filters on isUserProtected only.
                AppSettings2 functionSuspendImpl26 = new AppSettings2( 3, 25, (Continuation) obj3);
                functionSuspendImpl26.items = (List) obj;
                functionSuspendImpl26.filterLevel = intValue26;
                return functionSuspendImpl26.invokeSuspend(Unit.INSTANCE);
            case 26:
                int intValue27 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl27 = new AppSettings2( 3, 26, (Continuation) obj3);
                functionSuspendImpl27.items = (List) obj;
                functionSuspendImpl27.filterLevel = intValue27;
                return functionSuspendImpl27.invokeSuspend(Unit.INSTANCE);
            case 27:
                int intValue28 = ((Number) obj2).intValue();
                AppSettings2 functionSuspendImpl28 = new AppSettings2( 3, 27, (Continuation) obj3);
                functionSuspendImpl28.items = (List) obj;
                functionSuspendImpl28.filterLevel = intValue28;
                return functionSuspendImpl28.invokeSuspend(Unit.INSTANCE);
            case 28:
                int intValue29 = ((Number) obj2).intValue();
                // Variant 28 is the last one with its own case here. Anything after it falls to
                // the default case below.
                AppSettings2 functionSuspendImpl29 = new AppSettings2( 3, 28, (Continuation) obj3);
                functionSuspendImpl29.items = (List) obj;
                functionSuspendImpl29.filterLevel = intValue29;
                return functionSuspendImpl29.invokeSuspend(Unit.INSTANCE);
            default:
                int intValue30 = ((Number) obj2).intValue();
                // Any variant that no case matches, including values above 29 or below 0, builds
                // an instance with variant 29. invokeSuspend handles that value in its default
                // branch as a SeriesBrowseEntity list.
                AppSettings2 functionSuspendImpl30 = new AppSettings2( 3, 29, (Continuation) obj3);
                functionSuspendImpl30.items = (List) obj;
                functionSuspendImpl30.filterLevel = intValue30;
                return functionSuspendImpl30.invokeSuspend(Unit.INSTANCE);
        }
    }

    // From filter level 3 up, protected entries (and adult categories) are left out.
    @Override
    public final Object invokeSuspend(Object obj) {
        // When filterLevel is below 3, the movie and series branches return the very list held in
        // items rather than a copy, so later changes to that list show through in the result. The
        // category branches always return a newly built list, whatever the level.
        switch (this.variant) {
            case 0:
                List list = this.items;
                int i = this.filterLevel;

                Iterable iterable = (List) list;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if obj carries a failed Result and does nothing for an ordinary value.
                // Coming from invoke, obj is always Unit, so this never throws on that path.
                kotlin.ResultKt.throwOnFailure( obj);
                // collectionSizeOrDefault yields the list's own size, because a List is a
                // Collection. The new list is thus sized to hold every mapped entry; the fallback
                // of 10 applies only to an Iterable that is not a Collection.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault( iterable, 10));
                // A null items list throws NullPointerException here, whatever the filter level.
                // An empty list yields an empty result.
                Iterator it = iterable.iterator();
                // Mapping runs over every entry before any filtering. isAdult and isUserProtected
                // are therefore read from the Category model, not from the entity, and source
                // order is kept.
                while (it.hasNext()) {
                    arrayList.add(EntityMappers.toCategory((CategoryEntity) it.next()));
                }
                // Example: at level 3, categories [A adult, B protected, C neither] leave only
                // [C]. At level 2 all three mapped categories come back in source order.
                if (i >= 3) {
                    ArrayList filtered = new ArrayList();
                    int size = arrayList.size();
                    // The index loop reads the mapped list and fills a separate one. The list
                    // being read is never changed while it is walked, and order is kept.
                    for (int index = 0; index < size; index++) {
                        Object item = arrayList.get(index);
                        Category category = (Category) item;
                        // An entry is kept only when both flags are false, so a category that is
                        // adult but not protected is dropped as well.
                        if (!category.isAdult() && !category.isUserProtected()) {
                            filtered.add(item);
                        }
                    }
                    // Only the local is rebound. The mapped list is not modified; it is simply no
                    // longer returned.
                    arrayList = filtered;
                }
                return arrayList;
            // Variants 1 to 23 do no mapping. The result has the same MovieBrowseEntity elements
            // as the input, or is the input itself.
            case 1:
                List list2 = this.items;
                int i2 = this.filterLevel;

                Iterable iterable2 = (List) list2;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // On this path obj is Unit, so the check passes and filtering proceeds.
                kotlin.ResultKt.throwOnFailure( obj);
                // Example: at level 4, [M1 protected, M2] returns a new list [M2]. At level 0 the
                // same list object is returned, with M1 still in it.
                if (i2 >= 3) {
                    ArrayList filtered2 = new ArrayList();
                    // Each element is cast to MovieBrowseEntity before its flag is read, so an
                    // element of another type throws ClassCastException. Unlike the category path,
                    // there is no adult check here.
                    for (Object item : iterable2) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered2.add(item);
                        }
                    }
                    // Assigning the local swaps in the filtered copy and leaves items untouched. A
                    // caller holding the original list still sees every entry.
                    iterable2 = filtered2;
                }
                // Below level 3 this is the original List instance; at 3 or more it is a fresh
                // ArrayList. If every entry is protected, the result is an empty list, not null.
                return iterable2;
            // Variant 2 repeats the movie filter of variant 1 step for step.
            case 2:
                List list3 = this.items;
                int i3 = this.filterLevel;

                Iterable iterable3 = (List) list3;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i3 >= 3) {
                    ArrayList filtered3 = new ArrayList();
                    for (Object item : iterable3) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered3.add(item);
                        }
                    }
                    iterable3 = filtered3;
                }
                return iterable3;
            case 3:
                List list4 = this.items;
                int i4 = this.filterLevel;

                Iterable iterable4 = (List) list4;
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i4 >= 3) {
                    ArrayList filtered4 = new ArrayList();
                    for (Object item : iterable4) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered4.add(item);
                        }
                    }
                    iterable4 = filtered4;
                }
                return iterable4;
            case 4:
                List list5 = this.items;
                int i5 = this.filterLevel;

                Iterable iterable5 = (List) list5;
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i5 >= 3) {
                    ArrayList filtered5 = new ArrayList();
                    for (Object item : iterable5) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered5.add(item);
                        }
                    }
                    iterable5 = filtered5;
                }
                return iterable5;
            case 5:
                List list6 = this.items;
                int i6 = this.filterLevel;

                Iterable iterable6 = (List) list6;
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i6 >= 3) {
                    ArrayList filtered6 = new ArrayList();
                    for (Object item : iterable6) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered6.add(item);
                        }
                    }
                    iterable6 = filtered6;
                }
                return iterable6;
            case 6:
                List list7 = this.items;
                int i7 = this.filterLevel;

                Iterable iterable7 = (List) list7;
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i7 >= 3) {
                    ArrayList filtered7 = new ArrayList();
                    for (Object item : iterable7) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered7.add(item);
                        }
                    }
                    iterable7 = filtered7;
                }
                return iterable7;
            // Variant 7, like the other movie variants, only reads isUserProtected and never
            // changes the entries themselves.
            case 7:
                List list8 = this.items;
                int i8 = this.filterLevel;

                Iterable iterable8 = (List) list8;
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i8 >= 3) {
                    ArrayList filtered8 = new ArrayList();
                    for (Object item : iterable8) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered8.add(item);
                        }
                    }
                    iterable8 = filtered8;
                }
                return iterable8;
            case 8:
                List list9 = this.items;
                int i9 = this.filterLevel;

                Iterable iterable9 = (List) list9;
                CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i9 >= 3) {
                    ArrayList filtered9 = new ArrayList();
                    for (Object item : iterable9) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered9.add(item);
                        }
                    }
                    iterable9 = filtered9;
                }
                return iterable9;
            case 9:
                List list10 = this.items;
                int i10 = this.filterLevel;

                Iterable iterable10 = (List) list10;
                CoroutineSingletons coroutineSingletons10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i10 >= 3) {
                    ArrayList filtered10 = new ArrayList();
                    for (Object item : iterable10) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered10.add(item);
                        }
                    }
                    iterable10 = filtered10;
                }
                return iterable10;
            case 10:
                List list11 = this.items;
                int i11 = this.filterLevel;

                Iterable iterable11 = (List) list11;
                CoroutineSingletons coroutineSingletons11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i11 >= 3) {
                    ArrayList filtered11 = new ArrayList();
                    for (Object item : iterable11) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered11.add(item);
                        }
                    }
                    iterable11 = filtered11;
                }
                return iterable11;
            case 11:
                List list12 = this.items;
                int i12 = this.filterLevel;

                Iterable iterable12 = (List) list12;
                CoroutineSingletons coroutineSingletons12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i12 >= 3) {
                    ArrayList filtered12 = new ArrayList();
                    for (Object item : iterable12) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered12.add(item);
                        }
                    }
                    iterable12 = filtered12;
                }
                return iterable12;
            // Variant 12 works the same way: a null items list is returned as is below level 3,
            // but throws NullPointerException at level 3 or above when the for-each loop asks for
            // its iterator.
            case 12:
                List list13 = this.items;
                int i13 = this.filterLevel;

                Iterable iterable13 = (List) list13;
                CoroutineSingletons coroutineSingletons13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i13 >= 3) {
                    ArrayList filtered13 = new ArrayList();
                    for (Object item : iterable13) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered13.add(item);
                        }
                    }
                    iterable13 = filtered13;
                }
                return iterable13;
            case 13:
                List list14 = this.items;
                int i14 = this.filterLevel;

                Iterable iterable14 = (List) list14;
                CoroutineSingletons coroutineSingletons14 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i14 >= 3) {
                    ArrayList filtered14 = new ArrayList();
                    for (Object item : iterable14) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered14.add(item);
                        }
                    }
                    iterable14 = filtered14;
                }
                return iterable14;
            case 14:
                List list15 = this.items;
                int i15 = this.filterLevel;

                Iterable iterable15 = (List) list15;
                CoroutineSingletons coroutineSingletons15 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i15 >= 3) {
                    ArrayList filtered15 = new ArrayList();
                    for (Object item : iterable15) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered15.add(item);
                        }
                    }
                    iterable15 = filtered15;
                }
                return iterable15;
            case 15:
                List list16 = this.items;
                int i16 = this.filterLevel;

                Iterable iterable16 = (List) list16;
                CoroutineSingletons coroutineSingletons16 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i16 >= 3) {
                    ArrayList filtered16 = new ArrayList();
                    for (Object item : iterable16) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered16.add(item);
                        }
                    }
                    iterable16 = filtered16;
                }
                return iterable16;
            case 16:
                List list17 = this.items;
                int i17 = this.filterLevel;

                Iterable iterable17 = (List) list17;
                CoroutineSingletons coroutineSingletons17 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i17 >= 3) {
                    ArrayList filtered17 = new ArrayList();
                    for (Object item : iterable17) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered17.add(item);
                        }
                    }
                    iterable17 = filtered17;
                }
                return iterable17;
            // Variant 17 again passes MovieBrowseEntity rows through, keeping source order in the
            // filtered copy.
            case 17:
                List list18 = this.items;
                int i18 = this.filterLevel;

                Iterable iterable18 = (List) list18;
                CoroutineSingletons coroutineSingletons18 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i18 >= 3) {
                    ArrayList filtered18 = new ArrayList();
                    for (Object item : iterable18) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered18.add(item);
                        }
                    }
                    iterable18 = filtered18;
                }
                return iterable18;
            case 18:
                List list19 = this.items;
                int i19 = this.filterLevel;

                Iterable iterable19 = (List) list19;
                CoroutineSingletons coroutineSingletons19 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i19 >= 3) {
                    ArrayList filtered19 = new ArrayList();
                    for (Object item : iterable19) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered19.add(item);
                        }
                    }
                    iterable19 = filtered19;
                }
                return iterable19;
            case 19:
                List list20 = this.items;
                int i20 = this.filterLevel;

                Iterable iterable20 = (List) list20;
                CoroutineSingletons coroutineSingletons20 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i20 >= 3) {
                    ArrayList filtered20 = new ArrayList();
                    for (Object item : iterable20) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered20.add(item);
                        }
                    }
                    iterable20 = filtered20;
                }
                return iterable20;
            case 20:
                List list21 = this.items;
                int i21 = this.filterLevel;

                Iterable iterable21 = (List) list21;
                CoroutineSingletons coroutineSingletons21 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i21 >= 3) {
                    ArrayList filtered21 = new ArrayList();
                    for (Object item : iterable21) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered21.add(item);
                        }
                    }
                    iterable21 = filtered21;
                }
                return iterable21;
            case 21:
                List list22 = this.items;
                int i22 = this.filterLevel;

                Iterable iterable22 = (List) list22;
                CoroutineSingletons coroutineSingletons22 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i22 >= 3) {
                    ArrayList filtered22 = new ArrayList();
                    for (Object item : iterable22) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered22.add(item);
                        }
                    }
                    iterable22 = filtered22;
                }
                return iterable22;
            case 22:
                List list23 = this.items;
                int i23 = this.filterLevel;

                Iterable iterable23 = (List) list23;
                CoroutineSingletons coroutineSingletons23 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i23 >= 3) {
                    ArrayList filtered23 = new ArrayList();
                    for (Object item : iterable23) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered23.add(item);
                        }
                    }
                    iterable23 = filtered23;
                }
                return iterable23;
            // Variant 23 is the last movie variant. From variant 25 on, the elements are cast to
            // SeriesBrowseEntity instead.
            case 23:
                List list24 = this.items;
                int i24 = this.filterLevel;

                Iterable iterable24 = (List) list24;
                CoroutineSingletons coroutineSingletons24 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i24 >= 3) {
                    ArrayList filtered24 = new ArrayList();
                    for (Object item : iterable24) {
                        if (!((MovieBrowseEntity) item).isUserProtected()) {
                            filtered24.add(item);
                        }
                    }
                    iterable24 = filtered24;
                }
                return iterable24;
            // Variant 24 repeats the category path of variant 0. Every CategoryEntity is mapped
            // with EntityMappers.toCategory, so the result always holds Category elements, even
            // when nothing is filtered out.
            case 24:
                List list25 = this.items;
                int i25 = this.filterLevel;

                Iterable iterable25 = (List) list25;
                CoroutineSingletons coroutineSingletons25 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                // Sized from the input list, as in variant 0, so adding every mapped entry needs
                // no regrowth.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault( iterable25, 10));
                Iterator it2 = iterable25.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(EntityMappers.toCategory((CategoryEntity) it2.next()));
                }
                // Filtering works on the mapped list. For example, 5 categories, 2 of them adult
                // and 1 other protected, leave 2 at level 3 or above and all 5 below it.
                if (i25 >= 3) {
                    ArrayList filtered25 = new ArrayList();
                    int size2 = arrayList2.size();
                    for (int index = 0; index < size2; index++) {
                        Object item = arrayList2.get(index);
                        Category category = (Category) item;
                        // Both flags must be false to keep the entry, the same rule as in variant
                        // 0.
                        if (!category.isAdult() && !category.isUserProtected()) {
                            filtered25.add(item);
                        }
                    }
                    arrayList2 = filtered25;
                }
                return arrayList2;
            // Variants 25 to 28, and the default branch, cast each element to SeriesBrowseEntity.
            // Apart from that they follow the movie branch exactly, filtering on isUserProtected
            // only.
            case 25:
                List list26 = this.items;
                int i26 = this.filterLevel;

                Iterable iterable26 = (List) list26;
                CoroutineSingletons coroutineSingletons26 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                // Example: at level 3, [S1, S2 protected, S3 protected] returns a new list [S1].
                // At level 1 the original three-entry list is returned.
                if (i26 >= 3) {
                    ArrayList filtered26 = new ArrayList();
                    for (Object item : iterable26) {
                        // A MovieBrowseEntity or CategoryEntity element here throws
                        // ClassCastException, so series variants need series rows.
                        if (!((SeriesBrowseEntity) item).isUserProtected()) {
                            filtered26.add(item);
                        }
                    }
                    iterable26 = filtered26;
                }
                return iterable26;
            case 26:
                List list27 = this.items;
                int i27 = this.filterLevel;

                Iterable iterable27 = (List) list27;
                CoroutineSingletons coroutineSingletons27 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i27 >= 3) {
                    ArrayList filtered27 = new ArrayList();
                    for (Object item : iterable27) {
                        if (!((SeriesBrowseEntity) item).isUserProtected()) {
                            filtered27.add(item);
                        }
                    }
                    iterable27 = filtered27;
                }
                return iterable27;
            // Variant 27 shares the series filter unchanged; only its stored number differs.
            case 27:
                List list28 = this.items;
                int i28 = this.filterLevel;

                Iterable iterable28 = (List) list28;
                CoroutineSingletons coroutineSingletons28 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i28 >= 3) {
                    ArrayList filtered28 = new ArrayList();
                    for (Object item : iterable28) {
                        if (!((SeriesBrowseEntity) item).isUserProtected()) {
                            filtered28.add(item);
                        }
                    }
                    iterable28 = filtered28;
                }
                return iterable28;
            // Variant 28 is the last series variant with its own case. Variant 29 and any
            // unmatched value go to default.
            case 28:
                List list29 = this.items;
                int i29 = this.filterLevel;

                Iterable iterable29 = (List) list29;
                CoroutineSingletons coroutineSingletons29 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                if (i29 >= 3) {
                    ArrayList filtered29 = new ArrayList();
                    for (Object item : iterable29) {
                        if (!((SeriesBrowseEntity) item).isUserProtected()) {
                            filtered29.add(item);
                        }
                    }
                    iterable29 = filtered29;
                }
                return iterable29;
            // Reached by variant 29, which is what the default case of invoke sets, and by any
            // other unmatched value passed to the constructor. It is handled as a
            // SeriesBrowseEntity list.
            default:
                List list30 = this.items;
                int i30 = this.filterLevel;

                Iterable iterable30 = (List) list30;
                CoroutineSingletons coroutineSingletons30 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure( obj);
                // The same threshold applies here: exactly 3 already filters, and 2 does not.
                if (i30 >= 3) {
                    ArrayList filtered30 = new ArrayList();
                    for (Object item : iterable30) {
                        if (!((SeriesBrowseEntity) item).isUserProtected()) {
                            filtered30.add(item);
                        }
                    }
                    iterable30 = filtered30;
                }
                // Below level 3 this returns items itself, as in the other series and movie
                // branches.
                return iterable30;
        }
    }
}
