/*
 * Builds the category list for a content type from virtual groups, favorites and items: a leading
 * Favorites category, then one category per group in input order. invoke copies the three lists
 * into a fresh instance and runs invokeSuspend directly, which never suspends and returns the
 * finished list. For LIVE, counts are the items that countMatchingChannels matches against id sets
 * taken from favorites; for other types they count favorites. For example, in the non-LIVE case,
 * groups with ids 3 and 5 and favorites with group ids 3, 3 and none give Favorites (-999, 1),
 * then (-3, 2) and (-5, 0).
 */
package app.commands;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.ContentType;
import app.brarevel.domain.model.Favorite;
import app.brarevel.domain.model.VirtualGroup;
import app.brarevel.playback2.FavoriteGroupKeys;



import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.GroupingKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.Pair;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FavoriteCategoriesBuilder extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public final ContentType contentType;
    public List favorites;
    public List groups;
    public List items;
    public final GetCustomCategories owner;

    public FavoriteCategoriesBuilder(GetCustomCategories holder, ContentType contentType, Continuation continuation) {
        super(4, continuation);
        this.owner = holder;
        this.contentType = contentType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // A new instance per call keeps each invocation's lists separate; the arguments are
        // groups, favorites, items, then the continuation.
        FavoriteCategoriesBuilder favoriteCategoriesBuilder = new FavoriteCategoriesBuilder(this.owner, this.contentType, (Continuation) obj4);
        favoriteCategoriesBuilder.groups = (List) obj;
        favoriteCategoriesBuilder.favorites = (List) obj2;
        favoriteCategoriesBuilder.items = (List) obj3;
        return favoriteCategoriesBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Map groupCounts;
        Iterable iterable = this.groups;
        List iterable2 = this.favorites;
        List list2 = this.items;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        GetCustomCategories holder = this.owner;
        ContentType contentType = this.contentType;
        holder.getClass();
        if (contentType == ContentType.LIVE) {
            // Each favorite kept by FavoriteGroupKeys(20) yields a pair of group id and id, and
            // the pairs are collected into one id list per group in first-seen order.
            Sequence filterSequence = SequencesKt.mapNotNull(CollectionsKt.asSequence(iterable2), new FavoriteGroupKeys(20));
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Iterator mappedFlowIterator = filterSequence.iterator();
            while (mappedFlowIterator.hasNext()) {
                Pair categoryGroup = (Pair) mappedFlowIterator.next();
                Long groupId = ((Number) categoryGroup.getFirst()).longValue();
                Object obj2 = linkedHashMap.get(groupId);
                if (obj2 == null) {
                    obj2 = new ArrayList();
                    linkedHashMap.put(groupId, obj2);
                }
                ((List) obj2).add(Long.valueOf(((Number) categoryGroup.getSecond()).longValue()));
            }
            LinkedHashMap linkedHashMap2 = new LinkedHashMap(MapsKt.mapCapacity(linkedHashMap.size()));
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                // Each group's ids become a set, so duplicates collapse before matching, and the
                // group's value is how many items countMatchingChannels finds for that set.
                linkedHashMap2.put(entry.getKey(), Integer.valueOf(GetCustomCategories.countMatchingChannels(list2, CollectionsKt.toSet((List) entry.getValue()))));
            }
            groupCounts = linkedHashMap2;
        } else {
            Sequence filterSequence2 = SequencesKt.mapNotNull(CollectionsKt.asSequence(iterable2), FavoriteGroupIdProperty.GROUP_ID);
            // Non-LIVE groups count favorites per non-null group id; mapNotNull skips favorites
            // that have no group.
            groupCounts = GroupingKt.eachCount(SequencesKt.groupingBy(filterSequence2, groupId -> groupId));
        }
        int countMatchingChannels;
        if (contentType == ContentType.LIVE) {
            // For LIVE, the Favorites count is the items matched against content ids of the
            // favorites that pass FavoriteGroupKeys(19).
            countMatchingChannels = GetCustomCategories.countMatchingChannels(list2, SequencesKt.toSet(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(iterable2), (Function1) new FavoriteGroupKeys(19)), FavoriteContentIdProperty.CONTENT_ID)));
        } else if (iterable2 != null && iterable2.isEmpty()) {
            countMatchingChannels = 0;
        } else {
            // Favorites without a group
            Iterator iterator = iterable2.iterator();
            countMatchingChannels = 0;
            while (iterator.hasNext()) {
                // The increment wraps negative past Integer.MAX_VALUE, which throwCountOverflow
                // reports by throwing.
                if (((Favorite) iterator.next()).getGroupId() == null && ++countMatchingChannels < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (VirtualGroup virtualGroup : (Iterable<VirtualGroup>) iterable) {
            // Group ids are negated to form category ids, and a group with no entry in groupCounts
            // gets 0; for example, an absent group 5 becomes id -5 with count 0.
            arrayList.add(new Category(-virtualGroup.getId(), 0L, virtualGroup.getName(), null, contentType, true, ((Number) groupCounts.getOrDefault(Long.valueOf(virtualGroup.getId()), 0)).intValue(), false, false));
        }
        List mutableList = CollectionsKt.toMutableList(arrayList);
        ((ArrayList) mutableList).add(0, new Category(-999L, 0L, "Favorites", null, contentType, true, countMatchingChannels, false, false));
        return CollectionsKt.toList(mutableList);
    }
}
