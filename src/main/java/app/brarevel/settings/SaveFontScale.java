/*
 * Writes a font scale into MutablePreferences under PreferenceKeys.fontScale, stored as text after
 * clamping. invoke creates a copy bound to the preferences and runs it immediately, returning
 * Unit.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ranges.RangesKt;

public final class SaveFontScale extends SuspendLambda implements Function2<Object, Object, Object> {

   /**
    * Unclamped input; the range limit is applied only at write time.
    */
   public final float scale;

   public Object scope;

   public SaveFontScale(float scale, Continuation continuation) {
      super(2, continuation);
      this.scale = scale;
   }

   @Override
   public final Object invoke(Object preferences, Object continuation) {
      MutablePreferences editor = (MutablePreferences) preferences;
      SaveFontScale saveFontScale = (SaveFontScale) create(editor, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      saveFontScale.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      SaveFontScale saveFontScale = new SaveFontScale(this.scale, continuation);
      saveFontScale.scope = scope;
      return saveFontScale;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      MutablePreferences preferences = (MutablePreferences) this.scope;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown before any write.
      ResultKt.throwOnFailure(result);
      PreferenceKeys keys = PreferenceKeys.INSTANCE;
      // the scale is kept within 0.75 and 1.75 before it is stored
      preferences.set(PreferenceKeys.fontScale, String.valueOf(RangesKt.coerceIn(this.scale, 0.75F, 1.75F)));
      return Unit.INSTANCE;
   }
}
