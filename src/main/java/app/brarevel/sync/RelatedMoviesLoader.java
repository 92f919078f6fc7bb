package app.brarevel.sync;

import app.brarevel.domain.model.Movie;
import common.MovieScoring;
import app.pin.CompositeComparator;
import app.brarevel.tasks.ContentIdMapper;
import app.brarevel.util2.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Suggests up to 10 movies related to one movie, from two lists, leaving out excludedId.
 */
public final class RelatedMoviesLoader extends S7.i implements b8.f_2 {
    public final Movie movie;
    public final long excludedId;
    public final LibrarySyncRepository repository;

    public RelatedMoviesLoader(LibrarySyncRepository repository, Movie movie, long excludedId, Q7.c_2 continuation) {
        super(3, continuation);
        this.repository = repository;
        this.movie = movie;
        this.excludedId = excludedId;
    }

    public List movies;
    public List otherMovies;

    @Override
    public final Object e(Object p1, Object p2, Object p3) {
        List movies = (List) p1;
        List otherMovies = (List) p2;
        Q7.c_2 continuation = (Q7.c_2) p3;
        RelatedMoviesLoader loader = new RelatedMoviesLoader(this.repository, this.movie, this.excludedId, continuation);
        loader.movies = movies;
        loader.otherMovies = otherMovies;
        return loader.u(M7.A_2.a);
    }

    @Override
    public final Object u(Object obj) {
        List otherMovies;
        R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        List movies = this.movies;
        otherMovies = this.otherMovies;
        // Both lists are joined first so a movie in both is counted once by the id check below.
        ArrayList movies1 = N7.o_2.W0(movies, otherMovies);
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
            // Drops the excluded id, normally the movie being shown, so it is never suggested to
            // itself.
            if (movie.getId() != this.excludedId) {
                movies2.add(movie);
            }
        }
        List items = movies2;
        j8.i syncLogger = LibrarySyncRepository.syncLogger;
        // Scores each movie against the given movie, orders the scored ones, and keeps the first
        // 10.
        return i8.l.X(i8.l.W(i8.l.T(new X7.h_2(2, i8.l.O(i8.l.T(N7.o_2.A0(items), new MovieScoring(9, this.repository, this.movie)), new ContentIdMapper(27)), new SortComparator2(new CompositeComparator(2, new SortComparator2(new SortComparator(9), 10), this.repository), 9)), new ContentIdMapper(28)), 10));
    }
}
