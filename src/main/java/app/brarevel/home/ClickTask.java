/*
 * Zero-argument callback that passes its captured movie to onClick and returns Unit. Every variant
 * value, including any outside 0 to 3, takes the same path, so variant has no effect on the
 * result.
 */
package app.brarevel.home;

import app.brarevel.domain.model.Movie;

public final class ClickTask implements kotlin.jvm.functions.Function0 {
   public final int variant;
   public final kotlin.jvm.functions.Function1 onClick;
   public final Movie movie;

   /**
    * variant comes last in the constructor, after the two values the callback captures.
    */
   public ClickTask(kotlin.jvm.functions.Function1 onClick, Movie movie, int variant) {
      this.variant = variant;
      this.onClick = onClick;
      this.movie = movie;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            this.onClick.invoke(this.movie);
            return kotlin.Unit.INSTANCE;
         case 1:
            this.onClick.invoke(this.movie);
            return kotlin.Unit.INSTANCE;
         case 2:
            this.onClick.invoke(this.movie);
            return kotlin.Unit.INSTANCE;
         case 3:
            this.onClick.invoke(this.movie);
            return kotlin.Unit.INSTANCE;
         default:
            this.onClick.invoke(this.movie);
            return kotlin.Unit.INSTANCE;
      }
   }
}
