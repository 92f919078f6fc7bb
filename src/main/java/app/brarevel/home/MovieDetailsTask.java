/*
 * Two-argument callback that replays a call to LanguageOption.MovieDetailsContent. It passes the
 * movie, flags, ratings, genres, callbacks and detail view model captured at construction, plus
 * the composer it receives. The second invoke argument is not read; the change flags are instead
 * recomputed through the Compose runtime, from the constant 1 and from the stored changedFlags. It
 * returns Unit.
 */
package app.brarevel.home;

import app.brarevel.domain.model.ExternalRatings;
import app.brarevel.domain.model.Movie;

import java.util.List;

public final class MovieDetailsTask implements kotlin.jvm.functions.Function2 {
   public final Movie movie;
   public final kotlin.jvm.functions.Function0 onAdd;
   public final kotlin.jvm.functions.Function0 onClose;
   public final kotlin.jvm.functions.Function0 onPlay;
   public final kotlin.jvm.functions.Function0 onShare;
   public final int changedFlags;
   public final List genres;
   public final MovieDetailViewModel state;
   public final boolean isLoading;
   public final boolean isOffline;
   public final boolean showRatings;
   public final long movieId;
   public final kotlin.jvm.functions.Function1 onSelect;
   public final kotlin.jvm.functions.Function1 onOpen;
   public final ExternalRatings externalRatings;

   /**
    * Of the two trailing int arguments, only changedFlags is kept. The other arguments appear in
    * the same order as in the MovieDetailsContent call, so each stored field is forwarded in
    * place.
    */
   public MovieDetailsTask(
      Movie movie,
      boolean showRatings,
      long movieId,
      boolean isOffline,
      ExternalRatings externalRatings,
      boolean isLoading,
      List genres,
      kotlin.jvm.functions.Function0 onPlay,
      kotlin.jvm.functions.Function0 onShare,
      kotlin.jvm.functions.Function0 onAdd,
      kotlin.jvm.functions.Function1 onSelect,
      kotlin.jvm.functions.Function1 onOpen,
      kotlin.jvm.functions.Function0 onClose,
      MovieDetailViewModel state,
      int unusedFlags,
      int changedFlags
   ) {
      this.movie = movie;
      this.showRatings = showRatings;
      this.movieId = movieId;
      this.isOffline = isOffline;
      this.externalRatings = externalRatings;
      this.isLoading = isLoading;
      this.genres = genres;
      this.onPlay = onPlay;
      this.onShare = onShare;
      this.onAdd = onAdd;
      this.onSelect = onSelect;
      this.onOpen = onOpen;
      this.onClose = onClose;
      this.state = state;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // Two separate flag words are passed, one built from 1 and one from the stored changedFlags,
      // as the last two arguments of MovieDetailsContent.
      int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
      int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
      MovieDetailViewModel detailState = this.state;
      LanguageOption.MovieDetailsContent(
         this.movie,
         this.showRatings,
         this.movieId,
         this.isOffline,
         this.externalRatings,
         this.isLoading,
         this.genres,
         this.onPlay,
         this.onShare,
         this.onAdd,
         this.onSelect,
         this.onOpen,
         this.onClose,
         detailState,
         composer,
         changed,
         changed1
      );
      return kotlin.Unit.INSTANCE;
   }
}
