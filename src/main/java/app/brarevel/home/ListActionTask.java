/*
 * Two-argument callback whose g replays a composable call with the composer it receives. Variants
 * 0 and 1 call LanguageOption.CategoryChips with data as a List and callback as a b8.c_2. Any
 * other variant calls RecordingScreenKt.ColorActionButton with data as a String and callback as a
 * b8.a_2. Both paths pass the stored id and a value derived from changedFlags.
 */
package app.brarevel.home;

import java.util.List;

import app.brarevel.ui4.RecordingScreenKt;

public final class ListActionTask implements b8.e_2 {
   public final int variant;
   public final Object data;
   public final long id;
   public final M7.e_2 callback;
   public final int changedFlags;

   public ListActionTask(Object data, long id, M7.e_2 callback, int changedFlags, int variant) {
      this.variant = variant;
      this.data = data;
      this.id = id;
      this.callback = callback;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object g(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0: {
            d0.q_2 composer = (d0.q_2)composerArg;
            ((Integer)changedArg).intValue();
            // changedFlags has its lowest bit forced on before it goes to d0.r_2.K; for example, 4
            // becomes 5.
            int changed = d0.r_2.K(this.changedFlags | 1);
            LanguageOption.CategoryChips((List)this.data, this.id, (b8.c_2)this.callback, composer, changed);
            return M7.A_2.a;
         }
         case 1: {
            d0.q_2 composer = (d0.q_2)composerArg;
            ((Integer)changedArg).intValue();
            int changed = d0.r_2.K(this.changedFlags | 1);
            LanguageOption.CategoryChips((List)this.data, this.id, (b8.c_2)this.callback, composer, changed);
            return M7.A_2.a;
         }
         default: {
            d0.q_2 composer = (d0.q_2)composerArg;
            // data must be a String in this variant; a List stored here would fail the cast.
            int changed = d0.r_2.K(this.changedFlags | 1);
            long idValue = this.id;
            b8.a_2 action = (b8.a_2)this.callback;
            RecordingScreenKt.ColorActionButton((String)this.data, idValue, action, composer, changed);
            return M7.A_2.a;
         }
      }
   }
}
