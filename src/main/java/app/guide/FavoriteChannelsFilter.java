/*
 * A suspend lambda that takes a channel list and a favorites list and returns a
 * GuideChannelSelection of filtered channels plus the set of favorite content ids. Each call to
 * invoke creates a fresh instance, copies the two inputs into its fields and runs invokeSuspend at
 * once. invokeSuspend never suspends and returns the result directly. Variant 0 narrows the
 * channels only when the request's favoritesOnly flag is set. Every other variant drops channels
 * whose category id appears in the request's hidden category ids.
 */
package app.guide;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Favorite;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Arity 3 counts the two inputs plus the continuation, so the class fits where a suspending
 * function of two values is expected.
 */
public final class FavoriteChannelsFilter extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * The constructor leaves these null. invoke sets them on the new instance before invokeSuspend
     * reads them.
     */
    public List channels;
    public List favorites;
    // 0: keeps only favorite channels when the filter asks for it; otherwise drops channels in hidden categories.
    public final int variant;
    public final GuideBaseRequest filterState;

    public FavoriteChannelsFilter(GuideBaseRequest filterState, Continuation continuation, int variant) {
        super(3, continuation);
        this.variant = variant;
        this.filterState = filterState;
    }

    @Override
    public final Object invoke(Object channelsObject, Object favoritesObject, Object continuationObject) {
        int variant = this.variant;
        List channelList = (List) channelsObject;
        List favoriteList = (List) favoritesObject;
        Continuation continuation = (Continuation) continuationObject;
        switch (variant) {
            case 0:
                {
                    // A new instance per call keeps repeated or concurrent invocations from
                    // sharing the channels and favorites fields.
                    FavoriteChannelsFilter favoriteChannelsFilter = new FavoriteChannelsFilter(filterState, continuation, 0);
                    favoriteChannelsFilter.channels = channelList;
                    favoriteChannelsFilter.favorites = favoriteList;
                    return favoriteChannelsFilter.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    FavoriteChannelsFilter favoriteChannelsFilter = new FavoriteChannelsFilter(filterState, continuation, 1);
                    favoriteChannelsFilter.channels = channelList;
                    favoriteChannelsFilter.favorites = favoriteList;
                    return favoriteChannelsFilter.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        GuideBaseRequest filterState = this.filterState;
        switch (variant) {
            case 0:
                {
                    List channels = this.channels;
                    Iterable favorites = this.favorites;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // throwOnFailure rethrows when result carries a failure; with the Unit passed
                    // from invoke, it just continues.
                    kotlin.ResultKt.throwOnFailure(result);
                    // The list is presized from the favorites count, or to 10 when that iterable's
                    // size is not known.
                    ArrayList contentIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(favorites, 10));
                    for (Favorite favorite : (Iterable<Favorite>) favorites) {
                        contentIds.add(Long.valueOf(favorite.getContentId()));
                    }
                    // Duplicate content ids collapse into one entry; for example, favorites with
                    // ids 4, 4 and 9 give {4, 9}.
                    Set favoriteIds = CollectionsKt.toSet(contentIds);
                    if (filterState.getFavoritesOnly()) {
                        ArrayList favoriteChannels = new ArrayList<>();
                        Iterator iterator = channels.iterator();
                        while (iterator.hasNext()) {
                            Object channel = iterator.next();
                            // Channel ids are matched against favorite content ids in the original
                            // order. For example, channels 1, 4 and 7 with favorites {4, 9} leave
                            // only channel 4.
                            if (favoriteIds.contains(Long.valueOf(((Channel) channel).getId()))) {
                                favoriteChannels.add(channel);
                            }
                        }
                        // When favoritesOnly is false this reassignment is skipped and the input
                        // list is returned as it is.
                        channels = favoriteChannels;
                    }
                    // The full favorite id set is returned whether or not filtering happened.
                    return new GuideChannelSelection(channels, favoriteIds);
                }
            default:
                {
                    Iterable channels = this.channels;
                    Iterable favorites = this.favorites;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(result);
                    ArrayList contentIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(favorites, 10));
                    for (Favorite favorite : (Iterable<Favorite>) favorites) {
                        contentIds.add(Long.valueOf(favorite.getContentId()));
                    }
                    Set favoriteIds = CollectionsKt.toSet(contentIds);
                    ArrayList visibleChannels = new ArrayList<>();
                    for (Object item : channels) {
                        Channel channel = (Channel) item;
                        // Hidden category ids are read from the request on every call. For
                        // example, with hidden ids [2], channels in categories 1, 2 and 3 keep
                        // only those in 1 and 3.
                        if (!CollectionsKt.contains((Iterable) filterState.getHiddenCategoryIds(), channel.getCategoryId())) {
                            visibleChannels.add(item);
                        }
                    }
                    // In this variant favorites never affect which channels stay; they only supply
                    // the returned id set.
                    return new GuideChannelSelection(visibleChannels, favoriteIds);
                }
        }
    }
}
