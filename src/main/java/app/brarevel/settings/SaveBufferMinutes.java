/*
 * Writes a buffer length in minutes into MutablePreferences under PreferenceKeys.minuteStepKey,
 * first snapping it to 15, 30 or 60. invoke binds a fresh copy to the given preferences through
 * create and runs invokeSuspend at once, returning Unit.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

public final class SaveBufferMinutes extends SuspendLambda implements Function2<Object, Object, Object> {

   /**
    * Raw value from the caller; any int is accepted, and snapping happens only when it is written.
    */
   public final int minutes;

   public Object scope;

   public SaveBufferMinutes(int minutes, Continuation continuation) {
      super(2, continuation);
      this.minutes = minutes;
   }

   @Override
   public final Object invoke(Object preferences, Object continuation) {
      MutablePreferences editor = (MutablePreferences) preferences;
      SaveBufferMinutes saveBufferMinutes = (SaveBufferMinutes) create(editor, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      saveBufferMinutes.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      SaveBufferMinutes saveBufferMinutes = new SaveBufferMinutes(this.minutes, continuation);
      saveBufferMinutes.scope = scope;
      return saveBufferMinutes;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      MutablePreferences preferences = (MutablePreferences) this.scope;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, so nothing is written then.
      ResultKt.throwOnFailure(result);
      PreferenceKeys keys = PreferenceKeys.INSTANCE;
      Preferences.Key key = PreferenceKeys.minuteStepKey;
      // snaps the value to 15, 30 or 60
      int snapped = 15;
      int minutes = this.minutes;
      // Exact 15, 30 and 60 pass through; otherwise below 23 gives 15, 23 to 45 gives 30 and 46 or
      // more gives 60, e.g. 20 to 15, 40 to 30, 90 to 60, and negatives to 15.
      if (minutes != 15 && minutes != 30 && minutes != 60) {
         if (Integer.MIN_VALUE > minutes || minutes >= 23) {
            snapped = 23 <= minutes && minutes < 46 ? 30 : 60;
         }
      } else {
         snapped = minutes;
      }
      preferences.set(key, new Integer(snapped));
      return Unit.INSTANCE;
   }
}
