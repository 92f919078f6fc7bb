package app.brarevel.sync;

import app.brarevel.domain.model.CombinedCategory;
import app.guide.CombinedGuideDependencies;
import app.guide.LiveChannelsViewModel;

import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The combined guide's step over its four inputs (case 1 of FavoriteItemsBuilder, moved unchanged):
 * the profile's categories, its provider ids, the custom categories and the guide selection.
 */
public final class CombinedGuideDependenciesBuilder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object> {
    public final Object owner;

    public CombinedGuideDependenciesBuilder(Object owner, kotlin.coroutines.Continuation continuation) {
        super(5, continuation);
        this.owner = owner;
    }

    public List sourceItems;
    public List secondaryItems;
    public List tertiaryItems;
    public Object selectedItem;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        List sourceItems = (List) p1;
        List secondaryItems = (List) p2;
        List tertiaryItems = (List) p3;
            {
                kotlin.Pair selectedItem = (kotlin.Pair) p4;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p5;
                CombinedGuideDependenciesBuilder builder = new CombinedGuideDependenciesBuilder((LiveChannelsViewModel) this.owner, continuation);
                builder.sourceItems = sourceItems;
                builder.secondaryItems = secondaryItems;
                builder.tertiaryItems = tertiaryItems;
                builder.selectedItem = selectedItem;
                return builder.invokeSuspend(kotlin.Unit.INSTANCE);
            }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object owner = this.owner;
            {
                kotlin.ResultKt.throwOnFailure(obj);
                // Map capacity is derived from the list size and never below 16.
                int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.sourceItems, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                Map map = new LinkedHashMap(capacity);
                for (Object element : this.sourceItems) {
                    // Keyed by category id; a later category with the same id replaces the earlier
                    // one while keeping the first insertion position.
                    map.put(Long.valueOf(((CombinedCategory) element).getCategory().getId()), element);
                }
                ((LiveChannelsViewModel) owner).lastProgramMap = map;
                // The map is stored on the view model before the dependencies are returned, so
                // readers of lastProgramMap see this run's categories.
                return new CombinedGuideDependencies(this.sourceItems, this.secondaryItems, this.tertiaryItems, (kotlin.Pair) this.selectedItem);
            }
    }
}
