/*
 * Two-argument callback whose g replays LanguageOption.RatingsSection with the composer it
 * receives. The call also passes the movie, rating flags, callbacks, ratings state and image
 * loader captured at construction. The second argument of g is not read. Both change-flag values
 * come from d0.r_2.K, one from the constant 1 and one from the stored changedFlags.
 */
package app.brarevel.home;

import app.brarevel.domain.model.ExternalRatings;
import app.brarevel.domain.model.Movie;

public final class MovieRatingTask implements b8.e_2 {
   public final ExternalRatings externalRatings;
   public final Movie movie;
   public final b8.a_2 onAdd;
   public final b8.a_2 onOpen;
   public final b8.a_2 onPlay;
   public final b8.a_2 onShare;
   public final w0.y_2 ratingsState;
   public final boolean isLoading;
   public final int changedFlags;
   public final r0.p_2 imageLoader;
   public final boolean isOffline;
   public final boolean showRatings;
   public final long movieId;
   public final int width;
   public final b8.c_2 onRatingClick;

   /**
    * unusedFlags is not stored. width comes last here and is also passed last to RatingsSection,
    * after the two flag values.
    */
   public MovieRatingTask(
      Movie movie,
      boolean showRatings,
      long movieId,
      boolean isOffline,
      ExternalRatings externalRatings,
      boolean isLoading,
      b8.a_2 onPlay,
      b8.a_2 onShare,
      b8.a_2 onAdd,
      b8.c_2 onRatingClick,
      w0.y_2 ratingsState,
      b8.a_2 onOpen,
      r0.p_2 imageLoader,
      int unusedFlags,
      int changedFlags,
      int width
   ) {
      this.movie = movie;
      this.showRatings = showRatings;
      this.movieId = movieId;
      this.isOffline = isOffline;
      this.externalRatings = externalRatings;
      this.isLoading = isLoading;
      this.onPlay = onPlay;
      this.onShare = onShare;
      this.onAdd = onAdd;
      this.onRatingClick = onRatingClick;
      this.ratingsState = ratingsState;
      this.onOpen = onOpen;
      this.imageLoader = imageLoader;
      this.changedFlags = changedFlags;
      this.width = width;
   }

   @Override
   public final Object g(Object composerArg, Object changedArg) {
      d0.q_2 composer = (d0.q_2)composerArg;
      int changed = d0.r_2.K(1);
      int changed1 = d0.r_2.K(this.changedFlags);
      r0.p_2 loader = this.imageLoader;
      int widthValue = this.width;
      // Argument order must match RatingsSection's parameters exactly. Several neighbours share a
      // type: the four b8.a_2 callbacks and the three booleans could be swapped without a compile
      // error.
      LanguageOption.RatingsSection(
         this.movie,
         this.showRatings,
         this.movieId,
         this.isOffline,
         this.externalRatings,
         this.isLoading,
         this.onPlay,
         this.onShare,
         this.onAdd,
         this.onRatingClick,
         this.ratingsState,
         this.onOpen,
         loader,
         composer,
         changed,
         changed1,
         widthValue
      );
      return M7.A_2.a;
   }
}
