/*
 * Turns five combined inputs (entity list, variant list, quality rank, presentation settings and a
 * hidden flag) into the ordered channel list for the ids in selectedIds. invoke copies the inputs
 * into a fresh instance and runs invokeSuspend, which finishes without suspending. Both lists pass
 * through ChannelListRepository.applyFilter, and if no entity survives the result is empty. In
 * RAW_VARIANTS mode each selected id yields at most one channel built from its entity. In any
 * other mode the variants are grouped, mapped by every raw variant id, looked up in selection
 * order and reduced to one channel per logical group.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.ChannelBrowseEntity;
import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.LiveChannelGroupingMode;
import app.brarevel.domain.model.LiveChannelObservedQuality;


import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class ChannelGroupingLambda extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    /**
     * Set only on the copy made by invoke and read back at the start of invokeSuspend; the same
     * holds for the four fields after it.
     */
    public List entities;
    public List variants;
    public int qualityRank;
    public ChannelPresentationSettings state;
    public boolean includeHidden;
    public final ChannelListRepository owner;
    /**
     * Selection order fixes the output order; each element is read as a Number and converted to
     * long.
     */
    public final List selectedIds;

    /**
     * Arity 6 covers the five inputs plus the continuation passed last to invoke.
     */
    public ChannelGroupingLambda(ChannelListRepository channelListRepository, List list, Continuation continuation) {
        super(6, continuation);
        this.owner = channelListRepository;
        this.selectedIds = list;
    }

    /**
     * A new instance per call keeps separate invocations from sharing the input fields. rank may
     * be any Number, but the hidden flag must be a Boolean or the cast fails.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        List list = (List) obj;
        List list2 = (List) obj2;
        int rank = ((Number) obj3).intValue();
        ChannelPresentationSettings channelPresentationSettings = (ChannelPresentationSettings) obj4;
        boolean hidden = ((Boolean) obj5).booleanValue();
        Continuation continuation = (Continuation) obj6;
        ChannelGroupingLambda channelGroupingLambda = new ChannelGroupingLambda(this.owner, this.selectedIds, continuation);
        channelGroupingLambda.entities = list;
        channelGroupingLambda.variants = list2;
        channelGroupingLambda.qualityRank = rank;
        channelGroupingLambda.state = channelPresentationSettings;
        channelGroupingLambda.includeHidden = hidden;
        // invokeSuspend is called with Unit and its return value is passed straight back, since no
        // step in it suspends.
        return channelGroupingLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        List list = this.entities;
        List list2 = this.variants;
        int rank = this.qualityRank;
        ChannelPresentationSettings channelPresentationSettings = this.state;
        boolean hidden = this.includeHidden;
        // Rethrows if invokeSuspend was given a failed Result; with Unit it does nothing.
        kotlin.ResultKt.throwOnFailure(obj);
        List list3 = this.selectedIds;
        ChannelListRepository channelListRepository = this.owner;
        // Entities and variants are filtered with the same rank, the same kotlin.collections.EmptySet.INSTANCE argument and
        // the same hidden flag, so both lists follow the same rules.
        List filtered = ChannelListRepository.applyFilter(channelListRepository, list, rank, kotlin.collections.EmptySet.INSTANCE, hidden);
        List filteredVariants = ChannelListRepository.applyFilter(channelListRepository, list2, rank, kotlin.collections.EmptySet.INSTANCE, hidden);
        // When every variant is filtered out, grouping falls back to the filtered entities. For
        // example, if entities 1 and 2 pass and no variant does, grouping uses entities 1 and 2.
        if (filteredVariants.isEmpty()) {
            filteredVariants = filtered;
        }
        // An empty filtered entity list yields EmptyList even when some variants survived the
        // filter.
        if (!filtered.isEmpty()) {
            LiveChannelGroupingMode liveChannelGroupingMode = channelPresentationSettings.getGroupingMode();
            LiveChannelGroupingMode liveChannelGroupingMode2 = LiveChannelGroupingMode.RAW_VARIANTS;
            if (liveChannelGroupingMode == liveChannelGroupingMode2) {
                // raw variants: one channel per selected id, in selection order
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(filtered, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                Iterator it = filtered.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    // Keyed by entity id; if two entities share an id, the later one replaces the
                    // earlier.
                    linkedHashMap.put(((ChannelBrowseEntity) next).getId(), next);
                }
                ArrayList arrayList = new ArrayList();
                Iterator it2 = list3.iterator();
                while (it2.hasNext()) {
                    long channelId = ((Number) it2.next()).longValue();
                    ChannelBrowseEntity channelBrowseEntity = (ChannelBrowseEntity) linkedHashMap.get(channelId);
                    Channel channel;
                    if (channelBrowseEntity != null) {
                        // The observed quality is whatever the settings map holds for this id, or
                        // null when it has none.
                        channel = ChannelListRepository.buildChannel(channelBrowseEntity, (LiveChannelObservedQuality) channelPresentationSettings.getObservedQualities().get(channelId));
                    } else {
                        channel = null;
                    }
                    // Selected ids with no surviving entity are dropped. A selected id listed
                    // twice yields its channel twice, because this mode has no de-duplication.
                    if (channel != null) {
                        arrayList.add(channel);
                    }
                }
                return arrayList;
            }
            // Grouping uses filteredVariants, which may be the entity list.
            List groupedChannels = channelListRepository.groupChannels(filteredVariants, channelPresentationSettings);
            MapBuilder variantMap = new MapBuilder();
            Iterator it3 = groupedChannels.iterator();
            while (it3.hasNext()) {
                Channel channel = (Channel) it3.next();
                // Every raw variant id of a grouped channel points back to that channel, so
                // selecting any variant finds its group. If two groups share a raw id, the later
                // group wins.
                Iterator it4 = channel.allVariantRawIds().iterator();
                while (it4.hasNext()) {
                    variantMap.put(((Number) it4.next()).longValue(), channel);
                }
            }
            Map channelsByRawId = variantMap.build();
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            ArrayList arrayList2 = new ArrayList();
            // Output follows selectedIds and skips ids missing from the map. Several ids of one
            // group add that channel several times until the pass below.
            for (Object id : list3) {
                Channel channel = (Channel) channelsByRawId.get(((Number) id).longValue());
                if (channel != null) {
                    arrayList2.add(channel);
                }
            }
            // keep only the first channel of each logical group
            ArrayList arrayList3 = new ArrayList();
            Iterator it5 = arrayList2.iterator();
            while (it5.hasNext()) {
                Object next2 = it5.next();
                Channel channel = (Channel) next2;
                String logicalGroupId = channel.getLogicalGroupId();
                // A blank logical group id falls back to the channel's own id, so ungrouped
                // channels never merge. For example, id 42 with group "" gets the key "42".
                if (kotlin.text.StringsKt.isBlank(logicalGroupId)) {
                    logicalGroupId = String.valueOf(channel.getId());
                }
                // Only the first channel seen for a key is kept. For example, if selected ids 5
                // then 9 are both in group "A", only the channel reached through 5 is left.
                if (linkedHashSet.add(logicalGroupId)) {
                    arrayList3.add(next2);
                }
            }
            result = arrayList3;
        } else {
            result = EmptyList.INSTANCE;
        }
        return result;
    }
}
