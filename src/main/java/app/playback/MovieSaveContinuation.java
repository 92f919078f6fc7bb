/*
 * Continuation frame for SearchViewModel.saveMovie, with slots for a view model, two movies, a
 * name and a position next to the resumed result and label.
 */
package app.playback;

import app.brarevel.domain.model.Movie;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MovieSaveContinuation extends ContinuationImpl {
  public PlayerViewModel viewModel;
  public Movie movie;
  public Movie existingMovie;
  public String name;
  public long position;
  public Object result;
  public int label;

  public MovieSaveContinuation(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    // The regular arguments go in as null, 0 and null, with this frame last.
    return SearchViewModel.saveMovie(null, 0L, null, this);
  }
}
