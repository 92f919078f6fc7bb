package app.brarevel.home;

import app.brarevel.domain.model.ExternalRatings;
import app.brarevel.domain.model.Movie;

/**
 * Composable wrapper that forwards its captured arguments to RatingsSection when called with a
 * composer.
 */
public final class MovieRatingTask implements kotlin.jvm.functions.Function2 {
   public final ExternalRatings externalRatings;
   public final Movie movie;
   public final kotlin.jvm.functions.Function0 onAdd;
   public final kotlin.jvm.functions.Function0 onOpen;
   public final kotlin.jvm.functions.Function0 onPlay;
   public final kotlin.jvm.functions.Function0 onShare;
   public final w0.y_2 ratingsState;
   public final boolean isLoading;
   public final int changedFlags;
   public final r0.p_2 imageLoader;
   public final boolean isOffline;
   public final boolean showRatings;
   public final long movieId;
   public final int width;
   public final kotlin.jvm.functions.Function1 onRatingClick;

   /**
    * unusedFlags is accepted but not stored; only changedFlags reaches the call.
    */
   public MovieRatingTask(
      Movie movie,
      boolean showRatings,
      long movieId,
      boolean isOffline,
      ExternalRatings externalRatings,
      boolean isLoading,
      kotlin.jvm.functions.Function0 onPlay,
      kotlin.jvm.functions.Function0 onShare,
      kotlin.jvm.functions.Function0 onAdd,
      kotlin.jvm.functions.Function1 onRatingClick,
      w0.y_2 ratingsState,
      kotlin.jvm.functions.Function0 onOpen,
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
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // The first changed mask is always built from 1, so it never depends on the caller's flags.
      int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
      int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
      r0.p_2 loader = this.imageLoader;
      int widthValue = this.width;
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
      return kotlin.Unit.INSTANCE;
   }
}
