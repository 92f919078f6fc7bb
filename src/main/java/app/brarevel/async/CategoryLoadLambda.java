/*
 * Turns two inputs into a request or state object for category and catalog screens, with one
 * behavior for each value of switching_field, which also decides what type receiver holds. invoke
 * is the entry point: it copies receiver and the index into a new instance, stores the two
 * arguments in L$0 and L$1, and at once runs invokeSuspend on that instance. invokeSuspend reads
 * the arguments back and builds the result without suspending. The live-channel branches assemble
 * category lists around fixed special ids, and one of them also writes an id lookup map into the
 * home view model before returning.
 */
package app.brarevel.async;

import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.CombinedCategory;
import app.brarevel.domain.model.CombinedM3uProfileMember;
import app.brarevel.domain.model.ContentType;
import app.brarevel.domain.model.Provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.guide.GuideBaseRequest;
import app.guide.GuideCategoryData;
import app.guide.GuideSelectionRequest;
import app.guide.LiveChannelsViewModel;

import app.brarevel.ui2.CategoryListState;
import app.brarevel.ui2.CategorySelectionContext;
import app.brarevel.ui2.HomeViewModel;

import app.brarevel.home.LibraryItem;
import app.brarevel.home.MovieBrowseSelection;
import app.brarevel.home.MovieCatalogDependencies;
import app.brarevel.home.MovieCatalogParams;
import app.brarevel.home.MovieCategorySelectionDependencies;

import app.playback.CountryCodeNormalizer;
import app.playback.PlayerViewModel;

import app.brarevel.series.SeriesBrowseSelection;
import app.brarevel.series.SeriesCatalogInputs;
import app.brarevel.series.SeriesCatalogParams;
import app.brarevel.series.SeriesCategoryRequest;
import app.brarevel.series.SeriesCategorySelectionDependencies;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class CategoryLoadLambda extends SuspendLambda implements Function3 {
    /**
     * L$0 and L$1 hold the first and second invoke arguments for invokeSuspend. They are set only
     * on the fresh instance that invoke creates, so parallel calls on one shared instance don't
     * overwrite each other's inputs.
     */
    public Object L$0;
    public Object L$1;
    /**
     * Selects the branch in both invoke and invokeSuspend. Values 0 to 7 pick their own cases, and
     * any other value reaches the default branch, whose copies are always created with 8.
     */
    public final int switching_field;
    /**
     * Its type depends on switching_field: a ProviderCategoryViewModel for 0, a
     * CombinedM3uProfileMember for 1, a LiveChannelsViewModel for 2, a HomeViewModel for 3, a
     * PlayerViewModel for 6, and a Provider for 4, 5, 7 and the default. invoke casts it to that
     * type, so a mismatched pair throws ClassCastException.
     */
    public final Object receiver;

    /**
     * The continuation goes to SuspendLambda with arity 3, matching the three parameters of
     * Function3.invoke.
     */
    public CategoryLoadLambda(Object receiver, Continuation continuation, int i) {
        super(3, continuation);
        this.switching_field = i;
        this.receiver = receiver;
    }

    /**
     * Each branch casts p1 and p2 to the types its invokeSuspend case expects and casts p3 to the
     * continuation. The returned value is whatever that case builds, since no case suspends.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.switching_field) {
            case 0: {
                Triple cat = (Triple) p1;
                String sid = (String) p2;
                Continuation continuation = (Continuation) p3;
                CategoryLoadLambda ctx = new CategoryLoadLambda((ProviderCategoryViewModel) this.receiver, continuation, 0);
                ctx.L$0 = cat;
                ctx.L$1 = sid;
                return ctx.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                List members = (List) p1;
                Set selectedIds = (Set) p2;
                Continuation continuation = (Continuation) p3;
                CategoryLoadLambda ctx = new CategoryLoadLambda((CombinedM3uProfileMember) this.receiver, continuation, 1);
                ctx.L$0 = members;
                ctx.L$1 = (Set) selectedIds;
                return ctx.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                GuideCategoryData input = (GuideCategoryData) p1;
                GuideSelectionRequest sel = (GuideSelectionRequest) p2;
                Continuation continuation = (Continuation) p3;
                CategoryLoadLambda ctx = new CategoryLoadLambda((LiveChannelsViewModel) this.receiver, continuation, 2);
                ctx.L$0 = input;
                ctx.L$1 = sel;
                return ctx.invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                List mc = (List) p1;
                List categories = (List) p2;
                Continuation continuation = (Continuation) p3;
                CategoryLoadLambda ctx = new CategoryLoadLambda((HomeViewModel) this.receiver, continuation, 3);
                ctx.L$0 = mc;
                ctx.L$1 = categories;
                return ctx.invokeSuspend(Unit.INSTANCE);
            }
            case 4: {
                MovieCatalogDependencies dependencies = (MovieCatalogDependencies) p1;
                String sid = (String) p2;
                Continuation continuation = (Continuation) p3;
                CategoryLoadLambda ctx = new CategoryLoadLambda((Provider) this.receiver, continuation, 4);
                ctx.L$0 = dependencies;
                ctx.L$1 = sid;
                return ctx.invokeSuspend(Unit.INSTANCE);
            }
            case 5: {
                MovieCategorySelectionDependencies dependencies = (MovieCategorySelectionDependencies) p1;
                MovieBrowseSelection selection = (MovieBrowseSelection) p2;
                Continuation continuation = (Continuation) p3;
                CategoryLoadLambda ctx = new CategoryLoadLambda((Provider) this.receiver, continuation, 5);
                ctx.L$0 = dependencies;
                ctx.L$1 = selection;
                return ctx.invokeSuspend(Unit.INSTANCE);
            }
            case 6: {
                List mc = (List) p1;
                List categories = (List) p2;
                Continuation continuation = (Continuation) p3;
                CategoryLoadLambda ctx = new CategoryLoadLambda((PlayerViewModel) this.receiver, continuation, 6);
                ctx.L$0 = mc;
                ctx.L$1 = categories;
                return ctx.invokeSuspend(Unit.INSTANCE);
            }
            case 7: {
                SeriesCatalogInputs inputs = (SeriesCatalogInputs) p1;
                String sid = (String) p2;
                Continuation continuation = (Continuation) p3;
                CategoryLoadLambda ctx = new CategoryLoadLambda((Provider) this.receiver, continuation, 7);
                ctx.L$0 = inputs;
                ctx.L$1 = sid;
                return ctx.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                SeriesCategorySelectionDependencies dependencies = (SeriesCategorySelectionDependencies) p1;
                SeriesBrowseSelection ep = (SeriesBrowseSelection) p2;
                Continuation continuation = (Continuation) p3;
                CategoryLoadLambda ctx = new CategoryLoadLambda((Provider) this.receiver, continuation, 8);
                ctx.L$0 = dependencies;
                ctx.L$1 = ep;
                return ctx.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    /**
     * Reads back the two stored arguments and builds one result per switching_field. In every case
     * obj is passed to AppUtils.throwIfFailed before the result is built.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.switching_field) {
            case 0: {
                Triple triple = (Triple) this.L$0;
                String str = (String) this.L$1;
                CoroutineSingletons __COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.brarevel.util2.AppUtils.throwIfFailed(obj);
                List list2 = (List) triple.getFirst();
                Map map = (Map) triple.getSecond();
                // The third element is unboxed to boolean, so a null there throws
                // NullPointerException.
                boolean booleanValue = (Boolean) triple.getThird();
                ProviderCategoryViewModel viewModel = (ProviderCategoryViewModel) this.receiver;
                // The selected-category map and selected id are read from the view model at call
                // time. The result therefore pairs the incoming triple with whatever selection is
                // current then, not one captured earlier.
                Map map2 = (Map) viewModel._selectedCategories.getValue();
                String str2 = (String) viewModel._selectedCategory.getValue();
                return new CategoryUiInputs(list2, map, booleanValue, str, map2, str2);
            }
            case 1: {
                List m3uProvCats = (List) this.L$0;
                Set selectedIds = (Set) (Set) this.L$1;
                CoroutineSingletons __COROUTINE_SUSPENDED2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.brarevel.util2.AppUtils.throwIfFailed(obj);
                CombinedM3uProfileMember playlist = (CombinedM3uProfileMember) this.receiver;
                // Bundles the profile member held in receiver with the two inputs, in the order
                // member, list, id set.
                return new Triple(playlist, m3uProvCats, selectedIds);
            }
            case 2: {
                GuideCategoryData input = (GuideCategoryData) this.L$0;
                GuideSelectionRequest guideSelectionRequest = (GuideSelectionRequest) this.L$1;
                CoroutineSingletons __COROUTINE_SUSPENDED3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.brarevel.util2.AppUtils.throwIfFailed(obj);
                Iterable rawCategories = input.rawCategories;
                // Leave out the synthetic "All Channels" entry before filtering and sorting
                ArrayList arrayList = new ArrayList<>();
                for (Object next : rawCategories) {
                    // Compares by id only, so every entry with id -1000000 is dropped, whatever
                    // its name.
                    if (((Category) next).getId() != -1000000L) {
                        arrayList.add(next);
                    }
                }
                // The remaining categories, the hidden set and the sort option go to j_2.d. Its
                // list then feeds buildCategories together with the custom categories and the
                // showAllChannels flag.
                List filtered = com.google.android.gms.internal.auth.j_2.d(arrayList, input.hiddenCategories, input.sortOption);
                LiveChannelsViewModel liveChannelsViewModel = (LiveChannelsViewModel) this.receiver;
                ListBuilder cats = LiveChannelsViewModel.buildCategories(liveChannelsViewModel, filtered, input.effectiveCustomCategories, input.showAllChannels);
                // The requested category id is checked against the built list along with the
                // parental level, the unlock state and the preferSaved flag. The returned id, not
                // the requested one, goes into the request.
                long resolvedId = LiveChannelsViewModel.resolveCategoryId(liveChannelsViewModel, guideSelectionRequest.categoryId, cats, guideSelectionRequest.parentalLevel, guideSelectionRequest.unlocked, guideSelectionRequest.preferSaved);
                long startTime = guideSelectionRequest.startTime;
                // Guide window: one hour back, six hours ahead
                return new GuideBaseRequest(cats, input.hiddenCategories, resolvedId, guideSelectionRequest.parentalLevel, startTime, guideSelectionRequest.hideParentalContent, startTime - 3600000L, startTime + 21600000L);
            }
            case 3: {
                Iterable combined = (List) this.L$0;
                Iterable list6 = (List) this.L$1;
                CoroutineSingletons __COROUTINE_SUSPENDED4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.brarevel.util2.AppUtils.throwIfFailed(obj);
                // collectionSizeOrDefault gives the list size, and mapCapacity scales it for the
                // default load factor, so 30 categories give 41. Any result under 16 is raised to
                // 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(combined, 10));
                int i = capacity >= 16 ? capacity : 16;
                Map linkedHashMap = new LinkedHashMap<>(i);
                // Keyed by category id in the order of the combined list. If two entries share an
                // id, the later one replaces the value, but the key keeps its first position.
                for (Object next : combined) {
                    long id = ((CombinedCategory) next).getCategory().getId();
                    linkedHashMap.put(new Long(id), next);
                }
                HomeViewModel homeViewModel2 = (HomeViewModel) this.receiver;
                // The map is stored on the view model before the list is built, so it is updated
                // even though the return value doesn't carry it.
                homeViewModel2.categoriesById = linkedHashMap;
                ContentType contentType = ContentType.LIVE;
                // Recent's count is the number of categories currently held in categoryListState,
                // read at this moment.
                int size = ((CategoryListState) homeViewModel2.categoryListState.getValue()).categories.size();
                Category category1 = new Category(-998L, 0L, "Recent", null, contentType, true, size, false, false, 394, null);
                // All Channels' count is the sum of every provider category's count; for example,
                // 12, 30 and 8 give 50. The int sum wraps if it passes Integer.MAX_VALUE.
                int total = 0;
                for (CombinedCategory combinedCategory : (Iterable<CombinedCategory>) combined) {
                    total = combinedCategory.getCategory().getCount() + total;
                }
                Category category2 = new Category(-1000000L, 0L, "All Channels", null, contentType, false, total, false, false, 426, null);
                // Order: the -999 entry, Recent, the other categories, All Channels, then the provider categories
                ListBuilder default_arraybuilder = CountryCodeNormalizer.createListBuilder();
                // Only the first -999 entry is kept. The filter below drops every -999 entry from
                // the rest, so duplicates of that id don't appear in the result.
                Object found = null;
                for (Object next2 : list6) {
                    if (((Category) next2).getId() == -999L) {
                        found = next2;
                        break;
                    }
                }
                Category category3 = (Category) found;
                // When no -999 entry exists, the list starts with Recent.
                if (category3 != null) {
                    default_arraybuilder.add(category3);
                }
                default_arraybuilder.add(category1);
                ArrayList screenCategoryGroups = new ArrayList<>();
                for (Object next3 : list6) {
                    if (((Category) next3).getId() != -999L) {
                        screenCategoryGroups.add(next3);
                    }
                }
                default_arraybuilder.addAll(screenCategoryGroups);
                default_arraybuilder.add(category2);
                // Provider categories come last, unwrapped from their CombinedCategory in the same
                // order as the combined list.
                ArrayList accumulator = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(combined, 10));
                for (CombinedCategory category4 : (Iterable<CombinedCategory>) combined) {
                    accumulator.add(category4.getCategory());
                }
                default_arraybuilder.addAll(accumulator);
                ListBuilder built = CountryCodeNormalizer.build(default_arraybuilder);
                // The built list is the only computed part of the context. The two null arguments
                // and the last two values are the same on every call.
                return new CategorySelectionContext(built, null, null, N7.x_2.m, N7.v_2.m);
            }
            case 4: {
                MovieCatalogDependencies movieCatalogDependencies = (MovieCatalogDependencies) this.L$0;
                String str4 = (String) this.L$1;
                CoroutineSingletons __COROUTINE_SUSPENDED5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.brarevel.util2.AppUtils.throwIfFailed(obj);
                // Cases 4 and 7 pair the provider id with the dependency fields and put the
                // incoming string last. The only difference is that case 7 builds
                // SeriesCatalogParams from SeriesCatalogInputs.
                long id3 = ((Provider) this.receiver).getId();
                return new MovieCatalogParams(id3, movieCatalogDependencies.allFavorites, movieCatalogDependencies.customCategories, movieCatalogDependencies.providerCategories, movieCatalogDependencies.providerCategoryCounts, movieCatalogDependencies.libraryCount, movieCatalogDependencies.hiddenCategoryIds, movieCatalogDependencies.categorySortMode, str4);
            }
            case 5: {
                MovieCategorySelectionDependencies dependencies = (MovieCategorySelectionDependencies) this.L$0;
                MovieBrowseSelection movieBrowseSelection = (MovieBrowseSelection) this.L$1;
                CoroutineSingletons __COROUTINE_SUSPENDED6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.brarevel.util2.AppUtils.throwIfFailed(obj);
                long id = ((Provider) this.receiver).getId();
                // The selection fields come right after the provider id, followed by the
                // dependency lists. The series variant in the default case adds the dependencies'
                // history between favorites and custom categories.
                return new LibraryItem(id, movieBrowseSelection.selectedCategory, movieBrowseSelection.loadLimit, movieBrowseSelection.query, movieBrowseSelection.filterType, movieBrowseSelection.sortBy, dependencies.allFavorites, dependencies.customCategories, dependencies.providerCategories, dependencies.hiddenCategoryIds);
            }
            case 6: {
                Iterable combined = (List) this.L$0;
                Iterable categories = (List) this.L$1;
                CoroutineSingletons __COROUTINE_SUSPENDED7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.brarevel.util2.AppUtils.throwIfFailed(obj);
                int collectionSizeOrDefault = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(combined, 10));
                int capacity = collectionSizeOrDefault >= 16 ? collectionSizeOrDefault : 16;
                Map linkedHashMap = new LinkedHashMap<>(capacity);
                for (Object next : combined) {
                    long id = ((CombinedCategory) next).getCategory().getId();
                    linkedHashMap.put(new Long(id), next);
                }
                // Builds the same order as case 3: the first -999 entry, Recent, the other
                // categories, All Channels, then the provider categories. Here, though, Recent's
                // count is fixed at 0 and nothing is stored on the receiver.
                ListBuilder default_arraybuilder = CountryCodeNormalizer.createListBuilder();
                Iterator it = categories.iterator();
                Object found;
                // Walks the categories until it meets id -999. If the iterator runs out first,
                // found is set to null, so a list without that id yields no leading entry.
                do {
                    if (!it.hasNext()) {
                        found = null;
                        break;
                    }
                    found = it.next();
                } while (((Category) found).getId() != -999L);
                Category category3 = (Category) found;
                if (category3 != null) {
                    default_arraybuilder.add(category3);
                }
                ContentType contentType = ContentType.LIVE;
                default_arraybuilder.add(new Category(-998L, 0L, "Recent", null, contentType, true, 0, false, false, 394, null));
                ArrayList others = new ArrayList<>();
                for (Object next2 : categories) {
                    if (((Category) next2).getId() != -999L) {
                        others.add(next2);
                    }
                }
                default_arraybuilder.addAll(others);
                ContentType contentType2 = ContentType.LIVE;
                int total = 0;
                for (CombinedCategory combinedCategory : (Iterable<CombinedCategory>) combined) {
                    total = combinedCategory.getCategory().getCount() + total;
                }
                default_arraybuilder.add(new Category(-1000000L, 0L, "All Channels", null, contentType2, false, total, false, false, 426, null));
                ArrayList providerCategories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(combined, 10));
                for (CombinedCategory combinedCategory2 : (Iterable<CombinedCategory>) combined) {
                    providerCategories.add(combinedCategory2.getCategory());
                }
                default_arraybuilder.addAll(providerCategories);
                ListBuilder built = CountryCodeNormalizer.build(default_arraybuilder);
                // Returns the built list with a null second element.
                return new Pair(built, null);
            }
            case 7: {
                SeriesCatalogInputs seriesCatalogInputs = (SeriesCatalogInputs) this.L$0;
                String str3 = (String) this.L$1;
                CoroutineSingletons __COROUTINE_SUSPENDED8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.brarevel.util2.AppUtils.throwIfFailed(obj);
                long id = ((Provider) this.receiver).getId();
                return new SeriesCatalogParams(id, seriesCatalogInputs.allFavorites, seriesCatalogInputs.customCategories, seriesCatalogInputs.providerCategories, seriesCatalogInputs.providerCategoryCounts, seriesCatalogInputs.libraryCount, seriesCatalogInputs.hiddenCategoryIds, seriesCatalogInputs.categorySortMode, str3);
            }
            default: {
                SeriesCategorySelectionDependencies dependencies2 = (SeriesCategorySelectionDependencies) this.L$0;
                SeriesBrowseSelection seriesBrowseSelection = (SeriesBrowseSelection) this.L$1;
                CoroutineSingletons __COROUTINE_SUSPENDED9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                app.brarevel.util2.AppUtils.throwIfFailed(obj);
                long id2 = ((Provider) this.receiver).getId();
                return new SeriesCategoryRequest(id2, seriesBrowseSelection.selectedCategory, seriesBrowseSelection.loadLimit, seriesBrowseSelection.query, seriesBrowseSelection.filterType, seriesBrowseSelection.sortBy, dependencies2.allFavorites, dependencies2.history, dependencies2.customCategories, dependencies2.providerCategories, dependencies2.hiddenCategoryIds);
            }
        }
    }
}
