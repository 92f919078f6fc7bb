package app.brarevel.home;

import app.brarevel.domain.model.Movie;

/**
 * Every variant invokes onClick with the same movie; variant only distinguishes call sites.
 */
public final class ClickTask implements b8.a_2 {
   public final int variant;
   public final b8.c_2 onClick;
   public final Movie movie;

   public ClickTask(b8.c_2 onClick, Movie movie, int variant) {
      this.variant = variant;
      this.onClick = onClick;
      this.movie = movie;
   }

   @Override
   public final Object b() {
      switch (this.variant) {
         case 0:
            this.onClick.invoke(this.movie);
            return M7.A_2.a;
         case 1:
            this.onClick.invoke(this.movie);
            return M7.A_2.a;
         case 2:
            this.onClick.invoke(this.movie);
            return M7.A_2.a;
         case 3:
            this.onClick.invoke(this.movie);
            return M7.A_2.a;
         default:
            this.onClick.invoke(this.movie);
            return M7.A_2.a;
      }
   }
}
