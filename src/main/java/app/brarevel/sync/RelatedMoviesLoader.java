/*
 * Produces up to ten movies similar to a reference movie, drawn from two movie lists. invoke
 * copies the two lists into a new instance that shares the repository, the reference movie and
 * excludedId, then runs invokeSuspend straight away. invokeSuspend merges the lists without
 * repeating an id and drops the excluded id. It scores each remaining movie against the reference
 * through MovieScoring, then filters, sorts, maps and keeps the first ten.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Movie;
import common.MovieScoring;
import app.pin.CompositeComparator;
import app.brarevel.tasks.ContentIdMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RelatedMoviesLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final Movie movie;
    public final long excludedId;
    public final LibraryBrowseRepository repository;

    public RelatedMoviesLoader(LibraryBrowseRepository repository, Movie movie, long excludedId, kotlin.coroutines.Continuation continuation) {
        super(3, continuation);
        this.repository = repository;
        this.movie = movie;
        this.excludedId = excludedId;
    }

    public List movies;
    public List otherMovies;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        List movies = (List) p1;
        List otherMovies = (List) p2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p3;
        RelatedMoviesLoader loader = new RelatedMoviesLoader(this.repository, this.movie, this.excludedId, continuation);
        loader.movies = movies;
        loader.otherMovies = otherMovies;
        return loader.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List otherMovies;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        List movies = this.movies;
        otherMovies = this.otherMovies;
        // The first list comes before the second, so the seen set keeps the first copy of a
        // repeated id. For example, ids [1,2] and [2,4] give [1,2,4].
        List movies1 = kotlin.collections.CollectionsKt.plus((java.util.Collection) movies, (Iterable) otherMovies);
        Set seen = new HashSet<Long>();
        ArrayList<Movie> allMovies2 = new ArrayList<>();
        Iterator<Movie> iterator = movies1.iterator();
        while (iterator.hasNext()) {
            Movie m = iterator.next();
            if (seen.add(Long.valueOf(m.getId()))) {
                allMovies2.add(m);
            }
        }
        ArrayList movies2 = new ArrayList();
        for (Movie movie : allMovies2) {
            // Removes the movie with excludedId if present; if no id matches, all merged movies
            // remain.
            if (movie.getId() != this.excludedId) {
                movies2.add(movie);
            }
        }
        List items = movies2;
        // The sort reads every scored movie before take limits the output to 10. Fewer candidates
        // give a shorter list, and empty input gives an empty list.
        return kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.take(kotlin.sequences.SequencesKt.map(kotlin.sequences.SequencesKt.sortedWith(kotlin.sequences.SequencesKt.filter(kotlin.sequences.SequencesKt.map(kotlin.collections.CollectionsKt.asSequence(items), new MovieScoring(9, this.repository, this.movie)), (kotlin.jvm.functions.Function1) new ContentIdMapper(27)), new SortComparator2(new CompositeComparator(2, new SortComparator2(new SortComparator(9), 10), this.repository), 9)), new ContentIdMapper(28)), 10));
    }
}
