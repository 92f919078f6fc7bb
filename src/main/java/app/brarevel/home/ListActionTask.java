package app.brarevel.home;

import java.util.List;

import app.brarevel.ui4.RecordingScreenKt;

/**
 * Composable wrapper chosen by variant: cases 0 and 1 render category chips, default renders a
 * color button; data and callback are cast to match the chosen case.
 */
public final class ListActionTask implements kotlin.jvm.functions.Function2 {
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
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            ((Integer)changedArg).intValue();
            // Or-ing 1 into the flags before K marks the recomposition as forced for this call.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            LanguageOption.CategoryChips((List)this.data, this.id, (kotlin.jvm.functions.Function1)this.callback, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         case 1: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            ((Integer)changedArg).intValue();
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            LanguageOption.CategoryChips((List)this.data, this.id, (kotlin.jvm.functions.Function1)this.callback, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            long idValue = this.id;
            kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0)this.callback;
            RecordingScreenKt.ColorActionButton((String)this.data, idValue, action, composer, changed);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
