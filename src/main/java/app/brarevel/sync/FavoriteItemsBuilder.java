/*
 * Builds up to twelve movie suggestions from two movie lists, a list of favorite entries and a
 * fourth list that yields related ids. invoke handles only caseIndex 0: it copies the four lists
 * into a new instance that shares owner, then runs invokeSuspend straight away. Any other index
 * throws IllegalStateException. invokeSuspend merges the movies without repeats and collects the
 * favorite and related ids. It then picks one of three rankings: a plain sort when no movie is a
 * favorite or related, a scored list of the other movies, or a differently sorted list of those
 * movies when scoring leaves nothing.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.FavoriteEntity;
import app.brarevel.domain.model.CombinedCategory;
import app.brarevel.domain.model.Movie;
import common.MovieScoring;
import app.guide.CombinedGuideDependencies;
import app.guide.LiveChannelsViewModel;
import app.brarevel.tasks.ContentIdMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FavoriteItemsBuilder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object> {
    public final Object owner;
    // Selects the step: 0 movie suggestions (1, the guide categories, is CombinedGuideDependenciesBuilder; 2, the favorite items, is FavoriteItemsCombiner).
    public final int caseIndex;

    public FavoriteItemsBuilder(Object owner, kotlin.coroutines.Continuation continuation, int caseIndex) {
        super(5, continuation);
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    /**
     * invoke sets these on the new instance before invokeSuspend reads them. sourceItems and
     * secondaryItems hold movies, tertiaryItems holds favorite entities, and selectedItem holds
     * the list that relatedIds is built from.
     */
    public List sourceItems;
    public List secondaryItems;
    public List tertiaryItems;
    public Object selectedItem;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        int caseIndex = this.caseIndex;
        List sourceItems = (List) p1;
        List secondaryItems = (List) p2;
        List tertiaryItems = (List) p3;
        switch (caseIndex) {
            case 0: {
                List selectedItem = (List) p4;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p5;
                // owner must be a LibraryBrowseRepository, or this cast throws ClassCastException.
                FavoriteItemsBuilder builder = new FavoriteItemsBuilder((LibraryBrowseRepository) this.owner, continuation, 0);
                builder.sourceItems = sourceItems;
                builder.secondaryItems = secondaryItems;
                builder.tertiaryItems = tertiaryItems;
                builder.selectedItem = selectedItem;
                return builder.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            // case 1: moved to CombinedGuideDependenciesBuilder
            // case 2: moved to FavoriteItemsCombiner
        }
        throw new IllegalStateException("FavoriteItemsBuilder case " + this.caseIndex);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        Object owner = this.owner;
        switch (this.caseIndex) {
            case 0: {
                kotlin.ResultKt.throwOnFailure(obj);
                // sourceItems come first, so on a repeated id the copy from sourceItems is kept.
                // For example, ids [3,5] and [5,7] give [3,5,7].
                List movies = kotlin.collections.CollectionsKt.plus((Collection) this.sourceItems, (Iterable) this.secondaryItems);
                Set seen = new HashSet();
                ArrayList<Movie> uniqueMovies = new ArrayList<>();
                Iterator<Movie> iterator = movies.iterator();
                while (iterator.hasNext()) {
                    Movie movie = iterator.next();
                    if (seen.add(Long.valueOf(movie.getId()))) {
                        uniqueMovies.add(movie);
                    }
                }
                // collectionSizeOrDefault only presizes the list; the Set built next drops
                // repeated content ids.
                ArrayList favoriteIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.tertiaryItems, 10));
                Iterator<FavoriteEntity> iterator2 = this.tertiaryItems.iterator();
                while (iterator2.hasNext()) {
                    favoriteIds.add(Long.valueOf(iterator2.next().getContentId()));
                }
                Set favoriteIdSet = kotlin.collections.CollectionsKt.toSet(favoriteIds);
                Set relatedIds = kotlin.sequences.SequencesKt.toSet(kotlin.sequences.SequencesKt.map(kotlin.sequences.SequencesKt.filter(kotlin.collections.CollectionsKt.asSequence((List) this.selectedItem), (kotlin.jvm.functions.Function1) new BrowseStepFn(18)), (kotlin.jvm.functions.Function1) new BrowseStepFn(19)));
                LibraryBrowseRepository repository = (LibraryBrowseRepository) owner;
                // The check comes after the id sets are built. An empty movie list returns an
                // empty list whatever the favorites hold.
                if (uniqueMovies.isEmpty()) {
                    return kotlin.collections.CollectionsKt.emptyList();
                }
                ArrayList publishedFavoriteMovies = new ArrayList();
                for (Movie movie : uniqueMovies) {
                    // The long id is boxed to Long, which matches the Long values in both sets. A
                    // match on either set puts the movie in the seed list.
                    if (favoriteIdSet.contains(movie.getId()) || relatedIds.contains(movie.getId())) {
                        publishedFavoriteMovies.add(movie);
                    }
                }
                // Movies with any id in this union are left out of both the scored list and the
                // fallback list.
                Set youMightAlsoLikeMovieIds = kotlin.collections.SetsKt.plus(favoriteIdSet, (Iterable) relatedIds);
                if (publishedFavoriteMovies.isEmpty()) {
                    // With no seed movies, the whole merged list is sorted by the nested
                    // comparators and cut to its first 12.
                    return kotlin.collections.CollectionsKt.take(kotlin.collections.CollectionsKt.sortedWith(uniqueMovies, new SortComparator2(new SortComparator2(new SortComparator(6), repository, 4), 2)), 12);
                }
                // Drops favorite and related movies, scores each remaining movie through
                // MovieScoring against the seed movies and favorite ids, and keeps those passing
                // ContentIdMapper(25). It then sorts them, maps them through ContentIdMapper(26)
                // and keeps 12. The sort reads every scored item before any is taken.
                Collection youMightAlsoLike = kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.take(kotlin.sequences.SequencesKt.map(kotlin.sequences.SequencesKt.sortedWith(kotlin.sequences.SequencesKt.filter(kotlin.sequences.SequencesKt.map(kotlin.sequences.SequencesKt.filterNot(kotlin.collections.CollectionsKt.asSequence(uniqueMovies), (kotlin.jvm.functions.Function1) new FavoriteIdMatch(youMightAlsoLikeMovieIds)), new MovieScoring(repository, publishedFavoriteMovies, favoriteIdSet)), (kotlin.jvm.functions.Function1) new ContentIdMapper(25)), new SortComparator2(new SortComparator2(new SortComparator2(new SortComparator(7), 5), repository, 6), 3)), new ContentIdMapper(26)), 12));
                if (!youMightAlsoLike.isEmpty()) {
                    return youMightAlsoLike;
                }
                // Reached when scoring leaves no candidate. The same non-favorite, non-related
                // movies are sorted by another comparator chain instead. If every movie is a
                // favorite or related, the result is an empty list.
                ArrayList fallbackMovies = new ArrayList();
                for (Movie movie : uniqueMovies) {
                    if (!youMightAlsoLikeMovieIds.contains(movie.getId())) {
                        fallbackMovies.add(movie);
                    }
                }
                return kotlin.collections.CollectionsKt.take(kotlin.collections.CollectionsKt.sortedWith(fallbackMovies, new SortComparator2(new SortComparator2(new SortComparator(8), repository, 8), 7)), 12);
            }
            // case 1: moved to CombinedGuideDependenciesBuilder
            // case 2: moved to FavoriteItemsCombiner
        }
        throw new IllegalStateException("FavoriteItemsBuilder case " + this.caseIndex);
    }
}
