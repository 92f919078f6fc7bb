package app.brarevel.sync;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.ContentType;
import app.brarevel.domain.model.Favorite;
import app.brarevel.domain.model.Movie;
import app.brarevel.domain.model.PlaybackHistory;
import app.brarevel.domain.model.Series;
import saved.FavoriteUiModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The favourite items step of FavoriteItemsBuilder (its case 2): combines the playback history, channels, movies
 * and series into the items of the favourites in owner, in their order.
 */
public final class FavoriteItemsCombiner extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object> {
    public final Object owner;

    /**
     * The arity passed to the superclass is 5: four inputs plus the continuation.
     */
    public FavoriteItemsCombiner(Object owner, kotlin.coroutines.Continuation continuation) {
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
        List selectedItem = (List) p4;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p5;
        FavoriteItemsCombiner builder = new FavoriteItemsCombiner((List) this.owner, continuation);
        builder.sourceItems = sourceItems;
        builder.secondaryItems = secondaryItems;
        builder.tertiaryItems = tertiaryItems;
        builder.selectedItem = selectedItem;
        return builder.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        Object owner = this.owner;
        kotlin.ResultKt.throwOnFailure(obj);
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable) this.sourceItems, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        Map historyMap = new LinkedHashMap(capacity);
        Iterator<Object> iterator3 = ((Iterable<Object>) this.sourceItems).iterator();
        while (iterator3.hasNext()) {
            Object item = iterator3.next();
            PlaybackHistory h = (PlaybackHistory) item;
            // History is keyed by content type, content id and provider id together, so
            // the same content from two providers stays separate.
            historyMap.put(new kotlin.Triple(h.getContentType(), Long.valueOf(h.getContentId()), Long.valueOf(h.getProviderId())), item);
        }
        Map channelsById = app.brarevel.util.ChannelIndexKt.indexById(this.secondaryItems);
        int capacity2 = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable) this.tertiaryItems, 10));
        if (capacity2 < 16) {
            capacity2 = 16;
        }
        Map moviesById = new LinkedHashMap(capacity2);
        Iterator<Object> iterator4 = ((Iterable<Object>) this.tertiaryItems).iterator();
        while (iterator4.hasNext()) {
            Object item = iterator4.next();
            Movie m = (Movie) item;
            moviesById.put(m.getId(), item);
        }
        int capacity3 = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable) this.selectedItem, 10));
        if (capacity3 < 16) {
            capacity3 = 16;
        }
        Map seriesById2 = new LinkedHashMap(capacity3);
        Iterator<Object> iterator5 = ((Iterable<Object>) this.selectedItem).iterator();
        while (iterator5.hasNext()) {
            Object item = iterator5.next();
            Series s = (Series) item;
            seriesById2.put(s.getId(), item);
        }
        ArrayList favoriteItems = new ArrayList();
        Iterator<Object> iterator6 = ((List) owner).iterator();
        int index = 0;
        while (iterator6.hasNext()) {
            Object item = iterator6.next();
            int index1 = index + 1;
            // The index becomes negative only after int overflow, which is treated as an
            // error.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Favorite fav = (Favorite) item;
            FavoriteUiModel itemToAdd = null;
            ContentType type = fav.getContentType();
            // Favorites whose content can no longer be found are skipped, not shown as
            // empty rows.
            switch (type) {
                case LIVE: {
                    Channel channel = (Channel) channelsById.get(fav.getContentId());
                    if (channel != null) {
                        PlaybackHistory history = (PlaybackHistory) historyMap.get(new kotlin.Triple(fav.getContentType(), fav.getContentId(), channel.getProviderId()));
                        Number groupId = fav.getGroupId();
                        // The label is 1-based, e.g. the third favorite gets "Channel 3".
                        // A missing group id sorts as -999; others as the negated group
                        // id.
                        itemToAdd = new FavoriteUiModel(fav, channel.getName(), "Channel " + index1, history != null ? history.getLastWatchedAt() : 0L, channel.getStreamUrl(), channel.getProviderId(), channel.getCategoryId(), channel.getEpgChannelId(), Long.valueOf(groupId != null ? -groupId.longValue() : -999L), true);
                    }
                    break;
                }
                case MOVIE: {
                    Movie movie = (Movie) moviesById.get(fav.getContentId());
                    if (movie != null) {
                        PlaybackHistory history = (PlaybackHistory) historyMap.get(new kotlin.Triple(fav.getContentType(), fav.getContentId(), movie.getProviderId()));
                        // Movies have no EPG channel or group, so fewer fields are set
                        // than for channels.
                        itemToAdd = new FavoriteUiModel(fav, movie.getName(), "Movie", history != null ? history.getLastWatchedAt() : 0L, movie.getStreamUrl(), movie.getProviderId(), movie.getCategoryId(), null, null, false);
                    }
                    break;
                }
                case SERIES: {
                    Series s = (Series) seriesById2.get(fav.getContentId());
                    if (s != null) {
                        PlaybackHistory history = (PlaybackHistory) historyMap.get(new kotlin.Triple(fav.getContentType(), fav.getContentId(), s.getProviderId()));
                        // Series carry no stream URL here, so an empty string is passed
                        // and no category.
                        itemToAdd = new FavoriteUiModel(fav, s.getName(), "Series", history != null ? history.getLastWatchedAt() : 0L, "", s.getProviderId(), null, null, null, false);
                    }
                    break;
                }
                case SERIES_EPISODE:
                    // Episode favorites never produce an item in this list.
                    break;
                default:
                    // Any other content type is an error rather than being skipped.
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            if (itemToAdd != null) {
                favoriteItems.add(itemToAdd);
            }
            index = index1;
        }
        return favoriteItems;
    }
}
